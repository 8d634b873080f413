/*
 * Holds the application's process-wide state as public static fields, together with the startup
 * routines that fill that state. _process_globals creates every collection and both SQL handles,
 * the log-table DDL, the column-name array and the two map-page HTML fragments. _start_genlisten
 * assumes those objects already exist because it calls Initialize on them. It loads prefix lists,
 * lookup maps, reference groups and _liste_berge, calls CallListe by name and builds the character
 * replacement map. The window helpers store form geometry in _windowposm, write it to
 * WindowPos.udx, and restore it clamped against the available screens.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.stage.Screen;

/**
 * A static-only module. mostCurrent and ba exist so that name-based calls and event raising have
 * an instance and a BA context, and ba is also where caught exceptions are recorded.
 */
public class starter {
	public static starter mostCurrent = new starter();
	/**
	 * Shared by this module for raiseEvent2, setLastException, LastException and CallSubNew. Its
	 * package and class strings identify this module to the runtime.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);

    static {
		// Registers this class's subs with ba, which lets name-based calls find them, such as the
		// CallSubNew that runs CallListe from _start_genlisten.
		ba.loadHtSubs(starter.class);
	    // SHELL and CREATE are raised here only when ba is a ShellBA subclass. With a plain FxBA
	    // the static block does nothing more.
	    if (ba.getClass().getName().endsWith("ShellBA")) {
		    ba.raiseEvent2(null, true, "SHELL", false);
		    ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);
	    }
	}

	public static Common __c = null;
	public static JFX _fx = null;
	public static bctoast _toast = null;
	/**
	 * Written by both form-save methods and persisted as a whole to WindowPos.udx. Its keys take
	 * the form name + "_left", "_top", "_width", "_height" or "_iconified".
	 */
	public static Map _windowposm = null;
	public static Map _windowposd = null;
	/**
	 * DDL for the log table. The Datum to QSL_RCV column names also appear in _colname, indexed
	 * from 0 and without id.
	 */
	public static String _tablegenquery = "";
	public static List _varprefixlist = null;
	public static List _varrefprefix_1 = null;
	public static List _varrefprefix_2 = null;
	public static List _varrefprefix_3 = null;
	public static List _varrefprefix_2_a = null;
	public static List _varrefprefix_2_b = null;
	public static List _varrefprefix_3_a = null;
	public static List _varrefprefix_3_b = null;
	public static Map _liste_gma = null;
	public static String _liste_gma_pos = "";
	public static List _liste_gma_ar = null;
	/**
	 * Set to "/" in _process_globals. The code here never reads it.
	 */
	public static String _liste_gma_ar_trenner = "";
	public static Map _sota_assoz = null;
	public static List _liste_berge = null;
	public static List _liste2 = null;
	public static String _vers_bergliste = "";
	public static List _varcotadllist = null;
	public static List _variotalist = null;
	public static List _variotalist_2 = null;
	public static List _vartplist = null;
	public static Map _varcountryassoz = null;
	public static Map _callname = null;
	public static Map _callloc = null;
	public static Map _callqsl = null;
	public static String _varfilter = "";
	public static String _varfilterold = "";
	/**
	 * Created in _process_globals but not opened in this module. _sql_t_datei is reset to ""
	 * alongside it.
	 */
	public static SQL _sql_t = null;
	public static String _sql_t_datei = "";
	public static String _pfad_syslog = "";
	public static String _pfad_service = "";
	public static String _pfad_karten = "";
	public static boolean _progdialogspin_run = false;
	public static boolean _progdialogalt_run = false;
	public static boolean _progdialogbar_run = false;
	public static String _vardatumtrenn = "";
	/**
	 * The three date position bytes and _vardatumtrenn start at 0 and "" in _process_globals. This
	 * module never sets them to anything else.
	 */
	public static byte _vardatumposd = (byte)0;
	public static byte _vardatumposm = (byte)0;
	public static byte _vardatumposy = (byte)0;
	/**
	 * Gets 11 slots. _start_genlisten fills them by index from the ";"-separated localized
	 * txt_LogHead text.
	 */
	public static String[] _colnamealias = null;
	public static String[] _colname = null;
	public static Map _mreplace = null;
	/**
	 * The map page is assembled from _karte_html_grund, then the text produced for a given page,
	 * then _karte_html_ende_2. _karte_html_ende_1 is left empty here.
	 */
	public static String _karte_html_grund = "";
	public static String _karte_html_ende_1 = "";
	public static String _karte_html_ende_2 = "";
	/**
	 * Opened and closed within _callliste only, on calls.db under _pfad_service.
	 */
	public static SQL _sql_calls = null;
	public static Map _mode_map = null;
	public static Map _mode_cbr = null;
	public static Map _mode_edi = null;
	public static Map _data_edi = null;
	public static Map _data_cbr = null;
	/**
	 * References to the program's other modules, used here to reach setup state (_main), the name
	 * maps (_service_zusatz_info) and date formatting (_servicemodul).
	 */
	public static cssutils _cssutils = null;
	public static dateutils _dateutils = null;
	public static main _main = null;
	public static servicemodul _servicemodul = null;
	public static dbutils _dbutils = null;
	public static service_zusatz_info _service_zusatz_info = null;
	public static get_gma_refs _get_gma_refs = null;
	public static gpx_modul _gpx_modul = null;
	public static karte _karte = null;
	public static comaputilities _comaputilities = null;
	public static dxcc_modul _dxcc_modul = null;
	public static eqsl_upload _eqsl_upload = null;
	public static gpx_service _gpx_service = null;
	public static loc_service _loc_service = null;
	public static logcheck _logcheck = null;
	public static merge_service _merge_service = null;
	public static setup _setup = null;
	public static b4xcollections _b4xcollections = null;
	public static b4xpages _b4xpages = null;
	public static httputils2service _httputils2service = null;
	public static xuiviewsutils _xuiviewsutils = null;

