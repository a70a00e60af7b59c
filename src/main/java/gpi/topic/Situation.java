package gpi.topic;

/**
 * Generic situation enumeration.
 */
public interface Situation {
}
