/*
 * Tests the profile jobs over one J4 connection shared by all tests: saving a worksheet
 * translation, setting attributes by number, exporting and importing a profile as XML, the enabled
 * editor and renderer, and the grid updater. grantProfiles runs once before any test and grants J4
 * the profile privilege over a SYSDBA connection. Each test then creates a profile under its own
 * name and checks the Properties object Database.profiles holds for it. That object is read after
 * later commands, so the checks rely on it being the one those commands change.
 */
package oracle.dbtools.migration.gui.babelfish;

import static oracle.dbtools.migration.gui.babelfish.Dialogs.answer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.dbtools.raptor.controls.display.EditableGridInfo;
import oracle.dbtools.raptor.controls.grid.RaptorGridCell;
import oracle.dbtools.raptor.controls.grid.RaptorGridRowModel;
import oracle.dbtools.raptor.utils.RunPrivilegedScript;
import stubs.Database;
import stubs.Host;

class ProfileJobsTest {

	/**
	 * Attribute values are stored as these constant names, not as plain true or false.
	 */
	private static final String TRUE = "DBMS_SQL_TRANSLATOR.ATTR_VALUE_TRUE";
	private static final String FALSE = "DBMS_SQL_TRANSLATOR.ATTR_VALUE_FALSE";
	private static Connection connection;

	@BeforeAll
	static void grantProfiles() throws Exception {
		connection = Dialogs.connect("J4");
		RunPrivilegedScript.getConnection("j4", "sys", "SYSDBA").createStatement().execute("GRANT CREATE SQL TRANSLATION PROFILE TO J4");
	}

	private static Properties createProfile(String name) throws Exception {
		// The name is spliced into the block inside quotes, which only works for the plain literal
		// names these tests pass.
		connection.createStatement().execute("BEGIN dbms_sql_translator.create_profile('" + name + "'); END;");
		return Database.profiles.get(name);
	}

	@Test
	void savesATranslationFromTheWorksheet() throws Exception {
		Properties profile = createProfile("J7P");
		// The command gives the connection, the profile, then the source and the translated text
		// separated by =>; the translation is stored under the source text as its key.
		Host.command("translate j4 J7P select top 1 * from t => select * from t fetch first 1 rows only");
		assertEquals("select * from t fetch first 1 rows only", profile.getProperty("select top 1 * from t"));
	}

	@Test
	void setsEditedAttributesOnTheProfile() throws Exception {
		Properties profile = createProfile("J6P");
		Host.command("attribute j4 J6P 6 true");
		Host.command("attribute j4 J6P 5 false");
		// Attribute 0 with value x adds nothing. The size check of 3 below counts only tracing,
		// miss error and translator.
		Host.command("attribute j4 J6P 0 x");
		Host.command("attribute j4 J6P 1 J4.SYBASE_TRANSLATOR");
		assertEquals(TRUE, profile.getProperty("DBMS_SQL_TRANSLATOR.ATTR_TRACING"));
		assertEquals(FALSE, profile.getProperty("DBMS_SQL_TRANSLATOR.ATTR_TRANSLATION_MISS_ERROR"));
		assertEquals("J4.SYBASE_TRANSLATOR", profile.getProperty("DBMS_SQL_TRANSLATOR.ATTR_TRANSLATOR"));
		assertEquals(3, profile.size());
	}

	@Test
	void exportsTheProfileAsTheDatabaseHoldsIt(@TempDir File home) throws Throwable {
		System.setProperty("user.home", home.getPath());
		Properties profile = createProfile("J4P");
		Host.command("attribute j4 J4P 6 true");
		Host.command("translate j4 J4P select 1 => select 1 from dual");
		File file = new File(home, "J4P.xml");
		// The chooser is expected to propose the profile name plus .xml in user.home.
		answer("export j4 J4P", dialog -> {
			JFileChooser chooser = Dialogs.find(dialog, JFileChooser.class, null);
			assertEquals(file, chooser.getSelectedFile());
			chooser.approveSelection();
		});
		Properties exported = new Properties();
		exported.loadFromXML(new FileInputStream(file));
		// Attributes and registered translations come back in one Properties, so equality covers
		// both.
		assertEquals(profile, exported);
		assertEquals("select 1 from dual", exported.getProperty("select 1"));
		// The folder "missing" does not exist, so the write fails, and the test expects the path
		// to be printed on System.err.
		File unwritable = new File(home, "missing/J4P.xml");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// System.err is swapped to capture that output and restored in finally, even when answer
		// throws.
		System.setErr(new PrintStream(log, true));
		try {
			answer("export j4 J4P", dialog -> choose(dialog, unwritable));
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains(unwritable.getPath()), "no error shown");
	}

