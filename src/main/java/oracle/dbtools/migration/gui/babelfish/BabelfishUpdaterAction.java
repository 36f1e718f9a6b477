package oracle.dbtools.migration.gui.babelfish;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.DBException;

/**
 * Registers a source statement and its translation in a translation profile.
 */
public class BabelfishUpdaterAction {

	/**
	 * The profile and both texts are bound; the enable flag is spliced in as TRUE or FALSE.
	 */
	private static final String REGISTER_SQL_TRANSLATION =
			"BEGIN  "+
					"DBMS_SQL_TRANSLATOR.REGISTER_SQL_TRANSLATION ( :profile_name, :sql_text, :translated_text, &enable); END;";

	public void insertRows(String connName, String profile, String sqlText, String translatedText, String enabled) {
		// Binds go in the order of the :profile_name, :sql_text and :translated_text placeholders.
		ArrayList<Object> bindVariables = new ArrayList<Object>();
		bindVariables.add(profile);
		bindVariables.add(sqlText);
		bindVariables.add(translatedText);
		// Only "TRUE" in any case enables; anything else, e.g. "yes", gives FALSE, and a null flag
		// throws NullPointerException.
		String extendedSql = REGISTER_SQL_TRANSLATION.replaceFirst("&enable", enabled.equalsIgnoreCase("TRUE") ? "TRUE" : "FALSE");
		try {
			Connection connection = Connections.getInstance().getConnection(connName);
			// If the lock isn't got, nothing runs and no error is raised.
			if (Connections.getInstance().lock(connection)) {
			    try {
			    	DBUtil.getInstance(connection).execute(extendedSql, bindVariables);
			    }
			    finally {
			    		Connections.getInstance().unlock(connection);
			    }
			}
		} catch (DBException e) {
			// Failures are only printed; the caller isn't told.
			e.printStackTrace();
		}
	}
}
