/*
 * Imports a GPX file of summit waypoints into a local SQLite table and a name-to-locator map, and
 * can download that file first, while a one-second timer copies progress text into a dialog on the
 * setup page. Service_Start picks the path from dowhat: "Download" hands gpx_target_neu to
 * get_gma_refs, and "Parse" runs ParseGPXFile on parsfile_pfad and parsfile_datei. StartDownload
 * fetches gpx_target over HTTP, retries once, saves the file to the temp folder and then parses it
 * the same way. The resumable subs share static state: the SQL connection, the counters and
 * gpx_prog_txt, which timer_dl_Tick reads. Process_Globals and then Service_Create must run first,
 * and a finished parse or download normally ends by calling GPX_Service_Fin on the Setup Page with
 * a success flag and error text.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class gpx_service {

	public static gpx_service mostCurrent = new gpx_service();
    /**
     * Shared BA context for logging, timers, events and resumable subs in this class; it is set
     * once in the static block below.
     */
    public static BA ba;
    
    static {
        // Builds the context for this class and registers its subs so they can be reached by name,
        // as CallSubDelayed does with "StartTimer".
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service", null);
        ba.loadHtSubs(gpx_service.class);
        // The SHELL and CREATE events are raised only when the context is a shell variant; CREATE
        // receives this class name and the context.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
        }
    }

    public static Common __c = null;
    /**
     * Created in Process_Globals, given a 1000 ms interval in Service_Create, enabled by
     * starttimer and disabled by EndTimer.
     */
    public static Timer _timer_dl = null;
    /**
     * Folder and file name that Service_Start passes to ParseGPXFile in the "Parse" branch.
     */
    public static String _parsfile_pfad = "";
    public static String _parsfile_datei = "";
    /**
     * Selects the Service_Start branch; only "Download" and "Parse" lead to any work.
     */
    public static String _dowhat = "";
    /**
     * Number of waypoints queued for insert in the current parse; ParseGPXFile resets it to 0 at
     * its start.
     */
    public static long _gpx_count = 0L;
    /**
     * Waypoints since the last progress log line; it goes back to 0 each time it reaches 10.
     */
    public static long _gpx_count_tmp = 0L;
    /**
     * Connection to BergePos.db in starter.pfad_service; ParseGPXFile opens it when needed and
     * closes it after a successful parse.
     */
    public static SQL _sql_g_in = null;
    public static String _query_gpx = "";
    /**
     * URL that StartDownload downloads; gpx_target_neu below is used only by Get_Data_From_DB.
     */
    public static String _gpx_target = "";
    public static String _gpx_target_neu = "";
    /**
     * Progress text polled by timer_dl_Tick: empty shows "Download File", and a finished parse
     * sets "-".
     */
    public static String _gpx_prog_txt = "";
    /**
     * Last text pushed to the dialog, so a tick only calls progdiagalt_change when the text
     * changes.
     */
    public static String _msg_txt_old = "";
    public static cssutils _cssutils = null;
    public static dateutils _dateutils = null;
    public static main _main = null;
    public static servicemodul _servicemodul = null;
    public static dbutils _dbutils = null;
    public static service_zusatz_info _service_zusatz_info = null;
    public static get_gma_refs _get_gma_refs = null;
    public static gpx_modul _gpx_modul = null;
    public static starter _starter = null;
    public static karte _karte = null;
    public static comaputilities _comaputilities = null;
    public static dxcc_modul _dxcc_modul = null;
    public static eqsl_upload _eqsl_upload = null;
    public static loc_service _loc_service = null;
    public static logcheck _logcheck = null;
    public static merge_service _merge_service = null;
    public static setup _setup = null;
    public static b4xcollections _b4xcollections = null;
    public static b4xpages _b4xpages = null;
    public static httputils2service _httputils2service = null;
    public static xuiviewsutils _xuiviewsutils = null;
    
    public gpx_service() {
    	
    }
    
    /**
     * Returns the class itself; it serves as the Me target, so CallSubDelayed and the HttpJob send
     * their callbacks to this static module.
     */
    public static Class<?> getObject() {
        return gpx_service.class;
    }

	/**
	 * Stops the progress polling; StartDownload calls it in its branch for a failed download.
	 */
	public static String _endtimer() throws Exception{
 //BA.debugLine="Private Sub EndTimer";
 //BA.debugLine="timer_dl.Enabled=False";
_timer_dl.setEnabled(__c.False);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Shows the localized connect text in the setup-page dialog, then hands gpx_target_neu to
 * get_gma_refs.getdatendb; nothing here waits for that call or reports to GPX_Service_Fin.
 */
public static String  _get_data_from_db() throws Exception{
 //BA.debugLine="Sub Get_Data_From_DB";
 //BA.debugLine="Log(\"Get Data from DB\")";
__c.LogImpl("0119734273","Get Data from DB",0);
 //BA.debugLine="servicemodul.progdiagalt_change(loc.localize(\"txt_";
_servicemodul._progdiagalt_change(_main._loc._localize("txt_connect_DB" /*String*/ ),_main._setuppage._root /*anywheresoftware.b4j.objects.Pane*/ );
 //BA.debugLine="get_gma_refs.getdatendb(gpx_target_neu)";
_get_gma_refs._getdatendb(_gpx_target_neu);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts the resumable parse; it runs in this call until its first Wait For or Sleep, then returns
 * to the caller while the rest continues from later callbacks.
 */
public static void  _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
ResumableSub_ParseGPXFile rsub = new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file);
rsub.resume(ba, null);
}
/**
 * Resumable body of ParseGPXFile: state selects the next step in resume, locals are kept as fields
 * so they survive the batch wait and the Sleep, and catchState names the handler state for
 * exceptions inside a Try.
 */
