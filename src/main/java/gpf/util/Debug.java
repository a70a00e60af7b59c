package gpf.util;

/**
 * Debug output switches; output is disabled.
 */
public
class Debug
{
	/** Output filter flag for warnings */
	public static final boolean warn = false;

	/** Output filter flag for debug messages */
	public static final boolean debug = false;

	/** Output filter flag for verbose messages */
	public static final boolean verbose = false;

	/**
	 * Debug message (no output).
	 * @param aMessage String
	 */
	public static
	void debug(String aMessage)
	{
	}

	/**
	 * Message (no output).
	 * @param aMessage String
	 */
	public static
	void print(String aMessage)
	{
	}

	/**
	 * Warning message (no output).
	 * @param aMessage String
	 */
	public static
	void warn(String aMessage)
	{
	}
}
