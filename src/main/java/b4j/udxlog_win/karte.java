/*
 * Builds two HTML map pages, one of summits activated and one of summits worked, from one or more
 * SQLite log databases. _service_start runs ResumableSub_Service_Start, which first calls
 * _getdaten once for the vomBerg column and once for zumBerg to collect references and locators.
 * It then writes them into a fresh temporary KartenDB.db and fills in coordinates through
 * loc_service, _copy_posdaten and, for names still missing, get_gma_refs. Per band, the
 * coordinates are serialised as JSON into a copy of the MapRAW.html asset. The static fields are
 * shared state: _sql_k first opens each log database and then the temporary map database, so the
 * collection phase must finish before KartenDB.db is opened. _process_globals must have created
 * the collection and SQL objects before the service starts.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class karte {

    public static karte mostCurrent;
    /**
     * Runtime context for this module; events, WaitFor resumption and LastException all go through
     * it.
     */
    public static BA ba;
    static {
        mostCurrent = new karte();
        // The context is bound to this class by name, so the event and sub lookups in loadHtSubs
        // resolve against karte.
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.karte", null);
        ba.loadHtSubs(karte.class);
        // The SHELL and CREATE events are raised only when the context class name ends in ShellBA;
        // otherwise the block just resets the fields below.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2((Object)null, true,"SHELL", false);
            ba.raiseEvent2((Object)null, true, "CREATE", true, "b4j.udxlog_win.karte", ba);
        }
        __c = null;
        _fx = null;
        _ordner = "";
        _berge_wrk = 0;
        _berge_akt = 0;
        _txt_out_wrk = null;
        _txt_out_akt = null;
        _listedatein = null;
        _sql_k = null;
        _l_vomberg = null;
        _l_zumberg = null;
        _l_loc_vomberg = null;
        _l_loc_zumberg = null;
        _cur = null;
        _filter = "";
        _nameadd = "";
        _sumexport = null;
        _expfiles = null;
        _cssutils = null;
        _dateutils = null;
        _main = null;
        _servicemodul = null;
        _dbutils = null;
        _service_zusatz_info = null;
        _get_gma_refs = null;
        _gpx_modul = null;
        _starter = null;
        _comaputilities = null;
        _dxcc_modul = null;
        _eqsl_upload = null;
        _gpx_service = null;
        _loc_service = null;
        _logcheck = null;
        _merge_service = null;
        _setup = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
    }
    public static Class<?> getObject() {
        return karte.class;
    }
    /**
     * Java runs static initialisers in textual order, so these declarations run after the static
     * block and assign the same null, empty or zero defaults again; the usable objects come from
     * _process_globals.
     */
    public static anywheresoftware.b4a.keywords.Common __c = null;
    public static anywheresoftware.b4j.objects.JFX _fx = null;
    /**
     * Target folder for the generated Summits_*.htm files, passed unchanged to File.OpenOutput.
     */
    public static String _ordner = "";
    /**
     * Number of distinct non-empty zumBerg names in zumBergTable; the worked page is written only
     * when it is above zero.
     */
    public static int _berge_wrk = 0;
    /**
     * Number of distinct non-empty vomBerg names in vomBergTable; the activated page is written
     * only when it is above zero.
     */
    public static int _berge_akt = 0;
    /**
     * Holds the text "  const bandData = " plus the pretty JSON for the worked page; cleared
     * before each build.
     */
    public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_wrk = null;
    public static anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_akt = null;
    /**
     * Each value is a String[] of {folder, file name} for one log database; only values are read,
     * by index, so the keys do not matter here.
     */
    public static anywheresoftware.b4a.objects.collections.Map _listedatein = null;
    /**
     * Shared SQL handle: _getdaten opens and closes each log database with it, then the resumable
     * reuses it for KartenDB.db.
     */
    public static anywheresoftware.b4j.objects.SQL _sql_k = null;
    /**
     * Each element is a String[3] of {reference, comment, band} returned by _getdaten("vomBerg").
     */
    public static anywheresoftware.b4a.objects.collections.List _l_vomberg = null;
    public static anywheresoftware.b4a.objects.collections.List _l_zumberg = null;
    /**
     * Same element shape as the reference lists, but element 0 holds a locator taken from the
     * comment instead of a reference.
     */
    public static anywheresoftware.b4a.objects.collections.List _l_loc_vomberg = null;
    public static anywheresoftware.b4a.objects.collections.List _l_loc_zumberg = null;
    /**
     * Shared result cursor, used both by _getdaten and by the missing-coordinates query.
     */
    public static anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
    /**
     * Raw SQL condition added to the log query with AND when not empty.
     */
    public static String _filter = "";
    /**
     * Suffix placed into both output file names, e.g. "X" gives Summits_Activated_X.htm.
     */
    public static String _nameadd = "";
    /**
     * Receives "Akt" and "Wrk" counts, each only when its page was written.
     */
    public static anywheresoftware.b4a.objects.collections.Map _sumexport = null;
    /**
     * Collects the file names of the pages written in this run.
     */
    public static anywheresoftware.b4a.objects.collections.List _expfiles = null;
    public static b4j.example.cssutils _cssutils = null;
    public static b4j.example.dateutils _dateutils = null;
    public static b4j.udxlog_win.main _main = null;
    public static b4j.udxlog_win.servicemodul _servicemodul = null;
    public static b4j.udxlog_win.dbutils _dbutils = null;
    public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
    public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
    public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
    public static b4j.udxlog_win.starter _starter = null;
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
    /**
     * Writes coordinates into vomBergTable and zumBergTable of the database behind _sql_p by
     * attaching the summit position database as db2. When the attach fails, the method logs it and
     * returns before any UPDATE, so nothing stays attached.
     */
    public static String  _copy_posdaten(anywheresoftware.b4j.objects.SQL _sql_p) throws Exception{
String _query = "";
__c.LogImpl("0105971713","copy_PosDaten",0);
try { //attach the summit position database as db2 (copied from the assets if missing)
// When BergePos.db is absent, the bundled BergePos_sx.db is copied from the assets on every call
// and attached as db2; a copy failure lands in the catch below and the UPDATEs are then skipped.
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")==__c.False) { 
__c.LogImpl("0105971716","Copy BergePos SX",0);
__c.File.Copy(__c.File.getDirAssets(),"BergePos_sx.db",_starter._pfad_service,"BergePos_sx.db");
_sql_p.ExecNonQuery("ATTACH DATABASE '"+__c.File.Combine(_starter._pfad_service,"BergePos_sx.db")+"' AS db2");
 }else {
__c.LogImpl("0105971720","BergePos Existiert",0);
_sql_p.ExecNonQuery("ATTACH DATABASE '"+__c.File.Combine(_starter._pfad_service,"BergePos.db")+"' AS db2");
 };
 } 
       catch (Exception e729) {
			ba.setLastException(e729);
__c.LogImpl("0105971724","Error Datenbank ATTACH",0);
return "";
 };
