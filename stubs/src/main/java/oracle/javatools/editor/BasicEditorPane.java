/* Stand-in for the IDE's editor pane: a plain JEditorPane. */
package oracle.javatools.editor;

import javax.swing.JEditorPane;

public class BasicEditorPane extends JEditorPane {
}
