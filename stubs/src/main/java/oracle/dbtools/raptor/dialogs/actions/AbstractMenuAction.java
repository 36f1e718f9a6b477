/* Stand-in for the IDE's menu action: the IDE sets the selected node, then calls launch(). */
package oracle.dbtools.raptor.dialogs.actions;

import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.util.Logger;

public abstract class AbstractMenuAction {

	private DBObject _dbObject = null;

	public abstract void launch();

	public DBObject getDBObject() {
		return _dbObject;
	}

	public void setDBObject(DBObject dbObject) {
		_dbObject = dbObject;
	}

	protected void severe(Throwable t) {
		Logger.severe(getClass(), t);
	}

	protected void warn(Throwable t) {
		System.err.println("WARNING " + getClass().getName() + ": " + t);
	}
}
