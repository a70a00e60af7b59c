package x.oo.java;

import gpf.util.Format2;

import org.dom4j.Element;

public class Rawblock
extends
Block
{
   protected static final String[]
   TAG_KEYS = {"use"};

// public Rawblock(Element d)
public Rawblock(Element d)
{
   super(d);
   // Normalizing merges adjacent text nodes before getText reads them. A failure is printed and
   // construction goes on.
   try{data.normalize();}
   catch(Exception e){e.printStackTrace();}
}

// public Rawblock(String text)
public Rawblock(String text)
{
   super(text);
}

// public void export(StringBuilder b, int tg)
public void export(StringBuilder b, int tg)
{
   // Unused or empty blocks write nothing. Otherwise the text is appended unchanged at indent
   // level tg.
   if(!getUse()) return;
   String temp = getText();
   if(temp.equals("")) return;
   Format2.appendtln(temp, b, tg);
}

// public boolean allowText()
public boolean allowText()
{
   return true;
}

// public String returnType()
public String returnType()
{
   throw new UnsupportedOperationException();
}

// public String getTags()
public String getTags()
{
   return attributeValue("tg", "");
}

// public String[] getTagKeys()
public String[] getTagKeys()
{
   return TAG_KEYS;
}

}
