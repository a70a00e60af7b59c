package gpf.dm;

/**
 *  Document Pool Manager
 *  @uml.dependency   supplier="java.lang.Object"
 */
public interface DocumentPoolManager
{
    public boolean reloadOnStartup( Document document );
    /**
     * Returning false skips both the periodic backup and the pre-save copy.
     */
    public boolean backup( Document document );
}
