/*
 * Marks annotation type declarations; Visitor has separate overloads for them.
 */
package xltk.java;

public interface Annotation extends Type {
}
