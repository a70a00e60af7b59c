/*
 * Chains several iterators into one sequence, draining each in order before moving on. The cursor
 * indexes the current iterator. toNext moves it past exhausted ones, and hasNext and next call it
 * first, so the cursor rests on an iterator with elements or past the end. Only the Iterable
 * constructor fills iterables, which getCurrentIterable reads.
 */
package gpf.traversal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class CombinedIterator<T> implements Iterator<T> {

   public List<Iterator<? extends T>> iterators;
   public Iterable<? extends T>[] iterables;
   public int cursor = 0;
   
   public CombinedIterator(Iterator<? extends T>... iterators) {
      // Arrays.asList gives a fixed-size list backed by the given array.
      this.iterators = Arrays.asList(iterators);
      toNext();
   }
   
   public CombinedIterator(List<Iterator<? extends T>> iterators) {
      this.iterators = iterators;
      toNext();
   }
   
   public CombinedIterator(Iterable<? extends T>... iterables) {
      this.iterables = iterables;
      iterators = new ArrayList<Iterator<? extends T>>();
      for (Iterable<? extends T> iterable: iterables) {
         iterators.add(iterable.iterator());
      }
      toNext();
   }

   public void remove() {
      throw new UnsupportedOperationException();
   }

   public boolean hasNext() {
      toNext();
      // True only when toNext stopped on an iterator that still has elements.
      return cursor < iteratorCount();
   }

   public T next() {
      toNext();
      if (!hasNext()) {
         throw new NoSuchElementException();
      }
      return iterator(cursor).next();
   }

   public Iterator<? extends T> iterator(int i) {
      return iterators.get(i);
   }

   public int iteratorCount() {
      return iterators.size();
   }

   public Iterable<? extends T> getCurrentIterable() {
      // Requires the Iterable constructor; with the others iterables stays null.
      return iterables[cursor];
   }

   public void toNext() {
      // Example: iterators A (empty) and B (two items): cursor moves from 0 to 1 and stops; once B
      // is drained it reaches 2, the count, and hasNext turns false.
      while (cursor < iteratorCount()) {
         if (iterator(cursor).hasNext()) {
            break;
         }
         cursor++;
      }
   }

   public int getCursor() {
      return cursor;
   }

}
