package gpf.color;

/**
 * How the components of a colour are given: UNIT in 0.0–1.0, BYTE in 0–255.
 */
public enum ColorFormat {
	UNIT,
	BYTE
}
