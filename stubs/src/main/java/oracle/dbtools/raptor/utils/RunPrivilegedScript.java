/* Stand-in for the IDE's privileged script runner: sign-in is not rebuilt, the user is connected to the same database without a password. */
package oracle.dbtools.raptor.utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import stubs.Database;

public class RunPrivilegedScript {

	public static Connection getConnection(String connectionName, String user, String role) {
		return Database.connect(user, Connections.getInstance().getConnectionInfo(connectionName).getProperty("url"));
	}

	/**
	 * Shows the statements and runs them when the user confirms; true when they were run.
	 */
	public static boolean runWithPreview(String[] statements, Connection connection) throws SQLException {
		String title = "Run as " + connection.getMetaData().getUserName();
		if (!MessageDialog.confirm(Ide.getMainWindow(), String.join(";\n", statements), title, null)) {
			return false;
		}
		for (String sql : statements) {
			Statement statement = connection.createStatement();
			try {
				statement.execute(sql);
			} finally {
				statement.close();
			}
		}
		return true;
	}
}
