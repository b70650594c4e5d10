// Stand-in for the B4J runtime: a label.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;

public class LabelWrapper extends NodeWrapper<Label> {
    public void setText(String text) {
        node.setText(text);
    }
}
