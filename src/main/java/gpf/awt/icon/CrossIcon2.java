/*
 * Same twelve-point plus shape as CrossIcon, spanning 0.2 to 0.8, but with arms from 0.45 to 0.55,
 * a tenth of the size thick.
 */
package gpf.awt.icon;

public class CrossIcon2 extends PolygonIcon
	{
	protected int size;
	
	public int getSize()
		{		
		return size;
		}
	
	public CrossIcon2 (int size)
		{
		super (size);
		this.size = size;
		
		x = new float[] {
			0.2f, 0.45f, 0.45f, 0.55f, 0.55f, 0.8f, 
			0.8f, 0.55f, 0.55f, 0.45f, 0.45f, 0.2f,
			};
	
		y = new float[] {
			0.45f, 0.45f, 0.2f, 0.2f, 0.45f, 0.45f, 
			0.55f, 0.55f, 0.8f, 0.8f, 0.55f, 0.55f,
			};		
		}
	}
