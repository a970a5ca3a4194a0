package com.almenix.nfc.api;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the content server's node API, which can't be had here: it serves a site from a
 * folder on this machine, named by the system property nfc.site. The home node is that folder,
 * a node's children are its entries sorted by name, listed once when first asked for, and a
 * node's name is its file's name. Each file has one DNode, so a node found twice is the same
 * object.
 */
public class DNode {

  private static final Map<File, DNode> dmNodes = new HashMap<>();
  private File dmFile;
  private File[] dmChildren;

  public DNode() {
  }

  private DNode(File file) {
    dmFile = file;
  }

  private static synchronized DNode nodeFor(File file) {
    return dmNodes.computeIfAbsent(file.getAbsoluteFile(), DNode::new);
  }

  public DNode getHomeNode() {
    String site = System.getProperty("nfc.site");
    if (site == null)
      throw new IllegalStateException("The system property nfc.site names no site folder");
    return nodeFor(new File(site));
  }

  private File[] children() {
    if (dmChildren == null) {
      File[] files = dmFile.listFiles();
      dmChildren = files == null ? new File[0] : files;
      Arrays.sort(dmChildren);
    }
    return dmChildren;
  }

  public int getNumberOfChildren() {
    return children().length;
  }

  public DNode getFirstChildNode() {
    File[] files = children();
    return files.length == 0 ? null : nodeFor(files[0]);
  }

  public DNode getNextSiblingNode() {
    File[] siblings = nodeFor(dmFile.getParentFile()).children();
    int i = Arrays.asList(siblings).indexOf(dmFile);
    return i + 1 < siblings.length ? nodeFor(siblings[i + 1]) : null;
  }

  public String getNodeName() {
    return dmFile.getName();
  }
}
