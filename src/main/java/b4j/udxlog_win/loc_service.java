/*
 * Resolves a "from" and a "to" position, computes the distance and bearing between them, and
 * passes the result to the main page label, the map page and the elevation-profile page.
 * setLocStatus is the entry point. It reads the main page and setup fields, resolves each side
 * through _searchloc or _loc2latlon, and then calls _getdist. _searchloc tries, in turn, the
 * BergePos.db SQLite file, the GMA list held in _starter, and a locator found in the input text.
 * _loc2latlon and _latlon2loc convert between Maidenhead locators and degrees. _chkloc and
 * _extrahierelocator validate or pull out locator strings. All state is static and shared with the
 * other modules through the module reference fields.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

public class loc_service {
public static loc_service mostCurrent = new loc_service();
/**
 * Runtime context for this static module; it is used for raising events, recording the last
 * exception and resuming the setLocStatus coroutine.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);
static {
		// Registers this class's subs with the runtime. Only under a shell runtime does it also
		// raise SHELL and then CREATE, passing the class name and ba.
		ba.loadHtSubs(loc_service.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);
		}
	}
/**
 * Returns the class object itself, because the module has no instance state that callers need.
 */
public static Class<?> getObject() {
		return loc_service.class;
	}
/**
 * References to the program's other modules. They start null here and are used for calls into
 * those modules, for example _b4xpages for the main page labels and _starter for the service path
 * and lookup lists.
 */
public static Common __c = null;
public static JFX _fx = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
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
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns true only for a six- or eight-character Maidenhead locator, case-insensitive. For
 * example "jo62qm" becomes "JO62QM" and passes, while "JO62" and "JO62QM1" fail. setLocStatus uses
 * it as the gate before anything is drawn.
 */
