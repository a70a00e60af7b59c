/*
 * Implements every Tape operation as a no-op, so subclasses override only the operations they
 * need.
 */
package gpx.media;

/**
 * empty tape "adapter"
 */
public class TapeAdapter implements Tape {

  public void stop() {
  }

  public void play() {
  }

  public void pause() {
  }

  public void record() {
  }

  public void fastForward() {
  }

  public void fastBackward() {
  }

  public void stepForward() {
  }

  public void stepBackward() {
  }
}
