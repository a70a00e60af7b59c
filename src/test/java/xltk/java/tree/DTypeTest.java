package xltk.java.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import xltk.java.Modifier;

public class DTypeTest {

	/** a static initializer carries the static modifier, an instance one none */
	@Test
	public void initializersAreStaticOrNot() {
		DClass type = new DClass("A");
		type.setMembers(new ArrayList<xltk.java.Member>());
		assertEquals(List.of(Modifier.STATIC), type.addInitializer(true).modifiers());
		assertNull(type.addInitializer(false).modifiers());
	}
}
