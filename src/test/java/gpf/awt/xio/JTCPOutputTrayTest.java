package gpf.awt.xio;

import static org.junit.Assert.assertEquals;

import gpf.xio.TCPOutputTray;

import org.junit.Test;

public class JTCPOutputTrayTest {

	/** Opening the view on a configured tray shows its address and leaves it in the model. */
	@Test
	public void viewKeepsTheModelsAddress() {
		TCPOutputTray<String> tray = new TCPOutputTray<String>();
		tray.setAddress("localhost");
		tray.setPort(4000);

		JTCPOutputTray<String> view = new JTCPOutputTray<String>(tray);

		assertEquals("localhost", tray.getAddress());
		assertEquals("localhost", view.address.getText());
		assertEquals("4000", view.port.getText());
	}
}
