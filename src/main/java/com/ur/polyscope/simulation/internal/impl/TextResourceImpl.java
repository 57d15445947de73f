/*
 * Loads the simulation UI's localized strings from a resource bundle for the injected locale. It
 * also loads a root-locale bundle that getDefaultLocale wraps. Lookups never throw: a missing or
 * failing key returns the key wrapped in exclamation marks, such as !realRobot!, so gaps show up
 * visibly in the UI.
 */
package com.ur.polyscope.simulation.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.simulation.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

/**
 * Internationalized Strings
 */
public class TextResourceImpl implements TextResource {

    private static final String TRANSLATION_PATH = "/home/builder/workspace/polyscope-application/polyscope-simulation-impl/src/main/resources/i18n/polyscope-simulation-impl_translation";

    /**
     * Keeps only the text after the last resources/ segment, which gives the classpath-relative
     * base name under i18n used for both bundles.
     */
    private final String fileName = TRANSLATION_PATH.substring(TRANSLATION_PATH.lastIndexOf("resources/") + "resources/".length());
    private ResourceBundle resource;
    private ResourceBundle defaultResource;

    @Inject
    public TextResourceImpl(LocaleProvider localeProvider) {
        this(localeProvider.getLocale());
    }

    public TextResourceImpl(Locale locale) {
        // The root-locale bundle holds the default strings and is kept only for getDefaultLocale.
        defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());

    }

    /**
     * Used only by getDefaultLocale, so the returned resource reads the root bundle for both
     * fields.
     */
    private TextResourceImpl(ResourceBundle defaultResource) {
        this.defaultResource = defaultResource;
        this.resource = defaultResource;
    }

    @Override
    public String realRobot() {
        try {
            return resource.getString("realRobot");
        } catch (Exception ex) {
            // Any lookup failure, not only a missing key, returns the marker text instead of
            // throwing.
            return "!realRobot!";
        }
    }

    @Override
    public String Simulation() {
        try {
            return resource.getString("Simulation");
        } catch (Exception ex) {
            return "!Simulation!";
        }
    }

    /**
     * Use getting method instead
     */
    @Deprecated
    public String get(String key) {
        try {
            return resource.getString(key);
        } catch (Exception ex) {
            return "!" + key + "!";
        }
    }

    public boolean contains(String key) {
        return resource.containsKey(key);
    }

    public Iterable<String> getKeys() {
        return new IterableEnumerationWrapper<String>(resource.getKeys());
    }

    public TextResource getDefaultLocale() {
        // Each call builds a new wrapper around the same root bundle.
        return new TextResourceImpl(defaultResource);
    }
}
