/*
 * Contract for an application: its model, view, name and version, and loading and saving
 * configuration, with exiting inherited from ExitBehaviour.
 */
package gpf.adk;

import gpf.adk.awt.ApplicationUI2;
import gpf.adk.model.ApplicationModel;

public interface Application<M extends ApplicationModel> extends ExitBehaviour
{
    public M getModel();
    public ApplicationUI2 getView();
    public String getName();
    public String getVersion();
    public void loadConfiguration();
    public void saveConfiguration();
}
