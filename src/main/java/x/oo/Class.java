package x.oo;

import gpi.core.Disposable;

/**
 * A class-like type of a project (class, interface, enum or annotation); deleting it releases its
 * files.
 */
public interface Class extends Type, Disposable {
}
