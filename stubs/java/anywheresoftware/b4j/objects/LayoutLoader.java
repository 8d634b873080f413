/*
 * Stand-in for the B4J runtime's layout loading and event binding, written from this program's calls
 * (not the maker's code).
 *
 * load(ba, name, target): reads Files/<name>.fxml from the class path with FXMLLoader and moves the
 * FXML root's children, in order, into target (the root is only a container; its pref size becomes
 * the target's when the target has none, its style and stylesheets carry over). Then, for each node
 * with an fx:id, the caller (ba.eventsTarget, or the module class ba.className) gets it in its field
 * "_" + lower-case id: a runtime wrapper of the field's type, or, when the field's type has a method
 * _designercreateview, a new custom view on that node (a placeholder Pane): _initialize(ba, caller,
 * id) then _designercreateview(pane, new LabelWrapper, empty Map). Other nodes get their events bound.
 * RadioButtons without a toggle group are grouped by parent.
 *
 * bindEvents(ba, node, eventName): for each sub "<eventName>_<suffix>" the caller has, attach a
 * handler that raises it synchronously with the node as sender: click (button action), action
 * (text field), checkedchange(checked), selectedchange(selected), textchanged(old, new),
 * focuschanged(hasFocus), valuechanged(value), selectedindexchanged(index, value), itemclick(index,
 * value), selectedrowchanged(index, row), pagefinished(url), resize(width, height),
 * mouseclicked / mousepressed / mousereleased / mousedragged / mousemoved / mouseentered /
 * mouseexited(MouseEventWrapper).
 */
package anywheresoftware.b4j.objects;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.concurrent.Worker;
import javafx.event.ActionEvent;
import javafx.event.EventType;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.web.WebView;

public class LayoutLoader {

	public static void load(BA ba, String name, Pane target) throws Exception {
		URL url = LayoutLoader.class.getResource("/Files/" + name + ".fxml");
		if (url == null)
			throw new RuntimeException("Layout not found: /Files/" + name + ".fxml");
		FXMLLoader loader = new FXMLLoader(url);
		Object rootObj = loader.load();
		ArrayList<Node> moved = new ArrayList<Node>();
		if (rootObj instanceof Pane) {
			Pane root = (Pane) rootObj;
			moved.addAll(root.getChildren());
			root.getChildren().clear();
			if (target.getPrefWidth() < 0 && root.getPrefWidth() >= 0)
				target.setPrefWidth(root.getPrefWidth());
			if (target.getPrefHeight() < 0 && root.getPrefHeight() >= 0)
				target.setPrefHeight(root.getPrefHeight());
			if (root.getStyle().length() > 0 && target.getStyle().length() == 0)
				target.setStyle(root.getStyle());
			target.getStylesheets().addAll(root.getStylesheets());
		} else
			moved.add((Node) rootObj);
		target.getChildren().addAll(moved);

		// nodes with an fx:id, in document order (then any the walk did not reach)
		ArrayList<Node> all = new ArrayList<Node>();
		for (Node n : moved)
			collect(n, all);
		java.util.LinkedHashMap<String, Node> ids = new java.util.LinkedHashMap<String, Node>();
		for (Node n : all)
			if (n.getId() != null && loader.getNamespace().get(n.getId()) == n)
				ids.put(n.getId(), n);
		for (java.util.Map.Entry<String, Object> e : loader.getNamespace().entrySet())
			if (e.getValue() instanceof Node && !ids.containsKey(e.getKey()))
				ids.put(e.getKey(), (Node) e.getValue());
		for (java.util.Map.Entry<String, Node> e : ids.entrySet())
			bindNode(ba, e.getKey(), e.getValue());
		groupRadioButtons(all);
	}

