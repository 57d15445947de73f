// Stand-in for PolyScope's Binder: hands each binding on to a Guice binder.
package com.ur.injection;

import com.google.inject.multibindings.Multibinder;

public class Binder {

  private final com.google.inject.Binder binder;

  public Binder(com.google.inject.Binder binder) {
    this.binder = binder;
  }

  public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
    binder.bind(type).to(implementation);
  }

  /** Adds the implementation to the set of the extension point's extensions */
  public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation) {
    Multibinder.newSetBinder(binder, extensionPoint).addBinding().to(implementation);
  }

  public void requestStaticBinding(Class<?> type) {
    binder.requestStaticInjection(type);
  }
}
