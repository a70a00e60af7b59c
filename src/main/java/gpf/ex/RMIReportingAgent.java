/*
 * Sends error reports to a remote collection server over a plain socket. Each report call starts a
 * new ReportingThread, which calls the synchronized doReport. doReport connects lazily by reading
 * a RemoteErrorBase stub object from the socket and then calls add on that stub. A failed send
 * clears the stub so the next report reconnects, and the thread only prints failures.
 */
package gpf.ex;

import gpf.xio.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * An agent that sends reported errors to a remote error collection server.
 */
public class RMIReportingAgent implements ReportingAgent {

  public static int MAX_ATTEMPTS;

  protected int connectionAttempts = 0;

  protected String host = null;

  protected int port = -1;

  protected Socket socket = null;

  /**
   * Null means not connected: doReport connects when it finds null, and resets it to null after a
   * failed add.
   */
  protected RemoteErrorBase server;

  public RMIReportingAgent(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public void report(Throwable throwable, String message)
  throws ReportingUnavailableException {
    report(new QualifiedThrowable(throwable, message));
  }

  /**
   * Returns as soon as the thread starts, so connection and send failures never reach the caller;
   * they appear only in the thread's printed output.
   */
  public void report(QualifiedThrowable qt)
  throws ReportingUnavailableException {
    new ReportingThread(qt).start();
  }

  /**
   * Synchronized so that concurrent reporting threads share one connection and never connect or
   * send at the same time.
   */
  protected synchronized void doReport(QualifiedThrowable qt)
  throws ReportingUnavailableException {
      try {
        if (server == null) {
          connect();
        }
      }
      catch (Throwable t) {
        throw new ReportingUnavailableException("cannot connect to report collection server", t);
      }

      try {
          System.out.println("add to server:" + server);
          server.add(qt);
          System.out.println("done");
      }
      catch (Throwable t) {
        // Dropping the stub forces a fresh connect on the next report.
        server = null;
        throw new ReportingUnavailableException("send error report to server failed", t);
      }
  }

  /**
   * Closes any earlier socket first. The first object on the new stream must be the
   * RemoteErrorBase stub, otherwise the cast or readObject fails. On success the attempt counter
   * is reset to zero.
   */
  protected void connect() throws UnknownHostException, IOException, ClassNotFoundException {
    if (socket != null) {
      socket.close();
    }
    socket = new Socket(host, port);
    InputStream is = socket.getInputStream();
    ObjectInputStream ois = new ObjectInputStream(is);
    // Only the classes of the server's stub may be read; the filter must be set before readObject.
    ois.setObjectInputFilter(Utilities::acceptRemote);
    server = (RemoteErrorBase) ois.readObject();
    connectionAttempts = 0;
    System.out.println("RMI reporting agent connected to " + host + ":" + port);
  }

  public class ReportingThread extends Thread {

    protected QualifiedThrowable qt;

    public ReportingThread(QualifiedThrowable qt) {
      this.qt = qt;
    }

    @Override
    public void run() {
      try {
        System.out.println("try to report to remote");
        doReport(qt);
      }
      catch (ReportingUnavailableException e) {
        // The report is dropped here; it is not retried.
        System.out.println("didn't happen...");
        e.printStackTrace();
      }
    }

  }

}
