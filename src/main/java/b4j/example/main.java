/*
 * Runs a JavaFX desktop tool that exchanges text commands with a device over a serial port and
 * edits a set of settings that are saved to and loaded from JSON files. Startup runs from the
 * static block and start through initializeProcessGlobals, which creates every shared widget and
 * helper, to _appstart, which fills the lists and shows the fixed-size form. Each click handler
 * runs as a resumable state machine; the read, write and factory-reset handlers check that a port
 * is open, send a command and arm a 10 s reply timeout. Incoming serial chunks are buffered in
 * _rx_list until 50 ms pass without data, then joined by prel and passed on as UTF-8 text. Shared
 * state lives in static fields, so the globals must exist before any handler runs.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SpinnerWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;
import anywheresoftware.b4j.serial.Serial;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * Keeps every widget, timer and stream in a static field, so the nested resumable classes can
 * reach them through their parent reference even though that reference is passed as null.
 */
public class main extends Application {
	public static main mostCurrent = new main();
	/**
	 * Event dispatcher shared by all handlers; the timers, the async stream, Sleep and the
	 * message-box waits are all registered with it.
	 */
	public static BA ba;
	/**
	 * Guards initializeProcessGlobals so the shared objects are built only once.
	 */
	private static boolean processGlobalsRun;
	
	static {
        // Built in the static initializer so the dispatcher exists before start or any handler
        // uses it; loadHtSubs then registers this class's methods with it.
        ba = new FxBA("b4j.example", "b4j.example.main", null);
        ba.loadHtSubs(main.class);
        // SHELL and CREATE are raised here only when the dispatcher is the shell variant.
        if (ba.getClass().getName().endsWith("ShellBA")) {
        	ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
        }
        
	}

	public static Class<?> getObject() {
		return main.class;
	}
    
	@Override
	public void start (Stage stage) {
		try {
            // Turns off JavaFX's LCD subpixel text rendering; it is set before any window is built
            // so it applies to the whole interface.
            System.setProperty("prism.lcdtext", "false");
			FxBA.application = this;
			// The scale density comes from the primary screen's DPI and is set before any layout
			// is loaded.
			Common.setDensity(Screen.getPrimary().getDpi());
			Common.LogDebug("Program started.");
			// Must come before the form and appstart: _appstart calls Initialize on the lists,
			// timers and maps that _process_globals creates, and those fields are null until then.
			initializeProcessGlobals();
		     Form f = new Form();
		     // 1000 by 700 matches the fixed size limits that _appstart sets later.
		     f.initWithStage(ba, stage, 1000, 700);

		     // Dispatches to _appstart with the form and the raw command-line arguments.
		     ba.raiseEvent(null, "appstart", f, getParameters().getRaw().toArray(new String[0]));
		} catch (Throwable t) {
			// Any startup failure prints the stack trace and exits with status 1 instead of
			// leaving a half-built window.
			BA.printException(t, true);
			System.exit(1);
		}

	}

