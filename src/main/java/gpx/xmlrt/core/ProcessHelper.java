package gpx.xmlrt.core;

import gpx.process.ProcessOutputListener;

/**
 * A ProcessHelper is the ProcessOutputListener 
 * created and registered with the ProcessHandler 
 * associated with XMLRuntime Batch objects.
 * 
 * @see gpx.process.ProcessOutputListener
 * @see gpx.process.ProcessHandler
 */
public interface ProcessHelper
    extends ProcessOutputListener
{
}
