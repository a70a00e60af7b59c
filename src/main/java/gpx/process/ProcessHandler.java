/*
 * Runs as a thread that blocks until a Process is handed over through set. It then reads the
 * process's input stream byte by byte and cuts it at each '\n' to send lineRead to every listener.
 * When the stream ends it waits for the exit, fires a status line and then processCompleted with
 * the exit code and the collected output. The reuse flag decides whether the thread goes back to
 * waiting for another process after the first one is done. Listeners live in a HashSet, so their
 * order is not fixed and adding the same listener twice has no effect.
 */
package gpx.process;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Observes a runtime Process,
 * sending information about events to registered ProcessOutputListener(s).
 */
public class ProcessHandler extends Thread {

  protected Process process;
  protected boolean keepRunning;
  protected InputStream inputStream;
  protected int returnValue;
  protected Set<ProcessOutputListener> listeners;
  protected static final char NEW_LINE = '\n';

  protected String command;

  public Process getProcess() {
    return process;
  }

  public String getCommand() {
    return command;
  }

  public void setCommand(String s) {
    command = s;
  }

  /**
   * When false, run returns after the first runOnce; when true, run loops back and waits for the
   * next set.
   */
  protected boolean reuse = false;
  public boolean getReuse() {
    return reuse;
  }
  public void setReuse(boolean b) {
    reuse = b;
  }
  protected boolean usedOnce = false;

  public ProcessHandler() {
  }
  
  /**
   * set fires processAssigned here, but the listener set is still null at this point, so no
   * listener hears about this first process.
   */
  public ProcessHandler(Process process, String command) {
    set(process, command);
  }
  public ProcessHandler(Process process) {
    set(process);
  }

  @Override
  public void run() {
    for (;;) {
      // usedOnce only turns true after a full runOnce, so a thread that is not reused handles
      // exactly one process.
      if  ((reuse == false) && usedOnce == true) return;
      while (process == null) {
        try {
          synchronized (this) {
            // The null check is repeated inside the lock so a set that lands between the outer
            // check and wait is not missed; set's notifyAll ends the wait.
            if (process == null) wait();
          }
        } 
        catch (InterruptedException e) {
          // not specifically dealt with
        }
      }
      runOnce();
      usedOnce = true;
    }
  }

  public void runOnce() {
    keepRunning = true;
    int val = 0;
    StringBuilder lineBuilder = new StringBuilder(256);
    StringBuilder allOutput = new StringBuilder(256);
    try {
      while (val != -1) {
        // Each byte becomes one char (0–255) with no charset decoding, so a multi-byte character
        // reaches listeners as several chars.
        val = inputStream.read();
        if (val != -1) {
          lineBuilder.append((char) val);
          // The fired line keeps its '\n': the output "ab\ncd" fires "ab\n" here and "cd" after
          // the end of the stream.
          if (val == NEW_LINE) {
            String line = lineBuilder.toString();
            fireLineRead(line);
            allOutput.append(line);
            lineBuilder.setLength(0);
          }
        }
      }
    } 
    catch (IOException e) {
    }
    // A last line without a trailing '\n' still reaches listeners and is added to allOutput.
    if (lineBuilder.length() != 0) {
      fireLineRead(lineBuilder.toString());
      allOutput.append(lineBuilder);
    }
    try {
      process.waitFor();
    } 
    catch (InterruptedException e) {
    }
    int exit = process.exitValue();
    // A finished run waits for the next set(): a reused handler does not run it again.
    process = null;
    if (exit == 0) {
      // The status lines go only to listeners and are not added to allOutput; exit code 2 gives
      // "process terminated with errors:2" with no trailing '\n'.
      fireLineRead("process completed without errors"+NEW_LINE);
    } 
    else {
      fireLineRead("process terminated with errors:" + exit);
    }
    // Listeners receive the builder itself, not a String snapshot.
    fireProcessCompleted(exit, allOutput);
  }

  /**
   * Keeps the previous command. The stream is stored before notifyAll, so the woken run thread
   * sees both fields set. processAssigned runs on the caller's thread before the run thread wakes.
   */
  public void set(Process process) {
    this.process = process;
    inputStream = this.process.getInputStream();
    fireProcessAssigned(process, command);
    synchronized (this) {
      notifyAll();
    }
  }

  public void set(Process p, String cmd) {
    command = cmd;
    process = p;
    inputStream = process.getInputStream();
    fireProcessAssigned(process, command);    
    synchronized (this) {
      notifyAll();
    }
  }

  public void processTerminated() {
    keepRunning = false;
  }

  public void addOutputListener(ProcessOutputListener poL) {
    // The set is created on the first add, and each fire method returns early until then.
    if (listeners == null) listeners = new HashSet<ProcessOutputListener>();
    listeners.add(poL);
  }

  public void removeOutputListener(ProcessOutputListener poL) {
    listeners.remove(poL);
  }

  /**
   * Runs on the calling thread, which for lineRead is this handler's own reading thread.
   */
  public void fireLineRead(String line) {
    if (listeners == null) return;
    for (ProcessOutputListener poL : listeners) {
      poL.lineRead(line);
    }
  }

  public void fireProcessAssigned(Process p, String cmd) {
    if (listeners == null) return;
    for (ProcessOutputListener poL : listeners) {
      poL.processAssigned(p, cmd);
    }
  }

  public void fireProcessCompleted(int exitValue, StringBuilder output) {
    if (listeners == null) return;
    for (ProcessOutputListener poL : listeners) {
      poL.processCompleted(exitValue, output);
    }
  }
  /*
   * misc
   */
  public void print(String s) {
    System.out.print(s);
  }

  public void println(String s) {
    System.out.println(s);
  }
}
