/*
 * Shows any value as its toString text in a new text field, and null as "<<NULL>>".
 */
package oracle.dbtools.migration.gui.babelfish;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.dbtools.raptor.controls.cellrenderers.ICellRenderer;

public class EnabledBooleanCellRenderer implements ICellRenderer {

	@Override
	public Component getComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int rowIndex, int colIndex) {
		JTextField f = null;
		if(value!=null){
			f = new JTextField(value.toString());
		}else{
			f = new JTextField("<<NULL>>");
		}
		return f;
	}

	@Override
	public String getText(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int rowIndex, int colIndex) {
		// Builds the component and reads its text back, so the text and the displayed field always
		// agree.
		return ((JTextField) getComponent(table, value, isSelected, hasFocus, rowIndex, colIndex)).getText();
	}
}
