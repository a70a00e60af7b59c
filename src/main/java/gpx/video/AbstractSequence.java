package gpx.video;

/**
 * base class for sequences
 */
public abstract
class AbstractSequence
implements Sequence
{
    // typical frame-rate for a video. 
    float frameRate = 25f;
    /**
     * 25 frames per second until set otherwise.
     */
    public float getFrameRate(){return frameRate;}
    public void setFrameRate(float frameRate){
        this.frameRate = frameRate;
    }
    
}
