/*
 * Reads and writes text at a URL by converting it to a local File and delegating to FileTextEndec;
 * encode hands back the same URL it was given.
 */
package gpf.awt.text;

import gpi.io.CoDec;

import java.io.File;
import java.net.URL;

public class URLTextEndec
implements CoDec<String, URL>
  {
    public FileTextEndec fileTextEndec = new FileTextEndec();
        
    public URLTextEndec()
      { }
    
    public String load(URL url)
      { return fileTextEndec.load(file(url)); }

    public URL encode(String data, URL url)
      { fileTextEndec.encode(data, file(url)); return url; }

    /**
     * Works only for URLs that name a local file: a malformed URI or a non-file scheme makes toURI
     * or the File constructor throw, and the error is rethrown with its message.
     */
    public File file(URL url)
      { 
        File file;
        try
          { file = new File(url.toURI()); }
        catch (Exception e)
          { throw new RuntimeException("could not cast URL to File: "+e.getMessage(), e); }
        return file;
      }
  }
