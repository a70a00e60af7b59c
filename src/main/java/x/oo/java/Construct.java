/*
 * Base for every node of the Java model, backed by a dom4j element through AbstractXMLObject. It
 * walks the object path to find the enclosing package, class, type or function. It also exports
 * annotation tags and a Javadoc block from an i child, maps tag keys to their allowed values, and
 * reaches the project's build and tools. Type tests are done by attempting casts and catching
 * ClassCastException, so objects of other types are skipped.
 */
package x.oo.java;

import gpf.data.Tags;
import gpf.util.Format2;

import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.I;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

import x.oo.Build;
import x.oo.Components;
import x.oo.DebugLevel;
import x.oo.Project;
import x.oo.awt.DisplayNames;
import x.tools.jdk.Tools;

public abstract class Construct extends AbstractXMLObject implements XMLObject
  {public Construct(Element data) {super(data);}

   public Construct(String cs) {super(cs);}

   public Construct() {/* DO NOTHING */}

   /**
    * Looks up the enclosing project on every call; nothing is cached here.
    */
   public Build build() {return Project.project(this).getBuild();}

   public void exportAnnotationTags(StringBuilder sb,int shift)
     {Iterator<Tag> eitr = declaredAnnotationTags().iterator();
      while (eitr.hasNext())
        {Tag tag = eitr.next();
         tag.export(sb,shift);
        }
     }

   public void exportDocTag(StringBuilder sb,int shift)
     {I extra = null;
      StringBuilder b = new StringBuilder();
      I intro = (I)selectChild("i");
      if (intro == null) {return;}
      intro.export(b,0);
      if (extra != null) {extra.export(b,0);}
      String text = b.toString();
      if (text.length() == 0) {return;}
      else
        {if (text.length() == 0) {return;}
         Format2.appendtln("/**" + text + "*/",sb,shift);
        }
     }

   /**
    * Works like the two-argument form but appends the export of extra after the intro. extra is
    * only used when an i child exists.
    */
   public void exportDocTag(StringBuilder sb,int shift,I extra)
     {StringBuilder b = new StringBuilder();
      I intro = (I)selectChild("i");
      if (intro == null) {return;}
      intro.export(b,0);
      if (extra != null) {extra.export(b,0);}
      String text = b.toString();
      if (text.length() == 0) {return;}
      else
        {if (text.length() == 0) {return;}
         Format2.appendtln("/**" + text + "*/",sb,shift);
        }
     }

   public String getAccessConstraint() {return Tags.getTagValue(this,"access");}

   /**
    * Collects the objects reached by transparentDescent for tag; any of them that is not a Tag is
    * dropped by the caught cast.
    */
   public List<Tag> declaredAnnotationTags()
     {Iterator<XMLObject> itr = transparentDescent("tag").iterator();
      List<Tag> list = new ArrayList<Tag>();
      while (itr.hasNext())
        {try {list.add((Tag)itr.next());}
         catch (ClassCastException e) {}
        }
      return list;
     }

   /**
    * True when any non-null value of x.oo.Constants.TE_DEVELOPMENT is set as a tag on this node.
    * Class, Constructor and Enum offer their schedule tag key only in that case.
    */
   public boolean isSchedulable()
     {for (String gl : x.oo.Constants.TE_DEVELOPMENT)
        {if (gl != null && Tags.isSet(this,gl))
           {return true;}
        }
      return false;
     }

   public String displayName(String name) {return DisplayNames.instance.get(name);}

   /**
    * Reads the debug value through getInheritedTagValue and passes it to DebugLevel.get.
    */
   public DebugLevel getApplicableDebugLevel() {return DebugLevel.get(getInheritedTagValue("debug"));}

   public String getReason() {return getInheritedAttributeValue("reason");}

   /**
    * Returns the allowed values for a tag key, or null for a null or unknown key. synch, volatile
    * and psthr map to this package's Constants, schedule maps to x.pm.Constants, and every other
    * known key maps to x.oo.Constants.
    */
   public String[] getTagEnumeration(String key)
     {if (key == null) {return null;}
      else if (key.equals("access"))                               return x.oo.Constants.TE_ACCESS;
      else if (key.equals("accessors"))                            return x.oo.Constants.TE_ACCESSORS;
      else if (key.equals("constraint"))                           return x.oo.Constants.TE_CONSTRAINT;
      else if (key.equals("impl"))                                 return x.oo.Constants.TE_IMPLICIT;
      else if (key.equals("native"))                               return x.oo.Constants.TE_NATIVE;
      else if (key.equals("static"))                               return x.oo.Constants.TE_STATIC;
      else if (key.equals(Constants.TK_SYNCH))                     return Constants.TE_SYNCH;
      else if (key.equals("transient"))                            return x.oo.Constants.TE_TRANSIENT;
      else if (key.equals("use"))                                  return x.oo.Constants.TE_USE;
      else if (key.equals(Constants.TK_VOLATILE))                  return Constants.TE_VOLATILE;
      else if (key.equals(Constants.TK_PASSTHROUGH))               return Constants.TE_PASSTHROUGH;
      else if (key.equals("debug"))                                return x.oo.Constants.TE_DEBUG;
      else if (key.equals("release"))                              return x.oo.Constants.TE_RELEASE;
      else if (key.equals("dev"))                                  return x.oo.Constants.TE_DEVELOPMENT;
      else if (key.equals("schedule"))                             return x.pm.Constants.TE_SCHEDULE;
      else {return null;}
     }

   /**
    * A node is in use unless the x tag is set.
    */
   public boolean getUse() {return !Tags.isSet(this,"x");}

   /**
    * Scans objectPath from its last entry back to the first, so the nearest Package wins; returns
    * null when there is none.
    */
   public x.oo.Package declaringPackage()
     {List<XMLObject> ol = this.objectPath();
      for (int i = ol.size()-1; i >= 0; i--)
        {try {return ((x.oo.Package)ol.get(i));}
         catch (ClassCastException e) {}
        }
      return null;
     }

   public Class declaringClass()
     {List<XMLObject> ol = this.objectPath();
      for (int i = ol.size()-1; i >= 0; i--)
        {try {return ((Class)ol.get(i));}
         catch (ClassCastException e) {}
        }
      return null;
     }

   /**
    * Tries Class, Interface, Enum and then Annotation on each entry from the end of the path, and
    * returns the first entry that matches any of them.
    */
   public AbstractClass declaringType()
     {List<XMLObject> ol = this.objectPath();
      for (int i = ol.size()-1; i >= 0; i--)
        {try {return ((Class)ol.get(i));}
         catch (ClassCastException e)
           {try {return ((Interface)ol.get(i));}
            catch (ClassCastException f)
              {try {return ((Enum)ol.get(i));}
               catch (ClassCastException g)
                 {try {return ((Annotation)ol.get(i));}
                  catch (ClassCastException h) {}
                 }
              }
           }
        }
      return null;
     }

   public Function declaringFunction()
     {List<XMLObject> ol = this.objectPath();
      for (int i = ol.size()-1; i >= 0; i--)
        {try {return ((Function)ol.get(i));}
         catch (ClassCastException e) {}
        }
      return null;
     }

   /**
    * Also false when there is no declaring type, since instanceof on null is false.
    */
   public boolean isInterfaceMember() {return declaringType() instanceof Interface;}

   public Tools tools() {return (Tools)Project.project(this).getTools();}

   public boolean use() {return Components.use(this);}
  }
