/*
 * The page that edits one log row ("LogEdit Page"). The log view fills the fields from the row
 * (tablogview, edit answer of its row dialog), sets _varid2edit to the row's ID and shows the page;
 * the main page fills the band and mode combos. Save writes the row back with UPDATE log ... WHERE
 * ID = ? on the log view's connection (the comment keeps the row's other ADIF fields, remark,
 * locator and name go into comment, gridsquare and name), records the ID in ChangedIDs as the
 * multi-edit page does, reloads the log view and closes; Cancel only closes.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

/**
 * Holds the LogEdit layout's controls and the ID of the row to write. The log view fills the
 * fields and _varid2edit, and the main page fills the band and mode combos, before the user
 * presses Save; every value is read back from these controls when Save runs.
 */
public class tablogedit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by every instance. It is filled by the first instance's loadHtSubs and handed to each
	 * later instance's BA, so the sub table is built only once.
	 */
	public static HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		// The BA is created only on the first _initialize of an instance. The class_globals step
		// below runs on every call, so calling it again resets all controls and _varid2edit.
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogedit", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		// In shell mode _class_globals is invoked through reflection; otherwise it is raised as an
		// event. Either way each control wrapper becomes a fresh empty object and _varid2edit
		// becomes "".
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", tablogedit.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched directly here. Any other name returns SubNotFound, so
		// the caller has to find the sub another way.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call_e = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_name = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_qsl_r = null;
public anywheresoftware.b4j.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1_e = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2_e = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_qsl_s = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_qsl_rcvd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_save_e = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel_e = null;
/** ID of the row being edited (log column ID). */
public String _varid2edit = "";
/**
 * Module references the page reads: _starter for window positions and the date format, _b4xpages
 * for page IDs, titles and closing, _main for the other pages and localisation, and _servicemodul
 * and _dbutils for parsing and schema checks.
 */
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
/**
 * The resumable sub never waits, so it runs to its end inside this call. It saves the window
 * position and answers True, which lets the page close.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogedit parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogedit parent;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
// The form position is stored under this page's ID before True is returned, so the next
// _b4xpage_created can restore it.
parent.__c.LogImpl("0133020705","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("LogEdit",ba);
_b4xpages._settitle(this,"Log Edit");
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// Restores the size and position saved by the close, disappear and resize handlers under the same
// page ID.
_starter._setformfrommap(_starter._windowposm,_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
// The log view picks the last item that starts with the stored value, so "Y_C" comes before "Y".
_spn_qsl_s.getItems().AddAll(__c.ArrayToList(new String[]{"","Y_C ; CBA Send","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA"}));
_spn_qsl_s.setSelectedIndex((int) (0));
// While this field is hidden, _speichern takes the band from _spinner1_e, or from the stored row
// when nothing is selected there.
_lbl_qrg.setVisible(__c.False);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0133085249","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
// Saving on disappear and on every resize keeps the latest window geometry even when the page is
// never closed through CloseRequest.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("0133150785","=> Resize LogEdit: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * These empty wrappers only stand until LoadLayout in _b4xpage_created puts the layout's views
 * into the fields.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_datum = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_zeit = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_call_e = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_send = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_recive = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_bemerkung = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qrg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_name = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_qsl_r = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_label8 = new anywheresoftware.b4j.objects.LabelWrapper();
_spinner1_e = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spinner2_e = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_qsl_s = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_chk_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_save_e = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_cancel_e = new anywheresoftware.b4j.objects.ButtonWrapper();
_varid2edit = "";
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Closes without touching the database. The fields keep their text until the log view fills them
 * again.
 */
public String  _btn_cancel_e_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * Returns as soon as the resumable sub first waits, so the save may finish only after the user
 * answers the date or time question.
 */
public void  _btn_save_e_click() throws Exception{
ResumableSub_btn_Save_E_Click rsub = new ResumableSub_btn_Save_E_Click(this);
rsub.resume(ba, null);
}
/**
 * Runs in four states. State 0 checks the date and time, state 1 asks the user, state 2 reads the
 * answer and state 3 saves. With a valid date and time it goes from 0 straight to 3; with an
 * invalid one and the answer No it ends at -1 without saving.
 */
