/*
 * Lists the four bookmark states a Model can report and be set to.
 */
package ozoa;

public enum BookMark {
  CASUAL,
  GENERAL,
  INVALIDATE,
  NONE,
  ;
}
