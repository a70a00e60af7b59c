package gpx.util;

import gpf.dm.DocumentPool;
import gpf.dm.DocumentPoolManager;

import gpx.file.XDocumentEncoder;
import gpx.file.XDocumentLoader;

/**
 * Document pool access that can be accessed via static methods.
 * <p> 
 * Calling <code>setupDocumentPool(DocumentPoolManager manager)</code>
 * again replaces the pool with a new one.
 */
public class Utilities {

	protected static DocumentPool documentPool;

	public static void setupDocumentPool(DocumentPoolManager manager) 
	    throws NullPointerException{
	    // Checked before anything else, so a null manager leaves the existing pool in place.
	    if (manager==null)
	        throw new NullPointerException(
	           "supply a non-null document pool manager to gpx.Utilities");
		   // Every call creates a fresh pool. getDocumentPool returns null until the first setup.
		   documentPool =
	         new DocumentPool(
	            new XDocumentLoader(),
	            new XDocumentEncoder());
	        documentPool.setManager(manager);
	}

	public static DocumentPool getDocumentPool() {
		return documentPool;
	}

}
