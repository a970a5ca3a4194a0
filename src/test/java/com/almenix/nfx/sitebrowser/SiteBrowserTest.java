/*
 * Builds a small site in a temporary folder, names it in nfc.site, and checks that SiteBrowser
 * lists the home node with its entries in name order, reports the selection both as a name and as
 * a node, notifies listeners, and hands a failing listener's exception to its handler. A second
 * constructor opens the browser at a given node.
 */
package com.almenix.nfx.sitebrowser;

import static org.junit.Assert.*;

import com.almenix.nfc.api.DNode;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.event.TreeSelectionEvent;

import org.junit.Test;

public class SiteBrowserTest {

  /**
   * Collects the node names of the rows now visible; a collapsed folder adds only its own row.
   */
  private static List<String> rows(SiteBrowser browser) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < browser.getTree().getRowCount(); i++)
      names.add(((DNode) ((SiteTreeNode) browser.getTree().getPathForRow(i).getLastPathComponent()).getUserObject()).getNodeName());
    return names;
  }

  @Test
  public void browserShowsTheSiteAndReportsTheChosenPage() throws Exception {
    File site = Files.createTempDirectory("site").toFile();
    // Sorted by name the home's entries are about, index.html, news.html, and team.html sits
    // inside about.
    for (String page : new String[] {"news.html", "about/team.html", "index.html"}) {
      new File(site, page).getParentFile().mkdirs();
      new File(site, page).createNewFile();
    }
    System.setProperty("nfc.site", site.getPath());

    List<Throwable> handled = new ArrayList<>();
    SiteBrowser browser = new SiteBrowser("", ".", handled::add);
    // The home node starts expanded with its folder collapsed, and it is the starting selection.
    assertEquals(List.of(site.getName(), "about", "index.html", "news.html"), rows(browser));
    assertEquals(site.getName(), browser.getSelectedItem());
    List<TreeSelectionEvent> events = new ArrayList<>();
    browser.addTreeSelectionListener(events::add);
    browser.getTree().setSelectionRow(3);
    assertEquals("news.html", browser.getSelectedItem());
    assertSame(new DNode().getHomeNode().getFirstChildNode().getNextSiblingNode().getNextSiblingNode(),
        browser.getSelectedNode());
    assertEquals(1, events.size());
    browser.getTree().clearSelection();
    assertEquals(List.of(), handled);
    browser.addTreeSelectionListener(e -> {
      throw new IllegalStateException("listener failed");
    });
    // The listener's exception is passed to the handler rather than thrown out of setSelectionRow.
    browser.getTree().setSelectionRow(2);
    assertEquals("listener failed", handled.get(0).getMessage());

    browser.getTree().expandRow(1);
    // Expanding about (row 1) puts its only entry at row 2.
    assertEquals("team.html", rows(browser).get(2));

    DNode index = new DNode().getHomeNode().getFirstChildNode().getNextSiblingNode();
    SiteBrowser atIndex = new SiteBrowser("", index, ".", null);
    assertSame(index, atIndex.getSelectedNode());
    assertEquals("index.html", atIndex.getSelectedItem());
    // In a fresh browser about is collapsed, so index.html is row 2 after the home and about.
    assertEquals(2, atIndex.getTree().getSelectionRows()[0]);
  }
}
