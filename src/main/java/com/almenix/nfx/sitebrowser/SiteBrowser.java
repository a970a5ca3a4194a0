/*
 * A Swing panel that shows a DNode hierarchy as a JTree and tracks the current selection.
 * createControls builds the tree from the home node, reading every descendant at once through
 * addDescendants. The nested SiteTree handles expansion: a node not yet marked loaded has its
 * placeholder child swapped for its real children, and each of those gets one placeholder of its
 * own. On selection, SiteTree writes the selected node and its name into the browser's fields and
 * then forwards the event to listeners added through addTreeSelectionListener.
 */
package com.almenix.nfx.sitebrowser;

import com.almenix.nfc.api.DNode;
import com.almenix.nfx.util.ExceptionHandler;
import com.almenix.nfx.util.InternalError;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

public class SiteBrowser extends JPanel
{
	private ExceptionHandler	dmExceptionHandler;
	private JScrollPane				dmScrollPane;
	private SiteTree					dmTree;
	private DNode						dmSelectedNode;
	private String						dmSelectedItem;
	private ImageIcon					dmIcon;
	private ImageIcon					dmIconSelected;
	/**
	 * After construction this always ends with the platform file separator, so icon names can be
	 * appended directly; for example "/opt/app" becomes "/opt/app/" and the icon path
	 * "/opt/app/site.gif".
	 */
	private String						dmCodeBase = "";
	/**
	 * TreeSelectionListeners that SiteTree.valueChanged calls after the selection fields are
	 * updated.
	 */
	private Vector						dmListeners = new Vector();
	
	public SiteBrowser(String	host, String codeBase, ExceptionHandler exceptionHandler) throws InternalError
	{
		super(new BorderLayout(), true);

		dmCodeBase = codeBase; 
		String sep = System.getProperty("file.separator");
		if ( ! dmCodeBase.endsWith(sep) ) dmCodeBase += sep;
		
		dmExceptionHandler = exceptionHandler;
		
		createIcons();
		createControls();
		try
		{
			// Each clear-and-add pair fires valueChanged, which updates the selection fields; no
			// outside listeners can be registered yet. Failures, such as a tree with no rows, are
			// swallowed, and dmSelectedNode keeps the home node set by createControls.
			dmTree.clearSelection();
			dmTree.addSelectionRow(0);
			dmTree.clearSelection();
			dmTree.addSelectionRow(0);
			dmSelectedNode = (DNode) ((SiteTreeNode) dmTree.getPathForRow(0).getLastPathComponent()).getUserObject();
		}
		catch (Throwable t)
		{
			//	Ignore any exceptions when explicitly setting the home page
		}
	}
	
	
	public SiteBrowser(String name, DNode rootNode, String codeBase, ExceptionHandler exceptionHandler) throws InternalError
	{
		super(new BorderLayout(), true);
		
		// createControls replaces this value with the home node, so rootNode is restored only if
		// the loop below finds it among the rows.
		dmSelectedNode = rootNode;

		dmCodeBase = codeBase;
		String sep = System.getProperty("file.separator");
		if ( ! dmCodeBase.endsWith(sep) ) dmCodeBase += sep;
		
		dmExceptionHandler = exceptionHandler;
		
		createIcons();
		createControls();
		
		//  Now attempt to select the root node when the tree is displayed
		int rows = dmTree.getRowCount();
		try
		{
			for (int i = 0; i < rows; i++)
			{
				DNode node = (DNode) ((DefaultMutableTreeNode) dmTree.getPathForRow(i).getLastPathComponent()).getUserObject();
				// Compared by identity, not equality.
				if ( node == rootNode )
				{
					dmSelectedNode = node;
					dmTree.clearSelection();
					dmTree.addSelectionRow(i);
					return;
				}
			}
		}
		catch (Throwable t)
		{
			//	Ignore any exceptions when explicitly setting the root page
		}
	}

	
	/**
	 * Both icons load from the same file in the code base. If loading throws, the icons stay null,
	 * and the renderer then does not set an icon.
	 */
	private void createIcons()
	{
		try
		{
			dmIcon = new ImageIcon(dmCodeBase + "site.gif");
			dmIconSelected = new ImageIcon(dmCodeBase + "site.gif");
		}
		catch (Throwable t)
		{
			//	Icons are optional; ignore loading failures
		}
	}

	
	/**
	 * Must run before any use of dmTree, since this is where it is assigned. Because
	 * addDescendants is called on the top node, the whole hierarchy is read before the tree is
	 * shown.
	 */
	private void createControls() throws InternalError
	{
		SiteTree tree = null;
		
		setBackground(Color.lightGray);
		
		dmSelectedNode = new DNode().getHomeNode();
		SiteTreeNode top = new SiteTreeNode(dmSelectedNode);
		addDescendants(top);
		top.setLoaded(true);
		
		tree = new SiteTree(this, top);

		SiteTreeCellRenderer renderer = new SiteTreeCellRenderer(this);
		tree.setCellRenderer(renderer);
		tree.setRowHeight(18);
		
		dmTree = tree;
		dmScrollPane = new JScrollPane(tree);
		dmScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		add("Center", dmScrollPane);
	}
	
	
	public ImageIcon getIcon()
	{
		return dmIcon;
	}