public static boolean  _chkloc(String _locc) throws Exception{
boolean _r = false;
String _loca = "";
try { 
_r = false;
// An empty string is rejected before the regex runs.
if ((_locc).equals("")) { 
return false;};
_loca = _locc.toUpperCase();
// IsMatch requires the whole string to match: six characters, or eight as _extrahierelocator gives.
_r = anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[A-R]{2}[0-9]{2}[A-X]{2}([0-9]{2})?",_loca);
 } 
       catch (Exception e3) {
			// Any exception is recorded and logged, and the method then reports false instead of
			// propagating.
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("0121045001","Error bei ChkLoc",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0121045002",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_r = false;
 };
return _r;
}
/**
 * Returns the first locator-shaped token found anywhere in the text, in its original case, or ""
 * if there is none. With "at JO31hh now", Find stops at "JO31hh". The \b boundaries stop a match
 * from starting or ending inside a longer word or number.
 */
public static String  _extrahierelocator(String _eingabe) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
String _pattern = "";
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Maidenhead locator with 6 or 8 characters
_pattern = "\\b[A-Ra-r]{2}\\d{2}[A-Xa-x]{2}(\\d{2})?\\b";
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_pattern,_eingabe);
if (_matcher.Find()) { 
return _matcher.getMatch();
 }else {
return "";
 }
}
/**
 * Takes two maps that hold "lat" and "lon" in degrees and returns a map whose "E" entry is the
 * distance in km with one decimal and whose "R" entry is the initial bearing in whole degrees,
 * both as formatted strings. It also writes them to the main page distance label. If either map is
 * uninitialized or reading fails, the returned map is empty.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdist(anywheresoftware.b4a.objects.collections.Map _mb1,anywheresoftware.b4a.objects.collections.Map _mb2) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
double _r = 0;
double _a = 0;
double _lat1 = 0;
double _lat2 = 0;
double _dlon = 0;
double _dlat = 0;
double _dw = 0;
double _dw1 = 0;
double _result = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("0120913921","getDist",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0120913922","-> Von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mb1.getObject()))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0120913923","-> Zum: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mb2.getObject()))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Earth radius in km
_r = (double) (6378.137);
_result = (double) (0);
// The label is cleared first, so a missing or failing input leaves it blank instead of showing the
// previous route.
_b4xpages._mainpage()._lbl_dist.setText("");
if (_mb1.IsInitialized() && _mb2.IsInitialized()) { 
 try {
// Values go through ObjectToNumber, so lat/lon stored as text (as setLocStatus does with the setup
// boxes) work as well as numbers. Degrees are converted to radians for Sin/Cos.
_lat1 = ((double)(BA.ObjectToNumber(_mb1.Get((Object)("lat")))))*anywheresoftware.b4a.keywords.Common.PI/(double)180;
_lat2 = ((double)(BA.ObjectToNumber(_mb2.Get((Object)("lat")))))*anywheresoftware.b4a.keywords.Common.PI/(double)180;
_dlat = _lat2-_lat1;
_dlon = ((double)(BA.ObjectToNumber(_mb2.Get((Object)("lon")))))*anywheresoftware.b4a.keywords.Common.PI/(double)180-((double)(BA.ObjectToNumber(_mb1.Get((Object)("lon")))))*anywheresoftware.b4a.keywords.Common.PI/(double)180;
// Haversine formula
_dw = anywheresoftware.b4a.keywords.Common.Sin(_dlat/(double)2)*anywheresoftware.b4a.keywords.Common.Sin(_dlat/(double)2)+anywheresoftware.b4a.keywords.Common.Cos(_lat1)*anywheresoftware.b4a.keywords.Common.Cos(_lat2)*anywheresoftware.b4a.keywords.Common.Sin(_dlon/(double)2)*anywheresoftware.b4a.keywords.Common.Sin(_dlon/(double)2);
// Rounding can push the haversine term slightly outside 0..1. Clamping keeps Sqrt(1 - _dw) from
// receiving a negative argument.
_dw = anywheresoftware.b4a.keywords.Common.Max((double)(0),anywheresoftware.b4a.keywords.Common.Min((double)(1),_dw));
_dw1 = anywheresoftware.b4a.keywords.Common.Sqrt(_dw);
_dw = anywheresoftware.b4a.keywords.Common.Sqrt((double)(1-_dw));
// Example: from lat 0, lon 0 to lat 0, lon 1, _dw is about 7.6e-5, the central angle is about
// 0.017453 rad, and times 6378.137 this gives about 111.3 km.
_result = 2*anywheresoftware.b4a.keywords.Common.ATan2(_dw1,_dw);
_result = _result*_r;
// Initial bearing in degrees (0..360)
_a = anywheresoftware.b4a.keywords.Common.ATan2(anywheresoftware.b4a.keywords.Common.Sin(_dlon)*anywheresoftware.b4a.keywords.Common.Cos(_lat2),anywheresoftware.b4a.keywords.Common.Cos(_lat1)*anywheresoftware.b4a.keywords.Common.Sin(_lat2)-anywheresoftware.b4a.keywords.Common.Sin(_lat1)*anywheresoftware.b4a.keywords.Common.Cos(_lat2)*anywheresoftware.b4a.keywords.Common.Cos(_dlon));
// ATan2 returns radians in -pi..pi. Converting to degrees, adding 360 and taking the remainder
// maps, for example, -90 to 270. For the east-bound example above the bearing is 90.
_a = (_a*180/anywheresoftware.b4a.keywords.Common.PI+360)%360;
// The maps store formatted strings, not doubles. Consumers such as setLocStatus convert "E" and
// "R" back with ObjectToNumber.
_m.Put((Object)("E"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_result,(int) (1),(int) (1))));
_m.Put((Object)("R"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_a,(int) (1),(int) (0))));
// The label shows the same two values, for example "111.3km, 90°".
_b4xpages._mainpage()._lbl_dist.setText(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_result,(int) (1),(int) (1))))+"km, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_a,(int) (1),(int) (0))))+"\u00b0");
 }catch (Exception e16) {
			ba.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("0120914014",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
};
 };
return _m;
}
/**
 * Returns the distance in km between the centres of two locators. When _runden is true, the value
 * goes through _servicemodul._abrunden and 1 is added to that result. Otherwise it is rounded to
 * whole km.
 */
