/*
 * Installs a SQL translator for the user of the selected object's connection. launch reads that
 * user name and hands it to runLoad. runLoad shows the install panel and, if a profile is wanted,
 * builds the profile script and makes sure the profile connection's user may create translation
 * profiles. It then queues either the online task (after checking the Java getClassLoader
 * permission) or the offline zip task. A missing privilege is granted only after the user
 * confirms, by running a GRANT through a connection opened as sys with the SYSDBA role.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.db.DBUtil;
import oracle.dbtools.migration.gui.SEMessages;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.controls.UIUtils;
import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.RunPrivilegedScript;
import oracle.ide.Ide;
import oracle.javatools.db.DBException;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Menu action that installs a SQL translator into the selected schema.
 */
public class InstallSQLTranslatorMenu extends AbstractMenuAction
{

	/**
	 * If the metadata lookup throws, the error is logged and no panel is shown, because schema
	 * stays null.
	 */
	public void launch()
	{
		String schema = null;
		try
		{
			schema = this.getDBObject().getConnection().getMetaData().getUserName();
		} 
		catch (SQLException e)
		{
			severe(e);
		}
		if (null != schema)
			runLoad(this.getDBObject(), schema);
	}

	/**
	 * Check if the current user has adequate privilege. If not privilege, ask the user for sys password and create the necessary roles/privs.
	 * 
	 * @param schema
	 * @return false if the user declined or the grant was not run.
	 */
	private boolean checkPermission(final String schema)
	{
		// createRoles takes the connection name rather than this connection, so the grant runs on
		// a separate privileged connection to the same target.
		String connectionName = this.getDBObject().getConnectionName();
		// The permission counts as present only when the count is exactly the string 1; zero rows
		// or a failed lookup lead to the grant prompt.
		boolean permission = gotUserPermission(this.getDBObject().getConnection(),
				"select count(*) from USER_JAVA_POLICY where type_name='java.lang.RuntimePermission' and name='getClassLoader'" + " and enabled='ENABLED'");
		if (!permission)
		{
			String msg = SEMessages.getString("InstallSQLTranslatorMenu.SysPasswordRequired");
			String title = SEMessages.getString("InstallSQLTranslatorMenu.SysPasswordRequiredTitle");
			if (!MessageDialog.confirm(Ide.getMainWindow(), msg, title, null))
			{
				return false;
			}
			// The grant goes to the schema passed in, which is the connected user, so loadjava can
			// later run with that permission.
			String[] roles = new String[] { "begin dbms_java.grant_permission('" + schema
					+ "', 'SYS:java.lang.RuntimePermission', 'getClassLoader', ''); end;" };
			if (!createRoles(connectionName, roles))
				return false;
		}
		return true;
	}

