/* Stand-in for the IDE's UIUtils: a panel in a modal dialog with OK ("apply") and Cancel ("cancel"). */
package oracle.dbtools.raptor.controls;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

public class UIUtils {

	/**
	 * Returns true when the listener closed the dialog with closeDialog(false).
	 */
	public static boolean showPanelAsDialog(JPanel panel, String title, final ActionListener listener) {
		final JEWTDialog dialog = new JEWTDialog(Ide.getMainWindow(), title);
		JPanel buttons = new JPanel();
		for (final String command : new String[] { "apply", "cancel" }) {
			JButton button = new JButton("apply".equals(command) ? "OK" : "Cancel");
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					listener.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, command));
				}
			});
			buttons.add(button);
		}
		dialog.add(panel, BorderLayout.CENTER);
		dialog.add(buttons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		return !dialog.isCancelled();
	}
}
