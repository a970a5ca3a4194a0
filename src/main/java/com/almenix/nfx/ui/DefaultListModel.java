package com.almenix.nfx.ui;

/**
 * The list model that OrderedListModel and the two-list panel build on.
 */
public class DefaultListModel extends javax.swing.DefaultListModel {
}
