/* Stand-in for the IDE's answer to a cell update. */
package oracle.dbtools.raptor.controls.grid;

public class GridCellUpdateInfo {
}
