package gpf.util;

import java.lang.reflect.Field;

/**
 * An enumeration of the different primitive types.  This class supports parsing
 * (i.e., the <code>set</code> and <code>parse</code> methods) and type identification (i.e., <code>getType</code> and <code>forType</code>).
 *
 *
 */
public enum Primitive
{
	STRING(String.class){
			@Override public Object parse(String value) { return value; }
	},
	
	BOOLEAN(boolean.class){
		// parseBoolean gives false for anything other than "true", ignoring case, including null.
		@Override public Object parse(String value) { return Boolean.parseBoolean(value); }
	},
	
	BYTE(byte.class){
			@Override public Object parse(String value)
			{
				// Null gives null rather than a value; an empty string throws
				// NumberFormatException at parseByte.
				if (value==null)
				{
					return null; // negate primitive
				}
				// The text is parsed as a decimal number, so "7" gives 7 and "42" gives 42.
				return (Byte.parseByte(value));
			}
	},
	
	CHARACTER(char.class){
		@Override public Object parse(String value) {
		if (value==null)
		{
			return null; // negate primitive
		}
		if (value.length()>1)
		{
			throw new IllegalArgumentException("not a character: "+value);
		}
		return value.charAt(0);
		}
	},
	
	DOUBLE(double.class){ 
		@Override public Object parse(String value) { return Double.parseDouble(value); }
	},
	
	FLOAT(float.class){ 
		@Override public Object parse(String value) { return Float.parseFloat(value); }
	},
	
	INTEGER(int.class){ 
		@Override public Object parse(String value) { return Integer.parseInt(value); }
	},
	
	LONG(long.class){ 
		
		@Override public Object parse(String value) { return (Long.parseLong(value)); }
	},
	
	SHORT(short.class){
		@Override public Object parse(String value)
		{
			return (Short.parseShort(value));
		}
	},
	
	VOID(void.class){ 
		@Override public Object parse(String value)
		{ 
			// Only null or an empty string is accepted, and both give null.
			if (value == null)
				return null;
			else if (value.length() == 0)
				return null;
			else throw new IllegalArgumentException("not an instance of void: " + value);
		}
	};
	
	private Class<?> type;
	
	/**
	 * Constructs from supplied arguments.
	 * @param primitive the associated type (e.g., <code>int.class</code>).
	 */
	private Primitive(Class<?> primitive)
	{
		this.type = primitive;
	}
	
	/**
	 * Gets the primitive's type.
	 * @return the <code>Class</code> object associated with this primitive.
	 */
	public Class<?> getType() { return type; }
	
	/**
	 * Returns an instance of this primitive in <code>String</code> format, as it might
	 * occur in source code.  For example, the String "3" will be parsed into
	 * the number 3, as an <code>Object</code>.
	 */
	public abstract Object parse(String value);

	/**
	 * Returns the <code>Primitive</code> instance corresponding to a <code>Class</code> object.
	 * For example, <code>Primitive.forType(Double.TYPE)</code> would return <code>Primitive.DOUBLE</code>.
	 */
	public static Primitive forType(Class<?> type)
	{
		// Class objects are compared by identity, so a wrapper such as Integer.class does not
		// match int.class, while String.class matches STRING.
		for (Primitive p: values()) if (p.getType() == type) return p;
		throw new IllegalArgumentException("no matching primitive for type: " + type);
	}

	/**
	 * Sets a field of <i>self</i> to the parsed value of a <code>String</code>.
	 * The <code>Primitive</code> instance is determined by using <code>forType</code> on the field's type.
	 * @param self the object whose field is set.
	 * @param field the field to set.
	 * @param value the <code>String</code> value representing the intended value of the field.
	 */
	public static void set(Object self, Field field, String value) throws IllegalAccessException, IllegalArgumentException, NullPointerException, ExceptionInInitializerError
	{
		// Field.set unwraps the boxed value for a primitive field, and throws
		// IllegalArgumentException if the parsed value is null.
		field.set(self, forType(field.getType()).parse(value));
	}
	
	
} // end enum Primitive
