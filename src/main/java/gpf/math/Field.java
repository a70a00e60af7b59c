package gpf.math;

/** a field maps 2d coordinates to a value*/
public interface Field {

	/**
	 * No range is fixed for u or v; implementations define the value for any pair.
	 */
	public float get(float u,float v);
	
}
