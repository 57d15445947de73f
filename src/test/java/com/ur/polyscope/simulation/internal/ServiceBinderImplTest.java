package com.ur.polyscope.simulation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.PolyScopeStandIn;
import com.ur.polyscope.controllerinterface.ControllerStandIn;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.polyscope.simulation.internal.presentation.HeaderFooterSimulationModeVisualization;
import com.ur.polyscope.simulation.internal.presentation.UserRequested;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.event.EventManager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** The plug-in's parts, in the host that PolyScopeStandIn builds from the bundle's ServicesBinder */
public class ServiceBinderImplTest {

  /**
   * The newline is kept because getScripts records each script exactly as sent, while
   * ControllerStandIn trims it before matching.
   */
  private static final String SET_SIM = "set sim\n";
  private static final String SET_REAL = "set real\n";

  private final EventManager eventManager = new EventManager();
  private final ControllerStandIn controller = new ControllerStandIn(eventManager);
  private PolyScopeStandIn polyScope;
  private OnOffSwitch simulationSwitch;
  private RobotDeviceService deviceService;

  @Before
  public void startHost() throws Exception {
    polyScope = new PolyScopeStandIn(eventManager, controller,
            Collections.<ServicesBinder>singletonList(new ServiceBinderImpl()));
    simulationSwitch = switchIn(polyScope.footer);
    deviceService = polyScope.injector.getInstance(RobotDeviceService.class);
    // the streams' first states reach the view before a test acts
    SwingUtilities.invokeAndWait(new Runnable() {
      // The empty body only makes invokeAndWait return after every event already queued on Swing's
      // event thread.
      public void run() {
      }
    });
  }

  static OnOffSwitch switchIn(JComponent footer) {
    // The footer's first child is the first menu contribution and its first child the switch; with
    // one binder this is the simulation switch, and any other layout throws ClassCastException.
    return (OnOffSwitch) ((JComponent) footer.getComponent(0)).getComponent(0);
  }

