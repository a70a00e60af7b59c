package gpf.ex;

import gpf.util.Cmd;
import gpf.xio.ObjectServer2;
import gpf.xio.StubServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Class ErrorBase implements a simplified error reporting mechanism. 
 * Error reports can be delivered to clients by RMI invocation, 
 * as well as by storing to a serialized file. Error reporting may be 
 * forwarded up to another error reporting service. Similar error reports
 * are detected and filtered before reporting.
 *
 */
public class ErrorBase implements RemoteErrorBase, ReportingAgent { 
	
	protected static final String HTML_PATH = "html";
	protected static final String INPORT = "inport";
	protected static final String OUTPORT = "outport";

	/**
	 * Filled only through add(). report() uses contains(), so duplicate detection rests on
	 * QualifiedThrowable.equals.
	 */
	protected List<QualifiedThrowable> errors = new ArrayList<QualifiedThrowable>();
	
	/***
	 * If true, forward each received error report (useful in reporting hierarchies).
	 */
	protected boolean forwardAll = false;
	public boolean getForwardAll() { return forwardAll; }
	public void setForwardAll(boolean b) { forwardAll = b; }
	
	/***
	 * Agent to which new error reports are forwarded (if present).
	 */
	protected ReportingAgent forwardingAgent;
	public ReportingAgent getForwardingAgent() { return forwardingAgent; }
	public void setForwardingAgent(ReportingAgent r) { forwardingAgent = r; }
	
	/***
	 * If present, then report errors in HTML format to the selected directory.
	 */
	protected HTMLReportingAgent htmlReporter;
	public HTMLReportingAgent getHtmlReporter() { return htmlReporter; }
	public void setHtmlReporter(HTMLReportingAgent h) { htmlReporter = h; }
	
	/***
	 * Object server (RMI object) for remote invocation by clients
	 * in order to report exceptions.
	 */
	protected StubServer inServer;
	
	/***
	 * Object server publishing the list of reported errors.
	 */
	protected ObjectServer2 outServer; 
	
	//===========================================================================
	protected static boolean verbose = true;
	public static boolean getVerbose() { return verbose; }
	public static void setVerbose(boolean b) { verbose = b; }
	// ===========================================================================

	/***
	 * Reference for itself (exportObject() method result).
	 */
	protected RemoteErrorBase remote;
	
	/***
	 * Construct an empty ErrorBase (filled via methods).
	 */
	public ErrorBase() {
		System.out.println("create error base:" + this);
	}
	
	/**
	 * Exports this object for RMI before the servers start. An outport of -1 skips the object
	 * server and a null htmlPath skips HTML output, matching main's defaults.
	 */
	public ErrorBase(int inport, int outport, String htmlPath) throws RemoteException, IOException {
		inServer = new StubServer(inport, getRemote());
		if(outport!=-1) 
			outServer = new ObjectServer2(outport, (Serializable)errors);
		if(htmlPath!=null)
			htmlReporter = new HTMLReportingAgent(htmlPath);
	}
	
	/**
	 * No duplicate check here; callers that need filtering go through report(). An HTML failure is
	 * printed by reportViaHTML and the error is still added.
	 */
	public void add(QualifiedThrowable z) {
		System.out.println("add report: " + z);
		reportViaHTML(z);
		synchronized(errors) {
			errors.add(z);
		}
	}
	
	public void addAll(QualifiedThrowable[] X) {
		for(QualifiedThrowable z : X) add(z);
	}
	
	public RemoteErrorBase getRemote() throws RemoteException {
	  // Port 0 lets RMI pick a free port. The stub is cached so the object is exported only once;
	  // exporting the same object twice would fail.
	  if(remote==null) remote = (RemoteErrorBase) UnicastRemoteObject.exportObject(this, 0);
	  return remote;
	}

	/**
	 * Start error base as a server component (RMI + Object Server).
	 * <p/>
	 * <b>usage:</b> error_base -inport <i>rmi_port</i> -outport <i>
	 * object_port</i> -html <i>html_path</i>
	 * <p/>
	 * Note: after establishing RMI connectivity, as well as an object server
	 * for download of the error base, the error base stays in "monitoring"
	 * mode; type 'f' to store the errors to file, 'x' to leave monitoring.
	 */
	public static void main(String[] a) { 
		try { 
			Cmd cmd = new Cmd(a);
			// -1 marks an option as absent.
			int inport = cmd.getInt(INPORT, -1);
			int outport = cmd.getInt(OUTPORT,-1);
			String path = cmd.getValue(HTML_PATH,null);
			System.out.println("start error base");
			System.out.println("report errors on port:" + inport);
			System.out.println("fetch report from port:" + outport);
			System.out.println("send report to html file: " + path);
			ErrorBase e = new ErrorBase(inport,outport,path);
			System.out.println("error base initialised correctly; waiting for input");
			// perpetual monitoring of the error base...
			boolean continuePropagation = true;
			while(continuePropagation) { 
				// Reads one byte at a time. Only 'f' and 'x' act; all other input, including line
				// breaks, is ignored.
				int i = System.in.read();
				if(i==-1)
					break;
				char c = (char)(i);
				if(c=='f')			
					store(e.errors);
				boolean terminate = c=='x';
				if(terminate)
					continuePropagation = false;
			}
		} catch(Exception x) {
			// Covers setup and the input loop alike: any exception ends the process with status
			// -1.
			System.out.println("cannot initialise error base server");
			System.exit(-1);
		} 
    }
	
	public void reportViaHTML(QualifiedThrowable e) {
		if (htmlReporter==null)
			return;
		try {
			htmlReporter.report(e);
		} catch (Exception x) {
			x.printStackTrace();
		}
	}
	
	/**
	 * Failures are printed, not thrown, so the monitoring loop keeps running.
	 */
	public static void store(List<QualifiedThrowable> X) {
		try (FileOutputStream fout = new FileOutputStream("error_base.ser")) { 
			ObjectOutputStream oos = new ObjectOutputStream(fout);
			synchronized(X) {
				oos.writeObject((Serializable)X);
			}
			oos.close();
			fout.close();
		} catch(Exception e) {
			e.printStackTrace();
		} 
	}

	// ================================================================================================================
	// UTILITY
	// ================================================================================================================

	protected static void print(String s) {
		// Static flag, shared by every ErrorBase in the JVM.
		if(verbose) System.out.println(s);
	}

	// ================================================================================================================
	// RemoteErrorBase
	// ================================================================================================================

	public void report(Throwable e, String d) {
		print("report to error base: create qualified throwable"); 
		QualifiedThrowable z = new QualifiedThrowable(e,d);
		print("now delegate to peer method"); 
		report(z);
	}
	
	public void report(QualifiedThrowable z) {
		print("report to error base"); 
		// A new error is stored and forwarded; a known one is forwarded again only when forwardAll
		// is set. Only ReportingUnavailableException is caught, so other failures of the agent
		// reach the caller.
		synchronized(errors) {
		if(!errors.contains(z)) {
			print("add new error to base"); 
			add(z);
			if(forwardingAgent!=null) {
				try { 
					print("forward error using:" + forwardingAgent); 
					forwardingAgent.report(z);
				} catch(ReportingUnavailableException x) { 
					x.printStackTrace();
				}
			}
		} else { 
			if(forwardAll && forwardingAgent!=null) 
				try { 
					forwardingAgent.report(z);
				} catch(ReportingUnavailableException x) { 
					x.printStackTrace();
				} 
		}
		}
	}
	
}
