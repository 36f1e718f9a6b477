/* Stand-in for the IDE's task manager: runs a task at once; listeners hear of a good end, a failure is printed. */
package oracle.dbtools.raptor.backgroundTask;

public class RaptorTaskManager {

	private static final RaptorTaskManager INSTANCE = new RaptorTaskManager();

	public static RaptorTaskManager getInstance() {
		return INSTANCE;
	}

	public void addTask(RaptorTask<?> task) {
		try {
			task.doWork();
		} catch (TaskException e) {
			e.printStackTrace();
			return;
		}
		for (RaptorTaskAdapter listener : task.getDescriptor()._listeners) {
			listener.taskFinished(new RaptorTaskEvent(task));
		}
	}
}
