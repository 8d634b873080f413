/*
 * Stand-in for the B4J runtime's list view wrapper, written from this program's calls (not the
 * maker's code). getItems is bound to the control's items; raises SelectedIndexChanged(index, value).
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper<ListView<Object>> {
	@Override
	protected ListView<Object> createNode() {
		return new ListView<Object>();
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

	public Object getSelectedItem() {
		return getObject().getSelectionModel().getSelectedItem();
	}
}
