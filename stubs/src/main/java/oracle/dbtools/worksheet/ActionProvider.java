/* Stand-in for the IDE's worksheet action provider. */
package oracle.dbtools.worksheet;

public interface ActionProvider<T> {

	boolean checkActionEnabled(String id, WorksheetContext context);

	WorksheetTaskWrapper doAction(String id, WorksheetContext context);

	WorksheetAction getActionAt(int index);

	int getActionsCount();

	WorksheetResultPanel getPanelAt(int index);

	int getPanelCount();
}
