/* Stand-in for the IDE's task listener. */
package oracle.dbtools.raptor.backgroundTask;

public class RaptorTaskAdapter {

	public void taskFinished(RaptorTaskEvent event) {
	}
}
