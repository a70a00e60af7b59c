package gpf.util;

/** Receives messages on entering and leaving an operation. */
@Deprecated
public interface Log {
	/** @param task the incoming message */
	public void in(String task);
	/** @param log the outgoing message */
	public void out(String log);	
} // end interface Log
