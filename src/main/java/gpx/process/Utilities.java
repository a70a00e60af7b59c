/*
 * Starts processes from one shared ProcessBuilder that merges standard error into standard output,
 * so reading getInputStream sees both. Each createProcess replaces the command before starting, so
 * other settings made through getBuilder carry over to every later start.
 */
package gpx.process;

import java.io.IOException;
import java.util.List;

public class Utilities {
  
  final protected static ProcessBuilder builder;
  
  static {
    builder = new ProcessBuilder();
    builder.redirectErrorStream(true);
  }
  static public ProcessBuilder getBuilder() {
    return builder;
  }
  static public Process createProcess(String ... cmds) throws IOException {
    builder.command(cmds);
    return builder.start();
  }
  static public Process createProcess(String cmds, List<String> list) throws IOException {
    builder.command(list);
    return builder.start();
  }
  static public Process createProcess(StringBuffer cmds) throws IOException {
    // Splits only on single spaces with no quoting, so "ls -l /tmp" gives the three arguments ls,
    // -l and /tmp.
    String[] args = cmds.toString().split(" ");
    builder.command(args);
    return builder.start();
  }
  static public Process createProcess(StringBuilder cmds) throws IOException {
    String[] args = cmds.toString().split(" ");
    builder.command(args);
    return builder.start();
  }
  
  
}
