package gpf.data;

import gpf.util.Arrays;

import gpi.data.ReducedTagsModel;

/**
 * Static helpers on tags. The tags of a model are held in one string of words separated by
 * spaces, e.g. "public static final"; each word is a value of one tag key, whose values are
 * listed by the model's tag enumeration for that key (e.g. "access" gives {null, "public",
 * "protected", "private"}, a null entry standing for the unset tag).
 *
 * @see ReducedTagsModel
 */
public class Tags {

	/** tags are separated by this string */
	public static final String SEPARATOR = " ";

	/**
	 * True if tag is one of the words of tags; null tags hold no tag.
	 */
	public static boolean isSet(String tags, String tag) {
		if (tags == null) return false;
		for (String word : tags.split(SEPARATOR)) {
			if (word.equals(tag)) return true;
		}
		return false;
	}

	/**
	 * True if tag is one of the model's tags.
	 */
	public static boolean isSet(ReducedTagsModel model, String tag) {
		return isSet(model.getTags(), tag);
	}

	/**
	 * Returns the value of the key's enumeration that is set on the model, or null when none is
	 * set or the key has no enumeration.
	 */
	public static String getTagValue(ReducedTagsModel model, String key) {
		String[] values = model.getTagEnumeration(key);
		if (values == null) return null;
		String tags = model.getTags();
		for (String value : values) {
			if (value != null && isSet(tags, value)) return value;
		}
		return null;
	}

	/**
	 * Removes every value of the key's enumeration from the model's tags, then appends value
	 * (a null value leaves the key unset).
	 */
	public static void setTagValue(ReducedTagsModel model, String key, String value) {
		String[] values = model.getTagEnumeration(key);
		StringBuilder b = new StringBuilder();
		String tags = model.getTags();
		if (tags != null) {
			for (String word : tags.split(SEPARATOR)) {
				if (word.length() == 0) continue;
				if (values != null && Arrays.indexOf(word, values) != -1) continue;
				append(b, word);
			}
		}
		if (value != null) append(b, value);
		model.setTags(b.toString());
	}

	/**
	 * The values set on the model for the given keys, in the order of the keys, separated by
	 * spaces; e.g. keys {"access", "static"} give "public static".
	 */
	public static String retainKeys(ReducedTagsModel model, String[] keys) {
		StringBuilder b = new StringBuilder();
		for (String key : keys) {
			String value = getTagValue(model, key);
			if (value != null) append(b, value);
		}
		return b.toString();
	}

	/**
	 * The value that follows value in the enumeration, wrapping from the last to the first.
	 */
	public static String nextValue(String value, String[] values) {
		return (String) Arrays.next(value, values);
	}

	/**
	 * The value that precedes value in the enumeration, wrapping from the first to the last.
	 */
	public static String previousValue(String value, String[] values) {
		int i = Arrays.indexOf(value, values);
		if (i == -1) throw new IllegalArgumentException("not in array:" + value);
		return values[(i == 0 ? values.length : i) - 1];
	}

	protected static void append(StringBuilder b, String word) {
		if (b.length() > 0) b.append(SEPARATOR);
		b.append(word);
	}
}
