// Stand-in for PolyScope, the host program: it runs the plug-in bundles in Felix, injects their
// parts with Guice and shows them in one window; the robot controller is a ControllerStandIn.
package com.ur.polyscope;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Provides;
import com.google.inject.util.Types;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.lang.resources.LocaleProvider;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.controllerinterface.ControllerStandIn;
import com.ur.swing.extensible.ApplicationStateVisualization;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.LayerExtension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.extensible.ViewLayout;
import com.ur.util.event.EventManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

public class PolyScopeStandIn {

  /** The host's packages that the bundles import from the system bundle */
  static final String HOST_PACKAGES = "com.ur.injection,com.ur.lang.persist,com.ur.lang.react,"
          + "com.ur.lang.resources,com.ur.monitor,com.ur.monitor.model,com.ur.polyscope.controllerinterface,"
          + "com.ur.swing,com.ur.swing.extensible,com.ur.swing.g5,com.ur.swing.i18n,com.ur.util,"
          + "com.ur.util.event,com.ur.util.logging,javax.inject";

  public final ViewLayout header = new ViewLayout();
  public final JPanel footer = new JPanel();
  public final JButton initializeRobot = new JButton("Initialize Robot");
  public final JLabel robotStatus = new JLabel("Power off");
  public final Injector injector;

  /** Binds the host's services and each binder's parts, then builds the window's parts */
  public PolyScopeStandIn(final EventManager eventManager, final ControllerStandIn controller,
          final List<ServicesBinder> binders) {
    UIManager.put("Footer.foreground", Color.WHITE);
    UIManager.put("Footer.background", Color.DARK_GRAY);
    UIManager.put("OnOffSwitchUIGray", "javax.swing.plaf.metal.MetalToggleButtonUI");
    injector = Guice.createInjector(new AbstractModule() {
      @Override
      protected void configure() {
        bind(ControllerInterface.class).toInstance(controller);
        bind(EventManager.class).toInstance(eventManager);
        bind(LocaleProvider.class).toInstance(new LocaleProvider() {
          public Locale getLocale() {
            return Locale.getDefault();
          }
        });
        for (ServicesBinder servicesBinder : binders) {
          servicesBinder.bind(new Binder(binder()));
        }
      }

      @Provides
      @Source(Arm.class)
      Recipe<Arm> armRecipe() {
        return controller.armRecipe();
      }

      @Provides
      @Source(RobotMode.class)
      Recipe<RobotMode> robotModeRecipe() {
        return controller.robotModeRecipe();
      }
    });
    for (ServicesBinder servicesBinder : binders) {
      servicesBinder.load(new Builder());
    }
    for (ApplicationStateVisualization visualization : extensions(ApplicationStateVisualization.class)) {
      visualization.setHeader(header);
    }
    footer.setBackground(UIManager.getColor("Footer.background"));
    for (MenuExtension menu : extensions(MenuExtension.class)) {
      footer.add(menu.create().getComponent());
    }
    robotStatus.putClientProperty("vetoes", new HashSet<Object>());
    decorate("InitializeRobot", initializeRobot);
    decorate("InitializeRobotLabel", robotStatus);
  }

  @SuppressWarnings("unchecked")
  private <T> Set<T> extensions(Class<T> extensionPoint) {
    return (Set<T>) injector.getInstance(Key.get(Types.setOf(extensionPoint)));
  }

  private void decorate(String name, JComponent component) {
    for (LayerExtension extension : extensions(LayerExtension.class)) {
      if (extension.getClass().getAnnotation(Extension.class).value().equals(name)) {
        extension.createLayer().decorate(component);
      }
    }
  }

  /** Starts Felix, its cache under target/, and in it each bundle jar given */
  public static Framework startFramework(String... bundleJars) throws Exception {
    Map<String, String> configuration = new HashMap<String, String>();
    configuration.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
    configuration.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
    configuration.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, HOST_PACKAGES);
    Framework framework = new FrameworkFactory().newFramework(configuration);
    framework.start();
    for (String bundleJar : bundleJars) {
      framework.getBundleContext().installBundle(new File(bundleJar).toURI().toString()).start();
    }
    return framework;
  }

  /** Every ServicesBinder that the bundles registered */
  public static List<ServicesBinder> servicesBinders(BundleContext context) throws Exception {
    List<ServicesBinder> binders = new ArrayList<ServicesBinder>();
    for (ServiceReference<ServicesBinder> reference : context.getServiceReferences(ServicesBinder.class, null)) {
      binders.add(context.getService(reference));
    }
    return binders;
  }

  /**
   * Runs the bundle jars given and opens the window. Lines on standard input drive the controller:
   * connect, disconnect, run, pause, stop; any other line is run as a script.
   */
  public static void main(String[] bundleJars) throws Exception {
    final Framework framework = startFramework(bundleJars);
    EventManager eventManager = new EventManager();
    ControllerStandIn controller = new ControllerStandIn(eventManager);
    PolyScopeStandIn polyScope = new PolyScopeStandIn(eventManager, controller,
            servicesBinders(framework.getBundleContext()));

    JPanel robot = new JPanel();
    robot.add(polyScope.initializeRobot);
    robot.add(polyScope.robotStatus);
    JLabel title = new JLabel("PolyScope");
    title.setForeground(Color.WHITE);
    polyScope.header.add(title);
    JFrame frame = new JFrame("PolyScope");
    frame.add(polyScope.header, BorderLayout.NORTH);
    frame.add(robot, BorderLayout.CENTER);
    frame.add(polyScope.footer, BorderLayout.SOUTH);
    frame.setSize(640, 240);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent event) {
        try {
          framework.stop();
          framework.waitForStop(10000);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        System.exit(0);
      }
    });
    frame.setVisible(true);

    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line = input.readLine(); line != null; line = input.readLine()) {
      if (line.equals("connect") || line.equals("disconnect")) {
        controller.setConnected(line.equals("connect"));
      } else if (line.equals("run") || line.equals("pause") || line.equals("stop")) {
        controller.setProgram(line.equals("run"), line.equals("pause"));
      } else {
        controller.runScript(line + "\n");
      }
    }
  }
}
