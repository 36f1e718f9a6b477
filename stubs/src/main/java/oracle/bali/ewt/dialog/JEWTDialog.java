/* Stand-in for the IDE's dialog: a modal JDialog that remembers how it was closed. */
package oracle.bali.ewt.dialog;

import java.awt.Window;

import javax.swing.JDialog;

public class JEWTDialog extends JDialog {

	private boolean _cancelled = true;

	public JEWTDialog(Window owner, String title) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
	}

	public void closeDialog(boolean cancelled) {
		_cancelled = cancelled;
		dispose();
	}

	public boolean isCancelled() {
		return _cancelled;
	}
}
