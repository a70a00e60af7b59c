/*
 * Holds a table as an array of column names plus a list of row arrays, read and written by row
 * index then column index. The column count comes from the names array alone, not from the row
 * arrays. The getters hand back the stored references rather than copies. Until both fields are
 * set, through the constructor or the setters, the count methods throw NullPointerException.
 */
package gpf.pattern;

import gpi.pattern.Table;

import java.util.List;

public class DefaultTable<T> implements Table<T>	{
	//--------------------------------------------------------------------------
	protected String[] columnNames;
	public String[] getColumnNames() {
		return columnNames;
	}
	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}
	
	//--------------------------------------------------------------------------
	protected List<T[]> rows;
	public List<T[]> getRows() {
		return rows;
	}
	public void setRows(List<T[]> rows) {
		this.rows = rows;
	}
	
	//--------------------------------------------------------------------------
	public DefaultTable()	{}
	
	public DefaultTable(String[] columnNames, List<T[]> rows) {
		this.columnNames = columnNames;
		this.rows = rows;
	}
	
	//--------------------------------------------------------------------------
	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rows.size();
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * Writes into the stored row array in place, so the change is also visible through the list
	 * returned by getRows().
	 */
	public void set(int row, int column, T value)	{
		rows.get(row)[column] = value;
	}
	
	public T get(int row, int column)	{
		return rows.get(row)[column];
	}

	public void setColumnName(int column, String name) {
		columnNames[column] = name;
	}
}
