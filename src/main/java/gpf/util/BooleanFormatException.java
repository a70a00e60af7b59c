/*
 * Unchecked exception for text that names neither true nor false.
 */
package gpf.util;

public class BooleanFormatException extends RuntimeException {}
