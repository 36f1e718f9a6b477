/* Stand-in for the IDE's grid cell: its data and whether it was edited. */
package oracle.dbtools.raptor.controls.grid;

public class RaptorGridCell {

	private final Object _data;
	private final boolean _updated;

	public RaptorGridCell(Object data, boolean updated) {
		_data = data;
		_updated = updated;
	}

	public Object getCellData() {
		return _data;
	}

	public boolean isUpdated() {
		return _updated;
	}
}
