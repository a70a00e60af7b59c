package gpi.state;

/**
 * Object defined by a value replacing all instances of itself
 */
public interface Variable {
}