__c.LogImpl("0105971729","Übertrage vom Berg",0);
// The UPDATE has no WHERE clause, so every row is checked: the row takes the Lat/Lon of the
// db2.Berge entry with the highest ID whose Berg contains this name as a substring (INSTR > 0).
// When nothing matches, the subquery yields NULL and COALESCE keeps the current value, so an empty
// coordinate stays empty.
_query = "UPDATE vomBergTable"+__c.CRLF+"	SET "+__c.CRLF+"	    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),"+__c.CRLF+"	    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)";
__c.LogImpl("0105971734",_query,0);
_sql_p.ExecNonQuery(_query);
__c.LogImpl("0105971738","Übertrage zum Berg",0);
_query = "UPDATE zumBergTable"+__c.CRLF+"	SET "+__c.CRLF+"	    Lat = COALESCE((Select Lat FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lat),"+__c.CRLF+"	    Lon = COALESCE((Select Lon FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon)";
__c.LogImpl("0105971743",_query,0);
_sql_p.ExecNonQuery(_query);
// Detaching here lets the second call after the reference lookup attach db2 again without a name
// clash.
_sql_p.ExecNonQuery("DETACH DATABASE 'db2'");
__c.LogImpl("0105971748","Fin copy_PosDaten",0);
return "";
}
/**
 * Reads every log database listed in _listedatein and sorts each qualifying row into one of two
 * lists. If a reference can be extracted from the _ddf column, the row goes to "Liste"; otherwise
 * it goes to "Locator" when a locator can be taken from the comment, and is dropped when neither
 * works. _ddf is spliced into the SQL as a column name and also picks the locator function, so
 * only "vomBerg" and "zumBerg" produce locator entries.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdaten(String _ddf) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbquery = null;
anywheresoftware.b4a.objects.collections.List _vonlist = null;
anywheresoftware.b4a.objects.collections.List _locatorlist = null;
anywheresoftware.b4a.objects.collections.Map _results = null;
int _z = 0;
String[] _bandkomm = null;
String[] _a = null;
String _berg = "";
String _ext_ref = "";
String _locator = "";
__c.LogImpl("0106037249","GetDaten",0);
_sbquery = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_vonlist = new anywheresoftware.b4a.objects.collections.List();
_locatorlist = new anywheresoftware.b4a.objects.collections.List();
_results = new anywheresoftware.b4a.objects.collections.Map();
_sbquery.Initialize();
_vonlist.Initialize();
_locatorlist.Initialize();
_results.Initialize();
// A row qualifies when the column is non-empty or the comment contains GRIDSQUARE:6> in any letter
// case, so a row with an empty reference but a 6-character grid in the comment still reaches the
// locator path.
_sbquery.Append("SELECT "+__c.SmartStringFormatter("",(Object)(_ddf))+", Kommentar, Band FROM log WHERE ("+__c.SmartStringFormatter("",(Object)(_ddf))+"<>'' OR (Kommentar Is NOT Null AND UPPER(Kommentar) LIKE '%GRIDSQUARE:6>%'))");
if ((_filter).equals("") == false) { 
_sbquery.Append(" AND "+__c.SmartStringFormatter("",(Object)(_filter))+" ");};
// GROUP BY removes repeated (reference, comment, band) triples within one database; the same
// triple from two databases is still added twice.
_sbquery.Append(" GROUP BY "+__c.SmartStringFormatter("",(Object)(_ddf))+", Kommentar, Band");
__c.LogImpl("0106037263","Query: "+_sbquery.ToString(),0);
{
final int step20 = 1;
// With an empty _listedatein the limit is -1, the loop body never runs and both result lists come
// back empty.
final int limit20 = (int) (_listedatein.getSize()-1);
_z = (int) (0) ;
for (;_z <= limit20 ;_z = _z + step20 ) {
_bandkomm = (String[])(_listedatein.GetValueAt(_z));
__c.LogImpl("0106037267","Get Daten From: "+__c.SmartStringFormatter("",(Object)(_bandkomm[(int) (0)]))+", "+__c.SmartStringFormatter("",(Object)(_bandkomm[(int) (1)]))+"",0);
// The last argument is False, so the log file is not created if it is missing; _sql_k then points
// to this file until the Close below.
_sql_k.InitializeSQLite(_bandkomm[(int) (0)],_bandkomm[(int) (1)],__c.False);
_cur = _sql_k.ExecQuery(_sbquery.ToString());
while (_cur.NextRow()) {
// a(0) = reference or locator, a(1) = comment, a(2) = band
_a = new String[]{"","",""};
_a[(int) (0)] = "";
_berg = _cur.GetString2((int) (0));
_a[(int) (1)] = _cur.GetString2((int) (1));
_a[(int) (2)] = _cur.GetString2((int) (2));
__c.LogImpl("0106037278","Daten: "+__c.SmartStringFormatter("",(Object)(_bandkomm))+", "+__c.SmartStringFormatter("",(Object)(_a[(int) (1)]))+","+__c.SmartStringFormatter("",(Object)(_a[(int) (2)]))+" ",0);
// The reference is tried first; the comment is only looked at when no reference can be extracted.
_ext_ref = _servicemodul._ext_ref_f_karte(_berg);
if ((_ext_ref).equals("") == false) { 
// References are stored upper-cased, so "dl/am-001" and "DL/AM-001" become the same name later
// when KartenDB groups by name.
_a[(int) (0)] = _ext_ref.toUpperCase();
__c.LogImpl("0106037283","Add Ref: "+_a[(int) (0)]+", "+BA.ObjectToString(_a),0);
_vonlist.Add((Object)(_a));
 }else {
__c.LogImpl("0106037286","Bei "+__c.SmartStringFormatter("",(Object)(_berg))+" keine Referenz extrahieren können",0);
_locator = "";
if (_ddf.equals("vomBerg")) { 
_locator = _servicemodul._getmylocator(_a[(int) (1)]);
__c.LogImpl("0106037290","Add Locator, von, "+__c.SmartStringFormatter("",(Object)(_a[(int) (1)]))+", "+__c.SmartStringFormatter("",(Object)(_locator))+"",0);
 }else if(_ddf.equals("zumBerg")) { 
_locator = _servicemodul._getlocator(_a[(int) (1)]);
__c.LogImpl("0106037293","Add Locator, zum, "+__c.SmartStringFormatter("",(Object)(_a[(int) (1)]))+", "+__c.SmartStringFormatter("",(Object)(_locator))+"",0);
 };
// An empty locator means the row is dropped from both lists.
if ((_locator).equals("") == false) { 
_a[(int) (0)] = _locator;
_locatorlist.Add((Object)(_a));
 };
 };
 }
;
// Each database is closed before the next iteration reopens _sql_k on another file.
_cur.Close();
_sql_k.Close();
 }
};
// The lists are stored as their underlying java.util.List objects; the caller wraps them again
// with ConvertToWrapper.
_results.Put((Object)("Liste"),(Object)(_vonlist.getObject()));
_results.Put((Object)("Locator"),(Object)(_locatorlist.getObject()));
__c.LogImpl("0106037309","Size: "+__c.SmartStringFormatter("",(Object)(_vonlist.getSize()))+", "+__c.SmartStringFormatter("",(Object)(_locatorlist.getSize()))+", "+__c.SmartStringFormatter("",(Object)(_results.getSize()))+"",0);
return _results;
}
/**
 * Creates the shared objects that the service reuses; run before _service_start, or the Initialize
 * calls there find null fields.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_ordner = "";
_berge_wrk = 0;
_berge_akt = 0;
_txt_out_wrk = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_akt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_listedatein = new anywheresoftware.b4a.objects.collections.Map();
_sql_k = new anywheresoftware.b4j.objects.SQL();
_l_vomberg = new anywheresoftware.b4a.objects.collections.List();
_l_zumberg = new anywheresoftware.b4a.objects.collections.List();
_l_loc_vomberg = new anywheresoftware.b4a.objects.collections.List();
_l_loc_zumberg = new anywheresoftware.b4a.objects.collections.List();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_filter = "";
_nameadd = "";
_sumexport = new anywheresoftware.b4a.objects.collections.Map();
_expfiles = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Starts the map build as a resumable sub with no parent instance; control returns to the caller
 * at the first WaitFor.
 */
