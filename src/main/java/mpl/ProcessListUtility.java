/*
 * Model of the utility, owning one process list and a file manager bound to it. The path of the
 * last file opened or saved is kept in the user preferences for this package under the key file.
 * loadConfiguration reopens that file if one is recorded, and saveConfiguration records the
 * current one.
 */
package mpl;

import java.io.File;
import java.io.IOException;
import java.util.prefs.Preferences;

public class
  ProcessListUtility
{
  protected FileManager
    fileManager;
  
  public FileManager
  getFileManager()
   {return fileManager;}
  
  protected ProcessList
    processList;

  public ProcessList
  getProcessList()
   {return processList;}
  
  public
  ProcessListUtility()
  {
    fileManager = new FileManager(this);
    processList = new ProcessList();
  }
  
  public void
  loadConfiguration()
    throws IOException
  { 
    String
      sFileName = Preferences
                      .userNodeForPackage(ProcessListUtility.class)
                      .get("file", null)
                      ;
    
    if (sFileName != null)
      {fileManager.openFile(new File(sFileName));}
  }

  public void
  saveConfiguration()
  {    
    File
      file = fileManager.getFile();

    // With no file opened or saved, the stored preference is left as it was.
    if (file != null)
    {
      String
        sFileName = file.toString();
      Preferences
        .userNodeForPackage(ProcessListUtility.class)
        .put("file", sFileName);
    }
  }
}
