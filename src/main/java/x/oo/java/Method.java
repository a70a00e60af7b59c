package x.oo.java;

import gpf.awt.icon.IconSource;
import gpf.awt.tree.TreeCellRendererSource;
import gpf.data.Tags;
import gpf.util.Format2;
import gpf.util.Parser;

import javax.swing.Icon;
import javax.swing.tree.TreeCellRenderer;

import org.dom4j.Element;

import x.oo.java.awt.MethodIcon;
import x.oo.java.awt.MethodTCR;

public class Method
extends
Function
implements
IconSource,
TreeCellRendererSource
{
   protected static final String[]
   INPUT_TAGS =
   {
      "public",
      "protected",
      "private",
      "static",
      "final",
      "native",
      "synchronized"
   };

   protected static final String[]
   TAG_KEYS =
   {"use", "access", "static", "constraint", "native", "synch", "psthr", "dev"}
   ,

   TAG_KEYS2 =
   {"use", "access", "static", "constraint", "native", "synch", "psthr", "dev",
   "schedule"};

   protected static final String[]
   USER_ATTRIBUTES = {"throws"}
   ,
   USER_ATTRIBUTES2 = {"throws", "reason", "devnote"};

   protected transient Icon
   icon = null;
   /**
    * One renderer instance is shared by every Method.
    */
   protected static final TreeCellRenderer
   tcr = new MethodTCR();


// public Method(Element d)
public Method(Element d)
{
   super(d);
}

// public Method(String s)
public Method(String s)
{
   super("");
   setName(parseParameters(s));
   enableType();

   // Without any parsed modifier the method is tagged "public".
   if(data.attributeValue("tg", "").equals("")) data.addAttribute("tg", "public");
}

// public void export()
public void export()
{
   export(new StringBuilder(), 0);
}

// public void enforceImplied()
public void enforceImplied()
{
   // "trig" is a comma-separated list. Each trimmed entry is passed to enforceTrigger. A missing
   // or empty value does nothing.
   String trig = data.attributeValue("trig", null);
   if(trig == null) return;
   if(trig.length() == 0) return;
   String[] t = Parser.split(trig, ',');

   for(String s : t) enforceTrigger(s.trim());
}

// public void enforceTrigger(String type)
/*
   Does nothing by default. When a function wants to react to a specific
   trigger, it may redefine this method to take specific actions.
*/
public void enforceTrigger(String type) {/*blank*/}

// public String getExportTags(Pb pb)
public String getExportTags(Pb pb)
{
   // With a block access constraint, that constraint comes first and the LANG_RMETHOD_TK keys are
   // kept instead of LANG_METHOD_TK.
   if(pb == null) return Tags.retainKeys(this, Constants.LANG_METHOD_TK);

   String t = pb.getAccessConstraint();
   if(t == null) return Tags.retainKeys(this, Constants.LANG_METHOD_TK);

   return t + ' ' + Tags.retainKeys(this, Constants.LANG_RMETHOD_TK);
}

// public String getNameTip()
public String getNameTip()
{
   return "method name";
}

// public String getValueTip()
public String getValueTip()
{
   return "return type";
}

// public String[] getTagKeys()
public String[] getTagKeys()
{
   // Schedulable methods get the extra "schedule" key.
   if(isSchedulable()) return TAG_KEYS2;
   return TAG_KEYS;
}

// public String[] getUserAttributes()
public String[] getUserAttributes()
{
   // Schedulable methods also get the "reason" and "devnote" attributes.
   if(isSchedulable()) return USER_ATTRIBUTES2;
   return USER_ATTRIBUTES;
}

// public boolean isInputTag(String s)
public boolean isInputTag(String s)
{
   for(String it : INPUT_TAGS) if(s.equals(it)) return true;
   return false;
}

// public boolean isMainMethod()
public boolean isMainMethod()
{
   if(getName() == null) return false;
   if(!getName().equals("main")) return false;
   for(Pb pb : declaredParameterBlocks())
   {
      String s = pb.toString();
      // A block counts as main's signature only if it holds no comma and contains "String", "["
      // and "]", as in "String[] args".
      if((s.indexOf(',') == -1) && (s.indexOf("String") != -1) &&
         (s.indexOf("[") != -1) && (s.indexOf("]") != -1)) return true;
   }
   return false;
}

// public String parseParameters(String input)
public String parseParameters(String input)
{
   String[] w = Parser.parseWords(input);
   int i = 0;
   StringBuilder b = new StringBuilder();
   // Leading words that exactly match INPUT_TAGS are collected as tags. If every word is a
   // modifier, no name is left and "?" is returned.
   if(w.length == 0) return "?";
   while(isInputTag(w[i]))
   {
      b.append(" " + w[i++]);
      if(i == w.length) return "?";
   }

   String tg = b.toString().trim();
   if(tg.length() > 0) setTags(tg);
   b = new StringBuilder();
   while(i < w.length) b.append(w[i++] + " ");
   String s2 = b.toString().trim();

   // the rest of the input is parsed to extract at first the text block, if any:
   int j = s2.indexOf("{");
   // The body is cut off before the parameter list is looked for, so a '(' inside the body is
   // never taken as the start of the parameters.
   if(j != -1)
   {
      if(s2.endsWith("}"))
         setText(s2.substring(j + 1, s2.length() - 1));
      else setText(s2.substring(j + 1, s2.length()));
      s2 = s2.substring(0, j).trim();
   }

   j = s2.indexOf("(");
   if(j != -1)
   {
      String pbString;
      if(s2.endsWith(")"))
         pbString = s2.substring(j + 1, s2.length() - 1);
      else pbString = s2.substring(j + 1, s2.length());
      create(pbString, "pb");
      s2 = s2.substring(0, j);
   }

   // The first space splits the head: the part before it goes to "ty" and the rest is the name.
   // For the remainder "int foo(int a){x}" the text is "x", the block is "int a", ty is "int" and
   // the name is "foo". With no space, the whole head is the name.
   i = s2.indexOf(" ");
   if(i == -1)
   {
      if(s2.equals("")) return "?";
      else return s2;
   }
   data.addAttribute("ty", s2.substring(0, i));
   String s3 = s2.substring(i + 1);
   if(s3.equals("")) return "?";
   else return s3;
}

// public String returnType()
public String returnType()
{
   return Format2.or(getClientType(), "void");
}

// public Icon getIcon()
public Icon getIcon()
{
   // The icon is built on first request and reused. Being transient, it is rebuilt after
   // deserialization.
   if(icon == null) icon = new MethodIcon(this);
   return icon;
}

// public TreeCellRenderer getTreeCellRenderer()
public TreeCellRenderer getTreeCellRenderer()
{
   return tcr;
}
}
