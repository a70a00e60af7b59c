/*
 * Writes frames of any Sequence as JPEG files through Tools.encodeJPEG, one file per frame. Each
 * file is named from the prefix, the frame number passed to Format2.formatNumber with width
 * argument 4, and ".jpg". Every encode overload prints a progress line per frame. The overloads
 * differ only in which of quality, frame range and step the caller supplies. Each frame is cast to
 * BufferedImage, so the sequence must return that type.
 */
package gpx.video;

import gpf.util.Format2;

import gpx.imaging.Tools;

import java.awt.image.BufferedImage;

/** collect common platform encoding purposes for our sequences 
 *
 */
public 
class SequenceEncoder      
{
    /** encode sequence into jpeg files */
    static    
    public    
    void encode(
                Sequence sequence, 
                String prefix            //  e.g. "c:/tmp/jpeg/sequence"
                )
    {
    // Quality is fixed at 100 in this overload and passed unchanged to the encoder.
    float quality = 100;
    long start=0;
    // The end index is exclusive, so frames 0 through getFrameCount()-1 are written.
    long end=sequence.getFrameCount();
    int frame_s=1;
    for (long i=start; i<end; i+=frame_s)
        {
        // Shows the absolute frame and progress within the range: with start 10, end 20 and i 15
        // it prints "15 (5/10)".
        System.out.println(i+" ("+(i-start)+"/"+(end-start)+")");
        // A getFrame result that is not a BufferedImage throws ClassCastException here.
        Tools.encodeJPEG(
            (BufferedImage) sequence.getFrame(i),
            prefix+
            Format2.formatNumber((int)i,4)+
            ".jpg",quality
            );
        }
    }
    
    
 
    /** encode a sequence into jpeg files */
    static    
    public    
    void encode(
                Sequence sequence, 
                String prefix,            // "c:/tmp/jpeg/sequence"
                float quality
                )
    {
    long start=0;
    long end=sequence.getFrameCount();
    int frame_s=1;
    for (long i=start; i<end; i+=frame_s)
        {
        System.out.println(i+" ("+(i-start)+"/"+(end-start)+")");
        Tools.encodeJPEG(
            (BufferedImage) sequence.getFrame(i),
            prefix +
            Format2.formatNumber((int)i,4)+".jpg", 
            quality
            );
        }
    }
    
    
    /** encode sequence to files  */
    static    
    public    
    void encode(
                Sequence sequence, 
                String prefix, // "c:/tmp/jpeg/sequence"
                long start, 
                long end, 
                float quality
                )
    {
    // An end of -1 means "up to the last frame"; any other end is used as given and stays
    // exclusive.
    if (end==-1)end=sequence.getFrameCount();
    int frame_s=1;
    for (long i=start; i<end; i+=frame_s)
        {
        System.out.println(i+" ("+(i-start)+"/"+(end-start)+")");
        Tools.encodeJPEG(
            (BufferedImage) sequence.getFrame(i),
            prefix+
            Format2.formatNumber((int)i,4)+".jpg", 
            quality
            );
        }
    }

    /** encode sequence from start to end with given prefix to files */
    static    
    public    
    void encode(
                Sequence sequence, 
                String prefix,            // "c:/tmp/jpeg/sequence
                long start, 
                long end, 
                int frame_s,
                float quality
                )
    {
    if (end==-1)end=sequence.getFrameCount();
    // Frames advance by frame_s: start 0, end 10 and step 3 write frames 0, 3, 6 and 9.
    for (long i=start; i<end; i+=frame_s)
        {
        System.out.println(i+" ("+(i-start)+"/"+(end-start)+")");
        Tools.encodeJPEG(
            (BufferedImage) sequence.getFrame(i),
            prefix+
            Format2.formatNumber((int)i,4)+".jpg", 
            quality
            );
        }
    }


}
