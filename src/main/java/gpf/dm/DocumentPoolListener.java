package gpf.dm;

import java.io.File;

/**
 *  Document Pool Listener
 *  @uml.dependency   supplier="java.lang.Object"
 */
public interface DocumentPoolListener
{
    /**
     * Fired once when a newly loaded document is added to the pool.
     */
    public void fileAdded( File file );
    public void fileRemoved( File file );
}
