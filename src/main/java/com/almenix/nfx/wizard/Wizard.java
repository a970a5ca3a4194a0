package com.almenix.nfx.wizard;

import com.almenix.nfx.util.ExceptionHandler;
import com.almenix.nfx.util.ExternalError;
import com.almenix.nfx.util.InternalError;
import javax.swing.JFrame;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 * Navigation layer for a series of wizard pages.  This object provides the
 * basic functions for navigation.  
 *
 */
public class Wizard extends Observable implements Observer {
    
    private WizardView dmWizardView = null;
    private ExceptionHandler dmExceptionHandler = null;
    /**
     * Keys are page ids as decimal strings ("1", "2", ...) and values are WizardPage objects. add
     * assigns each new page the id size + 1, so the third page added gets id 3 and key "3". Ids
     * stay distinct only because pages are never removed one at a time.
     */
    private Hashtable dmPageIndex;
    private String dmCodeBase;
    private WizardPage dmCurrPage = null;
    private boolean dmOk = true;

    /**
     * Constructs an instance of this object.  All parameters must
     * be provided unless otherwise noted.
     *
     * @param  aFrame           Frame to display window.  If null,
     *                          a default external frame will be used.
     * @param  aCodeBase        Relative location from html page for
     *                          accessing external resources.
     * @param  aHandler         Application level exception handler.
     */
    public Wizard(Frame aFrame, String aTitle, String aCodeBase, ExceptionHandler aHandler) {
	super();
	
	dmExceptionHandler = aHandler;
	dmCodeBase = aCodeBase;
	dmPageIndex = new Hashtable();
	// The handler, code base and page index are already set when the view is handed this wizard.
	dmWizardView = new WizardView(this, aFrame, aTitle);

    }
    /**
     * Constructs an instance of this object.  All parameters must
     * be provided unless otherwise noted.
     *
     * @param  aFrame           Frame to display window.  If null,
     *                          a default external frame will be used.
     * @param  aCodeBase        Relative location from html page for
     *                          accessing external resources.
     * @param  aHandler         Application level exception handler.
     */
    public Wizard(JFrame aFrame, String aTitle, String aCodeBase, 
                  int aWidth, int aHeight, ExceptionHandler aHandler) {
	super();
	
	dmExceptionHandler = aHandler;
	dmCodeBase = aCodeBase;
	dmPageIndex = new Hashtable();
	dmWizardView = new WizardView(this, aFrame, aTitle, aWidth, aHeight);

    }

