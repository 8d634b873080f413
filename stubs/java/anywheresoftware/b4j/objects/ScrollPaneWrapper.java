/*
 * Stand-in for the B4J runtime's scroll pane wrapper, written from this program's calls (not the
 * maker's code). LoadLayout(ba, name, width, height) loads the layout into a new inner pane of that size.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

public class ScrollPaneWrapper extends NodeWrapper<ScrollPane> {
	@Override
	protected ScrollPane createNode() {
		ScrollPane sp = new ScrollPane();
		sp.setContent(new AnchorPane());
		return sp;
	}

	public void LoadLayout(BA ba, String layoutName, double width, double height) throws Exception {
		AnchorPane inner = new AnchorPane();
		inner.setPrefSize(width, height);
		getObject().setContent(inner);
		LayoutLoader.load(ba, layoutName, inner);
	}

	public PaneWrapper.ConcretePaneWrapper getInnerNode() {
		PaneWrapper.ConcretePaneWrapper w = new PaneWrapper.ConcretePaneWrapper();
		w.setObject((Pane) getObject().getContent());
		return w;
	}
}
