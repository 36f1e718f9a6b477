/*
 * Tests the drop command. In the first test, the package created by running the Sybase script is
 * gone after OK on the confirm dialog. In the second, a name with no package ends without showing
 * any dialog.
 */
package oracle.dbtools.migration.gui.babelfish;

import static oracle.dbtools.migration.gui.babelfish.Dialogs.answer;
import static oracle.dbtools.migration.gui.babelfish.Dialogs.expect;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import stubs.Database;

class DropSQLTranslatorTest {

	@Test
	void dropsTheInstalledPackage() throws Throwable {
		new ScriptExecutor(ABabelfishTask.class.getResource("offline/package_sybase.sql"), Dialogs.connect("J3")).run();
		assertTrue(Database.packages.contains("J3.SYBASE_TRANSLATOR"));
		// The drop is confirmed on a dialog whose title comes from the DropSQLTranslatorMenu.Title
		// key.
		answer("drop j3 SYBASE_TRANSLATOR", expect("DropSQLTranslatorMenu.Title", "OK"));
		assertFalse(Database.packages.contains("J3.SYBASE_TRANSLATOR"));
	}

	@Test
	void aMissingPackageEndsWithoutTheFinishedMessage() throws Throwable {
		Dialogs.connect("J3B");
		// Because no answers are given, answer fails if any dialog appears, including the finished
		// message.
		answer("drop j3b NOSUCH");
	}
}
