/* Stand-in for the IDE's Ide: no main window, the user's home and the install folder (stubs/home, or -Dide.home). */
package oracle.ide;

import java.awt.Frame;

public class Ide {

	/**
	 * Null here, where the IDE returns its main window.
	 */
	public static Frame getMainWindow() {
		return null;
	}

	public static String getTrueUserHomeDirectory() {
		return System.getProperty("user.home");
	}

	public static String getHomeDirectory() {
		return System.getProperty("ide.home", "stubs/home");
	}
}
