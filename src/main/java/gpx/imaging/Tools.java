package gpx.imaging;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import gpf.time.Time;
import gpf.util.IO;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.imageio.ImageIO;

/**
*  Static image tools.
*
*/


public class Tools {

	public static SupportedImageFilenameFilter supportedImageFilenameFilter = new SupportedImageFilenameFilter();
	public static SupportedImageFileFilter supportedImageFileFilter = new SupportedImageFileFilter();


	/**
	*  Apply copyright string to image.
	*
	*/

	public static void applyCopyright ( RenderedImage image, String copyrightHolder, boolean rightsReserved){

			// The image must be a BufferedImage. Otherwise g is null and the next call on it
			// fails.
			Graphics2D g = createGraphics( image);
			String cr = "c." + copyrightHolder;
			if (rightsReserved) {
					cr = cr + " - all rights reserved";
			}

			char[] chars = cr.toCharArray();

			FontMetrics fontMetrics = g.getFontMetrics();

			int length = fontMetrics.charsWidth( chars, 0, chars.length);

			int height = fontMetrics.getHeight();

			// Right-aligned with a margin of half a line height, and y is the text baseline. For
			// width 800, text 200 wide and height 16: x=592, y=height-8.
			int x=image.getWidth() - length - height / 2;
			int y=image.getHeight() - height / 2;

			g.setColor(Color.white);
			g.drawString( cr, x, y);

	}

	/**
	*   Compare 2 images.
	*
	*   returns avg. difference
	*/

	public static double compare( Raster r1, Raster r2){

		int w = r1.getWidth();
		int h = r1.getHeight();

		long diffSqr = 0;

				for (int y=0; y<h; y++){
					for (int x=0; x<w; x++){
					for (int c=0; c<3; c++){
						// getSample returns int. The difference is widened to long, so the squared
						// sum cannot overflow. r2 must be at least as large as r1, and both must
						// have three or more bands.
						long diff = r1.getSample(x,y,c)-r2.getSample(x,y,c);
						diffSqr += (diff*diff);
					}
				}
    		}
		// Mean over pixels of the squared per-channel differences, each channel scaled to 0..1, so
		// the range is 0 to 3. One pixel differing by 255 in one channel gives 1.0. An empty
		// raster gives 0/0, which is NaN.
		return diffSqr/(255.0*255.0*w*h);
	}

	/**
	*  Create RGB BufferedImage in Tools.
	*/

	public static BufferedImage createBufferedImage( int w, int h) {
		return new BufferedImage( w, h, BufferedImage.TYPE_INT_RGB);
	}

	/**
	*  Create Graphics from RenderedImage.  (buffered image only)
	*/

	public static Graphics2D createGraphics( RenderedImage image) {
		Graphics2D g =null;
		if (image instanceof BufferedImage) {
			g = ((BufferedImage)image).createGraphics();
		}
		return g;
	}


	/**
	*  Create square image thumbanil from image.
	*  - Image is centered on new canvas (i.e. some of image is lost)
	*    @param  image source image
	*    @param  lengthSquare width and height for image.
	*/

	public static BufferedImage createSquareThumbnail ( RenderedImage image, int lengthSquare){

		int w = image.getWidth();
		int h = image.getHeight();

		int length = 0;

		if (w<h){
			length = w;
		} else {
			length = h;
		}

		// Scales the shorter side to exactly lengthSquare. A zero-sized image makes the factor
		// infinite.
		float factor = lengthSquare * 1f / length;

		int tw = (int) (w * factor);		// scaled width
		int th = (int) (h * factor);		// scaled height

		BufferedImage thumbnail = createBufferedImage( lengthSquare, lengthSquare);
		Graphics2D g = thumbnail.createGraphics();

		AffineTransform tx = AffineTransform.getScaleInstance(factor, factor);

		// Centres the longer side, whose overflow is cropped. For 400x300 into 100: factor 1/3,
		// tw=133, th=100, translate(-16, 0).
		g.translate(-(tw-lengthSquare) / 2, -(th-lengthSquare) / 2);

		g.drawRenderedImage( image, tx);

		return thumbnail;

	}

