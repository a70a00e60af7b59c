package gpx.video;

import java.awt.Image;

/**
 * Any kind of variable-sequence is modeled as a 
 * sequence of images
 */

public 
interface Sequence
{
    /**
     * @pre 0 <= position <= getFrameCount()
     * @return a single frame at sequence-position */
    Image getFrame(long position);

    /**
     * @return the estimated frame-count
     */
    long getFrameCount();
    

    /** set frame-rate */
    void setFrameRate(float frameRate);

    /** get frame-rate */
    float getFrameRate();
    
}
