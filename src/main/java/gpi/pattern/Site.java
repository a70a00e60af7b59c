package gpi.pattern;

/**
 * Object that encompasses other objects with the same identity
 */
public interface Site {
}
