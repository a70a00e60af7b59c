/*
 * Copy of another node that copies scalar fields and lists at once but copies members only on the
 * first call to members. The cloned flag records whether that copy has happened. Each member is
 * wrapped in its own NodeLazyClone, so deeper levels are copied one level at a time as they are
 * read.
 */
package xltk.xxs.tree;

import java.util.ArrayList;
import java.util.List;

public class NodeLazyClone extends Node {
	protected boolean cloned = false;
	protected xltk.xxs.Node source;

	/**
	 * Lists are copied into new ArrayLists, parameters and namespaces into new objects, and
	 * attributes through cloneAttributes; the doclet is shared with the source. A null list on the
	 * source throws NullPointerException here.
	 */
	public NodeLazyClone(xltk.xxs.Node source) {
		this.kin = source.kin();
		this.name = source.name();
		this.value = source.value();
		this.type = source.type();
		this.doclet = source.doclet();
		this.modifiers = duplicateList(source.modifiers());
		this.parameters = duplicateParameters(source.parameters());
		this.superclasses = duplicateList(source.superclasses());
		this.interfaces = duplicateList(source.interfaces());
		this.typeParameters = duplicateList(source.typeParameters());
		this.attributes = source.cloneAttributes();
		this.scope = duplicateScope(source.scope());
		this.source = source;
	}

	protected List<String> duplicateList(List<String> oldList) {
		List<String> newList = new ArrayList<String>(oldList.size());
		newList.addAll(oldList);
		return newList;
	}

	protected List<xltk.xxs.Parameter> duplicateParameters(
			List<xltk.xxs.Parameter> oldList) {
		List<xltk.xxs.Parameter> newList = new ArrayList<xltk.xxs.Parameter>(
				oldList.size());
		for (xltk.xxs.Parameter param : oldList) {
			newList.add(new Parameter(param));
		}
		return newList;
	}

	protected List<xltk.xxs.Namespace> duplicateScope(
			List<xltk.xxs.Namespace> oldList) {
		List<xltk.xxs.Namespace> newList = new ArrayList<xltk.xxs.Namespace>(
				oldList.size());
		for (xltk.xxs.Namespace ns : oldList) {
			newList.add(new Namespace(ns));
		}
		return newList;
	}

	/**
	 * On the first call, wraps each source member in a fresh lazy clone. A null or empty source
	 * list gives null. After that call, this.members is returned without copying again.
	 */
	@Override
	public List<xltk.xxs.Node> members() {
		if (cloned) {
			return super.members();
		}
		List<xltk.xxs.Node> oldMembers = this.source.members();
		if (oldMembers == null) {
			cloned = true;
			return null;
		} else if (oldMembers.isEmpty()) {
			cloned = true;
			return null;
		}
		this.members = new ArrayList<xltk.xxs.Node>(oldMembers.size());
		for (xltk.xxs.Node member : oldMembers) {
			this.members.add(new NodeLazyClone(member));
		}
		cloned = true;
		return this.members;
	}

	/**
	 * Sets cloned so that members returns the given list instead of copying from source.
	 */
	@Override
	public void setMembers(List<xltk.xxs.Node> members) {
		cloned = true;
		this.members = members;
	}
}
