package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

/**
 * Components go to Color(int,int,int), which accepts 0–255. A negative byte throws
 * IllegalArgumentException. One value gives grey, four add alpha, and other lengths give null.
 */
public class ByteArrayToColor implements Mapper<Color, byte[]> {

    public Color map(byte[] ci) {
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
