/* Stand-in for loadjava: loads the file named last into the schema of -user USER/PASSWORD@... on the database stand-in. */
package oracle.aurora.server.tools.loadjava;

import java.sql.SQLException;

import stubs.Database;

public class LoadJavaMain {

	public static void main(String[] args) throws SQLException {
		String user = null;
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("-user")) {
				user = args[i + 1].substring(0, args[i + 1].indexOf('/'));
			}
		}
		Database.loadJava(user, args[args.length - 1]);
	}
}
