/*
 * Checks two rules the form enforces on its own, with no board: the gap between the session and
 * approval timeout spinners, and the country code check when the field loses focus. Spinners are
 * set on the FX thread through App.run and read back as a pair. The country check is triggered by
 * moving focus away, after xdotool has focused the program window.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.TextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The form's own rules: the session and approval timeouts, and the country code check. */
class FormRulesTest {
    @BeforeAll
    static void start() throws Exception {
        App.start();
    }

    private static String timeouts() throws Exception {
        return App.fx(() -> main._spinner_cslssesdeftimeout.getValue() + " " + main._spinner_cslsdefapptimeout.getValue());
    }

    @Test
    void theSessionTimeoutStaysAtLeast10AboveTheApprovalTimeout() throws Exception {
        App.run(() -> {
            main._spinner_cslssesdeftimeout.setValue(60);
            // Starts from a valid pair, 60 and 30.
            main._spinner_cslsdefapptimeout.setValue(30);
        });
        // Raising approval to 55 pushes session up to 65; lowering session to 60 then pulls
        // approval down to 50, so the gap stays at 10.
        App.run(() -> main._spinner_cslsdefapptimeout.setValue(55));
        assertEquals("65 55", timeouts());
        App.run(() -> main._spinner_cslssesdeftimeout.setValue(60));
        assertEquals("60 50", timeouts());
    }

    @Test
    void leavingTheCountryCodeChecksItAndAWrongOneTakesTheFocusBack() throws Exception {
        TextField country = (TextField) App.view("text_cslscountry");
        for (String text : new String[] {"12345", "12a", "642"}) {
            // The program window is focused first, since a JavaFX node only reports focus while
            // its window has it.
            App.exec("xdotool", "search", "--onlyvisible", "--class", "^b4j.example.main$", "windowfocus", "--sync");
            App.run(() -> {
                country.requestFocus();
                country.setText(text);
            });
            App.until(() -> App.fx(country::isFocused), 5);
            // Moving focus to a spinner triggers the check on the country field.
            App.run(() -> App.view("spinner_cslstimeout").requestFocus());
            // 642 passes, so no box appears; 12345 and 12a each give the error box.
            if (text.equals("642")) break;
            assertEquals("Wrong value for MDB country code", App.closeMessage());
            // After the error, the field takes the focus back.
            App.until(() -> App.fx(() -> country.getScene().getFocusOwner() == country), 5);
        }
        // The accepted code is logged as its own line after the timestamp.
        App.until(() -> App.log.toString().endsWith(" - 642\n"), 5);
        assertTrue(App.fx(() -> App.view("spinner_cslstimeout").isFocused()));
    }
}
