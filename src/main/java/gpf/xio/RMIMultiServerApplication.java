package gpf.xio;

import gpx.process.CommandLineProcess;

import java.io.IOException;
import java.rmi.Remote;

/** 
 * This class is used to export remote object on a set of ports 
 *
 */
public class RMIMultiServerApplication extends CommandLineProcess {

	//
	// ports (to export)
	//
	
	protected int [] ports;
	
	//
	// clients
	//
	
	protected Remote [] clients;
	
	//
	// stub servers
	//
	
	protected StubServer [] servers;
	
	//
	// constructor
	//
	
	public RMIMultiServerApplication(int [] nPort, Remote [] n_clients){
		if ( nPort.length != n_clients.length )
			throw new IllegalArgumentException("the number of ports and clients must be equal");
		ports = nPort;
		clients = n_clients;
	}
	
	protected RMIMultiServerApplication(){
	}
	
	//
	// init servers
	//
	
	public void initServers ( ) throws IOException{
		servers = new StubServer [ ports.length ];
		for ( int n = 0; n < ports.length ; n++){
			servers[n] = new StubServer(ports [ n ], clients [ n ]);
			System.out.println("stub server created for client:" + clients [ n ]+"(port " + ports [ n ] +")");
		}
	}
	
}
