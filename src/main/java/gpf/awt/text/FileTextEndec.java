/*
 * Converts between a String and the text contents of a file through IO, rethrowing any IOException
 * as an unchecked RuntimeException that keeps the original as its cause; encode returns the same
 * File it was given.
 */
package gpf.awt.text;

import gpf.util.IO;

import gpi.io.CoDec;

import java.io.File;
import java.io.IOException;

public class FileTextEndec implements CoDec<String, File> {
  public String load(File obj) {
    try {
      return IO.loadString(obj);
    } catch (IOException e) {
      throw new RuntimeException("could not load file: " + e.getMessage(), e);
    }
  }

  public File encode(String str, File obj) {
    try {
      IO.saveString(obj, str);
    } catch (IOException e) {
      throw new RuntimeException("could not encode file: " + e.getMessage(), e);
    }
    return obj;
  }
}
