/* Stand-in for the IDE's file chooser: a plain JFileChooser. */
package oracle.dbtools.raptor.ui;

import javax.swing.JFileChooser;

public class URLFileChooser extends JFileChooser {
}
