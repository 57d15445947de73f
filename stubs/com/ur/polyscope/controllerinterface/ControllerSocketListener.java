// Stand-in for PolyScope's ControllerSocketListener: told when the controller connects or disconnects.
package com.ur.polyscope.controllerinterface;

public interface ControllerSocketListener {

  void socketEvent(boolean isConnected);
}
