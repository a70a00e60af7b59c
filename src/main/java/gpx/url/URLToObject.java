/*
 * Converts between URLs and objects by asking a list of delegate mappers in insertion order. A
 * delegate that throws any exception is skipped, and the call fails only when all of them fail.
 */
package gpx.url;

import gpf.dm.DocumentPool;

import gpi.io.BidiMapper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversion of <code>URL</code> to objects and back again.
 * <p>
 * Each delegate is tried in turn; the first one that succeeds gives the result.<br>
 */
public class URLToObject implements BidiMapper<URL, Object> {

	public List<BidiMapper<URL, Object>> delegates =
		new ArrayList<BidiMapper<URL, Object>>();

	@Deprecated
	protected static URLToObject defaultMapper;

	/**
	 * Order matters: with a URLToNode before a URLToDocumentFile, a file URL of a non-XML document
	 * makes URLToNode throw, so URLToDocumentFile answers instead.
	 */
	public Object mapForward(URL url) {
		for (BidiMapper<URL, Object> delegate : delegates) {
			try {
				return delegate.mapForward(url);
			} catch (Exception e) {
			}
		}
		throw new IllegalArgumentException(
			"cannot convert URL to object:" + url);
	}

	/**
	 * Backward mapping also relies on exceptions: URLToNode casts to Node, so a DocumentFile
	 * raises ClassCastException there and falls through to the next delegate.
	 */
	public URL mapBackward(Object other) {
		for (BidiMapper<URL, Object> delegate : delegates) {
			try {
				return delegate.mapBackward(other);
			} catch (Exception e) {
			}
		}
		throw new IllegalArgumentException(
			"cannot convert object to URL:" + other);
	}

	public void addDelegate(BidiMapper<URL, Object> delegate) {
		delegates.add(delegate);
	}

	@Deprecated
	public static URLToObject getDefaultMapper() {
		if (defaultMapper == null) {
			defaultMapper = new URLToObject();
			defaultMapper.addDelegate(
				new URLToNode(gpx.util.Utilities.getDocumentPool()));
			defaultMapper.addDelegate(new URLToDocumentFile());
		}
		return defaultMapper;
	}

	/**
	 * Unlike the lazy variant, this always builds a new mapper and replaces the shared default.
	 */
	public static URLToObject getDefaultMapper(DocumentPool pool) {
		defaultMapper = new URLToObject();
		defaultMapper.addDelegate(
			new URLToNode(pool));
		defaultMapper.addDelegate(new URLToDocumentFile());
		return defaultMapper;
	}

}
