/*
 * Factory that builds a new XTreeModel for any client object and logs each creation while DEBUG is
 * true. The logging helpers write to standard output, indented by the current stack depth.
 */
package gpx.adk.tree;

import gpf.awt.tree.EditableTreeModel;

import gpi.io.Factory;

public class XTreeModelFactory implements Factory<EditableTreeModel, Object>
{ public EditableTreeModel instanciate(Object argument)
  { debug("create XTreeModel for client: " + argument);
    return new XTreeModel(argument);
  }
  
  private static final boolean PRINT  = false;
  private final static void print(String s) { if (PRINT) _ag_out(s); }

  private static final boolean DEBUG  = true;
  private final static void debug(String s) { if(DEBUG) _ag_out(s); }

  private static final boolean WARN  = true;
  private final static void warn(String s) { if (WARN) _ag_out(s); }
  
  private static final void _ag_out(String s)
  { StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    // One space per stack frame, less one: a trace of 6 frames gives 5 spaces.
    int indent = (trace.length) - 1;
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < indent; i++) b.append(' ');
    b.append(s);
    System.out.println(b);
  }
}
