/*
 * Stand-in for the CSS utilities module, written from this program's calls (not the maker's code).
 * SetStyleProperty merges one property into a node's inline style, replacing an earlier value of it.
 */
package b4j.example;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.scene.Node;
import javafx.scene.paint.Color;

public class cssutils extends Object {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.example.cssutils", null);
	public static anywheresoftware.b4a.keywords.Common __c = null;

	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _setstyleproperty(NodeWrapper.ConcreteNodeWrapper node, String key, String value) {
		Node n = (Node) (Object) node.getObject();
		LinkedHashMap<String, String> props = new LinkedHashMap<String, String>();
		String style = n.getStyle();
		// Parts with no colon, or one at the start, are dropped; a repeated key keeps its first
		// position but takes the later value.
		for (String part : (style == null ? "" : style).split(";")) {
			int i = part.indexOf(':');
			if (i > 0)
				props.put(part.substring(0, i).trim(), part.substring(i + 1).trim());
		}
		props.put(key.trim(), value);
		StringBuilder sb = new StringBuilder();
		for (java.util.Map.Entry<String, String> e : props.entrySet())
			sb.append(e.getKey()).append(": ").append(e.getValue()).append(";");
		n.setStyle(sb.toString());
		return "";
	}

	public static String _setbackgroundcolor(NodeWrapper.ConcreteNodeWrapper node, JFX.PaintWrapper color) {
		return _setstyleproperty(node, "-fx-background-color", _colortohex(color));
	}

	/** "#rrggbb" for an opaque colour, "#rrggbbaa" otherwise. */
	public static String _colortohex(JFX.PaintWrapper color) {
		Object p = color.getObject();
		Color c = p instanceof Color ? (Color) p : Color.TRANSPARENT;
		String s = String.format("#%02x%02x%02x", Math.round(c.getRed() * 255), Math.round(c.getGreen() * 255),
				Math.round(c.getBlue() * 255));
		// Opacity 0.5 gives 127.5, which rounds to 128 and is appended as 80.
		return c.getOpacity() >= 1 ? s : s + String.format("%02x", Math.round(c.getOpacity() * 255));
	}
}
