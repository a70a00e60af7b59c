package gpx.video;

/* 
 * A Sequence interpolator is a sequence that interpolates
 * between certain key-frames of a sequence
 */
public 
interface SequenceInterpolator
extends Sequence
{
}
