/*
 * Import declaration: path holds the imported name as one string, and isStatic marks a static
 * import.
 */
package xltk.java.tree;

import xltk.java.Import;

public class DImport implements Import {
    protected String path;
    /**
     * Defaults to false, so an import is non-static unless setStatic(true) is called.
     */
    protected boolean isStatic;

    public boolean isStatic() {
        return isStatic;
    }

    public String get() {
        return path;
    }

    public void set(String path) {
        this.path = path;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }
}
