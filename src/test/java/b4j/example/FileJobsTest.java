/*
 * Tests saving and loading settings through the GTK file dialogs, typing into them with xdotool as
 * a user would, with no board involved. Each test sets the views with Views, then writes or reads
 * files in one temp folder that is made once for the class, and checks either the JSON on disk or
 * the views afterwards. Clicks go through clickLater because the button's handler does not return
 * until its dialog closes.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Save and load through the real file dialogs, typed into as a user does. */
class FileJobsTest {
    private static Path dir;

    @BeforeAll
    static void start() throws Exception {
        App.start();
        // A single folder serves every test; each test uses its own file names (saved, roundtrip,
        // empty, text, partly), so files do not clash.
        dir = Files.createTempDirectory("configs");
    }

    private static String save(String name) throws Exception {
        App.clickLater("button_save_config");
        // A full path is typed, so the file lands in the temp folder wherever the dialog starts.
        App.fileDialog(dir.resolve(name).toString());
        return App.closeMessage();
    }

    private static void load(Path file) throws Exception {
        App.clickLater("button_load_config");
        // Null presses Escape, which cancels the dialog.
        App.fileDialog(file == null ? null : file.toString());
    }

    @Test
    void saveWritesThe18SettingsAsJsonIndentedBy4AndAddsTheExtension() throws Exception {
        Views.setExample();
        assertEquals("File saved", save("saved"));
        // The program adds an extension to the typed name, so the file is found by its prefix.
        File[] files = dir.toFile().listFiles((d, name) -> name.startsWith("saved"));
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("saved\\.\\w+"), files[0].getName());
        String text = Files.readString(files[0].toPath());
        // A top-level key on its own line after four spaces shows the JSON is indented by 4.
        assertTrue(text.contains("\n    \"CSLSTIMEOUT\": 45"), text);
        JSONObject json = new JSONObject(text);
        assertEquals(Set.of("CSLSTIMEOUT", "SECONDARY", "CSLSFTLEVEL", "CSLSCOUNTRY", "CSLSSCALE", "CSLSDECIMALS", "CSLSOPTIONS",
                "CSLSEXPBITS", "CSLSFAKECREDIT", "CSLSDEFSESTIMEOUT", "CSLSDEFAPPTIMEOUT", "POSCURRENCY", "POSLANG", "POSTMTNOANS",
                "POSTMTVNDRESULT", "POSTMTFASTSTAT", "POSTMTSLOWSTAT", "BOOTDELAY"), json.keySet());
        // In the example, checked secondary is stored as 1, an unchecked sale reporting box as
        // options 0, and a checked always idle box as expansion bits 32; currency and language are
        // stored as their list texts.
        assertEquals("1 1642 0 32 EUR - 978 DE 90 40", json.get("SECONDARY") + " " + json.get("CSLSCOUNTRY") + " " + json.get("CSLSOPTIONS") + " "
                + json.get("CSLSEXPBITS") + " " + json.get("POSCURRENCY") + " " + json.get("POSLANG") + " " + json.get("CSLSDEFSESTIMEOUT")
                + " " + json.get("CSLSDEFAPPTIMEOUT"));
        assertTrue(App.enabled("button_save_config"));

        App.clickLater("button_save_config");
        App.fileDialog(null);
        // Cancelling shows no box, only a log line after the timestamp, so the test waits on the
        // log that App copies from standard output.
        App.until(() -> App.log.toString().contains(" - Saving canceled"), 5);
        assertTrue(App.enabled("button_load_config"));
    }

    @Test
    void loadPutsEverySavedValueBackInItsView() throws Exception {
        Views.setExample();
        String saved = Views.describe();
        save("roundtrip");
        App.run(() -> {
            // The session timeout of 11 is at least 10 above the approval timeout of 1, so the
            // form's own rule does not move either value before the load.
            Views.setSpinners(1, 1, 1, 1, 1, 11, 1, 1, 1, 1, 1, 1);
            Views.set(false, "9", true, false, 1, "EN");
        });
        load(dir.toFile().listFiles((d, name) -> name.startsWith("roundtrip."))[0].toPath());
        // A successful load shows no message, so the test waits until describe matches the saved
        // example.
        App.until(() -> Views.describe().equals(saved), 5);
        assertTrue(App.enabled("button_save_config"));
    }

    @Test
    void loadRejectsAnEmptyObjectAndTextThatIsNotJsonAndSkipsANonNumericValue() throws Exception {
        Views.setExample();
        String before = Views.describe();
        // "{}" parses as JSON but holds no settings, and the load rejects it with a message.
        Files.writeString(dir.resolve("empty.json"), "{}");
        load(dir.resolve("empty.json"));
        assertEquals("File format is incorrect", App.closeMessage());
        assertTrue(App.enabled("button_load_config"));

        Files.writeString(dir.resolve("text.json"), "not json");
        load(dir.resolve("text.json"));
        // Text that is not JSON fails in the JSON parser; only the parser's error reaches the log,
        // no box is shown, and the views keep their values.
        App.until(() -> App.log.toString().contains("A JSONObject text must begin with '{'"), 5);
        App.until(() -> App.enabled("button_load_config"), 5);
        assertEquals(before, Views.describe());

        // The non-numeric CSLSTIMEOUT is skipped and its number error is logged, while BOOTDELAY 9
        // still loads; the timeout keeps 45 from the example.
        Files.writeString(dir.resolve("partly.json"), "{\"CSLSTIMEOUT\": \"abc\", \"BOOTDELAY\": 9}");
        load(dir.resolve("partly.json"));
        App.until(() -> App.fx(() -> main._spinner_boot_delay.getValue().equals(9)), 5);
        assertTrue(App.log.toString().contains("For input string: \"abc\""));
        assertEquals(45, (int) App.fx(() -> main._spinner_cslstimeout.getValue()));

        load(null);
        App.until(() -> App.log.toString().contains(" - Loading canceled"), 5);
        assertTrue(App.enabled("button_load_config"));
    }
}
