/*
 * Shortens strings in fixed stages: joining words with capitals, then dropping lowercase vowels,
 * then dropping lowercase letters, then keeping the last character. Both getShortString variants
 * run these stages in that order. One stops at the first stage that shortens; the other stops at a
 * stage chosen by level.
 */
package gpx.util;

/**
 * Methods for producing short strings from longer ones.
 */
public class SmallText {

	public static final int ABBREVIATE = 1;
	public static final int ACRONYM = 2;
	public static final int INITIAL = 3;
	public static final int CONCATENATE = 0;

	public static String removeWhiteSpace(
		String message,
		boolean doCapitalise) {
		// Splitting on single whitespace characters leaves empty pieces for runs of spaces, which
		// is why capitalise accepts empty strings.
		String[] comps = message.split("\\s");
		if (comps.length == 1)
			return message;
		if (doCapitalise)
			comps = capitalise(comps);
		StringBuffer sb = new StringBuffer();
		for (String comp : comps)
			sb.append(comp);
		return sb.toString();
	}

	public static String removeLowerCase(String string) {
		String string1 = string.replaceAll("\\p{Lower}", "");
		// A string made only of lowercase letters would vanish, so the original is kept.
		if (string1.length() == 0)
			return string;
		return string1;
	}

	public static String removeVowels(String string) {
		String string1 = string.replaceAll("[aeiou]", "");
		if (string1.length() == 0)
			return string;
		return string1;
	}

	public static String[] capitalise(String[] comps) {
		for (int i = 0; i < comps.length; i++)
			comps[i] = capitalise(comps[i]);
		return comps;
	}

	public static String capitalise(String string) {
		if (string.length() == 0)
			return string;
		char ch0 = string.charAt(0);
		ch0 = Character.toUpperCase(ch0);
		string = ch0 + string.substring(1);
		return string;
	}

	/**
	 * "hello world" becomes "HelloWorld" and stops there. "hello" is unchanged by the first stage,
	 * so it becomes "hll". "XYZ" survives every stage and yields its last character, "Z".
	 */
	public static String getShortString(String string) {

		int size1 = string.length();
		String string1 = removeWhiteSpace(string, true);
		if (string1.length() < size1)
			return string1;

		int size2 = string1.length();
		String string2 = removeVowels(string1);
		if (string2.length() < size2)
			return string2;

		int size3 = string2.length();
		String string3 = removeLowerCase(string2);
		if (string3.length() < size3)
			return string3;

		int size4 = string3.length();
		return string3.substring(size4 - 1, size4);

	}

	/**
	 * Stages run regardless of whether they shorten anything. INITIAL, or any level not matched
	 * above, falls through to the last character.
	 */
	public static String getShortString(String string, int level) {

		int size1 = string.length();
		String string1 = removeWhiteSpace(string, true);
		if (level == CONCATENATE)
			return string1;

		int size2 = string1.length();
		String string2 = removeVowels(string1);
		if (level == ABBREVIATE)
			return string2;

		int size3 = string2.length();
		String string3 = removeLowerCase(string2);
		if (level == ACRONYM)
			return string3;

		int size4 = string3.length();
		return string3.substring(size4 - 1, size4);

	}

}
