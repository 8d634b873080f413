package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

/**
 * Shared helpers of the program: file and list dialogs, the progress window, band and frequency
 * conversion, reference and call parsing, ADIF comments, date handling and log file names.
 * Every sub is static; pages call them both as servicemodul._x and through their never-assigned
 * field _servicemodul.
 */
public class servicemodul {
public static servicemodul mostCurrent = new servicemodul();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
static {
		ba.loadHtSubs(servicemodul.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.servicemodul", ba);
		}
	}
public static Class<?> getObject() {
		return servicemodul.class;
	}
public static Common __c = null;
public static JFX _fx = null;
public static B4XViewWrapper.XUI _xui = null;
/** The one progress window (_progdiagalt, _progdiagspin, _progdiagbar); null while closed. */
public static javafx.stage.Stage _progstage = null;
public static javafx.scene.control.Label _proglabel = null;
public static javafx.scene.control.ProgressIndicator _progspin = null;
public static javafx.scene.control.ProgressBar _progbar = null;
/** Band plan in MHz: name, lower and upper edge; the order is the order of frequency. */
public static final String[] _bandname = new String[]{"2200m","630m","160m","80m","60m","40m","30m","20m","17m","15m","12m","10m","6m","4m","2m","1,25m","70cm","33cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","2,5mm","2mm","1mm"};
public static final double[] _bandvon = new double[]{0.1357,0.472,1.8,3.5,5.25,7.0,10.1,14.0,18.068,21.0,24.89,28.0,50,69.9,144,219,420,902,1240,2300,3300,5650,10000,24000,47000,75500,122250,134000,241000};
public static final double[] _bandbis = new double[]{0.1378,0.479,2.0,4.0,5.45,7.3,10.15,14.35,18.168,21.45,24.99,29.7,54,71,148,225,450,928,1300,2450,3500,5925,10500,24250,47200,81500,123000,141000,250000};
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_xui = new B4XViewWrapper.XUI();
_progstage = null;
_proglabel = null;
_progspin = null;
_progbar = null;
return "";
}

// ------------------------------------------------------------------ numbers and flags

/** Rounds down: 12.9 gives 12. */
public static double  _abrunden(double _wert) throws Exception{
return Common.Floor(_wert);
}
/** 0 is False, any other value True (setup keys store flags as 0/1). */
public static boolean  _bintobool(int _wert) throws Exception{
return _wert!=0;
}
/** True when the two maps differ in size, keys or values (numbers compared by value). */
public static boolean  _comp_map(Map _m1,Map _m2) throws Exception{
int _i = 0;
Object _k = null;
if (_m1.getSize()!=_m2.getSize()) {
return Common.True;};
{
final int limit = _m1.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_k = _m1.GetKeyAt(_i);
if (!_m2.ContainsKey(_k)) {
return Common.True;};
if (!_gleich(_m1.Get(_k),_m2.Get(_k))) {
return Common.True;};
}
};
return Common.False;
}
private static boolean _gleich(Object _a,Object _b) {
if (_a == null || _b == null) {
return _a == _b;};
if (_a.equals(_b)) {
return true;};
try {
return BA.ObjectToNumber(_a)==BA.ObjectToNumber(_b);
} catch (Exception e) {
return BA.ObjectToString(_a).equals(BA.ObjectToString(_b));
}
}
/**
 * Turns a technical error text into a short explanation, e.g. for a failed download:
 * "GPX_Save: keine Verbindung zum Server (UnknownHostException: ...)".
 */
public static String  _http_err_check(String _msg,String _wo) throws Exception{
String _m = "";
String _t = "";
_m = _msg == null ? "" : _msg;
_t = _m.toLowerCase();
String _erkl;
if (_t.contains("unknownhost") || _t.contains("nodename") || _t.contains("name or service not known")) {
_erkl = "Server nicht gefunden, keine Internetverbindung?";
}else if(_t.contains("timed out") || _t.contains("timeout")) {
_erkl = "Zeitüberschreitung, Server antwortet nicht";
}else if(_t.contains("refused")) {
_erkl = "Verbindung abgelehnt";
}else if(_t.contains("ssl") || _t.contains("certificate") || _t.contains("pkix")) {
_erkl = "Fehler bei der sicheren Verbindung (Zertifikat)";
}else if(_t.contains("404") || _t.contains("not found")) {
_erkl = "Datei auf dem Server nicht gefunden";
}else if(_t.contains("500") || _t.contains("502") || _t.contains("503")) {
_erkl = "Fehler auf dem Server";
}else if(_t.contains("permission") || _t.contains("access is denied") || _t.contains("zugriff")) {
_erkl = "Keine Schreibrechte";
}else if(_t.contains("no such file") || _t.contains("filenotfound")) {
_erkl = "Datei oder Ordner nicht gefunden";
}else if(_m.equals("")) {
_erkl = "unbekannter Fehler";
}else {
_erkl = "Fehler";
};
return _wo+": "+_erkl+(_m.equals("") ? "" : " ("+_m+")");
}

// ------------------------------------------------------------------ bands and frequencies

/** Index of the band whose range holds f (MHz), or -1. */
private static int _bandindex(double _f) {
for (int _i = 0; _i < _bandname.length; _i++) {
if (_f>=_bandvon[_i] && _f<=_bandbis[_i]) {
return _i;};
}
return -1;
}
/** Index of a band name such as "2m", "70cm", "1.2cm" or "1,25cm", or -1. */
private static int _bandnameindex(String _band) {
String _b = _band.trim().toLowerCase().replace(".",",");
if (_b.equals("1,25cm")) {
_b = "1,2cm";};
for (int _i = 0; _i < _bandname.length; _i++) {
if (_bandname[_i].equals(_b)) {
return _i;};
}
return -1;
}
/**
 * The frequency of a QRG text in MHz, or -1. "144.300", "144,300", "145425" (kHz), "10368100"
 * (kHz), "7030" (kHz) and "1.8 MHz" are understood: a plain number is taken as MHz when it lies in
 * a band, otherwise as kHz, otherwise as Hz.
 */
private static double _qrg_mhz(String _qrg) {
String _t = _qrg == null ? "" : _qrg.trim().toLowerCase().replace(",",".");
java.util.regex.Matcher _m = java.util.regex.Pattern.compile("[0-9]+(\\.[0-9]+)?").matcher(_t);
if (!_m.find()) {
return -1;};
double _f;
try {
_f = Double.parseDouble(_m.group());
} catch (NumberFormatException e) {
return -1;
}
if (_f<=0) {
return -1;};
if (_t.contains("ghz")) {
return _f*1000;};
if (_t.contains("mhz")) {
return _f;};
if (_t.contains("khz")) {
return _f/1000;};
if (_t.endsWith("hz")) {
return _f/1000000;};
if (_bandindex(_f)>=0) {
return _f;};
if (_bandindex(_f/1000)>=0) {
return _f/1000;};
if (_bandindex(_f/1000000)>=0) {
return _f/1000000;};
return _f;
}
/** Band name of a frequency text, e.g. "144.300" gives "2m", "432200" gives "70cm"; "" when unknown. */
public static String  _qrg_band(String _qrg) throws Exception{
int _i = _bandindex(_qrg_mhz(_qrg));
if (_i<0) {
return "";};
return _bandname[_i];
}
/** The band of the main page's entry: from the QRG field while it is shown, else the band combo. */
public static String  _qrg_band_to_band() throws Exception{
b4xmainpage _mp = _b4xpages._mainpage();
if (_mp._lbl_qrg.getVisible()) {
String _b = _qrg_band(_mp._lbl_qrg.getText());
return _b.equals("") ? _mp._lbl_qrg.getText() : _b;
};
if (_mp._spinner1.getSelectedIndex()<0) {
return "";};
return BA.ObjectToString(_mp._spinner1.getItems().Get(_mp._spinner1.getSelectedIndex()));
}
/**
 * Range of a band for the worked-before query: [0] lower and [1] upper edge in MHz (the Band
 * column holds either a band name or a QRG in MHz), [2] the band name. _wie "bq" takes a band
 * name, "qb" a QRG. An unknown value gives [v, v, v], which matches only that text.
 */
