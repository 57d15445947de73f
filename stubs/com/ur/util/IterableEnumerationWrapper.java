// Stand-in for PolyScope's IterableEnumerationWrapper: an Enumeration that a for-each loop can walk.
package com.ur.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class IterableEnumerationWrapper<T> implements Iterable<T> {

  private final List<T> elements;

  public IterableEnumerationWrapper(Enumeration<T> enumeration) {
    elements = Collections.list(enumeration);
  }

  public Iterator<T> iterator() {
    return elements.iterator();
  }
}
