/*
 * A named list of Class entries that adds no members of its own.
 */
package ozoa;

import gpf.collection.NList;

import gpi.core.Nameable;

public interface Package
extends NList<Class>, Nameable<String> {

}
