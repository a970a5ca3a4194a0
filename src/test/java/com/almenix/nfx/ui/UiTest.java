/*
 * Tests OrderedListModel's sorted and unsorted modes, its search and merge, the copy, remove and
 * move actions of TwoListPanel as built by its test frame, and UiUtil.addComponent.
 */
package com.almenix.nfx.ui;

import static org.junit.Assert.*;

import com.almenix.nfx.util.Find;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Collections;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.Test;

public class UiTest {

  /**
   * Copies the model's elements into an array so that whole contents can be compared.
   */
  private static Object[] items(OrderedListModel m) {
    return Collections.list(m.elements()).toArray();
  }

  @Test
  public void orderedModelSortsInsertsInPlaceAndIgnoresPositionedChanges() {
    OrderedListModel m = new OrderedListModel();
    for (String s : new String[] {"pear", "apple", "fig", "kiwi", "date", "plum", "lime"})
      m.addElement(s);
    // Unordered, addElement keeps insertion order.
    assertArrayEquals(new Object[] {"pear", "apple", "fig", "kiwi", "date", "plum", "lime"}, items(m));
    // Switching ordering on sorts what is already held.
    m.setOrdered(true);
    assertArrayEquals(new Object[] {"apple", "date", "fig", "kiwi", "lime", "pear", "plum"}, items(m));
    m.addElement("grape");
    m.addElement("zucchini");
    // With ordering on, addElement puts the new item in its sorted place, and the two positioned
    // changes below leave the list as it was, so "aaa" never appears.
    m.setElementAt("aaa", 0);
    m.insertElementAt("aaa", 0);
    assertArrayEquals(new Object[] {"apple", "date", "fig", "grape", "kiwi", "lime", "pear", "plum", "zucchini"}, items(m));

    // find answers whether the item is held and its index; honeydew is missing, and 4 is where it
    // would go, after grape at 3 and before kiwi.
    assertArrayEquals(new Object[] {Boolean.TRUE, 3}, m.find("grape"));
    assertArrayEquals(new Object[] {Boolean.FALSE, 4}, m.find("honeydew"));
  }

  /**
   * merge compares objects by identity, not by equals, and returns the model it was called on.
   */
  @Test
  public void mergeAddsOnlyObjectsNotAlreadyHeld() {
    String shared = "same";
    String equalButDistinct = new String("same");
    OrderedListModel m = new OrderedListModel();
    m.addElement(shared);
    OrderedListModel other = new OrderedListModel();
    other.addElement(shared);
    other.addElement(equalButDistinct);
    assertSame(m, m.merge(other));
    // The shared string was already held, so only the equal but distinct one is added, at index 1.
    assertEquals(2, m.getSize());
    assertSame(equalButDistinct, m.getElementAt(1));
  }

  @Test
  public void twoListPanelCopiesRemovesAndMovesTheSelection() {
    // The panel is taken from the test frame's content pane together with the items that frame
    // puts in the left list.
    TwoListPanel tlp = Find.first(new TwoListPanelTestFrame().getContentPane(), TwoListPanel.class);
    JList left = tlp.getLeftList();
    JList right = tlp.getRightList();
    // Both buttons stay disabled until their source list has a selection.
    assertFalse(tlp.getToRightButton().isEnabled());
    assertFalse(tlp.getToLeftButton().isEnabled());
    // The first item is compared through toString, since it need not be a String.
    assertEquals("12345678", left.getModel().getElementAt(0).toString());
    assertEquals("aardvark", left.getModel().getElementAt(1));

    left.setSelectedIndices(new int[] {1, 2});
    assertTrue(tlp.getToRightButton().isEnabled());
    tlp.getToRightButton().doClick();
    // Clicking twice copies aardvark and blaarg only once each, the left list keeps all 8 items,
    // and the still selected left items keep the button enabled.
    tlp.getToRightButton().doClick();
    assertArrayEquals(new Object[] {"aardvark", "blaarg"}, items((OrderedListModel) right.getModel()));
    assertEquals(8, left.getModel().getSize());
    assertTrue(tlp.getToRightButton().isEnabled());
    assertFalse(tlp.getToLeftButton().isEnabled());

    right.setSelectedIndex(0);
    assertTrue(tlp.getToLeftButton().isEnabled());
    // Moving to the left removes the selected item from the right list, and with nothing selected
    // there the button turns off.
    tlp.getToLeftButton().doClick();
    assertArrayEquals(new Object[] {"blaarg"}, items((OrderedListModel) right.getModel()));
    assertFalse(tlp.getToLeftButton().isEnabled());

    // With moving on, items leave the source list: indices 1 and 3 are aardvark and chimarea, so
    // the left list drops from 8 to 6.
    tlp.setMoveSrcItems(true);
    left.setSelectedIndices(new int[] {1, 3});
    tlp.getToRightButton().doClick();
    assertEquals(6, left.getModel().getSize());
    assertFalse(((OrderedListModel) left.getModel()).contains("aardvark"));
    // The right list is not ordered, so the moved items follow blaarg in the order they were
    // taken.
    assertEquals(Arrays.asList("blaarg", "aardvark", "chimarea"), Arrays.asList(items((OrderedListModel) right.getModel())));
  }

  @Test
  public void addComponentPlacesInTheGridOnlyWhenTheLayoutIsTheContainers() {
    GridBagLayout gbl = new GridBagLayout();
    JPanel panel = new JPanel(gbl);
    JLabel label = new JLabel();
    // Arguments run grid x, y, width, height, weights x and y, anchor, fill, then insets top,
    // left, bottom, right.
    UiUtil.addComponent(panel, label, gbl, new GridBagConstraints(), 2, 1, 3, 4, 0.5, 0.25,
        GridBagConstraints.NORTH, GridBagConstraints.BOTH, 1, 2, 3, 4);
    GridBagConstraints c = gbl.getConstraints(label);
    assertSame(panel, label.getParent());
    assertEquals(Arrays.asList(2, 1, 3, 4, GridBagConstraints.NORTH, GridBagConstraints.BOTH),
        Arrays.asList(c.gridx, c.gridy, c.gridwidth, c.gridheight, c.anchor, c.fill));
    assertEquals(0.5, c.weightx, 0);
    assertEquals(0.25, c.weighty, 0);
    assertEquals(new Insets(1, 2, 3, 4), c.insets);

    JPanel flow = new JPanel(new FlowLayout());
    // The bag layout given is not this panel's layout, so nothing is added.
    UiUtil.addComponent(flow, new JLabel(), gbl, new GridBagConstraints(), 0, 0, 1, 1, 0, 0);
    assertEquals(0, flow.getComponentCount());
  }
}
