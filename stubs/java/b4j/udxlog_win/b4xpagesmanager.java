/*
 * Stand-in for the B4X pages manager, written from this program's calls (not the maker's code).
 * _initialize creates the main page on the given main form and raises its B4XPage_Created before it
 * returns (AppStart relies on that). Every other page gets its own Form (stage). Page events reach
 * the page classes through their ba: Created (once, when added), Appear (each ShowPage, after the
 * window is shown), Resize (window resized while shown), CloseRequest (ClosePage or the window's
 * close button; a returned ResumableSub is waited for and only True closes), Disappear (after the
 * window is hidden), IconifiedChanged, Background/Foreground (main window iconified/restored).
 * _mstackofpageids holds the ids of the pages shown, the last shown on top.
 */
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class b4xpagesmanager extends B4AClass.ImplB4AClass {
	/** One registered page. */
	public static class _b4xpageinfo {
		public String Id = "";
		public Object B4XPage;
		public Form Parent;
		public B4XViewWrapper Root;
		Stage stage;
		boolean closing, resizePending;
	}

	public b4xset _mstackofpageids = null;
	public boolean _logevents = false;
	public b4xmainpage _mainpage = null;
	private final LinkedHashMap<String, _b4xpageinfo> pages = new LinkedHashMap<String, _b4xpageinfo>();
	private double lastMainW = -1, lastMainH = -1;

	public static String idOf(String name) {
		return name == null ? "" : name.trim().toLowerCase(Locale.ROOT).replace(' ', '_');
	}

	public String _initialize(BA _ba, Form mainForm) throws Exception {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpagesmanager", this);
		b4xpages._manager = this;
		_mstackofpageids = new b4xset();
		_mstackofpageids._initialize(ba);
		_mainpage = new b4xmainpage();
		_mainpage._initialize(_ba);
		Pane root = rootPane(mainForm);
		_b4xpageinfo pi = register("mainpage", _mainpage, mainForm, (Stage) root.getScene().getWindow(), root);
		lastMainW = root.getWidth();
		lastMainH = root.getHeight();
		_mstackofpageids._add(pi.Id);
		raise(pi, "B4XPage_Created", pi.Root);
		raise(pi, "B4XPage_Appear");
		return "";
	}

	private static Pane rootPane(Form f) {
		return (Pane) (Object) f.getRootPane().getObject();
	}

	private _b4xpageinfo register(String id, Object page, Form form, Stage stage, Pane root) {
		_b4xpageinfo pi = new _b4xpageinfo();
		pi.Id = id;
		pi.B4XPage = page;
		pi.Parent = form;
		pi.stage = stage;
		pi.Root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), root);
		pages.put(id, pi);
		return pi;
	}

	private Object raise(_b4xpageinfo pi, String event, Object... args) {
		if (_logevents)
			Common.LogImpl("", "B4XPages: " + pi.Id + " " + event, 0);
		BA pageBa = BA.targetBA(pi.B4XPage);
		if (pageBa == null)
			return null;
		return pageBa.raiseEvent(null, event.toLowerCase(Locale.ROOT), args);
	}

	public _b4xpageinfo _findbyid(String name) {
		return pages.get(idOf(name));
	}

	public _b4xpageinfo _findbypage(Object page) {
		if (page instanceof String)
			return _findbyid((String) page);
		for (_b4xpageinfo pi : pages.values())
			if (pi.B4XPage == page)
				return pi;
		return null;
	}

	public _b4xpageinfo _gettoppage() {
		java.util.List<Object> ids = _mstackofpageids.items;
		_b4xpageinfo pi = ids.isEmpty() ? null : pages.get((String) ids.get(ids.size() - 1));
		return pi == null ? new _b4xpageinfo() : pi;
	}

	public String _addpageandcreate(String name, Object page) throws Exception {
		final Stage stage = new Stage();
		Form form = new Form();
		// size -1: the window takes the size of the layout the page loads, unless the page sets one
		form.initWithStage(new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpagesmanager", new Object()), stage, -1, -1);
		Pane root = rootPane(form);
		final _b4xpageinfo pi = register(idOf(name), page, form, stage, root);
		stage.addEventHandler(WindowEvent.WINDOW_CLOSE_REQUEST, e -> {
			e.consume();
			try {
				_closepage(pi.B4XPage);
			} catch (Exception ex) {
				BA.printException(ex, true);
			}
		});
		root.widthProperty().addListener((o, a, b) -> resized(pi));
		root.heightProperty().addListener((o, a, b) -> resized(pi));
		stage.iconifiedProperty().addListener((o, a, b) -> raise(pi, "B4XPage_IconifiedChanged", b));
		raise(pi, "B4XPage_Created", pi.Root);
		return "";
	}

	/** Raises one Resize for a burst of size changes, once the window has settled. */
	private void resized(final _b4xpageinfo pi) {
		if (pi.resizePending || !pi.stage.isShowing())
			return;
		pi.resizePending = true;
		BA.post(() -> {
			pi.resizePending = false;
			if (pi.stage.isShowing() && _mstackofpageids.items.contains(pi.Id)) {
				Pane root = (Pane) pi.Root.getObject();
				raise(pi, "B4XPage_Resize", (int) root.getWidth(), (int) root.getHeight());
			}
		});
	}

	public String _showpage(String name) throws Exception {
		_b4xpageinfo pi = _findbyid(name);
		if (pi == null) {
			Common.LogImpl("", "B4XPages: no page with id " + idOf(name), 0);
			return "";
		}
		_mstackofpageids._remove(pi.Id);
		_mstackofpageids._add(pi.Id);
		if (!pi.stage.isShowing())
			pi.stage.show();
		else if (pi.stage.isIconified())
			pi.stage.setIconified(false);
		pi.stage.toFront();
		raise(pi, "B4XPage_Appear");
		return "";
	}

	/** Raises CloseRequest, waits for its answer and hides the page on True. Pages not shown are left alone. */
	public String _closepage(Object page) throws Exception {
		final _b4xpageinfo pi = _findbypage(page);
		if (pi == null || pi.closing || !_mstackofpageids.items.contains(pi.Id))
			return "";
		whenCloseAllowed(pi, null, () -> hide(pi));
		return "";
	}

	private void whenCloseAllowed(final _b4xpageinfo pi, NodeWrapper.ConcreteEventWrapper ev, final Runnable close) {
		Object r = raise(pi, "B4XPage_CloseRequest");
		if (r instanceof Common.ResumableSubWrapper) {
			if (ev != null)
				ev.Consume();
			pi.closing = true;
			BA.ResumableSub waiter = new BA.ResumableSub() {
				@Override
				public void resume(BA b, Object[] result) throws Exception {
					pi.closing = false;
					if (result != null && result.length > 0 && result[0] != null && BA.ObjectToBoolean(result[0]))
						close.run();
				}
			};
			Common.WaitFor("complete", ba, waiter, r);
		} else if (r instanceof Boolean && !(Boolean) r) {
			if (ev != null)
				ev.Consume();
		} else if (ev == null)
			close.run();
	}

	private void hide(_b4xpageinfo pi) {
		_mstackofpageids._remove(pi.Id);
		if (pi.stage.isShowing())
			pi.stage.hide();
		raise(pi, "B4XPage_Disappear");
	}

	// ---------------------------------------------------------------- the main form's events (b4xpages._delegate)

	void _mainform_closerequest(NodeWrapper.ConcreteEventWrapper ev) {
		final _b4xpageinfo pi = pages.get("mainpage");
		whenCloseAllowed(pi, ev, () -> {
			_mstackofpageids._remove(pi.Id);
			pi.stage.close();
		});
	}

	void _mainform_closed() {
		_b4xpageinfo main = pages.get("mainpage");
		_mstackofpageids._remove(main.Id);
		raise(main, "B4XPage_Disappear");
		for (_b4xpageinfo pi : new ArrayList<_b4xpageinfo>(pages.values()))
			if (pi != main && _mstackofpageids.items.contains(pi.Id))
				hide(pi);
		BA.post(() -> Common.ExitApplication());
	}

	void _mainform_iconifiedchanged(boolean iconified) {
		raise(pages.get("mainpage"), "B4XPage_IconifiedChanged", iconified);
		for (_b4xpageinfo pi : pages.values())
			raise(pi, iconified ? "B4XPage_Background" : "B4XPage_Foreground");
	}

	void _mainform_resize(double width, double height) {
		// the first report of the size the window already had is no resize
		if (width == lastMainW && height == lastMainH)
			return;
		lastMainW = width;
		lastMainH = height;
		raise(pages.get("mainpage"), "B4XPage_Resize", (int) width, (int) height);
	}
}
