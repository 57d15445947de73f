/*
 * Callback surface the device service uses to show the real or simulated state and to enable or
 * disable the simulation control.
 */
package com.ur.polyscope.simulation.internal;

public interface SimulationView {

  String SIMULATION_SWITCH = "simulationSwitch." + SimulationView.class.getSimpleName();

  void robotDeviceStateUpdate(boolean isReal);

  void enable(boolean enable);

}
