package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

/**
 * Writes mountain rows of the Bergdaten page as a GPX 1.1 file. The page sets _root (its native
 * form, the owner of the file dialog) and _root_1 (its root view) before it calls
 * _gpx_db_export.
 */
public class gpx_modul {
public static gpx_modul mostCurrent = new gpx_modul();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_modul", null);
static {
		ba.loadHtSubs(gpx_modul.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_modul", ba);
		}
	}
public static Class<?> getObject() {
		return gpx_modul.class;
	}
public static Common __c = null;
public static JFX _fx = null;
public static B4XViewWrapper.XUI _xui = null;
/** Owner of the save dialog: a view or the page's form wrapped as a B4XView. */
public static B4XViewWrapper _root = null;
/** Root view of the calling page. */
public static B4XViewWrapper _root_1 = null;
public static String _lastdir = "";
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_xui = new B4XViewWrapper.XUI();
_root = new B4XViewWrapper();
_root_1 = new B4XViewWrapper();
_lastdir = "";
return "";
}
/**
 * Each row is a String[6] as the Bergdaten page builds it from table Berge without the ID:
 * 0 reference(s), 1 lat, 2 lon, 3 name (Cmt), 4 locator, 5 elevation. A row becomes a waypoint
 * with name = references, cmt = name, desc = locator and ele, the same fields gpx_service reads
 * back. Rows without a numeric position are left out. Returns the written path, "" when nothing
 * was written.
 */
public static String  _gpx_db_export(List _liste) throws Exception{
javafx.stage.FileChooser _fc = null;
java.io.File _datei = null;
int _anzahl = 0;
Common.LogImpl("0145001","GPX_DB_Export",0);
if (_liste == null || !_liste.IsInitialized() || _liste.getSize()==0) {
_msg("Keine Berge zum Exportieren ausgewählt.","GPX Export");
return "";
};
_fc = new javafx.stage.FileChooser();
_fc.setTitle("GPX Export");
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter("GPX (*.gpx)","*.gpx","*.GPX"));
_fc.setInitialDirectory(_startdir());
_fc.setInitialFileName("Berge_"+_heute()+".gpx");
_datei = _fc.showSaveDialog(_owner());
if (_datei == null) {
Common.LogImpl("0145002","GPX Export abgebrochen",0);
return "";
};
if (!_datei.getName().toLowerCase().endsWith(".gpx")) {
_datei = new java.io.File(_datei.getParentFile(),_datei.getName()+".gpx");
};
_anzahl = _gpxschreiben(_liste,_datei);
_lastdir = _datei.getParent();
Common.LogImpl("0145004","GPX geschrieben: "+_datei.getAbsolutePath()+", "+BA.NumberToString(_anzahl),0);
_msg(BA.NumberToString(_anzahl)+" Berge exportiert nach"+Common.CRLF+_datei.getAbsolutePath(),"GPX Export");
return _datei.getAbsolutePath();
}
/** Writes the rows as waypoints into the file; returns the number of waypoints. */
private static int _gpxschreiben(List _liste,java.io.File _datei) throws Exception{
StringBuilder _sb = null;
int _i = 0;
int _anzahl = 0;
String[] _row = null;
_sb = new StringBuilder();
_sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
_sb.append("<gpx version=\"1.1\" creator=\"Bergdaten Export\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n");
{
final int limit = _liste.getSize()-1;
for (_i = 0; _i <= limit; _i++) {
_row = (String[]) _liste.Get(_i);
String _lat = _zahl(_feld(_row,1));
String _lon = _zahl(_feld(_row,2));
if (_lat.equals("") || _lon.equals("")) {
Common.LogImpl("0145003","Ohne Position, nicht exportiert: "+_feld(_row,0),0);
continue;
};
_sb.append("  <wpt lat=\"").append(_lat).append("\" lon=\"").append(_lon).append("\">\n");
String _ele = _zahl(_feld(_row,5));
if (!_ele.equals("")) {
_sb.append("    <ele>").append(_ele).append("</ele>\n");};
_sb.append("    <name>").append(_xml(_feld(_row,0))).append("</name>\n");
if (!_feld(_row,3).equals("")) {
_sb.append("    <cmt>").append(_xml(_feld(_row,3))).append("</cmt>\n");};
if (!_feld(_row,4).equals("")) {
_sb.append("    <desc>").append(_xml(_feld(_row,4))).append("</desc>\n");};
_sb.append("  </wpt>\n");
_anzahl = _anzahl+1;
}
};
_sb.append("</gpx>\n");
java.nio.file.Files.write(_datei.toPath(),_sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
return _anzahl;
}
private static String _feld(String[] _row,int _i) {
if (_row == null || _row.length <= _i || _row[_i] == null) {
return "";};
return _row[_i].trim();
}
/** A number as GPX wants it (decimal point), or "" when the text is no number. */
private static String _zahl(String _s) {
String _t = _s.replace(",",".");
if (_t.equals("")) {
return "";};
try {
double _d = Double.parseDouble(_t);
if (Double.isNaN(_d) || Double.isInfinite(_d)) {
return "";};
return _t;
} catch (NumberFormatException e) {
return "";
}
}
private static String _xml(String _s) {
return _s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
}
private static String _heute() {
return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
}
private static java.io.File _startdir() {
java.io.File _d = null;
if (!_lastdir.equals("")) {
_d = new java.io.File(_lastdir);
if (_d.isDirectory()) {
return _d;};
};
_d = new java.io.File(System.getProperty("user.home",""));
return _d.isDirectory() ? _d : null;
}
/** The window of _root (a form or a view), else the window of _root_1. */
private static javafx.stage.Window _owner() {
javafx.stage.Window _w = _windowof(_root);
if (_w == null) {
_w = _windowof(_root_1);};
return _w;
}
private static javafx.stage.Window _windowof(B4XViewWrapper _v) {
if (_v == null) {
return null;};
Object _o = _v.getObjectOrNull();
try {
if (_o instanceof anywheresoftware.b4j.objects.Form) {
_o = ((anywheresoftware.b4j.objects.Form) _o).getRootPane().getObject();};
} catch (Exception e) {
return null;
}
if (_o instanceof javafx.stage.Window) {
return (javafx.stage.Window) _o;};
if (_o instanceof javafx.scene.Node && ((javafx.scene.Node) _o).getScene() != null) {
return ((javafx.scene.Node) _o).getScene().getWindow();};
if (_o instanceof javafx.scene.Scene) {
return ((javafx.scene.Scene) _o).getWindow();};
return null;
}
private static void _msg(String _text,String _titel) {
try {
_xui.MsgboxAsync(ba,_text,_titel);
} catch (Exception e) {
Common.LogImpl("0145005",_text,0);
}
}
}
