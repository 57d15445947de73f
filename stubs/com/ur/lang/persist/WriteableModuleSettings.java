// Stand-in for PolyScope's WriteableModuleSettings: a module's properties file in PolyScope's
// settings folder, which the system property polyscope.settings names (the working folder if unset).
package com.ur.lang.persist;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WriteableModuleSettings {

  public static final String SETTINGS_FOLDER = "polyscope.settings";

  private final String fileName;

  public WriteableModuleSettings(String fileName) {
    this.fileName = fileName;
  }

  /** Reads the file anew, so that each call sees its current settings */
  public ModuleProperties properties() {
    Properties properties = new Properties();
    File file = new File(System.getProperty(SETTINGS_FOLDER, "."), fileName);
    if (file.isFile()) {
      try {
        InputStream stream = new FileInputStream(file);
        try {
          properties.load(stream);
        } finally {
          stream.close();
        }
      } catch (IOException ex) {
        throw new IllegalStateException("Cannot read " + file, ex);
      }
    }
    return new ModuleProperties(properties);
  }

  public static class ModuleProperties {

    private final Properties properties;

    ModuleProperties(Properties properties) {
      this.properties = properties;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
      return Boolean.parseBoolean(properties.getProperty(key, String.valueOf(defaultValue)));
    }
  }
}
