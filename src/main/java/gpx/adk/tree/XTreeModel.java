/*
 * Makes a DelegatedETM whose delegate is a PolymorphicETM built around the start object, with a
 * shared XML model and a shared file tree model added to it. Both models are static, so every
 * instance reuses the same two objects.
 */
package gpx.adk.tree;

import gpf.awt.tree.DelegatedETM;
import gpf.awt.tree.PolymorphicETM;
import gpf.pattern.DefaultMutableTree;

import gpx.file.DocumentFile;

public class XTreeModel extends DelegatedETM
{ protected static final DefaultMutableTree<DocumentFile> fileModel = new DefaultMutableTree<DocumentFile>();
  protected static final XMLETM3 xmlModel = new XMLETM3();
  public XTreeModel(Object startObject) { debug("new XDefaultTreeModel for " + startObject); PolymorphicETM pl = new PolymorphicETM(startObject); pl.addModel(xmlModel); pl.addModel(fileModel); setDelegate(pl); }

  private static final boolean PRINT  = false;
  private final static void print(String s) { if (PRINT) _ag_out(s); }

  private static final boolean DEBUG  = true;
  private final static void debug(String s) { if(DEBUG) _ag_out(s); }

  private static final boolean WARN  = true;
  private final static void warn(String s) { if (WARN) _ag_out(s); }
  
  private static final void _ag_out(String s)
  { StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    // Indentation is the stack depth minus one, so messages from deeper calls print further to the
    // right.
    int indent = (trace.length) - 1;
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < indent; i++) b.append(' ');
    b.append(s);
    System.out.println(b);
  }
}
