/*
 * Checks that each long is read as a 0 to 255 component, and that a single value serves as red,
 * green and blue.
 */
package gpf.awt.color;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class LongArrayToColorTest {

	@Test
	public void componentsAreRead0To255() {
		LongArrayToColor mapper = new LongArrayToColor();
		assertEquals(new Color(200, 100, 50), mapper.map(new long[] {200, 100, 50}));
		assertEquals(new Color(128, 128, 128), mapper.map(new long[] {128}));
	}
}
