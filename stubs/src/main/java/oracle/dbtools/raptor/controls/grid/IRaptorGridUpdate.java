/* Stand-in for the IDE's grid updater: writes the edited rows. */
package oracle.dbtools.raptor.controls.grid;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskProgressUpdater;
import oracle.dbtools.raptor.controls.display.EditableGridInfo;
import oracle.javatools.db.DBException;

public interface IRaptorGridUpdate {

	void setGridInfo(EditableGridInfo gridInfo);

	int updateRows(String connName, List<RaptorGridRowModel> rowModels, IRaptorTaskProgressUpdater updater, List<String> resultStrings)
			throws SQLException, DBException, ExecutionException;
}
