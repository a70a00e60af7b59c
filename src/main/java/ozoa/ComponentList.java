/*
 * A duplicable list of Model components sharing one type, with a settable partition kind.
 */
package ozoa;

import gpf.collection.NList;

import gpi.core.Duplicable;

public interface ComponentList extends Duplicable<ComponentList> {
  PartitionType getPartition();
  void setPartition(PartitionType type);
  NList<Model> get();
  String getType();
}
