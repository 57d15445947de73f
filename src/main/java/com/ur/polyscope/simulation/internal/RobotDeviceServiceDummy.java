/*
 * Reports the robot as always simulated and never real, and ignores every view lock and veto
 * request without keeping any state.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.polyscope.simulation.RobotDeviceService;

class RobotDeviceServiceDummy implements RobotDeviceService {

  public void addViewLock(Class<?> reason) {
  }

  public void removeViewLock(Class<?> reason) {
  }

  public boolean isSimulated() {
    return true;
  }

  public boolean isReal() {
    return false;
  }

  public void addSimulatedDeviceVeto(Class<?> reason) {
  }

  public void removeSimulatedDeviceVeto(Class<?> reason) {
  }

}
