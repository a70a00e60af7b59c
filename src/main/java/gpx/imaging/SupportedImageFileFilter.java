/*
 * FileFilter accepting the files that Tools.isSupportedImageFile reports as supported images.
 */
package gpx.imaging;

import java.io.File;
import java.io.FileFilter;

public class SupportedImageFileFilter implements FileFilter {

  @Override
  public boolean accept(File pathname) {
    return Tools.isSupportedImageFile(pathname);
  }

}
