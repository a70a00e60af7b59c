/*
 * Checked exception signalling that a document cannot be sent through a channel.
 */
package gpf.world.doc;

public class UnsupportedChannelException extends Exception
{
    public UnsupportedChannelException(String message)
    {
        super(message);
    }
}
