package gpx.xml;

import java.util.Comparator;

import org.dom4j.Text;

/**
 * This utility class compares Text instances
 */
public class DefaultTextComparator implements Comparator<Text> {

  public int compare(Text t0, Text t1) {
    // Case-sensitive lexicographic order, with whitespace included.
    return t0.getText().compareTo(t1.getText());
  }

}
