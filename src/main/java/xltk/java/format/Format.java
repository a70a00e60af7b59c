/*
 * Turns the Java model into a flat list of indented Line entries by acting as a Visitor: an
 * element's accept drives the calls, and each call adds lines tagged with the element and the
 * current depth. Entering a class, enum or annotation pushes its name and raises depth. The
 * matching exit lowers depth, writes the closing brace and pops the name, so nesting depends on
 * exits following their visits. Function headers end with an opening brace, their bodies go one
 * level deeper, and exit closes them.
 */
package xltk.java.format;

import gpf.util.Format2;
import gpf.util.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import xltk.core.format.Line;
import xltk.java.Annotation;
import xltk.java.Class;
import xltk.java.ClassFile;
import xltk.java.Constructor;
import xltk.java.Enumeration;
import xltk.java.Field;
import xltk.java.Function;
import xltk.java.Import;
import xltk.java.Initializer;
import xltk.java.Interface;
import xltk.java.Lang;
import xltk.java.Member;
import xltk.java.Method;
import xltk.java.Parameter;
import xltk.java.Parametric;
import xltk.java.Type;
import xltk.java.VisitorAdapter;

public class Format extends VisitorAdapter {

	protected Line<Object> currentLine;
	protected int depth = 0;
	protected List<Line<Object>> lines = new ArrayList<Line<Object>>(512);
	protected Stack<String> isInterfaceStack = new Stack<String>();
	/**
	 * Enclosing class, enum and annotation names, innermost on top; constructors print the top
	 * one.
	 */
	protected Stack<String> typeNameStack = new Stack<String>();

	public List<Line<Object>> format(Class c) {
		c.accept(this);

		return null;
	}

	protected void add(String s) {
		currentLine.append(s);
	}

	/**
	 * Each body line goes one level deeper than the header; depth is then restored so the brace
	 * written by exit lines up with the header.
	 */
	protected void addBody(Function function) {
		depth++;
		String[] lines = Parser.split(function.body(), '\n');

		for (String line : lines) {
			addl(function, line);
		}
		depth--;
	}

	/**
	 * The new Line keeps the element, the depth at call time and the text.
	 */
	protected void addl(Object l, String s) {
		if (currentLine != null) {
			lines.add(currentLine);
		}

		lines.add(new Line<Object>(l, depth, s));
	}

	/**
	 * A trailing space is added only when some modifier is present, so the keyword after it needs
	 * no separator.
	 */
	protected String formatModifiers(Member member) {
		String s = Format2.formatList(member.modifiers(), Lang.__);

		if (s.length() == 0)
			return Lang.EMPTY;

		return s + Lang.__;
	}

	protected String formatSuperclasses(Type type) {
		return Format2.formatList(type.superclasses(), Lang.__);
	}

	protected String formatSuperinterfaces(Type type) {
		return Format2.formatList(type.superinterfaces(), Lang.SEP + Lang.__);
	}

	/**
	 * Example: extends and Base give ' extends Base'; an empty list yields nothing, leaving no
	 * stray spaces.
	 */
	private String formatClause(String keyword, String list) {
		if (list.length() == 0)
			return Lang.EMPTY;

		return Lang.__ + keyword + Lang.__ + list;
	}

	/**
	 * A joined K,V becomes <K,V>; no type parameters write nothing.
	 */
	protected String formatTypeParameters(Parametric type) {
		String s = Format2.formatList(type.typeParameters(), Lang.SEP);

		if (s.length() == 0)
			return Lang.EMPTY;

		return Lang.OAB + s + Lang.CAB;
	}

	/**
	 * Example: int a and String b give (int a, String b).
	 */
	protected String formatParameters(Function function) {
		List<Parameter> list = function.parameters();
		List<String> parameters = new ArrayList<String>();

		for (Parameter p : list) {
			parameters.add(p.type() + Lang.__ + p.name());
		}
		String s = Format2.formatList(parameters, Lang.SEP + Lang.__);

		return Lang.ORB + s + Lang.CRB;
	}

