package gpx.video;

/** collect common usefull services on sequences */
public 
class Sequences
{
    /** obtain the approximate duration in ms of the given sequence */
    public static
    long getDuration(Sequence s)
    {
    // For example, 250 frames at 25 fps give 10000 ms. The fraction is truncated.
    return (long) (s.getFrameCount()*1000 / s.getFrameRate());
    }

    /** obtain the approximate duration in ms of a single frame */
    public static
    long getFrameDuration(Sequence s)
    {
    // For example, 25 fps gives 40 ms. The fraction is truncated.
    return (long) (1000 / s.getFrameRate());
    }



}
