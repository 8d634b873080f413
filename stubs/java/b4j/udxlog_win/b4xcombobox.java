/*
 * Stand-in for the B4X combo box custom view, written from this program's calls (not the maker's
 * code). A JavaFX ComboBox fills the designer's placeholder pane. SetItems leaves nothing selected;
 * SelectedIndexChanged(index) is raised (posted) to the callback only when the user changes the
 * selection, never for SetItems / SetSelectedIndex from code (the filter page refills its boxes from
 * that event). Items set in the layout come from a ComboBox placed inside the placeholder pane.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

public class b4xcombobox extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = null;
	private final ComboBox<String> cmb = new ComboBox<String>();
	private Object mCallBack;
	private String mEventName = "";
	private boolean silent;

	public String _initialize(BA _ba, Object callback, String eventName) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xcombobox", this);
		mCallBack = callback;
		mEventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
		Pane p = (Pane) base;
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
		cmb.prefWidthProperty().bind(p.widthProperty());
		cmb.prefHeightProperty().bind(p.heightProperty());
		// designer items: a ComboBox inside the placeholder pane holds them
		for (javafx.scene.Node n : new java.util.ArrayList<javafx.scene.Node>(p.getChildren()))
			if (n instanceof ComboBox) {
				for (Object o : ((ComboBox<?>) n).getItems())
					cmb.getItems().add(BA.ObjectToString(o));
				p.getChildren().remove(n);
			}
		p.getChildren().add(cmb);
		cmb.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> {
			if (!silent && mCallBack != null)
				Common.CallSubDelayed2(ba, mCallBack, mEventName + "_SelectedIndexChanged", b.intValue());
		});
		return "";
	}

	public String _setitems(List items) {
		silent = true;
		try {
			java.util.ArrayList<String> l = new java.util.ArrayList<String>();
			for (int i = 0; i < items.getSize(); i++)
				l.add(BA.ObjectToString(items.Get(i)));
			cmb.getItems().setAll(l);
			cmb.getSelectionModel().clearSelection();
		} finally {
			silent = false;
		}
		return "";
	}

	public String _getitem(int index) {
		return cmb.getItems().get(index);
	}

	public int _getsize() {
		return cmb.getItems().size();
	}

	public int _getselectedindex() {
		return cmb.getSelectionModel().getSelectedIndex();
	}

	public String _getselecteditem() {
		int i = _getselectedindex();
		return i < 0 ? "" : cmb.getItems().get(i);
	}

	public String _setselectedindex(int index) {
		silent = true;
		try {
			if (index < 0 || index >= cmb.getItems().size())
				cmb.getSelectionModel().clearSelection();
			else
				cmb.getSelectionModel().select(index);
		} finally {
			silent = false;
		}
		return "";
	}

	public int _indexof(String value) {
		return cmb.getItems().indexOf(value);
	}
}
