package com.almenix.nfx.ui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Basic Java UI utilities
 */

public class UiUtil {

  private UiUtil()      // Disallow instantiation
  {
  }

  /**
   * Add the specified component using the GridConstraints specified.
   * Does nothing unless gbl is the container's layout.
   */

  static public void addComponent(Container cont,Component comp,GridBagLayout gbl,
  							      GridBagConstraints gbc,int x,int y,
								  int width,int height,double weightx,
								  double weighty) {

    // Comparison is by identity; with any other layout the component is not added at all.
    if (gbl != cont.getLayout())
      return;

    // These fields of the caller's gbc are overwritten and stay set after the call.
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = height;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    // The layout stores a copy of the constraints, so callers can modify and reuse gbc for the
    // next component.
    cont.add(comp,gbc);
  }

  /**
   * Add the specified component using the GridConstraints specified.
   */

  static public void addComponent(Container cont,Component comp,GridBagLayout gbl,
  								  GridBagConstraints gbc,int x,int y,int width,
  								  int height,double weightx,double weighty,
								  int anchor,int fill) {
	// Anchor and fill also remain set in gbc after the call.
	gbc.anchor = anchor;
	gbc.fill = fill;
	UiUtil.addComponent(cont,comp,gbl,gbc,x,y,width,height,weightx,weighty);
  }

  /**
   * Add the specified component using the GridConstraints specified.
   */

  static public void addComponent(Container cont,Component comp,GridBagLayout gbl,
  							      GridBagConstraints gbc,int x,int y,int width,
		  						  int height,double weightx,double weighty,
								  int anchor,int fill,int insettop,
								  int insetleft,int insetbottom,int insetright) {
	// Writes into gbc's existing Insets object rather than replacing it, so any other holder of
	// that object sees the new values.
	UiUtil.setInsets(gbc.insets,insettop,insetleft,insetbottom,insetright);
	UiUtil.addComponent(cont,comp,gbl,gbc,x,y,width,height,weightx,weighty,
						anchor,fill);
  }

  /**
   * Set insets within the given insets structure using the
   * given values.
   */

  static public final void setInsets(Insets i,int top,int left, int bottom,
									 int right) {
    i.top = top;
    i.left = left;
    i.bottom = bottom;
    i.right = right;
  }

  /**
   * Sets the label's font to plain 11-point Helvetica and, if a component
   * is given, makes the label refer to it.  Returns the passed-in label.
   */

  static public final JLabel setupLabel(JLabel l, Component comp) {
    // Same font on every call; comp may be null to skip setLabelFor.
    l.setFont(new Font("Helvetica",Font.PLAIN,11));
    if (comp != null)
      l.setLabelFor(comp);
    return l;
  }

  /**
   * Returns a JScrollPane of a JTextArea set up with basic properties for use
   * as a multi-line plain text label.  If you have a convenient opportunity
   * to use setupLabel, and it works, please do instead.
   */

  static public final JScrollPane setupTextAreaAsMultilineLabel(JTextArea txa,
    Color bgcolor, int columns, String text) {

    // No wrapping: lines break only at newlines in text, and the column count sets the preferred
    // width.
    txa.setLineWrap(false);
    txa.setText(text);
    txa.setColumns(columns);
    txa.setEditable(false);
    txa.setBorder(BorderFactory.createEmptyBorder());
    txa.setBackground(bgcolor);
    txa.setFont(new Font("Dialog",Font.PLAIN,11));

    // Scrollbars never appear, so text beyond the viewport is clipped.
    JScrollPane scp = new JScrollPane(txa,JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                          JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scp.setBorder(BorderFactory.createEmptyBorder());
    return scp;
  }

}
