/*
 * A code block member whose text is edited in a CodeEditor. getTextEditor fills a new editor with
 * the stored text and registers this block as the editor's client, and effectTextModel later
 * copies the editor's text back into the block.
 */
package x.oo.java;

import gpf.awt.text.TextEditorSource;

import javax.swing.JComponent;

import org.dom4j.Element;

import x.ide.code_editor.CodeEditor;

public class Block extends Member implements TextEditorSource
  {public static final String VOID = "void";
   public static final String INT = "int";
   public static final String CHAR = "char";
   public static final String LONG = "long";
   public static final String BOOLEAN = "boolean";
   public static final String SHORT = "short";
   public static final String FLOAT = "float";
   public static final String DOUBLE = "double";

   public Block(Element data)
     {super(data);
      // dom4j normalize merges adjacent text nodes of the backing element; if it fails, the stack
      // trace is printed and the block is still built.
      try {super.data.normalize();}
      catch (Exception e) {e.printStackTrace();}
     }

   public Block(String cs)
     {super(cs);}

   public boolean allowText() {return true;}

   public String returnType() {throw new UnsupportedOperationException();}

   /**
    * The component must be a CodeEditor, as returned by getTextEditor; any other component throws
    * ClassCastException.
    */
   public void effectTextModel(JComponent ntc)
     {setText(((CodeEditor)ntc).getArea().getText());}

   public JComponent getTextEditor()
     {CodeEditor ce = new CodeEditor();
      ce.setClient(this);
      ce.getArea().setText(getText());
      return ce;
     }

   public void releaseTextEditor(JComponent ntc) {/* DO NOTHING */}
  }
