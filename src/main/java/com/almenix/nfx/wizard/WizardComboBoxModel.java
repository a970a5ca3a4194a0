package com.almenix.nfx.wizard;

import com.almenix.nfx.ui.DefaultListModel;
import javax.swing.ComboBoxModel;

import java.io.Serializable;

/**
 * A combo box model that maintains a set of values.  The
 * object stores the current selection.
 *
 */
public class WizardComboBoxModel extends WizardListModel implements Serializable, ComboBoxModel {

   private Object dmCurrentValue;
   /**
    * Constructs a combo box model.
    */
    public WizardComboBoxModel() {
        super();
    }
   /**
    * Constructs a combo box model.
    *
    * @param      aModel       Template used to populate this model
    */
    public WizardComboBoxModel(DefaultListModel aModel) {
        super(aModel);
	// The selection is copied only from another combo box model. Other templates leave the
	// selection null.
	if(aModel instanceof WizardComboBoxModel) {
	    setSelectedItem(((WizardComboBoxModel)aModel).getSelectedItem());
	}
    }
   /**
    * Sets the current value of item selected
    *
    */
    public void setSelectedItem(Object anObject) {
        this.dmCurrentValue = anObject;
        // The -1, -1 range follows the Swing combo box convention for a selection change, as
        // opposed to a change in the list elements.
        fireContentsChanged(this, -1, -1);
    }
   /**
    * Returns the value of the current selection.
    *
    */
    public Object getSelectedItem() {
        return dmCurrentValue;
    }
   /**
    * Returns the value as a fully displayable string.  
    * @return     String value of property.
    */
   public String toProperty() {

       String prop = "";
       // A String selection is shown as is. Any other selection, or none, falls back to the list's
       // comma-separated text.
       if(dmCurrentValue != null && dmCurrentValue instanceof String) {
           prop = (String)dmCurrentValue;
       }
       else {
           prop = super.toProperty();
       }
       return prop;
   }
}
