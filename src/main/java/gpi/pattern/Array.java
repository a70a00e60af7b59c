package gpi.pattern;

/**
 * Multidimensional data structure
 */
public interface Array {
}
