/*
 * Holds the state of the main logging page and manages a TCP link to a peer instance of the
 * program. _class_globals must run first: it creates every view wrapper, timer, socket and
 * serializer that the other methods use, and it sets the defaults for the sync and discovery
 * settings. _connecttoserver and _connecttoserver_suche both drop any earlier link through
 * _closeexistingconnection, open a new client socket on _port and suspend until the
 * client_connected event arrives. The first then wraps the socket in a length-prefixed
 * AsyncStreams and sends an Info_Request, while the second only reports success to its caller.
 * _countcalls counts distinct normalised calls in a query result, and the CountGearbeitet_new
 * resumable keeps its working values in fields between resumes.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SplitPaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import b4j.example.customlistview;

import java.io.InputStream;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public JFX _fx = null;
    public Form _form = null;
    public SQL _sql_i = null;
    public Timer _timer1 = null;
    public Timer _checkalive = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
    public LabelWrapper _lbl_khz = null;
    public LabelWrapper _lbl_band_col = null;
    public LabelWrapper _lbl_log_vom = null;
    public LabelWrapper _lbl_log_datum = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public LabelWrapper _lbl_log_zeit = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _lbl_rst_s = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
    public CheckboxWrapper _chk_contestmode = null;
    public LabelWrapper _lbl_rst_r = null;
    public LabelWrapper _lbl_log_zum = null;
    public ButtonWrapper _btn_save = null;
    public ButtonWrapper _btn_clear = null;
    public ComboBoxWrapper _spinner1 = null;
    public LabelWrapper _label8 = null;
    public LabelWrapper _label9 = null;
    public ComboBoxWrapper _spinner2 = null;
    public LabelWrapper _lbl_comment = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
    public CheckboxWrapper _btn_updatetime = null;
    public CheckboxWrapper _take_loc = null;
    public CheckboxWrapper _view_karte = null;
    public CheckboxWrapper _view_profil = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
    public LabelWrapper _lbl_locator = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
    public LabelWrapper _lbl_name = null;
    public TextInputControlWrapper.TextFieldWrapper _box_name = null;
    public LabelWrapper _lbl_qsl_s = null;
    public ComboBoxWrapper _spn_qsl_s = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public LabelWrapper _barname = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    public ListViewWrapper _listview_vberg = null;
    public ListViewWrapper _listview_zberg = null;
    public ListViewWrapper _listview1 = null;
    public byte _varoffset = 0;
    public boolean _gma_jn_select = false;
    public ButtonWrapper _btn_call_sbw_abrechnung = null;
    public ButtonWrapper _btn_end = null;
    public ButtonWrapper _btn_call_setup = null;
    public ButtonWrapper _btn_logcheck = null;
    public ButtonWrapper _btn_call_logview = null;
    public ButtonWrapper _btn_call_export = null;
    public ButtonWrapper _btn_call_import = null;
    public ButtonWrapper _btn_merge = null;
    public ButtonWrapper _btn_qsl = null;
    public boolean _varsavecalls = false;
    public ButtonWrapper _btn_logview_selfile = null;
    public SQL _sql_s_tmp = null;
    public String _query = "";
    public byte _varclearround = 0;
    public boolean _varclearaftersafe = false;
    public boolean _varcallenter = false;
    public byte _contestmode = 0;
    public boolean _varspinnerband = false;
    public byte _nachspeichern = 0;
    public boolean _change_user_qsl = false;
    public boolean _change_auto = false;
    /**
     * Two-entry colour table; _class_globals sets only index 1 to black, so index 0 keeps Java's
     * default int value 0.
     */
    public int[] _cols_band = null;
    /**
     * Starts as a zero-length array, so any index read before it is reassigned throws.
     */
    public String[] _datumsplit = null;
    public Map _hidemap = null;
    public ButtonWrapper _btn_call_karten_view = null;
    public ButtonWrapper _btn_test = null;
    public LabelWrapper _lbl = null;
    public ComboBoxWrapper _spn = null;
    public LabelWrapper _lbl_band = null;
    public LabelWrapper _lbl_dist = null;
    /**
     * Shared serializer: outgoing messages such as the Info_Request are turned into bytes here, so
     * the peer must decode them with a compatible B4XSerializator.
     */
    public B4XSerializator _ser = null;
    public boolean _connected = false;
    public boolean _varcheckconnection = false;
    public SocketWrapper _client = null;
    public SocketWrapper.ServerSocketWrapper _server = null;
    /**
     * Stays uninitialised until a connection succeeds and wraps the socket's streams; this is why
     * _closeexistingconnection checks IsInitialized before closing it.
     */
    public AsyncStreams _astream = null;
    /**
     * TCP port used by both connect routines; _class_globals overwrites any earlier value with
     * 51042.
     */
    public int _port = 0;
    public ButtonWrapper _btnconnect = null;
    public TextInputControlWrapper.TextFieldWrapper _txtip = null;
    public String _txtip_old = "";
    public SplitPaneWrapper _splitpane1 = null;
    public LabelWrapper _lblstatus = null;
    public LabelWrapper _lblstatuscol = null;
    public LabelWrapper _lblconnect = null;
    public ProgressIndicatorWrapper.ProgressBarWrapper _progbarsync = null;
    /**
     * _ph_info, _ph_filelist and the four other _ph_ values set in _class_globals add up to 0.05 +
     * 0.05 + 0.45 + 0.3 + 0.1 + 0.05 = 1.0.
     */
    public double _ph_info = 0.0;
    public double _ph_filelist = 0.0;

    /**
     * Must run before any other method, since every wrapper field is null until here. The socket,
     * server socket, UDP socket and AsyncStreams are only constructed here, not initialised or
     * connected.
     */
    public String _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_form = new Form();
