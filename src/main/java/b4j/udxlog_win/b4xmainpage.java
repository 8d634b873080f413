package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.Shell;
import anywheresoftware.b4j.objects.SplitPaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;
import b4j.example.cssutils;
import b4j.example.customlistview;
import b4j.example.dateutils;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.stage.Screen;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.b4xmainpage.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Reference to the Common keyword helpers; the code below calls Common statically, so this
     * field is not needed for those calls.
     */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.Form _form = null;
public anywheresoftware.b4j.objects.SQL _sql_i = null;
/**
 * Disabled by each list's focus handler while that list is focused and enabled again when focus
 * leaves.
 */
public anywheresoftware.b4a.objects.Timer _timer1 = null;
	/**
	 * Enabled only while connected; _updatestate switches it on and off.
	 */
public anywheresoftware.b4a.objects.Timer _checkalive = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_khz = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band_col = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_vom = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_datum = null;
    /**
     * These are text fields despite the lbl prefix; btn_Save_Click reads their text to validate
     * it.
     */
    /**
     * The three fields are read here but not set; the date field must hold at least as many
     * separator-split parts as the largest of starter's date positions.
     */
/**
 * Date text that is split on the configured separator to build the date used in the today and
 * contest queries.
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_contestmode = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_rst_r = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log_zum = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clear = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_comment = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
    /**
     * Checkbox whose background is recoloured in _btn_updatetime_checkedchange.
     */
public anywheresoftware.b4j.objects.CheckboxWrapper _btn_updatetime = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _take_loc = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_karte = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_profil = null;
/**
 * Holds the ";"-separated entries that are counted when the requested field is "vomBerg".
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_locator = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_name = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_qsl_s = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_qsl_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public anywheresoftware.b4j.objects.LabelWrapper _barname = null;
/**
 * Holds the ";"-separated entries that are counted when the requested field is "zumBerg".
 */
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview1 = null;
/**
 * Character position just after the first '/' of the current call, or 0; the suggestion search
 * skips this many characters.
 */
public byte _varoffset = 0;
/**
 * Passed unchanged to servicemodul._executelistview_1 for both list views.
 */
/**
 * Set to true when a "-> weitere … von GMA?" entry is picked in either berg list before that list
 * is refilled.
 */
public boolean _gma_jn_select = false;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_sbw_abrechnung = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_end = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_setup = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_logcheck = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_logview = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_export = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_import = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_merge = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_qsl = null;
/**
 * Set by the first typed line feed; while set, every change event goes straight to
 * _btn_save_click.
 */
	/**
	 * Reset to False at the start of every save, after the target file has been determined.
	 */
public boolean _varsavecalls = false;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_logview_selfile = null;
/**
 * Opened and closed within _label4_mouseclicked on every double click, so it is not open between
 * clicks.
 */
public anywheresoftware.b4j.objects.SQL _sql_s_tmp = null;
    /**
     * Holds the last per-day SQL text built by the contest check; it is a page field, so it is
     * overwritten on every run.
     */
    /**
     * Holds the zumBerg query last built, so it stays set after the method returns.
     */
/**
 * Holds the most recently built SQL statement, reassigned before every query that the counting
 * routine runs.
 */
public String _query = "";
	/**
	 * Clearing stage, cycling 0 → 1 → 2 → 3 → 0, or 2 → 0 when the QRG field is hidden; each clear
	 * click handles the group for the current stage.
	 */
/**
 * Reset to 0 whenever the page switches to band input while it holds 3. No other value is handled
 * here.
 */
	/**
	 * Reset to 0 at the start of every save, together with _varsavecalls.
	 */
public byte _varclearround = 0;
	/**
	 * When true, the next clear click skips the temporary save; the click then sets it back to
	 * false.
	 */
	/**
	 * Set to True immediately before _btn_clear_click is called after a save, so the clear routine
	 * can tell it was triggered by saving.
	 */
public boolean _varclearaftersafe = false;
/**
 * Set to true only when a listview1 pick replaces the whole call part rather than completing one
 * after a "/".
 */
	/**
	 * Set back to False as the very last step of a save.
	 */
public boolean _varcallenter = false;
	/**
	 * The value 1 turns on contest rules in _checkworked: rows match on date only, Send must be
	 * longer than three characters, and no green marking is given.
	 */
    /**
     * Set to 1 when contest mode is checked and 2 when it is unchecked, so 0 means neither handler
     * has run yet.
     */
	/**
	 * Tri-state for the contest question: 0 not yet asked, 1 accepted, 2 declined. A save whose
	 * sent report has at most three characters resets it to 0, so the question comes up again.
	 */
	/**
	 * Only the value 1 is tested here; it routes band and mode changes to contest report handling.
	 */
public byte _contestmode = 0;
public boolean _varspinnerband = false;
	/**
	 * Remembers the file choice made when the entered date and the current log file disagree: 1
	 * while the dialog is open, 2 kept the current file, 3 switched to the date file. Values 4 and
	 * 5 mean the same choices made permanent, and cause later saves to skip the dialog.
	 */
public byte _nachspeichern = 0;
	/**
	 * Set when the user picks a non-empty QSL entry while _change_auto is false.
	 */
public boolean _change_user_qsl = false;
/**
 * True only while the QSL combo box selection is being set from stored data.
 */
public boolean _change_auto = false;
    /**
     * Two-entry colour table; _class_globals sets only index 1 to black, so index 0 keeps Java's
     * default int value 0.
     */
public int[] _cols_band = null;
    /**
     * Pieces of the date field split at starter._vardatumtrenn; starter's position indexes pick
     * year, month and day out of this array.
     */
	/**
	 * Scratch array that holds the date field split on its separator; both methods overwrite it.
	 */
    /**
     * Starts as a zero-length array, so any index read before it is reassigned throws.
     */
	/**
	 * Parts of the date field after splitting on the configured separator; indexed by the
	 * starter's year, month and day positions.
	 */
public String[] _datumsplit = null;
/**
 * Losing focus on the call field stores the key "LV2" with value 1 here.
 */
/**
 * Holds "LVvb" and "LVzb": 2 while the matching text field has focus, 1 after focus leaves.
 */
/**
 * Records per list key that the list was hidden: "LVvb" gets 2, "LVzb" gets 0.
 */
	/**
	 * Maps the list-view keys "LV2", "LVvb" and "LVzb" to countdown values that _timer1_tick reads
	 * and lowers.
	 */
public anywheresoftware.b4a.objects.collections.Map _hidemap = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_call_karten_view = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_test = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dist = null;
    /**
     * Serializer that turns main._mymessage objects into bytes for _senddata; it must be
     * initialized before CheckAlive_Tick runs.
     */
    /**
     * Shared serializer: outgoing messages such as the Info_Request are turned into bytes here, so
     * the peer must decode them with a compatible B4XSerializator.
     */
	/**
	 * Serializes the outgoing message object into bytes before it is passed to _senddata.
	 */
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
    /**
     * Chooses the branch of btnConnect_Click: true leads to _disconnect, false to a connect
     * attempt.
     */
	/**
	 * When True, multi-call inserts are also forwarded as "WriteSingle" messages through
	 * _senddata.
	 */
	/**
	 * Gates SendData; while false, data handed to it is dropped without notice.
	 */
public boolean _connected = false;
public boolean _varcheckconnection = false;
public anywheresoftware.b4a.objects.SocketWrapper _client = null;
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
    /**
     * Stays uninitialised until a connection succeeds and wraps the socket's streams; this is why
     * _closeexistingconnection checks IsInitialized before closing it.
     */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
    /**
     * TCP port used by both connect routines; _class_globals overwrites any earlier value with
     * 51042.
     */
public int _port = 0;
public anywheresoftware.b4j.objects.ButtonWrapper _btnconnect = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtip = null;
    /**
     * Copy of the IP text taken when Connect is clicked, so that a failed server search can put
     * the previous text back.
     */
public String _txtip_old = "";
public anywheresoftware.b4j.objects.SplitPaneWrapper _splitpane1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatus = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatuscol = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblconnect = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _progbarsync = null;
    /**
     * _ph_info, _ph_filelist and the four other _ph_ values set in _class_globals add up to 0.05 +
     * 0.05 + 0.45 + 0.3 + 0.1 + 0.05 = 1.0.
     */
    /**
     * Weights of the six successive phases, in order; _phasestartbyindex adds the weights of all
     * earlier phases to get where a phase starts.
     */
public double _ph_info = 0;
public double _ph_filelist = 0;
public double _ph_remote_to_local = 0;
public double _ph_local_to_remote = 0;
public double _ph_changed_dups = 0;
public double _ph_cleanup = 0;
public b4j.udxlog_win.b4xdialog _syncdlg = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsync = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _pbtotal = null;
public anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _pbfile = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblphase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblfile = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblcount = null;
	/**
	 * Millisecond timestamps of the last throttled write to the total bar and the file bar.
	 */
public long _lastuitotal = 0L;
public long _lastuifile = 0L;
    /**
     * Start and width of the current phase within the overall progress; _phasestart sets both
     * before it calls _updatetotal(0).
     */
	/**
	 * Start and width of the total bar's range for the current phase; _updatetotal scales a 0..1
	 * phase into this range.
	 */
public double _totalbase = 0;
public double _totalspan = 0;
    /**
     * The set-all handlers cast every item value in this list to _itemvalue, so each row must
     * store one.
     */
public b4j.example.customlistview _customlistview1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_remote = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_local = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_id = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_datei = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_setall_local = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_setall_remote = null;
public String _myip = "";
public String _myipbase = "";
/**
 * True from the start of a server search until the list has been written back in state 24.
 */
public boolean _varsucheserver = false;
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
	/**
	 * Discovery replies are accepted only while this is true. It is cleared on the first match, so
	 * later replies are ignored.
	 */
public boolean _discoveryactive = false;
/**
 * Last caret position seen with a non-zero selection end; it is put back after the text is
 * rewritten.
 */
/**
 * Holds the call field's text length after a listview1 pick, matching the caret placed at the end.
 */
public int _poscursorcall = 0;
/**
 * Caret positions captured before the list views are refreshed, so the caret can be put back
 * afterwards.
 */
public int _poscursorvom = 0;
public int _poscursorzum = 0;
public boolean _setupactive = false;
/**
 * True after a first ESCAPE, so the next ESCAPE clears the whole form instead of one field;
 * _escapeactive_counter is called when it is set.
 */
public boolean _escapeactive = false;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_add_call = null;
    /**
     * Contest mode from the previous _rapport call. While it is still empty, a long send text
     * loses 3 leading characters.
     */
public String _rapportoldmode = "";
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_alwaysontop = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_sysdatein = null;
public boolean _changesetup = false;
	/**
	 * Holds the profile checkbox state while the map view is off, so it can be restored when the
	 * map view is switched on again.
	 */
public boolean _savestatusprofil = false;
	/**
	 * When true, the add-call handler skips _checkzumberg_first.
	 */
/**
 * Read as a guard: while it is true, _checkzumberg_first is not started again from the focus
 * handler.
 */
/**
 * While true, listview1 clicks skip _checkzumberg_first.
 */
public boolean _checkwb4_running = false;
public String _setup_smalllayout = "";
	/**
	 * True while _checkworked runs; a call that arrives meanwhile returns "" at once without
	 * querying.
	 */
/**
 * Read as a guard: while it is true, _checkworked is not started again from the focus handler.
 */
/**
 * While true, losing focus on either field does not call _checkworked again.
 */
/**
 * While true, click handlers skip _checkworked.
 */
	/**
	 * While true, a band change skips its call to checkworked.
	 */
public boolean _checkworked_run = false;
	/**
	 * Set by _checkzumberg_first before it opens the panel; this class only ever sets it to True.
	 */
    /**
     * Once set to True it blocks every later call to CheckZumBerg_Panel from CheckZumBerg_Neu; no
     * shown code sets it back to False.
     */
    /**
     * Cleared by the dialog coroutine once the user answers, whatever the answer.
     */
public boolean _checkworked_panel_run = false;
public anywheresoftware.b4j.objects.LabelWrapper _start_udxlog_lbl = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pane_start = null;
/**
 * Holds whether CONTROL is down: set on its KEY_PRESSED and cleared on its KEY_RELEASED, letting a
 * later S key be read as Ctrl+S.
 */
public boolean _ctrl_merker = false;
    // 1 = only today's QSOs, 2 = start a new count today, 3 = continue the weekend count
	/**
	 * Only the value 3 is tested: with two relevant dates, the contest date filter widens to Datum
	 * >= the first date.
	 */
public byte _contestmode_we = 0;
/**
 * Re-entry guard: setting the locator text from inside its own change handler would otherwise run
 * the handler again.
 */
public boolean _ignore_loc_change = false;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public String  _astream_error() throws Exception{
__c.LogImpl("05505025","==> AStream Error",0);
_updatestate(__c.False);
return "";
}
public String  _astream_newdata(byte[] _buffer) throws Exception{
b4j.udxlog_win.main._mymessage _m = null;
_m = (b4j.udxlog_win.main._mymessage)(_ser.ConvertBytesToObject(_buffer));
__c.LogImpl("05636098","==> New Data: "+__c.SmartStringFormatter("",(Object)(_m.Befehl))+", "+__c.SmartStringFormatter("",(Object)(_m.DatenS))+", "+__c.SmartStringFormatter("",_m.Success)+"",0);
// dispatch the received message by its command name
switch (BA.switchObjectToInt(_m.Befehl,"Info_Return","GetDateiName_Fin","GetDateiNameListe_Fin","GetSaveMode_Fin","WriteSingle_Fin","UpdateDataSet_Fin","WriteBatch_All_Stat")) {
case 0: {
if (_m.Success==__c.True) { 
// remember the remote address after a successful answer
__c.File.WriteMap(_starter._pfad_service,"IP_Remote.udx",__c.createMap(new Object[] {(Object)("IP_Rem"),(Object)(_txtip.getText())}));
if (_varsucheserver==__c.True) { 
__c.CallSubDelayed2(ba,this,"Info_Returns",(Object)(_m));
 } else if(_varcheckconnection==__c.True) { 
__c.CallSubDelayed2(ba,this,"Info_Returns",(Object)(_m));
 }else {
_syncdb();
 };
 };
 break; }
case 1: {
__c.CallSubDelayed2(ba,this,"GetDateiName_Fin",(Object)(_m));
 break; }
case 2: {
__c.CallSubDelayed2(ba,this,"GetDateiName_Fin",(Object)(_m));
 break; }
case 3: {
__c.CallSubDelayed2(ba,this,"GetSaveMode_Fin",(Object)(_m));
 break; }
case 4: {
__c.LogImpl("05636120","WriteSinge Fin: "+BA.ObjectToString(_m.Success),0);
 break; }
case 5: {
__c.LogImpl("05636122","UpdateDataSet Fin: "+BA.ObjectToString(_m.Success),0);
 break; }
case 6: {
try { 
_updatefile(1,_m.DatenS,"");
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
__c.LogImpl("05636127",BA.ObjectToString(__c.LastException(ba)),0);
 };
 break; }
default: {
__c.CallSubDelayed2(ba,this,_m.Befehl,(Object)(_m));
 break; }
}
;
return "";
}
public String  _astream_terminated() throws Exception{
__c.LogImpl("05570561","==> AStream Terminated",0);
_updatestate(__c.False);
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
state = -1;
parent.__c.LogImpl("07798785","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest (Main)",0);
// store the window position and size of this page
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
Common.ReturnFromResumableSub(this,parent.__c.True);
return;

default:
continue;
}
}
}
}
public void _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(b4j.udxlog_win.b4xmainpage parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
b4j.udxlog_win.b4xmainpage parent;
B4XViewWrapper _root1;
String _fold = "";
SQL _sql_l = null;
String _setup_layout_changed = "";
String[] _mode_list = null;
Reflection _r = null;
B4XViewWrapper _v = null;
Reflection _r_v = null;
Reflection _r_z = null;
Reflection _r_c = null;
Map _m = null;
long _timelastcheck = 0L;
dateutils._period _p = null;
long _timetocheck = 0L;
httpjob _getremoteversion = null;
String _tempstring = "";
JSONParser _parser = null;
Map _jroot = null;
String _remoteversion = "";
int _remoteversionnr = 0;
String _pfad_n_version = "";
String _entwversion = "";
int _entwversionnr = 0;
String _entwversionenr = "";
String _pfad_e_version = "";
String _varadd = "";
int _i = 0;
String[] _tmpl_1 = null;
String[] _tmpl = null;
int _locversionnr = 0;
boolean _dl_e_version = false;
boolean _dl_norm_version = false;
byte _loc_e_nr = 0;
String[] _tmps = null;
JFX.ScreenWrapper _fx_screen = null;
int _ret = 0;
int _ret_2 = 0;
String _logdatei = "";
BA.IterableList group130;
int index130;
int groupLen130;
int step190;
int limit190;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
parent._root = _root1;
_fold = "";
_sql_l = new SQL();
parent.__c.LogImpl("0327686","Main Page Create Start",0);
if (true) break;

case 1:
this.state = 4;
if (File.Exists(File.DirData("UDXLog_Win"),"Service")==parent.__c.False) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
File.MakeDir(File.DirData("UDXLog_Win"),"Service");
 if (true) break;

case 4:
this.state = 5;
_fold = File.DirData("UDXLog_Win")+parent._main._systrenner+"Service";
if (true) break;

case 5:
this.state = 10;
if (File.Exists(_fold,"Setup_UDX.db")==parent.__c.False) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.LogImpl("0327695","SetUpFile wird angelegt",0);
_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",parent.__c.True);
_sql_l.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (key TEXT PRIMARY KEY, value TEXT)");
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("0327699","Open Setup File",0);
_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",parent.__c.False);
 if (true) break;

case 10:
this.state = 11;
parent._setup_smalllayout = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout'),'-')");
_setup_layout_changed = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout_Changed'),'nein')");
parent.__c.LogImpl("0327705","R\u00fcckgabe kleines Layout: "+parent.__c.SmartStringFormatter("",(Object)(parent._setup_smalllayout))+"",0);
parent.__c.LogImpl("0327706","R\u00fcckgabe Changed Layout: "+parent.__c.SmartStringFormatter("",(Object)(_setup_layout_changed))+"",0);
// the layout change flag is consumed once per start
_sql_l.ExecNonQuery2("INSERT OR REPLACE INTO Setup VALUES (?, ?)",parent.__c.ArrayToList(new Object[]{(Object)("SetUp3_Layout_Changed"),(Object)("nein")}));
_sql_l.Close();
if (true) break;

case 11:
this.state = 16;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent._root.LoadLayout("Layout1_small",ba);
 if (true) break;

case 15:
this.state = 16;
parent._root.LoadLayout("Layout1",ba);
 if (true) break;

case 16:
this.state = 17;
parent._pane_start.setVisible(parent.__c.True);
parent._pane_start.setTop(parent.__c.DipToCurrent((int) (10)));
parent._pane_start.setLeft(parent.__c.DipToCurrent((int) (10)));
parent._pane_start.SetSize(parent._root.getWidth()-parent.__c.DipToCurrent((int) (15)),parent._root.getHeight()-parent.__c.DipToCurrent((int) (15)));
parent.__c.LogImpl("0327723","PW: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getWidth()))+parent.__c.CRLF+"PH: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getHeight()))+parent.__c.CRLF+"PT: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getTop()))+parent.__c.CRLF+"PL: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getLeft()))+parent.__c.CRLF+"PH: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getHeight()))+"",0);
parent._start_udxlog_lbl.setText("Starte UDXLog Windows"+parent.__c.CRLF+"bitte einen kleinen Moment Geduld"+parent.__c.CRLF+parent.__c.CRLF+"Version: "+parent.__c.SmartStringFormatter("",(Object)(parent._main._varversion))+"");
// give the start pane a chance to be drawn
parent.__c.Sleep(ba,this,(int) (0));
this.state = 164;
return;

case 17:
this.state = 40;
if (_setup_layout_changed.equals("ja")) { 
this.state = 19;
}else {
this.state = 27;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 24:
this.state = 25;
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 25:
this.state = 40;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 39;
if (File.Exists(parent._starter._pfad_service,"WindowPos.udx")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 39;
parent.__c.LogImpl("0327777","Lade \"eigene\" Window Pos Datei von: "+parent.__c.SmartStringFormatter("",(Object)(parent._starter._pfad_service))+"",0);
parent._starter._windowposm = File.ReadMap(parent._starter._pfad_service,"WindowPos.udx");
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 38;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
parent.__c.LogImpl("0327782","Lade WindowPos_small Defaut",0);
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 37:
this.state = 38;
parent.__c.LogImpl("0327785","Lade WindowPos Defaut",0);
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 45;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
parent._starter._windowposd = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 44:
this.state = 45;
parent._starter._windowposd = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 45:
this.state = 46;
parent._b4xpages._addpageandcreate("Setup Page",parent._main._setuppage);
parent._b4xpages._addpageandcreate("LogFilter",parent._main._page_logfilter);
parent._b4xpages._addpageandcreate("LogEdit Page",parent._main._page_logedit);
parent._b4xpages._addpageandcreate("LogEditMulti Page",parent._main._page_logedit_multi);
parent._b4xpages._addpageandcreate("SBW Page",parent._main._page_sbw_abrechung);
parent._b4xpages._addpageandcreate("Export Page",parent._main._page_export);
parent._b4xpages._addpageandcreate("import Page",parent._main._page_import);
parent._b4xpages._addpageandcreate("KartenView Page",parent._main._page_kartenview);
parent._b4xpages._addpageandcreate("Info Page",parent._main._page_info);
parent._b4xpages._addpageandcreate("Logview Page",parent._main._page_logview);
parent._b4xpages._addpageandcreate("StreckenProfil",parent._main._page_streckenprofil);
parent._b4xpages._addpageandcreate("QSL Page",parent._main._page_qsl);
parent._b4xpages._addpageandcreate("Bergdaten Page",parent._main._page_bergdaten);
parent._main._setuppage._kvs._initialize(ba);
parent._main._setuppage._read_setup();
parent._b4xpages._addpageandcreate("OSM_Page",parent._main._page_osm_karte);
_mode_list = Regex.Split(",",BA.ObjectToString(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("Modes"),(Object)("FM,SSB,CW,RTTY,PSK,FT8"))));
parent._main._page_logedit._spinner2_e.getItems().AddAll(parent.__c.ArrayToList(_mode_list));
parent._spinner2.getItems().AddAll(parent.__c.ArrayToList(_mode_list));
parent._view_karte.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View"),(Object)(0))))));
parent._view_profil.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View_Profil"),(Object)(0))))));
parent._savestatusprofil = parent._view_profil.getChecked();
parent._chk_alwaysontop.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("OnTop"),(Object)(0))))));
 if (true) break;

case 46:
this.state = 49;
if (parent._view_karte.getChecked()==parent.__c.False) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
parent._view_profil.setEnabled(parent.__c.False);
 if (true) break;

case 49:
this.state = 50;
parent._listview_vberg.setVisible(parent.__c.False);
parent._listview_zberg.setVisible(parent.__c.False);
parent._lbl_khz.setVisible(parent.__c.False);
parent._lbl_qrg.setVisible(parent.__c.False);
parent._spn_qsl_s.getItems().AddAll(parent.__c.ArrayToList(new String[]{"","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA","Y_C ; CBA Send"}));
parent._spinner1.setSelectedIndex((int) (0));
parent._spinner2.setSelectedIndex((int) (0));
parent._rapportoldmode = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._spn_qsl_s.setSelectedIndex((int) (0));
parent._lbl_send.setText("59");
parent._lbl_recive.setText("59");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent),"mainpage");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_logview),"logview_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_import),"import_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_kartenview),"kartenview_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_info),"info_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_osm_karte),"osm_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_streckenprofil),"streckenprofil");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_bergdaten),"bergdaten_page");
DateTime.setTimeFormat("HH:mm");
DateTime.setDateFormat(parent._main._setuppage._vardateformat);
parent._hidemap.Initialize();
_r = new Reflection();
if (true) break;

case 50:
// register a key filter on every text field of the layout
this.state = 57;
_v = new B4XViewWrapper();
group130 = parent._root.GetAllViewsRecursive();
index130 = 0;
groupLen130 = group130.getSize();
this.state = 165;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (_v.getObjectOrNull() instanceof TextField) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_r.Target = _v.getObject();
_r.AddEventFilter(ba,"keypressed","javafx.scene.input.KeyEvent.ANY");
 if (true) break;

case 56:
this.state = 166;
 if (true) break;

case 57:
this.state = 58;
_r_v = new Reflection();
_r_z = new Reflection();
_r_c = new Reflection();
_r_c.Target = parent._listview1.getObject();
_r_c.AddEventFilter(ba,"keypressed_C","javafx.scene.input.KeyEvent.ANY");
_r_v.Target = parent._listview_vberg.getObject();
_r_v.AddEventFilter(ba,"keypressed_V","javafx.scene.input.KeyEvent.ANY");
_r_z.Target = parent._listview_zberg.getObject();
_r_z.AddEventFilter(ba,"keypressed_Z","javafx.scene.input.KeyEvent.ANY");
parent._main._page_logview._varlogtoload_file = parent._servicemodul._gendateiname();
parent._main._page_logview._varlogtoload_pfad = parent._main._setuppage._varlogpfad;
parent._updatestate(parent.__c.False);
_m = new Map();
_m.Initialize();
if (true) break;

case 58:
this.state = 61;
if (File.Exists(parent._starter._pfad_service,"IP_Remote.udx")) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
File.ReadMap2(parent._starter._pfad_service,"IP_Remote.udx",_m);
 if (true) break;

case 61:
this.state = 62;
parent._myip = parent._getip();
if (true) break;

case 62:
this.state = 67;
if ((parent._myip.equals("") == false) && (parent._myip.contains("."))) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 67;
parent._myipbase = parent._myip.substring((int) (0),parent._myip.lastIndexOf("."))+".";
 if (true) break;

case 66:
this.state = 67;
parent._myipbase = "";
 if (true) break;

case 67:
this.state = 68;
parent.__c.LogImpl("0327924","IPs: "+parent.__c.SmartStringFormatter("",(Object)(parent._myip))+", "+parent.__c.SmartStringFormatter("",(Object)(parent._myipbase))+"",0);
parent._txtip.setText(BA.ObjectToString(_m.GetDefault((Object)("IP_Rem"),(Object)(parent._myipbase))));
_timelastcheck = 0L;
if (true) break;

case 68:
this.state = 71;
if (File.Exists(parent._starter._pfad_service,"LastVersionCheck.udx")) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_timelastcheck = (long)(Double.parseDouble(File.ReadString(parent._starter._pfad_service,"LastVersionCheck.udx")));
 if (true) break;

case 71:
this.state = 72;
_p = new dateutils._period();
_p.Initialize();
_p.Days = (int) (1);
// the version check is due once a day
_timetocheck = parent._dateutils._addperiod(_timelastcheck,_p);
parent.__c.LogImpl("0327940","=== Check Version",0);
_getremoteversion = new httpjob();
_getremoteversion._initialize(ba,"",parent);
_getremoteversion._download("http://update-server.example/UDXLog_Win/getVersion_J.php");
parent.__c.WaitFor("jobdone",ba,this,_getremoteversion);
this.state = 167;
return;

case 72:
this.state = 149;
if (_getremoteversion._success) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_tempstring = _getremoteversion._getstring();
parent.__c.LogImpl("0327949","Remote Version R\u00fcckmeldung: "+parent.__c.SmartStringFormatter("",(Object)(_tempstring))+"",0);
_getremoteversion._release();
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new Map();
_jroot = _parser.NextObject();
_remoteversion = "";
_remoteversionnr = 0;
_pfad_n_version = "";
_entwversion = "";
_entwversionnr = 0;
_entwversionenr = "";
_pfad_e_version = "";
_varadd = "";
if (true) break;

case 75:
this.state = 80;
if ((parent._main._systyp).equals("Jar")) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 80;
_varadd = "Jar_";
 if (true) break;

case 80:
this.state = 81;
if (true) break;

case 81:
this.state = 100;
this.step190 = 1;
this.limit190 = (int) (_jroot.getSize()-1);
_i = (int) (0) ;
this.state = 168;
if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = 99;
switch (BA.switchObjectToInt(_jroot.GetKeyAt(_i),_varadd+"NormVersion",_varadd+"NormVersionNr",_varadd+"EntwVersion",_varadd+"EntwVersionNr",_varadd+"EntwVersionENr",_varadd+"Pfad_N_Version",_varadd+"Pfad_E_Version")) {
case 0: {
this.state = 86;
break; }
case 1: {
this.state = 88;
break; }
case 2: {
this.state = 90;
break; }
case 3: {
this.state = 92;
break; }
case 4: {
this.state = 94;
break; }
case 5: {
this.state = 96;
break; }
case 6: {
this.state = 98;
break; }
}
;
 if (true) break;

case 86:
this.state = 99;
_remoteversion = BA.ObjectToString(_jroot.Get((Object)(_varadd+"NormVersion")));
 if (true) break;

case 88:
this.state = 99;
_remoteversionnr = (int)(BA.ObjectToNumber(_jroot.Get((Object)(_varadd+"NormVersionNr"))));
 if (true) break;

case 90:
this.state = 99;
_entwversion = BA.ObjectToString(_jroot.Get((Object)(_varadd+"EntwVersion")));
 if (true) break;

case 92:
this.state = 99;
_entwversionnr = (int)(BA.ObjectToNumber(_jroot.Get((Object)(_varadd+"EntwVersionNr"))));
 if (true) break;

case 94:
this.state = 99;
_entwversionenr = BA.ObjectToString(_jroot.Get((Object)(_varadd+"EntwVersionENr")));
 if (true) break;

case 96:
this.state = 99;
_pfad_n_version = BA.ObjectToString(_jroot.Get((Object)(_varadd+"Pfad_N_Version")));
 if (true) break;

case 98:
this.state = 99;
_pfad_e_version = BA.ObjectToString(_jroot.Get((Object)(_varadd+"Pfad_E_Version")));
 if (true) break;

case 99:
this.state = 169;
 if (true) break;

case 100:
this.state = 101;
_tmpl_1 = Regex.Split("E",parent._main._varversion);
_tmpl = Regex.Split("\\.",_tmpl_1[(int) (0)]);
// "a.b.c" becomes 100*a + 10*b + c
_locversionnr = (int) (100*Double.parseDouble(_tmpl[(int) (0)])+10*Double.parseDouble(_tmpl[(int) (1)])+Double.parseDouble(_tmpl[(int) (2)]));
parent.__c.LogImpl("0327996","Remote Version--"+_remoteversion+"--"+BA.NumberToString(_remoteversionnr)+"--",0);
parent.__c.LogImpl("0327997","Locale Version--"+parent._main._varversion+"--"+BA.NumberToString(_locversionnr)+"---",0);
if (true) break;

case 101:
this.state = 148;
if (_timetocheck<DateTime.getNow()) { 
this.state = 103;
}else {
this.state = 147;
}if (true) break;

case 103:
this.state = 104;
parent.__c.LogImpl("0328001","Check Remote vs. Loc Version",0);
_dl_e_version = parent.__c.False;
_dl_norm_version = parent.__c.False;
if (true) break;

case 104:
this.state = 139;
if (parent._main._varversion.contains("E") || parent._main._setuppage._chk_setup3_infonewversion.getChecked()==parent.__c.True) { 
this.state = 106;
}else {
this.state = 134;
}if (true) break;

case 106:
this.state = 107;
parent.__c.LogImpl("0328007","E-Version Verwenden",0);
if (true) break;

case 107:
this.state = 132;
if (_entwversionnr>0) { 
this.state = 109;
}else {
this.state = 125;
}if (true) break;

case 109:
this.state = 110;
parent.__c.LogImpl("0328009","Es gibt eine E Version auf dem Server",0);
if (true) break;

case 110:
this.state = 123;
if (_entwversionnr>_locversionnr) { 
this.state = 112;
}else if (_entwversionnr==_locversionnr) { 
this.state = 114;
}if (true) break;

case 112:
this.state = 123;
parent.__c.LogImpl("0328012","Remote E Version ist neuer als Locale Version",0);
parent.__c.LogImpl("0328013","=> DL neue E Version",0);
_dl_e_version = parent.__c.True;
 if (true) break;

case 114:
this.state = 115;
parent.__c.LogImpl("0328016","Remote E Version und Locale Version gleich, neue E Version verf\u00fcgbar?",0);
_loc_e_nr = (byte) (0);
if (true) break;

case 115:
this.state = 118;
if (parent._main._varversion.contains("E")) { 
this.state = 117;
}if (true) break;

case 117:
this.state = 118;
_tmps = Regex.Split("E",parent._main._varversion);
_loc_e_nr = (byte) (int) (Double.parseDouble(_tmps[_tmps.length-1]));
 if (true) break;

case 118:
this.state = 119;
parent.__c.LogImpl("0328023","Locale E Nummer: "+BA.NumberToString(_loc_e_nr),0);
if (true) break;

case 119:
this.state = 122;
if ((double)(Double.parseDouble(_entwversionenr))>_loc_e_nr) { 
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
parent.__c.LogImpl("0328026","E Nummer Remote ist neuer",0);
parent.__c.LogImpl("0328027","=> DL neue E Version",0);
_dl_e_version = parent.__c.True;
 if (true) break;

case 122:
this.state = 123;
 if (true) break;

case 123:
this.state = 132;
 if (true) break;

case 125:
this.state = 126;
parent.__c.LogImpl("0328032","Remote keine E Version vorhanden",0);
if (true) break;

case 126:
this.state = 131;
if (_remoteversionnr>_locversionnr) { 
this.state = 128;
}else if (_remoteversionnr==_locversionnr && parent._main._varversion.contains("E")) { 
this.state = 130;
}if (true) break;

case 128:
this.state = 131;
parent.__c.LogImpl("0328034","Remote Norm Version ist neuer",0);
parent.__c.LogImpl("0328035","=> DL neue Norm Version",0);
_dl_norm_version = parent.__c.True;
 if (true) break;

case 130:
this.state = 131;
parent.__c.LogImpl("0328038","Local und Remote Version sind gleich, da Local aber eine E Version eingesetzt wird ist die Remote neuer",0);
parent.__c.LogImpl("0328039","=> DL neue Norm Version",0);
_dl_norm_version = parent.__c.True;
 if (true) break;

case 131:
this.state = 132;
 if (true) break;

case 132:
this.state = 139;
 if (true) break;

case 134:
this.state = 135;
parent.__c.LogImpl("0328044","nur Norm Version verwenden",0);
if (true) break;

case 135:
this.state = 138;
if (_remoteversionnr>_locversionnr) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
parent.__c.LogImpl("0328046","Neue Norm Version vorhanden",0);
parent.__c.LogImpl("0328047","=> DL neue Norm Version",0);
_dl_norm_version = parent.__c.True;
 if (true) break;

case 138:
this.state = 139;
if (true) break;

case 139:
this.state = 140;
File.WriteString(parent._starter._pfad_service,"LastVersionCheck.udx",BA.NumberToString(DateTime.getNow()));
if (true) break;

case 140:
this.state = 145;
if (_dl_e_version) { 
this.state = 142;
}else if (_dl_norm_version) { 
this.state = 144;
}if (true) break;

case 142:
this.state = 145;
parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent.__c.SmartStringFormatter("",(Object)(parent._main._varversion))+", Update auf Vers. "+parent.__c.SmartStringFormatter("",(Object)(_entwversion))+" ist verf\u00fcgbar");
parent._q_downloadnew(_entwversion,_pfad_e_version);
 if (true) break;

case 144:
this.state = 145;
parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent.__c.SmartStringFormatter("",(Object)(parent._main._varversion))+", Update auf Vers. "+parent.__c.SmartStringFormatter("",(Object)(_remoteversion))+" ist verf\u00fcgbar");
parent._q_downloadnew(_remoteversion,_pfad_n_version);
 if (true) break;

case 145:
this.state = 148;
 if (true) break;

case 147:
this.state = 148;
parent.__c.LogImpl("0328062","Time, kein Check neue Version",0);
 if (true) break;

case 148:
this.state = 149;
 if (true) break;

case 149:
this.state = 150;
parent.__c.LogImpl("0328066","== Check Version Ende",0);
_fx_screen = new JFX.ScreenWrapper();
_fx_screen = (JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.ScreenWrapper(), (Screen)(parent._fx.getScreens().Get((int) (0))));
if (true) break;

case 150:
this.state = 163;
if (_fx_screen.getMaxX()<1500 || _fx_screen.getMaxY()<890) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
if (true) break;

case 153:
this.state = 162;
if (File.Exists(parent._starter._pfad_service,"Small_Layout.udx")==parent.__c.False) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
parent._xui.Msgbox2Async(ba,"Es wurde ein Bildschirm mit kleiner Aufl\u00f6sung gefunden.\nSoll das \"kleine Layout\" eingestellt werden? (kann im Setup ein/ausgeschaltet werden","kleiner Bildschirm","Ja","Nein","",(Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result",ba,this,null);
this.state = 170;
return;

case 156:
this.state = 161;
// -1 is the positive dialog response
if (_ret==-1) { 
this.state = 158;
}else {
this.state = 160;
}if (true) break;

case 158:
this.state = 161;
parent.__c.LogImpl("0328078","Setze auf Small",0);
parent._main._setuppage._chk_setup3_layout_small.setChecked(parent.__c.True);
_m.Put((Object)("SetUp3_Layout"),(Object)(parent._main._setuppage._chk_setup3_layout_small.getChecked()));
_m.Put((Object)("SetUp3_Layout_Changed"),(Object)("ja"));
parent._main._setuppage._kvs._savesetupmap("Setup",_m);
File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(DateTime.getNow()));
parent._xui.MsgboxAsync(ba,"Das kleine Layout wurde eingestellt, UDXLog wird beendet, bitte neu starten","Neustart");
parent.__c.WaitFor("msgbox_result",ba,this,null);
this.state = 171;
return;

case 160:
this.state = 161;
parent.__c.LogImpl("0328090","Nein, Schreibe Small_Layout",0);
File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(DateTime.getNow()));
 if (true) break;

case 161:
this.state = 162;
 if (true) break;

case 162:
this.state = 163;
 if (true) break;

case 163:
this.state = -1;
parent._timer1.Initialize(ba,"Timer1",(long) (1000));
parent._checkalive.Initialize(ba,"CheckAlive",(long) (20000));
parent._timer1.setEnabled(parent.__c.True);
parent._check_sys_files();
parent._main._setuppage._read_setup_running = parent.__c.False;
parent.__c.LogImpl("0328108","=========================",-16776961);
_logdatei = "";
_logdatei = "UDXLog_Loggin_"+parent.__c.SmartStringFormatter("",(Object)(parent._servicemodul._get_year_weeknumber(DateTime.getNow())))+".txt";
parent.__c.LogImpl("0328115",parent._starter._pfad_syslog+", "+_logdatei,0);
parent._udpdiscovery.Initialize(ba,"UDPDiscovery",parent._udp_discovery_port,(int) (1024));
if (true) break;

case 164:
this.state = 17;
parent._form = parent._b4xpages._getnativeparent(parent);
parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent._main._varversion);
parent.__c.LogImpl("0327745","++++++",0);
parent.__c.LogImpl("0327746",parent._b4xpages._getpageid(parent),0);
parent.__c.LogImpl("0327747","Call ReadSetup",0);
parent._main._setuppage._initialize(ba);
parent._main._page_logview._initialize(ba);
parent._main._page_logfilter._initialize(ba);
parent._main._page_logedit._initialize(ba);
parent._main._page_logedit_multi._initialize(ba);
parent._main._page_sbw_abrechung._initialize(ba);
parent._main._page_export._initialize(ba);
parent._main._page_import._initialize(ba);
parent._main._page_kartenview._initialize(ba);
parent._main._page_info._initialize(ba);
parent._main._page_osm_karte._initialize(ba);
parent._main._page_streckenprofil._initialize(ba);
parent._main._page_qsl._initialize(ba);
parent._main._page_bergdaten._initialize(ba);
parent._starter._windowposm.Initialize();
parent._starter._windowposd.Initialize();
if (true) break;

case 165:
this.state = 57;
if (index130 < groupLen130) {
this.state = 52;
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group130.Get(index130));
}if (true) break;

case 166:
this.state = 165;
index130++;
if (true) break;

case 167:
this.state = 72;
_getremoteversion = (httpjob) result[0];
if (true) break;

case 168:
this.state = 100;
if ((step190 > 0 && _i <= limit190) || (step190 < 0 && _i >= limit190)) this.state = 83;
if (true) break;

case 169:
this.state = 168;
_i = ((int)(0 + _i + step190)) ;
if (true) break;

case 170:
this.state = 156;
_ret = (Integer) result[0];
if (true) break;

case 171:
this.state = 161;
_ret_2 = (Integer) result[0];
parent.__c.ExitApplication2(0);
 if (true) break;

default:
if (true) break;
            }
        }
    }
}

/*
 * The main page's button handlers open the other pages (export, import, map view, log view, SBW,
 * setup) and set those pages' fields before or after showing them. Import and setup run as
 * resumable state machines. Each resume call moves a state field through a switch, returns at a
 * WaitFor, and is called again with the awaited event's result. The handlers share state by
 * writing fields on main's page objects and then calling those pages' start or update routines.
 * Every resize saves the form layout through starter, keyed by this page's id.
 */
	public void _jobdone(httpjob _job) throws Exception{
}
public void _msgbox_result(int _result) throws Exception{
}
/**
 * Runs on every resize, so each step of a drag writes the native form's state again through
 * starter under this page's id.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
Common.LogImpl("07864321","=> Resize MainPage: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _btn_add_call_click() throws Exception{
Common.LogImpl("04325378","btn_add_Call_Click",0);
// Only acts when the call field holds more than two characters. For example, "ABC" (3) becomes
// "ABC;", while "AB" is left unchanged.
if (_lbl_call.getText().length()>2) { 
_lbl_call.setText(_lbl_call.getText()+";");
_lbl_call.RequestFocus();
// Start and end are both set to the new length, so the caret sits after the separator and the next
// call can be typed straight on.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
// The follow-up check runs only when the setup flag is on and no check is marked as running.
if (_main._setuppage._varsetup3_fillzumberg == anywheresoftware.b4a.keywords.Common.True && _checkwb4_running==anywheresoftware.b4a.keywords.Common.False) { 
_checkzumberg_first();
 };
 };
return "";
}
public String  _btn_call_export_click() throws Exception{
_b4xpages._showpage("Export Page");
return "";
}
public void  _btn_call_import_click() throws Exception{
// The first resume runs straight through to the first WaitFor and then returns. The rest of the
// import runs later from event callbacks.
ResumableSub_btn_Call_import_Click rsub = new ResumableSub_btn_Call_import_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Call_import_Click extends BA.ResumableSub {
public ResumableSub_btn_Call_import_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.List _items = null;
int _impwas = 0;
String _filetype = "";
String _targetfile = "";
int _ret = 0;
String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("03604481","btn_Call_Import_Click",0);
_items = new anywheresoftware.b4a.objects.collections.List();
_items = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("ADIF"),(Object)("SQL")});
// Returns the index of the chosen entry: 0 for ADIF, 1 for SQL. Any negative value skips to state
// 33 and ends the import.
_impwas = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"Zu Importierendes Format wählen","Import",-1);
if (true) break;

case 1:
this.state = 33;
if (_impwas>=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_filetype = "";
if (true) break;

case 4:
this.state = 9;
// Maps the chosen index to the file filter passed to the browser: 0 gives "ADI", 1 gives "db".
switch (_impwas) {
case 0: {
this.state = 6;
 break; }
case 1: {
this.state = 8;
 break; }
}
 if (true) break;

case 6:
this.state = 9;
_filetype = "ADI";
 if (true) break;

case 8:
this.state = 9;
_filetype = "db";
 if (true) break;

case 9:
this.state = 10;
// the selected file arrives in case 34
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,_filetype,parent.__c.False,parent._b4xpages._getnativeparent(parent))));
// The state must be 34 before returning, so that the re-entry on "complete" reads the chosen path
// from result[0].
this.state = 34;
return;
case 34:
this.state = 10;
_targetfile = (String) result[0];
if (true) break;

case 10:
this.state = 32;
// An empty path means no file was chosen. Flow then falls through to state 32 and ends.
if ((_targetfile).equals("") == false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The source folder, file name and format index (as "0" or "1") are stored on the import page
// before the target is chosen.
parent._main._page_import._import_pfad = parent.__c.File.GetFileParent(_targetfile);
parent._main._page_import._import_datei = parent.__c.File.GetName(_targetfile);
parent._main._page_import._import_was = BA.NumberToString(_impwas);
_items = new anywheresoftware.b4a.objects.collections.List();
// Three target options. Index 0 uses the log already loaded in the log view, 1 browses for a db
// with the last flag False, and 2 browses with it True.
_items.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{parent._main._loc._localize("txt_rbtn_aktuell"),parent._main._loc._localize("txt_rbtn_bestehend"),parent._main._loc._localize("txt_rbtn_neu")}));
_ret = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"","Import",-1);
if (true) break;

case 13:
this.state = 31;
// Cancel is tested against DialogResponse.CANCEL here, not with the >=0 check used for the format
// dialog.
if (_ret!=parent._fx.DialogResponse.CANCEL) { 
this.state = 15;
}else {
this.state = 30;
}if (true) break;

case 15:
this.state = 16;
_ziel = "";
if (true) break;

case 16:
this.state = 23;
switch (_ret) {
case 0: {
this.state = 18;
 break; }
case 1: {
this.state = 20;
 break; }
case 2: {
this.state = 22;
 break; }
}
 if (true) break;

case 18:
this.state = 23;
// The target is the log file currently configured for the log view, so no second dialog is shown.
_ziel = parent.__c.File.Combine(parent._main._page_logview._varlogtoload_pfad,parent._main._page_logview._varlogtoload_file);
 if (true) break;

case 20:
this.state = 23;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",parent.__c.False,parent._b4xpages._getnativeparent(parent))));
this.state = 35;
return;
case 35:
this.state = 23;
_ziel = (String) result[0];
 if (true) break;

case 22:
this.state = 23;
// Differs from state 20 only in the True flag passed to _browse_file.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",parent.__c.True,parent._b4xpages._getnativeparent(parent))));
this.state = 36;
return;
case 36:
this.state = 23;
_ziel = (String) result[0];
 if (true) break;

case 23:
this.state = 28;
// An empty target aborts the import, and the import page is never shown.
if ((_ziel).equals("") == false) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
// Order of steps: show the import page, raise its progress dialog, close starter's _sql_t, set the
// target folder and name, then call _import_start last.
parent._b4xpages._showpage("import Page");
parent._servicemodul._progdiagalt("Import",parent._main._page_import._root);
parent._starter._sql_t.Close();
parent._main._page_import._import_z_pfad = parent.__c.File.GetFileParent(_ziel);
parent._main._page_import._import_z_datei = parent.__c.File.GetName(_ziel);
parent._main._page_import._import_start();
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
// State -1 makes any later resume return at once.
this.state = -1;
if (true) break;
}
}
}
}
   public void  _complete(String _result) throws Exception{
}
public String  _btn_call_karten_view_click() throws Exception{
_b4xpages._showpage("KartenView Page");
// The file list is refreshed after the page is shown.
_main._page_kartenview._updatefiles();
return "";
}
public String  _btn_call_logview_click() throws Exception{
Common.LogImpl("03276801","btn_Call_LogView_Click",0);
// The log view opens only if the configured log file exists. Otherwise a localized error box is
// shown asynchronously.
if (__c.File.Exists(_main._page_logview._varlogtoload_pfad,_main._page_logview._varlogtoload_file)) { 
_b4xpages._showpage("Logview Page");
 // hier den Log anzeigen lassen...
_servicemodul._progdiagalt("Lade Log",_main._page_logview._root);
_main._page_logview._settologview();
_main._page_logview._generate_tbl();
// With setup option 0, every filter spinner is cleared to -1. Then only the date matching the date
// field is selected, the filter is built with mode 0 and the filter switch is turned on.
if (_main._setuppage._spn_setup3_logv.getSelectedIndex()==0) { 
_main._page_logfilter._fill_spinner_norm();
_main._page_logfilter._spn_vomberg._setselectedindex(-1);
_main._page_logfilter._spn_zumberg._setselectedindex(-1);
_main._page_logfilter._spn_call._setselectedindex(-1);
_main._page_logfilter._spn_datum._setselectedindex(-1);
_main._page_logfilter._spn_bisdatum._setselectedindex(-1);
_main._page_logfilter._spn_mode._setselectedindex(-1);
_main._page_logfilter._spn_gma_upload._setselectedindex(-1);
_main._page_logfilter._spn_flt_qsl_send._setselectedindex(-1);
_main._page_logfilter._spn_datum._setselectedindex(_main._page_logfilter._spn_datum._indexof(_lbl_datum.getText()));
_main._page_logfilter._gen_filter((byte) (0));
_main._page_logview._switch_filter._setvalue(__c.True);
_main._page_logview._filter_on_off(__c.True);
 };
_servicemodul._progdiagalt_off();
 }else {
_xui.MsgboxAsync(ba,_main._loc._localize("txt_keinLogFile"),_main._loc._localize("txt_err"));
 };
return "";
}
public String  _btn_call_sbw_abrechnung_click() throws Exception{
_b4xpages._showpage("SBW Page");
_main._page_sbw_abrechung._sbw_einstieg();
return "";
}
public void  _btn_call_setup_click() throws Exception{
ResumableSub_btn_Call_Setup_Click rsub = new ResumableSub_btn_Call_Setup_Click(this);
// Same pattern as the import: the first resume runs until the WaitFor, and the rest runs when the
// setup page raises its event.
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Call_Setup_Click extends BA.ResumableSub {
public ResumableSub_btn_Call_Setup_Click(b4j.udxlog_win.b4xmainpage parent) {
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
this.state = -1;
// Marked active before the setup page is shown and refreshed. Nothing in this class clears the
// flag again.
parent._setupactive = parent.__c.True;
parent._b4xpages._showpage("Setup Page");
parent._main._setuppage._updatevalues();
// resumes in case 1 once the setup page raises updatevalues_fin
parent.__c.WaitFor("updatevalues_fin", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// Clears the setup page's change flag only after its values have been loaded.
parent._main._setuppage._varchange = parent.__c.False;
if (true) break;
}
}
}
}
   public void  _updatevalues_fin() throws Exception{
}

/*
 * Handles the main page's buttons for a contact log form. The clear button buffers the current
 * contact in a local SQLite file and then empties the input fields in stages. The end button
 * stores each open page's window position and then exits. The other buttons open the info page,
 * start the log check, load a chosen log file into the log view or start a merge. All handlers
 * read and reset the same control fields. _varclearround carries the clearing stage from one clear
 * click to the next, and _varclearaftersafe lets a single click skip the buffering.
 */
	public String _btn_clear_click() throws Exception{
String _band = "";
String _mode = "";
String _sql_insert_tmp = "";
long _timer_sql = 0L;
long _timer = 0L;
Common.LogImpl("03932161","btn_Clear_Click",0);
try {
_lbl_dist.setText("");
// A selected index of -1 makes Get throw. The catch block below only logs it, so _mode may still
// be empty when it is passed to _rapport.
_band = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
_mode = BA.ObjectToString(_spinner2.getItems().Get(_spinner2.getSelectedIndex()));
String _qsl_snd = BA.ObjectToString(_spn_qsl_s.getItems().Get(_spn_qsl_s.getSelectedIndex()));
// Only call signs of three or more characters are buffered, so a partly typed call is discarded
// without a database write.
if (_lbl_call.getText().equals("") == false && _lbl_call.getText().length()>2) { 
if (_varclearaftersafe==Common.False) { 
Common.LogImpl("03932171","in die Datenbank Zwischenspeichern, folgende Daten:",0);
_timer = DateTime.getNow();
// Temporary database that keeps the QSOs of the last minutes
_sql_s_tmp.InitializeSQLite(File.getDirApp(),"Tmp_QSO_Save.db",Common.True);
// Both tables are created on every save, so a new or deleted Tmp_QSO_Save.db works without setup.
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Replaces an existing entry with the same call sign
_sql_insert_tmp = ("INSERT OR REPLACE INTO log_tmp (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n"+"\t\t\t\t\t\t\t\t\tVALUES ((SELECT id FROM log_tmp WHERE UPPER(Call)=?), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
// The first parameter is the uppercased call for the id lookup. If no row matches, id is NULL and
// SQLite assigns a new one. If a row matches, that row is replaced, so each call keeps only its
// latest entry.
_sql_s_tmp.ExecNonQuery2(_sql_insert_tmp,Common.ArrayToList(new Object[]{(Object)(_lbl_call.getText().toUpperCase()),(Object)(_timer),(Object)(_lbl_datum.getText()),(Object)(_lbl_zeit.getText()),(Object)(_lbl_call.getText()),(Object)(_lbl_send.getText()),(Object)(_lbl_recive.getText()),(Object)(_band),(Object)(_lbl_qrg.getText()),(Object)(_mode),(Object)(_lbl_vomberg.getText()),(Object)(_lbl_zumberg.getText()),(Object)(_lbl_bemerkung.getText()),(Object)(_qsl_snd),(Object)(_lbl_locator_in.getText()),(Object)(_box_name.getText())}));
_timer = DateTime.getNow();
// Entries older than 20 minutes are removed
_timer = DateTime.getNow()-(60000L*20L);
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+Common.SmartStringFormatter("",(Object)(_timer))+"");
_sql_s_tmp.ExecNonQuery("DELETE FROM log_MultiOP WHERE Timer < "+Common.SmartStringFormatter("",(Object)(_timer))+"");
_sql_s_tmp.Close();
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("03932201",BA.ObjectToString(Common.LastException(ba)),0);
 };
// Re-arms buffering for the next click, whatever path this click took.
_varclearaftersafe = Common.False;
_lbl_zumberg.setText("");
_lbl_bemerkung.setText("");
// _rapport receives the mode read above, or an empty string if reading the combo box failed.
_rapport(_mode);
_lbl_call.setText("");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-text-fill","black");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-font-weight","normal");
_lbl_locator_in.setText("");
_spn_qsl_s.setSelectedIndex((int) (0));
_box_name.setText("");
_change_user_qsl = Common.False;
_change_auto = Common.False;
// Each further click clears one more group of fields
switch (BA.switchObjectToInt(_varclearround,(byte) (0),(byte) (1),(byte) (2),(byte) (3))) {
case 0:
_varclearround = (byte) (1);
 break;
case 1:
// When _varspinnerband is set, the band list is rebuilt before index 0 is selected, so the colour
// is taken from the fresh first item.
if (_varspinnerband==Common.True) { 
_spinner1.getItems().Clear();
_spinner1_update();
 };
_spinner1.setSelectedIndex((int) (0));
_spinner1_setcol(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
_spinner2.setSelectedIndex((int) (0));
_spn_qsl_s.setSelectedIndex((int) (0));
_varclearround = (byte) (2);
 break;
case 2:
_lbl_vomberg.setText("");
// With the QRG field hidden there is nothing to clear in stage 3, so the cycle restarts at 0 here.
if (_lbl_qrg.getVisible()==Common.False) { 
_varclearround = (byte) (0);
// The send report goes back to "59" at the end of either full cycle.
_lbl_send.setText("59");
 }else {
_varclearround = (byte) (3);
 };
 break;
case 3:
_lbl_qrg.setText("");
_lbl_send.setText("59");
_varclearround = (byte) (0);
 break;
}
;
Common.LogImpl("03932254","btn_Clear_Click Finish",0);
return "";
}
public String _btn_end_click() throws Exception{
Object _mdata = null;
int _mnr_key = 0;
String _key_w = "";
Common.LogImpl("03342337","btn_End_Click",0);
// Page ids on the B4XPages manager's stack; each id is used below to look up the page and as the
// key for its saved position.
b4xset _form_stack = b4xpages._getmanager()._mstackofpageids;
Common.LogImpl("03342340","Speichere Window Positionen",0);
{
final int step6 = 1;
// The limit is size − 1, so an empty stack runs the loop zero times and goes straight to exit.
final int limit6 = (int) (_form_stack._aslist().getSize()-1);
_mnr_key = (int) (0) ;
for (;_mnr_key <= limit6 ;_mnr_key = _mnr_key + step6 ) {
Common.LogImpl("03342342",""+Common.SmartStringFormatter("",(Object)(_mnr_key))+": "+Common.SmartStringFormatter("",_form_stack._aslist().Get(_mnr_key))+"",0);
_key_w = BA.ObjectToString(_form_stack._aslist().Get(_mnr_key));
// Saves the window position of each open page
starter._formtomap_save(b4xpages._getnativeparent(b4xpages._getpage(_key_w)),_key_w);
 }
};
// Exits with status 0 only after every position has been saved.
Common.ExitApplication2(0);
return "";
}
public String _btn_info_click() throws Exception{
// The page is shown first, and then its labels are filled through main._page_info.
b4xpages._showpage("Info Page");
main._page_info._lbl_vers_berg.setText(starter._vers_bergliste);
main._page_info._lbl_info.setText(main._loc._localize("txt_lbl_info"));
return "";
}
public String _btn_logcheck_click() throws Exception{
// Only delegates to logcheck._logcheck_start; this page is not changed here.
logcheck._logcheck_start();
return "";
}
public void _btn_logview_selfile_click() throws Exception{
// Creates the state machine and runs it until its first wait; the rest runs when the file dialog
// completes.
ResumableSub_btn_LogView_SelFile_Click rsub = new ResumableSub_btn_LogView_SelFile_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_LogView_SelFile_Click extends BA.ResumableSub {
public ResumableSub_btn_LogView_SelFile_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
Common.LogImpl("03735553","btn_LogView_SelFile Click",0);
// Browsing starts in the log view's current path and filters on "db". The dialog is parented to
// this page's native window.
Common.WaitFor("complete", ba, this, servicemodul._browse_file(main._page_logview._varlogtoload_pfad,"db",Common.False,b4xpages._getnativeparent(parent)));
this.state = 5;
return;
case 5:
this.state = 1;
_ziel = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
// An empty path skips state 3, so nothing is loaded and the log view is not shown.
if ((_ziel).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
b4xpages._showpage("Logview Page");
// The progress dialog wraps _settologview and _sel_other_logfile and is closed right after them.
servicemodul._progdiagalt("Lade Log",main._page_logview._root);
main._page_logview._settologview();
main._page_logview._sel_other_logfile(_ziel);
servicemodul._progdiagalt_off();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

default:
if (true) break;

            }
        }
    }
}
public void _btn_merge_click() throws Exception{
// Starts the merge state machine with no initial result; it runs until its first wait.
ResumableSub_btn_Merge_Click rsub = new ResumableSub_btn_Merge_Click(this);
rsub.resume(ba, null);
}

/*
 * Main page of the log application: its button handlers open other pages, set the radio buttons on
 * every list row, colour a checkbox, validate and save a QSO, and collect the settings for a log
 * merge. Save and merge run as resumable state machines. Each resume call works through cases
 * until it reaches a WaitFor, then returns, and it is entered again with the dialog or
 * file-chooser result. The merge flow writes the user's choices into fields of merge_service
 * before it calls _service_start. The save flow checks the date, time and call text fields and
 * then hands off to _saveqso.
 */

    // Lets the user pick several log files and merge them into a new or an existing file.
    public static class ResumableSub_btn_Merge_Click extends BA.ResumableSub {
        public ResumableSub_btn_Merge_Click(b4j.udxlog_win.b4xmainpage parent) {
            this.parent = parent;
        }
        b4j.udxlog_win.b4xmainpage parent;
        /**
         * Set on every path that ends without starting the merge; it is read once, in state 36.
         */
        boolean _abbruch = false;
        anywheresoftware.b4a.objects.collections.List _items = null;
        /**
         * Index picked from the two-item list: 0, 1, or a negative value when no item was chosen.
         */
        int _impwie = 0;
        String _varstrerg = "";
        Object _sf = null;
        int _result = 0;
        anywheresoftware.b4a.objects.collections.List _tmp = null;
        String _targetfile = "";

        /**
         * Each call runs the cases in order. A case sets the next state and breaks back into the
         * loop. A WaitFor stores the state to continue in and returns, and the framework later
         * calls resume again with the event values in result.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
_abbruch = false;
_items = new anywheresoftware.b4a.objects.collections.List();
// The two choices offered are writing into a new file or appending to an existing one.
_items = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("in neue Datei"),(Object)("an bestehende Anfügen")});
_impwie = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"Wie sollen die Datein Zusammengefügt werden?","Merge",-1);
if (true) break;

case 1:
state = 36;
// A negative index means no choice was made, which routes to state 35 and the abort message.
if (_impwie>=0) { 
state = 3;
}else {
state = 35;
}if (true) break;

case 3:
state = 4;
// Maps the index to a mode: 0 gives 1 (new file) and 1 gives 2 (append).
parent._merge_service._merge_appnew = (byte) (_impwie+1);
anywheresoftware.b4a.keywords.Common.LogImpl("03801096","Merge wie: "+BA.NumberToString(parent._merge_service._merge_appnew),0);
_varstrerg = "";
if (true) break;

case 4:
state = 9;
// The hint is added only in new-file mode, because the target file is asked for after the source
// files.
if (parent._merge_service._merge_appnew==1) { 
state = 6;
}if (true) break;

case 6:
state = 9;
_varstrerg = "OHNE die Datei an die angefügt werden soll"+"\n"+"(wird später abgefragt)";
 if (true) break;

case 9:
state = 10;
_sf = parent._xui.Msgbox2Async(ba,"Die zusammenzufügenden Datein wählen \n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstrerg))+"","Merge","","","o.k.",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 42;
return;
case 42:
this.state = 10;
// The pressed button is not checked; any answer continues to the multi-file chooser.
_result = (Integer) result[0];
_tmp = new anywheresoftware.b4a.objects.collections.List();
_tmp.Initialize();
// Returns the chosen db files from the log view's load path. An uninitialized list means the
// chooser gave nothing, which leads to the abort in state 32.
_tmp = parent._servicemodul._browse_file_multi(parent._main._page_logview._varlogtoload_pfad,"db",parent._b4xpages._getnativeparent(parent));
if (true) break;

case 10:
state = 33;
if (_tmp.IsInitialized()) { 
state = 12;
}else {
state = 32;
}if (true) break;

case 12:
state = 13;
parent._merge_service._mergefileliste = _tmp;
if (true) break;

case 13:
state = 30;
// Mode 1 asks for a file to create and mode 2 for an existing file; the third argument of
// browse_file is true or false accordingly.
if (parent._merge_service._merge_appnew==1) { 
state = 15;
}else if (parent._merge_service._merge_appnew==2) { 
state = 23;
}if (true) break;

case 15:
state = 16;
_sf = parent._xui.Msgbox2Async(ba,"Zu erstellende Datei wählen","Merge","","","o.k.",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 43;
return;
case 43:
this.state = 16;
_result = (Integer) result[0];
// Suspends until browse_file raises complete. Its first value is the chosen path, and an empty
// path is treated as an abort in state 16.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",true,parent._b4xpages._getnativeparent(parent)));
this.state = 44;
return;
case 44:
this.state = 16;
_targetfile = (String) result[0];
if (true) break;

case 16:
state = 21;
if (_targetfile.equals("") == false) { 
state = 18;
}else {
state = 20;
}if (true) break;

case 18:
state = 21;
// Splits the target path; for example, C:\logs\all.db gives the folder C:\logs and the name
// all.db.
parent._merge_service._mergephat = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_targetfile);
parent._merge_service._mergefile = anywheresoftware.b4a.keywords.Common.File.GetName(_targetfile);
 if (true) break;

case 20:
state = 21;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
state = 30;
 if (true) break;

case 23:
state = 24;
_sf = parent._xui.Msgbox2Async(ba,"Datei wählen AN die angefügt werden soll","Merge","","","o.k.",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 45;
return;
case 45:
this.state = 24;
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",false,parent._b4xpages._getnativeparent(parent)));
this.state = 46;
return;
case 46:
this.state = 24;
_targetfile = (String) result[0];
if (true) break;

case 24:
state = 29;
if (_targetfile.equals("") == false) { 
state = 26;
}else {
state = 28;
}if (true) break;

case 26:
state = 29;
parent._merge_service._mergephat = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_targetfile);
parent._merge_service._mergefile = anywheresoftware.b4a.keywords.Common.File.GetName(_targetfile);
 if (true) break;

case 28:
state = 29;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 29:
state = 30;
 if (true) break;

case 30:
state = 33;
 if (true) break;

case 32:
state = 33;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 33:
state = 36;
 if (true) break;

case 35:
state = 36;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 36:
state = 41;
// All branches join here. An abort only shows a message; otherwise the mode, file list, folder and
// name written on _merge_service above are in place when _service_start runs.
if (_abbruch) { 
state = 38;
}else {
state = 40;
}if (true) break;

case 38:
state = 41;
parent._xui.MsgboxAsync(ba,"Zusammenfügen abgebrochen","Mergen abgebrochen");
 if (true) break;

case 40:
state = 41;
parent._merge_service._service_start();
 if (true) break;

case 41:
state = -1;
if (true) break;
}
}
}
}
public String  _btn_qsl_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("03670017","btn_QSL_click",0);
// Shows the QSL page first, then triggers that page's send-menu handler.
_b4xpages._showpage("QSL Page");
_main._page_qsl._btn_qsl_snd_mnu_click();
return "";
}
public void  _btn_save_click() throws Exception{
// Starts the state machine at state 0. The call returns as soon as the first WaitFor is reached or
// the flow ends.
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(this);
rsub.resume(ba, null);
}
// Checks date, time and call sign; on errors asks the user before saving the QSO.
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.keywords.StringBuilderWrapper _varabfragetxt = null;
boolean _varerr = false;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("03997697","btn_Save_Click",0);
_varabfragetxt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_varerr = anywheresoftware.b4a.keywords.Common.False;
_varabfragetxt.Initialize();
if (true) break;

case 1:
state = 4;
// Each failing check sets _varerr and adds a localized text. A separator of "; " comes before a
// text only when the builder is already non-empty, so a bad time plus a short call gives text 2,
// "; ", text 3.
if (parent._servicemodul._testdate(parent._lbl_datum.getText())==anywheresoftware.b4a.keywords.Common.False) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_varerr = anywheresoftware.b4a.keywords.Common.True;
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_1"));
 if (true) break;

case 4:
state = 13;
if (parent._servicemodul._testtime(parent._lbl_zeit.getText())==anywheresoftware.b4a.keywords.Common.False) { 
state = 6;
}if (true) break;

case 6:
state = 7;
_varerr = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
state = 12;
if (_varabfragetxt.getLength()>0) { 
state = 9;
}if (true) break;

case 9:
state = 12;
_varabfragetxt.Append("; ");
if (true) break;

case 12:
state = 13;
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_2"));
 if (true) break;

case 13:
state = 22;
// The call needs at least three characters after trimming: "DL" fails and "DL1" passes.
if (parent._lbl_call.getText().trim().length()<3) { 
state = 15;
}if (true) break;

case 15:
state = 16;
_varerr = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 16:
state = 21;
if (_varabfragetxt.getLength()>0) { 
state = 18;
}if (true) break;

case 18:
state = 21;
_varabfragetxt.Append("; ");
if (true) break;

case 21:
state = 22;
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_3"));
 if (true) break;

case 22:
state = 23;
// The closing text is appended in every case, but the builder is shown only when an error was
// found.
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_F"));
if (true) break;

case 23:
state = 34;
if (_varerr) { 
state = 25;
}else {
state = 33;
}if (true) break;

case 25:
state = 26;
parent._xui.Msgbox2Async(ba,_varabfragetxt.ToString(),parent._main._loc._localize("txt_QSO_Data_T"),"",parent._main._loc._localize("txt_nein"),parent._main._loc._localize("txt_ja"),(Image)(anywheresoftware.b4a.keywords.Common.Null));
// The sender is null, so the next msgbox_result event of this page resumes the flow in state 35.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 35;
return;
case 35:
this.state = 26;
_r = (Integer) result[0];
if (true) break;

case 26:
state = 31;
// -2 is the response of the "txt_ja" button
if (_r==-2) { 
state = 28;
}if (true) break;

case 28:
state = 31;
// Saves despite the errors, because the user confirmed.
parent._saveqso();
 if (true) break;

case 31:
state = 34;
 if (true) break;

case 33:
state = 34;
// No errors were found, so it saves without asking.
parent._saveqso();
 if (true) break;

case 34:
state = -1;
if (true) break;
}
}
}
}
public String  _btn_setall_local_click() throws Exception{
int _i = 0;
b4xmainpage._itemvalue _tmpentry = null;

{
final int step157 = 1;
// The last index is the size minus one; an empty list gives -1 and the loop body never runs.
final int limit157 = (int) (_customlistview1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit157 ;_i = _i + step157 ) {
_tmpentry = new b4xmainpage._itemvalue();
_tmpentry = (b4xmainpage._itemvalue) (_customlistview1._getvalue(_i));
// Selecting local and clearing remote leaves exactly one choice set in each row.
_tmpentry.rb_local.setSelected(anywheresoftware.b4a.keywords.Common.True);
_tmpentry.rb_remote.setSelected(anywheresoftware.b4a.keywords.Common.False);
 }
};
return "";
}
public String  _btn_setall_remote_click() throws Exception{
int _i = 0;
b4xmainpage._itemvalue _tmpentry = null;

{
final int step159 = 1;
final int limit159 = (int) (_customlistview1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit159 ;_i = _i + step159 ) {
_tmpentry = new b4xmainpage._itemvalue();
_tmpentry = (b4xmainpage._itemvalue) (_customlistview1._getvalue(_i));
// Mirrors the local handler: remote is selected and local cleared in every row.
_tmpentry.rb_local.setSelected(anywheresoftware.b4a.keywords.Common.False);
_tmpentry.rb_remote.setSelected(anywheresoftware.b4a.keywords.Common.True);
 }
};
return "";
}
public String  _btn_test_click() throws Exception{
// Shows the Bergdaten page and then builds its table.
_b4xpages._showpage("Bergdaten Page");
_main._page_bergdaten._generate_tbl();
return "";
}
public String  _btn_updatetime_checkedchange(boolean _checked) throws Exception{
// When checked, the background becomes transparent; when unchecked, an inline CSS property marks
// the checkbox red.
if (_checked) { 
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_btn_updatetime.getObject()))),"-fx-background-color","Transparent");
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_btn_updatetime.getObject()))),"-fx-background-color","RED");
 };
return "";
}
public void  _btnconnect_click() throws Exception{
// Creates the connect state machine bound to this page and runs it from its first state.
ResumableSub_btnConnect_Click rsub = new ResumableSub_btnConnect_Click(this);
rsub.resume(ba, null);
}

/*
 * Runs the main page's connect and disconnect flow, a periodic alive check against the server,
 * housekeeping of SysLog files, and the count of contest QSOs per band read from the day's SQLite
 * log. Each long-running task is a ResumableSub: a numbered state loop that returns whenever it
 * waits for a dialog, a timer or an event, and resumes with the event's values in result. The page
 * fields are shared state between these tasks: _connected and _txtip steer connecting, _ser
 * encodes outgoing messages, and _contestmode_we carries the user's counting choice from one
 * contest check to the next. Results go back through events, such as CheckContestNummer_Fin
 * receiving the per-band counts.
 */

    /**
     * Connect button handler: it disconnects when connected, otherwise connects to a valid IP or
     * offers a server search. Each case is one step, and state holds the next one. A return after
     * WaitFor suspends the loop, and the matching result case (23 or 24) stores the answer before
     * jumping back in. Every path ends in state 22.
     */
    public static class ResumableSub_btnConnect_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_btnConnect_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        /**
         * Locals that survive the suspensions: the dialog answer, and the search outcome with the
         * found address.
         */
        int _r = 0;
        boolean _success = false;
        String _ip = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The loop runs until state -1 is reached, or until a WaitFor step returns to hand
            // control back to the event loop.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("05963777", "btnConnect_Click", 0);
                        // Saved before any branch, because case 14 restores it when the search
                        // finds nothing.
                        parent._txtip_old = parent._txtip.getText();
                        continue;
                    case 1:
                        state = 22;
                        if (!parent._connected) {
                            state = 3;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 19;
                        // An empty field skips the validity check and goes straight to the dialog;
                        // only a non-empty text that _isvalidip accepts connects without asking.
                        if (parent._txtip.getText().length() != 0 && parent._isvalidip(parent._txtip.getText())) {
                            state = 18;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        B4XViewWrapper.XUI.Msgbox2Async(ba,
                                "IP nicht korrekt, soll nach dem Ger\u00e4t gesucht werden?", "Falsche IP", "Ja",
                                "", "Nein", (Image) Common.Null);
                        // Suspends until the dialog answers; state 23 is then entered with the
                        // button code in result[0].
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 23;
                        return;
                    case 7:
                        state = 16;
                        // -1 is the positive dialog response ("Ja")
                        if (_r == -1) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The search is started first, and the task then waits for the
                        // sucheserver_fin event, whose values arrive as result[0] (success) and
                        // result[1] (ip) in state 24.
                        parent._sucheserver();
                        Common.WaitFor("sucheserver_fin", ba, this, null);
                        state = 24;
                        return;
                    case 10:
                        state = 15;
                        if (_success) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        // The field shows the found address before connecting, so the user sees
                        // which address is used.
                        parent._txtip.setText(_ip);
                        parent._connecttoserver(_ip);
                        continue;
                    case 14:
                        state = 15;
                        // A failed search puts back the text saved in case 0, discarding whatever
                        // invalid input was typed.
                        parent._txtip.setText(parent._txtip_old);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        continue;
                    case 18:
                        state = 19;
                        parent._connecttoserver(parent._txtip.getText());
                        continue;
                    case 19:
                        state = 22;
                        continue;
                    case 21:
                        state = 22;
                        parent._disconnect();
                        continue;
                    // Runs after every branch, including connect and disconnect, so the label text
                    // is reset and the field is made editable again in all cases.
                    case 22:
                        state = -1;
                        parent._lblconnect.setText("Connect to IP:");
                        parent._txtip.setEditable(true);
                        continue;
                    case 23:
                        state = 7;
                        // The dialog delivers an Integer; unboxing fails if result[0] is null.
                        _r = (Integer) result[0];
                        continue;
                    case 24:
                        state = 10;
                        // Result order matches the event signature below: the Boolean first, then
                        // the address string.
                        _success = (Boolean) result[0];
                        _ip = (String) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Its signature (success, ip) gives the shape of the values that the connect handler's wait
     * for sucheserver_fin reads from result.
     */
    public void _sucheserver_fin(boolean success, String ip) throws Exception {}

    public void _check_sys_files() throws Exception {
        // Starts the check; the first resume runs synchronously up to the first wait, and the rest
        // runs when the file listing completes.
        new ResumableSub_check_Sys_Files(this).resume(ba, null);
    }

    /**
     * Checks the SysLog files only when the setup spinner chooses notification or automatic
     * deletion. It waits for _getfilteredsysfiles to finish, then either shows the file count and
     * size or passes the list to _del_sysdatein. Both actions happen only when more than five
     * files are found.
     */
    public static class ResumableSub_check_Sys_Files extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_check_Sys_Files(b4xmainpage parent) {
            this.parent = parent;
        }

        String _auswahl = "";
        Map _result = null;
        boolean _success = false;
        List _filesfilter = null;
        long _filesize = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _auswahl = "";
                        continue;
                    case 1:
                        state = 4;
                        // With no selection (index -1), _auswahl stays empty and the task ends
                        // without checking files.
                        if (main._setuppage._spn_syslog_begrenzen.getSelectedIndex() >= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            List items = main._setuppage._spn_syslog_begrenzen.getItems();
                            _auswahl = BA.ObjectToString(items.Get(main._setuppage._spn_syslog_begrenzen.getSelectedIndex()));
                            continue;
                        }
                    case 4:
                        state = 23;
                        // Any other choice in the spinner jumps straight to the end state 23, so
                        // no file listing is requested.
                        if (!_auswahl.equals("Benachrichtigung") && !_auswahl.equals("automatisches L\u00f6schen")) {
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        // Waits for the complete event of the sub returned by
                        // _getfilteredsysfiles; state 24 then reads the result map's Success
                        // entry.
                        Common.WaitFor("complete", ba, this, parent._getfilteredsysfiles());
                        state = 24;
                        return;
                    case 7:
                        state = 22;
                        // On failure nothing else runs, so the label keeps whatever visibility and
                        // text it had before.
                        if (_success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _filesfilter = new List();
                        // The map's Files entry is a plain java.util.List, and it is wrapped so
                        // that getSize and the later delete call can use it.
                        _filesfilter = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _result.Get("Files"));
                        // Size is the total in bytes and is turned into kB only for display.
                        _filesize = BA.ObjectToLongNumber(_result.Get("Size"));
                        continue;
                    case 10:
                        state = 21;
                        // Five files or fewer count as normal: the label is hidden, and nothing is
                        // deleted in either mode.
                        if (_filesfilter.getSize() > 5) {
                            state = 12;
                            continue;
                        }
                        state = 20;
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        if (_auswahl.equals("Benachrichtigung")) {
                            state = 15;
                            continue;
                        }
                        if (_auswahl.equals("automatisches L\u00f6schen")) {
                            state = 17;
                        }
                        continue;
                    case 15:
                        {
                            state = 18;
                            parent._lbl_sysdatein.setVisible(true);
                            StringBuilder builder = new StringBuilder().append(" ");
                            StringBuilder countText = builder.append(Common.SmartStringFormatter("",
                                    Integer.valueOf(_filesfilter.getSize())))
                                    .append(" SysLog Files vorhanden. Diese belegen ");
                            // Bytes are divided by 1024 and formatted with no decimals, and
                            // grouping commas are removed. Example: 12 files totalling 3145728
                            // bytes give " 12 SysLog Files vorhanden. Diese belegen 3072 kB".
                            parent._lbl_sysdatein.setText(countText.append(Common.SmartStringFormatter("",
                                    Common.NumberFormat(_filesize / 1024.0, 0, 0).replace(",", ""))).append(" kB")
                                    .toString());
                            continue;
                        }
                    case 17:
                        state = 18;
                        // In delete mode the whole filtered list is handed over, and the label is
                        // not changed.
                        parent._del_sysdatein(_filesfilter);
                        continue;
                    case 18:
                        state = 21;
                        continue;
                    case 20:
                        state = 21;
                        parent._lbl_sysdatein.setVisible(false);
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = -1;
                        continue;
                    case 24:
                        state = 7;
                        _result = (Map) result[0];
                        // Success decides whether the Files and Size entries are read at all.
                        _success = BA.ObjectToBoolean(_result.Get("Success"));
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Timer handler; each tick starts a new independent check, so overlapping ticks each send
     * their own request and start their own timeout.
     */
    public void _checkalive_tick() throws Exception {
        new ResumableSub_CheckAlive_Tick(this).resume(ba, null);
    }

    /**
     * Checks that the server is still alive. It sends an Info_Request message, starts a 5000 ms
     * timeout and waits for the info_returns event. The timeout is expected to raise the same
     * event when no answer comes in time, since both outcomes go through the Success flag of the
     * returned message. A failed answer marks the connection as lost through _updatestate(false).
     */
    public static class ResumableSub_CheckAlive_Tick extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_CheckAlive_Tick(b4xmainpage parent) {
            this.parent = parent;
        }

        main._mymessage _mm_out = null;
        boolean[] _stoptimeout = null;
        main._mymessage _mm_in = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Set on every tick; it is not cleared anywhere in this task.
                        parent._varcheckconnection = true;
                        Common.LogImpl("07208962", "CheckAlive_Tick", 0);
                        _mm_out = new main._mymessage();
                        _mm_out.Initialize();
                        _mm_out.DatenL.Initialize();
                        _mm_out.DatenM.Initialize();
                        _mm_out.Befehl = "Info_Request";
                        // Both lists in the message are initialized before serializing, so the
                        // receiver gets empty collections rather than uninitialized ones.
                        parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                        Common.LogImpl("07208970", "Starte Timeout", 0);
                        // shared flag so the timeout task can be stopped once an answer arrives
                        _stoptimeout = new boolean[] {false};
                        // The one-element array is shared by reference with _tasktimeout, so
                        // setting element 0 to true later is visible to the running timeout.
                        parent._tasktimeout(5000, _stoptimeout);
                        Common.LogImpl("07208974", "warte auf R\u00fcckmeldung", 0);
                        // Suspends until info_returns fires; state 7 stores the delivered message
                        // before it is tested in state 1.
                        Common.WaitFor("info_returns", ba, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_mm_in.Success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("07208977", "Verbindung besteht", 0);
                        continue;
                    case 5:
                        state = 6;
                        Common.LogImpl("07208979", "Verbindung Unterbrochen!!!", 0);
                        // Only the failure branch changes the page state; a successful answer just
                        // logs.
                        parent._updatestate(false);
                        continue;
                    case 6:
                        state = -1;
                        // Runs on both branches, so the timeout is told to stop whether the answer
                        // succeeded or failed.
                        _stoptimeout[0] = true;
                        continue;
                    case 7:
                        state = 1;
                        _mm_in = (main._mymessage) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Its parameter shows that the alive check expects a single main._mymessage as result[0] when
     * it waits for info_returns.
     */
    public void _info_returns(main._mymessage message) throws Exception {}

    public void _checkcontestnummer(boolean silent) throws Exception {
        // silent suppresses only the missing-log dialog; the result event is raised in either
        // case.
        new ResumableSub_CheckContestNummer(this, silent).resume(ba, null);
    }

    /**
     * Counts contest QSOs per band for the date in the date field, reading the log database named
     * by servicemodul._gendateiname. When _getrelevantdates returns two dates, it also counts from
     * the first of them onward and asks whether to continue that count. The chosen map is sent
     * through CheckContestNummer_Fin, and _contestmode_we keeps the choice between calls.
     */
    public static class ResumableSub_CheckContestNummer extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * Holds the silent flag from the constructor.
         */
        boolean _silince;

        public ResumableSub_CheckContestNummer(b4xmainpage parent, boolean silent) {
            this.parent = parent;
            _silince = silent;
        }

        boolean _foundwe = false;
        String _varpfad = "";
        String _vardatei = "";
        SQL _sql_c = null;
        Map _m = null;
        Map _m_we = null;
        String _vardatum = "";
        SQL.ResultSetWrapper _cur = null;
        List _dates = null;
        String _samstagstring = "";
        String _querywe = "";
        SQL.ResultSetWrapper _curwe = null;
        int _ret = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("07733249", "Check Contest Nummer", 0);
                        _foundwe = false;
                        _varpfad = "";
                        _vardatei = "";
                        _sql_c = new SQL();
                        _m = new Map();
                        _m_we = new Map();
                        _m.Initialize();
                        _m_we.Initialize();
                        // File name and folder come from other modules, and the log view's path
                        // decides which folder is checked.
                        _vardatei = servicemodul._gendateiname();
                        _varpfad = main._page_logview._varlogtoload_pfad;
                        continue;
                    case 1:
                        state = 26;
                        // A missing file skips both queries, so _m and _m_we stay empty, and the
                        // event later sends an empty map.
                        if (!File.Exists(_varpfad, _vardatei)) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // When silent, a missing log raises no dialog, and the run goes straight
                        // on to the final steps.
                        if (!_silince) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 9;
                            String message = main._loc._localize("txt_noEntr");
                            B4XViewWrapper.XUI.MsgboxAsync(ba, message, main._loc._localize("txt_noEntr_T"));
                            continue;
                        }
                    case 9:
                        state = 26;
                        continue;
                    case 11:
                        {
                            state = 12;
                            // The database must already exist; the false argument asks
                            // InitializeSQLite not to create it.
                            _sql_c.InitializeSQLite(_varpfad, _vardatei, false);
                            StringBuilder builder = new StringBuilder().append("\\");
                            // A backslash is put before the separator so Regex.Split takes it
                            // literally; without it a separator such as "." would match every
                            // character. Example: with separator ".", text split into day, month
                            // and year parts, and positions y=2, m=1, d=0, the parts are joined as
                            // year, month, day.
                            parent._datumsplit = Regex.Split(builder.append(starter._vardatumtrenn).toString(),
                                    parent._lbl_datum.getText());
                            // date as stored in the log: year, month, day
                            _vardatum = new StringBuilder()
                                    .append(parent._datumsplit[starter._vardatumposy])
                                    .append(parent._datumsplit[starter._vardatumposm])
                                    .append(parent._datumsplit[starter._vardatumposd]).toString();
                            // Only rows whose Send value is longer than three characters count as
                            // contest QSOs; the result is one row per band with its count.
                            parent._query = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM = ? GROUP by Band";
                            _cur = new SQL.ResultSetWrapper();
                            // The date is bound as a parameter rather than joined into the SQL
                            // text.
                            _cur = _sql_c.ExecQuery2(parent._query, Common.ArrayToList(new Object[] {_vardatum}));
                            continue;
                        }
                    case 12:
                        state = 15;
                        if (_cur.NextRow()) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 12;
                        // Band and count are both read as strings, so the map sent to
                        // CheckContestNummer_Fin holds string counts keyed by band name.
                        _m.Put(_cur.GetString2(0), _cur.GetString2(1));
                        continue;
                    case 15:
                        {
                            state = 16;
                            _cur.Close();
                            StringBuilder builder = new StringBuilder().append("Daten m: ");
                            Common.LogImpl("07733280",
                                    builder.append(Common.SmartStringFormatter("", _m.getObject())).append("")
                                    .toString(), 0);
                            _dates = new List();
                            // Exactly two returned dates trigger the weekend query; any other size
                            // means only the day's own counts are used.
                            _dates = servicemodul._getrelevantdates(_vardatum);
                            continue;
                        }
                    case 16:
                        state = 25;
                        // The weekend query runs only while the mode is 0 or 1. Any other case,
                        // including an earlier choice of 2 or 3, goes to state 24, which sets the
                        // mode to 1.
                        if (_dates.getSize() == 2 && parent._contestmode_we < 2) {
                            state = 18;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 18:
                        {
                            state = 19;
                            _samstagstring = BA.ObjectToString(_dates.Get(0));
                            // DATUM >= ? covers every entry from the first returned date onward,
                            // so _m_we holds combined counts for all those days, not only the
                            // earlier one.
                            _querywe = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM >= ? GROUP by Band";
                            StringBuilder builder = new StringBuilder().append("Query WE: ");
                            Common.LogImpl("07733292",
                                    builder.append(Common.SmartStringFormatter("", _querywe)).append("").toString(), 0);
                            _curwe = new SQL.ResultSetWrapper();
                            _curwe = _sql_c.ExecQuery2(_querywe, Common.ArrayToList(new Object[] {_samstagstring}));
                            continue;
                        }
                    case 19:
                        state = 22;
                        if (_curwe.NextRow()) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 19;
                        // _foundwe turns true only when at least one row exists, and only then is
                        // the dialog offered.
                        _m_we.Put(_curwe.GetString2(0), _curwe.GetString2(1));
                        _foundwe = true;
                        continue;
                    case 22:
                        {
                            state = 25;
                            _curwe.Close();
                            Common.LogImpl("07733301", "Ergebnis WE:", 0);
                            StringBuilder builder = new StringBuilder().append("FoundWE: ");
                            Common.LogImpl("07733302",
                                    builder.append(Common.SmartStringFormatter("", Boolean.valueOf(_foundwe)))
                                    .append("").toString(), 0);
                            StringBuilder builder1 = new StringBuilder().append("m_we: ");
                            Common.LogImpl("07733303",
                                    builder1.append(Common.SmartStringFormatter("", _m_we.getObject())).append("")
                                    .toString(), 0);
                            continue;
                        }
                    case 24:
                        state = 25;
                        // This path runs when there are no two relevant dates or a choice was
                        // already made, and it forces the today-only count.
                        parent._contestmode_we = 1;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 27;
                        // Both the missing-file path and the query paths meet here. After a 100 ms
                        // pause, state 42 closes the database and pauses again before the dialog
                        // step.
                        Common.Sleep(ba, this, 100);
                        state = 42;
                        return;
                    case 27:
                        state = 36;
                        // The dialog appears only for a first decision (mode below 2) and only if
                        // earlier contest rows were found.
                        if (_foundwe && parent._contestmode_we < 2) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        // Only two buttons are shown, "weiter Zählen" and "Heute neu"; state 44
                        // stores the answer in _ret.
                        B4XViewWrapper.XUI.Msgbox2Async(ba,
                                "Es wurden bereits gestern Contest QSO's gefunden. Diese Z\u00e4hlung fortsetzen oder f\u00fcr heute eine neue Z\u00e4hlung beginnen??",
                                "QSO Nummern", "weiter Z\u00e4hlen", "Heute neu", "", (Image) Common.Null);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 44;
                        return;
                    case 30:
                        state = 35;
                        // -1 is the positive dialog response ("weiter Zählen")
                        if (_ret == -1) {
                            state = 32;
                            continue;
                        }
                        state = 34;
                        continue;
                    case 32:
                        state = 35;
                        // Continue counting: the event will carry the combined counts in _m_we.
                        parent._contestmode_we = 3;
                        continue;
                    case 34:
                        state = 35;
                        // Start fresh: any answer other than -1 lands here, and the day's counts
                        // in _m are used.
                        parent._contestmode_we = 2;
                        continue;
                    case 35:
                        {
                            state = 36;
                            StringBuilder builder = new StringBuilder().append("ContestMode_WE: ");
                            Common.LogImpl("07733324",
                                    builder.append(Common.SmartStringFormatter("",
                                    Byte.valueOf(parent._contestmode_we))).append("").toString(), 0);
                            continue;
                        }
                    case 36:
                        state = 41;
                        // Only mode 3 sends _m_we; modes 1 and 2 both send the day-only map.
                        if (parent._contestmode_we == 3) {
                            state = 38;
                            continue;
                        }
                        state = 40;
                        continue;
                    case 38:
                        state = 41;
                        Common.LogImpl("07733328", "verwende Daten von gestern mit", 0);
                        // CallSubDelayed2 raises the event on the page after this step returns,
                        // not at once.
                        Common.CallSubDelayed2(ba, parent, "CheckContestNummer_Fin", _m_we);
                        continue;
                    case 40:
                        state = 41;
                        Common.LogImpl("07733331", "Verwende nur heute", 0);
                        Common.CallSubDelayed2(ba, parent, "CheckContestNummer_Fin", _m);
                        continue;
                    case 41:
                        state = -1;
                        continue;
                    case 42:
                        state = 27;
                        // Also runs when the log file did not exist and InitializeSQLite was never
                        // called.
                        _sql_c.Close();
                        Common.Sleep(ba, this, 100);
                        state = 43;
                        return;
                    case 43:
                        state = 27;
                        continue;
                    case 44:
                        state = 30;
                        // Stored before state 30 compares the answer with -1.
                        _ret = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

/*
 * Checks whether the call sign typed on the main page was already worked and colors the call field
 * to match. _checkworked counts matching rows in the day's SQLite log through the connection held
 * in starter. _checkzumberg_first looks up the call in a temporary multi-operator database and
 * then either hands a result map to _checkzumberg_panel or falls back to _checkzumberg_neu.
 * Boolean fields act as run flags so that overlapping triggers skip a check that is already
 * running. Both methods rebuild a year-month-day key from the date field, using the separator and
 * positions kept in starter.
 */

	/**
	 * Computes three counts and styles the call field from them. Red means a match that also
	 * shares vomBerg and zumBerg, the color From32Bit(-91) means band-only matches, green means
	 * time-window matches outside contest mode, and black means none. Always returns "".
	 */
	public String _checkworked(String _grund) throws Exception{
Common.LogImpl("02818049","CheckWorked"+Common.CRLF+"- von "+BA.ObjectToString(_grund)+""+Common.CRLF+"- call "+_lbl_call.getText()+"",0);
if (_checkworked_run==Common.False) { 
Common.LogImpl("02818054","Start",0);
_checkworked_run = Common.True;
// [0] = band filter, [1] = date/time only, [2] = band plus vomBerg/zumBerg filter
int[] _retar = new int[(int) (3)];
String[] _ret = null;
String _anz = servicemodul._gendateiname();
String _path = main._setuppage._varlogpfad;
// When no log file exists under the generated name, nothing is queried and the field style stays
// as it was.
try { if (Common.File.Exists(_path,_anz)==Common.True) { 
Common.LogImpl("02818070","Datei wird geöffnet, in Check Worked",0);
// The connection lives in starter and is reused across calls; it is opened only once, and the file
// name is stored beside it.
if (starter._sql_t.IsInitialized()==Common.False) { 
starter._sql_t.InitializeSQLite(_path,_anz,Common.True);
starter._sql_t_datei = _anz;
 };
Common.LogImpl("02818077","varSetUp3_WorkB4_Zeit",0);
Common.LogImpl("02818078",BA.NumberToString(main._setuppage._varsetup3_workb4_zeit),0);
long _zeitsuch = 0L;
// start of the search window: now minus the configured minutes, shifted by the time zone offset
_zeitsuch = (long) (DateTime.getNow()-60000L*main._setuppage._varsetup3_workb4_zeit-3600000*DateTime.getTimeZoneOffset());
Common.LogImpl("02818081","ZeitSuch:",0);
Common.LogImpl("02818082",BA.NumberToString(_zeitsuch),0);
Common.LogImpl("02818083",DateTime.Time(_zeitsuch),0);
// A backslash goes before the separator so that a regex metacharacter such as "." splits
// literally. The positions from starter then rebuild year+month+day; for example, with y=2, m=1
// and d=0 the parts are joined in the order 2, 1, 0.
_datumsplit = Common.Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
String _db = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
String _sch = servicemodul._getcall(_lbl_call.getText()).toUpperCase();
String _selectstring = "";
// For call ABC this matches ABC, ABC/…, …/ABC and …/ABC/…, so prefixed and suffixed forms count as
// the same station.
_selectstring = "(UPPER(Call) = ? OR UPPER(Call) LIKE ? OR UPPER(Call) LIKE ? OR UPPER(Call) LIKE ?)";
ArrayList<Object> _args = new ArrayList<Object>();
_args.add(_sch);
_args.add(_sch+"/%");
_args.add("%/"+_sch);
_args.add("%/"+_sch+"/%");
String _where = "SELECT COUNT (*) FROM log WHERE (";
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
// Placeholders and _args grow in step. SQLite binds ? by position, so each clause must add its
// values in the same order as its text.
if (_contestmode==1) { 
String _sdat = "";
List _lds = new List();
_lds = servicemodul._getrelevantdates(_db);
if (_contestmode_we==3 && _lds.getSize()==2) { 
_sdat = "Datum >= ?";
_args.add(BA.ObjectToString(_lds.Get((int) (0))));
 }else {
_sdat = "Datum = ?";
_args.add(_db);
 };
_sb.Append(_where+_selectstring+" AND "+_sdat+" AND length(Send) > 3 ");
 }else {
// Outside contest mode, only same-date rows whose Zeit text is later than DateTime.Time(_zeitsuch)
// count.
_sb.Append(_where+_selectstring+" AND Zeit > ? AND Datum = ?");
_args.add(DateTime.Time(_zeitsuch));
_args.add(_db);
if (_lbl_zumberg.getText().equals("") == false) { 
_sb.Append(" AND zumBerg LIKE ?");
_args.add("%"+_lbl_zumberg.getText()+"%");
 };
 };
// This is the snapshot for count [1]. _sqlargs is taken now, before the band values are appended,
// so its length matches the placeholders in this query.
String _sql = _sb.ToString()+") COLLATE NOCASE";
List _sqlargs = Common.ArrayToList(_args.toArray());
// In contest mode the Send length condition is appended again, for the builder that serves counts
// [0] and [2].
if (_contestmode==1) { 
_sb.Append(" AND length(Send) > 3 ");
 };
// Depending on label8, the range comes from the selected spinner item or from the frequency text.
// _ret[2] is matched as a substring, while _ret[0] and _ret[1] bound Band exclusively, and values
// containing m are left out of that numeric test.
if ((_label8.getText()).equals("Band")) { 
_ret = servicemodul._qrg_to_range("bq",BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex())));};
if ((_label8.getText()).equals("QRG")) { 
_ret = servicemodul._qrg_to_range("qb",_lbl_qrg.getText());};
_sb.Append(" AND (Band LIKE ? OR (Band > ? AND Band < ? AND BAND NOT Like '%m%'))");
_args.add("%"+_ret[(int) (2)]+"%");
_args.add(_ret[(int) (0)]);
_args.add(_ret[(int) (1)]);
_sb.Append(") COLLATE NOCASE");
String _sql2 = _sb.ToString();
// Query [2] inserts the vomBerg/zumBerg conditions right after the SELECT prefix, so _args2 must
// start with those two patterns and then hold all of _args. An empty field yields "%%", which
// matches any non-null text.
_sql2 = _where+"vomBerg LIKE ? AND zumBerg LIKE ? AND "+_sql2.substring(_where.length());
ArrayList<Object> _args2 = new ArrayList<Object>();
_args2.add("%"+_lbl_vomberg.getText()+"%");
_args2.add("%"+_lbl_zumberg.getText()+"%");
_args2.addAll(_args);
// The counts arrive as strings and are parsed through Double before being cast to int.
_retar[(int) (0)] = (int)(Double.parseDouble(starter._sql_t.ExecQuerySingleResult2(_sb.ToString(),Common.ArrayToList(_args.toArray()))));
_retar[(int) (1)] = (int)(Double.parseDouble(starter._sql_t.ExecQuerySingleResult2(_sql,_sqlargs)));
_retar[(int) (2)] = (int)(Double.parseDouble(starter._sql_t.ExecQuerySingleResult2(_sql2,Common.ArrayToList(_args2.toArray()))));
Common.LogImpl("02818143","<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+Common.CRLF+"Ergebnis, Query"+Common.CRLF+BA.ObjectToString(_retar[(int) (0)])+", "+_sb.ToString()+Common.CRLF+BA.ObjectToString(_retar[(int) (1)])+", "+_sql+Common.CRLF+BA.ObjectToString(_retar[(int) (2)])+", "+_sql2+""+Common.CRLF+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>",0);
// A band match takes priority over the date-only count. If only [1] is positive in contest mode,
// the style is left unchanged.
if (_retar[(int) (0)]>0) { 
if (_retar[(int) (2)]>0) { 
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-text-fill","RED");
 }else {
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-text-fill",cssutils._colortohex((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.From32Bit(-91))));
 };
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-font-weight","bold");
 }else {
if (_retar[(int) (1)]>0) { 
if (_contestmode!=1) { 
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-text-fill","GREEN");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-font-weight","bold");
 };
 }else {
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-text-fill","black");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-font-weight","normal");
 };
 };
 };
 } 
       catch (Exception e48) {
			ba.setLastException(e48);
Common.LogImpl("02818169","CheckWorked, Fehler",0);
Common.LogImpl("02818170",BA.ObjectToString(Common.LastException(ba)),0);
 };
Common.LogImpl("02818173","CheckWorked Fin",0);
// The flag is cleared after the try/catch, so a failed query does not block later checks.
_checkworked_run = Common.False;
 };
return "";
}
/**
 * Looks up recent multi-operator entries for the typed call and always returns "". Without the
 * temp database, when nothing matches, or on an error inside the try, the work passes to
 * _checkzumberg_neu with a text naming the reason.
 */
public String  _checkzumberg_first() throws Exception{
Common.LogImpl("02883585","CheckZumBerg_First",0);
_checkwb4_running = Common.True;
if (Common.File.Exists(Common.File.getDirApp(),"Tmp_QSO_Save.db")==Common.True) { 
_sql_s_tmp.InitializeSQLite(Common.File.getDirApp(),"Tmp_QSO_Save.db",Common.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
long _timerceilng = 0L;
// entries older than 20 minutes are removed
_timerceilng = (long) (DateTime.getNow()-(20*DateTime.TicksPerMinute));
// Timer holds ticks, so this purge compares against a plain tick value, unlike the Zeit text
// window used further down.
_sql_s_tmp.ExecNonQuery("DELETE FROM log_MultiOP WHERE Timer < "+BA.NumberToString(_timerceilng)+"");
String _multicall_string = "";
String _sql = "SELECT Call FROM log_MultiOP WHERE Call LIKE ?";
// Semicolons are removed and the call uppercased before the substring LIKE; a null result is
// treated as no matching entry.
_multicall_string = _sql_s_tmp.ExecQuerySingleResult2(_sql,Common.ArrayToList(new Object[] {(Object)("%"+_lbl_call.getText().toUpperCase().replace(";","")+"%")}));
try { if (_multicall_string!= null) { 
Common.LogImpl("02883604","MultiOP gefunden",0);
Common.LogImpl("02883605",_multicall_string,0);
_sql = "SELECT zumBerg FROM log_MultiOP WHERE Call LIKE ?";
String _zumberg = _sql_s_tmp.ExecQuerySingleResult2(_sql,Common.ArrayToList(new Object[] {(Object)("%"+_lbl_call.getText().toUpperCase().replace(";","")+"%")}));
long _searchtime = 0L;
// This is 20 minutes before now, shifted by the zone offset in hours times 3,600,000 ms. For
// example, an offset of 1 subtracts 1,200,000 + 3,600,000 ms.
_searchtime = (long) (DateTime.getNow()-20*DateTime.TicksPerMinute-3600000*DateTime.getTimeZoneOffset());
_datumsplit = Common.Regex.Split("\\"+starter._vardatumtrenn,_lbl_datum.getText());
String _db = _datumsplit[starter._vardatumposy]+_datumsplit[starter._vardatumposm]+_datumsplit[starter._vardatumposd];
_sql = "SELECT DISTINCT Band FROM log_MultiOP WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?)";
List _retbands = new List();
// Bands are searched with the stored call found above, not the typed text, limited to the same
// date and time window.
_retbands.Initialize2(dbutils._executememorytable_1(_sql_s_tmp,_sql,new String[] {"%"+_multicall_string+"%",DateTime.Time(_searchtime),_db},(int) ((0))));
Map _m = new Map();
// These keys carry the stored zumBerg, the matched call, the band list and a MultiCall flag of
// True to the panel.
_m = Common.createMap(new Object[] {(Object)("retZumBerg"),(Object)(_zumberg),(Object)("retZumBerg_Call"),(Object)(_multicall_string),(Object)("retBands"),(Object)(_retbands.getObject()),(Object)("MultiCall"),(Object)(Common.True)});
Common.LogImpl("02883622","CheckZumBerg_Panel, aufruf aus CheckZumBerg_First",0);
// The panel opens only for a call without ";" and only when no panel run is flagged; the flag is
// set before the call, so a nested trigger skips it.
if (_lbl_call.getText().contains(";")==Common.False) { 
if (_checkworked_panel_run==Common.False) { 
_checkworked_panel_run = Common.True;
_checkzumberg_panel(_m);
 };
 };
 }else {
Common.LogImpl("02883628","Keine MultiOP",0);
_checkzumberg_neu("CheckZumBerg_First, Keine MultiOP");
 };
 } 
       catch (Exception e110) {
			ba.setLastException(e110);
Common.LogImpl("02883632","Fehler, CheckZumBerg_First",0);
Common.LogImpl("02883633",BA.ObjectToString(Common.LastException(ba)),0);
_checkzumberg_neu("CheckZumBerg_First, Fehler");
 };
 }else {
_checkzumberg_neu("CheckZumBerg_First, Else");
 };
Common.LogImpl("02883639","CheckZumBerg_First Fin",0);
// Reset at the end of every path that reaches this point.
_checkwb4_running = Common.False;
return "";
}

/*
 * Looks in an SQLite log for recent entries of the call sign typed in the page's call field and
 * collects its zumBerg values, matching calls and bands into a map that is passed to
 * CheckZumBerg_Panel. The query runs only when the zumBerg field is empty, filling is enabled in
 * the setup page and the call is longer than two characters and holds no semicolon. It keeps only
 * entries from the date in the date field that are later than a time about twenty minutes back.
 * The shared connection sql_t and its file name come from starter, and the checkworked_panel_run
 * flag keeps the panel from being opened again.
 */
/**
 * Calls in the query go through one method: CheckZumBerg_Neu reads the three text fields and
 * starts CheckZumBerg_Panel only when a zumBerg value was found.
 */
/**
 * Always returns an empty string, whether or not a query ran or failed.
 */
public String  _checkzumberg_neu(String _runfrom) throws Exception{
long _cdatetime = 0L;
String _cdate = "";
String _logpfad = "";
String _dateiname = "";
String _tempctime = "";
String _tempcallcnt = "";
String _query_check = "";
String _query_t = "";
String _qrytimevar = "";
String _qrycall = "";
String[] _qryargs = null;
List _qryargslist = null;
List _bands = null;
Map _retm = null;
 //BA.debugLine="Log(\"CheckZumBerg_Neu\")";
Common.LogImpl("02949121","CheckZumBerg_Neu",0);
 //BA.debugLine="Log(\"lbl_Call: \" & lbl_Call.Text)";
Common.LogImpl("02949122","lbl_Call: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText()))+"",0);
 //BA.debugLine="Log(\"+++++++++++++++++++++++ \" & CRLF & \"1: \" &";
Common.LogImpl("02949133","+++++++++++++++++++++++ "+Common.CRLF+"1: "+Common.SmartStringFormatter("",(Object)(_lbl_zumberg.getText()))+Common.CRLF+"2: "+Common.SmartStringFormatter("",(Object)(_main._setuppage._varsetup3_fillzumberg))+Common.CRLF+"3: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText()))+Common.CRLF+"4: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText().length()))+Common.CRLF+"5: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText().contains(";")))+Common.CRLF+"=======================",0);
 //BA.debugLine="If lbl_zumBerg.Text.EqualsIgnoreCase(\"\") Then";
if (_lbl_zumberg.getText().equalsIgnoreCase("")) { 
 //BA.debugLine="If varsetup3_fillzumBerg And lbl_Call.Text.EqualsIgnoreCase(\"\") = False Then";
if (_main._setuppage._varsetup3_fillzumberg && _lbl_call.getText().equalsIgnoreCase("")==false) { 
 //BA.debugLine="If lbl_Call.Text.Length > 2 And lbl_Call.Text.Contains(\";\") = False Then";
if (_lbl_call.getText().length()>2 && _lbl_call.getText().contains(";")==Common.False) { 
 // 20 minutes before now, shifted back by the time zone offset
_cdatetime = (long) (DateTime.getNow()-60000L*20L-3.6E06*DateTime.getTimeZoneOffset());
 //BA.debugLine="datumSplit = Regex.Split(\"\\\" & datumTrenn, lbl_Datum.Text)";
_datumsplit = Regex.Split("\\"+_starter._vardatumtrenn,_lbl_datum.getText());
 //BA.debugLine="cDate = datumSplit(datumPosY) & datumSplit(datumPosM) & datumSplit(datumPosD)";
_cdate = _datumsplit[_starter._vardatumposy]+_datumsplit[_starter._vardatumposm]+_datumsplit[_starter._vardatumposd];
_logpfad = _main._setuppage._varlogpfad;
// The log database sits in this folder under this file name, and the query runs only if that file
// exists.
_dateiname = _servicemodul._gendateiname();
 //BA.debugLine="If File.Exists(varlogPfad, GenDateiname) Then";
if (File.Exists(_logpfad,_dateiname)) { 
 //BA.debugLine="Log(\"Datei wird geöffnet, Check zum Berg Neu\")";
Common.LogImpl("02949156","Datei wird geöffnet, Check zum Berg Neu",0);
// Any error from opening or querying the database is only logged, and the method still reaches its
// final log and return.
try {
 //BA.debugLine="If sql_t.IsInitialized = False Then";
if (_starter._sql_t.IsInitialized()==Common.False) { 
 //BA.debugLine="sql_t.InitializeSQLite(varlogPfad, GenDateiname, True)";
_starter._sql_t.InitializeSQLite(_logpfad,_dateiname,Common.True);
 //BA.debugLine="sql_t_datei = GenDateiname";
_starter._sql_t_datei = _dateiname;
 };
 //BA.debugLine="If varsetup3_fillzumBerg_tol Then";
if (_main._setuppage._varsetup3_fillzumberg_tol) { 
 //BA.debugLine="QryTimeVar = DateTime.Time(cDatetime)";
_qrytimevar = DateTime.Time(_cdatetime);
// The tolerant mode wraps the call in % wildcards, so LIKE matches any stored call that contains
// it.
_qrycall = "%"+_lbl_call.getText()+"%";
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?)";
// Only the tolerant mode sets this query; in the other mode it stays empty, so no call list is
// read and retZumBerg_Call stays "".
_query_check = "SELECT DISTINCT call FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?)";
_query_t = "SELECT DISTINCT Band FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?)";
 }else {
 //BA.debugLine="QryTimeVar = DateTime.Time(cDatetime)";
_qrytimevar = DateTime.Time(_cdatetime);
_qrycall = _lbl_call.getText();
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call = ? AND Zeit > ? AND Datum = ?)";
_query_t = "SELECT DISTINCT Band FROM log WHERE (Call = ? AND Zeit > ? AND Datum = ?)";
 };
 // query parameters: call, time, date
_qryargs = new String[]{_qrycall,_qrytimevar,_cdate};
// The order must match the three ? marks: call, then time, then the date built from the parts in
// year, month, day order with no separators.
_qryargslist = new List();
_qryargslist.Initialize();
_qryargslist.Add((Object)(_qrycall));
_qryargslist.Add((Object)(_qrytimevar));
_qryargslist.Add((Object)(_cdate));
 //BA.debugLine="Log(\"Query: \" & Query)";
Common.LogImpl("02949174","Query: "+_query,0);
 //BA.debugLine="Log(\"Query Calls: \" & Query_Check)";
Common.LogImpl("02949175","Query Calls: "+_query_check,0);
 //BA.debugLine="Log(\"Query Bands: \" & Query_t)";
Common.LogImpl("02949176","Query Bands: "+_query_t,0);
// Returns the first column of the first matching row, or null when no row matches.
_tempctime = _starter._sql_t.ExecQuerySingleResult2(_query,_qryargslist);
 //BA.debugLine="If Query_Check.Equals(\"\") = False Then";
if (_query_check.equals("")==Common.False) { 
_tempcallcnt = _starter._sql_t.ExecQuerySingleResult2(_query_check,_qryargslist);
 };
_bands = new List();
// Unlike the two single-value queries, this takes the plain string array, not the List.
_bands.Initialize2(_dbutils._executememorytable_1(_starter._sql_t,_query_t,_qryargs,(int) (0)));
_retm = new Map();
_retm.Initialize();
// The map is filled before the null check below, so retZumBerg can be null here.
_retm.Put((Object)("retZumBerg"), (Object)(_tempctime));
_retm.Put((Object)("retZumBerg_Call"), (Object)(_tempcallcnt));
_retm.Put((Object)("retBands"),(Object)(_bands.getObject()));
 //BA.debugLine="Log(\"retM: \" & retM)";
Common.LogImpl("02949189","retM: "+Common.SmartStringFormatter("",(Object)(_retm.getObject()))+"",0);
 //BA.debugLine="If tempCTime = Null Then tempCTime = \"\"";
if (_tempctime== null) { 
// Setting null to "" lets the check below treat "no match" like an empty value.
_tempctime = "";};
 //BA.debugLine="If tempCTime.Equals(\"\") = False And lbl_Call.Text.Contains(\";\") = False And checkworked_panel_run = False Then";
if (_tempctime.equals("")==Common.False && _lbl_call.getText().contains(";")==Common.False && _checkworked_panel_run==Common.False) { 
 //BA.debugLine="checkworked_panel_run = True";
_checkworked_panel_run = Common.True;
 //BA.debugLine="Log(\"Aufruf CheckZumBerg_Panel aus CheckZumBerg_Neu\")";
Common.LogImpl("02949197","Aufruf CheckZumBerg_Panel aus CheckZumBerg_Neu",0);
 //BA.debugLine="CheckZumBerg_Panel(retM)";
_checkzumberg_panel(_retm);
 };
 } 
       catch (Exception e) {
			// The exception is stored so LastException can log it next.
			ba.setLastException(e); //BA.debugLine="Catch";
 //BA.debugLine="Log(\"CheckZumBerg_Neu, Fehler\")";
Common.LogImpl("02949201","CheckZumBerg_Neu, Fehler",0);
 //BA.debugLine="Log(LastException)";
Common.LogImpl("02949202",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
 };
 };
 };
 //BA.debugLine="Log(\"CheckZumBerg_Neu Fin\")";
Common.LogImpl("02949206","CheckZumBerg_Neu Fin",0);
 //BA.debugLine="Return \"\"";
return "";
}
/**
 * Starts a resumable sub: it runs at once until its first wait and then returns to
 * CheckZumBerg_Neu, while the rest of it carries on later.
 */
public void  _checkzumberg_panel(final Map _retm) throws java.lang.Exception{
ResumableSub_CheckZumBerg_Panel rsub = new ResumableSub_CheckZumBerg_Panel(this,_retm);
rsub.resume(ba, null);
}

/*
 * Code for the main page of a B4J app: it applies the always-on-top and contest-mode switches, and
 * it shows a dialog offering values found for a call. The checkbox handlers save or apply a
 * setting and update the send report field from the mode chosen in _spinner2.
 * ResumableSub_CheckZumBerg_Panel is a state machine driven by resume. It fills a dialog panel
 * from a result map, waits for the user's answer, then copies the call, the _lbl_zumberg value and
 * optionally a band into the page's fields. It also clears _checkworked_panel_run when the dialog
 * closes.
 */
public String  _chk_alwaysontop_checkedchange(boolean _checked) throws Exception{
// The setting is saved to the "setup" map under the key OnTop before it is applied, so it persists
// even if applying fails.
main._setuppage._kvs._savesetupmap("setup",Common.createMap(new Object[]{(Object)("OnTop"),(Object)(_checked)}));
_form = new Form();
// Takes the window that hosts this page, so the flag acts on the real stage rather than on the
// empty Form created just above.
_form = b4xpages._getnativeparent(b4xmainpage.this);
_form.setAlwaysOnTop(_checked);
return "";
}
public String  _chk_contestmode_checkedchange(boolean _checked) throws Exception{
String _msend_mode = "";
if (_checked==__c.True) { 
_contestmode = (byte)(1);
_formatcontestmode();
 }else {
_contestmode = (byte)(2);
// Reads the mode currently selected in _spinner2 to choose the report length.
_msend_mode = BA.ObjectToString(_spinner2.getItems().Get(_spinner2.getSelectedIndex()));
// FM and SSB use a two-digit report, all other modes a three-digit one
if ((_msend_mode.equals("FM")) || (_msend_mode.equals("SSB"))) { 
_lbl_send.setText("59");
 }else {
_lbl_send.setText("599");
 };
 };
return "";
}
/**
 * Coroutine that runs the found-values dialog. resume loops over the state numbers; each case sets
 * the next state before acting, and state -1 ends it.
 */
public static class ResumableSub_CheckZumBerg_Panel extends BA.ResumableSub {
public ResumableSub_CheckZumBerg_Panel(b4xmainpage parent,Map rMap) {
this.parent = parent;
this._rmap = rMap;
}
b4xmainpage parent;
/**
 * The map must hold retBands, retZumBerg and retZumBerg_Call; MultiCall is optional and defaults
 * to false.
 */
Map _rmap;
b4xdialog _cld_czb = null;
B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.List _retbands = null;
String _retzumberg = "";
String _retzumberg_call = "";
boolean _multicall = false;
String _spinner1_item = "";
int _i = 0;
int _lbl_height = 0;
int _lbl_band_height = 0;
Common.ResumableSubWrapper _rs = null;
int _r = 0;
String _spn_item = "";
int step33;
int limit33;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
parent.__c.LogImpl("03014659","CheckZumBerg_Panel",0);
_cld_czb = new b4xdialog();
_pnl = new B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_retbands = new anywheresoftware.b4a.objects.collections.List();
// retBands is wrapped as a B4X List so IndexOf can later test which bands were already returned.
_retbands = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_rmap.Get((Object)("retBands"))));
_retzumberg = BA.ObjectToString(_rmap.Get((Object)("retZumBerg")));
_retzumberg_call = BA.ObjectToString(_rmap.Get((Object)("retZumBerg_Call")));
_multicall = BA.ObjectToBoolean(_rmap.GetDefault((Object)("MultiCall"),(Object)(parent.__c.False)));
parent.__c.LogImpl("03014668","--------------",0);
parent.__c.LogImpl("03014669",_retzumberg,0);
parent.__c.LogImpl("03014670",_retzumberg_call,0);
parent.__c.LogImpl("03014671","chk..."+BA.ObjectToString(parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/ ),0);
parent.__c.LogImpl("03014672","Multicall "+BA.ObjectToString(_multicall),0);
parent.__c.LogImpl("03014673","++++++++++++++",0);
_cld_czb._initialize(ba,parent._root);
// The panel gets a 400x400 dip size before LoadLayout so the layout has a size to fit; it is
// resized again in state 12.
_pnl.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (parent.__c.DipToCurrent((int) (400))),(double) (parent.__c.DipToCurrent((int) (400))));
_pnl.LoadLayout("zumBergGefunden",ba);
_cld_czb._bordercornersradius /*int*/  = (int) (5);
_cld_czb._putattop /*boolean*/  = parent.__c.True;
_cld_czb._title /*String*/  = parent._main._loc._localize("txt_chk_SetUp3_FillZumBerg_T");
// The band selected when the dialog opens, used both in the band prompt and to spot an actual
// change later.
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
if (true) break;

case 1:
//if
state = 12;
// With the setup option on or a multi-call result, the text names the found call; otherwise state
// 11 names the call typed in _lbl_call.
if (parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/  || _multicall==parent.__c.True) { 
state = 3;
}else {
state = 11;
}if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
//if
state = 9;
// An empty retZumBerg selects the text variant that carries only the call.
if (_retzumberg.equals("") == false) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 9;
parent._lbl.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_B",parent.__c.ArrayToList(new String[]{_retzumberg_call,_retzumberg})));
 if (true) break;

case 8:
state = 9;
parent._lbl.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_C",parent.__c.ArrayToList(new String[]{_retzumberg_call})));
 if (true) break;

case 9:
state = 12;
;
 if (true) break;

case 11:
state = 12;
parent._lbl.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_A",parent.__c.ArrayToList(new String[]{parent._lbl_call.getText(),_retzumberg})));
 if (true) break;

case 12:
state = 13;
;
_pnl.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (400),(double) (parent._spn.getTop()+40));
parent._lbl_band.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillzumBerg_BG",parent.__c.ArrayToList(new String[]{_spinner1_item})));
// The blank first entry means index 0 is "no band", so real bands start at index 1.
parent._spn.getItems().Add((Object)(""));
if (true) break;

case 13:
//for
state = 22;
step33 = 1;
// The loop runs i from 0 to size-1 through states 56, 15, 16, 18, 21 and 57; an empty _spinner1
// gives a limit of -1 and skips it.
limit33 = (int) (parent._spinner1.getItems().getSize()-1);
_i = (int) (0) ;
state = 56;
if (true) break;

case 15:
state = 16;
if (true) break;

case 16:
//if
state = 21;
// offer only the bands not yet returned
if (_retbands.IndexOf(parent._spinner1.getItems().Get(_i))<0) { 
state = 18;
}if (true) break;

case 18:
state = 21;
parent._spn.getItems().Add(parent._spinner1.getItems().Get(_i));
 if (true) break;

case 21:
state = 57;
;
 if (true) break;

case 22:
//if
state = 27;
// Two or more items means at least one real band, so the first real one is preselected. Example:
// _spinner1 holds A, B, C and retBands holds B, so _spn becomes "", A, C with A selected.
if (parent._spn.getItems().getSize()>=2) { 
state = 24;
}if (true) break;

case 24:
state = 27;
parent._spn.setSelectedIndex((int) (1));
 if (true) break;

case 27:
state = 28;
// Both heights are measured at the 400 dip panel width. The band label is then placed 10 dip below
// the message, and the selector 10 dip below the band label.
_lbl_height = (int) (parent._servicemodul._measuremultilinetextheight(parent._lbl.getFont(),parent.__c.DipToCurrent((int) (400)),parent._lbl.getText()));
_lbl_band_height = (int) (parent._servicemodul._measuremultilinetextheight(parent._lbl_band.getFont(),parent.__c.DipToCurrent((int) (400)),parent._lbl_band.getText()));
parent._lbl_band.SetLayoutAnimated((int) (0),(double) (5),(double) (_lbl_height+parent.__c.DipToCurrent((int) (10))),(double) (parent.__c.DipToCurrent((int) (400))),(double) (_lbl_band_height));
parent._spn.SetLayoutAnimated((int) (0),(double) (5),(double) (parent._lbl_band.getTop()+_lbl_band_height+parent.__c.DipToCurrent((int) (10))),(double) (parent.__c.DipToCurrent((int) (100))),(double) (parent.__c.DipToCurrent((int) (40))));
parent.__c.LogImpl("03014714","Spinner Size: "+BA.NumberToString(parent._spn.getItems().getSize()),0);
if (true) break;

case 28:
//if
state = 33;
// Only the blank entry means there is no other band to offer, so the selector is hidden and the
// dialog gets a single positive button.
if (parent._spn.getItems().getSize()<=1) { 
state = 30;
}else {
state = 32;
}if (true) break;

case 30:
state = 33;
parent._spn.setVisible(parent.__c.False);
parent._lbl_band.setVisible(parent.__c.False);
_rs = new Common.ResumableSubWrapper();
_rs = _cld_czb._showcustom(_pnl,"Ja","","Nein");
 if (true) break;

case 32:
state = 33;
parent._spn.setVisible(parent.__c.True);
parent._lbl_band.setVisible(parent.__c.True);
_rs = new Common.ResumableSubWrapper();
_rs = _cld_czb._showcustom(_pnl,"Band, Call, QTH","Call/QTH","Nein");
// The -2 button is moved beside the -1 button at left 5, so the two 150-wide buttons sit side by
// side.
_cld_czb._getbutton((int) (-2)).setLeft((double) (155));
_cld_czb._getbutton((int) (-2)).setWidth((double) (150));
 if (true) break;

case 33:
state = 34;
;
_cld_czb._getbutton((int) (-1)).setLeft((double) (5));
_cld_czb._getbutton((int) (-1)).setWidth((double) (150));
// Suspends here; the dialog result resumes the coroutine in state 58.
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 58;
return;

case 34:
//if
state = 39;
// Index -1, meaning nothing is selected, gives an empty band, so no band change follows.
if (parent._spn.getSelectedIndex()>=0) { 
state = 36;
}else {
state = 38;
}if (true) break;

case 36:
state = 39;
_spn_item = BA.ObjectToString(parent._spn.getItems().Get(parent._spn.getSelectedIndex()));
 if (true) break;

case 38:
state = 39;
_spn_item = "";
 if (true) break;

case 39:
state = 55;
// -2: take call and QTH only, -1: also take the chosen band
switch (BA.switchObjectToInt(_r,-2,-1)) {
case 0: {
state = 41;
if (true) break;
}
case 1: {
state = 47;
if (true) break;
}
}
if (true) break;

case 41:
state = 42;
if (true) break;

case 42:
//if
state = 45;
// The found call replaces the typed call only under the same condition that chose the message
// text; the value is always copied.
if (parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/  || _multicall==parent.__c.True) { 
state = 44;
}if (true) break;

case 44:
state = 45;
parent._lbl_call.setText(_retzumberg_call);
 if (true) break;

case 45:
state = 55;
parent._lbl_zumberg.setText(_retzumberg);
if (true) break;

case 47:
state = 48;
if (true) break;

case 48:
//if
state = 51;
if (parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/  || _multicall==parent.__c.True) { 
state = 50;
}if (true) break;

case 50:
state = 51;
parent._lbl_call.setText(_retzumberg_call);
 if (true) break;

case 51:
//if
state = 54;
// _spinner1 is switched only to a non-empty band that differs from the one at dialog start. The
// item came from _spinner1, so IndexOf finds it.
if (_spn_item.equals("") == false && _spn_item.equals(_spinner1_item) == false) { 
state = 53;
}if (true) break;

case 53:
state = 54;
parent._spinner1.setSelectedIndex(parent._spinner1.getItems().IndexOf((Object)(_spn_item)));
 if (true) break;

case 54:
state = 55;
parent._lbl_zumberg.setText(_retzumberg);
 if (true) break;

case 55:
state = -1;
;
if (true) break;

case 56:
//for
state = 22;
if ((step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33)) { 
state = 15;
}if (true) break;

case 57:
state = 56;
_i = ((int)(0 + _i + step33)) ;
if (true) break;

case 58:
// dialog closed, its result arrives in result[0]
state = 34;
_r = (Integer) result[0];
parent.__c.LogImpl("03014741","R: "+BA.NumberToString(_r),0);
parent.__c.LogImpl("03014744","Set CheckWorked_Panel_run auf False",0);
// Cleared before the answer is evaluated, so the flag drops even when the dialog is cancelled.
parent._checkworked_panel_run = parent.__c.False;
_spn_item = "";
if (true) break;
}
    }
}
}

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

/*
 * Counts the logged contacts that match one or more entries from the page's "vomBerg" or "zumBerg"
 * field, and shows the totals in a message box. The resumable sub splits the field text on ";" and
 * waits for a name lookup from servicemodul. It then classifies each entry and builds a single SQL
 * WHERE clause of LIKE terms in one StringBuilder. That builder is reused, and extended in a fixed
 * order, for the distinct-band, per-band, unique, today and grouped contest queries. Counts
 * collect in maps keyed by band and in one message builder, and the page field _query is
 * overwritten by every query in turn.
 */
/**
 * Page object whose fields are the UI controls and module references that the counting routine
 * reads through its parent field.
 */
/**
 * The sub's locals are kept as fields so they survive between resume calls; the stepNN and limitNN
 * pairs hold the step and end bound of its For loops for the same reason.
 */

/**
 * Runs the count as a state machine: resume starts at the current state and loops until it returns
 * for a WaitFor or Sleep, or until the state reaches -1. Values that survive a suspension are kept
 * in these fields, not in locals.
 */
public static class ResumableSub_CountGearbeitet_new extends BA.ResumableSub {
public ResumableSub_CountGearbeitet_new(b4xmainpage parent,String _feld,String _vartitel) {
this.parent = parent;
this._feld = _feld;
this._vartitel = _vartitel;
}
b4j.udxlog_win.b4xmainpage parent;
String _feld;
String _vartitel;
/**
 * Working copies of the classified entries, filled in the classification loop; a later entry of
 * the same kind overwrites an earlier one.
 */
String _varpfad = "";
String _vardatei = "";
String _varberg = "";
String _varbergorg = "";
String _varbergorg_2 = "";
String _varbergnew = "";
String _varbergnew_2 = "";
String _varbergreferenz = "";
/**
 * Band-keyed totals: _varcount_all counts every LIKE term, and _varcount_ref counts only the
 * reference term.
 */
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
/**
 * Each step/limit pair stores the bounds of one loop, so the loop can continue across the
 * loop-test states.
 */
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

/**
 * Doubles each single quote so a value can sit inside a SQL string literal, for example O'Brien
 * becomes O''Brien.
 */
private static String sqlText(String s) {
return s.replace("'", "''");
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then breaks or continues into the next pass of this loop;
    // a return leaves the routine until the awaited event calls resume again.
    while (true) {
        switch (state) {
            case -1:
return;

// Resets every accumulator and map because the same object runs the whole count from the start.
case 0:
this.state = 1;
parent.__c.LogImpl("04980737","Count gearbeitet",0);
parent.__c.LogImpl("04980738","Feld: "+_feld,0);
parent.__c.LogImpl("04980739","Vom: "+parent._lbl_vomberg.getText(),0);
parent.__c.LogImpl("04980740","Zum: "+parent._lbl_zumberg.getText(),0);
_varpfad = "";
_vardatei = "";
_varberg = "";
_varbergorg = "";
_varbergorg_2 = "";
_varbergnew = "";
_varbergnew_2 = "";
_varbergreferenz = "";
_varcount_all = new Map();
_varcount_ref = new Map();
_varcount_berg2 = new Map();
_varcount_temp = 0;
_varcount_uniqe = 0;
_varcount_uniqe_all = 0;
_varcount_call_ref = 0;
_varbergtitel = "";
_query_temp = "";
_reftoname = "";
_sql_c = new SQL();
_varcount_all.Initialize();
_varcount_all.Clear();
_varcount_ref.Initialize();
_varcount_ref.Clear();
_varcount_berg2.Initialize();
_varcount_berg2.Clear();
_sb_msg = new StringBuilderWrapper();
_sb_msg.Initialize();
_reftoname = "";
parent.__c.LogImpl("04980770","A",0);
parent.__c.LogImpl("04980771","B: "+parent.__c.SmartStringFormatter("",(Object)(_reftoname.length()))+"",0);
parent.__c.LogImpl("04980772","C: "+parent.__c.SmartStringFormatter("",(Object)(_reftoname))+"",0);
_varberg = "";
if (true) break;

case 1:
this.state = 6;
// Picks the text field that matches _feld: "vomBerg" maps to 0 and "zumBerg" maps to 1, and any
// other value goes straight to state 6.
switch (BA.switchObjectToInt(_feld,"vomBerg","zumBerg")) {
case 0: {
this.state = 3;
if (true) continue;
}
case 1: {
this.state = 5;
if (true) continue;
}
}
if (true) break;

case 3:
this.state = 6;
// Splitting "Brocken; DM/NS-001" gives two entries, the second with a leading space that is
// trimmed later. WaitFor then suspends until _reftoname_3 raises complete, and state 188 stores
// its result.
_var_bergref = parent.__c.Regex.Split(";",parent._lbl_vomberg.getText());
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_vomberg.getText()));
this.state = 188;
return;

case 5:
this.state = 6;
// Same as the vomBerg branch; state 189 stores the looked-up name from result[0].
_var_bergref = parent.__c.Regex.Split(";",parent._lbl_zumberg.getText());
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_zumberg.getText()));
this.state = 189;
return;

case 6:
this.state = 7;
parent.__c.LogImpl("04980785","var_BergRef.lengt: "+BA.NumberToString(_var_bergref.length),0);
if (true) break;

case 7:
// Only logs each entry; the loop test and increment are in states 190 and 191.
this.state = 10;
this.step42 = 1;
this.limit42 = (int) (_var_bergref.length-1);
_x = (int) (0) ;
this.state = 190;
if (true) break;

case 9:
this.state = 191;
parent.__c.LogImpl("04980787",""+parent.__c.SmartStringFormatter("",(Object)(_x))+": "+parent.__c.SmartStringFormatter("",(Object)(_var_bergref[_x]))+"",0);
if (true) break;

case 10:
this.state = 182;
// With no entries, control jumps to state 182, where the empty message leads to the "nothing
// found" dialog.
if (_var_bergref.length>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("04980791","A1",0);
// The database file name comes from servicemodul and its folder from the log view page; both must
// be set before the existence check.
_vardatei = parent._servicemodul._gendateiname();
_varpfad = parent._main._page_logview._varlogtoload_pfad;
parent.__c.LogImpl("04980795","A2:\n"+parent.__c.SmartStringFormatter("",(Object)(_varpfad))+"\n"+parent.__c.SmartStringFormatter("",(Object)(_vardatei))+"",0);
if (true) break;

case 13:
this.state = 181;
// A missing file only adds the name and a fixed notice, then skips all queries and falls through
// to the message dialog.
if (!parent.__c.File.Exists(_varpfad,_vardatei)) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 181;
parent.__c.LogImpl("04980799","M1",0);
_sb_msg.Append(_reftoname).Append("\n");
_sb_msg.Append("Keine Eintr\u00e4ge vorhanden");
if (true) break;

case 17:
this.state = 18;
parent.__c.LogImpl("04980804","Count: \""+parent.__c.SmartStringFormatter("",(Object)(_varpfad))+", "+parent.__c.SmartStringFormatter("",(Object)(_vardatei))+"",0);
// The last argument, false, means SQLite does not create the file; the existence check above
// ensures it is there.
_sql_c.InitializeSQLite(_varpfad,_vardatei,false);
_varbergorg = "";
_varbergnew = "";
_varbergorg_2 = "";
_varbergnew_2 = "";
_varbergreferenz = "";
if (true) break;

case 18:
this.state = 35;
this.step62 = 1;
this.limit62 = (int) (_var_bergref.length-1);
_z = (int) (0) ;
this.state = 192;
if (true) break;

case 20:
this.state = 21;
_varberg = _var_bergref[_z].trim();
parent.__c.LogImpl("04980815",""+parent.__c.SmartStringFormatter("",(Object)(_z))+": "+parent.__c.SmartStringFormatter("",(Object)(_varberg))+"",0);
if (true) break;

case 21:
// classify the entry: umlaut spelling, transliterated spelling, reference, WWFF/COTA or plain name
this.state = 34;
// The order of these tests matters. An entry with real umlauts gets a transliterated twin, and one
// that holds "ae", "oe" or "ue" gets an umlaut twin, so "Hoehe" also searches for "Höhe". Text
// with both "/" and "-" is taken as a reference, for example "DM/NS-001". A WWFF or COTA reference
// is ignored only when there are several entries; alone it falls to the plain-name branch.
if (_varberg.contains("\u00f6") || _varberg.contains("\u00e4") || _varberg.contains("\u00fc") || _varberg.contains("\u00df")) { 
this.state = 23;
}else if(_varberg.contains("ae") || _varberg.contains("oe") || _varberg.contains("ue")) { 
this.state = 25;
}else if(_varberg.contains("/") && _varberg.contains("-")) { 
this.state = 27;
}else if(parent._servicemodul._chk_ref(_varberg).equals("WWFF") && _var_bergref.length>1) { 
this.state = 29;
}else if(parent._servicemodul._chk_ref(_varberg).equals("COTA") && _var_bergref.length>1) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 23:
this.state = 34;
parent.__c.LogImpl("04980817","Replace \u00e4\u00f6\u00fc->",0);
_varbergnew = _varberg.replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss");
_varbergorg = _varberg;
if (true) break;

case 25:
this.state = 34;
parent.__c.LogImpl("04980821","Replace ->\u00e4\u00f6\u00fc",0);
_varbergnew_2 = _varberg.replace("ae","\u00e4").replace("oe","\u00f6").replace("ue","\u00fc");
_varbergorg_2 = _varberg;
if (true) break;

case 27:
this.state = 34;
parent.__c.LogImpl("04980825","Ref gefunden",0);
_varbergreferenz = _varberg;
if (true) break;

case 29:
this.state = 34;
parent.__c.LogImpl("04980828","WWFF erkannt, soll nicht gez\u00e4hlt werden, au\u00dfer es ist Solo",0);
if (true) break;

case 31:
this.state = 34;
parent.__c.LogImpl("04980830","COTA erkannt, soll nicht gez\u00e4hlt werden, au\u00dfer es ist Solo",0);
if (true) break;

case 33:
this.state = 34;
parent.__c.LogImpl("04980832","else org",0);
_varbergorg = _varberg;
if (true) break;

case 34:
this.state = 193;
if (true) break;

case 35:
this.state = 40;
// Without a reference entry, the plain name doubles as the reference, so the reference counts and
// today's counts still have a search term.
if (_varbergreferenz.equals("")) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_varbergreferenz = _varbergorg;
if (true) break;

case 40:
this.state = 41;
parent.__c.LogImpl("04980839","\nvarBergOrg: "+parent.__c.SmartStringFormatter("",(Object)(_varbergorg))+"\nvarBergNew: "+parent.__c.SmartStringFormatter("",(Object)(_varbergnew))+"\nvarBergOrg_2: "+parent.__c.SmartStringFormatter("",(Object)(_varbergorg_2))+"\nvarBergNew_2: "+parent.__c.SmartStringFormatter("",(Object)(_varbergnew_2))+"\nvarBergReferenz: "+parent.__c.SmartStringFormatter("",(Object)(_varbergreferenz))+"",0);
if (true) break;

case 41:
this.state = 180;
// An umlaut-only or reference-only entry already leaves _varbergorg or _varbergreferenz set. If
// nothing is usable, all queries are skipped.
if (_varbergorg.equals("") == false || _varbergreferenz.equals("") == false || _varbergnew_2.equals("") == false) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_sb_b = new StringBuilderWrapper();
_sb_b.Initialize();
// The opening parenthesis stays open in the builder so that per-band queries can add ") AND Band =
// ..."; it is closed permanently only in state 155.
_sb_b.Append("SELECT UPPER(Call) FROM log WHERE (");
if (true) break;

case 44:
this.state = 57;
if (_varbergorg.equals("") == false) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_varbergtitel = _varbergorg;
// The first term sets the heading title; later blocks set it only while it is still empty, so the
// title is the first of org, org_2 or reference.
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergorg)).Append("%'");
if (true) break;

case 47:
this.state = 56;
if (_varbergnew.equals("") == false) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 55;
if (_varbergorg.equals("") == false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
// " OR " is added only if an earlier term was written, so the clause never starts with OR.
_sb_b.Append(" OR ");
if (true) break;

case 55:
this.state = 56;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergnew)).Append("%'");
if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 82;
if (_varbergorg_2.equals("") == false) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 65;
if (_varbergtitel.equals("")) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 65;
_varbergtitel = _varbergorg_2;
if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 71;
if (_varbergorg.equals("") == false) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 71;
_sb_b.Append(" OR ");
if (true) break;

case 71:
this.state = 72;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergorg_2)).Append("%'");
if (true) break;

case 72:
this.state = 81;
if (_varbergnew_2.equals("") == false) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 80;
// _varbergorg_2 is tested because its term may already be in the clause; _varbergnew is not tested
// because it only comes with _varbergorg.
if (_varbergorg.equals("") == false || _varbergorg_2.equals("") == false) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 80;
_sb_b.Append(" OR ");
if (true) break;

case 80:
this.state = 81;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergnew_2)).Append("%'");
if (true) break;

case 81:
this.state = 82;
if (true) break;

case 82:
this.state = 97;
if (_varbergreferenz.equals("") == false) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 90;
if (_varbergtitel.equals("")) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 90;
_varbergtitel = _varbergreferenz;
if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
this.state = 96;
// For "Brocken; DM/NS-001" and field vomBerg, the clause becomes (vomBerg LIKE '%Brocken%' OR
// vomBerg LIKE '%DM/NS-001%' ).
if (_varbergorg.equals("") == false || _varbergnew_2.equals("") == false) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 96;
_sb_b.Append(" OR ");
if (true) break;

case 96:
this.state = 97;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergreferenz)).Append("%' ");
if (true) break;

case 97:
this.state = 98;
// Changes only the string and not the builder. It turns the select list into DISTINCT Band,
// removes any space before a percent sign and closes the parenthesis, which yields the bands that
// have matches.
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)"," DISTINCT Band")+")";
parent.__c.LogImpl("04980878","Query: "+parent._query,0);
_bandliste_source = new List();
_bandliste_source.Initialize2(parent._dbutils._executememorytable_1(_sql_c,parent._query,(String[])(parent.__c.Null),(int)(0)));
if (true) break;

case 98:
this.state = 105;
this.step117 = 1;
// Adds every band from the main page spinner that is missing from the list, so all spinner bands
// are counted even when they have no matches.
this.limit117 = (int) (parent._b4xpages._mainpage()._spinner1.getItems().getSize()-1);
_z = (int) (0) ;
this.state = 194;
if (true) break;

case 100:
this.state = 101;
_spinner1_item = BA.ObjectToString(parent._b4xpages._mainpage()._spinner1.getItems().Get(_z));
if (true) break;

case 101:
this.state = 104;
if (_bandliste_source.IndexOf((Object)(_spinner1_item))==-1) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_bandliste_source.Add((Object)(_spinner1_item));
if (true) break;

case 104:
this.state = 195;
if (true) break;

case 105:
this.state = 106;
_listereferenz = new List();
// Fixed band order; _sortlistbyref arranges the collected bands in this order before counting.
_listereferenz.Initialize2(parent.__c.ArrayToList(new String[]{"2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"}));
_bandliste = new List();
_bandliste.Initialize2(parent._servicemodul._sortlistbyref(_bandliste_source,_listereferenz));
if (true) break;

case 106:
this.state = 131;
this.step127 = 1;
this.limit127 = (int) (_bandliste.getSize()-1);
_i = (int) (0) ;
this.state = 196;
if (true) break;

case 108:
this.state = 109;
_varband = BA.ObjectToString(_bandliste.Get(_i));
parent.__c.LogImpl("04980901","------",0);
parent.__c.LogImpl("04980902","Band: "+_varband,0);
_sb_q = new StringBuilderWrapper();
_sb_q.Initialize();
// The per-band query copies the still-open builder, for example "...LIKE '%Brocken%') AND Band =
// '2m'", and leaves _sb_b unchanged.
_sb_q.Append(_sb_b.ToString());
_sb_q.Append(") AND Band = '"+sqlText(_varband)+"'");
parent._query = _sb_q.ToString().replace(" %","%");
parent.__c.LogImpl("04980911","Query: "+parent._query,0);
_vartoband = "";
if (true) break;

case 109:
this.state = 114;
// Values that contain "m", such as "2m" or "70cm", are used as map keys directly; all others are
// mapped through _qrg_band first.
if (_varband.toLowerCase().contains("m")) { 
this.state = 111;
}else {
this.state = 113;
}if (true) break;

case 111:
this.state = 114;
_vartoband = _varband;
if (true) break;

case 113:
this.state = 114;
_vartoband = parent._servicemodul._qrg_band(_varband);
if (true) break;

case 114:
this.state = 115;
parent.__c.LogImpl("04980919","varToBand: "+_vartoband,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
parent.__c.LogImpl("04980923","2 - varCount_temp: "+BA.NumberToString(_varcount_temp),0);
if (true) break;

case 115:
this.state = 120;
// Several source values can map to the same band key, so counts are added to an existing entry
// rather than replacing it.
if (_varcount_all.ContainsKey((Object)(_vartoband))) { 
this.state = 117;
}else {
this.state = 119;
}if (true) break;

case 117:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_all.Get((Object)(_vartoband)))+_varcount_temp));
if (true) break;

case 119:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(_varcount_temp));
if (true) break;

case 120:
this.state = 121;
parent.__c.LogImpl("04980929","3 - Count All: "+BA.ObjectToString(_varcount_all.Get((Object)(_vartoband))),0);
if (true) break;

case 121:
this.state = 130;
// With a reference, the same band is counted again using only the reference term, which gives a
// second band-keyed total.
if (_varbergreferenz.equals("") == false) { 
this.state = 123;
}if (true) break;

case 123:
this.state = 124;
_query_temp = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%' AND Band = '"+sqlText(_varband)+"'";
parent._query = _query_temp.replace(" %","%");
parent.__c.LogImpl("04980936","Query Referenz: "+parent._query,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
if (true) break;

case 124:
this.state = 129;
if (_varcount_ref.ContainsKey((Object)(_vartoband))) { 
this.state = 126;
}else {
this.state = 128;
}if (true) break;

case 126:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_ref.Get((Object)(_vartoband)))+_varcount_temp));
if (true) break;

case 128:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(_varcount_temp));
if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 197;
if (true) break;

case 131:
this.state = 132;
parent.__c.LogImpl("04980947","------",0);
// The result of _comp_map decides whether the reference-only table is listed in the message.
_varcount_diff = parent._servicemodul._comp_map(_varcount_all,_varcount_ref);
parent.__c.LogImpl("04980951","Count diff: "+BA.ObjectToString(_varcount_diff),0);
parent.__c.LogImpl("04980954","erstelle Ausgabe_GMA",0);
if (true) break;

case 132:
this.state = 137;
// The heading uses the looked-up name when one arrived, and otherwise the title of the first
// search term.
if (_reftoname.length()>0) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
this.state = 137;
_sb_msg.Append(_reftoname+BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 136:
this.state = 137;
_sb_msg.Append(_varbergtitel+BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 137:
this.state = 138;
parent.__c.LogImpl("04980964","2: "+_sb_msg.ToString(),0);
_sb_msg.Append(BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 138:
this.state = 141;
if (_varbergreferenz.equals("") == false) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
_sb_msg.Append(parent._main._loc._localize("txt_Count_alle"));
_sb_msg.Append(BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 141:
this.state = 142;
parent.__c.LogImpl("04980971","3: "+_sb_msg.ToString(),0);
if (true) break;

case 142:
this.state = 145;
this.step180 = 1;
this.limit180 = (int) (_varcount_all.getSize()-1);
_x = (int) (0) ;
this.state = 198;
if (true) break;

case 144:
this.state = 199;
_sb_msg.Append(BA.ObjectToString(_varcount_all.GetKeyAt(_x))+": "+parent.__c.NumberFormat(BA.ObjectToNumber(_varcount_all.GetValueAt(_x)),(int) (1),(int) (0))+"\n");
if (true) break;

case 145:
this.state = 152;
// The reference-only table appears only when _comp_map returned true and there is at least one
// reference count.
if (_varcount_diff && _varcount_ref.getSize()>0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_sb_msg.Append("\n"+_varbergreferenz+"\n");
_sb_msg.Append(parent._main._loc._localize("txt_Count_only_ref")).Append("\n");
if (true) break;

case 148:
this.state = 151;
this.step186 = 1;
this.limit186 = (int) (_varcount_ref.getSize()-1);
_x = (int) (0) ;
this.state = 200;
if (true) break;

case 150:
this.state = 201;
_sb_msg.Append(BA.ObjectToString(_varcount_ref.GetKeyAt(_x))+": "+BA.ObjectToString(_varcount_ref.GetValueAt(_x))+"\n");
if (true) break;

case 151:
this.state = 152;
if (true) break;

case 152:
this.state = 155;
if (_varbergreferenz.equals("") == false) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%'";
parent.__c.LogImpl("04980989","Query Unique: "+parent._query,0);
// Counts calls that match only the reference; state 155 then closes the builder for good and
// counts across all terms.
_varcount_uniqe = parent._countcalls(_sql_c,parent._query);
if (true) break;

case 155:
this.state = 156;
_sb_b.Append(")");
parent._query = _sb_b.ToString().replace(" %","%");
parent.__c.LogImpl("04980995","Query Unique All: "+parent._query,0);
_varcount_uniqe_all = parent._countcalls(_sql_c,parent._query);
_sb_msg.Append("\n");
if (true) break;

case 156:
this.state = 161;
// If the reference alone finds 5 and all terms find 7, both lines appear; when they are equal or
// the reference finds none, only the all-terms total is shown.
if (_varcount_uniqe!=_varcount_uniqe_all && _varcount_uniqe>0) { 
this.state = 158;
}else {
this.state = 160;
}if (true) break;

case 158:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_All")+" "+BA.NumberToString(_varcount_uniqe_all)).Append("\n");
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique")+" "+BA.NumberToString(_varcount_uniqe));
if (true) break;

case 160:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_E")+" "+BA.NumberToString(_varcount_uniqe_all));
if (true) break;

case 161:
this.state = 171;
// Today's figures and the contest breakdown are built only when the save-mode spinner is not at
// index 3.
if (parent._main._setuppage._spinnersavemode._getselectedindex()!=3) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
// The separator is escaped so that Regex.Split treats it literally. The date parts are then joined
// in year, month, day order using the configured positions.
parent._datumsplit = parent.__c.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
_vardatum = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%' AND DATUM = '"+sqlText(_vardatum)+"'";
parent.__c.LogImpl("04981011","Query Unique Ref Today: "+parent._query,0);
_varcount_uniqe_td = parent._countcalls(_sql_c,parent._query);
parent._query = "SELECT COUNT(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%' AND DATUM = '"+sqlText(_vardatum)+"'";
parent.__c.LogImpl("04981015","Query Ref all QSOs Today: "+parent._query,0);
// ExecQuerySingleResult returns text, so the COUNT is parsed as a double and cast to int.
_varcount_call_ref = (int)(Double.parseDouble(_sql_c.ExecQuerySingleResult(parent._query)));
if (true) break;

case 164:
this.state = 167;
if (_varcount_uniqe_td!=_varcount_uniqe && _varcount_uniqe_td>0) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_sb_msg.Append("\n");
_sb_msg.Append(""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Unique")))+" "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+parent.__c.SmartStringFormatter("",(Object)(_varcount_uniqe_td))+"");
if (true) break;

case 167:
this.state = 170;
if (_varcount_call_ref>0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_sb_msg.Append("\n");
_sb_msg.Append(""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Alle_from_ref")))+" "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+parent.__c.SmartStringFormatter("",(Object)(_varcount_call_ref))+"");
if (true) break;

case 170:
this.state = 171;
if (true) break;

case 171:
this.state = 172;
_sb_b.Append(" GROUP by Band");
// Builder now holds "...) GROUP by Band". The select list becomes "Band, count(*)", and only the
// first WHERE gets the send-length and date filters. quoteReplacement stops "$" or "\" in the date
// from being read as group references by replaceFirst.
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)","Band, count(*)").replaceFirst("WHERE",Matcher.quoteReplacement("WHERE length(Send) > 3 AND DATUM = '"+sqlText(_vardatum)+"' AND"));
parent.__c.LogImpl("04981033",parent._query,0);
_cur = new SQL.ResultSetWrapper();
_cur = _sql_c.ExecQuery(parent._query);
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 172:
this.state = 175;
// Each row adds "band: count" to _sb, and the loop ends when NextRow returns false.
if (_cur.NextRow()) { 
this.state = 174;
}if (true) break;

case 174:
this.state = 172;
_sb.Append(_cur.GetString2((int) (0))).Append(": ").Append(_cur.GetString2((int) (1))).Append("\n");
if (true) break;

case 175:
this.state = 176;
_cur.Close();
parent.__c.LogImpl("04981042",_sb.ToString(),0);
if (true) break;

case 176:
this.state = 179;
// The contest section is added only when the grouped query returned rows.
if (_sb.getLength()>0) { 
this.state = 178;
}if (true) break;

case 178:
this.state = 179;
_sb_msg.Append("\n").Append("\n");
_sb_msg.Append("Contest QSO's:").Append("\n");
_sb_msg.Append(_sb.ToString());
if (true) break;

case 179:
this.state = 180;
// After this pause, state 202 closes the database and waits again before control goes on to the
// dialog.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 202;
return;

case 180:
this.state = 181;
if (true) break;

case 181:
this.state = 182;
if (true) break;

case 182:
this.state = 187;
// Any message longer than one character is shown; otherwise a localized "nothing counted" dialog
// is shown instead.
if (_sb_msg.getLength()>1) { 
this.state = 184;
}else {
this.state = 186;
}if (true) break;

case 184:
this.state = 187;
parent.__c.LogImpl("04981057","M2",0);
// The dialog is not awaited, so the routine ends right after starting it.
parent._xui.MsgboxAsync(ba,_sb_msg.ToString(),_vartitel);
if (true) break;

case 186:
this.state = 187;
parent.__c.LogImpl("04981060","M3",0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Count_nix"),parent._main._loc._localize("txt_Count_nix_T"));
if (true) break;

case 187:
this.state = -1;
if (true) break;

case 188:
this.state = 6;
_reftoname = (String) result[0];
parent.__c.LogImpl("04980779",_reftoname,0);
if (true) break;

case 189:
this.state = 6;
_reftoname = (String) result[0];
if (true) break;

// Loop test: stay in the body state while the index is within the limit, given the step's sign;
// the next state adds the step and returns here.
case 190:
this.state = 10;
if ((step42 > 0 && _x <= limit42) || (step42 < 0 && _x >= limit42)) this.state = 9;
if (true) break;

case 191:
this.state = 190;
_x = ((int)(0 + _x + step42)) ;
if (true) break;

// Entry-classification loop over _var_bergref; when it ends, the state moves on to the reference
// fallback.
case 192:
this.state = 35;
if ((step62 > 0 && _z <= limit62) || (step62 < 0 && _z >= limit62)) this.state = 20;
if (true) break;

case 193:
this.state = 192;
_z = ((int)(0 + _z + step62)) ;
if (true) break;

// Spinner-merge loop; it reuses _z, which is safe here because the classification loop has already
// finished.
case 194:
this.state = 105;
if ((step117 > 0 && _z <= limit117) || (step117 < 0 && _z >= limit117)) this.state = 100;
if (true) break;

case 195:
this.state = 194;
_z = ((int)(0 + _z + step117)) ;
if (true) break;

// Per-band counting loop over the sorted band list; when it ends, the maps are compared.
case 196:
this.state = 131;
if ((step127 > 0 && _i <= limit127) || (step127 < 0 && _i >= limit127)) this.state = 108;
if (true) break;

case 197:
this.state = 196;
_i = ((int)(0 + _i + step127)) ;
if (true) break;

// Prints every band total from _varcount_all in the map's insertion order.
case 198:
this.state = 145;
if ((step180 > 0 && _x <= limit180) || (step180 < 0 && _x >= limit180)) this.state = 144;
if (true) break;

case 199:
this.state = 198;
_x = ((int)(0 + _x + step180)) ;
if (true) break;

// Prints the reference-only totals, which use the same band keys.
case 200:
this.state = 151;
if ((step186 > 0 && _x <= limit186) || (step186 < 0 && _x >= limit186)) this.state = 150;
if (true) break;

case 201:
this.state = 200;
_x = ((int)(0 + _x + step186)) ;
if (true) break;

case 202:
// Closing here happens before the 300 ms pause and before the dialog, so the dialog never reads
// the database.
this.state = 180;
_sql_c.Close();
parent.__c.Sleep(ba,this,(int) (300));
this.state = 203;
return;

case 203:
this.state = 180;
if (true) break;

default:
if (true) break;

            }
        }
    }
}
	public B4XViewWrapper  _createitem(_itemvalue _value) throws Exception{
B4XViewWrapper _p;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,350,120);
_p.LoadLayout("rb_xclv",ba);
_value.rb_local = _rb_local;
_value.rb_remote = _rb_remote;
_value.lbl_id = _lbl_id;
_value.lbl_datei = _lbl_datei;
return _p;
}
// Deletes all files of the list except the last five; returns the count, or -1 after an error.
public int  _del_sysdatein(List _liste) throws Exception{
int _del_count = 0;
int _i = 0;
_del_count = 0;
{
final int step = 1;
final int limit = (int) (_liste.getSize()-6);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
try {
Common.File.Delete(starter._pfad_syslog,BA.ObjectToString(_liste.Get(_i)));
_del_count = (int) (_del_count+1);
 } 
       catch (Exception e) {
			ba.setLastException(e);
_del_count = (int) (-1);
Common.LogImpl("0655368","Fehler beim Löschen",0);
starter._toast._show("Fehler beim Löschen aufgetreten");
 };
 }
};
return _del_count;
}
public String  _disconnect() throws Exception{
Common.LogImpl("05832705","Disconnect",0);
_closeexistingconnection();
return "";
}
public void  _download_new_version(String _zielordner,String _remotepfad) throws Exception{
ResumableSub_Download_New_Version rsub = new ResumableSub_Download_New_Version(this,_zielordner,_remotepfad);
rsub.resume(ba, null);
}
public static class ResumableSub_Download_New_Version extends BA.ResumableSub {
public ResumableSub_Download_New_Version(b4j.udxlog_win.b4xmainpage parent,String _zielordner,String _remotepfad) {
this.parent = parent;
this._zielordner = _zielordner;
this._remotepfad = _remotepfad;
}
b4j.udxlog_win.b4xmainpage parent;
String _zielordner;
String _remotepfad;
boolean _success = false;
int _ret = 0;
Shell _sh = null;
String _pathtoexe = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
servicemodul._progdiagalt("Lade neue Version von UDXLog Windwos herunter",parent._root);
servicemodul._progdiagbar("Download "+_remotepfad,(long) (0),parent._root);
Common.WaitFor("complete", ba, this, parent._downloadandtrackprogress("http://downloads.example/UDXLog_Win/"+_remotepfad,_zielordner,_remotepfad));
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
servicemodul._progdiagbar_off();
 if (true) break;

case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
B4XViewWrapper.XUI.Msgbox2Async(ba,"Download erfolgt, installieren?\nBei _Ja_ wird die Installationsdatei gestartet und UDXLog Win nach 2 sec. beendet. \nSollte das nicht klappen, bitte manuell starten.","Installieren?",main._loc._localize("txt_ja"),"",main._loc._localize("txt_nein"),(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 4;
_ret = (Integer) result[0];
if (true) break;

case 4:
this.state = 13;
// -1 is the positive dialog response
if (_ret==-1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sh = new Shell();
if (true) break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
_pathtoexe = Common.File.Combine(_zielordner,_remotepfad);
_sh.Initialize("Install",_pathtoexe,(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
_sh.Run(ba,(long) (-1));
 if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
Common.LogImpl("0720917","Error bei Start Shell",0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
Common.Sleep(ba,this,(int) (2*1000));
this.state = 19;
return;
case 19:
this.state = 13;
Common.LogImpl("0720922","Beenden für Install",0);
Common.ExitApplication();
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
servicemodul._progdiagbar_off();
starter._toast._show("Download der neuen Version FEHLGESCHLAGEN");
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
public Common.ResumableSubWrapper  _downloadandtrackprogress(String _url,String _targetdir,String _name) throws Exception{
ResumableSub_DownloadAndTrackProgress rsub = new ResumableSub_DownloadAndTrackProgress(this,_url,_targetdir,_name);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {
public ResumableSub_DownloadAndTrackProgress(b4j.udxlog_win.b4xmainpage parent,String _url,String _targetdir,String _name) {
this.parent = parent;
this._url = _url;
this._targetdir = _targetdir;
this._name = _name;
}
b4j.udxlog_win.b4xmainpage parent;
String _url;
String _targetdir;
String _name;
httpjob _j = null;
int _taskid = 0;
boolean[] _b = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
Common.LogImpl("0786433","DownloadAndTracProgress: "+Common.SmartStringFormatter("",(Object)(_url))+"",0);
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_url);
Common.WaitFor("complete", ba, this, parent._findtaskid(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_taskid = (Integer) result[0];
_b = new boolean[]{false};
parent._trackprogress(_j,_b,_taskid);
Common.LogImpl("0786440","warte auf JobEnde",0);
Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 6;
return;
case 6:
this.state = 1;
_j = (httpjob) result[0];
Common.LogImpl("0786442","Job fertig",0);
_b[(int) (0)] = true;
 if (true) break;

case 1:
this.state = 4;
if (_j._success) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
_out = new File.OutputStreamWrapper();
_out = Common.File.OpenOutput(_targetdir,_name,false);
Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 if (true) break;

case 4:
this.state = -1;
_j._release();
Common.LogImpl("0786452","B = true, released....",0);
Common.ReturnFromResumableSub(this,(Object)(_j._success));
return;

            }
        }
    }
}
public void  _escapeactive_counter() throws Exception{
ResumableSub_EscapeActive_Counter rsub = new ResumableSub_EscapeActive_Counter(this);
rsub.resume(ba, null);
}
public static class ResumableSub_EscapeActive_Counter extends BA.ResumableSub {
public ResumableSub_EscapeActive_Counter(b4j.udxlog_win.b4xmainpage parent) {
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
this.state = -1;
Common.Sleep(ba,this,(int) (500));
this.state = 1;
return;
case 1:
this.state = -1;
parent._escapeactive = false;
 if (true) break;

            }
        }
    }
}
public Common.ResumableSubWrapper  _findtaskid(httpjob _job) throws Exception{
ResumableSub_FindTaskId rsub = new ResumableSub_FindTaskId(this,_job);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FindTaskId extends BA.ResumableSub {
public ResumableSub_FindTaskId(b4j.udxlog_win.b4xmainpage parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
b4j.udxlog_win.b4xmainpage parent;
httpjob _job;
Map _tasktojob = null;
int _id = 0;
BA.IterableList keys;
int keyIndex;
int keyCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// polls until the job shows up in the task map
this.state = 18;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
Common.Sleep(ba,this,(int) (30));
this.state = 19;
return;
case 19:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (!httputils2service._taskidtojob.IsInitialized()) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 9;
this.state = 1;
 if (true) break;

case 9:
this.state = 10;
_tasktojob = new Map();
_tasktojob = httputils2service._taskidtojob;
if (true) break;

case 10:
this.state = 17;
keys = _tasktojob.Keys();
keyIndex = 0;
keyCount = keys.getSize();
this.state = 20;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (_tasktojob.Get((Object)(_id)).equals((Object)(_job))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.ReturnFromResumableSub(this,(Object)(_id));
return;

case 16:
this.state = 21;
 if (true) break;

case 17:
this.state = 1;
 if (true) break;

case 18:
this.state = -1;
Common.ReturnFromResumableSub(this,(Object)(-1));
return;

case 20:
this.state = 17;
if (keyIndex < keyCount) {
this.state = 12;
_id = (int)(BA.ObjectToNumber(keys.Get(keyIndex)));
}
if (true) break;

case 21:
this.state = 20;
keyIndex++;
if (true) break;

            }
        }
    }
}
public void  _formatcontestmode() throws Exception{
ResumableSub_FormatContestMode rsub = new ResumableSub_FormatContestMode(this);
rsub.resume(ba, null);
}
public static class ResumableSub_FormatContestMode extends BA.ResumableSub {
public ResumableSub_FormatContestMode(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _newrst = "";
String _rst_send_old = "";
String _spinner1_item = "";
String _spinner2_item = "";
Map _werte = null;
String _rst_check = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("04194305","FormatContestMode",0);
_newrst = "";
_rst_send_old = parent._lbl_send.getText();
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
_spinner2_item = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._checkcontestnummer(true);
Common.WaitFor("checkcontestnummer_fin", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_werte = (Map) result[0];
_rst_check = BA.ObjectToString(_werte.GetDefault((Object)(_spinner1_item),(Object)(0)));
Common.LogImpl("04194316","RST_Check: "+Common.SmartStringFormatter("",(Object)(_rst_check))+"",0);
if (true) break;

case 1:
this.state = 14;
if (_spinner2_item.toUpperCase().equals("FM") || _spinner2_item.toUpperCase().equals("SSB")) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
Common.LogImpl("04194319","-1-",0);
_newrst = "59"+Common.NumberFormat(Double.parseDouble(_rst_check)+1,(int) (3),(int) (0));
Common.LogImpl("04194321","newRST: "+Common.SmartStringFormatter("",(Object)(_newrst))+","+Common.SmartStringFormatter("",(Object)(_rst_send_old))+"",0);
if (true) break;

case 4:
this.state = 7;
if (_rst_send_old.length()>5) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_newrst = _newrst+_rst_send_old.substring((int) (5));
if (true) break;

case 7:
this.state = 14;
 if (true) break;

case 9:
this.state = 10;
Common.LogImpl("04194326","-2-",0);
_newrst = "599"+Common.NumberFormat(Double.parseDouble(_rst_check)+1,(int) (3),(int) (0));
Common.LogImpl("04194328","newRST: "+Common.SmartStringFormatter("",(Object)(_newrst))+","+Common.SmartStringFormatter("",(Object)(_rst_send_old))+"",0);
if (true) break;

case 10:
this.state = 13;
if (_rst_send_old.length()>6) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_newrst = _newrst+_rst_send_old.substring((int) (6));
if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
parent._lbl_send.setText(_newrst);
if (true) break;

            }
        }
    }
}
public void  _checkcontestnummer_fin(Map _returnvalue) throws Exception{
}
public Common.ResumableSubWrapper  _fragedups(List _datenliste) throws Exception{
ResumableSub_FrageDups rsub = new ResumableSub_FrageDups(this,_datenliste);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/*
 * Lets the user settle duplicate log records by picking, for each one, whether the local or the
 * remote version wins, then turns those picks into SQL UPDATE statements grouped by file.
 * FrageDups is a resumable sub with several steps. It fills the parent's _customlistview1 with one
 * row per _dupsdata and shows a b4xdialog. It waits for the dialog to close, reads each row's
 * radio buttons into a "datei;id" to direction map, and builds one UPDATE per decided record. It
 * then buckets the statements by file name into a _dupsmaps. It shares the parent's _xui, _root,
 * _customlistview1, _createitem and _starter._colname.
 */

/**
 * Holds one list row's controls: the two radio buttons the user picks between and labels that
 * carry the record's id and file. The labels are read back later to rebuild the "datei;id" key.
 */
public static class _itemvalue{
public boolean IsInitialized;
public ButtonWrapper.RadioButtonWrapper rb_remote;
public ButtonWrapper.RadioButtonWrapper rb_local;
public LabelWrapper lbl_id;
public LabelWrapper lbl_datei;
/**
 * Creates fresh wrappers for every control. The real views are assigned elsewhere, since the row's
 * value is later fetched back from the list view and its controls are then used directly.
 */
public void Initialize() {
IsInitialized = true;
rb_remote = new ButtonWrapper.RadioButtonWrapper();
rb_local = new ButtonWrapper.RadioButtonWrapper();
lbl_id = new LabelWrapper();
lbl_datei = new LabelWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One duplicated record as both versions see it. r_Map and l_map hold the field values keyed by
 * column-like names, r_str and l_str are the texts shown on the two radio buttons, and id plus
 * datei identify the record.
 */
public static class _dupsdata{
public boolean IsInitialized;
/**
 * Remote field map, read with capitalised keys such as "Datum" and "QSL_SND". The local map l_map
 * uses all-lowercase keys such as "datum".
 */
public Map r_Map;
public String r_str;
public Map l_map;
public String l_str;
public String id;
public String datei;
public void Initialize() {
IsInitialized = true;
r_Map = new Map();
r_str = "";
l_map = new Map();
l_str = "";
id = "";
datei = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Result of FrageDups: each map goes from a file name to a List of UPDATE strings for that file,
 * split by which version was chosen.
 */
public static class _dupsmaps{
public boolean IsInitialized;
public Map r_map;
public Map l_map;
public void Initialize() {
IsInitialized = true;
r_map = new Map();
l_map = new Map();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Coroutine state for FrageDups. resume is re-entered after the dialog's WaitFor, so every local
 * that must survive the pause lives in a field.
 */
public static class ResumableSub_FrageDups extends BA.ResumableSub {
public ResumableSub_FrageDups(b4xmainpage parent,List _datenlist) {
this.parent = parent;
this._datenlist = _datenlist;
}
b4xmainpage parent;
List _datenlist;
Map _map_local = null;
Map _map_remote = null;
/**
 * Maps "datei;id" to "local" or "remote" for each row where a radio button was selected. Rows with
 * neither selected get no entry.
 */
Map _map_dir = null;
/**
 * Keyed by "datei;id", with the finished UPDATE text as the value, one map per chosen side.
 */
b4xorderedmap _om_local = null;
b4xorderedmap _om_remote = null;
B4XViewWrapper _p = null;
int _z = 0;
_dupsdata _daten = null;
_itemvalue _iv = null;
_itemvalue _iv_set = null;
b4xdialog _diags = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
int _x = 0;
_itemvalue _iv_get = null;
String _direction = "";
StringBuilderWrapper _sb_query = null;
List _l_tmp_l = null;
List _l_tmp_r = null;
String _str_old = "";
Object _k = null;
String[] _str_act = null;
_dupsmaps _retdata = null;
/**
 * Step and limit pairs of the three counted loops. Each loop runs from 0 to size-1 with step 1, so
 * an empty list gives limit -1 and the body is skipped.
 */
int stepDatenA;
int limitDatenA;
int stepItemsA;
int limitItemsA;
int stepDatenB;
int limitDatenB;
/**
 * Key snapshot and cursor for the local grouping loop; group100 and its fields serve the remote
 * loop in the same way.
 */
BA.IterableList group64;
int index64;
int groupLen64;
BA.IterableList group100;
int index100;
int groupLen100;

// Doubles single quotes so a value can sit inside a quoted SQL literal
private static String escapeSql(String value) {
// A null value is returned unchanged. Otherwise 'a'b becomes 'a''b, so the quote stays inside the
// literal.
if (value == null) return value;
return value.replace("'", "''");
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case runs one step, sets the next state and either breaks to loop again or returns to
    // wait. State -1 ends the sub with a null result.
    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_map_local = new Map();
_map_remote = new Map();
_map_dir = new Map();
_map_local.Initialize();
_map_remote.Initialize();
_map_dir.Initialize();
_om_local = new b4xorderedmap();
_om_remote = new b4xorderedmap();
_om_local._initialize(ba);
_om_remote._initialize(ba);
_p = new B4XViewWrapper();
// The panel becomes the dialog's custom content, sized 600 wide and 500 dip high, after loading
// the "xCLV" layout.
_p = parent._xui.CreatePanel(ba,"");
_p.LoadLayout("xCLV",ba);
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),600,parent.__c.DipToCurrent((int) (500)));
break;

case 1:
//for: one list entry per duplicate
this.state = 4;
stepDatenA = 1;
limitDatenA = (int) (_datenlist.getSize()-1);
_z = (int)(0) ;
this.state = 47;
break;

case 3:
this.state = 48;
// One row per duplicate: the new row is added with its _itemvalue and then fetched back as the
// last list item. Its buttons and labels then get the texts of this entry.
_daten = (_dupsdata)(_datenlist.Get(_z));
_iv = new _itemvalue();
_iv.Initialize();
parent._customlistview1._add(parent._createitem(_iv),_iv);
_iv_set = new _itemvalue();
_iv_set = (_itemvalue)(parent._customlistview1._getvalue((int) (parent._customlistview1._getsize()-1)));
_iv_set.rb_local.setText(_daten.l_str);
_iv_set.rb_remote.setText(_daten.r_str);
_iv_set.lbl_id.setText(_daten.id);
_iv_set.lbl_datei.setText(_daten.datei);
break;

case 4:
this.state = 5;
_diags = new b4xdialog();
_diags._initialize(ba,parent._root);
_diags._title = "Dups (oben Remote, unten Local, bitte w\u00e4hlen)";
_rs = new Common.ResumableSubWrapper();
// Shows the panel with only a "Fertig" button. The sub returns here and comes back in state 49
// once the dialog completes.
_rs = _diags._showcustom(_p,"","","Fertig");
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 49;
return;

case 5:
//for: read the chosen direction of every list entry
this.state = 14;
stepItemsA = 1;
// Walks every row in the list view, including any added before this call, and reads which side the
// user picked.
limitItemsA = (int) (parent._customlistview1._getsize()-1);
_x = (int)(0) ;
this.state = 50;
break;

case 7:
this.state = 8;
_iv_get = new _itemvalue();
_iv_get = (_itemvalue)(parent._customlistview1._getvalue(_x));
break;

case 8:
//if
this.state = 13;
// Local is tested first, so if both buttons read as selected the row counts as local.
if (_iv_get.rb_local.getSelected()) { 
this.state = 10;
}else if (_iv_get.rb_remote.getSelected()) { 
this.state = 12;
}
break;

case 10:
this.state = 13;
parent.__c.LogImpl("06684717","Localen datensatz nehmen, ID: "+_iv_get.lbl_id.getText(),0);
// The key is built from the label texts that were set from datei and id above. This lets step 229
// find it with the same "datei;id" form; a repeated pair keeps the later row's choice.
_map_dir.Put((Object)(_iv_get.lbl_datei.getText()+";"+_iv_get.lbl_id.getText()),(Object)("local"));
break;

case 12:
this.state = 13;
parent.__c.LogImpl("06684720","Remote Datensatz nehmen, ID: "+_iv_get.lbl_id.getText(),0);
_map_dir.Put((Object)(_iv_get.lbl_datei.getText()+";"+_iv_get.lbl_id.getText()),(Object)("remote"));
break;

case 13:
this.state = 51;
break;

case 14:
//for: build one UPDATE query per duplicate
this.state = 23;
stepDatenB = 1;
limitDatenB = (int) (_datenlist.getSize()-1);
_z = (int)(0) ;
this.state = 52;
break;

case 16:
this.state = 17;
_daten = (_dupsdata)(_datenlist.Get(_z));
// A missing key gives "", which matches neither branch, so an undecided duplicate yields no query
// and is left out of the result.
_direction = BA.ObjectToString(_map_dir.GetDefault((Object)(_daten.datei+";"+_daten.id),(Object)("")));
_sb_query = new StringBuilderWrapper();
_sb_query.Initialize();
break;

case 17:
//if
this.state = 22;
if ((_direction).equals("local")) { 
this.state = 19;
}else if((_direction).equals("remote")) { 
this.state = 21;
}
break;

case 19:
this.state = 22;
// The SET list pulls values from the local map with lowercase keys and column names from
// _starter._colname indexes 0 to 9 and 11 to 14; index 10 is never written. Each value passes
// through escapeSql before being put in quotes.
_sb_query.Append("UPDATE log SET\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (0)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("datum"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (1)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("zeit"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (2)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("call"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (3)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("send"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (4)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("recive"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (5)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("band"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (6)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("mode"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (7)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("vomberg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (8)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("zumberg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (9)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("kommentar"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (11)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("gma_upload"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (12)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("qsl_snd"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (13)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("qsl_snd_date"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (14)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("qsl_rcv"))))).Append("'");
// The record is targeted only by its id. The file name does not appear in the statement, only in
// the storage key below.
_sb_query.Append(" WHERE id = '").Append(escapeSql(_daten.id)).Append("'");
_om_local._put((Object)(_daten.datei+";"+_daten.id),(Object)(_sb_query.ToString()));
break;

case 21:
this.state = 22;
// Same column list as the local branch, but values come from r_Map with capitalised keys. A key
// spelt differently in that map would produce whatever Get returns for a missing key.
_sb_query.Append("UPDATE log SET\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (0)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Datum"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (1)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Zeit"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (2)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Call"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (3)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Send"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (4)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Recive"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (5)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Band"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (6)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Mode"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (7)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("vomBerg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (8)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("zumBerg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (9)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Kommentar"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (11)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("GMA_Upload"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (12)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("QSL_SND"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (13)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("QSL_SND_Date"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (14)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("QSL_RCV"))))).Append("'");
_sb_query.Append(" WHERE id = '").Append(escapeSql(_daten.id)).Append("'");
// Stored under "datei;id" so the grouping step can recover the file name from the part before ";".
_om_remote._put((Object)(_daten.datei+";"+_daten.id),(Object)(_sb_query.ToString()));
break;

case 22:
this.state = 53;
// Logged for every duplicate. The text is empty when neither side was chosen, because the builder
// was freshly initialised in state 16.
parent.__c.LogImpl("06684771","Query:"+"\n"+_sb_query.ToString(),0);
break;

case 23:
this.state = 24;
// Keys are sorted case-insensitively ascending before grouping. The grouping below only closes a
// group when the file prefix changes, so keys of one file must be adjacent in the order _getkeys
// returns.
_om_local._getkeys().SortCaseInsensitive(parent.__c.True);
_om_remote._getkeys().SortCaseInsensitive(parent.__c.True);
_l_tmp_l = new List();
_l_tmp_r = new List();
_l_tmp_l.Initialize();
_l_tmp_r.Initialize();
// "" marks "no group open yet". The first key therefore never flushes, and the final group is
// flushed after the loop.
_str_old = "";
parent.__c.LogImpl("06684786","---------------",0);
parent.__c.LogImpl("06684787",BA.NumberToString(_om_local._getsize()),0);
parent.__c.LogImpl("06684788",BA.NumberToString(_om_remote._getsize()),0);
break;

case 24:
//if
this.state = 35;
// With no local queries the grouping is skipped entirely, so _map_local stays empty instead of
// getting an entry under "".
if (_om_local._getsize()>0) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
break;

case 27:
//for: group the local queries by file (key part before ";")
this.state = 34;
group64 = _om_local._getkeys();
index64 = 0;
groupLen64 = group64.getSize();
this.state = 54;
break;

case 29:
this.state = 30;
// The file part is everything before the first ";" of the key.
_str_act = parent.__c.Regex.Split(";",BA.ObjectToString(_k));
break;

case 30:
//if
this.state = 33;
// Example with keys "a;1", "a;2", "b;7": "a;1" and "a;2" collect [q1,q2]. "b;7" then flushes
// a→[q1,q2] and starts a new list with q7. State 34 finally adds b→[q7].
if (!_str_old.equals(_str_act[(int) (0)])&&!_str_old.equals("")) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
// A fresh List is started after the flush, because the Map keeps the old list's object.
_map_local.Put((Object)(_str_old),_l_tmp_l.getObject());
_l_tmp_l = new List();
_l_tmp_l.Initialize();
break;

case 33:
this.state = 55;
_l_tmp_l.Add(_om_local._get(_k));
_str_old = _str_act[(int) (0)];
break;

case 34:
this.state = 35;
// Flushes the last open group. This state is reached only after at least one key, so _str_old is a
// real file name here.
_map_local.Put((Object)(_str_old),_l_tmp_l.getObject());
break;

case 35:
//if
this.state = 46;
if (_om_remote._getsize()>0) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
// Reset because _str_old still holds the last local file name. Without it the first remote key
// could be taken as continuing that group.
_str_old = "";
break;

case 38:
//for: group the remote queries by file (key part before ";")
this.state = 45;
group100 = _om_remote._getkeys();
index100 = 0;
groupLen100 = group100.getSize();
this.state = 56;
break;

case 40:
this.state = 41;
_str_act = parent.__c.Regex.Split(";",BA.ObjectToString(_k));
break;

case 41:
//if
this.state = 44;
// Same flush rule as the local loop. If a file name reappears after another one, Map.Put replaces
// the earlier list for that file.
if (!_str_old.equals(_str_act[(int) (0)])&&!_str_old.equals("")) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
_map_remote.Put((Object)(_str_old),_l_tmp_r.getObject());
_l_tmp_r = new List();
_l_tmp_r.Initialize();
break;

case 44:
this.state = 57;
_l_tmp_r.Add(_om_remote._get(_k));
_str_old = _str_act[(int) (0)];
break;

case 45:
this.state = 46;
_map_remote.Put((Object)(_str_old),_l_tmp_r.getObject());
break;

case 46:
this.state = -1;
// Returns both file-to-queries maps to the waiting caller. A map is empty when no duplicate was
// decided for that side.
_retdata = new _dupsmaps();
_retdata.Initialize();
_retdata.l_map = _map_local;
_retdata.r_map = _map_remote;
parent.__c.ReturnFromResumableSub(this,_retdata);
return;

case 47:
//for
this.state = 4;
// Loop test for the row-building loop. When it fails, control falls to state 4, which opens the
// dialog.
if ((stepDatenA > 0 && _z <= limitDatenA) || (stepDatenA < 0 && _z >= limitDatenA)) this.state = 3;
break;

case 48:
this.state = 47;
_z = ((int)(0 + _z + stepDatenA)) ;
break;

case 49:
this.state = 5;
// The dialog's result code is read from the first resume argument. The selection reading that
// follows runs the same whatever button closed the dialog.
_result = (Integer) result[0];
break;

case 50:
//for
this.state = 14;
if ((stepItemsA > 0 && _x <= limitItemsA) || (stepItemsA < 0 && _x >= limitItemsA)) this.state = 7;
break;

case 51:
this.state = 50;
_x = ((int)(0 + _x + stepItemsA)) ;
break;

case 52:
//for
this.state = 23;
if ((stepDatenB > 0 && _z <= limitDatenB) || (stepDatenB < 0 && _z >= limitDatenB)) this.state = 16;
break;

case 53:
this.state = 52;
_z = ((int)(0 + _z + stepDatenB)) ;
break;

case 54:
//for
this.state = 34;
// Iterates the key snapshot by index. _k is set before entering the body, and state 55 advances
// the index.
if (index64 < groupLen64) {
this.state = 29;
_k = group64.Get(index64);
}
break;

case 55:
this.state = 54;
index64++;
break;

case 56:
//for
this.state = 45;
if (index100 < groupLen100) {
this.state = 40;
_k = group100.Get(index100);
}
break;

case 57:
this.state = 56;
index100++;
break;

default:
break;
}
        }
    }
}

/*
 * Main page logic for a desktop entry form of text fields, a combo box and three list views, with
 * key-event filters for keyboard navigation and shortcuts. The filters read each JavaFX key event
 * through JavaObject reflection. They move focus between fields and lists, clear fields on ESCAPE
 * and trigger save on Ctrl+S, and the two boolean fields carry key state from one event to the
 * next. Helpers list matching syslog files asynchronously, check dotted IPv4 strings and read the
 * machine's IPv4 address. _initialize must run before any other member so that ba is set.
 */

/**
 * Runs the state machine up to its first WaitFor and returns at once; callers must wait on the
 * returned wrapper to get the result Map.
 */
public Common.ResumableSubWrapper  _getfilteredsysfiles() throws Exception{
ResumableSub_GetFilteredSysFiles rsub = new ResumableSub_GetFilteredSysFiles(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

    // Lists the syslog folder asynchronously and collects the "UDXLog_Loggin_20..." files with their total size
    public static class ResumableSub_GetFilteredSysFiles extends BA.ResumableSub {
        public ResumableSub_GetFilteredSysFiles(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        long _filesize = 0L;
        List _filesfilter = null;
        boolean _success = false;
        List _files = null;
        int _i = 0;
        String _filename = "";
        Map _res = null;
        int step6;
        int limit6;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_filesize = 0L;
_filesfilter = new List();
_filesfilter.Initialize();
// Suspends here, and resumption enters state 18 with result[0] as the success flag and result[1]
// as the name list.
parent.__c.WaitFor("complete", ba, this, File.ListFilesAsync(ba, starter._pfad_syslog));
this.state = 18;
return;
case 18:
this.state = 1;
_success = (Boolean) result[0];
_files = (List) result[1];
if (true) break;

case 1:
this.state = 17;
if (_success) { 
this.state = 3;
}else {
this.state = 16;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
step6 = 1;
// With an empty list limit6 is -1, so state 19 skips the loop at once and goes to state 11.
limit6 = (int) (_files.getSize()-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 19:
this.state = 11;
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 6;
if (true) break;

case 20:
this.state = 19;
_i = (int) (0 + _i + step6) ;
if (true) break;

case 6:
this.state = 7;
_filename = BA.ObjectToString(_files.Get(_i));
if (true) break;

case 7:
this.state = 10;
if (_filename.startsWith("UDXLog_Loggin_20")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_filesfilter.Add((Object)(_filename));
// Sizes add up as a long, so two matches of 100 and 250 bytes give Size 350.
_filesize = (long) (_filesize+File.Size(starter._pfad_syslog,_filename));
 if (true) break;

case 10:
this.state = 20;
 if (true) break;

case 11:
this.state = 14;
// Sorting runs only when something matched; an empty list goes straight to the result.
if (_filesfilter.getSize()>0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_filesfilter.SortCaseInsensitive(parent.__c.True);
 if (true) break;

case 14:
this.state = 17;
 if (true) break;

case 16:
this.state = 17;
parent.__c.LogImpl("0589843","Fehler beim Listen der SysFile Dateien",0);
 if (true) break;

case 17:
this.state = -1;
_res = new Map();
// This map always holds all three keys, whichever branch ran, so callers can read them without
// checking.
_res = parent.__c.createMap(new Object[] {(Object)("Files"),(Object)(_filesfilter.getObject()),(Object)("Size"),(Object)(_filesize),(Object)("Success"),(Object)(_success)});
parent.__c.ReturnFromResumableSub(this, _res);
return;

default:
if (true) break;
            }
        }
        }
    }

/**
 * Returns an empty string instead of throwing when the reflective call fails; the exception is
 * logged.
 */
public String _getip() throws Exception{
JavaObject _jo = null;
String _ipinfo = "";
__c.LogImpl("07405569","GetIP",0);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_ipinfo = "";
try {
// getFirstIPv4 is looked up by reflection on this page object itself and not on a library class.
_ipinfo = BA.ObjectToString(_jo.RunMethod("getFirstIPv4",(Object[])(__c.Null)));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
__c.LogImpl("07405577","Fehler beim Ermitteln der IP",0);
__c.LogImpl("07405578",BA.ObjectToString(__c.LastException(ba)),0);
 };
__c.LogImpl("07405581","Eigene IPv4: "+_ipinfo,0);
return _ipinfo;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _install_processcompleted(boolean _success,int _exitcode,String _output,String _errors) throws Exception{
__c.LogImpl("0983041","Install Completed, Exit Code: "+__c.SmartStringFormatter("",(Object)(_exitcode))+"",0);
__c.LogImpl("0983042",BA.ObjectToString(_success),0);
__c.ExitApplication();
return "";
}
/**
 * Returns false for any text that is not exactly four dot-separated digit groups, so "1.2.3" and
 * "1.2.3.4.5" fail.
 */
public boolean  _isvalidip(String _ip) throws Exception{
Regex.MatcherWrapper _m = null;
int _i = 0;
_m = new Regex.MatcherWrapper();
_m = __c.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_ip);
if (_m.Find()) { 
{
final int step5 = 1;
final int limit5 = (int) (4);
_i = (int) (1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
// every octet must be within 0..255
if (Double.parseDouble(_m.Group(_i))>255 || Double.parseDouble(_m.Group(_i))<0) { 
return __c.False;
 };
 }
}
;
return __c.True;
 }else {
return __c.False;
 }
}
/**
 * ENTER in this list applies its selection through _listview1_click and moves focus on to the
 * lbl_zumberg field; consuming the event stops its default handling.
 */
public String  _keypressed_c_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01114116","Code: "+__c.SmartStringFormatter("",(Object)(_code))+", Type: "+__c.SmartStringFormatter("",(Object)(_eventtype))+"",0);
if ((_eventtype).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview1_click();
_event.Consume();
_lbl_zumberg.RequestFocus();
 };
return "";
}
/**
 * Only direct children of _root take part in TAB navigation; a source not found among them gets no
 * new focus, but the event is still consumed.
 */
public String  _keypressed_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
B4XViewWrapper _src = null;
int _i = 0;
boolean _isshift = false;
B4XViewWrapper _eventsrc = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
if ((_eventtype).equals("KEY_PRESSED")) { 
if ((_code).equals("TAB")) { 
_src = new B4XViewWrapper();
_src = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(__c.Null)));
_isshift = BA.ObjectToBoolean(_jo.RunMethod("isShiftDown",(Object[])(__c.Null)));
// move the focus to the previous or next view of Root, wrapping around
{
final int step10 = 1;
final int limit10 = (int) (_root.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
if (_root.GetView(_i).equals((Object)(_src))) { 
if (_isshift) { 
if (_i==0) { 
// Shift+TAB from the first view wraps to view 10 modulo the view count, so with 12 views it goes
// to index 10 and with 8 views to index 2.
_root.GetView(((int)((10)%_root.getNumberOfViews()))).RequestFocus();
 }else {
_root.GetView(((int)((_i-1)%_root.getNumberOfViews()))).RequestFocus();
 };
 }else if ((_root.GetView(_i).getTag()).equals((Object)("lbl_vomBerg"))) { 
_root.GetView(((int)((0)%_root.getNumberOfViews()))).RequestFocus();
 }else {
_root.GetView(((int)((_i+1)%_root.getNumberOfViews()))).RequestFocus();
 };
// Stops after the first match so that focus moves only once per key press.
if (true) break;
 };
 }
}
;
_event.Consume();
 }else if((_code).equals("ESCAPE")) { 
// a second ESCAPE clears the whole entry, the first one only the focused field
if (_escapeactive) { 
_lbl_zumberg.setText(BA.ObjectToString(""));
_lbl_bemerkung.setText(BA.ObjectToString(""));
_lbl_locator_in.setText(BA.ObjectToString(""));
_box_name.setText(BA.ObjectToString(""));
_spn_qsl_s.setSelectedIndex((int) (0));
_lbl_call.setText(BA.ObjectToString(""));
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_call.getObject()),"-fx-text-fill","black");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_call.getObject()),"-fx-font-weight","normal");
// The two report fields reset to "59" and not to empty, the same value a single ESCAPE puts in
// them.
_lbl_send.setText(BA.ObjectToString("59"));
_lbl_recive.setText(BA.ObjectToString("59"));
 }else {
_eventsrc = new B4XViewWrapper();
_eventsrc = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(__c.Null)));
// Only the tagged entry fields are cleared on a first ESCAPE; any other source keeps its text but
// still arms _escapeactive.
if ((_eventsrc.getTag()).equals((Object)("lbl_vomBerg")) || (_eventsrc.getTag()).equals((Object)("lbl_zumBerg")) || (_eventsrc.getTag()).equals((Object)("lbl_Call")) || (_eventsrc.getTag()).equals((Object)("box_Name")) || (_eventsrc.getTag()).equals((Object)("lbl_Bemerkung")) || (_eventsrc.getTag()).equals((Object)("lbl_Locator_in"))) { 
_eventsrc.setText(BA.ObjectToString(""));
 }else if((_eventsrc.getTag()).equals((Object)("lbl_send")) || (_eventsrc.getTag()).equals((Object)("lbl_Recive"))) { 
_eventsrc.setText(BA.ObjectToString("59"));
 };
_escapeactive = __c.True;
_escapeactive_counter();
 };
_event.Consume();
 }else if((_code).equals("DOWN")) { 
_src = new B4XViewWrapper();
_src = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(__c.Null)));
__c.LogImpl("01310798","DOWN->"+BA.ObjectToString(_src.getTag()),0);
// DOWN in an entry field moves focus to the list that goes with it; other sources get no new
// focus, but the key is consumed.
switch (BA.switchObjectToInt(_src.getTag(),(Object)("lbl_vomBerg"),(Object)("lbl_zumBerg"),(Object)("lbl_Call"))) {
case 0:
_listview_vberg.RequestFocus();
 break;
case 1:
_listview_zberg.RequestFocus();
 break;
case 2:
_listview1.RequestFocus();
 break;
}
;
_event.Consume();
 }else if((_code).equals("ENTER") && _jo.RunMethod("getSource",(Object[])(__c.Null)) == _lbl_call.getObject()) { 
// a TextField never holds the line feed that lbl_Call_TextChanged saves on, so Enter takes that path here
_varsavecalls = __c.True;
_lbl_call_textchanged(_lbl_call.getText(),_lbl_call.getText());
 }else if((_code).equals("CONTROL")) { 
_ctrl_merker = __c.True;
 }else {
// Ctrl+S saves the entry
if (_ctrl_merker && (_code).equals("S")) { 
// Clearing the flag first means holding Ctrl and pressing S twice saves only once until Ctrl is
// pressed again.
_ctrl_merker = __c.False;
_btn_save_click();
 };
 };
 };
if ((_eventtype).equals("KEY_RELEASED")) { 
if ((_code).equals("CONTROL")) { 
_ctrl_merker = __c.False;
 };
 };
return "";
}
/**
 * ENTER in this list applies its selection through _listview_vberg_click and moves focus on to the
 * call field.
 */
public String  _keypressed_v_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01179652","Code: "+__c.SmartStringFormatter("",(Object)(_code))+", Type: "+__c.SmartStringFormatter("",(Object)(_eventtype))+"",0);
if ((_eventtype).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview_vberg_click();
_event.Consume();
_lbl_call.RequestFocus();
 };
return "";
}
/**
 * ENTER in this list applies its selection through _listview_zberg_click and moves focus to the
 * save button, so Enter can confirm next.
 */
public String  _keypressed_z_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01245188","Code: "+__c.SmartStringFormatter("",(Object)(_code))+", Type: "+__c.SmartStringFormatter("",(Object)(_eventtype))+"",0);
if ((_eventtype).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview_zberg_click();
_event.Consume();
_btn_save.RequestFocus();
 };
return "";
}

/*
 * Event handlers for a QSO entry page, which is a form for logging radio contacts. A double click
 * on the call label offers the newest rows of a temporary SQLite table, where contacts are kept
 * for 20 minutes, and copies the chosen row back into the input fields. A double click on the band
 * label switches between a band spinner and a free QRG text field, or picks a band. Focus changes
 * on the call field trigger follow-up checks or reset the helper list views. The handlers share
 * the widget fields and a few flags, such as _varclearround, _varspinnerband and _gma_jn_select.
 */

public String  _label4_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.List _datalist = null;
long _todel = 0L;
int _countmax = 0;
int _i = 0;
String[] _data = null;
String _qrg = "";
int _select = 0;
// Double click: list the recently saved QSOs and load the chosen one into the input fields
if (_eventdata.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04390914","Label4 (Call) Click",0);
_eventdata.Consume();
// The last argument creates Tmp_QSO_Save.db in the application directory if it does not exist yet.
_sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Entries older than 20 minutes are removed
_todel = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(20*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute));
anywheresoftware.b4a.keywords.Common.LogImpl("04390924","Now  :  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04390925","ToDel:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_todel))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(_todel)))+"",0);
// Expiry is checked only when the list is opened, so old rows stay in the table until the next
// double click.
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_todel))+"");
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_datalist = new anywheresoftware.b4a.objects.collections.List();
// SELECT * returns the columns in CREATE TABLE order, so index 2 is Datum, 4 is Call, 7 is Band, 8
// is QRG, 9 is Mode and 11 is zumBerg, as used below.
_datalist.Initialize2(_dbutils._executememorytable(_sql_s_tmp,"SELECT * FROM log_tmp ORDER BY Timer DESC LIMIT 7",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
// At most six entries are listed
_countmax = (int) (anywheresoftware.b4a.keywords.Common.Min(_datalist.getSize()-1,5));
{
final int step = 1;
final int limit = _countmax;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_data = (String[])(_datalist.Get(_i));
_qrg = "";
// The QRG column takes precedence over the band column
if (anywheresoftware.b4a.keywords.Common.Not(_data[(int) (7)].equals(""))) { 
_qrg = _data[(int) (7)];}
if (anywheresoftware.b4a.keywords.Common.Not(_data[(int) (8)].equals(""))) { 
_qrg = _data[(int) (8)];}
// Each entry reads "Call, QRG-or-band,Mode, zumBerg". For example, a row with Band "2m" and an
// empty QRG shows "2m" in the second place.
_list.Add(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_data[(int) (4)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_qrg))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_data[(int) (9)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_data[(int) (11)]))+"");
 }
};
if (_datalist.getSize()>0) { 
// The list is built in the same order as _datalist, so the returned index addresses the same row
// in _datalist.
_select = _fx.InputList(_b4xpages._getnativeparent(this),_list,"","Calls in der Schattenliste",-1);
if (_select>=0) { 
_data = (String[])(_datalist.Get(_select));
_lbl_datum.setText(_data[(int) (2)]);
_lbl_zeit.setText(_data[(int) (3)]);
_lbl_call.setText(_data[(int) (4)]);
_lbl_send.setText(_data[(int) (5)]);
_lbl_recive.setText(_data[(int) (6)]);
// When the stored band is not among the spinner items, IndexOf gives -1.
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_data[(int) (7)]));
_lbl_qrg.setText(_data[(int) (8)]);
_spinner2.setSelectedIndex(_spinner2.getItems().IndexOf(_data[(int) (9)]));
_lbl_vomberg.setText(_data[(int) (10)]);
_lbl_zumberg.setText(_data[(int) (11)]);
_lbl_bemerkung.setText(_data[(int) (12)]);
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf(_data[(int) (13)]));
_lbl_locator_in.setText(_data[(int) (14)]);
_box_name.setText(_data[(int) (15)]);
 };
 };
// Closed only inside the double-click branch, which is also the only branch that opened it.
_sql_s_tmp.Close();
 };
return "";
}
public String  _label8_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
String[] _listbands = null;
int _varselect = 0;
// Double click: switch between band and QRG input or pick a band
if (_eventdata.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04259843","Label8_LongClick",0);
_eventdata.Consume();
// Replaced in either branch below before it is read.
_listbands = new String[(int) (0)];
java.util.Arrays.fill(_listbands,"");
// The first entry names the input mode that the selection switches to
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
// The text field is visible, so the page is in QRG mode and entry 0 offers the switch to band
// mode. The other entries are the same in both lists.
_listbands = new String[]{"Band","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 }else {
_listbands = new String[]{"QRG","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 };
_varselect = _fx.InputList(_b4xpages._getnativeparent(this),anywheresoftware.b4a.keywords.Common.ArrayToList(_listbands),main._loc._localize("txt_btn_Baender"),"",-1);
if (_varselect>=0) { 
// Index 0 only toggles the input mode. It sets no band.
if (_varselect==0) { 
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
 }else {
// Switching to QRG mode shows the kHz label with the text field and hides the band spinner and its
// colour label.
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spinner1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.False);
_label8.setText("QRG");
 };
 }else {
// Choosing any band forces band mode, whatever mode was active before.
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
// A band missing from the spinner is added before it is selected
if ((_listbands[_varselect]).equals("") == false && _spinner1.getItems().IndexOf(_listbands[_varselect])==-1) { 
_spinner1.getItems().Add(_listbands[_varselect]);
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_listbands[_varselect]));
 }else {
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_listbands[_varselect]));
 };
// Called with the chosen band string after the spinner selection is set.
_spinner1_setcol((Object)(_listbands[_varselect]));
 };
 };
// Set for every double click, even when the dialog returns a negative index and nothing was
// chosen.
_varspinnerband = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public String  _lbl_call_cursortoend() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02555905","lbl_Call_CourorToEnd",0);
try { 
// Both ends of the selection are set to the text length, which leaves an empty selection with the
// caret after the last character.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
 } 
       catch (Exception e) {
			// Any exception is stored on ba and logged. It is not passed on to the caller.
			ba.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("02555909",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _lbl_call_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02621441","lbl_Call_FocusChanged",0);
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02621444","has NO Focus",0);
// Stored on every focus loss, before the length and ';' checks, so it is set even for short calls.
_hidemap.Put((Object)("LV2"),(Object)(1));
// Checks only run for calls of at least three characters without ';'
if (_lbl_call.getText().length()>=3) { 
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
// Filling zumBerg depends on a flag from the setup page in addition to the running guard.
if (_main._setuppage._varsetup3_fillzumberg) { 
if (_checkwb4_running==anywheresoftware.b4a.keywords.Common.False) { 
_checkzumberg_first();
 };
 };
if (_checkworked_run==anywheresoftware.b4a.keywords.Common.False) { 
// The caller name is passed as the argument, which identifies where the check was started.
_checkworked("lbl_Call_FocusChanged");
 };
 };
 };
 }else {
// Gaining focus hides both list views and clears the GMA selection flag.
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("02621460","GMA JN: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_gma_jn_select))+" in lbl_Call_FocusChanged",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02621462","SetSelection bei Call_FocusChanged",0);
// SelectAll on the next line overrides this caret position when the text has no ';'. Text
// containing ';' keeps the caret at the end, so more can be appended.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_lbl_call.SelectAll();};
// Focus is requested again even though this branch runs when the field already has focus.
_lbl_call.RequestFocus();
anywheresoftware.b4a.keywords.Common.LogImpl("02621466","Focus",0);
 };
return "";
}

/*
 * Handles typing in a call-sign text field and checks a date field on focus change. Each text
 * change either switches into save handling when a line feed is typed, or reshapes the text: it
 * works on the last ';'-separated call, expands '#', '.' and space shortcuts into suffixes, and
 * can upper-case the call. It then fills a suggestion list from starter data through servicemodul,
 * and fills name, locator and QSL choices from starter maps keyed by the upper-cased call. Fields
 * such as _varsavecalls, _poscursorcall and _varoffset carry state from one change event to the
 * next.
 */

/**
 * Returns "" on every path; the three lookup blocks run in separate try blocks, so a failing name
 * lookup still lets the locator and QSL steps run.
 */
public String  _lbl_call_textchanged(String _old,String _new) throws Exception{
Regex.MatcherWrapper _mat_ri = null;
String _txt_new = "";
List _tmpl = null;
String _debug_text = "";
String _name = "";
String _c2s = "";
String _ca = "";
String _s_ = "";
String _listwert = "";
String _qsl_s = "";
String _qsl_p = "";
String _newloc = "";
_txt_new = "";
_tmpl = new List();
_debug_text = "";
anywheresoftware.b4a.keywords.Common.LogImpl("02490369","--------------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490370","lbl_Call TextCange -"+_old+"-"+_new+"-"+BA.NumberToString(_new.length()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490371","Position: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call.getSelectionStart()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call.getSelectionEnd()))+"",0);
// A caret at position 0 is not stored, so the previous position is kept.
if (_lbl_call.getSelectionEnd()>0) { 
_poscursorcall = _lbl_call.getSelectionEnd();
 };
 // a typed line feed, or calls waiting to be saved, go to the save handling
if ((_new.length()>_old.length()) && anywheresoftware.b4a.keywords.Common.Asc(_lbl_call.getText().charAt((int)(_lbl_call.getText().length()-1)))==10 || _varsavecalls) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490385","Enter Press",0);
if (_varsavecalls) { 
_btn_save_click();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02490389","es wurde Enter gedrückt",0);
_varsavecalls = anywheresoftware.b4a.keywords.Common.True;
// Drops the trailing line feed; with the flag now set, the next change event saves instead of
// editing.
_lbl_call.setText(_lbl_call.getText().substring((int) (0),(int) (_lbl_call.getText().length()-1)));
 };
 }else {
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("02490397","GMA JN: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_gma_jn_select))+" in lblCall_Texthanged",0);
_debug_text = "";
_debug_text = "S/M, lbl_call: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call.getText()))+"";
anywheresoftware.b4a.keywords.Common.LogImpl("02490402",_debug_text,0);
_txt_new = _new;
 // with several calls separated by ';' only the last one is worked on
if (_lbl_call.getText().contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490404","Mehrere Calls",0);
// Example: "DL1ABC;DK2XY" splits into two items and txt_new becomes "DK2XY"; earlier calls are
// only carried along.
_tmpl = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_new));
_txt_new = BA.ObjectToString(_tmpl.Get((int) (_tmpl.getSize()-1)));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02490408","Ein Calls",0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("02490412","txt_new: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txt_new))+"",0);
if ((_new.length()>_old.length()) && _new.length()>=1) { 
// The typed '#' or '.' is discarded and replaced by "/p". Example: old "DL1ABC" plus "#" gives
// "DL1ABC/p". A lone character is left alone.
if ((_txt_new.endsWith("#") || _txt_new.endsWith(".")) && _txt_new.length()>=2) { 
_lbl_call.setText(_old+"/p");
_lbl_call_cursortoend();
 }else if(_txt_new.endsWith(" ")) { 
// A typed space turns into '/', and the text before it is upper-cased: "dl1abc " becomes
// "DL1ABC/".
_lbl_call.setText(_old.toUpperCase()+"/");
_lbl_call_cursortoend();
 };
 // turn the call into upper case, keeping a /p, /m, /mm or /a suffix
if (_main._setuppage._varsetup3_callup) { 
_mat_ri = new Regex.MatcherWrapper();
_c2s = "";
_ca = "";
_s_ = "";
_s_ = "";
// Splits at the last '/'. Only "/p", "/m", "/mm" or "/a" count as a suffix. "dl1abc/p" gives s_ =
// "dl1abc", while "dl1abc/qrp" keeps the whole text.
if (_txt_new.contains("/")) { 
_c2s = _txt_new.substring((int) (0),_txt_new.lastIndexOf("/"));
_ca = _txt_new.substring(_txt_new.lastIndexOf("/"));
if ((_ca.equals("/p") || _ca.equals("/m") || _ca.equals("/mm") || _ca.equals("/a"))) { 
_s_ = _c2s;
 }else {
_s_ = _txt_new;
 };
 }else {
_s_ = _txt_new;
 };
_listwert = "";
if (_old.contains(";")) { 
// Keeps the earlier calls up to and including the last ';'. Example: old "DL1ABC;dk" gives
// "DL1ABC;".
_listwert = _old.substring((int) (0),_old.lastIndexOf(";")+1);
 };
// The text is rewritten only when a lowercase letter is present, so an already upper-case call is
// not set again.
_mat_ri = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\p{javaLowerCase}",_s_);
if (_mat_ri.Find()) { 
if ((_ca.equals("/p") || _ca.equals("/m") || _ca.equals("/mm") || _ca.equals("/a"))) { 
// The suffix is kept lowercase. Example: "DL1ABC;" + "DK2XY" + "/p".
_lbl_call.setText(_listwert+_c2s.toUpperCase()+_ca);
 }else {
_lbl_call.setText(_listwert+_txt_new.toUpperCase());
 };
_lbl_call_cursortoend();
 };
if (_new.length()>_old.length()) { 
// setText moves the caret to the end, so on insertion it is put back to the stored position.
_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
 };
 };
// The check is skipped while _checkworked_run is set.
if (_checkworked_run==anywheresoftware.b4a.keywords.Common.False) { 
_checkworked("lbl_Call_TextChecked");};
 };
_varoffset = (byte) (0);
if (_lbl_call.getText().length()>1) { 
if (_txt_new.indexOf("/")>0) { 
// Example: "EA/DL1ABC" gives offset 3, and the search uses "DL1ABC". A '/' at index 0 leaves the
// offset at 0.
_varoffset = (byte) (_txt_new.indexOf("/")+1);};
 }else {
_varoffset = (byte) (0);
 };
if (_new.length()<_old.length()) { 
// Deleting characters clears the entered-call flag.
_varcallenter = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("02490482","Starte Liste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490483","varOffset: "+BA.NumberToString(_varoffset),0);
// An offset of 0 searches the whole current call.
if (_varoffset>1) { 
_servicemodul._executelistview_1(_txt_new.substring((int) (_varoffset)),_starter._liste2,_listview1,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 }else {
_servicemodul._executelistview_1(_txt_new,_starter._liste2,_listview1,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
if (_txt_new.length()>0) { 
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_hidemap.Put((Object)("LV2"),(Object)(2));
 }else {
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
switch (BA.switchObjectToInt(_listview1.getItems().getSize(),(int) (0))) {
case 0: {
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
default: {
// Each item gets 33 pixels, up to 300 in all. For example, 4 items give 132, and 12 items give
// 396, which is capped to 300.
_listview1.setPrefHeight(anywheresoftware.b4a.keywords.Common.Min(300,_listview1.getItems().getSize()*33));
 break; }
}
;
if (_varcallenter==anywheresoftware.b4a.keywords.Common.True) { 
// Once a call is marked as entered, a single call hides the suggestions; a ';' list keeps them.
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);};
 };
// Reset here, so if the name lookup fails, the later lookups use the key "".
_ca = "";
_qsl_s = "";
_qsl_p = "";
_newloc = "";
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490526","->Name",0);
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490528","Ohne ;",0);
// The value _getcall returns, upper-cased, is the key for the name, locator and QSL maps.
_ca = _servicemodul._getcall(_txt_new);
if (_starter._callname.ContainsKey((Object)(_ca.toUpperCase()))) { 
_name = BA.ObjectToString(_starter._callname.Get((Object)(_ca.toUpperCase())));
 }else {
_name = "";
 };
// The name label is written only when it differs. The name box is filled only when the
// autofill-names setting is on.
if ((_barname.getText()).equals(_name) == false) { 
_barname.setText(_name.trim());
if (_main._setuppage._varsetup3_autofill_namen) { 
_box_name.setText(_name.trim());
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02490542","mit ;",0);
// With several calls, no single name applies, so both name fields are cleared.
_barname.setText("");
_box_name.setText("");
 };
 } 
       catch (Exception e51) {
			ba.setLastException(e51);
anywheresoftware.b4a.keywords.Common.LogImpl("02490547","Chk Call<-> Name Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490548",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try { 
// Runs only when taking the locator is checked and the locator field is still empty.
if (_take_loc.getChecked()==anywheresoftware.b4a.keywords.Common.True && (_lbl_locator_in.getText()).equals("")) { 
if (anywheresoftware.b4a.keywords.Common.Not(_lbl_call.getText().contains("/"))) { 
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
// The stored locator is used only for one call without '/'. Every other case, and a missing entry,
// goes to _loc_set.
if ((_starter._callloc.ContainsKey((Object)(_ca.toUpperCase())))) { 
_newloc = BA.ObjectToString(_starter._callloc.Get((Object)(_ca.toUpperCase())));
 }else {
_newloc = "";
 };
_lbl_locator_in.setText(_newloc);
if ((_newloc).equals("")) { 
_loc_set();};
 }else {
_loc_set();
 };
 }else {
_loc_set();
 };
 };
 } 
       catch (Exception e73) {
			ba.setLastException(e73);
anywheresoftware.b4a.keywords.Common.LogImpl("02490567","Chk Call<-> Loc Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490568",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try { 
if (_main._setuppage._varsetup3_autofill_qsl) { 
// A QSL choice the user made is not overwritten.
if (_change_user_qsl==anywheresoftware.b4a.keywords.Common.False) { 
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_qsl_s = "";
if ((_starter._callqsl.ContainsKey((Object)(_ca.toUpperCase())))) { 
_qsl_s = BA.ObjectToString(_starter._callqsl.Get((Object)(_ca.toUpperCase())));
 }else {
_qsl_s = "";
 };
_change_auto = anywheresoftware.b4a.keywords.Common.True;
// "-" selects the localized "never" entry and "C" selects the entry localized from "C ; CBA"; any
// other value leaves the selection as it is.
switch (BA.switchObjectToInt(_qsl_s,"-","C")) {
case 0: {
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("txt_QSL_Never"))));
 break; }
case 1: {
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("C ; CBA"))));
 break; }
}
;
_change_auto = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 } 
       catch (Exception e97) {
			ba.setLastException(e97);
anywheresoftware.b4a.keywords.Common.LogImpl("02490590","Chk Call<-> Loc Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490591",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
if (_txt_new.length()>3) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490598","txt_new länge >3",0);
// The empty branch lets calls not ending in "/p" (in any case) fall through to refocusing the call
// field.
if (_txt_new.substring((int) (_txt_new.length()-2)).toLowerCase().equals("/p")==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
// With the jump setting on, an empty target field, and a character just added, focus moves to
// _lbl_zumberg. The method then returns early and the caret is not restored.
if (_main._setuppage._varsetup3_jumpp==anywheresoftware.b4a.keywords.Common.True) { 
if ((_lbl_zumberg.getText()).equals("")) { 
if (_new.length()>_old.length()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490600","Request Focus",0);
_lbl_zumberg.RequestFocus();
if (true) return "";
 };
 };
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("02490603","Request Focus & SetSelection",0);
// Focus stays in the call field after text longer than three characters, and the caret is put back
// on insertion.
_lbl_call.RequestFocus();
if (_new.length()>_old.length()) { 
_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
 };
 };
 };
return "";
}
/**
 * Runs on both gaining and losing focus. A date that _testdate rejects turns the background red;
 * an accepted date turns it transparent again.
 */
public String  _lbl_datum_focuschanged(boolean _hasfocus) throws Exception{
if (_servicemodul._testdate(_lbl_datum.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_datum.getObject()))),"-fx-background-color","RED");
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_datum.getObject()))),"-fx-background-color","Transparent");
 };
return "";
}

/*
 * Reacts to the main page's input fields as the user types. The date and time fields get
 * separators and leading zeros added. The locator field is upper-cased. The vomBerg and zumBerg
 * fields filter their list views against starter._liste_berge. Text edits go through helpers in
 * servicemodul and end with loc_service._setlocstatus, so the locator status follows every edit.
 * Focus changes record each list view's state in _hidemap and, when focus leaves, run _checkworked
 * unless _checkworked_run is set. A click on the sys-file label runs a resumable sub that waits
 * for the filtered sys files, shows a delete/cancel/open-folder dialog and acts on the choice.
 */

	// While typing a date, inserts the separator of the system date format and a leading zero
	// where a day or month digit cannot start a two-digit value.
	public String _lbl_datum_textchanged(String _old,String _new) throws Exception{
String _datform = "";
String _datsym = "";
byte _sym_pos = 0;
// Only growing text is handled, so deleting a separator or zero never adds it back.
if (_new.length()>_old.length()) { 
_datform = DateTime.getDateFormat();
// the length of the first part of the format (2 = day/month first, 4 = year first)
{
final int step2 = 1;
final int limit2 = (int) (5);
// Only the first five characters are searched; if none is "." or "/", _sym_pos stays 0, no case
// matches and the text is left as typed.
for (int i = (int) (1) ;(step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2) ;i = ((int)(0 + i + step2))  ) {
_datsym = _datform.substring((int) (i-1),i);
if ((_datsym.equals(".") || _datsym.equals("/"))) { 
// Splits the format at the separator and takes the first piece's length, e.g. "dd.MM.yyyy" gives 2
// and "yyyy/MM/dd" gives 4.
_sym_pos = (byte) (Regex.Split("\\"+_datsym,DateTime.getDateFormat())[0].length());
if (true) break;
 };
 }
};
switch (_sym_pos) {
case 2: {
// The letters at index 0 and 3 tell whether day or month comes first and second.
String _fst = DateTime.getDateFormat().substring((int) (0),(int) (1));
String _snd = DateTime.getDateFormat().substring((int) (3),(int) (4));
// Lengths 1, 2, 4 and 5 map to cases 0 to 3; other lengths change nothing.
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5))) {
case 0: {
// A single first digit that cannot start a valid month (over 1) or day (over 3) gets a zero in
// front, e.g. "5" in a day-first format becomes "05."; the typed text must be numeric for
// parseDouble.
if (_fst.toLowerCase().equals("m") && Double.parseDouble(_new)>1) { 
_lbl_datum.setText("0"+_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_fst.toLowerCase().equals("d") && Double.parseDouble(_new)>3) { 
_lbl_datum.setText("0"+_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
case 1: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
case 2: {
// Checks the first digit of the second part, e.g. "12.3" with month second becomes "12.03", whose
// length 5 then reaches case 3 and gets the separator: "12.03.".
if (_snd.toLowerCase().equals("m") && Double.parseDouble(_new.substring((int) (3)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_snd.toLowerCase().equals("d") && Double.parseDouble(_new.substring((int) (3)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
case 3: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
}
;
 break; }
case 4: {
// With the year first, the second and third parts start at index 5 and 8, after "yyyy" and one
// separator.
String _snd = DateTime.getDateFormat().substring((int) (5),(int) (6));
String _trd = DateTime.getDateFormat().substring((int) (8),(int) (9));
// Lengths 4 and 7 end a part and get the separator; lengths 6 and 9 are the first digit of month
// or day and may get a leading zero.
switch (BA.switchObjectToInt(_new.length(),(int) (4),(int) (6),(int) (7),(int) (9))) {
case 0: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
case 1: {
if (_snd.toLowerCase().equals("m") && Double.parseDouble(_new.substring((int) (5)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_snd.toLowerCase().equals("d") && Double.parseDouble(_new.substring((int) (5)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
case 2: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
case 3: {
if (_trd.toLowerCase().equals("m") && Double.parseDouble(_new.substring((int) (8)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_trd.toLowerCase().equals("d") && Double.parseDouble(_new.substring((int) (8)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
}
;
 break; }
}
;
 };
return "";
}
public String  _lbl_locator_in_textchanged(String _old,String _new) throws Exception{
if (_ignore_loc_change==__c.True) { 
return "";};
if (_new.length()>_old.length()) { 
// setting the text fires this event again, so it is ignored meanwhile
_ignore_loc_change = __c.True;
_lbl_locator_in.setText(_new.toUpperCase());
_lbl_locator_in.SetSelection(_lbl_locator_in.getText().length(),_lbl_locator_in.getText().length());
_ignore_loc_change = __c.False;
 };
// Runs on every change, deletions included, so the locator check and status always follow the
// current text.
_loc_check();
_loc_service._setlocstatus();
return "";
}
public String  _lbl_log_vom_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
// Passes a fixed key and the localized label text to the shared counting routine; the zumBerg
// label does the same with its own key.
_countgearbeitet_new("vomBerg",_main._loc._localize("txt_lbl_log_vom"));
return "";
}
public String  _lbl_log_zum_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_countgearbeitet_new("zumBerg",_main._loc._localize("txt_lbl_log_zum"));
return "";
}
public void  _lbl_sysdatein_mouseclicked(final anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
// Runs until the first wait and returns; the rest continues when the awaited event resumes the
// sub.
ResumableSub_lbl_SysDatein_MouseClicked rsub = new ResumableSub_lbl_SysDatein_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
// Lists the sys files to delete (all but the newest five) and asks whether to delete them,
// cancel or open their folder.
public static class ResumableSub_lbl_SysDatein_MouseClicked extends BA.ResumableSub {
public ResumableSub_lbl_SysDatein_MouseClicked(b4j.udxlog_win.b4xmainpage parent,anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
/**
 * Loop counters and limits are fields, not locals, because resume returns at each wait and must
 * continue from the same values.
 */
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata;
anywheresoftware.b4a.objects.collections.Map _result = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _filesfilter = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
boolean _exit_for = false;
int _i = 0;
int _z = 0;
int _ret = 0;
int _c = 0;
int step10;
int limit10;
int step20;
int limit20;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the step stored in state; a return hands control back until the awaited event
    // calls resume with its result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Resumes in state 34, which reads the result map and then goes on to state 1.
Common.WaitFor("complete", ba, this, parent._getfilteredsysfiles());
this.state = 34;
return;

case 1:
this.state = 33;
// Without success the sub jumps to state 33 and ends without a dialog.
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_filesfilter = new anywheresoftware.b4a.objects.collections.List();
_filesfilter = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result.Get((Object)("Files"))));
if (true) break;

case 4:
this.state = 32;
// Five or fewer files lead to no dialog at all.
if (_filesfilter.getSize()>5) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_exit_for = false;
_sb.Append("zu l\u00f6schende Files:").Append(parent.__c.CRLF);
if (true) break;

case 7:
this.state = 19;
step10 = 1;
// Lists indices 0 to size-6 for deletion, e.g. with 8 files indices 0 to 2; the keep loop then
// lists 3 to 7.
limit10 = (int) (_filesfilter.getSize()-6);
_i = (int) (0) ;
this.state = 35;
if (true) break;

case 9:
this.state = 10;
_sb.Append(""+parent.__c.SmartStringFormatter("",(Object)(_i+1))+": "+parent.__c.SmartStringFormatter("",_filesfilter.Get(_i))+"").Append(parent.__c.CRLF);
if (true) break;

case 10:
this.state = 13;
// Shortens the list: after the entry at index 9, if more deletions follow, "......" is added and
// the loop stops, so at most ten entries are shown.
if (_i>8 && _i<_filesfilter.getSize()-6) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_sb.Append("......").Append(parent.__c.CRLF);
_exit_for = parent.__c.True;
if (true) break;

case 13:
this.state = 18;
if (_exit_for) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
this.state = 19;
if (true) break;

case 18:
this.state = 36;
if (true) break;

case 19:
this.state = 20;
_sb.Append(parent.__c.CRLF);
_sb.Append("behalten werden:").Append(parent.__c.CRLF);
if (true) break;

case 20:
this.state = 23;
step20 = 1;
limit20 = (int) (_filesfilter.getSize()-1);
// Always the last five entries of the list.
_z = (int) (_filesfilter.getSize()-5) ;
this.state = 37;
if (true) break;

case 22:
this.state = 38;
_sb.Append(""+parent.__c.SmartStringFormatter("",(Object)(_z+1))+": "+parent.__c.SmartStringFormatter("",_filesfilter.Get(_z))+"").Append(parent.__c.CRLF);
if (true) break;

case 23:
this.state = 24;
// Löschen is the positive button, Abbrechen cancel and Pfad öffnen negative; the sub waits for
// msgbox_result, read in state 39.
parent._xui.Msgbox2Async(ba, _sb.ToString(), "SysLog Files", "L\u00f6schen", "Abbrechen", "Pfad \u00f6ffnen", (Image)(parent.__c.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 39;
return;

case 24:
this.state = 31;
// dialog results: -1 positive, -3 cancel, -2 negative
switch (BA.switchObjectToInt(_ret,-1,-3,-2)) {
case 0: {
this.state = 26;
 break; }
case 1: {
this.state = 28;
 break; }
case 2: {
this.state = 30;
 break; }
}
if (true) break;

case 26:
this.state = 31;
parent.__c.LogImpl("0524323","Positiv = L\u00f6schen",0);
// _del_sysdatein returns the number of deleted files, which the toast shows.
_c = parent._del_sysdatein(_filesfilter);
parent._starter._toast._show(""+parent.__c.SmartStringFormatter("",(Object)(_c))+" SysFiles gel\u00f6scht");
// Runs the sys-file check again after deleting.
parent._check_sys_files();
if (true) break;

case 28:
this.state = 31;
parent.__c.LogImpl("0524328","Cancel = abbrechen",0);
if (true) break;

case 30:
this.state = 31;
parent.__c.LogImpl("0524330","Negativ = Pfad",0);
// Opens the sys-log folder with the system's default handler.
parent._fx.ShowExternalDocument(parent.__c.File.GetUri(parent._starter._pfad_syslog,""));
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = -1;
if (true) break;

case 34:
this.state = 1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
_success = BA.ObjectToBoolean(_result.Get((Object)("Success")));
if (true) break;

case 35:
this.state = 19;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 9;
if (true) break;

case 36:
this.state = 35;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 37:
this.state = 23;
if ((step20 > 0 && _z <= limit20) || (step20 < 0 && _z >= limit20)) this.state = 22;
if (true) break;

case 38:
this.state = 37;
_z = ((int)(0 + _z + step20)) ;
if (true) break;

case 39:
this.state = 24;
_ret = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public String  _lbl_vomberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==__c.True) { 
_hidemap.Put((Object)("LVvb"),(Object)(2));
__c.LogImpl("01900548","vom Berg, Focus",0);
 }else {
_hidemap.Put((Object)("LVvb"),(Object)(1));
__c.LogImpl("01900551","vom Berg, NO Focus",0);
if (_checkworked_run==__c.False) { 
_checkworked("lbl_vomBerg_FocusChanged");};
 };
return "";
}
public String  _lbl_vomberg_textchanged(String _old,String _new) throws Exception{
__c.LogImpl("01835009","lbl_vomBerg Cange",0);
// Captured before chk_refs and the list update can change the text, so it can be restored below.
_poscursorvom = _lbl_vomberg.getSelectionStart();
// only when exactly one character was added
if (_new.length()>_old.length() && _new.length()-_old.length()<=1) {
// Single-character additions only; pasted text or larger changes skip chk_refs.
_servicemodul._chk_refs(_new,_old,_lbl_vomberg);
 };
_servicemodul._executelistview_1(_lbl_vomberg.getText(),_starter._liste_berge,_listview_vberg,_gma_jn_select,__c.False);
if (_new.length()>_old.length()) { 
_lbl_vomberg.SetSelection(_poscursorvom,_poscursorvom);
 };
_loc_service._setlocstatus();
// A non-empty field sizes the list view; an empty field hides it.
if (_lbl_vomberg.getText().length()>0) { 
_servicemodul._setsize_listview(_listview_vberg);
}else {
if (_lbl_vomberg.getText().length()==0) { 
_listview_vberg.setVisible(__c.False);
 };
 };
return "";
}
public String  _lbl_zeit_focuschanged(boolean _hasfocus) throws Exception{
__c.LogImpl("01572865","lbl_Zeit_FocusChanged",0);
// Losing or gaining focus checks the time and uses red, while typing uses a lighter red.
_test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
return "";
}
// While typing a time, inserts the colon after the hours and checks the time from the fourth character on.
public String  _lbl_zeit_textchanged(String _old,String _new) throws Exception{
if (_new.length()>_old.length()) { 
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
case 0: {
// An hour digit over 2 cannot start a two-digit hour, so "7" becomes "07:".
if (Double.parseDouble(_new)>2) { 
_lbl_zeit.setText("0"+_new+":");};
 break; }
case 1: {
// Adds the colon only if index 1 of the current text is not already ":", e.g. "14" becomes "14:".
if (_lbl_zeit.getText().substring((int) (1)).equals(":")==__c.False) { 
_lbl_zeit.setText(_new+":");};
 break; }
case 2:
case 3:
case 4:
case 5:
case 6:
case 7: {
// From the fourth character on every added character triggers the time check with a light red.
_test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.RGB((int) (255),(int) (102),(int) (102))));
 break; }
}
;
// Puts the caret at the end after any inserted zero or colon.
_lbl_zeit.SetSelection(_lbl_zeit.getText().length(),_lbl_zeit.getText().length());
 };
return "";
}
public String  _lbl_zumberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==__c.True) { 
// Same focus bookkeeping as for vomBerg, under the key "LVzb".
_hidemap.Put((Object)("LVzb"),(Object)(2));
 }else {
_hidemap.Put((Object)("LVzb"),(Object)(1));
if (_checkworked_run==__c.False) { 
_checkworked("lbl_zumBerg_FocusChanged");};
 };
return "";
}
public String  _lbl_zumberg_textchanged(String _old,String _new) throws Exception{
__c.LogImpl("02097153","lbl_zumBerg Cange",0);
_poscursorzum = _lbl_zumberg.getSelectionStart();
// only when exactly one character was added
if (_new.length()>_old.length() && _new.length()-_old.length()<=1) {
_servicemodul._chk_refs(_new,_old,_lbl_zumberg);
 };
_servicemodul._executelistview_1(_lbl_zumberg.getText(),_starter._liste_berge,_listview_zberg,_gma_jn_select,__c.False);
if (_lbl_zumberg.getText().length()>0) { 
if (_lbl_zumberg.getText().length()>0) { 
_servicemodul._setsize_listview(_listview_zberg);
}else {
if (_lbl_zumberg.getText().length()==0) { 
_listview_zberg.setVisible(__c.False);
 };
 };
 };
// a text of six or more characters with "/" in it is taken over as locator while typing
if (_lbl_zumberg.getText().length()>5) { 
if (_lbl_zumberg.getText().contains("/")==__c.True) { 
// Only when text grew, so deleting characters from such a text does not set the locator again.
if (_new.length()>_old.length()) { 
_loc_set();
 };
 };
 };
_loc_service._setlocstatus();
// Restores the caret captured before the list update, only when text was added.
if (_new.length()>_old.length()) {
_lbl_zumberg.SetSelection(_poscursorzum,_poscursorzum);
 };
return "";
}

/*
 * Handles clicks on three list views that fill text fields, and colours the locator field to show
 * whether it fits the chosen destination. Clicks on the two berg lists run as resumable state
 * machines. A "-> weitere … von GMA?" entry refills its list through servicemodul, and a "----"
 * entry does nothing. Any other entry is copied into the matching text field, and after Sleep(0)
 * the list is hidden, its hidemap key is set and _checkworked runs unless already running. Focus
 * handlers share _timer1, and the _checkworked_run and _checkwb4_running flags keep follow-up
 * checks from starting while those checks are running.
 */
/**
 * Page object that owns the input fields, the three pop-up lists and the flags shared by all event
 * handlers below.
 */

/**
 * The call returns to the caller as soon as the state machine suspends at Sleep(0); the remaining
 * steps run when it resumes.
 */
public void  _listview_vberg_click() throws Exception{
new ResumableSub_ListView_vBerg_Click(this).resume(ba, null);
}
/**
 * States: 0 reads the item, 1 picks a branch, 3 refills, 5 does nothing, 7 copies the text and
 * suspends, 15 hides the list, 8 and 10 run _checkworked, 14 sets -1 to finish.
 */
public static class ResumableSub_ListView_vBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_vBerg_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("02031617","ListView_vBerg_Click",0);
// Read once into a field of the state machine so the value survives the suspension.
_selectedvalue = BA.ObjectToString(parent._listview_vberg.getSelectedItem());
if (true) break;

case 1:
this.state = 14;
// The refill test is checked first; for example "-> weitere 12 von GMA?" goes to state 3 and "----
// x" to state 5.
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
// Both the refill and the "----" branch jump straight to 14, so neither hides the list nor calls
// _checkworked.
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02031622","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_vBerg_Click",0);
// Refills the same list from the starter's berg list using the field's current text; the list
// stays visible so the user can pick again.
parent._servicemodul._executelistview_1(parent._lbl_vomberg.getText(),parent._starter._liste_berge,parent._listview_vberg,parent.__c.True,parent.__c.False);
// Size is recomputed after the refill because the number of entries may have changed.
parent._servicemodul._setsize_listview(parent._listview_vberg);
 if (true) break;

case 5:
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_vomberg.setText(_selectedvalue);
// resumes at state 15 after Sleep(0)
parent.__c.Sleep(ba,this,0);
// The state must be set before returning so that the later resume lands on the hiding step instead
// of repeating the copy.
this.state = 15;
return;
case 15:
this.state = 8;
parent._listview_vberg.setVisible(parent.__c.False);
// The zBerg handler stores 0 under its own key, so the two lists leave different markers.
parent._hidemap.Put((Object)("LVvb"),(Object)(2));
if (true) break;

case 8:
this.state = 13;
// Skipped while a _checkworked run is already flagged.
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_vBerg_Click");
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
 if (true) break;
}
}
}
}
/**
 * Losing focus always enables the timer, even if it was disabled before the list got focus.
 */
public String  _listview_vberg_focuschanged(boolean _hasfocus) throws Exception{
// the timer is paused while the list has the focus
if (_hasfocus==__c.True) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_vberg_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
__c.LogImpl("01966081","ListView_vBerg_ItemClick",0);
// Consuming stops the mouse event from being dispatched further before the click logic runs.
_eventdata.Consume();
_listview_vberg_click();
return "";
}
/**
 * Same flow as the vBerg click, but it targets the destination field and list.
 */
public void  _listview_zberg_click() throws Exception{
new ResumableSub_ListView_zBerg_Click(this).resume(ba, null);
}
public static class ResumableSub_ListView_zBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_zBerg_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("02293761","ListView_zBerg_Click",0);
_selectedvalue = BA.ObjectToString(parent._listview_zberg.getSelectedItem());
if (true) break;

case 1:
this.state = 14;
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02293765","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_zBerg_Click",0);
// Passes the flag that was just set true, so it matches the literal true used by the vBerg
// handler.
parent._servicemodul._executelistview_1(parent._lbl_zumberg.getText(),parent._starter._liste_berge,parent._listview_zberg,parent._gma_jn_select,parent.__c.False);
parent._servicemodul._setsize_listview(parent._listview_zberg);
 if (true) break;

case 5:
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_zumberg.setText(_selectedvalue);
// resumes at state 15 after Sleep(0)
parent.__c.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = 8;
parent._listview_zberg.setVisible(parent.__c.False);
// Stores 0 here, where the vBerg handler stores 2.
parent._hidemap.Put((Object)("LVzb"),(Object)(0));
if (true) break;

case 8:
this.state = 13;
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_zBerg_Click");
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
 if (true) break;
}
}
}
}
public String  _listview_zberg_focuschanged(boolean _hasfocus) throws Exception{
// the timer is paused while the list has the focus
if (_hasfocus==__c.True) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_zberg_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
__c.LogImpl("02228225","ListView_zBerg_ItemClick",0);
_eventdata.Consume();
_listview_zberg_click();
return "";
}
/**
 * Completes the last ";"-separated part of the call field with the selected listview1 entry, then
 * hides the list and moves the caret to the end.
 */
public String  _listview1_click() throws Exception{
String _call_base = "";
String _prefix_call = "";
__c.LogImpl("02752513","listview1 Clicked, "+BA.ObjectToString(_listview1.getSelectedItem()),0);
// only the part after the last ";" is completed, the part before it is kept as prefix
if (_lbl_call.getText().contains(";")==__c.False) { 
_call_base = _lbl_call.getText();
_prefix_call = "";
 }else {
// Example: for "DL1ABC;OE/DL", the base becomes "OE/DL" and the prefix "DL1ABC;"; for "A;", the
// base is "" and the prefix "A;".
_call_base = _lbl_call.getText().substring((int) (_lbl_call.getText().lastIndexOf(";")+1),_lbl_call.getText().length());
_prefix_call = _lbl_call.getText().substring((int) (0),_lbl_call.getText().lastIndexOf(";"))+";";
 };
__c.LogImpl("02752525","++++",0);
__c.LogImpl("02752526",_call_base,0);
__c.LogImpl("02752527",_prefix_call,0);
__c.LogImpl("02752528","+++++",0);
// With a base longer than 2 containing "/", text up to and including the first "/" is kept; for
// example "OE/DL" with pick "DL2XYZ" gives "OE/DL2XYZ".
if (_call_base.length()>2 && _call_base.contains("/")) { 
_lbl_call.setText(_prefix_call+_call_base.substring((int) (0),_call_base.indexOf("/")+1)+BA.ObjectToString(_listview1.getSelectedItem()));
 }else {
// Otherwise the whole base is replaced; for example base "DL" with pick "DL2XYZ" gives prefix plus
// "DL2XYZ".
_lbl_call.setText(_prefix_call+BA.ObjectToString(_listview1.getSelectedItem()));
_varcallenter = __c.True;
_listview1.setVisible(__c.False);
__c.LogImpl("02752536","Visible 6: "+BA.ObjectToString(_listview1.getVisible()),0);
// The follow-up checks run only when the field holds a single call with no ";" at all.
if (_lbl_call.getText().contains(";")==__c.False) { 
__c.LogImpl("02752538","aufruf aus ListView1_ItemClick",0);
if (_lbl_call.getText().contains(";")==__c.False) { 
// The destination check runs only when the setup page's fill flag is on and no such check is
// already running.
if (_main._setuppage._varsetup3_fillzumberg==__c.True) { 
if (_checkwb4_running==__c.False) { 
_checkzumberg_first();};
 };
if (_checkworked_run==__c.False) { 
_checkworked("ListView1_Click");};
 };
 };
 };
// Hides the list in both branches, not only after a full replacement.
_listview1.setVisible(__c.False);
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
_poscursorcall = _lbl_call.getText().length();
return "";
}
public String  _listview1_focuschanged(boolean _hasfocus) throws Exception{
// the timer is paused while the list has the focus
if (_hasfocus==__c.True) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview1_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_eventdata.Consume();
_listview1_click();
return "";
}
/**
 * Colours the locator field white for a match or an empty field, red for a mismatch and yellow
 * when the match is ambiguous.
 */
public String  _loc_check() throws Exception{
String _locator = "";
int _count = 0;
Map _res_map = null;
SQL _sql = null;
__c.LogImpl("05308417","Loc_Check",0);
if (_lbl_locator_in.getText().equals("")==__c.False) { 
// Runs only when the destination text contains both "/" and "-"; otherwise the colour is left
// unchanged.
if (_lbl_zumberg.getText().contains("/")==__c.True && _lbl_zumberg.getText().contains("-")==__c.True) { 
__c.LogImpl("05308421","Potenzielle Referenz",0);
_locator = _servicemodul._ext_gma_ref(_lbl_zumberg.getText());
// -1: no count read from the database
_count = -1;
// Uses the database when BergePos.db exists in the service path; otherwise it uses the in-memory
// _liste_gma map.
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
__c.LogImpl("05308425","1",0);
try { 
_sql = new SQL();
_sql.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
_res_map = new Map();
// The LIKE pattern wraps the reference in "%", so any Berg containing it matches and several rows
// can match.
_res_map = _dbutils._executemap(_sql,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_locator+"%"});
// The count comes back as text, so it is parsed as a double and cast to int.
_count = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",__c.ArrayToList(new Object[]{"%"+_locator+"%"}))));
// Only an exact single match is compared; a count of 0 or more than 1 leaves the colour unchanged.
if (_count==1) { 
__c.LogImpl("05308432","C: "+BA.NumberToString(_count),0);
if (_lbl_locator_in.getText().equals(BA.ObjectToString(_res_map.GetDefault((Object)("loc"),(Object)(""))))) { 
__c.LogImpl("05308434","1a",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else {
__c.LogImpl("05308437","1b",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("05308442",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Close runs after the try block, so it runs whether the query succeeded or failed.
_sql.Close();
 }else {
// In this branch _count is still -1, because the database was not used.
if (_lbl_locator_in.getText().equals(BA.ObjectToString(_starter._liste_gma.Get((Object)(_locator))))) { 
__c.LogImpl("05308446","2",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else {
// A reference missing from the map is marked red.
if (_starter._liste_gma.ContainsKey((Object)(_locator))==__c.False) { 
__c.LogImpl("05308449","3",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 }else {
// With _count at -1, both tests hold (-1 <= 1 and -1 != 0), so a known reference with a different
// locator turns yellow.
if (_count<=1 && _count!=0) { 
__c.LogImpl("05308455","5",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Yellow))));
 }else {
__c.LogImpl("05308452","4",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 };
 };
 };
 };
 };
 }else {
// An empty locator resets the field to white whatever the destination holds.
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 };
return "";
}
/**
 * Runs Loc_Set as a resumable sub; control comes back here at its first suspension.
 */
public void  _loc_set() throws Exception{
new ResumableSub_Loc_Set(this).resume(ba, null);
}

/*
 * Drives a main page: it fills a locator field from a reference typed into _lbl_zumberg, splits
 * overall progress into weighted phases, sets default signal reports per contest mode, and offers
 * a newer version for download. Routines that must wait for a dialog run as ResumableSub state
 * machines. Each resume call loops over numbered states until WaitFor suspends it, and the next
 * call re-enters at the saved state with the dialog response in result[0]. _phasestartbyindex
 * feeds _phasestart, which stores _totalbase and _totalspan before calling _updatetotal. _rapport
 * keeps _rapportoldmode between calls so the next call knows how many report digits to replace.
 */
/**
 * Works out a locator for the reference in _lbl_zumberg and offers it for _lbl_locator_in; the
 * fields below keep their values while the routine waits for the overwrite dialog.
 */
public static class ResumableSub_Loc_Set extends BA.ResumableSub {
public ResumableSub_Loc_Set(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _tmp_loc = "";
String _varbergref = "";
SQL _sql_cl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _counter = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state; "break" loops back with the newly set state, and "return" leaves
    // either at the end (-1) or while waiting for a dialog.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("05242881","Loc_Set",0);
_tmp_loc = "";
if (true) break;

case 1:
this.state = 21;
// Only text containing both "/" and "-" is looked up; any other text goes straight to state 21
// with _tmp_loc still empty.
if (parent._lbl_zumberg.getText().contains("/") && parent._lbl_zumberg.getText().contains("-")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("05242885","Potenziell Referenz",0);
_varbergref = parent._servicemodul._ext_gma_ref(parent._lbl_zumberg.getText());
parent.__c.LogImpl("05242887","varBergRef: "+parent.__c.SmartStringFormatter("",(Object)(_varbergref))+"",0);
 if (true) break;

case 4:
this.state = 17;
// The database is queried only if the file exists; otherwise the lookup goes straight to the
// _liste_gma check in state 17.
if (parent.__c.File.Exists(parent._starter._pfad_service,"BergePos.db")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
 if (true) break;

case 7:
// errors from here on are handled in state 15
this.state = 16;
this.catchState = 15;
this.state = 9;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 15;
_sql_cl = new SQL();
_sql_cl.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",parent.__c.False);
_m = new anywheresoftware.b4a.objects.collections.Map();
// The reference is wrapped in "%" wildcards, so any Berg value containing it matches.
_m = parent._dbutils._executemap(_sql_cl,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_varbergref+"%"});
// The count comes back as text and is parsed as a double, then truncated to int.
_counter = (int)(Double.parseDouble(_sql_cl.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",parent.__c.ArrayToList(new String[]{"%"+_varbergref+"%"}))));
parent.__c.LogImpl("05242896","Counter: "+parent.__c.SmartStringFormatter("",(Object)(Integer.valueOf(_counter)))+"",0);
 if (true) break;

case 10:
this.state = 13;
// A database locator is taken only when exactly one row matches; zero or several matches leave
// _tmp_loc empty.
if (_counter==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmp_loc = BA.ObjectToString(_m.GetDefault((Object)("loc"),(Object)("")));
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.LogImpl("05242901","Fehler bei Loc_Set...",0);
parent.__c.LogImpl("05242902",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
// State 16 follows both the normal path and the error handler, so the connection is closed either
// way.
_sql_cl.Close();
 if (true) break;

case 17:
this.state = 20;
// An entry in _liste_gma replaces any locator found in the database.
if (parent._starter._liste_gma.ContainsKey((Object)(_varbergref))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_tmp_loc = BA.ObjectToString(parent._starter._liste_gma.Get((Object)(_varbergref)));
 if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = 30;
// An empty field is filled without asking, but only if either autofill checkbox is set; a
// different existing value needs confirmation first; a value equal to _tmp_loc is left alone.
if (parent._lbl_locator_in.getText().equals("")){ 
if (parent._take_loc.getChecked()==parent.__c.True || parent._main._setuppage._chk_setup3_autofill_locator.getChecked()==parent.__c.True) { 
this.state = 23;
}}else if(parent._lbl_locator_in.getText().equals(_tmp_loc) == false){ 
if (parent._take_loc.getChecked()==parent.__c.True || parent._main._setuppage._chk_setup3_autofill_locator.getChecked()==parent.__c.True) { 
this.state = 25;
}}if (true) break;

case 23:
this.state = 30;
parent._lbl_locator_in.setText(_tmp_loc);
 if (true) break;

case 25:
this.state = 26;
parent._xui.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Loc_Overwrite",parent.__c.ArrayToList(new String[]{_tmp_loc})),parent._main._loc._localize("txt_overwrite")+"?",parent._main._loc._localize("txt_ja"),parent._main._loc._localize("txt_nein"),"",(Image)(parent.__c.Null));
// WaitFor returns control to the caller; when the dialog closes, resume runs again in state 31
// with the pressed button in result[0].
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 26;
_r = (Integer) result[0];
;
 if (true) break;

case 26:
this.state = 29;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._lbl_locator_in.setText(_tmp_loc);
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates; otherwise it
            // is recorded for LastException and the loop continues in the handler state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public String  _mergen_fin() throws Exception{
_xui.MsgboxAsync(ba,"Zusammenfügen Fertig","Mergen fertig");
return "";
}
public String  _phasestart(double _base,double _span,String _titel) throws Exception{
_totalbase = _base;
_totalspan = _span;
_lblphase.setText(_titel);
_updatetotal(0);
return "";
}
/**
 * Example: with _ph_info 5, _ph_filelist 10 and _ph_remote_to_local 40, index 3 gives base 15 and
 * span 40. Any other index keeps base 0 and leaves _totalspan unchanged.
 */
public String  _phasestartbyindex(int _idx,String _titel) throws Exception{
double _b = 0;
_b = 0;
// Indices 1 to 6 map to cases 0 to 5 in the order of the list; any other value matches no case.
switch (BA.switchObjectToInt(_idx,(int)(1),(int)(2),(int)(3),(int)(4),(int)(5),(int)(6))) {
case 0: {
_b = 0;
_totalspan = _ph_info;
 break; }
case 1: {
_b = _ph_info;
_totalspan = _ph_filelist;
 break; }
case 2: {
_b = _ph_info+_ph_filelist;
_totalspan = _ph_remote_to_local;
 break; }
case 3: {
_b = _ph_info+_ph_filelist+_ph_remote_to_local;
_totalspan = _ph_local_to_remote;
 break; }
case 4: {
_b = _ph_info+_ph_filelist+_ph_remote_to_local+_ph_local_to_remote;
_totalspan = _ph_changed_dups;
 break; }
case 5: {
_b = _ph_info+_ph_filelist+_ph_remote_to_local+_ph_local_to_remote+_ph_changed_dups;
_totalspan = _ph_cleanup;
 break; }
}
;
_phasestart(_b,_totalspan,_titel);
return "";
}
/**
 * Starts a new state machine for each call and runs it at once, until it stops at the first
 * dialog.
 */
public void  _q_downloadnew(final String _remoteversion,final String _remotepfad) throws Exception{
ResumableSub_Q_DownloadNew rsub = new ResumableSub_Q_DownloadNew(this,_remoteversion,_remotepfad);
rsub.resume(ba, null);
}
public static class ResumableSub_Q_DownloadNew extends BA.ResumableSub {
public ResumableSub_Q_DownloadNew(b4j.udxlog_win.b4xmainpage parent,String _remoteversion,String _remotepfad) {
this.parent = parent;
this._remoteversion = _remoteversion;
this._remotepfad = _remotepfad;
}
b4j.udxlog_win.b4xmainpage parent;
String _remoteversion;
String _remotepfad;
int _ret = 0;
String _phat = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The positive button is "Download" and the negative one "Nein"; the cancel button has empty text.
parent._xui.Msgbox2Async(ba,"Neue Version "+parent.__c.SmartStringFormatter("",(Object)(_remoteversion))+" ist verfügbar, Download?\n(bei Download bitte als nächstes einen Downloadordner wählen)","Neue Version","Download","","Nein",(Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_ret = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 10;
if (_ret==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The folder chooser starts in the user's home directory plus _systrenner plus "Downloads".
_phat = parent._servicemodul._browse_dir("Zielordner",parent.__c.GetSystemProperty("user.home","")+parent._main._systrenner+"Downloads",parent._b4xpages._getnativeparent(parent));
 if (true) break;

case 4:
this.state = 9;
// An empty path means no folder was chosen, so nothing is downloaded and a notice is shown
// instead.
if (_phat.equals("") == false) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._download_new_version(_phat,_remotepfad);
 if (true) break;

case 8:
this.state = 9;
parent._xui.MsgboxAsync(ba,"Kein Pfad gewählt, Download wird NICHT durchgeführt","kein Ordner");
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Sets the send and receive reports to 59 for FM or SSB and to 599 for any other mode, and keeps
 * any text after the old report digits.
 */
public String  _rapport(String _contestfile) throws Exception{
String _rapport = "";
String _rapportold = "";
String _zahl = "";
__c.LogImpl("02424833","Rapport",0);
_rapport = "";
_rapportold = "";
_zahl = "";
if ((_contestfile.equals("FM") || _contestfile.equals("SSB"))) { 
_zahl = "59";
 }else {
_zahl = "599";
 };
// Text of at most 3 characters is taken as a bare report and replaced whole. Example: "599001"
// sent in CW, then a switch to FM, gives "59" + "001" = "59001".
if (_lbl_send.getText().length()<=3) { 
_lbl_send.setText(_zahl);
 }else {
_rapportold = _lbl_send.getText();
// replace the old report prefix (2 digits for FM/SSB, otherwise 3) with the new one
if (_rapportoldmode.toUpperCase().equals("FM") || _rapportoldmode.toUpperCase().equals("SSB")) { 
_lbl_send.setText(_zahl+_rapportold.substring((int) (2)));
 }else {
_lbl_send.setText(_zahl+_rapportold.substring((int) (3)));
 };
 };
// The received report is always reset to the plain default, with no suffix.
_lbl_recive.setText(_zahl);
// Remembers the mode so that the next call strips the right number of digits.
_rapportoldmode = _contestfile;
return "";
}
/**
 * Runs a fresh _saveqso state machine at once, with no prior result.
 */
public void  _saveqso() throws Exception{
ResumableSub_saveQSO rsub = new ResumableSub_saveQSO(this);
rsub.resume(ba, null);
}

/*
 * Saves one contact entered on the main page into a per-date SQLite log file, then updates several
 * side databases and asks follow-up questions. The work runs as a resumable state machine:
 * resume() is called again by the framework after every WaitFor or Sleep and continues at the
 * stored state, with the dialog or event result in result. Each stage is its own try block whose
 * catchState routes an exception to a handler that logs it, so a failing stage does not stop the
 * later ones. Stages share state through the page fields (_nachspeichern, _contestmode,
 * _varclearaftersafe) and the starter's SQL handles, which are opened and closed here.
 */
/**
 * Page class whose controls and flag fields are read and written by the save state machine below;
 * the methods it calls on this class (_senddata, _btn_clear_click, _rapport, _formatcontestmode)
 * are invoked from the save flow.
 */

	/**
	 * Resumable body of the save routine. All locals of the routine live as fields here, so their
	 * values survive each return for a dialog, event wait or Sleep.
	 */
	public static class ResumableSub_saveQSO extends BA.ResumableSub {
public ResumableSub_saveQSO(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
		b4j.udxlog_win.b4xmainpage parent;
		/**
		 * Folder of the log files; taken from the setup page and replaced by the application
		 * folder fallback if the folder is missing.
		 */
		String _varpfad = "";
		/**
		 * Name of the log file actually written. It starts as the name from gendateiname and is
		 * switched to _vardateinachdatum when the date file is chosen.
		 */
		String _vardatei = "";
		String _datumzumspeichern = "";
		/**
		 * File name derived from the date typed in the date field. It stays empty if that date
		 * cannot be parsed.
		 */
		String _vardateinachdatum = "";
		/**
		 * Result code of the most recent dialog; it is reused by every dialog in this routine.
		 */
		int _r = 0;
		String _varpfadroot = "";
		String _query_save = "";
		StringBuilderWrapper _tempbemerkung = null;
		/**
		 * Sent report captured after the inserts. It drives the contest-mode decisions even if the
		 * clear step empties the field.
		 */
		String _rst_send_old = "";
		/**
		 * Row ID for the log insert, derived from the clock in milliseconds.
		 */
		long _id = 0L;
		String _spinner1_item = "";
		String _spinner2_item = "";
		String _spn_qsl_s_item = "";
		/**
		 * Upper-cased QSL selection split on ";"; only element 0 is used, as the status token.
		 */
		String[] _varqsl_s_sel = null;
		String _varsaveqrg = "";
		String _varqsl_s_date = "";
		/**
		 * Individual calls of a multi-call entry, split from the call field on ";".
		 */
		String[] _calls_split = null;
		int _i = 0;
		main._mymessage _mm_out = null;
		Map _m = null;
		String _querycall = "";
		/**
		 * Current time minus one hour; the Counter in calls.db only grows when LastHeard is older
		 * than this.
		 */
		long _timediff = 0L;
		String _basecall = "";
		/**
		 * First holds the number of matching rows in calls.db, then the counter value read back
		 * after the update.
		 */
		int _callvorhanden = 0;
		int _counter = 0;
		long _lastheard = 0L;
		int _varreturnmsg = 0;
		String _tmplocator = "";
		/**
		 * Loop step and upper bound for the multi-call insert loop; the condition is checked in
		 * state 220.
		 */
		int step140;
		int limit140;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Each pass runs one state. "if (true) break" leaves the switch and loops to the next
        // state, while "return" suspends until the framework calls resume again.
        while (true) {
        try {
            switch (state) {
                case -1:
// State -1 marks the routine as finished; later resume calls do nothing.
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("04063233","SaveQSO",0);
// Closes the shared log connection first, because it is reopened later on whichever file this save
// selects.
parent._starter._sql_t.Close();
_varpfad = parent._main._setuppage._varlogpfad;
// Default target file; it is only replaced if the date check below chooses the date file.
_vardatei = parent._servicemodul._gendateiname();
if (true) break;

case 1:
// Opens a try block. Exceptions in states 3 to 21 go to state 23, and execution then continues at
// state 24 with the default file.
this.state = 24;
this.catchState = 23;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("04063242","Datum: "+parent._lbl_datum.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063243","Trenner: "+parent._starter._vardatumtrenn,0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063244","Positionen: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposy))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposm))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposd))+",",0);
// The separator is prefixed with a backslash so that a regex metacharacter such as "." is matched
// literally.
parent._datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
// Builds yearmonthday for the Datum column whatever the input order. For example, with input in
// the form dd.mm.yyyy, separator "." and positions y=2, m=1, d=0, the result is yyyymmdd.
_datumzumspeichern = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
// Non-numeric parts or too few parts throw here. That jumps to state 23 and leaves _vardatei
// unchanged.
_vardateinachdatum = parent._servicemodul._gendateiname2(parent._dateutils._setdate((int)(Double.parseDouble(parent._datumsplit[parent._starter._vardatumposy])),(int)(Double.parseDouble(parent._datumsplit[parent._starter._vardatumposm])),(int)(Double.parseDouble(parent._datumsplit[parent._starter._vardatumposd]))));
if (true) break;

case 4:
this.state = 21;
// The file question only matters when the date-derived name differs from the default name.
if (_vardatei.equals(_vardateinachdatum) == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("04063251","Datum und Logdatei passen nicht zueinander",0);
if (true) break;

case 7:
this.state = 20;
// A value of 4 or 5 means an earlier choice was made permanent, so no dialog is shown. With 4 the
// default file stays; with 5 the date file is used.
if (parent._nachspeichern==4) { 
this.state = 9;
}else if(parent._nachspeichern==5) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 9:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("04063253","Datei bleibt, 2",0);
 if (true) break;

case 11:
this.state = 20;
_vardatei = _vardateinachdatum;
 if (true) break;

case 13:
this.state = 14;
// Marks the question as pending. If the dialog is cancelled, the value stays 1 and the default
// file is kept.
parent._nachspeichern = (byte) (1);
// The positive button is labelled with the current file name and the negative button with the date
// file name, so the answer maps directly onto the file to use.
parent._xui.Msgbox2Async(ba,((String)(new StringBuilder().append("Das QSO soll in die Logdatei (1) \"").append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))).append("\" gespeichert werden.\nNach Setup Einstellungen und EINGEGEBENEM Datum sollte es die Logdatei (2) \"").append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardateinachdatum))).append("\" sein.").toString())),"Logdatei",_vardatei,"Cancel",_vardateinachdatum,(Image) anywheresoftware.b4a.keywords.Common.Null);
// Suspends until the msgbox_result event. The framework then resumes at state 219 with the button
// code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 219;
return;
case 219:
this.state = 14;
_r = (Integer) result[0];
if (true) break;

case 14:
this.state = 19;
// A cancel result matches neither branch, so neither the file nor _nachspeichern changes.
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 16;
}else if(_r==parent._xui.DialogResponse_Negative) { 
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("04063263","Datei bleibt",0);
// A value of 2 records that the current file was kept on purpose; the follow-up question at the
// end of the save offers to make this permanent.
parent._nachspeichern = (byte) (2);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("04063267","Datei neu",0);
_vardatei = _vardateinachdatum;
// A value of 3 records the switch to the date file; the follow-up question can turn it into 5.
parent._nachspeichern = (byte) (3);
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("04063272","Datei neu nach Abfrage: "+_vardatei,0);
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
// Clears the handler so that later exceptions are not routed back into this block.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063275","Fehler bei der Vergleichsermittlung",0);
 if (true) break;

case 24:
this.state = 45;
this.catchState = 0;
// Starts the folder-check try block, whose handler is state 44.
this.catchState = 44;
this.state = 26;
if (true) break;

case 26:
this.state = 27;
this.catchState = 44;
if (true) break;

case 27:
this.state = 42;
// File.Exists with an empty file name tests only the folder itself.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("04063283","Ordner nicht vorhanden",0);
if (true) break;

case 30:
this.state = 41;
// For a path ending in the separator plus "Logs", the missing Logs folder is recreated under its
// parent if that parent exists. Any other path falls back to a Logs folder in the application
// folder.
if (_varpfad.endsWith(parent._main._systrenner+"Logs")) { 
this.state = 32;
}else {
this.state = 40;
}if (true) break;

case 32:
this.state = 33;
// Cuts the path at the last separator. For example, a path ending in "x" + separator + "Logs"
// becomes the path ending in "x".
_varpfadroot = _varpfad.substring((int) (0),_varpfad.lastIndexOf(parent._main._systrenner));
anywheresoftware.b4a.keywords.Common.LogImpl("04063286","varPfadRoot: "+_varpfadroot,0);
if (true) break;

case 33:
this.state = 38;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfadroot,"")) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfadroot,"Logs");
 if (true) break;

case 37:
this.state = 38;
// Writes the fallback back to the setup page, so later saves start from it as well.
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 38:
this.state = 41;
 if (true) break;

case 40:
this.state = 41;
// Same fallback as the branch above, used when the configured path does not end in Logs.
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 45;
// Per-save working values are reset here. This runs only when the folder check does not throw.
_query_save = "";
_tempbemerkung = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_tempbemerkung.Initialize();
_rst_send_old = "";
parent._varclearround = (byte) (0);
parent._varsavecalls = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 44:
this.state = 45;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063311","Fehler bei Dateiermittlung",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063312",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 45:
this.state = 46;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063316","in Save QSO",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063317","Pfad: "+_varpfad,0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063318","Datei: "+_vardatei,0);
if (true) break;

// Opens the log database in its own try block; any failure is logged in state 60 and the save goes
// on to the insert stage.
case 46:
this.state = 61;
this.catchState = 60;
this.state = 48;
if (true) break;

case 48:
this.state = 49;
this.catchState = 60;
if (true) break;

case 49:
this.state = 58;
// A file that does not exist yet is created and gets the log table. An existing file is opened and
// brought up to the current column set.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,_vardatei)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}else {
this.state = 57;
}if (true) break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("04063329","Datei wird angelegt",0);
if (true) break;

case 52:
this.state = 55;
if (parent._starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
// Puts the new database file into write-ahead logging mode.
parent._starter._sql_t.ExecNonQuery("PRAGMA journal_mode = wal");
// Records which file the shared connection currently points to.
parent._starter._sql_t_datei = _vardatei;
 if (true) break;

case 55:
this.state = 58;
// The table-creation SQL comes from the starter and runs only for newly created files.
parent._starter._sql_t.ExecNonQuery(parent._starter._tablegenquery);
 if (true) break;

case 57:
this.state = 58;
anywheresoftware.b4a.keywords.Common.LogImpl("04063338","Datei wird ge\u00f6ffnet",0);
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
parent._starter._sql_t_datei = _vardatei;
// Adds the upload and QSL columns to older files that lack them, so the INSERT with QSL_SND and
// QSL_SND_Date works on every file.
parent._dbutils._addcolumnstotable(parent._starter._sql_t,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
 if (true) break;

case 58:
this.state = 61;
 if (true) break;

case 60:
this.state = 61;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063353","Fehler bei DB open...",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063354",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 61:
this.state = 115;
this.catchState = 0;
this.catchState = 114;
this.state = 63;
if (true) break;

case 63:
// Preparation stage with handler state 114. A failure here skips the remaining preparation but
// still continues with the insert stage.
this.state = 64;
this.catchState = 114;
// DateTime.Add(ticks, years, months, days) shifts the current time back by 30 years; the result
// serves as the row ID.
_id = DateTime.Add(DateTime.getNow(),-30,(int) (0),(int) (0));
// With nothing selected the index is -1, so Get throws and control jumps to state 114.
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
_spinner2_item = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
_spn_qsl_s_item = BA.ObjectToString(parent._spn_qsl_s.getItems().Get(parent._spn_qsl_s.getSelectedIndex()));
if (true) break;

case 64:
this.state = 67;
if ((parent._lbl_bemerkung.getText()).equals("") == false) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
// Writes the remark as a length-prefixed tag in the ADIF style. For example, the remark "abc"
// becomes "<comment:3>abc".
_tempbemerkung.Append("<comment:"+BA.NumberToString(parent._lbl_bemerkung.getText().length())+">"+parent._lbl_bemerkung.getText());
 if (true) break;

case 67:
this.state = 74;
if ((parent._lbl_locator_in.getText()).equals("") == false) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
if (true) break;

case 70:
this.state = 73;
// The locator is stored per call only when the setup allows it and the call has no "/".
if (parent._main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 73:
this.state = 74;
 if (true) break;

case 74:
this.state = 81;
// Name tags and name storage are skipped for multi-call entries, since one name cannot belong to
// several calls.
if ((parent._box_name.getText()).equals("") == false && parent._lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
_tempbemerkung.Append("<name:"+BA.NumberToString(parent._box_name.getText().length())+">"+parent._box_name.getText());
if (true) break;

case 77:
this.state = 80;
if (parent._main._setuppage._varsetup3_save_namen) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
anywheresoftware.b4a.keywords.Common.LogImpl("04063382","Save Name in DB",0);
parent._service_zusatz_info._save_z_info("Name",parent._lbl_call.getText(),parent._box_name.getText());
parent._service_zusatz_info._updatenamen("Name");
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 94;
// The QSL preset is stored only when an entry is selected and the setup option is on.
if (parent._spn_qsl_s.getSelectedIndex()>=0 && parent._main._setuppage._varsetup3_save_qsl) { 
this.state = 83;
}if (true) break;

case 83:
this.state = 84;
// The item text is upper-cased and split on ";"; element 0 is the status token.
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
if (true) break;

case 84:
this.state = 89;
if (_varqsl_s_sel.length<0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 89;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 89:
this.state = 90;
 if (true) break;

case 90:
this.state = 93;
// Only the tokens "-" and "C" are stored as per-call QSL info.
if ((_varqsl_s_sel[(int) (0)].trim()).equals("-") || (_varqsl_s_sel[(int) (0)].trim()).equals("C")) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
parent._service_zusatz_info._save_z_info("QSL",parent._lbl_call.getText(),_varqsl_s_sel[(int) (0)].trim());
parent._service_zusatz_info._updatenamen("QSL");
 if (true) break;

case 93:
this.state = 94;
 if (true) break;

case 94:
this.state = 95;
_varsaveqrg = "";
if (true) break;

case 95:
this.state = 100;
// A visible frequency field takes priority, with commas turned into dots; for example "144,300"
// becomes "144.300". Otherwise the band item is written to the Band column.
if (parent._lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 97;
}else {
this.state = 99;
}if (true) break;

case 97:
this.state = 100;
_varsaveqrg = parent._lbl_qrg.getText().replace(",",".");
 if (true) break;

case 99:
this.state = 100;
_varsaveqrg = _spinner1_item;
 if (true) break;

case 100:
this.state = 101;
_varqsl_s_date = "";
// Split again here because the earlier split only runs inside the QSL option branch.
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
if (true) break;

case 101:
this.state = 106;
if (_varqsl_s_sel.length<0) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 106;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 106:
this.state = 107;
 if (true) break;

case 107:
this.state = 112;
// For tokens "Y" and "Y_C" the send date is today's date as yyyymmdd. Any other token leaves
// QSL_SND_Date empty.
if ((_varqsl_s_sel[(int) (0)].trim()).equals("Y") || (_varqsl_s_sel[(int) (0)].trim()).equals("Y_C")) { 
this.state = 109;
}else {
this.state = 111;
}if (true) break;

case 109:
this.state = 112;
// NumberFormat2 with a minimum of two integer digits pads month and day, so month 5 becomes "05".
_varqsl_s_date = BA.NumberToString(DateTime.GetYear(DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetMonth(DateTime.getNow()),2,0,0,anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetDayOfMonth(DateTime.getNow()),2,0,0,anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 111:
this.state = 112;
_varqsl_s_date = "";
 if (true) break;

case 112:
this.state = 115;
 if (true) break;

case 114:
this.state = 115;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063418","Fehler beim vorbereiten",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063419",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 115:
this.state = 134;
this.catchState = 0;
this.catchState = 133;
this.state = 117;
if (true) break;

// Insert stage with handler state 133, which shows the failure dialog.
case 117:
this.state = 118;
this.catchState = 133;
if (true) break;

case 118:
this.state = 131;
// A ";" in the call field marks a multi-call entry; each part gets its own row.
if (parent._lbl_call.getText().contains(";")) { 
this.state = 120;
}else {
this.state = 130;
}if (true) break;

case 120:
this.state = 121;
_calls_split = anywheresoftware.b4a.keywords.Common.Regex.Split(";",parent._lbl_call.getText());
if (true) break;

case 121:
// one log entry per call of a multi-call entry
this.state = 128;
// The loop runs _i from 0 to length-1 in steps of 1; the condition itself is evaluated in state
// 220.
this.step140 = 1;
this.limit140 = (int) (_calls_split.length-1);
_i = 0;
this.state = 220;
if (true) break;

case 123:
this.state = 124;
// A fresh clock-based ID is taken for every call of the loop.
_id = DateTime.Add(DateTime.getNow(),-30,(int) (0),(int) (0));
// single quotes are doubled so the values stay inside their SQL string literals
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+_calls_split[_i].trim().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("04063433","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063434",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
// The 200 ms pause means the next iteration reads a later clock value, so the IDs of successive
// rows differ.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 222;
return;
case 222:
this.state = 124;
if (true) break;

case 124:
this.state = 127;
// Only the multi-call path forwards the statement to the connected side; the single-call insert
// below is never sent.
if (parent._connected==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 126;
}if (true) break;

case 126:
this.state = 127;
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Befehl = "WriteSingle";
_mm_out.DatenS = _query_save;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Datei"),(Object)(_vardatei)});
_mm_out.DatenM = _m;
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
 if (true) break;

case 127:
this.state = 221;
 if (true) break;

case 128:
this.state = 131;
 if (true) break;

case 130:
this.state = 131;
// The single-call row uses the ID taken during preparation and the untrimmed text of the call
// field.
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+parent._lbl_call.getText().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("04063455","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063456",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
 if (true) break;

case 131:
this.state = 134;
// The connection is closed only after this short pause, and only when the insert stage succeeds;
// on failure it stays open until the next save closes it at the start.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 223;
return;
case 223:
this.state = 134;
parent._starter._sql_t.Close();
 if (true) break;

case 133:
this.state = 134;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063466","Fehler beim Save",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063467",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// The error dialog is shown without waiting, and the routine continues with the later stages.
parent._xui.MsgboxAsync(ba,"Fehler beim Speichern des QSO's!\nQSO wurde (wahrschienlich) NICHT gespeichert!!","Fehler");
 if (true) break;

case 134:
this.state = 143;
this.catchState = 0;
this.catchState = 142;
this.state = 136;
if (true) break;

case 136:
this.state = 137;
this.catchState = 142;
anywheresoftware.b4a.keywords.Common.LogImpl("04063477","Löschen eines Calls aus der Schattenliste",0);
// The temp database in the application folder is created if missing. The table is ensured before
// deleting so the DELETE never fails on a fresh file.
parent._sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Removes pending entries whose Call matches the full field text exactly; for multi-call entries
// this means the whole ";"-joined text.
parent._sql_s_tmp.ExecNonQuery2("DELETE FROM log_tmp WHERE  Call = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(parent._lbl_call.getText())}));
if (true) break;

case 137:
this.state = 140;
// Multi-call entries are also archived unchanged into log_MultiOP. Their values are bound as
// parameters, so no quote escaping is needed.
if (parent._lbl_call.getText().contains(";")) { 
this.state = 139;
}if (true) break;

case 139:
this.state = 140;
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery2("INSERT INTO log_MultiOP (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n"+"\t\t\t\t\t\t\t\t\t\tVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(_id),(Object)(DateTime.getNow()),(Object)(_datumzumspeichern),(Object)(parent._lbl_zeit.getText()),(Object)(parent._lbl_call.getText()),(Object)(parent._lbl_send.getText()),(Object)(parent._lbl_recive.getText()),(Object)(_spinner1_item),(Object)(parent._lbl_qrg.getText()),(Object)(_spinner2_item),(Object)(parent._lbl_vomberg.getText()),(Object)(parent._lbl_zumberg.getText()),(Object)(parent._lbl_bemerkung.getText()),(Object)(_spn_qsl_s_item),(Object)(parent._lbl_locator_in.getText()),(Object)(parent._box_name.getText())}));
 if (true) break;

case 140:
this.state = 143;
parent._sql_s_tmp.Close();
 if (true) break;

case 142:
this.state = 143;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063502","Fehler beim Löschen aus der Schattenliste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063503",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 143:
this.state = 158;
this.catchState = 0;
this.catchState = 157;
this.state = 145;
if (true) break;

case 145:
this.state = 146;
this.catchState = 157;
anywheresoftware.b4a.keywords.Common.LogImpl("04063511","=C== bei Save",0);
// With create-if-necessary set to False, a missing calls.db makes this open fail and control jumps
// to state 157.
parent._starter._sql_calls.InitializeSQLite(parent._starter._pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.False);
_querycall = "";
// 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
_timediff = DateTime.getNow()-60*60*1000;
_basecall = parent._servicemodul._getcall(parent._lbl_call.getText());
if (true) break;

case 146:
this.state = 155;
// An empty base call skips the whole calls.db update.
if ((_basecall).equals("") == false) { 
this.state = 148;
}if (true) break;

case 148:
this.state = 149;
// LIKE '%base%' matches any stored call that contains the base call, so longer calls count as
// well.
_callvorhanden = (int)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT COUNT (*) FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
 if (true) break;

case 149:
this.state = 154;
if (_callvorhanden>0) { 
this.state = 151;
}else {
this.state = 153;
}if (true) break;

case 151:
this.state = 154;
// Counter and LastHeard are read only for logging; ExecQuerySingleResult returns the first
// matching row.
_counter = (int)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
_lastheard = (long)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT LastHeard FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("04063523","Counter vorher: "+BA.NumberToString(_counter),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063524","---"+anywheresoftware.b4a.keywords.Common.CRLF+"Aktuell: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(DateTime.getNow()))+"\nLastHeard: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_lastheard))+"\nTimeDiff: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_timediff))+"\n---",0);
// the counter only grows when the call was last heard more than an hour ago
_querycall = "UPDATE Calls SET \n"+"LastHeard = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+", \n"+"Counter = CASE \n\tWHEN LastHeard < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_timediff))+" THEN \n\t\tCounter + 1\n"+"\tELSE \n\t\tCounter \n"+"\tEND\n"+"WHERE Call LIKE '%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall.replace("'","''")))+"%'";
 if (true) break;

case 153:
this.state = 154;
// A new call starts with Counter 1 and LastHeard set to now.
_querycall = "INSERT INTO Calls (Call ,LastHeard, Counter) VALUES ('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall.replace("'","''")))+"', "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+", 1)";
 if (true) break;

case 154:
this.state = 155;
anywheresoftware.b4a.keywords.Common.LogImpl("04063543","Calls bei Save +++++++++++++++++++++++++++++++\n"+"\t\t\t\tlbl Call: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._lbl_call.getText()))+"\n"+"\t\t\t\tBaseCall: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall))+"\n"+"\t\t\t\tCounter: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_callvorhanden))+"\n"+"\t\t\t\tLastHeard: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+"\n"+"\t\t\t\tTimeDiff: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_timediff))+"\n"+"\t\t\t\tDiff? : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()>_timediff))+"\n"+"\t\t\t\tquery: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_querycall))+"\n"+"\t\t\t\t+++++++++++++++++++++++++++++++",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063553","Schreibe in Calls.db",0);
parent._starter._sql_calls.ExecNonQuery(_querycall);
// Reads the counter back after the update, for the log only, and reuses _callvorhanden to hold it.
_callvorhanden = (int)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("04063558","Counter nachher: "+BA.NumberToString(_callvorhanden),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063562","=C== Fertig",0);
// Lets the starter refresh its call list after calls.db has changed.
parent._starter._callliste();
 if (true) break;

case 155:
this.state = 158;
 if (true) break;

case 157:
this.state = 158;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063567","=C== Fehler beim Speichern der Call Liste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063568",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 158:
this.state = 159;
this.catchState = 0;
// State 158 is reached after both success and failure, so calls.db is always closed here.
parent._starter._sql_calls.Close();
// The sent report is captured before any clear step can empty the field.
_rst_send_old = parent._lbl_send.getText();
if (true) break;

case 159:
this.state = 170;
// With auto-clear, a plain confirmation is shown and the form is cleared after it is dismissed.
if (parent._main._setuppage._varsetup3_autoclear==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 161;
}else {
this.state = 163;
}if (true) break;

case 161:
this.state = 170;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 224;
return;
case 224:
this.state = 170;
_r = (Integer) result[0];
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 163:
this.state = 164;
// Here the cancel button says "OK" and the negative button says "Clear", so only "Clear" empties
// the form.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"),"","OK","Clear",(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 225;
return;
case 225:
this.state = 164;
_r = (Integer) result[0];
 if (true) break;

case 164:
this.state = 169;
if (_r==parent._xui.DialogResponse_Negative) { 
this.state = 166;
}else {
this.state = 168;
}if (true) break;

case 166:
this.state = 169;
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 168:
this.state = 169;
// Keeps the data and selects the call text for the next entry.
parent._lbl_call.SelectAll();
 if (true) break;

case 169:
this.state = 170;
 if (true) break;

case 170:
this.state = 186;
// A sent report longer than four characters, such as "59001", triggers the contest-mode logic.
if (_rst_send_old.length()>4) { 
this.state = 172;
}if (true) break;

case 172:
this.state = 173;
anywheresoftware.b4a.keywords.Common.LogImpl("04063598","RST_Send_Old >4",0);
if (true) break;

case 173:
this.state = 182;
// The question is only asked while undecided (0); an earlier yes or no is kept.
if (parent._contestmode==0) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
_varreturnmsg = 0;
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_ContestMode_1"),"ContestMode?",parent._main._loc._localize("txt_nein"),"",parent._main._loc._localize("txt_ja"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 226;
return;
case 226:
this.state = 176;
_varreturnmsg = (Integer) result[0];
if (true) break;

case 176:
// the negative button is the "yes" answer here
this.state = 181;
if (_varreturnmsg==parent._xui.DialogResponse_Negative) { 
this.state = 178;
}else {
this.state = 180;
}if (true) break;

case 178:
this.state = 181;
anywheresoftware.b4a.keywords.Common.LogImpl("04063604","Starte Contest Mode",0);
parent._contestmode = (byte) (1);
parent._chk_contestmode.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 180:
this.state = 181;
anywheresoftware.b4a.keywords.Common.LogImpl("04063608","Contest Mode wird NICHT aktiviert",0);
parent._contestmode = (byte) (2);
// On a no, the report is reset through _rapport with the current mode item.
parent._rapport(_spinner2_item);
 if (true) break;

case 181:
this.state = 182;
 if (true) break;

case 182:
this.state = 185;
// While contest mode is on, _formatcontestmode runs after every save.
if (parent._contestmode==1) { 
this.state = 184;
}if (true) break;

case 184:
this.state = 185;
parent._formatcontestmode();
 if (true) break;

case 185:
this.state = 186;
 if (true) break;

case 186:
this.state = 191;
// A report of three or fewer characters resets the decision. A report of exactly four characters
// changes nothing.
if (_rst_send_old.length()<=3) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 191;
parent._contestmode = (byte) (0);
 if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
this.state = 209;
if ((parent._lbl_locator_in.getText()).equals("") == false) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
// The appended tag is not used after this point, because all inserts are already done.
_tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
if (true) break;

case 195:
this.state = 208;
if (parent._main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 197;
}if (true) break;

case 197:
this.state = 198;
// The stored locator arrives asynchronously; the routine waits for the get_z_info_fin event and
// takes the locator from its first value.
parent._service_zusatz_info._get_z_info("Locator",parent._lbl_call.getText());
anywheresoftware.b4a.keywords.Common.WaitFor("get_z_info_fin", ba, this, null);
this.state = 227;
return;
case 227:
this.state = 198;
_tmplocator = (String) result[0];
if (true) break;

case 198:
this.state = 207;
// The user is asked only if a locator of at least two characters is stored and it differs from the
// entered one, ignoring case; otherwise the entered locator is saved directly.
if (_tmplocator.length()>1 && parent._lbl_locator_in.getText().toUpperCase().equals(_tmplocator.toUpperCase())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 200;
}else {
this.state = 206;
}if (true) break;

case 200:
this.state = 201;
// The positive button is "yes" and leads to overwriting the stored locator.
parent._xui.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Overwrite_Loc",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {parent._servicemodul._getcall(parent._lbl_call.getText()),_tmplocator,parent._lbl_locator_in.getText()})),(parent._main._loc._localize("txt_overwrite"))+"?",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 228;
return;
case 228:
this.state = 201;
_r = (Integer) result[0];
if (true) break;

case 201:
this.state = 204;
if (_r==parent._fx.DialogResponse.POSITIVE) { 
this.state = 203;
}if (true) break;

case 203:
this.state = 204;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 204:
this.state = 207;
 if (true) break;

case 206:
this.state = 207;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 207:
this.state = 208;
 if (true) break;

case 208:
this.state = 209;
 if (true) break;

case 209:
this.state = 218;
// After a choice made through the dialog (2 or 3), the user may make it permanent.
if (parent._nachspeichern==2 || parent._nachspeichern==3) { 
this.state = 211;
}if (true) break;

case 211:
this.state = 212;
parent._xui.Msgbox2Async(ba,((String)("Speichern in "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))+" beibehalten oder erneut fragen?\n"+"Beibehalten:\n"+"- gilt für denn Fall das aktuelle Logdatei \n"+"  und Datum nicht zueinander passen\n"+"- aktuelles Datum wird in aktuelle Datei \n"+"  geseichert, ansonsten nach gewählter \n"+"  Option\n"+"- wird sich bis zum neustart gemerkt")),"Nachfrage","Beibehalten","","erneut Fragen",(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 229;
return;
case 229:
this.state = 212;
_r = (Integer) result[0];
if (true) break;

case 212:
this.state = 217;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 214;
}if (true) break;

case 214:
this.state = 217;
// Adding 2 turns 2 into 4 and 3 into 5, the values that let the file check skip the dialog.
parent._nachspeichern = (byte) (parent._nachspeichern+2);
 if (true) break;

case 217:
this.state = 218;
 if (true) break;

case 218:
this.state = -1;
// Final state: the call-entry flag is cleared and focus returns to the call field with its text
// selected.
parent._varcallenter = anywheresoftware.b4a.keywords.Common.False;
parent._lbl_call.RequestFocus();
parent._lbl_call.SelectAll();
 if (true) break;

case 220:
this.state = 128;
// The generic loop test handles either step sign; with step 1 it runs while _i is at most
// limit140.
if (step140 > 0 && _i <= limit140 || step140 < 0 && _i >= limit140) {
this.state = 123;
}if (true) break;

case 221:
this.state = 220;
// Advances the loop and returns to the test in state 220.
_i = ((int)(0 + _i + step140));
if (true) break;

            }
        } catch (Exception e) {
            // With no handler active the exception propagates to the caller; otherwise execution
            // resumes at the handler state, and LastException reports it there.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
	}

/*
 * Drives a JavaFX main page that keeps a band selector and a mode selector in step with setup
 * data, contest numbering and a logbook editor, and finds a server on the local network by UDP
 * broadcast. Spinner1_Update fills the band list from the setup key store. A band change recolours
 * a label, updates location status, rebuilds the sent report in contest mode, and then runs a
 * worked check unless one is already running. Server search sends one broadcast and starts a three
 * second timer; the shared _discoveryactive flag decides whether the timer reports failure through
 * SucheServer_Fin. Outgoing data goes through _astream only while _connected is true.
 */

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
// The report is rebuilt from the new mode text via rapport, which remembers the mode; in contest
// mode the contest report is then formatted in that form.
if (_contestmode==1) { 
_rapport(BA.ObjectToString(value));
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

/*
 * Runs the main page's server search. A resumable routine loads a stored list of candidate
 * addresses, or builds one, and tries each address in turn through the page's connect helper. When
 * a connection succeeds, it sends an info request over prefix-mode AsyncStreams and waits for the
 * reply. The routine shares the page's client socket, stream, serializer, address field and status
 * label, and a flag marks while it runs. At the end it writes the updated list back to the service
 * folder and reports the result with a delayed call to SucheServer_Fin. _syncdateien starts a
 * second resumable routine, for file sync, with a map of files.
 */
    /**
     * One candidate address; Found and Timestamp record the last successful info exchange and are
     * stored with the list.
     */
    public static class _ip_kvs{
public boolean IsInitialized;
public String IP;
public boolean Found;
public long Timestamp;
        public void Initialize() {
            IsInitialized = true;
            IP = "";
            Found = false;
            Timestamp = 0L;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public static class ResumableSub_SucheServer_via_IP extends BA.ResumableSub {
public ResumableSub_SucheServer_via_IP(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
_ip_kvs _ip_map = null;
List _ip_liste = null;
int _z = 0;
boolean _success = false;
main._mymessage _mm_out = null;
/**
 * One-element array, so _tasktimeout gets the same flag object rather than a copied value.
 */
boolean[] _stoptimeout = null;
main._mymessage _mm_in = null;
int step9;
int limit9;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
parent._varsucheserver = true;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_liste = new List();
_ip_liste.Initialize();
continue;

case 1:
//if the stored list exists, load it, otherwise build one for the whole subnet
this.state = 10;
if (File.Exists(starter._pfad_service, "IP_Remote_Liste.udx")) {
this.state = 3;
continue;
}
this.state = 5;
continue;

case 3:
this.state = 10;
_ip_liste = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
        (java.util.List) parent._ser.ConvertBytesToObject(File.ReadBytes(starter._pfad_service, "IP_Remote_Liste.udx")));
continue;

case 5:
this.state = 6;
continue;

case 6:
//for
this.state = 9;
step9 = 1;
// The range is 1 to 255 inclusive, so an address ending in 0 is never added.
limit9 = 255;
_z = 1;
this.state = 31;
continue;

case 8:
this.state = 32;
_ip_map = new _ip_kvs();
_ip_map.IP = parent._myipbase + BA.NumberToString(_z);
_ip_map.Found = false;
_ip_liste.Add(_ip_map);
continue;

case 9:
this.state = 10;
continue;

case 10:
//entries found before come first
this.state = 11;
_ip_liste.SortTypeCaseInsensitive("Found", false);
continue;

case 11:
//for
this.state = 24;
step17 = 1;
// On an empty list the limit is -1, so the loop never runs, _success stays false and the search
// reports failure.
limit17 = _ip_liste.getSize() - 1;
_z = 0;
this.state = 33;
continue;

case 13:
this.state = 14;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_map = (_ip_kvs) _ip_liste.Get(_z);
parent._lblconnect.setText("Test IP:");
parent._txtip.setText(_ip_map.IP);
// The field is locked while it shows the address under test.
parent._txtip.setEditable(false);
// Resumes at state 35, which reads the Boolean from the complete event raised for
// _connecttoserver_suche.
Common.WaitFor("complete", ba, this, parent._connecttoserver_suche(_ip_map.IP));
this.state = 35;
return;

case 14:
//if
this.state = 23;
if (_success) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
InputStream inputStream = parent._client.getInputStream();
// Prefix mode frames each message with a length header, so the reply arrives as a whole serialized
// message.
parent._astream.InitializePrefix(ba, inputStream, false, parent._client.getOutputStream(), "astream");
parent._updatestate(true);
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
_stoptimeout = new boolean[] {false};
// Started with a 5000 ms limit and the shared flag before waiting; state 36 reads the info_returns
// value as the reply message.
parent._tasktimeout(5000, _stoptimeout);
Common.WaitFor("info_returns", ba, this, null);
this.state = 36;
return;

case 17:
//if
this.state = 22;
if (_mm_in.Success) {
this.state = 19;
continue;
}
this.state = 21;
continue;

case 19:
this.state = 22;
_ip_map.Found = true;
_ip_map.Timestamp = DateTime.getNow();
// Removing and then inserting at the same index keeps the entry in place; state 24 then leaves the
// loop early, so the remaining addresses are not tried.
_ip_liste.RemoveAt(_z);
_ip_liste.InsertAt(_z, _ip_map);
this.state = 24;
continue;

case 21:
this.state = 22;
// Connected, but the reply reported no success, so the state is reset and the next address is
// tried.
parent._updatestate(false);
continue;

case 22:
this.state = 23;
continue;

case 23:
this.state = 34;
continue;

case 24:
this.state = 25;
// The list is written on every exit, so the Found flags and timestamps persist and set the order
// of the next search.
File.WriteBytes(starter._pfad_service, "IP_Remote_Liste.udx",
        parent._ser.ConvertObjectToBytes(_ip_liste.getObject()));
parent._varsucheserver = false;
Common.LogImpl("06946881", "SucheServer Beendet", 0);
continue;

case 25:
//if
this.state = 30;
// _success holds the result of the most recent connection attempt.
if (_success) {
this.state = 27;
continue;
}
this.state = 29;
continue;

case 27:
this.state = 30;
// A delayed call, so SucheServer_Fin runs after this sub has returned and receives the address
// that answered.
Common.CallSubDelayed3(ba, parent, "SucheServer_Fin", true, _ip_map.IP);
continue;

case 29:
this.state = 30;
Common.CallSubDelayed3(ba, parent, "SucheServer_Fin", false, "");
continue;

case 30:
this.state = -1;
continue;

case 31:
this.state = 9;
// Loop test for building the addresses: with step 1 it continues while _z is at most 255.
if (step9 > 0 && _z <= limit9 || step9 < 0 && _z >= limit9) {
this.state = 8;
}
continue;

case 32:
this.state = 31;
_z = 0 + _z + step9;
continue;

case 33:
this.state = 24;
// Loop test over list indexes 0 to size-1; a false result goes to state 24 to save and report.
if (step17 > 0 && _z <= limit17 || step17 < 0 && _z >= limit17) {
this.state = 13;
}
continue;

case 34:
this.state = 33;
_z = 0 + _z + step17;
continue;

case 35:
this.state = 14;
_success = (Boolean) result[0];
Common.LogImpl("06946849", BA.ObjectToString(_success), 0);
continue;

case 36:
this.state = 17;
_mm_in = (main._mymessage) result[0];
continue;

default:
continue;
}
}
}
}
/**
 * Starts the sync routine at once; it runs until its first wait and continues on later resume
 * calls.
 */
public void _syncdateien(Map _dateien) throws Exception{
ResumableSub_SyncDateien rsub = new ResumableSub_SyncDateien(this,_dateien);
rsub.resume(ba, null);
}
/**
 * Keeps the sync routine's locals and loop counters as fields, so their values survive between
 * resume calls.
 */

public static class ResumableSub_SyncDateien extends BA.ResumableSub {
public ResumableSub_SyncDateien(b4xmainpage parent,Map _dateien) {
this.parent = parent;
this._dateien = _dateien;
}
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _dateien;
main._mymessage _mm_out = null;
anywheresoftware.b4a.objects.collections.Map _m_tmp = null;
anywheresoftware.b4a.objects.collections.Map _newold = null;
int _totalremotefiles = 0;
String _kk = "";
int _prepindex = 0;
String _k = "";
String _dateiname = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
main._mymessage _mm_in_batch = null;
anywheresoftware.b4a.objects.collections.List _files4 = null;
String _fk = "";
int _totalfiles4 = 0;
int _fileindex4 = 0;
String _json_in = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _rootlist = null;
int _n = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _col = null;
double _filep = 0;
main._mymessage _mm_in_idbatch = null;
anywheresoftware.b4a.objects.collections.Map _m_tobatch = null;
anywheresoftware.b4a.objects.collections.List _files5 = null;
int _totalfiles5 = 0;
int _fileindex5 = 0;
anywheresoftware.b4a.objects.collections.List _l_in_ids = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_rs = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_out = null;
int _nins = 0;
int _z = 0;
String[] _val_2 = null;
BA.IterableList group12;
int index12;
int groupLen12;
BA.IterableList group16;
int index16;
int groupLen16;
BA.IterableList group56;
int index56;
int groupLen56;
int step61;
int limit61;
int step73;
int limit73;
BA.IterableList group105;
int index105;
int groupLen105;
int step110;
int limit110;
int step115;
int limit115;
int step134;
int limit134;

@Override
    public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
        switch (state) {
            case -1:
        return;

case 0:
state = 1;
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenL.Initialize();
_m_tmp = new anywheresoftware.b4a.objects.collections.Map();
_newold = new anywheresoftware.b4a.objects.collections.Map();
_newold.Initialize();
_m_tmp.Initialize();
parent._phasestartbyindex((int) (3),"Remote → Local (vorbereiten)");
parent._updatetotal(0);
_totalremotefiles = (int) (0);
if (true) break;

case 1:
//for: count the remote files
state = 10;
group12 = _dateien.Keys();
index12 = 0;
groupLen12 = group12.getSize();
this.state = 85;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
if (_kk.startsWith("Datei_")) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 9;
_totalremotefiles = (int) (_totalremotefiles+1);
 if (true) break;

case 9:
this.state = 86;
;
 if (true) break;

case 10:
this.state = 11;
;
_prepindex = (int) (0);
if (true) break;

case 11:
//for: prepare a query per remote file
this.state = 33;
group16 = _dateien.Keys();
index16 = 0;
groupLen16 = group16.getSize();
this.state = 87;
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
//if
this.state = 32;
if (_k.startsWith("Datei_")) { 
this.state = 16;
;}
if (true) break;

case 16:
this.state = 17;
_prepindex = (int) (_prepindex+1);
_dateiname = BA.ObjectToString(_dateien.Get(_k));
parent._updatefile(_prepindex/(double)Common.Max(1,_totalremotefiles),_dateiname,"Vorbereiten...");
parent._updatetotal(_prepindex/(double)Common.Max(1,_totalremotefiles));
 if (true) break;

case 17:
//if
this.state = 31;
if (Common.File.Exists(parent._main._setuppage._varlogpfad,_dateiname)) { 
this.state = 19;
}else {
this.state = 30;
}if (true) break;

case 19:
this.state = 20;
_newold.Put((Object)(_dateiname),(Object)("Old"));
parent._sql_i.Close();
parent._starter._sql_t.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_dateiname,anywheresoftware.b4a.keywords.Common.False);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_rs = parent._sql_i.ExecQuery("SELECT ID FROM Log");
if (true) break;

case 20:
//do while: collect the local IDs
this.state = 23;
if (_rs.NextRow()) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 20;
_sb.Append("'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString2((int) (0)))).replace("'","''")+"',");
 if (true) break;

case 23:
//if
this.state = 28;
if (_sb.ToString().length()>3) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
_m_tmp.Put((Object)(_dateiname),(Object)("SELECT * FROM Log WHERE ID NOT IN ("+_sb.ToString().substring((int) (0),(int) (_sb.ToString().length()-1))+")"));
 if (true) break;

case 27:
this.state = 28;
_m_tmp.Put((Object)(_dateiname),(Object)("SELECT * FROM Log"));
 if (true) break;

case 28:
this.state = 31;
;
 if (true) break;

case 30:
this.state = 31;
_newold.Put((Object)(_dateiname),(Object)("New"));
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_dateiname,anywheresoftware.b4a.keywords.Common.True);
parent._sql_i.ExecNonQuery(parent._starter._tablegenquery);
_m_tmp.Put((Object)(_dateiname),(Object)("SELECT * FROM Log"));
 if (true) break;

case 31:
this.state = 32;
parent._sql_i.Close();
 if (true) break;

case 32:
this.state = 88;
;
 if (true) break;

case 33:
this.state = 34;
;
_mm_out.Befehl = "LogView_Request_JSONBatch";
_mm_out.DatenM = _m_tmp;
_mm_out.DatenS = "Clear_IDs_Changed";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
anywheresoftware.b4a.keywords.Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
this.state = 89;
return;
case 89:
this.state = 34;
_mm_in_batch = (main._mymessage) result[0];
;
parent._phasestartbyindex((int) (3),"Remote → Local (schreiben)");
parent._updatetotal(0);
_files4 = new anywheresoftware.b4a.objects.collections.List();
_files4.Initialize();
if (true) break;

case 34:
//for
this.state = 37;
group56 = _mm_in_batch.DatenM.Keys();
index56 = 0;
groupLen56 = group56.getSize();
this.state = 90;
if (true) break;

case 36:
this.state = 91;
_files4.Add((Object)(_fk));
 if (true) break;

case 37:
this.state = 38;
;
_files4.Sort(anywheresoftware.b4a.keywords.Common.True);
_totalfiles4 = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_files4.getSize()));
if (true) break;

case 38:
//for: write the received records file by file
this.state = 54;
step61 = 1;
limit61 = _files4.getSize()-1;
_fileindex4 = (int) (0) ;
this.state = 92;
if (true) break;

case 40:
this.state = 41;
_k = BA.ObjectToString(_files4.Get(_fileindex4));
_json_in = BA.ObjectToString(_mm_in_batch.DatenM.Get((Object)(_k)));
parent._starter._sql_t.Close();
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_json_in);
_rootlist = new anywheresoftware.b4a.objects.collections.List();
_rootlist = _parser.NextArray();
_n = _rootlist.getSize();
parent._updatefile(0,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", 0/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+" Datensätze","");
parent._sql_i.BeginTransaction();
if (true) break;

case 41:
//for
this.state = 53;
step73 = 1;
limit73 = _n-1;
_i = (int) (0) ;
this.state = 94;
if (true) break;

case 43:
this.state = 44;
_col = new anywheresoftware.b4a.objects.collections.Map();
_col = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _rootlist.Get(_i));
// the values are bound as parameters, so quotes inside them cannot break the statement
parent._query = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
if (true) break;

case 44:
//try
this.state = 49;
this.catchState = 48;
this.state = 46;
if (true) break;

case 46:
this.state = 49;
this.catchState = 48;
parent._sql_i.ExecNonQuery2(parent._query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("id"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Datum"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Zeit"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Call"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Send"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Recive"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Band"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Mode"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("vomBerg"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("zumBerg"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Kommentar"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("GMA_Upload"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("QSL_SND"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("QSL_SND_Date"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("QSL_RCV")))}));
 if (true) break;

case 48:
this.state = 49;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("06553704",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 49:
//if: report progress every 50 records
this.state = 52;
this.catchState = 0;
if (_i%50==0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
_filep = (_i+1)/(double)anywheresoftware.b4a.keywords.Common.Max(1,_n);
parent._updatefile(_filep,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i+1))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+" Datensätze","");
parent._updatetotal((_fileindex4+_filep)/(double)_totalfiles4);
 if (true) break;

case 52:
this.state = 95;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1);
this.state = 96;
return;
case 96:
this.state = 95;
;
 if (true) break;

case 53:
this.state = 93;
;
parent._sql_i.TransactionSuccessful();
parent._updatefile(1,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+" Datensätze","");
parent._updatetotal((_fileindex4+1)/(double)_totalfiles4);
 if (true) break;

case 54:
this.state = 55;
;
parent._phasestartbyindex((int) (4),"Local → Remote");
parent._updatetotal(0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenM = _mm_in_batch.DatenM;
_mm_out.Befehl = "GetID_Batch_All";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
anywheresoftware.b4a.keywords.Common.WaitFor("getid_batch_fin", ba, this, null);
this.state = 97;
return;
case 97:
this.state = 55;
_mm_in_idbatch = (main._mymessage) result[0];
;
_m_tobatch = new anywheresoftware.b4a.objects.collections.Map();
_m_tobatch.Initialize();
_files5 = new anywheresoftware.b4a.objects.collections.List();
_files5.Initialize();
if (true) break;

case 55:
//for
this.state = 58;
group105 = _mm_in_idbatch.DatenM.Keys();
index105 = 0;
groupLen105 = group105.getSize();
this.state = 98;
if (true) break;

case 57:
this.state = 99;
_files5.Add((Object)(_fk));
 if (true) break;

case 58:
this.state = 59;
;
_files5.Sort(anywheresoftware.b4a.keywords.Common.True);
_totalfiles5 = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_files5.getSize()));
if (true) break;

case 59:
//for: collect the local records missing on the remote side
this.state = 84;
step110 = 1;
limit110 = _files5.getSize()-1;
_fileindex5 = (int) (0) ;
this.state = 100;
if (true) break;

case 61:
this.state = 62;
_k = BA.ObjectToString(_files5.Get(_fileindex5));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_l_in_ids = new anywheresoftware.b4a.objects.collections.List();
_l_in_ids = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mm_in_idbatch.DatenM.Get((Object)(_k)));
if (true) break;

case 62:
//for
this.state = 69;
step115 = 1;
limit115 = _l_in_ids.getSize()-1;
_i = (int) (0) ;
this.state = 102;
if (true) break;

case 64:
this.state = 65;
_sb.Append("'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_l_in_ids.Get(_i)).replace("'","''")+"',");
 if (true) break;

case 65:
//if: report progress every 500 IDs
this.state = 68;
if (_i%500==0) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
parent._updatefile((int) (0),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l_in_ids.getSize()))+" IDs gelesen...","");
parent._updatetotal((_fileindex5+0.05)/(double)_totalfiles5);
 if (true) break;

case 68:
this.state = 103;
;
 if (true) break;

case 69:
this.state = 70;
;
parent._sql_i.Close();
parent._starter._sql_t.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_l_tmp_rs = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 70:
//if
this.state = 75;
if (_sb.ToString().length()>3) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
_l_tmp_rs.Initialize2(parent._dbutils._executememorytable_datum(parent._sql_i,"SELECT * FROM Log WHERE ID NOT IN ("+_sb.ToString().substring((int) (0),(int) (_sb.ToString().length()-1))+")",(String[])(anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
 if (true) break;

case 74:
this.state = 75;
_l_tmp_rs.Initialize2(parent._dbutils._executememorytable_datum(parent._sql_i,"SELECT * FROM Log",(String[])(anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
 if (true) break;

case 75:
this.state = 76;
;
_l_tmp_out = new anywheresoftware.b4a.objects.collections.List();
_l_tmp_out.Initialize();
_nins = _l_tmp_rs.getSize();
if (true) break;

case 76:
//for: build the insert statements for the remote side
this.state = 83;
step134 = 1;
limit134 = _nins-1;
_z = (int) (0) ;
this.state = 104;
if (true) break;

case 78:
this.state = 79;
_val_2 = (String[]) (_l_tmp_rs.Get(_z));
_l_tmp_out.Add((Object)("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (0)]))+",'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (1)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (2)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (3)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (4)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (5)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (6)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (7)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (8)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (9)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (10)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (11)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (12)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (13)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (14)])).replace("'","''")+"')"));
if (true) break;

case 79:
//if: report progress every 200 records
this.state = 82;
if (_z%200==0) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 82;
_filep = (_z+1)/(double)anywheresoftware.b4a.keywords.Common.Max(1,_nins);
parent._updatefile(_filep,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z+1))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nins))+" Datensätze vorbereitet...","");
parent._updatetotal((_fileindex5+_filep)/(double)_totalfiles5);
 if (true) break;

case 82:
this.state = 105;
;
 if (true) break;

case 83:
this.state = 101;
;
parent._updatefile(1,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nins))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nins))+" Datensätze vorbereitet","");
parent._updatetotal((_fileindex5+1)/(double)_totalfiles5);
_m_tobatch.Put((Object)(_k),(Object)(_l_tmp_out.getObject()));
 if (true) break;

case 84:
this.state = -1;
;
parent._sql_i.Close();
_mm_out.Befehl = "WriteBatch_All";
_mm_out.DatenM = _m_tobatch;
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 106;
return;
case 106:
this.state = -1;
;
parent._updatefile(0,"","");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(parent),"SyncDatein_Fin");
if (true) break;

case 85:
//for each of dateien.Keys
this.state = 10;
if (index12 < groupLen12) {
this.state = 3;
_kk = BA.ObjectToString(group12.Get(index12));
}if (true) break;

case 86:
this.state = 85;
index12++;
if (true) break;

case 87:
//for each of dateien.Keys
this.state = 33;
if (index16 < groupLen16) {
this.state = 13;
_k = BA.ObjectToString(group16.Get(index16));
}if (true) break;

case 88:
this.state = 87;
index16++;
if (true) break;

case 90:
//for each of mm_in_batch.DatenM.Keys
this.state = 37;
if (index56 < groupLen56) {
this.state = 36;
_fk = BA.ObjectToString(group56.Get(index56));
}if (true) break;

case 91:
this.state = 90;
index56++;
if (true) break;

case 92:
this.state = 54;
if (step61 > 0 && _fileindex4 <= limit61 || step61 < 0 && _fileindex4 >= limit61) {
this.state = 40;
}if (true) break;

case 93:
this.state = 92;
_fileindex4 = 0 + _fileindex4 + step61;
if (true) break;

case 94:
this.state = 53;
if (step73 > 0 && _i <= limit73 || step73 < 0 && _i >= limit73) {
this.state = 43;
}if (true) break;

case 95:
this.state = 94;
_i = 0 + _i + step73;
if (true) break;

case 98:
//for each of mm_in_idbatch.DatenM.Keys
this.state = 58;
if (index105 < groupLen105) {
this.state = 57;
_fk = BA.ObjectToString(group105.Get(index105));
}if (true) break;

case 99:
this.state = 98;
index105++;
if (true) break;

case 100:
this.state = 84;
if (step110 > 0 && _fileindex5 <= limit110 || step110 < 0 && _fileindex5 >= limit110) {
this.state = 61;
}if (true) break;

case 101:
this.state = 100;
_fileindex5 = 0 + _fileindex5 + step110;
if (true) break;

case 102:
this.state = 69;
if (step115 > 0 && _i <= limit115 || step115 < 0 && _i >= limit115) {
this.state = 64;
}if (true) break;

case 103:
this.state = 102;
_i = 0 + _i + step115;
if (true) break;

case 104:
this.state = 83;
if (step134 > 0 && _z <= limit134 || step134 < 0 && _z >= limit134) {
this.state = 78;
}if (true) break;

case 105:
this.state = 104;
_z = 0 + _z + step134;
if (true) break;

            }
}
catch (Exception e) {
if (catchState == 0) {
throw e;
}
state = catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * Starts the database sync with the peer; called from astream_NewData when an Info_Return arrives
 * outside a server search or connection check.
 */
public void  _syncdb() throws Exception{
ResumableSub_syncDB rsub = new ResumableSub_syncDB(this);
rsub.resume(ba, null);
}
public static class ResumableSub_syncDB extends BA.ResumableSub {
public ResumableSub_syncDB(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
b4j.udxlog_win.main._mymessage _mm_out;
b4j.udxlog_win.main._mymessage _mm_in_tmp;
byte _difference = 0;
Object _sf = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _m_remotedatein = null;
anywheresoftware.b4a.objects.collections.Map _m_localedatein = null;
anywheresoftware.b4a.objects.collections.Map _m_tmp = null;
anywheresoftware.b4a.objects.collections.List _dateiliste = null;
b4j.udxlog_win.b4xmainpage._dupsdata _dups = null;
anywheresoftware.b4a.objects.collections.List _l_tmp = null;
anywheresoftware.b4a.objects.collections.Map _dupsseen = null;
int _ckeys = 0;
int _ckeyindex = 0;
String _k = "";
String _json_in = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser_d = null;
anywheresoftware.b4a.objects.collections.List _rootliste = null;
anywheresoftware.b4a.objects.collections.Map _col_d = null;
anywheresoftware.b4a.objects.collections.Map _m_t = null;
String _dupskey = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
b4j.udxlog_win.b4xmainpage._dupsmaps _ret_dm = null;
anywheresoftware.b4a.objects.collections.Map _map_local = null;
anywheresoftware.b4a.objects.collections.Map _map_remote = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l_drop = null;
int _x = 0;
anywheresoftware.b4a.objects.collections.List _dateinliste = null;
int _z = 0;
String _datei = "";
anywheresoftware.b4a.objects.collections.List _l_remotedatein = null;
String _strtmp = "";
anywheresoftware.b4a.objects.collections.List _items = null;
String _v = "";
anywheresoftware.b4a.objects.collections.List _datein = null;
b4j.udxlog_win.main._mymessage _m_out = null;
int _totaluploadfiles = 0;
int _d = 0;
String _aktdatei = "";
anywheresoftware.b4a.objects.collections.List _l_tmp_rs = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_out = null;
int _totalrows = 0;
String[] _val_2 = null;
double _rowprogress = 0;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
anywheresoftware.b4a.BA.IterableList group8;
int index8;
int groupLen8;
anywheresoftware.b4a.BA.IterableList group13;
int index13;
int groupLen13;
anywheresoftware.b4a.BA.IterableList group19;
int index19;
int groupLen19;
anywheresoftware.b4a.BA.IterableList group25;
int index25;
int groupLen25;
anywheresoftware.b4a.BA.IterableList group30;
int index30;
int groupLen30;
int step36;
int limit36;
int step43;
int limit43;
int step49;
int limit49;
anywheresoftware.b4a.BA.IterableList group51;
int index51;
int groupLen51;
int step57;
int limit57;
anywheresoftware.b4a.BA.IterableList group59;
int index59;
int groupLen59;
int step66;
int limit66;
int step71;
int limit71;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
         try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenL.Initialize();
parent._syncui_show();
parent.__c.Sleep(ba,this,500);
this.state = 187;
return;
case 187:
this.state = 1;
if (true) break;

case 1:
this.state = 186;
this.catchState = 185;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 185;
// Phase 1: compare save settings with the remote side
parent._phasestartbyindex((int) (1),"Einstellungen vergleichen");
_mm_out.Befehl = "GetSaveMode";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getsavemode_fin", ba, this, null);
this.state = 188;
return;
case 188:
this.state = 4;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
parent._updatetotal(0.3);
anywheresoftware.b4a.keywords.Common.LogImpl("06488085","Local:"+anywheresoftware.b4a.keywords.Common.CRLF+"SaveMode: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))))+"\nSaveFormat: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveFormat"),(Object)(""))))+"\nSaveName "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveName"),(Object)(""))))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488089","Remote:"+anywheresoftware.b4a.keywords.Common.CRLF+"SaveMode: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveMode"),(Object)(""))))+"\nSaveFormat: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveFormat"),(Object)(""))))+"\nSaveName "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveName"),(Object)(""))))+"",0);
_difference = 0;
if (true) break;

case 4:
this.state = 28;
if (_mm_in_tmp.Success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 20;
if (!(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))).equals(_mm_in_tmp.DatenM.GetDefault((Object)("SaveMode"),(Object)("")))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("06488097","Unterschieblich!!!, SaveMode (Tag/Monat/Jahr/Eigene)",0);
_difference = (byte) (1);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 19;
if (4.0 == BA.ObjectToNumber(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))) && !(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveName"),(Object)(""))).equals(_mm_in_tmp.DatenM.GetDefault((Object)("SaveName"),(Object)("")))) { 
this.state = 14;
}else if (!(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))).equals("0") && !(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveFormat"),(Object)(""))).equals(_mm_in_tmp.DatenM.GetDefault((Object)("SaveFormat"),(Object)("")))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 14:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("06488102","Unterschieblich!!!, Dateiname",0);
_difference = (byte) (2);
if (true) break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("06488106","Unterschieblich!!!, muss Behandelt werden",0);
_difference = (byte) (3);
if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("06488109","Einstellungen stimmen \u00fcberein",0);
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 27;
if (_difference>0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_sf = parent._xui.Msgbox2Async(ba,"Einstellungen unterschiedlich."+"\n"+"Remote Einstellungen \u00fcbernehmen?","Einstellungen verschieden",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 189;
return;
case 189:
this.state = 23;
_result = (Integer) result[0];
if (true) break;

case 23:
this.state = 26;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
// Take over the remote save settings and reload the setup
parent._main._setuppage._kvs._setupkey.Put((Object)("SaveMode"),(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveMode"),(Object)(""))));
parent._main._setuppage._kvs._setupkey.Put((Object)("SaveFormat"),(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveFormat"),(Object)(""))));
parent._main._setuppage._kvs._setupkey.Put((Object)("SaveName"),(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveName"),(Object)(""))));
parent._starter._sql_t.Close();
parent._main._setuppage._kvs._savesetup();
parent._main._setuppage._read_setup();
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 29;
parent._updatetotal(1.0);
// Phase 2: load the file list
parent._phasestartbyindex((int) (2),"Dateiliste laden");
anywheresoftware.b4a.keywords.Common.LogImpl("06488135","Dateiliste Abfragen",0);
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getdateiname_fin", ba, this, null);
this.state = 190;
return;
case 190:
this.state = 29;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("06488140","Dateiliste erhalten",0);
parent._updatetotal(1.0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488146","===================",0);
_m_remotedatein = new anywheresoftware.b4a.objects.collections.Map();
_m_remotedatein = _mm_in_tmp.DatenM;
_m_localedatein = new anywheresoftware.b4a.objects.collections.Map();
_m_localedatein.Initialize();
parent._syncdateien(_m_remotedatein);
anywheresoftware.b4a.keywords.Common.WaitFor("syncdatein_fin", ba, this, null);
this.state = 191;
return;
case 191:
this.state = 29;
parent._updatefile(0.0,"","");
// Phase 5: conflicts and changes
parent._phasestartbyindex((int) (5),"Konflikte / \u00c4nderungen");
parent._updatetotal(0.0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488163","===================",0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488164","Abfrage der ge\u00e4nderten Datens\u00e4tze",0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetChangedJSON";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getchangedjson_fin", ba, this, null);
this.state = 192;
return;
case 192:
this.state = 29;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
parent._updatetotal(0.1);
_m_tmp = new anywheresoftware.b4a.objects.collections.Map();
_dateiliste = new anywheresoftware.b4a.objects.collections.List();
_dups = new b4j.udxlog_win.b4xmainpage._dupsdata();
_l_tmp = new anywheresoftware.b4a.objects.collections.List();
_dupsseen = new anywheresoftware.b4a.objects.collections.Map();
_dupsseen.Initialize();
_m_tmp.Initialize();
_l_tmp.Initialize();
_dateiliste.Initialize();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_ckeys = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_mm_in_tmp.DatenM.getSize()));
_ckeyindex = (int) (0);
if (true) break;

case 29:
this.state = 44;
group1 = _mm_in_tmp.DatenM.Keys();
index1 = 0;
groupLen1 = group1.getSize();
this.state = 193;
if (true) break;

case 193:
this.state = 44;
if (index1 < groupLen1) {
this.state = 31;
_k = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 194:
this.state = 193;
index1++;
if (true) break;

case 31:
this.state = 32;
_ckeyindex = (int) (_ckeyindex+1);
parent._updatefile((double) _ckeyindex/(double)_ckeys,_k+", ChangedJSON vergleichen...","");
parent._updatetotal(0.1+(0.3*((double) _ckeyindex/(double)_ckeys)));
_dateiliste.Add((Object)(_k));
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k)));
_parser_d = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new anywheresoftware.b4a.objects.collections.List();
_rootliste = _parser_d.NextArray();
if (true) break;

case 32:
this.state = 43;
_col_d = new anywheresoftware.b4a.objects.collections.Map();
group8 = _rootliste;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 195;
if (true) break;

case 195:
this.state = 43;
if (index8 < groupLen8) {
this.state = 34;
_col_d = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group8.Get(index8))));}
if (true) break;

case 196:
this.state = 195;
index8++;
if (true) break;

case 34:
this.state = 35;
// Compare the remote row with the local row of the same id
_m_t = new anywheresoftware.b4a.objects.collections.Map();
_m_t = parent._dbutils._executemap(parent._sql_i,"SELECT * FROM Log WHERE id = ?",new String[]{BA.ObjectToString(_col_d.Get((Object)("id")))});
_dups = new b4j.udxlog_win.b4xmainpage._dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get((Object)("id")));
_dups.r_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("vomBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("zumBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("GMA_Upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND_Date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_RCV")))+"'";
_dups.l_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("vomberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zumberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("gma_upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd_date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_rcv")))+"'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
if (true) break;

case 35:
this.state = 42;
if ((_dups.l_str).equals(_dups.r_str) == false) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_dupskey = _dups.datei+";"+_dups.id;
if (true) break;

case 38:
this.state = 41;
if (_dupsseen.ContainsKey((Object)(_dupskey))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_dupsseen.Put((Object)(_dupskey),(Object)(anywheresoftware.b4a.keywords.Common.True));
_l_tmp.Add((Object)(_dups));
if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 196;
if (true) break;

case 43:
this.state = 194;
if (true) break;

case 44:
this.state = 45;
parent._sql_i.Close();
parent._updatetotal(0.4);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getdateiname_fin", ba, this, null);
this.state = 197;
return;
case 197:
this.state = 45;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("06488242","Dateiliste erhalten",0);
parent._updatetotal(0.45);
if (true) break;

case 45:
this.state = 66;
group13 = _mm_in_tmp.DatenM.Keys();
index13 = 0;
groupLen13 = group13.getSize();
this.state = 198;
if (true) break;

case 198:
this.state = 66;
if (index13 < groupLen13) {
this.state = 47;
_k = BA.ObjectToString(group13.Get(index13));}
if (true) break;

case 199:
this.state = 198;
index13++;
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 65;
if (_k.startsWith("Datei_") && anywheresoftware.b4a.keywords.Common.File.Exists(parent._main._setuppage._varlogpfad,BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k))))) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k))),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 51:
this.state = 64;
if (parent._dbutils._dbtableexists(parent._sql_i,"ChangedIDs")) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
// Collect the locally changed ids as a comma separated list
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = parent._sql_i.ExecQuery("SELECT ChangedID FROM ChangedIDs");
if (true) break;

case 54:
this.state = 63;
if (_rs.NextRow()) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 62;
if (_sb.getLength()>0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 62;
_sb.Append(",");
if (true) break;

case 62:
this.state = 54;
_sb.Append(_rs.GetString2((int) (0)));
if (true) break;

case 63:
this.state = 64;
_mm_out.DatenM.Put(_mm_in_tmp.DatenM.Get((Object)(_k)),(Object)("SELECT * FROM Log WHERE id IN ("+_sb.ToString()+")"));
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 199;
if (true) break;

case 66:
this.state = 67;
parent._updatetotal(0.55);
if (true) break;

case 67:
this.state = 92;
if (_mm_out.DatenM.getSize()>0) { 
this.state = 69;
}else {
this.state = 91;
}if (true) break;

case 69:
this.state = 70;
anywheresoftware.b4a.keywords.Common.LogImpl("06488267","Daten da.... LogView_Request_JSONBatch",0);
_mm_out.Befehl = "LogView_Request_JSONBatch";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
this.state = 200;
return;
case 200:
this.state = 70;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
if (true) break;

case 70:
this.state = 89;
group19 = _mm_in_tmp.DatenM.Keys();
index19 = 0;
groupLen19 = group19.getSize();
this.state = 201;
if (true) break;

case 201:
this.state = 89;
if (index19 < groupLen19) {
this.state = 72;
_k = BA.ObjectToString(group19.Get(index19));}
if (true) break;

case 202:
this.state = 201;
index19++;
if (true) break;

case 72:
this.state = 73;
if (true) break;

case 73:
this.state = 88;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._main._setuppage._varlogpfad,_k)) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_dateiliste.Add((Object)(_k));
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k)));
_parser_d = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new anywheresoftware.b4a.objects.collections.List();
_rootliste = _parser_d.NextArray();
if (true) break;

case 76:
this.state = 87;
_col_d = new anywheresoftware.b4a.objects.collections.Map();
group25 = _rootliste;
index25 = 0;
groupLen25 = group25.getSize();
this.state = 203;
if (true) break;

case 203:
this.state = 87;
if (index25 < groupLen25) {
this.state = 78;
_col_d = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group25.Get(index25))));}
if (true) break;

case 204:
this.state = 203;
index25++;
if (true) break;

case 78:
this.state = 79;
_m_t = new anywheresoftware.b4a.objects.collections.Map();
_m_t = parent._dbutils._executemap(parent._sql_i,"SELECT * FROM Log WHERE id = ?",new String[]{BA.ObjectToString(_col_d.Get((Object)("id")))});
_dups = new b4j.udxlog_win.b4xmainpage._dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get((Object)("id")));
_dups.r_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("vomBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("zumBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("GMA_Upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND_Date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_RCV")))+"'";
_dups.l_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("vomberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zumberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("gma_upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd_date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_rcv")))+"'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
if (true) break;

case 79:
this.state = 86;
if ((_dups.l_str).equals(_dups.r_str) == false) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 82;
_dupskey = _dups.datei+";"+_dups.id;
if (true) break;

case 82:
this.state = 85;
if (_dupsseen.ContainsKey((Object)(_dupskey))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_dupsseen.Put((Object)(_dupskey),(Object)(anywheresoftware.b4a.keywords.Common.True));
_l_tmp.Add((Object)(_dups));
if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
this.state = 204;
if (true) break;

case 87:
this.state = 88;
if (true) break;

case 88:
this.state = 202;
if (true) break;

case 89:
this.state = 92;
if (true) break;

case 91:
this.state = 92;
anywheresoftware.b4a.keywords.Common.LogImpl("06488307","No Changed Data",0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
if (true) break;

case 92:
this.state = 93;
parent._updatetotal(0.7);
if (true) break;

case 93:
this.state = 120;
if (_l_tmp.getSize()>0) { 
this.state = 95;
}if (true) break;

case 95:
this.state = 96;
anywheresoftware.b4a.keywords.Common.LogImpl("06488316","Starte Abfrage Dups",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fragedups(_l_tmp));
this.state = 205;
return;
case 205:
this.state = 96;
_ret_dm = (b4j.udxlog_win.b4xmainpage._dupsmaps) result[0];
_map_local = new anywheresoftware.b4a.objects.collections.Map();
_map_remote = new anywheresoftware.b4a.objects.collections.Map();
_map_local = _ret_dm.l_map;
_map_remote = _ret_dm.r_map;
if (true) break;

case 96:
this.state = 101;
if (_map_local.getSize()>0) { 
this.state = 98;
}else {
_mm_out.DatenM.Initialize();
}if (true) break;

case 98:
this.state = 101;
_mm_out.DatenM = _map_local;
if (true) break;

case 101:
this.state = 102;
if (true) break;

case 102:
this.state = 119;
if (_map_remote.getSize()>0) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
if (true) break;

case 105:
this.state = 118;
group30 = _map_remote.Keys();
index30 = 0;
groupLen30 = group30.getSize();
this.state = 206;
if (true) break;

case 206:
this.state = 118;
if (index30 < groupLen30) {
this.state = 107;
_k = BA.ObjectToString(group30.Get(index30));}
if (true) break;

case 207:
this.state = 206;
index30++;
if (true) break;

case 107:
this.state = 108;
if (true) break;

case 108:
this.state = 117;
this.catchState = 116;
this.state = 110;
if (true) break;

case 110:
this.state = 111;
this.catchState = 116;
// Apply the statements for this file locally in one transaction
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize2((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_map_remote.Get((Object)(_k)))));
parent._sql_i.BeginTransaction();
if (true) break;

case 111:
this.state = 114;
step36 = 1;
limit36 = (int) (_l1.getSize()-1);
_i = (int) (0) ;
this.state = 208;
if (true) break;

case 208:
this.state = 114;
if ((step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36)) this.state = 113;
if (true) break;

case 209:
this.state = 208;
_i = ((int)(0 + _i + step36)) ;
if (true) break;

case 113:
this.state = 209;
parent._sql_i.ExecNonQuery(BA.ObjectToString(_l1.Get(_i)));
if (true) break;

case 114:
this.state = 117;
parent._sql_i.TransactionSuccessful();
if (true) break;

case 116:
this.state = 117;
this.catchState = 185;
parent._sql_i.Rollback();
anywheresoftware.b4a.keywords.Common.LogImpl("06488339",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 117:
this.state = 207;
this.catchState = 185;
if (true) break;

case 118:
this.state = 119;
if (true) break;

case 119:
this.state = 120;
_mm_out.Befehl = "WriteBatch_All";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 210;
return;
case 210:
this.state = 120;
if (true) break;

case 120:
this.state = 121;
parent._updatetotal(1.0);
// Phase 6: clean up the ChangedIDs tables
parent._phasestartbyindex((int) (6),"Aufr\u00e4umen");
parent._updatetotal(0.0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "WriteBatch_All";
_l_drop = new anywheresoftware.b4a.objects.collections.List();
_l_drop.Initialize();
_l_drop.Add((Object)("DROP TABLE IF EXISTS ChangedIDs"));
if (true) break;

case 121:
this.state = 124;
step43 = 1;
limit43 = (int) (_dateiliste.getSize()-1);
_x = (int) (0) ;
this.state = 211;
if (true) break;

case 211:
this.state = 124;
if ((step43 > 0 && _x <= limit43) || (step43 < 0 && _x >= limit43)) this.state = 123;
if (true) break;

case 212:
this.state = 211;
_x = ((int)(0 + _x + step43)) ;
if (true) break;

case 123:
this.state = 212;
_mm_out.DatenM.Put(_dateiliste.Get(_x),(Object)(_l_drop.getObject()));
if (true) break;

case 124:
this.state = 129;
if (_mm_out.DatenM.getSize()>0) { 
this.state = 126;
}else {
this.state = 128;
}if (true) break;

case 126:
this.state = 129;
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 213;
return;
case 213:
this.state = 129;
if (true) break;

case 128:
this.state = 129;
anywheresoftware.b4a.keywords.Common.LogImpl("06488375","Cleanup: keine Dateien f\u00fcr DROP ChangedIDs (Remote).",0);
if (true) break;

case 129:
this.state = 130;
parent._updatetotal(0.4);
if (true) break;

case 130:
this.state = 143;
this.catchState = 142;
this.state = 132;
if (true) break;

case 132:
this.state = 133;
this.catchState = 142;
_dateinliste = new anywheresoftware.b4a.objects.collections.List();
_dateinliste = anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._main._setuppage._varlogpfad);
if (true) break;

case 133:
this.state = 140;
step49 = 1;
limit49 = (int) (_dateinliste.getSize()-1);
_z = (int) (0) ;
this.state = 214;
if (true) break;

case 214:
this.state = 140;
if ((step49 > 0 && _z <= limit49) || (step49 < 0 && _z >= limit49)) this.state = 135;
if (true) break;

case 215:
this.state = 214;
_z = ((int)(0 + _z + step49)) ;
if (true) break;

case 135:
this.state = 136;
_datei = BA.ObjectToString(_dateinliste.Get(_z));
if (true) break;

case 136:
this.state = 139;
if (_datei.toLowerCase().endsWith(".db")) { 
this.state = 138;
}if (true) break;

case 138:
this.state = 139;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_datei,anywheresoftware.b4a.keywords.Common.False);
parent._sql_i.ExecNonQuery("DROP TABLE IF EXISTS ChangedIDs");
if (true) break;

case 139:
this.state = 215;
if (true) break;

case 140:
this.state = 143;
if (true) break;

case 142:
this.state = 143;
this.catchState = 185;
anywheresoftware.b4a.keywords.Common.LogImpl("06488393",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 143:
this.state = 144;
this.catchState = 185;
parent._updatetotal(0.7);
_l_remotedatein = new anywheresoftware.b4a.objects.collections.List();
_l_remotedatein.Initialize();
if (true) break;

case 144:
this.state = 153;
group51 = _m_remotedatein.Keys();
index51 = 0;
groupLen51 = group51.getSize();
this.state = 216;
if (true) break;

case 216:
this.state = 153;
if (index51 < groupLen51) {
this.state = 146;
_k = BA.ObjectToString(group51.Get(index51));}
if (true) break;

case 217:
this.state = 216;
index51++;
if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
this.state = 152;
if (_k.startsWith("Datei_")) { 
this.state = 149;
}if (true) break;

case 149:
this.state = 152;
_l_remotedatein.Add(_m_remotedatein.Get((Object)(_k)));
if (true) break;

case 152:
this.state = 217;
if (true) break;

case 153:
this.state = 154;
// Local database files that the remote side does not have
_dateinliste = new anywheresoftware.b4a.objects.collections.List();
_dateinliste.Initialize2(anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._main._setuppage._varlogpfad));
if (true) break;

case 154:
this.state = 161;
step57 = 1;
limit57 = (int) (_dateinliste.getSize()-1);
_z = (int) (0) ;
this.state = 218;
if (true) break;

case 218:
this.state = 161;
if ((step57 > 0 && _z <= limit57) || (step57 < 0 && _z >= limit57)) this.state = 156;
if (true) break;

case 219:
this.state = 218;
_z = ((int)(0 + _z + step57)) ;
if (true) break;

case 156:
this.state = 157;
_strtmp = BA.ObjectToString(_dateinliste.Get(_z));
if (true) break;

case 157:
this.state = 160;
if (_strtmp.toLowerCase().endsWith(".db") && _l_remotedatein.IndexOf((Object)(_strtmp))<0) { 
this.state = 159;
}if (true) break;

case 159:
this.state = 160;
_m_localedatein.Put((Object)("Datei_"+BA.NumberToString(_z)),(Object)(_strtmp));
if (true) break;

case 160:
this.state = 219;
if (true) break;

case 161:
this.state = 183;
if (_m_localedatein.getSize()>0) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
if (true) break;

case 164:
this.state = 167;
group59 = _m_localedatein.Values();
index59 = 0;
groupLen59 = group59.getSize();
this.state = 220;
if (true) break;

case 220:
this.state = 167;
if (index59 < groupLen59) {
this.state = 166;
_v = BA.ObjectToString(group59.Get(index59));}
if (true) break;

case 221:
this.state = 220;
index59++;
if (true) break;

case 166:
this.state = 221;
_items.Add((Object)(_v));
if (true) break;

case 167:
this.state = 168;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._multilist(_items,"Welche Datein zu Remote \u00fcbermitteln?",parent._root));
this.state = 222;
return;
case 222:
this.state = 168;
_datein = (anywheresoftware.b4a.objects.collections.List) result[0];
_m_out = new b4j.udxlog_win.main._mymessage();
_m_out.Initialize();
_m_out.DatenM.Initialize();
_m_out.DatenL.Initialize();
if (true) break;

case 168:
this.state = 182;
if (_datein.getSize()>0) { 
this.state = 170;
}if (true) break;

case 170:
this.state = 171;
parent._syncui_show();
parent.__c.Sleep(ba,this,500);
this.state = 223;
return;
case 223:
this.state = 171;
_totaluploadfiles = _datein.getSize();
if (true) break;

case 171:
this.state = 181;
step66 = 1;
limit66 = (int) (_datein.getSize()-1);
_d = (int) (0) ;
this.state = 224;
if (true) break;

case 224:
this.state = 181;
if ((step66 > 0 && _d <= limit66) || (step66 < 0 && _d >= limit66)) this.state = 173;
if (true) break;

case 225:
this.state = 224;
_d = ((int)(0 + _d + step66)) ;
if (true) break;

case 173:
this.state = 174;
_aktdatei = BA.ObjectToString(_datein.Get(_d));
parent._updatefile(0.0,_aktdatei,"Lese lokale Daten...");
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,BA.ObjectToString(_datein.Get(_d)),anywheresoftware.b4a.keywords.Common.False);
_l_tmp_rs = new anywheresoftware.b4a.objects.collections.List();
_l_tmp_rs.Initialize2(parent._dbutils._executememorytable_datum(parent._sql_i,"SELECT * FROM Log",(String[]) (anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
_l_tmp_out = new anywheresoftware.b4a.objects.collections.List();
_l_tmp_out.Initialize();
_totalrows = _l_tmp_rs.getSize();
if (true) break;

case 174:
this.state = 177;
step71 = 1;
limit71 = (int) (_l_tmp_rs.getSize()-1);
_z = (int) (0) ;
this.state = 226;
if (true) break;

case 226:
this.state = 177;
if ((step71 > 0 && _z <= limit71) || (step71 < 0 && _z >= limit71)) this.state = 176;
if (true) break;

case 227:
this.state = 226;
_z = ((int)(0 + _z + step71)) ;
if (true) break;

case 176:
this.state = 227;
// Turn each local row into an INSERT statement for the remote side
_val_2 = (String[])(_l_tmp_rs.Get(_z));
_l_tmp_out.Add((Object)("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (0)]))+",'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (1)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (2)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (3)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (4)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (5)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (6)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (7)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (8)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (9)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (10)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (11)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (12)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (13)])).replace("'","''")+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (14)])).replace("'","''")+"')"));
if (true) break;

case 177:
this.state = 180;
if (_z%100==0) { 
this.state = 179;
}if (true) break;

case 179:
this.state = 180;
_rowprogress = (_z+1)/(double)anywheresoftware.b4a.keywords.Common.Max(1,_totalrows);
parent._updatefile(_rowprogress,_aktdatei,"Vorbereiten: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z+1))+" / "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_totalrows))+"");
parent._updatetotal(0.7+(0.3*((_d+_rowprogress)/(double)_totaluploadfiles)));
if (true) break;

case 180:
this.state = 225;
_m_out.DatenM.Put(_datein.Get(_d),(Object)(_l_tmp_out.getObject()));
parent.__c.Sleep(ba,this,1);
this.state = 228;
return;
case 228:
this.state = 225;
if (true) break;

case 181:
this.state = 182;
parent._updatefile(1.0,"Bitte warten, Sende Daten...","");
if (true) break;

case 182:
this.state = 183;
parent._sql_i.Close();
_m_out.Befehl = "WriteBatch_All";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_m_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 229;
return;
case 229:
this.state = 183;
if (true) break;

case 183:
this.state = 186;
parent._updatetotal(1.0);
parent._lblstatuscol.setTextColor(parent._fx.Colors.Green);
if (true) break;

case 185:
this.state = 186;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("06488475","syncDB Fehler: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 186:
this.state = -1;
this.catchState = 0;
parent._syncui_hide();
if (true) break;
            }
         } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
         }
        }
}
}

/*
 * Main page of a desktop UI that shows connection state, a clock, list views that hide on a
 * countdown, a sync dialog with two progress bars, and LAN discovery of a remote device over UDP.
 * Each ResumableSub_ class is a state machine: its resume method runs until a Sleep, saves the
 * next state, returns, and is re-entered later. The _trackprogress, _updatetotal, _updatefile and
 * _tasktimeout methods create one of these and start it. The progress updaters write to _pbtotal,
 * _pbfile, _lblfile and _lblcount, which _syncui_show resets after loading the dialog layout, so
 * the dialog should be shown before updates arrive. _lastuitotal and _lastuifile are shared
 * timestamps that throttle those updates.
 */

	 /**
	  * Polls a running HTTP job every 100 ms until the caller sets _stop[0] to true. The flag is a
	  * one-element array so the caller can change it while this runs. Progress is the size of the
	  * temp file named after the task id, divided by the response's content length, and is shown
	  * on the service module's progress bar.
	  */
	 public static class ResumableSub_TrackProgress extends BA.ResumableSub {
		public ResumableSub_TrackProgress(b4j.udxlog_win.b4xmainpage parent,
			httpjob _j,boolean[] _stop,int _taskid) {
			this.parent = parent;
			this._j = _j;
			this._stop = _stop;
			this._taskid = _taskid;
		}
		b4j.udxlog_win.b4xmainpage parent;
		httpjob _j;
		boolean[] _stop;
		int _taskid;
		/**
		 * Locals live in fields so their values survive each Sleep and re-entry of resume.
		 */
		long _totallength = 0L;
		long _size = 0L;
		long _prozent = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                // Each break goes back to the switch with the new state, so several states can run
                // in one call; returning in state -1 ends the sub.
                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            ;
                        case 1:
                        // loop while not stopped
                            this.state = 14;
                            // State 14, the exit, is the default; only a flag that is still false
                            // leads on to the polling states.
                            if (_stop[(int)(0)]==parent.__c.False) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            if (true) break;

                        case 4:
                            this.state = 13;
                            // Until the job's output stream is initialized the computation is
                            // skipped and the loop just sleeps and tries again.
                            if (_j._out.IsInitialized()) { 
                            this.state = 6;
                        }if (true) break;

                        case 6:
                            this.state = 7;
                            _totallength = _j._response.getContentLength();
                            _size = parent.__c.File.Size(parent._httputils2service._tempfolder,BA.NumberToString(_taskid));
                            // Integer percent by floating division, e.g. 5,000 bytes written of
                            // 20,000 gives 25.
                            _prozent = (long) ((_size*100.0)/(double)_totallength);
                            if (true) break;

                        case 7:
                            this.state = 12;
                            if (_prozent==100) { 
                            this.state = 9;
                        }if (true) break;

                        case 9:
                        // keep below 100 until the download has finished
                            this.state = 12;
                            _prozent = (long) (99);
                            if (true) break;

                        case 12:
                            this.state = 13;
                            // Converts percent to the 0..1 fraction the bar expects, e.g. 25
                            // becomes 0.25 and the capped 99 becomes 0.99.
                            parent._servicemodul._progdiagbar_value((double)(_prozent/(double)100),parent._root);
                            if (true) break;

                        case 13:
                            this.state = 1;
                            // Sleep registers this object to be resumed after 100 ms; state 15
                            // then returns to state 1 so the stop flag is checked again before the
                            // next poll.
                            parent.__c.Sleep(ba,this,(int) (100));
                            this.state = 15;
                            return;
                        case 15:
                            this.state = 1;
                            ;
                            if (true) break;
                        case 14:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;


                    }

                }		}
	}
/**
 * Maps one phase's progress onto the overall bar. The phase fraction is clamped to 0..1 and placed
 * inside the range that starts at _totalbase and is _totalspan wide. Writes closer together than
 * 120 ms are dropped.
 */
public static class ResumableSub_UpdateTotal extends BA.ResumableSub {
		public ResumableSub_UpdateTotal(b4j.udxlog_win.b4xmainpage parent,
			double _phasep) {
			this.parent = parent;
			this._phasep = _phasep;
		}
		b4j.udxlog_win.b4xmainpage parent;
		double _phasep;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            ;
                            // Clamps out-of-range input, e.g. -0.2 becomes 0 and 1.3 becomes 1.
                            _phasep = parent.__c.Max(0.0,parent.__c.Min(1.0,_phasep));
                            if (true) break;

                        case 1:
                        // throttle UI updates
                            this.state = 4;
                            if (DateTime.getNow()-parent._lastuitotal>120L) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            parent._lastuitotal = DateTime.getNow();
                            // Example: base 0.25, span 0.5 and phase 0.4 give 0.25 + 0.5 × 0.4 =
                            // 0.45 on the total bar.
                            parent._pbtotal.setProgress(parent._totalbase+parent._totalspan*_phasep);
                            // The pauses after a write (100 ms) and at the end (10 ms) hand
                            // control back so the UI thread can redraw before the sub finishes.
                            parent.__c.Sleep(ba,this,(int) (100));
                            this.state = 5;
                            return;
                        case 5:
                            this.state = 4;
                            ;
                            if (true) break;

                        case 4:
                            this.state = -1;
                            parent.__c.Sleep(ba,this,(int) (10));
                            this.state = 6;
                            return;
                        case 6:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;


                    }

                }		}
	}
/**
 * Always writes the file name, count text and clamped file progress. Unlike UpdateTotal, the 120
 * ms check here only decides whether to record a timestamp and pause for 100 ms; it never drops
 * the update.
 */
public static class ResumableSub_UpdateFile extends BA.ResumableSub {
		public ResumableSub_UpdateFile(b4j.udxlog_win.b4xmainpage parent,
			double _p,String _filename,String _counttext) {
			this.parent = parent;
			this._p = _p;
			this._filename = _filename;
			this._counttext = _counttext;
		}
		b4j.udxlog_win.b4xmainpage parent;
		double _p;
		String _filename;
		String _counttext;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            parent._lblfile.setText(_filename);
                            parent._lblcount.setText(_counttext);
                            parent._pbfile.setProgress(parent.__c.Max(0.0,parent.__c.Min(1.0,_p)));
                            if (true) break;

                        case 1:
                        // throttle UI updates
                            this.state = 4;
                            if (DateTime.getNow()-parent._lastuifile>120L) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            parent._lastuifile = DateTime.getNow();
                            parent.__c.Sleep(ba,this,(int) (100));
                            this.state = 5;
                            return;
                        case 5:
                            this.state = 4;
                            ;
                            if (true) break;

                        case 4:
                            this.state = -1;
                            parent.__c.Sleep(ba,this,(int) (10));
                            this.state = 6;
                            return;
                        case 6:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;


                    }

                }		}
	}
/**
 * Reports a failed task if the caller has not set _stopme[0] to true within _ms milliseconds. The
 * caller cancels the report by setting the one-element flag once the task finishes.
 */
public static class ResumableSub_TaskTimeout extends BA.ResumableSub {
		public ResumableSub_TaskTimeout(b4j.udxlog_win.b4xmainpage parent,
			int _ms,boolean[] _stopme) {
			this.parent = parent;
			this._ms = _ms;
			this._stopme = _stopme;
		}
		b4j.udxlog_win.b4xmainpage parent;
		int _ms;
		boolean[] _stopme;
		main._mymessage _mm_out = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

                while (true) {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            // Logs the start time, then sleeps first; on resume state 5 leads to
                            // state 1, where the flag is checked.
                            parent.__c.LogImpl("07274497","Task Timeout: "+parent.__c.SmartStringFormatter("time",Long.valueOf(DateTime.getNow()))+"",0);
                            parent.__c.Sleep(ba,this,_ms);
                            this.state = 5;
                            return;
                        case 5:
                            this.state = 1;
                            ;
                            if (true) break;

                        case 1:
                        // report a failed task unless it was stopped in time
                            this.state = 4;
                            if (_stopme[(int)(0)]==parent.__c.False) { 
                            this.state = 3;
                        }if (true) break;

                        case 3:
                            this.state = 4;
                            parent.__c.LogImpl("07274500","Stop: "+parent.__c.SmartStringFormatter("time",Long.valueOf(DateTime.getNow()))+"",0);
                            _mm_out = new main._mymessage();
                            _mm_out.Befehl = "Info_Return";
                            _mm_out.Success = parent.__c.False;
                            // Queues the failure message to Info_Returns on the message loop
                            // rather than calling it directly, so it runs after the current event
                            // has finished.
                            parent.__c.CallSubDelayed2(ba,parent,"Info_Returns",(Object)(_mm_out));
                            if (true) break;

                        case 4:
                            this.state = -1;
                            ;
                            if (true) break;
                        default:
                            break;

                    }
                }

            
        }
	}

public void  _getsavemode_fin(main._mymessage _mymessage1) throws Exception{
}
public void  _getdateiname_fin(main._mymessage _mymessage1) throws Exception{
}
public void  _syncdatein_fin() throws Exception{
}
public void  _getchangedjson_fin(main._mymessage _mymessage1) throws Exception{
}
/**
 * Any exception from closing the dialog is stored as the last exception and not rethrown.
 */
public String  _syncui_hide() throws Exception{
try { 
_syncdlg._close(_xui.DialogResponse_Cancel);
 } 
       catch (Exception e5) {
			ba.setLastException(e5); };
return "";
}
/**
 * Re-initializes the dialog on _root on every call, loads the "dlg_sync" layout into a 420×220 dip
 * panel, resets both bars to 0 and shows the dialog with empty button texts.
 */
public String  _syncui_show() throws Exception{
_syncdlg._initialize(ba,_root);
_pnlsync = _xui.CreatePanel(ba,"");
_pnlsync.SetLayoutAnimated(0,0.0,0.0,__c.DipToCurrent(420),__c.DipToCurrent(220));
_pnlsync.LoadLayout("dlg_sync",ba);
_pbtotal.setProgress(0);
_pbfile.setProgress(0);
_syncdlg._title = "Synchronisation";
_syncdlg._showcustom(_pnlsync,"","","");
return "";
}
public String  _take_loc_checkedchange(boolean _checked) throws Exception{
// Only checking triggers _loc_set; unchecking does nothing.
if (_checked) { 
_loc_set();
 };
return "";
}
public void  _tasktimeout(int _ms,boolean[] _stopme) throws Exception{
ResumableSub_TaskTimeout rsub = new ResumableSub_TaskTimeout(this,_ms,_stopme);
rsub.resume(ba, null);
}
/**
 * Validates the time field through _testtime. If the time is invalid, the field gets the given
 * paint as its background. If it is valid, the background is cleared and the start label and pane
 * are hidden.
 */
public String  _test_zeit(JFX.PaintWrapper _paint) throws Exception{
__c.LogImpl("01638401","Test_Zeit",0);
boolean _cc = _servicemodul._testtime(_lbl_zeit.getText());
__c.LogImpl("01638403",BA.ObjectToString(_cc),0);
if (_cc==__c.False) { 
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_zeit.getObject()),_paint);
 }else {
_cssutils._setbackgroundcolor((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_zeit.getObject()),
		(JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Transparent));
_start_udxlog_lbl.setVisible(__c.False);
_pane_start.setVisible(__c.False);
 };
return "";
}
/**
 * Does nothing unless the top page's id is "mainpage". A pending date-format change from the setup
 * page is applied once and its flag cleared. When live time is on, the fields get the current UTC
 * time and date. The list-view countdown is then advanced.
 */
public String  _timer1_tick() throws Exception{
String _datum = "";
String _zeit = "";
int _i = 0;
if (_b4xpages._getmanager()._gettoppage().Id.equals("mainpage")) { 
if (_main._setuppage._varchangedateform==__c.True) { 
DateTime.setDateFormat(_main._setuppage._vardateformat);
_main._setuppage._varchangedateform = __c.False;
 };
if (_btn_updatetime.getChecked()==__c.True) { 
// current time and date without the time zone offset (UTC)
_zeit = DateTime.Time((long) (DateTime.getNow()-(DateTime.getTimeZoneOffset()*60*60*1000)));
_datum = DateTime.Date((long) (DateTime.getNow()-(DateTime.getTimeZoneOffset()*60*60*1000)));
// Fields are set only when the text differs, which avoids redundant UI updates on every tick.
if ((_lbl_zeit.getText()).equals(_zeit) == false) { 
_lbl_zeit.setText(_zeit);};
if ((_lbl_datum.getText()).equals(_datum) == false) { 
_lbl_datum.setText(_datum);};
_cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_zeit.getObject()),"-fx-background-color","Transparent");
 };
// hide the list views whose counter reached 0, otherwise count down to 0
{
final int step18 = 1;
final int limit18 = (int) (_hidemap.getSize()-1);
// For an empty map the limit is -1 and the loop body never runs.
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18))  ) {
// Values of 2 or more are left untouched here. A 1 becomes 0 on this tick, and that view is hidden
// on the next tick.
if ((double)(BA.ObjectToNumber(_hidemap.GetValueAt(_i)))<2) { 
if (0==BA.ObjectToNumber(_hidemap.GetValueAt(_i))) { 
switch (BA.switchObjectToInt(_hidemap.GetKeyAt(_i),(Object)("LV2"),(Object)("LVvb"),(Object)("LVzb"))) {
case 0: {
_listview1.setVisible(__c.False);
 break; }
case 1: {
_listview_vberg.setVisible(__c.False);
 break; }
case 2: {
_listview_zberg.setVisible(__c.False);
 break; }
}
;
 }else {
_hidemap.Put(_hidemap.GetKeyAt(_i),(Object)(0));
 };
 };
 }
};
 };
return "";
}
public void  _trackprogress(httpjob _j,boolean[] _stop,int _taskid) throws Exception{
ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(this,_j,_stop,_taskid);
rsub.resume(ba, null);
}
public String  _udpdiscovery_packetarrived(SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception{
String _msg = "";
// The payload is decoded as UTF-8 using only the packet's offset and length, and trimmed so
// trailing whitespace or newlines do not break the exact match below.
_msg = __c.BytesToString(_packet.getData(),_packet.getOffset(),_packet.getLength(),"UTF8").trim();
__c.LogImpl("07143428","UDP von "+_packet.getHostAddress()+": "+_msg,0);
if (_msg.equals("UDXLog_B4A_HERE_V1")==__c.False) { 
if (true) return "";};
if (_discoveryactive==__c.False) { 
if (true) return "";};
// On the first valid reply, the sender's address is stored, discovery is stopped, and the address
// is saved under key "IP_Rem" in "IP_Remote.udx" in the service folder. SucheServer_Fin is then
// queued with true and the address.
_discoveryfoundip = _packet.getHostAddress();
__c.LogImpl("07143436","==> B4A gefunden: "+_discoveryfoundip,0);
_discoveryactive = __c.False;
__c.File.WriteMap(_starter._pfad_service,"IP_Remote.udx",__c.createMap(new Object[] {(Object)("IP_Rem"),(Object)(_discoveryfoundip)}));
__c.CallSubDelayed3(ba,this,"SucheServer_Fin",(Object)(__c.True),(Object)(_discoveryfoundip));
return "";
}
public void  _updatefile(double _p,String _filename,String _counttext) throws Exception{
ResumableSub_UpdateFile rsub = new ResumableSub_UpdateFile(this,_p,_filename,_counttext);
rsub.resume(ba, null);
}
public String  _updatestate(boolean _connected) throws Exception{
__c.LogImpl("05701633","Update State...",0);
// The parameter shadows the field, so this explicit assignment is what stores the new state.
this._connected = _connected;
if (this._connected==__c.True) { 
_btnconnect.setText("Disconnect");
_lblstatus.setText("Connected");
_lblstatuscol.setTextColor(_fx.Colors.ARGB((int) (255),(int) (219),(int) (255),(int) (47)));
_lblstatuscol.setVisible(__c.True);
_checkalive.setEnabled(__c.True);
 }else {
_btnconnect.setText("Connect");
_lblstatus.setText("Disconnected");
_lblstatuscol.setVisible(__c.False);
_checkalive.setEnabled(__c.False);
// The check-connection flag is cleared only on disconnect; connecting leaves it as it was.
_varcheckconnection = __c.False;
 };
return "";
}
public void  _updatetotal(double _phasep) throws Exception{
ResumableSub_UpdateTotal rsub = new ResumableSub_UpdateTotal(this,_phasep);
rsub.resume(ba, null);
}
public String  _view_karte_checkedchange(boolean _checked) throws Exception{
__c.LogImpl("07471105","view_Karte_CheckedChange: "+BA.ObjectToString(Boolean.valueOf(_checked)),0);
// The checkbox state is saved under "View" in the "OSM" setup map before any page change.
_main._setuppage._kvs._savesetupmap("OSM",__c.createMap(new Object[] {(Object)("View"),(Object)(_checked)}));
if (_checked) { 
// Showing the map page brings it to the front, which is why the main page is shown again right
// after.
_b4xpages._showpage("OSM_Page");
// bring the main page back to the front
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_view_profil.setEnabled(__c.True);
_view_profil.setChecked(_savestatusprofil);
_loc_service._setlocstatus();
 }else {
_savestatusprofil = _view_profil.getChecked();
// _changesetup is false only while the profile checkbox is changed here, so anything that reads it
// during that setChecked call sees false.
_changesetup = __c.False;
_view_profil.setChecked(__c.False);
_view_profil.setEnabled(__c.False);
_changesetup = __c.True;
_b4xpages._closepage(_main._page_osm_karte);
 };
return "";
}
public String _view_profil_checkedchange(boolean _b) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("07536641","view_Profil_CheckedChange: " +BA.ObjectToString(_b),0);
if (_changesetup==anywheresoftware.b4a.keywords.Common.True) { 
_main._setuppage._kvs._savesetupmap("OSM",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("View_Profil"),(Object)(_b)}));
 };
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
 // open the profile page, then bring the main page back to the front
_b4xpages._showpage("StreckenProfil");
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_loc_service._setlocstatus();
 }else {
_b4xpages._closepage(_main._page_streckenprofil /*String*/ );
 };
return "";
}
public String  _writesingle(b4j.udxlog_win.main._mymessage _mymsg) throws Exception{
b4j.udxlog_win.main._mymessage _retmsg = null;
String _dateiname = "";
_retmsg = new b4j.udxlog_win.main._mymessage();
_retmsg.Initialize();
_retmsg.DatenM.Initialize();
_retmsg.DatenL.Initialize();
_retmsg.Befehl = "WriteSingle_Fin";
try { _dateiname = _servicemodul._gendateiname();
 // only write when the message targets the current log file
if (_dateiname.equals(BA.ObjectToString(_mymsg.DatenM.GetDefault((Object)("Datei"),(Object)("")))) == anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("06619149","Datei: "+_dateiname,0);
if (_starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_starter._sql_t.InitializeSQLite(_main._setuppage._varlogpfad /*String*/ ,_dateiname,anywheresoftware.b4a.keywords.Common.True);
_starter._sql_t_datei = _dateiname;
if (_dbutils._dbtableexists(_starter._sql_t,"log")==anywheresoftware.b4a.keywords.Common.False) { 
_starter._sql_t.ExecNonQuery(_starter._tablegenquery);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("06619159","Query: "+_mymsg.DatenS,0);
_starter._sql_t.ExecNonQuery(_mymsg.DatenS);
_retmsg.Success = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
_retmsg.Success = anywheresoftware.b4a.keywords.Common.False;
_retmsg.DatenS = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
anywheresoftware.b4a.keywords.Common.LogImpl("06619166",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("06619168",BA.ObjectToString(_retmsg.Success),0);
_senddata(_ser.ConvertObjectToBytes((Object)(_retmsg)));
return "";
}
@Override
public Object  callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "MERGEN_FIN")) {
return _mergen_fin();
}
return BA.SubDelegator.SubNotFound;
}
public static String getFirstIPv4() throws Exception { java.util.Enumeration<java.net.NetworkInterface> nics = java.net.NetworkInterface.getNetworkInterfaces(); while (nics.hasMoreElements()) { java.net.NetworkInterface nic = nics.nextElement(); if (nic.isUp() && !nic.isLoopback() && !nic.isVirtual()) { java.util.Enumeration<java.net.InetAddress> addresses = nic.getInetAddresses(); while (addresses.hasMoreElements()) { java.net.InetAddress addr = addresses.nextElement(); if (addr instanceof java.net.Inet4Address && !addr.isLoopbackAddress()) { return addr.getHostAddress(); } } } } return ""; }
}
