/*
 * Plus-shaped polygon icon: twelve fractional vertices, scaled by size in PolygonIcon, trace a
 * cross spanning 0.2 to 0.8 with arms a fifth of the size thick.
 */
package gpf.awt.icon;

public class CrossIcon extends PolygonIcon
	{
	protected int size;
	
	public int getSize()
		{		
		return size;
		}
	
	public CrossIcon (int size)
		{
		super (size);
		this.size = size;
		
		x = new float[] {
			0.2f, 0.4f, 0.4f, 0.6f, 0.6f, 0.8f, 
			0.8f, 0.6f, 0.6f, 0.4f, 0.4f, 0.2f,
			};
	
		y = new float[] {
			0.4f, 0.4f, 0.2f, 0.2f, 0.4f, 0.4f, 
			0.6f, 0.6f, 0.8f, 0.8f, 0.6f, 0.6f,
			};		
		}
	}
