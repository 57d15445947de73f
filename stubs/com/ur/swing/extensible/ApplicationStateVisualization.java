// Stand-in for PolyScope's ApplicationStateVisualization: shows the application's state on the header.
package com.ur.swing.extensible;

public interface ApplicationStateVisualization {

  void setHeader(ViewLayout headerMenu);
}
