package gpx.url;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility methods for converting between various objects and URL
 */
public class Utilities {

	/**
	 * The canonical form resolves "." and ".." into a single absolute path before the URL is made.
	 */
	public static URL toURL(String path)
		throws IOException, MalformedURLException {
		return new File(path).getCanonicalFile().toURL();
	}

	public static URL toURL(File file)
		throws IOException, MalformedURLException {
		return file.getCanonicalFile().toURL();
	}

}
