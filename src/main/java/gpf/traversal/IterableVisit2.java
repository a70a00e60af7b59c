/*
 * Traverses an Iterable hierarchy, spreading work over threads. visit passes an element to the
 * Visitor and, when it is Iterable, either walks its children recursively on this thread once this
 * class's thread group has more than MAX_VISIT_THREADS active threads, or starts an IterableVisit
 * child on a new thread that shares the counter. The children are IterableVisit instances, so
 * below that point each child walks breadth-first. The counter tracks live visits, and the one
 * that reaches zero reports visitCompleted. abort and visit read and write children under this
 * object's lock.
 */
package gpf.traversal;

import gpf.util.Format;

import gpi.traversal.Visitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class IterableVisit2<T> extends Visit<Iterable<T>, Visitor<T>> implements Runnable {

   protected volatile boolean abort = false;
   /**
    * Holds IterableVisit children, not IterableVisit2, so their own abort and lag rules apply.
    */
   protected List<IterableVisit<T>> children;
   /**
    * Shared with every child: each constructor taking it adds one, and each finished run takes one
    * away.
    */
   protected AtomicInteger counter;
   /**
    * A separate group from IterableVisit's, even though the name is the same; only threads started
    * here count toward MAX_VISIT_THREADS.
    */
   protected static ThreadGroup threadGroup = new ThreadGroup("IterableVisit");
   /**
    * Milliseconds to wait after each recursive expansion in this class only.
    */
   protected static long threadLagTime = 0;
   protected static int MAX_VISIT_THREADS = 32;
   protected static long peakLag = 0;

   public static final boolean DEBUG   = true;
   public static final boolean VERBOSE = true;
   public static final boolean WARN    = true;

   public IterableVisit2(Iterable<T> i, Visitor<T> v, AtomicInteger counter) {
      super(i,v);
      this.counter = counter;
      // Counts this visit before it runs, so the shared count cannot reach zero while it is
      // pending.
      counter.incrementAndGet();
   }

   public IterableVisit2(Iterable<T> i, Visitor<T> v) {
      super(i,v);
      this.counter = new AtomicInteger(1);
   }

   /** NOTE: No guarantee
    *        that the traversal can be abborted immediately
    */
   public void abort() {
      abort = true;
      // Holding the lock keeps visit from adding a child while the abort is passed on.
      synchronized (this) {
         if (children == null) {
            return;
         }
         for (IterableVisit<T> child: children) {
            child.abort();
         }
      }
   }

   @Override
   public void run() {
      try {
         if (source != null) {
            // The root is visited too, as in IterableVisit.
            visit((T) source);
            // On abort this returns before the counter is decremented, so this visit reports no
            // completion.
            if (abort) {
               return;
            }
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
      // Only the visit that brings the shared count to zero reports completion.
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
      // Every element, Iterable or not, reaches the Visitor before any expansion.
      visitor.visit(element);
      Iterable<T> iterable = null;
      try {
         // A non-Iterable element fails this cast and ends here as a leaf.
         iterable = (Iterable<T>)element;
      } catch (ClassCastException e) {
         return;
      }
      // Above the thread limit the subtree is walked recursively on this thread instead of
      // starting a new one.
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
         // The constructor adds one to counter before the thread starts, so this child is counted
         // before it can finish.
         IterableVisit<T> child = new IterableVisit<T>(iterable, visitor, counter);
         synchronized (this) {
            if (children == null) {
               children = new ArrayList<IterableVisit<T>>();
            }
            children.add(child);
            // A child added after abort has already walked the list would be missed; checking the
            // flag under the same lock covers that case.
            if (abort) {
               child.abort();
            }
         }
         new Thread(threadGroup, child).start();
      }
   }

   /**
    * Variant of visit that wraps the whole body in one ClassCastException catch and adds children
    * without taking the lock; recursion still goes through visit.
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
      // Changes only this class's threadLagTime; the IterableVisit children started by visit read
      // IterableVisit's own value.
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
