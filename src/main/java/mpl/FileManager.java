/*
 * Bridges file commands to the process list: opening reads the whole list from a file, saving
 * writes it out, and new clears it. The last file that was opened or saved is remembered. It is
 * the only entry getFiles reports, so saveAll writes to at most that one file.
 */
package mpl;

import gpf.adk.core.AbstractFileManager;
import gpf.adk.core.FileManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class
  FileManager
extends    AbstractFileManager
implements FileManager2      
{
  protected ProcessListUtility
    client;

  protected File
    file;

  public File
  getFile()
   {return file;}

  public
  FileManager(ProcessListUtility client)
  {this.client = client;}

  public Collection<File>
  getFiles()
  {
    Collection<File> c = new ArrayList<File>();
    
    if (file != null) c.add(file);
    
    return c;
  }
  
  public File
  importFile(File file)
   {throw new UnsupportedOperationException();}

  public File
  newFile(File parent, String name, String type)
  {
    client.getProcessList().clear();
    
    // Clears the list in memory but creates no file and keeps the previous file reference, so a
    // later save still targets that file.
    return null;
  }

  public void
  openFile(File file)
  throws IOException
  {
    FileInputStream
      fin = new FileInputStream(file);

    try
    {
    client
     .getProcessList()
     .read(fin)
     ;
    }
    finally
    {
    fin.close();
    }

    // Set only after the read finishes without an exception, so a failed open keeps the previous
    // file.
    this.file = file;
  }
  
  public void
  saveAll()
  throws IOException
   {for (File f : getFiles()) saveFile(f);}
  
  public void
  saveFile(File file)
  throws IOException
  {
    System.out.println("save to file:"+file);
    
    FileOutputStream
      fout = new FileOutputStream(file);

    try
    {
    client
     .getProcessList()
     .write(fout)
     ;
    }
    finally
    {
    fout.close();
    }
    
    this.file = file;
  }
}
