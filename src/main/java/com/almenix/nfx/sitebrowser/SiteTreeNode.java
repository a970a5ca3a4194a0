/*
 * A tree node carrying a DNode user object and two flags: loaded, once real children are read in,
 * and expanded, kept up to date by SiteTree's expansion handlers.
 */
package com.almenix.nfx.sitebrowser;

import javax.swing.tree.DefaultMutableTreeNode;

public class SiteTreeNode extends DefaultMutableTreeNode
{
	private boolean dmLoaded = false;
	private boolean dmExpanded = false;

	public SiteTreeNode (Object userObject)
	{
		super(userObject);
	}
	
	public boolean isLoaded()
	{
		return dmLoaded;
	}
	

	public void setLoaded(boolean loaded)
	{
		dmLoaded = loaded;
	}

	
	public boolean isExpanded()
	{
		return dmExpanded;
	}
	

	public void setExpanded(boolean expanded)
	{
		dmExpanded = expanded;
	}
}