	/**
	 * Passed to CallSubNew as the target class when CallListe is invoked by name.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}

	/**
	 * Replaces every shared field with a fresh object or default value, so any data loaded earlier
	 * is dropped. It must run before _start_genlisten, which calls Initialize on these objects and
	 * would fail on null. Like every sub here it returns "".
	 */
	public static String _process_globals() throws Exception {
		_fx = new anywheresoftware.b4j.objects.JFX();
		_toast = new bctoast();
		_windowposm = new anywheresoftware.b4a.objects.collections.Map();
		_windowposd = new anywheresoftware.b4a.objects.collections.Map();
		_tablegenquery = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
		_varprefixlist = new anywheresoftware.b4a.objects.collections.List();
		_varrefprefix_1 = new anywheresoftware.b4a.objects.collections.List();
		_varrefprefix_2 = new anywheresoftware.b4a.objects.collections.List();
		_varrefprefix_3 = new anywheresoftware.b4a.objects.collections.List();
		_varrefprefix_2_a = new anywheresoftware.b4a.objects.collections.List();
		_varrefprefix_2_b = new anywheresoftware.b4a.objects.collections.List();
		_varrefprefix_3_a = new anywheresoftware.b4a.objects.collections.List();
		_varrefprefix_3_b = new anywheresoftware.b4a.objects.collections.List();
		_liste_gma = new anywheresoftware.b4a.objects.collections.Map();
		_liste_gma_pos = "";
		_liste_gma_ar = new anywheresoftware.b4a.objects.collections.List();
		_liste_gma_ar_trenner = "/";
		_sota_assoz = new anywheresoftware.b4a.objects.collections.Map();
		_liste_berge = new anywheresoftware.b4a.objects.collections.List();
		_liste2 = new anywheresoftware.b4a.objects.collections.List();
		_vers_bergliste = "";
		_varcotadllist = new anywheresoftware.b4a.objects.collections.List();
		_variotalist = new anywheresoftware.b4a.objects.collections.List();
		_variotalist_2 = new anywheresoftware.b4a.objects.collections.List();
		_vartplist = new anywheresoftware.b4a.objects.collections.List();
		_varcountryassoz = new anywheresoftware.b4a.objects.collections.Map();
		_callname = new anywheresoftware.b4a.objects.collections.Map();
		_callloc = new anywheresoftware.b4a.objects.collections.Map();
		_callqsl = new anywheresoftware.b4a.objects.collections.Map();
		_varfilter = "";
		_varfilterold = "";
		_sql_t = new SQL();
		_sql_t_datei = "";
		_pfad_syslog = "";
		_pfad_service = "";
		_pfad_karten = "";
		_progdialogspin_run = false;
		_progdialogalt_run = false;
		_progdialogbar_run = false;
		_vardatumtrenn = "";
		_vardatumposd = (byte)(0);
		_vardatumposm = (byte)(0);
		_vardatumposy = (byte)(0);
		// Creates 10+1 = 11 slots, indices 0 to 10. Filling them with "" makes unassigned slots
		// read as empty strings, not null.
		_colnamealias = new String[(int) (10+1)];
		java.util.Arrays.fill(_colnamealias,"");
		// Creates 15 slots, indices 0 to 14. Index 10 is not assigned below, so the fill leaves it
		// as "".
		_colname = new String[(int) (14+1)];
		java.util.Arrays.fill(_colname,"");
		_colname[(int) (0)] = "Datum";
		_colname[(int) (1)] = "Zeit";
		_colname[(int) (2)] = "Call";
		_colname[(int) (3)] = "Send";
		_colname[(int) (4)] = "Recive";
		_colname[(int) (5)] = "Band";
		_colname[(int) (6)] = "Mode";
		_colname[(int) (7)] = "vomBerg";
		_colname[(int) (8)] = "zumBerg";
		_colname[(int) (9)] = "Kommentar";
		_colname[(int) (11)] = "GMA_Upload";
		_colname[(int) (12)] = "QSL_SND";
		_colname[(int) (13)] = "QSL_SND_Date";
		_colname[(int) (14)] = "QSL_RCV";
		_mreplace = new anywheresoftware.b4a.objects.collections.Map();
		// Head of the map page. It loads the Leaflet stylesheet and script, creates the map with
		// an OpenStreetMap tile layer and a marker layer group, and defines 16 icons sharing a
		// 32x37 size and a bottom-centre anchor. The fragment ends inside init(), so it is not
		// valid HTML alone. Text appended after it must add the markers and declare AvgLat and
		// AvgLon, and _karte_html_ende_2 must follow to close the function.
		_karte_html_grund = "\n"+
"<!DOCTYPE html>\n"+
"<html>\n"+
"<head>\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n"+
"<title>Erstellt mit UDXLog</title>\n"+
"\n"+
"<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.css\" />\n"+
"<script src=\"https://unpkg.com/leaflet@1.9.4/dist/leaflet.js\"></script>\n"+
"\n"+
"<script type=\"text/javascript\">\n"+
"  var map;\n"+
"  var markersLayer;\n"+
"\n"+
"  function init() {\n"+
"    // Karte initialisieren (Standard-Ansicht wird später über setView/center überschrieben)\n"+
"    map = L.map('map', {\n"+
"      zoomControl: true\n"+
"    });\n"+
"\n"+
"    // OpenStreetMap Layer hinzufügen\n"+
"    L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {\n"+
"      attribution: '&copy; <a href=\\\"https://www.openstreetmap.org/copyright\\\">OpenStreetMap</a> contributors'\n"+
"    }).addTo(map);\n"+
"\n"+
"    // Layer-Gruppe für die Marker (entspricht dem vorherigen VectorLayer)\n"+
"    markersLayer = L.layerGroup().addTo(map);\n"+
"\n"+
"    // Icons definieren (Größe 32x37, Anker unten mitte -> x=-16, y=-35 entspricht iconAnchor: [16, 35])\n"+
"    var baseIconOptions = {\n"+
"      iconSize: [32, 37],\n"+
"      iconAnchor: [16, 35],\n"+
"      popupAnchor: [0, -35]\n"+
"    };\n"+
"\n"+
"    b_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_b.png' }, baseIconOptions));\n"+
"    y_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_b.png' }, baseIconOptions));\n"+
"    r_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_b.png' }, baseIconOptions));\n"+
"    g_b = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_b.png' }, baseIconOptions));\n"+
"    b_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_y.png' }, baseIconOptions));\n"+
"    y_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_y.png' }, baseIconOptions));\n"+
"    r_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_y.png' }, baseIconOptions));\n"+
"    g_y = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_y.png' }, baseIconOptions));\n"+
"    b_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_r.png' }, baseIconOptions));\n"+
"    y_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_r.png' }, baseIconOptions));\n"+
"    r_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_r.png' }, baseIconOptions));\n"+
"    g_r = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_r.png' }, baseIconOptions));\n"+
"    b_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/b_g.png' }, baseIconOptions));\n"+
"    y_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/y_g.png' }, baseIconOptions));\n"+
"    r_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/r_g.png' }, baseIconOptions));\n"+
"    g_g = L.icon(Object.assign({ iconUrl: 'https://www.gma.rocks/pins/g_g.png' }, baseIconOptions));\n"+
"    \n";
		_karte_html_ende_1 = "";
		// Closes init(), centres the view on [AvgLat, AvgLon] at zoom 8, sizes the map div to the
		// full page and runs init() on body load. Neither fragment declares AvgLat or AvgLon, so
		// the text placed between them has to.
		_karte_html_ende_2 = "\n"+
"    // Karte auf die Durchschnittskoordinaten zentrieren (Leaflet nutzt [Lat, Lon])\n"+
"    map.setView([AvgLat, AvgLon], 8);\n"+
"  }\n"+
"</script>\n"+
"\n"+
"<style type=\"text/css\">\n"+
"html, body, #map {\n"+
"  width: 100%;\n"+
"  height: 100%;\n"+
"  margin: 0;\n"+
"}\n"+
"</style>\n"+
"\n"+
"</head>\n"+
"<body onload=\"init()\">\n"+
"  <div id=\"map\"></div>\n"+
"</body>\n"+
"</html>\n";
		_sql_calls = new SQL();
		_mode_map = new anywheresoftware.b4a.objects.collections.Map();
		_mode_cbr = new anywheresoftware.b4a.objects.collections.Map();
		_mode_edi = new anywheresoftware.b4a.objects.collections.Map();
		_data_edi = new anywheresoftware.b4a.objects.collections.Map();
		_data_cbr = new anywheresoftware.b4a.objects.collections.Map();
		return "";
	}
/**
 * Prepares calls.db and then fills _liste2 from one of three sources chosen by the setup key
 * Setup_Pos_CallListe. The database is opened at the start and closed at the end of every run that
 * reaches the last line.
 */
public static String  _callliste() throws Exception{
String _value = "";
long _jetzt = 0L;
int _i = 0;
int _quelle = 0;
anywheresoftware.b4a.objects.collections.List _list = null;
SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.Common.LogImpl("0105775105","=== Lade Call Liste ===",0);
// If the file exists, only maintenance runs. Counters are capped and stale rows deleted. The
// cutoff is now − 86400000 × 380 = now − 32,832,000,000 ms, built into the SQL as a literal
// number.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pfad_service,"calls.db")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0105775108","=C== Existiert, Counter begrenzen und alte Löschen",0);
// createIfNecessary is false because the file was just found to exist.
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",__c.False);
// After this statement no row has a Counter above 10. A row at 25 becomes 10.
_sql_calls.ExecNonQuery("UPDATE Calls SET Counter = 10 WHERE Counter > 10");
// calls not heard for 380 days are removed unless marked DontDelete
_sql_calls.ExecNonQuery("DELETE FROM Calls WHERE LastHeard < "+__c.SmartStringFormatter("",(Object)(__c.DateTime.getNow()-(long) (86400000L*380)))+" AND DontDelete <> 1");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0105775113","=C== Wird angelegt",0);
// First run: the file is created and the Calls table is seeded from the bundled callliste.txt.
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",__c.True);
_sql_calls.ExecNonQuery("CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)");
_value = "";
_jetzt = __c.DateTime.getNow();
_i = 0;
_quelle = 0;
_list = new anywheresoftware.b4a.objects.collections.List();
_list = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
anywheresoftware.b4a.keywords.Common.LogImpl("0105775119",BA.NumberToString(_jetzt),0);
{
final int step33 = 1;
// For an empty list the limit is -1 and the loop body never runs, leaving the table empty.
final int limit33 = (int) (_list.getSize()-1);
_i = 0 ;
for (;_i <= limit33 ;_i = _i + step33 ) {
_value = BA.ObjectToString(_list.Get(_i));
// Blank or whitespace-only lines are skipped. Other lines are stored trimmed, so " ABC " and "ABC"
// give the same key.
if (_value.trim().length()>0) { 
// Each seeded row gets LastHeard = now, Counter 5 and DontDelete 0. Call is the primary key, so
// INSERT OR REPLACE keeps one row per value when the file repeats an entry. Counter 5 meets the
// Auto filter of Counter >= 5, so seeded entries are listed straight away.
_sql_calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)",__c.ArrayToList(new Object[]{(Object)(_value.trim()),(Object)(_jetzt)}));
 };
 }
};
 };
