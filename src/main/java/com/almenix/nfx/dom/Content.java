package com.almenix.nfx.dom;

/**
 * A node in a tag tree: a Tag or its text, written out as markup.
 */
public interface Content
{
	public void toStringBuffer(StringBuffer buf);
}
