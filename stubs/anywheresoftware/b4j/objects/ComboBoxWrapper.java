// Stand-in for the B4J runtime: a combo box; getItems is a List over its live items.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends NodeWrapper<ComboBox<Object>> {
    public List getItems() {
        return new List(node.getItems());
    }

    public int getSelectedIndex() {
        return node.getSelectionModel().getSelectedIndex();
    }

    /** -1 clears the selection. */
    public void setSelectedIndex(int index) {
        if (index == -1) node.getSelectionModel().clearSelection();
        else node.getSelectionModel().select(index);
    }
}
