/*
 * Six kinship situations, usable wherever a Situation is expected.
 */
package gpi.topic;

/**
 * Kinship situation.
 */
public enum Kin implements Situation
{
	PARENT, SIBLING, NEIGHBOUR, CHILD, MATCH, MISMATCH
}
