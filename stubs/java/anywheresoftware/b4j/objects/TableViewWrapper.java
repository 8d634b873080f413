/*
 * Stand-in for the B4J runtime's table view wrapper, written from this program's calls (not the
 * maker's code). Each row is an array (Object[] or String[]) whose cell i is shown in column i.
 * getItems is bound to the table's items. Raises SelectedRowChanged(index, row).
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public class TableViewWrapper extends NodeWrapper<TableView<Object>> {
	@Override
	protected TableView<Object> createNode() {
		return new TableView<Object>();
	}

	/** Replaces the columns with one per title. */
	public void SetColumns(List titles) {
		java.util.List<?> l = (java.util.List<?>) titles.getObject();
		getObject().getColumns().clear();
		for (int i = 0; i < l.size(); i++) {
			final int index = i;
			TableColumn<Object, Object> c = new TableColumn<Object, Object>(BA.ObjectToString(l.get(i)));
			c.setCellValueFactory(f -> {
				Object row = f.getValue();
				Object v = row instanceof Object[] && index < ((Object[]) row).length ? ((Object[]) row)[index] : null;
				return new ReadOnlyObjectWrapper<Object>(v);
			});
			getObject().getColumns().add(c);
		}
	}

	private TableColumn<Object, ?> col(int index) {
		return getObject().getColumns().get(index);
	}

	public int getColumnsCount() {
		return getObject().getColumns().size();
	}

	public String GetColumnHeader(int index) {
		return col(index).getText();
	}

	public void SetColumnHeader(int index, String text) {
		col(index).setText(text);
	}

	public double GetColumnWidth(int index) {
		return col(index).getPrefWidth();
	}

	public void SetColumnWidth(int index, double width) {
		col(index).setPrefWidth(width);
	}

	public boolean GetColumnVisible(int index) {
		return col(index).isVisible();
	}

	public void SetColumnVisible(int index, boolean visible) {
		col(index).setVisible(visible);
	}

	public void SetColumnSortable(int index, boolean sortable) {
		col(index).setSortable(sortable);
	}

	public List getItems() {
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
	}

	/** Shows the rows of the list (a copy: later changes go through getItems). */
	public void setItems(List rows) {
		getObject().getItems().setAll((java.util.List<?>) rows.getObject());
	}

	public boolean getSingleCellSelection() {
		return getObject().getSelectionModel().isCellSelectionEnabled();
	}

	public void setSingleCellSelection(boolean b) {
		getObject().getSelectionModel().setCellSelectionEnabled(b);
	}

	public boolean getMultipleSelection() {
		return getObject().getSelectionModel().getSelectionMode() == SelectionMode.MULTIPLE;
	}

	public void setMultipleSelection(boolean b) {
		getObject().getSelectionModel().setSelectionMode(b ? SelectionMode.MULTIPLE : SelectionMode.SINGLE);
	}

	public int getSelectedRow() {
		return getObject().getSelectionModel().getSelectedIndex();
	}

	public void setSelectedRow(int index) {
		if (index < 0)
			getObject().getSelectionModel().clearSelection();
		else
			getObject().getSelectionModel().clearAndSelect(index);
	}

	/** The selected row's array, or null when nothing is selected. */
	public Object[] getSelectedRowValues() {
		Object row = getObject().getSelectionModel().getSelectedItem();
		return row instanceof Object[] ? (Object[]) row : null;
	}
}
