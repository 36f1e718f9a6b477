/* Stand-in for the IDE's WorksheetTaskWrapper. */
package oracle.dbtools.worksheet;

public class WorksheetTaskWrapper {
}
