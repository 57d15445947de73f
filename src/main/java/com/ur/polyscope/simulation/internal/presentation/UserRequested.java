/*
 * Singleton flag that records whether the user switched simulation on. It starts false, is written
 * by the footer switch and read by MapSimulationMode.
 */
package com.ur.polyscope.simulation.internal.presentation;

import javax.inject.Singleton;

@Singleton
public class UserRequested {
  private boolean userRequested = false;

  public void setUserRequested(boolean userRequested) {
    this.userRequested = userRequested;
  }

  public boolean userRequestedSimulation() {
    return userRequested;
  }
}
