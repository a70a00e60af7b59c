package ozoa.ui;

/**
 * A view of a model, opened and closed through a BrowsingManager; it declares no members of its
 * own.
 */
public interface ModelUI {

}
