/*
 * Implements every Visitor callback as an empty method, so a subclass overrides only the callbacks
 * it needs and inherits no-ops for the rest.
 */
package xltk.java;

public class VisitorAdapter implements Visitor {

	public void visit(ClassFile i) {
	}

	/**
	 * visit(Type) and exit(Type) are extra overloads absent from Visitor, so calls through a
	 * Visitor reference never reach them.
	 */
	public void visit(Type i) {
	}

	public void visit(Class c) {
	}

	public void visit(Import i) {
	}

	public void visit(Method m) {
	}

	public void visit(Constructor c) {
	}

	public void visit(Initializer c) {
	}

	public void visit(Field c) {
	}

	public void visit(Annotation i) {
	}

	public void visit(Interface i) {
	}

	public void visit(Enumeration i) {
	}

	public void exit(Class c) {
	}

	public void exit(ClassFile i) {
	}

	public void exit(Type i) {
	}

	public void exit(Import i) {
	}

	public void exit(Enumeration i) {
	}

	public void exit(Interface i) {
	}

	public void exit(Annotation i) {
	}

	public void exit(Field c) {
	}

	public void exit(Initializer c) {
	}

	public void exit(Constructor c) {
	}

	public void exit(Method m) {
	}
}
