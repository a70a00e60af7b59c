package gpi.pattern;

/**
 * Object that does not have an internal content
 */
public interface Atom {
}
