/*
 * Stand-in for the B4J runtime's JFX object, written from this program's calls (not the maker's
 * code). Members called both on the class and on an instance are static. LoadImage reads the class
 * path folder /Files/ when dir is the assets marker "AssetsDir".
 */
package anywheresoftware.b4j.objects;

import java.io.FileInputStream;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.ListView;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Screen;

public class JFX {
	public static final ColorsType Colors = new ColorsType();
	public static final DialogResponseType DialogResponse = new DialogResponseType();

	public static class FontWrapper extends AbsObjectWrapper<Font> {
		public double getSize() {
			return getObject().getSize();
		}

		public String getFamily() {
			return getObject().getFamily();
		}
	}

	public static class PaintWrapper extends AbsObjectWrapper<Paint> {
	}

	/** A screen; the bounds are its visual bounds (without task bars). */
	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		public double getMinX() {
			return getObject().getVisualBounds().getMinX();
		}

		public double getMinY() {
			return getObject().getVisualBounds().getMinY();
		}

		public double getMaxX() {
			return getObject().getVisualBounds().getMaxX();
		}

		public double getMaxY() {
			return getObject().getVisualBounds().getMaxY();
		}
	}

	/** JFX.Colors: paints and colour makers. */
	public static class ColorsType {
		public static final Color Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Green = Color.GREEN,
				Blue = Color.BLUE, Yellow = Color.YELLOW, Magenta = Color.MAGENTA, Cyan = Color.CYAN,
				Gray = Color.GRAY, LightGray = Color.LIGHTGRAY, DarkGray = Color.DARKGRAY,
				Transparent = Color.TRANSPARENT;

		public static Color RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		public static Color ARGB(int a, int r, int g, int b) {
			return Color.rgb(r, g, b, a / 255.0);
		}

		/** A colour from a 32-bit ARGB int. */
		public static Color From32Bit(int c) {
			return Color.rgb((c >> 16) & 255, (c >> 8) & 255, c & 255, ((c >>> 24) & 255) / 255.0);
		}

		public static int To32Bit(Paint p) {
			Color c = (Color) p;
			return ((int) Math.round(c.getOpacity() * 255) << 24) | ((int) Math.round(c.getRed() * 255) << 16)
					| ((int) Math.round(c.getGreen() * 255) << 8) | (int) Math.round(c.getBlue() * 255);
		}
	}

	public static class DialogResponseType {
		public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
	}

	static String toWeb(Color c) {
		return String.format("rgba(%d,%d,%d,%s)", (int) Math.round(c.getRed() * 255), (int) Math.round(c.getGreen() * 255),
				(int) Math.round(c.getBlue() * 255), Double.toString(c.getOpacity()));
	}

	public static FontWrapper DefaultFont(double size) {
		return (FontWrapper) AbsObjectWrapper.ConvertToWrapper(new FontWrapper(), Font.font(Font.getDefault().getFamily(), size));
	}

	/** Opens dir/file, or /Files/file from the class path for the assets dir. */
	public static InputStream openAsset(String dir, String file) throws Exception {
		if ("AssetsDir".equals(dir)) {
			InputStream in = JFX.class.getResourceAsStream("/Files/" + file);
			if (in == null)
				throw new java.io.FileNotFoundException("/Files/" + file);
			return in;
		}
		return new FileInputStream(new java.io.File(dir, file));
	}

	public static B4XViewWrapper.B4XBitmapWrapper LoadImage(String dir, String file) throws Exception {
		try (InputStream in = openAsset(dir, file)) {
			return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), new Image(in));
		}
	}

	/** The screens, as a list of javafx.stage.Screen. */
	public static List getScreens() {
		return LayoutLoader.listOf(Screen.getScreens());
	}

	public static ScreenWrapper getPrimaryScreen() {
		return (ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new ScreenWrapper(), Screen.getPrimary());
	}

	/**
	 * A modal list choice: returns the chosen index, or DialogResponse.CANCEL. The message goes above
	 * the list, the title on the window (with no title the message is the window title too).
	 */
	public static int InputList(Form owner, List items, String message, String title, int checkedItem) {
		Dialog<Integer> d = new Dialog<Integer>();
		if (owner != null && owner.stage != null && owner.stage.getScene() != null)
			d.initOwner(owner.stage);
		d.initModality(Modality.APPLICATION_MODAL);
		d.setTitle(title.length() > 0 ? title : message);
		if (message.length() > 0)
			d.setHeaderText(message);
		final ListView<Object> lv = new ListView<Object>();
		lv.getItems().setAll((java.util.List<?>) items.getObject());
		if (checkedItem >= 0 && checkedItem < lv.getItems().size())
			lv.getSelectionModel().select(checkedItem);
		lv.setPrefSize(360, Math.min(400, 26 * lv.getItems().size() + 10));
		d.getDialogPane().setContent(lv);
		d.getDialogPane().getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
		d.setResizable(true);
		lv.setOnMouseClicked(e -> {
			if (e.getButton() == MouseButton.PRIMARY && e.getClickCount() == 2 && lv.getSelectionModel().getSelectedIndex() >= 0) {
				d.setResult(lv.getSelectionModel().getSelectedIndex());
				d.close();
			}
		});
		d.setResultConverter(bt -> bt == ButtonType.OK && lv.getSelectionModel().getSelectedIndex() >= 0
				? lv.getSelectionModel().getSelectedIndex() : DialogResponseType.CANCEL);
		Integer r = d.showAndWait().orElse(DialogResponseType.CANCEL);
		return r == null ? DialogResponseType.CANCEL : r;
	}

	/** Opens a file, folder or web address with the desktop's program for it. */
	public static void ShowExternalDocument(String uri) {
		if (FxBA.application != null) {
			FxBA.application.getHostServices().showDocument(uri);
			return;
		}
		try {
			new ProcessBuilder("xdg-open", uri).start();
		} catch (Exception e) {
			BA.printException(e, false);
		}
	}
}
