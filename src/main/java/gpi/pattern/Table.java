/*
 * Typed cell access by column and row index, with the column count, column names and row count.
 */
package gpi.pattern;

/**
 * Row/Column based data structure
 */
public interface Table<T> {

    public int getColumnCount();

    public String getColumnName(int column);

    public int getRowCount();

    public T get(int column, int row);

    public void set(int column, int row, T value);

}
