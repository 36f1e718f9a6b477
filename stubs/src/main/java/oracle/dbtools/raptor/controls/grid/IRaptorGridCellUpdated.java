/* Stand-in for the IDE's cell update listener. */
package oracle.dbtools.raptor.controls.grid;

public interface IRaptorGridCellUpdated {

	GridCellUpdateInfo cellUpdated(String connName, RaptorGridRowModel rowModel, int row, int col, Object newval);
}
