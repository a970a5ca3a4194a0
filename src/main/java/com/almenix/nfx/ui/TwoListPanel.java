package com.almenix.nfx.ui;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Two list panel consists of two vertical lists side by side with
 * buttons in between.  TwoListPanel maintains the models of the lists,
 * which operations move items between the lists, which type of list
 * data models are used, and enabling/disabling operation buttons
 * depending on the state of the lists.
 */

public class TwoListPanel extends JPanel {

  private JLabel _lblLeftList = new JLabel();
  private JLabel _lblRightList = new JLabel();
  private JList _lstLeft;
  private JList _lstRight;
  private JButton _btnToLeft = new JButton("<");
  private JButton _btnToRight = new JButton(">");
  /**
   * Both scroll panes are replaced in initControls.
   */
  private JScrollPane _scpLeft = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  private JScrollPane _scpRight = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  private boolean _moveSrcItems = false;
  /**
   * Preferred width in pixels for both scroll panes.
   */
  private int _scrollPaneWidth = 108;

  /**
   * Creates a TwoListPanel with two new empty OrderedListModels.
   */

  public TwoListPanel() {
	// The lists are created here, so this must run before their models are set.
	initControls();
	_lstLeft.setModel(new OrderedListModel());
	_lstRight.setModel(new OrderedListModel());
	initLayout();
	initComponentListeners();
  }

  /**
   * Creates a TwoListPanel with the specified list models and
   * titles.
   */

  public TwoListPanel(OrderedListModel modelLeft, String titleLeft, OrderedListModel modelRight, String titleRight) {
    initControls();
    _lblLeftList.setText(titleLeft);
    _lblRightList.setText(titleRight);
	_lstLeft.setModel(modelLeft);
	_lstRight.setModel(modelRight);
	initLayout();
	initComponentListeners();
  }

  /** Instantiate the sub-controls */

