/*
 * Message lookup for the migration GUI, backed by the SEMessages resource bundle. A single private
 * instance, created when the class loads, passes the bundle name and this class's loader to
 * MessagesBase. Each static accessor then forwards to the matching inherited Impl method on that
 * instance, so callers never hold an instance. The string constants below are the bundle keys that
 * callers pass to these accessors; SEMessages.getIcon(SEMessages.COMMIT_ICON) in the worksheet
 * provider is one such call.
 */
package oracle.dbtools.migration.gui;

import java.awt.Image;

import javax.swing.Icon;

import oracle.dbtools.raptor.utils.MessagesBase;

public class SEMessages extends MessagesBase {

    /**
     * Built during class initialisation, before any static accessor can run, so every accessor can
     * rely on it being non-null.
     */
    private static final SEMessages INSTANCE = new SEMessages();
    /**
     * A compile-time constant, so the constructor can read it even though INSTANCE is declared and
     * created first.
     */
    private static final String BUNDLE_NAME = "oracle.dbtools.migration.gui.SEMessages";     //$NON-NLS-1$

    // private constructor: the single instance is INSTANCE
    private SEMessages() {
        // Loading through this class's own class loader lets the bundle be found next to the
        // class, not through whichever loader happens to be current.
        super(BUNDLE_NAME, SEMessages.class.getClassLoader());
    }

    public static String getString(String key) {
        // Returns whatever the inherited getStringImpl returns for the key; this class adds no
        // fallback for missing keys.
        return INSTANCE.getStringImpl(key);
    }

    public static String get(String key) {
        // Shorter alias that gives exactly the same result as getString.
        return getString(key);
    } 
    // delegate methods to make accessing Messages strings easier
    public static Image getImage(String key) {
        return INSTANCE.getImageImpl(key);
    }
    
    public static String format(String key, Object ... args) {
        // The varargs are handed on as one array, so format(key) with no arguments passes an empty
        // array.
        return INSTANCE.formatImpl(key, args);
    }
    
    public static Icon getIcon(String key){
    	// Used with the *_ICON keys below, for example COMMIT_ICON for the worksheet save action.
    	return INSTANCE.getIconImpl(key);
    }
    public static Integer getInteger(String key){
    	// Reads the key's entry as an Integer through the inherited getIntegerImpl.
    	return INSTANCE.getIntegerImpl(key);
    }
// Add static fields for accessing strings in the properties file:
    public static final String TRANSLATOR = "TRANSLATOR";
    /**
     * Where a key contains a dot, the field name uses an underscore in its place, so
     * CompareInitiator_6 holds "CompareInitiator.6"; other fields hold their own name.
     */
    public static final String CompareInitiator_6 = "CompareInitiator.6";
    public static final String CompareInitiator_5 = "CompareInitiator.5";
    public static final String NEXT_DIFF = "NEXT_DIFF";
    public static final String CompareInitiator_2 = "CompareInitiator.2";
    public static final String CompareInitiator_1 = "CompareInitiator.1";
    public static final String offlineButtonText = "offlineButtonText";
    public static final String onlineButtonText = "onlineButtonText";
    public static final String UtilsMissing = "UtilsMissing";
    public static final String InstallSQLTranslatorMenu_SysPasswordRequired2 = "InstallSQLTranslatorMenu.SysPasswordRequired2";
    public static final String SYBASE_TO_PLSQL = "SYBASE_TO_PLSQL";
    public static final String InstallSQLTranslatorMenu_FinishedMessage = "InstallSQLTranslatorMenu.FinishedMessage";
    public static final String InstallSQLTranslatorMenu_SysPasswordRequiredTitle2 = "InstallSQLTranslatorMenu.SysPasswordRequiredTitle2";
    public static final String TSQL_ICON = "TSQL_ICON";
    public static final String SYBASE_ICON = "SYBASE_ICON";
    public static final String MYSQL_ICON = "MYSQL_ICON";
    public static final String ZebraMainPanel_20 = "ZebraMainPanel.20";
    public static final String TSQLController_11 = "TSQLController.11";
    public static final String TSQL_TO_PLSQL = "TSQL_TO_PLSQL";
    public static final String FIRST_DIFF = "FIRST_DIFF";
    public static final String ZebraMainPanel_9 = "ZebraMainPanel.9";
    public static final String ZebraMainPanel_8 = "ZebraMainPanel.8";
    public static final String DropSQLTranslatorMenu_FinishedMessage = "DropSQLTranslatorMenu.FinishedMessage";
    public static final String TD_TO_PLSQL = "TD_TO_PLSQL";
    public static final String translatorPanel_4 = "translatorPanel.4";
    public static final String onlineOfflineModelLabel = "onlineOfflineModelLabel";
    public static final String translatorPanel_3 = "translatorPanel.3";
    public static final String translatorPanel_2 = "translatorPanel.2";
    public static final String DB2_TO_PLSQL = "DB2_TO_PLSQL";
    public static final String ScratchNode_2 = "ScratchNode.2";
    public static final String translatorPanel_1 = "translatorPanel.1";
    public static final String ScratchNode_0 = "ScratchNode.0";
    public static final String COMMIT_ICON = "COMMIT_ICON";
    public static final String InstallSQLTranslatorMenu_SysPasswordRequiredTitle = "InstallSQLTranslatorMenu.SysPasswordRequiredTitle";
    public static final String ZebraMainPanel_19 = "ZebraMainPanel.19";
    public static final String InstallSQLTranslatorMenu_SysPasswordRequired = "InstallSQLTranslatorMenu.SysPasswordRequired";
    public static final String ZebraMainPanel_18 = "ZebraMainPanel.18";
    public static final String ZebraMainPanel_17 = "ZebraMainPanel.17";
    public static final String ZebraMainPanel_16 = "ZebraMainPanel.16";
    public static final String ZebraMainPanel_15 = "ZebraMainPanel.15";
    public static final String ZebraMainPanel_14 = "ZebraMainPanel.14";
    public static final String ZebraMainPanel_13 = "ZebraMainPanel.13";
    public static final String TDV_ICON = "TDV_ICON";
    public static final String ZebraMainPanel_12 = "ZebraMainPanel.12";
    public static final String SCRATCH_COMMAND_ICON = "SCRATCH_COMMAND_ICON";
    public static final String ZebraMainPanel_11 = "ZebraMainPanel.11";
    public static final String ZebraMainPanel_10 = "ZebraMainPanel.10";
    public static final String ZEBRA_COMMAND_ICON = "ZEBRA_COMMAND_ICON";
    public static final String InstallSQLTranslatorMenu_Title = "InstallSQLTranslatorMenu.Title";
    public static final String DropSQLTranslatorMenu_Title = "DropSQLTranslatorMenu.Title";
    public static final String InstallSQLTranslatorMenu_PanelTitle = "InstallSQLTranslatorMenu.PanelTitle";
    public static final String ACCESS_ICON = "ACCESS_ICON";
    public static final String TD_ICON = "TD_ICON";
    public static final String DB2_ICON = "DB2_ICON";
    public static final String LAST_DIFF = "LAST_DIFF";
    public static final String PREV_DIFF = "PREV_DIFF";
    public static final String TRANSLATE_ICON = "TRANSLATE_ICON";
    public static final String ACCESS_TO_PLSQL = "ACCESS_TO_PLSQL";

}
