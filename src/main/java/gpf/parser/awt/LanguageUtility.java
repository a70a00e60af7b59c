package gpf.parser.awt;

import gpf.adk.core.AbstractFileManager;
import gpf.adk.core.FileManager2;
import gpf.adk.model.ApplicationModel;
import gpf.parser.Language;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the Language being edited and the test text shown by the bench.
 */
public class LanguageUtility implements ApplicationModel
{
  protected FileManager fileManager;

  protected Language language = new Language();

  protected String test;

  public FileManager getFileManager()
  {
    return fileManager;
  }

  public Language getLanguage()
  {
    return language;
  }

  public String getTest()
  {
    return test;
  }

  /**
   * The test text starts as an empty string rather than null.
   */
  public LanguageUtility()
  {
    fileManager = new FileManager();

    test = "";
  }

  /**
   * Inner class so every file operation works on the enclosing model's single Language, tracking
   * one current file.
   */
  public class FileManager extends AbstractFileManager implements FileManager2
  {
    protected File file;

    public File getFile()
    {
      return file;
    }

    public void saveFile(File file) throws IOException
    {
      // The file is recorded only after the save returns, so a failing save keeps the previous
      // file.
      language.save(file);
      this.file = file;
    }

    public void saveAll() throws IOException
    {
      language.save(file);
    }

    public void openFile(File file) throws IOException
    {
      try
      {
        language.load(file);
        this.file = file;
      }
      catch(Exception e)
      {
        e.printStackTrace();
        // Any load failure becomes an unchecked exception naming the file, and the current file is
        // left unchanged.
        throw new RuntimeException("cannot load: " + file, e);
      }
    }

    public File newFile(File file, String name, String extension)
    {
      // Only the language is cleared and the file recorded; name and extension are not used.
      language.clear();
      this.file = file;
      return file;
    }

    public File importFile(File file)
    {
      throw new UnsupportedOperationException();
    }

    public Collection<File> getFiles()
    {
      // Always a one-element list, holding null until a file has been opened, saved or created.
      Collection<File> c = new ArrayList<File>();
      c.add(file);
      return c;
    }
  }
}