	/** The node and all nodes below it, depth first (panes, scroll pane content, split and tab panes). */
	public static void collect(Node n, java.util.List<Node> out) {
		out.add(n);
		if (n instanceof Pane) {
			for (Node c : ((Pane) n).getChildren())
				collect(c, out);
		} else if (n instanceof ScrollPane) {
			if (((ScrollPane) n).getContent() != null)
				collect(((ScrollPane) n).getContent(), out);
		} else if (n instanceof SplitPane) {
			for (Node c : ((SplitPane) n).getItems())
				collect(c, out);
		} else if (n instanceof TabPane) {
			for (Tab t : ((TabPane) n).getTabs())
				if (t.getContent() != null)
					collect(t.getContent(), out);
		} else if (n instanceof TitledPane) {
			if (((TitledPane) n).getContent() != null)
				collect(((TitledPane) n).getContent(), out);
		} else if (n instanceof Parent && !(n instanceof javafx.scene.control.Control)) {
			for (Node c : ((Parent) n).getChildrenUnmodifiable())
				collect(c, out);
		}
	}

	private static void groupRadioButtons(java.util.List<Node> nodes) {
		HashMap<Parent, ToggleGroup> groups = new HashMap<Parent, ToggleGroup>();
		for (Node n : nodes)
			if (n instanceof RadioButton && ((RadioButton) n).getToggleGroup() == null && n.getParent() != null)
				((RadioButton) n).setToggleGroup(groups.computeIfAbsent(n.getParent(), p -> new ToggleGroup()));
	}