public static class ResumableSub_btn_Save_E_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_E_Click(b4j.udxlog_win.tablogedit parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogedit parent;
int _r = 0;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
// State 3 is the default next step, so both texts passing the checks lead straight to saving.
this.state = 3;
// a date or time that does not parse is saved only when the user says so
if (parent._servicemodul._testdate(parent._lbl_datum.getText())==parent.__c.False || parent._servicemodul._testtime(parent._lbl_zeit.getText())==parent.__c.False) {
this.state = 1;
}if (true) break;

case 1:
this.state = 2;
// The positive button is the localised yes and the negative one the localised no. The empty cancel
// text adds no third button.
parent._xui.Msgbox2Async(ba,"Date or time seems to be invalid."+"\n"+"Save anyway?","Log Edit",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(javafx.scene.image.Image)(parent.__c.Null));
// Suspends here; the next resume call brings the dialog response in result[0] and continues at
// state 2.
parent.__c.WaitFor("msgbox_result", ba, this, null);
return;
case 2:
this.state = 3;
_r = (Integer) result[0];
// Any response other than the positive one, such as No or closing the dialog, ends the routine
// without saving.
if (_r!=parent._xui.DialogResponse_Positive) {
this.state = -1;}
if (true) break;

case 3:
this.state = -1;
// The view is regenerated and the page closed only after a successful write. On failure _speichern
// has already shown its message, and the page stays open with the user's input.
if (parent._speichern()) {
parent._main._page_logview._generate_tbl();
parent._b4xpages._closepage(parent);
};
if (true) break;
        }
    }
}
}
public void  _msgbox_result(int _result) throws Exception{
}
/** The Datum column value (yyyyMMdd) of a date in the program's date format. */
public String  _datumzumspeichern(String _datum) throws Exception{
String[] _teil = null;
String _d = _datum.trim();
// Eight digits are taken as already stored form, so "20261201" comes back unchanged.
if (_d.matches("[0-9]{8}")) {
return _d;};
try {
// The separator is escaped so that "." splits literally and is not read as the regex wildcard.
// With "." and day, month and year at positions 0, 1 and 2, "1.12.2026" gives "2026"+"12"+"01" =
// "20261201", because NumberFormat2 pads to 4 and 2 digits without grouping.
_teil = __c.Regex.Split("\\"+_starter._vardatumtrenn,_d);
return __c.NumberFormat2(Double.parseDouble(_teil[_starter._vardatumposy]),4,0,0,__c.False)+__c.NumberFormat2(Double.parseDouble(_teil[_starter._vardatumposm]),2,0,0,__c.False)+__c.NumberFormat2(Double.parseDouble(_teil[_starter._vardatumposd]),2,0,0,__c.False);
} catch (Exception e) {
ba.setLastException(e);
// A non-numeric part or too few parts lands here, and the trimmed text is stored as typed.
return _d;
}
}
/** Today as yyyyMMdd, as the main page stores QSL dates. */
public String  _heute() throws Exception{
long _now = __c.DateTime.getNow();
// The year is not padded, while month and day are padded to two digits: 5 March 2026 gives
// "20260305".
return BA.NumberToString(__c.DateTime.GetYear(_now))+__c.NumberFormat2(__c.DateTime.GetMonth(_now),2,0,0,__c.False)+__c.NumberFormat2(__c.DateTime.GetDayOfMonth(_now),2,0,0,__c.False);
}
/**
 * The Kommentar value: the stored row's ADIF fields other than comment, gridsquare and name stay,
 * the remark field gives the comment (or, when it holds ADIF fields, those other fields), the
 * locator and name fields give gridsquare and name.
 */
