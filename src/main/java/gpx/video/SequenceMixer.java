package gpx.video;

import gpx.imaging.Tools;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Mixes multiple sequences into one
 * based on a sequence of alpha-composites
 */

public 
class SequenceMixer
extends AbstractSequence
{
    /** the composites used to layer each 
     * source sequence onto the frame */
    public Composite[] composites;
    
    /** the frame-offsets */
    public long[] offsets;
    
    /** the base sequences to mix */
    public Sequence[] source;

	public 
    SequenceMixer(Composite[] composites, Sequence[] sources)
    {
        this.source = sources;
        // init with zero offsets
        this.offsets = new long[sources.length];
        for (int i=0; i<offsets.length; i++) offsets[i]=0;
        this.composites = composites;
    }

	public 
    SequenceMixer(Composite[] composites, Sequence[] sources, long[] offsets)
    {
        this.source = sources;
        this.offsets = offsets;
        this.composites = composites;
    }

    /** query single frame */
    public Image getFrame(long position)
    {
    // sanity checks
    if (source==null) return null;
    if (source.length==0) return null;
    // A single source is returned directly, without its composite being applied.
    if (source.length==1) return getFrame(position,0);
    
    // create frame. the images of all the 
    // frame store must be equal in size.
    Image referenceImage = null;
    int i=0;
    while (referenceImage == null && i < source.length)
        {
        referenceImage = getFrame(position,i++);
        }
    if (referenceImage == null) return null;
        
    // The output takes the size of the first non-null source frame. Other frames are drawn at 0,0
    // without scaling.
    BufferedImage frame = Tools.createBufferedImage(
        referenceImage.getWidth(null),
        referenceImage.getHeight(null)
        );
    Graphics2D g2 = Tools.createGraphics(frame);

    // layer all the frames
    for (int f=0; f < source.length; f++)
        {
        // get pixels (possibly only transformations)
        Image image = getFrame(position,f);
        // Sources with no frame at this position are skipped. SequenceComposite composites receive
        // position / frameCount before drawing, and other composites are used as they are.
        if (image == null) continue;
        // set composite parameter
        try {
            ((SequenceComposite)composites[f]).setPos(
                position*1f/this.getFrameCount()
                );
        }
        catch (ClassCastException e)
        {
        }
        g2.setComposite( composites[f] );
        g2.drawImage(image,0,0,null);
        }

    g2.dispose();
    // return final result
    return frame;
    }

    /** query image with respect to given index */
    public Image getFrame(long position, int index)
    {
    long offset = offsets[index];
    Sequence frames = source[index];
    long n = frames.getFrameCount();
    // Positions before the offset have no frame. Otherwise the source is read at position -
    // offset, e.g. offset 10 and position 12 read local frame 2.
    if (position < offset) return null;
    else if (position >= offset+n) return null;
    else return frames.getFrame(position-offset);
    }
    
    /** largest of sub-sequences */
    public long getFrameCount()
    {
    long n = 0;
    for (int i=0; i<source.length; i++)
        {
        // For example, 100 frames at offset 0 and 30 frames at offset 80 give 110.
        n = Math.max(n,source[i].getFrameCount()+offsets[i]);
        }
    return n;
    }

}