public static String[]  _qrg_to_range(String _wie,String _wert) throws Exception{
int _i = -1;
if (_wie.equals("qb")) {
_i = _bandindex(_qrg_mhz(_wert));
}else {
_i = _bandnameindex(_wert);
};
if (_i<0) {
return new String[]{_wert,_wert,_wert};};
return new String[]{BA.NumberToString(_bandvon[_i]),BA.NumberToString(_bandbis[_i]),_bandname[_i]};
}
/** Frequency used to order a band key (band name or QRG), -1 when neither. */
private static double _bandsortwert(String _k) {
int _i = _bandnameindex(_k);
if (_i>=0) {
return _bandvon[_i];};
if (!_k.matches("\\s*[0-9]+([.,][0-9]+)?\\s*")) {
return -1;};
double _f = _qrg_mhz(_k);
return _f;
}
/**
 * The keys whose value is True, ordered by frequency (160m ... 2m, 70cm, 23cm, QRGs by value,
 * unknown keys last) and joined with ";" (e.g. "2m;70cm"), reversed when _absteigend.
 */
public static String  _sortbands(Map _m,boolean _absteigend) throws Exception{
java.util.ArrayList<String> _keys = new java.util.ArrayList<String>();
int _i = 0;
if (_m == null || !_m.IsInitialized()) {
return "";};
{
final int limit = _m.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
if (BA.ObjectToBoolean(_m.GetValueAt(_i))) {
_keys.add(BA.ObjectToString(_m.GetKeyAt(_i)));};
}
};
java.util.Collections.sort(_keys,new java.util.Comparator<String>() {
public int compare(String a,String b) {
double fa = _bandsortwert(a);
double fb = _bandsortwert(b);
if (fa<0 && fb<0) {
return a.compareToIgnoreCase(b);};
if (fa<0) {
return 1;};
if (fb<0) {
return -1;};
return Double.compare(fa,fb);
}
});
if (_absteigend) {
java.util.Collections.reverse(_keys);};
return String.join(";",_keys);
}
/** The entries of _quelle in the order of _referenz; entries not in _referenz follow in their own order. */
public static List  _sortlistbyref(List _quelle,List _referenz) throws Exception{
List _r = new List();
int _i = 0;
_r.Initialize();
{
final int limit = _referenz.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
if (_quelle.IndexOf(_referenz.Get(_i))>-1 && _r.IndexOf(_referenz.Get(_i))==-1) {
_r.Add(_referenz.Get(_i));};
}
};
{
final int limit = _quelle.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
if (_r.IndexOf(_quelle.Get(_i))==-1) {
_r.Add(_quelle.Get(_i));};
}
};
return _r;
}

// ------------------------------------------------------------------ references and calls

private static final String _gmarefmuster = "[A-Z0-9]{1,4}/[A-Z0-9]{2}-[0-9]{3}";

private static boolean _inliste(List _l,String _s) {
try {
if (_l == null || !_l.IsInitialized()) {
return false;};
for (int _i = 0; _i < _l.getSize(); _i++) {
if (BA.ObjectToString(_l.Get(_i)).equalsIgnoreCase(_s)) {
return true;};
}
} catch (Exception e) {
}
return false;
}
private static boolean _listeleer(List _l) {
try {
return _l == null || !_l.IsInitialized() || _l.getSize()==0;
} catch (Exception e) {
return true;
}
}
/**
 * The award programme of a reference, from its shape: "SOTA" / "GMA" (DM/NS-001; SOTA when the
 * association is a SOTA association of assoz_sota.txt), "WWFF" (DLFF-0001), "IOTA" (EU-001),
 * "COTA" (SAX-001, DL/SAX-001 with a German COTA region), "WCA" (DL-00001), "ARLHS" (FED-123),
 * "ILLW" (DE0001), "WLOTA" (LH-1234), "TP" (TPSX-001); "" for anything else (a mountain name).
 */
public static String  _chk_ref(String _ref) throws Exception{
String _u = "";
_u = _ref == null ? "" : _ref.trim().toUpperCase();
if (_u.equals("")) {
return "";};
if (_u.matches(_gmarefmuster)) {
String _assoz = _u.substring(0,_u.indexOf("/"));
try {
if (_starter._sota_assoz != null && _starter._sota_assoz.IsInitialized() && _starter._sota_assoz.getSize()>0) {
if (_starter._sota_assoz.ContainsKey((Object)(_assoz)) || _starter._sota_assoz.ContainsKey((Object)(_assoz.toLowerCase()))) {
return "SOTA";};
return "GMA";
};
} catch (Exception e) {
}
return "SOTA";
};
if (_u.matches("[A-Z0-9]{1,4}FF-[0-9]{4}")) {
return "WWFF";};
if (_u.matches("(EU|AS|AF|NA|SA|OC|AN)-[0-9]{3}")) {
return "IOTA";};
if (_u.matches("([A-Z0-9]{1,3}/)?[A-Z]{3}-[0-9]{3,5}")) {
String _reg = _u.contains("/") ? _u.substring(_u.indexOf("/")+1,_u.indexOf("-")) : _u.substring(0,_u.indexOf("-"));
if (_inliste(_starter._varcotadllist,_reg) || (_listeleer(_starter._varcotadllist) && _u.contains("/"))) {
return "COTA";};
};
if (_u.matches("(TPBM|TPDO|TPKA|TPLI|TPSA|TPSX|TPTH|TPUS)[-/ ]?[0-9]+") || (_u.length()>4 && _inliste(_starter._vartplist,_u.substring(0,4)) && _u.substring(4).matches("[-/ ]?[0-9]+"))) {
return "TP";};
if (_u.matches("[A-Z0-9]{1,3}-[0-9]{5}")) {
return "WCA";};
if (_u.matches("[A-Z]{3}-[0-9]{3}")) {
return "ARLHS";};
if (_u.matches("LH-?[0-9]{4}")) {
return "WLOTA";};
if (_u.matches("[A-Z]{2}[0-9]{4}")) {
return "ILLW";};
return "";
}
/** The parts of a vomBerg/zumBerg text that may be references: split at ";", ",", brackets and blanks. */
private static String[] _teile(String _text) {
if (_text == null) {
return new String[0];};
return _text.trim().split("[;,()\\[\\]\\s]+");
}
/**
 * Every reference found in the text by programme, e.g. "Brocken; DM/NS-001; DLFF-0001" gives
 * {SOTA: DM/NS-001, WWFF: DLFF-0001}. Several references of one programme are joined with ";".
 */
public static Map  _ext_ref_map(String _text) throws Exception{
Map _m = new Map();
_m.Initialize();
for (String _t : _teile(_text)) {
String _art = _chk_ref(_t);
if (_art.equals("")) {
continue;};
String _r = _t.trim().toUpperCase();
if (_m.ContainsKey((Object)(_art))) {
_m.Put((Object)(_art),(Object)(BA.ObjectToString(_m.Get((Object)(_art)))+";"+_r));
}else {
_m.Put((Object)(_art),(Object)(_r));
};
}
return _m;
}
/**
 * The first SOTA/GMA reference in a text, upper case: "Brocken; DM/NS-001", "Brocken (dm/ns-001)"
 * and "DM/NS-001" give "DM/NS-001". "" when the text holds none.
 */
public static String  _ext_gma_ref(String _text) throws Exception{
java.util.regex.Matcher _m = null;
if (_text == null) {
return "";};
_m = java.util.regex.Pattern.compile("(?<![A-Z0-9/])"+_gmarefmuster+"(?![0-9])").matcher(_text.toUpperCase());
if (_m.find()) {
return _m.group();};
return "";
}
/**
 * The reference a map position is looked up with: the SOTA/GMA reference of the text, otherwise
 * the first other reference (WWFF, COTA, ...); "" when there is none.
 */
public static String  _ext_ref_f_karte(String _text) throws Exception{
String _r = _ext_gma_ref(_text);
if (!_r.equals("")) {
return _r;};
for (String _t : _teile(_text)) {
if (!_chk_ref(_t).equals("")) {
return _t.trim().toUpperCase();};
}
return "";
}
/** The 3, 2 and 1 character reference prefixes that starter read from gma_references.txt. */
private static boolean _istprefix(String _p) {
try {
switch (_p.length()) {
case 3:
return _inliste(_starter._varrefprefix_3,_p) || _inliste(_starter._varrefprefix_3_a,_p) || _inliste(_starter._varrefprefix_3_b,_p);
case 2:
return _inliste(_starter._varrefprefix_2,_p) || _inliste(_starter._varrefprefix_2_a,_p) || _inliste(_starter._varrefprefix_2_b,_p);
case 1:
return _inliste(_starter._varrefprefix_1,_p);
}
} catch (Exception e) {
}
return false;
}
/**
 * The written-out form of a reference typed without separators or in lower case, e.g. "dmns001"
 * gives "DM/NS-001", "hb9be001" gives "HB9/BE-001", "dlff0001" gives "DLFF-0001"; "" when the
 * text is no such reference.
 */
