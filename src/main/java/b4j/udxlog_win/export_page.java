/*
 * The export page ("Export Page"). The log view fills _lbl_export_phat (folder) and
 * _lbl_export_in_datei (folder and file of the log) and shows _chk_usefilter ticked when its filter
 * is on; opened from the main page, the page takes the log the log view would load. Buttons write
 * the log's rows (with starter._varfilter when _chk_usefilter is ticked) as CSV or as ADIF into a
 * folder the user picks, and start the summit-map export of karte into the map folder, whose result
 * comes back through ExportKarte_Fin. The ADIF records (_adifrecord) are the ones import_page reads
 * back; qsl_page builds its eQSL upload from them too. main sets the texts _txt_err, _txt_csv_fin
 * and _txt_adif_fin.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

public class export_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.export_page", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", export_page.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public String _txt_err = "";
public String _txt_csv_fin = "";
public String _txt_adif_fin = "";
public anywheresoftware.b4j.objects.LabelWrapper _lbl_export_phat = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_export_in_datei = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_usefilter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_exp_datei = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_exp_csv = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_exp_adif = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_exp_karte = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_close = null;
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
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.export_page parent) {
this.parent = parent;
}
b4j.udxlog_win.export_page parent;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
parent.__c.LogImpl("0132020705","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
    }
}
public String  _b4xpage_appear() throws Exception{
// opened without the log view: the log the log view would load
if (_lbl_export_in_datei.getText().equals("")) {
_lbl_export_phat.setText(_main._page_logview._varlogtoload_pfad);
_lbl_export_in_datei.setText(__c.File.Combine(_main._page_logview._varlogtoload_pfad,_main._page_logview._varlogtoload_file));
};
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Export",ba);
_b4xpages._settitle(this,"Export");
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_starter._setformfrommap(_starter._windowposm,_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
_chk_usefilter.setVisible(__c.False);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0132085249","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
// the next opening starts from the log view's settings again
_lbl_export_phat.setText("");
_lbl_export_in_datei.setText("");
_chk_usefilter.setChecked(__c.False);
_chk_usefilter.setVisible(__c.False);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("0132150785","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_txt_err = "";
_txt_csv_fin = "";
_txt_adif_fin = "";
_lbl_export_phat = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_export_in_datei = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_usefilter = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_exp_datei = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_exp_csv = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_exp_adif = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_exp_karte = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_close = new anywheresoftware.b4j.objects.ButtonWrapper();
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
public void  _btn_exp_datei_click() throws Exception{
ResumableSub_btn_exp_Datei_Click rsub = new ResumableSub_btn_exp_Datei_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_exp_Datei_Click extends BA.ResumableSub {
public ResumableSub_btn_exp_Datei_Click(b4j.udxlog_win.export_page parent) {
this.parent = parent;
}
b4j.udxlog_win.export_page parent;
String _pfad = "";

// another log file to export; the filter belongs to the log view's log, so it is dropped
@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._lbl_export_phat.getText(),"db",parent.__c.False,parent._b4xpages._getnativeparent(parent)));
return;
case 1:
this.state = -1;
_pfad = (String) result[0];
if ((_pfad).equals("") == false) {
parent._lbl_export_phat.setText(parent.__c.File.GetFileParent(_pfad));
parent._lbl_export_in_datei.setText(_pfad);
parent._chk_usefilter.setChecked(parent.__c.False);
parent._chk_usefilter.setVisible(parent.__c.False);
};
if (true) break;
        }
    }
}
}
public void  _complete(String _pfad) throws Exception{
}
/** The log's rows as SELECT text: all of them, or those of the log view's filter when ticked. */
public String  _abfrage() throws Exception{
String _q = "SELECT * FROM log";
if (_chk_usefilter.getVisible() && _chk_usefilter.getChecked() && (_starter._varfilter).equals("") == false) {
_q = _q+" WHERE "+_starter._varfilter+" COLLATE NOCASE";
};
return _q+" ORDER BY Datum, Zeit";
}
/** A column of the current row, "" when the log has no such column or it is NULL. */
public String  _spalte(anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs,String _name) throws Exception{
String _s = null;
try {
_s = ((java.sql.ResultSet) _rs.getObject()).getString(_name);
} catch (java.sql.SQLException e) {
_s = null;
}
return _s == null ? "" : _s;
}
/** The row (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date, QSL_RCV, ID). */
public String[]  _logzeile(anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs) throws Exception{
String[] _namen = new String[]{"Datum","Zeit","Call","Send","Recive","Band","Mode","vomBerg","zumBerg","Kommentar","QSL_SND","QSL_SND_Date","QSL_RCV","ID"};
String[] _z = new String[_namen.length];
for (int _i = 0; _i < _namen.length; _i++) {
_z[_i] = _spalte(_rs,_namen[_i]);
}
return _z;
}
/** One ADIF field "<name:len>value"; "" for an empty value. */
public String  _adiffeld(String _name,String _wert) throws Exception{
if (_wert == null || _wert.trim().equals("")) {
return "";};
_wert = _wert.trim();
return "<"+_name+":"+BA.NumberToString(_wert.length())+">"+_wert;
}
/** The references of a from/to text as ADIF fields (my_ for the own side). */
public String  _adifrefs(String _text,boolean _mein) throws Exception{
Map _m = null;
StringBuilder _sb = new StringBuilder();
String _p = _mein ? "my_" : "";
_m = _servicemodul._ext_ref_map(_text);
String[][] _arten = new String[][]{{"SOTA",_p+"sota_ref"},{"GMA",_p+"gma_ref"},{"WCA",_p+"wca"}};
for (String[] _a : _arten) {
if (_m.ContainsKey((Object)(_a[0]))) {
for (String _r : __c.Regex.Split(";",BA.ObjectToString(_m.Get((Object)(_a[0]))))) {
_sb.append(_adiffeld(_a[1],_r));
}
};
}
return _sb.toString();
}
/**
 * The ADIF record of a log row (see _logzeile), ending in <eor>: date, time (without ":"), call,
 * band (a QRG goes to freq, and with _mitband its band as well), mode, reports, the from/to texts
 * as my_qth/qth plus their SOTA/GMA/WCA references, the ADIF fields of Kommentar (its plain text as
 * comment) and, with _mitqsl, the QSL columns.
 */
