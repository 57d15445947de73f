/*
 * Changes the initialize-robot status label to the localized Simulation text while simulation mode
 * is active. decorate takes the label and subscribes to arm updates mapped through
 * MapSimulationMode. The label's vetoes client property, a collection shared with other writers,
 * decides who may set the text: this layer writes only when the collection is empty and then adds
 * itself. When simulation mode ends, the layer removes its entry so others can write again.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.polyscope.simulation.internal.TextResource;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.Layer;
import com.ur.swing.extensible.LayerExtension;
import com.ur.util.logging.Log;

import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JLabel;

@Extension("InitializeRobotLabel")
public class SimulatedRobotStatusLayer implements LayerExtension, Layer {

  private Recipe<Arm> armRecipe;
  private MapSimulationMode armToSimulationMode;
  private TextResource text;
  private JLabel containedLabel;

  /**
   * Constructs an instance of the SimulatedRobotStatusLayer class
   * @param armRecipe
   * @param simulationMode
   * @param text 
   */
  @Inject
  public SimulatedRobotStatusLayer(@Source(Arm.class) Recipe<Arm> armRecipe,
          MapSimulationMode simulationMode, TextResource text) {
    this.armRecipe = armRecipe;
    this.armToSimulationMode = simulationMode;
    this.text = text;
  }

  public Layer createLayer() {
    return this;
  }

  public JComponent decorate(JComponent jComponent) {
    // A component that is not a JLabel is logged and replaced by a detached label, so later
    // updates still have a label and a vetoes set.
    containedLabel = getLabel(jComponent);

    armRecipe
            .executeOnUIThread()
            .map(armToSimulationMode)
            .subscribe(new Consumer<Boolean>() {
              public void accept(Boolean isSimulationMode) {
                changeTextWhenInSimulationMode(isSimulationMode);
              }
            });

    return jComponent;
  }

  /**
   * For safely retrieving the label which this class decorates.
   *
   * @param jComponent Component which is to be decorated
   * @return The JLabel
   */
  private JLabel getLabel(JComponent jComponent) {
    JLabel label;
    if (jComponent instanceof JLabel) {
      label = (JLabel) jComponent;
    } else {
      label = returnDummyLabel();
    }
    return label;
  }

  private JLabel returnDummyLabel() {
    Log.error("Failed to find the JLabel for InitializeRobot.RobotStatus");
    JLabel result = new JLabel();
    // Gives the detached label an empty vetoes set, so the veto logic works on it as on the real
    // label.
    result.putClientProperty("vetoes", new HashSet<Object>());
    return result;
  }

  private void changeTextWhenInSimulationMode(Boolean isSimulationMode) {
    // The vetoes property is expected to be a collection on the label.
    Collection vetos = (Collection) containedLabel.getClientProperty("vetoes");
    if (!isSimulationMode) {
      // Leaving simulation mode only releases this layer's veto.
      vetos.remove(this);
    } else if (vetos.isEmpty()) {
      // Only take over the label text when no one else holds a veto on it
      vetos.add(this);
      containedLabel.setText(text.Simulation());
    }

  }

}
