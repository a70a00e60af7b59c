package gpf.ex;

/**
 * Class ExceptionMonitor provides centralised control
 * of exception reporting.
 * 
 * Provided facilities include: 
 * <ul>
 * <li> immediate visual report of exception with details(stack-trace window). 
 * <li> report of exceptions in HTML format to a target directory. 
 * <li> forwarding of exception reports to a remote error base.
 * </ul>
 * 
 */
public class ExceptionMonitor {
	
	// ==========================================================================
	// ERROR HANDLING SUB-COMPONENT
	// ==========================================================================
	
	protected static boolean VERBOSE = true;
	/**
	 * Off by default, so repeated enabling is silent unless warnings are switched on.
	 */
	protected static boolean WARN = false;
	
	/**
	 * True once the handler has been installed for all uncaught exceptions.
	 */
	protected static boolean enabled = false;
	
	/**
	 * Handler of uncaught exceptions (default handler for all threads).
	 */
	protected static final DefaultExceptionHandler handler = new DefaultExceptionHandler();;
	
	/***
	 * Enable auto-catching of exceptions.
	 */
	public static void catchAllExceptions() {
		// The handler is installed only once. Later setup calls still reconfigure the same shared
		// handler, which stays installed.
		if(enabled) warn("NOTE: EXCEPTION MONITOR IS ALREADY ENABLED");
		else { 
			print("EXCEPTION MONITOR ENABLED");
		    handler.catchAll();
		} enabled = true;
	}

	public static void reportException(Throwable t) {
		String context = null;
		print("report an exception:" + t); 
		// Equivalent to the two-argument form with a null context.
		handler.reportException(t, context);
	}

	public static void reportException(Throwable t, String context) {
		print("report an exception:" + t); 
		handler.reportException(t, context);
	}
	
	public static void setExceptionSourceName(String s) { 
		handler.setName(s);
	}
	
	public static void setupExceptionMonitor(boolean displayErrors) {
		// Any failure is printed and swallowed; settings applied before it remain.
		try {
			handler.setDisplayErrors(displayErrors);
			// Leaves any earlier reporting agent in place but unused.
			handler.setForwardErrors(false);
			catchAllExceptions();
		} catch(Throwable t) {
			System.out.println("WARNING: EXCEPTION MONITOR NOT INITIALISED");
			t.printStackTrace();
		}
	}
	
	public static void setupExceptionMonitorForHTMLOutput(String path) {
		try {
			// The agent's constructor creates the directory and writes its index pages at once.
			handler.setReportingAgent(new HTMLReportingAgent(path));
			handler.setDisplayErrors(false);
			handler.setForwardErrors(true);
			catchAllExceptions();
		} catch(Throwable t) {
			System.out.println("WARNING: EXCEPTION MONITOR NOT INITIALISED");
			t.printStackTrace();
		}
	}
	
	public static void setupExceptionMonitor(String host, int objectReport, boolean closed) {
		try {
			print("error monitor:");
			print("\tdisplay errors: " + !closed);
			print("\tforward errors: true");
			// Created without ports, so it is neither exported nor served. It only filters
			// duplicates and passes new errors on to the RMI agent.
			ErrorBase e = new ErrorBase();
			e.setForwardingAgent(new RMIReportingAgent(host,objectReport));
			// closed suppresses the window; forwarding happens either way.
			handler.setDisplayErrors(!closed);
			handler.setReportingAgent(e);
			handler.setForwardErrors(true);
			catchAllExceptions();
			print("\tinitialised successfully");
		} catch(Throwable t) {
			System.out.println("WARNING: EXCEPTION MONITOR NOT INITIALISED");
			t.printStackTrace();
		}
	}
	
	/**
	 * Enable debugging/info messages - from exception monitor.
	 * @param debugMessagesEnabled
	 */
	public static void enableExceptionMonitorInfo(boolean debugMessagesEnabled) {
		VERBOSE = debugMessagesEnabled;
	}
	
	/**
	 * Enable warning messages - from exception monitor.
	 * @param warnings
	 */
	public static void enableExceptionMonitorWarnings(boolean warnings) {
		WARN = warnings;
	}
	
	/**
	 * Print a warning about the settings of the exception monitor. 
	 */
	protected static final void warn(String s) {
		if(WARN) System.out.println(s);
	}
	
	protected static final void print(String s) {
		if(VERBOSE) System.out.println(s);
	}

}
