/*
 * Stores extra information per callsign in one of three SQLite files, chosen by a type word
 * ("QSL", "Locator" or "Name"). Each file holds an Infos table of key/value rows. Every entry
 * point first calls _initialize to point the shared _sql_n at the matching file, then runs its
 * query and closes that connection, so calls must not overlap. After a change, _updatenamen
 * rebuilds the matching in-memory map in starter from the whole table through _readmapnamen.
 * Lookup, save and import run as resumable subs and report results to UI pages through CallSub.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class service_zusatz_info {
public static service_zusatz_info mostCurrent = new service_zusatz_info();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null);
public static Common __c;
/**
 * One connection shared by every method; each call reopens it on the file picked by _initialize
 * and closes it when done.
 */
public static SQL _sql_n;
public static String _fold;
public static String _dateiqsl;
public static String _dateiloc;
public static String _dateiname;
/**
 * Name of the file currently selected; a type word other than the three known ones leaves it at
 * whatever the previous call chose.
 */
public static String _dateiinternal;
public static String _ruecksprung;
public static cssutils _cssutils;
public static dateutils _dateutils;
public static main _main;
public static servicemodul _servicemodul;
public static dbutils _dbutils;
public static get_gma_refs _get_gma_refs;
public static gpx_modul _gpx_modul;
public static starter _starter;
public static karte _karte;
public static comaputilities _comaputilities;
public static dxcc_modul _dxcc_modul;
public static eqsl_upload _eqsl_upload;
public static gpx_service _gpx_service;
public static loc_service _loc_service;
public static logcheck _logcheck;
public static merge_service _merge_service;
public static setup _setup;
public static b4xcollections _b4xcollections;
public static b4xpages _b4xpages;
public static httputils2service _httputils2service;
public static xuiviewsutils _xuiviewsutils;
static {
		// Registers this class's subs with ba; under a shell BA it also raises the SHELL and
		// CREATE events so the module is set up in that host.
		ba.loadHtSubs(service_zusatz_info.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
		}
		__c = null;
		_sql_n = null;
		_fold = "";
		_dateiqsl = "";
		_dateiloc = "";
		_dateiname = "";
		_dateiinternal = "";
		_ruecksprung = "";
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_get_gma_refs = null;
		_gpx_modul = null;
		_starter = null;
		_karte = null;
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
		return service_zusatz_info.class;
	}

/**Delete Info*/
public static String  _deletecall(String _was,String _call) throws Exception{
// Deletes every row whose key matches the call ignoring case, so "dl1abc" removes a key stored as
// "DL1ABC". Unlike save and lookup, the call is not normalised through servicemodul._getcall here.
_initialize(_was);
_sql_n.ExecNonQuery2("DELETE FROM Infos WHERE UPPER(key)=?",Common.ArrayToList(new String[]{_call.toUpperCase()}));
_updatenamen(_was);
return "";
}
/**alle Infos in DB löschen*/
public static String  _deletedb(String _was) throws Exception{
Common.LogImpl("019267585","deletDB",0);
// Same type-to-file mapping as in _initialize.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
 break; }
case 1: {
_dateiinternal = _dateiloc;
 break; }
