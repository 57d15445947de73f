// Stand-in for PolyScope's ServicesBinder: what a bundle registers so that the host binds its parts.
package com.ur.injection;

public interface ServicesBinder {

  void bind(Binder binder);

  void load(Builder builder);
}
