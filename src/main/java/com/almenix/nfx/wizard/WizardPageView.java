package com.almenix.nfx.wizard;

import com.almenix.nfx.util.ExceptionHandler;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This object provides the model that contains the view.  This class
 * is for services requiring only UI features required by the wizard.
 *
 */
public class WizardPageView extends JPanel {
    
    private WizardPage dmWizardPage;
    private JPanel dmImagePanel;
    private JPanel dmPagePanel;
    private JPanel dmTextPanel;    
    private JPanel dmContentPanel;
    private ImageCanvas dmTextCanvas;
    /**
     * Stays 0 without an icon and becomes 10 with one. It also narrows the text canvas.
     */
    private int dmPagePanelLeftInset = 0;

    public WizardPageView() {
	super();

	// With no page model, the image panel and text canvas are skipped. setModel adds them later.
	createControls();
    }
    public WizardPageView(WizardPage aPageModel) {
	super();

	dmWizardPage = aPageModel;
	createControls();
    }
    protected void createComponents() {
    }
    protected void layoutComponents() {
    }
    public void createControls() {

	setLayout(new BorderLayout());

	// Graphic panel
	createImagePanel();

	// Content panel	    
	dmPagePanel = new JPanel();
	dmPagePanel.setLayout(new BorderLayout());
	// createImagePanel runs before this panel exists and sets the inset, so this border already
	// includes the icon offset.
	dmPagePanel.setBorder(BorderFactory.createEmptyBorder(0, dmPagePanelLeftInset, 0, 0));
	add("Center", dmPagePanel);

	// Text panel
	createTextCanvas();

	// Controls panel
	dmContentPanel = new JPanel();
	// Leaves a 10 pixel gap between the text canvas above and the page controls.
	dmContentPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
	dmPagePanel.add("Center", dmContentPanel);

    }
    private void createImagePanel() {

	if(getModel() == null) {
	    return;
	}

	if(getModel().getIcon() != null) {

	    dmImagePanel = new JPanel();
	    dmImagePanel.setLayout(new BorderLayout());
	    dmImagePanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.gray));
	    dmImagePanel.add(new JLabel(getModel().getIcon()));
	    dmPagePanelLeftInset = 10;

	    // Modify content page layout to compensate for graphic offset
	    if(dmPagePanel != null) {
		dmPagePanel.setBorder(BorderFactory.createEmptyBorder(0, dmPagePanelLeftInset, 0, 0));		    
	    }

