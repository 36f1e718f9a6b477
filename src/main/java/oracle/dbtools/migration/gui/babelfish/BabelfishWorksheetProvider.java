/*
 * Adds one save command to a worksheet that shows a source pane and a target pane. The command
 * stores the current text of both panes as a translation pair in the given profile, through
 * BabelfishUpdaterAction.insertRows with the value "TRUE". The command is always enabled, and the
 * provider contributes no result panels.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import oracle.dbtools.migration.gui.SEMessages;
import oracle.dbtools.worksheet.ActionProvider;
import oracle.dbtools.worksheet.WorksheetAction;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.WorksheetResultPanel;
import oracle.dbtools.worksheet.WorksheetTaskWrapper;
import oracle.javatools.editor.BasicEditorPane;

public class BabelfishWorksheetProvider implements ActionProvider<Void> {
	public static final String SAVE_TO_MODEL_CMD = "ScratchEditor.SaveToModel";
	/**
	 * Static, so every provider instance hands out this same action object.
	 */
	private static final WorksheetAction SAVE_TO_MODEL_ACTION = WorksheetAction.createWorksheetAction(
            SAVE_TO_MODEL_CMD, WorksheetAction.ActionType.BOTH,
            3, -1.2);
    private static final List<WorksheetAction> m_actions = new ArrayList<WorksheetAction>();
    private BasicEditorPane m_sourceEditorPane = null;
    private BasicEditorPane m_targetEditorPane = null;
    private String m_connName = null;
    private String m_profile = null;
    
	public BabelfishWorksheetProvider(String profile, BasicEditorPane sourceEditorPane, BasicEditorPane targetEditorPane, String connName) {
		m_sourceEditorPane = sourceEditorPane;
		m_targetEditorPane = targetEditorPane;
		m_connName = connName;
		m_profile = profile;
	}

	@Override
	public boolean checkActionEnabled(String id, WorksheetContext context) {
		// Enabled whatever the id or context.
		return true;
	}

	@Override
	public WorksheetTaskWrapper doAction(String id, WorksheetContext context) {
		String sourceCode = m_sourceEditorPane.getText();
		String targetCode = m_targetEditorPane.getText();
		// Reads both panes at the moment of the action, so any unsaved edits in them are what gets
		// stored.
		new BabelfishUpdaterAction().insertRows(m_connName, m_profile, sourceCode, targetCode, "TRUE");
		// Returns null, so no worksheet task wrapper is handed back.
		return null;
	}

	@Override
	public WorksheetAction getActionAt(int index) {
        // The index is ignored, and the icon is set again on each call before the one action is
        // returned.
        SAVE_TO_MODEL_ACTION.getIdeAction(SAVE_TO_MODEL_CMD).putValue(Action.SMALL_ICON, SEMessages.getIcon(SEMessages.COMMIT_ICON));
		return SAVE_TO_MODEL_ACTION;
	}

	@Override
	public int getActionsCount() {
		return 1;
	}

	@Override
	public WorksheetResultPanel getPanelAt(int index) {
		return null;
	}

	@Override
	public int getPanelCount() {
		return 0;
	}

}