// The list must be initialized before the switch because the Auto branch adds to it rather than
// assigning a new list.
_liste2.Initialize();
try { 
// The match is exact and case-sensitive: "Extern" gives 0 and "Auto" gives 1. Any other value,
// including the default "Intern" used when the key is missing, falls to the default branch.
switch (BA.switchObjectToInt(_main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_Pos_CallListe"),(Object)("Intern")),"Extern","Auto")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("0105775137","=C== Lade exteren Call Liste",0);
// The external folder is _varlogpfad + _systrenner + "Listen". With _quelle still 0, a failed read
// leaves _liste2 as the empty list initialized before the switch.
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(_main._setuppage._varlogpfad +_main._systrenner +"Listen","callliste.txt");
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("0105775140","=C== Auto Liste laden....",0);
// Set before the query so that a failure anywhere in this branch loads the bundled list in the
// catch block.
_quelle = (int) (1);
_rs = new SQL.ResultSetWrapper();
// Lists only calls whose Counter is 5 or more. Seeded rows start at 5 and existing rows are capped
// at 10.
_rs = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");
while (_rs.NextRow()) {
_liste2.Add((Object)(_rs.GetString2((int) (0))));
 }
;
anywheresoftware.b4a.keywords.Common.LogImpl("0105775147","=C== Anzahl: "+BA.NumberToString(_liste2.getSize()),0);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.LogImpl("0105775149","=C== Lade Interne Call Liste",0);
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 break; }
}
;
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("0105775153","Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz",0);
// Only the Auto source falls back to the bundled file. After an Extern failure _liste2 stays
// empty.
if (_quelle==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0105775155","Lade Interne Call Liste",0);
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 };
 };
