/*
 * Named tool with an icon and an exit action that supplies a view component and loads its settings
 * from application data.
 */
package gpf.adk;

import gpf.adk.prefs.ApplicationData;
import gpf.awt.icon.IconSource;

import gpi.core.Nameable;

import java.awt.Component;

public interface Utility extends Nameable<String>, IconSource, ExitBehaviour
{
    public Component getView();
    public void loadConfig(ApplicationData data);
}
