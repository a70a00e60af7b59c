package gpf.xio;

import gpx.process.CommandLineProcess;

import java.io.IOException;
import java.rmi.Remote;

/**
 * This class is used to export a core remote object over a socket.
 *
 */

public class RMIServerApplication <T extends Remote> extends CommandLineProcess {

	//
	// port
	//

	protected int port;

	protected T core;

	//
	// stub server
	//

	protected StubServer server;

	//
	// constructor
	//

	public RMIServerApplication(int nPort) {
		port = nPort;
	}

	public RMIServerApplication() {
	}

	//
	// init server
	//

	public void initServer() {
		try {
			server = new StubServer(port, core);
			System.out.println("stub server created");
		} catch (IOException e) {
			err("could not initialise server: i/o exception:\n\t" + e.getMessage());
			server = null;
		}
	}

}
