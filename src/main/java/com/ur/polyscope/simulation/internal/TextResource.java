/*
 * Localized strings for the simulation UI. Each @Key accessor reads the bundle entry of that name,
 * and the generic methods look up arbitrary keys.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.lang.resources.Key;
import com.ur.swing.i18n.LocalizationResource;

import org.osgi.annotation.versioning.ProviderType;

/**
 * Internationalization resource for Polyscope-Simulation-Impl
 */
@ProviderType
public interface TextResource extends LocalizationResource {

    @Key("realRobot")
    String realRobot();

    @Key("Simulation")
    String Simulation();

    String get(String key);

    boolean contains(String key);

    Iterable<String> getKeys();
}
