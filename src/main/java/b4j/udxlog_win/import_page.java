/*
 * Imports log records from an ADIF text file or from another SQLite log into a target log
 * database, with a preview. _import_start builds a fresh Import_tmp.db with a log_import table.
 * The ADIF path parses each record into a map, lets the user drop unknown fields and batch-inserts
 * the rest; the database path copies the source log table in with SQL. Both paths end in
 * _adif_import_anz, which reopens _sql_imp on the target, attaches the temporary file as qDB and
 * lists only rows not already in log. The weiter button inserts those rows and can write the
 * duplicates to a CSV file; the cancel button detaches and closes.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each page instance has its own BA context, created in innerInitialize, while the table of
 * callable subs is kept once for the class.
 */
public class import_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the reflection scan of the class's subs runs for the first instance only and
     * later instances reuse the same table.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * The FxBA is created only when ba is still null, so repeated calls keep the same context.
     * After that, class_globals runs: through reflection in shell mode, otherwise as a raised
     * event. Either way it creates the wrapper objects that every other method of the page relies
     * on.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.import_page", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.import_page.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TableViewWrapper _import_tbl = null;
public anywheresoftware.b4j.objects.Form _form = null;
public anywheresoftware.b4a.objects.collections.Map _viewhide_l = null;
/**
 * _import_pfad and _import_datei name the source file that the ADIF and database imports read.
 * Import_AddFile later overwrites them with the target file the user chose.
 */
public String _import_pfad = "";
public String _import_datei = "";
/**
 * Selects the source kind in _import_start: "0" for an ADIF file, "1" for a database file. Any
 * other value starts no import.
 */
public String _import_was = "";
/**
 * Folder and file of the target log database, which _adif_import_anz opens or creates and the
 * weiter button writes into.
 */
public String _import_z_pfad = "";
public String _import_z_datei = "";
/**
 * One map per kept record from the ADIF parser. _adif_felder maps each field name that has no
 * handling of its own to False, and _adif_import_liste holds the records after the user's field
 * choice.
 */
public anywheresoftware.b4a.objects.collections.List _adif_liste = null;
public anywheresoftware.b4a.objects.collections.Map _adif_felder = null;
public anywheresoftware.b4a.objects.collections.List _adif_import_liste = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_in_weiter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_in_cancel = null;
/**
 * Points first at the temporary Import_tmp.db. From _adif_import_anz on it points at the target
 * database, with the temporary file attached as qDB.
 */
public anywheresoftware.b4j.objects.SQL _sql_imp = null;
/**
 * Set only by the user's answer in _adif_import_anz and read only by the weiter button.
 */
public boolean _exporterrordatei = false;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_imp_count = null;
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
 * Starts the parser. It runs up to its first Sleep and then continues from the message loop, so
 * this call returns before parsing has finished.
 */
public void  _adif_import() throws Exception{
ResumableSub_ADIF_Import rsub = new ResumableSub_ADIF_Import(this);
rsub.resume(ba, null);
}
/**
 * Each case of resume is one step, and state names the step that runs next. A Sleep or WaitFor
 * stores the follow-up state and returns; a later call resumes there. A non-zero catchState is the
 * step that receives an exception raised inside the current try region. Loop counters, steps and
 * limits are fields so that they keep their values across these returns.
 */
public static class ResumableSub_ADIF_Import extends BA.ResumableSub {
public ResumableSub_ADIF_Import(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _adif_in = "";
String _feld = "";
String _daten = "";
anywheresoftware.b4a.objects.collections.Map _datensatz = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _vomberg = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _zumberg = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _kommentar = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _tmp_rest = null;
int _lenadif = 0;
int _lentmp = 0;
long _id = 0L;
String[] _split_1 = null;
String[] _split_2 = null;
int _z = 0;
String[] _tmp_myref = null;
String[] _tmp_ref = null;
/**
 * Fill counters for _tmp_myref and _tmp_ref, reset for each record. Both arrays have ten slots, so
 * an eleventh reference in one record throws, and the catch at state 114 handles it like any other
 * bad field.
 */
byte _cnt_myref = 0;
byte _cnt_ref = 0;
String[] _split_3 = null;
int _f = 0;
int _i = 0;
int step25;
int limit25;
int step48;
int limit48;
int step151;
int limit151;
int step159;
int limit159;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("019595265","ADIF Import",0);
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_adif_in = "";
_feld = "";
_daten = "";
_datensatz = new anywheresoftware.b4a.objects.collections.Map();
_vomberg = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_zumberg = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_kommentar = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_tmp_rest = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_lenadif = 0;
_lentmp = 0;
// IDs are derived from a timestamp 30 years back
_id = (long) (anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),-30,0,0));
_vomberg.Initialize();
_zumberg.Initialize();
_kommentar.Initialize();
_tmp_rest.Initialize();
parent._adif_liste.Initialize();
parent._adif_felder.Initialize();
// The whole file is read in one go as ISO-8859-1, so each byte becomes exactly one character and
// the declared field lengths can be used directly as substring counts.
_tr.Initialize2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(parent._import_pfad,parent._import_datei).getObject()),"iso-8859-1");
_adif_in = _tr.ReadAll();
// the header ends with <eoh>, each record with <eor>
_split_1 = anywheresoftware.b4a.keywords.Common.Regex.Split2("<eoh>",java.util.regex.Pattern.CASE_INSENSITIVE,_adif_in);
if (true) break;

case 1:
//if
this.state = 172;
// Without an <eoh> marker the split yields a single part and no record is parsed. The flow still
// reaches state 172, which calls _adif_import_fertig with an empty list.
if (_split_1.length>(int) (1)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Line feeds are removed from everything after the header before the split on <eor>. Carriage
// returns stay in the text; they end up after a field's data and before the next '<'.
_split_2 = anywheresoftware.b4a.keywords.Common.Regex.Split2("<eor>",java.util.regex.Pattern.CASE_INSENSITIVE,_split_1[(int) (1)].replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),""));
if (true) break;

case 4:
//for
this.state = 171;
step25 = 1;
// The loop covers every piece, including the one after the final <eor>, which normally holds no
// call and is then dropped at state 167.
limit25 = (int) (_split_2.length-1);
_z = (int) (0) ;
this.state = 173;
if (true) break;

case 173:
this.state = 171;
if ((step25 > 0 && _z <= limit25) || (step25 < 0 && _z >= limit25)) this.state = 6;
if (true) break;

case 174:
this.state = 173;
_z = ((int)(0 + _z + step25)) ;
if (true) break;

case 6:
this.state = 7;
// Sleep(0) hands the message loop one turn per record so the window stays responsive on large
// files. Parsing continues at state 175.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 175;
return;
case 175:
this.state = 7;
_datensatz.Initialize();
_vomberg.Initialize();
_zumberg.Initialize();
_kommentar.Initialize();
_tmp_rest.Initialize();
_tmp_myref = new String[(int) (10)];
java.util.Arrays.fill(_tmp_myref,"");
_tmp_ref = new String[(int) (10)];
java.util.Arrays.fill(_tmp_ref,"");
_cnt_myref = 0;
_cnt_ref = 0;
// These seven keys are preset so that every record has the values the later inserts read, even
// when the file lacks the field.
_datensatz.Put((Object)("datum"),(Object)(""));
_datensatz.Put((Object)("zeit"),(Object)(""));
_datensatz.Put((Object)("call"),(Object)(""));
_datensatz.Put((Object)("band"),(Object)(""));
_datensatz.Put((Object)("mode"),(Object)(""));
_datensatz.Put((Object)("send"),(Object)(""));
_datensatz.Put((Object)("recive"),(Object)(""));
anywheresoftware.b4a.keywords.Common.LogImpl("019595323",_split_2[_z],0);
// Splitting on '<' gives one piece per field, such as "call:5>AB1CD ". Piece 0 is the text before
// the first tag and is skipped because the loop starts at 1. A '<' inside a value also splits that
// value.
_split_3 = anywheresoftware.b4a.keywords.Common.Regex.Split("<",_split_2[_z]);
_cnt_ref = (byte) (0);
_cnt_myref = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("019595329","Split 3 länge: "+BA.NumberToString(_split_3.length),0);
if (true) break;

