/*
 * Maps a scalar to a colour by linear interpolation between control colours placed at stop values.
 * colors and values are parallel arrays, and the stops must be ascending for getBounds to find the
 * right interval. The two Color getters clamp the input to the stop range first. The array-filling
 * get copies the end colours for values outside the range.
 */
package gpx.imaging;

import java.awt.Color;

public class ColorMap {
  
  
  /*
   * multi component colors
   */
  protected float [][]colors;
  /**
   * Ascending stop positions, one per colour; the arrays given to the constructor are stored as
   * given, not copied.
   */
  protected float [] values;
  
  /**
   * set gradient
   */
  public ColorMap(float [][]colors, float []values) {
    this.colors = colors;
    this.values = values;
  }
  
  public ColorMap(Color []colors, float []values) {
    this.values = values;
    // Each Color is stored as four components, three colour values plus alpha, for colours in a
    // three-component space such as the default sRGB.
    this.colors = new float[colors.length][4];
    
    for (int i = 0; i < colors.length; i++) {
      colors[i].getComponents(this.colors[i]);
    }
  }
  
  
  public Color get(float v) {
    float alpha = 1;
    // Clamping keeps v inside the stops, so getBounds never returns -1 here.
    v = Math.max(values[0], Math.min(v, values[values.length - 1]));
    int []bounds = getBounds(v);
    float []rgba = new float[colors[0].length];
    float []ww = new float[2];
    
    float d = values[bounds[1]] - values[bounds[0]];
    
    // With stops {0, 10} and v = 2.5 the weights are 0.75 and 0.25; they always sum to 1 across
    // the interval.
    ww[0] = 1 - (v - values[bounds[0]]) / d;
    ww[1] = 1 - (values[bounds[1]] - v) / d;

    for(int i = 0; i < rgba.length; i++) {
      rgba[i] = 
        colors[bounds[0]][i] * ww[0] + colors[bounds[1]][i] * ww[1] * alpha;
    }
    
    Color color;
    
    // Four components give a colour with interpolated alpha; three give an opaque colour.
    if (rgba.length == 4) {
      color = new Color(rgba[0],rgba[1],rgba[2],rgba[3]);
    } else {
      color = new Color(rgba[0],rgba[1],rgba[2]);
    }
    return color;
  }

  /**
   * Like get(v), but scales the interpolated alpha by alpha, or uses alpha directly for
   * three-component colours.
   */
  public Color get(float v, float alpha) {
    v = Math.max(values[0], Math.min(v, values[values.length - 1]));
    int []bounds = getBounds(v);
    float []rgba = new float[colors[0].length];
    float []ww = new float[2];
    
    float d = values[bounds[1]] - values[bounds[0]];
    
    ww[0] = 1 - (v - values[bounds[0]]) / d;
    ww[1] = 1 - (values[bounds[1]] - v) / d;

    for(int i = 0; i < rgba.length; i++) {
      rgba[i] = colors[bounds[0]][i] * ww[0] + colors[bounds[1]][i] * ww[1];
    }
    
    Color color;
    
    if (rgba.length == 4) {
      color = new Color(rgba[0],rgba[1],rgba[2],rgba[3] * alpha);
    } else {
      color = new Color(rgba[0],rgba[1],rgba[2],alpha);
    }
    return color;
  }

  
  /**
   * Writes length components into rgba starting at offset without clamping; length must not exceed
   * the components per colour.
   */
  public void get(float v, float []rgba, int offset, int length) {
    int []bounds = getBounds(v);
    
    if (bounds[0] == -1) {
      System.arraycopy(colors[0], 0, rgba, offset, length);
      return;
    } else if (bounds[1] == -1) {
      System.arraycopy(colors[colors.length - 1], 0, rgba, offset, length);
      return;
    }
    
    float []ww = new float[4];
    
    float d = values[bounds[1]] - values[bounds[0]];
    
    ww[0] = 1 - (v - values[bounds[0]]) / d;
    ww[1] = 1 - (values[bounds[1]] - v) / d;
    
    // Negative weights only arise if v lies outside the chosen interval; a message is printed and
    // the blend still runs.
    if (ww[0] < 0 || ww[1] < 0) {
      System.out.println("error in weight calculation:{" +  ww[0] + "," + ww[1] + "}");
    }

    for(int i = 0, i0 = offset; i < length; i++) { 
      rgba[i0++] = 
        colors[bounds[0]][i] * ww[0] + colors[bounds[1]][i] * ww[1];
    }
  }

  /**
   * get bounds 
   */
  public int []getBounds(float v) {
    // Returns the indices of the enclosing stops, with -1 on the side beyond the range. Ends are
    // inclusive, so with stops {0, 0.5, 1} and v = 0.5 the first interval, {0, 1}, wins. A NaN
    // input, or a map with a single stop and v equal to it, matches no interval and throws.
    if (v < values[0]) return new int[]{-1, 0};
    if (v > values[values.length - 1]) return new int[]{values.length - 1, -1};

    for (int i = 0; i < values.length - 1; i++) {
      if (v >= values[i] && v <= values[i + 1]) {
        return new int[] {i, i + 1};
      }
    }
    throw new RuntimeException("outbound value:" + v);
  }
  
}
