package gpx.java;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * compares fields in order of {name}
 */
public class DefaultFieldComparator implements Comparator<Field>{
  /** {field name} */
  public String buildComparatorString(Field field){
    // Equal names compare as 0, even for fields declared in different classes.
    return field.getName();
  }

  public int compare(Field field1,Field field2){
    return buildComparatorString(field1).compareTo(buildComparatorString(field2));
  }
}
