/*
 * Orders stack frames by class name, then method name, native flag, line number and file name,
 * returning the first nonzero result. ThrowableComparator uses it to compare stack trace arrays
 * element by element.
 */
package gpf.ex;

import gpf.util.BooleanComparator;
import gpf.util.ObjectComparator;
import gpf.util.StringComparator;

public class StackTraceElementComparator extends ObjectComparator<StackTraceElement> {

  protected BooleanComparator bc = new BooleanComparator();

  protected StringComparator sc = new StringComparator();

  public int doCompare(StackTraceElement lhs, StackTraceElement rhs) {

    int ccc = sc.compare(lhs.getClassName(), rhs.getClassName());
    if (ccc != 0) {
      return ccc;
    }

    int mmc = sc.compare(lhs.getMethodName(), rhs.getMethodName());
    if (mmc != 0) {
      return mmc;
    }

    int nmc = bc.compare(lhs.isNativeMethod(), rhs.isNativeMethod());
    if (nmc != 0) {
      return nmc;
    }

    int lnc = lhs.getLineNumber() - rhs.getLineNumber();
    if (lnc != 0) {
      return lnc;
    }

    return sc.compare(lhs.getFileName(), rhs.getFileName());
  }
}
