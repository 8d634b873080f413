/*
 * Drives a JavaFX main page that keeps a band selector and a mode selector in step with setup
 * data, contest numbering and a logbook editor, and finds a server on the local network by UDP
 * broadcast. Spinner1_Update fills the band list from the setup key store. A band change recolours
 * a label, updates location status, rebuilds the sent report in contest mode, and then runs a
 * worked check unless one is already running. Server search sends one broadcast and starts a three
 * second timer; the shared _discoveryactive flag decides whether the timer reports failure through
 * SucheServer_Fin. Outgoing data goes through _astream only while _connected is true.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4j.objects.JFX _fx = null;

	public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;

	public anywheresoftware.b4j.objects.LabelWrapper _lbl_band_col = null;

	public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
	public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2 = null;
	/**
	 * Only the value 1 is tested here; it routes band and mode changes to contest report handling.
	 */
	public byte _contestmode = 0;
	/**
	 * Set when the user picks a non-empty QSL entry while _change_auto is false.
	 */
	public boolean _change_user_qsl = false;
	public boolean _change_auto = false;

	/**
	 * Gates SendData; while false, data handed to it is dropped without notice.
	 */
	public boolean _connected = false;
	public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
	public String _myip = "";
	public anywheresoftware.b4a.objects.SocketWrapper.UDPSocket _udpdiscovery = null;
	/**
	 * Destination port of the discovery broadcast; it stays 0 unless assigned before SucheServer
	 * runs.
	 */
	public int _udp_discovery_port = 0;
	public String _discoveryfoundip = "";
	/**
	 * True from the start of SucheServer until the search ends; the timer reads it after its delay
	 * to decide whether to report failure.
	 */
	public boolean _discoveryactive = false;
	/**
	 * While true, a band change skips its call to checkworked.
	 */
	public boolean _checkworked_run = false;
	public b4j.udxlog_win.main _main = null;
	public b4j.udxlog_win.loc_service _loc_service = null;

	public void  _get_z_info_fin(String z_info) throws Exception{
	}
	/**
	 * Writes asynchronously through _astream; with _connected false nothing is written, and the
	 * result is always the empty string.
	 */
	public String  _senddata(byte[] data) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("05898241","Send Data",0);
if (_connected) { 
_astream.Write(data);
 };
return "";
}
public String  _spinner1_setcol(Object value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("04784129","Spinner1_SetCol",0);
// A null value, such as when no item is selected, leaves the current colour unchanged.
if (value==null) { 
return "";
 };
// Only the four lowest bands get their own colour; every other band text, including an unknown
// one, falls to gray.
switch (BA.switchObjectToInt(value,"2m","70cm","23cm","13cm")) {
case 0: 
_lbl_band_col.setTextColor(_fx.Colors.Blue);
 break;
case 1: 
_lbl_band_col.setTextColor(_fx.Colors.Red);
 break;
case 2: 
_lbl_band_col.setTextColor(_fx.Colors.Yellow);
 break;
case 3: 
_lbl_band_col.setTextColor(_fx.Colors.Magenta);
 break;
default: 
_lbl_band_col.setTextColor(_fx.Colors.Gray);
 break;
}
;
return "";
}
public String  _spinner1_update() throws Exception{
String _rst_send = "";
String _org = "";
anywheresoftware.b4a.keywords.Common.LogImpl("04653057","Spinner1_Update",0);
// The current selection text is kept so it can be restored after the list is rebuilt; with no
// selection it stays empty and matches no item.
_org = "";
if (_spinner1.getSelectedIndex()>=0) { 
_org = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("04653065","Org: "+_org,0);
// The list is rebuilt from scratch on each call, so bands switched off in setup disappear.
_spinner1.getItems().Clear();
{
final BA.IterableList _keys = _main._setuppage._kvs._setupkey.Keys();
final int _keycount = _keys.getSize()
;int _index = 0;
;
// Items are added in the key order of the setup store, not in the order of the switch below; a key
// containing Band_ that is not one of the listed names adds nothing.
for (; _index < _keycount;_index++){
String _key = BA.ObjectToString(_keys.Get(_index));
if (_key.contains("Band_")) { 
_rst_send = BA.ObjectToString(_main._setuppage._kvs._setupkey.Get((Object)(_key)));
 // a band is offered when its setup value is "1"
switch (BA.switchObjectToInt(_key,"Band_2m","Band_70cm","Band_23cm","Band_13cm","Band_9cm","Band_6cm","Band_3cm","Band_1,2cm","Band_6mm","Band_4mm","Band_6m","Band_4m","Band_10m","Band_12m","Band_15m","Band_17m","Band_20m","Band_30m","Band_40m","Band_60m","Band_80m","Band_160m")) {
case 0: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("2m");};
 break;
case 1: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("70cm");};
 break;
case 2: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("23cm");};
 break;
case 3: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("13cm");};
 break;
case 4: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("9cm");};
 break;
case 5: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6cm");};
 break;
case 6: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("3cm");};
 break;
