package gpf.awt;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * a key caster does dispatch all key event to registered keys listeners.
 * The implementation consists of a dedicated AWT Event listener that dispatche
 * received KeyEvent.
 */
public class Keyboard extends Device implements AWTEventListener {
   /**
    * debug and print discard their message; only warn reaches standard output.
    */
   private static void debug(String message) {}
   private static void print(String message) {}
   private static void warn(String message) { _ag_out(message); }

   // prints the message indented by the current stack depth
   private static void _ag_out(String message) {
      // Indent follows stack depth; a 12-frame stack gives 11 spaces.
      int depth = Thread.currentThread().getStackTrace().length - 1;
      StringBuilder builder = new StringBuilder();
      for (int index = 0; index < depth; index++) {
         builder.append(' ');
      }
      builder.append(message);
      System.out.println(builder);
   }

    /**
     *  a thread responsible to transfer focus to a given component.
     */
    public class FocusHelper extends Thread {

       public FocusHelper() {
       }

       public void run() {
          debug("START FOCUS HELPER");
          // Runs forever, sleeping on its own monitor while no target is set; assignFocus notifies
          // the same monitor.
          while (true) {
             while (focusTarget == null) {
              debug("wait until a focus target is assigned");
              synchronized (this) {
               try {
                  wait();
               } catch (InterruptedException tie) {
               }
              }
             }
             doAssignFocus();
          }
       }

       public void doAssignFocus() {
            int count = 0;
            debug("do assign focus");
            // No retry limit: focus is requested every focusHelperPeriod milliseconds until
            // granted, so a grant on the third try takes about 300 ms at the default period.
            while (!focusTarget.isFocusOwner()) {
            // loop until it does work or until exception.
            focusTarget.requestFocus();
            count++;
            // wait until the request is taken into acccount
            synchronized (this) {
               try {
                  wait(focusHelperPeriod);
               } catch (InterruptedException tie) {
               }
            }
            if (focusTarget.isFocusOwner()) {
                System.out.println("focus granted after: "+count+" attempts.");
            }
	     }
	     // reset the focus helper state to idle mode.
         focusTarget = null;
       }
   }




   public static long getFocusHelperPeriod() {
      return focusHelperPeriod;
   }
   public static void setFocusHelperPeriod(long focusHelperPeriod) {
      Keyboard.focusHelperPeriod = focusHelperPeriod;
   }



   protected void createFocusHelper() {
       // Created lazily by assignFocus; only one helper exists per instance, since focus cannot go
       // to several components.
       focusHelper = new FocusHelper();  // this is done when needed for the first time.
   }

   public static void ensureInitialised() {
       if (instance != null) return;         // assume been initialised;
       instance = new Keyboard();
       // Only key events are requested, which is what lets eventDispatched cast every event to
       // KeyEvent.
       toolkit.addAWTEventListener(instance, AWTEvent.KEY_EVENT_MASK);
   }

   protected static boolean locked = false;

   public static boolean isLocked() {
       return locked;
   }

   public static synchronized void lock(KeyListener listener) {
      // The message names the current owner, always at index 0 while locked.
      if (locked) throw new RuntimeException("keyboard is already locked:"+keyListeners.get(0));
      if (listener == null) throw new NullPointerException("keyboard lock owner cannot be null");
      locked = true;
      disabledKeyListeners.clear();
      // The owner need not be registered beforehand; if it was, only its first entry leaves the
      // disabled list.
      disabledKeyListeners.addAll(keyListeners); // this move the disabled registered listener.
      disabledKeyListeners.remove(listener);     // other listeners are disabled
      keyListeners.clear();
      keyListeners.add(listener);                // enable only the requester
   }

   /**
    * this unlock operation requires the caller to be the one previously
    * registered.
    * the disabled listeners are restored.
    */
   public static synchronized void unlock(KeyListener listener, boolean clearList) {
      if (!locked) throw new RuntimeException("lock the Keyboard before invoking lock()");
      // Ownership is by identity with entry 0; with clearList false, listeners added while locked
      // stay and the restored ones are appended after them.
      if (listener != keyListeners.get(0)) throw new RuntimeException("not keyboard owner:"+listener);
      if (clearList) {
          keyListeners.clear();
      }
      keyListeners.addAll(disabledKeyListeners);
      disabledKeyListeners.clear();
      locked = false;
   }

   protected static Component focusTarget = null;

   /**
    * test if the mouse event was on given component
    */
   public static boolean contains(Component comp, MouseEvent me) {
      Point location = comp.getLocationOnScreen();
      Dimension size = comp.getSize();
      Point p = getLocationOnScreen(me);
      if (p.x < location.x) return false;
      if (p.y < location.y) return false;
      // Edges are inclusive, so a point exactly at location.x plus width counts as inside.
      if (p.x > location.x + size.width) return false;
      if (p.y > location.y + size.height) return false;
      return true;
   }

   protected static Keyboard instance;

   /**
    * avoid multiple helper since focus will not be
    * granted to several components.
    */
   protected FocusHelper focusHelper;

