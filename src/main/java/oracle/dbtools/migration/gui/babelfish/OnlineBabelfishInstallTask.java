/*
 * Installs a translator directly into the database. doWork first loads each translator jar into
 * the schema with loadjava, reusing one argument array. Only if every load succeeds does it run
 * the matching package script from the offline resources on the same connection. When a profile
 * connection was given, it then grants execute on the package to that connection's user and runs
 * the profile script on a connection obtained for that name. Script output goes to in-memory
 * buffers that are not read afterwards.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.aurora.server.tools.loadjava.LoadJavaMain;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.util.Logger;

/**
 * Task that loads the SQL translator into the database and runs its package scripts.
 */
public class OnlineBabelfishInstallTask extends ABablefishInstallTask
{
	/**
	 * Both profile fields are null when no profile was requested, and a null _profileConn skips
	 * the whole profile step.
	 */
	String _profileSQL = null;
	String _profileConn = null;
	String _packageFileName = null;
	String _packageName = null;
	public OnlineBabelfishInstallTask(DBObject node, String schema, String profileSQL, String profileConn, String translatorType)
	{
		super("Online SQL Translator Install", true, IRaptorTaskRunMode.MODAL_OPTIONAL );

		_node = node;
		_userName = schema;
		_profileConn = profileConn;
		_profileSQL = profileSQL;
		_translatorType = translatorType;
		// The package file name and package name are looked up once from the translator type at
		// construction.
		_packageFileName = ABabelfishTask.getPackageFileName(_translatorType);
		_packageName = ABabelfishTask.getPackageName(_translatorType);
	}
			
	@Override
	protected Void doWork() throws TaskException
	{
		// success becomes true only if loadJava finishes every jar without an exception.
		boolean success = false;
		Connection connection = null;
		try
		{
			connection = _node.getConnection();
			success = loadJava(connection, _userName);
		}
		catch (Exception e)
		{
			Logger.severe(this.getClass(), e);
		}
		// A failed load is only logged, and doWork still returns null without throwing a
		// TaskException.
		if(success)
		{
			URL sqlURL = null;
			if(_translatorType.equalsIgnoreCase("Sybase SQL Translator"))
			sqlURL = OnlineBabelfishInstallTask.class.getResource("offline/package_sybase.sql");
			else if(_translatorType.equalsIgnoreCase("SQL Server SQL Translator"))
				sqlURL = OnlineBabelfishInstallTask.class.getResource("offline/package_sqlserver.sql");
			else if(_translatorType.equalsIgnoreCase("DB2 SQL Fingerprinter"))
				sqlURL = OnlineBabelfishInstallTask.class.getResource("offline/package_db2.sql");
			OutputStream outputstream = new ByteArrayOutputStream();
			OutputStream os = new BufferedOutputStream(outputstream);
			ScriptExecutor lPkgScriptExecutor= new ScriptExecutor(sqlURL,connection);
			lPkgScriptExecutor.setScriptRunnerContext(new ScriptRunnerContext());
			lPkgScriptExecutor.setOut(os);
			lPkgScriptExecutor.run();
			
			if(_profileConn != null)
			{
				OutputStream execStream = new ByteArrayOutputStream();
				OutputStream execOS = new BufferedOutputStream(execStream);
				// The grant runs on the installing connection. For example, package K and a
				// profile user P give "grant execute on K to P".
				String profileExecSQL = "grant execute on " + _packageName + " to " + getSchemaName(_profileConn);
				ScriptExecutor lPkgExecScriptExecutor= new ScriptExecutor(profileExecSQL,connection);
				lPkgExecScriptExecutor.setScriptRunnerContext(new ScriptRunnerContext());
				lPkgExecScriptExecutor.setOut(execOS);
				lPkgExecScriptExecutor.run();
				
				OutputStream profileStream = new ByteArrayOutputStream();
				OutputStream profileOS = new BufferedOutputStream(profileStream);	
				// The profile script is the one built by the menu action: it creates the profile,
				// sets its attributes and grants it to the install schema.
				Connection profileConnection = getConnection(_profileConn);
				ScriptExecutor lPkgprofileScriptExecutor= new ScriptExecutor(_profileSQL,profileConnection);
				lPkgprofileScriptExecutor.setScriptRunnerContext(new ScriptRunnerContext());
				lPkgprofileScriptExecutor.setOut(execOS);
				lPkgprofileScriptExecutor.run();
				
			}
		}
		else
		{
			Logger.severe(this.getClass(), "LoadJava Failed");
		}
		return null;
	}
	
	/**
	 * The argument array is built once. For each jar, slots 10 and 6 are overwritten before
	 * LoadJavaMain.main is called. checkCanProceed runs before each file so the task can stop
	 * between jars. Any exception makes the method return false.
	 */
	private boolean loadJava(Connection connection, String schema)
	{
		try
		{
			String[] argvs = getLoadJavaArguments(connection, schema);
			String[] fileNames = getJarFiles(_translatorType);
			for (String fileName : fileNames)
			{
				checkCanProceed();				
				File file = new File(fileName);
				getRaptorTaskProgressUpdater().getDescriptor().setMessage("Loading file:" + fileName);
				// Slot 10 holds the "filename" placeholder. Slot 6 is the value after
				// -genmissingjar and names the missing-class jar for this file under the install
				// home.
				argvs[10] = file.getAbsolutePath();
				argvs[6] = getInstallHome() + createMissingFileName(getFileName(file.getName()));
				LoadJavaMain.main(argvs);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Builds the user argument as schema/password@ plus the tail of the JDBC URL, with the
	 * password taken from the stored connection properties. If metadata access fails it returns
	 * null, and the first slot assignment in loadJava then throws, which is reported as a failed
	 * load.
	 */
	protected String[] getLoadJavaArguments(Connection connection, String schema)
	{
		try
		{
			String url = connection.getMetaData().getURL();
			String con = Connections.getInstance().getConnectionName(connection);
			Properties connectionProps = Connections.getInstance().getConnectionInfo(con);
			String password = connectionProps.getProperty("password");
			String user = schema + "/" + password + "@" + url.substring(18);

			// The resolver spec makes loadjava look up referenced classes first in the schema and
			// then in PUBLIC.
			return new String[] { "-user", user, "-thin", "-force", "-definer", "-genmissingjar", "genmissing_", "-verbose", "-resolver",
					"((* " + schema + ")(* PUBLIC)(* -))", "filename" };
		} 
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
