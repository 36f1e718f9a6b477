/*
 * Writes edits made in a translation-profile grid back to the database as
 * DBMS_SQL_TRANSLATOR.SET_ATTRIBUTE calls. The grid framework first calls setGridInfo, whose bind
 * map supplies the profile name under "NAME". It then calls updateRows. Each updated cell in a
 * mapped column becomes one separate attribute update, run under the connection lock.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskProgressUpdater;
import oracle.dbtools.raptor.controls.display.EditableGridInfo;
import oracle.dbtools.raptor.controls.grid.GridCellUpdateInfo;
import oracle.dbtools.raptor.controls.grid.IRaptorGridCellUpdated;
import oracle.dbtools.raptor.controls.grid.IRaptorGridUpdate;
import oracle.dbtools.raptor.controls.grid.RaptorGridCell;
import oracle.dbtools.raptor.controls.grid.RaptorGridRowModel;
import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.DBException;

public class BabelfishProfileUpdaterAction  implements  IRaptorGridUpdate,  IRaptorGridCellUpdated {
	
	/**
	 * The profile name and the translator's name are bound, but the attribute name and the TRUE and
	 * FALSE values are spliced in as text because they are package constants, not data.
	 */
	private static final String  SET_ATTRIBUTE  =  
			"BEGIN  "+
					"DBMS_SQL_TRANSLATOR.SET_ATTRIBUTE ( :profile_name, &attribute_name, &attribute_value); END;";
	
	/**
	 * Spliced into the statement as literal text, never bound.
	 */
	private static final String TRUEATTRIB = "DBMS_SQL_TRANSLATOR.ATTR_VALUE_TRUE";
	private static final String FALSEATTRIB = "DBMS_SQL_TRANSLATOR.ATTR_VALUE_FALSE";

	public BabelfishProfileUpdaterAction() {
		// Grid column index mapped to attribute constant; column 0 has no entry, so an edit there
		// never produces an update.
		columnAttributes.put(1,"DBMS_SQL_TRANSLATOR.ATTR_TRANSLATOR");
		columnAttributes.put(2,"DBMS_SQL_TRANSLATOR.ATTR_FOREIGN_SQL_SYNTAX");
		columnAttributes.put(3,"DBMS_SQL_TRANSLATOR.ATTR_TRANSLATION_REGISTRATION");
		columnAttributes.put(4,"DBMS_SQL_TRANSLATOR.ATTR_TRANSLATION_MISS_ALERT");
		columnAttributes.put(5,"DBMS_SQL_TRANSLATOR.ATTR_TRANSLATION_MISS_ERROR");
		columnAttributes.put(6,"DBMS_SQL_TRANSLATOR.ATTR_TRACING");
	}
	
	/**
	 * Static and shared: every construction puts the same six entries again, so its content stays
	 * the same after the first instance.
	 */
	private static final HashMap<Integer,String> columnAttributes = new HashMap<Integer,String>();	
	/**
	 * Must be set before updateRows, since the profile name is read from it.
	 */
	EditableGridInfo _gridInfo = null;

	@Override
	public void setGridInfo(EditableGridInfo gridInfo) {
		_gridInfo = gridInfo;
	}

	@Override
	public int updateRows(String connName, List<RaptorGridRowModel> rowModels, IRaptorTaskProgressUpdater updater, List<String> resultStrings)
			throws SQLException, DBException, ExecutionException {
       	   // Only the first row model in the list is read; any further rows are ignored.
       	   RaptorGridRowModel rowModel = rowModels.get(0);
     	   List<RaptorGridCell> row = rowModel.getRow();
           // Starts at -1 so that the first cell increments it to 0, matching the map's column
           // indexes.
           int attribNumber = -1;
           for (RaptorGridCell cell : row) {
        	   attribNumber++;
        	   if (cell.isUpdated()) {
        		   Object newValue = cell.getCellData();
        		   if (columnAttributes.containsKey(attribNumber)) {
        			   // One database call per updated mapped cell, so editing three columns makes
        			   // three separate SET_ATTRIBUTE executions.
        			   executeUpdate(connName,columnAttributes.get(attribNumber),getAttributeValue(newValue),getProfileName(_gridInfo));
        		   }      
        	   }     	   
           }
		// Returns 0 whatever number of updates ran.
		return 0;
	}

	private void executeUpdate(String connName, String attribute, String attributeValue, String profileName) {
		ArrayList<Object> bindVariables = new ArrayList<Object>();
		// For ATTR_TRACING with value "true", the statement becomes "... SET_ATTRIBUTE (
		// :profile_name, DBMS_SQL_TRANSLATOR.ATTR_TRACING, DBMS_SQL_TRANSLATOR.ATTR_VALUE_TRUE);
		// END;" with only the profile name bound.
		String extendedSql = SET_ATTRIBUTE.replaceFirst("&attribute_name", attribute);
		bindVariables.add(profileName);
		// The translator attribute takes the package name; for the others, any value other than
		// TRUE, ignoring case, is written as the false attribute value.
		if (attribute.equals(columnAttributes.get(1))) {
			extendedSql = extendedSql.replaceFirst("&attribute_value", ":attribute_value");
			bindVariables.add(attributeValue);
		} else if (attributeValue.equalsIgnoreCase("TRUE")) {
			extendedSql = extendedSql.replaceFirst("&attribute_value", TRUEATTRIB);
		} else {
			extendedSql = extendedSql.replaceFirst("&attribute_value", FALSEATTRIB);
		}	
		try {
			Connection connection = Connections.getInstance().getConnection(connName);
			// If the lock cannot be taken, the statement is skipped with no message.
			if (Connections.getInstance().lock(connection)) {
			    try {
			    	DBUtil.getInstance(connection).execute(extendedSql, bindVariables);
			    }  
			    finally {
			    		Connections.getInstance().unlock(connection);
			    }
			}
		} catch (DBException e) {
			// The exception is only printed, so updateRows carries on with the remaining cells.
			e.printStackTrace();
		}
	}

	private String getProfileName(EditableGridInfo gridInfo) {
		
		// Reads the field, not the argument, so setGridInfo must already have been called.
		return (String)_gridInfo.getBindMap().get("NAME");
		
	}
	
	private String getAttributeValue(Object cellValue) {
		// A null cell value would throw NullPointerException here.
		return cellValue.toString();
	}
	

	@Override
	public GridCellUpdateInfo cellUpdated(String connName, RaptorGridRowModel rowModel, int row, int col, Object newval) {
		// Returning null tells the grid that no extra action follows a single cell edit.
		return null;
	}

}
