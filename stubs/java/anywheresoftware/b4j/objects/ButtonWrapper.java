/*
 * Stand-in for the B4J runtime's button wrappers, written from this program's calls (not the maker's
 * code). Click is the button's action; RadioButton raises SelectedChange(selected).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;

public class ButtonWrapper extends NodeWrapper<Button> {
	@Override
	protected Button createNode() {
		return new Button();
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String s) {
		getObject().setText(s);
	}

	public static class RadioButtonWrapper extends NodeWrapper<RadioButton> {
		@Override
		protected RadioButton createNode() {
			return new RadioButton();
		}

		public String getText() {
			return getObject().getText();
		}

		public void setText(String s) {
			getObject().setText(s);
		}

		public boolean getSelected() {
			return getObject().isSelected();
		}

		public void setSelected(boolean b) {
			getObject().setSelected(b);
		}
	}
}
