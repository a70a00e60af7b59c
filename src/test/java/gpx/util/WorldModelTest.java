package gpx.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WorldModelTest {

	/** 1.05 is held as a float just below 105 cents */
	@Test
	public void pricesKeepTheirLastCent() {
		assertEquals("1.05", WorldModel.formatPrice(1.05f));
		assertEquals("2.50", WorldModel.formatPrice(2.5f));
	}
}
