package gpi.topic;

/**
 * Time stamp relation.
 */
public enum Relation implements Situation
{
	/**
	 * Time stamp relations; this enum defines no egotopy or order mapping.
	 */
	BETWEEN, AFTER, BEFORE, FIRST, LAST, WITHIN
}
