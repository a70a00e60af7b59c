/*
 * Package node that collects class files; addClassFile creates a named DClassFile, appends it
 * through add and returns it for further filling.
 */
package xltk.java.tree;

import java.util.List;

import xltk.java.ClassFile;

public class DPackage implements xltk.java.Package {
    protected List<ClassFile> classFiles;

    public void setClassFiles(List<ClassFile> classFiles) {
        this.classFiles = classFiles;
    }

    /**
     * Needs a modifiable list from setClassFiles first, because the field starts null.
     */
    public void add(ClassFile file) {
        classFiles.add(file);
    }

    public ClassFile addClassFile(String name) {
        DClassFile file;

        file = new DClassFile(name);

        add(file);

        return file;
    }

    public List<ClassFile> classFiles() {
        return classFiles;
    }
}
