/*
 * Holds one float value, visible to this package and subclasses.
 */
package x.ide.research;

public class Source {
	protected float value;
}