	@Override
	public void visit(ClassFile i) {
	}

	@Override
	public void exit(ClassFile i) {
	}

	@Override
	public void visit(Import i) {
		addl(i, Lang.IMPORT + (i.isStatic() ? Lang.__ + "static" : Lang.EMPTY) + Lang.__ + i.get() + ";");
	}

	@Override
	public void exit(Import i) {
	}

	@Override
	public void visit(Class c) {
		String s = c.name();
		typeNameStack.push(s);
		// Example: class Foo with no modifiers or type parameters, superclass Base and no
		// interfaces gives 'class Foo extends Base{'.
		addl(c, formatModifiers(c) + "class" + Lang.__ + s + formatTypeParameters(c) + formatClause("extends", formatSuperclasses(c)) + formatClause("implements", formatSuperinterfaces(c)) + Lang.ODB);
		depth++;
	}

	@Override
	public void exit(Class c) {
		depth--;
		addl(c, Lang.CDB);
		typeNameStack.pop();
	}

	@Override
	public void visit(Enumeration i) {
		String s = i.name();
		typeNameStack.push(s);
		addl(i, formatModifiers(i) + "enum" + Lang.__ + s + formatTypeParameters(i) + formatClause("extends", formatSuperclasses(i)) + formatClause("implements", formatSuperinterfaces(i)) + Lang.ODB);
		depth++;
	}

	@Override
	public void exit(Enumeration i) {
		depth--;
		addl(i, Lang.CDB);
		typeNameStack.pop();
	}

	@Override
	public void visit(Annotation i) {
		String s = i.name();
		typeNameStack.push(s);
		addl(i, formatModifiers(i) + formatTypeParameters(i) + s + formatSuperclasses(i) + formatSuperinterfaces(i) + Lang.ODB);
		depth++;
	}

	@Override
	public void exit(Annotation i) {
		depth--;
		addl(i, Lang.CDB);
		typeNameStack.pop();
	}

	@Override
	public void visit(Interface i) {
		addl(i, formatModifiers(i) + formatTypeParameters(i) + i.name() + formatSuperclasses(i) + formatSuperinterfaces(i) + Lang.ODB);
		depth++;
	}

	@Override
	public void exit(Interface i) {
		depth--;
		addl(i, Lang.CDB);
	}

	@Override
	public void visit(Field m) {
		String value = m.value();

		// Only null drops the initializer: int x with value 1 gives 'int x=1;', while an empty
		// value gives 'int x=;'.
		if (value != null) {
			addl(m, formatModifiers(m) + m.type() + Lang.__ + m.name() + Lang.ASSIGN + value + Lang.STOP);
		} else {
			addl(m, formatModifiers(m) + m.type() + Lang.__ + m.name() + Lang.STOP);
		}
	}

	@Override
	public void exit(Field m) {
	}

	@Override
	public void visit(Initializer m) {
		addl(m, formatModifiers(m) + Lang.ODB);
		addBody(m);
	}

	@Override
	public void exit(Initializer m) {
		addl(m, Lang.CDB);
	}

	@Override
	public void visit(Constructor m) {
		// Uses the innermost enclosing type name; peek throws EmptyStackException unless a class,
		// enum or annotation was visited first.
		addl(m, formatModifiers(m) + typeNameStack.peek() + formatParameters(m) + Lang.ODB);
		addBody(m);
	}

	@Override
	public void exit(Constructor m) {
		addl(m, Lang.CDB);
	}

	@Override
	public void visit(Method m) {
		addl(m, formatModifiers(m) + formatTypeParameters(m) + m.returnType() + Lang.__ + m.name() + formatParameters(m) + Lang.ODB);
		addBody(m);
	}

	@Override
	public void exit(Method m) {
		addl(m, Lang.CDB);
	}
}
