package gpi.pattern;

/**
 * Object that can be evaluated numerically
 */
public interface Number {
}
