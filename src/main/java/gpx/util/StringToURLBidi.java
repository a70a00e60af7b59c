package gpx.util;

import gpi.io.BidiMapper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Bidirectional mapper for the conversion between <code>java.lang.String</code> and <code>java.net.URL</code>.
 * The string is assumed to be a full <code>URL string</code> or a filename.<p> 
 * Note that unless strict, a <code>file</code> URL is mapped back to a filename
 * even if a URL string was originally supplied.
 */
public class StringToURLBidi implements BidiMapper<String, URL> {

	protected boolean strict = false;

	public boolean getStrict() {
		return strict;
	}

	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	/**
	 * A full URL string is tried first. If it is malformed and not strict, the string is taken as
	 * a filename and made absolute.
	 */
	public URL mapForward(String a) {
		try {
			return new URL(a);
		} catch (MalformedURLException e) {
			if (strict)
				throw new RuntimeException(e);
			try {
				return new File(a).toURL();
			} catch (MalformedURLException e1) {
				throw new RuntimeException(e1);
			}
		}
	}

	public String mapBackward(URL b) {
		String urlstring = b.toString();
		if (strict)
			return urlstring;
		// A file URL is turned back into a platform filename, for example file:/tmp/a.txt gives
		// /tmp/a.txt. If the URI is rejected, the URL string is returned.
		if (b.getProtocol().equals("file")) {
			try {
				URI uri = b.toURI();
				System.out.println("URI:"+uri);
				return new File(uri).toString();
			} catch (URISyntaxException e) {
				return urlstring;
			} catch (IllegalArgumentException e) {
				return urlstring;
			}
		} else
			return urlstring;
	}

}
