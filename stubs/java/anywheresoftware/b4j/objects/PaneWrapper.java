/*
 * Stand-in for the B4J runtime's pane wrapper, written from this program's calls (not the maker's
 * code). Panes made here are AnchorPanes (absolute positions; FXML anchors keep working).
 * AddNode places a node at left/top with a size (negative = keep); LoadLayout loads Files/<name>.fxml.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> {

	@SuppressWarnings("unchecked")
	@Override
	protected T createNode() {
		return (T) new AnchorPane();
	}

	public void AddNode(Node node, double left, double top, double width, double height) {
		getObject().getChildren().add(node);
		layoutOf(node, left, top, width, height);
	}

	public void RemoveAllNodes() {
		getObject().getChildren().clear();
	}

	public void RemoveNodeAt(int index) {
		getObject().getChildren().remove(index);
	}

	public int getNumberOfNodes() {
		return getObject().getChildren().size();
	}

	public ConcreteNodeWrapper GetNode(int index) {
		ConcreteNodeWrapper w = new ConcreteNodeWrapper();
		w.setObject(getObject().getChildren().get(index));
		return w;
	}

	public void LoadLayout(BA ba, String layoutName) throws Exception {
		LayoutLoader.load(ba, layoutName, getObject());
	}

	public static class ConcretePaneWrapper extends PaneWrapper<Pane> {
	}
}
