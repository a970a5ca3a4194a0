package com.almenix.nfx.util;

import java.awt.Font;

public class ComponentConstants {
		 /**
    * If true, internal errors are shown together with their stack trace
    */   
   public static final boolean 		COMPONENT_DEBUG = true;
   	/**
   	 * Shared font for the exception handler frame and every MsgBox control.
   	 */
   	public static final String FONT_FAMILY = "Dialog";
  	public static final int    FONT_STYLE = Font.PLAIN;
  	public static final int    FONT_SIZE = 12;

    /**
     * Button size in pixels, for the MsgBox OK button and the wizard buttons.
     */
    public static final int BUTTON_WIDTH = 80;
    public static final int BUTTON_HEIGHT = 23;

    public static final int PANEL_INSETS = 10;
    public static final int CONTROL_INSETS = 10;
}
