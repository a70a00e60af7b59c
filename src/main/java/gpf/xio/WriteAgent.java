/*
 * Strategy that writes a value as bytes to a given output stream.
 */
package gpf.xio;

import java.io.IOException;
import java.io.OutputStream;

public interface WriteAgent<T>
{
    public void write(T data, OutputStream out) throws IOException;
}
