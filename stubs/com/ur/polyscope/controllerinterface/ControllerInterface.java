// Stand-in for PolyScope's ControllerInterface: the connection to the robot controller.
package com.ur.polyscope.controllerinterface;

public interface ControllerInterface {

  void runScript(String script);

  boolean isConnected();
}
