/*
 * Builds an AWT Color from 1, 3 or 4 doubles, each cast to float for the 0.0–1.0 constructor. One
 * value gives grey, four add alpha, and other lengths or null give null. Components outside
 * 0.0–1.0 make Color throw IllegalArgumentException.
 */
package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

public class DoubleArrayToColor implements Mapper<Color, double[]> {

    public Color map(double[] ci) {
        if (ci == null) {
            return null;
        }
        switch (ci.length) {
            case 3:
                return new Color((float) ci[0], (float) ci[1], (float) ci[2]);
            case 1:
                return new Color((float) ci[0], (float) ci[0], (float) ci[0]);
            case 4:
                return new Color((float) ci[0], (float) ci[1], (float) ci[2], (float) ci[3]);
            default:
                return null;
        }
    }
}
