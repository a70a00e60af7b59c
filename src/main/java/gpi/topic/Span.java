package gpi.topic;

/**
 * Comparison using situations determined by boundary span, content span and
 * where the boundaries intersect/overlap.
 * <ul>
 *  <li>Container: X has-a Y</li>
 *  <li>Part: Y has-a X</li>
 *  <li>Overlap: X and Y share some part</li>
 *  <li>Match: satisfies both container and part</li>
 *  <li>Mismatch: disjoint (ie. no overlap)</li>
 * </ul>
 */
public enum Span implements Situation
{
	/**
	 * MATCH means CONTAINER and PART hold at once; MISMATCH means there is no OVERLAP at all.
	 */
	CONTAINER, PART, OVERLAP, MATCH, MISMATCH
}