_sql_i = new SQL();
_timer1 = new Timer();
_checkalive = new Timer();
_lbl_send = new TextInputControlWrapper.TextFieldWrapper();
_lbl_qrg = new TextInputControlWrapper.TextFieldWrapper();
_lbl_khz = new LabelWrapper();
_lbl_band_col = new LabelWrapper();
_lbl_log_vom = new LabelWrapper();
_lbl_log_datum = new LabelWrapper();
_lbl_datum = new TextInputControlWrapper.TextFieldWrapper();
_lbl_log_zeit = new LabelWrapper();
_lbl_zeit = new TextInputControlWrapper.TextFieldWrapper();
_label4 = new LabelWrapper();
_lbl_rst_s = new LabelWrapper();
_lbl_recive = new TextInputControlWrapper.TextFieldWrapper();
_chk_contestmode = new CheckboxWrapper();
_lbl_rst_r = new LabelWrapper();
_lbl_log_zum = new LabelWrapper();
_btn_save = new ButtonWrapper();
_btn_clear = new ButtonWrapper();
_spinner1 = new ComboBoxWrapper();
_label8 = new LabelWrapper();
_label9 = new LabelWrapper();
_spinner2 = new ComboBoxWrapper();
_lbl_comment = new LabelWrapper();
_lbl_bemerkung = new TextInputControlWrapper.TextFieldWrapper();
_btn_updatetime = new CheckboxWrapper();
_take_loc = new CheckboxWrapper();
_view_karte = new CheckboxWrapper();
_view_profil = new CheckboxWrapper();
_lbl_vomberg = new TextInputControlWrapper.TextFieldWrapper();
_lbl_locator = new LabelWrapper();
_lbl_locator_in = new TextInputControlWrapper.TextFieldWrapper();
_lbl_name = new LabelWrapper();
_box_name = new TextInputControlWrapper.TextFieldWrapper();
_lbl_qsl_s = new LabelWrapper();
_spn_qsl_s = new ComboBoxWrapper();
_lbl_call = new TextInputControlWrapper.TextFieldWrapper();
_barname = new LabelWrapper();
_lbl_zumberg = new TextInputControlWrapper.TextFieldWrapper();
_listview_vberg = new ListViewWrapper();
_listview_zberg = new ListViewWrapper();
_listview1 = new ListViewWrapper();
_varoffset = 0;
_gma_jn_select = false;
_btn_call_sbw_abrechnung = new ButtonWrapper();
_btn_end = new ButtonWrapper();
_btn_call_setup = new ButtonWrapper();
_btn_logcheck = new ButtonWrapper();
_btn_call_logview = new ButtonWrapper();
_btn_call_export = new ButtonWrapper();
_btn_call_import = new ButtonWrapper();
_btn_merge = new ButtonWrapper();
_btn_qsl = new ButtonWrapper();
_varsavecalls = false;
_btn_logview_selfile = new ButtonWrapper();
_sql_s_tmp = new SQL();
_query = "";
_varclearround = (byte)(0);
_varclearaftersafe = false;
_varcallenter = false;
_contestmode = (byte)(0);
_varspinnerband = false;
_nachspeichern = (byte)(0);
_change_user_qsl = false;
_change_auto = false;
_cols_band = new int[(int) (2)];
_cols_band[(int) (1)] = _xui.Color_Black;
_datumsplit = new String[(int) (0)];
// Filling a zero-length array changes nothing, so the result is just an empty array.
java.util.Arrays.fill(_datumsplit,"");
_hidemap = new Map();
_btn_call_karten_view = new ButtonWrapper();
_btn_test = new ButtonWrapper();
_lbl = new LabelWrapper();
_spn = new ComboBoxWrapper();
_lbl_band = new LabelWrapper();
_lbl_dist = new LabelWrapper();
_ser = new B4XSerializator();
_connected = false;
_varcheckconnection = false;
_client = new SocketWrapper();
_server = new SocketWrapper.ServerSocketWrapper();
_astream = new AsyncStreams();
_port = (int) (51042);
_btnconnect = new ButtonWrapper();
_txtip = new TextInputControlWrapper.TextFieldWrapper();
_txtip_old = "";
_splitpane1 = new SplitPaneWrapper();
_lblstatus = new LabelWrapper();
_lblstatuscol = new LabelWrapper();
_lblconnect = new LabelWrapper();
_progbarsync = new ProgressIndicatorWrapper.ProgressBarWrapper();
_ph_info = 0.05;
_ph_filelist = 0.05;
_ph_remote_to_local = 0.45;
_ph_local_to_remote = 0.3;
_ph_changed_dups = 0.1;
_ph_cleanup = 0.05;
_syncdlg = new b4xdialog();
_pnlsync = new B4XViewWrapper();
_pbtotal = new ProgressIndicatorWrapper.ProgressBarWrapper();
_pbfile = new ProgressIndicatorWrapper.ProgressBarWrapper();
_lblphase = new B4XViewWrapper();
_lblfile = new B4XViewWrapper();
_lblcount = new B4XViewWrapper();
_lastuitotal = 0L;
_lastuifile = 0L;
_totalbase = 0;
_totalspan = 0;
_customlistview1 = new customlistview();
_rb_remote = new ButtonWrapper.RadioButtonWrapper();
_rb_local = new ButtonWrapper.RadioButtonWrapper();
_lbl_id = new LabelWrapper();
_lbl_datei = new LabelWrapper();
_btn_setall_local = new ButtonWrapper();
_btn_setall_remote = new ButtonWrapper();
_myip = "";
_myipbase = "";
_varsucheserver = false;
// The UDP discovery socket is only constructed here; it gets its own port, 45678, separate from
// the TCP _port.
_udpdiscovery = new SocketWrapper.UDPSocket();
_udp_discovery_port = (int) (45678);
_discoveryfoundip = "";
_discoveryactive = false;
_poscursorcall = 0;
_poscursorvom = 0;
_poscursorzum = 0;
_setupactive = false;
_escapeactive = anywheresoftware.b4a.keywords.Common.False;
_btn_add_call = new ButtonWrapper();
_rapportoldmode = "";
_chk_alwaysontop = new CheckboxWrapper();
_lbl_sysdatein = new LabelWrapper();
// _changesetup is the one flag in this block that starts true; all the others start false.
_changesetup = anywheresoftware.b4a.keywords.Common.True;
_savestatusprofil = false;
_checkwb4_running = false;
_setup_smalllayout = "";
_checkworked_run = false;
_checkworked_panel_run = false;
_start_udxlog_lbl = new LabelWrapper();
_pane_start = new PaneWrapper.ConcretePaneWrapper();
_ctrl_merker = false;
_contestmode_we = (byte)(0);
_ignore_loc_change = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Closes the AsyncStreams wrapper first and then the socket beneath it. Each step is guarded, so
 * calling this with no connection, or twice in a row, only resets the status through
 * _updatestate(false).
 */
