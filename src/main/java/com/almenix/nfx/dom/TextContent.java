/*
 * A text leaf of the markup tree. toString writes the text after two spaces per level, while
 * toStringBuffer appends the raw text with no indent. It also keeps its own list of child Content,
 * which only the getContent methods render; neither toString nor toStringBuffer includes it.
 */
package com.almenix.nfx.dom;

import java.util.Enumeration;
import java.util.Vector;

public class TextContent implements Content
{
	private Vector			dmContent;
	private String		dmText;
	private int				dmLevel;

	
	public TextContent(Tag parent, String text)
	{
		dmText = text;
		// Text sits one level deeper than its parent tag, so a parent at level 1 gives level 2,
		// which toString indents with four spaces.
		dmLevel = parent.dmLevel + 1;
		dmContent =	new Vector();
	}
	
	public TextContent(String text, int level)
	{
		dmText = text;
		dmLevel = level;
		dmContent =	new Vector();
	}
	
	
	//-------------------------------------------------------------
	//
	// Data access.
	//
	//-------------------------------------------------------------
	public String getText()
	{
		return dmText;
	}

	public void setText(String text)
	{
		dmText = text;
	}


	public void addContent(Content content)
	{
		dmContent.addElement(content);
	}
	

	public String getContentToString()
	{
		StringBuffer buf =	new StringBuffer();
		Content content;
		
		for (Enumeration e = dmContent.elements(); e.hasMoreElements();)
		{
			content = (Content) e.nextElement();
			buf.append(content.toString());
		}
	
		return buf.toString();
	}
	
	
	/**
	 * The indent is dmLevel copies of Tag.dmTabSize placed before the text; dmContent is not
	 * included.
	 */
	public String toString()
	{		
		StringBuffer buf =	new StringBuffer();
				
		for (int i = 0; i < dmLevel; i++)
		{
			buf.append(Tag.dmTabSize);
		}
	
		buf.append(dmText);
		
		return buf.toString();
	}
	

	//----- performance -----
	public void getContentToStringBuffer(StringBuffer buf)
	{
		Content content;
		
		for (Enumeration e = dmContent.elements(); e.hasMoreElements();)
		{
			content = (Content) e.nextElement();
			content.toStringBuffer(buf);
		}	
	}


	//----- performance -----
	public void toStringBuffer(StringBuffer buf)
	{
		buf.append(dmText);
	}
}