public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,String _gpx_pfad,String _gpx_file) {
// parent is null when started from _parsegpxfile; the parent._ fields it reaches are static, so
// Java resolves them without dereferencing it.
this.parent = parent;
this._gpx_pfad = _gpx_pfad;
this._gpx_file = _gpx_file;
}
b4j.udxlog_win.gpx_service parent;
String _gpx_pfad;
String _gpx_file;
/**
 * Text of the parsing exception, passed to GPX_Service_Fin on failure; it stays empty otherwise.
 */
String _tmperr = "";
/**
 * Start time in milliseconds; both DiffTime logs subtract it from DateTime.Now.
 */
long _varmesstime = 0L;
xml2map _xm = null;
boolean _fehler = false;
anywheresoftware.b4a.objects.collections.Map _parseddata = null;
String _lon = "";
String _lat = "";
String _name = "";
String _cmt = "";
String _ele = "";
anywheresoftware.b4a.objects.collections.Map _gpx = null;
anywheresoftware.b4a.objects.collections.List _wpt = null;
anywheresoftware.b4a.objects.collections.Map _colwpt = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
String _loc = "";
anywheresoftware.b4a.objects.collections.Map _loc_m = null;
long _varmesstimediff = 0L;
long _varmessende = 0L;
/**
 * Loop cursor over wpt: index38 runs from 0 up to groupLen38, whose size is read once before the
 * loop starts.
 */
int groupLen38,index38;
anywheresoftware.b4a.BA.IterableList group38;
Object _senderfilter = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        // Each case does one step and sets the next state; "if (true) break" leaves the switch so
        // the while loop dispatches that next state.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLine="Sub ParseGPXFile(gpx_pfad As String, gpx_file As";
 //BA.debugLine="Log(\"GPX Service ParseGPXFile\")";
__c.LogImpl("0119799809","GPX Service ParseGPXFile",0);
 //BA.debugLine="Dim tmperr As String";
_tmperr = "";
 //BA.debugLine="servicemodul.progdiagalt_change(loc.localize(\"txt";
_servicemodul._progdiagalt_change(_main._loc._localize("txt_GPX_Verarbeite" /*String*/ ),_main._setuppage._root /*anywheresoftware.b4j.objects.Pane*/ );
if (true) break;

case 1:
//if
this.state = 12;
 //BA.debugLine="If File.Exists(starter.pfad_service,\"BergePos.db";
if (__c.File.Exists(_starter._pfad_service /*String*/ ,"BergePos.db") == false) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 12;
 //BA.debugLine="Log(\"Datei wird angelegt (BergePos.db)\")";
