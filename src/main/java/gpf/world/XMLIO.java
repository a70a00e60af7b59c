/*
 * Converts IName objects to and from a dom4j element named iname, with one attribute per name: the
 * attribute name is the locale's language and its value is the name text.
 */
package gpf.world;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

/**
 * XMLIO methods for core classes.
 *
 */
public class XMLIO extends gpx.xml.XMLIO<Object> {

	public static final String INAME = "iname";

/** constructors --- */

	public XMLIO(DocumentFactory factory) { super( null, factory ); }

	/**
	 * @param xmlio the XMLIO for interaction.
	 */
	public XMLIO(gpx.xml.XMLIO<?> xmlio) { super( null, xmlio ); }

/** IName methods --- */

	public IName loadIName( Element element ) {
		IName iname = new IName();

		// Each attribute name is taken as a language, so put replaces every locale of that
		// language or adds a new Locale.
		for( Iterator attributes = element.attributes().iterator() ; attributes.hasNext() ; ) {
			Attribute attribute = (Attribute)attributes.next();
			iname.put( attribute.getName(), attribute.getValue() );
		}

		return iname;
	}

	public Element saveIName( IName iname ) {
		Element element = this.xmlFactory.createElement( XMLIO.INAME );

		// Country and variant are dropped, so locales sharing a language collapse into one
		// attribute and the last entry wins.
		for( Iterator entry = iname.entrySet().iterator() ; entry.hasNext() ; ) {
			Map.Entry mapEntry = (Map.Entry)entry.next();
			element.addAttribute( ((Locale)mapEntry.getKey()).getLanguage(), (String)mapEntry.getValue() );
		}

		return element;
	}
}
