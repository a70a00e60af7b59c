package gpf.awt.text;

import gpf.awt.DataType;

import javax.swing.text.DocumentFilter;

public interface TextDataType
extends DataType
  {
    /**
     * Width of the editor or renderer in text columns.
     */
    int getColumnCount();

    /**
     * 0 or 1 means a single-line field; more means an area that many field heights tall.
     */
    int getRowCount();

    /**
     * Installed on the editor's document before the cell value is set.
     */
    DocumentFilter getDocumentFilter();

    /**
     * Kind of characters the text may hold.
     */
    StringType getType();

    /**
     * Case imposed on the text, or null for none.
     */
    TextCase getCap();
  }
