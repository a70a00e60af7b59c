package gpf.awt.xio;

import static org.junit.Assert.assertEquals;

import gpf.xio.ClientConnection;

import org.junit.Test;

public class JClientConnectionTest {

	/** a view made on a model shows the model's address and each change of its behaviour */
	@Test
	public void viewFollowsTheModel() {
		ClientConnection connection = new ClientConnection("test");
		connection.setHost("localhost");
		connection.setPort(4000);
		JClientConnection view = new JClientConnection(connection);
		assertEquals("4000", view.port.getText());
		connection.getNs().fireBehaviourChanged(ClientConnection.Behaviour.ONLINE);
		assertEquals("online", view.info.getText());
		view.setModel(null);
		assertEquals("4000", view.port.getText());
	}
}
