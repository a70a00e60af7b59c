package gpf.awt.icon;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
* Wraps an icon with transparency.
*/
public class TransparentIcon implements Icon{

	/**
	* The wrapped icon.
	*/
	public Icon delegate;

	/**
	* The transparency composite.
	*/
	public AlphaComposite composite;

	/**
	* Create a new TransparentIcon.
	* @param icon The icon to be wrapped.
	* @param transparency The level of transparency, 0 is completely transparent, 1 is completely opaque.
	*/
	public TransparentIcon(Icon icon, float transparency){
		if(icon == null){
			throw new NullPointerException("null delegate not supported");
		}
		this.delegate = icon;
		// AlphaComposite rejects a transparency outside 0 to 1 with an IllegalArgumentException,
		// so a bad value fails here at construction.
		composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency);
	}

	public void paintIcon(Component component, Graphics graphics, int x, int y){
		// The passed graphics must be a Graphics2D, or this cast throws.
		Graphics2D g = (Graphics2D)graphics;
		// The previous composite is restored on the passed graphics before this call returns.
		Composite previous = g.getComposite();
		g.setComposite(composite);
		delegate.paintIcon(component, graphics, x, y);
		g.setComposite(previous);
	}

	public void setDelegate(Icon icon){
		this.delegate = icon;
	}

	public int getIconWidth(){
		return delegate.getIconWidth();
	}

	public int getIconHeight(){
		return delegate.getIconHeight();
	}
}