case 7: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("1,2cm");};
 break;
case 8: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6mm");};
 break;
case 9: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("4mm");};
 break;
case 10: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("6m");};
 break;
case 11: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("4m");};
 break;
case 12: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("10m");};
 break;
case 13: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("12m");};
 break;
case 14: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("15m");};
 break;
case 15: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("17m");};
 break;
case 16: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("20m");};
 break;
case 17: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("30m");};
 break;
case 18: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("40m");};
 break;
case 19: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("60m");};
 break;
case 20: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("80m");};
 break;
case 21: 
if ((_rst_send).equals(BA.NumberToString(1))) { 
_spinner1.getItems().Add("160m");};
 break;
}
;
 };
 }
};
// With no enabled band the list falls back to the four default bands, so it is never left empty
// here.
if (_spinner1.getItems().getSize()<=0) { 
_spinner1.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"2m","70cm","23cm","13cm"}));
 };
// Restores the earlier choice only if that band is still listed; otherwise no index is set here.
if (_spinner1.getItems().IndexOf(_org)>=0) { 
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_org));
 };
// Clearing first keeps the editor list from gathering duplicates across repeated updates.
_main._page_logedit._spinner1_e.getItems().Clear();
 // supported bands for the logbook editor
_main._page_logedit._spinner1_e.getItems().AddAll(_spinner1.getItems());
return "";
}
public void  _spinner1_valuechanged(Object value) throws Exception{
// The handler runs as a resumable routine, so its wait for contest numbers suspends it without
// blocking the caller.
ResumableSub_Spinner1_ValueChanged rsub = new ResumableSub_Spinner1_ValueChanged(this,value);
rsub.resume(ba, null);
}
public static class ResumableSub_Spinner1_ValueChanged extends BA.ResumableSub {
public ResumableSub_Spinner1_ValueChanged(b4j.udxlog_win.b4xmainpage parent,Object value) {
this.parent = parent;
this._value = value;
}
b4j.udxlog_win.b4xmainpage parent;
Object _value;
anywheresoftware.b4a.objects.collections.Map _werte = null;
String _newrst = "";
String _rst_check = "";
String _rst_send_old = "";
String _spinner2_value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step; state 24 is where resume continues once the checkcontestnummer_fin
    // event delivers its map in result[0].
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
parent._spinner1_setcol(_value);
parent._loc_service._setlocstatus();
 if (true) break;
case 1:
//if
this.state = 18;
// Outside contest mode the report is left alone, and control jumps straight to the worked check.
if (parent._contestmode==1) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_newrst = "";
_rst_send_old = parent._lbl_send.getText();
// Expects spinner2 to have a selected item, since the index is used directly for Get.
_spinner2_value = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._checkcontestnummer(anywheresoftware.b4a.keywords.Common.False);
 // the contest numbers arrive with checkcontestnummer_fin
anywheresoftware.b4a.keywords.Common.WaitFor("checkcontestnummer_fin", ba, this, null);
this.state = 24;
return;
case 24:
//C
this.state = 4;
_werte = (anywheresoftware.b4a.objects.collections.Map) result[0];
// The map is keyed by band text; a band without an entry counts as 0, so its next number becomes
// 001.
_rst_check = BA.ObjectToString(_werte.GetDefault(_value,(Object)(0)));
if (true) break;

case 4:
//if
this.state = 17;
// FM and SSB use a two digit report and other modes a three digit one, which sets where the serial
// starts and where the kept tail begins.
if (_spinner2_value.toUpperCase().equals("FM") || _spinner2_value.toUpperCase().equals("SSB")) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
//C
this.state = 7;
// Example: a stored count of 41 gives 42, padded to at least three digits, so the text becomes
// 59042. Parsing throws if the map value is not numeric.
_newrst = "59"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1,(int) (3),(int) (0));
if (true) break;

case 7:
//if
this.state = 10;
// Any text after the first five characters of the previous report is carried over to the new one.
if (_rst_send_old.length()>5) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
_newrst = _newrst+_rst_send_old.substring((int) (5));
 if (true) break;

case 10:
//C
this.state = 17;
 if (true) break;

case 12:
//C
this.state = 13;
// Example: a count of 41 becomes 599042; the serial starts after the six character prefix.
_newrst = "599"+anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_rst_check)+1,(int) (3),(int) (0));
if (true) break;

