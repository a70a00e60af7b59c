/*
 * Single action to run when a program or window should terminate.
 */
package gpf.adk;

public interface ExitBehaviour
{
    void exit();
}
