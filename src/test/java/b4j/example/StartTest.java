/*
 * Checks the window as it shows after start: a scene of 1000 by 700, the currency and language
 * lists in their order, the socat port among the serial ports, disconnect disabled and the
 * progress bar hidden. All values are read on the FX thread through App.fx.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import javafx.scene.control.ComboBox;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() throws Exception {
        App.start();
    }

    @Test
    void theFormShowsWithItsListsAndDisconnectDisabled() throws Exception {
        assertEquals(1000, App.fx(() -> main._mainform.stage.getScene().getWidth()));
        assertEquals(700, App.fx(() -> main._mainform.stage.getScene().getHeight()));
        assertEquals(List.of("EUR - 978", "RON - 946"), App.fx(() -> List.copyOf(((ComboBox<?>) App.view("combo_poscurrency")).getItems())));
        assertEquals(List.of("EN", "RO", "BG", "IT", "HR", "SI", "CZ", "PL", "HU", "ES", "DE", "FR", "NL", "SE", "PT", "IS", "DK", "GR", "LV", "LT", "NO"),
                App.fx(() -> List.copyOf(((ComboBox<?>) App.view("combo_poslang")).getItems())));
        // The program reads its port list once at start, which is why App.start creates the socat
        // link before launching it.
        assertTrue(App.fx(() -> ((ComboBox<?>) App.view("combo_serial_port")).getItems().contains(App.PORT)));
        assertFalse(App.enabled("button_disconnect"));
        assertFalse(App.fx(() -> App.view("progress_bar").isVisible()));
    }
}
