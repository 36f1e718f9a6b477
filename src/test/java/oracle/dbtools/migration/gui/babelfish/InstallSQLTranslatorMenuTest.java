/*
 * Drives the install command end to end through its dialogs and checks what it leaves in the
 * database. The tests cover the jars, package, grants and profile attributes of an online install,
 * the permission prompts depending on grants already held, the package each script creates, and
 * the entries and bytes of the offline zip. Each test connects as its own user, so the packages
 * and grants it checks sit under a schema no other test touches.
 */
package oracle.dbtools.migration.gui.babelfish;

import static java.util.Arrays.asList;
import static oracle.dbtools.migration.gui.babelfish.Dialogs.answer;
import static oracle.dbtools.migration.gui.babelfish.Dialogs.click;
import static oracle.dbtools.migration.gui.babelfish.Dialogs.expect;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import stubs.Database;

class InstallSQLTranslatorMenuTest {

	/**
	 * The finished message uses the install menu's title key, so expect(FINISHED, "OK") matches
	 * the last dialog of a successful install.
	 */
	private static final String FINISHED = "InstallSQLTranslatorMenu.Title";

	/**
	 * Fills the panel as a user would, then OK; a null profile name leaves the profile unticked.
	 */
	static Dialogs.Answer panel(String type, boolean online, String profileName, String profileConnection) {
		// Looks up the panel inside whichever dialog is showing and sets its fields directly, then
		// presses the dialog's OK.
		return dialog -> {
			InstallSQLTranslatorPanel panel = Dialogs.find(dialog, InstallSQLTranslatorPanel.class, null);
			panel._translatorType.setSelectedItem(type);
			(online ? panel._online : panel._offline).setSelected(true);
			panel._profile.setSelected(profileName != null);
			panel._profileName.setText(profileName);
			panel._profileConnection.setSelectedItem(profileConnection);
			click("OK").to(dialog);
		};
	}

	@Test
	void installsOnlineWithAProfile() throws Throwable {
		Dialogs.connect("J1");
		Dialogs.connect("J1APP");
		// Each expect checks a prompt's title before pressing Yes, while each bare click answers
		// the next dialog without checking its title. The dialogs shown must match this list one
		// for one, or answer fails.
		answer("install j1", panel("Sybase SQL Translator", true, "J1P", "j1app"),
				expect("InstallSQLTranslatorMenu.SysPasswordRequiredTitle2", "Yes"), click("Yes"),
				expect("InstallSQLTranslatorMenu.SysPasswordRequiredTitle", "Yes"), click("Yes"),
				expect(FINISHED, "OK"));
		assertTrue(Database.jars.containsAll(asList("J1.translator_common.jar", "J1.sybase_translator.jar")));
		assertTrue(Database.packages.contains("J1." + ABabelfishTask.getPackageName("Sybase SQL Translator")));
		// The profile's connection user (J1APP) gets the profile privilege and execute on the
		// package, and the installing user gets GETCLASSLOADER and all rights on profile J1P.
		assertTrue(Database.grants.containsAll(asList("J1APP CREATE SQL TRANSLATION PROFILE", "J1 GETCLASSLOADER",
				"J1APP EXECUTE ON SYBASE_TRANSLATOR", "J1 ALL ON SQL TRANSLATION PROFILE J1P")));
		Properties profile = Database.profiles.get("J1P");
		// The translator attribute holds the package qualified with the installing schema.
		assertEquals("J1.SYBASE_TRANSLATOR", profile.getProperty("DBMS_SQL_TRANSLATOR.ATTR_TRANSLATOR"));
		assertEquals("DBMS_SQL_TRANSLATOR.ATTR_VALUE_TRUE", profile.getProperty("DBMS_SQL_TRANSLATOR.ATTR_TRANSLATION_REGISTRATION"));
	}

