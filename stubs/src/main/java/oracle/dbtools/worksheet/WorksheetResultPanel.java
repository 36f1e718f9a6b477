/* Stand-in for the IDE's WorksheetResultPanel. */
package oracle.dbtools.worksheet;

public class WorksheetResultPanel {
}