	    // Place the image panel on the left
	    add("West", dmImagePanel);		
	}
	else {

	    // Remove the image panel if needed
	    if(dmImagePanel != null) {

		remove(dmImagePanel);
		dmImagePanel = null;
		dmPagePanelLeftInset = 0;
		dmPagePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));		    
	    }
	}
    }
    static class ImageCanvas extends Canvas implements ImageObserver {

	final WizardPageView wizardPageView;

	private int dmTextYInc;

	private int dmWidth;
	private int dmHeight;

	private Image dmImage;

	private boolean dmPainted;
	
	public ImageCanvas(WizardPageView wizardPageView, int aWidth, int aHeight) {

	    super();
	    this.wizardPageView = wizardPageView;
	    // Each line is drawn 12 pixels below the previous one, for both the 12 and 14 point fonts.
	    dmTextYInc = 12;
	    dmPainted  = false;

	    dmWidth = aWidth;
	    dmHeight = aHeight;
	}

	public Dimension getMinimumSize() {
	    return new Dimension(dmWidth, dmHeight);
	}
	public Dimension getMaximumSize() {
	    return new Dimension(dmWidth, dmHeight);	    
	}
	public Dimension getPreferredSize() {
	    return new Dimension(dmWidth, dmHeight);
	}
	public boolean imageUpdate(Image anImage, int infoflags, int x, int y, int w, int h) {
	    
	    return true;
	}
	private void drawText(Graphics aGraphics) {

	    // The buffer is drawn once and then reused, so it is first filled with the background
	    // colour.
	    aGraphics.setColor(super.getBackground());
	    aGraphics.fillRect(0,0, dmWidth, dmHeight);
	    int curY = 0;

	    aGraphics.setColor(Color.black);

	    // Get plain font
	    Font plainFont = new Font("Helvetica", Font.PLAIN, 12);
	    Font bulletFont = new Font("Helvetica", Font.BOLD, 14);
	    FontMetrics plainFontMet =
	      Toolkit.getDefaultToolkit().getFontMetrics(plainFont);
	    FontMetrics bulletFontMet =
	      Toolkit.getDefaultToolkit().getFontMetrics(bulletFont);

	    aGraphics.setFont(bulletFont);
	    String s = wizardPageView.getModel().getBulletText();

	    // Fit the text
	    int w = getMinimumSize().width;
	    // The bullet text wraps with no practical line limit. No bullet text gives no lines.
	    Vector v = wizardPageView.toLines(s, w, 999, bulletFontMet);
	    Enumeration e = v.elements();
	    while(e.hasMoreElements()) {
		curY += dmTextYInc;
		aGraphics.drawString((String)e.nextElement(), 0, curY);
	    }

	    // Is there room on this line?
	    String last = v.isEmpty() ? "" : (String)v.lastElement();
	    int lastWidth = bulletFontMet.charsWidth(last.toCharArray(), 0, last.length());
	    aGraphics.setFont(plainFont);
	    s = wizardPageView.getModel().getInfoText();
	    // If there is a bullet line narrower than the width, the info text continues on it after
	    // " - ", limited to one line in the remaining width. With w 362 and lastWidth 300, that
	    // fragment must fit in 62 pixels; if none of it fits, it all starts on the next line.
	    if(lastWidth < w && !v.isEmpty() && s != null) {
		s = " - ".concat(s);
		v = wizardPageView.toLines(s, w - lastWidth, 1, plainFontMet);
		if(!v.isEmpty()) {
		    last = (String)v.lastElement();
		    aGraphics.drawString(last, lastWidth, curY);
		    // When the line broke at a space, the + 1 skips that space along with the fragment
		    // already drawn; when all of it was drawn, nothing is left.
		    s = s.substring(Math.min(last.length() + 1, s.length()));
		}
	    }
	    
	    // Fit the rest of the info
	    v = wizardPageView.toLines(s, w, 999, plainFontMet);
	    e = v.elements();
	    while(e.hasMoreElements()) {
		curY += dmTextYInc;
		aGraphics.drawString((String)e.nextElement(), 0, curY);
	    }
	}
	public void paint(Graphics aGraphics) {

	    // createImage returns null until the canvas is displayable, so the buffer is made on a
	    // later paint. Text is drawn into it once, and later paints only copy it.
	    if(dmImage == null) {
		dmImage = createImage(dmWidth, dmHeight);
	    }

	    if(dmImage != null) {

		Graphics g2 = dmImage.getGraphics();
		
		if(!dmPainted) {
		    
		    if(wizardPageView.getModel() != null) {
			drawText(g2);
			// The flag stays false while there is no model, so the text is drawn on a later paint
			// once a model is set.
			dmPainted = true;
		    }
		}
		g2.dispose();
		aGraphics.drawImage(dmImage, 0, 0, this);
	    }	    
	}
    }
    private void createTextCanvas() {

	WizardPage model = null;
	if((model = getModel()) == null) {
	    return;
	}

	if(dmTextCanvas != null) {
	    dmPagePanel.remove(dmTextCanvas);
	}

	// A canvas is built if either text is present.
	if(model.getBulletText() == null &&
	   model.getInfoText() == null) {
	    return;
	}

	Insets insets = model.getWizard().getView().getInsets();
	// Needs the page's wizard and its view. With left insets of 4 and an icon present, w = 470 - 8
	// - 20 - 10 - 70 = 362. The height is always 66.
	int w = 470 - (insets.left * 2) - 20 - dmPagePanelLeftInset;

	if(model.getIcon() != null) {
	    w -= 70;
	}

	int h = 44 + 22;

	// Create the text canvas
	dmTextCanvas = new ImageCanvas(this, w, h);
	dmTextCanvas.repaint();
	dmPagePanel.add("North", dmTextCanvas);
    }
    /**
     * isValid() answers for the page's data, so AWT never lays this panel out by itself: validate
     * and validateTree lay out its children and validate them.
     */
    public void validate() {
	validateTree();
    }
    protected void validateTree() {
	doLayout();
	for(Component c : getComponents()) {
	    c.validate();
	}
    }
    public WizardPage getWizardPage() {

	return dmWizardPage;
    }
    public WizardPage getModel() {

	return dmWizardPage;
    }
    public void setModel(WizardPage aPage) {

	dmWizardPage = aPage;
	createImagePanel();
	createTextCanvas();
    }
    public Wizard getWizard() {

	if(dmWizardPage != null) {
	    return dmWizardPage.getWizard();
	}
	return null;
    }
    public ExceptionHandler getExceptionHandler() {

	// Needs a page model, as there is no null check here.
	return dmWizardPage.getExceptionHandler();
    }
    public void setDirty(boolean aSet) {

	dmWizardPage.setDirty(aSet);
    }
    protected JPanel getContentPanel() {
	return dmContentPanel;
    }
    // Splits the string into lines that fit the given width, up to maxLines lines.
    private Vector toLines(String s, int width, int maxLines, FontMetrics fm) { 

	// Each line runs up to the break point, and the next line starts one character after it. The
	// loop stops when nothing more fits or maxLines is reached, so maxLines 1 gives at most one
	// line.
	Vector v = new Vector();
	int start = 0;
	int end = 0;
	int line = 1;

	while ((end = clipIndexOf(s, start, width, fm)) != -1) {
	    v.addElement(s.substring(start, start + end));
	    start += (end + 1);
	    if(line == maxLines)
		 break;
	    line++;
	}
	return v;
    }
    // Returns the length of the part of s starting at idx that fits the width,
    // breaking at spaces, or -1 if nothing fits.
    private int clipIndexOf(String s, int idx, int width, FontMetrics fm) { 
	
	// Returns the index, relative to idx, of the space where the fitting text ends, or the rest's
	// length when all of it fits. Returns -1 for an empty rest, or when the first word and its
	// space do not fit.
	int tot = 0; 
	int start = 0;
	int end = 0;
	
	// With no text, or once toLines has moved idx to the end of s or past it, nothing is left and
	// the result is -1, which ends the loop.
	if(s == null || idx >= s.length()) {
	    return -1;
	}
	String str = s;
	if(idx > 0) {
	    str = s.substring(idx);
	}

	// Check the whole string
	int swidth = fm.charsWidth(str.toCharArray(), 0, str.length());
	if(swidth <= width) {
	    return str.length();
	}

	// Break the string into tokens
	while((end = str.indexOf(" ", start)) != -1) {
	    String token = str.substring(start, end + 1);
	    // Each token's width includes its trailing space.
	    tot += fm.charsWidth(token.toCharArray(), 0, token.length());
	    if(tot > width) {
		break;
	    }
	    start = end + 1;
	}
	return start - 1;
    }
    public boolean isValid() {
	// Always valid, so the page is valid once it has a view of this base type.
	return true;
    }
}
