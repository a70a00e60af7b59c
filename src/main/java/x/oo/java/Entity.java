/*
 * Abstract layer over Construct that adds only pass-through constructors.
 */
package x.oo.java;

import org.dom4j.Element;

public abstract class Entity extends Construct
  {public Entity(Element data) {super(data);}

   public Entity(String cs) {super(cs);}
  }