case 7:
//for
this.state = 116;
step48 = 1;
limit48 = (int) (_split_3.length-1);
_f = (int) (1) ;
this.state = 176;
if (true) break;

case 176:
this.state = 116;
if ((step48 > 0 && _f <= limit48) || (step48 < 0 && _f >= limit48)) this.state = 9;
if (true) break;

case 177:
this.state = 176;
_f = ((int)(0 + _f + step48)) ;
if (true) break;

case 9:
this.state = 10;
_lenadif = (int) (0);
_lentmp = (int) (0);
if (true) break;

case 10:
//try
this.state = 115;
this.catchState = 114;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 114;
// a field looks like name:length>data
_feld = _split_3[_f].substring((int) (0),_split_3[_f].indexOf(":")).toLowerCase();
// Example: "call:5>AB1CD x" gives _lenadif 5, _lentmp 7 and data "AB1CD". With a type indicator,
// as in "qso_date:8:D>", the length text is "8:D" and the parse throws. Data shorter than the
// declared length makes the substring throw. In both cases the catch at state 114 skips the field.
_lenadif = (int)(Double.parseDouble(_split_3[_f].substring((int) (_split_3[_f].indexOf(":")+1),_split_3[_f].indexOf(">"))));
_lentmp = (int) (_split_3[_f].indexOf(">")+1);
_daten = _split_3[_f].substring(_lentmp,(int) (_lentmp+_lenadif));
if (true) break;

case 13:
//select
this.state = 112;
// _feld is matched against the list by position, and the first matching name decides. Names that
// match nothing go to state 105, the path for unknown fields.
switch (BA.switchObjectToInt(_feld,"qso_date","time_on","call","band","freq","mode","rst_sent","rst_rcvd","my_city","my_qth","qsl_sent","qslsdate","qslrdate","qsl_rcvd","my_sota_ref","my_gma_ref","qth","wca","my_wca","sota_ref","gma_ref","station_callsign","comment","gridsquare","my_sig","sig","sig")) {
case 0:
this.state = 15;
break;
case 1:
this.state = 17;
break;
case 2:
this.state = 19;
break;
case 3:
this.state = 21;
break;
case 4:
this.state = 23;
break;
case 5:
this.state = 29;
break;
case 6:
this.state = 31;
break;
case 7:
this.state = 33;
break;
case 8:
this.state = 35;
break;
case 9:
this.state = 37;
break;
case 10:
this.state = 39;
break;
case 11:
this.state = 41;
break;
case 12:
this.state = 43;
break;
case 13:
this.state = 45;
break;
case 14:
this.state = 51;
break;
case 15:
this.state = 53;
break;
case 16:
this.state = 55;
break;
case 17:
this.state = 57;
break;
case 18:
this.state = 59;
break;
case 19:
this.state = 61;
break;
case 20:
this.state = 63;
break;
case 21:
this.state = 65;
break;
case 22:
this.state = 67;
break;
case 23:
this.state = 69;
break;
// my_sig and sig both go to state 71, which takes their value from the field that follows.
case 24:
case 25:
this.state = 71;
break;
case 26:
this.state = 103;
break;
default:
this.state = 105;
break;
}
if (true) break;

case 15:
this.state = 112;
_datensatz.Put((Object)("datum"),(Object)(_daten));
if (true) break;

case 17:
this.state = 112;
// The ADIF time HHMM or HHMMSS becomes "HH:MM" as the log keeps it: "1234" and "123456" become
// "12:34". Data shorter than four characters throws and is caught at state 114.
_datensatz.Put((Object)("zeit"),(Object)(_daten.substring((int) (0),(int) (2))+":"+_daten.substring((int) (2),(int) (4))));
if (true) break;

case 19:
this.state = 112;
_datensatz.Put((Object)("call"),(Object)(_daten));
if (true) break;

case 21:
this.state = 112;
_datensatz.Put((Object)("band"),(Object)(_daten.toLowerCase()));
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
//if
this.state = 27;
// freq fills band only when no band field has come earlier in this record; a band field that comes
// later overwrites it. Example: freq "14.074" stores "14.074" after _format_qrg, and freq "7"
// stores "7.000".
if ((_datensatz.GetDefault((Object)("band"),(Object)(""))).equals((Object)(""))) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_datensatz.Put((Object)("band"),(Object)(parent._format_qrg(_daten)));
if (true) break;

case 27:
this.state = 112;
if (true) break;

case 29:
this.state = 112;
_datensatz.Put((Object)("mode"),(Object)(_daten));
if (true) break;

case 31:
this.state = 112;
_datensatz.Put((Object)("send"),(Object)(_daten));
if (true) break;

case 33:
this.state = 112;
_datensatz.Put((Object)("recive"),(Object)(_daten));
if (true) break;

case 35:
this.state = 112;
// my_city and my_qth are appended to the own location text with no separator. Own references from
// _tmp_myref are joined in after the field loop.
_vomberg.Append(_daten).Append("");
if (true) break;

case 37:
this.state = 112;
_vomberg.Append(_daten).Append("");
if (true) break;

case 39:
this.state = 112;
_datensatz.Put((Object)("qsl_snd"),(Object)(_daten));
if (true) break;

case 41:
this.state = 112;
_datensatz.Put((Object)("qsl_snd_date"),(Object)(_daten));
if (true) break;

