/* Stand-in for the IDE's editable grid description: the binds of the grid's query. */
package oracle.dbtools.raptor.controls.display;

import java.util.Map;

public class EditableGridInfo {

	private final Map<String, Object> _bindMap;

	public EditableGridInfo(Map<String, Object> bindMap) {
		_bindMap = bindMap;
	}

	public Map<String, Object> getBindMap() {
		return _bindMap;
	}
}
