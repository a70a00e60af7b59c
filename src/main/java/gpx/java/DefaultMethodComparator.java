package gpx.java;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * compares methods in order of {name} then {signature}
 */
public class DefaultMethodComparator implements Comparator<Method>{
  /** {method name}{method parameter signature} */
  public String buildComparatorString(Method method){
    // Methods with the same name and parameters from different classes compare as 0, so a sorted
    // set keeps only one.
    return method.getName()+Utilities.formatParameters(method.getParameterTypes());
  }

  public int compare(Method method1,Method method2){
    return buildComparatorString(method1).compareTo(buildComparatorString(method2));
  }
}
