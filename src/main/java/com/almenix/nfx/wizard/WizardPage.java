package com.almenix.nfx.wizard;

import com.almenix.nfx.util.ExceptionHandler;
import com.almenix.nfx.util.ExternalError;
import com.almenix.nfx.util.InternalError;
import javax.swing.ImageIcon;

import java.util.Observable;
import java.util.Observer;

/**
 * Object containing application logic required for displaying
 * and processing a wizard page.  Used to navigate to the next or
 * previous pages or the final page.  
 *
 * All pages share positional and graphical similarities.  Application
 * logic should be added by subclasses.
 *
 */
public class WizardPage extends Observable implements Observer {

    /**
     * Flag indicating forward direction of user
     */
    public final static int FORWARD  = 1;

    /**
     * Flag indicating reverse direction of user
     */
    public final static int BACKWARD = 2;

    protected Wizard dmWizard;
    protected WizardPageView dmWizardPageView = null;
    protected ImageIcon dmIcon;
    /**
     * The id is kept as text. Until setId is called it is "", and getId throws
     * NumberFormatException.
     */
    protected String dmId = "";
    protected boolean dmIsLastPage = false;
    protected boolean dmCanFinish = false;
    /**
     * Pages start dirty so the first initialize and commit do their work; commit clears the flag.
     */
    protected boolean dmIsDirty = true;
    /**
     * Links are filled on first request by getNext, getPrevious and getFinal, then reused.
     */
    protected WizardPage dmNext = null;
    protected WizardPage dmPrevious = null;
    protected WizardPage dmFinal = null;
    protected ExceptionHandler dmExceptionHandler;
    protected String dmBulletText = "Bullet text statement. ";
    protected String dmInfoText = "";
  
