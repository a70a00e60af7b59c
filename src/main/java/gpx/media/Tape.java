/*
 * Declares the transport operations a media control can invoke on a target.
 */
package gpx.media;

/**
 * Tape control functions.
 */
public interface Tape {

  public void stop();

  public void play();

  public void pause();

  public void record();

  public void fastForward();

  public void fastBackward();

  public void stepForward();

  public void stepBackward();
}