public String  _closeexistingconnection() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("05439489","==> Close Existing Connection",0);
if (_astream.IsInitialized()) {
_astream.Close();
}
// A socket that was created but never connected is not closed here; the next connect routine
// replaces the reference with a new SocketWrapper.
if (_client.IsInitialized() && _client.getConnected()) {
_client.Close();
}
_updatestate(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the resumable sub and returns at its first Wait For, so the caller gets no result. The
 * outcome shows only in the status labels, the log and whatever _updatestate sets.
 */
public void  _connecttoserver(String _host) throws Exception{
new ResumableSub_ConnectToServer(this,_host).resume(ba, null);
}
/**
 * Runs as a state machine. State 0 starts the connect and suspends, and state 7 takes the event
 * result when resumed. State 1 then branches to 3 on success or 5 on failure; both lead to 6 and
 * then to -1, which ends the sub.
 */
public static class ResumableSub_ConnectToServer extends BA.ResumableSub {
b4xmainpage parent;
String _host;
public ResumableSub_ConnectToServer(b4xmainpage parent,String _host) {
this.parent = parent;
this._host = _host;
}
/**
 * _successful and _mm_out are fields so that they keep their values across the suspension at Wait
 * For.
 */
boolean _successful = false;
main._mymessage _mm_out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("05767169","Host, Trying to connect to: "+_host,0);
// Dropping the old link first means only one client socket and one AsyncStreams are in use; the
// new SocketWrapper replaces the old reference.
parent._closeexistingconnection();
parent._client = new SocketWrapper();
parent._client.Initialize("client");
// Connect returns at once; the 10000 ms timeout bounds how long the attempt can run before
// client_connected reports false.
parent._client.Connect(ba,_host,parent._port,10000);
parent._lblstatus.setText("Connecting...");
parent._lblstatuscol.setTextColor(parent._fx.Colors.Yellow);
parent._lblstatuscol.setVisible(anywheresoftware.b4a.keywords.Common.True);
// wait for the client socket to report the connection result
anywheresoftware.b4a.keywords.Common.WaitFor("client_connected", ba, this, null);
// The event resumes the sub through resume with the event arguments in result, so the next pass
// starts at state 7 and reads result[0].
this.state = 7;
return;
case 1:
//if
this.state = 6;
if (_successful) {
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("05767179","==>sucess",0);
InputStream inputStream = parent._client.getInputStream();
// Prefix mode frames each message with a length header, little-endian because the BigEndian
// argument is false. The peer must read in the same mode, and stream events are raised under the
// astream prefix.
parent._astream.InitializePrefix(ba,inputStream,anywheresoftware.b4a.keywords.Common.False,parent._client.getOutputStream(),"astream");
parent._updatestate(anywheresoftware.b4a.keywords.Common.True);
_mm_out = new main._mymessage();
_mm_out.Befehl = "Info_Request";
// The first message after connecting is an Info_Request with only Befehl set, serialized through
// the shared _ser.
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("05767187","==> False",0);
parent._updatestate(anywheresoftware.b4a.keywords.Common.False);
// LastException is logged so that the reason for the failed connect appears next to the host
// tried.
anywheresoftware.b4a.keywords.Common.LogImpl("05767189","Failed to connect: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 6:
//C
this.state = -1;
;
 if (true) break;

case 7:
//C
this.state = 1;
_successful = (Boolean) result[0];
;
 if (true) break;
}
}
}
}
// Event target of the client socket; the result goes to the waiting resumable subs.
public void  _client_connected(boolean _successful) throws Exception{
}
/**
 * Unlike _connecttoserver, returns a wrapper the caller can Wait For to get the boolean result and
 * uses a shorter 5000 ms timeout. On success it leaves the socket connected without wrapping it in
 * AsyncStreams or sending anything.
 */
