/*
 * The four work states a Model can report and be set to.
 */
package ozoa;

public enum WorkMark {
  NONE,
  PENDING,
  CURRENT,
  DONE,
}
