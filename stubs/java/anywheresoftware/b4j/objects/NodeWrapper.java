/*
 * Stand-in for the B4J runtime's node wrapper, written from this program's calls (not the maker's
 * code). Wraps any JavaFX node: geometry (Left/Top = layoutX/Y; Width/Height/PrefWidth/PrefHeight set
 * the pref size and resize at once, so getters answer before the first layout pass), Visible, Enabled,
 * Tag (= userData), style, text and font of labelled and text nodes. Initialize(ba, eventName)
 * creates the node and joins its events to the caller's subs (see LayoutLoader.bindEvents).
 * The static helpers serve B4XViewWrapper too.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * Forwards each wrapper property to the wrapped JavaFX node, so Initialize or setObject must
 * supply that node before any other call. The static helpers choose the setter by node type: sizes
 * go to pref size plus resize for regions, width and height for canvases and fit size for image
 * views, and text, font and colour go to labelled, text-input or text nodes.
 */
public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {

	/** The node Initialize creates; each wrapper type overrides it. */
	protected T createNode() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot create its node");
	}

	public void Initialize(BA ba, String eventName) {
		setObject(createNode());
		LayoutLoader.bindEvents(ba, getObject(), eventName);
	}

	// ---------------------------------------------------------------- geometry

	public double getLeft() {
		return getObject().getLayoutX();
	}

	public void setLeft(double v) {
		getObject().setLayoutX(v);
	}

	public double getTop() {
		return getObject().getLayoutY();
	}

	public void setTop(double v) {
		getObject().setLayoutY(v);
	}

	public double getWidth() {
		return widthOf(getObject());
	}

	public void setWidth(double v) {
		setSizeOf(getObject(), v, -1);
	}

	public double getHeight() {
		return heightOf(getObject());
	}

	public void setHeight(double v) {
		setSizeOf(getObject(), -1, v);
	}

	public double getPrefWidth() {
		Node n = getObject();
		if (n instanceof Region && ((Region) n).getPrefWidth() >= 0)
			return ((Region) n).getPrefWidth();
		return n.prefWidth(-1);
	}

	public void setPrefWidth(double v) {
		setWidth(v);
	}

	public double getPrefHeight() {
		Node n = getObject();
		if (n instanceof Region && ((Region) n).getPrefHeight() >= 0)
			return ((Region) n).getPrefHeight();
		return n.prefHeight(-1);
	}

	public void setPrefHeight(double v) {
		setHeight(v);
	}

	public void SetSize(double width, double height) {
		setSizeOf(getObject(), width, height);
	}

	/**
	 * In this stub, duration is ignored, so the node jumps straight to its new position and size,
	 * whereas B4J animates the change over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		layoutOf(getObject(), left, top, width, height);
	}

	// ---------------------------------------------------------------- state

	public boolean getVisible() {
		return getObject().isVisible();
	}

	public void setVisible(boolean b) {
		getObject().setVisible(b);
	}

	public boolean getEnabled() {
		return !getObject().isDisable();
	}

	public void setEnabled(boolean b) {
		getObject().setDisable(!b);
	}

	public Object getTag() {
		return getObject().getUserData();
	}

	public void setTag(Object tag) {
		getObject().setUserData(tag);
	}

	public String getStyle() {
		return getObject().getStyle();
	}

	public void setStyle(String s) {
		getObject().setStyle(s);
	}

	public String getId() {
		return getObject().getId();
	}

	public void setId(String id) {
		getObject().setId(id);
	}

	public double getAlpha() {
		return getObject().getOpacity();
	}

	public void setAlpha(double a) {
		getObject().setOpacity(a);
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public void RemoveNodeFromParent() {
		removeFromParent(getObject());
	}

	public void setTextColor(Paint p) {
		setTextColorOf(getObject(), p);
	}

	public void setTextSize(double size) {
		Font f = fontOf(getObject());
		setFontOf(getObject(), Font.font(f == null ? Font.getDefault().getFamily() : f.getFamily(), size));
	}

	public double getTextSize() {
		Font f = fontOf(getObject());
		return f == null ? Font.getDefault().getSize() : f.getSize();
	}

	public JFX.FontWrapper getFont() {
		return (JFX.FontWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.FontWrapper(), fontOf(getObject()));
	}

	public void setFont(Font f) {
		setFontOf(getObject(), f);
	}

	// ---------------------------------------------------------------- helpers shared with B4XViewWrapper

	public static Object unwrap(Object o) {
		return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o;
	}

	public static double widthOf(Node n) {
		if (n instanceof Region) {
			Region r = (Region) n;
			if (r.getWidth() > 0 || r.getPrefWidth() < 0)
				return r.getWidth() > 0 ? r.getWidth() : r.prefWidth(-1);
			return r.getPrefWidth();
		}
		return n.getLayoutBounds().getWidth();
	}

	public static double heightOf(Node n) {
		if (n instanceof Region) {
			Region r = (Region) n;
			if (r.getHeight() > 0 || r.getPrefHeight() < 0)
				return r.getHeight() > 0 ? r.getHeight() : r.prefHeight(-1);
			return r.getPrefHeight();
		}
		return n.getLayoutBounds().getHeight();
	}

	/** Sets the size (a negative value keeps that dimension): pref size plus an immediate resize. */
	public static void setSizeOf(Node n, double w, double h) {
		if (n instanceof Region) {
			Region r = (Region) n;
			if (w >= 0)
				r.setPrefWidth(w);
			if (h >= 0)
				r.setPrefHeight(h);
			r.resize(w >= 0 ? w : r.getWidth(), h >= 0 ? h : r.getHeight());
		} else if (n instanceof javafx.scene.canvas.Canvas) {
			if (w >= 0)
				((javafx.scene.canvas.Canvas) n).setWidth(w);
			if (h >= 0)
				((javafx.scene.canvas.Canvas) n).setHeight(h);
		} else if (n instanceof javafx.scene.image.ImageView) {
			if (w >= 0)
				((javafx.scene.image.ImageView) n).setFitWidth(w);
			if (h >= 0)
				((javafx.scene.image.ImageView) n).setFitHeight(h);
		} else if (n.isResizable())
			n.resize(w >= 0 ? w : n.getLayoutBounds().getWidth(), h >= 0 ? h : n.getLayoutBounds().getHeight());
	}

	public static void layoutOf(Node n, double left, double top, double width, double height) {
		n.setLayoutX(left);
		n.setLayoutY(top);
		setSizeOf(n, width, height);
	}

	public static void removeFromParent(Node n) {
		if (n.getParent() instanceof javafx.scene.layout.Pane)
			((javafx.scene.layout.Pane) n.getParent()).getChildren().remove(n);
	}

	public static String textOf(Node n) {
		if (n instanceof Labeled)
			return ((Labeled) n).getText();
		if (n instanceof TextInputControl)
			return ((TextInputControl) n).getText();
		if (n instanceof Text)
			return ((Text) n).getText();
		return "";
	}

	public static void setTextOf(Node n, String s) {
		if (n instanceof Labeled)
			((Labeled) n).setText(s);
		else if (n instanceof TextInputControl)
			((TextInputControl) n).setText(s);
		else if (n instanceof Text)
			((Text) n).setText(s);
	}

	public static Font fontOf(Node n) {
		if (n instanceof Labeled)
			return ((Labeled) n).getFont();
		if (n instanceof TextInputControl)
			return ((TextInputControl) n).getFont();
		if (n instanceof Text)
			return ((Text) n).getFont();
		return Font.getDefault();
	}

	public static void setFontOf(Node n, Font f) {
		if (n instanceof Labeled)
			((Labeled) n).setFont(f);
		else if (n instanceof TextInputControl)
			((TextInputControl) n).setFont(f);
		else if (n instanceof Text)
			((Text) n).setFont(f);
	}

	public static void setTextColorOf(Node n, Paint p) {
		if (n instanceof Labeled)
			((Labeled) n).setTextFill(p);
		else if (n instanceof Text)
			((Text) n).setFill(p);
		else if (n instanceof TextInputControl && p instanceof javafx.scene.paint.Color)
			n.setStyle(n.getStyle().replaceAll("-fx-text-fill:[^;]*;?", "") + "-fx-text-fill: " + JFX.toWeb((javafx.scene.paint.Color) p) + ";");
	}

	// ---------------------------------------------------------------- nested types

	/** A wrapper for any node (casts in the program: ConvertToWrapper(new ConcreteNodeWrapper(), node)). */
	public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
	}

	/** An event handed to a sub (e.g. MainForm_CloseRequest); Consume stops its default handling. */
	public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
		public void Consume() {
			getObject().consume();
		}
	}

	/** A mouse event handed to MouseClicked / MousePressed / MouseReleased subs. */
	public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
		public void Consume() {
			getObject().consume();
		}

		public int getClickCount() {
			return getObject().getClickCount();
		}

		public double getX() {
			return getObject().getX();
		}

		public double getY() {
			return getObject().getY();
		}

		public boolean getPrimaryButtonPressed() {
			return getObject().getButton() == MouseButton.PRIMARY || getObject().isPrimaryButtonDown();
		}

		public boolean getSecondaryButtonPressed() {
			return getObject().getButton() == MouseButton.SECONDARY || getObject().isSecondaryButtonDown();
		}

		public boolean getMiddleButtonPressed() {
			return getObject().getButton() == MouseButton.MIDDLE || getObject().isMiddleButtonDown();
		}
	}
}
