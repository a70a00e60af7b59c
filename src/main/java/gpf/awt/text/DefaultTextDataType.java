/*
 * Bundles the settings for one kind of text field: a StringType, an optional TextCase, a row and
 * column size, and a BasicDocumentFilter. The constructor builds that filter once from the type's
 * allow flags and the case, so the filter reflects the constructor arguments rather than later
 * field changes.
 */
package gpf.awt.text;

import javax.swing.text.DocumentFilter;

public class DefaultTextDataType implements TextDataType {
  protected StringType type;
  protected DocumentFilter documentFilter;
  protected TextCase cap;
  protected int rowCount;
  protected int columnCount;

  @Override public StringType getType() { return type; }
  @Override public DocumentFilter getDocumentFilter() { return documentFilter; }
  @Override public TextCase getCap() { return cap; }
  @Override public int getRowCount() { return rowCount; }
  @Override public int getColumnCount() { return columnCount; }

  /**
   * Uses StringType.COMPLEX and no case.
   */
  public DefaultTextDataType(int rowCount, int columnCount) {
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    type = null;
    cap = null;
    if (type == null) {
      type = StringType.COMPLEX;
    }
    documentFilter = new BasicDocumentFilter(cap, type.allowLetters(), type.allowDigits(), type.allowSpaces(), type.allowOthers());
  }
  /**
   * Uses StringType.COMPLEX with the given case.
   */
  public DefaultTextDataType(TextCase cap, int rowCount, int columnCount) {
    this.cap = cap;
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    type = null;
    if (type == null) {
      type = StringType.COMPLEX;
    }
    documentFilter = new BasicDocumentFilter(cap, type.allowLetters(), type.allowDigits(), type.allowSpaces(), type.allowOthers());
  }
  public DefaultTextDataType(StringType type, TextCase cap, int rowCount, int columnCount) {
    this.type = type;
    this.cap = cap;
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    // A null type builds the filter from COMPLEX's flags.
    if (type == null) {
      type = StringType.COMPLEX;
    }
    documentFilter = new BasicDocumentFilter(cap, type.allowLetters(), type.allowDigits(), type.allowSpaces(), type.allowOthers());
  }
}