case 43:
this.state = 112;
_datensatz.Put((Object)("qsl_rcv"),(Object)(_daten));
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
//if
this.state = 49;
// qsl_rcvd brings no date of its own. If qslrdate has already set qsl_rcv, that value stays;
// otherwise today's date is stored. The value of qsl_rcvd itself is not kept.
if (_datensatz.ContainsKey((Object)("qsl_rcv"))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_datensatz.Put((Object)("qsl_rcv"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (true) break;

case 49:
this.state = 112;
if (true) break;

case 51:
this.state = 112;
// my_sota_ref, my_gma_ref and my_wca collect in _tmp_myref. sota_ref, gma_ref, wca and sig_info
// collect in _tmp_ref. Both arrays are merged into the location texts once the record's fields are
// done.
_tmp_myref[_cnt_myref] = _daten;
_cnt_myref = (byte) (_cnt_myref+1);
if (true) break;

case 53:
this.state = 112;
_tmp_myref[_cnt_myref] = _daten;
_cnt_myref = (byte) (_cnt_myref+1);
if (true) break;

case 55:
this.state = 112;
// qth is appended to the other station's location text, which the references from _tmp_ref extend
// later.
_zumberg.Append(_daten).Append("");
if (true) break;

case 57:
this.state = 112;
_tmp_ref[_cnt_ref] = _daten;
_cnt_ref = (byte) (_cnt_ref+1);
if (true) break;

case 59:
this.state = 112;
_tmp_myref[_cnt_myref] = _daten;
_cnt_myref = (byte) (_cnt_myref+1);
if (true) break;

case 61:
this.state = 112;
_tmp_ref[_cnt_ref] = _daten;
_cnt_ref = (byte) (_cnt_ref+1);
if (true) break;

case 63:
this.state = 112;
_tmp_ref[_cnt_ref] = _daten;
_cnt_ref = (byte) (_cnt_ref+1);
if (true) break;

case 65:
// station_callsign is ignored
this.state = 112;
if (true) break;

case 67:
this.state = 112;
// The free comment text comes first. The re-encoded extra fields from _tmp_rest are appended after
// it at state 160.
_kommentar.Append(_daten);
if (true) break;

case 69:
this.state = 112;
// gridsquare is kept in the comment in ADIF form, so "AB12" becomes "<gridsquare:4>AB12". Unlike
// unknown fields it is not entered in _adif_felder, so the user cannot drop it.
_tmp_rest.Append("<gridsquare:").Append(BA.NumberToString(_daten.length())).Append(">").Append(_daten);
if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
//if
this.state = 101;
// The value of sig or my_sig is taken from the next field when there is one. If the tag is the
// record's last field, it goes into the comment under its own name at state 94.
if (_f+1<=_split_3.length-1) { 
this.state = 74;
}else {
this.state = 94;
}if (true) break;

case 74:
this.state = 75;
// sig/my_sig: read the following field as well
_f = (int) (_f+1);
_lenadif = (int) (0);
_lentmp = (int) (0);
// As at state 12 the name is lower-cased, so "SIG_INFO" is recognised below as well.
_feld = _split_3[_f].substring((int) (0),_split_3[_f].indexOf(":")).toLowerCase();
_lenadif = (int)(Double.parseDouble(_split_3[_f].substring((int) (_split_3[_f].indexOf(":")+1),_split_3[_f].indexOf(">"))));
_lentmp = (int) (_split_3[_f].indexOf(">")+1);
_daten = _split_3[_f].substring(_lentmp,(int) (_lentmp+_lenadif));
if (true) break;

case 75:
//if
this.state = 92;
// A following field that is not sig_info or my_sig_info does not pass through the switch at state
// 13. It is re-encoded into the comment and registered as an unknown field, as at state 105.
if ((_feld).equals("sig_info") || (_feld).equals("my_sig_info")) { 
this.state = 77;
}else {
this.state = 85;
}if (true) break;

case 77:
this.state = 78;
if (true) break;

case 78:
//select
this.state = 83;
switch (BA.switchObjectToInt(_feld,"sig_info","my_sig_info")) {
case 0:
this.state = 80;
break;
case 1:
this.state = 82;
break;
}
if (true) break;

case 80:
this.state = 83;
_tmp_ref[_cnt_ref] = _daten;
_cnt_ref = (byte) (_cnt_ref+1);
if (true) break;

case 82:
this.state = 83;
_tmp_myref[_cnt_myref] = _daten;
_cnt_myref = (byte) (_cnt_myref+1);
if (true) break;

case 83:
this.state = 92;
if (true) break;

case 85:
this.state = 86;
_tmp_rest.Append("<").Append(_feld).Append(":").Append(BA.NumberToString(_daten.length())).Append(">").Append(_daten);
if (true) break;

case 86:
//if
this.state = 91;
// Each unknown name is registered only once, whichever record it first appears in. These keys
// later become the choices offered in _adif_import_fertig.
if (parent._adif_felder.ContainsKey((Object)(_feld))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 91;
parent._adif_felder.Put((Object)(_feld),(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) break;

case 91:
this.state = 92;
if (true) break;

case 92:
this.state = 101;
if (true) break;

case 94:
this.state = 95;
_tmp_rest.Append("<").Append(_feld).Append(":").Append(BA.NumberToString(_daten.length())).Append(">").Append(_daten);
if (true) break;

case 95:
//if
this.state = 100;
if (parent._adif_felder.ContainsKey((Object)(_feld))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 100;
parent._adif_felder.Put((Object)(_feld),(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 112;
if (true) break;

case 103:
this.state = 112;
if (true) break;

case 105:
this.state = 106;
// Unknown fields are written back with the length of the data actually read, for example
// "<rig:3>abc", in the same name:length form that _adif_import_fertig rebuilds after filtering.
_tmp_rest.Append("<").Append(_feld).Append(":").Append(BA.NumberToString(_daten.length())).Append(">").Append(_daten);
if (true) break;

case 106:
//if
this.state = 111;
if (parent._adif_felder.ContainsKey((Object)(_feld))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 108;
}if (true) break;

case 108:
this.state = 111;
parent._adif_felder.Put((Object)(_feld),(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) break;

case 111:
this.state = 112;
if (true) break;

case 112:
this.state = 115;
if (true) break;

case 114:
this.state = 115;
this.catchState = 0;
// An exception anywhere in the field step lands here. It is logged together with the data, the raw
// piece and both lengths, and the loop goes on with the next field, so one bad field does not lose
// the whole record.
anywheresoftware.b4a.keywords.Common.LogImpl("019595422","Catch beim Importieren",0);
anywheresoftware.b4a.keywords.Common.LogImpl("019595423",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("019595424","Catch: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_daten))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_split_3[_f]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lenadif))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lentmp))+"",0);
if (true) break;

case 115:
this.state = 177;
this.catchState = 0;
if (true) break;

case 116:
//for
this.state = 133;
step151 = 1;
limit151 = (int) (_tmp_ref.length-1);
_i = (int) (0) ;
this.state = 178;
if (true) break;

case 178:
this.state = 133;
if ((step151 > 0 && _i <= limit151) || (step151 < 0 && _i >= limit151)) this.state = 118;
if (true) break;

case 179:
this.state = 178;
_i = ((int)(0 + _i + step151)) ;
if (true) break;

case 118:
this.state = 119;
if (true) break;

case 119:
//if
this.state = 132;
if ((_tmp_ref[_i]).equals("") == false) { 
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
//if
this.state = 131;
// A reference is merged only when the location text does not already contain it as a substring,
// and entries are joined with "; ". Example: zumberg "A/B-001", then gma_ref "A/B-001" is skipped
// and wca "C-2" gives "A/B-001; C-2". A reference that is part of a longer one already present is
// skipped too.
if (_zumberg.ToString().contains(_tmp_ref[_i])==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 124;
}if (true) break;

case 124:
this.state = 125;
if (true) break;

case 125:
//if
this.state = 130;
if (_zumberg.getLength()>0) { 
this.state = 127;
}if (true) break;

case 127:
this.state = 130;
_zumberg.Append("; ");
if (true) break;

case 130:
this.state = 131;
_zumberg.Append(_tmp_ref[_i]);
if (true) break;

case 131:
this.state = 132;
if (true) break;

case 132:
this.state = 179;
if (true) break;

case 133:
//for
this.state = 150;
step159 = 1;
limit159 = (int) (_tmp_myref.length-1);
_i = (int) (0) ;
this.state = 180;
if (true) break;

case 180:
this.state = 150;
if ((step159 > 0 && _i <= limit159) || (step159 < 0 && _i >= limit159)) this.state = 135;
if (true) break;

case 181:
this.state = 180;
_i = ((int)(0 + _i + step159)) ;
if (true) break;

case 135:
this.state = 136;
if (true) break;

case 136:
//if
this.state = 149;
if ((_tmp_myref[_i]).equals("") == false) { 
this.state = 138;
}if (true) break;

case 138:
this.state = 139;
if (true) break;

case 139:
//if
this.state = 148;
if (_vomberg.ToString().contains(_tmp_myref[_i])==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 141;
}if (true) break;

case 141:
this.state = 142;
if (true) break;

case 142:
//if
this.state = 147;
if (_vomberg.getLength()>0) { 
this.state = 144;
}if (true) break;

case 144:
this.state = 147;
_vomberg.Append("; ");
if (true) break;

case 147:
this.state = 148;
_vomberg.Append(_tmp_myref[_i]);
if (true) break;

case 148:
this.state = 149;
if (true) break;

case 149:
this.state = 181;
if (true) break;

case 150:
//if
this.state = 155;
if (_vomberg.getLength()>0) { 
this.state = 152;
}else {
this.state = 154;
}if (true) break;

case 152:
this.state = 155;
_datensatz.Put((Object)("vomberg"),(Object)(_vomberg.ToString()));
if (true) break;

case 154:
this.state = 155;
_datensatz.Put((Object)("vomberg"),(Object)(""));
if (true) break;

case 155:
//if
this.state = 160;
if (_zumberg.getLength()>0) { 
this.state = 157;
}else {
this.state = 159;
}if (true) break;

case 157:
this.state = 160;
_datensatz.Put((Object)("zumberg"),(Object)(_zumberg.ToString()));
if (true) break;

case 159:
this.state = 160;
_datensatz.Put((Object)("zumberg"),(Object)(""));
if (true) break;

case 160:
this.state = 161;
// kommentar receives only the free comment and the re-encoded extra fields. The tags that feed
// their own columns are not repeated in it.
_kommentar.Append(BA.ObjectToString(_tmp_rest));
if (true) break;

case 161:
//if
this.state = 166;
if (_kommentar.getLength()>0) { 
this.state = 163;
}else {
this.state = 165;
}if (true) break;

case 163:
this.state = 166;
_datensatz.Put((Object)("kommentar"),(Object)(_kommentar.ToString()));
if (true) break;

case 165:
this.state = 166;
_datensatz.Put((Object)("kommentar"),(Object)(""));
if (true) break;

case 166:
this.state = 167;
anywheresoftware.b4a.keywords.Common.LogImpl("019595466","Datensatz: "+BA.ObjectToString(_datensatz),0);
if (true) break;

case 167:
//if
this.state = 170;
// Each record already holds the seven preset keys plus vomberg, zumberg and kommentar, so the size
// test always passes and the call alone decides. A record without a call, such as the blank piece
// after the last <eor>, is dropped.
if (_datensatz.getSize()>2 && (_datensatz.GetDefault((Object)("call"),(Object)(""))).equals((Object)("")) == false) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
// IDs continue upward from the start value taken at state 0, one for each kept record.
_id = (long) (_id+1);
_datensatz.Put((Object)("id"),(Object)(_id));
parent._adif_liste.Add(_datensatz.getObject());
if (true) break;

case 170:
this.state = 174;
if (true) break;

case 171:
this.state = 172;
if (true) break;

case 172:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("019595477","ADIF Liste: "+BA.NumberToString(parent._adif_liste.getSize()),0);
// Runs once after the last record, whether or not any record was kept.
parent._adif_import_fertig();
if (true) break;

            }
        }
        catch (Exception e0) {
			
// Inside a try region the exception is stored and execution moves on to catchState; outside one,
// it propagates to whoever called resume.
if (catchState == 0)
    throw e0;
	
else {
    state = catchState;
ba.setLastException(e0);}
            }
        }
    }
}
/**
 * Builds the preview. It sets up the table columns, switches _sql_imp to the target, runs the
 * duplicate check and ends with a message to the user.
 */
public void  _adif_import_anz() throws Exception{
ResumableSub_ADIF_Import_Anz rsub = new ResumableSub_ADIF_Import_Anz(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ADIF_Import_Anz extends BA.ResumableSub {
public ResumableSub_ADIF_Import_Anz(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;
int _c = 0;
String _query = "";
String _countquery = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _varcount = 0;
int _r = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("019791873","ADIF_Import_Anz",0);
// Fifteen headings, in the same order as the SELECT below. Column indices 0 to 14 in the width
// calls and in _viewhide_l all refer to this order.
parent._import_tbl.SetColumns(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Datum"),(Object)("UTC"),(Object)("Call"),(Object)("Send"),(Object)("Receive"),(Object)("Band"),(Object)("Mode"),(Object)("vom Berg"),(Object)("zum Berg"),(Object)("Bemerkungen"),(Object)("ID"),(Object)("GMA Upload"),(Object)("QSL Send"),(Object)("QSL S Date"),(Object)("QSL_Rcvd")}));
if (true) break;

case 1:
//for
state = 4;
step3 = 1;
limit3 = (int) (14);
_c = (int) (0) ;
this.state = 35;
if (true) break;

case 35:
this.state = 4;
if ((step3 > 0 && _c <= limit3) || (step3 < 0 && _c >= limit3)) this.state = 3;
if (true) break;

case 36:
this.state = 35;
_c = ((int)(0 + _c + step3)) ;
if (true) break;

case 3:
this.state = 36;
parent._import_tbl.SetColumnSortable(_c,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = 5;
parent._import_tbl.SetColumnWidth((int) (0),90);
parent._import_tbl.SetColumnWidth((int) (1),60);
parent._import_tbl.SetColumnWidth((int) (2),90);
parent._import_tbl.SetColumnWidth((int) (3),50);
parent._import_tbl.SetColumnWidth((int) (4),60);
parent._import_tbl.SetColumnWidth((int) (5),50);
parent._import_tbl.SetColumnWidth((int) (6),50);
parent._import_tbl.SetColumnWidth((int) (7),90);
parent._import_tbl.SetColumnWidth((int) (8),90);
parent._import_tbl.SetColumnWidth((int) (9),110);
parent._import_tbl.SetColumnWidth((int) (10),90);
parent._import_tbl.SetColumnWidth((int) (11),90);
parent._import_tbl.SetColumnWidth((int) (12),100);
parent._import_tbl.SetColumnWidth((int) (13),90);
parent._import_tbl.SetColumnWidth((int) (14),100);
parent._import_tbl.setSingleCellSelection(anywheresoftware.b4a.keywords.Common.False);
parent._import_tbl.getItems().Clear();
// Closing here ends the connection to the temporary database, whose file stays on disk for the
// ATTACH below. Both callers reach this step only after their own writes to that file are done.
parent._sql_imp.Close();
if (true) break;

case 5:
//if
this.state = 10;
// A missing target file is created and gets the log table from the starter's create statement. An
// existing file is opened as it is.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._import_z_pfad,parent._import_z_datei)) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent._sql_imp.InitializeSQLite(parent._import_z_pfad,parent._import_z_datei,anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 9:
this.state = 10;
parent._sql_imp.InitializeSQLite(parent._import_z_pfad,parent._import_z_datei,anywheresoftware.b4a.keywords.Common.True);
parent._sql_imp.ExecNonQuery(parent._starter._tablegenquery);
if (true) break;

case 10:
this.state = 11;
// The temporary file is attached as qDB to the target connection so that a single query can
// compare log with qDB.log_import. It stays attached until one of the two buttons detaches it.
parent._sql_imp.ExecNonQuery2("ATTACH DATABASE ? AS qDB",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"Import_tmp.db"))}));
parent._import_tbl.getItems().Clear();
// only records that are not yet in the log
_query = "SELECT Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar,ID,GMA_Upload,QSL_SND,QSL_SND_Date,QSL_RCV FROM qdb.log_import \n"+"\tWHERE ID NOT IN\n"+"\t(SELECT T2.ID FROM Log T1, qDB.log_import T2\n"+"\t\tWHERE T1.Datum = T2.Datum And T1.Zeit = T2.Zeit And T1.call = T2.Call\n"+"\t\tAnd T1.band = T2.band And T1.mode = T2.mode And T1.vomBerg = T2.vomBerg  And T1.zumBerg = T2.zumBerg)";
parent._import_tbl.setItems(parent._dbutils._executememorytable_datum(parent._sql_imp,_query,(String[])(anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
parent._viewhide_cols();
// The table takes the width of the page's window minus 10 dip; the height is fixed at 600.
parent._import_tbl.SetSize(parent._b4xpages._getnativeparent(parent).getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),600);
// Counts the rows the preview left out. A log_import row counts as a duplicate when some log row
// has an equal date, time, call, band, mode and both location texts. NULL never compares equal in
// SQL, so a row with NULL in any of these columns always counts as new.
_countquery = "SELECT COUNT(*) FROM qDB.log_import\n"+"WHERE ID IN\n"+"\t(SELECT T2.ID FROM Log T1, qDB.log_import T2\n"+"\tWHERE T1.Datum = T2.Datum And T1.Zeit = T2.Zeit And T1.call = T2.Call\n"+"\tAnd T1.band = T2.band And T1.mode = T2.mode And T1.vomBerg = T2.vomBerg  And T1.zumBerg = T2.zumBerg)";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 11:
//if
this.state = 16;
if (parent._import_tbl.getItems().getSize()<=0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_sb.Append("Es werden keine Datensätze importiert!!");
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 15:
this.state = 16;
_sb.Append("Es werden "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._import_tbl.getItems().getSize()))+" Datensätze importiert.");
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
if (true) break;

case 16:
this.state = 17;
// The label shows only the number, while _sb carries the full sentence for the message.
parent._lbl_imp_count.setText(BA.NumberToString(parent._import_tbl.getItems().getSize()));
if (true) break;

case 17:
//try
this.state = 34;
this.catchState = 33;
this.state = 19;
if (true) break;

case 19:
this.state = 20;
this.catchState = 33;
parent._exporterrordatei = anywheresoftware.b4a.keywords.Common.False;
// The count comes back as text and is parsed as a double. The flag is reset just before, so a yes
// from an earlier run does not carry over.
_varcount = (int)(Double.parseDouble(parent._sql_imp.ExecQuerySingleResult(_countquery)));
if (true) break;

case 20:
//if
this.state = 31;
if (_varcount>0) { 
this.state = 22;
}else {
this.state = 30;
}if (true) break;

case 22:
this.state = 23;
_sb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varcount))+" Datensätze werden nicht importiert, da diese schon in der Datenbank vorhanden sind!, Sollen diese in eine \"Error Datei\" exportiert werden?");
// The user is asked only when duplicates exist, with Ja as the positive and Nein as the negative
// button. Otherwise a plain message shows the count.
parent._xui.Msgbox2Async(ba,_sb.ToString(),"Dups","Ja","","Nein",(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 23;
_r = (Integer) result[0];
if (true) break;

case 23:
//if
this.state = 28;
// -1 = positive answer
if (_r==-1) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
parent._exporterrordatei = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 28:
this.state = 31;
if (true) break;

case 30:
this.state = 31;
parent._xui.MsgboxAsync(ba,_sb.ToString(),"Import");
if (true) break;

case 31:
this.state = 34;
if (true) break;

case 33:
this.state = 34;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("019791953",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 34:
this.state = -1;
this.catchState = 0;
// The progress dialog is closed in every case, including after the catch at state 33.
parent._servicemodul._progdiagalt_off();
if (true) break;

            }
        }
        catch (Exception e0) {
			
if (catchState == 0)
    throw e0;
	
else {
    state = catchState;
ba.setLastException(e0);}
            }
        }
    }
}
/**
 * Empty body. The answer reaches the waiting subs as result[0] of resume, where it is read at
 * state 37 of ADIF_Import_Anz and at state 12 of Import_AddFile.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public void  _adif_import_fertig() throws Exception{
ResumableSub_ADIF_Import_Fertig rsub = new ResumableSub_ADIF_Import_Fertig(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ADIF_Import_Fertig extends BA.ResumableSub {
public ResumableSub_ADIF_Import_Fertig(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;
String[] _keyrem = null;
byte _k = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _adif_felder_ret = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mpk = null;
int _f = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _s = 0;
int _z = 0;
String _tmp = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
long _id = 0L;
long _id_start = 0L;
Object _senderfilter = null;
boolean _success = false;
BA.IterableList group9;
int index9;
int groupLen9;
int step13;
int limit13;
int step26;
int limit26;
int step32;
int limit32;
int step35;
int limit35;
int step51;
int limit51;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("019660801","ADIF_Import_Fertig",0);
// One slot for each unknown field, which is the most that can be dropped. _k counts the slots
// filled.
_keyrem = new String[parent._adif_felder.getSize()];
java.util.Arrays.fill(_keyrem,"");
_k = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("019660808","ADIF Liste 1: "+BA.NumberToString(parent._adif_liste.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("019660809","K1 : "+BA.NumberToString(_k),0);
if (true) break;

case 1:
//if
this.state = 16;
// When no unknown field was seen, the dialog is skipped, _k stays 0 and all records are taken over
// as they are.
if (parent._adif_felder.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
if (true) break;

case 4:
//for
this.state = 7;
group9 = parent._adif_felder.Keys();
index9 = 0;
groupLen9 = group9.getSize();
this.state = 38;
if (true) break;

case 38:
this.state = 7;
if (index9 < groupLen9) {
this.state = 6;
_key = BA.ObjectToString(group9.Get(index9));}
if (true) break;

case 39:
this.state = 38;
index9++;
if (true) break;

case 6:
this.state = 39;
_l.Add((Object)(_key));
if (true) break;

case 7:
this.state = 8;
// the user picks which unknown fields to keep
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._multilist(_l,parent._main._loc._localize("txt_ADIF_Felder"),parent._root));
this.state = 40;
return;
case 40:
this.state = 8;
_adif_felder_ret = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 8:
//for
this.state = 15;
step13 = 1;
limit13 = (int) (parent._adif_felder.getSize()-1);
_i = (int) (0) ;
this.state = 41;
if (true) break;

case 41:
this.state = 15;
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 10;
if (true) break;

case 42:
this.state = 41;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("019660823",BA.NumberToString(_i),0);
if (true) break;

case 11:
//if
this.state = 14;
// A field is dropped when its name is missing from the returned list. Example: unknown fields rig
// and ant with only rig ticked puts ant into _keyrem, and _k becomes 1.
if (_adif_felder_ret.IndexOf(parent._adif_felder.GetKeyAt(_i))<0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_keyrem[_k] = BA.ObjectToString(parent._adif_felder.GetKeyAt(_i));
_k = (byte) (_k+1);
if (true) break;

case 14:
this.state = 42;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("019660831","K2 : "+BA.NumberToString(_k),0);
_mpk = new anywheresoftware.b4a.objects.collections.Map();
parent._adif_import_liste.Initialize();
if (true) break;

case 17:
//if
this.state = 33;
if (_k>0) { 
this.state = 19;
}else {
this.state = 32;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("019660840","K ist größer 0",0);
if (true) break;

case 20:
//for
this.state = 30;
step26 = 1;
limit26 = (int) (parent._adif_liste.getSize()-1);
_f = (int) (0) ;
this.state = 43;
if (true) break;

case 43:
this.state = 30;
if ((step26 > 0 && _f <= limit26) || (step26 < 0 && _f >= limit26)) this.state = 22;
if (true) break;

case 44:
this.state = 43;
_f = ((int)(0 + _f + step26)) ;
if (true) break;

case 22:
this.state = 23;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_mpk.Initialize();
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._adif_liste.Get(_f)));
// _trennadif splits the record's comment into name/value pairs. The dropped names are removed, and
// the remaining pairs are written back as "<name:length>value", with the length recounted from
// each value.
_mpk = parent._servicemodul._trennadif(BA.ObjectToString(_mp.Get((Object)("kommentar"))));
if (true) break;

case 23:
//for
this.state = 26;
step32 = 1;
limit32 = (int) (_keyrem.length-1);
_s = (int) (0) ;
this.state = 45;
if (true) break;

case 45:
this.state = 26;
if ((step32 > 0 && _s <= limit32) || (step32 < 0 && _s >= limit32)) this.state = 25;
if (true) break;

case 46:
this.state = 45;
_s = ((int)(0 + _s + step32)) ;
if (true) break;

case 25:
this.state = 46;
_mpk.Remove((Object)(_keyrem[_s]));
if (true) break;

case 26:
//for
this.state = 29;
step35 = 1;
limit35 = (int) (_mpk.getSize()-1);
_z = (int) (0) ;
this.state = 47;
if (true) break;

case 47:
this.state = 29;
if ((step35 > 0 && _z <= limit35) || (step35 < 0 && _z >= limit35)) this.state = 28;
if (true) break;

case 48:
this.state = 47;
_z = ((int)(0 + _z + step35)) ;
if (true) break;

case 28:
this.state = 48;
_tmp = BA.ObjectToString(_mpk.GetValueAt(_z));
// Example: key "rig" with value "abc" appends "<rig:3>abc".
_sb.Append("<"+BA.ObjectToString(_mpk.GetKeyAt(_z))+":"+BA.NumberToString(_tmp.length())+">"+BA.ObjectToString(_mpk.GetValueAt(_z)));
if (true) break;

case 29:
this.state = 44;
// The rebuilt string replaces kommentar, and the record is then added to _adif_import_liste.
_mp.Put((Object)("kommentar"),(Object)(_sb.ToString()));
parent._adif_import_liste.Add(_mp.getObject());
if (true) break;

case 30:
this.state = 33;
if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("019660862","K ist 0, also Else",0);
// When nothing is dropped, the records keep their comment exactly as parsed. They are copied into
// the list emptied at state 16, so that the two names do not become one list for later imports.
parent._adif_import_liste.AddAll(parent._adif_liste);
if (true) break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("019660867","ADIF Import Liste: "+BA.NumberToString(parent._adif_import_liste.getSize()),0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_id = (long) (0);
// A new start value is taken here, so the IDs in log_import run upward from it by list position.
// They do not depend on the id values set during parsing.
_id_start = (long) (anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),-30,0,0));
if (true) break;

case 34:
//for
this.state = 37;
step51 = 1;
limit51 = (int) (parent._adif_import_liste.getSize()-1);
_z = (int) (0) ;
this.state = 49;
if (true) break;

case 49:
this.state = 37;
if ((step51 > 0 && _z <= limit51) || (step51 < 0 && _z >= limit51)) this.state = 36;
if (true) break;

case 50:
this.state = 49;
_z = ((int)(0 + _z + step51)) ;
if (true) break;

case 36:
this.state = 50;
_id = (long) (_id_start+_z);
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._adif_import_liste.Get(_z)));
// All rows go into a single batch. _id is written into the SQL text, while the fourteen values are
// bound as parameters; the optional GMA_Upload and QSL keys default to empty text when a record
// lacks them.
parent._sql_imp.AddNonQueryToBatch("INSERT INTO log_import VALUES ("+BA.NumberToString(_id)+", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_m.Get((Object)("datum")),_m.Get((Object)("zeit")),_m.Get((Object)("call")),_m.Get((Object)("send")),_m.Get((Object)("recive")),_m.Get((Object)("band")),_m.Get((Object)("mode")),_m.Get((Object)("vomberg")),_m.Get((Object)("zumberg")),_m.Get((Object)("kommentar")),_m.GetDefault((Object)("GMA_Upload"),(Object)("")),_m.GetDefault((Object)("qsl_snd"),(Object)("")),_m.GetDefault((Object)("qsl_snd_date"),(Object)("")),_m.GetDefault((Object)("qsl_rcv"),(Object)(""))}));
if (true) break;

case 37:
this.state = -1;
// ExecNonQueryBatch runs the batch in the background and raises SQL_NonQueryComplete. The wait
// uses the returned sender filter, so only the completion of this batch resumes here.
_senderfilter = parent._sql_imp.ExecNonQueryBatch(ba,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 51;
return;
case 51:
this.state = -1;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("019660893","Merge NonQuery success: "+BA.ObjectToString(_success),0);
// The preview starts only after the inserts are done, because it closes _sql_imp and reads
// log_import through the attachment.
parent._adif_import_anz();
if (true) break;

            }
        }
    }
}
/**
 * Empty body. The value of each awaited complete event, a list from _multilist or a file name from
 * _browse_file, reaches the waiting sub as result[0].
 */
public void  _complete(anywheresoftware.b4a.objects.collections.List _fields) throws Exception{
}
public void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Saves the window state under the page ID and returns True, so the close is allowed.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("020447233","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Only prepares the page; loading data starts with _import_start or one of the other entry points.
 * The map filled below must exist before _viewhide_cols runs.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
int _col = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("019464193","Page Import create...",0);
_root = _root1;
_root.LoadLayout("Import",ba);
_b4xpages._settitle(this,"Import");
_form = (anywheresoftware.b4j.objects.Form) (_b4xpages._getnativeparent(this));
_form.setIcon((javafx.scene.image.Image)(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
_viewhide_l.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (14);
_col = (int) (0) ;
for (;(step9 > 0 && _col <= limit9) || (step9 < 0 && _col >= limit9) ;_col = ((int)(0 + _col + step9))  ) {
// column 10 (ID) stays hidden
if (_col==10) { 
_viewhide_l.Put((Object)(_col),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }else {
_viewhide_l.Put((Object)(_col),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("019464213","....finish",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("020381697","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves the window state under the page ID on every resize, just as on disappear and on close.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("020512769","=> Resize Import_Page: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
return "";
}
/**
 * Detaches the temporary database and closes the target connection without writing anything to
 * log. The same 200 ms pause as in the weiter button separates the detach from the close.
 */
public void  _btn_in_cancel_click() throws Exception{
ResumableSub_btn_in_Cancel_Click rsub = new ResumableSub_btn_in_Cancel_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_in_Cancel_Click extends BA.ResumableSub {
public ResumableSub_btn_in_Cancel_Click(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = -1;
parent._sql_imp.ExecNonQuery("DETACH DATABASE 'qDB'");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 1;
return;
case 1:
this.state = -1;
parent._sql_imp.Close();
parent._b4xpages._closepage(parent);
if (true) break;

            }
        }
    }
}
public void  _btn_in_weiter_click() throws Exception{
ResumableSub_btn_in_weiter_Click rsub = new ResumableSub_btn_in_weiter_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_in_weiter_Click extends BA.ResumableSub {
public ResumableSub_btn_in_weiter_Click(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;
String _stmpquery = "";
String _errquery = "";
anywheresoftware.b4a.objects.collections.List _l_err = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// The duplicates are listed before the new rows go in; afterwards the new rows would match too.
if (parent._exporterrordatei==anywheresoftware.b4a.keywords.Common.True) { 
_errquery = "SELECT * FROM qDB.log_import\n"+"WHERE ID IN\n"+"\t(SELECT T2.ID FROM Log T1, qDB.log_import T2\n"+"\tWHERE T1.Datum = T2.Datum And T1.Zeit = T2.Zeit And T1.call = T2.Call\n"+"\tAnd T1.band = T2.band And T1.mode = T2.mode And T1.vomBerg = T2.vomBerg  And T1.zumBerg = T2.zumBerg)";
_l_err = new anywheresoftware.b4a.objects.collections.List();
// The duplicates are read as CSV lines with '|' as separator, taking all columns of log_import
// including ID.
_l_err.Initialize2(parent._dbutils._executememorytable_csv(parent._sql_imp,_errquery,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0),"|"));
}
// With no preview rows nothing is inserted, but the error file and the detach still run.
if (parent._import_tbl.getItems().getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// ID is not in the column list, so the IDs used in log_import do not reach the target. The WHERE
// clause is the same duplicate test as in the preview, so it selects the same rows the preview
// showed.
_stmpquery = "INSERT INTO log"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"      (Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar,GMA_Upload,QSL_SND,QSL_SND_Date,QSL_RCV)"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"SELECT Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar,GMA_Upload,QSL_SND,QSL_SND_Date,QSL_RCV"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"FROM qDB.log_import"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"WHERE ID NOT IN"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"\t(SELECT T2.ID FROM Log T1, qDB.log_import T2"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"\tWHERE T1.Datum = T2.Datum And T1.Zeit = T2.Zeit And T1.call = T2.Call"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"\tAnd T1.band = T2.band And T1.mode = T2.mode And T1.vomBerg = T2.vomBerg  And T1.zumBerg = T2.zumBerg)";
anywheresoftware.b4a.keywords.Common.LogImpl("019857425","------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("019857426",_stmpquery,0);
parent._sql_imp.ExecNonQuery(_stmpquery);
anywheresoftware.b4a.keywords.Common.LogImpl("019857428","erledigt",0);
if (true) break;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
if (true) break;

case 7:
//if
this.state = 10;
if (parent._exporterrordatei==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// duplicates (listed at state 1) are written to a CSV file next to the target database
// The error file name is derived from the target name: "x.db" becomes "x_NichtImportiert.csv" in
// the same folder, with columns separated by '|'.
anywheresoftware.b4a.keywords.Common.File.WriteList(parent._import_z_pfad,parent._import_z_datei.replace(".db","_NichtImportiert.csv"),_l_err);
if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("019857445","Fehler",0);
if (true) break;

case 13:
//try
this.state = 18;
this.catchState = 0;
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
// A failed detach is only logged, so the connection is still closed and the page still closes.
parent._sql_imp.ExecNonQuery("DETACH DATABASE 'qDB'");
if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("019857451","Fehler beim Detach",0);
if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 19;
return;
case 19:
this.state = -1;
parent._sql_imp.Close();
parent._b4xpages._closepage(parent);
if (true) break;

            }
        }
        catch (Exception e0) {
			
if (catchState == 0)
    throw e0;
	
else {
    state = catchState;
ba.setLastException(e0);}
            }
        }
    }
}
/**
 * Called once from innerInitialize. Creates the wrappers and empties the paths, lists and flag, so
 * a new instance starts with no data from an earlier import.
 */
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_import_tbl = new anywheresoftware.b4j.objects.TableViewWrapper();
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_form = new anywheresoftware.b4j.objects.Form();
_viewhide_l = new anywheresoftware.b4a.objects.collections.Map();
_import_pfad = "";
_import_datei = "";
_import_was = "";
_import_z_pfad = "";
_import_z_datei = "";
_adif_liste = new anywheresoftware.b4a.objects.collections.List();
_adif_felder = new anywheresoftware.b4a.objects.collections.Map();
_adif_import_liste = new anywheresoftware.b4a.objects.collections.List();
_btn_in_weiter = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_in_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_sql_imp = new anywheresoftware.b4j.objects.SQL();
_exporterrordatei = false;
_lbl_imp_count = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
public String  _format_qrg(String _qrg) throws Exception{
String[] _arr_qrg = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _tmp = null;
// Chr(46) is '.'. Input without a dot gets ".000" appended, for example "14" becomes "14.000".
if (_qrg.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (46))))==anywheresoftware.b4a.keywords.Common.True) { 
// The dot is escaped because Regex.Split takes a pattern. "7.1.2" splits into three parts; only
// the first two are used, which gives "7.100".
_arr_qrg = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_qrg);
 }else {
return (String)(_qrg+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (46)))+"000");
 };
_tmp = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_tmp.Initialize();
_tmp.Append(_arr_qrg[(int) (0)]).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (46))));
// pad or cut the decimal part to three digits: "144.3" becomes "144.300", "7.0305" becomes "7.030"
if (_arr_qrg.length>1) { 
switch (BA.switchObjectToInt(_arr_qrg[(int) (1)].length(),1,2,3)) {
case 0:
_tmp.Append(_arr_qrg[(int) (1)]).Append("00");
 break;
case 1:
_tmp.Append(_arr_qrg[(int) (1)]).Append("0");
 break;
case 2:
_tmp.Append(_arr_qrg[(int) (1)]);
 break;
default:
_tmp.Append(_arr_qrg[(int) (1)].substring((int) (0),(int) (3)));
 break;
}
;
 }else {
// Reached when the split leaves only the whole-number part.
_tmp.Append("000");
 };
return _tmp.ToString();
}
/**
 * Repeats the choice of a file until the user confirms a target or cancels. Each round browses for
 * a .db file, starting in the folder of the log currently loaded in the log view.
 */
public void  _import_addfile() throws Exception{
ResumableSub_Import_AddFile rsub = new ResumableSub_Import_AddFile(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Import_AddFile extends BA.ResumableSub {
public ResumableSub_Import_AddFile(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;
boolean _fertig = false;
String _ziel = "";
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("020054017","Import_AddFile",0);
_fertig = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//do while
this.state = 10;
while (!(_fertig==anywheresoftware.b4a.keywords.Common.True)) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
_ziel = "";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",anywheresoftware.b4a.keywords.Common.False,parent._b4xpages._getnativeparent(parent)));
this.state = 11;
return;
case 11:
this.state = 4;
_ziel = (String) result[0];
// An empty positive text shows no positive button, so only ja and nein are offered.
parent._xui.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_ImportTo",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ziel)})),parent._main._loc._localize("txt_ImportTo_T"),"",parent._main._loc._localize("txt_nein"),parent._main._loc._localize("txt_ja"),(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
_r = (Integer) result[0];
if (true) break;

case 4:
//select
this.state = 9;
// the "ja" button is the negative one, "nein" the cancel one
switch (BA.switchObjectToInt(_r,parent._fx.DialogResponse.NEGATIVE,parent._fx.DialogResponse.CANCEL)) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
}
if (true) break;

case 6:
this.state = 9;
// The chosen file is stored in the source path fields and handed to _importtofile as the
// destination for _adif_import_liste. Any answer other than the two handled leaves _fertig false,
// and the browser opens again.
parent._import_pfad = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_ziel);
parent._import_datei = anywheresoftware.b4a.keywords.Common.File.GetName(_ziel);
parent._importtofile(parent._import_pfad,parent._import_datei);
_fertig = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 8:
this.state = 9;
_fertig = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 9:
this.state = 1;
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Ends an import that has no preview: it closes the progress dialog, saves the window state and
 * closes the page.
 */
public String  _import_end() throws Exception{
_servicemodul._progdiagalt_off();
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
_b4xpages._closepage(this);
return "";
}
/**
 * An empty path, for example when no file was chosen, closes the page without writing anything.
 */
public String  _import_ownfile(String _pfad) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("020119553","Import OwnFile",0);
if ((_pfad).equals("") == false) { 
_importtofile(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_pfad),anywheresoftware.b4a.keywords.Common.File.GetName(_pfad));
 }else {
_import_end();
 };
return "";
}
public String  _import_start() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("019529729","Import Start",0);
anywheresoftware.b4a.keywords.Common.LogImpl("019529730","in "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_import_pfad))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_import_datei))+"\n"+"out in "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_import_z_pfad))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_import_z_datei))+"",0);
// Closing first releases any earlier connection, so the old temporary file can be deleted and
// created again empty.
_sql_imp.Close();
// fresh temporary database with a log_import table
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"Import_tmp.db");
_sql_imp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"Import_tmp.db",anywheresoftware.b4a.keywords.Common.True);
// The starter's create statement is reused with the table renamed. The replace needs the exact
// text "CREATE TABLE log " with one trailing space; without it, the table keeps the name log.
_sql_imp.ExecNonQuery(_starter._tablegenquery.replace("CREATE TABLE log ","CREATE TABLE log_import"));
// "0" = ADIF file, "1" = database file
switch (BA.switchObjectToInt(_import_was,BA.NumberToString(0),BA.NumberToString(1))) {
case 0:
_adif_import();
 break;
case 1:
_sql_import_neu();
 break;
}
;
return "";
}
/**
 * Writes _adif_import_liste, as filtered by _adif_import_fertig, straight into the log table of
 * the given file, with no preview and no duplicate check.
 */
