/*
 * Callbacks in pairs for each model element: visit on entry and exit on leaving, so an
 * implementation can write opening text before children and closing text after.
 */
package xltk.java;

public interface Visitor {

	void visit(ClassFile i);

	void visit(Import i);

	void visit(Class c);

	void visit(Interface i);

	void visit(Enumeration i);

	void visit(Annotation i);

	void visit(Field m);

	void visit(Initializer m);

	void visit(Constructor m);

	void visit(Method m);

	void exit(Class c);

	void exit(ClassFile i);

	void exit(Import i);

	void exit(Enumeration i);

	void exit(Interface i);

	void exit(Annotation i);

	void exit(Field m);

	void exit(Initializer m);

	void exit(Constructor m);

	void exit(Method m);
}
