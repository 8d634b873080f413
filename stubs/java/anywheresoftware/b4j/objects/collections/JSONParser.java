/*
 * Stand-in for the B4J runtime's JSON parser and generator, written from this program's calls.
 * Parsing uses org.json's tokenizer but keeps the key order: objects become Map.MyMap, arrays
 * ArrayList (nested values stay raw; callers wrap them), numbers Integer/Long/Double, JSON null null.
 * The generator writes a Map (and nested maps, lists, arrays, wrappers) in map order.
 */
package anywheresoftware.b4j.objects.collections;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		// A leading byte order mark is dropped before tokenizing, so text saved with one still
		// parses.
		tokener = new JSONTokener(text.startsWith("\uFEFF") ? text.substring(1) : text);
	}

	public Map NextObject() {
		Map m = new Map();
		m.setObject((Map.MyMap) expect('{'));
		return m;
	}

	@SuppressWarnings("unchecked")
	public List NextArray() {
		List l = new List();
		l.setObject((java.util.List<Object>) expect('['));
		return l;
	}

	private Object expect(char open) {
		char c = tokener.nextClean();
		tokener.back();
		if (c != open)
			throw tokener.syntaxError("Expected '" + open + "'");
		return value();
	}

	private Object value() {
		char c = tokener.nextClean();
		if (c == '{') {
			Map.MyMap m = new Map.MyMap();
			if (tokener.nextClean() == '}')
				return m;
			tokener.back();
			while (true) {
				String key = String.valueOf(value());
				if (tokener.nextClean() != ':')
					throw tokener.syntaxError("Expected ':'");
				m.put(key, value());
				c = tokener.nextClean();
				if (c == '}')
					return m;
				if (c != ',')
					throw tokener.syntaxError("Expected ',' or '}'");
			}
		}
		if (c == '[') {
			ArrayList<Object> l = new ArrayList<Object>();
			if (tokener.nextClean() == ']')
				return l;
			tokener.back();
			while (true) {
				l.add(value());
				c = tokener.nextClean();
				if (c == ']')
					return l;
				if (c != ',')
					throw tokener.syntaxError("Expected ',' or ']'");
			}
		}
		tokener.back();
		Object v = tokener.nextValue();
		if (v == JSONObject.NULL)
			return null;
		// A BigInteger of fewer than 64 bits fits a long; a wider one such as 18446744073709551616
		// (65 bits) becomes a Double.
		if (v instanceof BigInteger)
			return ((BigInteger) v).bitLength() < 64 ? (Object) ((BigInteger) v).longValue() : ((BigInteger) v).doubleValue();
		if (v instanceof BigDecimal || v instanceof Float)
			return ((Number) v).doubleValue();
		return v;
	}

	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) {
			root = map.getObject();
		}

		public String ToPrettyString(int indent) {
			StringBuilder sb = new StringBuilder();
			write(sb, root, indent, 0);
			return sb.toString();
		}

		@SuppressWarnings("rawtypes")
		private static void write(StringBuilder sb, Object o, int indent, int level) {
			if (o instanceof ObjectWrapper)
				o = ((ObjectWrapper) o).getObject();
			if (o instanceof Object[]) {
				o = java.util.Arrays.asList((Object[]) o);
			}
			if (o instanceof java.util.Map) {
				java.util.Map<?, ?> m = (java.util.Map) o;
				sb.append('{');
				int i = 0;
				for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
					// A comma goes before each entry but the first, and the closing brace gets its
					// own line only for a non-empty map, so an empty one prints as {}.
					sb.append(i++ == 0 ? "" : ",");
					newline(sb, indent, level + 1);
					sb.append(JSONObject.quote(String.valueOf(e.getKey()))).append(": ");
					write(sb, e.getValue(), indent, level + 1);
				}
				if (i > 0)
					newline(sb, indent, level);
				sb.append('}');
			} else if (o instanceof java.util.List) {
				sb.append('[');
				int i = 0;
				for (Object x : (java.util.List) o) {
					sb.append(i++ == 0 ? "" : ",");
					newline(sb, indent, level + 1);
					write(sb, x, indent, level + 1);
				}
				if (i > 0)
					newline(sb, indent, level);
				sb.append(']');
			} else if (o == null) {
				sb.append("null");
			} else if (o instanceof Number) {
				sb.append(JSONObject.numberToString((Number) o));
			} else if (o instanceof Boolean) {
				sb.append(o);
			} else {
				sb.append(JSONObject.quote(BA.ObjectToString(o)));
			}
		}

		private static void newline(StringBuilder sb, int indent, int level) {
			sb.append('\n');
			for (int i = 0; i < indent * level; i++)
				sb.append(' ');
		}
	}
}
