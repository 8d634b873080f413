/*
 * Stand-in for the B4X ordered map, written from this program's calls (not the maker's code):
 * a map that keeps its keys in insertion order. _getkeys returns the live key list, so sorting it
 * in place changes the order in which the keys are walked.
 */
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class b4xorderedmap extends B4AClass.ImplB4AClass {
	private final HashMap<Object, Object> map = new HashMap<Object, Object>();
	private final ArrayList<Object> keys = new ArrayList<Object>();

	public String _initialize(BA _ba) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xorderedmap", this);
		map.clear();
		keys.clear();
		return "";
	}

	public String _put(Object key, Object value) {
		if (!map.containsKey(key))
			keys.add(key);
		map.put(key, value);
		return "";
	}

	public Object _get(Object key) {
		return map.get(key);
	}

	public int _getsize() {
		return keys.size();
	}

	public List _getkeys() {
		List l = new List();
		l.setObject(keys);
		return l;
	}
}
