/*
 * Enumerates preset kinds of text field. Each has a StringType, an optional TextCase, a row and
 * column size, and a BasicDocumentFilter built once, when the constant is created, from the type's
 * allow flags and the case. ADDRESS takes the size-only constructor and so uses StringType.COMPLEX
 * with no case at 7 rows by 24 columns. The others name their own type, and POSTCODE also passes
 * TextCase.UPPER.
 */
package gpf.awt.text;

import javax.swing.text.DocumentFilter;

public enum StdTextDataType implements TextDataType {
  ADDRESS(7, 24),
  NAME(StringType.ALPHABETIC, null, 1, 24),
  PHONE(StringType.DIGITAL, null, 1, 12),
  POSTCODE(StringType.ALPHANUMERIC, TextCase.UPPER, 1, 12);

  private DocumentFilter documentFilter;
  private int columnCount;
  private int rowCount;

  private TextCase cap;
  private StringType type;

  @Override public DocumentFilter getDocumentFilter() { return documentFilter; }
  @Override public int getColumnCount() { return columnCount; }
  @Override public int getRowCount() { return rowCount; }
  @Override public TextCase getCap() { return cap; }
  @Override public StringType getType() { return type; }

  /**
   * Uses StringType.COMPLEX and no case.
   */
  private StdTextDataType(int rowCount, int columnCount) {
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
  private StdTextDataType(TextCase cap, int rowCount, int columnCount) {
    this.cap = cap;
    this.rowCount = rowCount;
    this.columnCount = columnCount;
    type = null;
    if (type == null) {
      type = StringType.COMPLEX;
    }
    documentFilter = new BasicDocumentFilter(cap, type.allowLetters(), type.allowDigits(), type.allowSpaces(), type.allowOthers());
  }

  private StdTextDataType(StringType type, TextCase cap, int rowCount, int columnCount) {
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
