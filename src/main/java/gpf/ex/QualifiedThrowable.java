/*
 * Pairs a Throwable with a message and a context string so a report can be sent, stored and
 * compared. Ordering and equality both check the context first and then the throwable through
 * ThrowableComparator. The message plays no part in either check.
 */
package gpf.ex;

import gpf.util.StringComparator;

import java.io.Serializable;

public class QualifiedThrowable implements Serializable, Comparable<QualifiedThrowable> {

  protected static final String REPORTED = "reported";
  protected static final String UNCAUGHT = "uncaught";

  /**
   * Not set by the constructor, so it stays null unless assigned after construction.
   */
  protected String context;
  /**
   * Context string describing how the Throwable was caught or any other
   * information the user might find helpful.
   */
  public String getContext() {
    return context;
  }

  protected String message;

  /**
   * A message that can be included in the report.
   */
  public String getMessage() {
    return message;
  }

  protected Throwable throwable;

  public Throwable getThrowable() {
    return throwable;
  }

  public QualifiedThrowable(Throwable throwable, String message) {
    this.throwable = throwable;
    this.message = message;
  }

  /**
   * A null rhs returns 1, so this object sorts after null. Otherwise the first nonzero result from
   * the context comparison, and then from the throwable comparison, decides the order.
   */
  public int compareTo(QualifiedThrowable rhs) {
    if (rhs == null) {
      return 1;
    }

    int sc = StringComparator.instance.compare(context, rhs.context);
    if (sc != 0) {
      return sc;
    }

    return ThrowableComparator.instance.compare(this.throwable, rhs.throwable);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    } else if (!(that instanceof QualifiedThrowable)) {
      return false;
    } else {
      QualifiedThrowable rhs = (QualifiedThrowable) that;

      // Uses the same two checks in the same order as compareTo, so equals agrees with compareTo
      // returning 0.
      if (StringComparator.instance.compare(this.context, rhs.context) != 0) {
        return false;
      }

      return ThrowableComparator.instance.compare(this.throwable, rhs.throwable) == 0;
    }
  }

  @Override
  public String toString() {
    // Shows only the message and the throwable; the context is left out.
    return "QT (" + message + ") " + throwable;
  }

}
