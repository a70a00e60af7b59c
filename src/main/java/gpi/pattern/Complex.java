package gpi.pattern;

/**
 * Object that has an internal content
 */
public interface Complex {
}
