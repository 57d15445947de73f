/*
 * Footer panel holding the simulation on/off switch, bound as both the SimulationView and a footer
 * menu extension. Flipping the switch asks the device service to move the controller to simulated
 * or real, and records the choice in UserRequested, which MapSimulationMode reads. The device
 * service calls back to clear the switch when the robot turns real and to enable or disable it
 * under locks and vetoes. The switch is also enabled or disabled as the controller socket connects
 * or disconnects.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.polyscope.controllerinterface.ControllerSocketListener;
import com.ur.polyscope.simulation.internal.RobotDeviceServiceImpl;
import com.ur.polyscope.simulation.internal.SimulationView;
import com.ur.polyscope.simulation.internal.TextResource;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Simulation Mode View
 */
@Extension("Footer")
@Singleton
public class SimulationViewImpl extends JPanel implements SimulationView, MenuExtension {

  private final RobotDeviceServiceImpl deviceService;
  private final TextResource textResource;
  private final UserRequested userRequested;
  /**
   * Field initializers run before the constructor body, so the switch exists before setView can
   * call back into this view.
   */
  private final OnOffSwitch simulationSwitch = new OnOffSwitch() {
    @Override
    public String getUIClassID() {
      return "OnOffSwitchUIGray";
    }
  };

  /**
   * Creates the simulation mode view
   *
   * @param deviceService the RobotDeviceService service to lock and unlock
   * devices
   * @param textResource Internationalized strings
   * @param eventManager Used to enable and disable this panel depending on the
   * connection state to the robot controller
   * @param userRequested
   */
  @Inject
  public SimulationViewImpl(RobotDeviceServiceImpl deviceService, TextResource textResource,
          EventManager eventManager, UserRequested userRequested) {
    this.deviceService = deviceService;
    this.textResource = textResource;
    this.userRequested = userRequested;
    initComponents();
    // This listener and enable() both set the switch's enabled flag, so the most recent call
    // decides it.
    eventManager.addStrongListener(ControllerSocketListener.class, new ControllerSocketListener() {
      public void socketEvent(boolean isConnected) {
        simulationSwitch.setEnabled(isConnected);
      }
    });

  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    // setup circular reference
    deviceService.setView(this);

    // Setup simulationSwitch properties
    simulationSwitch.setName(SIMULATION_SWITCH);
    // The label reuses the same Simulation text that the status layer shows.
    simulationSwitch.setText(textResource.Simulation());
    simulationSwitch.setForeground(UIManager.getColor("Footer.foreground"));
    simulationSwitch.setBackground(UIManager.getColor("Footer.background"));
    simulationSwitch.setHorizontalTextPosition(SwingConstants.LEFT);
    simulationSwitch.setFocusable(false);
    simulationSwitch.addActionListener(new SimulationSwitchListener());

    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setBorder(new EmptyBorder(0, 0, 0, 10));
    add(simulationSwitch);
  }

  public void robotDeviceStateUpdate(boolean isReal) {
    if (isReal) {
      // A robot that turns real clears both the switch and the stored user request. A turn to
      // simulated leaves them as the user set them.
      simulationSwitch.setSelected(false);
      userRequested.setUserRequested(false);
    }

  }

  public void enable(boolean enable) {
    // Because the panel extends JPanel, this also overrides Component.enable(boolean), so calls
    // reaching that method on this panel toggle only the switch.
    simulationSwitch.setEnabled(enable);
  }

  class SimulationSwitchListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent evt) {
      // isSelected already holds the new state when the action fires, so selecting sends the
      // simulated command and records the request, and deselecting does the reverse.
      if (simulationSwitch.isSelected()) {
        deviceService.sendSetSimulatedRobot();
        userRequested.setUserRequested(true);
      } else {
        deviceService.sendSetRealRobot();
        userRequested.setUserRequested(false);
      }
    }
  }

  public MenuContribution create() {
    // Places the panel last, on the right of the menu, with no restrictions.
    return MenuContribution.locateLast(new ComponentMenuContribution(this, "RIGHT", MenuContribution.Restrictions.NO_RESTRICTION));
  }
}
