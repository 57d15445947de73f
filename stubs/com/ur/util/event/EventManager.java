// Stand-in for PolyScope's EventManager: keeps listeners by type, for the host to tell them its events.
package com.ur.util.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {

  private final Map<Class<?>, List<Object>> listeners = new HashMap<Class<?>, List<Object>>();

  /** Keeps the listener until the host ends */
  public <T> void addStrongListener(Class<T> type, T listener) {
    getListeners(type).add(listener);
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> List<T> getListeners(Class<T> type) {
    List<Object> typeListeners = listeners.get(type);
    if (typeListeners == null) {
      typeListeners = new CopyOnWriteArrayList<Object>();
      listeners.put(type, typeListeners);
    }
    return (List<T>) typeListeners;
  }
}