public Common.ResumableSubWrapper  _connecttoserver_suche(String _host) throws Exception{
ResumableSub_ConnectToServer_Suche rsub = new ResumableSub_ConnectToServer_Suche(this,_host);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State 0 starts the connect and suspends, and state 1 reads the event result and returns it.
 * State -1 returns null and is reached only if the sub ends without passing through state 1.
 */
public static class ResumableSub_ConnectToServer_Suche extends BA.ResumableSub {
b4xmainpage parent;
String _host;
public ResumableSub_ConnectToServer_Suche(b4xmainpage parent,String _host) {
this.parent = parent;
this._host = _host;
}
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("07340033","Suche, Trying to connect to: "+_host,0);
// Every attempt first closes the current link, so calling this while connected drops the working
// connection even if the new attempt fails.
parent._closeexistingconnection();
parent._client = new SocketWrapper();
parent._client.Initialize("client");
parent._client.Connect(ba,_host,parent._port,5000);
// Only the status text changes here; the colour marker that _connecttoserver sets is left as it
// is.
parent._lblstatus.setText("Suche...");
anywheresoftware.b4a.keywords.Common.WaitFor("client_connected", ba, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_successful = (Boolean) result[0];
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_successful));return;};
 if (true) break;
}
}
}
}
/**
 * Loads the whole result into memory and keys a Map by the normalised call from the first column
 * of each row, then returns the key count so that duplicates count once. Example: rows dl1abc and
 * DL1ABC both become DL1ABC before servicemodul._getcall and yield one key, and an empty result
 * gives 0. The _query parameter hides the field of the same name.
 */
