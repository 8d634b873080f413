/*
 * Stand-in for the custom list view, written from this program's calls (not the maker's code).
 * Made on a placeholder pane by LoadLayout ("xCLV"): the added panels are listed one under the other
 * in a scroll pane that fills it; each keeps the value given with it.
 */
package b4j.example;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class customlistview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = null;
	private final VBox box = new VBox();
	private final ArrayList<Object> values = new ArrayList<Object>();

	public String _initialize(BA _ba, Object callback, String eventName) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.example.customlistview", this);
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
		Pane p = (Pane) base;
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
		ScrollPane sv = new ScrollPane(box);
		sv.setFitToWidth(true);
		sv.prefWidthProperty().bind(p.widthProperty());
		sv.prefHeightProperty().bind(p.heightProperty());
		p.getChildren().add(sv);
		return "";
	}

	public String _add(B4XViewWrapper pnl, Object value) {
		Node n = (Node) pnl.getObject();
		if (n instanceof Region) {
			Region r = (Region) n;
			if (r.getPrefHeight() <= 0 && r.getHeight() > 0)
				r.setPrefHeight(r.getHeight());
			r.setMinHeight(Region.USE_PREF_SIZE);
		}
		box.getChildren().add(n);
		values.add(value);
		return "";
	}

	public int _getsize() {
		return values.size();
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}
}
