/*
 * Stand-in for the B4X dialog class, written from this program's calls (not the maker's code).
 * ShowCustom shows the given panel in a window-modal, non-blocking stage owned by the parent's
 * window, with up to three buttons right-aligned below it (yes, no, cancel; an empty text means no
 * button). It returns a ResumableSub that completes with -1 (yes), -2 (no) or -3 (cancel, also the
 * window's close button) as an Integer. _base is the pane holding content and buttons; setting its
 * left/top moves the dialog to that position relative to the parent pane, as the callers expect.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

public class b4xdialog extends B4AClass.ImplB4AClass {
	public String _title = "";
	public B4XViewWrapper _base = null;
	public int _bordercornersradius = 0;
	public boolean _putattop = false;
	private Node parent;
	private Stage stage;
	private BA.ResumableSub rs;
	private final Button[] buttons = new Button[3];

	public String _initialize(BA _ba, B4XViewWrapper parentView) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xdialog", this);
		parent = (Node) parentView.getObject();
		_base = new B4XViewWrapper();
		return "";
	}

	static double size(Node n, boolean width) {
		if (n instanceof Region) {
			Region r = (Region) n;
			double v = width ? r.getPrefWidth() : r.getPrefHeight();
			if (v <= 0)
				v = width ? r.getWidth() : r.getHeight();
			if (v <= 0)
				v = width ? r.prefWidth(-1) : r.prefHeight(-1);
			return v;
		}
		return width ? n.prefWidth(-1) : n.prefHeight(-1);
	}

	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) throws Exception {
		if (stage != null)
			finish(-3);
		Node c = (Node) content.getObject();
		double cw = size(c, true), ch = size(c, false);
		if (c.getParent() instanceof Pane)
			((Pane) c.getParent()).getChildren().remove(c);
		final Pane base = new Pane();
		c.relocate(0, 0);
		base.getChildren().add(c);
		String[] texts = { yes, no, cancel };
		double x = cw - 5;
		boolean any = false;
		for (int i = 2; i >= 0; i--) {
			final int code = -1 - i;
			Button b = new Button(texts[i]);
			buttons[i] = b;
			b.setOnAction(e -> finish(code));
			if (texts[i] == null || texts[i].length() == 0)
				continue;
			any = true;
			double bw = Math.max(70, new Text(texts[i]).getLayoutBounds().getWidth() + 30);
			x -= bw;
			b.setPrefSize(bw, 30);
			b.relocate(Math.max(5, x), ch + 8);
			base.getChildren().add(b);
			x -= 5;
		}
		base.setPrefSize(cw, ch + (any ? 46 : 0));
		if (_bordercornersradius > 0)
			base.setStyle("-fx-background-radius: " + _bordercornersradius + ";");
		_base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		final Stage st = new Stage();
		stage = st;
		Window owner = parent == null || parent.getScene() == null ? null : parent.getScene().getWindow();
		if (owner != null) {
			st.initOwner(owner);
			st.initModality(Modality.WINDOW_MODAL);
		}
		st.setTitle(_title);
		st.setResizable(false);
		st.setScene(new Scene(new Pane(base)));
		st.setOnCloseRequest(e -> {
			e.consume();
			finish(-3);
		});
		// a caller's setLeft/setTop on _base places the dialog relative to the parent pane
		base.layoutXProperty().addListener((o, a, v) -> moveTo(base, v.doubleValue(), true));
		base.layoutYProperty().addListener((o, a, v) -> moveTo(base, v.doubleValue(), false));
		final BA.ResumableSub mine = new BA.ResumableSub() {
			@Override
			public void resume(BA b, Object[] result) throws Exception {
			}
		};
		rs = mine;
		st.show();
		if (_putattop && owner != null)
			st.setY(owner.getY() + 60);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), mine);
	}

	private void moveTo(Pane base, double v, boolean horizontal) {
		if (v == 0 || stage == null)
			return;
		Point2D p = parent == null ? null : parent.localToScreen(0, 0);
		if (p != null) {
			if (horizontal)
				stage.setX(p.getX() + v);
			else
				stage.setY(p.getY() + v);
		}
		if (horizontal)
			base.setLayoutX(0);
		else
			base.setLayoutY(0);
	}

	private void finish(int code) {
		if (stage == null)
			return;
		Stage st = stage;
		stage = null;
		st.close();
		Common.ReturnFromResumableSub(rs, Integer.valueOf(code));
	}

	public B4XViewWrapper _getbutton(int code) {
		Button b = code >= -3 && code <= -1 ? buttons[-code - 1] : null;
		return b == null ? new B4XViewWrapper() : (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), b);
	}

	public boolean _close(int result) {
		boolean open = stage != null;
		finish(result);
		return open;
	}
}
