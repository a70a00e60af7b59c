/*
 * A ScopeProvider that also tracks a view root and opens or closes model paths and ModelUI views.
 */
package ozoa.ui;

import ozoa.Model;
import ozoa.ScopeProvider;

public interface BrowsingManager
extends ScopeProvider {
  Model getViewRoot();
  void openPathFromRoot(Model model);
  void openPathFromViewRoot(Model model);
  void open(ModelUI modelUI, Model model);
  void close(ModelUI modelUI);
}
