/*
 * Stand-in for the B4J runtime's combo box wrapper, written from this program's calls (not the
 * maker's code). getItems is a List bound to the control's own items: Add/Clear/AddAll change the
 * combo. Raises ValueChanged(value), SelectedIndexChanged(index, value) and ItemClick(index, value)
 * (the last only when the user picks from the open list).
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
	@Override
	protected ComboBox<Object> createNode() {
		return new ComboBox<Object>();
	}

	public List getItems() {
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
	}

	public int getSelectedIndex() {
		return getObject().getSelectionModel().getSelectedIndex();
	}

	public void setSelectedIndex(int index) {
		if (index < 0)
			getObject().getSelectionModel().clearSelection();
		else
			getObject().getSelectionModel().select(index);
	}

	public Object getValue() {
		return getObject().getValue();
	}

	public void setValue(Object v) {
		getObject().setValue(v);
	}

	public boolean getEditable() {
		return getObject().isEditable();
	}

	public void setEditable(boolean b) {
		getObject().setEditable(b);
	}
}
