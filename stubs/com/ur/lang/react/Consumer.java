// Stand-in for PolyScope's Consumer, the end of a Recipe.
package com.ur.lang.react;

public interface Consumer<T> {

  void accept(T value);
}