public static double  _getdistloc(String _qrr,String _qrr1,boolean _runden) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ll1 = null;
anywheresoftware.b4a.objects.collections.Map _ll4 = null;
double _ret = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("0120848385","getDistLoc",0);
_ll1 = new anywheresoftware.b4a.objects.collections.Map();
_ll4 = new anywheresoftware.b4a.objects.collections.Map();
_ret = 0;
try {
_ll1.Initialize();
_ll1 = _loc2latlon(_qrr);
_ll4.Initialize();
_ll4 = _loc2latlon(_qrr1);
// _loc2latlon always returns an initialized map, so this check passes even for short locators,
// which then count as lat 0, lon 0.
if (_ll1.IsInitialized() && _ll4.IsInitialized()) { 
_ret = (double) (0.00);
// Great-circle distance in km
_ret = 6378.137*anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.SinD(((double)(BA.ObjectToNumber(_ll1.Get((Object)("b"))))))*anywheresoftware.b4a.keywords.Common.SinD(((double)(BA.ObjectToNumber(_ll4.Get((Object)("b"))))))+anywheresoftware.b4a.keywords.Common.CosD(((double)(BA.ObjectToNumber(_ll1.Get((Object)("b"))))))*anywheresoftware.b4a.keywords.Common.CosD(((double)(BA.ObjectToNumber(_ll4.Get((Object)("b"))))))*anywheresoftware.b4a.keywords.Common.CosD(((double)(BA.ObjectToNumber(_ll1.Get((Object)("l"))))-((double)(BA.ObjectToNumber(_ll4.Get((Object)("l"))))))));
 };
 } 
       catch (Exception e14) {
			// On failure _ret stays 0 and still goes through the rounding branch below, so callers
			// get 0 (or the rounded-up value) rather than an exception.
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("0120848416","getDistLoc Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0120848417",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
if (_runden==anywheresoftware.b4a.keywords.Common.True) { 
return (double) (_servicemodul._abrunden(_ret)+1);
 }else {
// NumberFormat with zero decimals rounds the value. Any comma it inserts as a grouping separator,
// as in "1,234", is stripped so that parseDouble accepts the text.
return Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_ret,(int) (1),(int) (0)).replace(",",""));
 }
}
/**
 * Builds a locator from decimal degrees. It returns "norm" with six characters and "fine" with
 * ten, where "fine" extends "norm" with one more digit pair and one more letter pair. Each
 * character is computed by offset with no clamping, so inputs are expected within ±90 latitude and
 * ±180 longitude.
 */
public static anywheresoftware.b4a.objects.collections.Map  _latlon2loc(double _lat,double _lon) throws Exception{
anywheresoftware.b4a.objects.collections.Map _gmaref = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _lc = null;
double _b = 0;
double _a = 0;
double _by = 0;
double _bs = 0;
_gmaref = new anywheresoftware.b4a.objects.collections.Map();
_gmaref.Initialize();
_lc = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_lc.Initialize();
// Shifting to 0..360 and 0..180 makes every component non-negative, so the (int) casts below act
// as floor.
_lon = _lon+180;
_lat = _lat+90;
// Field
_b = (_lon/(double)20)+0.0000001;
_a = (_lat/(double)10)+0.0000001;
// Example: lat 48, lon 11 becomes 138 and 191. Then _b is about 9.55, giving 'J', and _a is about
// 13.8, giving 'N'.
_lc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_b)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_a))));
// Square
_b = _b-(anywheresoftware.b4a.keywords.Common.Floor(_b));
_a = _a-(anywheresoftware.b4a.keywords.Common.Floor(_a));
_b = _b*10;
_a = _a*10;
_lc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_b)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_a))));
// Subsquare
_b = _b-(anywheresoftware.b4a.keywords.Common.Floor(_b));
_a = _a-(anywheresoftware.b4a.keywords.Common.Floor(_a));
_bs = _b*24;
_by = _a*24;
_lc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_bs)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_by))));
// The six-character locator is saved before the builder is extended further.
_gmaref.Put((Object)("norm"),(Object)(_lc.ToString()));
// Extended square and subsquare
_bs = _bs-(anywheresoftware.b4a.keywords.Common.Floor(_bs));
_by = _by-(anywheresoftware.b4a.keywords.Common.Floor(_by));
_bs = _bs*10;
_by = _by*10;
_lc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_bs)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_by))));
_bs = _bs-(anywheresoftware.b4a.keywords.Common.Floor(_bs));
_by = _by-(anywheresoftware.b4a.keywords.Common.Floor(_by));
_bs = _bs*24;
_by = _by*24;
_lc.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_bs)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_by))));
_gmaref.Put((Object)("fine"),(Object)(_lc.ToString()));
return _gmaref;
}
/**
 * Converts a locator to the centre of its subsquare, with key "l" for longitude and "b" for
 * latitude, in degrees. Only the first six characters are read. A character outside its expected
 * range matches no loop iteration and leaves that component at zero. The returned map is always
 * initialized.
 */
