package gpf.util;

import gpf.io.concurrent.ProgressEvent;

/** A progress update listener */
public interface ProgressListener
{
	/** sends a progress notification */
	public void progressNotify(final ProgressEvent event);
} // end interface ProgressListener
