/*
 * Tests loading dBASE files. write() makes a temporary .dbf, through javadbf, with a 10-character
 * NAME column and a 5-digit, zero-decimal NUMERIC COUNT column. DBFUtility's table model and
 * DBF.load are then checked for field names, row values, a file without records, and text decoding
 * by charset.
 */
package gpx.dbf;

import static org.junit.Assert.assertEquals;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import gpi.pattern.Table;

import java.io.File;
import java.nio.charset.Charset;

import javax.swing.table.TableModel;

import org.junit.Test;

public class DBFUtilityTest {

    /** Writes a .dbf file with a text and a number column and the given records. */
    static File write(String charset, Object[]... records) throws Exception {
        File file = File.createTempFile("fruit", ".dbf");
        file.deleteOnExit();
        // The charset encodes text fields as they are written, so a test can write in one charset
        // and read back in it.
        DBFWriter writer = new DBFWriter(file, Charset.forName(charset));
        writer.setFields(new DBFField[] {
            new DBFField("NAME", DBFDataType.CHARACTER, 10),
            new DBFField("COUNT", DBFDataType.NUMERIC, 5, 0) });
        // Each record must follow the field order, text then number; with no records the file
        // holds only its fields.
        for (Object[] record : records)
            writer.addRecord(record);
        // Closing finishes the file, so it is complete before any test reads it.
        writer.close();
        return file;
    }

    @Test
    public void loadsTheRecordsOfADBFFileIntoItsTableModel() throws Exception {
        File file = write("UTF-8", new Object[] { "apple", 3 }, new Object[] { "pear", 12 });
        // Takes the file path and the charset to decode text with.
        TableModel model = new DBFUtility(file.getPath(), "UTF-8").tableModel;
        assertEquals(2, model.getColumnCount());
        assertEquals("NAME", model.getColumnName(0));
        assertEquals("COUNT", model.getColumnName(1));
        assertEquals(2, model.getRowCount());
        assertEquals("apple", model.getValueAt(0, 0));
        assertEquals("pear", model.getValueAt(1, 0));
        // A numeric field comes back as a Number of unstated type, so it is compared through
        // intValue.
        assertEquals(12, ((Number) model.getValueAt(1, 1)).intValue());
    }

    @Test
    public void aFileWithoutRecordsGivesAnEmptyTableThatKeepsItsFieldNames() throws Exception {
        Table<Object> table = DBF.load(write("UTF-8"), "UTF-8");
        assertEquals(0, table.getRowCount());
        // A file without records still gives both column names, e.g. COUNT at index 1.
        assertEquals("COUNT", table.getColumnName(1));
    }

    @Test
    public void textIsDecodedWithTheGivenCharset() throws Exception {
        File file = write("ISO-8859-1", new Object[] { "café", 1 });
        // Reading with the charset used for writing gives the accented text back unchanged.
        assertEquals("café", DBF.load(file.getPath(), "ISO-8859-1").get(0, 0));
    }
}
