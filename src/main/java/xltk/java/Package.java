/*
 * Holds class files, which can be replaced wholesale, appended, or created by name.
 */
package xltk.java;

import java.util.List;

/**
 * Represents a Java package.
 */
public interface Package {

	List<ClassFile> classFiles();

  void setClassFiles(List<ClassFile> collection);

	void add(ClassFile classFile);

	ClassFile addClassFile(String name);
}
