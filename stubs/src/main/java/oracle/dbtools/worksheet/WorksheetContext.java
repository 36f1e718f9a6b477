/* Stand-in for the IDE's WorksheetContext. */
package oracle.dbtools.worksheet;

public class WorksheetContext {
}
