/*
 * Tests MsgBox's choice between a label and a scrolling text pane by the length of its text and
 * the ways it can be closed, how ComponentExceptionHandler shows an ExternalError compared with
 * any other error, Debug's property listing and its switch of output to a file, and the Sort
 * routines on ints, strings and a Vector.
 */
package com.almenix.nfx.util;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Test;

public class UtilTest {

  /**
   * The handler opens its own message box, so it is found among the showing windows by its title;
   * null if none matches.
   */
  private static MsgBox shownBox(String title) {
    for (Window w : Window.getWindows())
      if (w instanceof MsgBox && w.isShowing() && ((MsgBox) w).getTitle().equals(title))
        return (MsgBox) w;
    return null;
  }

  @Test
  public void msgBoxPutsShortTextInALabelLongTextInAPaneAndOkOrCloseDisposesIt() {
    MsgBox shortBox = new MsgBox(new Frame(), "Short", "All is well");
    // Short text goes into a label and no text pane is made.
    assertEquals("All is well", Find.first(shortBox.getContentPane(), JLabel.class).getText());
    assertNull(Find.first(shortBox.getContentPane(), JTextPane.class));
    shortBox.setVisible(true);
    // The box's only button closes it and disposes the window.
    Find.first(shortBox.getContentPane(), JButton.class).doClick();
    assertFalse(shortBox.isDisplayable());

    // 400 characters is long enough for the text to be put in a text pane instead of a label.
    char[] words = new char[400];
    Arrays.fill(words, 'w');
    MsgBox longBox = new MsgBox(new Frame(), "Long", new String(words));
    JTextPane pane = Find.first(longBox.getContentPane(), JTextPane.class);
    assertEquals(new String(words), pane.getText());
    assertFalse(pane.isEditable());
    // The pane's parent is the scroll pane's viewport, so the scroll pane is one level further up.
    assertTrue(pane.getParent().getParent() instanceof JScrollPane);
    assertNull(Find.first(longBox.getContentPane(), JLabel.class));
    longBox.setVisible(true);
    // Closing the window disposes the box just as its button does.
    longBox.dispatchEvent(new WindowEvent(longBox, WindowEvent.WINDOW_CLOSING));
    assertFalse(longBox.isDisplayable());
  }

  @Test
  public void handlerShowsExternalErrorsAsTheyAreAndOthersAsInternalErrors() {
    ComponentExceptionHandler handler = new ComponentExceptionHandler(null);
    // An ExternalError is shown with its own title and message.
    handler.handleException(new ExternalError("Bad Input", "The name is empty"));
    MsgBox box = shownBox("Bad Input");
    assertEquals("The name is empty", Find.first(box.getContentPane(), JLabel.class).getText());
    box.dispose();

    // Any other error is shown as "Internal Error" with its stack trace, long enough to land in a
    // text pane.
    handler.handleException(new IllegalStateException("boom"));
    box = shownBox("Internal Error");
    String text = Find.first(box.getContentPane(), JTextPane.class).getText();
    assertTrue(text.contains("java.lang.IllegalStateException: boom"));
    assertTrue(text.contains("at com.almenix.nfx.util.UtilTest."));
    box.dispose();
  }

  @Test
  public void debugListsDefaultPropertiesAndSendsLaterLinesToAFile() throws Exception {
    // System.err is swapped for a buffer here and put back in finally so later tests print
    // normally.
    PrintStream err = System.err;
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setErr(new PrintStream(out, true));
      Properties defaults = new Properties();
      defaults.setProperty("fromDefaults", "d");
      // The listing must take in keys that are only in the defaults, not just those set directly.
      Properties props = new Properties(defaults);
      props.setProperty("own", "o");
      Debug.logProperties("settings", props);
      String log = out.toString();
      assertTrue(log.startsWith("PROPERTIES: settings Start"));
      assertTrue(log.contains("KEY:[fromDefaults] VALUE:[d]"));
      assertTrue(log.contains("KEY:[own] VALUE:[o]"));

      File file = File.createTempFile("debug", ".log");
      // After this call log output goes to the file and no longer to System.err.
      Debug.setDebugToFile(file.getPath());
      Debug.log("to the file", new RuntimeException("trace"));
      String written = new String(Files.readAllBytes(file.toPath()));
      // The file gets the message, then the exception's text, then a line with the exception's
      // message.
      assertTrue(written.startsWith("to the file\njava.lang.RuntimeException: trace\ntrace\n"));
      assertFalse(out.toString().contains("to the file"));
    } finally {
      System.setErr(err);
    }
  }

  @Test
  public void sortsOrderIntsAndStringsQuickSortIgnoringCaseBubbleSortMindingIt() {
    // The int quickSort takes the first and last index to sort, both inclusive.
    assertArrayEquals(new int[] {-4, 1, 3, 3, 9}, Sort.quickSort(new int[] {3, 9, -4, 3, 1}, 0, 4));
    assertArrayEquals(new int[] {-4, 1, 3, 3, 9}, Sort.bubbleSort(new int[] {3, 9, -4, 3, 1}));
    // quickSort orders strings ignoring case, while bubbleSort follows character codes, which put
    // capital B before small a.
    assertArrayEquals(new String[] {"apple", "Banana", "cherry"},
        Sort.quickSort(new String[] {"cherry", "Banana", "apple"}, 0, 2));
    assertArrayEquals(new String[] {"Banana", "apple", "cherry"},
        Sort.bubbleSort(new String[] {"cherry", "Banana", "apple"}));
    Vector v = new Vector(Arrays.asList("1.8.1.2", "0.0.1.0", "18.7.3", "Zeta", "alpha"));
    // Vector sorting also ignores case, so alpha comes before Zeta, and an empty Vector comes back
    // empty.
    assertEquals(Arrays.asList("0.0.1.0", "1.8.1.2", "18.7.3", "alpha", "Zeta"), Sort.quickSort(v));
    assertTrue(Sort.quickSort(new Vector()).isEmpty());
  }
}
