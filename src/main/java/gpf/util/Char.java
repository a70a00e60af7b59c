/*
 * Character constants for the backslash and forward slash separators.
 */
package gpf.util;

public class Char {
    public final static char ANTISLASH = '\\';
    public final static char SLASH = '/';
}