	/**
	*  Create square image thumbanil from image.
	*  - Image is centered on new canvas (i.e. some of image is lost)
	*    @param  imageFile source image
	*    @param  lengthSquare width and height for image.
	*/


	public static BufferedImage createSquareThumbnail ( File imageFile, int lengthSquare){

		RenderedImage image = imagetoBufferedImage( loadImage( imageFile.toString()));

		int w = image.getWidth();
		int h = image.getHeight();

		int length = 0;

		if (w<h){
			length = w;
		} else {
			length = h;
		}

		float factor = lengthSquare * 1f / length;

		int tw = (int) (w * factor);		// scaled width
		int th = (int) (h * factor);		// scaled height

		BufferedImage thumbnail = createBufferedImage( lengthSquare, lengthSquare);
		Graphics2D g = thumbnail.createGraphics();

		AffineTransform tx = AffineTransform.getScaleInstance(factor, factor);

		g.translate(-(tw-lengthSquare) / 2, -(th-lengthSquare) / 2);

		g.drawRenderedImage( image, tx);

		return thumbnail;

	}

	/**
	*  Create square image thumbanil.
	*  - Image is centered on new canvas (i.e. some of image is lost)
	*    @param  imageFile source image
	*    @param  destFile  destination image
	*    @param  lengthSquare width and height for image.
	*/

	public static void createSquareThumbnail ( File imageFile, File destFile, int lengthSquare, float quality){

		encodeJPEG( createSquareThumbnail( imageFile, lengthSquare), destFile.toString(), quality);


	}

	/**
	*  Encode image as JPEG.
	*  @param image       image to be persisted.
	*  @param filename    output file.
	*  @param compression compression ( 0.0f - 1.0f);
	*/


	public static void encodeJPEG( RenderedImage image, String filename, float compression){

			try {

				BufferedImage bi = null;

				if (image instanceof BufferedImage){
					bi = (BufferedImage) image;
				} else {
					// The encoder takes a BufferedImage, so other images are first drawn into an
					// RGB copy.
					bi = renderedImagetoBufferedImage( image);
				}

				System.out.println ( "encode jpg:"+filename);
				FileOutputStream out=new FileOutputStream( filename);
				try {

				JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder( out);
			    JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam ( bi);

			    // The true flag forces baseline-compatible quantization tables.
			    param.setQuality( compression, true);
				encoder.setJPEGEncodeParam( param);
			    encoder.encode( bi);
				} finally {
			    out.close();
				}

			} catch ( Exception e) {

				// Every failure, including an unopenable output file, is printed here and not
				// passed to the caller.
				e.printStackTrace();

			}

	}

	/**
	*  Encode image as JPEG.
	*  @param image       image to be persisted.
	*  @param filename    output file.
	*  @param compression compression ( 0.0f - 1.0f);
	*/


	public static void encodeJPEG( BufferedImage image, String filename, float compression){

			try {

				System.out.println ( "encode jpg:"+filename);
				FileOutputStream out=new FileOutputStream( filename);
				try {

				JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder( out);
			    JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam ( image);

			    param.setQuality( compression, true);
				encoder.setJPEGEncodeParam( param);
			    encoder.encode( image);
				} finally {
			    out.close();
				}

			} catch ( Exception e) {

				e.printStackTrace();

			}

	}

	/**
	*  Return new BufferedImage representing the source Image.
	*  @param image the image to convert
	*/

	public static BufferedImage imagetoBufferedImage( Image image){

			// The image must already be loaded. An unloaded image reports -1 sizes, which the
			// constructor rejects. Alpha is lost, so transparent areas become black.
			BufferedImage buffered = createBufferedImage( image.getWidth(null), image.getHeight(null));
			buffered.createGraphics().drawImage(image,0,0,null);
			return buffered;
	}

	/**
	*  @return true if supports this image file (by extension).
	*/

	public static boolean isSupportedImageFile( File file){

			// The match is case-insensitive.
			String ext = IO.extension( file).toLowerCase();

			if (ext.equals("gif")) return true;
			if (ext.equals("jpeg")) return true;
			if (ext.equals("jpg")) return true;
			if (ext.equals("png")) return true;

			return false;
	}

	/**
	*  @return true if supports this image file (by extension).
	*/


