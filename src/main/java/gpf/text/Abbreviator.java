package gpf.text;

/**
 * the abstract interface describing an abstractor object.
 */
public interface Abbreviator {
	
	/**
	 * Returns the form of original that the given concision level allows.
	 */
	public String get(String original, Concision type);

	public String[] get(String[] original, Concision type);
}
