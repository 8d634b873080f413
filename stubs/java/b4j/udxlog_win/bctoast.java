/*
 * Stand-in for the toast message class, written from this program's calls (not the maker's code).
 * Show puts a rounded label at the bottom centre of the parent pane, keeps it about two seconds and
 * fades it out; a new message replaces the one still shown. Before Initialize it only logs.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.animation.SequentialTransition;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

public class bctoast extends B4AClass.ImplB4AClass {
	private Pane parent;
	private Label current;

	public String _initialize(BA _ba, B4XViewWrapper parentView) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.bctoast", this);
		parent = (Pane) parentView.getObject();
		return "";
	}

	public String _show(String text) {
		Common.LogImpl("", "Toast: " + text, 0);
		if (parent == null)
			return "";
		if (current != null)
			parent.getChildren().remove(current);
		final Label l = new Label(text);
		current = l;
		l.setStyle("-fx-background-color: rgba(40,40,40,0.85); -fx-text-fill: white; -fx-padding: 8 16 8 16;"
				+ " -fx-background-radius: 14; -fx-font-size: 14px;");
		l.setMouseTransparent(true);
		l.setManaged(false);
		parent.getChildren().add(l);
		l.applyCss();
		l.autosize();
		l.relocate(Math.max(0, (parent.getWidth() - l.getWidth()) / 2), Math.max(0, parent.getHeight() - l.getHeight() - 40));
		FadeTransition fade = new FadeTransition(Duration.millis(500), l);
		fade.setFromValue(1);
		fade.setToValue(0);
		SequentialTransition t = new SequentialTransition(new PauseTransition(Duration.seconds(2)), fade);
		t.setOnFinished(e -> {
			parent.getChildren().remove(l);
			if (current == l)
				current = null;
		});
		t.play();
		return "";
	}
}
