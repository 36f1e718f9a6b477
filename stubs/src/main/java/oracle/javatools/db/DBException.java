/* Stand-in for the IDE's database exception. */
package oracle.javatools.db;

public class DBException extends Exception {

	public DBException(String message) {
		super(message);
	}
}
