/*
 * Builds a Color from an array of Number, using the format field to read each component either as
 * a float in 0.0–1.0 or as a byte-range 0–255 int. One value gives grey, four add alpha, and other
 * lengths give null.
 */
package gpf.awt.color;

import gpf.color.ColorFormat;

import gpi.io.Mapper;

import java.awt.Color;

public class NumberArrayToColor implements Mapper<Color, Number[]> {

    /**
     * Picks the reading used by map; UNIT and BYTE are handled, and any other format makes map
     * return null.
     */
    protected ColorFormat format;

    public ColorFormat getFormat() {
        return format;
    }

    public void setFormat(ColorFormat format) {
        this.format = format;
    }

    public Color map(Number[] ci) {
        switch (format) {
            case UNIT:
                return mapUsingUnitFormat(ci);
            case BYTE:
                return mapUsingByteFormat(ci);
            default:
                return null;
        }

    }

    /**
     * Each component is read through floatValue, so it must fall in 0.0–1.0 or Color throws
     * IllegalArgumentException.
     */
    public Color mapUsingUnitFormat(Number[] ci) {
        if (ci == null) {
            return null;
        }
        switch (ci.length) {
            case 3:
                return new Color(ci[0].floatValue(), ci[1].floatValue(), ci[2].floatValue());
            case 1:
                return new Color(ci[0].floatValue(), ci[0].floatValue(), ci[0].floatValue());
            case 4:
                return new Color(ci[0].floatValue(), ci[1].floatValue(), ci[2].floatValue(), ci[3].floatValue());
            default:
                return null;
        }
    }

    /**
     * byteValue() keeps the low 8 bits as a signed value, so each is masked with 0xFF to read it
     * as 0–255 before it reaches the int constructor.
     */
    public Color mapUsingByteFormat(Number[] ci) {
        if (ci == null) {
            return null;
        }
        switch (ci.length) {
            case 3:
                // Example: Integer 200 has byteValue -56, and the mask gives 200 back; Integer 300
                // keeps only its low 8 bits and reads as 44.
                return new Color(ci[0].byteValue() & 0xFF, ci[1].byteValue() & 0xFF, ci[2].byteValue() & 0xFF);
            case 1:
                return new Color(ci[0].byteValue() & 0xFF, ci[0].byteValue() & 0xFF, ci[0].byteValue() & 0xFF);
            case 4:
                return new Color(ci[0].byteValue() & 0xFF, ci[1].byteValue() & 0xFF, ci[2].byteValue() & 0xFF, ci[3].byteValue() & 0xFF);
            default:
                return null;
        }
    }
}