    /**
     * Constructs a wizard page.
     */
    public WizardPage(Wizard aWizard, String aBulletText, String anInfoText, 
		      ImageIcon anIcon, ExceptionHandler aHandler) {

	super();
	dmWizard = aWizard;
	dmBulletText = aBulletText;
	dmInfoText = anInfoText;
	dmIcon = anIcon;
	dmExceptionHandler = aHandler;
    }
    /**
     * Return the parent wizard object.
     *
     * @return A handle to the wizard object.
     */
    public final Wizard getWizard() {
	return dmWizard;
    }
    /**
     * Sets the parent wizard object.
     *
     * @param   aWiz    The parent wizard object.
     */
    public final void setWizard(Wizard aWiz) {
	dmWizard = aWiz;
    }
    /**
     * Return the view object.
     *
     * @return A handle to the view object.
     */
    public final WizardPageView getView() {
	return dmWizardPageView;
    }
    /**
     * Provides an icon for the page.
     *
     * @return Handle to icon.
     */
    public final ImageIcon getIcon() {

	return dmIcon;
    }
    /**
     * Returns the exception handler.
     *
     * @return Handle to exception handler.
     */
    public final ExceptionHandler getExceptionHandler() {

	return dmExceptionHandler;
    }
    /**
     * Sets the next page.
     *
     * @param      page        The next page.
     */
    public void setNext(WizardPage page) {
	dmNext = page;
    }
    /**
     * Sets the previous page.
     *
     * @param      page        The previous page.
     */
    public void setPrevious(WizardPage page) {
	dmPrevious = page;
    }
    /**
     * Sets the final page.
     *
     * @param      page        The final page.
     */
    public void setFinal(WizardPage page) {
	dmFinal = page;
    }
    /**
     * Set the page id.   
     *
     * @param      anId        Page id
     */
    public void setId(int anId) {

	dmId = String.valueOf(anId);

    }
    /**
     * Returns the page id.
     *
     * @return Page id
     */
    public int getId() {

	// setId(3) stores "3", which is read back as 3.
	return Integer.valueOf(dmId).intValue();
    }
    /**
     * Indicates if this is the last page in a series.
     *
     * @return Is this the last page?
     */
    public boolean isLastPage() {

	return dmIsLastPage;
    }
    /**
     * Indicates if this page represents changed data.
     *
     * @return Has any data changed?
     */
    public boolean isDirty() {

	return dmIsDirty;
    }
    /**
     * Sets the internal 'dirty' flag.
     *
     * @param aSet True if dirty, False otherwise.
     */
    public void setDirty(boolean aSet) {

	dmIsDirty = aSet;
    }
    /**
     * Indicates if the wizard can be completed from this page.
     *
     * @return Can finish from this page?
     */
    public boolean canFinish() {

	return dmCanFinish;
    }
    /**
     * Sets the internal last page flag.
     *
     * @param      aSet      Boolean setting.
     */
    public void setIsLastPage(boolean aSet) {

	dmIsLastPage = aSet;
    }
    /**
     * Sets the internal finish flag.
     *
     * @param      aSet      Boolean setting.
     */
    public void setCanFinish(boolean aSet) {

	dmCanFinish = aSet;
    }
    /**
     * Provides bullet text displayed on the wizard, in a
     * bold format.
     *
     * @return Bullet text
     */
    public String getBulletText() {

	return dmBulletText;
    }
    /**
     * Provides additional information for the wizard page.
     *
     * @return Info text
     */
    public String getInfoText() {

	return dmInfoText;
    }
    /**
     * Indicates if the current page contains valid data or not.
     *
     * @return True if the page is valid.
     */
    public boolean isValid() {

	if(dmWizardPageView == null)
	    return false;
	// Without a view the page counts as invalid, so Next and Finish stay disabled until a view is
	// assigned.
	return dmWizardPageView.isValid();
    }
    /**
     * De-constructor.  This can be called by a containing
     * Wizard object to potentially conserve resources.
     *
     */
    public void destroy() {

	// Links are dropped along with the view, so a later getNext calls createNext again.
	dmWizardPageView = null;
	dmNext           = null;
	dmPrevious       = null;
	dmFinal          = null;
    }
    /**
     * Returns the next page based on constraints, or
     * other conditions.
     *
     */
    public WizardPage createNext() throws ExternalError, InternalError {

	return null;
    }
    /**
     * Returns the previous page based on constrains, or
     * other conditions.
     *
     */
    public WizardPage createPrevious()throws ExternalError, InternalError  {

	return null;
    }
    /**
     * Returns the final page based on constrains, or
     * other conditions.
     *
     */
    public WizardPage createFinal() throws ExternalError, InternalError  {

	return null;
    }
    /**
     * Shows the page by creating its view.
     *
     */
    public void show() throws InternalError {

	// Only creates the view. It does not register the page with the wizard or give it an id.
	createView();
    }
    /**
     * Method to create a wizard view.  This needs
     * to be called by the initializable logic of the wizard.
     *
     */
    public void createView() throws InternalError {
    }
    /**
     * Method to initialize the wizard page.  This needs
     * to be called by the initializable logic of the wizard.
     *
     * @param     aDirection       FORWARD or BACKWARD direction of user
     */
    public void initialize(int aDirection) throws ExternalError, InternalError {

	// Clean pages return here. This base version has no further work for dirty pages.
	if(!isDirty()) {
	    return;
	}
    }
    /**
     * Method to enforce model constraints before committing data.
     *
     * Use this method to invoke logic before committing or before
     * allowing the user permission to leave this page.  The logic
     * enforced in this method can exceed the logic used by the 
     * isValid() method.  Messages displayed here should include at least
     * a title, error message, and explanation of failure.
     *
     * This method should be overridden by successive wizard iterations
     * where quantitative analyis is needed to cross-post data that 
     * must exist in a correct state before committing the data.
     *
     */
    public void validate() throws ExternalError, InternalError {
    }
    /**
     * Method to commit data from GUI to the model's transient state.
     * If the data needs stored, this should be implemented by a customer
     * subclass.  
     *
     */
    public void commit() throws ExternalError, InternalError {

	if(!isDirty()) {
	    return;
	}

	// After this, a second commit returns at once until setDirty(true) is called.
	setDirty(false);
    }
    /**
     * Returns the next page based on constraints, or
     * other conditions.
     *
     */
    public WizardPage getNext() throws ExternalError, InternalError {

	// A new next page is created once and linked back to this page, so its getPrevious returns
	// this page without calling createPrevious. A null result is not kept, so createNext runs
	// again on each call.
	if(dmNext == null) {
	    if((dmNext = createNext()) != null) {
		dmNext.dmPrevious = this;
	    }
	}
	return dmNext;
    }
    /**
     * Returns the previous page based on constrainst, or
     * other conditions.
     *
     */
    public WizardPage getPrevious() throws ExternalError, InternalError {

	// The mirror of getNext: a created previous page gets this page as its next. A null result is
	// retried on each call.
	if(dmPrevious == null) {
	    if((dmPrevious = createPrevious()) != null) {
		dmPrevious.dmNext = this;
	    }
	}
	return dmPrevious;
    }
    /**
     * Returns the final page based on constrainst, or
     * other factors.
     *
     */
    public WizardPage getFinal() throws ExternalError, InternalError {
	// The final page is not linked back to this page. A null result is retried on each call.
	if(dmFinal == null) {
	    dmFinal = createFinal();
	}
	return dmFinal;
    }
    /**
     * Method to allow child to make page-level determinations.
     *
     */
    public void update(Observable aSubject, Object aWizardEvent) {
    }
    /**
     * Fires a wizard event to allow parent to respond.
     *
     */
    public void firePageModified() {
	// Without setChanged, notifyObservers does nothing. Observers include the wizard and every
	// other page linked in Wizard.add.
	setChanged();
	notifyObservers(new WizardEvent(WizardEvent.TYPE_PAGE_MODIFIED));
    }
}
