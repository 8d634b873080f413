/*
 * Stand-in for the B4J runtime's check box wrapper, written from this program's calls (not the
 * maker's code). Raises CheckedChange(checked).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.CheckBox;

public class CheckboxWrapper extends NodeWrapper<CheckBox> {
	@Override
	protected CheckBox createNode() {
		return new CheckBox();
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public boolean getChecked() {
		return getObject().isSelected();
	}

	public void setChecked(boolean b) {
		getObject().setSelected(b);
	}
}