case 2: {
_dateiinternal = _dateiname;
 break; }
}
;
// Removes the whole file; the _updatenamen call below reaches _initialize, which finds no file and
// recreates it with an empty Infos table.
File.Delete(_fold,_dateiinternal);
// Reloads the map of the deleted type (now empty).
_updatenamen(_was);
return "";
}
public static boolean  _export(String _was,String _pfad,String _datei) throws Exception{
File.TextWriterWrapper _v = null;
SQL.ResultSetWrapper _res = null;
int _anzahl = 0;
boolean _erg = false;
_v = new File.TextWriterWrapper();
_res = new SQL.ResultSetWrapper();
_anzahl = (int) (0);
_erg = false;
Common.LogImpl("019202049","Namen Service Export",0);
_initialize(_was);
try {
// Append is false, so an existing file is overwritten. Each row becomes one line of the
// upper-cased key, a colon and the value; key dl1abc with value Hans gives "DL1ABC:Hans", which
// File.ReadMap in _import reads back.
_v.Initialize((java.io.OutputStream)(File.OpenOutput(_pfad,_datei,Common.False).getObject()));
_v.WriteLine("#Java Property File Format");
_v.WriteLine("#Call:Name");
_res = _sql_n.ExecQuery("SELECT key, value FROM Infos");
while (_res.NextRow()) {
_v.WriteLine(_res.GetString2((int) (0)).toUpperCase()+":"+_res.GetString2((int) (1)));
 };
// True only when every row was written without an exception.
_erg = Common.True;
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
_erg = Common.False;
Common.LogImpl("019202066",BA.ObjectToString(Common.LastException(ba)),0);
 };
// Reader, writer and connection are closed whether or not the loop failed; IsInitialized skips a
// resource that was never opened.
if (_res.IsInitialized()) {
_res.Close();
}
if (_v.IsInitialized()) {
_v.Close();
}
_sql_n.Close();
return _erg;
}
/**
 * Looks up the info for a call and passes the result, or "-" when none is stored, to
 * get_Z_Info_Fin on the main page.
 */
