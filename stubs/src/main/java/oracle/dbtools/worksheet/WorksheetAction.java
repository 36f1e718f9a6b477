/* Stand-in for the IDE's worksheet action: an id with a Swing Action. */
package oracle.dbtools.worksheet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class WorksheetAction {

	public enum ActionType {
		BOTH
	}

	private final Action _action;

	private WorksheetAction(String id) {
		_action = new AbstractAction(id) {
			public void actionPerformed(ActionEvent e) {
			}
		};
	}

	public static WorksheetAction createWorksheetAction(String id, ActionType type, int section, double weight) {
		return new WorksheetAction(id);
	}

	public Action getIdeAction(String id) {
		return _action;
	}
}
