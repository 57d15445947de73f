// Stand-in for PolyScope's Arm: one state of the robot arm, as the controller reports it.
package com.ur.monitor.model;

public class Arm {

  private final boolean realRobot;

  public Arm(boolean realRobot) {
    this.realRobot = realRobot;
  }

  public boolean isRealRobot() {
    return realRobot;
  }
}
