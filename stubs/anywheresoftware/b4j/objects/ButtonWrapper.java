// Stand-in for the B4J runtime: a button; LoadLayout makes it raise <id>_click.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Button;

public class ButtonWrapper extends NodeWrapper<Button> {
}
