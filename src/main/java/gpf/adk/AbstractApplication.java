/*
 * Base for applications: it holds the model and view that subclasses fill in, and exits by saving
 * configuration before the JVM ends.
 */
package gpf.adk;

import gpf.adk.awt.ApplicationUI2;
import gpf.adk.model.ApplicationModel;

public abstract class AbstractApplication<M extends ApplicationModel> implements Application<M>
{
    protected M model;
    protected ApplicationUI2 view;

    @Override
    public M getModel()
    {
        return model;
    }

    @Override
    public ApplicationUI2 getView()
    {
        return view;
    }

    @Override
    public void exit()
    {
        // Configuration is saved first because System.exit never returns.
        saveConfiguration();
        System.exit(0);
    }
}
