/*
 * Exports the selected translation profile to an XML file. The user picks the file, and the
 * default suggestion is the profile name plus ".xml" in the user's home folder, so profile P1
 * suggests home/P1.xml. A callable EXPORT_PROFILE call then returns the content as a CLOB out
 * parameter, and the whole CLOB is written to the file.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Types;

import javax.swing.JFileChooser;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.ui.URLFileChooser;
import oracle.ide.Ide;
import oracle.sql.CLOB;

public class ExportProfileAction extends AbstractMenuAction {

	/**
	 * Parameter 1 is the profile name in; parameter 2 is the CLOB content, registered as out.
	 */
	private String storedProc = " { call DBMS_SQL_TRANSLATOR.EXPORT_PROFILE(  profile_name =>  ?, CONTENT =>  ?) }";

	/* (non-Javadoc)
	* @see oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction#launch()
	*/
	public void launch() {
		String clobContent = null;
		try {

			File exportFile = chooseExportFile(Ide.getMainWindow(), getDBObject().getObjectName());
			if (exportFile == null) {
				// Cancelling returns before any database work.
				return;
			}

			CallableStatement cs = getDBObject().getConnection().prepareCall(storedProc);

			cs.setString(1, getDBObject().getObjectName());

			// initialize the out param with an empty Oracle CLOB
			cs.setClob(2, CLOB.getEmptyCLOB());

			cs.registerOutParameter(2, Types.CLOB);

			cs.execute();

			// retrieve the CLOB from the "out" parameter
			Clob clob = cs.getClob(2);

			// CLOB positions start at 1; the length is cast to int to read the whole content in
			// one string.
			clobContent = clob.getSubString(1, (int)clob.length());
			cs.close();
           
			FileOutputStream fos = new FileOutputStream(exportFile);
			// getBytes() uses the platform default charset.
			fos.write(clobContent.getBytes());
			fos.flush();
			fos.close();

		} catch (Exception ex) {
			// Any failure, whether from the dialog, the call or the file write, goes to severe.
			severe(ex);
		}
	}

	//@see oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction#setArgs(java.lang.String)
	public void setArgs(String arg0) {}


	private File chooseExportFile(Component comp, String profile) {
	 URLFileChooser urlfc = new URLFileChooser();
	 File homeDirectory = new File( Ide.getTrueUserHomeDirectory());
	 urlfc.setSelectedFile(new File(homeDirectory.getAbsolutePath() + File.separator + profile + ".xml"));
		// Only CANCEL_OPTION returns null; any other result returns the selected file.
		if (urlfc.showSaveDialog(comp) == JFileChooser.CANCEL_OPTION) {		
			return null;
			}
		return urlfc.getSelectedFile();
		}
}
