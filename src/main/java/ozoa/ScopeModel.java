package ozoa;

/**
 * The scope a ScopeProvider supplies; it declares no members of its own.
 */
public interface ScopeModel {

}
