/*
 * Looks in an SQLite log for recent entries of the call sign typed in the page's call field and
 * collects its zumBerg values, matching calls and bands into a map that is passed to
 * CheckZumBerg_Panel. The query runs only when the zumBerg field is empty, filling is enabled in
 * the setup page and the call is longer than two characters and holds no semicolon. It keeps only
 * entries from the date in the date field that are later than a time about twenty minutes back.
 * The shared connection sql_t and its file name come from starter, and the checkworked_panel_run
 * flag keeps the panel from being opened again.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

/**
 * Calls in the query go through one method: CheckZumBerg_Neu reads the three text fields and
 * starts CheckZumBerg_Panel only when a zumBerg value was found.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    /**
     * The three fields are read here but not set; the date field must hold at least as many
     * separator-split parts as the largest of starter's date positions.
     */
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    /**
     * Holds the zumBerg query last built, so it stays set after the method returns.
     */
    public String _query = "";
    public String[] _datumsplit = null;
    /**
     * Once set to True it blocks every later call to CheckZumBerg_Panel from CheckZumBerg_Neu; no
     * shown code sets it back to False.
     */
    public boolean _checkworked_panel_run = false;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public dbutils _dbutils = null;
    public starter _starter = null;
/**
 * Always returns an empty string, whether or not a query ran or failed.
 */
public String  _checkzumberg_neu(String _runfrom) throws Exception{
long _cdatetime = 0L;
String _cdate = "";
String _logpfad = "";
String _dateiname = "";
String _tempctime = "";
String _tempcallcnt = "";
String _query_check = "";
String _query_t = "";
String _qrytimevar = "";
String _qrycall = "";
String[] _qryargs = null;
List _qryargslist = null;
List _bands = null;
Map _retm = null;
 //BA.debugLine="Log(\"CheckZumBerg_Neu\")";
Common.LogImpl("02949121","CheckZumBerg_Neu",0);
 //BA.debugLine="Log(\"lbl_Call: \" & lbl_Call.Text)";
Common.LogImpl("02949122","lbl_Call: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText()))+"",0);
 //BA.debugLine="Log(\"+++++++++++++++++++++++ \" & CRLF & \"1: \" &";
Common.LogImpl("02949133","+++++++++++++++++++++++ "+Common.CRLF+"1: "+Common.SmartStringFormatter("",(Object)(_lbl_zumberg.getText()))+Common.CRLF+"2: "+Common.SmartStringFormatter("",(Object)(_main._setuppage._varsetup3_fillzumberg))+Common.CRLF+"3: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText()))+Common.CRLF+"4: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText().length()))+Common.CRLF+"5: "+Common.SmartStringFormatter("",(Object)(_lbl_call.getText().contains(";")))+Common.CRLF+"=======================",0);
 //BA.debugLine="If lbl_zumBerg.Text.EqualsIgnoreCase(\"\") Then";