__c.LogImpl("0119799817","Datei wird angelegt (BergePos.db)",0);
 //BA.debugLine="sql_g_in.InitializeSQLite(starter.pfad_service,";
_sql_g_in.InitializeSQLite(_starter._pfad_service /*String*/ ,"BergePos.db",__c.True);
 //BA.debugLine="query_gpx=\"CREATE TABLE Berge (id INTEGER PRIMA";
_query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
 //BA.debugLine="sql_g_in.ExecNonQuery(query_gpx)";
_sql_g_in.ExecNonQuery(_query_gpx);
 //BA.debugLine="Else";
if (true) break;

case 5:
//C
this.state = 6;
 //BA.debugLine="Log(\"Datei wird geöffnet\")";
__c.LogImpl("0119799822","Datei wird geöffnet",0);
 //BA.debugLine="If sql_g_in.IsInitialized=False Then";
if (true) break;

case 6:
//if
this.state = 11;
if (_sql_g_in.IsInitialized() == __c.False) { 
this.state = 8;
}if (true) break;

case 8:
//C
this.state = 11;
 //BA.debugLine="sql_g_in.InitializeSQLite(starter.pfad_service,";
_sql_g_in.InitializeSQLite(_starter._pfad_service /*String*/ ,"BergePos.db",__c.True);
 //BA.debugLine="End If";
if (true) break;

case 11:
//C
this.state = 12;
;
if (true) break;

case 12:
//C
this.state = 13;
 //BA.debugLine="gpx_count=0";
parent._gpx_count = (long) (0);
 //BA.debugLine="gpx_count_tmp=0";
parent._gpx_count_tmp = (long) (0);
 //BA.debugLine="varMessTime=DateTime.Now";
_varmesstime = __c.DateTime.getNow();
 //BA.debugLine="Log(\"StartTime: \"&varMessTime)";
__c.LogImpl("0119799830","StartTime: "+BA.NumberToString(_varmesstime),0);
 //BA.debugLine="Dim xm As xml2map";
_xm = new xml2map();
 //BA.debugLine="xm.Initialize";
_xm._initialize(ba);
 //BA.debugLine="Dim fehler As Boolean=False";
_fehler = __c.False;
 //BA.debugLine="Try";
if (true) break;

case 13:
//try
this.state = 18;
// Entering the Try: catchState 17 sends an exception thrown while parsing to handler state 17
// instead of out of resume.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
//C
this.state = 18;
this.catchState = 17;
 //BA.debugLine="Dim parseddata As Map";
_parseddata = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="parseddata=xm.parse2(File.OpenInput(gpx_pfad,gp";
_parseddata = _xm._parse2(__c.File.OpenInput(_gpx_pfad,_gpx_file));
 //BA.debugLine="fehler=False";
_fehler = __c.False;
 //BA.debugLine="Catch";
if (true) break;

case 17:
//C
this.state = 18;
// Clearing catchState ends the Try, so a later exception is not routed back into this handler.
this.catchState = 0;
 //BA.debugLine="fehler=True";
_fehler = __c.True;
 //BA.debugLine="Log(\"Fehler bei Parsing\")";
__c.LogImpl("0119799842","Fehler bei Parsing",0);
 //BA.debugLine="tmperr=LastException";
_tmperr = BA.ObjectToString(__c.LastException(ba));
 //BA.debugLine="Log(tmperr)";
__c.LogImpl("0119799844",_tmperr,0);
 //BA.debugLine="End Try";
if (true) break;

case 18:
//if
this.state = 61;
// From here on, an exception outside the later Try blocks leaves resume, and neither
// GPX_Service_Fin call is reached.
this.catchState = 0;
 //BA.debugLine="If fehler=False Then";
if (_fehler==__c.False) { 
this.state = 20;
}else {
this.state = 60;
}if (true) break;

case 20:
//C
this.state = 21;
 //BA.debugLine="Log(\"Parsen Finish\")";
__c.LogImpl("0119799848","Parsen Finish",0);
 //BA.debugLine="Dim lon,lat,name,cmt,ele As String";
