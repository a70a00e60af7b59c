/*
 * Supplies drawn icons and buttons for each MediaControl, all scaled from one shared static size.
 * getIcon maps a control to its factory method, and each factory builds a new icon from size at
 * call time, so changing size affects only icons created afterward.
 */
package gpx.media.awt;

import gpf.awt.icon.PauseIcon;
import gpf.awt.icon.PolygonIcon;
import gpf.awt.icon.RoundIcon;
import gpf.awt.icon.SquareIcon;

import gpx.media.MediaControl;

import javax.swing.Icon;
import javax.swing.JButton;

public class DefaultMediaWidgets {

  protected static int size = 16;

  public static int getSize() {
    return size;
  }

  public static void setSize(int size) {
    DefaultMediaWidgets.size = size;
  }

  /**
   * A null control throws NullPointerException at the switch; the default branch is reached only
   * by a constant not listed here.
   */
  public static Icon getIcon(MediaControl mc) {
    switch (mc) {
      case FAST_BACKWARD:
        return fastBackward();
      case FAST_FORWARD:
        return fastForward();
      case PAUSE:
        return pause();
      case PLAY:
        return play();
      case RECORD:
        return record();
      case STEP_BACKWARD:
        return stepBackward();
      case STEP_FORWARD:
        return stepForward();
      case STOP:
        return stop();
      default:
        throw new UnsupportedOperationException("no icon provided for the specified control");
    }
  }

  public static JButton createButton(MediaControl mc) {
    return new JButton(getIcon(mc));
  }

  public static Icon pause() {
    return new PauseIcon(size);
  }

  public static Icon play() {
    // The arrays give matching point coordinates as fractions of size; read as x and y, these
    // three points form a right-pointing triangle.
    return new PolygonIcon(size, new float[]{.33f, .66f, .33f}, new float[]{.33f, .5f, .66f});
  }

  public static Icon fastForward() {
    return new PolygonIcon(
            size,
            new float[]{.33f, .5f, .5f, .66f, .5f, .5f, .33f},
            new float[]{.33f, .4f, .33f, .5f, .66f, .6f, .66f});
  }

  public static Icon fastBackward() {
    return new PolygonIcon(
            size,
            new float[]{.33f, .5f, .5f, .66f, .66f, .5f, .5f},
            new float[]{.5f, .33f, .4f, .33f, .66f, .6f, .66f});
  }

  public static Icon record() {
    // The arguments are two thirds and one sixth of size, truncated by the int cast: size 16 gives
    // 10 and 2.
    return new RoundIcon((int) (size * 2f / 3f), (int) (size * 1f / 6f));
  }

  public static Icon stepForward() {
    return new PolygonIcon(size,
            new float[]{.33f, .6f, .6f, .66f, .66f, .6f, .6f, .33f},
            new float[]{.33f, .45f, .33f, .33f, .66f, .66f, .55f, .66f});
  }

  public static Icon stepBackward() {
    return new PolygonIcon(size,
            new float[]{.33f, .4f, .4f, .66f, .66f, .4f, .4f, .33f},
            new float[]{.33f, .33f, .45f, .33f, .66f, .55f, .66f, .66f});
  }

  public static Icon stop() {
    // Uses the same proportions as record.
    return new SquareIcon((int) (size * 2f / 3f), (int) (size * 1f / 6f));
  }
}