   /**
    * assign focus to given component.
    * upon the focus is granted, the focus target is resetted.
    */
   public static void assignFocus(Component c) {

       debug("assign focus request: "+focusTarget);
       // always override previous focus target, will be retry until succes.
       focusTarget = c;
       // ensure this keyboard is initialised and a dedicated 
       // keyboard focus helper exist and is started
       ensureInitialised();
       if (instance.focusHelper == null) {
           debug("create and start the focus helper");
           instance.createFocusHelper();
           instance.focusHelper.start();
       }
       // physically wake up the helper waiting for a target.
       synchronized (instance.focusHelper) {
           debug("notify all waiting on the keyboard");
           instance.focusHelper.notifyAll();
       }
   }


   public static Component getFocusOwner() {
      KeyboardFocusManager m = KeyboardFocusManager.getCurrentKeyboardFocusManager();
      return m.getFocusOwner();
   }

   public static Point getLocationOnScreen(MouseEvent me) {
      // The event source must be showing on screen, or getLocationOnScreen throws
      // IllegalComponentStateException.
      Point location = ((Component) me.getSource()).getLocationOnScreen();
      location.x += me.getX();
      location.y += me.getY();
      return location;
   }

   /**
    * return of the value of digit if found, otherwise -1.
    */
   public static int keycodeToDigitSelection(int keycode, boolean digitRow, boolean numpad) {
      // The numpad is checked first; -1 results when neither flag is set or the key is no digit.
      if (numpad) {
         switch (keycode) {
            case KeyEvent.VK_NUMPAD0 : return 0;
            case KeyEvent.VK_NUMPAD1 : return 1;
            case KeyEvent.VK_NUMPAD2 : return 2;
            case KeyEvent.VK_NUMPAD3 : return 3;
            case KeyEvent.VK_NUMPAD4 : return 4;
            case KeyEvent.VK_NUMPAD5 : return 5;
            case KeyEvent.VK_NUMPAD6 : return 6;
            case KeyEvent.VK_NUMPAD7 : return 7;
            case KeyEvent.VK_NUMPAD8 : return 8;
            case KeyEvent.VK_NUMPAD9 : return 9;
         }
      }
      if (digitRow) {
         switch (keycode) {
            case KeyEvent.VK_0 : return 0;
            case KeyEvent.VK_1 : return 1;
            case KeyEvent.VK_2 : return 2;
            case KeyEvent.VK_3 : return 3;
            case KeyEvent.VK_4 : return 4;
            case KeyEvent.VK_5 : return 5;
            case KeyEvent.VK_6 : return 6;
            case KeyEvent.VK_7 : return 7;
            case KeyEvent.VK_8 : return 8;
            case KeyEvent.VK_9 : return 9;
         }
      }
      return -1;
   }

   /**
    * cast key event to registered key listeners.
    * do not cast the event to disabled listener.
    * @param evt the key event
    */
   public synchronized static void dispatchKeyEvent(KeyEvent evt) {
      switch (evt.getID()) {
         case KeyEvent.KEY_TYPED : {
            // The for-each walks a snapshot, so a listener may add, remove, lock or unlock from
            // inside a callback.
            for (KeyListener kl : keyListeners) {
               kl.keyTyped(evt);
            }
            break;
         }
         case KeyEvent.KEY_PRESSED : {
            // we make some switch here to handle some hardcoded keys features.
            if (evt.getKeyCode() == KeyEvent.VK_F12) {
               debug("FOCUS OWNER:\n"+getFocusOwner());
            }

            // Only key-pressed events are restricted to the owner; typed and released events still
            // reach every entry in keyListeners.
            if (locked) {
                // dispatch the key event to the locked listener only
                keyListeners.get(0).keyPressed(evt);
                break;
            }

            for (KeyListener kl : keyListeners) {
               debug("dispatch key-pressed to: "+kl);
               kl.keyPressed(evt);
            }
            break;
         }
         case KeyEvent.KEY_RELEASED : {
            for (KeyListener kl : keyListeners) {
               kl.keyReleased(evt);
            }
            break;
         }
      }
   }


   /**
    * In milliseconds; the interval between focus requests in FocusHelper.
    */
   protected static long focusHelperPeriod = 100;


   /**
    * the list of registered key listener
    */
   protected static List<KeyListener> keyListeners = new CopyOnWriteArrayList<KeyListener>();


   /**
    * the list of disabled key listeners - this list contains key listeners that are registered but not enabled
    * for receive events.
    */
   protected static List<KeyListener> disabledKeyListeners = new ArrayList<KeyListener>();


   /**
    * add a key listener.
    */
   public static synchronized void addKeyListener(KeyListener kl) {
      ensureInitialised();
      keyListeners.add(kl);
   }

   /**
    * remove this key listener.
    */
   public static synchronized void removeKeyListener(KeyListener kl) {
      keyListeners.remove(kl);
   }

   /**
    * an AWT event listener to dispatch key event to this caster
    * registered key listeners. Event are captured by this listener
    * which registration is made at initialisation upon the toolkit.
    */
   public void eventDispatched(AWTEvent evt) {
      Keyboard.dispatchKeyEvent((KeyEvent)(evt));
   }

}