    /**
     * Returns the exception handler.
     *
     * @return A handle to the exception handler.
     */
    public ExceptionHandler getExceptionHandler() {

	return dmExceptionHandler;
    }
    /**
     * Sets the exception handler.
     *
     * @param  anHandler     The exception handler.
     */
    public void setExceptionHandler(ExceptionHandler anHandler) {

	dmExceptionHandler = anHandler;
    }
    /**
     * Returns the code base.  This is the relative location from the
     * HTML page for accessing external resources.
     *
     * @return A handle to the code base.
     */
    public String getCodeBase() {

	return dmCodeBase;
    }
    /**
     * Returns the page index.
     *
     * @return A handle to the page index.
     */
    public Hashtable getPageIndex() {

	return dmPageIndex;
    }
    /**
     * Returns a handle to the view.
     *
     * @return A handle to the view.
     */
    public WizardView getView() {

	return dmWizardView;
    }
    /**
     * Make this view visible or invisible.
     *
     * @param aSet   Set boolean.
     */
    public void setVisible(boolean aSet) {
	dmWizardView.setVisible(aSet);
    }
    /**
     * Indicates if the wizard has been canceled or not.
     *
     * @return True if ok, False if canceled.
     */
    public boolean isOk() {

	return dmOk;
    }
    /**
     * Sets the internal 'ok' flag.
     *
     * @param aSet True if ok, False if canceled.
     */
    public void setOk(boolean aSet) {

	dmOk = aSet;
    }
    /**
     * Initialization logic.  Subclasses should add logic to add
     * pages to the pageIndex or override to create the pageIndex
     * when the context has been fully established.  This can be 
     * overidded to provide additional functionality.  
     */
    public void initialize() throws ExternalError, InternalError {

	//Initialize the view
	dmWizardView.initialize();

	//Set current page
	WizardPage page = (WizardPage)getPageIndex().get(Integer.toString(1));
	// Key "1" is the first page passed to add. With no pages added, the current page becomes null.
	dmCurrPage = page;
	enableButtons();

    }
    /**
     * Destroy the frame, model, and any related objects.
     */
    public void destroy() {

	// Observers are cleared before teardown. Each page's observers include the other pages linked
	// in add, so clearing them breaks those cross links. Clearing the index lets a later add start
	// ids at 1 again.
	deleteObservers();
	Enumeration e = dmPageIndex.elements();
	while(e.hasMoreElements()) {
	    WizardPage p = (WizardPage)e.nextElement();
	    p.deleteObservers();
	    dmWizardView.removePageView(p.getView());
	    p.destroy();
	}
	dmPageIndex.clear();

    }
    /**
     * Implement this method to process content on the wizard object.
     * Data may be gathered and committed or processed as required.
     *
     */
    public void finish() throws ExternalError, InternalError {

    }
    /**
     * Display the next page in this wizard.
     *
     */
    public final void nextPage() throws ExternalError, InternalError {
 
	// Validate runs before commit, and both run before the current page changes. If either throws,
	// the user stays on this page and nothing after it runs. getNext must return a page here.
	dmCurrPage.validate();
	dmCurrPage.commit();
	dmCurrPage = getNext(dmCurrPage);
	// Views are created only on first visit. add also gives the page its id, so pages reached by
	// navigation are numbered in the order they are first visited.
	if(dmCurrPage.getView() == null) {
	    dmCurrPage.createView();
	    add(dmCurrPage);
	    dmWizardView.addPageView(String.valueOf(dmCurrPage.getId()), dmCurrPage.getView());
	}
	// The page is initialized with the direction before it is shown, so it can prepare its view
	// first.
	dmCurrPage.initialize(WizardPage.FORWARD);
	dmWizardView.showPageView(String.valueOf(dmCurrPage.getId()));
	
	// Buttons are refreshed last because they depend on the page just made current.
	enableButtons();

    }
    /**
     * Display the previous page in this wizard.
     *
     */
    public final void previousPage() throws ExternalError, InternalError {
 
	// Going back neither validates nor commits the page being left.
	dmCurrPage = getPrevious(dmCurrPage);
	if(dmCurrPage.getView() == null) {
	    dmCurrPage.createView();
	    add(dmCurrPage);	    
	    dmWizardView.addPageView(String.valueOf(dmCurrPage.getId()), dmCurrPage.getView());
	}
	dmCurrPage.initialize(WizardPage.BACKWARD);
	dmWizardView.showPageView(String.valueOf(dmCurrPage.getId()));

	enableButtons();
    }
    /**
     * Method that returns the next page based on constrainst, or
     * other factors.
     *
     */
    public WizardPage getNext(WizardPage aPage) throws ExternalError, InternalError {
	return aPage.getNext();
    }
    /**
     * Method that returns the previous page based on constrainst, or
     * other factors.
     *
     */
    public WizardPage getPrevious(WizardPage aPage) throws ExternalError, InternalError {
	return aPage.getPrevious();
    }
    /**
     * Method that returns the final page based on constrainst, or
     * other factors.
     *
     */
    public WizardPage getFinal(WizardPage aPage) throws ExternalError, InternalError {
	return aPage.getFinal();
    }
    /**
     * Adds a page to this wizard.
     *
     */
    public void add(WizardPage aPage) throws InternalError {

	//Update page id
	aPage.setId(dmPageIndex.size() + 1);

	//Register observers
	aPage.addObserver(this);
	// Every existing page and the new page observe each other. A firePageModified on any page
	// therefore reaches every other page as well as this wizard.
	Enumeration e = dmPageIndex.elements();
	while(e.hasMoreElements()) {
	    WizardPage p = (WizardPage)e.nextElement();
	    p.addObserver(aPage);
	    aPage.addObserver(p);
	}

	//Add to index
	dmPageIndex.put(String.valueOf(aPage.getId()), aPage);

	//Initialize the first page
	if(dmPageIndex.size() == 1) {
	    // Only the first page added becomes current and gets a view at once. Later pages get views
	    // when first navigated to.
	    dmCurrPage = aPage;
	    dmCurrPage.createView();
	    dmWizardView.addPageView(String.valueOf(dmCurrPage.getId()), dmCurrPage.getView());
	}

    }
    /**
     * Method to allow child to make page-level determinations.
     *
     */
    public void update(Observable aSubject, Object aWizardEvent) {	
    }
    /**
     * Enables/disables the buttons.
     *
     */
    public void enableButtons() {

	boolean prev = false;
	boolean valid = false;

	// Errors from getPrevious, which may create a page, or from isValid are ignored. A flag keeps
	// false unless it was assigned before the throw, so prev can be true while valid is false.
	try {
	    prev = (dmCurrPage.getPrevious() != null);
	    valid = dmCurrPage.isValid();
	}
	catch(Throwable t) {
	}

	if(prev) {
	    dmWizardView.enablePrevious(true);
	}
	else {
	    dmWizardView.enablePrevious(false);
	}

	// Next needs a valid page not marked last. Finish needs a valid page that is last or allows
	// finishing early.
	if(valid && !dmCurrPage.isLastPage()) {
	    dmWizardView.enableNext(true);
	}
	else {
	    dmWizardView.enableNext(false);
	}

	if(valid && (dmCurrPage.isLastPage() || dmCurrPage.canFinish())) {
	    dmWizardView.enableFinish(true);
	}
	else {
	    dmWizardView.enableFinish(false);
	}

    }
}
