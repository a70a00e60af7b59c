package gpf.math;

/**
 * Maps a single float input to a float; Field takes two coordinates.
 */
public interface Function {

	/** returns the f(x) */
	public float get(float x);
	
}