private static String _refformat(String _core) {
String _u = _core.toUpperCase();
java.util.regex.Matcher _m;
_m = java.util.regex.Pattern.compile("([A-Z0-9]{1,4})/([A-Z0-9]{2})-?([0-9]{3})").matcher(_u);
if (_m.matches()) {
return _m.group(1)+"/"+_m.group(2)+"-"+_m.group(3);};
_m = java.util.regex.Pattern.compile("([A-Z0-9]{1,4}FF)-?([0-9]{4})").matcher(_u);
if (_m.matches()) {
return _m.group(1)+"-"+_m.group(2);};
_m = java.util.regex.Pattern.compile("(EU|AS|AF|NA|SA|OC|AN)-?([0-9]{3})").matcher(_u);
if (_m.matches()) {
return _m.group(1)+"-"+_m.group(2);};
if (_u.matches("[A-Z0-9]{1,3}[A-Z]{2}[0-9]{3}") && _u.matches(".*[A-Z].*")) {
// without the prefix lists of gma_references.txt a two-character prefix is assumed
boolean _listen = !_listeleer(_starter._varrefprefix_1) || !_listeleer(_starter._varrefprefix_2) || !_listeleer(_starter._varrefprefix_3);
for (int _l = 3; _l >= 1; _l--) {
if (_u.length()!=_l+5) {
continue;};
String _p = _u.substring(0,_l);
if (_istprefix(_p) || (!_listen && _l==2)) {
return _p+"/"+_u.substring(_l,_l+2)+"-"+_u.substring(_l+2);};
}
};
return "";
}
/**
 * Called while a reference field grows by one character: when its last ";"-part has become a
 * complete reference typed without separators or in lower case, the part is written out
 * ("dmns001" becomes "DM/NS-001") and the caret goes to the end.
 */
public static String  _chk_refs(String _new,String _old,TextInputControlWrapper.TextFieldWrapper _tf) throws Exception{
int _p = 0;
String _kopf = "";
String _teil = "";
String _lead = "";
String _neu = "";
if (_new == null) {
return "";};
_p = _new.lastIndexOf(";");
_kopf = _p>=0 ? _new.substring(0,_p+1) : "";
_teil = _p>=0 ? _new.substring(_p+1) : _new;
_lead = _teil.substring(0,_teil.length()-_teil.replaceAll("^\\s+","").length());
if (_teil.trim().equals("") || _teil.trim().contains(" ")) {
return "";};
_neu = _refformat(_teil.trim());
if (_neu.equals("") || _neu.equals(_teil.trim())) {
return "";};
_tf.setText(_kopf+_lead+_neu);
_tf.SetSelection(_tf.getText().length(),_tf.getText().length());
return "";
}
/**
 * The base call of a call with prefixes or suffixes: "DL/OK1ABC/P" gives "OK1ABC", "EA8/DL1ABC"
 * gives "DL1ABC", "dl1abc/p" gives "DL1ABC". The longest part with a letter and a digit wins.
 */
public static String  _getcall(String _call) throws Exception{
String _c = "";
String _best = "";
String _laengster = "";
_c = _call == null ? "" : _call.trim().toUpperCase();
if (_c.equals("")) {
return "";};
for (String _t : _c.split("/")) {
String _tt = _t.trim();
if (_tt.length()>_laengster.length()) {
_laengster = _tt;};
if (_tt.matches(".*[A-Z].*") && _tt.matches(".*[0-9].*") && _tt.length()>_best.length()) {
_best = _tt;};
}
return _best.equals("") ? _laengster : _best;
}
/** True when an ADIF-like tag such as <gridsquare:6> is in the text. */
public static boolean  _chkcommentcontadif(String _s) throws Exception{
if (_s == null) {
return Common.False;};
return java.util.regex.Pattern.compile("<[A-Za-z_][A-Za-z0-9_]*:[0-9]+(:[A-Za-z])?>").matcher(_s).find();
}
/**
 * The fields of an ADIF-like text "<comment:5>hallo<gridsquare:6>JO61AA" as a map tag -> value
 * with lower-case tags, in text order. The value is as many characters as the length says. Text
 * outside of tags becomes "comment" when there is no comment tag.
 */
public static Map  _trennadif(String _s) throws Exception{
Map _m = new Map();
StringBuilder _frei = new StringBuilder();
java.util.regex.Matcher _mt = null;
int _pos = 0;
_m.Initialize();
if (_s == null) {
return _m;};
_mt = java.util.regex.Pattern.compile("<([A-Za-z_][A-Za-z0-9_]*):([0-9]+)(:[A-Za-z])?>").matcher(_s);
while (_pos<_s.length() && _mt.find(_pos)) {
_frei.append(_s, _pos, _mt.start());
String _tag = _mt.group(1).toLowerCase();
int _len = Integer.parseInt(_mt.group(2));
int _start = _mt.end();
int _ende = Math.min(_s.length(),_start+_len);
_m.Put((Object)(_tag),(Object)(_s.substring(_start,_ende)));
_pos = _ende;
}
if (_pos<_s.length()) {
_frei.append(_s.substring(_pos));};
String _rest = _frei.toString().replaceAll("(?i)<eo[rh]>","").trim();
if (!_rest.equals("") && !_m.ContainsKey((Object)("comment"))) {
_m.Put((Object)("comment"),(Object)(_rest));};
return _m;
}
/** The locator of the station worked: the gridsquare field of an ADIF comment, else "". */
public static String  _getlocator(String _kommentar) throws Exception{
if (!_chkcommentcontadif(_kommentar)) {
return "";};
return BA.ObjectToString(_trennadif(_kommentar).GetDefault((Object)("gridsquare"),(Object)(""))).trim();
}
/** The own locator: the my_gridsquare field of an ADIF comment, else "". */
public static String  _getmylocator(String _kommentar) throws Exception{
if (!_chkcommentcontadif(_kommentar)) {
return "";};
return BA.ObjectToString(_trennadif(_kommentar).GetDefault((Object)("my_gridsquare"),(Object)(""))).trim();
}
/**
 * True when the part is specific enough to look its position up: at least 3 characters and a
 * reference, or a name that fits at most one entry of the mountain list.
 */
public static boolean  _isposition_unique(String _teil) throws Exception{
String _t = "";
int _treffer = 0;
_t = _teil == null ? "" : _teil.trim();
if (_t.length()<3) {
return Common.False;};
if (!_chk_ref(_t).equals("")) {
return Common.True;};
try {
if (_starter._liste_berge == null || !_starter._liste_berge.IsInitialized()) {
return Common.True;};
String _k = _t.toLowerCase();
for (int _i = 0; _i < _starter._liste_berge.getSize(); _i++) {
if (BA.ObjectToString(_starter._liste_berge.Get(_i)).toLowerCase().contains(_k)) {
_treffer = _treffer+1;};
if (_treffer>1) {
return Common.False;};
}
} catch (Exception e) {
}
return Common.True;
}
/** The name of a reference: table Berge of BergePos.db (Cmt), else the mountain list entry holding it. */
private static String _refname(String _ref) {
String _n = "";
try {
if (!_starter._pfad_service.equals("") && Common.File.Exists(_starter._pfad_service,"BergePos.db")) {
SQL _sql = new SQL();
_sql.InitializeSQLite(_starter._pfad_service,"BergePos.db",Common.False);
try {
SQL.ResultSetWrapper _rs = _sql.ExecQuery2("SELECT Cmt FROM Berge WHERE Berg LIKE ? ORDER BY id",Common.ArrayToList(new Object[]{"%"+_ref+"%"}));
while (_rs.NextRow()) {
String _c = _rs.GetString2(0);
if (_c != null && !_c.trim().equals("")) {
_n = _c.trim();
break;
};
}
_rs.Close();
} finally {
_sql.Close();
}
};
} catch (Exception e) {
Common.LogImpl("0155001","RefToName, BergePos.db: "+e,0);
}
if (!_n.equals("")) {
return _n;};
try {
if (_starter._liste_berge != null && _starter._liste_berge.IsInitialized()) {
for (int _i = 0; _i < _starter._liste_berge.getSize(); _i++) {
String _e = BA.ObjectToString(_starter._liste_berge.Get(_i));
java.util.regex.Matcher _mr = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(_ref),java.util.regex.Pattern.CASE_INSENSITIVE|java.util.regex.Pattern.UNICODE_CASE).matcher(_e);
int _p = _mr.find() ? _mr.start() : -1;
if (_p>=0) {
String _rest = (_e.substring(0,_p)+" "+_e.substring(_mr.end())).replaceAll("[;,()\\[\\]]"," ").replaceAll("\\s+"," ").trim();
if (!_rest.equals("")) {
return _rest;};
};
}
};
} catch (Exception e) {
}
return "";
}
/**
 * Waitable: the names of the references in a vomBerg/zumBerg text, "Name (REF)" joined with
 * ", ", e.g. "Brocken (DM/NS-001)"; raises complete("") when no reference has a known name.
 */
