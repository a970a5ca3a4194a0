/*
 * A node in a small markup tree: it holds a name and an output alias, attributes keyed
 * case-insensitively, and an ordered list of child Content, and renders itself as markup text.
 * toString builds a new String recursively through each child's toString, while toStringBuffer
 * appends into one caller-supplied buffer through each child's toStringBuffer. A child built with
 * the parent constructor takes the parent's document and sits one level deeper. Tags made by
 * TagFactory through the no-argument constructor get their document, level and name from setters
 * afterwards.
 */
package com.almenix.nfx.dom;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Tag implements Content
{
	/**
	 * Set only by the constructor that takes a parent; it stays null for tags built any other way.
	 */
	protected Tag							dmParent;
	protected Document						dmDocument;
	protected String						dmName = "";
	/**
	 * The name written in the output when it is non-empty. Constructors that take a name set it
	 * equal to the name, and the no-argument constructor leaves it null, so rendering falls back
	 * to dmName.
	 */
	protected String						dmAlias;
	/**
	 * Nesting depth: a tag built from a parent is one deeper than that parent.
	 */
	protected int							dmLevel;
	/**
	 * Keys are the lowercased attribute names and values are Attribute objects, so adding "ID"
	 * after "id" replaces the first entry.
	 */
	protected Hashtable				dmAttributes;
	/**
	 * Child Content, rendered in insertion order.
	 */
	protected Vector					dmContent;
	protected int							dmSourceLine; /* the source line this tag was read from */
	/**
	 * One indent unit of two spaces; TextContent.toString also uses it to indent text.
	 */
	public static final String	dmTabSize = "  ";
	protected StringBuffer			dmBuf = new StringBuffer();
	/**
	 * Holds dmLevel copies of dmTabSize, so level 3 gives six spaces.
	 */
	protected StringBuffer			dmIndent = new StringBuffer();
	/**
	 * When false, no closing tag is written, whether or not the tag has content.
	 */
	protected boolean					dmEndRequired = true;

	
	/**
	 * Leaves document, name, alias and level unset; TagFactory fills them in through setters after
	 * reflective creation.
	 */
	public Tag()
	{
		dmAttributes = new Hashtable();
		dmContent = new Vector();
	}
	
	public Tag(Tag parent, String name)
	{
		dmParent = parent;
		// The parent must be non-null because its document and level are read here.
		dmDocument = dmParent.dmDocument;
		dmName = name;
		dmAlias = dmName;
		dmLevel = parent.dmLevel + 1;
		dmAttributes = new Hashtable();
		dmContent = new Vector();
		for (int i = 0; i < dmLevel; i++)
		{
			dmIndent.append(dmTabSize);
		}
	}

	public Tag(Document document, String name, int level)
	{
		dmDocument = document;
		dmName = name;
		dmAlias = dmName;
		dmLevel = level;
		dmAttributes = new Hashtable();
		dmContent = new Vector();
		for (int i = 0; i < dmLevel; i++)
		{
			dmIndent.append(dmTabSize);
		}
	}

	//-------------------------------------------------------------
	//
	//  initialize method -- override initialize in subclasses of Tag
	//
	//-------------------------------------------------------------
	public void initialize() throws AttributeExpectedException
	{
	}

	public Document getDocument()
	{
		return dmDocument;
	}

	public String getName()
	{
		return dmName;
	}

	public String getAlias()
	{
		return dmAlias;
	}

	public int getLevel()
	{
		return dmLevel;
	}

	public int getSourceLine()
	{
		return dmSourceLine;
	}

	public boolean isEndRequired()
	{
		return dmEndRequired;
	}

	public void setName(String name)
	{
		dmName = name;
	}

	public void setAlias(String alias)
	{
		dmAlias = alias;
	}

	public void setDocument(Document document)
	{
		dmDocument = document;
	}

	public void setSourceLine(int line)
	{
		dmSourceLine = line;
	}

	public void setEndRequired(boolean required)
	{
		dmEndRequired = required;
	}

	/**
	 * TagFactory calls this right after the no-argument constructor, when dmIndent is still empty,
	 * so the indent ends up with exactly level units.
	 */
	public void setLevel(int level)
	{
		dmLevel = level;
		for (int i = 0; i < dmLevel; i++)
		{
			dmIndent.append(dmTabSize);
		}
	}

	public void removeContent()
	{
		dmContent.removeAllElements();
	}

	/**
	 * Only an explicit ca_visible value of "false", in any letter case, hides the tag; a missing
	 * attribute or any other value leaves it visible. A hidden tag renders nothing, including its
	 * children.
	 */
	public boolean isVisible()
	{
		String value = getAttributeValue("ca_visible");
		if (value != null && value.equalsIgnoreCase("false"))
			return false;
		else
			return true;
	}

	//-------------------------------------------------------------
	//
	// Attribute access
	//
	//-------------------------------------------------------------
	public void addAttribute(String attributeName, String attributeValue)
	{
		// Store keys as lowercase for case-insensitive attribute lookup
		dmAttributes.put(attributeName.toLowerCase(), new Attribute(attributeName, attributeValue));
	}

	/**
	 * The name is lowercased just as in addAttribute, so "Color" and "COLOR" find the same entry;
	 * a null name throws NullPointerException.
	 */
	public Attribute getAttribute(String attributeName)
	{
		return (Attribute) dmAttributes.get(attributeName.toLowerCase());
	}

	public void removeAttribute(String name)
	{
		dmAttributes.remove(name.toLowerCase());
	}

	public String getAttributeValue(String attributeName)
	{
		String val = null;
		Attribute attr;
		if ((attr = getAttribute(attributeName)) != null)
		{
			val = attr.getValue();
		}
		return val;
	}

	/**
	 * Changes an existing attribute only; if the name is absent, nothing is added.
	 */
	public void setAttributeValue(String attributeName, String value)
	{
		Attribute attr;
		if ((attr = getAttribute(attributeName)) != null)
		{
			attr.setValue(value);
		}
	}

	public void addContent(Content content)
	{
		dmContent.addElement(content);
	}

	/**
	 * Written names are the lowercased keys, whatever case they were added with, and their order
	 * follows Hashtable enumeration, not insertion order. A null value is written as the text
	 * null.
	 */
	public String getAttributesToString()
	{
		StringBuffer buf = new StringBuffer();
		String name;
		String value = null;
		for (Enumeration e = dmAttributes.keys(); e.hasMoreElements(); )
		{
			name = (String) e.nextElement();
			value = getAttribute(name).getValue();
			buf.append(" " + name + "=\"" + value + "\"");
		}
		return buf.toString();
	}

	public String getContentToString()
	{
		StringBuffer buf = new StringBuffer();
		Content content;
		for (Enumeration e = dmContent.elements(); e.hasMoreElements(); )
		{
			content = (Content) e.nextElement();
			buf.append(content.toString());
		}
		return buf.toString();
	}

	/**
	 * Example: alias "p", no attributes, no content and an end tag required gives "<p></p>\n".
	 * With content, a newline follows ">", then the children's text, then "\n</p>\n".
	 */
	public String toString()
	{
		String tagName;

		if (!isVisible())
			return "";

		if (dmAlias == null || dmAlias.length() == 0)
			tagName = dmName;
		else
			tagName = dmAlias;
		
		// A fresh buffer on each call keeps output from earlier calls from piling up in dmBuf.
		dmBuf = new StringBuffer(); //TODO: make thread-safe

		dmBuf.append("<" + tagName);
		dmBuf.append(getAttributesToString());
		dmBuf.append(">");
		if (dmContent.size() > 0)
		{
			dmBuf.append("\n" + getContentToString());
			if (dmEndRequired)
				dmBuf.append("\n</" + tagName + ">\n");
		}
		else
		{
			if (dmEndRequired)
				dmBuf.append("</" + tagName + ">\n");
		}
		
		return dmBuf.toString();
	}

	//---- performance -----
	public void getAttributesToStringBuffer(StringBuffer buf)
	{
		String name;
		String value = null;
		for (Enumeration e = dmAttributes.keys(); e.hasMoreElements(); )
		{
			name = (String) e.nextElement();
			value = getAttribute(name).getValue();
			buf.append(" " + name + "=\"" + value + "\"");
		}
	}

	//---- performance -----
	public void getContentToStringBuffer(StringBuffer buf)
	{
		Content content;
		for (Enumeration e = dmContent.elements(); e.hasMoreElements(); )
		{
			content = (Content) e.nextElement();
			content.toStringBuffer(buf);
		}
	}

	//---- performance -----
	public void toStringBuffer(StringBuffer buf)
	{
		String tagName;

		if (!isVisible())
			return;

		if (dmAlias == null || dmAlias.length() == 0)
			tagName = dmName;
		else
			tagName = dmAlias;

		buf.append("<" + tagName);
		getAttributesToStringBuffer(buf);
		buf.append(">");
		if (dmContent.size() > 0)
		{
			getContentToStringBuffer(buf);
			if (dmEndRequired)
				buf.append("\n</" + tagName + ">\n");
		}
		else
		{
			if (dmEndRequired)
				buf.append("</" + tagName + ">\n");
		}
	}
}
