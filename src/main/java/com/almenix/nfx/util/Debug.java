/*
 * Writes debug text to System.err, which setDebugToFile can point at a file with autoflush; every
 * log overload ends in the single-string log, gated by the LOG constant.
 */
package com.almenix.nfx.util;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;

public class Debug {
  private static final boolean LOG = true;

	/**
	 * If the file cannot be opened, the error is swallowed and stderr stays unchanged.
	 */
	public static void setDebugToFile(String fileName) {
		try {
			FileOutputStream file = new FileOutputStream(fileName);
			PrintStream out = new PrintStream(file,true);
			System.setErr(out);
		} catch (Throwable t) {
		}
	}
	
  public static void log(String s) {
  	if (LOG) {
  		System.err.println(s);
  	}
  }

  public static void log(String s, Throwable t) {
    log(s);
    log(t.toString());
    log(t.getMessage());
    // The stack trace goes straight to System.err, so it follows any redirect.
    t.printStackTrace();
  }

	public static void logProperties(String name, Properties properties) {
		log("PROPERTIES: "+name+" Start");
		Enumeration keys = properties.propertyNames();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			log("KEY:["+key+"] VALUE:["+properties.getProperty(key)+"]");
		}
    log("PROPERTIES: "+name+" End");
	}
}
