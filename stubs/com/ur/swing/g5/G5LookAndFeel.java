// Stand-in for PolyScope's G5LookAndFeel: the header colours outside simulation mode.
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {

  public static final Color HEADER_BACKGROUND = new Color(60, 60, 60);
  public static final Color SELECTED_HEADER_BACKGROUND = new Color(110, 110, 110);

  private G5LookAndFeel() {
  }
}
