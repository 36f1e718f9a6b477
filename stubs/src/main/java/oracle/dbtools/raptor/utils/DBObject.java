/* Stand-in for the IDE's navigator node: a connection name and an object name. */
package oracle.dbtools.raptor.utils;

import java.sql.Connection;

import oracle.javatools.db.DBException;

public class DBObject {

	private final String _connectionName;
	private final String _objectName;

	public DBObject(String connectionName, String objectName) {
		_connectionName = connectionName;
		_objectName = objectName;
	}

	public String getConnectionName() {
		return _connectionName;
	}

	public String getObjectName() {
		return _objectName;
	}

	public Connection getConnection() {
		try {
			return Connections.getInstance().getConnection(_connectionName);
		} catch (DBException e) {
			throw new IllegalStateException(e);
		}
	}
}
