/*
 * Shared string constants for the Java model: attribute keys, tag names, tag enumerations, and the
 * keywords used when exporting source. Each LANG_*_TK array lists the tag keys that
 * Tags.retainKeys keeps when exporting one kind of declaration, so adding a key there changes the
 * exported modifiers.
 */
package x.oo.java;

public class Constants
  {public static final String KEY_COMMAND_LINE     = "cmd";
   public static final String KEY_SUPERCLASS       = "extends";
   public static final String KEY_INTERFACE        = "implements";
   public static final String KEY_COMPILE_OPTIONS  = "cop";
   public static final String KEY_LAUNCHER_OPTIONS = "lop";

   public static final String TAG_APT = "apt";
   public static final String TAG_NATIVE = "native";
   public static final String TAG_VOLATILE = "volatile";
   public static final String TAG_SPT = "spt";
   public static final String TAG_SYNCH = "synchronized";

   /**
    * The leading null in each enumeration is the unset choice. Construct.getTagEnumeration returns
    * these arrays for the synch, volatile and psthr keys.
    */
   public static final String[] TE_SYNCH = {null,TAG_SYNCH};
   public static final String[] TE_VOLATILE = {null,TAG_VOLATILE};
   public static final String[] TE_PASSTHROUGH = {null,TAG_APT,TAG_SPT};
 
   public static final String TK_SYNCH = "synch";
   public static final String TK_PASSTHROUGH = "psthr";
   public static final String TK_VOLATILE = "volatile";

   public static final String LANG_ANNOTATION = "@interface";
   public static final String LANG_ASSIGN = "=";
   public static final String LANG_CLASS = "class";
   public static final String[] LANG_CLASS_TK = {"access","static","constraint"};
   public static final String[] LANG_CONSTRUCTOR_TK = {"access"};
   /**
    * Empty, so when a Pb supplies the access constraint, Constructor.getExportTags keeps no tags
    * of the constructor's own.
    */
   public static final String[] LANG_RCONSTRUCTOR_TK = new String[0];
   public static final String LANG_ENUM = "enum";
   public static final String LANG_EXTENDS = "extends";
   public static final String[] LANG_FIELD_TK = {"access","static","constraint","transient",TK_VOLATILE};
   public static final String LANG_IMPLEMENTS = "implements";
   public static final String LANG_IMPORT = "import";
   public static final String LANG_INTERFACE = "interface";
   public static final String[] LANG_INTERFACE_TK = {"access","static"};
   public static final String[] LANG_METHOD_TK = {"access","static","constraint","native",TK_SYNCH};
   /**
    * Same keys as LANG_METHOD_TK, without access.
    */
   public static final String[] LANG_RMETHOD_TK = {"static","constraint","native",TK_SYNCH};
   public static final String LANG_NEW = "new";
   /**
    * Ends with a space so that the package name can be appended directly.
    */
   public static final String LANG_PACKAGE = "package ";
   public static final String LANG_STOP = ";";
  }
