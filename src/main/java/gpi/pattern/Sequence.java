package gpi.pattern;

/**
 * One dimensional data structure
 */
public interface Sequence {
}
