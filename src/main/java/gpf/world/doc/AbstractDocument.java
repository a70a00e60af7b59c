/*
 * Default document whose out rejects every channel, throwing UnsupportedChannelException that
 * names the channel.
 */
package gpf.world.doc;

import java.io.IOException;

public class AbstractDocument {

    public void out(Channel channel) throws UnsupportedChannelException, IOException {
        throw new UnsupportedChannelException("this document cannot be sent using the " + channel + " channel.");
    }
}
