package gpx.java;

import gpf.util.Format2;

/**
 * Formatting helpers for reflected classes and members.
 */
public class Utilities {

  /** the simple names of the types, e.g. "(String, int[])" */
  public static String formatParameters(Class[] types){
    String[] names=new String[types.length];
    for(int i=0;i<names.length;i++) names[i]=types[i].getSimpleName();
    return "("+Format2.formatArray(names,", ")+")";
  }
}