	public static Common __c = null;
	public static JFX _fx = null;
	public static Form _mainform = null;
	public static B4XViewWrapper.XUI _xui = null;
	public static PaneWrapper.ConcretePaneWrapper _panel_main = null;
	public static Serial _ser = null;
	public static AsyncStreams _aser = null;
	public static ByteConverter _bc = null;
	/**
	 * Quiet-gap timer, 50 ms: it fires only once that long has passed without a new chunk.
	 */
	public static Timer _rx_timer = null;
	/**
	 * Holds the received byte chunks of one message; _aser_newdata fills it and _rx_timer_tick
	 * empties it.
	 */
	public static List _rx_list = null;
	/**
	 * Reply timeout, 10 s, armed by the read, write and factory-reset commands.
	 */
	public static Timer _rx_timeout_timer = null;
	public static List _pos_currency_list = null;
	public static List _pos_lang_list = null;
	public static JSONParser.JSONGenerator _jsontx = null;
	public static JSONParser _jsonrx = null;
	/**
	 * Settings built by the save handler, keyed by the same names the load handler reads back.
	 */
	public static Map _jsontx_map = null;
	/**
	 * Replaced by a new map on each load; the load handler reads every setting from it.
	 */
	public static Map _jsonrx_map = null;
	public static FileChooserWrapper _fc = null;
	public static ComboBoxWrapper _combo_serial_port = null;
	public static ButtonWrapper _button_connect = null;
	public static ButtonWrapper _button_disconnect = null;
	public static LabelWrapper _label_status = null;
	public static ProgressIndicatorWrapper.ProgressBarWrapper _progress_bar = null;
	public static ButtonWrapper _button_read_config = null;
	public static ButtonWrapper _button_write_config = null;
	public static ButtonWrapper _button_save_config = null;
	public static ButtonWrapper _button_load_config = null;
	public static ButtonWrapper _button_factory_reset = null;
	public static SpinnerWrapper _spinner_cslstimeout = null;
	public static CheckboxWrapper _checkbox_secondary = null;
	public static SpinnerWrapper _spinner_feature_level = null;
	public static TextInputControlWrapper.TextFieldWrapper _text_cslscountry = null;
	public static SpinnerWrapper _spinner_cslsscale = null;
	public static SpinnerWrapper _spinner_cslsdecimals = null;
	public static CheckboxWrapper _checkbox_cslssale_reporting = null;
	public static CheckboxWrapper _checkbox_always_idle = null;
	public static SpinnerWrapper _spinner_cslsfakecredit = null;
	public static SpinnerWrapper _spinner_cslssesdeftimeout = null;
	public static SpinnerWrapper _spinner_cslsdefapptimeout = null;
	public static ComboBoxWrapper _combo_poscurrency = null;
	public static ComboBoxWrapper _combo_poslang = null;
	public static SpinnerWrapper _spinner_pos_timeout_on_no_answer = null;
	public static SpinnerWrapper _spinner_pos_timeout_on_vend_result = null;
	public static SpinnerWrapper _spinner_pos_timeout_on_fast_get_status = null;
	public static SpinnerWrapper _spinner_pos_timeout_on_slow_get_status = null;
	/**
	 * Set to false before a read and to true before a write or factory reset; read and write send
	 * the same SERVICEON command, so this flag is what tells them apart.
	 */
	public static boolean _communication_direction = false;
	public static SpinnerWrapper _spinner_boot_delay = null;
	public static prel _prel = null;
	public static log_log _log_log = null;
	public static dox _dox = null;
/**
 * The flag is set before the calls, so a second call does nothing even if the first one failed;
 * exceptions from the four initializers are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            prel._process_globals();
            log_log._process_globals();
            dox._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * launch creates an instance of this class and calls start on the JavaFX application thread.
 */
public static void main(String[] args) {
        launch(args);
}
/**
 * Initializes the shared collections and timers, loads the "main" layout into the form, fixes the
 * window at 1000 by 700 and fills the three combo boxes before showing it.
 */
public static String  _appstart(anywheresoftware.b4j.objects.Form _form,String[] _args) throws Exception{
_jsontx_map.Initialize();
_jsonrx_map.Initialize();
_pos_currency_list.Initialize();
// Each currency entry is a label followed by its numeric code; the load handler selects an entry
// by comparing the whole string, so a file must hold exactly this text to select it.
_pos_currency_list.Add((Object)("EUR - 978"));
_pos_currency_list.Add((Object)("RON - 946"));
_pos_lang_list.Initialize();
// The order added here is the order shown in the language combo box.
_pos_lang_list.Add((Object)("EN"));
_pos_lang_list.Add((Object)("RO"));
_pos_lang_list.Add((Object)("BG"));
_pos_lang_list.Add((Object)("IT"));
_pos_lang_list.Add((Object)("HR"));
_pos_lang_list.Add((Object)("SI"));
_pos_lang_list.Add((Object)("CZ"));
_pos_lang_list.Add((Object)("PL"));
_pos_lang_list.Add((Object)("HU"));
_pos_lang_list.Add((Object)("ES"));
_pos_lang_list.Add((Object)("DE"));
_pos_lang_list.Add((Object)("FR"));
_pos_lang_list.Add((Object)("NL"));
_pos_lang_list.Add((Object)("SE"));
_pos_lang_list.Add((Object)("PT"));
_pos_lang_list.Add((Object)("IS"));
_pos_lang_list.Add((Object)("DK"));
_pos_lang_list.Add((Object)("GR"));
_pos_lang_list.Add((Object)("LV"));
_pos_lang_list.Add((Object)("LT"));
_pos_lang_list.Add((Object)("NO"));
// Both timers start disabled: rx_timer is armed by each incoming chunk and rx_timeout_timer by the
// read, write and factory-reset commands.
_rx_timer.Initialize(ba,"rx_timer",(long) (50));
_rx_timer.setEnabled(__c.False);
_rx_timeout_timer.Initialize(ba,"rx_timeout_timer",(long) (10000));
_rx_timeout_timer.setEnabled(__c.False);
_rx_list.Initialize();
// The "ser" prefix ties serial events such as _ser_connected to this port object.
_ser.Initialize("ser");
_mainform = _form;
// The layout connects the declared widget fields to its controls; the combo boxes are filled only
// after this call.
_mainform.getRootPane().LoadLayout(ba,"main");
_mainform.SetWindowSizeLimits(1000,700,(double) (1000),(double) (700));
_mainform.setResizable(__c.False);
// Ports are listed once at startup; a port that appears later is not offered until the program
// restarts.
_combo_serial_port.getItems().AddAll(_ser.ListPorts());
_combo_poscurrency.getItems().AddAll(_pos_currency_list);
_combo_poslang.getItems().AddAll(_pos_lang_list);
_mainform.Show();
return "";
}
public static String  _aser_error() throws Exception{
return "";
}
public static String  _aser_newdata(byte[] _buffer) throws Exception{
// Chunks are collected until no new data arrives before rx_timer fires.
_rx_timer.setEnabled(__c.False);
// rx_list keeps these chunks until _rx_timer_tick joins them and reinitializes the list.
_rx_list.Add((Object)(_buffer));
_rx_timer.setEnabled(__c.True);
return "";
}
/**
 * Runs when the async stream ends: it stops the quiet timer so buffered chunks are not handed on,
 * closes both the stream and the port, and puts the connect and disconnect buttons back in their
 * closed-port state.
 */
public static String  _aser_terminated() throws Exception{
_rx_timer.setEnabled(__c.False);
_aser.Close();
_ser.Close();
_button_connect.setEnabled(__c.True);
_button_disconnect.setEnabled(__c.False);
return "";
}
public static void  _button_connect_click() throws Exception{
// parent is passed as null; the fields it reaches are static, so parent._xxx still resolves them.
ResumableSub_button_connect_Click rsub = new ResumableSub_button_connect_Click(null);
rsub.resume(ba, null);
}
/**
 * Opens the selected port at 115200 baud, 8 data bits, 1 stop bit and parity 0, then wraps it in
 * the async stream; each case is one step, and state -1 ends the run.
 */
public static class ResumableSub_button_connect_Click extends BA.ResumableSub {
public ResumableSub_button_connect_Click(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state; a case that waits returns, and resume is
    // called again later with the result in result.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// A selected index of -1 means no port is chosen, so the error branch runs instead of opening.
if (parent._combo_serial_port.getSelectedIndex()==-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,"Please select the serial port to open","Error");
// WaitFor makes the next resume call arrive when the msgbox_result event fires; state 10 is where
// the run picks up.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_result = (int) result[0];
// Returning after the box closes ends the click without opening anything.
if (true) return ;
 if (true) break;

case 4:
this.state = 9;
// catchState 8 sends an exception from Open or SetParams to the error step instead of out of
// resume.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// The port name is taken from the combo items at the selected index.
parent._ser.Open(BA.ObjectToString(parent._combo_serial_port.getItems().Get(parent._combo_serial_port.getSelectedIndex())));
parent._ser.SetParams((int) (115200),(int) (8),(int) (1),(int) (0));
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
// Logs the stored exception with the log_log prefix before telling the user.
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
parent._xui.MsgboxAsync(ba,"Cannot open the selected serial port. Please retry","Error");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 9;
_result = (int) result[0];
if (true) return ;
 if (true) break;

case 9:
this.state = -1;
this.catchState = 0;
// The stream is built on the port's input and output streams with the "aser" prefix, which routes
// its events to _aser_newdata, _aser_error and _aser_terminated; connect is disabled so a second
// open cannot be started.
parent._aser.Initialize(ba,parent._ser.GetInputStream(),parent._ser.GetOutputStream(),"aser");
parent._button_disconnect.setEnabled(__c.True);
parent._button_connect.setEnabled(__c.False);
 if (true) break;
}
        } catch (Exception e) {
            // With catchState 0 no handler covers this step, so the exception leaves resume;
            // otherwise the run jumps to the handler state and keeps the exception for
            // LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Empty target for the msgbox_result events that the state machines wait for.
 */
public static void  _msgbox_result(int _result) throws Exception{
return;
}
public static void  _button_disconnect_click() throws Exception{
ResumableSub_button_disconnect_Click rsub = new ResumableSub_button_disconnect_Click(null);
rsub.resume(ba, null);
}
/**
 * Asks the device to reboot, then closes the link and restores the buttons.
 */
public static class ResumableSub_button_disconnect_Click extends BA.ResumableSub {
public ResumableSub_button_disconnect_Click(main parent) {
this.parent = parent;
}
main parent;
String _ltx = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_disable_all_buttons();
_ltx = "REBOOT\n";
parent._aser.Write(_ltx.getBytes("utf8"));
// Waits 2 s before closing, giving the queued REBOOT bytes time to be written; the next resume
// enters state 1.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (2000));
this.state = 1;
return;
case 1:
this.state = -1;
// The stream is closed before the port it reads from.
parent._aser.Close();
parent._ser.Close();
parent._button_connect.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._button_disconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_enable_all_buttons();
if (true) break;

            }
        }
    }
}
public static void  _button_factory_reset_click() throws Exception{
ResumableSub_button_factory_reset_Click rsub = new ResumableSub_button_factory_reset_Click(null);
rsub.resume(ba, null);
}
/**
 * Follows the same guard and reply wait as the read and write handlers, but sends FACTORYRESET
 * with the direction flag set true.
 */
