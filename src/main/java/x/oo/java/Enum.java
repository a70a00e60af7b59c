/*
 * An enum type node that exports its constants before the rest of its body. exportEnumValues
 * writes each Evalue one level deeper, and exportBody then hands the remaining members to
 * AbstractClass.exportBody. Methods are gathered with transparentDescent and values with
 * descent(true,...), and objects of other types are skipped. Schedulable enums gain the schedule
 * tag key.
 */
package x.oo.java;

import gpf.data.Tags;
import gpf.util.Format2;

import gpx.xmlrt.XMLObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class Enum extends AbstractClass
  {protected static final String[] COMPONENT_TYPES = {"evalue","field","constructor","method","class","tag","sep","l[import]","i"};
   protected static final String[] TAG_KEYS = 
        {"access",
         "static",
         "constraint",
         "debug",
         "release",
         "dev"};
   protected static final String[] TAG_KEYS2 = 
        {"access",
         "static",
         "constraint",
         "release",
         "debug",
         "dev",
         "schedule"};

   public Enum(Element data) {super(data);}

   /**
    * Enums built from a string get a value slot and tg set to public.
    */
   public Enum(String cs)
     {super(cs);
      enableValue();
      data.addAttribute("tg","public");
     }

   public void exportBody(StringBuilder sb,int shift)
     {exportEnumValues(sb,shift);
      super.exportBody(sb,shift);
     }

   public void exportEnumValues(StringBuilder sb,int shift)
     {Iterator<Evalue> itr = declaredValues().iterator();
      while (itr.hasNext())
        {Evalue evalue = itr.next();
         evalue.export(sb,shift+1);
         // A comma is written after every value except the last, and a semicolon after the last.
         // With no values, neither is written.
         if (itr.hasNext()) {Format2.appendln(",",sb,shift);}
         else {Format2.appendln(";",sb,shift);}
        }
     }
     
   public List<Method> declaredMethods()
     {Iterator<XMLObject> itr = transparentDescent("method").iterator();
      List<Method> list = new ArrayList<Method>();
      while (itr.hasNext())
        {try {list.add((Method)itr.next());}
         catch (ClassCastException e) {}
        }
      return list;
     }
     
   public List<Evalue> declaredValues()
     {Iterator<XMLObject> itr = descent(true,"evalue").iterator();
      List<Evalue> list = new ArrayList<Evalue>();
      while (itr.hasNext())
        {try {list.add((Evalue)itr.next());}
         catch (ClassCastException e) {}
        }
      return list;
     }

   public String[] getComponentTypes() {return COMPONENT_TYPES;}

   public String getExportTags() {return Tags.retainKeys(this,Constants.LANG_CLASS_TK);}

   public String getNameTip() {return "enum simple name";}

   public String getSubtype() {return Constants.LANG_ENUM;}
   
   public String[] getTagKeys() {return isSchedulable() ? TAG_KEYS2 : TAG_KEYS;}
  }
