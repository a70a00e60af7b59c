package gpf.adk.awt;

import gpf.adk.model.ApplicationListener;

/**
 * Graphical user interface which represents an application's components.
 */
public interface ApplicationUI extends ApplicationListener
{
}
