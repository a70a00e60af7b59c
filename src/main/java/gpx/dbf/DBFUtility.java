/*
 * Command-line viewer that loads a dBase file through DBF.load and shows it in a JTable inside a
 * scroll pane. The constructor builds the data, then the model, then the view, because each one
 * wraps the one before it.
 */
package gpx.dbf;

import com.linuxense.javadbf.DBFException;

import gpf.awt.Utilities;
import gpf.awt.table.DefaultTableModel;

import gpi.pattern.Table;

import java.io.IOException;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class DBFUtility {


    protected Table<?> tableData;

    protected JTable tableView;

    protected TableModel tableModel;

    public DBFUtility(String filePath,String charsetName) throws IOException,DBFException {
        this.tableData = DBF.load(filePath,charsetName);
        this.tableModel= new DefaultTableModel(tableData);
        this.tableView= new JTable(tableModel);
        Utilities.layoutTableColumns(tableView);
    }

    public static void main(String[] args) {
        try {
            // args[0] is required; if it is absent, the exception is caught below, printed, and
            // the process exits with -1. The charset stays UTF-8 unless a second argument is
            // given.
            String filePath= args[0];
            String charsetName="UTF-8";
            if (args.length>1) {
                charsetName=args[1];
            }

            DBFUtility viewer= new DBFUtility(filePath,charsetName);

            Utilities.frame(new JScrollPane(viewer.tableView),DBFUtility.class);

        }
        catch(Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }

}