public static anywheresoftware.b4a.objects.collections.Map  _loc2latlon(String _loc_in) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
double _a = 0;
double _b = 0;
double _c = 0;
double _d = 0;
double _e = 0;
double _f = 0;
String[] _loc = null;
double _lgi = 0;
double _laa2 = 0;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("0120979457","Loc2LatLon von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_loc_in))+"",0);
_result = new anywheresoftware.b4a.objects.collections.Map();
// Input shorter than six characters cannot be indexed at positions 0 to 5, so it yields l = 0 and
// b = 0.
if (_loc_in.length()>=6) { 
_a = 0;
_b = 0;
_c = 0;
_d = 0;
_e = 0;
_f = 0;
// Each character becomes its own upper-cased string, so the loops below compare single letters or
// digits.
_loc = new String[_loc_in.length()];
java.util.Arrays.fill(_loc,"");
{
final int step7 = 1;
final int limit7 = (int) (_loc.length-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_loc[_i] = _loc_in.toUpperCase().substring(_i,(int) (_i+1));
 }
};
{
// Field letters A..R (i = 0..17): longitude starts at -180 + 20*i and latitude at -90 + 10*i.
final int step9 = 1;
final int limit9 = (int) (17);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
if ((_loc[(int) (0)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+(_i)))))) { 
_a = -180+_i*20;};
 }
};
{
final int step10 = 1;
final int limit10 = (int) (17);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
if ((_loc[(int) (1)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+(_i)))))) { 
_b = -90+_i*10;};
 }
};
{
// Square digits: each step is 2 degrees of longitude and 1 degree of latitude.
final int step11 = 1;
final int limit11 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
if ((_loc[(int) (2)]).equals(BA.NumberToString(_i))) { 
_c = (double) (_i*2);};
 }
};
{
final int step12 = 1;
final int limit12 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
if ((_loc[(int) (3)]).equals(BA.NumberToString(_i))) { 
_d = (double) (_i);};
 }
};
{
// Subsquare letters A..X (i = 0..23): steps of 1/12 degree of longitude and 1/24 of latitude.
// Adding half a step (1/24 and 1/48) places the result at the subsquare centre.
final int step13 = 1;
final int limit13 = (int) (23);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
if ((_loc[(int) (4)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+(_i)))))) { 
_e = (_i/(double)12)+(1/(double)24);};
 }
};
{
final int step14 = 1;
final int limit14 = (int) (23);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
if ((_loc[(int) (5)]).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+(_i)))))) { 
_f = (_i/(double)24)+(1/(double)48);};
 }
};
// longitude ("l") and latitude ("b") of the subsquare centre
_laa2 = _a+_c+_e;
_lgi = _b+_d+_f;
_result.Initialize();
_result.Put((Object)("l"),(Object)(_laa2));
_result.Put((Object)("b"),(Object)(_lgi));
 }else {
_result.Initialize();
_result.Put((Object)("l"),(Object)(0));
_result.Put((Object)("b"),(Object)(0));
 };
return _result;
}
/**
 * Creates the JFX helper object held in _fx.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
return "";
}
/**
 * Looks up a position for a reference string, where several alternatives may be separated by ";".
 * The result always holds "FoundInDB". It gains "loc", "lat" and "lon" from the first source that
 * succeeds, and also "cmt" and "ele" when that source is BergePos.db.
 */
