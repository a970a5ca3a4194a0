/*
 * Runs a two-page wizard as a program of its own: main builds and initializes it, shows it, and
 * ends the JVM once its view window is closed. The first page puts a SiteBrowser in its content
 * panel and refuses to go on while the site's home node is selected. The second page and finish
 * both read the browser that the first page's createView stored in the shared dmBrowser field, so
 * they depend on that view having been created first.
 */
package com.almenix.nfx.wizard;

import com.almenix.nfc.api.DNode;
import com.almenix.nfx.sitebrowser.SiteBrowser;
import com.almenix.nfx.util.ComponentExceptionHandler;
import com.almenix.nfx.util.ExternalError;
import com.almenix.nfx.util.InternalError;
import javax.swing.JLabel;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Example: a two-page wizard. The first page chooses a page of the site (-Dnfc.site=FOLDER), the
 * second shows the choice, and Finish prints it.
 */
public class WizardTestFrame extends Wizard {

    private SiteBrowser dmBrowser;

    public static void main(String[] args) throws Exception {
	var wizard = new WizardTestFrame();
	// The wizard is initialized before its view gets the close listener and before it is shown, in
	// the same order the tests use.
	wizard.initialize();
	wizard.getView().addWindowListener(new WindowAdapter() {
	    // Finish, Cancel and the window's close all dispose the dialog, which ends the program.
	    public void windowClosed(WindowEvent e) {System.exit(0);}
	});
	wizard.setVisible(true);
    }

    public WizardTestFrame() throws InternalError {
	// No parent window; the code base "." is what ChoosePage later passes to SiteBrowser through
	// getWizard().getCodeBase(), and errors go to a handler built without a parent component.
	super(null, "Choose a Page", ".", new ComponentExceptionHandler(null));
	// Only the first page is added here; the second comes from ChoosePage.createNext.
	add(new ChoosePage());
    }

    public void finish() {
	System.out.println(dmBrowser.getSelectedItem());
    }

    class ChoosePage extends WizardPage {

	ChoosePage() {
	    super(WizardTestFrame.this, "Choose a page", "Any page of the site except its home page.",
		  null, WizardTestFrame.this.getExceptionHandler());
	}
	public void createView() throws InternalError {
	    // The page view is assigned first because the following getView() calls work on it.
	    dmWizardPageView = new WizardPageView(this);
	    // The browser reports its own failures to this page's handler, the same one the wizard was
	    // given.
	    dmBrowser = new SiteBrowser("", getWizard().getCodeBase(), getExceptionHandler());
	    getView().getContentPanel().setLayout(new BorderLayout());
	    getView().getContentPanel().add(dmBrowser);
	}
	public void validate() throws ExternalError {
	    // An identity test is enough: DNode keeps one object per file, so the home node looked up
	    // again is the very object the browser returns when the home is selected, which is also
	    // its starting selection.
	    if(dmBrowser.getSelectedNode() == new DNode().getHomeNode()) {
		throw new ExternalError("No Page Chosen", "Choose a page below the site's home page.");
	    }
	}
	public WizardPage createNext() {
	    return new ChoicePage();
	}
    }

    class ChoicePage extends WizardPage {

	private JLabel dmLabel = new JLabel();

	ChoicePage() {
	    super(WizardTestFrame.this, "Your choice", "Finish to print it.", null,
		  WizardTestFrame.this.getExceptionHandler());
	    // Marks this as the last page, which makes Finish usable and Next unusable here.
	    setIsLastPage(true);
	}
	public void createView() {
	    dmWizardPageView = new WizardPageView(this);
	    getView().getContentPanel().add(dmLabel);
	}
	public void initialize(int aDirection) {
	    // The label is refreshed from the browser when the page is initialized; the direction is
	    // not used.
	    dmLabel.setText("Chosen page: " + dmBrowser.getSelectedItem());
	}
    }
}
