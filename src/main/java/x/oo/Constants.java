/*
 * Holds the shared string constants that name attribute keys, user operations, tag kinds with
 * their tag values, and component types. Each tag group follows one pattern: a TK_ key names the
 * kind, TAG_ fields give its values, and a TE_ array lists the choices with null in slot zero
 * ahead of the tags. In the code shown, DebugLevel.get matches the debug tags, Package builds its
 * layout and operation lists from TYPE_ and OP_ values, and Project finds and creates children by
 * type.
 */
package x.oo;

public class Constants {

    // keys
    public static final String KEY_TRIGGERS = "trig";
    public static final String KEY_THROWS = "throws";
    /**
     * Project.isExplicitProjectResource reads this key as an inherited attribute and, when it is
     * present, compares it to the project's name; Package offers it as a user attribute only while
     * schedulable.
     */
    public static final String KEY_REASON = "reason";
    public static final String KEY_DEV_NOTE = "devnote";

    // operations
    public static final String OP_BUILD = "make_jar";
    public static final String OP_COMPILE = "compile";
    public static final String OP_DEPRECATE = "deprecate";
    public static final String OP_DEPRECATE_ALL = "deprecate_all";
    public static final String OP_DOCUMENT = "doc";
    public static final String OP_EXPORT = "export";
    public static final String OP_INFO = "info";
    public static final String OP_RUN = "run";
    public static final String OP_VIEW_DOC = "view_doc";
    public static final String OP_VIEW_SOURCE = "view_source";

    /**
     * Package returns its own operation list instead, which has view_doc in place of export.
     */
    public static final String[] OO_OPERATIONS = {
        OP_COMPILE, OP_EXPORT, OP_DOCUMENT, OP_INFO
    };

    // access types
    public static final String TK_ACCESS = "access";

    public static final String TAG_PUBLIC = "public";

    public static final String TAG_PACKAGE = "";

    public static final String TAG_PROTECTED = "protected";

    public static final String TAG_PRIVATE = "private";

    public static final String[] TE_ACCESS = { null, TAG_PUBLIC, TAG_PROTECTED, TAG_PRIVATE };

    // accessor types
    public static final String TK_ACCESSORS = "accessors";

    public static final String TAG_SET = "s";

    public static final String TAG_GET = "g";

    public static final String TAG_GETSET = "gs";

    public static final String TAG_BACK_STORED = "bs";

    public static final String[] TE_ACCESSORS = { null, TAG_GET, TAG_SET, TAG_BACK_STORED, TAG_GETSET };

    // debug levels
    public static final String TK_DEBUG = "debug";

    /**
     * DebugLevel.get matches these tags by whole-string equality, so any other string maps to
     * DebugLevel.NONE; for example "d-w " with a trailing space gives NONE, not WARN.
     */
    public static final String TAG_TRACE = "d-tvdw";

    public static final String TAG_VERBOSE = "d-vdw";

    public static final String TAG_DEBUG = "d-dw";

    public static final String TAG_WARNING = "d-w";

    /**
     * This array runs from trace down to warning, the reverse of DebugLevel's declaration order
     * from NONE up to TRACE, so an index here is not an enum ordinal: index 1 is trace here but
     * WARN in the enum.
     */
    public static final String[] TE_DEBUG = { null, TAG_TRACE, TAG_VERBOSE, TAG_DEBUG, TAG_WARNING };

    // development
    public static final String TK_DEVELOPMENT = "dev";

    public static final String TAG_PENDING = "pending";

    public static final String TAG_MIGRATE = "migrate";

    public static final String TAG_TEST = "totest";

    public static final String TAG_TODOC = "todoc";

    public static final String TAG_CHECK = "check";

    public static final String TAG_BUGGED = "bugged";

    public static final String TAG_PHASEOUT = "phaseout";

    public static final String TAG_REFACTOR = "refactor";

    public static final String[] TE_DEVELOPMENT = { null, TAG_PENDING, TAG_TEST, TAG_BUGGED, TAG_TODOC, TAG_CHECK, TAG_PHASEOUT, TAG_MIGRATE, TAG_REFACTOR };

