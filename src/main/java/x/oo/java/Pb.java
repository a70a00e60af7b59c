package x.oo.java;

import gpf.data.Tags;
import gpf.util.Format2;
import gpf.util.Parser;

import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.AtomicText;
import gpx.xmlrt.core.I;

import java.util.List;

import org.dom4j.Element;

public class Pb
extends
AtomicText
{
   /**
    * Access choices for a block never open wider than the declaring function allows. The null
    * entry means no constraint.
    */
   protected static final String[]
   TE_ACCESS_LESS_THAN_PROTECTED = {null, "private"},
   TE_ACCESS_LESS_THAN_PACKAGE = {null, "protected", "private"},
   TE_ACCESS_NONE = {null};

   protected static final String[]
   TAG_KEYS = {"use", "access", "psthr"},
   RTAG_KEYS = {"use", "psthr"};

   protected static final String[]
   COMPONENT_TYPES = {"i"};

// public Pb(Element d)
public Pb(Element d)
{
   super(d);
}

// public Pb(String param)
public Pb(String param)
{
   super("");

   setValue(param);
}


// public String exportString()
public String exportString()
{
   // One outer pair of parentheses is stripped and stored back, so "(int a)" is kept as "int a"
   // and exported as "(int a)".
   String s = getValue();
   if(s.startsWith("(")) s = s.substring(1);
   if(s.endsWith(")")) s = s.substring(0, s.length() - 1);
   setValue(s);
   return '(' + s + ')';
}

// public String toString()
public String toString()
{
   return getValue();
}

// public boolean allowText()
public boolean allowText()
{
   return true;
}

// public Function declaringFunction()
public Function declaringFunction()
{
   List parents = objectPath();
   // The path is walked from the nearest ancestor outward, and the first Function found is
   // returned.
   for(int i = parents.size() - 1; i >= 0; i--)
   {
      XMLObject xo = (XMLObject)parents.get(i);
      try{return (Function)xo;}
      catch(ClassCastException e){}
   }
   return null;
}

// public String getAssignmentPassthroughString()
public String getAssignmentPassthroughString()
{
   StringBuilder b = new StringBuilder();

   // For names a and b this gives "this.a=a; this.b=b; " followed by a newline.
   for(String pn : paramNames()) b.append("this." + pn + "=" + pn + "; ");
   b.append("\n");
   System.out.println("assignment passthrough string:" + b);
   return b.toString();
}

// public String getAccessConstraint()
public String getAccessConstraint()
{
   return Tags.getTagValue(this, "access");
}

// public String[] getComponentTypes()
public String[] getComponentTypes()
{
   return COMPONENT_TYPES;
}

// public I getDoclet()
public I getDoclet()
{
   return (I)selectChild("i");
}

// public String getSuperPassthroughString()
public String getSuperPassthroughString()
{
   return "super(" + Format2.formatArray(paramNames(), ",") + ");\n";
}

// public String getValue()
public String getValue()
{
   return attributeValue("v", "");
}

// public String getTags()
public String getTags()
{
   return attributeValue("tg", "");
}

// public String[] getTagKeys()
public String[] getTagKeys()
{
   try
   {
      // A private function gets keys without "access". Any failure, such as no declaring function,
      // falls back to the full set.
      if(declaringFunction().getAccessConstraint().equals("private")) return RTAG_KEYS;
      else return TAG_KEYS;
   }
   catch(Exception e){return TAG_KEYS;}
}

// public String[] getTagEnumeration(String key)
public String[] getTagEnumeration(String key)
{
   if(key == null) return null;
   if(key.equals("access"))
   {
      Function m = declaringFunction();
      if(m != null)
      {
         String temp = m.getAccessConstraint();
         if(temp != null)
         {
            // Public or empty access allows protected or private. Protected allows private, and
            // private allows nothing. A null constraint is treated like public.
            if(temp.equals("public")) return TE_ACCESS_LESS_THAN_PACKAGE;
            else if(temp.equals("")) return TE_ACCESS_LESS_THAN_PACKAGE;
            else if(temp.equals("protected")) return TE_ACCESS_LESS_THAN_PROTECTED;
            else if(temp.equals("private")) return TE_ACCESS_NONE;
            else
            {
               System.out.println("no constraint allowed (suspicious function access constraint:" + temp + ")");
               return TE_ACCESS_NONE;
            }
         }
         else return TE_ACCESS_LESS_THAN_PACKAGE;
      }
      else return TE_ACCESS_NONE;
   }
   else if(key.equals("use")) return x.oo.Constants.TE_USE;
   else if(key.equals("psthr")) return Constants.TE_PASSTHROUGH;
   else throw new UnsupportedOperationException();
}

// public boolean getUse()
public boolean getUse()
{
   return !Tags.isSet(this, "x");
}


// public boolean isAssignmentPassthrough()
public boolean isAssignmentPassthrough()
{
   // This is a substring test, so any tags text containing "apt" counts.
   return getTags().indexOf("apt") != -1;
}

// public boolean isSuperPassthrough()
public boolean isSuperPassthrough()
{
   return getTags().indexOf("spt") != -1;
}

// public boolean isRenameable()
public boolean isRenameable()
{
   return false;
}

// public String[] paramNames()
public String[] paramNames()
{
   // Each parameter is trimmed and split at its last space, so "int a" gives "a". A parameter
   // without a space gives null, which keeps positions aligned with params().
   String[] temp0 = params();
   String[] temp = new String[temp0.length];
   int i = 0;
   for(String t0 : temp0)
   {
      t0 = t0.trim();
      int k = t0.lastIndexOf(" ");
      if(k == -1) temp[i++] = null;
      else temp[i++] = t0.substring(k + 1);
   }
   return temp;
}

// public String[] paramTypes()
public String[] paramTypes()
{
   String[] temp0 = params();
   String[] temp = new String[temp0.length];
   int i = 0;
   for(String t0 : temp0)
   {
      t0 = t0.trim();
      int k = t0.indexOf(" ");
      if(k == -1) temp[i++] = null;
      else temp[i++] = t0.substring(0, k);
   }
   return temp;
}

// public String[] params()
public String[] params()
{
   return Parser.split(getValue(), ',');
}
}
