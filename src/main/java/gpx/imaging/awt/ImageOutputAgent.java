/*
 * Callback receiving a requested width and height for producing an image.
 */
package gpx.imaging.awt;

public interface ImageOutputAgent{
  public void outputImage(int width,int height);
}