_lon = "";
_lat = "";
_name = "";
_cmt = "";
_ele = "";
 //BA.debugLine="Dim gpx As Map=parseddata.Get(\"gpx\")";
_gpx = new anywheresoftware.b4a.objects.collections.Map();
// Reads the root gpx element as a Map holding a wpt List; in each waypoint Map the XML attributes
// sit under the key "Attributes" and the child elements under their tag names.
_gpx = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_parseddata.Get((Object)("gpx"))));
 //BA.debugLine="Dim wpt As List=gpx.Get(\"wpt\")";
_wpt = new anywheresoftware.b4a.objects.collections.List();
_wpt = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_gpx.Get((Object)("wpt"))));
 //BA.debugLine="For Each colwpt As Map In wpt";
if (true) break;

case 21:
//for
this.state = 52;
_colwpt = new anywheresoftware.b4a.objects.collections.Map();
group38 = _wpt;
index38 = 0;
groupLen38 = group38.getSize();
this.state = 62;
if (true) break;

case 23:
//C
this.state = 24;
 //BA.debugLine="Dim attributes As Map=colwpt.Get(\"Attributes\")";
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_colwpt.Get((Object)("Attributes"))));
 //BA.debugLine="lon = attributes.Get(\"lon\")";
_lon = BA.ObjectToString(_attributes.Get((Object)("lon")));
 //BA.debugLine="lat = attributes.Get(\"lat\")";
_lat = BA.ObjectToString(_attributes.Get((Object)("lat")));
 //BA.debugLine="name = colwpt.Get(\"name\")";
_name = BA.ObjectToString(_colwpt.Get((Object)("name")));
 //BA.debugLine="cmt = colwpt.Get(\"cmt\")";
_cmt = BA.ObjectToString(_colwpt.Get((Object)("cmt")));
 //BA.debugLine="ele = colwpt.Get(\"ele\")";
_ele = BA.ObjectToString(_colwpt.Get((Object)("ele")));
 //BA.debugLine="Dim matcher1 As Matcher";
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
 //BA.debugLine="Dim loc As String=\"\"";
_loc = "";
 //BA.debugLine="matcher1=Regex.Matcher(\"[A-Z]{2}\\d{2}[A-Z]{2}\",c";
_matcher1 = __c.Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
 //BA.debugLine="Do While matcher1.Find";
if (true) break;

case 24:
//do while
this.state = 27;
if (_matcher1.Find()) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 24;
 //BA.debugLine="loc=matcher1.Match";
_loc = _matcher1.getMatch();
 if (true) break;

case 27:
//if
this.state = 30;
 //BA.debugLine="If loc=\"\" Then";
if ((_loc).equals("")) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
 //BA.debugLine="Dim loc_m As Map";
_loc_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="loc_m.Initialize";
_loc_m.Initialize();
 //BA.debugLine="loc_m=loc_service.latlon2loc(lat,lon)";
_loc_m = _loc_service._latlon2loc(Double.parseDouble(_lat),Double.parseDouble(_lon));
 //BA.debugLine="loc=loc_m.Get(\"norm\")";
_loc = BA.ObjectToString(_loc_m.Get((Object)("norm")));
 if (true) break;

case 30:
//if
this.state = 35;
 //BA.debugLine="If loc<>\"\" Then";