public static anywheresoftware.b4a.objects.collections.Map  _searchloc(String _ref1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
String[] _t = null;
anywheresoftware.b4j.objects.SQL _sql1 = null;
anywheresoftware.b4a.objects.collections.Map _r = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
int _r0 = 0;
String _tmp = "";
String _query = "";
String _ref2 = "";
String _loc = "";
anywheresoftware.b4a.objects.collections.Map _mb = null;
anywheresoftware.b4a.keywords.Common.LogImpl("0120717313","Searchloc",0);
_mp = new anywheresoftware.b4a.objects.collections.Map();
// Each ";"-separated part is tried on its own, and every lookup trims it first.
_t = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_ref1);
_mp.Initialize();
// Set up front so callers can read "FoundInDB" even when nothing is found.
_mp.Put((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.False));
// The database lookup is skipped entirely when BergePos.db is absent from _starter._pfad_service.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")) { 
_sql1 = new anywheresoftware.b4j.objects.SQL();
_sql1.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
{
final int step5 = 1;
final int limit5 = (int) (_t.length-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("0120717328","Suche: "+BA.NumberToString(_i)+":"+_t[_i].trim()+"-",0);
if (_servicemodul._isposition_unique(_t[_i].trim())) { 
// Counts the distinct Lat/Lon pairs whose name contains the part, ignoring case. With the pattern
// "%part%", "Zugspitze" would also match "Zugspitze Ost".
_tmp = "SELECT COUNT(*) FROM (Select 1 FROM Berge WHERE Berg LIKE ? COLLATE NOCASE GROUP BY Lat, Lon) As Gruppen";
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)("%"+_t[_i].trim()+"%"));
anywheresoftware.b4a.keywords.Common.LogImpl("0120717332",_tmp,0);
// only use the database entry if the name matches exactly one position
if ((int)(Double.parseDouble(_sql1.ExecQuerySingleResult2(_tmp,_args)))==1) { 
_query = "SELECT * FROM Berge WHERE Berg LIKE ? COLLATE NOCASE GROUP by Lat, Lon";
// The same LIKE pattern with the same GROUP BY fetches the row through _dbutils, and its columns
// are copied into the result.
_r = _dbutils._executemap_nolog(_sql1,_query,new String[]{"%"+_t[_i].trim()+"%"});
if (_r.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0120717338","Referenz gefunden in der BergePos.db",0);
_mp.Put((Object)("loc"),_r.Get((Object)("loc")));
_mp.Put((Object)("lat"),_r.Get((Object)("lat")));
_mp.Put((Object)("lon"),_r.Get((Object)("lon")));
_mp.Put((Object)("cmt"),_r.Get((Object)("cmt")));
_mp.Put((Object)("ele"),_r.Get((Object)("ele")));
_mp.Put((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.True));
// The first part that resolves ends the search, so later alternatives are not consulted.
break;
 };
 };
 };
 }
};
// The connection is closed after the loop, both on a hit and when no part matched.
_sql1.Close();
 };
// The GMA list is consulted only when the database gave no locator.
if ((_mp.GetDefault((Object)("loc"),(Object)(""))).equals((Object)(""))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0120717353","mp loc leer",0);
{
final int step34 = 1;
final int limit34 = (int) (_starter._liste_berge.getSize()-1);
_r0 = (int) (0) ;
for (;_r0 <= limit34 ;_r0 = _r0 + step34 ) {
_tmp = BA.ObjectToString(_starter._liste_berge.Get(_r0));
if (_tmp.toLowerCase().contains(_ref1.toLowerCase()) && (_ref1.toLowerCase()).equals(_tmp.toLowerCase()) == false) { 
_ref2 = _ref1+";"+_tmp;
break;
 };
 }
};
{
final int step43 = 1;
final int limit43 = (int) (_t.length-1);
_i = (int) (0) ;
for (;_i <= limit43 ;_i = _i + step43 ) {
// GMA lookup uses the trimmed part, like the database search, so surrounding spaces do not prevent a
// match.
if (_starter._liste_gma.ContainsKey((Object)(_t[_i].trim()))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0120717369","Locator aus GMA Liste, Lat/Lon Berechnet",0);
_loc = BA.ObjectToString(_starter._liste_gma.Get((Object)(_t[_i].trim())));
// The listed locator is turned into subsquare-centre coordinates, so lat and lon here are
// approximations, unlike database entries.
_mb = _loc2latlon(_loc);
_mp.Put((Object)("loc"),(Object)(_loc));
_mp.Put((Object)("lat"),_mb.Get((Object)("b")));
_mp.Put((Object)("lon"),_mb.Get((Object)("l")));
break;
 };
 }
};
 };