public static class ResumableSub_button_factory_reset_Click extends BA.ResumableSub {
public ResumableSub_button_factory_reset_Click(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;
String _ltx = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disable_all_buttons();
if (true) break;

case 1:
this.state = 4;
// An enabled connect button is the only sign these handlers use for a closed port.
if (parent._button_connect.getEnabled()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,"Serial port is closed","Error");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (int) result[0];
// Buttons are restored only on this error path; on the send path they stay disabled while the
// reply or the timeout is awaited.
_enable_all_buttons();
if (true) return ;
 if (true) break;

case 4:
this.state = -1;
parent._communication_direction = anywheresoftware.b4a.keywords.Common.True;
_ltx = "FACTORYRESET\n";
parent._aser.Write(_ltx.getBytes("utf8"));
// If it fires, _rx_timeout_timer_tick shows the failure and re-enables the buttons.
parent._rx_timeout_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// A progress of -1 makes the JavaFX bar indeterminate.
parent._progress_bar.setProgress((double) (-1));
parent._progress_bar.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._label_status.setText("Resetting device to factory config...");
if (true) break;

            }
        }
    }
}
public static void  _button_load_config_click() throws Exception{
ResumableSub_button_load_config_Click rsub = new ResumableSub_button_load_config_Click(null);
rsub.resume(ba, null);
}
/**
 * Reads a chosen JSON file and copies each known key into its control; every key has its own
 * guarded step, so a missing or unparsable value is logged and skips only that control, which
 * keeps its current value.
 */
