/*
 * Maps an arm update to whether simulation mode is in effect, combining the arm's state with the
 * controller connection and the user's switch request.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.lang.react.Function;
import com.ur.monitor.model.Arm;
import com.ur.polyscope.controllerinterface.ControllerInterface;

import javax.inject.Inject;

public class MapSimulationMode implements Function<Arm, Boolean> {

  private ControllerInterface controllerInterface;
  private UserRequested userRequested;

  /**
   * Constructs an instance of the MapSimulationMode class
   * @param controllerInterface
   * @param userRequested 
   */
  @Inject
  public MapSimulationMode(ControllerInterface controllerInterface, UserRequested userRequested) {
    this.controllerInterface = controllerInterface;
    this.userRequested = userRequested;
  }

  public Boolean call(Arm robot) {
    // All three must hold. For example, a simulated arm on a connected controller without a user
    // request maps to false.
    return !robot.isRealRobot()
            && controllerInterface.isConnected()
            && userRequested.userRequestedSimulation();
  }

}
