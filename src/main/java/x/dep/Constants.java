/*
 * Tag names, tag enumerations, element type names and operation names used by the dependency
 * objects. Each TE_ array lists the values its tag may take: null for unset, or the tag's own name
 * for set.
 */
package x.dep;

public class Constants
{
  public static final String TAG_JAR = "jar";
  public static final String TAG_MAKE_FILES = "make_files";
  public static final String TAG_BAK_FILE = "bak";
  public static final String[] TE_MAKE_FILES = new String[] { null, TAG_MAKE_FILES };
  public static final String[] TE_JAR = new String[] { null, TAG_JAR };
  public static final String[] TE_BAK_FILE = new String[] { null, TAG_BAK_FILE };
   
  /**
   * The TK_ keys are the same strings as the tags they alias.
   */
  public static final String TK_JAR = TAG_JAR;
  public static final String TK_MAKE_FILES = TAG_MAKE_FILES;
  public static final String TK_BAK_FILE = TAG_BAK_FILE;
  
  public static final String TYPE_DISTRIBUTION = "distribution";
  public static final String TYPE_FCOPY = "fcopy";
  
  public static final String OP_MAKE = "make";
  public static final String OP_RUN = "run";
}