    // constraint types
    public static final String TK_ABSTRACT = "abstract";

    public static final String TK_CONSTRAINT = "constraint";

    public static final String TAG_FINAL = "final";

    /**
     * This aliases the key string, so this tag and TK_ABSTRACT compare equal.
     */
    public static final String TAG_ABSTRACT = TK_ABSTRACT;

    public static final String[] TE_CONSTRAINT = { null, TAG_ABSTRACT, TAG_FINAL };

    // implicit
    public static final String TK_IMPLICIT = "impl";

    /**
     * The key and its only tag share one string, as do the native, static and transient pairs.
     */
    public static final String TAG_IMPLICIT = "impl";

    public static final String[] TE_IMPLICIT = { null, TAG_IMPLICIT };

    // native
    public static final String TK_NATIVE = "native";

    public static final String TAG_NATIVE = "native";

    public static final String[] TE_NATIVE = { null, TAG_NATIVE };

    // release
    public static final String TK_RELEASE = "release";

    public static final String TAG_DRAFT = "beta";

    public static final String TAG_CONFIDENTIAL = "xxx";

    public static final String TAG_RESTRICTED = "rrr";

    public static final String TAG_OPEN_ACCESS = "aaa";

    public static final String TAG_OPEN_SOURCE = "ooo";

    public static final String TAG_PROPRIETARY = "kkk";

    public static final String TAG_DELIVERABLE = "ccc";

    public static final String[] TE_RELEASE = { null, TAG_CONFIDENTIAL, TAG_RESTRICTED, TAG_PROPRIETARY, TAG_OPEN_ACCESS, TAG_OPEN_SOURCE, TAG_DELIVERABLE };

    // static
    public static final String TK_STATIC = "static";

    public static final String TAG_STATIC = "static";

    public static final String[] TE_STATIC = { null, TAG_STATIC };

    // transient
    public static final String TK_TRANSIENT = "transient";

    public static final String TAG_TRANSIENT = "transient";

    public static final String[] TE_TRANSIENT = { null, TAG_TRANSIENT };

    // use
    public static final String TK_USE = "use";

    public static final String TAG_INVALIDATE = "x";

    public static final String[] TE_USE = { null, TAG_INVALIDATE };

    // validity
    public static final String TK_VALIDATE = "validate";

    public static final String TAG_VALIDATE = "v";

    public static final String[] TE_VALIDATE = { null, TAG_VALIDATE };

    // component types
    public static final String TYPE_ANNOTATION = "annotation";

    /**
     * Project creates a child of this type, named with this same string, when it is built from a
     * name and whenever getBuild finds none.
     */
    public static final String TYPE_BUILD = "build";

    public static final String TYPE_CB = "code_block";

    public static final String TYPE_CLASS = "class";

    public static final String TYPE_CONSTRUCTOR = "constructor";

    public static final String TYPE_DISTRIBUTION = "distribution";

    public static final String TYPE_ENUM = "enum";

    public static final String TYPE_ENTRY = "entry";

    public static final String TYPE_TAG = "tag";

    public static final String TYPE_ENUM_VALUE = "evalue";

    public static final String TYPE_EXCEPTION_HANDLER = "exceptionhandler";

    public static final String TYPE_FIELD = "field";

    public static final String TYPE_IMPORT = "import";

    /**
     * Package puts this type first in its branch layout.
     */
    public static final String TYPE_IMPORT_LIST = "l[import]";

    public static final String TYPE_INITIALISER = "initialiser";

    public static final String TYPE_INTERFACE = "interface";

    public static final String TYPE_METHOD = "method";

    public static final String TYPE_MODULE = "module";

    /**
     * Project.packageForPath searches descendants of this type by logical path and creates missing
     * packages with this type.
     */
    public static final String TYPE_PACKAGE = "package";

    public static final String TYPE_PARAMETER = "parameter";

    /**
     * Project.project returns a resource of this type as its own project, and otherwise the
     * nearest ancestor of this type.
     */
    public static final String TYPE_PROJECT = "project";

    public static final String TYPE_PB = "pb";

    public static final String TYPE_TYPE = "type";

    public static final String TYPE_RAW_BLOCK = "rawblock";
}
