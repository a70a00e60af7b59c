/*
 * Exit action that saves a frame's configuration to preferences, runs an optional chained exit
 * action, then terminates the JVM.
 */
package gpf.adk;

import gpf.awt.Utilities;

import java.util.prefs.Preferences;

import javax.swing.JFrame;

public class StandardExitBehaviour implements ExitBehaviour
{
    protected JFrame frame;
    protected ExitBehaviour onExit;
    protected Preferences prefs;

    public StandardExitBehaviour(ExitBehaviour onExit, Preferences prefs, JFrame frame)
    {
        this.prefs = prefs;
        this.onExit = onExit;
        this.frame = frame;
    }

    public StandardExitBehaviour(ExitBehaviour onExit, Class<?> c, JFrame frame)
    {
        // The preferences node comes from the package of the given class.
        this.prefs = Preferences.userNodeForPackage(c);
        this.onExit = onExit;
        this.frame = frame;
    }

    @Override
    public void exit()
    {
        // Saving is skipped when either the frame or the preferences is missing.
        if ((frame != null) && (prefs != null))
        {
            Utilities.saveFrameConfiguration(frame, prefs);
        }
        if (onExit != null)
            onExit.exit();
        // Reached only if the chained action returns normally; then the JVM ends here.
        System.exit(0);
    }
}