public static Common.ResumableSubWrapper  _reftoname_3(String _text) throws Exception{
ResumableSub_RefToName_3 rsub = new ResumableSub_RefToName_3(null,_text);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RefToName_3 extends BA.ResumableSub {
public ResumableSub_RefToName_3(b4j.udxlog_win.servicemodul parent,String _text) {
this.parent = parent;
this._text = _text;
}
b4j.udxlog_win.servicemodul parent;
String _text;
StringBuilder _sb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_sb = new StringBuilder();
java.util.ArrayList<String> _gesehen = new java.util.ArrayList<String>();
for (String _t : _teile(_text)) {
String _r = _t.trim().toUpperCase();
if (_chk_ref(_r).equals("") || _gesehen.contains(_r)) {
continue;};
_gesehen.add(_r);
String _n = _refname(_r);
if (_n.equals("")) {
continue;};
if (_sb.length()>0) {
_sb.append(", ");};
_sb.append(_n).append(" (").append(_r).append(")");
}
Common.ReturnFromResumableSub(this,(Object)(_sb.toString()));
return;
        }
    }
}
}

// ------------------------------------------------------------------ dates, times and file names

/** The date format of the program: the setup value, else the current DateTime format. */
private static String _datumsformat() {
String _f = "";
try {
_f = _main._setuppage._vardateformat;
} catch (Exception e) {
_f = "";
}
if (_f == null || _f.trim().equals("")) {
_f = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();};
return _f;
}
/**
 * Sets starter's date separator and the positions of day, month and year in the date field from
 * the date format, e.g. "dd.MM.yyyy" gives "." and d=0, m=1, y=2.
 */
public static String  _datumformatservice() throws Exception{
String _f = "";
String _trenn = "";
String[] _teil = null;
int _i = 0;
_f = _datumsformat();
_trenn = ".";
for (_i = 0; _i < _f.length(); _i++) {
if (!Character.isLetter(_f.charAt(_i))) {
_trenn = String.valueOf(_f.charAt(_i));
break;
};
}
_teil = _f.split(java.util.regex.Pattern.quote(_trenn));
_starter._vardatumtrenn = _trenn;
_starter._vardatumposd = (byte) 0;
_starter._vardatumposm = (byte) 1;
_starter._vardatumposy = (byte) 2;
for (_i = 0; _i < _teil.length; _i++) {
String _t = _teil[_i].trim().toLowerCase();
if (_t.startsWith("d")) {
_starter._vardatumposd = (byte) _i;
}else if(_t.startsWith("m")) {
_starter._vardatumposm = (byte) _i;
}else if(_t.startsWith("y")) {
_starter._vardatumposy = (byte) _i;
};
}
Common.LogImpl("0156001","DatumFormatService: "+_f+", Trenner "+_trenn+", d "+BA.NumberToString(_starter._vardatumposd)+", m "+BA.NumberToString(_starter._vardatumposm)+", y "+BA.NumberToString(_starter._vardatumposy),0);
return "";
}
/** True when the text is a real date in the current date format (e.g. 31.02.2024 is not). */
public static boolean  _testdate(String _datum) throws Exception{
java.text.SimpleDateFormat _sdf = null;
java.text.ParsePosition _pp = null;
java.util.Date _d = null;
if (_datum == null || _datum.trim().equals("")) {
return Common.False;};
try {
_sdf = new java.text.SimpleDateFormat(anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat());
} catch (Exception e) {
_sdf = new java.text.SimpleDateFormat(_datumsformat());
}
_sdf.setLenient(false);
_pp = new java.text.ParsePosition(0);
_d = _sdf.parse(_datum.trim(),_pp);
if (_d == null || _pp.getIndex()!=_datum.trim().length()) {
return Common.False;};
java.util.Calendar _c = java.util.Calendar.getInstance();
_c.setTime(_d);
return _c.get(java.util.Calendar.YEAR)>=1900 && _c.get(java.util.Calendar.YEAR)<=2999;
}
/** True for a time "HH:mm" (or "HH:mm:ss") from 00:00 to 23:59. */
public static boolean  _testtime(String _zeit) throws Exception{
if (_zeit == null) {
return Common.False;};
return _zeit.trim().matches("([01]?[0-9]|2[0-3]):[0-5][0-9](:[0-5][0-9])?");
}
/** A date of the Datum column (yyyyMMdd) in the current date format; other text comes back unchanged. */
public static String  _datumformatieren(String _datum) throws Exception{
String _d = _datum == null ? "" : _datum.trim();
if (!_d.matches("[0-9]{8}")) {
return _datum;};
try {
java.util.GregorianCalendar _c = new java.util.GregorianCalendar(Integer.parseInt(_d.substring(0,4)),Integer.parseInt(_d.substring(4,6))-1,Integer.parseInt(_d.substring(6,8)));
return new java.text.SimpleDateFormat(anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat()).format(_c.getTime());
} catch (Exception e) {
return _datum;
}
}
/** A date of the Datum column (yyyyMMdd) as dd.MM.yyyy for the SBW report; other text unchanged. */
public static String  _datumformatieren_sbw(String _datum) throws Exception{
String _d = _datum == null ? "" : _datum.trim();
if (!_d.matches("[0-9]{8}")) {
return _datum;};
return _d.substring(6,8)+"."+_d.substring(4,6)+"."+_d.substring(0,4);
}
private static String _zwei(int _i) {
return (_i<10 ? "0" : "")+_i;
}
/**
 * Now as a map: "Y", "M", "D" (yyyy, MM, dd), "Date" (current date format), "Time" (HH:mm) and
 * "All" = Date + _trenner + Time, e.g. "03.05.2024, 14:22".
 */
public static Map  _datum_ymd(String _trenner) throws Exception{
Map _m = new Map();
long _now = 0L;
_m.Initialize();
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
java.util.Calendar _c = java.util.Calendar.getInstance();
_c.setTimeInMillis(_now);
String _date;
try {
_date = new java.text.SimpleDateFormat(_datumsformat()).format(_c.getTime());
} catch (Exception e) {
_date = _zwei(_c.get(java.util.Calendar.DAY_OF_MONTH))+"."+_zwei(_c.get(java.util.Calendar.MONTH)+1)+"."+_c.get(java.util.Calendar.YEAR);
}
String _time = _zwei(_c.get(java.util.Calendar.HOUR_OF_DAY))+":"+_zwei(_c.get(java.util.Calendar.MINUTE));
_m.Put((Object)("Y"),(Object)(String.valueOf(_c.get(java.util.Calendar.YEAR))));
_m.Put((Object)("M"),(Object)(_zwei(_c.get(java.util.Calendar.MONTH)+1)));
_m.Put((Object)("D"),(Object)(_zwei(_c.get(java.util.Calendar.DAY_OF_MONTH))));
_m.Put((Object)("Date"),(Object)(_date));
_m.Put((Object)("Time"),(Object)(_time));
_m.Put((Object)("All"),(Object)(_date+_trenner+_time));
return _m;
}
/**
 * The dates whose contacts count for the contest number of a day (yyyyMMdd): on a Sunday the
 * Saturday before and the Sunday, otherwise only the day itself.
 */
