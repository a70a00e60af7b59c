/*
 * Declares an empty public class with no fields or methods.
 */
package gpf.util;

public class Utilities {
}
