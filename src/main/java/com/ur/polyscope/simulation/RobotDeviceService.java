package com.ur.polyscope.simulation;

/**
 * Tells other modules whether the robot arm is real or simulated, and lets
 * them lock the simulation switch or veto the simulated robot
 */
public interface RobotDeviceService {

  /**
   * Each reason class is a separate lock; the switch stays disabled while any lock or veto is
   * held.
   */
  void addViewLock(Class<?> reason);

  void removeViewLock(Class<?> reason);

  boolean isSimulated();

  boolean isReal();

  void addSimulatedDeviceVeto(Class<?> reason);

  void removeSimulatedDeviceVeto(Class<?> reason);

}
