/*
 * Runs as a background task that drops the package named by a database-object node, using that
 * node's own connection. doWork sends one DROP PACKAGE statement and turns any SQLException into a
 * TaskException.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.sql.SQLException;
import java.sql.Statement;

import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Task that drops the translator package the node names, on the node's connection.
 */
public class BabelfishDropTask extends ABabelfishTask {

	DBObject _node = null;

	public BabelfishDropTask(String name, DBObject node) {
		super(name);
		_node = node;
	}

	@Override
	protected Void doWork() throws TaskException {
		try {
			Statement statement = _node.getConnection().createStatement();
			try {
				statement.execute("DROP PACKAGE " + _node.getObjectName());
			} finally {
				// Closing in finally releases the statement even when the drop fails, before the
				// error is wrapped.
				statement.close();
			}
		} catch (SQLException e) {
			throw new TaskException(e);
		}
		return null;
	}
}
