/*
 * Marks constructors: a Function with no extra members, told apart by Visitor overloads.
 */
package xltk.java;

public interface Constructor extends Function {
}
