/*
 * Models a Java annotation type on top of Interface. It exports "@interface" as its header keyword
 * and allows method, tag, import and doclet children. It adds the "schedule" tag key when the
 * annotation is schedulable, and keeps only the LANG_CLASS_TK keys in its exported tags.
 */
package x.oo.java;

import gpf.data.Tags;

import org.dom4j.Element;

public class Annotation extends Interface{

	protected static final String[] COMPONENT_TYPES = 
						new String[] {
							"method",
							"tag",
							"l[import]",
							"i"
						};

	protected static final String[] TAG_KEYS = 
						new String[] {
							"access",
							"constraint",
							"release",
							"dev"
						};

	protected static final String[] TAG_KEYS2 = 
						new String[] {
							"access",
							"constraint",
							"release",
							"dev",
							"schedule"
						};

	public Annotation(Element dom){
		super(dom);
	}

	/**
	 * A new annotation starts with tg set to "public", which getTags reads back.
	 */
	public Annotation(String name){
		super(name);
		data.addAttribute("tg", "public");
	}

	@Override
	public String getNameTip(){
		return "annotation simple name";
	}

	@Override
	public String getSubtype(){
		return "@interface";
	}

	@Override
	public String[] getComponentTypes(){return COMPONENT_TYPES;}

	/**
	 *@return tag keys that are applicable to this annotation
	 **/
	@Override
	public String[] getTagKeys(){
		// Schedulable annotations also offer the "schedule" key.
		if(isSchedulable()) {
			return TAG_KEYS2;
		}
		return TAG_KEYS;
	}

	/**
	 *@return string-form of all tag keys and selected tag values for this
	 *        annotation component
	 **/
	@Override
	public String getExportTags(){
		// headerToString places this before the subtype, e.g. "public @interface Marker".
		return Tags.retainKeys(this, Constants.LANG_CLASS_TK);
	}
}
