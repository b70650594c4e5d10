// Stand-in for the B4J runtime: a pane that loads a layout (the FXML resource /<name>.fxml) into
// itself, sets each view with an fx:id into the module's field _<fx:id> and routes its events.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;

public class PaneWrapper extends NodeWrapper<Pane> {
    public void LoadLayout(BA ba, String name) throws Exception {
        FXMLLoader loader = new FXMLLoader(PaneWrapper.class.getResource("/" + name + ".fxml"));
        node.getChildren().add(loader.load());
        for (java.util.Map.Entry<String, Object> view : loader.getNamespace().entrySet()) {
            if (!(view.getValue() instanceof Node)) continue;
            String id = view.getKey();
            Field field = ba.module.getField("_" + id);
            NodeWrapper<?> wrapper = (NodeWrapper<?>) field.getType().getDeclaredConstructor().newInstance();
            wrapper.setObject(view.getValue());
            field.set(null, wrapper);
            // Only buttons, spinners and text fields raise events in this stub; in B4J other views
            // raise them too, such as a check box's CheckedChange or a combo box's
            // SelectedIndexChanged.
            if (view.getValue() instanceof Button button)
                button.setOnAction(e -> ba.raiseEvent(wrapper, id + "_click"));
            else if (view.getValue() instanceof Spinner<?> spinner)
                spinner.valueProperty().addListener((o, old, value) -> ba.raiseEvent(wrapper, id + "_valuechanged", value));
            else if (view.getValue() instanceof TextField text)
                text.focusedProperty().addListener((o, old, focused) -> ba.raiseEvent(wrapper, id + "_focuschanged", focused));
        }
    }

    public static class ConcretePaneWrapper extends PaneWrapper {
    }
}
