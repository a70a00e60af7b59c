/*
 * Checks that Format, visiting a method node with empty modifier, type-parameter and parameter
 * lists, writes as its first line the return type, the name, empty parentheses and Lang.ODB.
 */
package xltk.java.format;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import xltk.java.Lang;
import xltk.java.tree.DMethod;

public class FormatTest {

	@Test
	public void aMethodIsWrittenWithItsReturnType() {
		DMethod method = new DMethod("size");
		method.setModifiers(new ArrayList<>());
		method.setTypeParameters(new ArrayList<>());
		method.setParameters(new ArrayList<>());
		method.setReturnType("int");
		method.setBody("return 1;");
		Format format = new Format();
		method.accept(format);
		assertEquals("int size()" + Lang.ODB, format.lines.get(0).get());
	}
}
