/*
 * Criterion that accepts every path string, with logging helpers. print discards its arguments;
 * debug and warn always print the formatted arguments, prefixed with the class name.
 */
package gpx.adk.workspace;

import gpf.util.Format;

import gpi.search.Criterion;

public class XTextCRMCriterion implements Criterion<String>
{
  public boolean accept(String path) { return true; }

  public static final boolean VERBOSE = false;
  public void print(Object... ag) { }

  public static final boolean DEBUG = true;
  public void debug(Object... ag)
  { StringBuffer b = new StringBuffer();
    for (Object o : ag) b.append(Format.toString(o));
    System.out.println(getClass().getName() + ": " + b);
  }

  public static final boolean WARN = true;
  public void warn(Object... ag)
  { StringBuffer b = new StringBuffer();
    for (Object o : ag) b.append(Format.toString(o));
    System.out.println("WARNING: " + getClass().getName() + ": " + b);
  }
}
