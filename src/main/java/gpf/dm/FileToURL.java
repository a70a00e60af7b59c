/*
 * Converts a File to a URL through File.toURL, rethrowing MalformedURLException as a
 * RuntimeException, and back by making a File from the URL's path part.
 */
package gpf.dm;

import gpi.io.BidiMapper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class FileToURL implements BidiMapper<File,URL>
{

    public URL mapForward( File file  )
    {
        try {
            return file.toURL() ;
            }
        catch( MalformedURLException U ){
            throw new RuntimeException( U );
            }
        }
    public File mapBackward( URL X) { return new File( X.getFile() ); }

}
