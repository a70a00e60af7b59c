package x.oo.awt;

import java.util.Hashtable;

/**
 * disambiguates terms used by xml framework; suitable for display in GUI<p>
 * doclet: doclet    (Descriptive comment)<p>
 * sep: separator<p>
 * l[import]: import<p>
 * pb: parameters<p>
 * exceptionhandler: ex. handler<p>
 **/
public class DisplayNames extends Hashtable<String,String>{

	public static final DisplayNames instance = new DisplayNames();

	private static final long serialVersionUID = 0;
	
	public DisplayNames(){
		
		put("i",		"doclet");
		put("sep",		"separator");
		put("l[import]","import");
		put("pb",		"parameters");
		put("exceptionhandler","ex. handler");
		put("d-tvdw",	"trace");
		put("d-vdw",	"verbose");
		put("d-dw",		"debug");
		put("d-w",		"warnings");
		put("g",		"get");
		put("s",		"set");
		put("gs",		"get/set");
		put("imp",		"implicit");

	}
	
	/**
	 * Overloads get(Object) rather than overriding it: only String-typed calls fall back to the
	 * key, e.g. get("cop") returns "cop". A null key throws.
	 */
	public String get(String key){
		if(containsKey(key)) {
			return super.get(key);
		} 
		return key;
	}
}