public static class ResumableSub_button_load_config_Click extends BA.ResumableSub {
public ResumableSub_button_load_config_Click(main parent) {
this.parent = parent;
}
main parent;
boolean _lsuccess = false;
String _lfile_name = "";
String _lstring = "";
int _result = 0;
int _lint = 0;
int _li = 0;
/**
 * Loop bounds for the two combo searches, kept as fields so they survive between state steps.
 */
int step199;
int limit199;
int step217;
int limit217;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disable_all_buttons();
_lsuccess = false;
parent._fc.Initialize();
parent._fc.setInitialDirectory(anywheresoftware.b4a.keywords.Common.File.getDirApp());
// The save handler uses the same filter and start folder, so files it writes are offered here.
parent._fc.SetExtensionFilter("myPOS MDB config files",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*.mypos"}));
_lfile_name = "";
// A cancelled dialog yields an empty name, which the next step treats as a cancelled load.
_lfile_name = parent._fc.ShowOpen(parent._mainform);
if (true) break;

case 1:
this.state = 4;
if (_lfile_name.length()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+"Loading canceled");
_enable_all_buttons();
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_lstring = "";
// This read is outside any guarded step, so a read failure leaves resume through the catch block
// with catchState 0.
_lstring = anywheresoftware.b4a.keywords.Common.File.ReadString("",_lfile_name);
if (true) break;

case 5:
this.state = 10;
this.catchState = 9;
this.state = 7;
if (true) break;

case 7:
this.state = 10;
this.catchState = 9;
// Any exception from Initialize is handled by state 9, which logs the message, restores the
// buttons and ends the load.
parent._jsonrx.Initialize(_lstring);
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_enable_all_buttons();
if (true) return ;
 if (true) break;

case 10:
this.state = 13;
this.catchState = 0;
if (parent._jsonrx.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Clear empties the previous map object, and NextObject then replaces the field with a new map
// built from the file's top-level object.
parent._jsonrx_map.Clear();
parent._jsonrx_map = parent._jsonrx.NextObject();
if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(parent._jsonrx_map));
if (true) break;

case 14:
this.state = 17;
// An empty object is treated as a wrong format and ends the load before any control changes.
if (parent._jsonrx_map.getSize()==0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
parent._xui.MsgboxAsync(ba,"File format is incorrect","Error");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 269;
return;
case 269:
this.state = 17;
_result = (int) result[0];
_enable_all_buttons();
if (true) return ;
 if (true) break;

case 17:
this.state = 18;
_lint = (int) (0);
if (true) break;

case 18:
this.state = 23;
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSTIMEOUT")));
// The value is parsed as a double and truncated, so 12.7 becomes 12; a missing key or non-numeric
// text throws here and is caught in state 22.
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 22:
this.state = 23;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 23:
this.state = 30;
this.catchState = 0;
// _lsuccess is reassigned by every key step, so each control update depends only on its own key.
if (_lsuccess) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 29;
if (_lstring!= null) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._spinner_cslstimeout.setValue((Object)(_lint));
 if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 35;
this.catchState = 34;
this.state = 32;
if (true) break;

case 32:
this.state = 35;
this.catchState = 34;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("SECONDARY")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 34:
this.state = 35;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 35:
this.state = 48;
this.catchState = 0;
if (_lsuccess) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 47;
if (_lstring!= null) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 46;
// 0 clears the checkbox; any other number, such as 2, checks it, while the save handler writes 1
// or 0.
if (_lint==0) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
this.state = 46;
parent._checkbox_secondary.setChecked(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 45:
this.state = 46;
parent._checkbox_secondary.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 53;
this.catchState = 52;
this.state = 50;
if (true) break;

case 50:
this.state = 53;
this.catchState = 52;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSFTLEVEL")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 52:
this.state = 53;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 53:
this.state = 60;
this.catchState = 0;
if (_lsuccess) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
this.state = 59;
if (_lstring!= null) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
parent._spinner_feature_level.setValue((Object)(_lint));
 if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 65;
this.catchState = 64;
this.state = 62;
if (true) break;

case 62:
this.state = 65;
this.catchState = 64;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSCOUNTRY")));
// The country is parsed as a number and written back as integer text, so "0642" in the file is
// shown as "642".
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 64:
this.state = 65;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 65:
this.state = 72;
this.catchState = 0;
if (_lsuccess) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
if (true) break;

case 68:
this.state = 71;
if (_lstring!= null) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
parent._text_cslscountry.setText(BA.NumberToString(_lint));
 if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 77;
this.catchState = 76;
this.state = 74;
if (true) break;

case 74:
this.state = 77;
this.catchState = 76;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSSCALE")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 76:
this.state = 77;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 77:
this.state = 84;
this.catchState = 0;
if (_lsuccess) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
if (true) break;

case 80:
this.state = 83;
if (_lstring!= null) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 83;
parent._spinner_cslsscale.setValue((Object)(_lint));
 if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = 89;
this.catchState = 88;
this.state = 86;
if (true) break;

case 86:
this.state = 89;
this.catchState = 88;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSDECIMALS")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 88:
this.state = 89;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 89:
this.state = 96;
this.catchState = 0;
if (_lsuccess) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
if (true) break;

case 92:
this.state = 95;
if (_lstring!= null) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
parent._spinner_cslsdecimals.setValue((Object)(_lint));
 if (true) break;

case 95:
this.state = 96;
if (true) break;

case 96:
this.state = 101;
this.catchState = 100;
this.state = 98;
if (true) break;

case 98:
this.state = 101;
this.catchState = 100;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSOPTIONS")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 100:
this.state = 101;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 101:
this.state = 114;
this.catchState = 0;
if (_lsuccess) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
if (true) break;

case 104:
this.state = 113;
if (_lstring!= null) { 
this.state = 106;
}if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
this.state = 112;
// Only exactly 8 checks sale reporting; 9 or 0 clears it, matching the 8 or 0 the save handler
// writes.
if (_lint==8) { 
this.state = 109;
}else {
this.state = 111;
}if (true) break;

case 109:
this.state = 112;
parent._checkbox_cslssale_reporting.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 111:
this.state = 112;
parent._checkbox_cslssale_reporting.setChecked(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 112:
this.state = 113;
if (true) break;

case 113:
this.state = 114;
if (true) break;

case 114:
this.state = 119;
this.catchState = 118;
this.state = 116;
if (true) break;

case 116:
this.state = 119;
this.catchState = 118;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSEXPBITS")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 118:
this.state = 119;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 119:
this.state = 132;
this.catchState = 0;
if (_lsuccess) { 
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
this.state = 131;
if (_lstring!= null) { 
this.state = 124;
}if (true) break;

case 124:
this.state = 125;
if (true) break;

case 125:
this.state = 130;
// Only exactly 32 checks always idle; any other value, such as 33, clears it.
if (_lint==32) { 
this.state = 127;
}else {
this.state = 129;
}if (true) break;

case 127:
this.state = 130;
parent._checkbox_always_idle.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 129:
this.state = 130;
parent._checkbox_always_idle.setChecked(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 130:
this.state = 131;
if (true) break;

case 131:
this.state = 132;
if (true) break;

case 132:
this.state = 137;
this.catchState = 136;
this.state = 134;
if (true) break;

case 134:
this.state = 137;
this.catchState = 136;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSFAKECREDIT")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 136:
this.state = 137;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 137:
this.state = 144;
this.catchState = 0;
if (_lsuccess) { 
this.state = 139;
}if (true) break;

case 139:
this.state = 140;
if (true) break;

case 140:
this.state = 143;
if (_lstring!= null) { 
this.state = 142;
}if (true) break;

case 142:
this.state = 143;
parent._spinner_cslsfakecredit.setValue((Object)(_lint));
 if (true) break;

case 143:
this.state = 144;
if (true) break;

case 144:
this.state = 149;
this.catchState = 148;
this.state = 146;
if (true) break;

case 146:
this.state = 149;
this.catchState = 148;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSDEFSESTIMEOUT")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 148:
this.state = 149;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 149:
this.state = 156;
this.catchState = 0;
if (_lsuccess) { 
this.state = 151;
}if (true) break;

case 151:
this.state = 152;
if (true) break;

case 152:
this.state = 155;
if (_lstring!= null) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
parent._spinner_cslssesdeftimeout.setValue((Object)(_lint));
 if (true) break;

case 155:
this.state = 156;
if (true) break;

case 156:
this.state = 161;
this.catchState = 160;
this.state = 158;
if (true) break;

case 158:
this.state = 161;
this.catchState = 160;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("CSLSDEFAPPTIMEOUT")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 160:
this.state = 161;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 161:
this.state = 168;
this.catchState = 0;
if (_lsuccess) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
if (true) break;

case 164:
this.state = 167;
if (_lstring!= null) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
parent._spinner_cslsdefapptimeout.setValue((Object)(_lint));
 if (true) break;

case 167:
this.state = 168;
if (true) break;

case 168:
this.state = 173;
this.catchState = 172;
this.state = 170;
if (true) break;

case 170:
this.state = 173;
this.catchState = 172;
// Currency and language are matched as whole strings, so there is no numeric parse in these two
// steps.
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("POSCURRENCY")));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 172:
this.state = 173;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 173:
this.state = 188;
this.catchState = 0;
if (_lsuccess) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
if (true) break;

case 176:
this.state = 187;
if (_lstring!= null) { 
this.state = 178;
}if (true) break;

case 178:
this.state = 179;
_li = (int) (0);
if (true) break;

case 179:
this.state = 186;
step199 = 1;
// The search runs from index 0 to size-1; with the two currency entries the limit is 1, and "RON -
// 946" matches at index 1.
limit199 = (int) (parent._combo_poscurrency.getItems().getSize()-1);
_li = (int) (0) ;
this.state = 270;
if (true) break;

case 181:
this.state = 182;
if (true) break;

case 182:
this.state = 185;
if ((parent._combo_poscurrency.getItems().Get(_li)).equals((Object)(_lstring))) { 
this.state = 184;
}if (true) break;

case 184:
this.state = 185;
parent._combo_poscurrency.setSelectedIndex(_li);
// Jumping to state 186 ends the search at the first match; with no match the selection stays as it
// was, which is also what the empty string written for no selection leads to.
this.state = 186;
if (true) break;

case 185:
this.state = 271;
if (true) break;

case 186:
this.state = 187;
if (true) break;

case 187:
this.state = 188;
if (true) break;

case 188:
this.state = 193;
this.catchState = 192;
this.state = 190;
if (true) break;

case 190:
this.state = 193;
this.catchState = 192;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("POSLANG")));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 192:
this.state = 193;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 193:
this.state = 208;
this.catchState = 0;
if (_lsuccess) { 
this.state = 195;
}if (true) break;

case 195:
this.state = 196;
if (true) break;

case 196:
this.state = 207;
if (_lstring!= null) { 
this.state = 198;
}if (true) break;

case 198:
this.state = 199;
_li = (int) (0);
if (true) break;

case 199:
this.state = 206;
step217 = 1;
limit217 = (int) (parent._combo_poslang.getItems().getSize()-1);
_li = (int) (0) ;
this.state = 272;
if (true) break;

case 201:
this.state = 202;
if (true) break;

case 202:
this.state = 205;
if ((parent._combo_poslang.getItems().Get(_li)).equals((Object)(_lstring))) { 
this.state = 204;
}if (true) break;

case 204:
this.state = 205;
parent._combo_poslang.setSelectedIndex(_li);
this.state = 206;
if (true) break;

case 205:
this.state = 273;
if (true) break;

case 206:
this.state = 207;
if (true) break;

case 207:
this.state = 208;
if (true) break;

case 208:
this.state = 213;
this.catchState = 212;
this.state = 210;
if (true) break;

case 210:
this.state = 213;
this.catchState = 212;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("POSTMTNOANS")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 212:
this.state = 213;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 213:
this.state = 220;
this.catchState = 0;
if (_lsuccess) { 
this.state = 215;
}if (true) break;

case 215:
this.state = 216;
if (true) break;

case 216:
this.state = 219;
if (_lstring!= null) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
parent._spinner_pos_timeout_on_no_answer.setValue((Object)(_lint));
 if (true) break;

case 219:
this.state = 220;
if (true) break;

case 220:
this.state = 225;
this.catchState = 224;
this.state = 222;
if (true) break;

case 222:
this.state = 225;
this.catchState = 224;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("POSTMTVNDRESULT")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 224:
this.state = 225;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 225:
this.state = 232;
this.catchState = 0;
if (_lsuccess) { 
this.state = 227;
}if (true) break;

case 227:
this.state = 228;
if (true) break;

case 228:
this.state = 231;
if (_lstring!= null) { 
this.state = 230;
}if (true) break;

case 230:
this.state = 231;
parent._spinner_pos_timeout_on_vend_result.setValue((Object)(_lint));
 if (true) break;

case 231:
this.state = 232;
if (true) break;

case 232:
this.state = 237;
this.catchState = 236;
this.state = 234;
if (true) break;

case 234:
this.state = 237;
this.catchState = 236;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("POSTMTFASTSTAT")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 236:
this.state = 237;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 237:
this.state = 244;
this.catchState = 0;
if (_lsuccess) { 
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
if (true) break;

case 240:
this.state = 243;
if (_lstring!= null) { 
this.state = 242;
}if (true) break;

case 242:
this.state = 243;
parent._spinner_pos_timeout_on_fast_get_status.setValue((Object)(_lint));
 if (true) break;

case 243:
this.state = 244;
if (true) break;

case 244:
this.state = 249;
this.catchState = 248;
this.state = 246;
if (true) break;

case 246:
this.state = 249;
this.catchState = 248;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("POSTMTSLOWSTAT")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 248:
this.state = 249;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 249:
this.state = 256;
this.catchState = 0;
if (_lsuccess) { 
this.state = 251;
}if (true) break;

case 251:
this.state = 252;
if (true) break;

case 252:
this.state = 255;
if (_lstring!= null) { 
this.state = 254;
}if (true) break;

case 254:
this.state = 255;
parent._spinner_pos_timeout_on_slow_get_status.setValue((Object)(_lint));
 if (true) break;

case 255:
this.state = 256;
if (true) break;

case 256:
this.state = 261;
this.catchState = 260;
this.state = 258;
if (true) break;

case 258:
this.state = 261;
this.catchState = 260;
_lstring = BA.ObjectToString(parent._jsonrx_map.Get((Object)("BOOTDELAY")));
_lint = (int)(Double.parseDouble(_lstring));
_lsuccess = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 260:
this.state = 261;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
_lsuccess = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 261:
this.state = 268;
this.catchState = 0;
if (_lsuccess) { 
this.state = 263;
}if (true) break;

case 263:
this.state = 264;
if (true) break;

case 264:
this.state = 267;
if (_lstring!= null) { 
this.state = 266;
}if (true) break;

case 266:
this.state = 267;
parent._spinner_boot_delay.setValue((Object)(_lint));
 if (true) break;

case 267:
this.state = 268;
if (true) break;

case 268:
this.state = -1;
// Buttons come back only after every key has been tried.
_enable_all_buttons();
if (true) break;

case 270:
this.state = 186;
// Loop test for the currency search: it enters the body at 181 while _li is within the limit for
// the step's sign, and otherwise leaves at 186.
if ((step199 > 0 && _li <= limit199) || (step199 < 0 && _li >= limit199)) this.state = 181;
if (true) break;

case 271:
this.state = 270;
// Advances by the step and returns to the test.
_li = ((int)(0 + _li + step199)) ;
if (true) break;

case 272:
this.state = 206;
// Loop test for the language search, working the same way with its own bounds, body at 201 and
// exit at 206.
if ((step217 > 0 && _li <= limit217) || (step217 < 0 && _li >= limit217)) this.state = 201;
if (true) break;

case 273:
this.state = 272;
// Advances the language index and returns to the test.
_li = ((int)(0 + _li + step217)) ;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static void  _button_read_config_click() throws Exception{
ResumableSub_button_read_config_Click rsub = new ResumableSub_button_read_config_Click(null);
rsub.resume(ba, null);
}
/**
 * Sends SERVICEON with the direction flag false; the write handler sends the same command with the
 * flag true.
 */
public static class ResumableSub_button_read_config_Click extends BA.ResumableSub {
public ResumableSub_button_read_config_Click(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;
String _ltx = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disable_all_buttons();
if (true) break;

case 1:
this.state = 4;
if (parent._button_connect.getEnabled()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,"Serial port is closed","Error");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (int) result[0];
_enable_all_buttons();
if (true) return ;
 if (true) break;

case 4:
this.state = -1;
parent._communication_direction = anywheresoftware.b4a.keywords.Common.False;
_ltx = "SERVICEON\n";
parent._aser.Write(_ltx.getBytes("utf8"));
parent._rx_timeout_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._progress_bar.setProgress((double) (-1));
parent._progress_bar.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._label_status.setText("Reading device configuration...");
if (true) break;

            }
        }
    }
}
public static void  _button_save_config_click() throws Exception{
ResumableSub_button_save_config_Click rsub = new ResumableSub_button_save_config_Click(null);
rsub.resume(ba, null);
}
/**
 * Copies every control into _jsontx_map under the keys the load handler reads, asks for a file
 * name, adds the extension if it is missing and writes indented JSON.
 */
public static class ResumableSub_button_save_config_Click extends BA.ResumableSub {
public ResumableSub_button_save_config_Click(main parent) {
this.parent = parent;
}
main parent;
String _lfile_name = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disable_all_buttons();
// Clearing first stops keys from an earlier save from carrying over.
parent._jsontx_map.Clear();
parent._jsontx_map.Put((Object)("CSLSTIMEOUT"),parent._spinner_cslstimeout.getValue());
if (true) break;

case 1:
this.state = 6;
if (parent._checkbox_secondary.getChecked()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Checkboxes are stored as numbers: SECONDARY as 1 or 0, sale reporting as 8 or 0, always idle as
// 32 or 0.
parent._jsontx_map.Put((Object)("SECONDARY"),(Object)(1));
 if (true) break;

case 5:
this.state = 6;
parent._jsontx_map.Put((Object)("SECONDARY"),(Object)(0));
 if (true) break;

case 6:
this.state = 7;
parent._jsontx_map.Put((Object)("CSLSFTLEVEL"),parent._spinner_feature_level.getValue());
// The country is saved as the field's text, not as a number; the load handler parses it back.
parent._jsontx_map.Put((Object)("CSLSCOUNTRY"),(Object)(parent._text_cslscountry.getText()));
parent._jsontx_map.Put((Object)("CSLSSCALE"),parent._spinner_cslsscale.getValue());
parent._jsontx_map.Put((Object)("CSLSDECIMALS"),parent._spinner_cslsdecimals.getValue());
if (true) break;

case 7:
this.state = 12;
if (parent._checkbox_cslssale_reporting.getChecked()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._jsontx_map.Put((Object)("CSLSOPTIONS"),(Object)(8));
 if (true) break;

case 11:
this.state = 12;
parent._jsontx_map.Put((Object)("CSLSOPTIONS"),(Object)(0));
 if (true) break;

case 12:
this.state = 17;
if (parent._checkbox_always_idle.getChecked()) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
parent._jsontx_map.Put((Object)("CSLSEXPBITS"),(Object)(32));
 if (true) break;

case 16:
this.state = 17;
parent._jsontx_map.Put((Object)("CSLSEXPBITS"),(Object)(0));
 if (true) break;

case 17:
this.state = 18;
parent._jsontx_map.Put((Object)("CSLSFAKECREDIT"),parent._spinner_cslsfakecredit.getValue());
parent._jsontx_map.Put((Object)("CSLSDEFSESTIMEOUT"),parent._spinner_cslssesdeftimeout.getValue());
parent._jsontx_map.Put((Object)("CSLSDEFAPPTIMEOUT"),parent._spinner_cslsdefapptimeout.getValue());
if (true) break;

case 18:
this.state = 23;
// With nothing selected an empty string is stored, which the load handler then matches against no
// item.
if (parent._combo_poscurrency.getSelectedIndex()!=-1) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
parent._jsontx_map.Put((Object)("POSCURRENCY"),parent._combo_poscurrency.getItems().Get(parent._combo_poscurrency.getSelectedIndex()));
 if (true) break;

case 22:
this.state = 23;
parent._jsontx_map.Put((Object)("POSCURRENCY"),(Object)(""));
 if (true) break;

case 23:
this.state = 28;
if (parent._combo_poslang.getSelectedIndex()!=-1) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
parent._jsontx_map.Put((Object)("POSLANG"),parent._combo_poslang.getItems().Get(parent._combo_poslang.getSelectedIndex()));
 if (true) break;

case 27:
this.state = 28;
parent._jsontx_map.Put((Object)("POSLANG"),(Object)(""));
 if (true) break;

case 28:
this.state = 29;
parent._jsontx_map.Put((Object)("POSTMTNOANS"),parent._spinner_pos_timeout_on_no_answer.getValue());
parent._jsontx_map.Put((Object)("POSTMTVNDRESULT"),parent._spinner_pos_timeout_on_vend_result.getValue());
parent._jsontx_map.Put((Object)("POSTMTFASTSTAT"),parent._spinner_pos_timeout_on_fast_get_status.getValue());
parent._jsontx_map.Put((Object)("POSTMTSLOWSTAT"),parent._spinner_pos_timeout_on_slow_get_status.getValue());
parent._jsontx_map.Put((Object)("BOOTDELAY"),parent._spinner_boot_delay.getValue());
parent._fc.Initialize();
parent._fc.setInitialDirectory(anywheresoftware.b4a.keywords.Common.File.getDirApp());
parent._fc.SetExtensionFilter("myPOS MDB config files",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"*.mypos"}));
_lfile_name = "";
// The map is complete before the dialog opens, so a cancelled save builds it but writes nothing.
_lfile_name = parent._fc.ShowSave(parent._mainform);
if (true) break;

case 29:
this.state = 32;
if (_lfile_name.length()==0) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+"Saving canceled");
_enable_all_buttons();
if (true) return ;
 if (true) break;

case 32:
this.state = 33;
parent._jsontx.Initialize(parent._jsontx_map);
if (true) break;

case 33:
this.state = 36;
// The extension is appended only when the name does not contain it anywhere: "cfg" gets it added,
// while a name that already includes it is kept as chosen.
if (_lfile_name.indexOf(".mypos")==-1) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_lfile_name = _lfile_name+".mypos";
 if (true) break;

case 36:
this.state = -1;
// ToPrettyString(4) indents nested JSON by four spaces.
anywheresoftware.b4a.keywords.Common.File.WriteString("",_lfile_name,parent._jsontx.ToPrettyString((int) (4)));
parent._xui.MsgboxAsync(ba,"File saved","Info");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 37;
return;
case 37:
this.state = -1;
_result = (int) result[0];
_enable_all_buttons();
if (true) break;

            }
        }
    }
}
public static void  _button_write_config_click() throws Exception{
ResumableSub_button_write_config_Click rsub = new ResumableSub_button_write_config_Click(null);
rsub.resume(ba, null);
}
/**
 * Only starts the exchange by sending SERVICEON with the direction flag true and arming the
 * timeout; the settings themselves are not sent in this handler.
 */
