/*
 * Reads a serialized List of QualifiedThrowable from the file named by the first argument. It
 * passes each entry's throwable and message back to ExceptionMonitor.reportException. Any failure,
 * including a missing argument, is caught, printed and ends the run.
 */
package gpf.ex;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

public class ReportViewer {

  public static void main(String[] args) {
    try (FileInputStream fis = new FileInputStream(args[0]);
         ObjectInputStream ois = new ObjectInputStream(fis)) {
      List<QualifiedThrowable> ts = (List<QualifiedThrowable>) ois.readObject();
      for (QualifiedThrowable qt: ts) {
        ExceptionMonitor.reportException(qt.getThrowable(), qt.getMessage());
      }
    }
    catch (Exception e) {
      System.out.println("error reading error file");
      e.printStackTrace();
    }
  }
}
