/*
 * Marks enum declarations; Format writes them with the enum keyword.
 */
package xltk.java;

public interface Enumeration extends Type {
}
