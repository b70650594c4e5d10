// Stand-in for the B4J runtime: a check box.
package anywheresoftware.b4j.objects;

import javafx.scene.control.CheckBox;

public class CheckboxWrapper extends NodeWrapper<CheckBox> {
    public boolean getChecked() {
        return node.isSelected();
    }

    public void setChecked(boolean checked) {
        node.setSelected(checked);
    }
}
