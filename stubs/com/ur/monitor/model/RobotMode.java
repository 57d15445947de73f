// Stand-in for PolyScope's RobotMode: one state of the robot program, as the controller reports it.
package com.ur.monitor.model;

public class RobotMode {

  private final boolean programRunning;
  private final boolean programPaused;

  public RobotMode(boolean programRunning, boolean programPaused) {
    this.programRunning = programRunning;
    this.programPaused = programPaused;
  }

  public boolean isProgramRunning() {
    return programRunning;
  }

  public boolean isProgramPaused() {
    return programPaused;
  }
}