  protected void initControls() {
	_lstLeft = new JList();
	_lstRight = new JList();
	// Preferred width is fixed at _scrollPaneWidth; preferred height is the pane's current height.
	_scpLeft = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
	  public Dimension getPreferredSize() {
		return new Dimension(TwoListPanel.this._scrollPaneWidth, super.getHeight());
	  }
	};
	_scpRight = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
	  public Dimension getPreferredSize() {
		return new Dimension(TwoListPanel.this._scrollPaneWidth, super.getHeight());
	  }
    };
  }

  /** Layout the sub-controls */

  protected void initLayout() {
	var gbl = new GridBagLayout();
	var gbc = new GridBagConstraints();
	this.setLayout(gbl);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	UiUtil.addComponent(this, _lblLeftList,gbl,gbc,0,0,1,1,0.9,0.0);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	UiUtil.addComponent(this,_lblRightList,gbl,gbc,2,0,1,1,0.9,0.0);

	gbc.fill = GridBagConstraints.BOTH;
    _scpLeft.setBorder(BorderFactory.createLoweredBevelBorder());
    _scpLeft.getViewport().setView(_lstLeft);
    // Both scroll panes span rows 1 and 2; the buttons share column 1, '>' anchored to the bottom
    // of row 1 and '<' to the top of row 2, so they sit together between the lists.
    UiUtil.addComponent(this,_scpLeft,gbl,gbc,0,1,1,2,0.9,0.3);
    // Both buttons start disabled until a list selection event arrives.
    _btnToRight.setEnabled(false);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.SOUTH;
	gbc.insets = new Insets(0, 3, 5, 3); // top, left, bottom, right
	UiUtil.addComponent(this,_btnToRight,gbl,gbc,1,1,1,1,0.0,0.3);

	gbc.insets.bottom = 0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
	_scpRight.setBorder(BorderFactory.createLoweredBevelBorder());
	_scpRight.getViewport().setView(_lstRight);
	UiUtil.addComponent(this,_scpRight,gbl,gbc,2,1,1,2,0.9,0.3);
	_btnToLeft.setEnabled(false);
	gbc.insets.top = 5;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.insets = new Insets(5, 3, 0, 3); // top, left, bottom, right
	UiUtil.addComponent(this,_btnToLeft,gbl,gbc,1,2,1,1,0.0,0.3);
  }

  protected void initComponentListeners() {
    // Add listeners to the buttons and lists.
    _btnToLeft.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // In copy mode '<' removes the right list's selection and '>' copies the left selection;
        // in move mode both buttons transfer items.
        if (!_moveSrcItems)
          removeFromRight();
        else
          moveToLeft();
      }
    });
    _btnToRight.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
		if (!_moveSrcItems)
		  copyToRight();
		else
		  moveToRight();
      }
    });
    _lstLeft.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        handleListSelection(e);
      }
    });
    _lstRight.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        handleListSelection(e);
      }
    });
  }

  /**
   * Retrieves the label that appears above the left list.
   */

  public JLabel getLeftListLabel() { return _lblLeftList; }

  /**
   * Retrieves the label that appears above the right list.
   */

  public JLabel getRightListLabel() { return _lblRightList; }

  /**
   * Returns a pointer to the left list.
   */

  public JList getLeftList() { return _lstLeft; }

  /**
   * Returns a pointer to the right list.
   */

  public JList getRightList() { return _lstRight; }

  /**
   * Get button pushed when moving/copying item from left to right list.
   */

  public JButton getToRightButton() { return _btnToRight; }

  /**
   * Get button pushed when moving/copying item from right to left list.
   */

  public JButton getToLeftButton() { return _btnToLeft; }

  /**
   * Move the items selected in the left list to the right list.
   * It is assumed that the left list is in a state where values may
   * be moved to the right list (i.e., one or more items are selected).
   */

  protected void moveToRight() {
    moveFromTo(_lstLeft, _lstRight);
    // Both panes are revalidated since both lists changed size.
    _scpLeft.validate();
    _scpRight.validate();
  }

  /**
   * Move the items selected in the right list to the left list.
   * It is assumed that the right list is in a state where values may
   * be moved to the left list (i.e., one or more items are selected).
   */

  protected void moveToLeft() {
    moveFromTo(_lstRight, _lstLeft);
    _scpLeft.validate();
    _scpRight.validate();
  }

  /**
   * Adds items selected in the left list to the right list undoubled.
   */

  protected void copyToRight() {
    copyFromTo(_lstLeft, _lstRight);
    _scpRight.validate();
  }

  /**
   * Remove the items selected in the right list from the right list.
   */

  protected void removeFromRight() {
    removeFrom(_lstRight);
    _scpRight.validate();
  }

  /**
   * Set whether cutting/copying items to the right list causes the original item
   * to be removed from the left list (moving), or if the original item remains
   * (copying).  Default is false for copying operation.
   */

  protected void setMoveSrcItems(boolean set) {
    _moveSrcItems = set;
  }

  /**
   * Move selected objects from one list to another.
   */

  protected void moveFromTo(JList lstSrc, JList lstDst) {
     // getSelectedIndices returns indices in ascending order.
     int[] selIndices = lstSrc.getSelectedIndices();

     if (selIndices == null || selIndices.length < 1)
       return;

     var mdlSrc = (DefaultListModel)lstSrc.getModel();
     var mdlDst = (DefaultListModel)lstDst.getModel();

	 for(int i = 0; i < selIndices.length; i++) {
       // Each earlier removal shifts later items down by one, so i is subtracted; selection 1, 3,
       // 4 removes at 1, 2, 2.
       var item = mdlSrc.getElementAt(selIndices[i]-i);
	   mdlSrc.removeElementAt(selIndices[i]-i);
	   // If the destination is an ordered OrderedListModel, the item goes to its sorted position.
	   mdlDst.addElement(item);
     }

    // Disable "add" button if no items are selected in the left list, and
    // disable "rem" button if nothing is selected in the right list.
    _btnToRight.setEnabled(_lstLeft.getSelectedIndex() > -1);
    _btnToLeft.setEnabled(_lstRight.getSelectedIndex() > -1);
  }


  /**
   * Copy selected objects from one list to another.  Accomodates ordered and unordered
   * lists when adding to the destination list.  Only items not contained in the
   * destination list are added.
   */

  protected void copyFromTo(JList lstSrc, JList lstDst) {
    int[] selIndices = lstSrc.getSelectedIndices();

    if (selIndices == null || selIndices.length < 1)
      return;

    // Both models must be OrderedListModel or the cast throws ClassCastException.
    var mdlSrc = (OrderedListModel)lstSrc.getModel();
    var mdlDst = (OrderedListModel)lstDst.getModel();

    for(var i = 0; i < selIndices.length; i++) {
      // The source is not changed here, so indices need no adjustment.
      Object srcItem = mdlSrc.getElementAt(selIndices[i]);
      var dstItem = mdlDst.elements();
      var found = false;

      while(dstItem.hasMoreElements()) {
        // Matching is by identity, so only the same object already in the destination is skipped.
        if (dstItem.nextElement() == srcItem)
          found = true;
      }

      if (!found)
        mdlDst.addElement(srcItem);
    }

    // Disable "add" button if no items are selected in the left list, and
    // disable "rem" button if nothing is selected in the right list.
    _btnToRight.setEnabled(_lstLeft.getSelectedIndex() > -1);
    _btnToLeft.setEnabled(_lstRight.getSelectedIndex() > -1);
  }

  /**
   * Remove the selected items from the specified list.
   */

  protected void removeFrom(JList lst) {
    var selIndices = lst.getSelectedIndices();

    if (selIndices == null || selIndices.length < 1)
      return;

    var mdl = (OrderedListModel)lst.getModel();

    // Same shift as in moveFromTo: selection 1, 3, 4 removes at 1, 2, 2.
    for(int i = 0; i < selIndices.length; i++) {
      mdl.removeElementAt(selIndices[i]-i);
    }

    // Disable "add" button if no items are selected in the left list, and
    // disable "rem" button if nothing is selected in the right list.
    _btnToRight.setEnabled(_lstLeft.getSelectedIndex() > -1);
    _btnToLeft.setEnabled(_lstRight.getSelectedIndex() > -1);
  }

  /**
   * Enables the move/copy button belonging to the list whose selection
   * changed.
   */

  protected void handleListSelection(ListSelectionEvent e) {
	// A selection event enables that list's button while the list has a selection, and disables it
	// once the selection is cleared.
	if (e.getSource() == _lstLeft)
	  _btnToRight.setEnabled(_lstLeft.getSelectedIndex() > -1);
	else if (e.getSource() == _lstRight)
	  _btnToLeft.setEnabled(_lstRight.getSelectedIndex() > -1);
  }
}
