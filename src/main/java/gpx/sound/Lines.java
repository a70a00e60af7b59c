/*
 * Builds three static arrays of audio lines while the class loads. It walks every mixer the
 * AudioSystem reports and asks it for a line for each of its source and target line descriptions.
 * Each line is sorted into source data lines, target data lines and clips by its runtime type,
 * whichever list it was described in. The three counts are then printed. Running main therefore
 * prints those counts before "INITIALISED", because the class is initialised before main is
 * called.
 */
package gpx.sound;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

public class Lines {

  /**
   * Filled once by the static block, and empty rather than null when nothing matches.
   */
  static public Clip[] clips;
  static public SourceDataLine[] sourceDataLines;
  static public TargetDataLine[] targetDataLines;

  static {
    List<SourceDataLine> sourceLines = new ArrayList<SourceDataLine>();
    List<TargetDataLine> targetLines = new ArrayList<TargetDataLine>();
    List<Clip> clipLines = new ArrayList<Clip>();

    Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
    for (Mixer.Info info : mixerInfo) {
      Mixer mixer = AudioSystem.getMixer(info);
      Line.Info[] sources = mixer.getSourceLineInfo();
      Line.Info[] targets = mixer.getTargetLineInfo();

      int i = 0;
      for (Line.Info info2 : sources) {
        try {
          // The line is only obtained here; it is not opened.
          Line line = mixer.getLine(info2);
          // The checks do not exclude each other, so a line that implements more than one of these
          // interfaces is added to each matching list.
          if (line instanceof SourceDataLine) sourceLines.add((SourceDataLine) line);
          if (line instanceof TargetDataLine) targetLines.add((TargetDataLine) line);
          if (line instanceof Clip) clipLines.add((Clip) line);
        } 
        catch (LineUnavailableException e) {
          System.out.println("line unavailable: " + e.getMessage());
        }
      }

      i = 0;
      for (Line.Info info2 : targets) {
        try {
          Line line = mixer.getLine(info2);
          if (line instanceof SourceDataLine) sourceLines.add((SourceDataLine) line);
          if (line instanceof TargetDataLine) targetLines.add((TargetDataLine) line);
          if (line instanceof Clip) clipLines.add((Clip) line);
        } 
        catch (LineUnavailableException e) {
          System.out.println("line unavailable: " + e.getMessage());
        }
      }
    }
    // The arrays are sized to the lists exactly, so toArray fills the given arrays instead of
    // allocating new ones.
    sourceDataLines = new SourceDataLine[sourceLines.size()];
    targetDataLines = new TargetDataLine[targetLines.size()];
    clips = new Clip[clipLines.size()];
    sourceLines.toArray(sourceDataLines);
    targetLines.toArray(targetDataLines);
    clipLines.toArray(clips);
    System.out.println("sources:" + sourceDataLines.length);
    System.out.println("targets:" + targetDataLines.length);
    System.out.println("clips:" + clips.length);
  }

  public static void main(String[] args) {
    System.out.println("INITIALISED");

  }
}