	public ImageIcon getIconSelected()
	{
		return dmIconSelected;
	}


	public void setIcon(ImageIcon icon)
	{
		dmIcon = icon;
	}

	
	/**
	 * The mode is one of the TreeSelectionModel constants, applied to the tree's own selection
	 * model.
	 */
	public void setSelectionMode(int mode)
	{
		dmTree.getSelectionModel().setSelectionMode(mode);
	}
	
	
	public DNode getSelectedNode()
	{
		return dmSelectedNode;
	}
	
	
	public String getSelectedItem()
	{
		return dmSelectedItem;
	}
	
	
	public SiteTree getTree()
	{
		return dmTree;
	}
	
	
	//-------------------------------------------------------------
	//
	//		E V E N T   H A N D L I N G
	//
	//-------------------------------------------------------------
	public void addTreeSelectionListener(TreeSelectionListener listener)
	{
		dmListeners.addElement(listener);
	}

	
	//-------------------------------------------------------------
	//
	//		A U X I L I A R Y
	//
	//-------------------------------------------------------------
	/**
	  *	addDescendants
	  *
	  *	Read all the descendants of this node into the tree
	  */
	public void addDescendants(SiteTreeNode parent) throws InternalError
	{
		// Depth-first: each child's whole subtree is added before its next sibling. Siblings are
		// reached by following getNextSiblingNode numChildren - 1 times from the first child, so
		// three children mean the first plus two sibling steps. A node with no children returns
		// early and is never marked loaded.
		DNode parentNode = (DNode) parent.getUserObject();
		
		int numChildren;
		DNode child;
		SiteTreeNode treeNode;
		
		numChildren = parentNode.getNumberOfChildren();
		if (numChildren == 0)
		{
			return;
		}

		child = parentNode.getFirstChildNode();
		
		treeNode = new SiteTreeNode(child);
		parent.add(treeNode);
		addDescendants(treeNode);
		
		for (int i = 0; i < numChildren - 1; i++)
		{
			child = child.getNextSiblingNode();
			treeNode = new SiteTreeNode(child);
			parent.add(treeNode);
			addDescendants(treeNode);
		}

		parent.setLoaded(true);
	}
	

	/**
	  *	addChildren
	  *
	  *	Read all the immediate children of this node (not the descendants) into the tree
	  */
	public void addChildren(SiteTreeNode parent) throws InternalError
	{
		// Adds only direct children and does not mark the parent loaded; treeExpanded does that
		// after calling this.
		DNode parentNode = (DNode) parent.getUserObject();
		
		int numChildren;
		DNode child;
		SiteTreeNode treeNode;
		
		numChildren = parentNode.getNumberOfChildren();
		if (numChildren == 0)
		{
			return;
		}

		child = parentNode.getFirstChildNode();
		
		treeNode = new SiteTreeNode(child);
		parent.add(treeNode);
		
		for (int i = 0; i < numChildren - 1; i++)
		{
			child = child.getNextSiblingNode();
			treeNode = new SiteTreeNode(child);
			parent.add(treeNode);
		}
	}
	

	/**
	  *	addFirstChild
	  *
	  * Read only the first child of this node into the tree
	  */
	public void addFirstChild(SiteTreeNode parent) throws InternalError
	{
		// The added child serves as the placeholder that lets the node show as expandable.
		// treeExpanded later removes the node at index 0, on the assumption that it is this
		// placeholder.
		DNode parentNode = (DNode) parent.getUserObject();
		
		int numChildren;
		DNode child;
		SiteTreeNode treeNode;
		
		numChildren = parentNode.getNumberOfChildren();
		if (numChildren == 0)
		{
			return;
		}

		child = parentNode.getFirstChildNode();
		
		treeNode = new SiteTreeNode(child);
		parent.add(treeNode);
	}
	

