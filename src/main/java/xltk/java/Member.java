/*
 * Common data of model elements: doclet, name, modifiers, and accept for visitor dispatch.
 */
package xltk.java;

import java.util.List;

public interface Member {

  String doclet();

  void setDoclet(String doclet);

  String name();

  void setName(String name);

  List<Modifier> modifiers();

  void setModifiers(List<Modifier> modifiers);

	void accept(Visitor visitor);
}