case 13:
//if
this.state = 16;
// Same carry-over as the FM/SSB branch, but past six characters to match the longer prefix.
if (_rst_send_old.length()>6) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_newrst = _newrst+_rst_send_old.substring((int) (6));
 if (true) break;

case 16:
//C
this.state = 17;
 if (true) break;

case 17:
//C
this.state = 18;
// Runs for both mode branches and replaces whatever was in the send field.
parent._lbl_send.setText(_newrst);
 if (true) break;

case 18:
//if
this.state = 23;
// Skipped while _checkworked_run is true, so a band change does not start a second check alongside
// a running one.
if (parent._checkworked_run==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 23;
parent._checkworked("Spinner1_ValueChanged");
 if (true) break;

case 23:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _spinner2_valuechanged(Object value) throws Exception{
// In contest mode a mode change reformats the contest report; otherwise the report is rebuilt from
// the new mode text via rapport.
if (_contestmode==1) { 
_formatcontestmode();
 }else {
_rapport(BA.ObjectToString(value));
 };
return "";
}
public String  _spn_qsl_s_itemclick(int index,Object value) throws Exception{
// Changes made while _change_auto is true and empty entries do not count as a user choice; the
// flag is never reset here.
if (_change_auto==anywheresoftware.b4a.keywords.Common.False && (value).equals((Object)("")) == false) { 
_change_user_qsl = anywheresoftware.b4a.keywords.Common.True;};
return "";
}
public String  _sucheserver() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("07012353","==> Suche B4A \u00fcber UDP",0);
// Each search starts with no found address.
_discoveryfoundip = "";
_discoveryactive = anywheresoftware.b4a.keywords.Common.True;
_myip = _getip();
anywheresoftware.b4a.keywords.Common.LogImpl("07012359","Eigene IP: "+_myip,0);
// Without an own address, or with one that is not four dot-separated parts, the search ends at
// once. CallSubDelayed3 delivers SucheServer_Fin(False, "") after this method returns, the same
// way the timeout reports failure.
if ((_myip).equals("")) { 
_discoveryactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SucheServer_Fin",anywheresoftware.b4a.keywords.Common.False,(Object)(""));
if (true) return "";
 };
// The dot must be escaped because Split takes a regular expression, where a plain dot matches any
// character.
final String[] _parts = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_myip);
if (_parts.length!=4) { 
_discoveryactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SucheServer_Fin",anywheresoftware.b4a.keywords.Common.False,(Object)(""));
if (true) return "";
 };
 // broadcast address of the own /24 network
final String _broadcast = _parts[(int) (0)]+"."+_parts[(int) (1)]+"."+_parts[(int) (2)]+".255";
anywheresoftware.b4a.keywords.Common.LogImpl("07012377","Broadcast: "+_broadcast,0);
// The payload is a fixed marker sent as UTF-8 bytes; replies are not read in this method.
byte[] _packetdata = "UDXLog_B4J_DISCOVER_V1".getBytes("UTF8");
final anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _up = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket();
_up.Initialize(_packetdata,_broadcast,_udp_discovery_port);
// Requires _udpdiscovery to be initialized beforehand.
_udpdiscovery.Send(_up);
anywheresoftware.b4a.keywords.Common.LogImpl("07012386","==> UDP Broadcast gesendet",0);
// Started after the send, so the three second window counts from the broadcast.
_sucheserver_timeout();
return "";
}
public void  _sucheserver_timeout() throws Exception{
ResumableSub_SucheServer_Timeout rsub = new ResumableSub_SucheServer_Timeout(this);
rsub.resume(ba, null);
}
public static class ResumableSub_SucheServer_Timeout extends BA.ResumableSub {
public ResumableSub_SucheServer_Timeout(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
// Sleep suspends the routine; resume is called again with state 7 after 3000 ms, which then falls
// into the check in state 1.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3000));
this.state = 7;
return;
case 7:
//C
this.state = 1;
;
if (true) break;

case 1:
//if
this.state = 6;
 // discovery already finished: no timeout
if (parent._discoveryactive==anywheresoftware.b4a.keywords.Common.False) { 
// Whatever ends the search first must clear _discoveryactive; otherwise this branch is skipped and
// the timeout also raises a failure.
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("07077893","==> UDP Discovery Timeout",0);
// Cleared before the event, so the search counts as finished by the time SucheServer_Fin runs.
parent._discoveryactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,"SucheServer_Fin",anywheresoftware.b4a.keywords.Common.False,(Object)(""));
 if (true) break;

            }
        }
    }
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sucheserver_via_ip() throws Exception{
ResumableSub_SucheServer_via_IP rsub = new ResumableSub_SucheServer_via_IP(this);
// Returning the wrapper lets a caller Wait For this search to complete instead of only starting
// it.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
}
