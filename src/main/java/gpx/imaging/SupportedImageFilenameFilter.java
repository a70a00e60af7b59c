/*
 * FilenameFilter that decides by name alone via Tools.isSupportedImageFile; the directory argument
 * is ignored.
 */
package gpx.imaging;

import java.io.File;
import java.io.FilenameFilter;

public class SupportedImageFilenameFilter implements FilenameFilter {

  @Override
  public boolean accept(File dir, String name) {
    return Tools.isSupportedImageFile(name);
  }

}
