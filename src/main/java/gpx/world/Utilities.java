/*
 * Accepts a string only if every character is a digit and there is at least one.
 */
package gpx.world;

/**
 * General purpose utilities.
 */
public class Utilities {
  public static boolean isPhoneNumber(String s) {
    return s.matches("\\d+?");
  }
}