// The last resort treats the whole input as free text and takes the first locator-shaped token. If
// there is none, the map keeps only "FoundInDB".
if ((_mp.GetDefault((Object)("loc"),(Object)(""))).equals((Object)(""))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0120717382","Extrahiere Locator aus \u00fcbergebenem String",0);
_tmp = _extrahierelocator(_ref1);
if ((_tmp).equals("") == false) { 
_mb = _loc2latlon(_tmp);
_mp.Put((Object)("loc"),(Object)(_tmp));
_mp.Put((Object)("lat"),_mb.Get((Object)("b")));
_mp.Put((Object)("lon"),_mb.Get((Object)("l")));
 };
 };
return _mp;
}
/**
 * Starts the resumable setLocStatus sub. The call returns at its first Wait For and the rest
 * continues when "complete" fires.
 */
public static void  _setlocstatus() throws Exception{
new ResumableSub_setLocStatus(null).resume(ba, null);
}
/**
 * Coroutine state machine: resume runs cases until it hits a Wait For or state -1, and the fields
 * keep locals alive across the suspension.
 */
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
public ResumableSub_setLocStatus(b4j.udxlog_win.loc_service parent) {
this.parent = parent;
}
b4j.udxlog_win.loc_service parent;
String _loczum = "";
/**
 * _m_v holds the "from" position and _m_z the "to" position. Both end up with "lat" and "lon" keys
 * when a source was found.
 */
anywheresoftware.b4a.objects.collections.Map _m_v = null;
anywheresoftware.b4a.objects.collections.Map _m_z = null;
anywheresoftware.b4a.objects.collections.Map _loc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _tmpref = "";
boolean _r = false;
anywheresoftware.b4a.objects.collections.Map _maposm = null;
double _tmpdbl = 0;
b4j.udxlog_win.b4xset _pages = null;
anywheresoftware.b4a.objects.collections.List _pageslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        // Each case sets the next state and breaks back into the while loop, so control follows
        // the state numbers, not the textual order.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782849","SetLocStatus",0);
_loczum = "";
_m_v = new anywheresoftware.b4a.objects.collections.Map();
_m_z = new anywheresoftware.b4a.objects.collections.Map();
_loc = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("0120782858","=>Pos Von",0);
if (true) break;

case 1:
//if
this.state = 10;
// A "from" reference longer than five characters is resolved through _searchloc. Otherwise the
// home position typed in the setup page is used.
if (parent._b4xpages._mainpage()._lbl_vomberg.getText().equals("")==false && parent._b4xpages._mainpage()._lbl_vomberg.getText().length()>5) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
//C
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782860","von Pos aus GMA Locator Liste",0);
_m_v = parent._searchloc(parent._b4xpages._mainpage()._lbl_vomberg.getText());
if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782864","von Pos aus Setup",0);
if (true) break;

case 6:
//if
this.state = 9;
// Both setup boxes must be filled. Otherwise _m_v stays empty and no distance is computed later.
if (parent._main._setuppage._box_setup_lat.getText().equals("")==false && parent._main._setuppage._box_setup_lon.getText().equals("")==false) { 
this.state = 8;
}if (true) break;

case 8:
//C
this.state = 9;
// These are stored as text. _getdist and the drawing code convert them with ObjectToNumber.
_m_v.Put((Object)("lat"),(Object)(parent._main._setuppage._box_setup_lat.getText()));
_m_v.Put((Object)("lon"),(Object)(parent._main._setuppage._box_setup_lon.getText()));
if (true) break;

case 9:
//C
this.state = 10;
;
if (true) break;

case 10:
//C
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782876","=>Pos Zum",0);
if (true) break;

