/*
 * Models a Java class node whose operations and attributes depend on whether it can be run.
 * isExecutable looks for a main method among the declared methods, and getUserOperations and
 * getUserAttributes switch to the compile, run and options sets when one is found and in use. The
 * inherited isSchedulable adds the reason and devnote attributes and the schedule tag key. The
 * icon is built lazily and cached in a transient field.
 */
package x.oo.java;

import gpf.awt.icon.IconSource;
import gpf.data.Tags;

import java.util.Iterator;

import javax.swing.Icon;

import org.dom4j.Element;

import x.oo.java.awt.ClassIcon;

public class Class extends AbstractClass implements IconSource
  {protected static final String[] OPERATIONS2 = {"compile","run","view_source"};
   protected static final String[] ATTRIBUTES21 = {Constants.KEY_SUPERCLASS,Constants.KEY_INTERFACE,Constants.KEY_COMPILE_OPTIONS,Constants.KEY_LAUNCHER_OPTIONS,Constants.KEY_COMMAND_LINE};
   /**
    * Same as ATTRIBUTES21 plus reason and devnote; used only when the class is both executable and
    * schedulable.
    */
   protected static final String[] ATTRIBUTES22 = {Constants.KEY_SUPERCLASS,Constants.KEY_INTERFACE,Constants.KEY_COMPILE_OPTIONS,Constants.KEY_LAUNCHER_OPTIONS,Constants.KEY_COMMAND_LINE,"reason","devnote"};
   protected static final String[] COMPONENT_TYPES = {"method","field","constructor","class","enum","initialiser","tag","sep","l[import]","i"};
   protected static final String[] TAG_KEYS = 
        {"use",
         "access",
         "static",
         "constraint",
         "debug",
         "release",
         "dev"};
   protected static final String[] TAG_KEYS2 = 
        {"use",
         "access",
         "static",
         "constraint",
         "debug",
         "release",
         "dev",
         "schedule"};
   protected transient Icon icon = null;

   public Class(Element data) {super(data);}

   /**
    * Classes created from a string start with the tg attribute set to public.
    */
   public Class(String cs) {super(cs);data.addAttribute("tg","public");}

   public Icon getIcon()
     {if (icon == null)
        {icon = new ClassIcon(this);
        }
      return icon;
     }

   public String getNameTip() {return "class name";}

   public String getTypeTip() {return "type parameters";}

   public String[] getUserOperations()
     {if (isExecutable()) {return OPERATIONS2;}
      else {return super.getUserOperations();}
     }

   public String[] getUserAttributes()
     {if (isExecutable())
        {if (isSchedulable()) {return ATTRIBUTES22;}
         else {return ATTRIBUTES21;}
        }
      else {return super.getUserAttributes();}
     }

   public String[] getComponentTypes() {return COMPONENT_TYPES;}

   public String[] getTagKeys() {return isSchedulable() ? TAG_KEYS2 : TAG_KEYS;}

   public String getSubtype() {return Constants.LANG_CLASS;}

   public String getExportTags() {return Tags.retainKeys(this,Constants.LANG_CLASS_TK);}

   /**
    * Inner classes are never executable. The first main method found decides the result: if it is
    * tagged x (unused), the method returns false without looking at later methods.
    */
   public boolean isExecutable()
     {if (isInner()) {return false;}
      Iterator<Method> mitr = declaredMethods().iterator();
      while (mitr.hasNext())
        {Method method = mitr.next();
         if (method.isMainMethod())
           {if (method.getUse()) {return true;}
            return false;
           }
        }
      return false;
     }
  }