public String  _adifrecord(String[] _z,boolean _mitband,boolean _mitqsl) throws Exception{
StringBuilder _sb = new StringBuilder();
String _band = _z[5].trim();
_sb.append(_adiffeld("qso_date",_z[0].replaceAll("[^0-9]","")));
_sb.append(_adiffeld("time_on",_z[1].replace(":","")));
_sb.append(_adiffeld("call",_z[2]));
if (_band.toLowerCase().contains("m")) {
_sb.append(_adiffeld("band",_band.toLowerCase()));
}else {
_sb.append(_adiffeld("freq",_band.replace(",",".")));
if (_mitband) {
_sb.append(_adiffeld("band",_servicemodul._qrg_band(_band)));};
};
_sb.append(_adiffeld("mode",_z[6]));
_sb.append(_adiffeld("rst_sent",_z[3]));
_sb.append(_adiffeld("rst_rcvd",_z[4]));
_sb.append(_adiffeld("my_qth",_z[7])).append(_adifrefs(_z[7],__c.True));
_sb.append(_adiffeld("qth",_z[8])).append(_adifrefs(_z[8],__c.False));
if (_servicemodul._chkcommentcontadif(_z[9])) {
Map _km = _servicemodul._trennadif(_z[9]);
for (int _k = 0; _k < _km.getSize(); _k++) {
_sb.append(_adiffeld(BA.ObjectToString(_km.GetKeyAt(_k)),BA.ObjectToString(_km.GetValueAt(_k))));
}
}else {
_sb.append(_adiffeld("comment",_z[9]));
};
if (_mitqsl) {
_sb.append(_adiffeld("qsl_sent",_z[10]));
_sb.append(_adiffeld("qslsdate",_z[11]));
_sb.append(_adiffeld("qslrdate",_z[12]));
};
return _sb.append("<eor>").toString();
}
/** The lines of an ADIF header, the last one <eoh>. */
public List  _adifheader() throws Exception{
List _l = new List();
String _ts = "";
long _now = __c.DateTime.getNow();
_ts = BA.NumberToString(__c.DateTime.GetYear(_now))+__c.NumberFormat2(__c.DateTime.GetMonth(_now),2,0,0,__c.False)+__c.NumberFormat2(__c.DateTime.GetDayOfMonth(_now),2,0,0,__c.False);
_l.Initialize();
_l.Add((Object)("ADIF export of a logbook"));
_l.Add((Object)(_adiffeld("adif_ver","3.1.4")));
_l.Add((Object)(_adiffeld("created_timestamp",_ts+" "+__c.DateTime.Time(_now).replace(":","")+"00")));
_l.Add((Object)("<eoh>"));
return _l;
}
/** The folder to write into, chosen from the log's folder on; "" when cancelled. */
public String  _zielordner() throws Exception{
return _servicemodul._browse_dir("Export folder",_lbl_export_phat.getText(),_b4xpages._getnativeparent(this));
}
public String  _btn_exp_csv_click() throws Exception{
String _ziel = _zielordner();
if ((_ziel).equals("")) {
return "";};
return _csvexport(_ziel);
}
/** The CSV file of the log (all columns, ';'-separated) in the folder _ziel. */
public String  _csvexport(String _ziel) throws Exception{
String _datei = "";
anywheresoftware.b4j.objects.SQL _sql_e = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
java.sql.ResultSetMetaData _md = null;
StringBuilder _sb = null;
int _i = 0;
int _n = 0;
_datei = __c.File.GetName(_lbl_export_in_datei.getText()).replace(".db","")+".csv";
_sql_e = new anywheresoftware.b4j.objects.SQL();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
try {
_sql_e.InitializeSQLite(__c.File.GetFileParent(_lbl_export_in_datei.getText()),__c.File.GetName(_lbl_export_in_datei.getText()),__c.False);
_rs = _sql_e.ExecQuery(_abfrage());
_md = ((java.sql.ResultSet) _rs.getObject()).getMetaData();
_tw.Initialize((java.io.OutputStream)(__c.File.OpenOutput(_ziel,_datei,__c.False).getObject()));
_sb = new StringBuilder();
for (_i = 1; _i <= _md.getColumnCount(); _i++) {
_sb.append(_i>1 ? ";" : "").append(_csvfeld(_md.getColumnName(_i)));
}
_tw.WriteLine(_sb.toString());
while (_rs.NextRow()) {
_sb = new StringBuilder();
for (_i = 0; _i < _md.getColumnCount(); _i++) {
_sb.append(_i>0 ? ";" : "").append(_csvfeld(_rs.GetString2(_i)));
}
_tw.WriteLine(_sb.toString());
_n = _n+1;
}
_rs.Close();
_tw.Close();
_sql_e.Close();
_xui.MsgboxAsync(ba,_txt_csv_fin+__c.CRLF+__c.File.Combine(_ziel,_datei)+__c.CRLF+BA.NumberToString(_n)+" QSOs","CSV");
} catch (Exception e) {
ba.setLastException(e);
__c.LogImpl("0132216001","CSV Export: "+BA.ObjectToString(__c.LastException(ba)),0);
_sql_e.Close();
_xui.MsgboxAsync(ba,_txt_err+__c.CRLF+BA.ObjectToString(__c.LastException(ba)),"CSV");
}
return "";
}
/** A CSV value, quoted when it holds the separator, a quote or a line break. */
public String  _csvfeld(String _s) throws Exception{
if (_s == null) {
return "";};
if (_s.contains(";") || _s.contains("\"") || _s.contains("\n") || _s.contains("\r")) {
return "\""+_s.replace("\"","\"\"")+"\"";};
return _s;
}
public String  _btn_exp_adif_click() throws Exception{
String _ziel = _zielordner();
if ((_ziel).equals("")) {
return "";};
return _adifexport(_ziel);
}
/** The ADIF file of the log in the folder _ziel. */
public String  _adifexport(String _ziel) throws Exception{
String _datei = "";
anywheresoftware.b4j.objects.SQL _sql_e = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
StringBuilder _sb = null;
List _kopf = null;
int _n = 0;
_datei = __c.File.GetName(_lbl_export_in_datei.getText()).replace(".db","")+".adi";
_sql_e = new anywheresoftware.b4j.objects.SQL();
try {
_sql_e.InitializeSQLite(__c.File.GetFileParent(_lbl_export_in_datei.getText()),__c.File.GetName(_lbl_export_in_datei.getText()),__c.False);
_rs = _sql_e.ExecQuery(_abfrage());
_sb = new StringBuilder();
_kopf = _adifheader();
for (int _i = 0; _i < _kopf.getSize(); _i++) {
_sb.append(BA.ObjectToString(_kopf.Get(_i))).append("\r\n");
}
while (_rs.NextRow()) {
_sb.append(_adifrecord(_logzeile(_rs),__c.False,__c.True)).append("\r\n");
_n = _n+1;
}
_rs.Close();
_sql_e.Close();
// one byte per character, as the ADIF reader reads the file (ISO-8859-1)
_out = __c.File.OpenOutput(_ziel,_datei,__c.False);
((java.io.OutputStream) _out.getObject()).write(_sb.toString().getBytes("ISO-8859-1"));
_out.Close();
_xui.MsgboxAsync(ba,_txt_adif_fin+__c.CRLF+__c.File.Combine(_ziel,_datei)+__c.CRLF+BA.NumberToString(_n)+" QSOs","ADIF");
} catch (Exception e) {
ba.setLastException(e);
__c.LogImpl("0132281601","ADIF Export: "+BA.ObjectToString(__c.LastException(ba)),0);
_sql_e.Close();
_xui.MsgboxAsync(ba,_txt_err+__c.CRLF+BA.ObjectToString(__c.LastException(ba)),"ADIF");
}
return "";
}
public String  _btn_exp_karte_click() throws Exception{
String _datei = "";
if (__c.File.Exists(__c.File.GetFileParent(_lbl_export_in_datei.getText()),__c.File.GetName(_lbl_export_in_datei.getText()))==__c.False) {
_xui.MsgboxAsync(ba,_main._loc._localize("txt_keinLogFile"),_main._loc._localize("txt_err"));
return "";};
_datei = __c.File.GetName(_lbl_export_in_datei.getText());
if (__c.File.Exists(_starter._pfad_karten,"")==__c.False) {
__c.File.MakeDir(_starter._pfad_karten,"");};
_karte._listedatein.Initialize();
_karte._listedatein.Put((Object)(0),(Object)(new String[]{__c.File.GetFileParent(_lbl_export_in_datei.getText()),_datei}));
_karte._filter = "";
// karte adds the filter as "AND <filter>", which a grouping filter cannot follow
if (_chk_usefilter.getVisible() && _chk_usefilter.getChecked() && _starter._varfilter.contains("GROUP")==__c.False) {
_karte._filter = _starter._varfilter;};
_karte._ordner = _starter._pfad_karten;
_karte._nameadd = _datei.replace(".db","");
_servicemodul._progdiagalt("Summit maps ...",_root);
_karte._service_start();
return "";
}
public String  _exportkarte_fin(boolean _success) throws Exception{
_servicemodul._progdiagalt_off();
if (_success) {
_xui.MsgboxAsync(ba,"Summit maps written to "+_karte._ordner+__c.CRLF+BA.ObjectToString(_karte._expfiles)+__c.CRLF+"Summits activated: "+BA.ObjectToString(_karte._sumexport.GetDefault((Object)("Akt"),(Object)(0)))+", worked: "+BA.ObjectToString(_karte._sumexport.GetDefault((Object)("Wrk"),(Object)(0)))+__c.CRLF+"(shown in the map view)","Summit maps");
}else {
_xui.MsgboxAsync(ba,_txt_err,"Summit maps");
};
return "";
}
}
