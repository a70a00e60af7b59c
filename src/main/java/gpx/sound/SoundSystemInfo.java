/*
 * Prints a report of the audio system to standard output. For each mixer it prints a separator,
 * the name, description and vendor. It then lists the mixer's source lines and target lines with
 * their index, line class, description and whether the obtained line is already open. For source
 * lines it also tests whether the line can be cast to SourceDataLine.
 */
package gpx.sound;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class SoundSystemInfo  {
  
  public static void main(String[] args) {
    Mixer.Info[] info = AudioSystem.getMixerInfo();
    for (Mixer.Info inf : info) {
      String description = inf.getDescription();
      String name = inf.getName();
      String vendor = inf.getVendor();
      System.out.println("-------------");
      System.out.println(name);
      System.out.println(description);
      System.out.println(vendor);
      
      Mixer mixer = AudioSystem.getMixer(inf);
      Line.Info[] sources = mixer.getSourceLineInfo();
      Line.Info[] targets = mixer.getTargetLineInfo();
      
      if (sources.length>0) System.out.println("SOURCES");
      // The index restarts at zero for each section, so a mixer with two sources prints "0: " and
      // "1: ".
      int i=0;
      for (Line.Info info2 : sources) {
        System.out.println(i++ + ": " +info2.getLineClass().getName());
        // print and not println, so the open or closed state shown next ends up on the same line
        // as the description.
        System.out.print(info2);
        try {
          Line line = mixer.getLine(info2);
          System.out.println(line.isOpen() ? " - open" : " - closed");
          try {
            // A failed cast prints "x" instead of "[SourceDataLine]".
            SourceDataLine dataLine = (SourceDataLine)line;
            System.out.println("[SourceDataLine]");
          }
          catch (ClassCastException e2) {
            System.out.println("x");
          }
        }
        catch (LineUnavailableException e) {
          System.out.println("line unavailable: " + e.getMessage());
        }
      }
      
      // Target lines get the same listing but no cast test.
      if (targets.length>0) System.out.println("TARGETS");
      i=0;
      for (Line.Info info2 : targets) {
        System.out.println(i++ + ": " +info2.getLineClass().getName());
        System.out.print(info2);
        try {
          Line line = mixer.getLine(info2);
          System.out.println(line.isOpen() ? " - open" : " - closed");
        }
        catch (LineUnavailableException e) {
          System.out.println("line unavailable: " + e.getMessage());
        }
      }
      
    }
    
  }
}
