// Stand-in for the B4J runtime: text fields; LoadLayout makes one raise <id>_focuschanged.
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;

public class TextInputControlWrapper {
    public static class TextFieldWrapper extends NodeWrapper<TextField> {
        public String getText() {
            return node.getText();
        }

        public void setText(String text) {
            node.setText(text);
        }

        public void RequestFocus() {
            node.requestFocus();
        }
    }
}
