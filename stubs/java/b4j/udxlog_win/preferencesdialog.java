/*
 * Stand-in for the preferences dialog class, written from this program's calls (not the maker's code).
 * LoadFromJson reads {"Items":[{"key":..,"title":..,"type":..,"options":[..]}, ..]}; types:
 * Boolean (check box), Options / ShortOptions (choice of the "options" strings), Decimal / Number
 * (numeric text), Separator (a heading), anything else a text field. ShowDialog shows one row per item
 * in a b4xdialog, filled from the map it is given, and completes with -1 (OK) or -3 (cancel); on OK
 * the edited values are written back into that same map (Boolean, String, Double or Integer).
 */
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

/**
 * Item types outside Boolean, Options, ShortOptions, Decimal, Number and Separator all become a
 * plain text field in this stub, unlike the B4X preferences dialog, which gives types such as
 * Password, MultilineText, Date and Color their own editors.
 */
public class preferencesdialog extends B4AClass.ImplB4AClass {
	private B4XViewWrapper mParent;
	private String mTitle = "";
	private int mWidth = 400, mHeight = 400;
	private final ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	public String _initialize(BA _ba, B4XViewWrapper parent, String title, int width, int height) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.preferencesdialog", this);
		mParent = parent;
		mTitle = title;
		mWidth = width;
		mHeight = height;
		return "";
	}

	public String _clear() {
		items.clear();
		return "";
	}

	public String _loadfromjson(String json) {
		JSONArray a = new JSONObject(json).optJSONArray("Items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(a.getJSONObject(i));
		return "";
	}

	public String _settitle(String title) {
		mTitle = title;
		return "";
	}

	public Common.ResumableSubWrapper _showdialog(final Map data, String ok, String cancel) throws Exception {
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(8);
		grid.setPadding(new Insets(10));
		final ArrayList<Node> editors = new ArrayList<Node>();
		int row = 0;
		for (JSONObject it : items) {
			String key = it.optString("key", ""), type = it.optString("type", "Text").toLowerCase(Locale.ROOT);
			String title = it.optString("title", key);
			Object value = key.length() > 0 && data.ContainsKey(key) ? data.Get(key) : null;
			Node ed;
			if (type.equals("separator")) {
				Label l = new Label(title);
				l.setStyle("-fx-font-weight: bold;");
				grid.add(l, 0, row++, 2, 1);
				editors.add(null);
				continue;
			} else if (type.equals("boolean")) {
				CheckBox cb = new CheckBox();
				cb.setSelected(value != null && BA.ObjectToBoolean(value));
				ed = cb;
			} else if (type.endsWith("options")) {
				ComboBox<String> cmb = new ComboBox<String>();
				JSONArray opts = it.optJSONArray("options");
				for (int i = 0; opts != null && i < opts.length(); i++)
					cmb.getItems().add(String.valueOf(opts.get(i)));
				if (value != null)
					cmb.getSelectionModel().select(BA.ObjectToString(value));
				ed = cmb;
			} else {
				TextField tf = new TextField(value == null ? "" : BA.ObjectToString(value));
				tf.setPrefColumnCount(18);
				ed = tf;
			}
			grid.add(new Label(title), 0, row);
			grid.add(ed, 1, row++);
			editors.add(ed);
		}
		ScrollPane sp = new ScrollPane(grid);
		sp.setFitToWidth(true);
		sp.setPrefSize(mWidth, Math.max(100, mHeight - 60));
		Pane content = new Pane(sp);
		content.setPrefSize(mWidth, Math.max(100, mHeight - 60));
		b4xdialog dlg = new b4xdialog();
		dlg._initialize(ba, mParent);
		dlg._title = mTitle;
		Common.ResumableSubWrapper inner = dlg._showcustom(
				(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), content), ok, "", cancel);
		final BA.ResumableSub outer = new BA.ResumableSub() {
			@Override
			public void resume(BA b, Object[] result) throws Exception {
			}
		};
		BA.ResumableSub waiter = new BA.ResumableSub() {
			@Override
			public void resume(BA b, Object[] result) throws Exception {
				int res = ((Number) result[0]).intValue();
				if (res == -1)
					for (int i = 0; i < items.size(); i++)
						if (editors.get(i) != null)
							store(data, items.get(i), editors.get(i));
				Common.ReturnFromResumableSub(outer, Integer.valueOf(res == -1 ? -1 : -3));
			}
		};
		Common.WaitFor("complete", ba, waiter, inner);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), outer);
	}

	private static void store(Map data, JSONObject it, Node ed) {
		String key = it.optString("key", ""), type = it.optString("type", "Text").toLowerCase(Locale.ROOT);
		if (key.length() == 0)
			return;
		if (ed instanceof CheckBox) {
			data.Put(key, ((CheckBox) ed).isSelected());
		} else if (ed instanceof ComboBox) {
			Object v = ((ComboBox<?>) ed).getValue();
			if (v != null)
				data.Put(key, v);
		} else {
			String s = ((TextField) ed).getText().trim();
			try {
				if (type.equals("decimal"))
					data.Put(key, Double.parseDouble(s.replace(',', '.')));
				else if (type.equals("number"))
					data.Put(key, Integer.parseInt(s));
				else
					data.Put(key, s);
			} catch (NumberFormatException e) {
				// not a number: the old value stays
			}
		}
	}
}
