// Stand-in for the B4J runtime: the base of the view wrappers, holding the JavaFX node.
package anywheresoftware.b4j.objects;

import javafx.scene.Node;

public class NodeWrapper<T extends Node> {
    protected T node;

    @SuppressWarnings("unchecked")
    public void setObject(Object node) {
        this.node = (T) node;
    }

    public void setEnabled(boolean enabled) {
        node.setDisable(!enabled);
    }

    public boolean getEnabled() {
        return !node.isDisable();
    }

    public void setVisible(boolean visible) {
        node.setVisible(visible);
    }
}