if (_lbl_zumberg.getText().equalsIgnoreCase("")) { 
 //BA.debugLine="If varsetup3_fillzumBerg And lbl_Call.Text.EqualsIgnoreCase(\"\") = False Then";
if (_main._setuppage._varsetup3_fillzumberg && _lbl_call.getText().equalsIgnoreCase("")==false) { 
 //BA.debugLine="If lbl_Call.Text.Length > 2 And lbl_Call.Text.Contains(\";\") = False Then";
if (_lbl_call.getText().length()>2 && _lbl_call.getText().contains(";")==Common.False) { 
 // 20 minutes before now, shifted back by the time zone offset
_cdatetime = (long) (DateTime.getNow()-60000L*20L-3.6E06*DateTime.getTimeZoneOffset());
 //BA.debugLine="datumSplit = Regex.Split(\"\\\" & datumTrenn, lbl_Datum.Text)";
_datumsplit = Regex.Split("\\"+_starter._vardatumtrenn,_lbl_datum.getText());
 //BA.debugLine="cDate = datumSplit(datumPosY) & datumSplit(datumPosM) & datumSplit(datumPosD)";
_cdate = _datumsplit[_starter._vardatumposy]+_datumsplit[_starter._vardatumposm]+_datumsplit[_starter._vardatumposd];
_logpfad = _main._setuppage._varlogpfad;
// The log database sits in this folder under this file name, and the query runs only if that file
// exists.
_dateiname = _servicemodul._gendateiname();
 //BA.debugLine="If File.Exists(varlogPfad, GenDateiname) Then";
if (File.Exists(_logpfad,_dateiname)) { 
 //BA.debugLine="Log(\"Datei wird geöffnet, Check zum Berg Neu\")";
Common.LogImpl("02949156","Datei wird geöffnet, Check zum Berg Neu",0);
// Any error from opening or querying the database is only logged, and the method still reaches its
// final log and return.
try {
 //BA.debugLine="If sql_t.IsInitialized = False Then";
if (_starter._sql_t.IsInitialized()==Common.False) { 
 //BA.debugLine="sql_t.InitializeSQLite(varlogPfad, GenDateiname, True)";
_starter._sql_t.InitializeSQLite(_logpfad,_dateiname,Common.True);
 //BA.debugLine="sql_t_datei = GenDateiname";
_starter._sql_t_datei = _dateiname;
 };
 //BA.debugLine="If varsetup3_fillzumBerg_tol Then";
if (_main._setuppage._varsetup3_fillzumberg_tol) { 
 //BA.debugLine="QryTimeVar = DateTime.Time(cDatetime)";
_qrytimevar = DateTime.Time(_cdatetime);
// The tolerant mode wraps the call in % wildcards, so LIKE matches any stored call that contains
// it.
_qrycall = "%"+_lbl_call.getText()+"%";
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?)";
// Only the tolerant mode sets this query; in the other mode it stays empty, so no call list is
// read and retZumBerg_Call stays "".
_query_check = "SELECT DISTINCT call FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?)";
_query_t = "SELECT DISTINCT Band FROM log WHERE (Call LIKE ? AND Zeit > ? AND Datum = ?)";
 }else {
 //BA.debugLine="QryTimeVar = DateTime.Time(cDatetime)";
_qrytimevar = DateTime.Time(_cdatetime);
_qrycall = _lbl_call.getText();
_query = "SELECT DISTINCT zumBerg FROM log WHERE (Call = ? AND Zeit > ? AND Datum = ?)";
_query_t = "SELECT DISTINCT Band FROM log WHERE (Call = ? AND Zeit > ? AND Datum = ?)";
 };
 // query parameters: call, time, date
_qryargs = new String[]{_qrycall,_qrytimevar,_cdate};
// The order must match the three ? marks: call, then time, then the date built from the parts in
// year, month, day order with no separators.
_qryargslist = new List();
_qryargslist.Initialize();
_qryargslist.Add((Object)(_qrycall));
_qryargslist.Add((Object)(_qrytimevar));
_qryargslist.Add((Object)(_cdate));
 //BA.debugLine="Log(\"Query: \" & Query)";
Common.LogImpl("02949174","Query: "+_query,0);
 //BA.debugLine="Log(\"Query Calls: \" & Query_Check)";
Common.LogImpl("02949175","Query Calls: "+_query_check,0);
 //BA.debugLine="Log(\"Query Bands: \" & Query_t)";
Common.LogImpl("02949176","Query Bands: "+_query_t,0);
// Returns the first column of the first matching row, or null when no row matches.
_tempctime = _starter._sql_t.ExecQuerySingleResult2(_query,_qryargslist);
 //BA.debugLine="If Query_Check.Equals(\"\") = False Then";
if (_query_check.equals("")==Common.False) { 
_tempcallcnt = _starter._sql_t.ExecQuerySingleResult2(_query_check,_qryargslist);
 };
_bands = new List();
// Unlike the two single-value queries, this takes the plain string array, not the List.
_bands.Initialize2(_dbutils._executememorytable_1(_starter._sql_t,_query_t,_qryargs,(int) (0)));
_retm = new Map();
_retm.Initialize();
// The map is filled before the null check below, so retZumBerg can be null here.
_retm.Put((Object)("retZumBerg"), (Object)(_tempctime));
_retm.Put((Object)("retZumBerg_Call"), (Object)(_tempcallcnt));
_retm.Put((Object)("retBands"),(Object)(_bands.getObject()));
 //BA.debugLine="Log(\"retM: \" & retM)";
Common.LogImpl("02949189","retM: "+Common.SmartStringFormatter("",(Object)(_retm.getObject()))+"",0);
 //BA.debugLine="If tempCTime = Null Then tempCTime = \"\"";
if (_tempctime== null) { 
// Setting null to "" lets the check below treat "no match" like an empty value.
_tempctime = "";};
 //BA.debugLine="If tempCTime.Equals(\"\") = False And lbl_Call.Text.Contains(\";\") = False And checkworked_panel_run = False Then";
if (_tempctime.equals("")==Common.False && _lbl_call.getText().contains(";")==Common.False && _checkworked_panel_run==Common.False) { 
 //BA.debugLine="checkworked_panel_run = True";
_checkworked_panel_run = Common.True;
 //BA.debugLine="Log(\"Aufruf CheckZumBerg_Panel aus CheckZumBerg_Neu\")";
Common.LogImpl("02949197","Aufruf CheckZumBerg_Panel aus CheckZumBerg_Neu",0);
 //BA.debugLine="CheckZumBerg_Panel(retM)";
_checkzumberg_panel(_retm);
 };
 } 
       catch (Exception e) {
			// The exception is stored so LastException can log it next.
			ba.setLastException(e); //BA.debugLine="Catch";
 //BA.debugLine="Log(\"CheckZumBerg_Neu, Fehler\")";
Common.LogImpl("02949201","CheckZumBerg_Neu, Fehler",0);
 //BA.debugLine="Log(LastException)";
Common.LogImpl("02949202",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
 };
 };
 };
 //BA.debugLine="Log(\"CheckZumBerg_Neu Fin\")";
Common.LogImpl("02949206","CheckZumBerg_Neu Fin",0);
 //BA.debugLine="Return \"\"";
return "";
}
/**
 * Starts a resumable sub: it runs at once until its first wait and then returns to
 * CheckZumBerg_Neu, while the rest of it carries on later.
 */
public void  _checkzumberg_panel(final Map _retm) throws java.lang.Exception{
ResumableSub_CheckZumBerg_Panel rsub = new ResumableSub_CheckZumBerg_Panel(this,_retm);
rsub.resume(ba, null);
}
}
