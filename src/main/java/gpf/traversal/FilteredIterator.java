/*
 * Yields only the elements of a wrapped iterator that the Criterion accepts. toNext pulls from the
 * source until it holds an accepted element in next, and throws NoSuchElementException when the
 * source runs out. hasNext, next, peek and skip all rely on it, and index counts the elements
 * handed out by next.
 */
package gpf.traversal;

import gpi.search.Criterion;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilteredIterator<T> implements Iterator<T> {

   public Criterion<? super T> filter;
   public Iterator<? extends T> iterator;
   public T next = null;
   public int index = 0;
   
   public FilteredIterator(Iterator<? extends T> iterator, Criterion<? super T> filter) {
      this.iterator = iterator;
      this.filter = filter;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean hasNext() {
      try {
         toNext();
         return true;
      } catch (NoSuchElementException e) {
         return false;
      }
   }

   @Override
   public T next() {
      toNext();
      T o = next;
      // Clearing the slot makes the next toNext fetch a fresh element.
      next = null;
      index++;
      return o;
   }
   
   public int getIndex() {
      return index;
   }
   
   public void toNext() {
      // null marks an empty lookahead, so a null element from the source is never yielded, even
      // when the filter accepts it.
      while (next == null) {
         if (!iterator.hasNext()) {
            throw new NoSuchElementException();
         } else {
            next = iterator.next();
            if (!filter.accept(next)) {
               next = null;
            }
         }
      }
   }
   
   public T peek() {
      toNext();
      return next;
   }
   
   /**
    * Consumes elements until index reaches untilIndex, then returns the following accepted element
    * without consuming it.
    */
   public T skip(int untilIndex) {
      while (index < untilIndex) {
         next();
      }
      return peek();
   }
   
   public int skip(T until) {
      // Compares by identity and stops with until still in the lookahead, unconsumed; the result
      // is how many elements were consumed before it.
      while (next != until && peek() != until) {
         next();
      }
      return index;
   }

}
