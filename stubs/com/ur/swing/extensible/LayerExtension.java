// Stand-in for PolyScope's LayerExtension: creates the Layer for the component its @Extension names.
package com.ur.swing.extensible;

public interface LayerExtension {

  Layer createLayer();
}