_sql_calls.Close();
return "";
}
/**
 * Saves one form's geometry under keys derived from ftype, with spaces replaced by underscores.
 * For example "Log View" gives "Log_View_left". The whole map is then written to WindowPos.udx.
 */
public static String  _formtomap_save(anywheresoftware.b4j.objects.Form _inf,String _ftype) throws Exception{
JavaObject _jo = null;
boolean _iconified = false;
anywheresoftware.b4a.keywords.Common.LogImpl("0105578498","Write Window Pos nach: "+_pfad_service,0);
anywheresoftware.b4a.keywords.Common.LogImpl("0105578499","Target: : "+_ftype,0);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _inf);
// Reads the Form's "stage" field through reflection and asks the JavaFX stage whether it is
// minimized.
_iconified = BA.ObjectToBoolean(_jo.GetFieldJO("stage").RunMethod("isIconified",(Object[])(__c.Null)));
_windowposm.Put((Object)(_ftype.replace(" ","_")+"_iconified"),(Object)(_iconified));
// A minimized window reports geometry that should not be kept. In that case only the _iconified
// flag is updated and the last saved position and size stay in the map.
if (!_iconified) { 
_windowposm.Put((Object)(_ftype.replace(" ","_")+"_left"),(Object)(_inf.getWindowLeft()));
_windowposm.Put((Object)(_ftype.replace(" ","_")+"_top"),(Object)(_inf.getWindowTop()));
_windowposm.Put((Object)(_ftype.replace(" ","_")+"_width"),(Object)(_inf.getWindowWidth()));
_windowposm.Put((Object)(_ftype.replace(" ","_")+"_height"),(Object)(_inf.getWindowHeight()));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("0105578517",BA.ObjectToString(_windowposm),0);
// WriteMap stores every entry of _windowposm, so entries saved earlier for other forms are
// rewritten too.
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Stores caller-supplied geometry instead of reading it from a Form, and always records _iconified
 * as False. The parameters come in the order left, top, height, width, which differs from the
 * order of the keys.
 */
public static String  _formtomap_save2(double _left,double _top,double _height,double _width,String _fname) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0105644034","Write Window Pos 2 nach: "+_pfad_service,0);
_windowposm.Put((Object)(_fname.replace(" ","_")+"_iconified"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_windowposm.Put((Object)(_fname.replace(" ","_")+"_left"),(Object)(_left));
_windowposm.Put((Object)(_fname.replace(" ","_")+"_top"),(Object)(_top));
_windowposm.Put((Object)(_fname.replace(" ","_")+"_width"),(Object)(_width));
_windowposm.Put((Object)(_fname.replace(" ","_")+"_height"),(Object)(_height));
anywheresoftware.b4a.keywords.Common.LogImpl("0105644048",BA.ObjectToString(_windowposm),0);
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Reaches the Form's JavaFX stage through its "stage" field and switches it to full-screen mode
 * with setFullScreen(true).
 */
public static String  _maximizeform(anywheresoftware.b4j.objects.Form _inf) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _inf);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("stage"));
_jo.RunMethod("setFullScreen",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
return "";
}
/**
 * Fills three lookup maps keyed by mode name. _mode_map splits modes into group 1 (AM, FM, SSB)
 * and group 2 (CW, RTTY, SSTV). _mode_cbr maps each mode to a two-letter code, for example SSB to
 * "PH". _mode_edi maps modes to numbers 1 to 9, and ATV appears only in this map. Initialize
 * clears each map first, so calling this again does not leave old entries.
 */
public static String  _modemaps_init() throws Exception{
_mode_map.Initialize();
_mode_map.Put((Object)("AM"),(Object)(1));
_mode_map.Put((Object)("FM"),(Object)(1));
_mode_map.Put((Object)("SSB"),(Object)(1));
_mode_map.Put((Object)("CW"),(Object)(2));
_mode_map.Put((Object)("RTTY"),(Object)(2));
_mode_map.Put((Object)("SSTV"),(Object)(2));
_mode_cbr.Initialize();
_mode_cbr.Put((Object)("AM"),(Object)("PH"));
_mode_cbr.Put((Object)("FM"),(Object)("FM"));
_mode_cbr.Put((Object)("SSB"),(Object)("PH"));
_mode_cbr.Put((Object)("CW"),(Object)("CW"));
_mode_cbr.Put((Object)("RTTY"),(Object)("RY"));
_mode_cbr.Put((Object)("SSTV"),(Object)("DG"));
_mode_edi.Initialize();
_mode_edi.Put((Object)("SSB"),(Object)(1));
_mode_edi.Put((Object)("CW"),(Object)(2));
_mode_edi.Put((Object)("AM"),(Object)(5));
_mode_edi.Put((Object)("FM"),(Object)(6));
_mode_edi.Put((Object)("RTTY"),(Object)(7));
_mode_edi.Put((Object)("SSTV"),(Object)(8));
_mode_edi.Put((Object)("ATV"),(Object)(9));
return "";
}
/**
 * Restores a form from the map keys _str + "_left" and so on. Unlike the save methods it does not
 * replace spaces, so _str must already use underscores. If a value can't be converted, the
 * exception is logged and the remaining setters are skipped, so the form keeps whatever was
 * applied before the failure.
 */
public static String  _setformfrommap(anywheresoftware.b4a.objects.collections.Map _inf,anywheresoftware.b4j.objects.Form _outp,String _str) throws Exception{
int _z = 0;
boolean _l = false;
boolean _t = false;
anywheresoftware.b4j.objects.JFX.ScreenWrapper _sc = null;
anywheresoftware.b4a.keywords.Common.LogImpl("0105512964","+++++++++++++++++++++++++++++++++++++++\n"+"Set"+"From Map: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_inf.getObject())+"",0);
_z = 0;
_l = false;
_t = false;
try { 
_outp.setWindowLeft(BA.ObjectToNumber(_inf.Get((Object)(_str+"_left"))));
_outp.setWindowTop(BA.ObjectToNumber(_inf.Get((Object)(_str+"_top"))));
_outp.setWindowWidth(BA.ObjectToNumber(_inf.Get((Object)(_str+"_width"))));
_outp.setWindowHeight(BA.ObjectToNumber(_inf.Get((Object)(_str+"_height"))));
// the position counts as valid if it lies on any of the screens
{
// Each screen is checked in turn. _l and _t become true once any screen's X or Y range contains
// the window's left or top edge. Oversized windows are shrunk against each screen's maximum.
// Example: a 1920x1080 screen and a saved height of 1200 give a height of 1080 − 50 = 1030, and a
// saved width of 2500 gives 1920 − 20 = 1900.
final BA.IterableList group20 = _fx.getScreens();
final int groupLen20 = group20.getSize()
;int index20 = 0;
;
for (; index20 < groupLen20;index20++){
_sc = (anywheresoftware.b4j.objects.JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.ScreenWrapper(), (Screen)(group20.Get(index20)));
if (_outp.getWindowLeft()>=_sc.getMinX() && _outp.getWindowLeft()<=_sc.getMaxX()) { 
_l = __c.True;
anywheresoftware.b4a.keywords.Common.LogImpl("0105512985","Left",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0105512986","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sc.getMinX()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sc.getMaxX()))+"",0);
 };
if (_outp.getWindowTop()>=_sc.getMinY() && _outp.getWindowTop()<=_sc.getMaxY()) { 
_t = __c.True;
anywheresoftware.b4a.keywords.Common.LogImpl("0105512991","Top",0);
anywheresoftware.b4a.keywords.Common.LogImpl("0105512992","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sc.getMinY()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sc.getMaxY()))+"",0);
 };
if (_outp.getWindowHeight()>_sc.getMaxY()) { 
_outp.setWindowHeight(_sc.getMaxY()-50);
anywheresoftware.b4a.keywords.Common.LogImpl("0105512997","Hight",0);
 };
if (_outp.getWindowWidth()>_sc.getMaxX()) { 
_outp.setWindowWidth(_sc.getMaxX()-20);
anywheresoftware.b4a.keywords.Common.LogImpl("0105513002","Width",0);
 };
 }
};
// If no screen contains the saved left edge it is reset to 0. For example, left −3000 with one
// screen spanning 0 to 1920 becomes 0. Top is handled the same way just below.
if (__c.Not(_l)) { 
_outp.setWindowLeft(0);
anywheresoftware.b4a.keywords.Common.LogImpl("0105513007","Left 1",0);
 };
if (__c.Not(_t)) { 
_outp.setWindowTop(0);
anywheresoftware.b4a.keywords.Common.LogImpl("0105513011","Top 1",0);
 };
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("0105513014","Fehler beim einlesen von "+_str,0);
anywheresoftware.b4a.keywords.Common.LogImpl("0105513015",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Extra height log, only for the form stored as "setup_page".
if ((_str).equals("setup_page")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0105513020","Info: "+BA.NumberToString(_outp.getWindowHeight()),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("0105513023","-------------------------------------------------------",0);
return "";
}
/**
 * Loads most of the shared lookup data. It depends on _main._setuppage and _main._loc being ready
 * and calls CallListe along the way, so _liste2 is filled by the time this returns. Bundled files
 * are read from the assets folder. A missing file is caught and logged, and the target is left
 * empty, except for the reference groups, which fall back to built-in lists.
 */
public static String  _start_genlisten() throws Exception{
String _val = "";
String[] _wert = null;
String _zeichen = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.List _templist = null;
int _ii = 0;
_val = "";
_wert = new String[(int) (0)];
java.util.Arrays.fill(_wert,"");
_zeichen = "";
_i = 0;
_templist = new anywheresoftware.b4a.objects.collections.List();
_ii = 0;
// Each list is initialized before AddAll so that running this again replaces the entries instead
// of appending duplicates.
_varprefixlist.Initialize();
_varprefixlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"da","db","dc","dd","de","df","dg","dh","dj","dk","dl","dm","dn","do","dq","dr","ok","ol","om","sp","sq","sn","so","hf","hg","oe","hb","pa","pe","pg","pi","pf","ph","pc","oz","sm","sk","sa","se","sc","si","sg","sj","sf"}));
_varcotadllist.Initialize();
_varcotadllist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"BBN","BLB","BOB","BRB","FBN","HBN","HHB","KAB","MVB","NBN","NRB","NSB","OBB","RBN","RPB","SAB","SAR","SAX","SHB","SWB","THB","WBB","WNB","WSB"}));
_vartplist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TPBM","TPDO","TPKA","TPLI","TPSA","TPSX","TPTH","TPUS"}));
_variotalist.Initialize();
_variotalist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
_variotalist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
_variotalist_2.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU-","AS-","AF-","NA-","SA-","OC-","AN-"}));
_varcountryassoz.Initialize();
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("0105447446","Lese ContryAssoz File",0);
// If ReadMap throws, the assignment never happens and _varcountryassoz stays as the empty map
// initialized just above. The same applies to _sota_assoz and _liste_gma.
_varcountryassoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"countryassoz.txt");
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("0105447449","ContryAssoz File exestiert nicht",0);
 };
