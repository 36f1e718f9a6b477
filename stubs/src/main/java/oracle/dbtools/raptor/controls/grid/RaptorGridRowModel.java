/* Stand-in for the IDE's grid row: its cells in column order. */
package oracle.dbtools.raptor.controls.grid;

import java.util.List;

public class RaptorGridRowModel {

	private final List<RaptorGridCell> _row;

	public RaptorGridRowModel(List<RaptorGridCell> row) {
		_row = row;
	}

	public List<RaptorGridCell> getRow() {
		return _row;
	}
}