	public static boolean isSupportedImageFile( String file){

			String ext = IO.extension(new File( file)).toLowerCase();

			if (ext.equals("gif")) return true;
			if (ext.equals("jpeg")) return true;
			if (ext.equals("jpg")) return true;
			if (ext.equals("png")) return true;

			return false;
	}

	/**
	*  INSTEAD please use: ImageReader instance = ImageIO.getImageReaderByFormatName ( extension);
	*  @return loaded image
	*  @deprecated
	*/

	@Deprecated
	public static RenderedImage load( File f) {
		throw new UnsupportedOperationException("Tools.load() has been deprecated");
	}

	/**
	*  INSTEAD please use: ImageReader instance = ImageIO.getImageReaderByFormatName ( extension);
	*  @return loaded image
	*  @deprecated
	*/
	@Deprecated
	public static RenderedImage load( String filename){
			throw new UnsupportedOperationException("Tools.load() has been deprecated");
	}


	/**
	*  Load filename as image, using ImageIO.read(…).
	*  //TODO  hook up getImageReadersBySuffix( suffix)
	*/

	public static BufferedImage loadBufferedImage( String filename) throws IOException{

					return ImageIO.read(new File( filename));

	}
	/**
	*  Load filename as image, using ImageIO.read(…).
	*  //TODO  hook up getImageReadersBySuffix( suffix)
	*/

	public static BufferedImage loadBufferedImage( File file) throws IOException{

					return ImageIO.read( file);

	}


	public static BufferedImage loadBufferedImage( URL url) throws IOException{

					return ImageIO.read( url);

		}


	/**
	*  Load filename as image.
	*/

	public static Image loadImage( String imageFile) {

			Toolkit tollkit = Toolkit.getDefaultToolkit();

			long time = Time.time();

			long sizeInBytes = new File(imageFile).length();

			// MediaTracker needs a Component, so an empty anonymous one serves only as the
			// observer.
			java.awt.Component tracker = new java.awt.Component(){};
			MediaTracker mediatracker = new MediaTracker( tracker);

			Image image = tollkit.getImage( imageFile);

			int id = 0; // img id

			synchronized(mediatracker){
				mediatracker.addImage( image, id);
				try {
					// A limit of 0 means no time limit. On interrupt, the message is printed and
					// the possibly partial image is still returned.
					mediatracker.waitForID(id,0);
				} catch( InterruptedException e) {
					System.out.println("INTERRUPTED while loading Image");
				}
				mediatracker.statusID( id, false);
				// Removing the image stops the tracker from holding a reference to it.
				mediatracker.removeImage( image, id);
				image.getWidth( tracker);           // ask for dimension triggers load
				image.getHeight( tracker);          // ask for dimension triggers load

			}

			time = Time.time() - time;
			float kBperS = sizeInBytes/1024f / (time/1000f);

			return image;

	}

	/**
	*  Load image from jar file.
	*/

	public static Image loadImage( JarFile jar, JarEntry entry) throws IOException{

			InputStream in = jar.getInputStream(entry);
			try {
			// The entry size must be known. An unknown size is -1 and fails the array allocation.
			byte[] data = new byte[(int) entry.getSize()];
			// a single read may return only part of the entry
			int offset = 0;
			while (offset < data.length) {
				int read = in.read( data, offset, data.length - offset);
				// At end of stream the loop stops, and any bytes not yet read stay zero.
				if (read < 0) break;
				offset += read;
			}
			return Toolkit.getDefaultToolkit().createImage( data);
			} finally {
				in.close();
			}

	}

	/**
	*  Return new BufferedImage representing the source RenderedImage.
	*  @param image the image to convert
	*/

	public static BufferedImage renderedImagetoBufferedImage( RenderedImage image){

			// Identity transform draws at the origin unscaled. Alpha is lost in the RGB copy.
			BufferedImage buffered = createBufferedImage( image.getWidth(), image.getHeight());
			buffered.createGraphics().drawRenderedImage( image, new AffineTransform());	// identity transform
			return buffered;


	}

	/**
	*  Save Component Image as JPEG.
	*  @param width    image width
	*  @param height   image height
	*  @param toSave   the component which is to be saved as image.
	*  @param filename output file.
	*/