	/**
	 * The panel's choices decide which task is queued. Returning early at any confirmation or
	 * grant step queues nothing.
	 */
	private void runLoad(final DBObject node, final String schema)
	{
		String title = SEMessages.getString("InstallSQLTranslatorMenu.PanelTitle");
		InstallSQLTranslatorPanel panel = new InstallSQLTranslatorPanel(false);
		
		boolean ok = UIUtils.showPanelAsDialog(panel, title, new ActionListener() {     
            public void actionPerformed(ActionEvent e) {      	
				if (e.getActionCommand()=="apply") {        					
					((JEWTDialog) e.getSource()).closeDialog(false);            	            	
				} else {
					((JEWTDialog) e.getSource()).closeDialog(true);
				}
			}});
		
		// ok is whatever showPanelAsDialog returns once the listener above has closed the dialog.
		if (ok)
		{
			String translatorType = panel.getTranslatorType();
			boolean hasProfile = panel.hasProfile();
			boolean onlineMode = panel.isOnlineMode();
			String packageName = null;
			String profileName = null;
			String profileConnection = null;
			String connectedUser = null;
			String profileSQL = null;
			// Without a profile, profileSQL and profileConnection stay null; the online task skips
			// its profile step when the connection name is null.
			if(hasProfile)
			{
				profileName = panel.getProfileName();
				profileConnection = panel.getProfileConnection();
				packageName = ABabelfishTask.getPackageName(translatorType);	
				connectedUser = schema;
				// Two statements joined by a slash line: a PL/SQL block that creates the profile
				// and points its translator at schema.package, then a GRANT on the profile. For
				// example, profile P, schema S and package K set the translator attribute to 'S.K'
				// and grant P to S.
				profileSQL = "BEGIN "
						+ " dbms_sql_translator.create_profile('" + profileName +"'); "
						+ " dbms_sql_translator.set_attribute('"+ profileName +"', dbms_sql_translator.attr_translator, '"+connectedUser+"."+packageName+"'); "
						+ " dbms_sql_translator.set_attribute('"+ profileName +"', dbms_sql_translator.attr_translation_registration, dbms_sql_translator.attr_value_true); " 
						+ " END;"
						+ "\n/\n "
						+ "GRANT ALL ON SQL TRANSLATION PROFILE " + profileName + " TO "+connectedUser+";";
				
				try
				{
					Connection connection = Connections.getInstance().getConnection(profileConnection);
					// The check runs against the profile connection, and any grant goes to that
					// connection's own user, not to the install schema.
					boolean ret = gotUserPermission(connection," select  count(*) from user_sys_privs where privilege = 'CREATE SQL TRANSLATION PROFILE'");
					if(!ret)
					{
						String msg = SEMessages.getString("InstallSQLTranslatorMenu.SysPasswordRequired2");
						String title2 = SEMessages.getString("InstallSQLTranslatorMenu.SysPasswordRequiredTitle2");
						if (!MessageDialog.confirm(Ide.getMainWindow(), msg, title2, null))
						{
							return;
						}
						String userName = connection.getMetaData().getUserName();
						String[] roles = new String[] {"GRANT CREATE SQL TRANSLATION PROFILE TO " + userName};
						boolean create = createRoles(profileConnection, roles);
						if (!create)
							return;
					}
				}
				catch(Exception e)
				{
					severe(e);
					return;
				}
			}
			// Only the online path needs the Java permission. The offline task receives none of
			// the profile values.
			if (onlineMode)
			{
				if (!checkPermission(schema))
					return;
				ABablefishInstallTask update = new OnlineBabelfishInstallTask(node, schema, profileSQL, profileConnection, translatorType);

				// The finished message is shown whenever the task reports it has finished.
				update.getDescriptor().addListener(new RaptorTaskAdapter()
				{
					public void taskFinished(
							RaptorTaskEvent e)
					{
						String title = SEMessages.getString("InstallSQLTranslatorMenu.Title");
						String mesg = SEMessages.getString("InstallSQLTranslatorMenu.FinishedMessage");
						MessageDialog.information(Ide.getMainWindow(), mesg, title, null);
						
					}
                   });  
				RaptorTaskManager.getInstance().addTask(update);
			}
			else
			{
				OfflineBabelfishInstallTask task = new OfflineBabelfishInstallTask(node, schema, translatorType);
				RaptorTaskManager.getInstance().addTask(task);
			}
		}
	}

	/**
	 * Returns null if the named connection cannot be opened or its metadata cannot be read.
	 */
	private String getSchemaName(String connectionName)
	{
		try 
		{
			Connection connection = Connections.getInstance().getConnection(connectionName);
			try
			{
				return connection.getMetaData().getUserName();
			} 
			catch (SQLException e)
			{
				return null;
			}
		}
		catch (DBException e)
		{
			return null;
		}
	}

	/**
	 * Returns true only when the query's single value is the string 1. A null DBUtil yields false.
	 */
	public boolean gotUserPermission(Connection connection, String query)
	{
		DBUtil dbutil = DBUtil.getInstance(connection);
		if (null != dbutil && dbutil.executeOracleReturnOneCol(query, null).equals("1"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Runs the given statements as sys, showing a preview first.
	 * @return true if the statements were run.
	 */
	private boolean createRoles(String connectionName, String[] roles)
	{
		// Returns false when no privileged connection could be opened, when runWithPreview reports
		// it did not run, or when a SQLException occurs (logged as a warning).
		try
		{
			boolean didRun = false;
			Connection dbconn = getConnection(connectionName);
			if (dbconn != null)
			{
				didRun = RunPrivilegedScript.runWithPreview(roles, dbconn);
			}
			return didRun;

		} catch (SQLException ex)
		{
			warn(ex);
		}
		return false;

	}
	
	/**
	 * Get connection using sys/SYSDBA credentials.
	 * @return connection.
	 */
	private static Connection getConnection(String connectionName)
	{
		String username = "sys";
		String role = "SYSDBA";
		return RunPrivilegedScript.getConnection(connectionName, username, role);
	}
}
