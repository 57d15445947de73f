/*
 * Sends the controller one-line script commands that switch it between the real and the simulated
 * robot, using a statically held ControllerInterface supplied by injection.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.polyscope.controllerinterface.ControllerInterface;

import javax.inject.Inject;

public class RobotModeSendToController {

  private static ControllerInterface controllerInterface;

  /**
   * Filled by the static binding that ServiceBinderImpl requests.
   */
  @Inject
  public static void setControllerInterface(ControllerInterface controllerInterface) {
    RobotModeSendToController.controllerInterface = controllerInterface;
  }

  public static void sendSetRealRobot() {
    controllerInterface.runScript("set real\n");
  }

  public static void sendSetSimulatedRobot() {
    controllerInterface.runScript("set sim\n");
  }
}