case 11:
//if
this.state = 22;
// The "to" side prefers a reference longer than five characters, then falls back to a locator
// field of at least six characters. If neither applies, _loczum stays "" and the map and profile
// get cleared.
if (parent._b4xpages._mainpage()._lbl_zumberg.getText().equals("")==false && parent._b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
this.state = 13;
}else if (parent._b4xpages._mainpage()._lbl_locator_in.getText().length()>=6) { 
this.state = 21;
}if (true) break;

case 13:
//C
this.state = 14;
_m_z = parent._searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
if (true) break;

case 14:
//if
this.state = 19;
// Only a database hit puts "cmt" into the map, so this branch just logs that source.
if (_m_z.ContainsKey((Object)("cmt"))) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782882",", nach Pos mit Lat/Lon aus BergePos.db",0);
if (true) break;

case 19:
//C
this.state = 22;
;
if (true) break;

case 21:
//C
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782885","nach Pos aus Locator Feld",0);
_loczum = parent._b4xpages._mainpage()._lbl_locator_in.getText();
// A locator typed in directly becomes subsquare-centre coordinates.
_m = parent._loc2latlon(_loczum);
_m_z.Put((Object)("lat"),_m.Get((Object)("b")));
_m_z.Put((Object)("lon"),_m.Get((Object)("l")));
if (true) break;

case 22:
//C
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782893","locZum:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_loczum))+"-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0120782894","m_z: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_m_z.getObject()))+"",0);
if (true) break;

case 23:
//if
this.state = 26;
// When the reference was not found in BergePos.db, an external lookup is made, even if the GMA
// list or text extraction already gave a locator.
if (_m_z.GetDefault((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False)) && parent._b4xpages._mainpage()._lbl_zumberg.getText().equals("")==false && parent._b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782897","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText());
anywheresoftware.b4a.keywords.Common.LogImpl("0120782899","1: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._b4xpages._mainpage()._lbl_zumberg.getText()))+","+anywheresoftware.b4a.keywords.Common.CRLF+"2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpref))+"",0);
// The sub suspends here. _complete is the event target, and its Boolean arrives in result[0] when
// resume is called again at case 61.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._get_gma_refs._singlereftodb(_tmpref));
this.state = 61;
return;
case 61:
//C
this.state = 26;
_r = (Boolean) result[0];
;
// The search is repeated so that whatever _singlereftodb stored can now be picked up from the
// database.
_m_z = parent._searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
anywheresoftware.b4a.keywords.Common.LogImpl("0120782904","Locator gefunden: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_loczum))+"",0);
if (true) break;

case 26:
//C
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782906","-----------------------------",0);
// Cleared here as well as in _getdist, so skipped branches do not leave a stale distance.
parent._b4xpages._mainpage()._lbl_dist.setText("");
if (true) break;

case 27:
//if
this.state = 60;
// Map and profile are only drawn for a valid target locator; any other case clears both.
if (_loczum.equals("")==false && parent._chkloc(_loczum)) { 
this.state = 29;
}else {
this.state = 59;
}if (true) break;

case 29:
//C
this.state = 30;
if (true) break;

case 30:
//try
this.state = 57;
// catchState 56 makes any exception thrown in cases 32 to 54 jump to the logging case instead of
// leaving resume.
this.catchState = 56;
this.state = 32;
if (true) break;

case 32:
//C
this.state = 33;
this.catchState = 56;
if (true) break;

case 33:
//if
this.state = 54;
// A missing start latitude defaults to 0, which skips distance, map and profile. A start latitude
// of exactly 0 is treated the same way.
if (BA.ObjectToNumber(_m_v.GetDefault((Object)("lat"),(Object)(0)))!=0) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// _m receives "E" and "R" as strings, or an empty map if _getdist failed.
_m = parent._getdist(_m_v,_m_z);
if (true) break;

case 36:
//if
this.state = 53;
// The map is drawn only when the map view is checked. The profile check is nested in this branch,
// so the profile is drawn only while the map view is also checked.
if (parent._b4xpages._mainpage()._view_karte.getChecked()) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
// Map input: both endpoints as doubles, a line label built from the target reference and the
// distance, the endpoint names and the band from _servicemodul.
_maposm = new anywheresoftware.b4a.objects.collections.Map();
_maposm.Initialize();
_tmpdbl = 0;
_tmpdbl = (double)(BA.ObjectToNumber(_m_v.Get((Object)("lat"))));
_maposm.Put((Object)("LatVon"),(Object)(_tmpdbl));
_tmpdbl = (double)(BA.ObjectToNumber(_m_v.Get((Object)("lon"))));
_maposm.Put((Object)("LonVon"),(Object)(_tmpdbl));
_tmpdbl = (double)(BA.ObjectToNumber(_m_z.Get((Object)("lat"))));
_maposm.Put((Object)("LatZum"),(Object)(_tmpdbl));
_tmpdbl = (double)(BA.ObjectToNumber(_m_z.Get((Object)("lon"))));
_maposm.Put((Object)("LonZum"),(Object)(_tmpdbl));
_maposm.Put((Object)("NameLine"),(Object)("Home nach "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._b4xpages._mainpage()._lbl_zumberg.getText()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("E")))+"km"));
_maposm.Put((Object)("NameVon"),(Object)("Ich"));
_maposm.Put((Object)("NameZum"),(Object)(parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText())));
_maposm.Put((Object)("Entfernung"),_m.Get((Object)("E")));
_maposm.Put((Object)("Band"),(Object)(parent._servicemodul._qrg_band_to_band()));
parent._main._page_osm_karte._zeichne_karte_line(_maposm);
if (true) break;

