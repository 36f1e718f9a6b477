/* Stand-in for the IDE's message dialogs: JOptionPane, the message also printed to the console. */
package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageDialog {

	public static void information(Component parent, String message, String title, String helpTopic) {
		System.out.println(title + ": " + message);
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean confirm(Component parent, String message, String title, String helpTopic) {
		System.out.println(title + ": " + message);
		return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
