/*
 * Declares the bundle's injection wiring. It binds the text resource, device service and
 * simulation view to their implementations, and it adds the header coloring, footer switch and
 * both initialize-robot layers to their UI extension points. It also requests static injection for
 * the controller command sender.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.polyscope.simulation.internal.impl.TextResourceImpl;
import com.ur.polyscope.simulation.internal.presentation.HeaderFooterSimulationModeVisualization;
import com.ur.polyscope.simulation.internal.presentation.InitializeRobotIndicatorLayer;
import com.ur.polyscope.simulation.internal.presentation.SimulatedRobotStatusLayer;
import com.ur.polyscope.simulation.internal.presentation.SimulationViewImpl;
import com.ur.swing.extensible.ApplicationStateVisualization;
import com.ur.swing.extensible.LayerExtension;
import com.ur.swing.extensible.MenuExtension;

/**
 * A {@link ServicesBinder} implementation
 */
public class ServiceBinderImpl implements ServicesBinder {

  public void bind(Binder binder) {
    // Needed so RobotModeSendToController's static setter receives a ControllerInterface before
    // any command is sent.
    binder.requestStaticBinding(RobotModeSendToController.class);

    binder.bindClass(TextResource.class, TextResourceImpl.class);
    binder.bindToExtensionPoint(ApplicationStateVisualization.class, HeaderFooterSimulationModeVisualization.class);

    binder.bindClass(RobotDeviceService.class, RobotDeviceServiceImpl.class);
    binder.bindClass(SimulationView.class, SimulationViewImpl.class);
    // The same class serves as the SimulationView and as a footer menu extension.
    binder.bindToExtensionPoint(MenuExtension.class, SimulationViewImpl.class);

    binder.bindToExtensionPoint(LayerExtension.class, InitializeRobotIndicatorLayer.class);

    binder.bindToExtensionPoint(LayerExtension.class, SimulatedRobotStatusLayer.class);
  }

  /**
   * Nothing is built here, so all wiring happens in bind.
   */
  public void load(Builder builder) {
  }

}
