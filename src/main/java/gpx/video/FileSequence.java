/*
 * Turns a file or directory into an ordered list of image file names and serves each one as a
 * video frame, with frame rate inherited from AbstractSequence. Each constructor fills filenames
 * in the order Tools.supportedImageFiles returns them, so frame i is always filenames[i]. getFrame
 * clamps the requested index, loads that file and, when offsets are set, shifts the image by a
 * per-frame amount scaled to its height. The offsets table is static, so one table is shared by
 * every FileSequence.
 */
package gpx.video;

import gpx.imaging.Tools;

import java.awt.Image;
import java.io.File;

/**
 * Represents an image-sequence from a given (file)path
 */
public
class FileSequence extends AbstractSequence
{
    /** the source file names */
    public String[] filenames;
    
    /** optional per-frame translation offsets, relative to image height */
    public static float[][] offsets=null;
    
    /**
     * Returns the shared static table itself, so changes made through it reach every instance.
     */
    static 
    public 
    float[][] getOffsets() {
        return offsets;
    }
    
    /**
     * Replaces the offsets for every FileSequence at once; passing null turns translation off.
     */
    static 
    public 
    void setOffsets(float[][] offsets) {
        FileSequence.offsets = offsets;
    }
    
    /** construct from file or directory  */
    public FileSequence(File file)
    {
    File[] files=Tools.supportedImageFiles(file);
    filenames=new String[files.length];
    for (int i=0; i<files.length; i++)
        filenames[i]=files[i].toString();
    }
    
    /** construct from file or directory  */
    public FileSequence(File file,float frameRate)
    {
    // Overrides the default rate of 25 inherited from AbstractSequence.
    this.frameRate=frameRate;
    File[] files=Tools.supportedImageFiles(file);
    filenames=new String[files.length];
    for (int i=0; i<files.length; i++)
        filenames[i]=files[i].toString();
    }
    
    /** construct from any path  */
    public FileSequence(String path)
    {
    File file = new File(path);
    File[] files=Tools.supportedImageFiles( file);
    filenames=new String[files.length];
    for (int i=0; i<files.length; i++)
        filenames[i]=files[i].toString();
    }
    
    /** construct from any path  */
    public FileSequence(String path,float frameRate)
    {
    File file = new File(path);
    this.frameRate=frameRate;
    File[] files=Tools.supportedImageFiles(file);
    filenames=new String[files.length];
    for (int i=0; i<files.length; i++)
        filenames[i]=files[i].toString();
    }
    
    /** get filename*/
    public String getFilename(long frame)
    {
    // Out-of-range requests are clamped rather than rejected: with 10 files, frame -3 gives file 0
    // and frame 12 gives file 9.
    if (frame<0) frame=0;
    if (frame>filenames.length-1) frame=filenames.length-1;
    return filenames[(int)frame];
    }

    // overrides 
    public long getFrameCount(){return filenames.length;}
    
    // overwrites
    public Image getFrame(long frame)
    {
    if (frame<0) frame=0;
    if (frame>filenames.length-1) frame=filenames.length-1;
    Image image = Tools.loadImage(filenames[(int)frame]);
    
    // apply optional offsets
    if (offsets==null) return image;
    // A null row leaves that single frame untranslated while other frames can still be shifted.
    if (offsets[(int)frame]==null) return image;
    // Offsets are fractions of image height: at height 480, the row {0.1, -0.05} shifts the image
    // by 48 and -24 pixels, and the int cast truncates toward zero.
    int s=image.getHeight(null);
    return Tools.translateImage(image,(int)(offsets[(int)frame][0]*s),(int)(offsets[(int)frame][1]*s));
    }

}
