// Stand-in for the B4J runtime: a window whose root pane holds the loaded layout.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class Form {
    public Stage stage;
    private final PaneWrapper.ConcretePaneWrapper rootPane = new PaneWrapper.ConcretePaneWrapper();

    public void initWithStage(BA ba, Stage stage, double width, double height) {
        this.stage = stage;
        AnchorPane root = new AnchorPane();
        rootPane.setObject(root);
        stage.setScene(new Scene(root, width, height));
    }

    public PaneWrapper.ConcretePaneWrapper getRootPane() {
        return rootPane;
    }

    public void SetWindowSizeLimits(double minWidth, double minHeight, double maxWidth, double maxHeight) {
        stage.setMinWidth(minWidth);
        stage.setMinHeight(minHeight);
        stage.setMaxWidth(maxWidth);
        stage.setMaxHeight(maxHeight);
    }

    public void setResizable(boolean resizable) {
        stage.setResizable(resizable);
    }

    public void Show() {
        stage.show();
    }
}
