// Stand-in for PolyScope's Layer: decorates one of the host's components.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface Layer {

  JComponent decorate(JComponent component);
}
