package gpf.collection;

/**
 * A DNList with a name, such as a menu of actions.
 */
public class NamedList<E> extends DNList<E> {
	protected String name;

	public String getName() {
		return name;
	}
}
