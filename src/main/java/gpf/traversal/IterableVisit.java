/*
 * Traverses a hierarchy of Iterables, passing each element to a Visitor. run hands the source to
 * visit, which walks breadth-first and expands every Iterable element into the next level. A
 * shared AtomicInteger counts live visits, and the run that brings it to zero reports
 * visitCompleted. The static threadLagTime, set through slowDown and speedUp, adds a pause after
 * each element. abort sets a flag checked after each element and passes it to the children.
 */
package gpf.traversal;

import gpf.util.Format;

import gpi.traversal.Visitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asynchronously traverse an Iterable hierarchy.
 * 
 * {@link #slowDown()}, {@link #speedUp()}
 * 
 */
public class IterableVisit<T> extends Visit<Iterable<T>, Visitor<T>> implements Runnable {

   /**
    * volatile, so an abort set from another thread is seen by the loops in visit and run.
    */
   protected volatile boolean abort = false;
   /**
    * Child visits started by visit2; stays null until the first one, which is why abort checks for
    * null.
    */
   protected List<IterableVisit<T>> children;
   /**
    * Shared by a root visit and its children: each constructor taking it adds one, and each
    * finished run takes one away.
    */
   protected AtomicInteger counter;
   /**
    * Every child thread started by visit2 joins this group, and its active count is compared with
    * MAX_VISIT_THREADS.
    */
   protected static ThreadGroup threadGroup = new ThreadGroup("IterableVisit");
   /**
    * Milliseconds to wait after each element; static, so it applies to every IterableVisit at
    * once.
    */
   protected static long threadLagTime = 0;
   protected static int MAX_VISIT_THREADS = 32;
   /**
    * Highest threadLagTime reached through slowDown or speedUp.
    */
   protected static long peakLag = 0;

   public static final boolean DEBUG   = true;
   public static final boolean VERBOSE = true;
   public static final boolean WARN    = true;

   public IterableVisit(Iterable<T> i, Visitor<T> v, AtomicInteger counter) {
      super(i,v);
      this.counter = counter;
      // Counts this child before its thread starts, so the shared count cannot reach zero while it
      // is pending.
      counter.incrementAndGet();
   }

   public IterableVisit(Iterable<T> i, Visitor<T> v) {
      super(i,v);
      // Starts at one for this root visit.
      this.counter = new AtomicInteger(1);
   }

   /** NOTE: No guarantee
    *        that the traversal can be abborted immediately
    */
   public void abort() {
      abort = true;
      if (children == null) {
         return;
      }
      for (IterableVisit<T> child: children) {
         child.abort();
      }
   }

   @Override
   public void run() {
      try {
         if (source != null) {
            // The source itself is the first element visited, before its contents.
            visit((T) source);
         }
      } catch (ClassCastException e) {
         Iterator<T> iterator = source.iterator();
         if (iterator != null) {
            while (iterator.hasNext()) {
               visit(iterator.next());
               if (abort) {
                  visitor.visitAborted();
                  return;
               }
            }
         }
      }
      // Only the run that brings the shared count to zero reports completion; a root with two
      // children starts at 3, and the last of the three to finish takes it to 0.
      if (counter.decrementAndGet() == 0) {
         visitor.visitCompleted();
      }
   }

   public void run2() {
      Iterator<T> iterator = source.iterator();
      if (iterator != null) {
         while (iterator.hasNext()) {
            visit(iterator.next());
            if (abort) {
               visitor.visitAborted();
               return;
            }
         }
      }
      if (counter.decrementAndGet() == 0) {
         visitor.visitCompleted();
      }
   }

   public void visit(T element) {
      // list holds the current level and chaff gathers the next; a source holding [a, [b, c]] is
      // visited as source, then a and [b, c], then b and c.
      List<T> list = new ArrayList<T>();
      list.add(element);
      List<T> chaff = new ArrayList<T>();
      List<T> chaff2 = null;
      while (!list.isEmpty()) {
         Iterator<T> iterator = list.iterator();
         if (iterator != null) {
            while (iterator.hasNext()) {
               element = iterator.next();
               visitor.visit(element);
               try {
                  // A non-Iterable element throws on this cast and is treated as a leaf.
                  Iterator<T> childIterator = ((Iterable<T>)element).iterator();
                  if (childIterator != null) {
                     while (childIterator.hasNext()) {
                        chaff.add(childIterator.next());
                     }
                  }
               } catch (ClassCastException e) {
                  // not an Iterable: a leaf, nothing to expand
               }
               if (threadLagTime > 0) {
                  try {
                     // wait needs this object's monitor and acts as a timed pause of threadLagTime
                     // milliseconds.
                     synchronized(this) { 
                        wait(threadLagTime); 
                     }
                  } catch (InterruptedException ee) {}
               }
               if (abort) {
                  visitor.visitAborted();
                  return;
               }
            }
         }
         // Swaps the lists and clears the finished level so it can collect the next one; the loop
         // ends once a level adds no children.
         chaff2 = list;
         list = chaff;
         chaff = chaff2;
         chaff.clear();
      } 
   }

   /**
    * Below MAX_VISIT_THREADS active threads in the group, hands an Iterable element to a new
    * IterableVisit on its own thread that shares counter. Otherwise it walks the element's
    * children through visit on this thread.
    */
   public void visit2(T element) {
      visitor.visit(element);
      try {
         Iterable<T> iterable = (Iterable<T>)element;
         if (threadGroup.activeCount() > MAX_VISIT_THREADS) {
            Iterator<T> iterator = iterable.iterator();
            if (iterator != null) {
               while (iterator.hasNext()) {
                  visit(iterator.next());
                  if (abort) {
                     visitor.visitAborted();
                     return;
                  }
               }
            }
            if (threadLagTime > 0) {
               try {
                  synchronized(this) { 
                     wait(threadLagTime); 
                  }
               } catch (InterruptedException ee) {}
            }
         } else {
            IterableVisit<T> child = new IterableVisit<T>(iterable, visitor, counter);
            if (children == null) {
               children = new ArrayList<IterableVisit<T>>();
            }
            children.add(child);
            new Thread(threadGroup, child).start();
         }
      } catch (ClassCastException e) {}
   }

   public static void slowDown() {
      // Each call adds one millisecond to the pause after every element, in every visit.
      threadLagTime++;
      peakLag = Math.max(threadLagTime, peakLag);
   }

   public static void speedUp() {
      // Never goes below zero, and zero means no pause.
      if (threadLagTime > 0) {
         threadLagTime--;
      }
      peakLag = Math.max(threadLagTime, peakLag);
   }

   /**
    * Concatenates each argument's Format.toString text and prints it to standard output, prefixed
    * by the class name.
    */
   public void print(Object... i) {
      StringBuffer buffer = new StringBuffer();
      for (Object s: i) {
         buffer.append(Format.toString(s));
      }
      System.out.println(getClass().getName() + ": " + buffer);
   }

   public void debug(Object... i) {
      StringBuffer buffer = new StringBuffer();
      for (Object s: i) {
         buffer.append(Format.toString(s));
      }
      System.out.println(getClass().getName() + ": " + buffer);
   }

   public void warn(Object... i) {
      StringBuffer buffer = new StringBuffer();
      for (Object s: i) {
         buffer.append(Format.toString(s));
      }
      System.out.println("WARNING: " + getClass().getName() + ": " + buffer);
   }

}
