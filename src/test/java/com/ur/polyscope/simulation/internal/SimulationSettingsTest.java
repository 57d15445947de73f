/*
 * Checks that simulation in G5 is off without a settings file, follows simulation.g5 in the
 * simulation.properties file, and is switched on by the system property even when the file says
 * false.
 */
package com.ur.polyscope.simulation.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.lang.persist.WriteableModuleSettings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimulationSettingsTest {

  @Rule
  public TemporaryFolder settingsFolder = new TemporaryFolder();

  @After
  public void clearProperties() {
    // Both properties are JVM-wide, so leaving them set would change the result of any later test.
    System.clearProperty(WriteableModuleSettings.SETTINGS_FOLDER);
    System.clearProperty(SimulationSettings.E_SERIES_SIMULATION_TOGGLE);
  }

  private void writeSettings(String line) throws IOException {
    FileWriter writer = new FileWriter(new File(settingsFolder.getRoot(), "simulation.properties"));
    writer.write(line);
    writer.close();
  }

  @Test
  public void enabledBySettingsFileOrSystemProperty() throws IOException {
    // The temporary folder is still empty here, so the stub's reader finds no file and the default
    // false applies.
    System.setProperty(WriteableModuleSettings.SETTINGS_FOLDER, settingsFolder.getRoot().getPath());
    assertFalse(SimulationSettings.enableSimulationInG5());
    // The stub reads the file anew on each call, so rewriting it changes the very next result.
    writeSettings("simulation.g5=true\n");
    assertTrue(SimulationSettings.enableSimulationInG5());
    writeSettings("simulation.g5=false\n");
    assertFalse(SimulationSettings.enableSimulationInG5());
    // With the file saying false, true here can only come from the system property.
    System.setProperty(SimulationSettings.E_SERIES_SIMULATION_TOGGLE, "true");
    assertTrue(SimulationSettings.enableSimulationInG5());
  }
}
