package gpx.java;

import java.lang.reflect.Constructor;
import java.util.Comparator;

/**
 * compares constructors in order of {name} then {signature}
 */
public class DefaultConstructorComparator implements Comparator<Constructor>{
  /** {constructor name}{constructor parameter signature} */
  public String buildComparatorString(Constructor constructor){
    // getName is the class name, so constructors of one class are ordered only by their formatted
    // parameters.
    return constructor.getName()+Utilities.formatParameters(constructor.getParameterTypes());
  }

  public int compare(Constructor constructor1,Constructor constructor2){
    return buildComparatorString(constructor1).compareTo(buildComparatorString(constructor2));
  }
}