public void  _importtofile(String _pfad,String _datei) throws Exception{
ResumableSub_ImportToFile rsub = new ResumableSub_ImportToFile(this,_pfad,_datei);
rsub.resume(ba, null);
}
public static class ResumableSub_ImportToFile extends BA.ResumableSub {
public ResumableSub_ImportToFile(b4j.udxlog_win.import_page parent,String _pfad,String _datei) {
this.parent = parent;
this._pfad = _pfad;
this._datei = _datei;
}
b4j.udxlog_win.import_page parent;
String _pfad;
String _datei;
anywheresoftware.b4j.objects.SQL _sql_i = null;
long _id = 0L;
long _id_start = 0L;
int _i1 = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
Object _senderfilter = null;
boolean _success = false;
int step26;
int limit26;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_sql_i = new anywheresoftware.b4j.objects.SQL();
anywheresoftware.b4a.keywords.Common.LogImpl("020185091","ImportToFile",0);
anywheresoftware.b4a.keywords.Common.LogImpl("020185092","Pfad:  "+_pfad,0);
anywheresoftware.b4a.keywords.Common.LogImpl("020185093","Datei: "+_datei,0);
anywheresoftware.b4a.keywords.Common.LogImpl("020185094","------------------------",0);
parent._servicemodul._progdiagalt("Import....",parent._root);
// Sleep(0) lets the progress dialog appear before the work starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 27;
return;
case 27:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("020185103","-",0);
if (true) break;

case 1:
//if
this.state = 16;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pfad,_datei)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 16;
// A new file gets the log table from the starter's create statement. The extra-columns step at
// state 15 runs only for files that already exist.
_sql_i.InitializeSQLite(_pfad,_datei,anywheresoftware.b4a.keywords.Common.True);
_sql_i.ExecNonQuery(parent._starter._tablegenquery);
if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
//if
this.state = 15;
// the currently loaded log uses the shared connection
if ((_pfad).equals(parent._main._page_logview._varlogtoload_pfad) && (_datei).equals(parent._main._page_logview._varlogtoload_file)) { 
this.state = 8;
}else {
this.state = 14;
}if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
//if
this.state = 12;
// The shared connection is opened if needed and then reused, so the file loaded in the log view is
// not opened a second time. It is left open at state 21.
if (parent._starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent._starter._sql_t.InitializeSQLite(_pfad,_datei,anywheresoftware.b4a.keywords.Common.True);
parent._starter._sql_t_datei = _datei;
if (true) break;

case 12:
this.state = 15;
_sql_i = parent._starter._sql_t;
if (true) break;

case 14:
this.state = 15;
_sql_i.InitializeSQLite(_pfad,_datei,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 15:
this.state = 16;
// Gives existing log files the four columns the insert below fills, each passed by name and type
// to _addcolumnstotable.
parent._dbutils._addcolumnstotable(_sql_i,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
if (true) break;

case 16:
this.state = 17;
_id = (long) (0);
_id_start = (long) (anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),-30,0,0));
if (true) break;

case 17:
//for
this.state = 20;
step26 = 1;
limit26 = (int) (parent._adif_import_liste.getSize()-1);
_i1 = (int) (0) ;
this.state = 28;
if (true) break;

case 28:
this.state = 20;
if ((step26 > 0 && _i1 <= limit26) || (step26 < 0 && _i1 >= limit26)) this.state = 19;
if (true) break;

case 29:
this.state = 28;
_i1 = ((int)(0 + _i1 + step26)) ;
if (true) break;

case 19:
this.state = 29;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._adif_import_liste.Get(_i1)));
// IDs start thirty years before now and rise by list index, as in _adif_import_fertig.
_id = (long) (_id_start+_i1);
_sql_i.AddNonQueryToBatch("INSERT INTO log VALUES ("+BA.NumberToString(_id)+", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_m.Get((Object)("datum")),_m.Get((Object)("zeit")),_m.Get((Object)("call")),_m.Get((Object)("send")),_m.Get((Object)("recive")),_m.Get((Object)("band")),_m.Get((Object)("mode")),_m.Get((Object)("vomberg")),_m.Get((Object)("zumberg")),_m.Get((Object)("kommentar")),_m.GetDefault((Object)("GMA_Upload"),(Object)("")),_m.GetDefault((Object)("qsl_snd"),(Object)("")),_m.GetDefault((Object)("qsl_snd_date"),(Object)("")),_m.GetDefault((Object)("qsl_rcv"),(Object)(""))}));
if (true) break;

case 20:
this.state = 21;
_senderfilter = _sql_i.ExecNonQueryBatch(ba,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 30;
return;
case 30:
this.state = 21;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("020185150","Merge NonQuery success: "+BA.ObjectToString(_success),0);
// The short pauses after the batch and after the close yield to the message loop before
// _import_end closes the page.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 31;
return;
case 31:
this.state = 21;
if (true) break;

case 21:
//if
this.state = 26;
// Only a connection opened here is closed; the shared one from the starter stays open for the log
// view.
if (_pfad.equals(parent._main._page_logview._varlogtoload_pfad)==false || _datei.equals(parent._main._page_logview._varlogtoload_file)==false) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 26;
_sql_i.Close();
if (true) break;

case 26:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 32;
return;
case 32:
this.state = -1;
parent._import_end();
if (true) break;

            }
        }
    }
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Copies the whole log table of the source database, IDs included, into log_import of the
 * temporary database, then shows the preview. Unlike the ADIF path, no field choice and no row
 * filter apply.
 */
