/*
 * Builds a Color from 1, 3 or 4 floats in 0.0–1.0, where one value is grey and four add alpha.
 * When Color rejects a component as out of range, the array is copied, each bad component is
 * clamped with a printed warning, and the mapping runs again.
 */
package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

public class FloatArrayToColor implements Mapper<Color, float[]> {

    public void colorValueTooHighWarning(float[] w, int index) {
        System.out.println("color value too high: " + w[index] + "(" + index + ")");
    }

    public void colorValueTooSmallWarning(float[] w, int index) {
        System.out.println("color value too small: " + w[index] + "(" + index + ")");
    }

    public Color map(float[] ci) {
        if (ci == null) {
            return null;
        }

        try {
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
        } catch (IllegalArgumentException cve) {
            //some color values are out of range,
            // we just fix this by clipping them to 0 and 1.0f
            ci = ci.clone();
            for (int a = 0; a < ci.length; a++) {
                if (ci[a] < 0.0f) {
                    colorValueTooSmallWarning(ci, a);
                    ci[a] = 0.0f;
                } else if (ci[a] > 1.0f) {
                    colorValueTooHighWarning(ci, a);
                    ci[a] = 1.0f;
                }
            }
            // After clamping, the retry takes the same switch on the same length.
            return map(ci);
        }
    }
}
