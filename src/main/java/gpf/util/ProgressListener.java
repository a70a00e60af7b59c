package gpf.util;

/** A progress update listener */
public interface ProgressListener
{
	/** sends a progress notification */
	public void progressNotify(final ProgressEvent event);
} // end interface ProgressListener
