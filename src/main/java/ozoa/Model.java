/*
 * A duplicable model element with a name, a type, bookmark and work marks, long and short field
 * maps, and a component list per type. Attribute listeners can be added and removed to learn of
 * long or short field changes.
 */
package ozoa;

import gpi.core.Duplicable;

import java.util.Map;
import java.util.Set;

public interface Model extends Duplicable<Model> {
  BookMark getBookMark();
  void setBookMark(BookMark value);
  WorkMark getWorkMark();
  void setWorkMark(WorkMark value);

  String getName();
  void setName(String name);
  String getType();
  void setType(String type);

  Map<String, String> getLongFieldMap();
  Map<String, String> getShortFieldMap();

  ComponentList getComponentList(String type);
  Set<Model> getAllComponents();

  void addModelAttributeListener(ModelAttributeListener listener);
  void removeModelAttributeListener(ModelAttributeListener listener);
}
