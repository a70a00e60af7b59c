/*
 * Runs external commands for an XML object whose optional helper attribute names a ProcessHelper
 * class. Each invoke turns its command into a Process through a ProcessBuilder that is created
 * once and then reused with a new command. It wraps the Process in a ProcessHandler, registers the
 * helper as that handler's output listener when one resolves, and starts the handler before
 * returning it. Whether stderr merges into stdout comes from the redirect_errors tag, which both
 * constructors set and which is read only when the shared builder is first made.
 */
package gpx.xmlrt.core;

import gpf.util.Format;

import gpx.process.ProcessHandler;
import gpx.util.Reflection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class Batch 
    extends AtomicText
{
    protected static final String TAG_REDIR_ERR = "redirect_errors";
    protected static final String TK_REDIR_ERR = "redirect_errors";
    protected static final String[] TE_REDIR_ERR = { TAG_REDIR_ERR, null };
    protected static final String[] TAG_KEYS = { TK_REDIR_ERR };
    /**
     * Attribute holding the fully qualified class name of the helper, matched against
     * getClass().getName().
     */
    protected static final String KEY_HELPER_CLASS = "helper";

    protected static final String ATTRIBUTES[] = 
    {
        KEY_HELPER_CLASS,
    };

    /**
     * Built on first use and kept; later calls only swap its command, so other builder settings
     * carry over.
     */
    protected ProcessBuilder    processBuilder;

    protected Reflection<ProcessHelper>  reflection;
    /**
     * Last helper instantiated; reused while its class name still matches the helper attribute.
     */
    protected ProcessHelper              helper = null;

    public Batch(Element I_Element)
    {
        super(I_Element);
        // Enabling tags and setting redirect_errors makes getRedirectErrors return true for a new
        // Batch.
        enableTags();
        setTags(TAG_REDIR_ERR);
    }

    public Batch(String I_String)
    {
        super(I_String);
        enableTags();
        setTags(TAG_REDIR_ERR);
    }

    public ProcessHandler invoke(List<String> I_Command)
        throws IOException
    {
        Process         Process = createProcess(I_Command);
        ProcessHandler  Handler = createHandler(Process, null);
        Handler.start();
        return(Handler);
    }

    public ProcessHandler invoke(String... I_Command)
        throws IOException
    {
        Process         Process = createProcess(I_Command);
        ProcessHandler  Handler = createHandler(Process, null);
        Handler.start();
        return(Handler);
    }


    /**
     * VERBOSE gates debug output and WARN gates warn output.
     */
    public static final boolean DEBUG   = true;
    public static final boolean VERBOSE = true;
    public static final boolean WARN    = true;

    public ProcessHandler invoke(StringBuilder I_StringBuilder)
        throws IOException
    {
        ProcessHandler Handler = null;

        String Cmd = I_StringBuilder.toString();
        
        System.out.println("Batch.invoke: " + Cmd);

        // Splits on single spaces with no quoting, so an argument containing a space becomes two
        // words; empty pieces from repeated spaces are dropped, e.g. "ls  -l" gives [ls][-l].
        String[]    SplitCmd   = Cmd.split(" ");
        List<String> CmdList   = new ArrayList<String>(SplitCmd.length);
        for(String W : SplitCmd)
        {
            String NW = W.trim();
            if(NW.length() > 0) {  System.out.print("["+NW+"]"); CmdList.add(NW); }
            System.out.println("");
        }

        Process Process = createProcess(CmdList);
        if(Handler == null) Handler = createHandler(Process, I_StringBuilder.toString());
        else                Handler.set(Process, I_StringBuilder.toString());
        Handler.start();
        return(Handler);
    }


    /**
     * Same parsing as the single-argument form, but a supplied handler is reused through set with
     * the new process and command text; the helper is only registered when a new handler has to be
     * created.
     */
    public ProcessHandler invoke(StringBuilder I_StringBuilder, ProcessHandler I_Handler)
        throws IOException
    {
        ProcessHandler Handler = I_Handler;

        String Cmd = I_StringBuilder.toString();
        
        System.out.println("Batch.invoke: " + Cmd);

        String[]    SplitCmd   = Cmd.split(" ");
        List<String> CmdList   = new ArrayList<String>(SplitCmd.length);
        for(String W : SplitCmd)
        {
            String NW = W.trim();
            if(NW.length() > 0) {  System.out.print("["+NW+"]"); CmdList.add(NW); }
            System.out.println("");
        }

        Process Process = createProcess(CmdList);
        if(Handler == null) Handler = createHandler(Process, I_StringBuilder.toString());
        else                Handler.set(Process, I_StringBuilder.toString());
        Handler.start();
        return(Handler);
    }




    public Process createProcess(String... I_Command)
        throws IOException
    {
        Process     Process;

        // Starting the builder throws IOException when the program cannot be launched; the
        // exception passes to the caller.
        ProcessBuilder Builder = processBuilder(I_Command);
        Process = Builder.start();

        return(Process);
    }

    public Process createProcess(List<String> I_Command)
        throws IOException
    {
        Process     Process;

        ProcessBuilder Builder = processBuilder(I_Command);
        Process = Builder.start();

        return(Process);
    }

    public ProcessHandler createHandler(Process I_Process, String I_Name)
    {
        ProcessHandler  Handler = new ProcessHandler(I_Process,I_Name);
        ProcessHelper   Helper  = getHelper();
        if(Helper != null) 
        {
            debug("register helper: " + Helper);
            Handler.addOutputListener(Helper);
        }
        return(Handler);
    }

    public boolean getRedirectErrors()
    {
        return(getTags().indexOf(TAG_REDIR_ERR) != -1);
    }

    public boolean allowModifyRedirectErrorsPolicy()
    {
        return(false);
    }

    public String[] getTagKeys()
    {
        // allowModifyRedirectErrorsPolicy returns false here, so this throws unless a subclass
        // overrides it.
        if(allowModifyRedirectErrorsPolicy()) return(TAG_KEYS);
        throw new UnsupportedOperationException();
    }

    public ProcessBuilder processBuilder(String... I_Command)
    {
        ProcessBuilder  RetVal;
        // command replaces the argument list on the existing builder and returns it; the redirect
        // setting is not re-read, so a changed tag has no effect after the first call.
        if(processBuilder != null) RetVal = processBuilder.command(I_Command);
        else
        {
            processBuilder  = new ProcessBuilder(I_Command);
            RetVal          = processBuilder;
            RetVal.redirectErrorStream(getRedirectErrors());
        }
        return(RetVal);
    }

    public ProcessBuilder processBuilder(List<String> I_Command)
    {
        ProcessBuilder  RetVal;
        if(processBuilder != null) RetVal = processBuilder.command(I_Command);
        else
        {
            processBuilder  = new ProcessBuilder(I_Command);
            RetVal          = processBuilder;
            RetVal.redirectErrorStream(getRedirectErrors());
        }
        return(RetVal);
    }

    public ProcessHelper getHelper()
    {
        // Returns null when the attribute is absent or empty, so no listener is registered.
        String HelperClass = attributeValue(KEY_HELPER_CLASS);
        if(HelperClass == null) return(null);
        if(HelperClass.length() == 0) return(null);
        if(helper != null)
        {
            // Reused only if the attribute still names the same class; otherwise a fresh instance
            // replaces it.
            if(helper.getClass().getName().equals(HelperClass)) return(helper);
        }

        if(reflection == null) reflection = new Reflection<ProcessHelper>();
        try
        {
            // On any failure the error is printed and null returned, leaving the earlier helper
            // field untouched.
            helper = reflection.getInstance(HelperClass);
            return(helper);
        }
        catch(Exception E)
        {
            System.out.println("Exception while retrieving helper class:["+HelperClass+"]");
            E.printStackTrace();
            return(null);
        }
    }

    @Override
    public String[] getUserAttributes()
    {
        return(ATTRIBUTES);
    }


    @Override
    public void print(Object... I_Objects)
    {
        // print, debug and warn all prefix the runtime class name, so subclasses report under
        // their own name.
        StringBuffer    Buffer = new StringBuffer();

        for(Object O : I_Objects) Buffer.append(Format.toString(O));

        System.out.println(getClass().getName() + ": " + Buffer);
    }

    @Override
    public void debug(Object... I_Objects)
    {
        if(VERBOSE == true)
        {
            StringBuffer    Buffer = new StringBuffer();

            for(Object O : I_Objects) Buffer.append(Format.toString(O));

            System.out.println(getClass().getName() + ": " + Buffer);
        }
    }

    @Override
    public void warn(Object... I_Objects)
    {
        if(WARN == true)
        {
            StringBuffer    Buffer = new StringBuffer();

            for(Object O : I_Objects) Buffer.append(Format.toString(O));

            System.out.println("WARNING: " + getClass().getName() + ": " + Buffer);
        }
    }
}
