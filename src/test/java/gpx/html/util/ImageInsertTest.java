/*
 * ImageInsert turns each "[name]" in text into an img tag. Its src is an optional path prefix, the
 * bracket content and a format extension, taken from the command-line options or, without them, a
 * gif beside the page. Both main, which reads and writes files, and process, which works on a
 * string, are covered.
 */
package gpx.html.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageInsertTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void insertsImageTagsIntoAFile() throws Exception {
		File in = folder.newFile("page.html");
		File out = new File(folder.getRoot(), "out.html");
		Files.writeString(in.toPath(), "<p>logo: [logo], photo: [photos/cat]</p>\n");

		// an unknown option is skipped with its argument
		ImageInsert.main(new String[] { "-path", "img/", "-size", "3", "-format", "png", in.getPath(), out.getPath() });

		// Here "[photos/cat]" becomes "img/photos/cat.png": the -path prefix, then the bracket
		// text, then "." and the -format value, with the text around it left as it was.
		assertEquals("<p>logo: <img src=\"img/logo.png\">, photo: <img src=\"img/photos/cat.png\"></p>\n", Files.readString(out.toPath()));
	}

	@Test
	public void withoutOptionsImagesAreGifsBesideThePage() {
		assertEquals("<img src=\"a.gif\"> and text", new ImageInsert().process("[a] and text"));
		assertEquals("no images", new ImageInsert().process("no images"));
	}

	@Test
	public void anUnclosedBracketStaysText() {
		// The closed "[a]" is replaced, while "[b" has no closing bracket and is copied through
		// unchanged.
		assertEquals("<img src=\"a.gif\"> or [b", new ImageInsert().process("[a] or [b"));
	}
}
