/*
 * Editor for a true/false grid column. A null value gets an empty text field. "true" or "false",
 * in any case, gets a TRUE/FALSE combo preselected to the upper-cased value, so "false" selects
 * FALSE. Any other value gets the combo preselected to TRUE.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.dbtools.raptor.controls.celleditor.ICellEditor;

public class EnabledBooleanCellEditor implements ICellEditor {

	/**
	 * Holds the most recently built component, which getValue reads back.
	 */
	private Component comp = null;
	
	public Component getComponent(JTable table, Object key, int rowIndex, int colIndex) {
		comp = null;
		if(key != null){	
			if(!key.toString().toLowerCase().equals("true") && !key.toString().toLowerCase().equals("false")){
			    	comp = getBoolean("TRUE");	
			}else{
				comp = getBoolean(key);
			}
		}else{
			comp = new JTextField();
		}
		return comp;
	}

    private Component getBoolean(Object key){
    	final JComboBox combo =  new JComboBox(new String[]{"TRUE","FALSE"});
        if (key != null)
        	combo.setSelectedItem(key.toString().toUpperCase());
        return combo;   
    	
    }
	/* (non-Javadoc)
	 * @see oracle.dbtools.raptor.controls.celleditor.ICellEditor#getValue()
	 */
	@Override
	public Object getValue() {
		Object o = null;		
	    if (comp != null) {
	    	if (comp instanceof JLabel) {
		    	o = ((JLabel) comp).getText();
		    } else {
		    	if (comp instanceof JTextField) {
		    		o = ((JTextField) comp).getText();
		    	} else if (comp instanceof JComboBox) {
		    		o = ((JComboBox) comp).getSelectedItem();
		    	}
		    }
	    }
		// Null if getComponent has not been called; otherwise the combo's selected string or the
		// text field's text.
		return o;
	}
	
	

}
