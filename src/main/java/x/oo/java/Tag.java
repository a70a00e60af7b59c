package x.oo.java;

import gpf.util.Format2;

import gpx.xmlrt.XMLObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class Tag
extends
Construct
{
   protected static final String[]
   COMPONENT_TYPES = {"entry"};

// public Tag(Element d)
public Tag(Element d)
{
   super(d);
}

// public Tag(String text)
public Tag(String text)
{
   super(text);
   enableTags();
}

// public List<Entry> declaredEntries()
public List<Entry> declaredEntries()
{
   // Only descendants that are Entry instances are kept, and others are dropped silently.
   List c = descent(true, "entry");
   List<Entry> temp = new ArrayList<Entry>(c.size());
   for(XMLObject o : (List<XMLObject>)c)
   {
      try{temp.add((Entry)o);}
      catch(ClassCastException e){}
   }
   return temp;
}

// public void export(StringBuilder b, int tg)
public void export(StringBuilder b, int tg)
{
   List<Entry> entries = declaredEntries();
   // Without entries only the header line is written. Otherwise the entries go inside braces, one
   // indent level deeper.
   if((entries == null) || entries.isEmpty()) Format2.appendln(headerToString(), b, tg);
   else
   {
      Format2.appendln(headerToString() + '{', b, tg);
      exportBody(entries, b, tg);
      Format2.appendln('}', b, tg);
   }
}

// void exportBody(List<Entry> entries, StringBuilder b, int tg)
void exportBody(List<Entry> entries, StringBuilder b, int tg)
{
   for(Entry e : entries) e.export(b, tg + 1);
}

// public String[] getComponentTypes()
public String[] getComponentTypes()
{
   return COMPONENT_TYPES;
}

// public String getNameTip()
public String getNameTip()
{
   return "annotation tag name";
}

/**
<code>String headerToString()</code> returns the String <code>getName()</code> preceded with the '@' character
if not already present.
*/
String headerToString()
{
   String t = getName();
   // Name "Override" gives "@Override", and a name already starting with '@' is returned as is.
   if((t == null) || (t.length() == 0)) return "@?";
   if(t.charAt(0) == '@') return t;
   return '@' + getName();
}

// public String toString()
public String toString()
{
   String t = getName();
   // A null or empty name is shown as "@?".
   if(t == null) return "@?";
   if(t.length() == 0) return "@?";
   if(t.charAt(0) == '@') return t;
   return '@' + getName();
}
}
