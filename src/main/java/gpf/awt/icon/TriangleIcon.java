package gpf.awt.icon;

/** An icon that displays an triangle scaled arroud it's centered.
*
*/
public class TriangleIcon extends PolygonIcon{

	/**
	* Get the size of icon.
	* @return size
	*/
	@Override
	public int getSize(){
		return size;
	}

	/**
	* The size of the icon.
	*/
	protected int size;

	public enum Orientation{DOWN,LEFT,RIGHT,UP};

	/**
	* Instantiate a new TriangleIcon
	* Graphic opacity, color, fill style are initialized according to
	* PolygonIcon's default constructor.
	* @param size The width and height of the icon.
	* @param orientation The orientation of the triangle to display
	*/
	public TriangleIcon(int size, Orientation orientation){
		super(size);
		this.size = size;
		// A null orientation makes this switch throw a NullPointerException.
		switch(orientation){
			case DOWN:
				// Vertices are fractions between 0.2 and 0.8, leaving a margin on every side; the
				// vertex at 0.5 is the tip, here at the bottom since y grows downward.
				x = new float[]{0.2f, 0.5f, 0.8f};
				y = new float[]{0.2f, 0.8f, 0.2f};
				break;
			case UP:
				x = new float[]{0.2f, 0.5f, 0.8f};
				y = new float[]{0.8f, 0.2f, 0.8f};
				break;
			case RIGHT:
				x = new float[]{0.2f, 0.8f, 0.2f};
				y = new float[]{0.2f, 0.5f, 0.8f};
				break;
			case LEFT:
				x = new float[]{0.2f, 0.8f, 0.8f};
				y = new float[]{0.5f, 0.2f, 0.8f};
				break;
		}
	}
}
