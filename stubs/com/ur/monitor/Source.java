// Stand-in for PolyScope's Source: names the monitored type whose stream is injected.
package com.ur.monitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Source {

  Class<?> value();
}
