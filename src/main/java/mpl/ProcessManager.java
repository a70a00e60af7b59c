/*
 * Describes one external program by name, program and parameters, and starts or stops a process
 * for it. Only those three strings are serialized; the running flag, process, builder, output
 * handler, command list and notification service are transient and are rebuilt lazily after
 * loading. start builds the command from the program and the words parsed from the parameters,
 * stops any current process, and launches a new one with stderr merged into stdout. It then hands
 * the new process to a reused output handler.
 */
package mpl;

import gpf.notification.ObjectNotificationService;
import gpf.util.Parser;

import gpi.notification.DelegatedNotification;
import gpi.notification.ObjectNotification;

import gpx.process.ProcessHandler;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class
  ProcessManager
implements Serializable,
           DelegatedNotification
           <
             ObjectNotification
             <
               ProcessManager.Capability, 
               ProcessManager,
               Boolean,
               Object
             >
           >
{
  protected String
    name, program, parameters;
  
  public String
  getName()
   {return name;}
  
  public void
  setName(String name)
   {this.name = name;}

  public String
  getProgram()
   {return program;}

  public void
  setProgram(String program)
   {this.program = program;}  

  public String
  getParameters()
   {return parameters;}

  public void
  setParameters(String parameters)
   {this.parameters = parameters;}  
  
  protected transient boolean
    running = false                      ;
  
  protected transient Process
    process                             ;
  
  protected transient ProcessBuilder
    processBuilder                      ;
  
  protected transient ProcessHandler
    processHandler                      ;

  public ProcessHandler
  getProcessHandler()
  {
    ensureProcessHandler();
    
    return processHandler;
  }

  protected transient ObjectNotificationService
  <
    ProcessManager.Capability, 
    ProcessManager,
    Boolean,
    Object
  >
    notificationDelegate                ;
  
  public ObjectNotificationService
  <
    ProcessManager.Capability, 
    ProcessManager,
    Boolean,
    Object
  >
  getNotificationDelegate()
  {
    ensureNotificationDelegate();
    
    return notificationDelegate;
  }
  
  protected transient List<String>
    _command;
  
  public
  ProcessManager(String name)
   {this.name = name;}
  
  public
  ProcessManager()
   {}
  
  public void
  start()
  throws IOException
  {
    // An unset or blank program fails here, before any running process is stopped; the trimmed
    // program is stored back.
    if (program == null)
      {throw new NullPointerException("program name not assigned");}
    
    program = program.trim();
    
    if (program.length() == 0)
      {throw new IllegalArgumentException("program name is empty");}
    
    if (_command == null)
      {_command = new ArrayList<String>();}
    else
      {_command.clear();}
    
    _command.add(program);
    
    // A null parameter string is replaced with an empty one, so the label passed to the handler
    // never contains null.
    if (parameters == null)
      {parameters = "";}
    
    if (parameters.length() > 0)
     {
      // Each parsed word becomes its own argument after the program.
      for (String s : Parser.parseWords(parameters))
        {_command.add(s);}
     }

    if (processBuilder == null)
     {
      processBuilder  = new ProcessBuilder (_command);
      // Stderr merging is set only when the builder is first made; later starts reuse the builder
      // and just swap in the new command.
      processBuilder.redirectErrorStream (true);
     }
    else
     {processBuilder.command(_command);}

    // The previous process is destroyed before launching, so restarting a running manager replaces
    // its process instead of running two.
    stop();

    process = processBuilder.start ();
    running = true;

    ensureProcessHandler();
    // The handler is fed each new process, so a console attached to it keeps showing later runs.
    processHandler.set (process, program + " " + parameters);
  }
 
  public void
  stop()
  {
    if (process != null)
      {process.destroy();}
    // running is cleared even when there is no process, and the process reference is kept.
    running = false;
  }
  
  public String
  toString()
   {return (running?"> ":"") + name;}
  
  public enum
    Capability
   {START, STOP}
  
  protected void
  ensureProcessHandler()
  {
    if (processHandler == null)
     {
       processHandler = new ProcessHandler();
       // The handler is started once, when created, and set to reuse, which lets start hand it one
       // process after another.
       processHandler.start ();
       processHandler.setReuse (true);
     }
   }
  
  protected void
  ensureNotificationDelegate()
  {
    if (notificationDelegate == null)
      {notificationDelegate = new ObjectNotificationService<ProcessManager.Capability, ProcessManager, Boolean, Object>();}
  }
  
}
