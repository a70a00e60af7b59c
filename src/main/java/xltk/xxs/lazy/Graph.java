/*
 * Graph block whose body is a List<Edge>; it adds nothing beyond the lazy Block.
 */
package xltk.xxs.lazy;

import java.util.List;

import xltk.xxs.Edge;

public class Graph extends Block<List<Edge>> implements xltk.xxs.Graph {}
