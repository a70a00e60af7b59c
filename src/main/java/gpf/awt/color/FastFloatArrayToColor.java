/*
 * Builds a Color straight from 1, 3 or 4 unit-range floats, with no range handling, so an
 * out-of-range component throws IllegalArgumentException from Color.
 */
package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

public class FastFloatArrayToColor implements Mapper<Color, float[]> {

   public Color map(float[] ci) {
      if (ci == null) {
         return null;
      }
      switch (ci.length) {
         case 3:
            return new Color(ci[0], ci[1], ci[2]);
         case 1:
            return new Color(ci[0], ci[0], ci[0]);
         case 4:
            return new Color(ci[0], ci[1], ci[2], ci[3]);
         default:
            return null;
      }
   }
}