case 39:
//if
this.state = 52;
if (parent._b4xpages._mainpage()._view_profil.getChecked()) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782948","Zeichne H\u00f6henprofil",0);
// The profile page's endpoint fields are set before it is shown or redrawn, so that it has the
// coordinates, distance and bearing to work with.
parent._main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
parent._main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
parent._main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
parent._main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
parent._main._page_streckenprofil._strecke = BA.ObjectToNumber(_m.Get((Object)("E")));
parent._main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get((Object)("R"))));
_pages = new b4j.udxlog_win.b4xset();
// The page stack is copied into a list so IndexOf can tell whether the profile page has been
// opened before.
_pages = parent._b4xpages._getmanager()._mstackofpageids;
_pageslist = new anywheresoftware.b4a.objects.collections.List();
_pageslist.Initialize2(_pages._aslist());
if (true) break;

case 42:
//if
this.state = 47;
if (_pageslist.IndexOf((Object)("streckenprofil"))<0) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 47;
parent._b4xpages._showpage("StreckenProfil");
if (true) break;

case 47:
//C
this.state = 48;
;
if (true) break;

case 48:
//if
this.state = 51;
// A redraw is skipped while the chart label still shows "Lade Daten....".
if (parent._main._page_streckenprofil._lbl_chart.getText().equals("Lade Daten....")==false) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782968","Zeichne",0);
parent._main._page_streckenprofil._zeichneprofil();
if (true) break;

case 51:
//C
this.state = 52;
;
if (true) break;

case 52:
//C
this.state = 53;
;
if (true) break;

case 53:
//C
this.state = 54;
;
if (true) break;

case 54:
//C
this.state = 57;
;
if (true) break;

case 56:
//C
this.state = 57;
// Resetting catchState means an exception thrown after this point is rethrown instead of looping
// back here.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("0120782975",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 57:
//C
this.state = 60;
this.catchState = 0;
;
if (true) break;

case 59:
//C
this.state = 60;
// Without a valid target locator, both the map and the profile are wiped so they do not show an
// earlier route.
parent._main._page_osm_karte._loesche_karte();
parent._main._page_streckenprofil._loescheprofil();
if (true) break;

case 60:
//C
this.state = -1;
;
if (true) break;
}
        }
        catch (Exception e0) {
			// With no active try region the exception leaves resume. Otherwise it is recorded and
			// execution continues at the catch state.
			if (this.catchState == 0)
				throw e0;
			this.state = this.catchState;
			ba.setLastException(e0);
        }
    }
}
}
// Target of the Wait For ("complete") in setLocStatus
public static void  _complete(boolean _complete) throws Exception{
}
}
