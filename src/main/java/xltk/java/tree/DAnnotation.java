/*
 * Annotation-type node of the Java tree; it reuses DType's name, modifiers and member lists and
 * passes itself to a Visitor.
 */
package xltk.java.tree;

import xltk.java.Annotation;
import xltk.java.Visitor;

public class DAnnotation extends DType implements Annotation {
    public DAnnotation(String name) {
        this.name = name;
    }

    public DAnnotation() {}

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
