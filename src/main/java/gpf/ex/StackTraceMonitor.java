/*
 * Prints the stack trace of every live thread to standard output. enable() registers an instance
 * with Keyboard so that typing a backslash triggers a dump. enable(delay) starts a Timer thread
 * named STACK_TRACE_MONITOR that sleeps delay milliseconds before each dump, over and over.
 */
package gpf.ex;

import gpf.awt.Keyboard;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Map;

public class StackTraceMonitor implements KeyListener {

  public static final String STACK_TRACE_MONITOR = "__stack_trace_monitor";

  public StackTraceMonitor() {
  }

  /**
   * Starts the repeating dump thread but does not register the instance as a key listener.
   */
  public StackTraceMonitor(long initialDelay) {
    new Timer(initialDelay).start();
  }

  public static void enable() {
    Keyboard.addKeyListener(new StackTraceMonitor());
  }

  public static void enable(long delay) {
    new StackTraceMonitor(delay);
  }

  public void keyPressed(KeyEvent ke) {
  }

  public void keyReleased(KeyEvent ke) {
  }

  public void keyTyped(KeyEvent ke) {
    if (ke.getKeyChar() == '\\') {
      printAll();
    }
  }

  public void printAll() {
    Map<Thread, StackTraceElement[]> m = Thread.getAllStackTraces();
    System.out.println("STACK TRACES ----------------------\n");
    for (Map.Entry<Thread, StackTraceElement[]> me: m.entrySet()) {
      System.out.print(me.getKey());
      System.out.println("--------------------------");
      StackTraceElement[] stes = me.getValue();
      for (StackTraceElement ste: stes) {
        System.out.println(ste);
      }
    }
  }

  public class Timer extends Thread {

    protected long delay;

    public Timer(long initialDelay) {
      super(STACK_TRACE_MONITOR);
      delay = initialDelay;
    }

    public void run() {
      boolean on = true;
      // on is never set to false, so the dumps continue for the life of the thread. An interrupt
      // only cuts the sleep short and triggers an immediate dump.
      while (on) {
        try {
          sleep(delay);
        }
        catch (InterruptedException ie) { }
        printAll();
      }
    }
  }
}
