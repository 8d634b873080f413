/*
 * Stand-in for the B4X pages library module, written from this program's calls (not the maker's code).
 * A static front for the one b4xpagesmanager. Page ids are the page names in lower case with spaces
 * as "_" ("Setup Page" -> "setup_page"); the main page is "mainpage".
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.NodeWrapper;

public class b4xpages extends Object {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);
	public static anywheresoftware.b4a.keywords.Common __c = null;
	/** Set by b4xpagesmanager._initialize. */
	public static b4xpagesmanager _manager = null;
	/** Receives the main form's events, which module main forwards here. */
	public static _b4xpagesdelegator _delegate = new _b4xpagesdelegator();

	public static String _process_globals() throws Exception {
		if (_delegate == null)
			_delegate = new _b4xpagesdelegator();
		return "";
	}

	public static String _addpageandcreate(String name, Object page) throws Exception {
		_manager._addpageandcreate(name, page);
		return "";
	}

	public static String _showpage(String name) throws Exception {
		_manager._showpage(name);
		return "";
	}

	public static String _closepage(Object page) throws Exception {
		_manager._closepage(page);
		return "";
	}

	public static Object _getpage(String name) throws Exception {
		b4xpagesmanager._b4xpageinfo pi = _manager._findbyid(name);
		return pi == null ? null : pi.B4XPage;
	}

	public static String _getpageid(Object page) throws Exception {
		b4xpagesmanager._b4xpageinfo pi = _manager == null ? null : _manager._findbypage(page);
		return pi == null ? "" : pi.Id;
	}

	public static Form _getnativeparent(Object page) throws Exception {
		b4xpagesmanager._b4xpageinfo pi = _manager._findbypage(page);
		return pi == null ? null : pi.Parent;
	}

	public static String _settitle(Object page, String title) throws Exception {
		Form f = _getnativeparent(page);
		if (f != null)
			f.setTitle(title);
		return "";
	}

	public static b4xmainpage _mainpage() throws Exception {
		return _manager == null ? null : _manager._mainpage;
	}

	public static b4xpagesmanager _getmanager() throws Exception {
		return _manager;
	}

	/** The main form's events; ignored until the manager exists. */
	public static class _b4xpagesdelegator {
		public String _mainform_closed() throws Exception {
			if (_manager != null)
				_manager._mainform_closed();
			return "";
		}

		public String _mainform_closerequest(NodeWrapper.ConcreteEventWrapper eventData) throws Exception {
			if (_manager != null)
				_manager._mainform_closerequest(eventData);
			return "";
		}

		public String _mainform_focuschanged(boolean hasFocus) throws Exception {
			return "";
		}

		public String _mainform_iconifiedchanged(boolean iconified) throws Exception {
			if (_manager != null)
				_manager._mainform_iconifiedchanged(iconified);
			return "";
		}

		public String _mainform_resize(double width, double height) throws Exception {
			if (_manager != null)
				_manager._mainform_resize(width, height);
			return "";
		}
	}
}
