/*
 * Tests three parts of error reporting. ExceptionMonitor must deliver a report over loopback to an
 * ErrorBase. ErrorBase must drop repeat reports of a known throwable unless forwardAll is set.
 * RMIReportingAgent must reject a serialized object that is not a stub before its readObject runs.
 */
package gpf.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ErrorBaseTest {

	/** An exception reported through ExceptionMonitor reaches an ErrorBase server over loopback. */
	@Test(timeout = 20000)
	public void reportReachesErrorBase() throws Exception {
		int port;
		// Opening and closing a socket on port 0 picks a free port for the ErrorBase.
		try(ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		ErrorBase base = new ErrorBase(port, -1, null);
		try {
			ExceptionMonitor.setupExceptionMonitor("localhost", port, true);
			ExceptionMonitor.reportException(new IllegalStateException("lost"), "test report");
			while(base.errors.isEmpty()) Thread.sleep(50);
			// The loop above waits for the report to arrive; the test timeout stops it if it never
			// does.
			QualifiedThrowable received = base.errors.get(0);
			assertEquals("test report", received.getMessage());
			assertEquals("lost", received.getThrowable().getMessage());
		} finally {
			// The monitor, the default handler and the exported RMI object are global, so they are
			// undone and later tests start without them.
			ExceptionMonitor.setupExceptionMonitor(false);
			Thread.setDefaultUncaughtExceptionHandler(null);
			UnicastRemoteObject.unexportObject(base, true);
		}
	}

	/** A report equal to a known one is not added or forwarded again unless forwardAll is set. */
	@Test
	public void knownReportIsFilteredUnlessForwardAll() throws Exception {
		final List<QualifiedThrowable> forwarded = new ArrayList<QualifiedThrowable>();
		ErrorBase base = new ErrorBase();
		base.setForwardingAgent(new ReportingAgent() {
			public void report(Throwable t, String message) { report(new QualifiedThrowable(t, message)); }
			public void report(QualifiedThrowable qt) { forwarded.add(qt); }
		});
		Throwable t = new RuntimeException("same");
		base.report(t, "first");
		// The same throwable with another message counts as known: it is neither stored nor
		// forwarded again.
		base.report(new QualifiedThrowable(t, "again"));
		assertEquals(1, base.errors.size());
		assertEquals(1, forwarded.size());
		base.setForwardAll(true);
		// With forwardAll set, the known report is forwarded again but still stored only once.
		base.report(t, "third");
		assertEquals(1, base.errors.size());
		assertEquals(2, forwarded.size());
		assertSame(t, forwarded.get(1).getThrowable());
	}

	/**
	 * Set only by Marker's readObject, so it shows whether a Marker was ever built from the
	 * stream.
	 */
	static boolean markerRead;

	static class Marker implements Serializable {
		private static final long serialVersionUID = 1L;
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			markerRead = true;
		}
	}

	/** the agent reads only a server's stub: anything else is refused before it is built */
	@Test(timeout = 20000)
	public void agentReadsOnlyAStub() throws Exception {
		try(ServerSocket server = new ServerSocket(0)) {
			RMIReportingAgent agent = new RMIReportingAgent("localhost", server.getLocalPort());
			Thread peer = new Thread(() -> {
				try(Socket s = server.accept()) {
					new ObjectOutputStream(s.getOutputStream()).writeObject(new Marker());
					// The peer blocks on a read so the socket stays open until the agent side
					// closes it.
					s.getInputStream().read();
				} catch(IOException e) {
				}
			});
			peer.start();
			try {
				// connect reads the peer's object and must throw InvalidClassException for a
				// Marker.
				agent.connect();
				fail("connected to a server that sent no stub");
			} catch(InvalidClassException e) {
			}
			agent.socket.close();
			peer.join();
			// markerRead staying false shows the Marker was rejected before its readObject ran.
			assertFalse(markerRead);
		}
	}
}
