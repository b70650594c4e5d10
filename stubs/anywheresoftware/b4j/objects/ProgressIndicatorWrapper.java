// Stand-in for the B4J runtime: progress bars.
package anywheresoftware.b4j.objects;

import javafx.scene.control.ProgressBar;

public class ProgressIndicatorWrapper {
    public static class ProgressBarWrapper extends NodeWrapper<ProgressBar> {
        /** -1 makes the bar indeterminate. */
        public void setProgress(double progress) {
            node.setProgress(progress);
        }
    }
}
