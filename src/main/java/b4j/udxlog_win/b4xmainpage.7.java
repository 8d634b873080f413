/*
 * Checks whether the call sign typed on the main page was already worked and colors the call field
 * to match. _checkworked counts matching rows in the day's SQLite log through the connection held
 * in starter. _checkzumberg_first looks up the call in a temporary multi-operator database and
 * then either hands a result map to _checkzumberg_panel or falls back to _checkzumberg_neu.
 * Boolean fields act as run flags so that overlapping triggers skip a check that is already
 * running. Both methods rebuild a year-month-day key from the date field, using the separator and
 * positions kept in starter.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

import java.util.ArrayList;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public ComboBoxWrapper _spinner1 = null;
	public LabelWrapper _label8 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public SQL _sql_s_tmp = null;
	/**
	 * The value 1 turns on contest rules in _checkworked: rows match on date only, Send must be
	 * longer than three characters, and no green marking is given.
	 */
	public byte _contestmode = (byte)0;
	/**
	 * Scratch array that holds the date field split on its separator; both methods overwrite it.
	 */
	public String[] _datumsplit = null;
	public boolean _checkwb4_running = false;
	/**
	 * True while _checkworked runs; a call that arrives meanwhile returns "" at once without
	 * querying.
	 */
	public boolean _checkworked_run = false;
	/**
	 * Set by _checkzumberg_first before it opens the panel; this class only ever sets it to True.
	 */
	public boolean _checkworked_panel_run = false;
	/**
	 * Only the value 3 is tested: with two relevant dates, the contest date filter widens to Datum
	 * >= the first date.
	 */
	public byte _contestmode_we = (byte)0;
	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public dbutils _dbutils = null;
	public starter _starter = null;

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
_sb.Append(_where+_selectstring+" AND "+_sdat+" & length(Send) > 3 ");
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
}
