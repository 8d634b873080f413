/*
 * The QSL page ("QSL Page"). The main page's QSL button shows it and calls _btn_qsl_snd_mnu_click,
 * the send menu: the QSOs of the current log (the log the main page saves into, or another one
 * picked here) whose QSL has not been sent (QSL_SND not Y, Y_C or -), each with a check box.
 * "Mark sent" writes QSL_SND (Y, or Y_C for a CBA card) and QSL_SND_Date (yyyymmdd) into the ticked
 * rows and records their IDs in ChangedIDs. "Upload to eQSL" builds ADIF records of the ticked rows
 * (export_page._adifrecord; rows with a from-summit go to the portable account, the others to the
 * home account) and starts eqsl_upload, whose result comes back through UploadToeQSL_Fin.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

/**
 * Page fields _qsl_pfad and _qsl_datei name the open log. The send-menu sub and the file picker
 * set them, and every later step reads them: listing, marking and the list reload. So _ladeliste
 * must run only after both are set.
 */
public class qsl_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static sub table shared by every instance of this page. The first instance to initialise
	 * fills it, and later instances reuse it instead of scanning the class again.
	 */
	public static HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		// The BA is created only on the first call. A repeated _initialize keeps the existing BA
		// but still resets the fields through class_globals below.
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.qsl_page", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		// In shell mode _class_globals is called directly by reflection. Otherwise it runs as a
		// raised event, so the fields are set in either case before the page is used.
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", qsl_page.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender before dispatching so the called sub can read it. Only B4XPAGE_CREATED
		// is dispatched here; any other name comes back as SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_qsl_datei = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_qsl_count = null;
public anywheresoftware.b4j.objects.ListViewWrapper _lv_qsl = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_qsl_datei = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_qsl_all = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_qsl_mark = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_qsl_eqsl = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_close = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_eqsl_user_1 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_eqsl_pw_1 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_eqsl_user_2 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_eqsl_pw_2 = null;
/** The log shown: folder and file. */
public String _qsl_pfad = "";
public String _qsl_datei = "";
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
 * Close request that always ends with True, so the page is never kept open. The window geometry is
 * saved first.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.qsl_page parent) {
this.parent = parent;
}
b4j.udxlog_win.qsl_page parent;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    // A single pass through state 0 does all the work. State -1 is reached only on a later resume
    // and then returns null.
    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
parent.__c.LogImpl("0134020705","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// Saves the window position under this page's id; _b4xpage_created reads the same entry back.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
    }
}
/**
 * Runs once when the page is created: loads the QSL layout, sets title and icon, then moves the
 * window to the geometry stored for this page id.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("QSL",ba);
_b4xpages._settitle(this,"QSL");
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// The geometry read here comes from _formtomap_save, which runs on disappear, on every resize and
// on the close request.
_starter._setformfrommap(_starter._windowposm,_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0134085249","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("0134150785","=> Resize QSL: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Gives every view and field a fresh value. Run from innerInitialize, so views loaded by
 * LoadLayout replace these empty wrappers later.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_qsl_datei = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_qsl_count = new anywheresoftware.b4j.objects.LabelWrapper();
_lv_qsl = new anywheresoftware.b4j.objects.ListViewWrapper();
_btn_qsl_datei = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_qsl_all = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_qsl_mark = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_qsl_eqsl = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_close = new anywheresoftware.b4j.objects.ButtonWrapper();
_box_eqsl_user_1 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_eqsl_pw_1 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_eqsl_user_2 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_eqsl_pw_2 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_qsl_pfad = "";
_qsl_datei = "";
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _btn_close_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/** The send menu: the current log (the one the main page saves into, else the log view's). */
public String  _btn_qsl_snd_mnu_click() throws Exception{
__c.LogImpl("0134216001","QSL send menu",0);
// Tries today's log first. Its name comes from _gendateiname (the UTC date and the setup's save
// mode) inside the setup log folder. If that file does not exist, the file chosen in the log view
// is used instead.
_qsl_pfad = _main._setuppage._varlogpfad;
_qsl_datei = _servicemodul._gendateiname();
if (__c.File.Exists(_qsl_pfad,_qsl_datei)==__c.False) {
_qsl_pfad = _main._page_logview._varlogtoload_pfad;
_qsl_datei = _main._page_logview._varlogtoload_file;
};
// Only the user names are filled from the setup keys, with "" when unset. The password boxes keep
// whatever they already hold.
_box_eqsl_user_1.setText(BA.ObjectToString(_main._setuppage._kvs._setupkey.GetDefault((Object)("eQSL_User_1"),(Object)(""))));
_box_eqsl_user_2.setText(BA.ObjectToString(_main._setuppage._kvs._setupkey.GetDefault((Object)("eQSL_User_2"),(Object)(""))));
_ladeliste();
return "";
}
/**
 * Lets the user pick a .db log. The resumable sub waits for the file dialog's complete event, then
 * reloads the list from the chosen file.
 */
