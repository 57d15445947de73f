// Stand-in for PolyScope's OnOffSwitch: a toggle button, drawn by the UI that the host sets for its id.
package com.ur.swing;

import javax.swing.JToggleButton;

public class OnOffSwitch extends JToggleButton {
}