public void  _sql_import_neu() throws Exception{
ResumableSub_SQL_Import_Neu rsub = new ResumableSub_SQL_Import_Neu(this);
rsub.resume(ba, null);
}
public static class ResumableSub_SQL_Import_Neu extends BA.ResumableSub {
public ResumableSub_SQL_Import_Neu(b4j.udxlog_win.import_page parent) {
this.parent = parent;
}
b4j.udxlog_win.import_page parent;
String _stmpquery = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = -1;
parent._sql_imp.ExecNonQuery2("ATTACH DATABASE ? AS qDB",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(parent._import_pfad,parent._import_datei))}));
_stmpquery = "";
_stmpquery = "INSERT INTO log_import"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"      (Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar,ID,GMA_Upload,QSL_SND,QSL_SND_Date,QSL_RCV)"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"SELECT Datum,Zeit,Call,Send,Recive,Band,Mode,vomBerg,zumBerg,Kommentar,ID,GMA_Upload,QSL_SND,QSL_SND_Date,QSL_RCV"+anywheresoftware.b4a.keywords.Common.CRLF;
_stmpquery = _stmpquery+"FROM qDB.log";
parent._sql_imp.ExecNonQuery(_stmpquery);
// The source is detached before the preview, which reuses the name qDB for the temporary file on
// the target connection.
parent._sql_imp.ExecNonQuery("DETACH DATABASE 'qDB'");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 1;
return;
case 1:
this.state = -1;
parent._adif_import_anz();
if (true) break;

            }
        }
    }
}
/**
 * Applies _viewhide_l to every column of the table, using the column index as map key. The map
 * from _b4xpage_created must exist, and _adif_import_anz calls this only after the columns are
 * set.
 */
public String  _viewhide_cols() throws Exception{
int _col = 0;
{
final int step2 = 1;
final int limit2 = (int) (_import_tbl.getColumnsCount()-1);
_col = (int) (0) ;
for (;(step2 > 0 && _col <= limit2) || (step2 < 0 && _col >= limit2) ;_col = ((int)(0 + _col + step2))  ) {
_import_tbl.SetColumnVisible(_col,BA.ObjectToBoolean(_viewhide_l.Get((Object)(_col))));
 }
};
return "";
}
/**
 * The sender is stored before dispatch so the called sub can read it. Only B4XPAGE_CREATED is
 * dispatched here by name; for any other name SubNotFound is returned.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
