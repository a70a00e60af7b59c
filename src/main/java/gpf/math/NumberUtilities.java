package gpf.math;

/** holds common constants and methods for float, integer, 
 * boolean, and other types */
public class NumberUtilities {
	
	/** maximum value of an unsigned byte */
	public static final int BYTE_RANGE = 255;
	/** maximum value of an unsigned byte */
	public static final float BYTE_RANGE_F=255f;
	/** maximum value of an unsigned byte */
	public static final double BYTE_RANGE_D=255f;

}
