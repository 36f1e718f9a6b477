/*
 * Collects the install choices in a two-column grid of label and control rows: the translator
 * type, online or offline mode, and an optional profile with its name and connection. Callers read
 * the choices through the getters, which return the controls' state at the moment of the call.
 * Nothing is checked here, so the profile name and connection are returned even while the profile
 * box is unticked.
 */
package oracle.dbtools.migration.gui.babelfish;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.dbtools.migration.gui.SEMessages;
import oracle.dbtools.raptor.utils.Connections;

/**
 * Panel choosing the translator type, online or offline install, and an optional profile with its connection.
 */
public class InstallSQLTranslatorPanel extends JPanel {

	/**
	 * These item texts are the strings ABabelfishTask's type lookups compare against, ignoring
	 * case; any other text would give null there for the file, package and jar names.
	 */
	JComboBox _translatorType = new JComboBox(new String[] { "Sybase SQL Translator", "SQL Server SQL Translator", "DB2 SQL Fingerprinter" });
	JRadioButton _online = new JRadioButton(SEMessages.getString(SEMessages.onlineButtonText));
	JRadioButton _offline = new JRadioButton(SEMessages.getString(SEMessages.offlineButtonText));
	JCheckBox _profile = new JCheckBox(SEMessages.getString(SEMessages.translatorPanel_2));
	JTextField _profileName = new JTextField(20);
	/**
	 * The connection names are read once, when the panel is built, so a connection added after
	 * that does not appear in this list.
	 */
	JComboBox _profileConnection = new JComboBox(Connections.getInstance().getConnectionNames());

	public InstallSQLTranslatorPanel(boolean offline) {
		super(new GridLayout(0, 2, 5, 5));
		// The ButtonGroup keeps online and offline exclusive, and the constructor argument picks
		// which one starts selected.
		ButtonGroup mode = new ButtonGroup();
		mode.add(_online);
		mode.add(_offline);
		_online.setSelected(!offline);
		_offline.setSelected(offline);
		JPanel modePanel = new JPanel();
		modePanel.add(_online);
		modePanel.add(_offline);
		add(new JLabel(SEMessages.getString(SEMessages.translatorPanel_1)));
		add(_translatorType);
		add(new JLabel(SEMessages.getString(SEMessages.onlineOfflineModelLabel)));
		add(modePanel);
		add(_profile);
		// An empty label fills the right-hand cell so that the checkbox row keeps the two-column
		// grid aligned.
		add(new JLabel());
		add(new JLabel(SEMessages.getString(SEMessages.translatorPanel_3)));
		add(_profileName);
		add(new JLabel(SEMessages.getString(SEMessages.translatorPanel_4)));
		add(_profileConnection);
	}

	public String getTranslatorType() {
		return (String) _translatorType.getSelectedItem();
	}

	public boolean isOnlineMode() {
		return _online.isSelected();
	}

	public boolean hasProfile() {
		return _profile.isSelected();
	}

	public String getProfileName() {
		return _profileName.getText();
	}

	/**
	 * Returns null when the list holds no connections and nothing is selected.
	 */
	public String getProfileConnection() {
		return (String) _profileConnection.getSelectedItem();
	}
}
