package gpf.text;

import java.util.Arrays;

/**
 * helper functions to set up field formats for condition trees, etc.
 */
public class FieldFormat {

	/**
	 * <p> a representative set of outputs that might be generated for the given input.
	 * @param base an example of the base value required.
	 * @return an array of representative values
	 */
	public static String[] getRepresentativeSet(long base) {
		int ii;
		String out;
		// The width is the decimal length of base, sign included: 42 gives 2 and -42 gives 3, so
		// the set for -42 runs from "000" to "999".
		int nreps = Long.toString(base).length();
		// There is always one entry per digit '0' to '9', giving ten in all.
		String[] set = new String[10];
		int index = 0;
		for (ii = '0'; ii <= '9'; ++ii) {
			char[] chars = new char[nreps];
			Arrays.fill(chars, (char) ii);
			out = new String(chars);
			set[index++] = out;
		}
		return set;
	}
}
