/*
 * Runs each board job through the real window against a separate board process that listens on the
 * far end of the socat pair. Before each test, App.start brings up the pair and the program if
 * they are not up yet, and App.startBoard restarts the board process with its defaults, so
 * settings one test writes never reach the next. Tests press buttons with App.click and check
 * results through message boxes, view states and the board's own log file.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.ComboBox;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The board jobs from the window, against the board stand-in over the pseudo-terminal pair. */
class BoardJobsTest {
    @BeforeEach
    void startBoard() throws Exception {
        App.start();
        // Restarting for every test resets the board's stored settings, which the write and
        // factory reset tests change.
        App.startBoard();
    }

    @AfterEach
    void disconnect() throws Exception {
        // This only disconnects when the disconnect button is enabled, so tests that never
        // connect, or whose job already closed the port, pass through.
        App.disconnectIfConnected();
    }

    /** Reads the board from the window; the boot delay, the last value read, tells when it is in. */
    private static String read(int bootDelay) throws Exception {
        App.click("button_read_config");
        assertEquals("Configuration received from device", App.closeMessage());
        App.until(() -> App.fx(() -> main._spinner_boot_delay.getValue().equals(bootDelay)), 5);
        // Describe runs only after the wait, so the string holds the board's values, for example
        // "30 1 1 2 0 60 30 5 30 2 10 0 | ..." for the defaults.
        return Views.describe();
    }

    @Test
    void connectOpensThePortAt115200_8N1AndDisconnectRebootsAndClosesIt() throws Exception {
        App.connect();
        assertFalse(App.enabled("button_connect"));
        // Reads the line settings that the program put on its end of the pair, since the
        // pseudo-terminal keeps the baud rate and framing it was given.
        String settings = App.exec("stty", "-F", App.PORT, "-a");
        assertTrue(settings.contains("speed 115200 baud"), settings);
        // 8N1 shows in stty as cs8, -cstopb (one stop bit) and -parenb (no parity); the (?s) flag
        // lets .* cross the newlines in the multi-line output.
        assertTrue(settings.matches("(?s).*\\bcs8\\b.*-cstopb.*") && settings.contains("-parenb"), settings);

        App.click("button_disconnect");
        // After 1.5 s the connect button is still disabled, which shows the disconnect waits
        // before it closes the port; the wait below allows 3 more seconds.
        Thread.sleep(1500);
        assertFalse(App.enabled("button_connect"));
        App.until(() -> App.enabled("button_connect"), 3);
        assertFalse(App.enabled("button_disconnect"));
        // The board logs each command it receives after "> ", so this proves a REBOOT was sent on
        // disconnect.
        assertTrue(App.boardLog().contains("> REBOOT"));
        assertTrue(App.enabled("button_read_config"));

        App.connect();
        read(0);
    }

    @Test
    void connectWithoutAPortOrWithOneThatCannotOpenShowsWhy() throws Exception {
        // With no port selected, connect gives the "select a port" message before any open is
        // tried.
        App.run(() -> ((ComboBox<?>) App.view("combo_serial_port")).getSelectionModel().clearSelection());
        App.click("button_connect");
        assertEquals("Please select the serial port to open", App.closeMessage());

        App.run(() -> {
            ComboBox<Object> ports = (ComboBox<Object>) App.view("combo_serial_port");
            // The path has no device behind it, so opening it fails; it is removed at the end so
            // that later tests see the port list as it started.
            ports.getItems().add("/dev/ttyUSB-unplugged");
            ports.getSelectionModel().select("/dev/ttyUSB-unplugged");
        });
        App.click("button_connect");
        assertEquals("Cannot open the selected serial port. Please retry", App.closeMessage());
        assertTrue(App.enabled("button_connect"));
        assertFalse(App.enabled("button_disconnect"));
        App.run(() -> ((ComboBox<?>) App.view("combo_serial_port")).getItems().remove("/dev/ttyUSB-unplugged"));
    }

    @Test
    void readPutsEachSettingOfTheBoardInItsView() throws Exception {
        App.connect();
        // Every view is filled with values the board does not hold (999, country "1", language
        // NO), so each view the read sets must change for the test to pass.
        App.run(() -> {
            Views.setSpinners(999, 999, 999, 999, 999, 999, 999, 999, 999, 999, 999, 999);
            Views.set(true, "1", false, true, 0, "NO");
        });
        assertEquals("30 1 1 2 0 60 30 5 30 2 10 0 | false 1642 true false RON - 946 RO", read(0));
        assertFalse(App.fx(() -> App.view("progress_bar").isVisible()));
        assertTrue(App.enabled("button_write_config"));
    }

    @Test
    void writeSendsTheViewsAndTheBoardKeepsThemAcrossItsReboot() throws Exception {
        App.connect();
        Views.setExample();
        App.click("button_write_config");
        assertEquals("Write succcess, device restarting...", App.closeMessage());
        assertTrue(App.enabled("button_connect"));
        // After a write, the window closes the port and clears the chosen port (index -1), so the
        // next connect has to select it again.
        assertEquals(-1, (int) App.fx(() -> main._combo_serial_port.getSelectedIndex()));
        assertTrue(App.boardLog().matches("(?s).*> SAVESETTINGS\n> REBOOT.*"));

        App.connect();
        App.run(() -> {
            // The views are zeroed first, so the read can only match the example if the board kept
            // it across its reboot.
            Views.setSpinners(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            Views.set(false, "9", true, false, 1, "EN");
        });
        assertEquals("45 2 10 3 150 90 40 7 35 3 12 4 | true 1642 false true EUR - 978 DE", read(4));
    }

    @Test
    void factoryResetBringsBackTheBoardsDefaults() throws Exception {
        App.connect();
        Views.setExample();
        App.click("button_write_config");
        App.closeMessage();
        // Connects again, because the write closed the port.
        App.connect();

        App.click("button_factory_reset");
        assertEquals("Device set to default config. Restarting in 3 seconds.", App.closeMessage());
        assertTrue(App.enabled("button_read_config"));
        assertEquals("30 1 1 2 0 60 30 5 30 2 10 0 | false 1642 true false RON - 946 RO", read(0));
    }

    @Test
    void aBoardThatDoesNotAnswerFailsTheCommandAfter10Seconds() throws Exception {
        App.connect();
        // The board is stopped after connecting, so the port stays open but nothing answers.
        App.stopBoard();
        long start = System.nanoTime();
        App.click("button_read_config");
        assertTrue(App.fx(() -> App.view("progress_bar").isVisible()));
        // The failure box takes about 10 s, so closeMessage waits up to 15; the 9.5 s check leaves
        // room for timing slack.
        assertEquals("Fail communicating with the device. Please retry", App.closeMessage(15));
        assertTrue((System.nanoTime() - start) / 1e9 > 9.5);
        assertFalse(App.fx(() -> App.view("progress_bar").isVisible()));
        assertTrue(App.enabled("button_read_config"));
    }

    @Test
    void readWriteAndResetWithThePortClosedSayItIsClosed() throws Exception {
        // This test never connects, and the @AfterEach of the previous test left the port closed,
        // so each job finds it closed.
        for (String button : new String[] {"button_read_config", "button_write_config", "button_factory_reset"}) {
            App.click(button);
            assertFalse(App.enabled("button_save_config"));
            assertEquals("Serial port is closed", App.closeMessage());
            assertTrue(App.enabled(button));
        }
    }
}