  /** Polls the getter of the target until it returns the expected value, for at most 5 s */
  static void await(Object expected, Object target, String getter) throws Exception {
    // getMethod finds only public, parameterless getters, so the names passed must be of that
    // kind.
    Method method = target.getClass().getMethod(getter);
    long end = System.currentTimeMillis() + 5000;
    // expected must not be null; a boolean such as true is boxed and compared with the getter's
    // boxed result, retrying every 20 ms until it matches or 5000 ms pass.
    while (!expected.equals(method.invoke(target)) && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    // The last read happens after the deadline, and a mismatch fails with the getter's name as
    // message.
    assertEquals(getter, expected, method.invoke(target));
  }

  private void click() throws Exception {
    // invokeAndWait returns only after the click's listeners have run on the event thread, so the
    // next line sees its effect.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        simulationSwitch.doClick();
      }
    });
  }

  @Test
  public void switchSendsScriptsOnlyWhenTheArmIsInTheOtherMode() throws Exception {
    click();
    await(true, deviceService, "isSimulated");
    click();
    await(true, deviceService, "isReal");
    assertEquals(Arrays.asList(SET_SIM, SET_REAL), controller.getScripts());

    // The arm is real here and is then made simulated by a script run on the controller directly,
    // so by the final expectation neither this call nor the click below adds a script.
    polyScope.injector.getInstance(RobotDeviceServiceImpl.class).sendSetRealRobot();
    controller.runScript(SET_SIM);
    await(true, deviceService, "isSimulated");
    click();
    assertEquals(Arrays.asList(SET_SIM, SET_REAL, SET_SIM), controller.getScripts());
  }

  @Test
  public void switchFollowsTheControllerConnection() {
    // No await: the switch must change right after setConnected, which tells the socket listeners
    // on the calling thread.
    controller.setConnected(false);
    assertFalse(simulationSwitch.isEnabled());
    controller.setConnected(true);
    assertTrue(simulationSwitch.isEnabled());
  }

  @Test
  public void switchLockedWhileAProgramRunsOrIsPaused() throws Exception {
    controller.setProgram(true, false);
    await(false, simulationSwitch, "isEnabled");
    controller.setProgram(false, false);
    await(true, simulationSwitch, "isEnabled");
    controller.setProgram(false, true);
    await(false, simulationSwitch, "isEnabled");
  }

  @Test
  public void switchTurnsOffWhenTheControllerMakesTheArmReal() throws Exception {
    click();
    await(true, deviceService, "isSimulated");
    controller.runScript(SET_REAL);
    // A set real that the controller runs on its own turns the switch off and clears the recorded
    // user request.
    await(false, simulationSwitch, "isSelected");
    assertFalse(polyScope.injector.getInstance(UserRequested.class).userRequestedSimulation());
  }

  @Test
  public void headerColouredOnlyInSimulationMode() throws Exception {
    click();
    await(HeaderFooterSimulationModeVisualization.SIMULATION_BACKGROUND, polyScope.header, "getBackground");
    // Losing the connection restores the normal header while the arm stays simulated, and
    // reconnecting colours it again.
    controller.setConnected(false);
    await(G5LookAndFeel.HEADER_BACKGROUND, polyScope.header, "getBackground");
    controller.setConnected(true);
    await(HeaderFooterSimulationModeVisualization.SIMULATION_BACKGROUND, polyScope.header, "getBackground");
    click();
    await(G5LookAndFeel.HEADER_BACKGROUND, polyScope.header, "getBackground");
  }

  @Test
  public void initializeRobotEnabledOnlyWhileTheArmIsReal() throws Exception {
    click();
    await(false, polyScope.initializeRobot, "isEnabled");
    controller.runScript(SET_REAL);
    await(true, polyScope.initializeRobot, "isEnabled");
  }

  @Test
  @SuppressWarnings("unchecked")
  public void statusLabelReadsSimulationUnlessAnotherHolderVetoes() throws Exception {
    Set<Object> vetoes = (Set<Object>) polyScope.robotStatus.getClientProperty("vetoes");
    String otherHolder = "other holder";
    vetoes.add(otherHolder);
    click();
    await(HeaderFooterSimulationModeVisualization.SIMULATION_BACKGROUND, polyScope.header, "getBackground");
    // Two 100 ms ticks pass, so the label would have changed by now if the veto were ignored.
    Thread.sleep(200);
    assertEquals("Power off", polyScope.robotStatus.getText());

    vetoes.remove(otherHolder);
    await("Simulation", polyScope.robotStatus, "getText");
    click();
    // Back in real mode the set must empty, so the bundle leaves no entry behind.
    await(true, vetoes, "isEmpty");
  }

  @Test
  public void deviceServiceLocksTheSwitchAndVetoesTheSimulatedArm() throws Exception {
    // Locks and vetoes are keyed by class; the switch is enabled only while it has neither, so
    // removing the lock alone leaves it disabled.
    assertTrue(deviceService.isReal());
    deviceService.addViewLock(String.class);
    assertFalse(simulationSwitch.isEnabled());
    deviceService.addSimulatedDeviceVeto(Integer.class);
    deviceService.removeViewLock(String.class);
    assertFalse(simulationSwitch.isEnabled());
    deviceService.removeSimulatedDeviceVeto(Integer.class);
    assertTrue(simulationSwitch.isEnabled());

    click();
    await(true, deviceService, "isSimulated");
    // A veto while simulated must send set real at once, without waiting, and turn the switch off
    // and disable it; only the arm's state waits for the next tick.
    deviceService.addSimulatedDeviceVeto(Integer.class);
    assertEquals(Arrays.asList(SET_SIM, SET_REAL), controller.getScripts());
    assertFalse(simulationSwitch.isSelected());
    assertFalse(simulationSwitch.isEnabled());
    await(true, deviceService, "isReal");
  }
}
