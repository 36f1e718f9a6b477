/* Stand-in for the IDE's DBUtil: runs SQL with :name binds bound in order; errors are printed and swallowed. */
package oracle.dbtools.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBUtil {

	private final Connection _connection;

	private DBUtil(Connection connection) {
		_connection = connection;
	}

	public static DBUtil getInstance(Connection connection) {
		return new DBUtil(connection);
	}

	public void execute(String sql, List<?> binds) {
		try {
			prepare(sql, binds).execute();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first column of the first row as text, or null.
	 */
	public String executeOracleReturnOneCol(String sql, List<?> binds) {
		try {
			ResultSet rs = prepare(sql, binds).executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	private PreparedStatement prepare(String sql, List<?> binds) throws SQLException {
		PreparedStatement statement = _connection.prepareStatement(sql.replaceAll(":[A-Za-z_]\\w*", "?"));
		for (int i = 0; binds != null && i < binds.size(); i++) {
			statement.setObject(i + 1, binds.get(i));
		}
		return statement;
	}
}
