/*
 * Stand-in for the B4J runtime's cross-platform view (B4XView), written from this program's calls
 * (not the maker's code). Wraps any JavaFX node; a panel is a Pane (panels made here are AnchorPanes).
 * Colours are 32-bit ARGB ints. XUI's members are static (the program calls them on the class and on
 * instances). MsgboxAsync / Msgbox2Async show a dialog without blocking and, when it closes, raise
 * msgbox_result(result) on the given ba with the returned object as sender (Positive -1, Cancel -3,
 * Negative -2; the window's close button counts as Cancel; an empty button text means no button).
 */
package anywheresoftware.b4a.objects;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LayoutLoader;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.Toggle;
import javafx.scene.control.CheckBox;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	private Node node() {
		return (Node) getObject();
	}

	private Pane pane() {
		return (Pane) getObject();
	}

	private static B4XViewWrapper wrap(Object o) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(o);
		return w;
	}

	// ---------------------------------------------------------------- panels and children

	public void LoadLayout(String layoutName, BA ba) throws Exception {
		LayoutLoader.load(ba, layoutName, pane());
	}

	public int getNumberOfViews() {
		return pane().getChildren().size();
	}

	public B4XViewWrapper GetView(int index) {
		return wrap(pane().getChildren().get(index));
	}

	/** All nodes below this one (not itself), depth first, as raw JavaFX nodes. */
	public List GetAllViewsRecursive() {
		java.util.ArrayList<Node> all = new java.util.ArrayList<Node>();
		LayoutLoader.collect(node(), all);
		all.remove(0);
		return LayoutLoader.listOf(all);
	}

	public void AddView(Object view, double left, double top, double width, double height) {
		Node n = (Node) NodeWrapper.unwrap(view);
		pane().getChildren().add(n);
		NodeWrapper.layoutOf(n, left, top, width, height);
	}

	public void RemoveAllViews() {
		pane().getChildren().clear();
	}

	public void RemoveViewFromParent() {
		NodeWrapper.removeFromParent(node());
	}

	public B4XViewWrapper getParent() {
		return wrap(node().getParent());
	}

	public void BringToFront() {
		node().toFront();
	}

	public void SendToBack() {
		node().toBack();
	}

	// ---------------------------------------------------------------- geometry

	public double getLeft() {
		return node().getLayoutX();
	}

	public void setLeft(double v) {
		node().setLayoutX(v);
	}

	public double getTop() {
		return node().getLayoutY();
	}

	public void setTop(double v) {
		node().setLayoutY(v);
	}

	public double getWidth() {
		return NodeWrapper.widthOf(node());
	}

	public void setWidth(double v) {
		NodeWrapper.setSizeOf(node(), v, -1);
	}

	public double getHeight() {
		return NodeWrapper.heightOf(node());
	}

	public void setHeight(double v) {
		NodeWrapper.setSizeOf(node(), -1, v);
	}

	/**
	 * The duration is ignored and the node jumps to its new place and size at once, unlike B4J's
	 * B4XView, which animates the change over duration milliseconds.
	 */
	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		NodeWrapper.layoutOf(node(), left, top, width, height);
	}

	// ---------------------------------------------------------------- state and looks

	public boolean getVisible() {
		return node().isVisible();
	}

	public void setVisible(boolean b) {
		node().setVisible(b);
	}

	/**
	 * The duration is ignored and the visibility switches at once, unlike B4J's B4XView, which
	 * fades the view in or out over duration milliseconds.
	 */
	public void SetVisibleAnimated(int duration, boolean b) {
		node().setVisible(b);
	}

	public boolean getEnabled() {
		return !node().isDisable();
	}

	public void setEnabled(boolean b) {
		node().setDisable(!b);
	}

	public Object getTag() {
		return node().getUserData();
	}

	public void setTag(Object tag) {
		node().setUserData(tag);
	}

	public void RequestFocus() {
		node().requestFocus();
	}

	public String getText() {
		return NodeWrapper.textOf(node());
	}

	public void setText(String s) {
		NodeWrapper.setTextOf(node(), s);
	}

	public void setTextColor(int color) {
		NodeWrapper.setTextColorOf(node(), XUI.toColor(color));
	}

	public double getTextSize() {
		return NodeWrapper.fontOf(node()).getSize();
	}

	public void setTextSize(double size) {
		Font f = NodeWrapper.fontOf(node());
		NodeWrapper.setFontOf(node(), Font.font(f.getFamily(), size));
	}

	public boolean getChecked() {
		Object o = getObject();
		return o instanceof CheckBox ? ((CheckBox) o).isSelected() : o instanceof Toggle && ((Toggle) o).isSelected();
	}

	public void setChecked(boolean b) {
		Object o = getObject();
		if (o instanceof CheckBox)
			((CheckBox) o).setSelected(b);
		else if (o instanceof Toggle)
			((Toggle) o).setSelected(b);
	}

	public boolean getEditable() {
		return getObject() instanceof TextInputControl && ((TextInputControl) getObject()).isEditable();
	}

	public void setEditable(boolean b) {
		if (getObject() instanceof TextInputControl)
			((TextInputControl) getObject()).setEditable(b);
	}

	/** The background colour (ARGB int); 0 when none. */
	public int getColor() {
		if (getObject() instanceof Region) {
			Background bg = ((Region) getObject()).getBackground();
			if (bg != null && !bg.getFills().isEmpty() && bg.getFills().get(0).getFill() instanceof Color)
				return JFX.ColorsType.To32Bit(bg.getFills().get(0).getFill());
		}
		return 0;
	}

	public void setColor(int color) {
		if (getObject() instanceof Region)
			((Region) getObject()).setBackground(new Background(new BackgroundFill(XUI.toColor(color), CornerRadii.EMPTY, Insets.EMPTY)));
	}

	public void SetColorAndBorder(int color, double borderWidth, int borderColor, double cornerRadius) {
		if (!(getObject() instanceof Region))
			return;
		Region r = (Region) getObject();
		CornerRadii radii = new CornerRadii(cornerRadius);
		r.setBackground(new Background(new BackgroundFill(XUI.toColor(color), radii, Insets.EMPTY)));
		r.setBorder(borderWidth <= 0 ? Border.EMPTY
				: new Border(new BorderStroke(XUI.toColor(borderColor), BorderStrokeStyle.SOLID, radii, new BorderWidths(borderWidth))));
	}

	public void SetBitmap(Image bmp) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImage(bmp);
	}

	// ---------------------------------------------------------------- nested types

	/** A bitmap (javafx Image). */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
		public double getWidth() {
			return getObject().getWidth();
		}

		public double getHeight() {
			return getObject().getHeight();
		}

		public B4XBitmapWrapper Resize(double width, double height, boolean keepAspectRatio) {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			ImageView iv = new ImageView(getObject());
			iv.setFitWidth(width);
			iv.setFitHeight(height);
			iv.setPreserveRatio(keepAspectRatio);
			iv.setSmooth(true);
			javafx.scene.SnapshotParameters sp = new javafx.scene.SnapshotParameters();
			sp.setFill(Color.TRANSPARENT);
			b.setObject(iv.snapshot(sp, null));
			return b;
		}
	}

	public static class XUI {
		public static final int Color_Black = 0xFF000000, Color_White = 0xFFFFFFFF, Color_Red = 0xFFFF0000,
				Color_Green = 0xFF00FF00, Color_Blue = 0xFF0000FF, Color_Yellow = 0xFFFFFF00, Color_Cyan = 0xFF00FFFF,
				Color_Magenta = 0xFFFF00FF, Color_Gray = 0xFF888888, Color_LightGray = 0xFFCCCCCC,
				Color_DarkGray = 0xFF444444, Color_Transparent = 0;
		public static final int DialogResponse_Positive = -1, DialogResponse_Cancel = -3, DialogResponse_Negative = -2;

		public static Color toColor(int c) {
			return JFX.ColorsType.From32Bit(c);
		}

		public static int Color_ARGB(int a, int r, int g, int b) {
			return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
		}

		public static int Color_RGB(int r, int g, int b) {
			return Color_ARGB(255, r, g, b);
		}

		/** A Paint (or an ARGB int) as an ARGB int. */
		public static int PaintOrColorToColor(Object o) {
			o = NodeWrapper.unwrap(o);
			if (o instanceof Number)
				return ((Number) o).intValue();
			return o instanceof Color ? JFX.ColorsType.To32Bit((Paint) o) : 0;
		}

		public static boolean getIsB4J() {
			return true;
		}

		/** A new panel (AnchorPane); its events go to eventName's subs on ba. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			AnchorPane p = new AnchorPane();
			LayoutLoader.bindEvents(ba, p, eventName);
			return wrap(p);
		}

		public static B4XBitmapWrapper LoadBitmap(String dir, String file) throws Exception {
			try (InputStream in = JFX.openAsset(dir, file)) {
				B4XBitmapWrapper b = new B4XBitmapWrapper();
				b.setObject(new Image(in));
				return b;
			}
		}

		public static B4XBitmapWrapper LoadBitmapResize(String dir, String file, double width, double height, boolean keepAspectRatio)
				throws Exception {
			try (InputStream in = JFX.openAsset(dir, file)) {
				B4XBitmapWrapper b = new B4XBitmapWrapper();
				b.setObject(new Image(in, width, height, keepAspectRatio, true));
				return b;
			}
		}

		public static Object MsgboxAsync(BA ba, String message, String title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		public static Object Msgbox2Async(final BA ba, String message, String title, String positive, String cancel,
				String negative, Image icon) {
			final Alert a = new Alert(Alert.AlertType.NONE);
			a.setTitle(title);
			a.setHeaderText(null);
			a.setContentText(message);
			a.setResizable(true);
			if (icon != null)
				a.setGraphic(new ImageView(icon));
			final ButtonType pos = positive.length() > 0 ? new ButtonType(positive, ButtonData.OK_DONE) : null;
			final ButtonType can = cancel.length() > 0 ? new ButtonType(cancel, ButtonData.CANCEL_CLOSE) : null;
			final ButtonType neg = negative.length() > 0 ? new ButtonType(negative, ButtonData.NO) : null;
			for (ButtonType b : new ButtonType[] { pos, can, neg })
				if (b != null)
					a.getButtonTypes().add(b);
			if (a.getButtonTypes().isEmpty())
				a.getButtonTypes().add(ButtonType.OK);
			// button texts are shown as given (file names such as "Log_2026-12-17.db" keep their "_")
			for (ButtonType b : a.getButtonTypes())
				((javafx.scene.control.Button) a.getDialogPane().lookupButton(b)).setMnemonicParsing(false);
			a.setOnHidden(e -> {
				ButtonType r = a.getResult();
				int code = r == null || r == can ? DialogResponse_Cancel : r == neg ? DialogResponse_Negative : DialogResponse_Positive;
				if (r != null && r != pos && r != can && r != neg && r != ButtonType.OK)
					code = DialogResponse_Cancel;
				ba.raiseEvent(a, "msgbox_result", code);
			});
			a.show();
			return a;
		}
	}
}
