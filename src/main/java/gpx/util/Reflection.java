package gpx.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * This class introduces a facility to 'apply' operations to objects using strings.
 * <p>
 * No exception is thrown in case of failure to make it easier to write generic applicators
 * but a warning message is written to the console.
 *
 * @param M of the target object of 'apply' commands
 *
 */
public class Reflection<M> {

	public static final boolean WARN = true;
	public static final String FAILED = "FAILED: ";
	public static final String SET = "set";
	public static final String DOT = ".";
	public static final String TRUE = "true";
	public static final String FALSE = "false";

	/**
	 * Example: apply("width", "10", t) calls t.setWidth(int). Integers and booleans look for
	 * primitive parameter types. Failures are only printed.
	 */
	public void apply(String property, String parameter, M target) {
		String[] params = getParam(parameter);
		Object[] values = getValues(params);
		String methodName = SET + ftu(property);
		Class clazz = target.getClass();
		Class[] types = getTypes(values);
		try {
			Method method = clazz.getMethod(methodName, types);
			System.out.println("getMethod returns: " + method);
			method.invoke(target, values);
		} catch (Exception e) {
			warn(
				FAILED
					+ target.getClass().getName()
					+ DOT
					+ methodName
					+ "("
					+ formatArray(values)
					+ ") with types:"
					+ formatTypes(types));
			warn("MSG: " + e.getMessage());
		}
	}

	/**
	 *  Invoke an object's method.
	 *  @param method  the name of the method to invoke
	 *  @param object  the object to invoke the method on
	 *  @param params   a array of parameter values to be typed cast for invocation
	 */
	public void invoke(String method, Object object, Object[] params) {

		Class clazz = object.getClass();
		try {
			Method methodObject = clazz.getMethod(method, getTypes(params));
			System.out.println("method:" + methodObject);
			// One argument is passed on its own, and several are passed as the varargs array.
			if (params.length == 1)
				methodObject.invoke(object, params[0]);
			else
				methodObject.invoke(object, params);
		} catch (Exception e) {
			warn(
				FAILED
					+ object.getClass().getName()
					+ DOT
					+ method
					+ "("
					+ params
					+ ")");
			warn(e.getMessage());
		}

	}

	/**
	 * Integer is tried first, so "1" never stays a string. Only the exact lowercase "true" and
	 * "false" become booleans.
	 */
	public Object cast(String value) {
		try {
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
		}
		if (value.equals(TRUE))
			return Boolean.TRUE;
		if (value.equals(FALSE))
			return Boolean.FALSE;
		return value;
	}

	public void warn(String msg) {
		if (WARN)
			System.out.println("Reflection: WARNING: " + msg);
	}

	public String formatArray(Object[] array) {
		StringBuffer sb = new StringBuffer("[ ");
		for (Object object : array) {
			sb.append(object.toString() + " ");
		}
		sb.append("]");
		return sb.toString();
	}

	public String formatTypes(Class[] types) {
		StringBuffer sb = new StringBuffer("[ ");
		for (Class clazz : types) {
			sb.append(clazz.getName() + " ");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 *  Check if a constant is defined in a class
	 */
	public boolean isConstantDefined(String name, Class clazz) {
		try {
			clazz.getField(name);
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		} catch (Exception e) {
			warn(
				"isConstantDefined failed: "
					+ clazz.getName()
					+ DOT
					+ name);
			warn(e.getMessage());
			return false;
		}
	}

	/** 
	 * @param classname is a fully qualified named of a classname
	 */
	public Class<M> getClass(String classname) {
		Class<M> cl = null;
		try {
			cl = (Class<M>) Class.forName(classname);
		} catch (ClassNotFoundException e) {
			warn("class " + classname + " not found");
			return null;
		} catch (Error e) {
			warn(
				"class " + classname + " failed to initialise:\n" + e.getMessage());
			return null;
		}
		return cl;
	}

	public Class<M> getClass(String basePackage, String prefix, String name) {
		String classname = getClassName(basePackage,prefix,name);
		return getClass(classname);
	}

	public M getInstance(Class clazz) {

		Object object = null;
		String classname = clazz.getName();
		Constructor cons;
		try {
			Class[] types = new Class[0];
			// Only a public no-argument constructor is found. If there is none, the method warns
			// and returns null.
			cons = clazz.getConstructor(types);
		} catch (Exception e) {
			warn(
				"constructor [ new " + classname + "() ] not found.");
			e.printStackTrace();
			return null;
		}
		try {
			object = cons.newInstance();
		} catch (Exception e) {
			warn(
				"failed to instanciate [" + classname + "]");
			return null;
		}
		return (M) object;
	}

	public M getInstance(String classname) {
		Class clazz = getClass(classname);
		if (clazz == null)
			return null;
		return getInstance(clazz);
	}

	public M getInstance(String basePackage, String prefix, String name) {
		String classname = getClassName(basePackage,prefix,name);
		return getInstance(classname);
	}

	/**
	 * Example: ("app.cmd", "Cmd", "open") gives "app.cmd.CmdOpen". The name must not be empty.
	 */
	public String getClassName(String basePackage, String prefix, String name) {
		char ch0 = name.charAt(0);
		ch0 = Character.toUpperCase(ch0);
		String rest = name.substring(1);
		return basePackage + "." + prefix + ch0 + rest;
	}

	/** 
	 * @param name is the name of the constant as defined as a <code>public final static</code> attribute
	 * @param clazz is the class containing the constant
	 */
	public Object getConstant(String name, Class clazz) {
		try {
			Field fld = clazz.getField(name);
			// get(null) works only for static fields. Otherwise the failure is warned and null is
			// returned.
			return fld.get(null);
		} catch (Exception e) {
			warn(
				"getConstant failed: "
					+ clazz.getName()
					+ DOT
					+ name);
			warn(e.getMessage());
		}
		return null;
	}

	/**
	 * Throws on an empty string because of charAt(0).
	 */
	public String ftu(String string) {
		char ch0 = string.charAt(0);
		ch0 = Character.toUpperCase(ch0);
		string = ch0 + string.substring(1);
		return string;
	}

	public String ftl(String string) {
		char ch0 = string.charAt(0);
		ch0 = Character.toLowerCase(ch0);
		string = ch0 + string.substring(1);
		return string;
	}

	public Object[] getValues(String[] params) {
		Object[] values = new Object[params.length];
		for (int i = 0; i < params.length; i++) {
			values[i] = cast(params[i]);
		}
		return values;
	}

	public Class[] getTypes(Object[] values) {
		Class[] types = new Class[values.length];
		for (int i = 0; i < values.length; i++) {
			types[i] = getType(values[i]);
		}
		return types;
	}

	public Class getType(Object o) {
		Class clazz = null;
		if (o instanceof Integer)
			return Integer.TYPE;
		else
			if (o instanceof Boolean){
				return Boolean.TYPE;
			}
			else
				if (o instanceof String)
					return String.class;
				else {
					System.out.println("[" + o + "] is an object");
					clazz = o.getClass();
				}
		return clazz;
	}

	public String[] getParam(String string) {
		String[] params = string.split(",");
		// The split is empty only when the string is nothing but commas. The whole string is then
		// the one parameter.
		if (params.length == 0)
			return new String[] { string };
		return params;
	}

}
