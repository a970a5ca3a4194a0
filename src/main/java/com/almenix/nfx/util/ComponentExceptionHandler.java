/*
 * Turns any Throwable into a MsgBox for the user. An ExternalError shows its own title and error
 * text in a fixed-size box. Any other throwable has its stack trace rendered to text, and that
 * text is shown in a resizable box only when ComponentConstants.COMPONENT_DEBUG is true.
 */
package com.almenix.nfx.util;

import java.awt.Font;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class ComponentExceptionHandler implements ExceptionHandler {

  private Frame dmParent;

  public ComponentExceptionHandler (Frame parent) {
    dmParent = parent;
    // Without a caller frame, a hidden Frame is created so each MsgBox still gets an owner. The
    // shared font is then set on whichever frame is used.
    if (dmParent == null) {
      dmParent = new Frame();
      dmParent.setVisible(false); 
    }
    dmParent.setFont( new Font (ComponentConstants.FONT_FAMILY, ComponentConstants.FONT_STYLE, ComponentConstants.FONT_SIZE));
  }
  
  public void handleException (Throwable t) {
    try {
      String msg = "";
      String title = "";
      MsgBox mbox;
      if (t instanceof ExternalError) {
        ExternalError e = (ExternalError)t;
        msg = e.getError();
        title = e.getTitle();
        mbox = new MsgBox(dmParent, title, msg);
        mbox.setResizable(false);
        mbox.setVisible(true);
      } else {
        // The trace is written into an in-memory buffer. flush pushes the PrintWriter's text into
        // it before the bytes are read below, where they are decoded with the platform charset.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintWriter pr = new PrintWriter(os);
        t.printStackTrace(pr);
        pr.flush();
        title = "Internal Error";
        if (ComponentConstants.COMPONENT_DEBUG) {
          msg += "NOTE: BELOW THE DEBUGGING TRACE WILL NOT BE INCLUDED" + '\n';
          msg += "IN THE PRODUCTION VERSION!!! A GENERIC MESSAGE SUCH AS," + '\n';
          msg += "'An Internal Error has Ocurred', WILL BE DISPLAYED." + '\n' + '\n';
          msg += new String( os.toByteArray() );
          mbox = new MsgBox(dmParent, title, msg );
          mbox.setResizable(true);
          mbox.setVisible(true);
        }  
      }  
    } catch (Throwable t2) {
      // Failures while building or showing the dialog go only to standard error.
      t2.printStackTrace();
    }
  }  
}
