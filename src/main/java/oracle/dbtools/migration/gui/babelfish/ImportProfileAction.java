package oracle.dbtools.migration.gui.babelfish;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.SQLException;

import javax.swing.JFileChooser;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.ui.URLFileChooser;
import oracle.ide.Ide;

/**
 * Menu action that loads a profile from an XML file chosen by the user.
 */
public class ImportProfileAction extends AbstractMenuAction {

	private String storedProc = " { call DBMS_SQL_TRANSLATOR.IMPORT_PROFILE(  profile_name =>  ?, CONTENT =>  ?) }";

	/* (non-Javadoc)
	* @see oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction#launch()
	*/
	public void launch() {
		
		CallableStatement cs = null;
		try {

			File xmlContentFile = chooseImportFile(Ide.getMainWindow());
			// A cancelled chooser yields null here, which throws and lands in the catch below.
			FileInputStream   xmlContent= new   FileInputStream(xmlContentFile);
			InputStreamReader fileReader = new InputStreamReader(xmlContent);
			
			cs = getDBObject().getConnection().prepareCall(storedProc);
			// the profile name is the file name without its extension
			String profileName = xmlContentFile.getName();
			// Name up to the first dot, e.g. my.profile.xml becomes my; a name without a dot
			// throws.
			profileName = profileName.substring(0,profileName.indexOf("."));
			cs.setString(1, profileName);

			// pass the file content as the profile CLOB
			cs.setClob(2, fileReader);

			cs.execute();
			fileReader.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			// Only the statement is closed here; it is null if the failure came before prepareCall.
			if (cs!= null){
				try {
					cs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
			}
				
		}
	}

	//@see oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction#setArgs(java.lang.String)
	public void setArgs(String arg0) {}


	/**
	 * Opens a save dialog, not an open dialog, starting in the user's home directory; returns null
	 * on cancel.
	 */
	private File chooseImportFile(Component comp) {
 	 URLFileChooser urlfc = new URLFileChooser();
 	 urlfc.setSelectedFile(new File(Ide.getTrueUserHomeDirectory()));
		if (urlfc.showSaveDialog(comp) == JFileChooser.CANCEL_OPTION) {		
			return null;
			}
		return urlfc.getSelectedFile();
		}
}
