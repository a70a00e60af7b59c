package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

public class LongArrayToColor implements Mapper<Color, long[]> {

    /**
     * Components are cast to int and need 0–255. One value gives grey, four add alpha, and other
     * lengths give null.
     */
    public Color map(long[] ci) {
        if (ci == null) {
            return null;
        }
        switch (ci.length) {
            case 3:
                return new Color((int) ci[0], (int) ci[1], (int) ci[2]);
            case 1:
                return new Color((int) ci[0], (int) ci[0], (int) ci[0]);
            case 4:
                return new Color((int) ci[0], (int) ci[1], (int) ci[2], (int) ci[3]);
            default:
                return null;
        }
    }
}
