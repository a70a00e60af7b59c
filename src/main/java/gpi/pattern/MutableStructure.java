/*
 * Edits a structure of type T by label L: add under a parent, copy, move, remove and delete.
 */
package gpi.pattern;

public interface MutableStructure<T, L> {

    public T add(final T parent, final L label);

    public T copy(final T structure, final L label);

    public T move(final T structure, final L label);

    public T remove(final L label);

    public T delete(final L label);

}
