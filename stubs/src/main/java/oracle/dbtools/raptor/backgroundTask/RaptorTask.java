/* Stand-in for the IDE's background task: doWork() run by RaptorTaskManager. */
package oracle.dbtools.raptor.backgroundTask;

public abstract class RaptorTask<T> implements IRaptorTaskProgressUpdater {

	private final RaptorTaskDescriptor _descriptor;

	public RaptorTask(String name) {
		this(name, false);
	}

	public RaptorTask(String name, boolean logVisible) {
		this(name, logVisible, IRaptorTaskRunMode.MODAL_OPTIONAL);
	}

	public RaptorTask(String name, boolean logVisible, IRaptorTaskRunMode runMode) {
		_descriptor = new RaptorTaskDescriptor(name);
	}

	protected abstract T doWork() throws TaskException;

	public RaptorTaskDescriptor getDescriptor() {
		return _descriptor;
	}

	protected IRaptorTaskProgressUpdater getRaptorTaskProgressUpdater() {
		return this;
	}

	/**
	 * A task here can't be cancelled, so it may always go on.
	 */
	protected void checkCanProceed() {
	}
}
