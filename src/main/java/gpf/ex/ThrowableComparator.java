/*
 * Orders throwables by class name, then message, then stack trace, and finally, recursively, by
 * their causes, stopping at the first difference. QualifiedThrowable uses the shared instance for
 * both compareTo and equals.
 */
package gpf.ex;

import gpf.util.ArrayComparator;
import gpf.util.ObjectComparator;
import gpf.util.StringComparator;

/** For determining uniqueness / equality of two throwables from the class,
 * message, stack trace and causes.
 */
public class ThrowableComparator extends ObjectComparator<Throwable> {

  public static final ThrowableComparator instance = new ThrowableComparator();

  protected StringComparator sc = new StringComparator();

  protected ArrayComparator<StackTraceElement> stc
  = new ArrayComparator<StackTraceElement>(new StackTraceElementComparator());

  public int doCompare(Throwable lhs, Throwable rhs) {
    int ccc = sc.compare (
                  lhs.getClass().getName(),
                  rhs.getClass().getName()
                );
    if (ccc != 0) {
      return ccc;
    }

    int mc = sc.compare(lhs.getMessage(), rhs.getMessage());
    if (mc != 0) {
      return mc;
    }

    // Stack traces are compared frame by frame with StackTraceElementComparator.
    int scc = stc.compare(lhs.getStackTrace(), rhs.getStackTrace());
    if (scc != 0) {
      return scc;
    }

    // Calls compare rather than doCompare, so the pair of causes enters through the same
    // ObjectComparator entry point as the top-level call and the recursion walks both cause chains
    // together.
    return compare(lhs.getCause(), rhs.getCause());
  }
}
