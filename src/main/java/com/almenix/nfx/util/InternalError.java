/*
 * Checked exception with an optional message; inside this package it shadows
 * java.lang.InternalError.
 */
package com.almenix.nfx.util;

public class InternalError extends Exception {

  public InternalError() {
    super();
  }

  public InternalError(String msg) {
    super(msg);
  }
}
