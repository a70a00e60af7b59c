/*
 * Reads a dBase table file fully into memory as a Table whose column names come from the file's
 * field descriptors and whose rows are the Object arrays returned by the javadbf reader. The two
 * load overloads run the same steps and differ only in whether the file is given as a path or as a
 * File.
 */
package gpx.dbf;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFReader;

import gpf.pattern.DefaultTable;

import gpi.pattern.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DBF{

    static public Table<Object> load(String inputFile, String charactersetName) throws IOException,DBFException {

        List<Object[]> records=new ArrayList<Object[]>();

        // The stream is opened before the try, so a missing file throws with nothing to close;
        // once it is open, the finally closes it whether reading succeeds or throws.
        InputStream inputStream = new FileInputStream( inputFile );
        try {
        DBFReader reader = new DBFReader( inputStream );

        reader.setCharactersetName(charactersetName);

        int fieldCount = reader.getFieldCount();

        String[] fieldNames= new String[fieldCount];
        for (int i=0;i<fieldCount;i++) {
            fieldNames[i]= reader.getField(i).getName();
        }

        Object[] rowValues;
        // nextRecord returns null at the end of the data, so a file with no records gives a table
        // with its field names and an empty row list.
        while( (rowValues = reader.nextRecord()) != null ) {

            records.add(rowValues);
        }

        return new DefaultTable<Object>(fieldNames,records);
        } finally {
            inputStream.close();
        }

    }

    static public Table<Object> load(File inputFile, String charactersetName) throws IOException,DBFException {

        List<Object[]> records=new ArrayList<Object[]>();

        InputStream inputStream = new FileInputStream( inputFile );
        try {
        DBFReader reader = new DBFReader( inputStream );

        reader.setCharactersetName(charactersetName);

        int fieldCount = reader.getFieldCount();

        String[] fieldNames= new String[fieldCount];
        for (int i=0;i<fieldCount;i++) {
            fieldNames[i]= reader.getField(i).getName();
        }

        Object[] rowValues;
        while( (rowValues = reader.nextRecord()) != null ) {

            records.add(rowValues);
        }

        return new DefaultTable<Object>(fieldNames,records);
        } finally {
            inputStream.close();
        }

    }

}
