/*
 * Stand-in for the B4X switch custom view, written from this program's calls (not the maker's code).
 * A toggle button ("ON"/"OFF") fills the designer's placeholder pane. ValueChanged(value) is raised
 * (posted) to the callback only when the user flips it: the callers call the matching action
 * themselves after SetValue (e.g. SetValue(True) then Filter_On_Off(True)), and Filter_On_Off calls
 * SetValue(False) from inside that action.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;

public class b4xswitch extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = null;
	private final ToggleButton toggle = new ToggleButton();
	private Object mCallBack;
	private String mEventName = "";
	private boolean silent;

	public String _initialize(BA _ba, Object callback, String eventName) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xswitch", this);
		mCallBack = callback;
		mEventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
		Pane p = (Pane) base;
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
		toggle.prefWidthProperty().bind(p.widthProperty());
		toggle.prefHeightProperty().bind(p.heightProperty());
		p.getChildren().add(toggle);
		look();
		toggle.selectedProperty().addListener((o, a, b) -> {
			look();
			if (!silent && mCallBack != null)
				Common.CallSubDelayed2(ba, mCallBack, mEventName + "_ValueChanged", b);
		});
		return "";
	}

	private void look() {
		boolean on = toggle.isSelected();
		toggle.setText(on ? "ON" : "OFF");
		toggle.setStyle("-fx-background-radius: 1em; -fx-font-weight: bold; -fx-background-color: "
				+ (on ? "#3c9d5d; -fx-text-fill: white;" : "#c8c8c8; -fx-text-fill: #404040;"));
	}

	public boolean _getvalue() {
		return toggle.isSelected();
	}

	public String _setvalue(boolean value) {
		silent = true;
		try {
			toggle.setSelected(value);
			look();
		} finally {
			silent = false;
		}
		return "";
	}
}
