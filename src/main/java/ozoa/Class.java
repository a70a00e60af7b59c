/*
 * Describes a named class by its long and short field names, child types and a root-validity flag.
 */
package ozoa;

import gpf.collection.NList;

import gpi.core.Nameable;

public interface Class extends Nameable<String> {
  NList<String> getLongFields();
  NList<String> getShortFields();
  boolean isValidRoot();
  void setValidRoot(boolean isValidRoot);
  NList<String> getChildrenTypes();
}