_sota_assoz.Initialize();
try { 
_sota_assoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assoz_sota.txt");
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("0105447459","File assoz_SOTA existiert nicht",0);
 };
_callname.Initialize();
// The returned map replaces the one just initialized, so the three name maps hold whatever
// _readmapnamen returns for "Name", "Locator" and "QSL".
_callname = _service_zusatz_info._readmapnamen("Name");
_callloc.Initialize();
_callloc = _service_zusatz_info._readmapnamen("Locator");
_callqsl.Initialize();
_callqsl = _service_zusatz_info._readmapnamen("QSL");
// All seven reference groups start empty, so entries come either from the file or from the
// built-in fallback.
_varrefprefix_1.Initialize();
_varrefprefix_2.Initialize();
_varrefprefix_3.Initialize();
_varrefprefix_2_a.Initialize();
_varrefprefix_2_b.Initialize();
_varrefprefix_3_a.Initialize();
_varrefprefix_3_b.Initialize();
_templist = new anywheresoftware.b4a.objects.collections.List();
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("0105447485","Referenzliste wird geladen, File: gma_references.txt",0);
_templist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_references.txt");
// each line is "prefix:group"
{
final int step30 = 1;
final int limit30 = (int) (_templist.getSize()-1);
_ii = 0 ;
for (;_ii <= limit30 ;_ii = _ii + step30 ) {
_val = BA.ObjectToString(_templist.Get(_ii));
// Splits on ":". For example "DL:2" gives ["DL","2"], which adds "DL" to _varrefprefix_2, and
// "EA1:3_a" adds "EA1" to _varrefprefix_3_a. Lines without ":" are skipped. An unknown group such
// as "4" matches no case and is ignored.
_wert = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_val);
if (_wert.length>1) { 
switch (BA.switchObjectToInt(_wert[(int) (1)],"1","2","3","2_a","2_b","3_a","3_b")) {
case 0: {
_varrefprefix_1.Add((Object)(_wert[(int) (0)]));
 break; }
case 1: {
_varrefprefix_2.Add((Object)(_wert[(int) (0)]));
 break; }
case 2: {
_varrefprefix_3.Add((Object)(_wert[(int) (0)]));
 break; }
case 3: {
_varrefprefix_2_a.Add((Object)(_wert[(int) (0)]));
 break; }
case 4: {
_varrefprefix_2_b.Add((Object)(_wert[(int) (0)]));
 break; }
case 5: {
_varrefprefix_3_a.Add((Object)(_wert[(int) (0)]));
 break; }
case 6: {
_varrefprefix_3_b.Add((Object)(_wert[(int) (0)]));
 break; }
}
;
 };
 }
};
 } 
       catch (Exception e56) {
			ba.setLastException(e56);
// Used when gma_references.txt cannot be read. The built-in groups are added to the lists
// initialized above.
anywheresoftware.b4a.keywords.Common.LogImpl("0105447502","Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt",0);
_varrefprefix_1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"F","W","I","M","G"}));
_varrefprefix_2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V","CT","CU","DA","DL","DM","EC","EI","ES","FA","FC","FK","FR","GD","GI","GM","GW","HA","HB","HG","HL","IT","JA","JW","LA","LB","LX","LZ","MM","MW","OD","OE","OF","OH","OK","OL","OM","ON","OV","OX","OY","OZ","PA","PB","SA","SM","SO","SP","SV","TF","TK","UT","XG","YO","YP","YU","ZS","ZT"}));
_varrefprefix_2_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"E2","E5","E7","K1","K6","R1","R2","R3","R4","R5","R6","R7","R8","S5","V5","W1","W2","W3","W6","W9","Z3"}));
_varrefprefix_2_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V"}));
_varrefprefix_3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"KLA","KLF","KLS"}));
_varrefprefix_3_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"AX2","AX3","AX4","CT3","EA1","EA2","EA3","EA4","EA5","EA6","EA7","EA8","EC1","EC2","EC3","EC4","EC6","EC7","EC8","EC9","HB0","HB9","IS0","JA5","JA6","JA8","KH6","KP4","OM0","OE0","OF0","S50","PJ2","PJ4","PJ5","PJ6","PJ7","VA7","VE1","VE2","VE6","VE7","VE9","VK1","VK2","VK3","VK4","VK5","VK6","VK7","VK8","VK9","VP8","ZL1","ZL3","ZL7","ZL8","ZL9"}));
_varrefprefix_3_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"K0M","K4T","K5N","K5T","K4C","R9U","W4A","W4C","W4G","W4K","W4T","W4V","W5A","W5M","W5N","W5O","W5T","W0C","W0D","W0M","W0N","W7A","W7I","W7M","W7N","W7O","W7U","W7W","W7Y","W8M","W8O","W8V"}));
 };
