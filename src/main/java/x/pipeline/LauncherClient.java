/*
 * Supplies a command line and run options as strings.
 */
package x.pipeline;

public interface LauncherClient
{
  public String getCommandLine();
  public String getRunOptions();
}