	@Test
	void asksForThePermissionOnlyWhileItIsNotHeld() throws Throwable {
		Dialogs.connect("J1B");
		// Cancel on the panel ends the command with no package created in the schema.
		answer("install j1b", click("Cancel"));
		assertTrue(Database.packages.stream().noneMatch(p -> p.startsWith("J1B.")));
		// Answering No to the permission prompt stops the install, so neither the grant nor the
		// package appears.
		answer("install j1b", panel("DB2 SQL Fingerprinter", true, null, null),
				expect("InstallSQLTranslatorMenu.SysPasswordRequiredTitle", "No"));
		assertFalse(Database.grants.contains("J1B GETCLASSLOADER"));
		assertFalse(Database.packages.contains("J1B.DB2_FINGERPRINTER"));
		answer("install j1b", panel("DB2 SQL Fingerprinter", true, null, null), click("Yes"), click("Yes"), expect(FINISHED, "OK"));
		assertTrue(Database.grants.contains("J1B GETCLASSLOADER"));
		assertTrue(Database.packages.contains("J1B.DB2_FINGERPRINTER"));
		// With GETCLASSLOADER now held, this install goes straight from the panel to the finished
		// message, with no permission prompt.
		answer("install j1b", panel("SQL Server SQL Translator", true, null, null), expect(FINISHED, "OK"));
		assertTrue(Database.packages.contains("J1B.SQLSERVER_TRANSLATOR"));
	}

	@Test
	void eachPackageScriptCreatesTheNamedPackage() throws Exception {
		Connection connection = Dialogs.connect("J1S");
		for (String type : new String[] { "Sybase SQL Translator", "SQL Server SQL Translator", "DB2 SQL Fingerprinter" }) {
			// Checks that getPackageFileName and getPackageName agree for every type: running the
			// named script must create the named package, and a failure reports the type.
			new ScriptExecutor(ABabelfishTask.class.getResource("offline/" + ABabelfishTask.getPackageFileName(type)), connection).run();
			assertTrue(Database.packages.contains("J1S." + ABabelfishTask.getPackageName(type)), type);
		}
	}

	@Test
	void writesTheOfflineZip(@TempDir File home) throws Throwable {
		// The save chooser is expected to propose sqlserver_translator.zip in user.home, so
		// pointing user.home at the temp folder keeps the zip there.
		System.setProperty("user.home", home.getPath());
		Dialogs.connect("J2");
		File zipFile = new File(home, "sqlserver_translator.zip");
		answer("install j2", panel("SQL Server SQL Translator", false, null, null), dialog -> {
			JFileChooser chooser = Dialogs.find(dialog, JFileChooser.class, null);
			assertEquals(zipFile, chooser.getSelectedFile());
			chooser.approveSelection();
		});
		List<String> names = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(zipFile)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				names.add(entry.getName());
				// Jar entries are compared byte for byte with the file of the same name under
				// stubs/home, and SQL entries with the offline/ resource of the same name.
				File source = entry.getName().endsWith(".jar") ? new File("stubs/home", entry.getName())
						: Paths.get(ABabelfishTask.class.getResource("offline/" + entry.getName()).toURI()).toFile();
				byte[] content = new byte[(int) entry.getSize()];
				new DataInputStream(zip.getInputStream(entry)).readFully(content);
				assertArrayEquals(Files.readAllBytes(source.toPath()), content, entry.getName());
			}
		}
		// The order follows getJarFiles (the common jar first, then the type jar), followed by the
		// type's package script.
		assertEquals(asList("translator_common.jar", "sqlserver_translator.jar", "package_sqlserver.sql"), names);
		assertTrue(zipFile.delete());
		// Cancelling the chooser must write no zip, which is why the first zip was deleted first.
		answer("install j2", panel("SQL Server SQL Translator", false, null, null),
				dialog -> Dialogs.find(dialog, JFileChooser.class, null).cancelSelection());
		assertFalse(zipFile.exists());
	}
}
