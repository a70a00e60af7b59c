package gpx.video;

import gpx.video.op.SequenceOpStack;

import java.awt.Image;

/**
 * wraps a source sequence, applying the given filters
 */
public 
class FilteredSequence
implements Sequence
{
    /** the source sequence to filter */
    public Sequence source;
    
    /** our list of filter operations */
	public SequenceOpStack filters = new SequenceOpStack();

	public 
    FilteredSequence(Sequence sequence)
    {
        this.source = sequence;
    }
    
    /** add a filter */
    public void addFilter(SequenceOp filter)
    {
    this.filters.add(filter);
    }

    /** actual implemenation of sequence-op */
    public Image filter(Image frame, float pos)
    {
    return filters.filter(frame,pos);
    }

    // interface Sequence
    
    public long getFrameCount(){return source.getFrameCount();}
    public float getFrameRate(){return source.getFrameRate();}

    /** remove a filter */
    public void removeFilter(SequenceOp filter)
    {
	this.filters.remove(filter);
    }

    /**
     * Delegates to the source, so the source's own rate changes too.
     */
    public void setFrameRate(float frameRate){source.setFrameRate(frameRate);}

    /** get frame. we can access only in sequential order,
     *  or otherwise, for this GeneralFilter, filters will get messed up.
     */
    public Image getFrame(long frame)
    {
    // The position passed to the filters is frame / frameCount. For example, frame 50 of 100 gives
    // 0.5, which stays below 1 for valid frames.
    return filter(source.getFrame(frame), frame*1f/getFrameCount());
    }


}
