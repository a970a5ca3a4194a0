package com.almenix.nfc.api;

import javax.swing.JDialog;

import java.awt.Frame;

/**
 * Stand-in for the content server client library's dialog base class, which can't be had here:
 * a plain JDialog with the constructor that WizardView calls.
 */
public class NFXJDialog extends JDialog {

  public NFXJDialog(Frame parent, String title) {
    super(parent, title);
  }
}
