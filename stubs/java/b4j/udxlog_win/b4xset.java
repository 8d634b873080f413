/*
 * Stand-in for the B4X set class, written from this program's calls (not the maker's code):
 * an insertion-ordered set; the page manager keeps its stack of page ids in one.
 */
package b4j.udxlog_win;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class b4xset extends B4AClass.ImplB4AClass {
	final ArrayList<Object> items = new ArrayList<Object>();

	public String _initialize(BA _ba) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xset", this);
		items.clear();
		return "";
	}

	public String _add(Object value) {
		if (!items.contains(value))
			items.add(value);
		return "";
	}

	public String _remove(Object value) {
		items.remove(value);
		return "";
	}

	/** A copy of the values, in the order they were added. */
	public List _aslist() {
		List l = new List();
		l.Initialize();
		for (Object o : items)
			l.Add(o);
		return l;
	}
}
