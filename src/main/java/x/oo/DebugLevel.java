package x.oo;

/**
 * indicates what kind of debugging information to display. levels are hierarchical and must be read in
 * ascending order.
 * <li>
 * {@link DebugLevel#NONE none} = no debug information will be displayed. this is the default level.</li> <li>
 * {@link DebugLevel#WARN warnings} = display warning information.</li> <li>
 * {@link DebugLevel#DEBUG debug} = display debugging information.</li> <li>
 * {@link DebugLevel#VERBOSE verbose} = display verbose debugging information.</li> <li>
 * {@link DebugLevel#TRACE trace} = display trace which indicates what parts of the application are active at a
 * given moment.</li>
 */
public enum DebugLevel {

    /**
     * no debug information will be displayed. this is the default level.
     */
    NONE,

    /**
     * display warning information.
     */
    WARN,

    /**
     * display debugging information.
     */
    DEBUG,

    /**
     * display verbose debugging information.
     */
    VERBOSE,

    /**
     * display trace which indicates what parts of the application are active at a given moment.
     */
    TRACE;

    /**
     * produces the debug level represented by specified tag. the tag can be one of the following,
     * <li>
     * <b>DebugLevel.None</b> = <i>anything other than the following tags</i>.</li> <li>
     * <b>DebugLevel.Warn</b> = <i>d-w</i>.</li> <li>
     * <b>DebugLevel.Debug</b> = <i>d-dw</i>.</li> <li>
     * <b>DebugLevel.Verbose</b> = <i>d-vdw</i>.</li> <li>
     * <b>DebugLevel.Trace</b> = <i>d-tvdw</i>.</li>
     * @param tag the tag to convert to a debug level value.
     * @return the debug level represented by the tag.
     */
    public static DebugLevel get(String tag) {
        // A null tag yields NONE before any equals call, so an absent attribute is accepted.
        if (tag == null)
            return NONE;

        // Matching is exact: "d-vdw" gives VERBOSE, while "D-VDW" or "d-vdw " gives NONE.
        if (tag.equals(Constants.TAG_WARNING)) {
            return WARN;
        }

        if (tag.equals(Constants.TAG_DEBUG)) {
            return DEBUG;
        }

        if (tag.equals(Constants.TAG_VERBOSE)) {
            return VERBOSE;
        }

        if (tag.equals(Constants.TAG_TRACE)) {
            return TRACE;
        }

        // Unknown tags fall back to NONE rather than failing, which is the default level.
        return NONE;
    }
}
