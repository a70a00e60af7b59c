package gpf.world;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A Name that can be identified by cultures given as Locales.
 *
 */
public class IName implements Serializable  {

/** instances --- */

	/**
	 * Return a duplicate, unrelated instance of this object.
	 * @return a duplicate, unrelated instance of this object.
	 */
	public IName duplicate() {
		IName duplicate = new IName();
		// The map is created lazily. When no name was ever put, return an empty copy, because
		// entrySet would fail on a null map.
		if( this.map == null ) return duplicate;

		for ( Map.Entry<Locale,String> entry : this.entrySet() ) duplicate.put( entry.getKey(), entry.getValue() );
		return duplicate;
	}

	public String get(Locale locale) {

		if( this.map == null ) return null;
		return this.map.get( locale );
	}

	/** Returns the name for the first locale whose language matches. */
	public String get(String language) {

		if( this.map == null ) return null;

		// Hashtable iteration order is unspecified, so with several locales of one language, which
		// one is returned is arbitrary.
		for( Map.Entry<Locale,String> entry : this.map.entrySet() )
			if( (entry.getKey()).getLanguage().equals( language ) ) return entry.getValue();
		return null;
	}

	/**
	 * Throws NullPointerException until something has been put.
	 */
	public Set<Map.Entry<Locale,String>> entrySet() { return this.map.entrySet(); }

	public void put(Locale key, String value) {

		if( this.map == null ) this.map = this.createMap();
		this.map.put( key, value );
	}

	/** Replaces the names of all locales with that language, or adds a new locale if there is none. */
	public void put(String language, String value) {

		boolean changed = false;

		if( this.map == null ) this.map = this.createMap();
		else 
		{
			// setValue writes through to the map, so every locale of that language gets the value;
			// en_GB and en_US both change.
			for( Map.Entry<Locale,String> entry : this.map.entrySet() )
			{
				if( (entry.getKey()).getLanguage().equals( language ) )
				{
					changed = true;
					entry.setValue( value );
				}
			}
		}
		// The new locale has a language only, no country.
		if( !changed ) this.put( new Locale( language ), value );
	}
	protected Map<Locale,String> map;
	/**
	 * Hashtable rejects null keys and values, so put with null throws.
	 */
	protected Map<Locale,String> createMap() { return new Hashtable<Locale,String>(); }
}
