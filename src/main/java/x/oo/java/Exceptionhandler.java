/*
 * A catch clause block: export writes catch(type name){, the body text one level deeper, and a
 * closing brace, and skips handlers tagged unused.
 */
package x.oo.java;

import gpf.util.Format2;

import org.dom4j.Element;

public class Exceptionhandler extends Block
  {public Exceptionhandler(Element data)
     {super(data);}

   public Exceptionhandler(String cs)
     {super(cs);}

   public void export(StringBuilder sb,int shift)
     {if (!getUse()) {return;}
      String exception = getClientType();
      String name = getName();
      String text = getText();
      Format2.appendln("catch(" + exception + ' ' + name + "){",sb,shift);
      Format2.appendtln(text,sb,shift+1);
      Format2.appendln("}",sb,shift);
     }

   public String toString() {return getClientType();}

   /**
    * Handlers offer no tag keys; calling this throws.
    */
   public String[] getTagKeys() {throw unsupported();}
  }
