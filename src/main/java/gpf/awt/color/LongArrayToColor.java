package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

public class LongArrayToColor implements Mapper<Color, long[]> {

    /**
     * long widens only to float, so the float constructor is chosen. Each component must be 0 or
     * 1.
     */
    public Color map(long[] ci) {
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
