/*
 * Registers a new ServiceBinderImpl as the ServicesBinder service when the bundle starts, and
 * withdraws it when the bundle stops.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator {

  private ServiceRegistration registration;

  @Override
  public void start(BundleContext context) {
    registration = context.registerService(ServicesBinder.class, new ServiceBinderImpl(), null);
  }

  @Override
  public void stop(BundleContext context) {
    // stop depends on start having run first, because registration is only assigned there.
    registration.unregister();
  }

}
