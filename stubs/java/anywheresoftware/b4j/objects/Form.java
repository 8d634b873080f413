/*
 * Stand-in for the B4J runtime's Form, written from this program's calls (not the maker's code).
 * A Form is a Stage with a Scene whose root is an AnchorPane (getRootPane). It raises, on the BA it
 * was made with and with itself as sender, <eventName>_CloseRequest(event; Consume keeps the window
 * open), _Closed (window hidden), _Resize(width, height) (scene size), _FocusChanged(hasFocus) and
 * _IconifiedChanged(iconified). initWithStage uses the event name "MainForm". The field `stage` is
 * public: the program reads it by reflection (JavaObject.GetField("stage")).
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class Form {
	public Stage stage;
	public String eventName = "mainform";
	private BA ba;
	private AnchorPane root;

	/** Wraps an existing stage (the main form); events go to ba with the prefix MainForm. */
	public void initWithStage(BA ba, Stage stage, double width, double height) {
		init(ba, "MainForm", stage, width, height);
	}

	/** A new form in its own window; events go to ba with the prefix eventName. */
	public void initialize(BA ba, String eventName, double width, double height) {
		init(ba, eventName, new Stage(), width, height);
	}

	public void Initialize(BA ba, String eventName, double width, double height) {
		initialize(ba, eventName, width, height);
	}

	private void init(BA ba, String eventName, Stage stage, double width, double height) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
		this.stage = stage;
		root = new AnchorPane();
		Scene scene = new Scene(root, width > 0 ? width : -1, height > 0 ? height : -1);
		stage.setScene(scene);
		stage.setOnCloseRequest(e -> raise("closerequest", e));
		stage.setOnHidden(e -> raise("closed"));
		scene.widthProperty().addListener((o, a, b) -> raise("resize", scene.getWidth(), scene.getHeight()));
		scene.heightProperty().addListener((o, a, b) -> raise("resize", scene.getWidth(), scene.getHeight()));
		stage.focusedProperty().addListener((o, a, b) -> raise("focuschanged", b));
		stage.iconifiedProperty().addListener((o, a, b) -> raise("iconifiedchanged", b));
	}

	private void raise(String suffix, Object... args) {
		if (ba != null && eventName.length() > 0)
			ba.raiseEvent(this, eventName + "_" + suffix, args);
	}

	public Stage getStage() {
		return stage;
	}

	public void Show() {
		stage.show();
	}

	public void Close() {
		stage.close();
	}

	public boolean getShowing() {
		return stage.isShowing();
	}

	public String getTitle() {
		return stage.getTitle();
	}

	public void setTitle(String title) {
		stage.setTitle(title);
	}

	public void setIcon(Image icon) {
		if (icon == null)
			stage.getIcons().clear();
		else
			stage.getIcons().setAll(icon);
	}

	public boolean getAlwaysOnTop() {
		return stage.isAlwaysOnTop();
	}

	public void setAlwaysOnTop(boolean b) {
		stage.setAlwaysOnTop(b);
	}

	public boolean getResizable() {
		return stage.isResizable();
	}

	public void setResizable(boolean b) {
		stage.setResizable(b);
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		PaneWrapper.ConcretePaneWrapper w = new PaneWrapper.ConcretePaneWrapper();
		w.setObject(root);
		return w;
	}

	/** The scene (client area) size. */
	public double getWidth() {
		return stage.getScene().getWidth();
	}

	public double getHeight() {
		return stage.getScene().getHeight();
	}

	// Window geometry; before the first Show a stage has no position or size yet (NaN): then the
	// position reads 0 and the size the scene's.

	public double getWindowLeft() {
		return Double.isNaN(stage.getX()) ? 0 : stage.getX();
	}

	public void setWindowLeft(double v) {
		stage.setX(v);
	}

	public double getWindowTop() {
		return Double.isNaN(stage.getY()) ? 0 : stage.getY();
	}

	public void setWindowTop(double v) {
		stage.setY(v);
	}

	public double getWindowWidth() {
		return Double.isNaN(stage.getWidth()) ? getWidth() : stage.getWidth();
	}

	public void setWindowWidth(double v) {
		stage.setWidth(v);
	}

	public double getWindowHeight() {
		return Double.isNaN(stage.getHeight()) ? getHeight() : stage.getHeight();
	}

	public void setWindowHeight(double v) {
		stage.setHeight(v);
	}
}
