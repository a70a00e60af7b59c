package gpf.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public
class Cmd
{	public List<String> getArguments() { return arguments;}
	/**
	 * The getters return these live collections, so changes made by callers are seen by this
	 * object.
	 */
	protected List<String> arguments = new ArrayList();
	public Map<String, String> getOptions() { return options;}
	protected Map<String, String> options = new Hashtable();

	public Cmd(String[] parameters)
	throws MalformedException
	{	int i = 0, len = parameters.length;
		if (len == 0) return; //exit, no parameters
		//go through options
		while (true) {
			// Options are read only from the leading tokens. The first token not starting with '-'
			// ends option parsing, and every later token is an argument even if it starts with
			// '-'. For "-v -o out a -b" the options are v="" and o="out", and the arguments are a
			// and -b.
			if (!parameters[i].startsWith("-")) break;
			String name = parameters[i].substring(1); //remove '-' from '-x'
			String value; //parameter value
			if (i + 1 < len) {
				value = parameters[i + 1];
				// A following token that starts with '-' is taken as the next option, so a
				// negative number cannot be a value: "-n -5" gives n="" and an option named "5".
				if (!value.startsWith("-")) {
					debug("add option: " + name + " with value: " + value);
					// A repeated option replaces the earlier value.
					options.put(name, value);
					i += 2;
				} else { //next parameter is another flag
					debug("add option (no parameter): " + name);
					options.put(name, "");
					i++;
				}
			} else { //no more arguments
				debug("add option (no parameter): " + name);
				options.put(name, "");
				i++;
			}
			// This stops the loop before its head reads parameters[len] when every token was an
			// option.
			if (i == len) break; //exit, no more parameters
		}
		//go through arguments
		while (true) {
			if (i == len) break; //exit, no more arguments
			debug("add argument: " + parameters[i]);
			arguments.add(parameters[i++]);
		}
	}

	public Cmd(String parameters)
	throws MalformedException
	{	String[] pars = Parser.parseWords(parameters);
		int i = 0, len = pars.length;
		if (len == 0) return; //exit, no parameters
		//go through options
		while (true) {
			if (!pars[i].startsWith("-")) break;
			String name = pars[i].substring(1); //remove '-' from '-x'
			String value; //parameter value
			if (i + 1 < len) {
				value = pars[i + 1];
				if (!value.startsWith("-")) {
					debug("add option: " + name + " with value: " + value);
					options.put(name, value);
					i += 2;
				} else { //next parameter is another flag
					debug("add option (no parameter): " + name);
					options.put(name, "");
					i++;
				}
			} else { //no more arguments
				debug("add option (no parameter): " + name);
				options.put(name, "");
				i++;
			}
			if (i == len) break; //exit, no more parameters
		}
		//go through arguments
		while (true) {
			if (i == len) break; //exit, no more arguments
			debug("add argument: " + pars[i]);
			arguments.add(pars[i++]);
		}
	}

	public
	boolean isDefined(String name) { return options.containsKey(name);}

	public
	String getValue(String name, String defaultValue)
	{	String value = options.get(name);
		// An option given without a value yields "", not the default.
		return (value == null) ? defaultValue : value;
	}

	public
	double doubleValue(String name, double defaultValue)
	{	String value = options.get(name);
		// For an option given without a value, the empty string reaches parseDouble, which throws
		// NumberFormatException. The other numeric getters behave the same way.
		return (value == null) ? defaultValue : Double.parseDouble(value);
	}

	public
	boolean booleanValue(String name, boolean defaultValue)
	{	String value = options.get(name);
		return (value == null) ? defaultValue : (value.length() == 0 || BooleanParser.valueOf(value));
	}

	public
	File pathValue(String name, File defaultValue)
	{	String value = options.get(name);
		return (value == null) ? defaultValue : new File(value);
	}

	public
	float floatValue(String name, float defaultValue)
	{	String value = options.get(name);
		return (value == null) ? defaultValue : Float.parseFloat(value);
	}

	public
	int intValue(String name, int defaultValue)
	{	String value = options.get(name);
		return (value == null) ? defaultValue : Integer.parseInt(value);
	}

	public
	int getInt(String name, int defaultValue)
	{	String value = options.get(name);
		return (value == null) ? defaultValue : Integer.parseInt(value);
	}

	public
	class MalformedException extends Exception
	{	public
		MalformedException(String message) { }
	}

	/**
	 * Output message.
	 * @param aMessage String
	 */
	private static void print(String aMessage)
	{	output(aMessage);}

	/**
	 * Output debug message.
	 * @param aMessage String
	 */
	private static void debug(String aMessage)
	{	if (DEBUG) output(aMessage);}

	private static final boolean DEBUG = false;

	/**
	 * Output warning message.
	 * @param aMessage String
	 */
	private static void warn(String aMessage)
	{	output(aMessage);}

	/**
	 * Prints the message indented by the current stack depth.
	 * @param aMessage String
	 */
	private static void output(String aMessage)
	{	int n = Thread.currentThread().getStackTrace().length - 1;
		// Indentation is one space per stack frame below this one, so deeper callers print further
		// right.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(' ');
		sb.append(aMessage);
		System.out.println(sb);
	}
}
