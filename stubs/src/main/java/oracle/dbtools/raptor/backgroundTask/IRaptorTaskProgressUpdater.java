/* Stand-in for the IDE's task progress updater. */
package oracle.dbtools.raptor.backgroundTask;

public interface IRaptorTaskProgressUpdater {

	RaptorTaskDescriptor getDescriptor();
}
