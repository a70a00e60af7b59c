/*
 * Marks class declarations, a Type with no members of its own.
 */
package xltk.java;

public interface Class extends Type {

}
