/*
 * Decides whether simulation is enabled on E-Series from the module's stored properties or from a
 * JVM system property of the same name.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.lang.persist.WriteableModuleSettings;

public final class SimulationSettings {

  private SimulationSettings() {
    //Not for instantiation
  }

  private static final WriteableModuleSettings moduleSettings = new WriteableModuleSettings("simulation.properties");

  /**
   * settings identifier
   */
  public static final String E_SERIES_SIMULATION_TOGGLE = "simulation.g5";

  public static boolean enableSimulationInG5() {
    // The stored setting is checked first and defaults to false. The system property parse is
    // case-insensitive, so -Dsimulation.g5=TRUE also enables it.
    if (moduleSettings.properties().getBoolean(E_SERIES_SIMULATION_TOGGLE, false)) {
      return true;
    }
    if (Boolean.parseBoolean(System.getProperty(E_SERIES_SIMULATION_TOGGLE, "false"))) {
      return true;
    }
    return false;
  }

}
