package com.almenix.nfx.wizard;

import java.io.Serializable;

/**
 * Used to maintain a set of radio buttons.
 *
 */
public class WizardRadioButtonModel implements Serializable {

   /**
    * There is no default constructor, so the initial state must always be given.
    */
   private boolean dmSelected;

   /**
    * Constructs a RadioButtonModel
    *
    * @param      aFlag        Selection flag
    */
    public WizardRadioButtonModel(boolean aFlag) {
        dmSelected = aFlag;
    }

   /**
    * Queries the selected flag
    *
    * @return    Selected
    */
    public boolean isSelected() {
        return dmSelected;
    }

   /**
    * Sets the selected flag
    *
    * @param     aFlag        Selection flag
    */
    public void setSelected(boolean aFlag) {
        dmSelected = aFlag;
    }

   /**
    * Returns the value as a fully displayable string.  
    * @return     String value of property.
    */
   public String toProperty() {
       // Gives lowercase "true" or "false" for display, alongside the toProperty text of the list
       // and combo box models.
       if(isSelected())
	    return "true";
       return "false";
   }
}
