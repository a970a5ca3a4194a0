package com.almenix.nfx.wizard;

import com.almenix.nfx.ui.DefaultListModel;
import com.almenix.nfx.ui.OrderedListModel;

import java.util.Enumeration;

/**
 * A list model that maintains a set of objects.  Any
 * extended methods should override the toProperty method to 
 * return the value as it will be seen when displayed in 
 * an editor, table, or other given view.
 *
 */
public class WizardListModel extends OrderedListModel {
   /**
    * Constructs an instance.
    */
    public WizardListModel() {
        super();
    }
   /**
    * Constructs a list model.
    *
    * @param      aModel       Template used to populate this model
    */
    public WizardListModel(DefaultListModel aModel) {
        super(aModel);
    }
   /**
    * Returns the value of the list as a fully displayable string, with each element
    * is separated by a comma and a space.  
    * @return     String value of property.
    */
   public String toProperty() {
       String prop = "";
       // Every element must be a String, or the cast throws. Elements "a", "b", "c" give "a, b,
       // c"; an empty list gives "".
       Enumeration e = elements();
       int i = 0;
       while(e.hasMoreElements()) {
           // The separator goes only before the second and later elements.
           if(i > 0) {
               prop = prop + ", ";
           }
           prop = prop + (String)e.nextElement();
           i++;
       }
       return prop;
   }
}
