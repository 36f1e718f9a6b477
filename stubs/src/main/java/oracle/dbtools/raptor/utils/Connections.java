/* Stand-in for the IDE's connection list: named connections (user, password, url) opened on the database stand-in. */
package oracle.dbtools.raptor.utils;

import java.sql.Connection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import oracle.javatools.db.DBException;
import stubs.Database;

public class Connections {

	private static final Connections INSTANCE = new Connections();
	private final Map<String, Properties> _infos = new LinkedHashMap<String, Properties>();
	private final Map<String, Connection> _open = new HashMap<String, Connection>();

	public static Connections getInstance() {
		return INSTANCE;
	}

	/**
	 * Adds each connection that the properties name as NAME.user, NAME.password and NAME.url.
	 */
	public synchronized void addConnections(Properties props) {
		for (String key : props.stringPropertyNames()) {
			if (key.endsWith(".user")) {
				String name = key.substring(0, key.length() - 5);
				Properties info = new Properties();
				for (String part : new String[] { "user", "password", "url" }) {
					info.setProperty(part, props.getProperty(name + "." + part, ""));
				}
				_infos.put(name, info);
			}
		}
	}

	public synchronized String[] getConnectionNames() {
		return _infos.keySet().toArray(new String[0]);
	}

	public synchronized Properties getConnectionInfo(String name) {
		return _infos.get(name);
	}

	public synchronized Connection getConnection(String name) throws DBException {
		Properties info = _infos.get(name);
		if (info == null) {
			throw new DBException("No connection named " + name);
		}
		if (!_open.containsKey(name)) {
			// The password is not passed on here: any user connects without one, unlike a real
			// login.
			_open.put(name, Database.connect(info.getProperty("user"), info.getProperty("url")));
		}
		return _open.get(name);
	}

	public synchronized String getConnectionName(Connection connection) {
		for (Map.Entry<String, Connection> entry : _open.entrySet()) {
			if (entry.getValue() == connection) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Always grants the lock in this stub; the IDE's lock can refuse while another task holds the
	 * connection.
	 */
	public boolean lock(Connection connection) {
		return true;
	}

	public void unlock(Connection connection) {
	}
}
