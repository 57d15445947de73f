// Stand-in for PolyScope's MenuExtension: contributes a component to a menu bar such as the footer.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface MenuExtension {

  MenuContribution create();

  class MenuContribution {

    public enum Restrictions {
      NO_RESTRICTION
    }

    private final JComponent component;

    protected MenuContribution(JComponent component) {
      this.component = component;
    }

    /** The stand-in's menus keep the order in which contributions come */
    public static MenuContribution locateLast(MenuContribution contribution) {
      return contribution;
    }

    public JComponent getComponent() {
      return component;
    }
  }

  class ComponentMenuContribution extends MenuContribution {

    public ComponentMenuContribution(JComponent component, String position, Restrictions restrictions) {
      super(component);
    }
  }
}
