package gpf.util;

/** Useful enum-related methods */
public
class Enums
{
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Gets the enum values() as a String[]
	 * @param c enum type
	 */
	public
	static String[] valuesToStringArray(Class<? extends Enum> c)
	{ int offset = 0;
	  // Defaults are no leading empty slots and reformatted names.
	  boolean convert = true;
	  Object[] a = getValues(c);
	  // The length is the constant count plus the leading empty slots. With three constants and
	  // offset 2 the result has 5 entries, the first two empty.
	  String[] result = new String[a.length + offset];
	  //fill the leading offset slots with empty Strings
	  for (int i = 0; i < offset; i++) result[i] = "";
	  for (int i = 0; i < a.length; i++) result[i + offset] = format(a[i].toString(), convert);
	  return result;
	}

	/**
	 * Gets the enum values() as a String[]
	 * @param c enum type
	 * @param offset number of leading empty entries
	 */
	public
	static String[] valuesToStringArray(Class<? extends Enum> c, int offset)
	{ boolean convert = true;
	  Object[] a = getValues(c);
	  String[] result = new String[a.length + offset];
	  //fill the leading offset slots with empty Strings
	  for (int i = 0; i < offset; i++) result[i] = "";
	  for (int i = 0; i < a.length; i++) result[i + offset] = format(a[i].toString(), convert);
	  return result;
	}

	/**
	 * Gets the enum values() as a String[]
	 * @param c enum type
	 * @param convert whether to reformat the value names
	 */
	public
	static
	String[] valuesToStringArray(Class<? extends Enum> c, boolean convert)
	{ int offset = 0;
	  Object[] a = getValues(c);
	  String[] result = new String[a.length + offset];
	  //fill the leading offset slots with empty Strings
	  for (int i = 0; i < offset; i++) result[i] = "";
	  for (int i = 0; i < a.length; i++) result[i + offset] = format(a[i].toString(), convert);
	  return result;
	}

	/**
	 * Gets the enum values() as a String[]
	 * @param c enum type
	 * @param offset number of leading empty entries
	 * @param convert whether to reformat the value names
	 */
	public
	static String[] valuesToStringArray(Class<? extends Enum> c, int offset, boolean convert)
	{ Object[] a = getValues(c);
	  String[] result = new String[a.length + offset];
	  //fill the leading offset slots with empty Strings
	  for (int i = 0; i < offset; i++) result[i] = "";
	  for (int i = 0; i < a.length; i++) result[i + offset] = format(a[i].toString(), convert);
	  return result;
	}

	/**
	 * Gets the enum values() as an Object[]
	 * @param c enum type
	 */
	public
	static
	Object[] getValues(Class<? extends Enum> c)
	{ try {
			// Every enum type has a static values() method, so it is invoked with a null receiver.
			// Any reflective failure is rethrown unchecked as RuntimeException.
			return (Object[])c.getMethod(VALUES_METHOD_NAME).invoke(null);
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The name must match the static method every enum type declares.
	 */
	public static final String VALUES_METHOD_NAME = "values";

	/**
	 * Convert an enum value to acceptable text.
	 */
	protected
	static
	String format(String enu, boolean convert)
	{	if (! convert) return enu;
		// Names are lower-cased and underscores removed before Format2.ftu, so "DARK_RED" reaches
		// it as "darkred".
		return Format2.ftu(enu.toLowerCase().replaceAll("_", ""));
	}

////////////////////////////////////////////////////////////////////////////////////////////////////

}
