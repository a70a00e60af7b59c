/*
 * Adapts a stack trace array to a three-column table of class, method and line. A missing array is
 * shown as one placeholder row reading "empty". setModel fires a delete event for the old rows and
 * an insert event for the new ones, so attached tables resize. The useFQN flag controls whether
 * class names are shortened.
 */
package gpf.ex.awt;

import javax.swing.table.AbstractTableModel;

public class StackTraceTableModel extends AbstractTableModel {
    protected StackTraceElement[] elements;

    /**
     * setUseFQN fires no table event, so cells change only when the table next repaints or gets a
     * model event.
     */
    protected boolean useFQN = false;

    public boolean getUseFQN() {
        return useFQN;
    }

    public void setUseFQN(boolean useFQN) {
        this.useFQN = useFQN;
    }

    public StackTraceTableModel(Throwable e) {
        elements = e.getStackTrace();
    }

    public StackTraceTableModel() {
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int c) {
        switch (c) {
            case 0:
                return "class";
            case 1:
                return "method";
            case 2:
                return "line";
            default:
                return "??";
        }
    }

    @Override
    public int getRowCount() {
        // Reports one row when there is no trace, so the "empty" placeholder in getValueAt has a
        // row to appear in.
        if (elements == null) {
            return 1;
        }
        return elements.length;
    }

    @Override
    public Object getValueAt(int r, int c) {
        if (elements == null) {
            return "empty";
        }
        switch (c) {
            case 0:
                String className = elements[r].getClassName();
                if (useFQN) {
                    return className;
                }
                // Keeps only the text after the last dot, for example "java.util.ArrayList"
                // becomes "ArrayList".
                int lastIndexOf = className.lastIndexOf(".");
                if (lastIndexOf == -1) {
                    return className;
                }
                return className.substring(lastIndexOf + 1);
            case 1:
                return elements[r].getMethodName();
            case 2:
                if (elements[r].isNativeMethod()) {
                    return "native";
                }
                // Boxed as an Integer. It is negative when the trace element carries no line
                // information.
                return elements[r].getLineNumber();
            default:
                return "?";
        }
    }


    public void setModel(Throwable e) {
        // Announces removal of the old rows before the array is replaced, while their count is
        // still known.
        if (elements != null && elements.length != 0) {
            this.fireTableRowsDeleted(0, elements.length - 1);
        }

        if (e == null) {
            return;
        }

        elements = e.getStackTrace();

        // An empty trace fires no insert event.
        if (elements != null && elements.length != 0) {
            this.fireTableRowsInserted(0, elements.length - 1);
        }
    }
}
