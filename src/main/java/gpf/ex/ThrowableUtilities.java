package gpf.ex;

import gpf.util.Format2;

/**
 * Utilities for working with Throwable's.
 */
public class ThrowableUtilities {

  /**
   * Produce a compact report from the given throwable, avoiding the
   * long file paths of the default toString rendering.
   */
  public static String conciseErrorReport(Throwable t) {
    StringBuilder sb = new StringBuilder();

    sb.append(errorAndMessage(t));

    Throwable cause = t.getCause();
    while (cause != null) {
      sb.append("\n\tcaused by: " + errorAndMessage(cause));
      t = cause;
      cause = t.getCause();
    }

    StackTraceElement[] stes = t.getStackTrace();
    if (stes == null) {
      return sb.toString() + "\n\n No stack trace.";
    }

    sb.append("\n\nStack trace: \n\n");
    for (StackTraceElement ste : stes) {
      if (!ste.isNativeMethod()) {
        String fqs = ste.getClassName();
        String pkg = null;
        String cas = null;
        int lsp = fqs.lastIndexOf(".");
        if (lsp == -1) {
          pkg = "default package";
          cas = fqs;
        } else {
          pkg = fqs.substring(0, lsp);
          cas = fqs.substring(lsp + 1);
        }
        sb.append(Format2.padl(ste.getLineNumber(), 4) + ": " + cas + "." + ste.getMethodName() + " (" + pkg + ")\n");
      } else {
        sb.append("      ...\n");
      }
    }

    return sb.toString();
  }

  /**
   * Concatenate the name of the exception and the message.
   */
  public static String errorAndMessage(Throwable t) {
    String simpleName = t.getClass().getSimpleName();
    String m = t.getMessage();
    if (m == null) {
      return simpleName;
    } else {
      return simpleName + " : [" + m + "]";
    }
  }

}
