/*
 * Stand-in for the B4J runtime's List, written from this program's calls: a wrapper around a
 * java.util.List (an ArrayList unless set from outside). Initialize2 shares the given list.
 */
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	/** Uses the other list's items (the same list object); an uninitialised list gives an empty one. */
	public void Initialize2(List other) {
		if (other == null || other.getObjectOrNull() == null)
			Initialize();
		else
			setObject(other.getObject());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}

	public void Sort(boolean ascending) {
		sort(List::natural, ascending);
	}

	public void SortCaseInsensitive(boolean ascending) {
		sort((a, b) -> {
			if (a instanceof String && b instanceof String)
				return ((String) a).compareToIgnoreCase((String) b);
			return natural(a, b);
		}, ascending);
	}

	/** Sorts B4X Type objects by one public field (strings ignoring case). */
	public void SortTypeCaseInsensitive(final String field, boolean ascending) {
		sort((a, b) -> {
			Object va = fieldValue(a, field), vb = fieldValue(b, field);
			if (va instanceof String && vb instanceof String)
				return ((String) va).compareToIgnoreCase((String) vb);
			return natural(va, vb);
		}, ascending);
	}

	private void sort(Comparator<Object> c, boolean ascending) {
		Collections.sort(getObject(), ascending ? c : c.reversed());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int natural(Object a, Object b) {
		if (a == null || b == null)
			return a == b ? 0 : a == null ? -1 : 1;
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	private static Object fieldValue(Object o, String name) {
		try {
			Field f = null;
			for (Field x : o.getClass().getFields())
				if (x.getName().equals(name) || f == null && x.getName().equalsIgnoreCase(name))
					f = x;
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException("Type field not found: " + name, e);
		}
	}
}
