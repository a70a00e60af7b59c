/*
 * The three partition kinds a ComponentList can be set to.
 */
package ozoa;

public enum PartitionType {
  ALT,
  COM,
  SUP,
}
