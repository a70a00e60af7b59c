/*
 * A block whose body is a two-dimensional array of strings; it adds no members of its own.
 */
package xltk.xxs.tree;

public class Table extends Block<String[][]> implements
		xltk.xxs.Block<String[][]> {

}
