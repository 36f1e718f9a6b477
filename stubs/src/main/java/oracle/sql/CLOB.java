/* Stand-in for the driver's CLOB: an in-memory Clob. */
package oracle.sql;

import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

public class CLOB extends SerialClob {

	private CLOB(char[] content) throws SQLException {
		super(content);
	}

	public static CLOB getEmptyCLOB() throws SQLException {
		return new CLOB(new char[0]);
	}
}
