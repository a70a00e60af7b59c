package gpf.math;

/**
 * For LINEAR, a=2, b=6 and m=0.25 give 2*0.75+6*0.25 = 3.
 */
public enum Interpolation{
	/** linear interpolation, p=a*(1-m)+b*m*/
	LINEAR,
	
	QUADRATIC,
	CUBIC,
	COSINE,
	HERMITIAN,
	
}
