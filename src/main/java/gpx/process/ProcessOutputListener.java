/*
 * Callbacks a ProcessHandler fires on assignment, for each line read, and on completion.
 */
package gpx.process;

public interface ProcessOutputListener { 
  
  public void lineRead(String line);
  
  public void processAssigned(Process process, String command);  
  
  public void processCompleted(int exitValue, StringBuilder output);

}
