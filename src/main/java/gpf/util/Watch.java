package gpf.util;

/**
 * Stop-watch timer with millisecond absolute precision.
 * This is a set of very much static, casually used shorthand methods.
 * It measures the time that lapses between calls to the start() and stop() methods.
 *
 */
public class Watch {

	/**
	 * One start time is shared by all callers, so nested or overlapping timings overwrite it.
	 */
	protected static long t = 0;

	/**
	 * Start the watch.
	 */
	public static void start() {
		Watch.t = System.currentTimeMillis();
	}
	/**
	 * Stop the watch and print the time spent between start and stop to stdout.
	 */
	public static void stop() {
		Watch.stop( null );
	}

	/**
	 * Stop the watch and print the message, followed by the time spent between start and stop to stdout.
	 * @param message a message whose text is printed to stdout before the time delta
	 */
	public static void stop( String message ) {
		long t1 = System.currentTimeMillis();
	
		// stop does not reset t, so repeated stops measure from the same start. Without a prior
		// start, t is 0 and the full epoch time in ms is printed.
		if( message == null ) System.out.println( t1 - t );
		else System.out.println( message + ": " + (t1 - t) );
	}
}
