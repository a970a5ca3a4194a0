/*
 * Tests Tag trees: attribute lookup regardless of case, the markup written by toString and by
 * toStringBuffer, the hiding of tags whose CA_Visible is FALSE, and TagFactory's choice of class
 * from a tag name.
 */
package com.almenix.nfx.dom;

import static org.junit.Assert.*;

import org.junit.Test;

public class TagTest
{
	@Test
	public void tagTreeWritesMarkupAndHidesInvisibleTags()
	{
		Tag html = new Tag(new Document(), "html", 0);
		html.addAttribute("Lang", "en");
		Tag body = new Tag(html, "body");
		html.addContent(body);
		body.addContent(new TextContent(body, "Hello"));
		Tag hidden = new Tag(html, "div");
		hidden.addAttribute("CA_Visible", "FALSE");
		hidden.addContent(new TextContent(hidden, "secret"));
		html.addContent(hidden);

		// The attribute was added as "Lang", so the lookup ignores case.
		assertEquals("en", html.getAttributeValue("LANG"));
		html.setAttributeValue("lang", "fr");
		// After setting through "lang" the markup spells it lang; toString breaks lines after tags
		// and indents text by four spaces, while the hidden div leaves only an empty line.
		assertEquals("<html lang=\"fr\">\n<body>\n    Hello\n</body>\n\n</html>\n", html.toString());
		StringBuffer buf = new StringBuffer("> ");
		html.toStringBuffer(buf);
		// toStringBuffer appends after what the buffer already holds and writes no break after the
		// opening tags and no indent.
		assertEquals("> <html lang=\"fr\"><body>Hello\n</body>\n\n</html>\n", buf.toString());

		hidden.setAttributeValue("ca_visible", "true");
		// Setting the visibility attribute to "true" in any case brings the div and its text back.
		assertTrue(html.toString().contains("<div ca_visible=\"true\">\n    secret\n</div>\n"));
	}

	@Test
	public void factoryMakesTheNamedSubclassElseAPlainTag() throws Exception
	{
		Document doc = new Document();
		assertEquals("GalleryPortfolioTag", TagFactory.getClassNameForTag("GALLERY_PORTFOLIO"));
		Tag custom = TagFactory.createTag(doc, "GALLERY_PORTFOLIO", 2);
		assertTrue(custom instanceof GalleryPortfolioTag);
		assertEquals("GALLERY_PORTFOLIO", custom.getName());
		assertSame(doc, custom.getDocument());
		assertEquals(2, custom.getLevel());
		Tag plain = TagFactory.createTag(doc, "para", 1);
		// A name with no matching class gives a plain Tag, and an empty tag prints open and close
		// on one line.
		assertEquals(Tag.class, plain.getClass());
		assertEquals("<para></para>\n", plain.toString());
	}
}
