/*
 * Holds one field declaration as public mutable strings for its type and initializer text; the
 * name and modifiers go into state inherited from DMember. The getters and setters expose those
 * two strings, and accept hands this node to visitor.visit so a visitor can walk a declaration
 * tree.
 */
package xltk.java.tree;

import java.util.List;

import xltk.java.Field;
import xltk.java.Modifier;
import xltk.java.Visitor;

/**
 * A null value means no initializer; modifiers stay null unless given.
 */
public class DField extends DMember implements Field {
    public String type;

    public String value;

    public DField(List<Modifier> modifiers, String type, String name, String value) {
        this.modifiers = modifiers;
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public DField(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String type() {
        return type;
    }

    public String value() {
        return value;
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
