/*
 * Holds the source structure and the visitor as public fields for the traversal subclasses.
 */
package gpf.traversal;

import gpi.traversal.Traversal;

public abstract class Visit <T, V> implements Traversal<T> {

   public T source;
   public V visitor;

   public Visit(T source, V visitor) {
      this.source = source;
      this.visitor = visitor;
   }   

}
