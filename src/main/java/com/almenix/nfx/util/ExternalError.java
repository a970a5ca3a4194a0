/*
 * Checked exception carrying either numeric title and error codes or title and error strings;
 * ComponentExceptionHandler reads only the strings.
 */
package com.almenix.nfx.util;

public class ExternalError extends Exception {

  private int    dmTitleCode 	= 0;
  private int 	 dmErrorCode 	= 0;
  private String dmTitle 			=	"";
  private String dmError 			=	"";

  public ExternalError() {
    super();
  }  
  
  /**
   * In this code-only form, the title and error stay empty strings and the exception message is
   * null.
   */
  public ExternalError(int title, int error) {
    super();
    dmTitleCode = title;
    dmErrorCode = error;
  }  
  
  public ExternalError(String title, String error) {
    super(error);
    dmTitle = title;
    dmError = error;

  }
  
  /**
   * The single-text form uses the fixed title "Error".
   */
  public ExternalError(String error) {
    super(error);
    dmTitle = "Error";
    dmError = error;
  }  
  
  public int getTitleCode() {
    return dmTitleCode;
  }  
  
  public int getErrorCode() {
    return dmErrorCode;
  }
   
  public String getTitle() {
    return dmTitle;
  }   

  public String getError() {
    return dmError;
  }
}
