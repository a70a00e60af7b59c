package gpf.ex;

import gpf.awt.Utilities;
import gpf.ex.awt.ThrowableView;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

/**
 * Provides a default handler for uncaught exceptions (java.lang.Throwable +
 * java.lang.Thread.UncaughtExceptionHandler)
 * generates detailed error report with stack trace display.
 *
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

	/***
	 * Component name (debug info).
	 */
	protected String name;

	/***
	 * Reporting agent for reporting exception root-causes to.
	 * Used only when "error forwarding" is enabled.
	 */
	protected ReportingAgent reportingAgent;

	/***
	 * Flag: pop up window for exceptions.
	 */
	protected boolean displayErrors;

	/***
	 * Flag: direct report exceptions to the reporting agent.
	 */
	protected boolean forwardErrors;

	/***
	 * Component name - debug info.
	 */
	public String getName() { return name; }
	public void setName(String t) { name = t; }

	/***
	 * Reporting agent for directing error report.
	 */
	public ReportingAgent getReportingAgent() { return reportingAgent; }
	public void setReportingAgent(ReportingAgent r) { reportingAgent = r; }

	/***
	 * "Display window for uncaught exceptions".
	 */
	public boolean getDisplayErrors() { return displayErrors; }
	public void setDisplayErrors(boolean b) { displayErrors = b; }

	/***
	 * "Forward exceptions to the reporting agent".
	 */
	public boolean getForwardErrors() { return forwardErrors; }
	public void setForwardErrors(boolean b) { forwardErrors = b; }

	/**
	 * Display window frame (lazy initialisation).
	 */
	protected JFrame frame = null;

	/**
	 * @return The JFrame employed for error display.
	 */
	public JFrame getFrame() { ensureFrame(); return frame; }

	/**
	 * Exception view (lazy initialisation).
	 */
	protected ThrowableView view = null;

	/**
	 * @return ThrowableView view (exception view) (GUI).
	 */
	public ThrowableView getView() {
	  // Created on first use. ensureFrame calls this to install the view as the content pane.
	  if(view==null) view = new ThrowableView();
	  return view;
	}

//---------------------------------------------------------------------------
//	Public methods
//---------------------------------------------------------------------------

	/**
	 * Catch all uncaught exceptions (default handler for all threads).
	 */
	public void catchAll() { Thread.setDefaultUncaughtExceptionHandler(this); }

	/**
	 * Explicit exception report method (for caught exceptions).
	 * Using this method and invoking the report() as for uncaught exceptions.
	 */
	public void reportException(Throwable e) { 
		  // Same steps as the two-argument overload with no context, so the window title names the
		  // thread only.
		  String context = null;
	      System.out.println("default exception handler: report an exception");
	      // Forwarding comes first and does not depend on displayErrors, so an agent still
	      // receives the error when no window is shown.
	      if(forwardErrors) forward(e, context);
	      // With display off, the report ends with a stack trace on standard error.
	      if(!displayErrors) { e.printStackTrace(); return; }
	      // Swing windows cannot be created in a headless environment, so the trace goes to
	      // standard output instead.
	      if(headlessGraphics()) 
	    	  headlessGraphicsReport(e);
	      else try { 
	          reportInWindow(Thread.currentThread(),e, context);
	      } catch(Exception x) { 
	          // Only Exception subclasses raised while showing the window are caught here; an
	          // Error thrown there propagates.
	          fallbackReport(e, x); 
	      }
	  }
	
	
	/**
	 * Explicit exception report method (for caught exceptions).
	 * Using this method and invoking the report() as for uncaught exceptions.
	 */
	public void reportException(Throwable e, String context) { 
		  System.out.println("default exception handler: report an exception");
	      if(forwardErrors) forward(e, context);
	      if(!displayErrors) { e.printStackTrace(); return; }
	      if(headlessGraphics()) 
	    	  headlessGraphicsReport(e);
	      else try { 
	          reportInWindow(Thread.currentThread(),e, context);
	      } catch(Exception x) { 
	          fallbackReport(e, x); 
	      }
	  }

	    /**
	     * report exceptions to the display window, or (if selected) forward
	     * via reporting agent.
	     *
	     * @param thread
	     *            thread in which the exception was caught.
	     * @param e
	     *            the exception to report.
	     **/
	  public void uncaughtException(Thread thread, Throwable e) {
	      System.out.println("default exception handler: report an uncaught exception");
	      if(forwardErrors) forward(e, null);
	      if(!displayErrors) { e.printStackTrace(); return; }
	      if(headlessGraphics()) 
	    	  headlessGraphicsReport(e);
	      else try { 
	          reportInWindow(thread,e, null);
	      } catch(Exception x) { 
	          fallbackReport(e, x); 
	      }
	  }
	
