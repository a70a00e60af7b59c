/*
 * Anything that can hand out a ScopeModel through its scope method.
 */
package ozoa;

public interface ScopeProvider {
  ScopeModel scope();
}
