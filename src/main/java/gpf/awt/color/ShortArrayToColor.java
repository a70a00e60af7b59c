/*
 * Builds a Color from 1, 3 or 4 shorts, widened to int for the 0–255 constructor. One value gives
 * grey and four add alpha. A component outside 0–255, negative ones included, throws
 * IllegalArgumentException.
 */
package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

public class ShortArrayToColor implements Mapper<Color, short[]> {

   public Color map(short[] ci) {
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
