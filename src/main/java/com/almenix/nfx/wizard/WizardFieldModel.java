package com.almenix.nfx.wizard;

import java.io.Serializable;

/**
 * Used to maintain a value in a field.
 *
 */
public class WizardFieldModel implements Serializable {

   /**
    * Defaults to an empty string, not null, so a model built without a value returns a non-null
    * value until setValue(null).
    */
   private  Object dmValue = "";
   /**
    * Constructs an instance.
    */
    public WizardFieldModel() {
        super();
    }
   /**
    * Constructs a field model with an initial value.
    *
    * @param      aValue       Initial value
    */
    public WizardFieldModel(Object aValue) {
        // The value is stored as given, including null.
        dmValue = aValue;
    }
   /**
    * Queries the value.
    *
    * @return    Value.
    */
    public Object getValue() {
        return dmValue;
    }
   /**
    * Sets the value.
    *
    * @param     aValue       The value.
    */
    public void setValue(Object aValue) {
        dmValue = aValue;
    }
}
