/*
 * A constructor node whose name defaults to the name of its declaring type. Building from a string
 * parses leading access words into tags, the part after { into body text, and the parenthesised
 * part into a pb child. It then enables the type and sets tg to public if tg is unset.
 * getExportTags chooses the modifier tags for export and lets a Pb's access constraint override
 * the constructor's own access. An icon and a shared tree renderer are supplied for display.
 */
package x.oo.java;

import gpf.awt.icon.IconSource;
import gpf.awt.tree.TreeCellRendererSource;
import gpf.data.Tags;
import gpf.util.Parser;

import javax.swing.Icon;
import javax.swing.tree.TreeCellRenderer;

import org.dom4j.Element;

import x.oo.java.awt.ConstructorIcon;
import x.oo.java.awt.ConstructorTCR;

public class Constructor extends Function implements IconSource,TreeCellRendererSource
  {protected static final String[] INPUT_TAGS = {"public","protected","private"};
   protected static final String[] TAG_KEYS = 
        {"use",
         "access",
         "psthr",
         "dev"};
   protected static final String[] TAG_KEYS2 = 
        {"use",
         "access",
         "psthr",
         "dev",
         "schedule"};
   protected transient Icon icon = null;
   
   public Constructor(Element data) {super(data);}

   /**
    * super("") builds an empty node. Parsing runs only for non-empty input, and setName receives
    * the empty string that parseParameters returns.
    */
   public Constructor(String cs)
     {super("");
      if ((cs != null) && (cs.length() != 0))
        {setName(parseParameters(cs));
        }
      enableType();
      if (data.attributeValue("tg","").equals("")) {data.addAttribute("tg","public");}
     }

   public String exportHeader(Pb pb)
     {String name = getName();
      if (name == null) {name = "";}
      else {name = ' ' + name;}
      return getExportTags(pb) + ' ' + returnType();
     }

   /**
    * A stored name that is empty or equal to the class name is cleared, so the result follows the
    * declaring type's name; any other name is kept. Any exception, such as a NullPointerException
    * when there is no declaring type, yields [unbound].
    */
   public String getName()
     {try
        {String name = super.getName();
         String classname = declaringType().getName();
         if (name == null) {return classname;}
         else if (name.equals(""))
           {setName(null);
            return classname;
           }
         else if (!name.equals(classname)) {return name;}
         else
           {setName(null);
            return classname;
           }
        }
      catch (Exception e) {return "[unbound]";}
     }

   public String getNameTip() {return "name";}

   public String[] getTagKeys() {return isSchedulable() ? TAG_KEYS2 : TAG_KEYS;}

   public String getClientType() {throw unsupported();}

   public String returnType()
     {String name = getName();
      if (name == null || name.equals("")) {return declaringType().getName();}
      return name;
     }

   public boolean isRenameable() {return false;}

   public boolean isInputTag(String gl)
     {for (String ts : INPUT_TAGS) {if (gl.equals(ts)) {return true;}}
      return false;
     }

   /**
    * Leading access words become the tag string, and the remaining words are rejoined with spaces.
    * Text after the first { becomes the body, dropping a trailing }. The text inside the first (
    * is created as a pb, and any text before the ( is created as another pb. For a remainder of
    * (int a){x=a;}, the body is x=a; and the pb is int a. The result is always empty.
    */
   public String parseParameters(String cs)
     {String[] input = Parser.parseWords(cs);
      StringBuilder tb = new StringBuilder();
      int i = 0;
      // Only public, protected and private count as tag words. If every word is one of them, all
      // of them become tags and the name is empty.
      while (isInputTag(input[i]))
        {tb.append(" " + input[i++]);
         if (i == input.length) {setTags(tb.toString().trim()); return "";}
        }
      String tag = tb.toString().trim();
      if (tag.length() > 0) {setTags(tag);}
      tb = new StringBuilder();
      while (i < input.length) {tb.append(input[i++] + " ");}
      String buff = tb.toString().trim();
      int j;
      j = buff.indexOf("{");
      if (j != -1)
        {String text;
         if (buff.endsWith("}")) {text = buff.substring(j+1,buff.length()-1);}
         else {text = buff.substring(j+1,buff.length());}
         setText(text);            
         buff = buff.substring(0,j);
        }
      j = buff.indexOf("(");
      if (j != -1)
        {String pars;
         if (buff.endsWith(")")) {pars = buff.substring(j+1,buff.length()-1);}
         else {pars = buff.substring(j+1,buff.length());}
         create(pars,"pb");
         buff = buff.substring(0,j);
        }
      if (buff.equals("")) {return "";}
      else
        {create(buff,"pb");
         return "";
        }
     }

   /**
    * Without a Pb, or when the Pb's access is null, the constructor's own access tag is kept.
    * Otherwise the Pb's access comes first, followed by the keys retained from the empty
    * LANG_RCONSTRUCTOR_TK.
    */
   public String getExportTags(Pb pb)
     {if (pb == null) {return Tags.retainKeys(this,x.oo.java.Constants.LANG_CONSTRUCTOR_TK);}
      String access = pb.getAccessConstraint();
      if (access == null) {return Tags.retainKeys(this,x.oo.java.Constants.LANG_CONSTRUCTOR_TK);}
      return access + ' ' + Tags.retainKeys(this,x.oo.java.Constants.LANG_RCONSTRUCTOR_TK);
     }

   public String toString() {return getName();}

   /**
    * One renderer instance is shared by every constructor.
    */
   protected static final TreeCellRenderer tcr = new ConstructorTCR();
   public TreeCellRenderer getTreeCellRenderer() {return tcr;}

   public Icon getIcon()
     {if (icon == null)
        {icon = new ConstructorIcon(this);
        }
      return icon;
     }
  }
