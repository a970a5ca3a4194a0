package com.almenix.nfx.util;

/**
 * Receives the errors that a component cannot handle itself.
 */
public interface ExceptionHandler {

  public void handleException (Throwable t);
}