public static List  _getrelevantdates(String _datum) throws Exception{
List _l = new List();
_l.Initialize();
String _d = _datum == null ? "" : _datum.trim();
try {
java.time.LocalDate _ld = java.time.LocalDate.parse(_d,java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
if (_ld.getDayOfWeek()==java.time.DayOfWeek.SUNDAY) {
_l.Add((Object)(_ld.minusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));};
} catch (Exception e) {
Common.LogImpl("0156002","GetRelevantDates, kein Datum: "+_d,0);
}
_l.Add((Object)(_d));
return _l;
}
/** Year and ISO week of a date, e.g. "2024_05" (the week-based year, so 30.12.2024 gives "2025_01"). */
public static String  _get_year_weeknumber(long _ticks) throws Exception{
java.time.LocalDate _ld = java.time.Instant.ofEpochMilli(_ticks).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
int _w = _ld.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR);
int _y = _ld.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR);
return _y+"_"+_zwei(_w);
}
/** The setup keys (Setup table) or an empty map while the setup page is not there. */
private static Map _setupkeys() {
try {
Map _m = _main._setuppage._kvs._setupkey;
if (_m != null && _m.IsInitialized()) {
return _m;};
} catch (Exception e) {
}
Map _leer = new Map();
_leer.Initialize();
return _leer;
}
/** Fills a date pattern made of y, M and d letters (yyyy, yy, MM, M, dd, d); other characters stay. */
private static String _datumsmuster(String _muster,int _y,int _mo,int _d) {
StringBuilder _sb = new StringBuilder();
int _i = 0;
while (_i<_muster.length()) {
char _ch = _muster.charAt(_i);
int _n = 1;
while (_i+_n<_muster.length() && _muster.charAt(_i+_n)==_ch) {
_n = _n+1;};
if (_ch=='y') {
_sb.append(_n==2 ? _zwei(_y%100) : String.valueOf(_y));
}else if(_ch=='M') {
_sb.append(_n>=2 ? _zwei(_mo) : String.valueOf(_mo));
}else if(_ch=='d') {
_sb.append(_n>=2 ? _zwei(_d) : String.valueOf(_d));
}else {
for (int _k = 0; _k < _n; _k++) {
_sb.append(_ch);};
};
_i = _i+_n;
}
return _sb.toString();
}
/**
 * The log file name for a date (ticks), from the setup keys: SaveMode 1 (or unset) one file per
 * day "Log_<SaveFormat>.db", 2 one per month, 3 one per year ("Log_2024.db"), 4 always the file
 * SaveName. SaveFormat is the date pattern of the day files (default yyyy-MM-dd, so
 * "Log_2024-05-03.db"); month files drop its day ("Log_2024-05.db").
 */
public static String  _gendateiname2(long _ticks) throws Exception{
Map _keys = null;
String _mode = "";
String _format = "";
String _name = "";
int _y = 0;
int _mo = 0;
int _d = 0;
_keys = _setupkeys();
_mode = BA.ObjectToString(_keys.GetDefault((Object)("SaveMode"),(Object)("1"))).trim();
_format = BA.ObjectToString(_keys.GetDefault((Object)("SaveFormat"),(Object)(""))).trim();
_y = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ticks);
_mo = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ticks);
_d = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ticks);
try {
_mode = BA.NumberToString((int) BA.ObjectToNumber(_mode));
} catch (Exception e) {
_mode = "1";
}
if (!_format.matches(".*[yMd].*") || !_format.contains("y")) {
_format = "yyyy-MM-dd";};
switch (_mode) {
case "4":
_name = BA.ObjectToString(_keys.GetDefault((Object)("SaveName"),(Object)(""))).trim();
if (_name.equals("")) {
_name = "Log";};
break;
case "3":
_name = "Log_"+_y;
break;
case "2":
String _mf = _format.replaceAll("[^yM]*d+[^yM]*"," ").trim().replace(" ","-");
if (!_mf.contains("M")) {
_mf = "yyyy-MM";};
_name = "Log_"+_datumsmuster(_mf,_y,_mo,_d);
break;
default:
_name = "Log_"+_datumsmuster(_format,_y,_mo,_d);
break;
}
_name = _name.replaceAll("[\\\\/:*?\"<>|]","-");
if (!_name.toLowerCase().endsWith(".db")) {
_name = _name+".db";};
return _name;
}
/** The log file name for today's UTC date, the date the entry fields are filled with. */
public static String  _gendateiname() throws Exception{
return _gendateiname2((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()*60*60*1000)));
}

// ------------------------------------------------------------------ suggestion lists

/** Entries of a list that hold the text (from the start only when _vonanfang), ignoring case. */
private static java.util.ArrayList<String> _treffer(String _text,java.util.Collection<?> _werte,boolean _vonanfang) {
java.util.ArrayList<String> _r = new java.util.ArrayList<String>();
String _k = _text.toLowerCase();
for (Object _o : _werte) {
String _e = BA.ObjectToString(_o);
String _l = _e.toLowerCase();
if (_vonanfang ? _l.startsWith(_k) : _l.contains(_k)) {
_r.add(_e);};
}
return _r;
}
/**
 * Fills a suggestion list with the entries of _liste that hold the text (calls: that start with
 * it). For mountain lists (_vonanfang False) the references of the GMA list (starter._liste_gma)
 * that hold the text and are not in the list follow: with _gma after a "---- GMA ----" line,
 * otherwise as one entry "-> weitere N von GMA?" that asks for them.
 */
public static String  _executelistview_1(String _text,List _liste,ListViewWrapper _lv,boolean _gma,boolean _vonanfang) throws Exception{
@SuppressWarnings("unchecked")
javafx.scene.control.ListView<Object> _view = (javafx.scene.control.ListView<Object>) (Object) _lv.getObject();
java.util.ArrayList<Object> _items = new java.util.ArrayList<Object>();
String _t = _text == null ? "" : _text.trim();
if (!_t.equals("") && _liste != null && _liste.IsInitialized()) {
java.util.ArrayList<Object> _werte = new java.util.ArrayList<Object>();
for (int _i = 0; _i < _liste.getSize(); _i++) {
_werte.add(_liste.Get(_i));}
java.util.ArrayList<String> _tr = _treffer(_t,_werte,_vonanfang);
_items.addAll(_tr);
if (!_vonanfang && _starter._liste_gma != null && _starter._liste_gma.IsInitialized()) {
java.util.ArrayList<Object> _gmakeys = new java.util.ArrayList<Object>();
for (int _i = 0; _i < _starter._liste_gma.getSize(); _i++) {
_gmakeys.add(_starter._liste_gma.GetKeyAt(_i));}
java.util.ArrayList<String> _weitere = new java.util.ArrayList<String>();
for (String _g : _treffer(_t,_gmakeys,false)) {
boolean _schon = false;
for (String _e : _tr) {
if (_e.toUpperCase().contains(_g.toUpperCase())) {
_schon = true;
break;
};
}
if (!_schon) {
_weitere.add(_g);};
}
if (_weitere.size()>0) {
if (_gma) {
java.util.Collections.sort(_weitere);
_items.add("---- GMA ----");
_items.addAll(_weitere);
}else {
_items.add("-> weitere "+_weitere.size()+" von GMA?");
};
};
};
};
_view.getItems().setAll(_items);
return "";
}
/** Shows a suggestion list with a height for its entries (at most 300), hides it when empty. */
public static String  _setsize_listview(ListViewWrapper _lv) throws Exception{
javafx.scene.control.ListView<?> _view = (javafx.scene.control.ListView<?>) (Object) _lv.getObject();
int _n = _view.getItems().size();
if (_n==0) {
_view.setVisible(Common.False);
return "";
};
_view.setPrefHeight(Common.Min(300,_n*33));
_view.setVisible(Common.True);
_view.toFront();
return "";
}
/** The height a text needs in this font when it wraps at _breite. */
public static double  _measuremultilinetextheight(JFX.FontWrapper _font,double _breite,String _text) throws Exception{
javafx.scene.text.Text _t = new javafx.scene.text.Text(_text == null ? "" : _text);
try {
Object _f = _font.getObject();
if (_f instanceof javafx.scene.text.Font) {
_t.setFont((javafx.scene.text.Font) _f);};
} catch (Exception e) {
}
_t.setWrappingWidth(_breite);
return Math.ceil(_t.getLayoutBounds().getHeight());
}

