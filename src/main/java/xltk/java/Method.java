/*
 * A Function that also carries type parameters through Parametric.
 */
package xltk.java;

public interface Method extends Function, Parametric {
}
