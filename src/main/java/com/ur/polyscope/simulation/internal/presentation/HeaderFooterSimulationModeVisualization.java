/*
 * Colors the header bar while simulation mode is active and restores the standard look otherwise.
 * setHeader subscribes to the arm stream and maps each arm through MapSimulationMode on the IO
 * thread. It drops repeats, then applies the background and selected colors on the UI thread.
 * Simulation mode needs a simulated arm, a connected controller and a user request all at once.
 */
package com.ur.polyscope.simulation.internal.presentation;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.swing.extensible.ApplicationStateVisualization;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.ViewLayout;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.Color;

import javax.inject.Inject;

/**
 * Colors the application header when simulation mode is active
 */
@Extension("HeaderMenu")
public class HeaderFooterSimulationModeVisualization implements ApplicationStateVisualization {

    public static final Color SIMULATION_BACKGROUND = new Color(24, 90, 155);
    public static final Color SIMULATION_SELECTED = new Color(86, 160, 211);
    private Recipe<Arm> armRecipe;
    private MapSimulationMode armToSimulationMode;

    /**
     * Constructs an instance of the HeaderFooterSimulationModeVisualization class
     * @param armRecipe
     * @param simulationMode
     */
    @Inject
    public HeaderFooterSimulationModeVisualization(@Source(Arm.class) Recipe<Arm> armRecipe, MapSimulationMode simulationMode) {
        this.armRecipe = armRecipe;
        this.armToSimulationMode = simulationMode;
    }

    public void setHeader(final ViewLayout headerMenu) {

        // The mapping runs on the IO thread because MapSimulationMode queries the controller
        // connection. Repeats are dropped so colors are set only when the mode flips. The Swing
        // color calls are then moved to the UI thread.
        armRecipe
                .executeOnIOThread()
                .map(armToSimulationMode)
                .distinctUntilChanged()
                .executeOnUIThread()
                .forEach(new Consumer<Boolean>() {
                    public void accept(Boolean isSimulationMode) {
                        headerMenu.setBackground(isSimulationMode ? SIMULATION_BACKGROUND : G5LookAndFeel.HEADER_BACKGROUND);
                        headerMenu.setSelectedColor(isSimulationMode ? SIMULATION_SELECTED : G5LookAndFeel.SELECTED_HEADER_BACKGROUND);
                    }
                });
    }
}
