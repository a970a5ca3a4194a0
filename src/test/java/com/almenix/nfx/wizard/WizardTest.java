/*
 * Drives a Wizard whose pages log their validate, commit and update calls, with the wizard logging
 * finish and update, into one shared list, while every error handler adds to a second list. The
 * tests check buttons and page switching, a page refusing in validate, observer notices after a
 * page changes, where the header canvas draws its bullet and info text (by painting it and finding
 * black pixels), and how Finish, Cancel or closing the window end the wizard.
 */
package com.almenix.nfx.wizard;

import static org.junit.Assert.*;

import com.almenix.nfx.util.ExternalError;
import com.almenix.nfx.util.Find;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WizardTest {

  /**
   * Shared by the wizard and all its pages so the order of their calls can be checked.
   */
  private final List<String> log = new ArrayList<>();
  private final List<Throwable> handled = new ArrayList<>();
  /**
   * While true, validate throws, so the wizard must stay on the page.
   */
  private boolean refuse;

  class Page extends WizardPage {
    Page(Wizard w, String bullet, String info, boolean last) {
      // Errors the wizard passes to this page's handler are collected in handled.
      super(w, bullet, info, null, handled::add);
      setIsLastPage(last);
    }
    public void createView() {
      // The view must be assigned before getView() is used on the next line.
      dmWizardPageView = new WizardPageView(this);
      getView().getContentPanel().add(new JLabel("controls of " + getBulletText()));
    }
    public void validate() throws ExternalError {
      log.add("validate " + getBulletText());
      if (refuse)
        throw new ExternalError("Refused", "Fill in the page");
    }
    public void commit() {
      log.add("commit " + getBulletText());
    }
    public WizardPage createNext() {
      // Going on from any page leads to a last page, so a wizard has two pages.
      return new Page(getWizard(), "Second", "Info on second page", true);
    }
    public void update(Observable o, Object event) {
      log.add(getBulletText() + " told");
    }
  }

  /**
   * Builds a wizard whose finish and update only log, adds a first page that is not the last and
   * initializes it, ready to show.
   */
  private Wizard wizard() throws Exception {
    Wizard w = new Wizard(null, "Test", ".", handled::add) {
      public void finish() {
        log.add("finish");
      }
      public void update(Observable o, Object event) {
        log.add("wizard told");
      }
    };
    w.add(new Page(w, "First", "Info on first page", false));
    w.initialize();
    return w;
  }

  /**
   * Paints the canvas at its preferred size into an image on the event thread and returns the
   * largest x with a black pixel in rows fromY (inclusive) to toY (exclusive), or -1 if there is
   * none.
   */
  private static int rightmostInk(Canvas canvas, int fromY, int toY) throws Exception {
    Dimension size = canvas.getPreferredSize();
    BufferedImage img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> canvas.paint(img.getGraphics()));
    int right = -1;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = fromY; y < toY; y++)
        if (img.getRGB(x, y) == Color.black.getRGB())
          right = x;
    return right;
  }

  @Test
  public void wizardValidatesCommitsAndMovesBetweenPagesThenFinishes() throws Exception {
    Wizard w = wizard();
    WizardView view = w.getView();
    assertTrue(view.getNextButton().isEnabled());
    assertFalse(view.getBackButton().isEnabled());
    assertFalse(view.getFinishButton().isEnabled());
    SwingUtilities.invokeAndWait(() -> w.setVisible(true));
    // An empty task on the event thread lets layout queued by showing the dialog finish before
    // sizes are read.
    SwingUtilities.invokeAndWait(() -> {});
    // Pages are found in the index by their id as a string.
    WizardPage firstPage = (WizardPage) w.getPageIndex().get("1");
    WizardPageView first = firstPage.getView();
    assertTrue(first.getContentPanel().getWidth() > 0 && first.getContentPanel().getHeight() > 0);
    Canvas text = Find.first(first, Canvas.class);
    assertTrue(text.getWidth() > 0 && text.getHeight() > 0);
    int width = first.getContentPanel().getWidth();
    SwingUtilities.invokeAndWait(() -> {
      view.setSize(600, 400);
      view.validate();
    });
    // A larger dialog must give the page's content panel more width.
    assertTrue(first.getContentPanel().getWidth() > width);

    FontMetrics bold = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Helvetica", Font.BOLD, 14));
    FontMetrics plain = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Helvetica", Font.PLAIN, 12));
    // The header draws the bullet in bold 14 and then " - " and the info in plain 12 on one line;
    // ink past that width less a few pixels shows the whole line was drawn in the top 16 rows.
    int whole = bold.stringWidth("First") + plain.stringWidth(" - Info on first page");
    assertTrue(rightmostInk(text, 0, 16) > whole - 4);

    refuse = true;
    // Refused: the error reaches the handler, validate ran but commit did not, and the first page
    // is still shown.
    view.getNextButton().doClick();
    assertEquals("Refused", ((ExternalError) handled.get(0)).getTitle());
    assertEquals(List.of("validate First"), log);
    assertTrue(first.isVisible());

    refuse = false;
    view.getNextButton().doClick();
    // A page that passes is validated and then committed before the wizard moves on.
    assertEquals(List.of("validate First", "validate First", "commit First"), log);
    WizardPage second = (WizardPage) w.getPageIndex().get("2");
    assertEquals(2, second.getId());
    assertTrue(second.getView().isVisible());
    assertFalse(first.isVisible());
    assertTrue(view.getBackButton().isEnabled());
    assertFalse(view.getNextButton().isEnabled());
    // On the last page Back and Finish are enabled and Next is not.
    assertTrue(view.getFinishButton().isEnabled());

    log.clear();
    second.firePageModified();
    firstPage.firePageModified();
    // The two fires between them reach each page once and the wizard twice; sorting makes the
    // check independent of notice order.
    assertEquals(List.of("First told", "Second told", "wizard told", "wizard told"), log.stream().sorted().toList());

    view.getBackButton().doClick();
    assertTrue(first.isVisible());
    // Back shows the first page again, and Next validates it afresh before returning to the last
    // page.
    view.getNextButton().doClick();
    log.clear();
    view.getFinishButton().doClick();
    assertEquals(List.of("finish"), log);
    assertTrue(w.isOk());
    assertFalse(view.isDisplayable());
    // Finish calls finish, sets ok, disposes the dialog and removes the page views from it.
    assertNull(first.getParent());
  }

  /**
   * Makes the page's view and adds it to the wizard's view under the key "more" so its canvas can
   * be painted at a real size.
   */
  private static Canvas textOf(Wizard w, WizardPage page) throws Exception {
    page.createView();
    w.getView().addPageView("more", page.getView());
    return Find.first(page.getView(), Canvas.class);
  }

  @Test
  public void pageTextIsDrawnWhenEitherTextIsMissingOrTheInfoStartsOnTheNextLine() throws Exception {
    Wizard w = wizard();
    SwingUtilities.invokeAndWait(() -> w.setVisible(true));
    FontMetrics bold = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Helvetica", Font.BOLD, 14));
    FontMetrics plain = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Helvetica", Font.PLAIN, 12));

    // With no info text only the bullet is drawn, so the ink ends within the bullet's bold width.
    assertTrue(rightmostInk(textOf(w, new Page(w, "Bullet", null, false)), 0, 16) <= bold.stringWidth("Bullet"));
    // With no bullet the info is drawn by itself on the first line.
    assertTrue(rightmostInk(textOf(w, new Page(w, null, "Info only", false)), 0, 16) > plain.stringWidth("Info only") - 4);

    // Builds a bullet whose bold width is below the canvas width by less than a space, so no " - "
    // and info can follow it on the same line: first as many m's as fit with two letters to spare,
    // then the first pair of letters that lands in that gap.
    int width = Find.first(((WizardPage) w.getPageIndex().get("1")).getView(), Canvas.class).getPreferredSize().width;
    int space = plain.charWidth(' ');
    String word = "";
    while (bold.stringWidth(word + "mm") < width)
      word += "m";
    String bullet = null;
    for (char a = 'a'; bullet == null && a <= 'z'; a++)
      for (char b = 'a'; bullet == null && b <= 'z'; b++)
        if (bold.stringWidth(word + a + b) > width - space && bold.stringWidth(word + a + b) < width)
          bullet = word + a + b;
    // The info must then be drawn on the line below, in rows 16 to 28.
    assertTrue(rightmostInk(textOf(w, new Page(w, bullet, "Info below", false)), 16, 28) > 0);
    w.getView().getCancelButton().doClick();
  }

  @Test
  public void cancelOrClosingTheWindowLeavesTheWizardNotOk() throws Exception {
    Wizard cancelled = wizard();
    cancelled.setVisible(true);
    cancelled.getView().getCancelButton().doClick();
    // Cancel leaves the wizard not ok and disposes its dialog, and closing the window does the
    // same.
    assertFalse(cancelled.isOk());
    assertFalse(cancelled.getView().isDisplayable());

    Wizard closed = wizard();
    closed.setVisible(true);
    closed.getView().dispatchEvent(new WindowEvent(closed.getView(), WindowEvent.WINDOW_CLOSING));
    assertFalse(closed.isOk());
    assertFalse(closed.getView().isDisplayable());
  }

  @Test
  public void fieldModelsShowTheirValuesAsText() {
    WizardListModel list = new WizardListModel();
    list.addElement("red");
    list.addElement("green");
    // A list model's text is its elements joined by a comma and a space.
    assertEquals("red, green", list.toProperty());
    WizardComboBoxModel combo = new WizardComboBoxModel(list);
    assertEquals("red, green", combo.toProperty());
    // A combo model built from the list gives all elements while nothing is selected and just the
    // selection once one is.
    combo.setSelectedItem("green");
    assertEquals("green", combo.toProperty());
    // A combo model built from another keeps its selection.
    assertEquals("green", new WizardComboBoxModel(combo).getSelectedItem());
    // Selecting something the list does not hold makes the text fall back to every element.
    combo.setSelectedItem(Integer.valueOf(7));
    assertEquals("red, green", combo.toProperty());
    // A radio button model's text is its boolean state.
    assertEquals("true", new WizardRadioButtonModel(true).toProperty());
    assertEquals("false", new WizardRadioButtonModel(false).toProperty());
  }
}