public void  _btn_qsl_datei_click() throws Exception{
ResumableSub_btn_QSL_Datei_Click rsub = new ResumableSub_btn_QSL_Datei_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_QSL_Datei_Click extends BA.ResumableSub {
public ResumableSub_btn_QSL_Datei_Click(b4j.udxlog_win.qsl_page parent) {
this.parent = parent;
}
b4j.udxlog_win.qsl_page parent;
String _pfad = "";

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._qsl_pfad,"db",parent.__c.False,parent._b4xpages._getnativeparent(parent)));
return;
case 1:
this.state = -1;
_pfad = (String) result[0];
// An empty path means the dialog was cancelled; the current log and list stay as they were.
if ((_pfad).equals("") == false) {
parent._qsl_pfad = parent.__c.File.GetFileParent(_pfad);
parent._qsl_datei = parent.__c.File.GetName(_pfad);
parent._ladeliste();
};
if (true) break;
        }
    }
}
}
public void  _complete(String _pfad) throws Exception{
}
/** Fills the list with the log's QSOs whose QSL is not sent yet, each as a check box. */
public String  _ladeliste() throws Exception{
anywheresoftware.b4j.objects.SQL _sql = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4j.objects.CheckboxWrapper _chk = null;
String[] _z = null;
// The list is emptied first, so a missing file leaves no rows from the previous log.
_lv_qsl.getItems().Clear();
_lbl_qsl_datei.setText(__c.File.Combine(_qsl_pfad,_qsl_datei));
// With no file there is nothing to open: the count label shows the localized "no log file" text
// and the database is never touched.
if (__c.File.Exists(_qsl_pfad,_qsl_datei)==__c.False) {
_lbl_qsl_count.setText(_main._loc._localize("txt_keinLogFile"));
return "";};
_sql = new anywheresoftware.b4j.objects.SQL();
try {
// The False flag means the file is not created here; the existence check above already ensured it
// is there.
_sql.InitializeSQLite(_qsl_pfad,_qsl_datei,__c.False);
// older logs lack the QSL columns
_qslspalten(_sql);
// COALESCE turns a NULL QSL_SND into '' so it counts as not sent. A plain NULL NOT IN (...) would
// be NULL, and the row would be dropped. Example: NULL and "N" are listed, while "Y", "Y_C" and
// "-" are not.
_rs = _sql.ExecQuery2("SELECT * FROM log WHERE COALESCE(QSL_SND, '') NOT IN (?, ?, ?) ORDER BY Datum, Zeit",__c.ArrayToList(new Object[]{(Object)("Y"),(Object)("Y_C"),(Object)("-")}));
while (_rs.NextRow()) {
_z = _main._page_export._logzeile(_rs);
_chk = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk.Initialize(ba,"chkQSL");
// Label built from row fields 0 (date via _datumformatieren), 1, 2, 5, 6 and 7. " > " and field 8
// are added only when field 8 is non-empty, and field 10 in brackets only when filled.
_chk.setText(_servicemodul._datumformatieren(_z[0])+"  "+_z[1]+"  "+_z[2]+"  "+_z[5]+"  "+_z[6]+"  "+_z[7]+(_z[8].equals("") ? "" : " > "+_z[8])+(_z[10].equals("") ? "" : "  ["+_z[10]+"]"));
// The whole row array rides on the check box. _gewaehlt hands it to marking (ID at [13], card
// route at [10]) and to upload (from-summit at [7]).
_chk.setTag((Object)(_z));
_lv_qsl.getItems().Add((Object)(_chk.getObject()));
}
_rs.Close();
} catch (Exception e) {
ba.setLastException(e);
__c.LogImpl("0134281601","QSL Liste: "+BA.ObjectToString(__c.LastException(ba)),0);
}
_sql.Close();
_lbl_qsl_count.setText(BA.NumberToString(_lv_qsl.getItems().getSize())+" QSOs without QSL sent");
return "";
}
/** Adds the QSL columns a log made before them lacks (as the import does). */
public String  _qslspalten(anywheresoftware.b4j.objects.SQL _sql) throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
List _da = new List();
_da.Initialize();
_rs = _sql.ExecQuery("PRAGMA table_info(log)");
while (_rs.NextRow()) {
_da.Add((Object)(_rs.GetString("name").toUpperCase()));
}
_rs.Close();
for (String _s : new String[]{"GMA_Upload","QSL_SND","QSL_SND_Date","QSL_RCV"}) {
if (_da.IndexOf((Object)(_s.toUpperCase()))<0) {
_sql.ExecNonQuery("ALTER TABLE log ADD COLUMN "+_s+" TEXT");};
}
return "";
}
/** The rows (see export_page._logzeile) of the ticked check boxes. */
public List  _gewaehlt() throws Exception{
List _l = new List();
anywheresoftware.b4j.objects.CheckboxWrapper _chk = null;
_l.Initialize();
// Walks the list in its display order (Datum, Zeit), so the result keeps that order.
for (int _i = 0; _i < _lv_qsl.getItems().getSize(); _i++) {
_chk = (anywheresoftware.b4j.objects.CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.CheckboxWrapper(), (javafx.scene.control.CheckBox)(_lv_qsl.getItems().Get(_i)));
if (_chk.getChecked()) {
_l.Add(_chk.getTag());};
}
return _l;
}
public String  _btn_qsl_all_click() throws Exception{
anywheresoftware.b4j.objects.CheckboxWrapper _chk = null;
// Toggle: if any box is unticked, all get ticked; if all are ticked, all are cleared. Example: 3
// of 5 ticked gives 3<5 true, so all are ticked. 5 of 5 gives false, so all are cleared. An empty
// list gives 0<0 false and the loop does nothing.
boolean _an = _gewaehlt().getSize()<_lv_qsl.getItems().getSize();
for (int _i = 0; _i < _lv_qsl.getItems().getSize(); _i++) {
_chk = (anywheresoftware.b4j.objects.CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.CheckboxWrapper(), (javafx.scene.control.CheckBox)(_lv_qsl.getItems().Get(_i)));
_chk.setChecked(_an);
}
return "";
}
public String  _btn_qsl_mark_click() throws Exception{
anywheresoftware.b4j.objects.SQL _sql = null;
List _l = null;
String[] _z = null;
String _heute = "";
// One instant is read once, so year, month and day cannot come from different moments around
// midnight.
long _now = __c.DateTime.getNow();
_l = _gewaehlt();
if (_l.getSize()==0) {
_xui.MsgboxAsync(ba,"No QSO ticked.","QSL");
return "";};
// Local date as yyyymmdd. NumberFormat2 pads month and day to two digits: 3 May 2024 gives
// "2024"+"05"+"03" = "20240503".
_heute = BA.NumberToString(__c.DateTime.GetYear(_now))+__c.NumberFormat2(__c.DateTime.GetMonth(_now),2,0,0,__c.False)+__c.NumberFormat2(__c.DateTime.GetDayOfMonth(_now),2,0,0,__c.False);
_sql = new anywheresoftware.b4j.objects.SQL();
try {
_sql.InitializeSQLite(_qsl_pfad,_qsl_datei,__c.False);
// ChangedIDs is created when missing. Each ticked row's ID is appended after its update, in the
// same order.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
for (int _i = 0; _i < _l.getSize(); _i++) {
_z = (String[]) _l.Get(_i);
// a card via CBA ("C") becomes "Y_C", every other one "Y"
_sql.ExecNonQuery2("UPDATE log SET QSL_SND = ?, QSL_SND_Date = ? WHERE ID = ?",__c.ArrayToList(new Object[]{(Object)((_z[10]).equals("C") ? "Y_C" : "Y"),(Object)(_heute),(Object)(_z[13])}));
_sql.ExecNonQuery2("INSERT INTO ChangedIDs (ChangedID) VALUES (?)",__c.ArrayToList(new Object[]{(Object)(_z[13])}));
}
_sql.Close();
// The count is the number of ticked rows, not the number of rows the UPDATE matched.
_xui.MsgboxAsync(ba,BA.NumberToString(_l.getSize())+" QSOs marked as QSL sent ("+_heute+").","QSL");
} catch (Exception e) {
// No transaction wraps the loop, so rows updated before the error keep their new values. The
// database is closed before the message appears.
ba.setLastException(e);
_sql.Close();
_xui.MsgboxAsync(ba,_main._loc._localize("txt_err")+__c.CRLF+BA.ObjectToString(__c.LastException(ba)),"QSL");
}
// Reloaded on success and on error, so rows now marked Y or Y_C drop out of the list.
_ladeliste();
return "";
}
public String  _btn_qsl_eqsl_click() throws Exception{
List _l = null;
String[] _z = null;
// Only the home account's user and password are required; the portable pair may be empty.
if ((_box_eqsl_user_1.getText().trim()).equals("") || (_box_eqsl_pw_1.getText()).equals("")) {
_xui.MsgboxAsync(ba,"Please enter the eQSL user and password (home).","eQSL");
return "";};
_l = _gewaehlt();
if (_l.getSize()==0) {
_xui.MsgboxAsync(ba,"No QSO ticked.","eQSL");
return "";};
// Both user names are stored in the Setup keys for the next send menu; the passwords are not
// stored.
_main._setuppage._kvs._savesetupmap("Setup",__c.createMap(new Object[]{(Object)("eQSL_User_1"),(Object)(_box_eqsl_user_1.getText().trim()),(Object)("eQSL_User_2"),(Object)(_box_eqsl_user_2.getText().trim())}));
// The credentials, header and both lists are put into eqsl_upload's fields before its service
// starts, which reads them from there.
_eqsl_upload._eqsl_user_1 = _box_eqsl_user_1.getText().trim();
_eqsl_upload._eqsl_pw_1 = _box_eqsl_pw_1.getText();
_eqsl_upload._eqsl_user_2 = _box_eqsl_user_2.getText().trim();
_eqsl_upload._eqsl_pw_2 = _box_eqsl_pw_2.getText();
_eqsl_upload._adif_header = _main._page_export._adifheader();
// New lists on each click, so records from an earlier upload are not sent again.
_eqsl_upload._liste_home = new List();
_eqsl_upload._liste_home.Initialize();
_eqsl_upload._liste_port = new List();
_eqsl_upload._liste_port.Initialize();
for (int _i = 0; _i < _l.getSize(); _i++) {
_z = (String[]) _l.Get(_i);
// QSOs from a summit (from-summit filled) belong to the portable account
if ((_z[7].trim()).equals("")) {
_eqsl_upload._liste_home.Add((Object)(_main._page_export._adifrecord(_z,__c.True,__c.False)));
}else {
_eqsl_upload._liste_port.Add((Object)(_main._page_export._adifrecord(_z,__c.True,__c.False)));
};
}
// The progress window stays open until eqsl_upload reports back through _uploadtoeqsl_fin, which
// closes it.
_servicemodul._progdiagalt("eQSL Upload ...",_root);
_eqsl_upload._eqsl_service_start();
return "";
}
/** The result text of eqsl_upload (its lines are separated by <BR>). */
public String  _uploadtoeqsl_fin(String _text) throws Exception{
_servicemodul._progdiagalt_off();
// The "<BR>" markers are dropped and outer blanks trimmed before the text is shown.
_xui.MsgboxAsync(ba,_text.replace("<BR>","").trim(),"eQSL Upload");
return "";
}
}
