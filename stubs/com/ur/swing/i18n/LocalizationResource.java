// Stand-in for PolyScope's LocalizationResource: the type of a module's localized texts.
package com.ur.swing.i18n;

public interface LocalizationResource {
}
