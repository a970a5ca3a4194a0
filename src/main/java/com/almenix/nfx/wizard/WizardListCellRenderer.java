package com.almenix.nfx.wizard;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import java.awt.Color;
import java.awt.Component;

/**
 * A component that renders cells for string-alias table cell
 * editor objects.
 *
 */
public class WizardListCellRenderer extends JLabel implements ListCellRenderer {

    /**
     * A default constructor.  Sets properties for display in a list.
     */
    public WizardListCellRenderer() {
      super();
        // JLabel is not opaque by default. Without this, the per-cell background colours would not
        // be painted.
        setOpaque(true);
    }
    /**
     * Queries the component for populating the list cell.  
     *
     * @param  value           Value of entry in cell
     * @return List cell component
     */
    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, 
								boolean cellHasFocus ) {
        // The value must be non-null. One instance serves every cell, so text and both colours are
        // reset on each call. Index and focus are ignored.
        setText(value.toString());
        setBackground(isSelected ? Color.blue : Color.white);
        setForeground(isSelected ? Color.white : Color.black);
        return this;
    }
}
