/* Stand-in for the database: one in-memory database per JVM behind JDBC proxies. It understands the SQL that
 * this project runs (translation profiles, grants, packages, loaded jars), accepts anything else, and prints each
 * statement with its user and bound values, and each error. */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.rowset.serial.SerialClob;

public final class Database {

	/** Translation profiles by upper-case name: attribute constants and source texts, with their values and translations. */
	public static final Map<String, Properties> profiles = new HashMap<String, Properties>();
	/** Grants as "USER PRIVILEGE", upper case. */
	public static final Set<String> grants = new HashSet<String>();
	/** Packages as "USER.PACKAGE". */
	public static final Set<String> packages = new HashSet<String>();
	/** Loaded jars as "USER.file name". */
	public static final Set<String> jars = new HashSet<String>();

	private static final int CI = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
	private static final Pattern COUNT = Pattern.compile("select\\s+count\\(\\*\\).*?\\b(?:name|privilege)\\s*=\\s*'([^']*)'", CI);
	private static final Pattern CREATE = Pattern.compile("create\\s+(?:or\\s+replace\\s+)?package\\s+(?:body\\s+)?([\\w$#]+)", CI);
	private static final Pattern DROP = Pattern.compile("drop\\s+package\\s+([\\w$#]+)", CI);
	private static final Pattern GRANT = Pattern.compile("grant\\s+(.+?)\\s+to\\s+(\\w+)", CI);
	private static final Pattern PERMISSION = Pattern.compile("dbms_java\\.grant_permission\\s*\\(\\s*'(\\w+)'\\s*,\\s*'[^']*'\\s*,\\s*'([^']*)'", CI);
	private static final Pattern CALL = Pattern.compile("dbms_sql_translator\\.(\\w+)\\s*\\(", CI);
	private static final Pattern ARG = Pattern.compile("\\s*(?:\\w+\\s*=>\\s*)?('(?:[^']|'')*'|\\?|[\\w.$#]+)\\s*([,)])");

	private Database() {
	}

	/**
	 * Any user connects without a password, and the url is only echoed back by getURL; a real
	 * login would check both.
	 */
	public static Connection connect(String user, final String url) {
		final String name = user.toUpperCase();
		final DatabaseMetaData meta = proxy(DatabaseMetaData.class, (p, m, a) ->
				m.getName().equals("getUserName") ? name : m.getName().equals("getURL") ? url : null);
		return proxy(Connection.class, (p, m, a) -> {
			if (m.getName().equals("getMetaData")) {
				return meta;
			}
			// Plain, prepared and callable statements are all the same CallableStatement proxy
			// here, and other Connection calls such as commit, rollback or close do nothing.
			boolean statement = m.getName().startsWith("prepare") || m.getName().equals("createStatement");
			return statement ? statement(name, a == null ? null : (String) a[0]) : null;
		});
	}

	/**
	 * Only the jar's name is recorded; unlike the loadjava tool, no class from it is stored or
	 * resolved.
	 */
	public static synchronized void loadJava(String user, String file) throws SQLException {
		System.out.println("db " + user.toUpperCase() + ": loadjava " + file);
		if (!new File(file).isFile()) {
			throw error(user.toUpperCase(), "file not found: " + file);
		}
		jars.add(user.toUpperCase() + "." + new File(file).getName());
	}

	private static CallableStatement statement(final String user, final String prepared) {
		final Map<Integer, Object> binds = new TreeMap<Integer, Object>();
		final Map<Integer, Object> outs = new HashMap<Integer, Object>();
		return proxy(CallableStatement.class, (p, m, a) -> {
			String name = m.getName();
			boolean indexed = a != null && a.length > 0 && a[0] instanceof Integer;
			if (name.startsWith("execute")) {
				Object result = run(user, a == null ? prepared : (String) a[0], binds, outs);
				return name.equals("executeQuery") ? resultSet(result) : name.equals("execute") ? result != null : null;
			} else if (name.startsWith("set") && indexed && a.length == 2) {
				binds.put((Integer) a[0], a[1]);
			} else if (name.startsWith("get") && indexed && a.length == 1) {
				return outs.get(a[0]);
			}
			return null;
		});
	}

	private static ResultSet resultSet(final Object value) {
		final boolean[] before = { true };
		// At most one row, and every getter answers that one value whatever column or type it asks
		// for, unlike a JDBC result set.
		return proxy(ResultSet.class, (p, m, a) -> {
			if (m.getName().equals("next")) {
				boolean row = before[0] && value != null;
				before[0] = false;
				return row;
			}
			return m.getName().startsWith("get") ? value : null;
		});
	}

