/* Stand-in for the IDE's script runner: runs a script's statements one by one, writing each error to its output. */
package oracle.dbtools.raptor.newscriptrunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

public class ScriptExecutor {

	private final String _script;
	private final Connection _connection;
	private OutputStream _out = System.out;

	public ScriptExecutor(String script, Connection connection) {
		_script = script;
		_connection = connection;
	}

	public ScriptExecutor(URL script, Connection connection) {
		this(read(script), connection);
	}

	private static String read(URL script) {
		try {
			InputStream in = script.openStream();
			try {
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
				return scanner.hasNext() ? scanner.next() : "";
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void setScriptRunnerContext(ScriptRunnerContext context) {
	}

	public void setOut(OutputStream out) {
		_out = out;
	}

	/**
	 * Splits at lines holding only '/', then at ';' unless the piece is a PL/SQL block or package.
	 */
	public void run() {
		PrintStream out = new PrintStream(_out, true);
		// Only lines holding '/' and semicolons split statements in this stub, so SQL*Plus
		// commands such as SET or PROMPT reach the database as SQL, unlike the IDE's runner, which
		// handles them itself.
		for (String block : _script.split("(?m)^\\s*/\\s*$")) {
			boolean plsql = block.trim().matches("(?is)(begin|declare|create\\s+(or\\s+replace\\s+)?package)\\b.*");
			for (String sql : plsql ? new String[] { block } : block.split(";")) {
				if (sql.trim().isEmpty()) {
					continue;
				}
				try {
					Statement statement = _connection.createStatement();
					try {
						statement.execute(sql.trim());
					} finally {
						statement.close();
					}
				} catch (SQLException e) {
					out.println(e.getMessage());
				}
			}
		}
		out.flush();
	}
}
