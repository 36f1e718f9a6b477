/* Stand-in for the IDE's grid cell editor. */
package oracle.dbtools.raptor.controls.celleditor;

import java.awt.Component;

import javax.swing.JTable;

public interface ICellEditor {

	Component getComponent(JTable table, Object key, int rowIndex, int colIndex);

	Object getValue();
}
