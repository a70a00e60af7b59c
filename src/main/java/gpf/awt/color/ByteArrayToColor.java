package gpf.awt.color;

import gpi.io.Mapper;

import java.awt.Color;

/**
 * Components go to Color(int,int,int), each masked with 0xFF so a negative byte reads as 128–255.
 * One value gives grey, four add alpha, and other lengths give null.
 */
public class ByteArrayToColor implements Mapper<Color, byte[]> {

    public Color map(byte[] ci) {
        if (ci == null) {
            return null;
        }
        switch (ci.length) {
            case 3:
                return new Color(ci[0] & 0xFF, ci[1] & 0xFF, ci[2] & 0xFF);
            case 1:
                return new Color(ci[0] & 0xFF, ci[0] & 0xFF, ci[0] & 0xFF);
            case 4:
                return new Color(ci[0] & 0xFF, ci[1] & 0xFF, ci[2] & 0xFF, ci[3] & 0xFF);
            default:
                return null;
        }
    }
}