public static class ResumableSub_button_write_config_Click extends BA.ResumableSub {
public ResumableSub_button_write_config_Click(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;
String _ltx = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_disable_all_buttons();
if (true) break;

case 1:
this.state = 4;
if (parent._button_connect.getEnabled()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,"Serial port is closed","Error");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (int) result[0];
_enable_all_buttons();
if (true) return ;
 if (true) break;

case 4:
this.state = -1;
parent._communication_direction = anywheresoftware.b4a.keywords.Common.True;
_ltx = "SERVICEON\n";
parent._aser.Write(_ltx.getBytes("utf8"));
parent._rx_timeout_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._progress_bar.setProgress((double) (-1));
parent._progress_bar.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._label_status.setText("Writing device configuration...");
if (true) break;

            }
        }
    }
}
/**
 * Covers the five action buttons only; connect and disconnect keep their state, so they still show
 * whether the port is open.
 */
public static String  _disable_all_buttons() throws Exception{
_button_read_config.setEnabled(__c.False);
_button_write_config.setEnabled(__c.False);
_button_save_config.setEnabled(__c.False);
_button_load_config.setEnabled(__c.False);
_button_factory_reset.setEnabled(__c.False);
return "";
}
public static String  _enable_all_buttons() throws Exception{
_button_read_config.setEnabled(__c.True);
_button_write_config.setEnabled(__c.True);
_button_save_config.setEnabled(__c.True);
_button_load_config.setEnabled(__c.True);
_button_factory_reset.setEnabled(__c.True);
return "";
}
/**
 * Creates a new object for every shared field, so _appstart and the handlers find them set;
 * _communication_direction starts false.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_mainform = new Form();
_xui = new B4XViewWrapper.XUI();
_panel_main = new PaneWrapper.ConcretePaneWrapper();
_ser = new Serial();
_aser = new AsyncStreams();
_bc = new ByteConverter();
_rx_timer = new Timer();
_rx_list = new List();
_rx_timeout_timer = new Timer();
_pos_currency_list = new List();
_pos_lang_list = new List();
_jsontx = new JSONParser.JSONGenerator();
_jsonrx = new JSONParser();
_jsontx_map = new Map();
_jsonrx_map = new Map();
_fc = new FileChooserWrapper();
_combo_serial_port = new ComboBoxWrapper();
_button_connect = new ButtonWrapper();
_button_disconnect = new ButtonWrapper();
_label_status = new LabelWrapper();
_progress_bar = new ProgressIndicatorWrapper.ProgressBarWrapper();
_button_read_config = new ButtonWrapper();
_button_write_config = new ButtonWrapper();
_button_save_config = new ButtonWrapper();
_button_load_config = new ButtonWrapper();
_button_factory_reset = new ButtonWrapper();
_spinner_cslstimeout = new SpinnerWrapper();
_checkbox_secondary = new CheckboxWrapper();
_spinner_feature_level = new SpinnerWrapper();
_text_cslscountry = new TextInputControlWrapper.TextFieldWrapper();
_spinner_cslsscale = new SpinnerWrapper();
_spinner_cslsdecimals = new SpinnerWrapper();
_checkbox_cslssale_reporting = new CheckboxWrapper();
_checkbox_always_idle = new CheckboxWrapper();
_spinner_cslsfakecredit = new SpinnerWrapper();
_spinner_cslssesdeftimeout = new SpinnerWrapper();
_spinner_cslsdefapptimeout = new SpinnerWrapper();
_combo_poscurrency = new ComboBoxWrapper();
_combo_poslang = new ComboBoxWrapper();
_spinner_pos_timeout_on_no_answer = new SpinnerWrapper();
_spinner_pos_timeout_on_vend_result = new SpinnerWrapper();
_spinner_pos_timeout_on_fast_get_status = new SpinnerWrapper();
_spinner_pos_timeout_on_slow_get_status = new SpinnerWrapper();
_communication_direction = false;
_spinner_boot_delay = new SpinnerWrapper();
return "";
}
public static void  _rx_timeout_timer_tick() throws Exception{
ResumableSub_rx_timeout_timer_Tick rsub = new ResumableSub_rx_timeout_timer_Tick(null);
rsub.resume(ba, null);
}
/**
 * Fires 10 s after a command unless the timer was disabled first: it stops itself so it fires
 * once, opens the error box, restores the buttons and hides the progress bar, then waits for the
 * box to close.
 */