	/**
	 * Listens to its own expansion and selection events and reports errors to the browser's
	 * ExceptionHandler.
	 */
	public static class SiteTree extends JTree
		implements TreeExpansionListener, TreeSelectionListener
	{
		private SiteBrowser		dmSiteBrowser;
		private ExceptionHandler	dmExceptionHandler;
		
		public SiteTree(SiteBrowser siteBrowser, SiteTreeNode root)
		{
			super(root);
			dmSiteBrowser = siteBrowser;
			// Copied once at construction, so the browser's handler must already be set, as both
			// SiteBrowser constructors do before calling createControls.
			dmExceptionHandler = siteBrowser.dmExceptionHandler;
			
			addTreeExpansionListener(this);
			addTreeSelectionListener(this);
		}
		
		// Events from Trees
		public void treeExpanded(TreeExpansionEvent event)
		{
			try
			{
				SiteTreeNode path = (SiteTreeNode) event.getPath().getLastPathComponent();
				
				path.setExpanded(true);
				
				// A loaded node already has its real children, so expanding it needs no reading.
				if (path.isLoaded())
				{
					return;
				}
				
				//  Remove the dummy node
				MutableTreeNode child = (MutableTreeNode) path.getChildAt( 0 );
				// Index 0 is reported to the model so the view drops the placeholder row before
				// the real children are added.
				path.remove( child );
				((DefaultTreeModel) getModel()).nodesWereRemoved( path, new int[] { 0 }, new Object[] { child });
				
				//  Fully read the immediate children of the node
				dmSiteBrowser.addChildren(path);

				path.setLoaded(true);
				
				int numChildren = path.getChildCount();
				// Covers every child index; three children give {0, 1, 2}, passed to
				// nodesWereInserted.
				int positions[] = new int[numChildren];
				
				//  Read the first child of each immediate child
				for (int i=0; i<numChildren; i++)
				{
					positions[i] = i;
					// Each new child receives one placeholder grandchild, which keeps it
					// expandable until it is expanded itself.
					dmSiteBrowser.addFirstChild( (SiteTreeNode) path.getChildAt(i) );
				
				}
				
				((DefaultTreeModel) getModel()).nodesWereInserted(path, positions);
				
				repaint();
			}
			catch (Throwable t)
			{
				// With no handler, the error is dropped and the expansion stays partly done.
				if (dmExceptionHandler != null)
				{
					dmExceptionHandler.handleException(t);
				}
			}
		}
		
		
		public void treeCollapsed(TreeExpansionEvent event)
		{
			try
			{
				SiteTreeNode path = (SiteTreeNode) event.getPath().getLastPathComponent();
				// Only records the state; it neither unloads nor removes children.
				path.setExpanded(false);
			}
			catch (Throwable t)
			{
				if (dmExceptionHandler != null)
				{
					dmExceptionHandler.handleException(t);
				}
			}
		}
		
		
		public void valueChanged(TreeSelectionEvent event)
		{
			try
			{
				// getNewLeadSelectionPath is null when the selection is cleared, which changes
				// nothing. Fields are updated before listeners get the original event.
				if (event.getNewLeadSelectionPath() == null)
				{
					return;
				}
				// A path holding a non-SiteTreeNode or a non-DNode user object throws
				// ClassCastException here, and the exception goes to the handler.
				DNode selectedNode = (DNode) ((SiteTreeNode) event.getNewLeadSelectionPath().getLastPathComponent()).getUserObject();
				dmSiteBrowser.dmSelectedNode = selectedNode;
				dmSiteBrowser.dmSelectedItem = selectedNode.getNodeName();
				
				//  Notify all listeners of events
				for (Enumeration e = dmSiteBrowser.dmListeners.elements(); e.hasMoreElements();)
				{
					((TreeSelectionListener) e.nextElement()).valueChanged(event);
				}
			}
			catch (Throwable t)
			{
				if (dmExceptionHandler != null)
				{
					dmExceptionHandler.handleException(t);
				}
			}
		}
	}
}
