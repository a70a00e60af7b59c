package gpx.video;

/** 
 * Abstract base class, factoring and storing 
 * keyFrames, as well as some simple access methods
 */

abstract public 
class AbstractSequenceInterpolator
implements SequenceInterpolator
{
    // extend frame rate
    public float frameRate = 25f;
    public float getFrameRate(){return frameRate;}  
    public void setFrameRate(float frameRate){
        this.frameRate = frameRate;
    }
    
    /** the number of frames between each 
     * keyFrame */
    public int interFrames = 10;

    public int getInterFrames() {
        return interFrames;
    }
    public void setInterFrames(int interFrames) {
        this.interFrames = interFrames;
    }

    /** were the images that have to be interpolated */
    public Sequence keyFrames;
    
	public 
    AbstractSequenceInterpolator(Sequence sequence)
    {
        // keyFrames must be set before the frame count methods are used. The no-argument
        // constructor leaves it null.
        this.keyFrames = sequence;
    }
    
    public 
    AbstractSequenceInterpolator()
    {
    }
    
    /** virtual frame count is 
     * keyframes * inter-frames */
    public long getFrameCount()
    {
    // For example, 4 keyframes with 10 inter-frames give 40 frames.
    return keyFrames.getFrameCount() * interFrames;
    }
    
    /** get frame-count for a certain keyFrame */
    public long getFrameForKey(long i)
    {
    // Multiplying before dividing keeps integer precision. With 4 keys and 40 frames, key i maps
    // to 10*i. Zero keyframes gives an ArithmeticException.
    return i * getFrameCount() / keyFrames.getFrameCount();
    }
    
    /** get the next previous keyFrame-number 
     * from a given interpolated frame-number
     * */
    public long previousKeyIndex(long frame)
    {
    // todo: simplyfy
    for (int i=0; i<keyFrames.getFrameCount(); i++)
        {
        long fi = getFrameForKey(i);
        // Returns the key before the first key frame past the given frame. For example, frame 25
        // with keys at 0, 10, 20, 30 gives 2. A negative frame gives -1, and frames past the last
        // key give the last index.
        if (fi > frame) return i - 1;
        }
    return keyFrames.getFrameCount()-1;
    }

}
