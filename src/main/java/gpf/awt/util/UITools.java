package gpf.awt.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * UITools provides convenience methods for common UI operations.
 * 
 */
@Deprecated
public class UITools {

  /**
   * Creates a JFrame with the given title.  Initial size=640*480; closing
   * the frame exits the application.
   */
  public static JFrame getFrame(String title) {
    // A null content keeps the frame's default content pane.
    return getFrame(null, title);
  }

  /**
   * Creates a JFrame with the given content pane.  Initial size=640*480;
   * closing the frame exits the application.
   */
  public static JFrame getFrame(JComponent content) {
    return getFrame(content, null);
  }

  /**
   * Creates a JFrame with an optional content pane and title.  Initial
   * size=640*480; closing the frame exits the application.
   */
  public static JFrame getFrame(JComponent content, String title) {
    int width = 640;
    int height = 480;
    // Title and content are applied only when non-null; otherwise the frame keeps its defaults.
    JFrame frame = new JFrame() ;
    if (title != null) {
      frame.setTitle(title);
    }
    if (content != null) {
      frame.setContentPane(content);
    }
    frame.setSize(width, height);
    // Closing the frame calls System.exit(0), which ends the whole application.
    WindowListener wndCloser = new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0) ;
      }
    };
    frame.addWindowListener(wndCloser);
    return frame;
  }

  /**
   * Creates an empty JFrame.  Initial size=640*480; closing the frame exits
   * the application.
   */
  public static JFrame getFrame() {
    return getFrame(null, null);
  }

  public static void titledBorder(JComponent c, String title) {
    c.setBorder( BorderFactory.createTitledBorder(title));
  }

  // pass down a container and it doesn't need to know any window objects, like setSize, setVisible, etc.
  public static JFrame display(JComponent c) {
    JFrame f = getFrame(c);
    // pack replaces the 640*480 size with the content's preferred size before the frame is shown.
    f.pack() ;
    f.setVisible(true) ;
    return f;
  }

  public static JPanel labelled(String label, JComponent c) {
    JPanel result = new JPanel(new BorderLayout());
    // The component is added without a constraint, so BorderLayout puts it in CENTER, and it takes
    // the space the label leaves.
    result.add( new JLabel(label), BorderLayout.WEST);
    result.add(c);
    return result;
  }


  /**
   * Improved column size calculator for JTable.
   */
  public static void setColumnWidths(JTable table) {
    TableColumn column = null;
    Component comp = null;
    int headerWidth = 0;
    int cellWidth = 0;
    TableCellRenderer headerRenderer = null;
    TableModel tableModel = table.getModel();

    for (int i=0; i < tableModel.getColumnCount(); i++) {
      column = table.getColumnModel().getColumn(i);
      try {
        // If this block throws NullPointerException, headerWidth keeps the previous column's
        // value, or 0 for the first column.
        headerRenderer = table.getTableHeader().getDefaultRenderer();

        comp =
          headerRenderer.getTableCellRendererComponent(
            table, tableModel.getColumnName(i), false, false, 0, i);

        headerWidth = comp.getPreferredSize().width;
      } catch (NullPointerException e) {
            System.err.println("Null pointer exception!");
            System.err.println("  getHeaderRenderer returns null in 1.3.");
            System.err.println("  The replacement is getDefaultRenderer.");
      }

      // Must dynamically calculate width for each cell in the column

      cellWidth=0;

      // Every row is rendered, so the cost grows with rows times columns. Cells are measured as
      // selected and focused.
      for (int rowCount=0; rowCount<tableModel.getRowCount(); rowCount++) {
        comp =
          table.getCellRenderer(rowCount, i).getTableCellRendererComponent(
            table, tableModel.getValueAt(rowCount,i), true, true, rowCount, i);

        cellWidth = Math.max(cellWidth,comp.getPreferredSize().width);
      }

      // For example, a header of 60 and a widest cell of 45 give 60.
      int preferredWidth = Math.max(headerWidth, cellWidth);
      // Each column's widths are printed to standard output.
      System.out.println(i+":"+preferredWidth+"("+headerWidth+","+cellWidth+")");
      column.setPreferredWidth(preferredWidth);
    }
  }


  /**
   * Improved column size calculator for JTable: when the table is wider than
   * the sum of the column widths, the last column is widened by three
   * quarters of the remaining width.
   */
  public static void setColumnWidths2(JTable table) {

    TableColumn column = null;
    Component comp = null;
    int headerWidth = 0;
    int cellWidth = 0;
    TableCellRenderer headerRenderer = null;
    TableModel tableModel = table.getModel();
    //total overall size - to be readjusted
    int totalWidth = table.getWidth();

    for (int i=0; i < tableModel.getColumnCount(); i++) {
      column = table.getColumnModel().getColumn(i);
      try {
        headerRenderer = table.getTableHeader().getDefaultRenderer();

        comp = headerRenderer.getTableCellRendererComponent(
          table, tableModel.getColumnName(i), false, false, 0, i);

        headerWidth = comp.getPreferredSize().width;

      } catch (NullPointerException e) {
            System.err.println("Null pointer exception!");
            System.err.println("getHeaderRenderer returns null in 1.3.");
            System.err.println("The replacement is getDefaultRenderer.");
      }

      //Must dynamically calculate width for each cell in the column

      cellWidth=0;

      for (int rowCount=0; rowCount<tableModel.getRowCount(); rowCount++) {
        comp =
          table.getCellRenderer(rowCount, i).getTableCellRendererComponent(
            table, tableModel.getValueAt(rowCount,i), true, true, rowCount, i);

        cellWidth = Math.max(cellWidth,comp.getPreferredSize().width);
      }

      int preferredWidth = Math.max(headerWidth, cellWidth);
      //adjust total width (substract this column's width)
      totalWidth-=preferredWidth;
      System.out.println(i+":"+preferredWidth+"("+headerWidth+","+cellWidth+")");

      //special treatment of last column:
      if (i==tableModel.getColumnCount()-1) {
        if (totalWidth > 0) {
          // For example, a 500 wide table with columns totalling 380 leaves 120, so the last
          // column gains 90. Nothing is added when the remainder is 0 or negative.
          preferredWidth+= (int)((float)totalWidth * 0.75f);
        }
      }

      column.setPreferredWidth(preferredWidth);
    }
  }

}
