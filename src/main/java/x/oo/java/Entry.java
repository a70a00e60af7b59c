/*
 * A name=value entry exported as a single statement line. "a=1" stores the name a and the value 1.
 * Input with no = becomes the name, "=1" gets the name ?, and unused entries export nothing.
 */
package x.oo.java;

import gpf.util.Format2;

import org.dom4j.Element;

public class Entry extends Construct
  {public Entry(Element data) {super(data);}

   public Entry(String cs)
     {super(cs);
      setName(parseParameters(cs));
      enableValue();
     }

   public void export(StringBuilder sb,int shift)
     {if (!getUse()) {return;}
      Format2.appendln(exportHeader(),sb,shift);
     }

   public String exportHeader() {return getName() + Format2.and("=",getValue()) + ";";}

   public String getValue() {return attributeValue("v","");}

   public String toString() {return getName() + "=" + getValue();}

   /**
    * Splits at the first =, so the value may itself contain =.
    */
   public String parseParameters(String cs)
     {int j = cs.indexOf("=");
      if (j == -1) {return cs;}
      else
        {setValue(cs.substring(j+1));
         String name = cs.substring(0,j);
         if (name.equals("")) {return "?";}
         else {return name;}
        }
     }
  }
