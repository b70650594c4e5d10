/*
 * Handles one text message received from a serial-connected device and drives a configuration
 * exchange with it. _prel_board_messages starts a chain of four resumable routines, and the first
 * three call the next when they reach their final state, so one message is tested against every
 * keyword in a fixed order. The first two mostly copy KEY(value) fields into controls on the main
 * form, while the last two answer each KEYOK acknowledgement by sending the next setting, ending
 * with SAVESETTINGS and REBOOT. Each routine is a BA.ResumableSub state machine: state picks the
 * next block, catchState sends exceptions to a handler block, and a return after WaitFor or Sleep
 * suspends it until it is resumed. All of them share main's serial writer _aser, the rx timeout
 * timer, the status label and the form controls, and _prel_serial_message separately joins a List
 * of byte arrays into one array.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

/**
 * Holds only static members. ba is the BA context passed to MsgboxAsync, WaitFor, Sleep and every
 * resume call in this class.
 */
public class prel{
	public static prel mostCurrent = new prel();
    public static BA ba = new FxBA("b4j.example", "b4j.example.prel", null);
	
		public static Common __c = null;
	public static JFX _fx = null;
	public static main _main = null;
	public static log_log _log_log = null;
	public static dox _dox = null;
	static { 
		ba.loadHtSubs(prel.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.prel", ba);
		}
		__c = null; 
		_fx = null;
		_main = null;
		_log_log = null;
		_dox = null;
	}
    public static Class<?> getObject() {
		return prel.class;
	}
/**
 * Creates the JFX object held in _fx; the empty string is the routine's return value and nothing
 * here reads it.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
return "";
}
// Concatenates all byte arrays held by the list into a single array.
public static byte[]  _prel_serial_message(List _t) throws Exception{
// _b ends as the total byte count and _sb as the write position in the result. Both start at 0 and
// are not reset between the two passes.
int _i = 0;
int _b = 0;
int _si = 0;
int _sb = 0;
byte _barr[] = null;
byte _barr1[] = null;
{
final int step3 = 1;
// The limit is size minus one, so an empty list gives -1, neither loop body runs, and the result
// is a zero-length array.
final int limit3 = (int) (_t.getSize()-1);
_i = (int) (0) ;
// The loop tests both step directions, but with step fixed at 1 only the first clause applies: _i
// goes from 0 up to limit3 inclusive.
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
// Every element must be a byte[]. Any other type fails this cast, and a null element fails when
// its length is read.
_barr = (byte[])(_t.Get(_i));
{
final int step6 = 1;
final int limit6 = (int) (_barr.length-1);
_si = (int) (0) ;
for (;(step6 > 0 && _si <= limit6) || (step6 < 0 && _si >= limit6) ;_si = ((int)(0 + _si + step6))  ) {
// Counts one per byte instead of adding the length. For example, arrays of 2 and 3 bytes leave _b
// at 5.
_b = (int) (_b+1);
 }
};
 }
};
// _barr is reused as the result buffer, because the first pass needed it only to read lengths.
_barr = new byte[(int) (_b)];
{
final int step10 = 1;
final int limit10 = (int) (_t.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_barr1 = (byte[])(_t.Get(_i));
{
final int step13 = 1;
final int limit13 = (int) (_barr1.length -1);
_si = (int) (0) ;
for (;(step13 > 0 && _si <= limit13) || (step13 < 0 && _si >= limit13) ;_si = ((int)(0 + _si + step13))  ) {
// With elements {1,2} then {3}, _sb takes the values 0, 1 and 2, and the result is {1,2,3}.
_barr[_sb] = _barr1[_si];
_sb = (int) (_sb+1);
 }
};
 }
};
return _barr;
}
/**
 * Runs synchronously until the routine finishes or suspends on a WaitFor. parent is passed as
 * null, and the routine never reads it.
 */
public static void  _prel_board_messages(String _lmessage) throws Exception{
ResumableSub_prel_board_messages rsub = new ResumableSub_prel_board_messages(null,_lmessage);
rsub.resume(ba, null);
}
// Reads the settings reported by the device into the form controls.
public static class ResumableSub_prel_board_messages extends BA.ResumableSub {
public ResumableSub_prel_board_messages(prel parent,String _lmessage) {
this.parent = parent;
this._lmessage = _lmessage;
}
prel parent;
String _lmessage;
/**
 * These are fields, not locals, so they survive between resume calls. _ltx builds the outgoing
 * command, and _lstart and _lend bound a value between a key's opening parenthesis and the next
 * ')'. _lvalue holds the parsed or spinner number, and _result holds the message box answer.
 */
String _ltx = "";
int _lvalue = 0;
int _result = 0;
int _lstart = 0;
int _lend = 0;

/**
 * Each case sets the next state and then continues the inner loop. A return suspends the routine,
 * and state -1 ends it. An exception is rethrown when catchState is 0; otherwise it is stored in
 * ba and control jumps to the handler state.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;

case 0:
state = 1;
continue;

// Only a message containing SERVICEONOK triggers the first outgoing command. Any other message
// goes straight to the SHOWSETTINGSOK check at state 16.
case 1:
state = 16;
if ((_lmessage.indexOf("SERVICEONOK")!=-1)) { 
state = 3;
}continue;

case 3:
state = 4;
continue;

case 4:
state = 15;
// With _communication_direction false, the device is asked to report its settings (SHOWSETTINGS).
// With it true, the write sequence starts with CSLSTIMEOUT.
if (!_main._communication_direction) { 
state = 6;
}else {
state = 8;
}continue;

case 6:
state = 15;
// The rx timeout timer is stopped before the write and started again after it, so its interval
// counts from this command. Every send in the four routines repeats this order.
_main._rx_timeout_timer.setEnabled(__c.False);
// A command is an uppercase keyword, optionally followed by (value), then CRLF, sent as UTF-8
// bytes.
_ltx = "SHOWSETTINGS"+__c.CRLF;
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 8:
state = 9;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSTIMEOUT(";
_lvalue = 0;
continue;

// Entering the try region sets catchState to handler 13 and moves to body 11. The first assignment
// of 14 is overwritten; both body and handler later lead to 14, which clears catchState.
case 9:
state = 14;
catchState = 13;
state = 11;
continue;

case 11:
state = 14;
catchState = 13;
_main._label_status.setText("Sending MDB timeout...");
// The spinner value becomes a number truncated to int. For example, 30 gives CSLSTIMEOUT(30)
// followed by CRLF. A failure in this read or in the write lands in state 13.
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_cslstimeout.getValue()));
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

// Logs the exception message behind a timestamp prefix from _log_log._dt(). It then returns with
// state 14 but never resumes, so the rest of this message and the later routines are skipped.
case 13:
state = 14;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending MDB timeout.");
return;

case 14:
state = 15;
catchState = 0;
continue;

case 15:
state = 16;
continue;

case 16:
state = 19;
// SHOWSETTINGSOK ends the read: the timer stops, the progress bar hides, and the user is told the
// configuration arrived.
if ((_lmessage.indexOf("SHOWSETTINGSOK")!=-1)) { 
state = 18;
}continue;

case 18:
state = 19;
_main._rx_timeout_timer.setEnabled(__c.False);
_main._progress_bar.setVisible(__c.False);
_main._label_status.setText("Config data received complete");
_main._xui.MsgboxAsync(ba, "Configuration received from device", "Info");
// WaitFor registers this routine to be resumed on the msgbox_result event, with the answer in
// result[0]. The state is set after the call and the method returns, so the resume lands in state
// 182.
__c.WaitFor("msgbox_result", ba, this, null);
state = 182;
return;

case 19:
state = 35;
// Every field parse follows the same steps. It finds the key, moves past it, finds the next ')',
// converts the text between them, and sets a control and the status label. Only the first
// occurrence of each key in the message is used.
if ((_lmessage.indexOf("CSLSTIMEOUT(")!=-1)) { 
state = 21;
}continue;

case 21:
state = 22;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSTIMEOUT(");
continue;

case 22:
state = 25;
if (_lstart==-1) { 
state = 24;
}continue;

case 24:
state = 25;
// A missing key or ')' shows an error box. The resume state chosen here returns instead of
// continuing, so parsing of this message stops.
_main._xui.MsgboxAsync(ba, "Error reading CSLSTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 183;
return;

case 25:
state = 26;
// The offset must equal the key's length including '(', which is 12 for CSLSTIMEOUT(. For the
// message CSLSTIMEOUT(30), the start is 12, the ')' is at 14 and the value text is 30.
_lstart = (int) (_lstart+12);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 26:
state = 29;
if (_lend==-1) { 
state = 28;
}continue;

case 28:
state = 29;
_main._xui.MsgboxAsync(ba, "Error reading CSLSTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 184;
return;

case 29:
state = 34;
catchState = 33;
state = 31;
continue;

case 31:
state = 34;
catchState = 33;
// The text is parsed as a double and truncated, so 12.7 becomes 12. An empty or non-numeric value
// throws and goes to handler 33.
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_cslstimeout.setValue(_lvalue);
_main._label_status.setText("Comms timeout received");
continue;

case 33:
state = 34;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
// After this error box the resume state 185 continues, so a bad number still lets the remaining
// keys and routines run.
_main._xui.MsgboxAsync(ba, "Error reading CSLSTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 185;
return;

case 34:
state = 35;
catchState = 0;
continue;

case 35:
state = 57;
if ((_lmessage.indexOf("SECONDARY(")!=-1)) { 
state = 37;
}continue;

case 37:
state = 38;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("SECONDARY(");
continue;

case 38:
state = 41;
if (_lstart==-1) { 
state = 40;
}continue;

case 40:
state = 41;
_main._xui.MsgboxAsync(ba, "Error reading SECONDARY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 186;
return;

case 41:
state = 42;
// 10 is the length of SECONDARY(.
_lstart = (int) (_lstart+10);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 42:
state = 45;
if (_lend==-1) { 
state = 44;
}continue;

case 44:
state = 45;
_main._xui.MsgboxAsync(ba, "Error reading SECONDARY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 187;
return;

case 45:
state = 56;
catchState = 55;
state = 47;
continue;

case 47:
state = 48;
catchState = 55;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
continue;

case 48:
state = 53;
// Only the value 1 checks the box. Any other number, such as 0 or 2, unchecks it.
if (_lvalue==1) { 
state = 50;
}else {
state = 52;
}continue;

case 50:
state = 53;
_main._checkbox_secondary.setChecked(__c.True);
continue;

case 52:
state = 53;
_main._checkbox_secondary.setChecked(__c.False);
continue;

case 53:
state = 56;
_main._label_status.setText("Secondary received");
continue;

case 55:
state = 56;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading SECONDARY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 188;
return;

case 56:
state = 57;
catchState = 0;
continue;

case 57:
state = 73;
if ((_lmessage.indexOf("CSLSFTLEVEL(")!=-1)) { 
state = 59;
}continue;

case 59:
state = 60;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSFTLEVEL(");
continue;

case 60:
state = 63;
if (_lstart==-1) { 
state = 62;
}continue;

case 62:
state = 63;
_main._xui.MsgboxAsync(ba, "Error reading CSLSFTLEVEL", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 189;
return;

case 63:
state = 64;
// 12 is the length of CSLSFTLEVEL(.
_lstart = (int) (_lstart+12);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 64:
state = 67;
if (_lend==-1) { 
state = 66;
}continue;

case 66:
state = 67;
_main._xui.MsgboxAsync(ba, "Error reading CSLSFTLEVEL", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 190;
return;

case 67:
state = 72;
catchState = 71;
state = 69;
continue;

case 69:
state = 72;
catchState = 71;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_feature_level.setValue(_lvalue);
_main._label_status.setText("MDB feature level received");
continue;

case 71:
state = 72;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSFTLEVEL", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 191;
return;

case 72:
state = 73;
catchState = 0;
continue;

case 73:
state = 89;
if ((_lmessage.indexOf("CSLSCOUNTRY(")!=-1)) { 
state = 75;
}continue;

case 75:
state = 76;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSCOUNTRY(");
continue;

case 76:
state = 79;
if (_lstart==-1) { 
state = 78;
}continue;

case 78:
state = 79;
_main._xui.MsgboxAsync(ba, "Error reading CSLSCOUNTRY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 192;
return;

case 79:
state = 80;
// 12 is the length of CSLSCOUNTRY(.
_lstart = (int) (_lstart+12);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 80:
state = 83;
if (_lend==-1) { 
state = 82;
}continue;

case 82:
state = 83;
_main._xui.MsgboxAsync(ba, "Error reading CSLSCOUNTRY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 193;
return;

case 83:
state = 88;
catchState = 87;
state = 85;
continue;

case 85:
state = 88;
catchState = 87;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
// The value goes back to text through the int, so leading zeros are lost: 0056 shows as 56.
_main._text_cslscountry.setText(BA.NumberToString(_lvalue));
_main._label_status.setText("Country code received");
continue;

case 87:
state = 88;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSCOUNTRY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 194;
return;

case 88:
state = 89;
catchState = 0;
continue;

case 89:
state = 105;
if ((_lmessage.indexOf("CSLSSCALE(")!=-1)) { 
state = 91;
}continue;

case 91:
state = 92;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSSCALE(");
continue;

case 92:
state = 95;
if (_lstart==-1) { 
state = 94;
}continue;

case 94:
state = 95;
_main._xui.MsgboxAsync(ba, "Error reading CSLSSCALE", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 195;
return;

case 95:
state = 96;
// 10 is the length of CSLSSCALE(.
_lstart = (int) (_lstart+10);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 96:
state = 99;
if (_lend==-1) { 
state = 98;
}continue;

case 98:
state = 99;
_main._xui.MsgboxAsync(ba, "Error reading CSLSSCALE", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 196;
return;

case 99:
state = 104;
catchState = 103;
state = 101;
continue;

case 101:
state = 104;
catchState = 103;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_cslsscale.setValue(_lvalue);
_main._label_status.setText("MDB scaling factor received");
continue;

case 103:
state = 104;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSSCALE", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 197;
return;

case 104:
state = 105;
catchState = 0;
continue;

case 105:
state = 121;
if ((_lmessage.indexOf("CSLSDECIMALS(")!=-1)) { 
state = 107;
}continue;

case 107:
state = 108;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSDECIMALS(");
continue;

case 108:
state = 111;
if (_lstart==-1) { 
state = 110;
}continue;

case 110:
state = 111;
_main._xui.MsgboxAsync(ba, "Error reading CSLSDECIMALS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 198;
return;

case 111:
state = 112;
// 13 is the length of CSLSDECIMALS(.
_lstart = (int) (_lstart+13);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 112:
state = 115;
if (_lend==-1) { 
state = 114;
}continue;

case 114:
state = 115;
_main._xui.MsgboxAsync(ba, "Error reading CSLSDECIMALS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 199;
return;

case 115:
state = 120;
catchState = 119;
state = 117;
continue;

case 117:
state = 120;
catchState = 119;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_cslsdecimals.setValue(_lvalue);
_main._label_status.setText("MDB decimal point received");
continue;

case 119:
state = 120;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSDECIMALS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 200;
return;

case 120:
state = 121;
catchState = 0;
continue;

case 121:
state = 143;
if ((_lmessage.indexOf("CSLSOPTIONS(")!=-1)) { 
state = 123;
}continue;

case 123:
state = 124;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSOPTIONS(");
continue;

case 124:
state = 127;
if (_lstart==-1) { 
state = 126;
}continue;

case 126:
state = 127;
_main._xui.MsgboxAsync(ba, "Error reading CSLSOPTIONS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 201;
return;

case 127:
state = 128;
// 12 is the length of CSLSOPTIONS(.
_lstart = (int) (_lstart+12);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 128:
state = 131;
if (_lend==-1) { 
state = 130;
}continue;

case 130:
state = 131;
_main._xui.MsgboxAsync(ba, "Error reading CSLSOPTIONS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 202;
return;

case 131:
state = 142;
catchState = 141;
state = 133;
continue;

case 133:
state = 134;
catchState = 141;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
continue;

case 134:
state = 139;
// Only bit value 8 is read, and the other bits are ignored. For example, 9 gives 9 AND 8 = 8,
// which checks the box, while 7 gives 0, which unchecks it.
if (__c.Bit.And(_lvalue,8)!=0) { 
state = 136;
}else {
state = 138;
}continue;

case 136:
state = 139;
_main._checkbox_cslssale_reporting.setChecked(__c.True);
continue;

case 138:
state = 139;
_main._checkbox_cslssale_reporting.setChecked(__c.False);
continue;

case 139:
state = 142;
_main._label_status.setText("Cash sale reporting received");
continue;

case 141:
state = 142;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSOPTIONS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 203;
return;

case 142:
state = 143;
catchState = 0;
continue;

case 143:
state = 165;
if ((_lmessage.indexOf("CSLSEXPBITS(")!=-1)) { 
state = 145;
}continue;

case 145:
state = 146;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSEXPBITS(");
continue;

case 146:
state = 149;
if (_lstart==-1) { 
state = 148;
}continue;

case 148:
state = 149;
_main._xui.MsgboxAsync(ba, "Error reading CSLSEXPBITS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 204;
return;

case 149:
state = 150;
// 12 is the length of CSLSEXPBITS(.
_lstart = (int) (_lstart+12);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 150:
state = 153;
if (_lend==-1) { 
state = 152;
}continue;

case 152:
state = 153;
_main._xui.MsgboxAsync(ba, "Error reading CSLSEXPBITS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 205;
return;

case 153:
state = 164;
catchState = 163;
state = 155;
continue;

case 155:
state = 156;
catchState = 163;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
continue;

case 156:
state = 161;
// Only bit value 32 is read. For example, 33 checks the box and 31 unchecks it.
if (__c.Bit.And(_lvalue,32)!=0) { 
state = 158;
}else {
state = 160;
}continue;

case 158:
state = 161;
_main._checkbox_always_idle.setChecked(__c.True);
continue;

case 160:
state = 161;
_main._checkbox_always_idle.setChecked(__c.False);
continue;

case 161:
state = 164;
_main._label_status.setText("Always idle received");
continue;

case 163:
state = 164;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSEXPBITS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 206;
return;

case 164:
state = 165;
catchState = 0;
continue;

case 165:
state = 181;
if ((_lmessage.indexOf("BOOTDELAY(")!=-1)) { 
state = 167;
}continue;

case 167:
state = 168;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("BOOTDELAY(");
continue;

case 168:
state = 171;
if (_lstart==-1) { 
state = 170;
}continue;

case 170:
state = 171;
_main._xui.MsgboxAsync(ba, "Error reading BOOTDELAY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 207;
return;

case 171:
state = 172;
// 10 is the length of BOOTDELAY(.
_lstart = (int) (_lstart+10);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 172:
state = 175;
if (_lend==-1) { 
state = 174;
}continue;

case 174:
state = 175;
_main._xui.MsgboxAsync(ba, "Error reading BOOTDELAY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 208;
return;

case 175:
state = 180;
catchState = 179;
state = 177;
continue;

case 177:
state = 180;
catchState = 179;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_boot_delay.setValue(_lvalue);
_main._label_status.setText("Boot delay received");
continue;

case 179:
state = 180;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading BOOTDELAY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 209;
return;

case 180:
state = 181;
catchState = 0;
continue;

// Marks this routine finished before the next one starts. The next routine runs inside this call,
// so it sees the same message.
case 181:
state = -1;
_prel_board_messages1(_lmessage);
continue;

// Resumes after the SHOWSETTINGSOK box, re-enables main's buttons and goes on to the field parsing
// at state 19.
case 182:
state = 19;
_result = (Integer) result[0];
_main._enable_all_buttons();
continue;

// A resume state that returns ends the routine even though state is set, because nothing resumes
// it again.
case 183:
state = 25;
_result = (Integer) result[0];
return;

case 184:
state = 29;
_result = (Integer) result[0];
return;

// A resume state that continues carries on with the next key check.
case 185:
state = 34;
_result = (Integer) result[0];
continue;

case 186:
state = 41;
_result = (Integer) result[0];
return;

case 187:
state = 45;
_result = (Integer) result[0];
return;

case 188:
state = 56;
_result = (Integer) result[0];
continue;

case 189:
state = 63;
_result = (Integer) result[0];
return;

case 190:
state = 67;
_result = (Integer) result[0];
return;

case 191:
state = 72;
_result = (Integer) result[0];
continue;

case 192:
state = 79;
_result = (Integer) result[0];
return;

case 193:
state = 83;
_result = (Integer) result[0];
return;

case 194:
state = 88;
_result = (Integer) result[0];
continue;

case 195:
state = 95;
_result = (Integer) result[0];
return;

case 196:
state = 99;
_result = (Integer) result[0];
return;

case 197:
state = 104;
_result = (Integer) result[0];
continue;

case 198:
state = 111;
_result = (Integer) result[0];
return;

case 199:
state = 115;
_result = (Integer) result[0];
return;

case 200:
state = 120;
_result = (Integer) result[0];
continue;

case 201:
state = 127;
_result = (Integer) result[0];
return;

case 202:
state = 131;
_result = (Integer) result[0];
return;

case 203:
state = 142;
_result = (Integer) result[0];
continue;

case 204:
state = 149;
_result = (Integer) result[0];
return;

case 205:
state = 153;
_result = (Integer) result[0];
return;

case 206:
state = 164;
_result = (Integer) result[0];
continue;

case 207:
state = 171;
_result = (Integer) result[0];
return;

case 208:
state = 175;
_result = (Integer) result[0];
return;

case 209:
state = 180;
_result = (Integer) result[0];
continue;

// Unknown states spin back to the switch; every state this routine assigns has a case.
default:
continue;
}
}
} 
       catch (Exception e0) {
// A handler state sets catchState back to 0 itself, so an exception thrown inside a handler
// propagates out of resume.
if (catchState == 0) throw e0;
state = catchState;
ba.setLastException(e0);
}
}
}
}
/**
 * This is the event named in every WaitFor call. Its empty body does nothing; waiting routines get
 * the button result through resume.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Second routine in the chain. It is called only from state 181 of the first routine and receives
 * the same message.
 */
public static void  _prel_board_messages1(String _lmessage) throws Exception{
ResumableSub_prel_board_messages1 rsub = new ResumableSub_prel_board_messages1(null,_lmessage);
rsub.resume(ba, null);
}
// Reads the remaining settings reported by the device into the form controls.
public static class ResumableSub_prel_board_messages1 extends BA.ResumableSub {
public ResumableSub_prel_board_messages1(prel parent,String _lmessage) {
this.parent = parent;
this._lmessage = _lmessage;
}
prel parent;
String _lmessage;
int _lstart = 0;
int _lend = 0;
int _lvalue = 0;
int _result = 0;
/**
 * _li, step89 and limit89 are fields because the POSLANG loop is spread over several states and
 * must keep its counter between them.
 */
int _li = 0;
String _lstring = "";
int step89;
int limit89;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;

case 0:
state = 1;
continue;

case 1:
state = 17;
if ((_lmessage.indexOf("CSLSFAKECREDIT(")!=-1)) { 
state = 3;
}continue;

case 3:
state = 4;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSFAKECREDIT(");
continue;

case 4:
state = 7;
if (_lstart==-1) { 
state = 6;
}continue;

case 6:
state = 7;
_main._xui.MsgboxAsync(ba, "Error reading CSLSFAKECREDIT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 160;
return;

case 7:
state = 8;
// 15 is the length of CSLSFAKECREDIT(.
_lstart = (int) (_lstart+15);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 8:
state = 11;
if (_lend==-1) { 
state = 10;
}continue;

case 10:
state = 11;
_main._xui.MsgboxAsync(ba, "Error reading CSLSFAKECREDIT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 161;
return;

case 11:
state = 16;
catchState = 15;
state = 13;
continue;

case 13:
state = 16;
catchState = 15;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_cslsfakecredit.setValue(_lvalue);
_main._label_status.setText("MDB session start amount");
continue;

case 15:
state = 16;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSFAKECREDIT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 162;
return;

case 16:
state = 17;
catchState = 0;
continue;

case 17:
state = 33;
if ((_lmessage.indexOf("CSLSDEFSESTIMEOUT(")!=-1)) { 
state = 19;
}continue;

case 19:
state = 20;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSDEFSESTIMEOUT(");
continue;

case 20:
state = 23;
if (_lstart==-1) { 
state = 22;
}continue;

case 22:
state = 23;
_main._xui.MsgboxAsync(ba, "Error reading CSLSDEFSESTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 163;
return;

case 23:
state = 24;
// 18 is the length of CSLSDEFSESTIMEOUT(, and the same as CSLSDEFAPPTIMEOUT( below.
_lstart = (int) (_lstart+18);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 24:
state = 27;
if (_lend==-1) { 
state = 26;
}continue;

case 26:
state = 27;
_main._xui.MsgboxAsync(ba, "Error reading CSLSDEFSESTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 164;
return;

case 27:
state = 32;
catchState = 31;
state = 29;
continue;

case 29:
state = 32;
catchState = 31;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_cslssesdeftimeout.setValue(_lvalue);
_main._label_status.setText("MDB session timeout");
continue;

case 31:
state = 32;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSDEFSESTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 165;
return;

case 32:
state = 33;
catchState = 0;
continue;

case 33:
state = 49;
if ((_lmessage.indexOf("CSLSDEFAPPTIMEOUT(")!=-1)) { 
state = 35;
}continue;

case 35:
state = 36;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("CSLSDEFAPPTIMEOUT(");
continue;

case 36:
state = 39;
if (_lstart==-1) { 
state = 38;
}continue;

case 38:
state = 39;
_main._xui.MsgboxAsync(ba, "Error reading CSLSDEFAPPTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 166;
return;

case 39:
state = 40;
_lstart = (int) (_lstart+18);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 40:
state = 43;
if (_lend==-1) { 
state = 42;
}continue;

case 42:
state = 43;
_main._xui.MsgboxAsync(ba, "Error reading CSLSDEFAPPTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 167;
return;

case 43:
state = 48;
catchState = 47;
state = 45;
continue;

case 45:
state = 48;
catchState = 47;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_cslsdefapptimeout.setValue(_lvalue);
_main._label_status.setText("MDB vend approved timeout received.");
continue;

case 47:
state = 48;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading CSLSDEFAPPTIMEOUT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 168;
return;

case 48:
state = 49;
catchState = 0;
continue;

case 49:
state = 71;
if ((_lmessage.indexOf("POSCURRENCY(")!=-1)) { 
state = 51;
}continue;

case 51:
state = 52;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("POSCURRENCY(");
continue;

case 52:
state = 55;
if (_lstart==-1) { 
state = 54;
}continue;

case 54:
state = 55;
_main._xui.MsgboxAsync(ba, "Error reading POSCURRENCY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 169;
return;

case 55:
state = 56;
// 12 is the length of POSCURRENCY(.
_lstart = (int) (_lstart+12);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 56:
state = 59;
if (_lend==-1) { 
state = 58;
}continue;

case 58:
state = 59;
_main._xui.MsgboxAsync(ba, "Error reading POSCURRENCY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 170;
return;

case 59:
state = 70;
catchState = 69;
state = 61;
continue;

case 61:
state = 62;
catchState = 69;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
continue;

case 62:
state = 67;
// The int is compared numerically with each parsed constant. 946 selects item 1 and 978 selects
// item 0; any other value leaves the selection as it was but still reports success.
if (_lvalue==Double.parseDouble("946")) { 
state = 64;
}else if(_lvalue==Double.parseDouble("978")) { 
state = 66;
}continue;

case 64:
state = 67;
_main._combo_poscurrency.setSelectedIndex((int) (1));
continue;

case 66:
state = 67;
_main._combo_poscurrency.setSelectedIndex((int) (0));
continue;

case 67:
state = 70;
_main._label_status.setText("POS currency received");
continue;

case 69:
state = 70;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading POSCURRENCY", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 171;
return;

case 70:
state = 71;
catchState = 0;
continue;

case 71:
state = 95;
if ((_lmessage.indexOf("POSLANG(")!=-1)) { 
state = 73;
}continue;

case 73:
state = 74;
_lstart = 0;
_lend = 0;
_li = 0;
_lstring = "";
_lstart = _lmessage.indexOf("POSLANG(");
continue;

case 74:
state = 77;
if (_lstart==-1) { 
state = 76;
}continue;

case 76:
state = 77;
_main._xui.MsgboxAsync(ba, "Error reading POSLANG", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 172;
return;

case 77:
state = 78;
// 8 is the length of POSLANG(.
_lstart = (int) (_lstart+8);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 78:
state = 81;
if (_lend==-1) { 
state = 80;
}continue;

case 80:
state = 81;
_main._xui.MsgboxAsync(ba, "Error reading POSLANG", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 173;
return;

case 81:
state = 94;
catchState = 93;
state = 83;
continue;

case 83:
state = 84;
catchState = 93;
// POSLANG carries text, not a number, so no conversion happens. The exact substring is matched
// against main's language list.
_lstring = _lmessage.substring(_lstart,_lend);
continue;

case 84:
state = 91;
// Loop setup: _li goes from 0 to size minus one. State 174 tests the bound, state 86 runs the
// body, and state 175 increments. An empty list gives a limit of -1 and goes straight to state 91.
step89 = 1;
limit89 = (int) (_main._pos_lang_list.getSize()-1);
_li = (int) (0) ;
state = 174;
continue;

case 86:
state = 87;
continue;

case 87:
state = 90;
// The match is exact and case-sensitive. The matching list index is used directly as the combo
// index.
if ((_lstring).equals(BA.ObjectToString(_main._pos_lang_list.Get(_li)))) { 
state = 89;
}continue;

case 89:
state = 90;
_main._combo_poslang.setSelectedIndex(_li);
// first match found, leave the loop
state = 91;
continue;

// No match on this item, so state 175 advances _li.
case 90:
state = 175;
continue;

// Reached both after a match and when the list is exhausted, so the status reads received even if
// no item matched and the combo kept its selection.
case 91:
state = 94;
_main._label_status.setText("POS language received");
continue;

case 93:
state = 94;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading POSLANG ", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 176;
return;

case 94:
state = 95;
catchState = 0;
continue;

case 95:
state = 111;
if ((_lmessage.indexOf("POSTMTNOANS(")!=-1)) { 
state = 97;
}continue;

case 97:
state = 98;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("POSTMTNOANS(");
continue;

case 98:
state = 101;
if (_lstart==-1) { 
state = 100;
}continue;

case 100:
state = 101;
_main._xui.MsgboxAsync(ba, "Error reading POSTNTNOANS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 177;
return;

case 101:
state = 102;
// 12 is the length of POSTMTNOANS(.
_lstart = (int) (_lstart+12);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 102:
state = 105;
if (_lend==-1) { 
state = 104;
}continue;

case 104:
state = 105;
_main._xui.MsgboxAsync(ba, "Error reading POSTMTNOANS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 178;
return;

case 105:
state = 110;
catchState = 109;
state = 107;
continue;

case 107:
state = 110;
catchState = 109;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_pos_timeout_on_no_answer.setValue(_lvalue);
_main._label_status.setText("POS no answer timeout received.");
continue;

case 109:
state = 110;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading POSTMTNOANS", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 179;
return;

case 110:
state = 111;
catchState = 0;
continue;

case 111:
state = 127;
if ((_lmessage.indexOf("POSTMTVNDRESULT(")!=-1)) { 
state = 113;
}continue;

case 113:
state = 114;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("POSTMTVNDRESULT(");
continue;

case 114:
state = 117;
if (_lstart==-1) { 
state = 116;
}continue;

case 116:
state = 117;
_main._xui.MsgboxAsync(ba, "Error reading POSTMTVNDRESULT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 180;
return;

case 117:
state = 118;
// 16 is the length of POSTMTVNDRESULT(.
_lstart = (int) (_lstart+16);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 118:
state = 121;
if (_lend==-1) { 
state = 120;
}continue;

case 120:
state = 121;
_main._xui.MsgboxAsync(ba, "Error reading POSTMTVNDRESULT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 181;
return;

case 121:
state = 126;
catchState = 125;
state = 123;
continue;

case 123:
state = 126;
catchState = 125;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_pos_timeout_on_vend_result.setValue(_lvalue);
_main._label_status.setText("POS vend result timeout received.");
continue;

case 125:
state = 126;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading POSTMTVNDRESULT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 182;
return;

case 126:
state = 127;
catchState = 0;
continue;

case 127:
state = 143;
if ((_lmessage.indexOf("POSTMTFASTSTAT(")!=-1)) { 
state = 129;
}continue;

case 129:
state = 130;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("POSTMTFASTSTAT(");
continue;

case 130:
state = 133;
if (_lstart==-1) { 
state = 132;
}continue;

case 132:
state = 133;
_main._xui.MsgboxAsync(ba, "Error reading POSTMTFASTSTAT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 183;
return;

case 133:
state = 134;
// 15 is the length of POSTMTFASTSTAT(.
_lstart = (int) (_lstart+15);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 134:
state = 137;
if (_lend==-1) { 
state = 136;
}continue;

case 136:
state = 137;
_main._xui.MsgboxAsync(ba, "Error reading POSTMTFASTSTAT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 184;
return;

case 137:
state = 142;
catchState = 141;
state = 139;
continue;

case 139:
state = 142;
catchState = 141;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_pos_timeout_on_fast_get_status.setValue(_lvalue);
_main._label_status.setText("POS fast status timeout received.");
continue;

case 141:
state = 142;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading POSTMTFASTSTAT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 185;
return;

case 142:
state = 143;
catchState = 0;
continue;

case 143:
state = 159;
if ((_lmessage.indexOf("POSTMTSLOWSTAT(")!=-1)) { 
state = 145;
}continue;

case 145:
state = 146;
_lstart = 0;
_lend = 0;
_lvalue = 0;
_lstart = _lmessage.indexOf("POSTMTSLOWSTAT(");
continue;

case 146:
state = 149;
if (_lstart==-1) { 
state = 148;
}continue;

case 148:
state = 149;
_main._xui.MsgboxAsync(ba, "Error reading POSTMTSLOWSTAT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 186;
return;

case 149:
state = 150;
// 15 is the length of POSTMTSLOWSTAT(.
_lstart = (int) (_lstart+15);
_lend = _lmessage.indexOf(")",_lstart);
continue;

case 150:
state = 153;
if (_lend==-1) { 
state = 152;
}continue;

case 152:
state = 153;
_main._xui.MsgboxAsync(ba, "Error reading POSTMTSLOWSTAT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 187;
return;

case 153:
state = 158;
catchState = 157;
state = 155;
continue;

case 155:
state = 158;
catchState = 157;
_lvalue = (int)(Double.parseDouble(_lmessage.substring(_lstart,_lend)));
_main._spinner_pos_timeout_on_slow_get_status.setValue(_lvalue);
_main._label_status.setText("POS slow status timeout received.");
continue;

case 157:
state = 158;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._xui.MsgboxAsync(ba, "Error reading POSTMTSLOWSTAT", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 188;
return;

case 158:
state = 159;
catchState = 0;
continue;

// Hands the same message to the third routine, which handles the acknowledgements in the write
// sequence.
case 159:
state = -1;
_prel_board_messages2(_lmessage);
continue;

case 160:
state = 7;
_result = (Integer) result[0];
return;

case 161:
state = 11;
_result = (Integer) result[0];
return;

case 162:
state = 16;
_result = (Integer) result[0];
continue;

case 163:
state = 23;
_result = (Integer) result[0];
return;

case 164:
state = 27;
_result = (Integer) result[0];
return;

case 165:
state = 32;
_result = (Integer) result[0];
continue;

case 166:
state = 39;
_result = (Integer) result[0];
return;

case 167:
state = 43;
_result = (Integer) result[0];
return;

case 168:
state = 48;
_result = (Integer) result[0];
continue;

case 169:
state = 55;
_result = (Integer) result[0];
return;

case 170:
state = 59;
_result = (Integer) result[0];
return;

case 171:
state = 70;
_result = (Integer) result[0];
continue;

case 172:
state = 77;
_result = (Integer) result[0];
return;

case 173:
state = 81;
_result = (Integer) result[0];
return;

// Loop test state. It goes to body 86 while _li is within limit89, and otherwise to state 91.
case 174:
state = 91;
if ((step89 > 0 && _li <= limit89) || (step89 < 0 && _li >= limit89)) { 
state = 86;
}continue;

case 175:
state = 174;
_li = ((int)(0 + _li + step89));
continue;

case 176:
state = 94;
_result = (Integer) result[0];
continue;

case 177:
state = 101;
_result = (Integer) result[0];
return;

case 178:
state = 105;
_result = (Integer) result[0];
return;

case 179:
state = 110;
_result = (Integer) result[0];
continue;

case 180:
state = 117;
_result = (Integer) result[0];
return;

case 181:
state = 121;
_result = (Integer) result[0];
return;

case 182:
state = 126;
_result = (Integer) result[0];
continue;

case 183:
state = 133;
_result = (Integer) result[0];
return;

case 184:
state = 137;
_result = (Integer) result[0];
return;

case 185:
state = 142;
_result = (Integer) result[0];
continue;

case 186:
state = 149;
_result = (Integer) result[0];
return;

case 187:
state = 153;
_result = (Integer) result[0];
return;

case 188:
state = 158;
_result = (Integer) result[0];
continue;

default:
continue;
}
}
} 
       catch (Exception e0) {
if (catchState == 0) throw e0;
state = catchState;
ba.setLastException(e0);
}
}
}
}
/**
 * Third routine in the chain. It is called only from state 159 of the second routine.
 */
public static void  _prel_board_messages2(String _lmessage) throws Exception{
ResumableSub_prel_board_messages2 rsub = new ResumableSub_prel_board_messages2(null,_lmessage);
rsub.resume(ba, null);
}
// Each acknowledgement from the device triggers sending the next setting.
public static class ResumableSub_prel_board_messages2 extends BA.ResumableSub {
public ResumableSub_prel_board_messages2(prel parent,String _lmessage) {
this.parent = parent;
this._lmessage = _lmessage;
}
prel parent;
String _lmessage;
/**
 * _lsuccess records whether the control value was read. The send happens only when it is true,
 * which keeps the try region and the write apart.
 */
String _ltx = "";
int _lvalue = 0;
boolean _lsuccess = false;
int _result = 0;
String _lstring = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;

case 0:
state = 1;
continue;

case 1:
state = 10;
// The write chain is driven by acknowledgements. Each KEYOK reply sends the next key in this
// order: SECONDARY, CSLSFTLEVEL, CSLSSCALE, CSLSDECIMALS, CSLSOPTIONS, CSLSEXPBITS,
// CSLSFAKECREDIT, CSLSDEFSESTIMEOUT, CSLSDEFAPPTIMEOUT, then POSCURRENCY.
if ((_lmessage.indexOf("CSLSTIMEOUTOK")!=-1)) { 
state = 3;
}continue;

case 3:
state = 4;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "SECONDARY(";
continue;

case 4:
state = 9;
// The checkbox is sent as 1 or 0, which the read side turns back into checked only for 1.
if (_main._checkbox_secondary.getChecked()) { 
state = 6;
}else {
state = 8;
}continue;

case 6:
state = 9;
_ltx = _ltx+"1";
continue;

case 8:
state = 9;
_ltx = _ltx+"0";
continue;

case 9:
state = 10;
_ltx = _ltx+")"+__c.CRLF;
_main._label_status.setText("Writing writing MDB address (primary/secondary)...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 10:
state = 24;
if ((_lmessage.indexOf("SECONDARYOK")!=-1)) { 
state = 12;
}continue;

case 12:
state = 13;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSFTLEVEL(";
_lvalue = 0;
_lsuccess = false;
continue;

case 13:
state = 18;
catchState = 17;
state = 15;
continue;

case 15:
state = 18;
catchState = 17;
// A failure to read the spinner is caught by handler 17. That handler clears _lsuccess, so state
// 18 takes the error branch instead of sending.
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_feature_level.getValue()));
_lsuccess = __c.True;
continue;

case 17:
state = 18;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending MDB feature level");
_lsuccess = __c.False;
continue;

case 18:
state = 23;
catchState = 0;
if (_lsuccess) { 
state = 20;
}else {
state = 22;
}continue;

case 20:
state = 23;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending MDB feature level...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

// Ends the routine without sending, so no later routine runs for this message. The rx timeout
// timer stays off from state 12.
case 22:
state = 23;
_main._label_status.setText("Error sending MDB feature level");
return;

case 23:
state = 24;
continue;

case 24:
state = 38;
if ((_lmessage.indexOf("CSLSFTLEVELOK")!=-1)) { 
state = 26;
}continue;

case 26:
state = 27;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSSCALE(";
_lvalue = 0;
_lsuccess = false;
continue;

case 27:
state = 32;
catchState = 31;
state = 29;
continue;

case 29:
state = 32;
catchState = 31;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_cslsscale.getValue()));
_lsuccess = __c.True;
continue;

case 31:
state = 32;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending MDB scaling factor");
_lsuccess = __c.False;
continue;

case 32:
state = 37;
catchState = 0;
if (_lsuccess) { 
state = 34;
}else {
state = 36;
}continue;

case 34:
state = 37;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending MDB scaling factor...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 36:
state = 37;
_main._label_status.setText("Error sending MDB scaling factor");
return;

case 37:
state = 38;
continue;

case 38:
state = 52;
if ((_lmessage.indexOf("CSLSSCALEOK")!=-1)) { 
state = 40;
}continue;

case 40:
state = 41;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSDECIMALS(";
_lvalue = 0;
_lsuccess = false;
continue;

case 41:
state = 46;
catchState = 45;
state = 43;
continue;

case 43:
state = 46;
catchState = 45;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_cslsdecimals.getValue()));
_lsuccess = __c.True;
continue;

case 45:
state = 46;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending MDB decimals number");
_lsuccess = __c.False;
continue;

case 46:
state = 51;
catchState = 0;
if (_lsuccess) { 
state = 48;
}else {
state = 50;
}continue;

case 48:
state = 51;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending MDB decimals number...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 50:
state = 51;
_main._label_status.setText("Error sending MDB decimals number");
// From here on, the failure branches restart the rx timeout timer before ending the routine.
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 51:
state = 52;
continue;

case 52:
state = 55;
// FACTORYRESETOK is checked between the CSLSSCALEOK and CSLSDECIMALSOK checks. The box's resume
// state 133 returns, so the remaining checks and routines do not run for this message.
if ((_lmessage.indexOf("FACTORYRESETOK")!=-1)) { 
state = 54;
}continue;

case 54:
state = 55;
_main._rx_timeout_timer.setEnabled(__c.False);
_main._progress_bar.setVisible(__c.False);
_main._xui.MsgboxAsync(ba, "Device set to default config. Restarting in 3 seconds.", "Error");
__c.WaitFor("msgbox_result", ba, this, null);
state = 133;
return;

case 55:
state = 64;
if ((_lmessage.indexOf("CSLSDECIMALSOK")!=-1)) { 
state = 57;
}continue;

case 57:
state = 58;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSOPTIONS(";
continue;

case 58:
state = 63;
if (_main._checkbox_cslssale_reporting.getChecked()) { 
state = 60;
}else {
state = 62;
}continue;

case 60:
state = 63;
// Sends either 8 or 0. Any other option bits the device reported are not sent back.
_ltx = _ltx+"8";
continue;

case 62:
state = 63;
_ltx = _ltx+"0";
continue;

case 63:
state = 64;
_ltx = _ltx+")"+__c.CRLF;
_main._label_status.setText("Sending MDB cash sale reporting enable/disable...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 64:
state = 73;
if ((_lmessage.indexOf("CSLSOPTIONSOK")!=-1)) { 
state = 66;
}continue;

case 66:
state = 67;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSEXPBITS(";
continue;

case 67:
state = 72;
if (_main._checkbox_always_idle.getChecked()) { 
state = 69;
}else {
state = 71;
}continue;

case 69:
state = 72;
// Sends either 32 or 0, which matches the only bit the read side checks.
_ltx = _ltx+"32";
continue;

case 71:
state = 72;
_ltx = _ltx+"0";
continue;

case 72:
state = 73;
_ltx = _ltx+")"+__c.CRLF;
_main._label_status.setText("Sending MDB always idle enable/disable...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 73:
state = 87;
if ((_lmessage.indexOf("CSLSEXPBITSOK")!=-1)) { 
state = 75;
}continue;

case 75:
state = 76;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSFAKECREDIT(";
_lvalue = 0;
_lsuccess = false;
continue;

case 76:
state = 81;
catchState = 80;
state = 78;
continue;

case 78:
state = 81;
catchState = 80;
// The spinner value is truncated to int, the same way as the other numeric settings.
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_cslsfakecredit.getValue()));
_lsuccess = __c.True;
continue;

case 80:
state = 81;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending MDB fake credit");
_lsuccess = __c.False;
continue;

case 81:
state = 86;
catchState = 0;
if (_lsuccess) { 
state = 83;
}else {
state = 85;
}continue;

case 83:
state = 86;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending MDB fake credit...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 85:
state = 86;
_main._label_status.setText("Error sending MDB fake credit");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 86:
state = 87;
continue;

case 87:
state = 101;
if ((_lmessage.indexOf("CSLSFAKECREDITOK")!=-1)) { 
state = 89;
}continue;

case 89:
state = 90;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSDEFSESTIMEOUT(";
_lvalue = 0;
_lsuccess = false;
continue;

case 90:
state = 95;
catchState = 94;
state = 92;
continue;

case 92:
state = 95;
catchState = 94;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_cslssesdeftimeout.getValue()));
_lsuccess = __c.True;
continue;

case 94:
state = 95;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending MDB session timeout");
_lsuccess = __c.False;
continue;

case 95:
state = 100;
catchState = 0;
if (_lsuccess) { 
state = 97;
}else {
state = 99;
}continue;

case 97:
state = 100;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending MDB session timeout...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 99:
state = 100;
_main._label_status.setText("Error sending MDB session timeout");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 100:
state = 101;
continue;

case 101:
state = 115;
if ((_lmessage.indexOf("CSLSDEFSESTIMEOUTOK")!=-1)) { 
state = 103;
}continue;

case 103:
state = 104;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "CSLSDEFAPPTIMEOUT(";
_lvalue = 0;
_lsuccess = false;
continue;

case 104:
state = 109;
catchState = 108;
state = 106;
continue;

case 106:
state = 109;
catchState = 108;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_cslsdefapptimeout.getValue()));
_lsuccess = __c.True;
continue;

case 108:
state = 109;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending MDB vend approved timeout");
_lsuccess = __c.False;
continue;

case 109:
state = 114;
catchState = 0;
if (_lsuccess) { 
state = 111;
}else {
state = 113;
}continue;

case 111:
state = 114;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending MDB vend approved timeout...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 113:
state = 114;
_main._label_status.setText("Error sending MDB vend approved timeout");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 114:
state = 115;
continue;

case 115:
state = 132;
if ((_lmessage.indexOf("CSLSDEFAPPTIMEOUTOK")!=-1)) { 
state = 117;
}continue;

case 117:
state = 118;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "POSCURRENCY(";
_lvalue = 0;
_lsuccess = false;
_lstring = "";
continue;

case 118:
state = 121;
// With no selection, _lstring stays empty. The substring below then fails, and handler 125 reports
// the error.
if (_main._combo_poscurrency.getSelectedIndex()!=-1) { 
state = 120;
}continue;

case 120:
state = 121;
_lstring = BA.ObjectToString(_main._combo_poscurrency.getItems().Get(_main._combo_poscurrency.getSelectedIndex()));
continue;

case 121:
state = 126;
catchState = 125;
state = 123;
continue;

case 123:
state = 126;
catchState = 125;
// the currency code follows the "- " separator in the item text
_lstring = _lstring.substring((int) (_lstring.indexOf("- ")+2));
_lsuccess = __c.True;
continue;

case 125:
state = 126;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending POS currency");
_lsuccess = __c.False;
continue;

case 126:
state = 131;
catchState = 0;
if (_lsuccess) { 
state = 128;
}else {
state = 130;
}continue;

case 128:
state = 131;
// The currency is sent as the text taken from the combo item, not as a converted number.
_ltx = _ltx+_lstring+")"+__c.CRLF;
_main._label_status.setText("Sending POS currency...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 130:
state = 131;
_main._label_status.setText("Error sending POS currency");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 131:
state = 132;
continue;

// Hands the same message to the last routine, which handles the POS acknowledgements and the final
// save and reboot.
case 132:
state = -1;
_prel_board_messages3(_lmessage);
continue;

// Resumes after the factory reset box, re-enables the buttons and then ends the routine.
case 133:
state = 55;
_result = (Integer) result[0];
_main._enable_all_buttons();
return;

default:
continue;
}
}
} 
       catch (Exception e0) {
if (catchState == 0) throw e0;
state = catchState;
ba.setLastException(e0);
}
}
}
}
/**
 * Last routine in the chain. It is called only from state 132 of the third routine.
 */
public static void  _prel_board_messages3(String _lmessage) throws Exception{
ResumableSub_prel_board_messages3 rsub = new ResumableSub_prel_board_messages3(null,_lmessage);
rsub.resume(ba, null);
}
// Sends the POS settings, then saves them on the device and reboots it.
public static class ResumableSub_prel_board_messages3 extends BA.ResumableSub {
public ResumableSub_prel_board_messages3(prel parent,String _lmessage) {
this.parent = parent;
this._lmessage = _lmessage;
}
prel parent;
String _lmessage;
String _ltx = "";
int _lvalue = 0;
boolean _lsuccess = false;
String _lstring = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;

case 0:
state = 1;
continue;

case 1:
state = 13;
// Write order continues: POSLANG, POSTMTNOANS, POSTMTVNDRESULT, POSTMTFASTSTAT, BOOTDELAY,
// POSTMTSLOWSTAT, SAVESETTINGS, REBOOT. BOOTDELAY is sent before POSTMTSLOWSTAT here, although the
// read side parses them in the opposite order.
if ((_lmessage.indexOf("POSCURRENCYOK")!=-1)) { 
state = 3;
}continue;

case 3:
state = 4;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "POSLANG(";
_lvalue = 0;
_lsuccess = false;
_lstring = "";
continue;

case 4:
state = 7;
if (_main._combo_poslang.getSelectedIndex()!=-1) { 
state = 6;
}continue;

case 6:
state = 7;
// The whole item text is sent with no "- " stripping, unlike the currency. _lsuccess is set only
// when an item is selected.
_lstring = BA.ObjectToString(_main._combo_poslang.getItems().Get(_main._combo_poslang.getSelectedIndex()));
_lsuccess = __c.True;
continue;

case 7:
state = 12;
if (_lsuccess) { 
state = 9;
}else {
state = 11;
}continue;

case 9:
state = 12;
_ltx = _ltx+_lstring+")"+__c.CRLF;
_main._label_status.setText("Sending POS language...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

// Reached when nothing is selected in the language combo. It shows the error, restarts the timer
// and ends the routine.
case 11:
state = 12;
_main._label_status.setText("Error sending POS language");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 12:
state = 13;
continue;

case 13:
state = 27;
if ((_lmessage.indexOf("POSLANGOK")!=-1)) { 
state = 15;
}continue;

case 15:
state = 16;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "POSTMTNOANS(";
_lvalue = 0;
_lsuccess = false;
continue;

case 16:
state = 21;
catchState = 20;
state = 18;
continue;

case 18:
state = 21;
catchState = 20;
// An exception from the spinner read goes to handler 20, which clears _lsuccess so nothing is
// sent.
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_pos_timeout_on_no_answer.getValue()));
_lsuccess = __c.True;
continue;

case 20:
state = 21;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending POS no answer timeout");
_lsuccess = __c.False;
continue;

case 21:
state = 26;
catchState = 0;
if (_lsuccess) { 
state = 23;
}else {
state = 25;
}continue;

case 23:
state = 26;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending POS no answer timeout...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 25:
state = 26;
_main._label_status.setText("Error sending POS no answer timeout");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 26:
state = 27;
continue;

case 27:
state = 41;
if ((_lmessage.indexOf("POSTMTNOANSOK")!=-1)) { 
state = 29;
}continue;

case 29:
state = 30;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "POSTMTVNDRESULT(";
_lvalue = 0;
_lsuccess = false;
continue;

case 30:
state = 35;
catchState = 34;
state = 32;
continue;

case 32:
state = 35;
catchState = 34;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_pos_timeout_on_vend_result.getValue()));
_lsuccess = __c.True;
continue;

case 34:
state = 35;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending POS vend result timeout");
_lsuccess = __c.False;
continue;

case 35:
state = 40;
catchState = 0;
if (_lsuccess) { 
state = 37;
}else {
state = 39;
}continue;

case 37:
state = 40;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending POS vend result timeout...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 39:
state = 40;
_main._label_status.setText("Error sending POS vend result timeout");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 40:
state = 41;
continue;

case 41:
state = 55;
if ((_lmessage.indexOf("POSTMTVNDRESULTOK")!=-1)) { 
state = 43;
}continue;

case 43:
state = 44;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "POSTMTFASTSTAT(";
_lvalue = 0;
_lsuccess = false;
continue;

case 44:
state = 49;
catchState = 48;
state = 46;
continue;

case 46:
state = 49;
catchState = 48;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_pos_timeout_on_fast_get_status.getValue()));
_lsuccess = __c.True;
continue;

case 48:
state = 49;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending POS fast status timeout");
_lsuccess = __c.False;
continue;

case 49:
state = 54;
catchState = 0;
if (_lsuccess) { 
state = 51;
}else {
state = 53;
}continue;

case 51:
state = 54;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending POS fast status timeout...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 53:
state = 54;
_main._label_status.setText("Error sending POS fast status timeout");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 54:
state = 55;
continue;

case 55:
state = 69;
if ((_lmessage.indexOf("POSTMTFASTSTATOK")!=-1)) { 
state = 57;
}continue;

case 57:
state = 58;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "BOOTDELAY(";
_lvalue = 0;
_lsuccess = false;
continue;

case 58:
state = 63;
catchState = 62;
state = 60;
continue;

case 60:
state = 63;
catchState = 62;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_boot_delay.getValue()));
_lsuccess = __c.True;
continue;

case 62:
state = 63;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending boot delay");
_lsuccess = __c.False;
continue;

case 63:
state = 68;
catchState = 0;
if (_lsuccess) { 
state = 65;
}else {
state = 67;
}continue;

case 65:
state = 68;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending boot delay...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 67:
state = 68;
_main._label_status.setText("Error sending boot delay");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 68:
state = 69;
continue;

case 69:
state = 83;
// BOOTDELAYOK leads to POSTMTSLOWSTAT, the last value before the save.
if ((_lmessage.indexOf("BOOTDELAYOK")!=-1)) { 
state = 71;
}continue;

case 71:
state = 72;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "POSTMTSLOWSTAT(";
_lvalue = 0;
_lsuccess = false;
continue;

case 72:
state = 77;
catchState = 76;
state = 74;
continue;

case 74:
state = 77;
catchState = 76;
_lvalue = (int)(BA.ObjectToNumber(_main._spinner_pos_timeout_on_slow_get_status.getValue()));
_lsuccess = __c.True;
continue;

case 76:
state = 77;
catchState = 0;
__c.Log(_log_log._dt()+__c.LastException(ba).getMessage());
_main._label_status.setText("Error sending POS slow status timeout");
_lsuccess = __c.False;
continue;

case 77:
state = 82;
catchState = 0;
if (_lsuccess) { 
state = 79;
}else {
state = 81;
}continue;

case 79:
state = 82;
_ltx = _ltx+BA.NumberToString(_lvalue)+")"+__c.CRLF;
_main._label_status.setText("Sending POS slow status timeout...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 81:
state = 82;
_main._label_status.setText("Error sending POS slow status timeout");
_main._rx_timeout_timer.setEnabled(__c.True);
return;

case 82:
state = 83;
continue;

case 83:
state = 86;
// After the last value is acknowledged, the device is told to store its settings.
if ((_lmessage.indexOf("POSTMTSLOWSTATOK")!=-1)) { 
state = 85;
}continue;

case 85:
state = 86;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "SAVESETTINGS"+__c.CRLF;
_main._label_status.setText("Saving settings to flash memory...");
_main._aser.Write(_ltx.getBytes("utf8"));
_main._rx_timeout_timer.setEnabled(__c.True);
continue;

case 86:
state = 89;
// SAVESETTINGSOK sends REBOOT. Because the port is closed afterwards, no acknowledgement is waited
// for.
if ((_lmessage.indexOf("SAVESETTINGSOK")!=-1)) { 
state = 88;
}continue;

case 88:
state = 89;
_main._rx_timeout_timer.setEnabled(__c.False);
_ltx = "REBOOT"+__c.CRLF;
_main._label_status.setText("Rebooting device...");
_main._aser.Write(_ltx.getBytes("utf8"));
// The timer is stopped again after the write, and _rx_timer is stopped as well, so neither fires
// while the port is being closed.
_main._rx_timeout_timer.setEnabled(__c.False);
_main._progress_bar.setVisible(__c.False);
_main._rx_timer.setEnabled(__c.False);
// Suspends for 2000 ms before closing the connection; resume lands in state 90.
__c.Sleep(ba,this,(int) (2000));
state = 90;
return;

case 89:
state = -1;
continue;

case 90:
state = 89;
// _aser is closed first, then _ser. The connect and disconnect buttons are then swapped back to
// the disconnected layout.
_main._aser.Close();
_main._ser.Close();
_main._button_connect.setEnabled(__c.True);
_main._button_disconnect.setEnabled(__c.False);
// An index of -1 clears the serial port selection.
_main._combo_serial_port.setSelectedIndex((int) (-1));
_main._xui.MsgboxAsync(ba, "Write succcess, device restarting...", "Info");
__c.WaitFor("msgbox_result", ba, this, null);
state = 91;
return;

// Resumes after the success box, re-enables the buttons and ends the routine through state 89.
case 91:
state = 89;
_result = (Integer) result[0];
_main._enable_all_buttons();
continue;

default:
continue;
}
}
} 
       catch (Exception e0) {
// Same rule as in the other routines: with catchState at 0 the exception leaves resume, and
// otherwise it is stored in ba for LastException and control jumps to the handler.
if (catchState == 0) throw e0;
state = catchState;
ba.setLastException(e0);
}
}
}
}
}
