package gpf.awt.icon;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * A fixed w x h icon that centres a delegate inside itself. The optional alpha composite is
 * applied only when useAlpha is set, and the previous one is restored after painting.
 */
public class RegularIcon implements Icon {
	protected Icon delegate;
	protected AlphaComposite composite;
	protected boolean useAlpha;
	
	protected int h;
	protected int w;
	
	protected int x0;
	protected int y0;
	
	public Icon getDelegate () {
		return delegate;
		}
	
	public boolean getUseAlpha () {
		return useAlpha;
		}

	public void setUseAlpha (boolean b) {
		useAlpha = b;
		}

	/**
	 * alpha must lie in 0..1, as AlphaComposite.getInstance requires.
	 */
	public RegularIcon (int w, int h, float alpha) {
		this.w = w;
		this.h = h;
		
		composite = AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha);
		}

	public RegularIcon (int c, float alpha) {
		w = h = c;
		
		composite = AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha);
		}

	/**
	 * setDelegate must have been called first.
	 */
	public void paintIcon (Component c, Graphics g, int x, int y) {
		Composite previous = null;
		if (useAlpha) {
			previous = ((Graphics2D)g).getComposite ();
			((Graphics2D)g).setComposite (composite);
			}
		
		x += x0; 
		y += y0;
		
		delegate.paintIcon (c, g, x, y);
		if (previous != null)
			((Graphics2D)g).setComposite (previous);
		}

	/**
	 * The offset is computed once, here: w 16 with a 10-wide delegate gives 3. A larger delegate
	 * gives a negative offset.
	 */
	public void setDelegate (Icon i) {
		delegate = i;
		
		x0 = (w - delegate.getIconWidth()) >> 1;
		y0 = (h - delegate.getIconHeight()) >> 1;
		}

	public int getIconWidth () 
		{
		return w; 
		}

	public int getIconHeight ()
		{
		return h; 
		}
	}
