package gpi.state;

/**
 * Distribution of state variables in a given domain
 */
public interface Field {
}
