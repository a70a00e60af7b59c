package xltk.xxs;

/**
 * xxs specific default constants
 */
public class Lang {
    /**
     * The separators below must match the literal characters XXSParser splits on (',', '.', ' '),
     * or formatted text will not parse back.
     */
    public static final String LIST=            "l";

    /**
     * Keyword marking a static namespace
     */
    public static final String STATIC=            "static";

    /**
     * Kin value for marking a separator
     */
    public static final String SEPARATOR=       "s";

    /**
     * Kin value for marking a doclet
     */
    public static final String DOCLET=          "i";

    /**
     * Default separator for lists
     */
    public static final String LIST_SEPARATOR=  ",";

    /**
     * Default separator for statements
     */
    public static final String STATEMENT_SEPARATOR=  ";";

    /**
     * Default namespace separator
     */
    public static final String NAME_SEPARATOR = ".";

    /**
     * Separator between a parameter type and its name
     */
    public static final String __=              " ";
}
