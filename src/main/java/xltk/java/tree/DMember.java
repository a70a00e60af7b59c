/*
 * Common base for Java tree members: a name, a modifier list and a doclet string, each public and
 * also reachable through setter and getter pairs.
 */
package xltk.java.tree;

import java.util.List;

import xltk.java.Member;
import xltk.java.Modifier;

public abstract class DMember implements Member {
    public List<Modifier> modifiers;

    public String name;

    public String doclet;

    public void setModifiers(List<Modifier> modifiers) {
        this.modifiers = modifiers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDoclet(String doclet) {
        this.doclet = doclet;
    }

    /**
     * Appends to the current list, so setModifiers must first supply a modifiable list; a null
     * list, as an instance DInitializer leaves it, makes this throw NullPointerException.
     */
    public void add(Modifier modifier) {
        modifiers.add(modifier);
    }

    public String doclet() {
        return doclet;
    }

    public List<Modifier> modifiers() {
        return modifiers;
    }

    public String name() {
        return name;
    }
}
