// Stand-in for PolyScope's Function, the mapping step of a Recipe.
package com.ur.lang.react;

public interface Function<A, R> {

  R call(A argument);
}
