/*
 * Contract for sending a document, either by default or through a chosen Channel.
 */
package gpf.world.doc;

import java.io.IOException;

public interface Document
{
    public void out() throws IOException;

    public void out(Channel channel) throws UnsupportedChannelException, IOException;
}
