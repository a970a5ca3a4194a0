package com.almenix.nfx.dom;

/**
 * Thrown by Tag.initialize when a tag lacks an attribute that it needs.
 */
public class AttributeExpectedException extends Exception
{
	public AttributeExpectedException()
	{
		super();
	}

	public AttributeExpectedException(String msg)
	{
		super(msg);
	}
}
