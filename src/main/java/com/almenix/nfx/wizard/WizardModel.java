/*
 * Keeps a wizard view and answers validity from it, false while no view is held; show calls the
 * createView hook only while the view is null.
 */
package com.almenix.nfx.wizard;

import java.util.Observable;
import java.util.Observer;

public class WizardModel extends Observable implements Observer {

    protected WizardView dmWizardView;

    public WizardModel(WizardView aWizardView) {
	dmWizardView = aWizardView;
    }

    public WizardView getView() {
	return dmWizardView;
    }

    public boolean isValid() {
	if(dmWizardView == null)
	    return false;
	// No view means invalid.
	return dmWizardView.isValid();
    }

    /**
     * Unless createView assigns dmWizardView, every later show calls it again.
     */
    public void show() {
	if(dmWizardView == null) {
	    createView();
	}
    }

    public void createView() {
    }

    public void update(Observable aSubject, Object aWizardEvent) {
    }
}
