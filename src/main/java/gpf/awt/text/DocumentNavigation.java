/*
 * Supplies, for each navigation key, the neighbouring component to move to; SeamlessKeyNavigator
 * treats null as staying put.
 */
package gpf.awt.text;

import java.awt.Component;

public interface DocumentNavigation {
  Component up();
  Component down();
  Component left();
  Component right();
  Component home();
  Component end();
  Component next();
  Component previous();
  Component pageUp();
  Component pageDown();
}
