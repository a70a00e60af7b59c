/*
 * Names component types, gives a model per type, creates components from a type and id, and
 * registers creation listeners.
 */
package gpi.data;

/**
 * @param <M>
 * @category Meta-Data Interface
 */
public interface ConstructorModel<M> {
  String[] getComponentTypes();

  M getComponentTypeModel(String type);

  void addConstructorListener(ConstructorListener l);

  void removeConstructorListener(ConstructorListener l);

  Object create(String type, String id);
}
