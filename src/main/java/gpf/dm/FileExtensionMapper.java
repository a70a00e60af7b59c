/*
 * Maps a File, passed as Object, to its extension via IO.extension.
 */
package gpf.dm;

import gpf.util.IO;

import gpi.io.Mapper;

import java.io.File;

public class FileExtensionMapper implements Mapper<String,Object>
{
    public String map( Object X ){ return IO.extension( (File) X ); }
}
