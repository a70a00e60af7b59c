package gpf.xio;

public interface Shape {

	/**
	 * Shape.intersect : intersect this shape with another inside the same geometrical space
	 * @param geometricalShape
	 */
	public Shape intersect(Shape geometricalShape);
	
}