_liste_berge.Initialize();
// The source is chosen by the setup page's radio button here, not by a stored key as in CallListe.
// The external folder is the same Listen directory under _varlogpfad.
if (_main._setuppage._rb_listen_extern.getSelected()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0105447525","Lade externe Berg Liste",0);
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList(_main._setuppage._varlogpfad +_main._systrenner +"Listen","bergliste.txt");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("0105447528","Lade interne Berg Liste",0);
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bergliste.txt");
 };
// a first line containing "#" holds the list version
if (_liste_berge.getSize()>0) { 
String _test = "";
_test = BA.ObjectToString(_liste_berge.Get((int) (0)));
if (_test.contains("#")) { 
// substring(2) drops the first two characters. A first line "# 12" gives "Bergliste, Vers. 12".
// The line is then removed so the list holds only entries.
_vers_bergliste = "Bergliste, Vers. "+_test.substring((int) (2));
_liste_berge.RemoveAt((int) (0));
 }else {
// Without a "#" header the version text is a single space and the first line stays in the list as
// data.
_vers_bergliste = " ";
 };
 };
// Runs CallListe by name through ba, which relies on the subs registered in the static block.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,getObject(),"CallListe");
_liste_gma.Initialize();
try { 
_liste_gma = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_locator.txt");
 } 
       catch (Exception e98) {
			ba.setLastException(e98);
anywheresoftware.b4a.keywords.Common.LogImpl("0105447559","Err mit Liste gma_locator",0);
 };