	public static void saveComponentImage( int width, int height, Component toSave, String filename){

			   // temporarily resize the component to the requested image size

				int realWidth = toSave.getWidth();
				int realHeight = toSave.getHeight();

				// The component is painted at the requested size and restored only after encoding.
				toSave.setSize( width, height);

				BufferedImage image = createBufferedImage( width, height);

				Graphics2D g = createGraphics( image);

           		toSave.paint( g);

				// 1.0 is the highest quality setting.
				encodeJPEG( image, filename, 1.0f);

				toSave.setSize( realWidth, realHeight);

	}

	/**
	*  Apply scale needed to fit image into box.
	*  @param maxWidth max width of _box_.
	*  @param maxHeight max height of _box_.
	*/

	public static Image scaleToFit( Image image, int maxWidth, int maxHeight, int scaleMethod){

			float w = image.getWidth(null);
			float h = image.getHeight(null);

			// One factor for both axes keeps the aspect ratio, and it may enlarge. 800x600 into
			// 200x200 gives scale 0.25, so 200x150.
			float scale = Math.min( maxWidth / w, maxHeight / h);

			Image scaled = image.getScaledInstance( (int) (w * scale), (int) (h * scale), scaleMethod);

			// getScaledInstance produces pixels lazily, so this blocks until they exist.
			waitUntilLoaded( scaled );

			return scaled;
	}

	/**
	*  Return list of supported image files in directory as array of strings.
	*
	*  @param  imageDir from directory
	*  @return array of image files
	*/

	public static String[] supportedImageFilenames( File imageDir){
		return IO.filenames( imageDir, supportedImageFilenameFilter, true);
	}

	/**
	*  Return list of supported image files in directory as array of strings.
	*
	*  @param  imageDir from directory
	*  @return array of image files
	*/

	public static String[] supportedImageFilenames( String imageDir){
		return IO.filenames( new File( imageDir), supportedImageFilenameFilter, true);
	}


	/**
	*  Return list of supported image files in rootDir including sub-directories as array of File objects.
	*
	*  @param  rootDir       root of image directory tree.
	*  @return array of image files
	*/

	public static File[] supportedImageFiles( File rootDir){
		return IO.files( rootDir, supportedImageFileFilter, true);
	}

	/**
	*  Return list of supported image files in rootDir including sub-directories as array of File objects.
	*
	*  @param  rootDir       root of image directory tree.
	*  @return array of image files
	*/

	public static File[] supportedImageFiles( String rootDir){
		return IO.files( new File( rootDir), supportedImageFileFilter, true);
	}
	/**
	*  Return translated image.
	*
	*  @param  image source image
	*  @param  dx  x-offset amount from upper left
	*  @param  dy  y-offset amount from upper left
	*  @return  new image
	*/

	public static Image translateImage ( Image image, int dx, int dy){

				// create image
				BufferedImage result = createBufferedImage( image.getWidth(null), image.getHeight(null));

				try {

					// Fast path for BufferedImage. Any other Image throws ClassCastException and
					// is drawn by the fallback below. Shifted-out pixels are lost, and uncovered
					// areas stay black.
					BufferedImage bi = (BufferedImage) image;
					AffineTransform t = AffineTransform.getTranslateInstance( dx, dy);
					AffineTransformOp op = new AffineTransformOp ( t, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);

					op.filter( bi, result);

				} catch (ClassCastException e){
						Graphics2D g = createGraphics( result);
						g.drawImage(image,dx,dy,null);
				}

				return  result;

	}

	/**
	*  Wait until image is loaded.
	*  Important: Toolkit.getImage normally load asynch.
	*/

	public static void waitUntilLoaded( Image image){

			java.awt.Component tracker = new java.awt.Component(){};
			MediaTracker mediatracker = new MediaTracker( tracker);

			int id = 0; // img id

			synchronized( mediatracker) {
				mediatracker.addImage( image, id);
				try {
					mediatracker.waitForID(id,0);
				} catch( InterruptedException e) {
					System.out.println("INTERRUPTED while loading Image");
				}
				// The result is unused. The call only queries the status and does not start
				// loading.
				mediatracker.statusID( id, false);
				mediatracker.removeImage( image, id);
			}

	}


}
