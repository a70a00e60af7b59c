/*
 * Window listener that runs an exit action when the user closes the window and ignores all other
 * window events.
 */
package gpf.adk.awt;

import gpf.adk.ExitBehaviour;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowAdapterForExitBehaviour extends WindowAdapter
{
    protected ExitBehaviour exitBehaviour;

    public WindowAdapterForExitBehaviour(ExitBehaviour exitBehaviour)
    {
        this.exitBehaviour = exitBehaviour;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        exitBehaviour.exit();
    }    
}
