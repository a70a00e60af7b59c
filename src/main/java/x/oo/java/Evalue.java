/*
 * One enum constant. export writes its doc comment and its name, then the v attribute in
 * parentheses if it is not blank. When the constant has methods, they follow in a brace block,
 * each exported one level deeper.
 */
package x.oo.java;

import gpf.util.Format2;

import gpx.xmlrt.XMLObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class Evalue extends Construct
  {protected static final String[] COMPONENT_TYPES = {"method","i"};

   public Evalue(Element data) {super(data);}

   public Evalue(String cs) {super(cs);}

   public void export(StringBuilder sb,int shift)
     {exportDocTag(sb,shift);
      Format2.append(getName(),sb,shift);
      String value = getValue().trim();
      if (value != null && !value.equals("")) {Format2.append(Format2.and('(' + getValue() + ')'),sb,0);}
      List<Method> methods = declaredMethods();
      if (!methods.isEmpty())
        {Format2.appendln('{',sb,shift);
         Iterator<Method> itr = methods.iterator();
         while (itr.hasNext())
           {Method m = itr.next();
            m.export(sb,shift+1);
           }
         Format2.append('}',sb,shift);
        }
     }

   public String[] getComponentTypes() {return COMPONENT_TYPES;}

   public String getNameTip() {return "enum value name";}

   public String getValue() {return attributeValue("v","");}

   /**
    * Uses descent(true,...) and drops descendants that are not Method objects.
    */
   public List<Method> declaredMethods()
     {Iterator<XMLObject> itr = descent(true,"method").iterator();
      List<Method> list = new ArrayList<Method>();
      while (itr.hasNext())
        {try {list.add((Method)itr.next());}
         catch (ClassCastException e) {}
        }
      return list;
     }

   public String getValueTip() {return "param1,param2,...";}
  }
