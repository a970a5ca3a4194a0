package com.almenix.nfx.util;

import java.awt.Component;
import java.awt.Container;

/**
 * Test helper: finds the first component of a type inside a container.
 */
public class Find {

  public static <T> T first(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container) {
        T found = first((Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
