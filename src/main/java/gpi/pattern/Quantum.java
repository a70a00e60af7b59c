package gpi.pattern;

/**
 * Object represented by a wavefunction in a Hilbert space
 */
public interface Quantum {
}
