/* Stand-in for the IDE's task descriptor: the task's name, listeners and progress message. */
package oracle.dbtools.raptor.backgroundTask;

import java.util.ArrayList;
import java.util.List;

public class RaptorTaskDescriptor {

	private final String _name;
	final List<RaptorTaskAdapter> _listeners = new ArrayList<RaptorTaskAdapter>();

	RaptorTaskDescriptor(String name) {
		_name = name;
	}

	public void addListener(RaptorTaskAdapter listener) {
		_listeners.add(listener);
	}

	public void setMessage(String message) {
		System.out.println(_name + ": " + message);
	}
}
