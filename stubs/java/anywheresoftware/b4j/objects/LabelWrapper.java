/*
 * Stand-in for the B4J runtime's label wrapper, written from this program's calls (not the maker's code).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;

public class LabelWrapper extends NodeWrapper<Label> {
	@Override
	protected Label createNode() {
		return new Label();
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public boolean getWrapText() {
		return getObject().isWrapText();
	}

	public void setWrapText(boolean b) {
		getObject().setWrapText(b);
	}
}
