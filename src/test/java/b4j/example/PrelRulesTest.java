/*
 * Checks how prel applies the board's reply text to the form's views by calling it directly, with
 * no serial port or board. Each message is lines of NAME(value), each ending in a newline, run on
 * the FX thread through App.run; the results are read back from main's views. The last test checks
 * how prel joins byte chunks received from the port.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import anywheresoftware.b4a.objects.collections.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules by which prel reads the board's answers into the form. */
class PrelRulesTest {
    @BeforeAll
    static void start() throws Exception {
        App.start();
    }

    private static void boardSays(String message) throws Exception {
        App.run(() -> prel._prel_board_messages(message));
    }

    private static String checkboxes() throws Exception {
        return App.fx(() -> main._checkbox_cslssale_reporting.getChecked() + " " + main._checkbox_always_idle.getChecked());
    }

    @Test
    void onlyBit8OfTheOptionsAndBit32OfTheExpansionBitsCheckTheirBoxes() throws Exception {
        // 12 has bit 8 set (8+4) and 33 has bit 32 set (32+1), so both boxes check; 4 and 1 lack
        // those bits, so both clear, whatever the other bits are.
        boardSays("CSLSOPTIONS(12)\nCSLSEXPBITS(33)\n");
        assertEquals("true true", checkboxes());
        boardSays("CSLSOPTIONS(4)\nCSLSEXPBITS(1)\n");
        assertEquals("false false", checkboxes());
    }

    @Test
    void theCurrencyCodeSelectsItsEntryAndAnUnknownOneLeavesTheSelection() throws Exception {
        // 946 selects index 1 (RON - 946) and 978 selects index 0 (EUR - 978); 840 matches
        // neither, so index 0 from the line before stays.
        boardSays("POSCURRENCY(946)\n");
        assertEquals(1, (int) App.fx(() -> main._combo_poscurrency.getSelectedIndex()));
        boardSays("POSCURRENCY(978)\n");
        assertEquals(0, (int) App.fx(() -> main._combo_poscurrency.getSelectedIndex()));
        boardSays("POSCURRENCY(840)\n");
        assertEquals(0, (int) App.fx(() -> main._combo_poscurrency.getSelectedIndex()));
    }

    @Test
    void theLanguageSelectsTheSameCodeAndAnUnknownOneLeavesTheSelection() throws Exception {
        boardSays("POSLANG(DE)\n");
        assertEquals("DE", App.fx(() -> main._combo_poslang.getItems().Get(main._combo_poslang.getSelectedIndex())));
        // Lower-case "de" leaves DE selected, whether it matched or was simply left from the line
        // before.
        boardSays("POSLANG(de)\n");
        assertEquals("DE", App.fx(() -> main._combo_poslang.getItems().Get(main._combo_poslang.getSelectedIndex())));
    }

    @Test
    void aMalformedValueShowsItsOwnErrorAndTheRestStillLoads() throws Exception {
        // A bad value for one name shows its own error, and the next line, BOOTDELAY 7, still sets
        // its spinner.
        boardSays("CSLSTIMEOUT(x)\nBOOTDELAY(7)\n");
        assertEquals("Error reading CSLSTIMEOUT", App.closeMessage());
        assertEquals(7, (int) App.fx(() -> main._spinner_boot_delay.getValue()));
        for (String name : new String[] {"SECONDARY", "CSLSFTLEVEL", "CSLSCOUNTRY", "CSLSSCALE", "CSLSDECIMALS", "CSLSOPTIONS",
            "CSLSEXPBITS", "BOOTDELAY", "CSLSFAKECREDIT", "CSLSDEFSESTIMEOUT", "CSLSDEFAPPTIMEOUT", "POSCURRENCY", "POSTMTNOANS",
            "POSTMTVNDRESULT", "POSTMTFASTSTAT", "POSTMTSLOWSTAT"}) {
            // "1x" is not a number, so each name gives "Error reading" followed by that name.
            boardSays(name + "(1x)\n");
            assertEquals("Error reading " + name, App.closeMessage());
        }
    }

    @Test
    void serialChunksAreJoinedInTheOrderTheyCame() throws Exception {
        List chunks = new List();
        chunks.Initialize();
        // With no chunks, the join gives an empty array, not null.
        assertArrayEquals(new byte[0], prel._prel_serial_message(chunks));
        chunks.Add(new byte[] {1, 2, 3});
        chunks.Add(new byte[] {4, 5});
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, prel._prel_serial_message(chunks));
    }
}
