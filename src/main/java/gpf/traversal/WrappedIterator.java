/*
 * Adapts an iterator of T into one of U by passing each element through the subclass's wrap;
 * hasNext and remove go straight to the wrapped iterator.
 */
package gpf.traversal;

import java.util.Iterator;

public abstract class WrappedIterator<T,U> implements Iterator<U> {

   public Iterator<T> iterator;
   
   public WrappedIterator(Iterator<T> iterator) {
      this.iterator = iterator;
   }

   @Override
   public void remove() {
      iterator.remove();
   }
   
   public abstract U wrap(T t);

   @Override
   public boolean hasNext() {
      return iterator.hasNext();
   }

   @Override
   public U next() {
      return wrap(iterator.next());
   }

}
