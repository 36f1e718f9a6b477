/*
 * Base for background install tasks, adding helpers that look up a named connection and the user
 * it is logged in as. Both helpers return null rather than throwing when the lookup fails.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.javatools.db.DBException;

public abstract class ABablefishInstallTask extends ABabelfishTask {

	DBObject _node = null;
	String _userName = null;
	String _translatorType = null;

	public ABablefishInstallTask(String name) {
		super(name);
	}

	public ABablefishInstallTask(String name, boolean logVisible) {
		super(name, logVisible);
	}

	public ABablefishInstallTask(String name, boolean logVisible, IRaptorTaskRunMode runMode) {
		super(name, logVisible, runMode);
	}
	
	protected Connection getConnection(String connName) {
		Connection c = null;
		try {
			// A DBException is swallowed, so callers must handle a null Connection.
			c = Connections.getInstance().getConnection(connName);
		} catch (DBException e) {
		}
		return c;
	}

	protected String getSchemaName(String connName) {
		String schemaName = null;
		try {
			Connection c = Connections.getInstance().getConnection(connName);
			try{
				// The schema is taken as the JDBC metadata user name; a SQLException at this point
				// also leaves the result null.
				schemaName = c.getMetaData().getUserName();
			}catch(SQLException e ){

			}
		} catch (DBException e) {
		}
		return schemaName;
	}
}