	@Test
	void importsTheProfileTheFileNames(@TempDir File home) throws Throwable {
		Properties profile = new Properties();
		profile.setProperty("DBMS_SQL_TRANSLATOR.ATTR_TRACING", TRUE);
		profile.setProperty("select 2", "select 2 from dual");
		File file = new File(home, "J5P.xml");
		profile.storeToXML(new FileOutputStream(file), null);
		// The import takes the profile name from the file name before the dot, so J5P.xml creates
		// profile J5P.
		answer("import j4", dialog -> choose(dialog, file));
		assertEquals(profile, Database.profiles.get("J5P"));
		// A file name with no dot creates no profile, so J5Q must stay absent.
		File noDot = new File(home, "J5Q");
		assertTrue(file.renameTo(noDot));
		answer("import j4", dialog -> choose(dialog, noDot));
		assertNull(Database.profiles.get("J5Q"));
	}

	private static void choose(JDialog dialog, File file) {
		JFileChooser chooser = Dialogs.find(dialog, JFileChooser.class, null);
		chooser.setSelectedFile(file);
		chooser.approveSelection();
	}

	@Test
	void editorAndRendererShowTrueOrFalse() {
		// Each pair holds the value handed to the editor and the text expected back. Any non-null
		// text other than a false spelling gives TRUE ("maybe" gives TRUE), and null gives an
		// empty string.
		String[][] cases = { { "true", "TRUE" }, { "False", "FALSE" }, { "maybe", "TRUE" }, { null, "" } };
		for (String[] edit : cases) {
			EnabledBooleanCellEditor editor = new EnabledBooleanCellEditor();
			editor.getComponent(null, edit[0], 0, 6);
			assertEquals(edit[1], editor.getValue(), edit[0]);
			assertEquals(edit[1], new EnabledBooleanCellRenderer().getText(null, editor.getValue(), false, false, 0, 6));
		}
		// A null value passed straight to the renderer shows <<NULL>> rather than an empty string.
		assertEquals("<<NULL>>", new EnabledBooleanCellRenderer().getText(null, null, false, false, 0, 6));
	}

	@Test
	void updateRowsWritesOnlyUpdatedAttributeColumns() throws Exception {
		Properties profile = createProfile("J6R");
		// The second argument marks a cell as updated. Cells 1 and 2 are unmarked and are not
		// written, and cell 0 is marked but is not an attribute column. Cell 3, "true", becomes
		// ATTR_VALUE_TRUE for registration, and cell 4, "yes", becomes ATTR_VALUE_FALSE for miss
		// alert.
		List<RaptorGridCell> row = new ArrayList<RaptorGridCell>();
		row.add(new RaptorGridCell("TRUE", true));
		row.add(new RaptorGridCell("TRUE", false));
		row.add(new RaptorGridCell("TRUE", false));
		row.add(new RaptorGridCell("true", true));
		row.add(new RaptorGridCell("yes", true));
		Map<String, Object> binds = new HashMap<String, Object>();
		// The NAME bind tells the updater which profile the row belongs to.
		binds.put("NAME", "J6R");
		BabelfishProfileUpdaterAction updater = new BabelfishProfileUpdaterAction();
		updater.setGridInfo(new EditableGridInfo(binds));
		// A null progress updater is passed, so updateRows must work without one.
		updater.updateRows("j4", Collections.singletonList(new RaptorGridRowModel(row)), null, new ArrayList<String>());
		Properties expected = new Properties();
		expected.setProperty("DBMS_SQL_TRANSLATOR.ATTR_TRANSLATION_REGISTRATION", TRUE);
		expected.setProperty("DBMS_SQL_TRANSLATOR.ATTR_TRANSLATION_MISS_ALERT", FALSE);
		assertEquals(expected, profile);
	}
}
