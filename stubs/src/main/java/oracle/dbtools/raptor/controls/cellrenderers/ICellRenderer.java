/* Stand-in for the IDE's grid cell renderer. */
package oracle.dbtools.raptor.controls.cellrenderers;

import java.awt.Component;

import javax.swing.JTable;

public interface ICellRenderer {

	Component getComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int colIndex);

	String getText(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int colIndex);
}
