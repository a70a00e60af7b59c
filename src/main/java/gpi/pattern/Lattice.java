package gpi.pattern;

import gpi.notification.Notification;

/**
 * Lattice structure with dimension, size, and payload
 */
public interface Lattice<T> extends Notification<Lattice<T>> {

    /**
     * Observers registered through Notification receive a Lattice<T>, as the type argument sets.
     */
    public int getDimension();

    public int[] getSize();

    public T get(int[] coordinate);
}
