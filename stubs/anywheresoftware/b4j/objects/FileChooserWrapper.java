// Stand-in for the B4J runtime: the open and save dialogs, handed on to JavaFX's FileChooser.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import java.io.File;
import java.util.ArrayList;
import javafx.stage.FileChooser;

public class FileChooserWrapper {
    private FileChooser chooser;

    public void Initialize() {
        chooser = new FileChooser();
    }

    public void setInitialDirectory(String dir) {
        chooser.setInitialDirectory(new File(dir));
    }

    public void SetExtensionFilter(String description, List extensions) {
        ArrayList<String> patterns = new ArrayList<>();
        for (int i = 0; i < extensions.getSize(); i++) patterns.add(String.valueOf(extensions.Get(i)));
        chooser.getExtensionFilters().setAll(new FileChooser.ExtensionFilter(description, patterns));
    }

    /** The chosen path, or "" when the dialog is canceled. */
    public String ShowOpen(Form owner) {
        return path(chooser.showOpenDialog(owner.stage));
    }

    public String ShowSave(Form owner) {
        return path(chooser.showSaveDialog(owner.stage));
    }

    private static String path(File file) {
        return file == null ? "" : file.getAbsolutePath();
    }
}