// ------------------------------------------------------------------ windows and file dialogs

/** The window of a form, a view (B4XView or node) or a window; null when there is none. */
private static javafx.stage.Window _fenster(Object _o) {
try {
for (int _n = 0; _n < 3; _n++) {
if (_o instanceof Form) {
_o = ((Form) _o).getRootPane().getObject();
}else if(_o instanceof AbsObjectWrapper) {
_o = ((AbsObjectWrapper<?>) _o).getObjectOrNull();
};
}
if (_o instanceof javafx.stage.Window) {
return (javafx.stage.Window) _o;};
if (_o instanceof javafx.scene.Scene) {
return ((javafx.scene.Scene) _o).getWindow();};
if (_o instanceof javafx.scene.Node && ((javafx.scene.Node) _o).getScene() != null) {
return ((javafx.scene.Node) _o).getScene().getWindow();};
} catch (Exception e) {
}
return null;
}
private static java.io.File _startordner(String _dir) {
java.io.File _d = null;
if (_dir != null && !_dir.equals("")) {
_d = new java.io.File(_dir);
if (_d.isDirectory()) {
return _d;};
};
_d = new java.io.File(System.getProperty("user.home",""));
return _d.isDirectory() ? _d : null;
}
private static void _filter(javafx.stage.FileChooser _fc,String _ext) {
String _e = _ext == null ? "" : _ext.trim().replace("*","").replace(".","");
if (!_e.equals("")) {
if (_e.equalsIgnoreCase("adi") || _e.equalsIgnoreCase("adif")) {
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter("ADIF (*.adi, *.adif)","*.adi","*.ADI","*.adif","*.ADIF"));
}else {
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter(_e.toUpperCase()+" (*."+_e.toLowerCase()+")","*."+_e.toLowerCase(),"*."+_e.toUpperCase()));
};
};
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter("*.*","*.*"));
}
/**
 * Waitable: a file chooser in _dir for files of type _ext; _neu True asks for a new file (save
 * dialog, the extension is added when missing). Raises complete(path), "" when cancelled.
 */
public static Common.ResumableSubWrapper  _browse_file(String _dir,String _ext,boolean _neu,Form _form) throws Exception{
ResumableSub_Browse_File rsub = new ResumableSub_Browse_File(null,_dir,_ext,_neu,_form);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Browse_File extends BA.ResumableSub {
public ResumableSub_Browse_File(b4j.udxlog_win.servicemodul parent,String _dir,String _ext,boolean _neu,Form _form) {
this.parent = parent;
this._dir = _dir;
this._ext = _ext;
this._neu = _neu;
this._form = _form;
}
b4j.udxlog_win.servicemodul parent;
String _dir;
String _ext;
boolean _neu;
Form _form;
String _pfad = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
javafx.stage.FileChooser _fc = new javafx.stage.FileChooser();
_fc.setInitialDirectory(_startordner(_dir));
_filter(_fc,_ext);
java.io.File _f = null;
if (_neu) {
_fc.setTitle("Neue Datei");
_f = _fc.showSaveDialog(_fenster(_form));
if (_f != null && !_ext.equals("") && !_f.getName().contains(".")) {
_f = new java.io.File(_f.getParentFile(),_f.getName()+"."+_ext.toLowerCase());};
}else {
_fc.setTitle("Datei wählen");
_f = _fc.showOpenDialog(_fenster(_form));
};
_pfad = _f == null ? "" : _f.getAbsolutePath();
Common.LogImpl("0157001","Browse_File: "+_pfad,0);
Common.ReturnFromResumableSub(this,(Object)(_pfad));
return;
        }
    }
}
}
/** Several files of type _ext in _dir: their full paths, an uninitialised list when cancelled. */
public static List  _browse_file_multi(String _dir,String _ext,Form _form) throws Exception{
List _l = new List();
javafx.stage.FileChooser _fc = new javafx.stage.FileChooser();
java.util.List<java.io.File> _files = null;
_fc.setTitle("Dateien wählen");
_fc.setInitialDirectory(_startordner(_dir));
_filter(_fc,_ext);
_files = _fc.showOpenMultipleDialog(_fenster(_form));
if (_files == null || _files.size()==0) {
return _l;};
_l.Initialize();
for (java.io.File _f : _files) {
_l.Add((Object)(_f.getAbsolutePath()));
}
return _l;
}
/** A folder chosen from _dir on, "" when cancelled. */
public static String  _browse_dir(String _titel,String _dir,Form _form) throws Exception{
javafx.stage.DirectoryChooser _dc = new javafx.stage.DirectoryChooser();
java.io.File _d = null;
_dc.setTitle(_titel);
_dc.setInitialDirectory(_startordner(_dir));
_d = _dc.showDialog(_fenster(_form));
return _d == null ? "" : _d.getAbsolutePath();
}

// ------------------------------------------------------------------ dialogs

/** A dialog window over the window of _root, modal to it. */
private static javafx.stage.Stage _dialog(String _titel,Object _root) {
javafx.stage.Stage _st = new javafx.stage.Stage();
javafx.stage.Window _w = _fenster(_root);
_st.setTitle(_titel == null ? "" : _titel);
if (_w != null) {
_st.initOwner(_w);
_st.initModality(javafx.stage.Modality.WINDOW_MODAL);
};
return _st;
}
/** The button row of a dialog, right aligned. */
private static javafx.scene.layout.HBox _knopfzeile(javafx.scene.Node... _knoepfe) {
javafx.scene.layout.HBox _hb = new javafx.scene.layout.HBox(8,_knoepfe);
_hb.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
return _hb;
}
/** Shows the dialog; its first close (a button or the window's close box) raises _event with the value of _wert[0]. */
private static void _zeigen(final javafx.stage.Stage _st,javafx.scene.Parent _inhalt,final String _event,final Object[] _wert) {
javafx.scene.layout.VBox _rahmen = new javafx.scene.layout.VBox(_inhalt);
_rahmen.setPadding(new javafx.geometry.Insets(12));
_st.setScene(new javafx.scene.Scene(_rahmen));
final boolean[] _fertig = new boolean[]{false};
_st.setOnHidden(e -> {
if (_fertig[0]) {
return;};
_fertig[0] = true;
ba.raiseEvent(_st,_event,_wert[0]);
});
_st.show();
_st.toFront();
}
/**
 * Waitable: a dialog with a check box for each entry of the list. Raises complete(List of the
 * checked entries); cancelled it is an empty list.
 */
public static Common.ResumableSubWrapper  _multilist(List _liste,String _titel,B4XViewWrapper _root) throws Exception{
ResumableSub_MultiList rsub = new ResumableSub_MultiList(null,_liste,_titel,_root);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MultiList extends BA.ResumableSub {
public ResumableSub_MultiList(b4j.udxlog_win.servicemodul parent,List _liste,String _titel,B4XViewWrapper _root) {
this.parent = parent;
this._liste = _liste;
this._titel = _titel;
this._root = _root;
}
b4j.udxlog_win.servicemodul parent;
List _liste;
String _titel;
B4XViewWrapper _root;
javafx.stage.Stage _st = null;
List _ret = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_st = _dialog(_titel,_root);
final java.util.ArrayList<javafx.scene.control.CheckBox> _boxen = new java.util.ArrayList<javafx.scene.control.CheckBox>();
final java.util.ArrayList<Object> _werte = new java.util.ArrayList<Object>();
javafx.scene.layout.VBox _vb = new javafx.scene.layout.VBox(4);
if (_liste != null && _liste.IsInitialized()) {
for (int _i = 0; _i < _liste.getSize(); _i++) {
javafx.scene.control.CheckBox _cb = new javafx.scene.control.CheckBox(BA.ObjectToString(_liste.Get(_i)));
_cb.setMnemonicParsing(false);
_boxen.add(_cb);
_werte.add(_liste.Get(_i));
_vb.getChildren().add(_cb);
}
};
javafx.scene.control.CheckBox _alle = new javafx.scene.control.CheckBox("Alle");
_alle.setOnAction(e -> {
for (javafx.scene.control.CheckBox _cb : _boxen) {
_cb.setSelected(_alle.isSelected());}
});
javafx.scene.control.ScrollPane _sp = new javafx.scene.control.ScrollPane(_vb);
_sp.setPrefViewportHeight(Math.min(400,Math.max(60,_boxen.size()*26)));
_sp.setPrefViewportWidth(360);
final Object[] _wert = new Object[1];
List _leer = new List();
_leer.Initialize();
_wert[0] = _leer;
javafx.scene.control.Button _ok = new javafx.scene.control.Button("OK");
_ok.setDefaultButton(true);
_ok.setOnAction(e -> {
List _l = new List();
_l.Initialize();
for (int _i = 0; _i < _boxen.size(); _i++) {
if (_boxen.get(_i).isSelected()) {
_l.Add(_werte.get(_i));};
}
_wert[0] = _l;
_st.close();
});
javafx.scene.control.Button _abbruch = new javafx.scene.control.Button("Abbrechen");
_abbruch.setCancelButton(true);
_abbruch.setOnAction(e -> _st.close());
javafx.scene.layout.VBox _inhalt = new javafx.scene.layout.VBox(8,_alle,_sp,_knopfzeile(_ok,_abbruch));
Common.WaitFor("multilist_closed", ba, this, _st);
_zeigen(_st,_inhalt,"multilist_closed",_wert);
return;

case 1:
this.state = -1;
_ret = (List) result[0];
Common.ReturnFromResumableSub(this,(Object)(_ret));
return;
        }
    }
}
}
/**
 * Waitable: a dialog with the message and one radio button per entry. Raises complete(the chosen
 * entry's text), "" when cancelled or nothing was chosen.
 */
