/*
 * Box blur that runs a 3×3 averaging convolution the configured number of times. It alternates
 * between two buffers so that each pass reads the previous result. The caller's source image is
 * read but never written.
 */
package gpx.imaging;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public class BlurFilter {
  
  public int iterations = 1;

  public int getIterations() {  return iterations;}
  public void setIterations(int iterations) {  this.iterations = iterations;}

  public Image filter(Image src) {
    
    if (iterations < 1) {return src;}
    
    // The input must be a BufferedImage, or this cast throws.
    BufferedImage buffered = (BufferedImage)src;
    BufferedImage dst = Tools.createBufferedImage(
        buffered.getWidth(null), buffered.getHeight(null));
    
    // Nine weights of 1/9 average each pixel with its eight neighbours; ConvolveOp's default edge
    // handling zero-fills the one-pixel border.
    float p = 1 / 9f;
    float pa[] = new float[9];
    for (int i = 0; i < 9; i++) pa[i] = p;
    Kernel k = new Kernel(3, 3, pa);
    ConvolveOp cop = new ConvolveOp(k);
    
    for (int i = 0; i < iterations; i++) {
      cop.filter(buffered, dst);
      // The previous input buffer is reused as the next output, except for the caller's source,
      // which is replaced by a fresh buffer.
      if (i < iterations - 1) {
        BufferedImage temp = buffered;
        buffered = dst;
        dst = (temp == src) ? Tools.createBufferedImage(
            buffered.getWidth(null), buffered.getHeight(null)) : temp;
      }
    }
    return dst;
  }
  
  
  /**
   * The amount is truncated to a pass count, so 2.7 gives 2 passes; below 1, filter returns the
   * source unchanged.
   */
  public void setAmount(float amount) {
    iterations = (int)amount;
  }


}
