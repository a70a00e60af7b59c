/*
 * Holds an empty main, so running it does nothing.
 */
package gpx.file;

public class JARTest  {
    public static void main(String args[]) {
    }

}
