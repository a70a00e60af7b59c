/*
 * Starts an external program to print a text file; any failure is printed and ignored.
 */
package gpf.print.misc;

public class RemotePrint {

    public static void main(String[] args) {
            try {
              Runtime.getRuntime().exec("C:/WINDOWS/system32/NOTEPAD.EXE /p d:/netconfig.txt");
            } catch (Throwable t) {
              t.printStackTrace();
            }
    }

}
