/*
 * Stand-in for the B4J runtime's Map, written from this program's calls: a wrapper around MyMap,
 * a LinkedHashMap (insertion order, as GetKeyAt/GetValueAt and Keys() show it).
 */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	/** The raw map type kept inside lists, JSON results and serialized data. */
	@SuppressWarnings("serial")
	public static class MyMap extends LinkedHashMap<Object, Object> {
		private Object[] keyCache;

		@Override
		public Object put(Object key, Object value) {
			if (!containsKey(key))
				keyCache = null;
			return super.put(key, value);
		}

		@Override
		public Object remove(Object key) {
			keyCache = null;
			return super.remove(key);
		}

		@Override
		public void putAll(java.util.Map<?, ?> m) {
			keyCache = null;
			super.putAll(m);
		}

		@Override
		public Object putIfAbsent(Object key, Object value) {
			keyCache = null;
			return super.putIfAbsent(key, value);
		}

		@Override
		public void clear() {
			keyCache = null;
			super.clear();
		}

		Object keyAt(int index) {
			if (keyCache == null || keyCache.length != size())
				keyCache = keySet().toArray();
			return keyCache[index];
		}
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		MyMap m = getObject();
		return m.containsKey(key) ? m.get(key) : defaultValue;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public Object GetKeyAt(int index) {
		return getObject().keyAt(index);
	}

	public Object GetValueAt(int index) {
		return getObject().get(getObject().keyAt(index));
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	/** A copy of the keys, in insertion order. */
	public BA.IterableList Keys() {
		return listOf(new ArrayList<Object>(getObject().keySet()));
	}

	public BA.IterableList Values() {
		return listOf(new ArrayList<Object>(getObject().values()));
	}

	private static List listOf(java.util.List<Object> items) {
		List l = new List();
		l.setObject(items);
		return l;
	}
}
