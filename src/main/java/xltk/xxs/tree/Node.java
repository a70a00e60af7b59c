/*
 * General-purpose syntax tree node holding a kin string, name, value, type, lists of modifiers,
 * parameters, superclasses, interfaces, type parameters and members, an attribute map, a doclet
 * node and a namespace scope. Each setter stores the given reference without copying it, and each
 * getter returns the stored reference, so callers share these lists and the map with the node.
 * Every field starts null. NodeLazyClone extends this class to copy the data of another node.
 */
package xltk.xxs.tree;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import xltk.xxs.Visitor;

public class Node implements xltk.xxs.Node {
	protected String kin;
	protected Node parent;
	protected String name;
	protected String value;
	protected String type;
	protected List<String> modifiers;
	protected List<xltk.xxs.Parameter> parameters;
	protected List<String> superclasses;
	protected List<String> interfaces;
	protected List<String> typeParameters;
	/**
	 * Backing store for put, get and cloneAttributes; it stays null until setAttributes is called,
	 * and until then those three methods throw NullPointerException.
	 */
	protected Map<String, String> attributes;
	protected List<xltk.xxs.Node> members;
	protected xltk.xxs.Node doclet;
	protected List<xltk.xxs.Namespace> scope;

	public void setKin(String kin) {
		this.kin = kin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String val) {
		this.value = val;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setModifiers(List<String> mods) {
		this.modifiers = mods;
	}

	public void setParameters(List<xltk.xxs.Parameter> params) {
		this.parameters = params;
	}

	public void setSuperclasses(List<String> parents) {
		this.superclasses = parents;
	}

	public void setInterfaces(List<String> impls) {
		this.interfaces = impls;
	}

	public void setTypeParameters(List<String> templateParams) {
		this.typeParameters = templateParams;
	}

	public void setAttributes(Map<String, String> attrs) {
		this.attributes = attrs;
	}

	public void setMembers(List<xltk.xxs.Node> members) {
		this.members = members;
	}

	public void setDoclet(xltk.xxs.Node doclet) {
		this.doclet = doclet;
	}

	public void setScope(List<xltk.xxs.Namespace> scope) {
		this.scope = scope;
	}

	/**
	 * Has an empty body, so visiting a plain Node calls no visitor method.
	 */
	@Override
	public void accept(Visitor v) {

	}

	/**
	 * Has an empty body, so the parent field stays as it was.
	 */
	@Override
	public void detach() {

	}

	@Override
	public Node parent() {
		return this.parent;
	}

	@Override
	public void put(String key, String value) {
		this.attributes.put(key, value);
	}

	public String get(String key) {
		return this.attributes.get(key);
	}

	@Override
	public List<xltk.xxs.Parameter> parameters() {
		return this.parameters;
	}

	@Override
	public Map<String, String> attributes() {
		return this.attributes;
	}

	/**
	 * Copies each entry into a new Hashtable, so the caller can change the returned map without
	 * touching this node's map; Hashtable throws NullPointerException on a null key or value, so
	 * any null stored in the attributes makes this fail.
	 */
	@Override
	public Map<String, String> cloneAttributes() {
		Hashtable<String, String> clone = new Hashtable<String, String>();
		for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
			clone.put(entry.getKey(), entry.getValue());
		}
		return clone;
	}

	@Override
	public xltk.xxs.Node doclet() {
		return this.doclet;
	}

	@Override
	public List<String> interfaces() {
		return this.interfaces;
	}

	@Override
	public String kin() {
		return this.kin;
	}

	@Override
	public List<xltk.xxs.Node> members() {
		return this.members;
	}

	@Override
	public List<String> modifiers() {
		return this.modifiers;
	}

	@Override
	public String name() {
		return this.name;
	}

	@Override
	public List<xltk.xxs.Namespace> scope() {
		return this.scope;
	}

	@Override
	public List<String> superclasses() {
		return this.superclasses;
	}

	@Override
	public String type() {
		return this.type;
	}

	@Override
	public List<String> typeParameters() {
		return this.typeParameters;
	}

	@Override
	public String value() {
		return this.value;
	}

}
