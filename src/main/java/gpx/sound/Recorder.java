/*
 * Entry point that shows a RecorderUI through Utilities.frame.
 */
package gpx.sound;

import gpf.awt.Utilities;

import gpx.sound.awt.RecorderUI;

public class Recorder {
  public static void main(String[] args) {
    Utilities.frame(new RecorderUI(),16,16,320,64);
  }
}
