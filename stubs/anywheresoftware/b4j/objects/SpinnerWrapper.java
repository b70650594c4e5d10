// Stand-in for the B4J runtime: an integer spinner; LoadLayout makes it raise <id>_valuechanged.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Spinner;

public class SpinnerWrapper extends NodeWrapper<Spinner<Integer>> {
    public Object getValue() {
        return node.getValue();
    }

    /** Takes any Number, as an integer. */
    public void setValue(Object value) {
        node.getValueFactory().setValue(((Number) value).intValue());
    }
}
