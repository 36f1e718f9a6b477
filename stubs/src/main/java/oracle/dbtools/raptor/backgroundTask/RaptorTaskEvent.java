/* Stand-in for the IDE's task event: its source is the task. */
package oracle.dbtools.raptor.backgroundTask;

import java.util.EventObject;

public class RaptorTaskEvent extends EventObject {

	public RaptorTaskEvent(RaptorTask<?> task) {
		super(task);
	}
}
