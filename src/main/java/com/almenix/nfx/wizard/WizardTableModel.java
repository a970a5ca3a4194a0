package com.almenix.nfx.wizard;

import javax.swing.table.AbstractTableModel;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Table model that copies a whole result set into memory. Column names and rows survive
 * serialization; the result set and its metadata do not.
 */
public class WizardTableModel extends AbstractTableModel implements Serializable
{
	private transient ResultSet			dmResultSet;
	String[] 							dmColumnNames	= {};
	Class[] 							dmColumnTypes	= {};
	Vector 								dmRows			= new Vector();
	private transient ResultSetMetaData	dmMetaData;

	public WizardTableModel()
	{
	}

	public WizardTableModel(ResultSet rs) throws SQLException
	{
		load(rs);
	}

	public void load(ResultSet rs) throws SQLException
	{
		dmRows.removeAllElements();
		dmResultSet = rs;
		dmMetaData = dmResultSet.getMetaData();
		int numberOfColumns = dmMetaData.getColumnCount();

		dmColumnNames = new String[numberOfColumns];

		// Get the column names and cache them.
		for (int column = 0; column < numberOfColumns; column++)
		{
			dmColumnNames[column] = dmMetaData.getColumnLabel(column + 1);
		}

		// Get all rows.
		dmRows = new Vector();
		while (dmResultSet.next())
		{
			Vector newRow = new Vector();
			// getColumnCount reads dmColumnNames, so the names must be filled before rows are
			// read. JDBC columns count from 1, model columns from 0.
			for (int i = 1; i <= getColumnCount(); i++)
			{
				newRow.addElement(dmResultSet.getObject(i));
			}
			dmRows.addElement(newRow);
		}
		fireTableChanged(null);
	}

	public void close() throws SQLException
	{
		// Nothing to release; the rows are cached in memory.
	}

	protected void finalize() throws Throwable
	{
		close();
		super.finalize();
	}

	public String getColumnName(int column)
	{
		// A null label is shown as an empty header.
		if (dmColumnNames[column] != null)
		{
			return dmColumnNames[column];
		} else
		{
			return "";
		}
	}

	/**
	 * Metadata column is column + 1. If the driver cannot report the type, or the metadata did not
	 * survive serialization, the superclass answer is used instead.
	 */
	public Class getColumnClass(int column)
	{
		int type;
		if (dmMetaData == null)
		{
			return super.getColumnClass(column);
		}
		try
		{
			type = dmMetaData.getColumnType(column + 1);
		} catch (SQLException e)
		{
			return super.getColumnClass(column);
		}

		switch (type)
		{
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
			return String.class;

		case Types.BIT:
			return Boolean.class;

		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
			return Integer.class;

		case Types.BIGINT:
			return Long.class;

		case Types.FLOAT:
		case Types.DOUBLE:
			return Double.class;

		case Types.DATE:
			return Date.class;

		default:
			return Object.class;
		}
	}

	/**
	 * A cell is editable only when the driver reports its column writable; a metadata error, or
	 * metadata lost to serialization, makes it read-only. Edits change the rows in memory.
	 */
	public boolean isCellEditable(int row, int column)
	{
		try
		{
			return dmMetaData != null && dmMetaData.isWritable(column + 1);
		} catch (SQLException e)
		{
			return false;
		}
	}

	public int getColumnCount()
	{
		return dmColumnNames.length;
	}

	public int getRowCount()
	{
		return dmRows.size();
	}

	public Object getValueAt(int aRow, int aColumn)
	{
		Vector row = (Vector) dmRows.elementAt(aRow);
		return row.elementAt(aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn)
	{
		Vector row = (Vector) dmRows.elementAt(aRow);
		row.setElementAt(aValue, aColumn);
		fireTableCellUpdated(aRow, aColumn);
	}
}
