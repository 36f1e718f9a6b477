/* Stand-in for the IDE's task failure. */
package oracle.dbtools.raptor.backgroundTask;

public class TaskException extends Exception {

	public TaskException(Throwable cause) {
		super(cause);
	}
}