if ((_loc).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 35;
 //BA.debugLine="starter.liste_gma.Put(name,loc)";
_starter._liste_gma.Put((Object)(_name),(Object)(_loc));
 if (true) break;

case 35:
//C
this.state = 36;
;
 //BA.debugLine="Try";
if (true) break;

case 36:
//try
this.state = 47;
this.catchState = 46;
this.state = 38;
if (true) break;

case 38:
//C
this.state = 39;
this.catchState = 46;
 //BA.debugLine="If ele<=1 Then";
if (true) break;

case 39:
//if
this.state = 44;
// Elevations of 1 or less become empty: "0.5", "-3" and "1.0" are cleared, "1.2" is kept. A
// missing or non-numeric ele makes parseDouble throw, which state 46 handles.
if (Double.parseDouble(_ele)<=1.0) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 44;
 //BA.debugLine="ele=\"\"";
_ele = "";
 if (true) break;

case 44:
//C
this.state = 47;
;
 if (true) break;

case 46:
//C
this.state = 47;
this.catchState = 0;
 //BA.debugLine="Log(\"Fehler Höhe bei Datensatz #\"&gpx_count)";
__c.LogImpl("0119799888","Fehler Höhe bei Datensatz #"+BA.NumberToString(parent._gpx_count),0);
 //BA.debugLine="Log(name&\", \"&lat&\", \"&lon&\", \"&cmt.Replace(loc,\"";
__c.LogImpl("0119799889",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc,0);
 //BA.debugLine="ele=\"\"";
_ele = "";
 //BA.debugLine="End Try";
if (true) break;

case 47:
//C
this.state = 48;
this.catchState = 0;
;
 //BA.debugLine="query_gpx=\"INSERT OR REPLACE INTO Berge (id, Be";
_query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Be"+
"rge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
 //BA.debugLine="sql_g_in.AddNonQueryToBatch(query_gpx, Array As";
_sql_g_in.AddNonQueryToBatch(_query_gpx,__c.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_lat),(Object)(_lon),(Object)(_cmt.replace(_loc,"")),(Object)(_loc),(Object)(_ele)}));
 //BA.debugLine="gpx_count=gpx_count+1";
parent._gpx_count = (long) (parent._gpx_count+1);
 //BA.debugLine="gpx_count_tmp=gpx_count_tmp+1";
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
 //BA.debugLine="If gpx_count_tmp>=10 Then";
if (true) break;

case 48:
//if
this.state = 51;
// Every 10 waypoints a progress line is logged and the temp count resets, e.g. at counts 10, 20
// and 30; gpx_prog_txt keeps the latest of these for the timer.
if (parent._gpx_count_tmp>=10) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
 //BA.debugLine="gpx_prog_txt=\"Lade Summit # \"&gpx_count";
parent._gpx_prog_txt = "Lade Summit # "+BA.NumberToString(parent._gpx_count);
 //BA.debugLine="gpx_count_tmp=0";
parent._gpx_count_tmp = (long) (0);
 //BA.debugLine="Log(gpx_prog_txt)";
__c.LogImpl("0119799902",parent._gpx_prog_txt,0);
 if (true) break;

case 51:
//C
this.state = 63;
;
 if (true) break;

case 52:
//C
this.state = 53;
;
 //BA.debugLine="varMessTimeDiff=DateTime.Now-varMessTime";
_varmesstimediff = (long) (__c.DateTime.getNow()-_varmesstime);
 //BA.debugLine="varMessEnde=DateTime.Now";
_varmessende = __c.DateTime.getNow();
 //BA.debugLine="Log(\"EndTime: \"&varMessEnde)";
__c.LogImpl("0119799913","EndTime: "+BA.NumberToString(_varmessende),0);
 //BA.debugLine="Log(\"DiffTime: \"&varMessTimeDiff)";
__c.LogImpl("0119799914","DiffTime: "+BA.NumberToString(_varmesstimediff),0);
 //BA.debugLine="gpx_prog_txt=loc.localizeparams(\"txt_GPX_Save\",A";
parent._gpx_prog_txt = _main._loc._localizeparams("txt_GPX_Save",__c.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),_main._loc._localize("txt_GPX_Save_Summits" /*String*/ )}));
 //BA.debugLine="sql_g_in.ExecNonQueryBatch(\"SQL\")";
_senderfilter = _sql_g_in.ExecNonQueryBatch(ba,"SQL");
 //BA.debugLine="Wait For SQL_NonQueryComplete (Success As Boolea";
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 64;
return;
case 64:
//C
this.state = 53;
// Success is only logged; the finish call further down reports True whatever its value.
_success = (Boolean) result[0];
;
 //BA.debugLine="Log(\"NonQuery: \"&Success)";
__c.LogImpl("0119799921","NonQuery: "+BA.ObjectToString(_success),0);
 //BA.debugLine="Try";
if (true) break;

case 53:
//try
this.state = 58;
this.catchState = 57;
this.state = 55;
if (true) break;

case 55:
//C
this.state = 58;
this.catchState = 57;
 //BA.debugLine="File.WriteMap(starter.liste_gma_pos,\"gma_locato";
