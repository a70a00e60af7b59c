package gpi.state;

/**
 * Object with a hierarchical decomposition
 */
public interface Partition {
}
