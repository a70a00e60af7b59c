/*
 * Holds no state or behaviour beyond a no-argument constructor.
 */
package gpx.adk.text;

public class FileTreeTextManager {

   public FileTreeTextManager () {
   }
  
}
