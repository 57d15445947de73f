package com.ur.polyscope.simulation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.PolyScopeStandIn;
import com.ur.polyscope.controllerinterface.ControllerStandIn;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.event.EventManager;

import java.util.List;

import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

/** Felix starts the bundle, the host builds its parts, stopping it unregisters its binder */
public class ActivatorTest {

  @Test
  public void bundleRegistersItsServicesBinderWhileStarted() throws Exception {
    // The jar is read from target/, so this test can only run once the bundle has been packaged.
    Framework framework = PolyScopeStandIn.startFramework("target/polyscope-simulation-impl.jar");
    try {
      BundleContext context = framework.getBundleContext();
      List<ServicesBinder> binders = PolyScopeStandIn.servicesBinders(context);
      assertEquals(1, binders.size());
      EventManager eventManager = new EventManager();
      PolyScopeStandIn polyScope = new PolyScopeStandIn(eventManager, new ControllerStandIn(eventManager), binders);
      // The cast inside switchIn only succeeds if the bundle's menu contribution reached the
      // footer, and the arm starts real, so the header must reach the normal background.
      ServiceBinderImplTest.switchIn(polyScope.footer);
      ServiceBinderImplTest.await(G5LookAndFeel.HEADER_BACKGROUND, polyScope.header, "getBackground");

      // Bundle 0 is the framework's system bundle, so entry 1 is the plug-in jar that
      // startFramework installed.
      context.getBundles()[1].stop();
      assertTrue(PolyScopeStandIn.servicesBinders(context).isEmpty());
    } finally {
      // Stopping in finally keeps a failed assertion from leaving Felix and its cache running for
      // later tests.
      framework.stop();
      framework.waitForStop(10000);
    }
  }
}
