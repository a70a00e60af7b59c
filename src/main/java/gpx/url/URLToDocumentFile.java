/*
 * Maps a file-protocol URL to the DocumentFile for its path, and maps back through
 * DocumentFile.toURL. Any other protocol throws UnsupportedOperationException.
 */
package gpx.url;

import gpi.io.BidiMapper;

import gpx.file.DocumentFile;

import java.net.MalformedURLException;
import java.net.URL;

public class URLToDocumentFile implements BidiMapper<URL, Object> {

	public static final String PATH_SEPARATOR = ":///";

	public static final String ANCHOR_SEPARATOR = "#";

	public DocumentFile mapForward(URL url) {
		String protocol = url.getProtocol();
		String path = url.getPath();
		String anchor = url.getRef();
		if (Protocols.match(protocol, "file")) {
			return DocumentFile.getInstance(path);
		} else
			throw new UnsupportedOperationException(
				"protocol not supported: " + protocol);
	}

	public URL mapBackward(Object other) {
		DocumentFile file = (DocumentFile) other;
		try {
			return file.toURL();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

}