public String  _kommentar(String _alt) throws Exception{
Map _m = null;
Map _rest = null;
String _comment = "";
String _text = "";
StringBuilder _sb = new StringBuilder();
_rest = new Map();
_rest.Initialize();
// The stored comment, when it holds ADIF, seeds _rest with all its fields and _comment with its
// comment tag, or "" without one. Otherwise the whole stored text is the comment.
if (_servicemodul._chkcommentcontadif(_alt)) {
_m = _servicemodul._trennadif(_alt);
_comment = BA.ObjectToString(_m.GetDefault((Object)("comment"),(Object)("")));
for (int _i = 0; _i < _m.getSize(); _i++) {
_rest.Put(_m.GetKeyAt(_i),_m.GetValueAt(_i));
}
}else {
_comment = _alt;
};
_text = _lbl_bemerkung.getText();
// A remark that holds ADIF replaces every stored field, because Initialize empties _rest. Its
// comment tag replaces the comment only when present; a plain remark becomes the comment and keeps
// the stored fields.
if (_servicemodul._chkcommentcontadif(_text)) {
_m = _servicemodul._trennadif(_text);
_rest.Initialize();
for (int _i = 0; _i < _m.getSize(); _i++) {
_rest.Put(_m.GetKeyAt(_i),_m.GetValueAt(_i));
}
if (_m.ContainsKey((Object)("comment"))) {
_comment = BA.ObjectToString(_m.Get((Object)("comment")));};
}else {
_comment = _text;
};
// These three are taken out so each is written once, from the fields below. The output always
// starts with comment, gridsquare and name and then gives the remaining fields in map order. For
// example, a stored "<comment:3>old<sota_ref:9>DM/SX-004" with remark "tnx" yields comment tnx,
// the form's gridsquare and name, then sota_ref DM/SX-004.
_rest.Remove((Object)("comment"));
_rest.Remove((Object)("gridsquare"));
_rest.Remove((Object)("name"));
_sb.append(_main._page_export._adiffeld("comment",_comment));
_sb.append(_main._page_export._adiffeld("gridsquare",_lbl_locator_in.getText()));
_sb.append(_main._page_export._adiffeld("name",_box_name.getText()));
for (int _i = 0; _i < _rest.getSize(); _i++) {
_sb.append(_main._page_export._adiffeld(BA.ObjectToString(_rest.GetKeyAt(_i)),BA.ObjectToString(_rest.GetValueAt(_i))));
}
return _sb.toString();
}
/** Writes the fields into the row _varid2edit; False (after a message) when that fails. */
public boolean  _speichern() throws Exception{
anywheresoftware.b4j.objects.SQL _sql = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
String[] _alt = null;
String _band = "";
String _mode = "";
String _qsl_s = "";
String _qsl_s_date = "";
String _qsl_r = "";
anywheresoftware.b4a.objects.collections.List _args = null;
boolean _qsl = false;
try {
// Uses the log view's own connection, so the row is written into the log the view has loaded. The
// connection is opened first if the view has not done so.
if (_main._page_logview._sql_lv.IsInitialized()==__c.False) {
_main._page_logview._sql_open();};
_sql = _main._page_logview._sql_lv;
// The current row is read again to supply what the form may leave unset: band, mode, the stored
// comment and the QSL sent value with its date.
_rs = _sql.ExecQuery2("SELECT * FROM log WHERE ID = ?",__c.ArrayToList(new Object[]{(Object)(_varid2edit)}));
// When the row is gone, False after the message keeps the page open.
if (_rs.NextRow()==__c.False) {
_rs.Close();
_xui.MsgboxAsync(ba,"The QSO (ID "+_varid2edit+") is no longer in the log.",_main._loc._localize("txt_err"));
return __c.False;};
// The indices read from this array here are 5 band, 6 mode, 9 comment, 10 QSL sent and 11 its
// date.
_alt = _main._page_export._logzeile(_rs);
_rs.Close();
_band = _alt[5];
// Band priority is the visible frequency field, with "144,300" becoming "144.300", then the
// selected band item, then the stored band when nothing is selected.
if (_lbl_qrg.getVisible()) {
_band = _lbl_qrg.getText().replace(",",".");
}else if(_spinner1_e.getSelectedIndex()>=0) {
_band = BA.ObjectToString(_spinner1_e.getItems().Get(_spinner1_e.getSelectedIndex()));};
_mode = _alt[6];
if (_spinner2_e.getSelectedIndex()>=0) {
_mode = BA.ObjectToString(_spinner2_e.getItems().Get(_spinner2_e.getSelectedIndex()));};
// the QSL value is the part before ";" of the chosen item; its date is kept while it is unchanged
_qsl_s = "";
if (_spn_qsl_s.getSelectedIndex()>0) {
// "Y ; Gesendet" is upper-cased, split at ";" and trimmed to "Y". Index 0, the empty entry, and no
// selection (-1) both leave "".
_qsl_s = __c.Regex.Split(";",BA.ObjectToString(_spn_qsl_s.getItems().Get(_spn_qsl_s.getSelectedIndex())).toUpperCase())[0].trim();};
// An unchanged value keeps its stored date, and a new Y or Y_C gets today. Any other new value,
// such as N, P or "", is saved with an empty date.
if ((_qsl_s).equals(_alt[10])) {
_qsl_s_date = _alt[11];
}else if((_qsl_s).equals("Y") || (_qsl_s).equals("Y_C")) {
_qsl_s_date = _heute();};
_qsl_r = "";
if (_chk_qsl_rcvd.getChecked()) {
// Ticked with an empty date box gives today, ticked with text stores that text, and unticked
// stores "".
_qsl_r = (_box_qsl_r.getText().trim().equals("") ? _heute() : _box_qsl_r.getText().trim());};
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
// The order must match the SET placeholders: ten values here, the three QSL values only when the
// columns exist, then the ID last for WHERE.
_args.AddAll(__c.ArrayToList(new Object[]{(Object)(_datumzumspeichern(_lbl_datum.getText())),(Object)(_lbl_zeit.getText().trim()),(Object)(_lbl_call_e.getText().trim().toUpperCase()),(Object)(_lbl_send.getText().trim()),(Object)(_lbl_recive.getText().trim()),(Object)(_band),(Object)(_mode),(Object)(_lbl_vomberg.getText().trim()),(Object)(_lbl_zumberg.getText().trim()),(Object)(_kommentar(_alt[9]))}));
// a log made before the QSL columns existed is written without them
_qsl = _dbutils._existcolumnintable(_sql,"log","QSL_SND");
if (_qsl) {
_args.AddAll(__c.ArrayToList(new Object[]{(Object)(_qsl_s),(Object)(_qsl_s_date),(Object)(_qsl_r)}));};
_args.Add((Object)(_varid2edit));
// The statement and the argument list both depend on the same _qsl, so they have 11 or 14
// placeholders and values.
_sql.ExecNonQuery2("UPDATE log SET Datum = ?, Zeit = ?, Call = ?, Send = ?, Recive = ?, Band = ?, Mode = ?, vomBerg = ?, zumBerg = ?, Kommentar = ?"+(_qsl ? ", QSL_SND = ?, QSL_SND_Date = ?, QSL_RCV = ?" : "")+" WHERE ID = ?",_args);
// remember the changed row for the synchronisation, as the multi-edit page does
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
// Every save adds a new ChangedIDs row, so editing the same ID twice records it twice under
// different autoincrement ids.
_sql.ExecNonQuery2("INSERT INTO ChangedIDs (ChangedID) VALUES (?)",__c.ArrayToList(new Object[]{(Object)(_varid2edit)}));
} catch (Exception e) {
// Any failure in reading, updating or the ChangedIDs steps is logged and shown, and the page stays
// open because False is returned.
ba.setLastException(e);
__c.LogImpl("0133216001","Fehler bei Save_E: "+BA.ObjectToString(__c.LastException(ba)),0);
_xui.MsgboxAsync(ba,"The QSO could not be saved."+__c.CRLF+BA.ObjectToString(__c.LastException(ba)),_main._loc._localize("txt_err"));
return __c.False;
}
return __c.True;
}
}
