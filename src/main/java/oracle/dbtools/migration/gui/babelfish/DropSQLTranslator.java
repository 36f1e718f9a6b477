/*
 * Menu action that queues a background task to drop the translator for the selected database
 * object. A listener attached before the task is queued shows an information dialog once the task
 * finishes.
 */
package oracle.dbtools.migration.gui.babelfish;

import oracle.dbtools.migration.gui.SEMessages;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;

public class DropSQLTranslator extends AbstractMenuAction {

	/* (non-Javadoc)
	 * @see oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction#launch()
	 */
	public void launch() {
		DBObject node = getDBObject();
		BabelfishDropTask task = new BabelfishDropTask("Drop Translator", node);
		// The listener is registered before addTask, so it is already in place when the task can
		// run.
		task.getDescriptor().addListener(new RaptorTaskAdapter() {
			public void taskFinished(RaptorTaskEvent event) {
				final String message = SEMessages.getString(SEMessages.DropSQLTranslatorMenu_FinishedMessage);
				final String title = SEMessages.getString(SEMessages.DropSQLTranslatorMenu_Title);
				MessageDialog.information(Ide.getMainWindow(), message, title, null);
		}
		});
		RaptorTaskManager.getInstance().addTask(task);
	}
}
