// Stand-in for PolyScope's Log: writes to java.util.logging.
package com.ur.util.logging;

import java.util.logging.Logger;

public final class Log {

  private static final Logger LOGGER = Logger.getLogger("polyscope");

  private Log() {
  }

  public static void error(String message) {
    LOGGER.severe(message);
  }
}