public int  _countcalls(SQL _sql,String _query) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("05046273","CountCalls",0);
List _rows = new List();
// No arguments are bound, so the query must be complete SQL text with no ? placeholders.
_rows.Initialize2(dbutils._executememorytable(_sql,_query,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
// distinct calls, normalised by servicemodul._getcall
Map _calls = new Map();
_calls.Initialize();
for (int _row = 0; _row <= _rows.getSize() - 1; _row++) {
String[] _cols = (String[]) _rows.Get(_row);
// The stored value is a placeholder; only the keys matter, and Put on an existing key just
// overwrites its value.
_calls.Put((Object)(servicemodul._getcall(_cols[0].toUpperCase())),(Object)("-"));
}
return _calls.getSize();
}
/**
 * Starts the counting sub and returns at its first suspension, giving the caller no result.
 */
public void  _countgearbeitet_new(String _feld,String _vartitel) throws Exception{
new ResumableSub_CountGearbeitet_new(this,_feld,_vartitel).resume(ba, null);
}
/**
 * The sub's locals are kept as fields so they survive between resume calls; the stepNN and limitNN
 * pairs hold the step and end bound of its For loops for the same reason.
 */
public static class ResumableSub_CountGearbeitet_new extends BA.ResumableSub {
b4xmainpage parent;
String _feld;
String _vartitel;
public ResumableSub_CountGearbeitet_new(b4xmainpage parent,String _feld,String _vartitel) {
this.parent = parent;
this._feld = _feld;
this._vartitel = _vartitel;
}
String _varpfad = "";
String _vardatei = "";
String _varberg = "";
String _varbergorg = "";
String _varbergorg_2 = "";
String _varbergnew = "";
String _varbergnew_2 = "";
String _varbergreferenz = "";
Map _varcount_all = null;
Map _varcount_ref = null;
Map _varcount_berg2 = null;
int _varcount_temp = 0;
int _varcount_uniqe = 0;
int _varcount_uniqe_all = 0;
int _varcount_call_ref = 0;
String _varbergtitel = "";
String _query_temp = "";
String _reftoname = "";
SQL _sql_c = null;
StringBuilderWrapper _sb_msg = null;
String[] _var_bergref = null;
int _x = 0;
int _z = 0;
StringBuilderWrapper _sb_b = null;
List _bandliste_source = null;
String _spinner1_item = "";
List _listereferenz = null;
List _bandliste = null;
int _i = 0;
String _varband = "";
StringBuilderWrapper _sb_q = null;
String _vartoband = "";
boolean _varcount_diff = false;
String _vardatum = "";
int _varcount_uniqe_td = 0;
SQL.ResultSetWrapper _cur = null;
StringBuilderWrapper _sb = null;
int step42;
int limit42;
int step62;
int limit62;
int step117;
int limit117;
int step127;
int limit127;
int step180;
int limit180;
int step186;
int limit186;
}
}
