package gpx.video;

import java.awt.Image;

/**
 * An frame-operation is a one-image to
 * one-image mapping
 */

public 
interface SequenceOp
{
    /**
     * pos is the relative position in the sequence, from 0 to 1.
     */
    Image filter(Image src, float pos);
}
