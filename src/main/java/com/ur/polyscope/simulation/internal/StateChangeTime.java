package com.ur.polyscope.simulation.internal;

/**
 * Helper class to determine if a given time has been passed since the last
 * robot device state has changed
 */
class StateChangeTime {

  private static final long STABILIZATION_TIME = 150; // ms
  /**
   * Zero means never reset, so isStabile is true from the start.
   */
  private long resetTime = 0;

  public void reset() {
    resetTime = System.currentTimeMillis();
  }

  /**
   * The check is strictly greater, so exactly 150 ms after reset still counts as not stable.
   */
  public boolean isStabile() {
    // Some small check to see if 150 ms has passed since the previous change
    return System.currentTimeMillis() - resetTime > STABILIZATION_TIME;
  }

}
