/*
 * Converts a File to its path string, and a string back to a new File.
 */
package gpf.dm;

import gpi.io.BidiMapper;

import java.io.File;

public class FileToString implements BidiMapper<File,String>
{

    public String mapForward(File f) { return f.toString(); }
    public File mapBackward(String s) { return new File( s ); }

}
