/*
 * A block whose body is a list of edges; it adds no members of its own.
 */
package xltk.xxs.tree;

import java.util.List;

public class Graph extends Block<List<xltk.xxs.Edge>> implements
		xltk.xxs.Graph {

}
