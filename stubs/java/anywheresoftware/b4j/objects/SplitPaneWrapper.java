/*
 * Stand-in for the B4J runtime's split pane wrapper, written from this program's calls (not the
 * maker's code): the program only declares one and receives it from a layout.
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.SplitPane;

public class SplitPaneWrapper extends NodeWrapper<SplitPane> {
	@Override
	protected SplitPane createNode() {
		return new SplitPane();
	}
}
