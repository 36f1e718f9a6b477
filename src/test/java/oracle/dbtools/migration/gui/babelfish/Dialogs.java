package oracle.dbtools.migration.gui.babelfish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import oracle.dbtools.migration.gui.SEMessages;
import oracle.dbtools.raptor.utils.Connections;
import stubs.Host;

/**
 * Plays the user: runs an example command on a second thread and answers each dialog it shows, in turn.
 */
final class Dialogs {

	interface Answer {
		void to(JDialog dialog) throws Exception;
	}

	/**
	 * Adds a connection named as the user in lower case, and opens it.
	 */
	static Connection connect(String user) throws Exception {
		// E.g. user "J3" gives connection "j3", the name the test commands use.
		String name = user.toLowerCase();
		Properties props = new Properties();
		props.setProperty(name + ".user", user);
		props.setProperty(name + ".password", "pw");
		props.setProperty(name + ".url", "jdbc:oracle:thin:@localhost:1521/XEPDB1");
		Connections.getInstance().addConnections(props);
		return Connections.getInstance().getConnection(name);
	}

	/**
	 * Fails when a dialog is left without an answer, or an answer without a dialog.
	 */
	static void answer(final String command, Answer... answers) throws Throwable {
		// One-element array so code on the job thread and the event thread can record a failure;
		// an answer's failure replaces the command's.
		final Throwable[] failure = { null };
		Thread job = new Thread(() -> {
			try {
				Host.command(command);
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		// Daemon, so a command left blocked in a dialog doesn't keep the JVM alive.
		job.setDaemon(true);
		job.start();
		for (final Answer answer : answers) {
			// Takes the first showing dialog found, so only one dialog may show at a time.
			final JDialog dialog = next(job);
			assertNotNull(dialog, "no dialog to answer in " + command);
			// lets the dialog's own "shown" events run first, as they do before a person can click
			Thread.sleep(200);
			// Runs the answer on the event thread, where Swing components must be changed.
			SwingUtilities.invokeAndWait(() -> {
				try {
					answer.to(dialog);
				} catch (Throwable t) {
					failure[0] = t;
				}
			});
			if (failure[0] != null) {
				// Closing it lets the blocked command go on and keeps the dialog out of the next
				// test.
				dialog.dispose();
				throw failure[0];
			}
			// Waits for this dialog to close so next() doesn't return it again.
			while (dialog.isShowing()) {
				Thread.sleep(20);
			}
		}
		// After the last answer the command has 5 s to end; a dialog still showing then was not
		// expected, none means it hung.
		job.join(5000);
		if (job.isAlive()) {
			JDialog extra = next(job);
			assertNotNull(extra, command + " did not end");
			extra.dispose();
			fail("unexpected dialog in " + command + ": " + extra.getTitle());
		}
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	private static JDialog next(Thread job) throws InterruptedException {
		// Polls up to 500 × 20 ms, about 10 s, and stops as soon as the command ends, so null also
		// means no further dialog came.
		for (int i = 0; i < 500 && job.isAlive(); i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(20);
		}
		return null;
	}

	static Answer click(final String text) {
		return dialog -> {
			AbstractButton button = find(dialog, AbstractButton.class, text);
			assertNotNull(button, "no button " + text + " in " + dialog.getTitle());
			button.doClick();
		};
	}

	/**
	 * Checks the dialog's title, given as a message key, then clicks the button.
	 */
	static Answer expect(final String titleKey, final String text) {
		return dialog -> {
			assertEquals(SEMessages.getString(titleKey), dialog.getTitle());
			click(text).to(dialog);
		};
	}

	/**
	 * The first component of the type, and with the text where one is given, in the container.
	 */
	static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component c : container.getComponents()) {
			// The text test casts to AbstractButton, so give text only when looking for buttons.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			// Depth first: the first match in component order wins.
			T found = c instanceof Container ? find((Container) c, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
