package x.oo.java;

/**
 * determines which of the supporting patterns should be applied to
 * implement the logical interface for supporting either a key/value
 * pair or a persistent variable.  the underlying pattern employed to
 * implement the logical interface will depend on the type of the variable
 *
 **/
enum BackingStoreType{

	/**
	 * In each pattern #C is the class, #K the key, #V the default and #T the type. getString and
	 * setString prepend "java.util.prefs.Preferences.userNodeForPackage", hence patterns start at
	 * "(#C.class)".
	 */
	BOOLEAN(
			"(#C.class).getBoolean(\"#K\",#V);", 
			"(#C.class).putBoolean(\"#K\",val);"
	),
	BYTE_ARRAY(
			"(#C.class).getByteArray(\"#K\",#V);", 
			"(#C.class).putByteArray(\"#K\",val);"
	),
	DOUBLE(
			"(#C.class).getDouble(\"#K\",#V);", 
			"(#C.class).putDouble(\"#K\",val);"
	),
	FLOAT(
			"(#C.class).getFloat(\"#K\",#V);", 
			"(#C.class).putFloat(\"#K\",val);"
	),
	INT(
			"(#C.class).getInt(\"#K\",#V);", 
			"(#C.class).putInt(\"#K\",val);"
	),
	LONG(
			"(#C.class).getLong(\"#K\",#V);", 
			"(#C.class).putLong(\"#K\",val);"
	),
	STRING(
			"(#C.class).get(\"#K\",#V);", 
			"(#C.class).put(\"#K\",val);"
	),
	/**
	 * Stores val.toString() and reads back through #T.valueOf, so #T needs a static
	 * valueOf(String).
	 */
	DEFAULT(
			"return #T.valueOf(java.util.prefs.Preferences.userNodeForPackage(#C.class).get(\"#K\",#V.toString()));", 
			"(#C.class).put(\"#K\",val.toString());"
	){
		// This pattern already holds the full statement, so no prefix is added.
		@Override
		public String getString(
				String key,				//key
				String type,			//returned type
				String defaultValue,	//value
				String clazz			//package specification for class
		){
			return map(key, type, defaultValue, clazz, DEFAULT.getPattern);
		}
	};

	private String getPattern;
	private String setPattern;

	private BackingStoreType(String getPattern, String setPattern){
		this.getPattern = getPattern;
		this.setPattern = setPattern;
	}

	public static BackingStoreType forType(String type){
		// Null or blank types map to STRING. Spaces are removed, so "byte [ ]" matches BYTE_ARRAY;
		// anything else, such as Integer, is DEFAULT.
		if(type == null) return STRING;
		String type2 = type.trim();
		if(type2.equals("")) return STRING;
		String type3 = type2.replaceAll(" ", "");
		if(type3.equals("boolean")	) 	return BOOLEAN;
		if(type3.equals("byte[]")	) 	return BYTE_ARRAY;
		if(type3.equals("double")	) 	return DOUBLE;
		if(type3.equals("float")	) 	return FLOAT;
		if(type3.equals("int")		) 	return INT;
		if(type3.equals("long")		) 	return LONG;
		if(type3.equals("String")	) 	return STRING;
		return DEFAULT;
	}

	public String getString(
			String key,				//key
			String type,			//returned type
			String defaultValue,	//value
			String clazz			//package specification for class
	){
		// E.g. INT with key "size", default "4" and class "a.Foo" gives: return
		// java.util.prefs.Preferences.userNodeForPackage(a.Foo.class).getInt("size",4);
		return "return java.util.prefs.Preferences.userNodeForPackage" + map(key, type, defaultValue, clazz, getPattern);
	}

	public String setString(
			String key,				//key
			String type,			//returned type
			String defaultValue,	//value
			String clazz			//package specification for class
	){
		return "java.util.prefs.Preferences.userNodeForPackage" + map(key, type, defaultValue, clazz, setPattern);
	}

	protected String map(
			String key,					//key
			String type,				//returned type
			String defaultValue,		//value
			String clazz,				//package specification for class
			String pattern
	){
		// The class, key and type are regex replacement strings, so a '$' or '\' in them is
		// interpreted rather than copied; the default value is copied literally.
		return pattern
				.replaceAll("#C", clazz)
				.replaceAll("#K", key)
				.replace("#V", defaultValue)
				.replaceAll("#T", type)
		;
	}
}