public static void  _get_z_info(String _was,String _call) throws Exception{
ResumableSub_get_Z_Info rsub = new ResumableSub_get_Z_Info(null,_was,_call);
rsub.resume(ba, null);
}
public static class ResumableSub_get_Z_Info extends BA.ResumableSub {
public ResumableSub_get_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call) {
this.parent = parent;
this._was = _was;
this._call = _call;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _tmploc = "";
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
Common.LogImpl("018874369","get Z_Info:  "+Common.SmartStringFormatter("",_was)+", "+Common.SmartStringFormatter("",_call),0);
_initialize(_was);
_tmploc = "";
if (true) break;

case 1:
//try
state = 6;
this.catchState = 5;
state = 3;
if (true) break;
case 3:
state = 6;
this.catchState = 5;
// Normalises the call so the lookup uses the same key form as save and import.
_extcall = servicemodul._getcall(_call);
Common.LogImpl("018874377",_call+"->"+_extcall,0);
// A COALESCE over a scalar subquery always yields one value: the stored info, or '-' when no key
// matches the normalised call ignoring case.
_tmploc = _sql_n.ExecQuerySingleResult2("SELECT COALESCE((SELECT value FROM Infos WHERE UPPER(key)= ?), '-') AS ergebnis",Common.ArrayToList(new String[]{_extcall.toUpperCase()}));
Common.LogImpl("018874379","Rückgabe tmpLoc: "+Common.SmartStringFormatter("",_tmploc),0);
 if (true) break;

case 5:
//catch
state = 6;
this.catchState = 0;
Common.LogImpl("018874381","Get Info Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 6:
//finally
state = -1;
this.catchState = 0;
// Closes the connection, then pauses 100 ms before replying. An error above still reaches this
// point, and _tmploc then stays "" instead of "-".
_sql_n.Close();
Common.Sleep(ba,this,100);
this.state = 7;
return;
case 7:
this.state = -1;
Common.CallSubNew2(ba,(Object)(b4xpages._mainpage()),"get_Z_Info_Fin",(Object)(_tmploc));
 if (true) break;

            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public static void  _import(String _was,String _pfad,String _datei) throws Exception{
ResumableSub_import rsub = new ResumableSub_import(null,_was,_pfad,_datei);
rsub.resume(ba, null);
}
public static class ResumableSub_import extends BA.ResumableSub {
public ResumableSub_import(b4j.udxlog_win.service_zusatz_info parent,String _was,String _pfad,String _datei) {
this.parent = parent;
this._was = _was;
this._pfad = _pfad;
this._datei = _datei;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _pfad;
String _datei;
Map _m = null;
int _gc = 0;
int _bc = 0;
String _extname = "";
int _i = 0;
String _extcall = "";
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
Common.LogImpl("019005441","Import Z_Info",0);
_m = new Map();
_gc = (int) (0);
_bc = (int) (0);
_initialize(_was);
// Reads the file as a property map, with calls as keys and info as values, in the format _export
// writes.
_m = File.ReadMap(_pfad,_datei);
_extname = "";
if (true) break;

case 1:
//for
state = 14;
step7 = 1;
// Loops i from 0 to size-1 through states 22 (bound check), 3 to 13 (body) and 23 (increment). An
// empty map gives a limit of -1, so control goes straight to state 14.
limit7 = (int) (_m.getSize()-1);
_i = (int) (0) ;
state = 22;
if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
//try
state = 13;
this.catchState = 12;
state = 6;
if (true) break;

case 6:
state = 7;
this.catchState = 12;
_extname = BA.ObjectToString(_m.GetValueAt(_i));
_extcall = servicemodul._getcall(BA.ObjectToString(_m.GetKeyAt(_i)));
 if (true) break;

case 7:
//if
state = 10;
// An entry is skipped when its call or its info is blank after trimming. State 10 still counts a
// skipped entry in _gc.
if (_extcall.trim().equals("") == false && _extname.trim().equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
state = 10;
// The subquery finds the id of an existing row with the same key ignoring case. On a match, the
// row with that id is replaced and keeps its id; otherwise the id is NULL and SQLite assigns a new
// rowid. The key is stored trimmed but in its original case.
_sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",Common.ArrayToList(new String[]{_extcall.trim().toUpperCase(),_extcall.trim(),_extname.trim()}));
 if (true) break;

case 10:
state = 13;
;
_gc = (int) (_gc+1);
Common.LogImpl("019005458","erfolgreich: "+Common.SmartStringFormatter("",_gc)+": -"+Common.SmartStringFormatter("",_extcall.trim())+"-; -"+Common.SmartStringFormatter("",_extname.trim())+"-",0);
 if (true) break;

case 12:
//catch
state = 13;
this.catchState = 0;
Common.LogImpl("019005460","Import Error: "+BA.ObjectToString(Common.LastException(ba)),0);
// _bc counts entries whose normalisation or insert threw.
_bc = (int) (_bc+1);
Common.LogImpl("019005462",""+Common.SmartStringFormatter("",_bc)+": -"+Common.SmartStringFormatter("",_extcall.trim())+"-; -"+Common.SmartStringFormatter("",_extname.trim())+"-",0);
 if (true) break;

case 13:
state = 23;
this.catchState = 0;
;
 if (true) break;

case 14:
//select
state = 21;
// After the loop, rebuilds the starter map for the imported type.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
state = 16;
continue;
}
case 1: {
state = 18;
continue;
}
case 2: {
state = 20;
continue;
}
}
if (true) break;

case 16:
state = 21;
starter._callqsl.Clear();
starter._callqsl = _readmapnamen("QSL");
 if (true) break;

case 18:
state = 21;
starter._callloc.Clear();
starter._callloc = _readmapnamen("Locator");
 if (true) break;

case 20:
state = 21;
starter._callname.Clear();
starter._callname = _readmapnamen("Name");
 if (true) break;

case 21:
state = -1;
;
Common.Sleep(ba,this,100);
this.state = 24;
return;
case 22:
state = 14;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;

case 23:
state = 22;
_i = (int) ((0 + _i) + step7);
if (true) break;
case 24:
this.state = -1;
_sql_n.Close();
;
// Hands the counts of processed and failed entries to Z_Info_Service_Import_Fin on the setup page
// through a delayed call.
Common.CallSubDelayed3(ba,main._setuppage,"Z_Info_Service_Import_Fin",(Object)(_gc),(Object)(_bc));
 if (true) break;

            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**zum Typ passende DB öffnen bzw. anlegen*/
public static String  _initialize(String _was) throws Exception{
Common.LogImpl("018743297","Init Service Z_Info: "+_was,0);
// The folder is read from starter._pfad_service on every call.
_fold = starter._pfad_service;
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
_dateiinternal = _dateiqsl;
 break; }
case 1: {
_dateiinternal = _dateiloc;
 break; }
case 2: {
_dateiinternal = _dateiname;
 break; }
}
;
// A missing file is created and given the Infos table. An existing file is opened as it is, so its
// table is taken to be present.
if (File.Exists(_fold,_dateiinternal)==Common.False) { 
Common.LogImpl("018743308",_dateiinternal+" wird angelegt",0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,Common.True);
_sql_n.ExecNonQuery("CREATE TABLE IF NOT EXISTS Infos (id INTEGER PRIMARY KEY, key TEXT, value TEXT)");
 }else {
Common.LogImpl("018743312","Open File: "+_dateiinternal,0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
_sql_n = new SQL();
_fold = "";
// File names for each type; _initialize reads them, so this must run before any other method here.
_dateiqsl = "QSL_Info.db";
_dateiloc = "CallLoc.db";
_dateiname = "CallName.db";
_dateiinternal = "";
_ruecksprung = "";
return "";
}
/**alle Einträge der DB als Map lesen*/
public static Map  _readmapnamen(String _was) throws Exception{
Map _mn = null;
SQL.ResultSetWrapper _res = null;
Common.LogImpl("019136513","ReadMap:"+_was,0);
_mn = new Map();
_mn.Initialize();
_mn.Clear();
_initialize(_was);
try {
_res = new SQL.ResultSetWrapper();
// Keys are upper-cased into the map, so two keys that differ only in case become one entry, and
// the row that sorts later overwrites the earlier one.
_res = _sql_n.ExecQuery("SELECT key, value FROM Infos ORDER BY key ASC");
while (_res.NextRow()) {
//Name auslesen
_mn.Put((Object)(_res.GetString2((int) (0)).toUpperCase()),(Object)(_res.GetString2((int) (1))));
 }
;
_res.Close();
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
// On an error, the map keeps the rows read before the failure and is still returned.
Common.LogImpl("019136527","readMapNamen Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 };
_sql_n.Close();
return _mn;
}
public static void  _save_z_info(String _was,String _call,String _information) throws Exception{
ResumableSub_save_Z_Info rsub = new ResumableSub_save_Z_Info(null,_was,_call,_information);
rsub.resume(ba, null);
}
public static class ResumableSub_save_Z_Info extends BA.ResumableSub {
public ResumableSub_save_Z_Info(b4j.udxlog_win.service_zusatz_info parent,String _was,String _call,String _information) {
this.parent = parent;
this._was = _was;
this._call = _call;
this._information = _information;
}
b4j.udxlog_win.service_zusatz_info parent;
String _was;
String _call;
String _information;
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
Common.LogImpl("018808833","save Z_Info:  "+Common.SmartStringFormatter("",_was)+", "+Common.SmartStringFormatter("",_call)+", "+Common.SmartStringFormatter("",_information),0);
_initialize(_was);
 if (true) break;

case 1:
//try
state = 10;
this.catchState = 9;
state = 3;
if (true) break;
case 3:
state = 4;
this.catchState = 9;
_extcall = servicemodul._getcall(_call);
Common.LogImpl("018808839",_call+"->"+_extcall,0);
 if (true) break;

case 4:
//if
state = 7;
// Nothing is written when the normalised call or the information is empty; unlike import, neither
// value is trimmed.
if ((_extcall.equals("")==false) && (_information.equals("")==false)) { 
this.state = 6;
}if (true) break;

case 6:
state = 7;
// The key is stored upper-cased here, while import keeps its original case; both forms still match
// through UPPER(key).
_sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",Common.ArrayToList(new String[]{_extcall.toUpperCase(),_extcall.toUpperCase(),_information}));
_updatenamen(_was);
 if (true) break;

case 7:
state = 10;
;
 if (true) break;

case 9:
//catch
state = 10;
this.catchState = 0;
Common.LogImpl("018808845","Save Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 10:
//finally
state = -1;
this.catchState = 0;
_sql_n.Close();
Common.Sleep(ba,this,100);
this.state = 11;
return;
case 11:
this.state = -1;
 if (true) break;

            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public static String  _updatenamen(String _was) throws Exception{
// Clears the old starter map, then replaces it with a freshly read one. A type word other than the
// three known ones changes nothing.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
starter._callqsl.Clear();
starter._callqsl = _readmapnamen("QSL");
 break; }
case 1: {
starter._callloc.Clear();
starter._callloc = _readmapnamen("Locator");
 break; }
case 2: {
starter._callname.Clear();
starter._callname = _readmapnamen("Name");
 break; }
}
;
return "";
}
}
