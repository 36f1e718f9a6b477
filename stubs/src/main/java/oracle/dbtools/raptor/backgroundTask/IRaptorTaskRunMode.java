/* Stand-in for the IDE's task run modes. */
package oracle.dbtools.raptor.backgroundTask;

public enum IRaptorTaskRunMode {
	MODAL_OPTIONAL
}