public static class ResumableSub_rx_timeout_timer_Tick extends BA.ResumableSub {
public ResumableSub_rx_timeout_timer_Tick(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._rx_timeout_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._xui.MsgboxAsync(ba,"Fail communicating with the device. Please retry","Error");
_enable_all_buttons();
parent._progress_bar.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (int) result[0];
if (true) break;

            }
        }
    }
}
/**
 * Runs once the 50 ms quiet gap after the last chunk has passed.
 */
public static String  _rx_timer_tick() throws Exception{
byte[] _serial_data = null;
String _serial_text = "";
// Disabled first so it fires only once per quiet gap.
_rx_timer.setEnabled(__c.False);
if (_rx_list.getSize()>0) { 
// prel joins the buffered chunks into one byte array, which is decoded as UTF-8, logged with the
// log_log prefix and handed to prel as text.
_serial_data = prel._prel_serial_message(_rx_list);
_serial_text = _bc.StringFromBytes(_serial_data,"utf8");
anywheresoftware.b4a.keywords.Common.Log(log_log._dt()+_serial_text);
prel._prel_board_messages(_serial_text);
 };
// Reinitializing empties the list even when nothing was buffered, so the next message starts from
// an empty list.
_rx_list.Initialize();
return "";
}
public static String  _ser_connected() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("connected");
return "";
}
public static String  _spinner_cslsdefapptimeout_valuechanged(Object _value) throws Exception{
// Keeps the session timeout at least 10 above the application timeout.
if (BA.ObjectToNumber(_spinner_cslssesdeftimeout.getValue())-BA.ObjectToNumber(_value)<10) { 
// Example: session 30 and application raised to 25 gives 5, so session becomes 35; if that change
// raises the session handler, 35-25=10 passes its check and nothing moves further.
_spinner_cslssesdeftimeout.setValue((Object)(BA.ObjectToNumber(_value)+10));
 };
return "";
}
/**
 * Mirror of the application handler: lowering the session timeout pulls the application timeout
 * down to keep a gap of 10, so application 20 with session set to 25 gives 5 and application
 * becomes 15.
 */
