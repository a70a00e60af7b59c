/*
 * Callbacks naming the Model and the field whose long or short value changed.
 */
package ozoa;

public interface ModelAttributeListener {
  void longFieldChanged(Model source, String field);
  void shortFieldChanged(Model source, String field);
}
