/*
 * Packs a translator's files into a zip for a manual install. The constructor stores the node,
 * schema and translator type, then immediately asks where to save the zip. doWork copies the jars
 * from getJarFiles, then the type's SQL files read from the classpath, into that zip. If the save
 * dialog is cancelled, no file is chosen and doWork writes nothing.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.ui.URLFileChooser;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Ide;

/**
 * Task that writes the SQL translator files into a zip file for an offline install.
 */
public class OfflineBabelfishInstallTask extends ABablefishInstallTask
{

	/**
	 * Stays null until a location is picked, which tells doWork to skip all output.
	 */
	File _outputZipFile = null;
	public OfflineBabelfishInstallTask(DBObject node, String schema, String translatorType)
	{
		super("Offline SQL Translator Install", true, IRaptorTaskRunMode.MODAL_OPTIONAL );

		_node = node;
		_userName = schema;
		_translatorType = translatorType;

		// The save dialog opens during construction, so the file is chosen before the menu action
		// queues this task.
		chooseExportFile(Ide.getMainWindow());
	}

	private void chooseExportFile(Component comp) 
	{
		URLFileChooser ifc = new URLFileChooser();
		File homeDirectory = new File(Ide.getTrueUserHomeDirectory());
		String zipFileName = null;
		if(_translatorType.equalsIgnoreCase("Sybase SQL Translator"))
			zipFileName = "sybase_translator.zip";
		else if(_translatorType.equalsIgnoreCase("SQL Server SQL Translator"))
			zipFileName = "sqlserver_translator.zip";
		else if(_translatorType.equalsIgnoreCase("DB2 SQL Fingerprinter"))
			zipFileName = "db2_fingerpinter.zip";
		ifc.setSelectedFile(new File(homeDirectory.getAbsolutePath()+File.separator+zipFileName));
		int result = ifc.showSaveDialog(comp);
		// Only CANCEL_OPTION counts as cancel; any other result takes the chooser's current file.
		if (result == JFileChooser.CANCEL_OPTION)
		{
			return;
		}
		_outputZipFile = ifc.getSelectedFile();
	}
		
	@Override
	protected Void doWork() throws TaskException
	{
		// nothing to write when the save dialog was cancelled
		if (_outputZipFile == null)
		{
			return null;
		}
		String[] fileNames = getJarFiles(this._translatorType);
		
		// One 1024-byte buffer is reused for every entry. For example, a 2500-byte file is written
		// in chunks of 1024, 1024 and 452 bytes.
		byte []buff = new byte[1024];
		ZipOutputStream zos = null;
		try {
			zos  = new ZipOutputStream(new FileOutputStream(_outputZipFile));
			for(int i=0; i<fileNames.length; i++)
			{
				FileInputStream fis = new FileInputStream(fileNames[i]);
				// The entry name comes from getFileName applied to the jar path, so the jar's
				// directory path is not used as the entry name.
				zos.putNextEntry(new ZipEntry(getFileName(fileNames[i])));	            
				int len;
	            while ((len = fis.read(buff)) > 0) {
	                zos.write(buff, 0, len);
	            }
	            zos.closeEntry();
	            fis.close();
			}
			// add the translator's SQL files
			String[] dbmsFileNames = null;
			// The resource path is resolved from the classpath root. Each SQL entry is named by
			// its bare file name.
			String sqlPackageFilePath = "oracle/dbtools/migration/gui/babelfish/offline/";
			if(_translatorType.equalsIgnoreCase("Sybase SQL Translator"))
				dbmsFileNames = SYBASEFILES;
			else if(_translatorType.equalsIgnoreCase("SQL Server SQL Translator"))
				dbmsFileNames = SQLSERVERFILES;	
			else if(_translatorType.equalsIgnoreCase("DB2 SQL Fingerprinter"))
				dbmsFileNames = DB2FILES;
			
			for(String dbmsFName : dbmsFileNames)
			{
				InputStream dbmsIS = this.getClass().getClassLoader().getResourceAsStream(sqlPackageFilePath + dbmsFName);
				zos.putNextEntry(new ZipEntry(dbmsFName));
				int len;
		        while ((len = dbmsIS.read(buff)) > 0) {
		            zos.write(buff, 0, len);
		        }
		        zos.closeEntry();
		        dbmsIS.close();
			}
        } 
		catch (IOException e) 
		{
			// I/O failures become a TaskException, and the finally block still closes the zip
			// stream.
			throw new TaskException(e);
        }
		finally
		{
			// Closing finishes the zip. A failure to close is only printed, so the task still
			// returns normally.
			if(zos != null)
			{
				try 
				{
					zos.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}	
		return null;
	}
}
