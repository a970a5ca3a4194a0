/*
 * Builds a window that shows a TwoListPanel seeded with sample items. The constructor gives the
 * panel two empty ordered models, then fills the left one while the panel already shows it, and
 * finally switches it to ordered mode, which sorts the mixed items once by their toString text.
 */
package com.almenix.nfx.ui;

import javax.swing.JFrame;
import javax.swing.UIManager;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class TwoListPanelTestFrame extends JFrame {

  // These strings are used for look and feel changes.

  private static String  metalClassName =
  "com.sun.java.swing.plaf.metal.MetalLookAndFeel";
  private static String  motifClassName =
  "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
  private static String  windowsClassName =
  "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

  public static void main(String[] args) {
    var f = new TwoListPanelTestFrame();
    f.setVisible(true);
  }

  //
  // Create the controls and lay them out.
  //
  public TwoListPanelTestFrame() {

	// Any failure to set the look and feel is ignored, so the frame still opens with the current
	// one.
	try { UIManager.setLookAndFeel(windowsClassName); } catch (Throwable t) {}

    var c = getContentPane();
    c.setLayout(new BorderLayout());
    var left = new OrderedListModel();
    var right = new OrderedListModel();
	var tlp = new TwoListPanel(left,"Left Title",right,"Right Title");
	left.addElement("zork");
	left.addElement("blaarg");
	left.addElement("gorg");
	left.addElement("chimarea");
	left.addElement("aardvark");
	try {
	  left.addElement(Class.forName("javax.swing.JTable"));
	} catch (ClassNotFoundException e) {
	  throw new RuntimeException(e);
	}
	left.addElement(new Integer(12345678));
	left.addElement(new Boolean(true));
	// This sorts the items added so far; after this, addElement inserts each new item at its
	// sorted position instead of appending it.
	left.setOrdered(true);
    c.add(tlp,BorderLayout.CENTER);
    this.addWindowListener(new WindowAdapter() {
 	  public void windowClosing(WindowEvent e) {System.exit(0);}
    });
    this.pack();
  }
}
