/*
 * A member with body text, ordered parameters and a return type name.
 */
package xltk.java;

import java.util.List;

public interface Function extends Member {
  String body();

  void setBody(String body);

  List<Parameter> parameters();

  void setParameters(List<Parameter> parameters);

  String returnType();

  void setReturnType(String returnType);
}
