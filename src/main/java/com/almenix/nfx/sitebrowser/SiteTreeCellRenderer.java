/*
 * Renders every cell of the site tree with one reused JLabel: it sets the DNode's name as the
 * text, chooses colors and icon by selection state, and returns itself.
 */
package com.almenix.nfx.sitebrowser;

import com.almenix.nfc.api.DNode;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Renders site tree nodes with their node name and the site browser's icons.
 */
public class SiteTreeCellRenderer extends JLabel implements TreeCellRenderer
{
	/**
	 * Static, so every renderer shares the browser passed to the most recently built renderer.
	 */
	static SiteBrowser			dmSiteBrowser;
	
	protected static Font	defaultFont;
	protected boolean			selected;
	
	protected final static Color SelectedBackgroundColor = Color.blue.darker();


	public SiteTreeCellRenderer(SiteBrowser siteBrowser)
	{
		super();
		dmSiteBrowser = siteBrowser;
	}


	public Component getTreeCellRendererComponent
		(
		JTree tree,
		Object value,
		boolean sel,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus
		)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		// A user object that is not a DNode shows as "unknown".
		String txt = "unknown";
	
		try
		{
			DNode element = (DNode) node.getUserObject();
			txt = element.getNodeName();
		}
		catch (ClassCastException e)
		{
			txt = "unknown";
		}

		setText(txt);
		setFont(defaultFont);

		if (!sel)
		{
			setForeground(Color.black);
			setBackground(Color.white);
			if (dmSiteBrowser.getIcon() != null)
				setIcon(dmSiteBrowser.getIcon());
		}
		else
		{
			setForeground(Color.white);
			setBackground(Color.blue);
			if (dmSiteBrowser.getIconSelected() != null)
				setIcon(dmSiteBrowser.getIconSelected());
		}

		selected = sel;

		return this;
	}


	/**
	 * The background is filled before the label paints, because a JLabel is not opaque by default
	 * and setBackground alone would not show.
	 */
	public void paint(Graphics g)
	{
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
		super.paint(g);
	}
}
