/*
 * Base Swing icon holding a client object of type T and a width and height that are both 10 unless
 * a subclass changes them.
 */
package gpf.awt.icon;

import javax.swing.Icon;

public abstract class AbstractIcon <T> implements Icon
	{
	public int getIconHeight() 
		{
		return h;
		}

	public int getIconWidth() 
		{
		return w;
		}
	
	protected int h = 10;
	protected int w = 10;

	protected T client;
	
	public AbstractIcon (T client)
		{
		this.client = client;
		}
	}