public static Common.ResumableSubWrapper  _showradiodialog(String _titel,String _text,List _liste,B4XViewWrapper _root) throws Exception{
ResumableSub_ShowRadioDialog rsub = new ResumableSub_ShowRadioDialog(null,_titel,_text,_liste,_root);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowRadioDialog extends BA.ResumableSub {
public ResumableSub_ShowRadioDialog(b4j.udxlog_win.servicemodul parent,String _titel,String _text,List _liste,B4XViewWrapper _root) {
this.parent = parent;
this._titel = _titel;
this._text = _text;
this._liste = _liste;
this._root = _root;
}
b4j.udxlog_win.servicemodul parent;
String _titel;
String _text;
List _liste;
B4XViewWrapper _root;
javafx.stage.Stage _st = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_st = _dialog(_titel,_root);
final javafx.scene.control.ToggleGroup _tg = new javafx.scene.control.ToggleGroup();
javafx.scene.control.Label _lbl = new javafx.scene.control.Label(_text);
_lbl.setWrapText(true);
_lbl.setMaxWidth(420);
javafx.scene.layout.VBox _vb = new javafx.scene.layout.VBox(6,_lbl);
if (_liste != null && _liste.IsInitialized()) {
for (int _i = 0; _i < _liste.getSize(); _i++) {
javafx.scene.control.RadioButton _rb = new javafx.scene.control.RadioButton(BA.ObjectToString(_liste.Get(_i)));
_rb.setToggleGroup(_tg);
_vb.getChildren().add(_rb);
}
};
final Object[] _wert = new Object[]{""};
javafx.scene.control.Button _ok = new javafx.scene.control.Button("OK");
_ok.setDefaultButton(true);
_ok.setOnAction(e -> {
if (_tg.getSelectedToggle() != null) {
_wert[0] = ((javafx.scene.control.RadioButton) _tg.getSelectedToggle()).getText();};
_st.close();
});
javafx.scene.control.Button _abbruch = new javafx.scene.control.Button("Abbrechen");
_abbruch.setCancelButton(true);
_abbruch.setOnAction(e -> _st.close());
_vb.getChildren().add(_knopfzeile(_ok,_abbruch));
Common.WaitFor("radiodialog_closed", ba, this, _st);
_zeigen(_st,_vb,"radiodialog_closed",_wert);
return;

case 1:
this.state = -1;
Common.ReturnFromResumableSub(this,(Object)(BA.ObjectToString(result[0])));
return;
        }
    }
}
}
/**
 * Waitable: a dialog with a check box for each key of a map of name -> Boolean. OK writes the
 * choices back into the same map and raises complete(map); cancelled (or closed) it raises
 * complete with an uninitialised map. _abbrechbar shows the cancel button.
 */
public static Common.ResumableSubWrapper  _inputmapasync(Map _map,String _titel,B4XViewWrapper _root,boolean _abbrechbar) throws Exception{
ResumableSub_InputMapAsync rsub = new ResumableSub_InputMapAsync(null,_map,_titel,_root,_abbrechbar);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_InputMapAsync extends BA.ResumableSub {
public ResumableSub_InputMapAsync(b4j.udxlog_win.servicemodul parent,Map _map,String _titel,B4XViewWrapper _root,boolean _abbrechbar) {
this.parent = parent;
this._map = _map;
this._titel = _titel;
this._root = _root;
this._abbrechbar = _abbrechbar;
}
b4j.udxlog_win.servicemodul parent;
Map _map;
String _titel;
B4XViewWrapper _root;
boolean _abbrechbar;
javafx.stage.Stage _st = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_st = _dialog(_titel,_root);
final java.util.ArrayList<javafx.scene.control.CheckBox> _boxen = new java.util.ArrayList<javafx.scene.control.CheckBox>();
final java.util.ArrayList<Object> _keys = new java.util.ArrayList<Object>();
javafx.scene.layout.VBox _vb = new javafx.scene.layout.VBox(4);
if (_map != null && _map.IsInitialized()) {
for (int _i = 0; _i < _map.getSize(); _i++) {
javafx.scene.control.CheckBox _cb = new javafx.scene.control.CheckBox(BA.ObjectToString(_map.GetKeyAt(_i)));
boolean _an = false;
try {
_an = BA.ObjectToBoolean(_map.GetValueAt(_i));
} catch (Exception e) {
}
_cb.setSelected(_an);
_boxen.add(_cb);
_keys.add(_map.GetKeyAt(_i));
_vb.getChildren().add(_cb);
}
};
javafx.scene.control.ScrollPane _sp = new javafx.scene.control.ScrollPane(_vb);
_sp.setPrefViewportHeight(Math.min(400,Math.max(60,_boxen.size()*26)));
_sp.setPrefViewportWidth(260);
final Object[] _wert = new Object[]{new Map()};
javafx.scene.control.Button _ok = new javafx.scene.control.Button("OK");
_ok.setDefaultButton(true);
_ok.setOnAction(e -> {
for (int _i = 0; _i < _boxen.size(); _i++) {
_map.Put(_keys.get(_i),(Object)(_boxen.get(_i).isSelected()));}
_wert[0] = _map;
_st.close();
});
javafx.scene.layout.HBox _knoepfe;
if (_abbrechbar) {
javafx.scene.control.Button _abbruch = new javafx.scene.control.Button("Abbrechen");
_abbruch.setCancelButton(true);
_abbruch.setOnAction(e -> _st.close());
_knoepfe = _knopfzeile(_ok,_abbruch);
}else {
_knoepfe = _knopfzeile(_ok);
};
javafx.scene.layout.VBox _inhalt = new javafx.scene.layout.VBox(8,_sp,_knoepfe);
Common.WaitFor("inputmap_closed", ba, this, _st);
_zeigen(_st,_inhalt,"inputmap_closed",_wert);
return;

case 1:
this.state = -1;
Common.ReturnFromResumableSub(this,result[0]);
return;
        }
    }
}
}
/**
 * Waitable: a message of several paragraphs shown as HTML. Each list entry is a String[2]: the
 * text (HTML allowed) and a second column, "-" or "" for none. Up to four buttons (empty texts
 * are left out). Raises complete(int): the first button -1 (positive), the second -3 (cancel),
 * the third -2 (negative), the fourth -4; closing the window gives -3.
 */
