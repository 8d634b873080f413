/*
 * Stand-in for the B4J runtime's text input wrappers, written from this program's calls (not the
 * maker's code). TextField raises TextChanged(old, new), Action and FocusChanged(hasFocus).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper<T extends TextInputControl> extends NodeWrapper<T> {

	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public int getSelectionStart() {
		return getObject().getSelection().getStart();
	}

	public int getSelectionEnd() {
		return getObject().getSelection().getEnd();
	}

	/** Selects from start to end (equal values put the caret there). */
	public void SetSelection(int start, int end) {
		int n = getObject().getLength();
		getObject().selectRange(Math.max(0, Math.min(start, n)), Math.max(0, Math.min(end, n)));
	}

	public void SelectAll() {
		getObject().selectAll();
	}

	public boolean getEditable() {
		return getObject().isEditable();
	}

	public void setEditable(boolean b) {
		getObject().setEditable(b);
	}

	public String getPromptText() {
		return getObject().getPromptText();
	}

	public void setPromptText(String s) {
		getObject().setPromptText(s);
	}

	public static class TextFieldWrapper extends TextInputControlWrapper<TextField> {
		@Override
		protected TextField createNode() {
			return new TextField();
		}
	}
}
