/*
 * Holds one compilation unit of the Java tree: a file name and its top-level type definitions.
 * Both can be set after construction, and the name can also be given through the one-argument
 * constructor.
 */
package xltk.java.tree;

import java.util.List;

import xltk.java.ClassFile;
import xltk.java.Type;

public class DClassFile implements ClassFile {
    /**
     * Null until setTypeDefinitions is called; typeDefinitions() returns this same list reference,
     * so callers share it.
     */
    protected List<Type> typeDefinitions;

    protected String name;

    public void setTypeDefinitions(List<Type> typeDefinitions) {
        this.typeDefinitions = typeDefinitions;
    }

    public void setName(String name) {
        this.name = name;
    }

    /* default constructor */

    public DClassFile() {}

    public DClassFile(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public List<Type> typeDefinitions() {
        return typeDefinitions;
    }
}
