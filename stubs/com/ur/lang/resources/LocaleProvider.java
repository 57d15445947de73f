// Stand-in for PolyScope's LocaleProvider: the locale that the user chose.
package com.ur.lang.resources;

import java.util.Locale;

public interface LocaleProvider {

  Locale getLocale();
}
