/*
 * Layer for the initialize-robot control that enables the decorated component only while the arm
 * reports a real robot. decorate subscribes to the arm stream, drops repeated values and toggles
 * the component's enabled flag on each change. The same instance serves as the extension and the
 * layer it creates.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.Layer;
import com.ur.swing.extensible.LayerExtension;

import javax.inject.Inject;
import javax.swing.JComponent;

@Extension("InitializeRobot")
public class InitializeRobotIndicatorLayer implements Layer, LayerExtension {

  private Recipe<Arm> armRecipe;

  /**
   * Constructs an instance of the InitializeRobotIndicatorLayer class
   * @param armRecipe 
   */
  @Inject
  public InitializeRobotIndicatorLayer(@Source(Arm.class) Recipe<Arm> armRecipe) {
    this.armRecipe = armRecipe;
  }

  public JComponent decorate(final JComponent jComponent) {
    // Enable the component only while the arm is a real robot
    armRecipe
            .executeOnIOThread()
            .map(new Function<Arm, Boolean>() {
              public Boolean call(Arm argument) {
                // Only the real-robot flag matters here, so distinctUntilChanged passes one value
                // per switch between real and simulated.
                return argument.isRealRobot();
              }
            })
            .distinctUntilChanged()
            .forEach(new Consumer<Boolean>() {
              public void accept(Boolean isRealRobot) {
                jComponent.setEnabled(isRealRobot);
                // Invalidates the component after each change so its layout is redone.
                jComponent.invalidate();
              }
            });

    return jComponent;
  }

  public Layer createLayer() {
    // Returns itself, so one instance holds the arm subscription and decorates the component.
    return this;
  }
}
