// Stand-in for the B4J runtime: the keywords that the modules reach through __c or Common.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import javafx.animation.PauseTransition;
import javafx.util.Duration;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    public static final BitOps Bit = new BitOps();
    public static final FileOps File = new FileOps();

    public static void Log(String message) {
        System.out.println(message);
    }

    public static void LogDebug(String message) {
        Log(message);
    }

    /** The stand-in draws at JavaFX's own scale, so the density is not kept. */
    public static void setDensity(double dpi) {
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        ba.waitFor(event, sub);
    }

    public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
        PauseTransition pause = new PauseTransition(Duration.millis(milliseconds));
        pause.setOnFinished(e -> ba.resume(sub, null));
        pause.play();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static List ArrayToList(String[] items) {
        List list = new List();
        list.Initialize();
        for (String item : items) list.Add(item);
        return list;
    }

    public static class BitOps {
        public int And(int a, int b) {
            return a & b;
        }
    }

    /** Files; an empty dir takes the name as the path. */
    public static class FileOps {
        public String getDirApp() {
            return System.getProperty("user.dir");
        }

        public String ReadString(String dir, String name) throws IOException {
            return Files.readString(Paths.get(dir, name), StandardCharsets.UTF_8);
        }

        public void WriteString(String dir, String name, String text) throws IOException {
            Files.writeString(Paths.get(dir, name), text, StandardCharsets.UTF_8);
        }
    }
}
