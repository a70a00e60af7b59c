/*
 * Supplies compiler options to its caller as one string.
 */
package x.pipeline;

public interface CompilerClient
{
  public String getCompileOptions();
}
