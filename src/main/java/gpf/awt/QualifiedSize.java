/*
 * Lets a caller choose which of a component's maximum, minimum or preferred size to read; each
 * constant's get calls the matching Component getter.
 */
package gpf.awt;

import java.awt.Component;
import java.awt.Dimension;

public enum QualifiedSize{
   MAXIMUM{
      public Dimension get(Component c){
         return c.getMaximumSize();
      }
   },
   MINIMUM{
      public Dimension get(Component c){
         return c.getMinimumSize();
      }
   },
   PREFERRED{
      public Dimension get(Component c){
         return c.getPreferredSize();
      }
   };
   abstract public Dimension get(Component c);
}
