/*
 * Builds a Color from 1, 3 or 4 ints through the 0–255 constructor, where one value is grey and
 * four add alpha. Other lengths give null, and out-of-range values throw IllegalArgumentException.
 */
package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

public class IntArrayToColor implements Mapper<Color, int[]> {

    public Color map(int[] ci) {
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