__c.File.WriteMap(_starter._liste_gma_pos /*String*/ ,"gma_locator.txt",_starter._liste_gma /*anywheresoftware.b4a.objects.collections.Map*/ );
 //BA.debugLine="Catch";
if (true) break;

case 57:
//C
this.state = 58;
this.catchState = 0;
 //BA.debugLine="Log(\"Save GMA_Locator.txt fehlgeschlagen\")";
__c.LogImpl("0119799927","Save GMA_Locator.txt fehlgeschlagen",0);
 //BA.debugLine="Log(servicemodul.http_err_check(LastException.M";
__c.LogImpl("0119799928",_servicemodul._http_err_check(__c.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"),0);
 //BA.debugLine="End Try";
if (true) break;

case 58:
//C
this.state = 61;
this.catchState = 0;
;
 //BA.debugLine="Sleep(100)";
__c.Sleep(ba,this,100);
this.state = 65;
return;
case 65:
//C
this.state = 61;
;
 //BA.debugLine="sql_g_in.Close";
_sql_g_in.Close();
 //BA.debugLine="gpx_prog_txt=\"-\"";
parent._gpx_prog_txt = "-";
 //BA.debugLine="varMessTimeDiff=DateTime.Now-varMessTime";
_varmesstimediff = (long) (__c.DateTime.getNow()-_varmesstime);
 //BA.debugLine="varMessEnde=DateTime.Now";
_varmessende = __c.DateTime.getNow();
 //BA.debugLine="Log(\"EndTime_2: \"&varMessEnde)";
__c.LogImpl("0119799939","EndTime_2: "+BA.NumberToString(_varmessende),0);
 //BA.debugLine="Log(\"DiffTime_2: \"&varMessTimeDiff)";
__c.LogImpl("0119799940","DiffTime_2: "+BA.NumberToString(_varmesstimediff),0);
 //BA.debugLine="CallSubNew3(b4xpages.GetPage(\"Setup Page\"), \"GPX";
__c.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(__c.True),(Object)(""));
 //BA.debugLine="Else";
if (true) break;

case 60:
//C
this.state = 61;
 //BA.debugLine="CallSubNew3(b4xpages.GetPage(\"Setup Page\"), \"GPX";
__c.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(__c.False),(Object)(_tmperr));
 //BA.debugLine="End Sub";
if (true) break;

case 61:
//C
this.state = -1;
;
 if (true) break;

case 62:
//C
this.state = 52;
// Loop head: while index38 is below the size read at loop start, the next element is wrapped as
// colwpt and state 23 runs; otherwise state 52 continues after the loop.
if (index38 < groupLen38) {
this.state = 23;
_colwpt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group38.Get(index38)));}
if (true) break;

