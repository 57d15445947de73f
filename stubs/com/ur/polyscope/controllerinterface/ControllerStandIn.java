// Stand-in for the robot controller: no robot, only the arm's and the program's state. The arm
// starts real, the program stopped, the controller connected; the state is published every 100 ms.
package com.ur.polyscope.controllerinterface;

import com.ur.lang.react.Recipe;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.RobotMode;
import com.ur.util.event.EventManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class ControllerStandIn implements ControllerInterface {

  private final EventManager eventManager;
  private final BehaviorSubject<Arm> arm = BehaviorSubject.createDefault(new Arm(true));
  private final BehaviorSubject<RobotMode> robotMode = BehaviorSubject.createDefault(new RobotMode(false, false));
  private final List<String> scripts = new CopyOnWriteArrayList<String>();
  private volatile boolean realRobot = true;
  private volatile boolean programRunning;
  private volatile boolean programPaused;
  private volatile boolean connected = true;

  public ControllerStandIn(EventManager eventManager) {
    this.eventManager = eventManager;
    Observable.interval(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
      public void accept(Long tick) {
        arm.onNext(new Arm(realRobot));
        robotMode.onNext(new RobotMode(programRunning, programPaused));
      }
    });
  }

  public Recipe<Arm> armRecipe() {
    return new Recipe<Arm>(arm);
  }

  public Recipe<RobotMode> robotModeRecipe() {
    return new Recipe<RobotMode>(robotMode);
  }

  /** "set sim" makes the arm simulated and "set real" real, from the next state on */
  public void runScript(String script) {
    scripts.add(script);
    if (script.trim().equals("set sim")) {
      realRobot = false;
    } else if (script.trim().equals("set real")) {
      realRobot = true;
    }
  }

  /** The scripts run so far */
  public List<String> getScripts() {
    return scripts;
  }

  public boolean isConnected() {
    return connected;
  }

  public void setConnected(boolean connected) {
    this.connected = connected;
    for (ControllerSocketListener listener : eventManager.getListeners(ControllerSocketListener.class)) {
      listener.socketEvent(connected);
    }
  }

  public void setProgram(boolean running, boolean paused) {
    programRunning = running;
    programPaused = paused;
  }
}
