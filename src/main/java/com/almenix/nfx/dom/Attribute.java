package com.almenix.nfx.dom;

/**
 * A tag's attribute: its name as first spelled and its value.
 */
public class Attribute
{
	protected String	dmName;
	protected String	dmValue;

	public Attribute(String name, String value)
	{
		dmName = name;
		dmValue = value;
	}

	public String getValue()
	{
		return dmValue;
	}

	public void setValue(String value)
	{
		dmValue = value;
	}
}