case 63:
//C
this.state = 62;
// Advances to the next waypoint after state 51 finishes the current one.
index38++;
if (true) break;
}
}
catch (Exception e0) {

// With catchState 0 no Try is active and the exception is rethrown; otherwise the handler state
// runs next, and LastException is set so the handler can read it.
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
 * Empty body; the batch result reaches the suspended ParseGPXFile through its Wait For.
 */
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Creates fresh Timer and SQL wrappers and empties all module state; it must run before
 * Service_Create and the parse or download code, which call methods on these objects.
 */
public static String _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Private timer_dl As Timer";
_timer_dl = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLine="Public parsfile_pfad As String";
_parsfile_pfad = "";
 //BA.debugLine="Public parsfile_datei As String";
_parsfile_datei = "";
 //BA.debugLine="Private dowhat As String";
_dowhat = "";
 //BA.debugLine="Private gpx_count As Long";
_gpx_count = 0L;
 //BA.debugLine="Private gpx_count_tmp As Long";
_gpx_count_tmp = 0L;
 //BA.debugLine="Private sql_g_in As SQL";
_sql_g_in = new anywheresoftware.b4j.objects.SQL();
 //BA.debugLine="Private query_gpx As String";
_query_gpx = "";
 //BA.debugLine="Private gpx_target As String";
_gpx_target = "";
 //BA.debugLine="Private gpx_target_neu As String";
_gpx_target_neu = "";
 //BA.debugLine="Private gpx_prog_txt As String";
_gpx_prog_txt = "";
 //BA.debugLine="Private msg_txt_old As String";
_msg_txt_old = "";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sets a 1000 ms interval with event name timer_dl, so each tick runs timer_dl_Tick while the
 * timer is enabled.
 */
public static String _service_create() throws Exception{
 //BA.debugLine="Sub Service_Create";
 //BA.debugLine="timer_dl.Initialize(\"timer_dl\",1000)";
_timer_dl.Initialize(ba,"timer_dl",(long) (1000));
 //BA.debugLine="End Sub";
return "";
}
public static String _service_start() throws Exception{
 //BA.debugLine="Sub Service_Start";
 //BA.debugLine="Log(\"GPX Service Start\")";
__c.LogImpl("0119406593","GPX Service Start",0);
 //BA.debugLine="Select Case dowhat";
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
 //BA.debugLine="Get_Data_From_DB";
_get_data_from_db();
 break; }
case 1: {
 //BA.debugLine="servicemodul.progdiagalt(\"Parse File\",main.setu";
_servicemodul._progdiagalt("Parse File",_main._setuppage._root /*anywheresoftware.b4j.objects.Pane*/ );
 //BA.debugLine="ParseGPXFile(parsfile_pfad,parsfile_datei)";
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
}
;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts the resumable download; it returns to the caller at the first Wait For while the HTTP job
 * runs.
 */
public static void  _startdownload() throws Exception{
ResumableSub_StartDownload rsub = new ResumableSub_StartDownload(null);
rsub.resume(ba, null);
}
/**
 * Resumable body of StartDownload; it has no Try, so any exception propagates out of resume.
 */
public static class ResumableSub_StartDownload extends BA.ResumableSub {
public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
this.parent = parent;
}
b4j.udxlog_win.gpx_service parent;
httpjob _h_dl_gpx = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instr = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _sreturn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLine="Sub StartDownload";
 //BA.debugLine="Log(\"GPX Service StartDL\")";
__c.LogImpl("0119668737","GPX Service StartDL",0);
 //BA.debugLine="Log(gpx_target)";
__c.LogImpl("0119668738",_gpx_target,0);
 //BA.debugLine="gpx_prog_txt=\"Download File\"";
parent._gpx_prog_txt = "Download File";
 //BA.debugLine="CallSubDelayed(Me,starttimer)";
__c.CallSubDelayed(ba,(Object)(parent.getObject()),"StartTimer");
 //BA.debugLine="servicemodul.progdiagalt_change(\"Download File\"";
_servicemodul._progdiagalt_change("Download File",_main._setuppage._root /*anywheresoftware.b4j.objects.Pane*/ );
 //BA.debugLine="Dim h_dl_gpx As HttpJob";
_h_dl_gpx = new httpjob();
 //BA.debugLine="h_dl_gpx.Initialize(\"\",Me)";
_h_dl_gpx._initialize(ba,"",parent.getObject());
 //BA.debugLine="h_dl_gpx.Download(gpx_target)";
_h_dl_gpx._download(parent._gpx_target);
 //BA.debugLine="Wait For (h_dl_gpx) JobDone(h_dl_gpx As HttpJob";
__c.WaitFor("jobdone", ba, this, (Object)(_h_dl_gpx));
this.state = 10;
return;
case 10:
//C
this.state = 1;
_h_dl_gpx = (httpjob) result[0];
;
 //BA.debugLine="If h_dl_gpx.Success=False Then";
if (true) break;

case 1:
//if
this.state = 4;
// A failed first attempt is released and retried exactly once with the same URL; the second result
// decides the outcome.
if (_h_dl_gpx._success==__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="h_dl_gpx.Release";
_h_dl_gpx._release();
 //BA.debugLine="h_dl_gpx.Initialize(\"\",Me)";
_h_dl_gpx._initialize(ba,"",parent.getObject());
 //BA.debugLine="h_dl_gpx.Download(gpx_target)";
_h_dl_gpx._download(parent._gpx_target);
 //BA.debugLine="Wait For (h_dl_gpx) JobDone(h_dl_gpx As HttpJob";
__c.WaitFor("jobdone", ba, this, (Object)(_h_dl_gpx));
this.state = 11;
return;
case 11:
//C
this.state = 4;
_h_dl_gpx = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 9;
if (_h_dl_gpx._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
 //BA.debugLine="Log(\"DL Success!\")";
__c.LogImpl("0119668765","DL Success!",0);
 //BA.debugLine="Dim instr As InputStream";
_instr = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
 //BA.debugLine="instr=h_dl_gpx.GetInputStream";
_instr = _h_dl_gpx._getinputstream();
 //BA.debugLine="Dim out As OutputStream";
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
 //BA.debugLine="out=File.OpenOutput(File.DirTemp,\"DownloadGPXFi";
_out = __c.File.OpenOutput(__c.File.getDirTemp(),"DownloadGPXFile.gpx",__c.False);
 //BA.debugLine="File.Copy2(instr,out)";
__c.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_out.getObject()));
 //BA.debugLine="out.Close";
_out.Close();
_h_dl_gpx._release();
 //BA.debugLine="Sleep(0)";
__c.Sleep(ba,this,(int) (0));
this.state = 12;
return;
case 12:
//C
this.state = 9;
;
 //BA.debugLine="Log(\"Stream/Copy Fin\")";
__c.LogImpl("0119668771","Stream/Copy Fin",0);
 //BA.debugLine="ParseGPXFile(File.DirTemp,\"DownloadGPXFile.gpx\")";
_parsegpxfile(__c.File.getDirTemp(),"DownloadGPXFile.gpx");
 //BA.debugLine="Else";
if (true) break;

case 8:
//C
this.state = 9;
 //BA.debugLine="Dim sReturn As String=h_dl_gpx.ErrorMessage";
_sreturn = _h_dl_gpx._errormessage;
 //BA.debugLine="Log(\"GPX Service Error: \"&sReturn)";
__c.LogImpl("0119668776","GPX Service Error: "+_sreturn,0);
 //BA.debugLine="h_dl_gpx.Release";
_h_dl_gpx._release();
 //BA.debugLine="EndTimer";
_endtimer();
 //BA.debugLine="CallSubNew3(main,\"GPX_Service_Fin\",False,sReturn";
__c.CallSubNew3(ba,(Object)(_b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(__c.False),(Object)(_sreturn));
 //BA.debugLine="End If";
if (true) break;

case 9:
//C
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;
}
}
}
}
/**
 * Empty body; the finished job reaches StartDownload through its Wait For on that job.
 */
