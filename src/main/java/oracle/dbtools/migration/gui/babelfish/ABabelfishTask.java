package oracle.dbtools.migration.gui.babelfish;

import java.io.File;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.RaptorTask;
import oracle.ide.Ide;

/**
 * Base for translator tasks; knows each translator type's jars, package script and package.
 */
public abstract class ABabelfishTask extends RaptorTask<Void> {

	/**
	 * The SQL files under offline/ that go into an offline zip.
	 */
	static final String[] SYBASEFILES = { "package_sybase.sql" };
	static final String[] SQLSERVERFILES = { "package_sqlserver.sql" };
	static final String[] DB2FILES = { "package_db2.sql" };

	public ABabelfishTask(String name) {
		super(name);
	}

	public ABabelfishTask(String name, boolean logVisible) {
		super(name, logVisible);
	}

	public ABabelfishTask(String name, boolean logVisible, IRaptorTaskRunMode runMode) {
		super(name, logVisible, runMode);
	}

	/**
	 * Labels match ignoring case; any other label gives null, and a null type throws
	 * NullPointerException.
	 */
	private static String forType(String translatorType, String sybase, String sqlServer, String db2) {
		if (translatorType.equalsIgnoreCase("Sybase SQL Translator"))
			return sybase;
		else if (translatorType.equalsIgnoreCase("SQL Server SQL Translator"))
			return sqlServer;
		else if (translatorType.equalsIgnoreCase("DB2 SQL Fingerprinter"))
			return db2;
		return null;
	}

	public static String getPackageFileName(String translatorType) {
		// Only the first file of each array is the package script, e.g. "package_sybase.sql" for
		// Sybase.
		return forType(translatorType, SYBASEFILES[0], SQLSERVERFILES[0], DB2FILES[0]);
	}

	/**
	 * The package that the type's package file creates.
	 */
	public static String getPackageName(String translatorType) {
		return forType(translatorType, "SYBASE_TRANSLATOR", "SQLSERVER_TRANSLATOR", "DB2_FINGERPRINTER");
	}

	/**
	 * Full paths of the type's translator jars in the install home.
	 */
	protected String[] getJarFiles(String translatorType) {
		// For a label forType doesn't know, typeJar is null and the concatenation below gives a
		// path ending in "null".
		String typeJar = forType(translatorType, "sybase_translator.jar", "sqlserver_translator.jar", "db2_fingerprinter.jar");
		return new String[] { getInstallHome() + "translator_common.jar", getInstallHome() + typeJar };
	}

	protected String getFileName(String path) {
		return new File(path).getName();
	}

	protected String getInstallHome() {
		// Always ends in a separator so jar names can be appended directly, e.g. home /opt/ide
		// gives /opt/ide/translator_common.jar.
		return new File(Ide.getHomeDirectory()).getAbsolutePath() + File.separator;
	}

	/**
	 * Name of the jar that loadjava -genmissingjar writes for the given file.
	 */
	protected String createMissingFileName(String fileName) {
		// E.g. "sybase_translator.jar" gives "genmissing_sybase_translator.jar".
		return "genmissing_" + fileName;
	}
}
