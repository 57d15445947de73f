// Stand-in for PolyScope's Extension: names the place in the host that an extension fills.
package com.ur.swing.extensible;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Extension {

  String value();
}
