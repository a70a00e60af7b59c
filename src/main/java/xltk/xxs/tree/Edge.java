/*
 * Mutable holder for a list of element strings and one qualifier string; the setters store the
 * given references without copying, and the getters return them as they are.
 */
package xltk.xxs.tree;

import java.util.List;

public class Edge implements xltk.xxs.Edge {
	protected List<String> elements;
	protected String qualifier;

	public void setElements(List<String> elems) {
		this.elements = elems;
	}

	public void setQualifier(String qual) {
		this.qualifier = qual;
	}

	@Override
	public List<String> elements() {
		return this.elements;
	}

	@Override
	public String qualifier() {
		return this.qualifier;
	}
}
