/*
 * Wraps a string in a Swing PlainDocument and exposes it as a read-only Parent whose only child is
 * that document. All three constructors go through init, which builds the document that get and
 * getDocument then read. Adding and removing children always throws, and canAdd always answers
 * false.
 */
package gpx.text;

import gpf.util.IO;

import gpi.pattern.Parent;

import java.io.File;
import java.io.IOException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Memory-based model of plain text content.
 * <p>
 */
public class TextContent implements Parent<Object, Object> {

	/** the document holding the text */
	public Document document;

	/**
	 * One exception instance is shared and rethrown by every addChild call.
	 */
	protected static UnsupportedOperationException addException =
		new UnsupportedOperationException("no element can be added to text content");

	public TextContent(String string) {
		init(string);
	}

	public TextContent(StringBuffer sb) {
		init(sb.toString());
	}

	public TextContent(File file) throws IOException {
		String fileContent = IO.loadString(file);
		init(fileContent);
	}

	/**
	 * Text content accepts no children; this always throws.
	 */
	public Object addChild(Object anchor, Object child, boolean after) {
		throw addException;
	}

	public int childCount() {
		return 1;
	}

	public Object getChild(int index) {
		if (index == 0)
			return document;
		throw new IndexOutOfBoundsException(
			"text content contains only one element: " + index);
	}

	/**
	 * Compares by identity, so an equal but distinct Document gives -1.
	 */
	public int indexOfChild(Object child) {
		if (document == child)
			return 0;
		return -1;
	}

	public Object removeChild(Object child) {
		throw new UnsupportedOperationException();
	}

	public boolean canAdd(Object child) {
		return false;
	}

	public String get() {
		try {
			return document.getText(0, document.getLength());
		} catch (BadLocationException e) {

			throw new RuntimeException(e);
		}
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * Each call builds a fresh document and replaces the field, so a caller holding the old
	 * document no longer sees this content.
	 */
	protected void init(String string) {

		Document doc = new PlainDocument();
		try {
			doc.insertString(0, string, null);
		} catch (BadLocationException e) {

			throw new RuntimeException(e);
		}

		this.document = doc;

	}

}