public static void  _jobdone(httpjob _h_dl_gpx) throws Exception{
}
public static String _starttimer() throws Exception{
 //BA.debugLine="Private Sub starttimer";
 //BA.debugLine="timer_dl.Enabled=True";
_timer_dl.setEnabled(__c.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs once per second while timer_dl is enabled and mirrors gpx_prog_txt into the setup-page
 * dialog.
 */
public static String _timer_dl_tick() throws Exception{
String _msg_txt = "";
 //BA.debugLine="Sub timer_dl_Tick";
 //BA.debugLine="Try";
try { //BA.debugLine="Dim msg_txt As String";
_msg_txt = "";
 //BA.debugLine="If gpx_prog_txt.Length<1 Then msg_txt=\"Download";
if (_gpx_prog_txt.length()<1) { 
_msg_txt = "Download File";}
else {
_msg_txt = _gpx_prog_txt;};
 } 
catch (Exception e11) {
ba.setLastException(e11); //BA.debugLine="Log(LastException)";
__c.LogImpl("0119472141",BA.ObjectToString(__c.LastException(ba)),0);
 };
 //BA.debugLine="If msg_txt<>msg_txt_old Then";
if ((_msg_txt).equals(_msg_txt_old) == false) { 
 //BA.debugLine="servicemodul.progdiagalt_change(msg_txt,main.set";
_servicemodul._progdiagalt_change(_msg_txt,_main._setuppage._root /*anywheresoftware.b4j.objects.Pane*/ );
 //BA.debugLine="msg_txt_old=msg_txt";
_msg_txt_old = _msg_txt;
 };
 //BA.debugLine="End Sub";
return "";
}
}
