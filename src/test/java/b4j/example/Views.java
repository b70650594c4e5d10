/*
 * Helps tests set the settings views in main and read them back as one string, so a whole form can
 * be compared with a single assertEquals. spinners returns the twelve spinners in a fixed order
 * that setSpinners and describe share, so a list of values and the describe output line up
 * position by position. set and setSpinners touch views directly and must be called on the FX
 * thread, as the tests do through App.run; setExample and describe switch to that thread
 * themselves.
 */
package b4j.example;

import anywheresoftware.b4j.objects.SpinnerWrapper;

/** Sets and describes the setting views of the form, in the order of the board's settings. */
final class Views {
    static SpinnerWrapper[] spinners() {
        return new SpinnerWrapper[] {main._spinner_cslstimeout, main._spinner_feature_level, main._spinner_cslsscale,
            main._spinner_cslsdecimals, main._spinner_cslsfakecredit, main._spinner_cslssesdeftimeout,
            main._spinner_cslsdefapptimeout, main._spinner_pos_timeout_on_no_answer, main._spinner_pos_timeout_on_vend_result,
            main._spinner_pos_timeout_on_fast_get_status, main._spinner_pos_timeout_on_slow_get_status, main._spinner_boot_delay};
    }

    static void setSpinners(int... values) {
        // Values fill the spinners from the first one on, so at most 12 may be given; fewer leaves
        // the remaining spinners as they are.
        for (int i = 0; i < values.length; i++) spinners()[i].setValue(values[i]);
    }

    /** The example that tests write, save and load: every view away from the board's defaults. */
    static void setExample() throws Exception {
        App.run(() -> {
            // Each value differs from the board defaults (30 1 1 2 0 60 30 5 30 2 10 0), and
            // session 90 stays more than 10 above approval 40.
            setSpinners(45, 2, 10, 3, 150, 90, 40, 7, 35, 3, 12, 4);
            set(true, "1642", false, true, 0, "DE");
        });
    }

    static void set(boolean secondary, String country, boolean saleReporting, boolean alwaysIdle, int currency, String language) {
        main._checkbox_secondary.setChecked(secondary);
        main._text_cslscountry.setText(country);
        main._checkbox_cslssale_reporting.setChecked(saleReporting);
        main._checkbox_always_idle.setChecked(alwaysIdle);
        // Currency is given as an index into its list: 0 for EUR - 978 and 1 for RON - 946.
        main._combo_poscurrency.setSelectedIndex(currency);
        // Language is found by its text, so an unknown text leaves the selection as it was.
        for (int i = 0; i < main._pos_lang_list.getSize(); i++)
            if (main._pos_lang_list.Get(i).equals(language)) main._combo_poslang.setSelectedIndex(i);
    }

    /** The spinners' values, then the other views: "30 1 ... 0 | false 1642 true false RON - 946 RO". */
    static String describe() throws Exception {
        return App.fx(() -> {
            StringBuilder text = new StringBuilder();
            for (SpinnerWrapper spinner : spinners()) text.append(spinner.getValue()).append(' ');
            return text + "| " + main._checkbox_secondary.getChecked() + " " + main._text_cslscountry.getText() + " "
                    + main._checkbox_cslssale_reporting.getChecked() + " " + main._checkbox_always_idle.getChecked() + " "
                    + main._combo_poscurrency.getItems().Get(main._combo_poscurrency.getSelectedIndex()) + " "
                    + main._combo_poslang.getItems().Get(main._combo_poslang.getSelectedIndex());
        });
    }
}
