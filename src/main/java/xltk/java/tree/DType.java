/*
 * Base for class, interface, enumeration and annotation nodes: supertype names, type parameters
 * and an ordered members list. Factory methods build a concrete member or nested type, append it
 * through add, and return it typed as its interface so callers can keep configuring it. Members
 * stay in the order they were added unless add(member, index) places one elsewhere.
 */
package xltk.java.tree;

import java.util.List;

import xltk.java.Annotation;
import xltk.java.Constructor;
import xltk.java.Enumeration;
import xltk.java.Field;
import xltk.java.Initializer;
import xltk.java.Interface;
import xltk.java.Member;
import xltk.java.Method;
import xltk.java.Modifier;
import xltk.java.Parameter;
import xltk.java.Type;

/**
 * All four lists are null until set; add and the addInitializer, addConstructor, addField,
 * addMethod and nested-type factories need a modifiable members list.
 */
public abstract class DType extends DMember implements Type {
    /**
     * Superinterface names are kept as plain strings, not as resolved types.
     */
    public List<String> superinterfaces;
    /**
     * A list rather than a single name; nothing here limits it to one entry.
     */
    public List<String> superclasses;
    public List<Member> members;
    public List<String> typeParameters;

    public void setSuperinterfaces(List<String> superinterfaces) {
        this.superinterfaces = superinterfaces;
    }

    public void setSuperclasses(List<String> superclasses) {
        this.superclasses = superclasses;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setTypeParameters(List<String> typeParameters) {
        this.typeParameters = typeParameters;
    }

    public List<Member> members() {
        return members;
    }

    public List<String> superclasses() {
        return superclasses;
    }

    public List<String> superinterfaces() {
        return superinterfaces;
    }

    public List<String> typeParameters() {
        return typeParameters;
    }

    /**
     * Appends at the end of members.
     */
    public void add(Member member) {
        members.add(member);
    }

    /**
     * Inserts at index and shifts later members right; index must lie between 0 and
     * members.size(), or List.add throws IndexOutOfBoundsException. For example, index 0 on [f, m]
     * gives [new, f, m].
     */
    public void add(Member member, int index) {
        members.add(index, member);
    }

    /* factory utility */

    public Initializer addInitializer(boolean isStatic) {
        // Created with a null body.
        DInitializer initializer = new DInitializer(isStatic);
        add(initializer);
        return initializer;
    }

    public Constructor addConstructor(List<Parameter> parameters) {
        // The parameters list reference is stored as is, so later changes to the caller's list
        // also show in the constructor.
        DConstructor constructor = new DConstructor(parameters);
        add(constructor);
        return constructor;
    }

    public Constructor addConstructor() {
        // Parameters stay null rather than an empty list, so code reading parameters() on this
        // constructor has to allow for null.
        DConstructor constructor = new DConstructor();
        add(constructor);
        return constructor;
    }

    public Field addField(List<Modifier> modifiers, String type, String name, String value) {
        DField field;

        // Passes modifiers, type, name and value to DField in that order; the two-argument form
        // below leaves out modifiers and value.
        field = new DField(modifiers, type, name, value);

        add(field);

        return field;
    }

    public Field addField(String type, String name) {
        DField field;

        field = new DField(type, name);

        add(field);

        return field;
    }

    public Method addMethod(String name) {
        DMethod method;

        // Only the name is given here; anything else is set on the returned Method.
        method = new DMethod(name);

        add(method);

        return method;
    }

    public xltk.java.Class addClass(String name) {
        DClass cls;

        // The nested class starts with all four lists null, so it needs setMembers before its own
        // add and factory methods work.
        cls = new DClass(name);

        add(cls);

        return cls;
    }

    public Enumeration addEnum(String name) {
        DEnumeration enumeration;

        enumeration = new DEnumeration(name);

        add(enumeration);

        return enumeration;
    }

    public Annotation addAnnotation(String name) {
        DAnnotation annotation;

        annotation = new DAnnotation(name);

        add(annotation);

        return annotation;
    }

    public Interface addInterface(String name) {
        // Same pattern for interfaces: created by name, appended to members, and returned.
        DInterface interfazz;

        interfazz = new DInterface(name);

        add(interfazz);

        return interfazz;
    }
}
