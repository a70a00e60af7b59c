/*
 * Paints, centred in a component, an image picked from the supported image files under a root
 * directory, with the choice fixed by a string key. Files are listed once at construction, and
 * each loaded image is cached per file.
 */
package gpf.awt;

import gpx.imaging.Tools;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.Random;

public class BackgroundImage {
	protected File[] files;
	protected Image[] images;
	protected static final Random random = new Random();
	protected File root;
	
	public BackgroundImage(File root) {
		this.root = root;
		files = Tools.supportedImageFiles(root);
		images = new Image[files.length];
	}
	
	public BackgroundImage(String rootName) {
		root = new File(rootName);
		files = Tools.supportedImageFiles(root);
		images = new Image[files.length];
		
	}	
	
	/**
	 * Reseeding the shared Random with the key's hash maps a given key to the same index for as
	 * long as the file list is unchanged. With no files, nextInt throws IllegalArgumentException.
	 * A cached image keeps the size of its first request.
	 */
	public Image getPseudoRandomImage(String key, int width, int height) throws IOException {
		int hash = key.hashCode();
		random.setSeed(hash);
		int index = random.nextInt(files.length);
		if(images[index] == null) {			
			images[index] = Toolkit.getDefaultToolkit().getImage(files[index].toString());			
			images[index] = images[index].getScaledInstance(width, height, Image.SCALE_FAST);
		}
		return(images[index]);
		
	}
	
	public boolean paintPseudoRandom(String key, Component c, Graphics gr) {
		try {
			int w = c.getWidth();
			int h = c.getHeight();
			Image image = getPseudoRandomImage(key, w, h);
			// Centring offset: a component width of 200 and an image width of 150 give 50 >> 1 =
			// 25.
			gr.drawImage(image, (w - image.getWidth(null)) >> 1, (h - image.getHeight(null)) >> 1, null);
		}catch(Throwable t) {
			t.printStackTrace();
			return(false);
		}
		return(true);
	}
	
}
