/*
 * Marks interface declarations, a Type with no members of its own.
 */
package xltk.java;

public interface Interface extends Type {

}