//---------------------------------------------------------------------------
//	Protected methods
//---------------------------------------------------------------------------
	  
	  /**
	   * create the display frame if not created yet.
	   */
	  protected void ensureFrame() {
	    // The frame is built once and reused; later reports replace only the model and title.
	    if(frame!=null) return;
	    frame = new JFrame();
	    Utilities.centerFrame(frame, 128, 128);
	    // Takes the view through getView(), which creates it on first use.
	    frame.setContentPane(getView());
	  }
	  
	  protected void reportInWindow(Thread t, Throwable e, String context) { 
	      getView().setModel(e, context);
	      // Called for its side effect; the frame is read from the field below.
	      getFrame();
	      // With name "app" and thread "main" the title is "app | exception in thread: main"; with
	      // context "load" it is "app | load (main)". A null name shows as "null".
	      if(context==null)
	    	  frame.setTitle(name + " | exception in thread: " + t.getName());
	      else
	    	  frame.setTitle(name + " | " + context + " (" + t.getName() + ")");
	      // The size is set only while the frame is hidden, so a window the user has resized keeps
	      // its size for later reports.
	      if(!frame.isVisible()) {
	        Dimension d = view.getPreferredSize();
	        int width = frame.getWidth();
	        int height = frame.getHeight();
	        // Keeps the size at least 16 wider and 48 taller than the current frame: a 400 x 300
	        // frame with a view preferring 350 x 500 becomes 416 x 500.
	        if(d.width<width+16) d.width = width+16;
	        if(d.height<height+48) d.height = height+48;
	        frame.setSize(d.width,d.height);
	        frame.setVisible(true);
	      }
	    }
	  
	  protected void forward(Throwable e, String context) { 
	      // Any failure here, including one from a missing agent, is printed and never reaches the
	      // caller, so the display step still runs.
	      try { 
	    	  System.out.println("forward error to:" + reportingAgent);
	          reportingAgent.report(e, context);
	          System.out.println("forward error invoked (may be threaded, success not warranted)");
	      } catch(ReportingUnavailableException x) {
	          x.printStackTrace();
	      } catch(Throwable x) {
	          System.out.println("EXCEPTION MONITOR: INTERNAL ERROR");
	          x.printStackTrace();
	          System.out.println("\\EXCEPTION MONITOR: INTERNAL ERROR");
	      }
	    }

	  protected void fallbackReport(Throwable e, Throwable x) {
	      System.out.println("DEFAULT EXCEPTION HANDLER FAILED TO REPORT AN UNCAUGHT EXCEPTION:");
	      // The reported throwable may be null; x is the failure raised while reporting it.
	      if(e!=null) e.printStackTrace();
	      else        System.out.println("...the uncaught exception was null!");
	      System.out.println("DEFAULT EXCEPTION HANDLER INTERNAL ERROR:");
	      x.printStackTrace();
	      System.out.println("\\DEFAULT EXCEPTION HANDLER INTERNAL ERROR");
	    }
	  
	  protected void headlessGraphicsReport(Throwable t) {
	    System.out.println("------------------");
	    // A null throwable is reported as text instead of a stack trace.
	    if(t!=null)
	    	t.printStackTrace();
	    else
	    	System.out.println("'null' uncaught exception!");
	    System.out.println("------------------");
	  }
	  
	  protected static boolean headlessGraphics() {
	    return GraphicsEnvironment.isHeadless();
	  } 
	  
}
