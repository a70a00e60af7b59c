package gpf.text;

import java.util.Hashtable;
import java.util.Map;

/**
 * the default class for abbreviating long names to short names.<p>
 * by default we just take a substring.
 */
public class DefaultAbbreviator implements Abbreviator {
	/**
	 * we register mappings
	 */
	protected Map<String, String> shortMap, miniMap;

	/**
	 * gets the abbreviated name of the given type.
	 * the original is returned for the FULL constraint,<br>
	 * but this needs to be mapped to the underlying data type you're dealing with.
	 * @param gene the input gene to abbreviate
	 * @param con the constraint to obey.
	 * @return the abbreviation obeying the constraint.
	 */
	public String get(String gene, Concision con) {
		// check user-registered mappings first.
		String got = getMappedVersion(gene, con);

		// return the registered mapping if there is one.
		if (got != null) {
			// A registered mapping wins over the substring rule. For FULL, getMappedVersion
			// returns the name itself, so FULL never reaches evalConciseVersion unless the name is
			// null.
			return got;
		}

		// otherwise do the concise version evaluation..
		return evalConciseVersion(gene, con);
	}

	/**
	 * a helper get routine used to abbreviate the entire array of input vars.
	 * @param data the string array to run ::get(string, concision) over.
	 * @param con the same constraint is used for all calls to get().
	 * @return the abbreviated form in a string array.
	 */
	public String[] get(String[] data, Concision con) {
		// The result has the same length and order as data, and each element is abbreviated
		// independently.
		String[] abbrevs = new String[data.length];
		for (int i = 0; i < abbrevs.length; ++i) {
			abbrevs[i] = get(data[i], con);
		}
		return abbrevs;

	}

	/**
	 * used to compute the abbreviation in the absence of a real mapping.
	 * @param in the string to get an abbreviation for.
	 * @param con the constraint for the abbreviation.
	 * @return the result of actually performing the abbreviation.
	 */
	public String evalConciseVersion(String in, Concision con) {
		// A null con throws NullPointerException at the switch, before any case runs.
		switch (con) {
			case FULL:
				return in;

			case SHORT:
				// Math.min keeps the substring in range: "ab" stays "ab" and "alpha" gives "alp".
				return in.substring(0, Math.min(in.length(), 3));

			case MINI:
				// Only the first character is kept, and an empty string stays empty.
				return in.substring(0, Math.min(in.length(), 1));

			default:
				throw new IllegalArgumentException("unknown concision constraint:" + con);
		}
	}

	/**
	 * checks for a mapping that has been registered by the user.
	 * @param name the original form.
	 * @param con the concision level.
	 * @return null if nothing is registered, otherwise the concise version registered by the user.
	 */
	public String getMappedVersion(String name, Concision con) {
		switch (con) {
			case FULL:
				return name;

			case SHORT:
				if (shortMap != null) {
					// Returns null when the name has no entry, which sends get() on to the
					// substring rule.
					return shortMap.get(name);
				}
				return null;

			case MINI:
				if (miniMap != null) {
					return miniMap.get(name);
				}
				return null;

			default:
				throw new IllegalArgumentException("unknown concision constraint:" + con);
		}
	}

	/**
	 * puts a registered mapping.
	 * @param name the original name.
	 * @param mapping the mapping to register.
	 * @param con the concision level.
	 */
	public void put(String name, String mapping, Concision con) {
		switch (con) {
			case FULL:
				// FULL always maps to the name itself, so a mapping for it is refused.
				throw new IllegalArgumentException("cannot map the full version of a string");

			case SHORT:
				if (shortMap == null) {
					// Each map is created on its first put. A Hashtable rejects null names and
					// mappings with NullPointerException.
					shortMap = new Hashtable<String, String>();
				}
				shortMap.put(name, mapping);
				break;

			case MINI:
				if (miniMap == null) {
					miniMap = new Hashtable<String, String>();
				}
				miniMap.put(name, mapping);
				break;

			default:
				throw new IllegalArgumentException("unknown concision constraint:" + con);
		}
	}
}
