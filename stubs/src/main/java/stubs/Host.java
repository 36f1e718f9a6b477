/* The example: a console that plays the IDE, one command a line, each calling the start class of one job. */
package stubs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.dbtools.migration.gui.babelfish.BabelfishProfileUpdaterAction;
import oracle.dbtools.migration.gui.babelfish.BabelfishWorksheetProvider;
import oracle.dbtools.migration.gui.babelfish.DropSQLTranslator;
import oracle.dbtools.migration.gui.babelfish.EnabledBooleanCellEditor;
import oracle.dbtools.migration.gui.babelfish.EnabledBooleanCellRenderer;
import oracle.dbtools.migration.gui.babelfish.ExportProfileAction;
import oracle.dbtools.migration.gui.babelfish.ImportProfileAction;
import oracle.dbtools.migration.gui.babelfish.InstallSQLTranslatorMenu;
import oracle.dbtools.raptor.controls.display.EditableGridInfo;
import oracle.dbtools.raptor.controls.grid.RaptorGridCell;
import oracle.dbtools.raptor.controls.grid.RaptorGridRowModel;
import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.javatools.editor.BasicEditorPane;

public class Host {

	private static final String USAGE = "usage: install CONN | drop CONN PACKAGE | export CONN PROFILE | import CONN"
			+ " | attribute CONN PROFILE COLUMN VALUE | translate CONN PROFILE SOURCE => TARGET | quit";

	public static void main(String[] args) throws Exception {
		Properties connections = new Properties();
		FileInputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/connections.properties");
		connections.load(in);
		in.close();
		Connections.getInstance().addConnections(connections);
		System.out.println(USAGE);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("quit");) {
			try {
				command(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.exit(0);
	}

	public static void command(String line) throws Exception {
		String[] words = line.trim().split("\\s+", 4);
		String command = words[0];
		int count = words.length;
		if (count < 2 || Connections.getInstance().getConnectionInfo(words[1]) == null) {
			System.out.println(USAGE);
		} else if (command.equals("install") && count == 2) {
			launch(new InstallSQLTranslatorMenu(), words[1], null);
		} else if (command.equals("drop") && count == 3) {
			launch(new DropSQLTranslator(), words[1], words[2]);
		} else if (command.equals("export") && count == 3) {
			launch(new ExportProfileAction(), words[1], words[2]);
		} else if (command.equals("import") && count == 2) {
			launch(new ImportProfileAction(), words[1], null);
		} else if (command.equals("attribute") && count == 4 && words[3].matches("\\d+\\s+\\S+")) {
			String[] cell = words[3].split("\\s+");
			attribute(words[1], words[2], Integer.parseInt(cell[0]), cell[1]);
		} else if (command.equals("translate") && count == 4 && words[3].contains("=>")) {
			String[] texts = words[3].split("\\s*=>\\s*", 2);
			translate(words[1], words[2], texts[0], texts[1]);
		} else {
			System.out.println(USAGE);
		}
	}

	private static void launch(AbstractMenuAction action, String connection, String objectName) {
		// The node comes from the typed words rather than a navigator selection, and its object
		// name is null for install and import.
		action.setDBObject(new DBObject(connection, objectName));
		action.launch();
	}

	/**
	 * The grid's editor turns VALUE into the cell's data (column 1, the translator, takes VALUE as text), its
	 * renderer shows it, and the updater writes the row.
	 */
	private static void attribute(String connection, String profile, int column, String value) throws Exception {
		EnabledBooleanCellEditor editor = new EnabledBooleanCellEditor();
		editor.getComponent(null, value, 0, column);
		Object data = column == 1 ? value : editor.getValue();
		System.out.println("cell " + column + ": " + new EnabledBooleanCellRenderer().getText(null, data, false, false, 0, column));
		List<RaptorGridCell> row = new ArrayList<RaptorGridCell>();
		// A seven-cell row where only the typed column holds data and is marked updated, the
		// others null, whereas the IDE's grid would pass the row's current values.
		for (int i = 0; i <= 6; i++) {
			row.add(new RaptorGridCell(i == column ? data : null, i == column));
		}
		Map<String, Object> binds = new HashMap<String, Object>();
		binds.put("NAME", profile);
		BabelfishProfileUpdaterAction updater = new BabelfishProfileUpdaterAction();
		updater.setGridInfo(new EditableGridInfo(binds));
		updater.updateRows(connection, Collections.singletonList(new RaptorGridRowModel(row)), null, new ArrayList<String>());
	}

	/**
	 * The worksheet shows the provider's action, then runs it on the two editors' texts.
	 */
	private static void translate(String connection, String profile, String source, String target) {
		BasicEditorPane sourcePane = new BasicEditorPane();
		BasicEditorPane targetPane = new BasicEditorPane();
		sourcePane.setText(source);
		targetPane.setText(target);
		BabelfishWorksheetProvider provider = new BabelfishWorksheetProvider(profile, sourcePane, targetPane, connection);
		provider.getActionAt(0);
		provider.doAction(BabelfishWorksheetProvider.SAVE_TO_MODEL_CMD, new WorksheetContext());
	}
}