public static Common.ResumableSubWrapper  _msgbox_html(List _liste,String _titel,String _b1,String _b2,String _b3,String _b4,B4XViewWrapper _root) throws Exception{
ResumableSub_Msgbox_Html rsub = new ResumableSub_Msgbox_Html(null,_liste,_titel,new String[]{_b1,_b2,_b3,_b4},_root);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Msgbox_Html extends BA.ResumableSub {
public ResumableSub_Msgbox_Html(b4j.udxlog_win.servicemodul parent,List _liste,String _titel,String[] _knoepfe,B4XViewWrapper _root) {
this.parent = parent;
this._liste = _liste;
this._titel = _titel;
this._knoepfe = _knoepfe;
this._root = _root;
}
b4j.udxlog_win.servicemodul parent;
List _liste;
String _titel;
String[] _knoepfe;
B4XViewWrapper _root;
javafx.stage.Stage _st = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_st = _dialog(_titel,_root);
StringBuilder _html = new StringBuilder("<html><body style=\"font-family: sans-serif; font-size: 13px;\"><table>");
if (_liste != null && _liste.IsInitialized()) {
for (int _i = 0; _i < _liste.getSize(); _i++) {
Object _o = _liste.Get(_i);
String _a = "";
String _b = "";
if (_o instanceof String[]) {
String[] _zeile = (String[]) _o;
_a = _zeile.length>0 && _zeile[0] != null ? _zeile[0] : "";
_b = _zeile.length>1 && _zeile[1] != null ? _zeile[1] : "";
}else {
_a = BA.ObjectToString(_o);
};
_a = _a.replace("\n","<br>");
if (_b.equals("") || _b.equals("-")) {
_html.append("<tr><td colspan=\"2\" style=\"padding-bottom: 8px;\">").append(_a).append("</td></tr>");
}else {
_html.append("<tr><td style=\"padding-bottom: 8px;\">").append(_a).append("</td><td style=\"padding-bottom: 8px;\">").append(_b.replace("\n","<br>")).append("</td></tr>");
};
}
};
_html.append("</table></body></html>");
javafx.scene.web.WebView _wv = new javafx.scene.web.WebView();
_wv.getEngine().loadContent(_html.toString());
_wv.setPrefSize(520,320);
final Object[] _wert = new Object[]{Integer.valueOf(-3)};
final int[] _codes = new int[]{-1,-3,-2,-4};
java.util.ArrayList<javafx.scene.Node> _btns = new java.util.ArrayList<javafx.scene.Node>();
for (int _i = 0; _i < 4; _i++) {
if (_knoepfe[_i] == null || _knoepfe[_i].equals("")) {
continue;};
final int _code = _codes[_i];
javafx.scene.control.Button _b = new javafx.scene.control.Button(_knoepfe[_i]);
_b.setOnAction(e -> {
_wert[0] = Integer.valueOf(_code);
_st.close();
});
if (_btns.size()==0) {
_b.setDefaultButton(true);};
_btns.add(_b);
}
javafx.scene.layout.VBox _inhalt = new javafx.scene.layout.VBox(8,_wv,_knopfzeile(_btns.toArray(new javafx.scene.Node[0])));
Common.WaitFor("msgboxhtml_closed", ba, this, _st);
_zeigen(_st,_inhalt,"msgboxhtml_closed",_wert);
return;

case 1:
this.state = -1;
Common.ReturnFromResumableSub(this,(Object)(Integer.valueOf((int) BA.ObjectToNumber(result[0]))));
return;
        }
    }
}
}
/**
 * Shows the news of this version (asset news.txt) once: the version shown last is kept in
 * Service/News.udx. Without a news file nothing is shown.
 */
public static String  _shownews(B4XViewWrapper _root) throws Exception{
String _text = "";
String _gezeigt = "";
try {
if (!Common.File.Exists(Common.File.getDirAssets(),"news.txt")) {
return "";};
_text = Common.File.ReadString(Common.File.getDirAssets(),"news.txt").trim();
if (_text.equals("")) {
return "";};
if (!_starter._pfad_service.equals("") && Common.File.Exists(_starter._pfad_service,"News.udx")) {
_gezeigt = Common.File.ReadString(_starter._pfad_service,"News.udx").trim();};
if (_gezeigt.equals(_main._varversion)) {
return "";};
_xui.MsgboxAsync(ba,_text,"Neu in Version "+_main._varversion);
if (!_starter._pfad_service.equals("")) {
Common.File.WriteString(_starter._pfad_service,"News.udx",_main._varversion);};
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("0158001","ShowNews: "+BA.ObjectToString(Common.LastException(ba)),0);
}
return "";
}

// ------------------------------------------------------------------ progress window

/** Runs r on the JavaFX thread (at once when already there). */
private static void _fxthread(Runnable _r) {
if (javafx.application.Platform.isFxApplicationThread()) {
_r.run();
}else {
BA.post(_r);
};
}
/** Opens the progress window over the window of _root, or reuses it while it is open. */
private static void _progoeffnen(String _text,Object _root) {
if (_progstage != null && _progstage.isShowing()) {
_proglabel.setText(_text);
return;
};
_progstage = new javafx.stage.Stage(javafx.stage.StageStyle.UTILITY);
javafx.stage.Window _w = _fenster(_root);
if (_w != null) {
_progstage.initOwner(_w);};
_progstage.setTitle("");
_progstage.setResizable(false);
_proglabel = new javafx.scene.control.Label(_text);
_proglabel.setWrapText(true);
_proglabel.setMaxWidth(320);
_progspin = new javafx.scene.control.ProgressIndicator(-1);
_progspin.setPrefSize(48,48);
_progbar = new javafx.scene.control.ProgressBar(0);
_progbar.setPrefWidth(300);
_sichtbar(_progspin,false);
_sichtbar(_progbar,false);
javafx.scene.layout.VBox _vb = new javafx.scene.layout.VBox(10,_proglabel,_progspin,_progbar);
_vb.setAlignment(javafx.geometry.Pos.CENTER);
_vb.setPadding(new javafx.geometry.Insets(16));
_vb.setMinWidth(340);
_progstage.setScene(new javafx.scene.Scene(_vb));
_progstage.show();
}
private static void _sichtbar(javafx.scene.Node _n,boolean _an) {
_n.setVisible(_an);
_n.setManaged(_an);
_progstage.sizeToScene();
}
/** Progress window with a text and a turning indicator (no value). */
public static String  _progdiagalt(final String _text,final B4XViewWrapper _root) throws Exception{
_starter._progdialogalt_run = Common.True;
_fxthread(() -> {
_progoeffnen(_text,_root);
_progspin.setProgress(-1);
_sichtbar(_progspin,true);
});
return "";
}
/** New text in the open progress window; nothing when it is closed. */
public static String  _progdiagalt_change(final String _text,final B4XViewWrapper _root) throws Exception{
_fxthread(() -> {
if (_progstage != null && _progstage.isShowing()) {
_proglabel.setText(_text);};
});
return "";
}
/** Closes the progress window (whichever of alt, spin or bar it shows). */
public static String  _progdiagalt_off() throws Exception{
_starter._progdialogalt_run = Common.False;
_starter._progdialogspin_run = Common.False;
_starter._progdialogbar_run = Common.False;
_fxthread(() -> {
if (_progstage != null) {
_progstage.close();};
_progstage = null;
});
return "";
}
/** Progress window with a text and a bar from 0; _max is not used (values come as 0..1). */
public static String  _progdiagbar(final String _text,long _max,final B4XViewWrapper _root) throws Exception{
_starter._progdialogbar_run = Common.True;
_fxthread(() -> {
_progoeffnen(_text,_root);
_progbar.setProgress(0);
_sichtbar(_progbar,true);
});
return "";
}
/** Sets the bar of the progress window, 0..1. */
public static String  _progdiagbar_value(final double _wert,B4XViewWrapper _root) throws Exception{
_fxthread(() -> {
if (_progstage != null && _progstage.isShowing()) {
_progbar.setProgress(Math.max(0,Math.min(1,_wert)));};
});
return "";
}
/** Closes the progress window. */
public static String  _progdiagbar_off() throws Exception{
return _progdiagalt_off();
}
/** Progress window with a text and a round indicator that shows percent; _max is not used. */
public static String  _progdiagspin(final String _text,long _max,final B4XViewWrapper _root) throws Exception{
_starter._progdialogspin_run = Common.True;
_fxthread(() -> {
_progoeffnen(_text,_root);
_progspin.setProgress(0);
_sichtbar(_progspin,true);
});
return "";
}
/** Sets the round indicator of the progress window in percent (0..100). */
public static String  _progdiagspin_value(final byte _prozent,B4XViewWrapper _root) throws Exception{
_fxthread(() -> {
if (_progstage != null && _progstage.isShowing()) {
_progspin.setProgress(Math.max(0,Math.min(100,_prozent))/100.0);};
});
return "";
}
}