public static String  _spinner_cslssesdeftimeout_valuechanged(Object _value) throws Exception{
if (BA.ObjectToNumber(_value)-BA.ObjectToNumber(_spinner_cslsdefapptimeout.getValue())<10) { 
_spinner_cslsdefapptimeout.setValue((Object)(BA.ObjectToNumber(_value)-10));
 };
return "";
}
public static void  _text_cslscountry_focuschanged(boolean _hasfocus) throws Exception{
ResumableSub_text_cslscountry_FocusChanged rsub = new ResumableSub_text_cslscountry_FocusChanged(null,_hasfocus);
rsub.resume(ba, null);
}
/**
 * Checks the country field when it loses focus: more than four characters or non-numeric text
 * shows an error and gives focus back, while valid text such as "642" is parsed and logged.
 */
public static class ResumableSub_text_cslscountry_FocusChanged extends BA.ResumableSub {
public ResumableSub_text_cslscountry_FocusChanged(main parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
main parent;
boolean _hasfocus;
int _result = 0;
int _lvalue = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
// Gaining focus skips straight to the end state and does nothing.
if (_hasfocus==__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Length is checked before parsing, so "12345" fails here and "12a" fails in the parse below.
if (parent._text_cslscountry.getText().length()>4) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._xui.MsgboxAsync(ba,"Wrong value for MDB country code","Error");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 7;
_result = (int) result[0];
// Focus is requested back only after the box closes, so the user returns to the field to correct
// it.
parent._text_cslscountry.RequestFocus();
if (true) return ;
 if (true) break;

case 7:
this.state = 8;
_lvalue = (int) (0);
if (true) break;

case 8:
this.state = 13;
this.catchState = 12;
this.state = 10;
if (true) break;

case 10:
this.state = 13;
this.catchState = 12;
// catchState 12 turns a parse failure into the error box instead of an exception leaving resume.
_lvalue = (int)(Double.parseDouble(parent._text_cslscountry.getText()));
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+"Non numeric MDB country code -> "+parent._text_cslscountry.getText());
parent._xui.MsgboxAsync(ba,"Wrong value for MDB country code","Error");
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 13;
_result = (int) result[0];
parent._text_cslscountry.RequestFocus();
if (true) return ;
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
 if (true) break;

case 14:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Log(parent._log_log._dt()+BA.NumberToString(_lvalue));
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