	/**
	 * Every method that the handler leaves alone answers its return type's default.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(final Class<T> type, final InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(Database.class.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode")
						? (Object) System.identityHashCode(p) : type.getSimpleName() + "@" + System.identityHashCode(p);
			}
			Object result = handler.invoke(p, m, a);
			Class<?> returned = m.getReturnType();
			return result != null || !returned.isPrimitive() || returned == void.class ? result : Array.get(Array.newInstance(returned, 1), 0);
		});
	}

	private static synchronized Object run(String user, String sql, Map<Integer, Object> binds, Map<Integer, Object> outs)
			throws SQLException {
		for (Map.Entry<Integer, Object> bound : binds.entrySet()) {
			bound.setValue(text(bound.getValue()));
		}
		sql = sql.trim();
		System.out.println("db " + user + ": " + sql + (binds.isEmpty() ? "" : " " + binds.values()));
		Matcher m;
		if ((m = COUNT.matcher(sql)).lookingAt()) {
			return grants.contains(user + " " + m.group(1).toUpperCase()) ? "1" : "0";
		} else if ((m = CREATE.matcher(sql)).lookingAt()) {
			packages.add(user + "." + m.group(1).toUpperCase());
		} else if ((m = DROP.matcher(sql)).lookingAt()) {
			if (!packages.remove(user + "." + m.group(1).toUpperCase())) {
				throw error(user, "package " + m.group(1).toUpperCase() + " does not exist");
			}
		} else if ((m = GRANT.matcher(sql)).lookingAt()) {
			grants.add(m.group(2).toUpperCase() + " " + m.group(1).toUpperCase().replaceAll("\\s+", " "));
		} else if ((m = PERMISSION.matcher(sql)).find()) {
			grants.add(m.group(1).toUpperCase() + " " + m.group(2).toUpperCase());
		}
		Matcher call = CALL.matcher(sql);
		Matcher arg = ARG.matcher(sql);
		int bind = 0;
		while (call.find()) {
			List<String> args = new ArrayList<String>();
			arg.region(call.end(), sql.length());
			while (arg.lookingAt()) {
				String value = arg.group(1);
				boolean last = arg.group(2).equals(")");
				if (value.equals("?")) {
					value = (String) binds.get(++bind);
				} else if (value.startsWith("'")) {
					value = value.substring(1, value.length() - 1).replace("''", "'");
				} else {
					value = value.toUpperCase();
				}
				args.add(value);
				if (last) {
					break;
				}
				arg.region(arg.end(), sql.length());
			}
			translator(user, call.group(1).toUpperCase(), args, bind, outs);
		}
		return null;
	}

	/**
	 * One DBMS_SQL_TRANSLATOR call; an OUT CLOB goes to the last bind that the call read.
	 */
	private static void translator(String user, String procedure, List<String> args, int lastBind, Map<Integer, Object> outs)
			throws SQLException {
		String name = args.get(0).toUpperCase();
		Properties profile = profiles.get(name);
		if (procedure.equals("CREATE_PROFILE")) {
			if (!grants.contains(user + " CREATE SQL TRANSLATION PROFILE")) {
				throw error(user, "insufficient privileges to create profile " + name);
			} else if (profile != null) {
				throw error(user, "profile " + name + " already exists");
			}
			profiles.put(name, new Properties());
			return;
		}
		try {
			if (procedure.equals("IMPORT_PROFILE")) {
				Properties imported = new Properties();
				// The profile text must be java.util.Properties XML, the form EXPORT_PROFILE
				// writes here, not the database's own profile XML.
				imported.loadFromXML(new ByteArrayInputStream(args.get(1).getBytes("UTF-8")));
				profiles.put(name, imported);
				return;
			} else if (profile == null) {
				throw error(user, "profile " + name + " does not exist");
			} else if (procedure.equals("SET_ATTRIBUTE") || procedure.equals("REGISTER_SQL_TRANSLATION")) {
				// Attributes and registered translations share one flat map keyed by the second
				// argument, so a source text equal to an attribute name overwrites that attribute,
				// unlike a real profile.
				profile.setProperty(args.get(1), args.get(2));
			} else if (procedure.equals("EXPORT_PROFILE")) {
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				profile.storeToXML(content, name);
				outs.put(lastBind, new SerialClob(content.toString("UTF-8").toCharArray()));
			}
		} catch (IOException e) {
			throw error(user, e.toString());
		}
	}

	private static String text(Object value) throws SQLException {
		if (value instanceof Clob) {
			value = ((Clob) value).getCharacterStream();
		}
		if (value instanceof Reader) {
			Scanner scanner = new Scanner((Reader) value).useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		}
		return value == null ? null : value.toString();
	}

	private static SQLException error(String user, String message) {
		System.out.println("db " + user + ": error: " + message);
		return new SQLException(message);
	}
}
