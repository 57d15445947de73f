/*
 * Tracks why the simulation view must stay disabled and keeps that view in step with the robot's
 * state. Two reason sets drive enabling: view locks, such as a running or paused program, and
 * simulated-device vetoes, which also force the controller onto the real robot. The view stays
 * disabled while either set holds an entry. setView attaches the view and subscribes it to the
 * robot-mode and arm streams. Until setView is called, a do-nothing view absorbs the calls. isReal
 * reads the latest arm, and the send methods use it to skip commands that would not change
 * anything.
 */
package com.ur.polyscope.simulation.internal;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.simulation.RobotDeviceService;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RobotDeviceServiceImpl implements RobotDeviceService {

  /**
   * Reasons are keyed by class, so adding the same reason twice stores it once and one remove
   * clears it.
   */
  private final Set<Class<?>> simulatedDeviceVetos;
  private final Set<Class<?>> viewLocks;
  private final Provider<Arm> armProvider;
  private final Recipe<Arm> armStream;
  private final Recipe<RobotMode> robotModeStream;
  private SimulationView view;

  @Inject
  public RobotDeviceServiceImpl(@Source(Arm.class) Recipe<Arm> armStream,
          @Source(RobotMode.class) Recipe<RobotMode> robotModeStream) {
    simulatedDeviceVetos = new HashSet<Class<?>>();
    viewLocks = new HashSet<Class<?>>();
    // Starts with a do-nothing view so lock and veto calls made before setView need no null
    // checks.
    view = new NullView();
    // isReal reads the current arm through this provider instead of subscribing.
    armProvider = armStream.lastProvider();
    this.armStream = armStream;
    this.robotModeStream = robotModeStream;
  }

  public void setView(final SimulationView view) {
    this.view = view;

    // Lock the view while a program is running or paused
    robotModeStream
            .map(new Function<RobotMode, Boolean>() {
              public Boolean call(RobotMode argument) {
                // A program counts as stopped only when it is neither running nor paused, so a
                // paused program still locks the view.
                return !argument.isProgramRunning() && !argument.isProgramPaused();
              }
            })
            .distinctUntilChanged()
            .executeOnUIThread()
            .subscribe(new Consumer<Boolean>() {
              public void accept(Boolean stopped) {
                // Only the RobotMode reason is added or removed here, so locks held for other
                // reasons are untouched.
                if (stopped) {
                  removeViewLock(RobotMode.class);
                } else {
                  addViewLock(RobotMode.class);
                }
              }
            });

    // Keep the view in sync with whether the robot is real or simulated
    armStream
            .map(new Function<Arm, Boolean>() {
              public Boolean call(Arm argument) {
                return argument.isRealRobot();
              }
            })
            .distinctUntilChanged()
            .executeOnUIThread()
            .subscribe(new Consumer<Boolean>() {
              public void accept(Boolean isReal) {
                // The view field is read on each event, so this always updates whatever view was
                // last set.
                view.robotDeviceStateUpdate(isReal);
              }
            });

  }

  @Override
  public void addViewLock(Class<?> reason) {
    viewLocks.add(reason);
    // Disables the view at once, whatever other reasons are already held.
    view.enable(false);
  }

  @Override
  public void removeViewLock(Class<?> reason) {
    viewLocks.remove(reason);
    // Re-enables only when no lock and no veto remain. For example, with locks {RobotMode} and
    // vetoes {X}, removing RobotMode leaves the view disabled.
    if (viewLocks.isEmpty() && simulatedDeviceVetos.isEmpty()) {
      view.enable(true);
    }
  }

  @Override
  public boolean isSimulated() {
    return !isReal();
  }

  @Override
  public boolean isReal() {
    return armProvider.get().isRealRobot();
  }

  @Override
  public void addSimulatedDeviceVeto(Class<?> reason) {
    simulatedDeviceVetos.add(reason);
    // A veto forces the controller onto the real robot, shows the view as real and disables it
    // until every veto and lock is removed.
    sendSetRealRobot();
    view.robotDeviceStateUpdate(true);
    view.enable(false);
  }

  @Override
  public void removeSimulatedDeviceVeto(Class<?> reason) {
    simulatedDeviceVetos.remove(reason);
    if (simulatedDeviceVetos.isEmpty() && viewLocks.isEmpty()) {
      view.enable(true);
    }
  }

  public void sendSetSimulatedRobot() {
    // Sends only when the state would change, so an already simulated robot gets no repeated
    // command.
    if (isReal()) {
      RobotModeSendToController.sendSetSimulatedRobot();
    }
  }

  public void sendSetRealRobot() {
    if (!isReal()) {
      RobotModeSendToController.sendSetRealRobot();
    }
  }

  private static class NullView implements SimulationView {

    public void robotDeviceStateUpdate(boolean isReal) {
    }

    public void enable(boolean enable) {
    }

  }

}