// The localized header text is split on ";" and copied by position. For "A;B;C", slots 0 to 2
// become A, B and C and the rest keep "". There are only 11 slots.
String[] _werte = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_main._loc._localize("txt_LogHead"));
{
final int step130 = 1;
final int limit130 = (int) (_werte.length-1);
_ii = 0 ;
for (;_ii <= limit130 ;_ii = _ii + step130 ) {
_colnamealias[_ii] = _werte[_ii];
 }
};
_servicemodul._datumformatservice();
_mreplace.Initialize();
// createMap reads its array as key, value pairs. Accented letters become plain ASCII letters, and
// some map to two letters: "Ä" gives "AE", "ü" gives "ue", "ß" gives "ss".
_mreplace = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("À"),(Object)("A"),(Object)("Á"),(Object)("A"),(Object)("Â"),(Object)("A"),(Object)("Ã"),(Object)("A"),(Object)("Ä"),(Object)("AE"),(Object)("Å"),(Object)("A"),(Object)("Ā"),(Object)("A"),(Object)("Ă"),(Object)("A"),(Object)("Ą"),(Object)("A"),(Object)("Ǎ"),(Object)("A"),(Object)("Ǻ"),(Object)("A"),(Object)("Æ"),(Object)("AE"),(Object)("Ǽ"),(Object)("AE"),(Object)("Ç"),(Object)("C"),(Object)("Ć"),(Object)("C"),(Object)("Ĉ"),(Object)("C"),(Object)("Ċ"),(Object)("C"),(Object)("Č"),(Object)("C"),(Object)("Ð"),(Object)("D"),(Object)("Ď"),(Object)("D"),(Object)("Đ"),(Object)("D"),(Object)("È"),(Object)("E"),(Object)("É"),(Object)("E"),(Object)("Ê"),(Object)("E"),(Object)("Ë"),(Object)("E"),(Object)("Ē"),(Object)("E"),(Object)("Ĕ"),(Object)("E"),(Object)("Ė"),(Object)("E"),(Object)("Ę"),(Object)("E"),(Object)("Ě"),(Object)("E"),(Object)("Ĝ"),(Object)("G"),(Object)("Ġ"),(Object)("G"),(Object)("Ģ"),(Object)("G"),(Object)("Ğ"),(Object)("G"),(Object)("Ĥ"),(Object)("H"),(Object)("Ħ"),(Object)("H"),(Object)("Ì"),(Object)("I"),(Object)("Í"),(Object)("I"),(Object)("Î"),(Object)("I"),(Object)("Ï"),(Object)("I"),(Object)("Ĩ"),(Object)("I"),(Object)("Ī"),(Object)("I"),(Object)("Ĭ"),(Object)("I"),(Object)("Į"),(Object)("I"),(Object)("İ"),(Object)("I"),(Object)("Ǐ"),(Object)("I"),(Object)("Ĳ"),(Object)("J"),(Object)("Ĵ"),(Object)("J"),(Object)("Ķ"),(Object)("K"),(Object)("Ĺ"),(Object)("L"),(Object)("Ļ"),(Object)("L"),(Object)("Ľ"),(Object)("L"),(Object)("Ŀ"),(Object)("L"),(Object)("Ł"),(Object)("L"),(Object)("Ń"),(Object)("N"),(Object)("Ņ"),(Object)("N"),(Object)("Ň"),(Object)("N"),(Object)("Ñ"),(Object)("N"),(Object)("Ò"),(Object)("O"),(Object)("Ó"),(Object)("O"),(Object)("Ô"),(Object)("O"),(Object)("Õ"),(Object)("O"),(Object)("Ö"),(Object)("OE"),(Object)("Ø"),(Object)("O"),(Object)("Ō"),(Object)("O"),(Object)("Ŏ"),(Object)("O"),(Object)("Ő"),(Object)("O"),(Object)("Ơ"),(Object)("O"),(Object)("Ǒ"),(Object)("O"),(Object)("Ǿ"),(Object)("O"),(Object)("Ŕ"),(Object)("R"),(Object)("Ŗ"),(Object)("R"),(Object)("Ř"),(Object)("R"),(Object)("Ś"),(Object)("S"),(Object)("Ŝ"),(Object)("S"),(Object)("Ş"),(Object)("S"),(Object)("Š"),(Object)("S"),(Object)("Ţ"),(Object)("T"),(Object)("Ť"),(Object)("T"),(Object)("Ŧ"),(Object)("T"),(Object)("Ũ"),(Object)("U"),(Object)("Ū"),(Object)("U"),(Object)("Ŭ"),(Object)("U"),(Object)("Ů"),(Object)("U"),(Object)("Ű"),(Object)("U"),(Object)("Ų"),(Object)("U"),(Object)("Ù"),(Object)("U"),(Object)("Ú"),(Object)("U"),(Object)("Û"),(Object)("U"),(Object)("Ü"),(Object)("UE"),(Object)("Ư"),(Object)("U"),(Object)("Ǔ"),(Object)("U"),(Object)("Ǖ"),(Object)("U"),(Object)("Ǘ"),(Object)("U"),(Object)("Ǚ"),(Object)("U"),(Object)("Ǜ"),(Object)("U"),(Object)("ß"),(Object)("ss"),(Object)("Ŵ"),(Object)("W"),(Object)("Ý"),(Object)("Y"),(Object)("Ŷ"),(Object)("Y"),(Object)("Ÿ"),(Object)("Y"),(Object)("Ź"),(Object)("Z"),(Object)("Ż"),(Object)("Z"),(Object)("Ž"),(Object)("Z"),(Object)("à"),(Object)("a"),(Object)("á"),(Object)("a"),(Object)("â"),(Object)("a"),(Object)("ã"),(Object)("a"),(Object)("ä"),(Object)("a"),(Object)("å"),(Object)("a"),(Object)("ā"),(Object)("ae"),(Object)("ă"),(Object)("a"),(Object)("ą"),(Object)("a"),(Object)("ǎ"),(Object)("a"),(Object)("ǻ"),(Object)("a"),(Object)("æ"),(Object)("ae"),(Object)("œ"),(Object)("ce"),(Object)("ǽ"),(Object)("ae"),(Object)("ć"),(Object)("c"),(Object)("ĉ"),(Object)("c"),(Object)("ċ"),(Object)("c"),(Object)("č"),(Object)("c"),(Object)("ç"),(Object)("c"),(Object)("ď"),(Object)("d"),(Object)("đ"),(Object)("d"),(Object)("è"),(Object)("e"),(Object)("é"),(Object)("e"),(Object)("ê"),(Object)("e"),(Object)("ë"),(Object)("e"),(Object)("ē"),(Object)("e"),(Object)("ĕ"),(Object)("e"),(Object)("ė"),(Object)("e"),(Object)("ę"),(Object)("e"),(Object)("ě"),(Object)("e"),(Object)("ſ"),(Object)("f"),(Object)("ƒ"),(Object)("f"),(Object)("ĝ"),(Object)("g"),(Object)("ğ"),(Object)("g"),(Object)("ġ"),(Object)("g"),(Object)("ģ"),(Object)("g"),(Object)("ĥ"),(Object)("h"),(Object)("ħ"),(Object)("h"),(Object)("ì"),(Object)("i"),(Object)("í"),(Object)("i"),(Object)("î"),(Object)("i"),(Object)("ï"),(Object)("i"),(Object)("ı"),(Object)("i"),(Object)("į"),(Object)("i"),(Object)("ĭ"),(Object)("i"),(Object)("ī"),(Object)("i"),(Object)("ĩ"),(Object)("i"),(Object)("ǐ"),(Object)("i"),(Object)("ĳ"),(Object)("j"),(Object)("ĵ"),(Object)("j"),(Object)("ķ"),(Object)("k"),(Object)("ŀ"),(Object)("l"),(Object)("ľ"),(Object)("l"),(Object)("ļ"),(Object)("l"),(Object)("ĺ"),(Object)("l"),(Object)("ł"),(Object)("l"),(Object)("ñ"),(Object)("n"),(Object)("ň"),(Object)("n"),(Object)("ņ"),(Object)("n"),(Object)("ń"),(Object)("n"),(Object)("ŉ"),(Object)("n"),(Object)("ò"),(Object)("o"),(Object)("ó"),(Object)("o"),(Object)("ô"),(Object)("o"),(Object)("õ"),(Object)("o"),(Object)("ö"),(Object)("oe"),(Object)("ø"),(Object)("o"),(Object)("ǿ"),(Object)("o"),(Object)("ō"),(Object)("o"),(Object)("ŏ"),(Object)("o"),(Object)("ő"),(Object)("o"),(Object)("ơ"),(Object)("o"),(Object)("ǒ"),(Object)("o"),(Object)("ŕ"),(Object)("r"),(Object)("ŗ"),(Object)("r"),(Object)("ř"),(Object)("r"),(Object)("ś"),(Object)("s"),(Object)("ŝ"),(Object)("s"),(Object)("ş"),(Object)("s"),(Object)("š"),(Object)("s"),(Object)("ţ"),(Object)("t"),(Object)("ť"),(Object)("t"),(Object)("ŧ"),(Object)("t"),(Object)("ù"),(Object)("u"),(Object)("ú"),(Object)("u"),(Object)("û"),(Object)("u"),(Object)("ü"),(Object)("ue"),(Object)("ū"),(Object)("u"),(Object)("ũ"),(Object)("u"),(Object)("ŭ"),(Object)("u"),(Object)("ů"),(Object)("u"),(Object)("ű"),(Object)("u"),(Object)("ų"),(Object)("u"),(Object)("ǜ"),(Object)("u"),(Object)("ǚ"),(Object)("u"),(Object)("ǘ"),(Object)("u"),(Object)("ǖ"),(Object)("u"),(Object)("ǔ"),(Object)("u"),(Object)("ư"),(Object)("u"),(Object)("ŵ"),(Object)("w"),(Object)("ŷ"),(Object)("y"),(Object)("ý"),(Object)("y"),(Object)("ÿ"),(Object)("y"),(Object)("ź"),(Object)("z"),(Object)("ż"),(Object)("z"),(Object)("ž"),(Object)("z"),(Object)("Œ"),(Object)("CE")});
// printable ASCII characters map to themselves
{
// Codes 32 to 126 add 95 identity entries, from space to "~". After this loop every printable
// ASCII character and every listed accented letter has a key.
final int step134 = 1;
final int limit134 = (int) (126);
_i = (int) (32) ;
for (;_i <= limit134 ;_i = _i + step134 ) {
_zeichen = BA.ObjectToString(__c.Chr(_i));
_mreplace.Put((Object)(_zeichen),(Object)(_zeichen));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("0105447605","Ende starter",0);
return "";
}
}
