/*
 * Static console helpers, each gated by a class-wide flag: debug lines get a "# " prefix and are
 * off by default, errors get "ERROR: ", plain and uppercased output share OUT, and warnings use
 * WARN. All of them write to standard output.
 */
package gpx.process;

public class CommandLineProcess {
  protected static boolean DEBUG = false; 
  protected static boolean ERR   = true;  
  protected static boolean OUT   = true;  
  protected static boolean WARN  = true;  

  static public void debug(String s) {
    if (DEBUG) System.out.println("# "+s);
  }

  static public void err(String s) {
    if (ERR) System.out.println("ERROR: "+s);
  }

  static public void print(String s) {
    if (OUT) System.out.print(s);
  }

  /**
   * Prints whatever the flags are set to.
   */
  static public void printSep() {
    System.out.println("------------------------------------");
  }

  static public void printc(String s) {
    if (OUT) System.out.print(s.toUpperCase());
  }


  static public void printcln(String s) {
    if (OUT) System.out.println(s.toUpperCase());
  }

  /**
   * Unlike err, no line break is added after the message.
   */
  static public void warn(String s) {
    if (WARN) System.out.print("WARNING: "+s);
  }
}
