// Stand-in for the B4J runtime: cross-platform UI helpers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;

public class B4XViewWrapper {
    public static class XUI {
        /** Shows the message without waiting; when it closes, raises msgbox_result with -1 (OK). */
        public void MsgboxAsync(BA ba, String message, String title) {
            Alert alert = new Alert(Alert.AlertType.NONE, message, ButtonType.OK);
            alert.setTitle(title);
            alert.setOnHidden(e -> ba.raiseEvent(this, "msgbox_result", -1));
            alert.show();
        }
    }
}
