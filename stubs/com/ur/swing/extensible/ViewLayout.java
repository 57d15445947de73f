// Stand-in for PolyScope's ViewLayout: the header panel, with a colour for its selected item.
package com.ur.swing.extensible;

import java.awt.Color;

import javax.swing.JPanel;

public class ViewLayout extends JPanel {

  private Color selectedColor;

  public void setSelectedColor(Color selectedColor) {
    this.selectedColor = selectedColor;
  }
}