	private static Object caller(BA ba) {
		if (ba.eventsTarget != null)
			return ba.eventsTarget;
		try {
			return Class.forName(ba.className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void bindNode(BA ba, String id, Node node) {
		Object caller = caller(ba);
		Field f = null;
		if (caller != null) {
			Class<?> cls = caller instanceof Class ? (Class<?>) caller : caller.getClass();
			try {
				f = cls.getField("_" + id.toLowerCase(Locale.ROOT));
			} catch (NoSuchFieldException e) {
				f = null;
			}
		}
		Object owner = f == null || Modifier.isStatic(f.getModifiers()) ? null : caller;
		try {
			if (f != null && customViewMethod(f.getType(), "_designercreateview") != null) {
				Class<?> t = f.getType();
				Object view = t.getDeclaredConstructor().newInstance();
				invoke(view, customViewMethod(t, "_initialize"), ba, caller, id);
				Map props = new Map();
				props.Initialize();
				LabelWrapper lbl = new LabelWrapper();
				lbl.setObject(new Label());
				invoke(view, customViewMethod(t, "_designercreateview"), node, lbl, props);
				f.set(owner, view);
				return;
			}
			if (f != null && ObjectWrapper.class.isAssignableFrom(f.getType()) && !Modifier.isAbstract(f.getType().getModifiers())) {
				ObjectWrapper w = (ObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(node);
				f.set(owner, w);
			} else if (f != null && f.getType().isInstance(node))
				f.set(owner, node);
		} catch (Exception e) {
			System.err.println("Layout: cannot set field _" + id.toLowerCase(Locale.ROOT) + ": " + e);
			BA.printException(e, true);
		}
		bindEvents(ba, node, id);
	}

	private static Method customViewMethod(Class<?> t, String name) {
		for (Method m : t.getMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void invoke(Object target, Method m, Object... args) throws Exception {
		if (m == null)
			return;
		Class<?>[] types = m.getParameterTypes();
		Object[] a = new Object[types.length];
		for (int i = 0; i < types.length && i < args.length; i++) {
			Object v = args[i];
			if (v != null && !types[i].isInstance(v)) {
				if (ObjectWrapper.class.isAssignableFrom(types[i])) {
					ObjectWrapper w = (ObjectWrapper) types[i].getDeclaredConstructor().newInstance();
					w.setObject(NodeWrapper.unwrap(v));
					v = w;
				} else
					v = NodeWrapper.unwrap(v);
			}
			a[i] = v;
		}
		try {
			m.invoke(target, a);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
		}
	}

	// ---------------------------------------------------------------- events

	private static boolean has(BA ba, String ev, String suffix) {
		return ba.subExists(ev + "_" + suffix);
	}

	public static void bindEvents(final BA ba, final Node node, String eventName) {
		if (ba == null || eventName == null || eventName.length() == 0)
			return;
		final String ev = eventName.toLowerCase(Locale.ROOT);
		// plain buttons always raise Click (a Wait For may wait for it); check and radio boxes when a sub exists
		if (node instanceof ButtonBase && (has(ba, ev, "click") || !(node instanceof CheckBox || node instanceof RadioButton)))
			node.addEventHandler(ActionEvent.ACTION, e -> ba.raiseEvent(node, ev + "_click"));
		if (node instanceof TextField && has(ba, ev, "action"))
			node.addEventHandler(ActionEvent.ACTION, e -> ba.raiseEvent(node, ev + "_action"));
		if (node instanceof CheckBox && has(ba, ev, "checkedchange"))
			((CheckBox) node).selectedProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_checkedchange", b));
		if (node instanceof RadioButton && has(ba, ev, "selectedchange"))
			((RadioButton) node).selectedProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_selectedchange", b));
		if (node instanceof TextInputControl && has(ba, ev, "textchanged"))
			((TextInputControl) node).textProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_textchanged", a, b));
		if (has(ba, ev, "focuschanged"))
			node.focusedProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_focuschanged", b));
		if (node instanceof ComboBox) {
			final ComboBox<?> cb = (ComboBox<?>) node;
			if (has(ba, ev, "valuechanged"))
				cb.valueProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_valuechanged", b));
			if (has(ba, ev, "selectedindexchanged"))
				cb.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_selectedindexchanged",
						b.intValue(), cb.getSelectionModel().getSelectedItem()));
			if (has(ba, ev, "itemclick"))
				cb.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> {
					if (cb.isShowing() && b.intValue() >= 0)
						ba.raiseEvent(node, ev + "_itemclick", b.intValue(), cb.getSelectionModel().getSelectedItem());
				});
		}
		if (node instanceof ListView && has(ba, ev, "selectedindexchanged")) {
			final ListView<?> lv = (ListView<?>) node;
			lv.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_selectedindexchanged",
					b.intValue(), lv.getSelectionModel().getSelectedItem()));
		}
		if (node instanceof TableView && has(ba, ev, "selectedrowchanged")) {
			final TableView<?> tv = (TableView<?>) node;
			tv.getSelectionModel().selectedIndexProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_selectedrowchanged",
					b.intValue(), tv.getSelectionModel().getSelectedItem()));
		}
		if (node instanceof WebView && has(ba, ev, "pagefinished")) {
			final WebView wv = (WebView) node;
			wv.getEngine().getLoadWorker().stateProperty().addListener((o, a, b) -> {
				if (b == Worker.State.SUCCEEDED)
					ba.raiseEvent(node, ev + "_pagefinished", wv.getEngine().getLocation());
			});
		}
		if (node instanceof Region && has(ba, ev, "resize")) {
			final Region r = (Region) node;
			r.widthProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_resize", r.getWidth(), r.getHeight()));
			r.heightProperty().addListener((o, a, b) -> ba.raiseEvent(node, ev + "_resize", r.getWidth(), r.getHeight()));
		}
		mouse(ba, node, ev, "mouseclicked", MouseEvent.MOUSE_CLICKED);
		mouse(ba, node, ev, "mousepressed", MouseEvent.MOUSE_PRESSED);
		mouse(ba, node, ev, "mousereleased", MouseEvent.MOUSE_RELEASED);
		mouse(ba, node, ev, "mousedragged", MouseEvent.MOUSE_DRAGGED);
		mouse(ba, node, ev, "mousemoved", MouseEvent.MOUSE_MOVED);
		mouse(ba, node, ev, "mouseentered", MouseEvent.MOUSE_ENTERED);
		mouse(ba, node, ev, "mouseexited", MouseEvent.MOUSE_EXITED);
	}

	private static void mouse(final BA ba, final Node node, final String ev, final String suffix, EventType<MouseEvent> type) {
		if (has(ba, ev, suffix))
			node.addEventHandler(type, e -> ba.raiseEvent(node, ev + "_" + suffix, e));
	}

	/** A List holding the given items (runtime results that For Each loops walk). */
	public static anywheresoftware.b4a.objects.collections.List listOf(java.util.Collection<?> items) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		l.getObject().addAll(items);
		return l;
	}
}