public static void  _service_start() throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * State machine for the map build: each case is one step, this.state names the next one, and
 * resume exits at a WaitFor and continues when the awaited event arrives.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(b4j.udxlog_win.karte parent) {
this.parent = parent;
}
b4j.udxlog_win.karte parent;
anywheresoftware.b4a.objects.collections.Map _datemap = null;
anywheresoftware.b4a.objects.collections.Map _m_vomberg = null;
anywheresoftware.b4a.objects.collections.Map _m_zumberg = null;
String[] _daten = null;
int _z = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
Object _senderfilter = null;
boolean _success = false;
String _sql_k_query = "";
anywheresoftware.b4a.objects.collections.List _missinglist = null;
String _tmpstring = "";
anywheresoftware.b4a.objects.collections.Map _bandmap = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsbaender = null;
String _aktband = "";
anywheresoftware.b4a.objects.collections.List _bergeliste = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsberge = null;
anywheresoftware.b4a.objects.collections.Map _bergdaten = null;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
String _textzumersetzen = "";
boolean _ersetzungerfolgt = false;
String _zeile = "";
int step30;
int limit30;
int step36;
int limit36;
int step43;
int limit43;
int step49;
int limit49;

/**
 * Runs cases until state -1; each break leaves the switch and the while loop dispatches the next
 * state. A return inside a case suspends until the runtime calls resume again with the event
 * arguments in result.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
__c.LogImpl("0105906177","========================================",0);
__c.LogImpl("0105906178","Start Service Karte",0);
_datemap = new anywheresoftware.b4a.objects.collections.Map();
_datemap.Initialize();
_datemap = _servicemodul._datum_ymd(", ");
// Clearing these on every run keeps file names and counts from an earlier run out of this one.
_sumexport.Initialize();
_expfiles.Initialize();
_m_vomberg = new anywheresoftware.b4a.objects.collections.Map();
_m_zumberg = new anywheresoftware.b4a.objects.collections.Map();
_m_vomberg.Initialize();
_m_zumberg.Initialize();
__c.LogImpl("0105906192","Step 1",0);
// Both collection calls must run here, before _sql_k is reopened on KartenDB.db, because _getdaten
// reinitialises and closes _sql_k for each log file.
_m_vomberg = _getdaten("vomBerg");
__c.LogImpl("0105906195","Step 2",0);
_m_zumberg = _getdaten("zumBerg");
parent._l_vomberg.Initialize();
parent._l_loc_vomberg.Initialize();
// Wraps the raw list from the result map so it can be used with List methods; the Initialize calls
// just before are replaced by these assignments.
parent._l_vomberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_vomberg.Get((Object)("Liste"))));
parent._l_loc_vomberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_vomberg.Get((Object)("Locator"))));
parent._l_zumberg.Initialize();
parent._l_loc_zumberg.Initialize();
parent._l_zumberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_zumberg.Get((Object)("Liste"))));
parent._l_loc_zumberg = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m_zumberg.Get((Object)("Locator"))));
__c.LogImpl("0105906211","Ordner Temp: "+__c.SmartStringFormatter("",(Object)(__c.File.getDirTemp()))+"",0);
// Deleting the old file and opening with create=True gives empty tables on every run, so the
// CREATE TABLE statements cannot fail on existing tables.
__c.File.Delete(__c.File.getDirTemp(),"KartenDB.db");
parent._sql_k.InitializeSQLite(__c.File.getDirTemp(),"KartenDB.db",__c.True);
parent._sql_k.ExecNonQuery("CREATE TABLE vomBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
parent._sql_k.ExecNonQuery("CREATE TABLE zumBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
_daten = new String[0];
__c.LogImpl("0105906219","vomBerg, Referenzen",0);
 if (true) break;

case 1:
this.state = 4;
step30 = 1;
// Loop bounds are set up before the check state; size 0 gives limit -1, so state 86 goes straight
// on to state 4.
limit30 = (int) (parent._l_vomberg.getSize()-1);
_z = (int) (0) ;
this.state = 86;
if (true) break;

case 86:
this.state = 4;
// Standard counted-loop test for either step sign; only the positive branch applies here because
// step30 is 1.
if ((step30 > 0 && _z <= limit30) || (step30 < 0 && _z >= limit30)) this.state = 3;
if (true) break;

case 87:
this.state = 86;
_z = ((int)(0 + _z + step30)) ;
if (true) break;

case 3:
this.state = 87;
_daten = (String[])(parent._l_vomberg.Get(_z));
__c.LogImpl("0105906222",""+__c.SmartStringFormatter("",(Object)(_z))+": "+__c.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
// References are queued with empty lat and lon; the coordinates are filled in later by
// _copy_posdaten.
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
 if (true) break;
;

case 4:
this.state = 5;
__c.LogImpl("0105906225","vomBerg, Locator",0);
 if (true) break;

case 5:
this.state = 8;
step36 = 1;
limit36 = (int) (parent._l_loc_vomberg.getSize()-1);
_z = (int) (0) ;
this.state = 88;
if (true) break;

case 88:
this.state = 8;
if ((step36 > 0 && _z <= limit36) || (step36 < 0 && _z >= limit36)) this.state = 7;
if (true) break;

case 89:
this.state = 88;
_z = ((int)(0 + _z + step36)) ;
if (true) break;

case 7:
this.state = 89;
_daten = (String[])(parent._l_loc_vomberg.Get(_z));
__c.LogImpl("0105906228",""+__c.SmartStringFormatter("",(Object)(_z))+": "+__c.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
// The locator is converted straight away; the returned map carries latitude under "b" and
// longitude under "l", which go into the lat and lon columns.
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
 if (true) break;
;

case 8:
this.state = 9;
__c.LogImpl("0105906233","zumBerg, Referenzen",0);
 if (true) break;

case 9:
this.state = 12;
step43 = 1;
limit43 = (int) (parent._l_zumberg.getSize()-1);
_z = (int) (0) ;
this.state = 90;
if (true) break;

case 90:
this.state = 12;
if ((step43 > 0 && _z <= limit43) || (step43 < 0 && _z >= limit43)) this.state = 11;
if (true) break;

case 91:
this.state = 90;
_z = ((int)(0 + _z + step43)) ;
if (true) break;

case 11:
this.state = 91;
_daten = (String[])(parent._l_zumberg.Get(_z));
__c.LogImpl("0105906236",""+__c.SmartStringFormatter("",(Object)(_z))+": "+__c.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
 if (true) break;
;

case 12:
this.state = 13;
__c.LogImpl("0105906239","zumBerg, Locator",0);
 if (true) break;

case 13:
this.state = 16;
step49 = 1;
limit49 = (int) (parent._l_loc_zumberg.getSize()-1);
_z = (int) (0) ;
this.state = 92;
if (true) break;

case 92:
this.state = 16;
if ((step49 > 0 && _z <= limit49) || (step49 < 0 && _z >= limit49)) this.state = 15;
if (true) break;

case 93:
this.state = 92;
_z = ((int)(0 + _z + step49)) ;
if (true) break;

case 15:
this.state = 93;
_daten = (String[])(parent._l_loc_zumberg.Get(_z));
__c.LogImpl("0105906242",""+__c.SmartStringFormatter("",(Object)(_z))+": "+__c.SmartStringFormatter("",(Object)(_daten[(int) (0)]))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
__c.LogImpl("0105906244","Return: "+__c.SmartStringFormatter("",(Object)(_m.getObject()))+"",0);
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
 if (true) break;
;

case 16:
this.state = 17;
// All queued inserts run as one batch; the result arrives as the SQL_K NonQueryComplete event,
// filtered by the returned sender object.
_senderfilter = parent._sql_k.ExecNonQueryBatch(ba,"SQL_K");
// Suspends until sql_k_nonquerycomplete fires for this batch; resume then re-enters at state 94.
__c.WaitFor("sql_k_nonquerycomplete", ba, this, _senderfilter);
this.state = 94;
return;
case 94:
this.state = 17;
// result[0] is the success flag of the batch; when it is false, state 84 only logs it and the run
// ends at state 85 with no pages written.
_success = (Boolean) result[0];
;
__c.LogImpl("0105906252","NonQuery: "+BA.ObjectToString(_success),0);
if (true) break;

case 17:
this.state = 85;
if (_success) { 
this.state = 19;
}else {
this.state = 84;
}if (true) break;

case 19:
this.state = 20;
_sql_k_query = "";
// First coordinate pass from db2, for reference rows queued without lat/lon.
_copy_posdaten(parent._sql_k);
__c.LogImpl("0105906258","Abfrage Einträge ohne Lat/Lon",0);
__c.LogImpl("0105906259","Fehlt bei:",0);
// Lists each name that still has both lat and lon null or empty in either table; UNION ALL with
// GROUP BY gives each name once, even if it appears in both tables or on several bands.
_sql_k_query = "SELECT Name"+__c.CRLF+"	FROM ("+__c.CRLF+"	    Select vomBerg As Name"+__c.CRLF+"	    FROM vomBergTable"+__c.CRLF+"	    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')"+__c.CRLF+"	UNION ALL"+__c.CRLF+"	    Select zumBerg As Name"+__c.CRLF+"	    FROM zumBergTable"+__c.CRLF+"	    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')"+__c.CRLF+"	)"+__c.CRLF+"	GROUP BY Name";
_missinglist = new anywheresoftware.b4a.objects.collections.List();
_missinglist.Initialize();
parent._cur = parent._sql_k.ExecQuery(_sql_k_query);

case 20:
this.state = 27;
while (parent._cur.NextRow()) {
this.state = 22;
if (true) break;
}
if (true) break;

case 22:
this.state = 23;
_tmpstring = parent._cur.GetString2((int) (0));
 if (true) break;

case 23:
// only names not in Maidenhead locator form are collected
this.state = 26;
// Names without this shape (references not found in db2) are looked up further.
if (__c.Not(__c.Regex.IsMatch("(?i)^[A-R]{2}[0-9]{2}([A-X]{2})?$",_tmpstring))) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_missinglist.Add((Object)(parent._cur.GetString2((int) (0))));
 if (true) break;
;
 if (true) break;

case 26:
this.state = 20;
;
if (true) break;
;

case 27:
this.state = 28;
parent._cur.Close();
__c.LogImpl("0105906281","Ende Fehlt bei",0);
if (true) break;

case 28:
this.state = 31;
// The lookup and the second position pass run only when at least one non-locator name is still
// missing.
if (_missinglist.getSize()>0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
__c.LogImpl("0105906285","Hohle Daten und lasse in DB Schreiben",0);
// The class object and the list of names are passed; the service then waits for a
// refliste_2_db_fin event raised back to this module.
parent._get_gma_refs._refliste_2_db(karte.getObject(),_missinglist);
__c.LogImpl("0105906287","Warte auf Finish",0);
__c.WaitFor("refliste_2_db_fin", ba, this, null);
this.state = 95;
return;
case 95:
this.state = 31;
;
__c.LogImpl("0105906289","Done",0);
// Repeats the position transfer after the lookup, so rows that were still empty get another chance
// to match a db2 entry.
_copy_posdaten(parent._sql_k);
 if (true) break;

case 31:
this.state = 32;
// Both builders are cleared before appending, so text from an earlier run does not end up in front
// of the new JSON.
parent._txt_out_akt.Initialize();
parent._txt_out_wrk.Initialize();
// ExecQuerySingleResult returns text, so a count of "3" is parsed as 3.0 and cast to 3.
parent._berge_akt = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT vomBerg) FROM vomBergTable WHERE vomBerg <> '';")));
parent._berge_wrk = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT zumBerg) FROM zumBergTable WHERE zumBerg <> '';")));
if (true) break;

case 32:
this.state = 57;
if (parent._berge_akt>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
__c.LogImpl("0105906302","vom Berg....",0);
__c.LogImpl("0105906303","Schreibe Aktivierte",0);
_bandmap = new anywheresoftware.b4a.objects.collections.Map();
_bandmap.Initialize();
_rsbaender = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// One JSON entry is built per distinct band; a row with a NULL band still forms its own group.
_rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM vomBergTable");

case 35:
this.state = 42;
while (_rsbaender.NextRow()) {
this.state = 37;
if (true) break;
}
if (true) break;

case 37:
this.state = 38;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new anywheresoftware.b4a.objects.collections.List();
_bergeliste.Initialize();
_rsberge = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// GROUP BY vomBerg keeps one row per name within the band; if a name has several rows, SQLite
// takes lat and lon from one of them.
_rsberge = parent._sql_k.ExecQuery2("SELECT vomBerg, lat, lon FROM vomBergTable WHERE Band = ? GROUP BY vomBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));

case 38:
this.state = 41;
while (_rsberge.NextRow()) {
this.state = 40;
if (true) break;
}
if (true) break;

case 40:
this.state = 38;
_bergdaten = new anywheresoftware.b4a.objects.collections.Map();
_bergdaten.Initialize();
// Coordinates are read as doubles, so the JSON holds numbers, e.g.
// {"20m":[{"lat":47.1,"lon":11.2,"BergName":"REF-1"}]}.
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("vomBerg")));
_bergeliste.Add(_bergdaten.getObject());
 if (true) break;
;
if (true) break;

case 41:
this.state = 35;
;
_rsberge.Close();
// Maps each band to its list of summit entries; this map is the object serialised to JSON below.
_bandmap.Put((Object)(_aktband),(Object)(_bergeliste.getObject()));
 if (true) break;
;
if (true) break;

case 42:
this.state = 43;
;
_rsbaender.Close();
_gen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
// Pretty-prints the band map with an indent of 2 and appends it after the "  const bandData = "
// prefix.
_gen.Initialize(_bandmap);
parent._txt_out_akt.Append("  const bandData = ");
parent._txt_out_akt.Append(_gen.ToPrettyString((int) (2)));
__c.LogImpl("0105906346",parent._txt_out_akt.ToString(),0);
__c.LogImpl("0105906350","Schreibe nach: "+__c.SmartStringFormatter("",(Object)(parent._ordner))+"",0);
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// placeholder in the map template that receives the band data
_textzumersetzen = "const bandData = {};";
_ersetzungerfolgt = __c.False;
if (true) break;

case 43:
this.state = 56;
// From here until state 56, an exception jumps to state 55, which logs the message, instead of
// leaving resume.
this.catchState = 55;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 55;
_tr.Initialize(__c.File.OpenInput(__c.File.getDirAssets(),"MapRAW.html").getObject());
// Append is False, so an existing file with the same name is overwritten.
_tw.Initialize(__c.File.OpenOutput(parent._ordner,"Summits_Activated_"+__c.SmartStringFormatter("",(Object)(parent._nameadd))+".htm",__c.False).getObject());
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 46:
this.state = 53;
// Copies the template line by line; a null from ReadLine marks the end of the file.
while (_zeile!= null) {
this.state = 48;
if (true) break;
}
if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 52;
if (__c.Not(_ersetzungerfolgt)) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
// Only the first line that contains the placeholder is changed; the placeholder text, including
// its semicolon, is replaced by the prefix plus JSON, and later lines are copied unchanged.
if (_zeile.contains(_textzumersetzen)) { 
_zeile = _zeile.replace(_textzumersetzen,parent._txt_out_akt.ToString());
_ersetzungerfolgt = __c.True;
 };
 if (true) break;

case 52:
this.state = 46;
;
_tw.WriteLine(_zeile);
_zeile = _tr.ReadLine();
 if (true) break;
;
 if (true) break;

case 53:
this.state = 56;
;
 if (true) break;
if (true) break;

case 55:
this.state = 56;
this.catchState = 0;
// Only the message is logged; the run then continues at state 56, which closes the streams and
// still records the file name and count.
__c.LogImpl("0105906384",__c.LastException(ba).getMessage(),0);
 if (true) break;

case 56:
this.state = 57;
this.catchState = 0;
// Reached both after a normal copy and after the catch, so the reader and writer are closed on
// either path.
_tr.Close();
_tw.Close();
__c.LogImpl("0105906391","-------------------------------------------------",0);
// The name added here is built exactly as in OpenOutput above, so it names the file just written.
parent._expfiles.Add((Object)("Summits_Activated_"+__c.SmartStringFormatter("",(Object)(parent._nameadd))+".htm"));
parent._sumexport.Put((Object)("Akt"),(Object)(parent._berge_akt));
 if (true) break;
;

case 57:
this.state = 82;
// The worked page follows the same steps as the activated page, using zumBergTable, _txt_out_wrk
// and a separate output file.
if (parent._berge_wrk>0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
__c.LogImpl("0105906399","Schreibe Gearbeitete",0);
_bandmap = new anywheresoftware.b4a.objects.collections.Map();
_bandmap.Initialize();
_rsbaender = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsbaender = parent._sql_k.ExecQuery("SELECT DISTINCT Band FROM zumBergTable");
if (true) break;

case 60:
this.state = 67;
while (_rsbaender.NextRow()) {
this.state = 62;
if (true) break;
}
if (true) break;

case 62:
this.state = 63;
_aktband = _rsbaender.GetString("Band");
_bergeliste = new anywheresoftware.b4a.objects.collections.List();
_bergeliste.Initialize();
_rsberge = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsberge = parent._sql_k.ExecQuery2("SELECT zumBerg, lat, lon FROM zumBergTable WHERE Band = ? GROUP BY zumBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_aktband}));

case 63:
this.state = 66;
while (_rsberge.NextRow()) {
this.state = 65;
if (true) break;
}
if (true) break;

case 65:
this.state = 63;
_bergdaten = new anywheresoftware.b4a.objects.collections.Map();
_bergdaten.Initialize();
_bergdaten.Put((Object)("lat"),(Object)(_rsberge.GetDouble("lat")));
_bergdaten.Put((Object)("lon"),(Object)(_rsberge.GetDouble("lon")));
_bergdaten.Put((Object)("BergName"),(Object)(_rsberge.GetString("zumBerg")));
_bergeliste.Add(_bergdaten.getObject());
 if (true) break;
;
if (true) break;

case 66:
this.state = 60;
;
_rsberge.Close();
_bandmap.Put((Object)(_aktband),(Object)(_bergeliste.getObject()));
 if (true) break;
;
if (true) break;

case 67:
this.state = 68;
;
_rsbaender.Close();
_gen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_bandmap);
parent._txt_out_wrk.Append("  const bandData = ");
parent._txt_out_wrk.Append(_gen.ToPrettyString((int) (2)));
// The flag must be reset because it is still True from the activated page; otherwise no line would
// be replaced here.
_ersetzungerfolgt = __c.False;
if (true) break;

case 68:
this.state = 81;
this.catchState = 80;
this.state = 70;
if (true) break;

case 70:
this.state = 71;
this.catchState = 80;
_tr.Initialize(__c.File.OpenInput(__c.File.getDirAssets(),"MapRAW.html").getObject());
// The same MapRAW.html template is read again, so both pages start from the unmodified
// placeholder.
_tw.Initialize(__c.File.OpenOutput(parent._ordner,"Summits_Worked_"+__c.SmartStringFormatter("",(Object)(parent._nameadd))+".htm",__c.False).getObject());
_zeile = "";
_zeile = _tr.ReadLine();
if (true) break;

case 71:
this.state = 78;
while (_zeile!= null) {
this.state = 73;
if (true) break;
}
if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
this.state = 77;
if (__c.Not(_ersetzungerfolgt)) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
if (_zeile.contains(_textzumersetzen)) { 
_zeile = _zeile.replace(_textzumersetzen,parent._txt_out_wrk.ToString());
_ersetzungerfolgt = __c.True;
 };
 if (true) break;

case 77:
this.state = 71;
;
_tw.WriteLine(_zeile);
_zeile = _tr.ReadLine();
 if (true) break;
;
 if (true) break;

case 78:
this.state = 81;
;
 if (true) break;
if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
// As on the activated path, the message is logged and state 81 still closes the streams and
// records the result.
__c.LogImpl("0105906469",__c.LastException(ba).getMessage(),0);
 if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
_tr.Close();
_tw.Close();
// "Wrk" is stored only on this path, so when no summits were worked, _sumexport has no "Wrk" key.
parent._expfiles.Add((Object)("Summits_Worked_"+__c.SmartStringFormatter("",(Object)(parent._nameadd))+".htm"));
parent._sumexport.Put((Object)("Wrk"),(Object)(parent._berge_wrk));
 if (true) break;

case 82:
this.state = 85;
;
__c.LogImpl("0105906484","Karte, Sucess True",0);
 if (true) break;

case 84:
this.state = 85;
__c.LogImpl("0105906486","Karte, Sucess false",0);
 if (true) break;

case 85:
this.state = -1;
;
parent._sql_k.Close();
// Both the success and the failure paths end here: KartenDB.db is closed and ExportKarte_Fin on
// the "Export Page" page receives the batch success flag.
__c.CallSubNew2(ba,(Object)(parent._b4xpages._getpage("Export Page")),"ExportKarte_Fin",(Object)(_success));
if (true) break;

            }
        }
    catch (Exception e) {
    	// With catchState 0 no catch target is set and the exception leaves resume; otherwise the
    	// next loop pass continues at the catch state, with the exception kept for LastException.
    	if (this.catchState == 0) 
    		throw e;
    	else {
    		this.state = this.catchState;
    		ba.setLastException(e);
    	}
    }
}
}
}
/**
 * Empty handler whose name matches the WaitFor in state 16; the event resumes
 * ResumableSub_Service_Start, which reads the flag from result[0].
 */
public static void  _sql_k_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Empty handler whose name matches the WaitFor in state 30; its arrival lets the resumable
 * continue with the second _copy_posdaten pass.
 */
public static void  _refliste_2_db_fin(boolean _success) throws Exception{
}
}
