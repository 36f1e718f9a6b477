/* Stand-in for the IDE's message bundle base: a ResourceBundle; icon and image values are class-path resources. */
package oracle.dbtools.raptor.utils;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class MessagesBase {

	private final ResourceBundle _bundle;
	private final ClassLoader _loader;

	protected MessagesBase(String bundleName, ClassLoader loader) {
		_bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), loader);
		_loader = loader;
	}

	protected String getStringImpl(String key) {
		return _bundle.getString(key);
	}

	protected String formatImpl(String key, Object... args) {
		return MessageFormat.format(getStringImpl(key), args);
	}

	protected Icon getIconImpl(String key) {
		return new ImageIcon(_loader.getResource(getStringImpl(key)));
	}

	protected Image getImageImpl(String key) {
		return ((ImageIcon) getIconImpl(key)).getImage();
	}

	protected Integer getIntegerImpl(String key) {
		return Integer.valueOf(getStringImpl(key));
	}
}
