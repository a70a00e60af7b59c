/*
 * Mutable namespace made of a path of strings and a static flag; the no-argument constructor
 * leaves the path null and the flag false.
 */
package xltk.xxs.tree;

import java.util.ArrayList;
import java.util.List;

public class Namespace implements xltk.xxs.Namespace {
	protected List<String> path;

	protected boolean isStatic = false;

	public Namespace() {

	}

	public Namespace(List<String> path) {
		this.path = path;
	}

	@Override
	public List<String> get() {
		return this.path;
	}

	@Override
	public void set(List<String> s) {
		this.path = s;
	}

	@Override
	public boolean isStatic() {
		return this.isStatic;
	}

	@Override
	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	/**
	 * Copies the path into a new ArrayList so that later changes to either list stay separate,
	 * while the strings themselves are shared; if ns has a null path, this throws
	 * NullPointerException.
	 */
	public Namespace(xltk.xxs.Namespace ns) {
		List<String> oldPath = ns.get();
		List<String> newPath = new ArrayList<String>(oldPath.size());
		newPath.addAll(oldPath);
		this.path = newPath;
		this.isStatic = ns.isStatic();
	}

}
