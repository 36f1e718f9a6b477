/* Stand-in for the IDE's logger: prints to standard error. */
package oracle.dbtools.util;

public class Logger {

	public static void severe(Class<?> source, Object message) {
		System.err.println("SEVERE " + source.getName() + ": " + message);
		if (message instanceof Throwable) {
			((Throwable) message).printStackTrace();
		}
	}
}
