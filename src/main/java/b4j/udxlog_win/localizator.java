/*
 * Loads the UI strings for one language from the SQLite table data, which has the columns lang,
 * key and value, into a map and translates input text through that map. _initialize must run
 * first: it opens the database, takes the JVM default language, falls back to "en" when the table
 * has no rows for it, and fills the map through _loadstrings. _forcelocale switches the language
 * by reloading the map. _localize, _localizelist and _localizeparams only read the map, so text
 * whose key is not loaded passes through as given.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; only the first instance to initialize loads the sub table.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.localizator", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // Both branches reach _class_globals, which creates the SQL wrapper and the empty map.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.localizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            // This class dispatches no subs here: every call returns the SubNotFound marker.
            return BA.SubDelegator.SubNotFound;
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.SQL _sql = null;
/**
 * Language code used as the lang filter in every query.
 */
public String _locale = "";
/**
 * Key to translated value for the current _locale only.
 */
public anywheresoftware.b4a.objects.collections.Map _strings = null;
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
public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4j.objects.SQL();
_locale = "";
_strings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _findlocale() throws Exception{
String _lang = "";
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _l_locale = null;

_lang = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("java.util.Locale");
// language code of the JVM default locale
_l_locale = new anywheresoftware.b4j.object.JavaObject();
// Calls Locale.getDefault() and then getLanguage(), which gives a code such as "de" or "en".
_l_locale = (anywheresoftware.b4j.object.JavaObject) (_l_locale.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getDefault",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
_lang = BA.ObjectToString(_l_locale.RunMethod("getLanguage",(Object[]) (anywheresoftware.b4a.keywords.Common.Null)));
return _lang;
}
public String  _forcelocale(String _locale_neu) throws Exception{
// The new code is not checked against the table: a language with no rows leaves the map empty, so
// _localize returns every input unchanged.
_locale = _locale_neu;
_loadstrings();
return "";
}
public String  _getlanguage() throws Exception{
return _locale;
}
public String  _initialize(BA _ba,String _path,String _filename) throws Exception{
innerInitialize(_ba);
String _p = "";
__c.LogImpl("0121307137","=== Init Localizator ===",0);
_p = "";
__c.LogImpl("0121307139","Folder: "+__c.SmartStringFormatter("",(Object)(__c.File.getDirApp()))+"\nDir: "+__c.SmartStringFormatter("",(Object)(_path))+"",0);
// the assets folder is read-only, so the database is copied to the app folder first
if ((_path).equals(__c.File.getDirAssets())) { 
_p = __c.File.getDirApp();
__c.LogImpl("0121307144","Copy",0);
__c.File.Copy(_path,_filename,_p,_filename);
 }else {
__c.LogImpl("0121307147","'Else'",0);
_p = _path;
 };
__c.LogImpl("0121307151","Init SQL File",0);
// The file is opened without the create flag, so it must already exist in _p.
_sql.InitializeSQLite(_p,_filename,__c.False);
_strings.Initialize();
_locale = _findlocale();
// The count comes back as a string and is compared with "0": for a default language such as "fr"
// with no rows, the count is "0" and the code switches to "en".
if ((_sql.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",__c.ArrayToList(new String[]{_locale}))).equals(BA.NumberToString(0))) { 
__c.LogImpl("0121307157","Locale not found: "+__c.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'.",0);
_locale = "en";
 };
__c.LogImpl("0121307160","Device locale: "+__c.SmartStringFormatter("",(Object)(_locale))+"",0);
_loadstrings();
return "";
}
public String  _loadstrings() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
// Clearing first means no keys from the previous language survive a _forcelocale.
_strings.Clear();
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",__c.ArrayToList(new String[]{_locale}));
while (_rs.NextRow()) {
// Column 0 is the key and column 1 is the value; if a key appears twice for one language, the
// later row wins.
_strings.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 }
;
_rs.Close();
__c.LogImpl("0121438215","Found "+__c.SmartStringFormatter("",(Object)(_strings.getSize()))+" strings.",0);
return "";
}
public String  _localize(String _input) throws Exception{
// keys are stored in lower case; unknown keys are returned unchanged
return BA.ObjectToString(_strings.GetDefault((Object)(_input.toLowerCase()),(Object)(_input)));
}
public anywheresoftware.b4a.objects.collections.List  _localizelist(anywheresoftware.b4a.objects.collections.List _input) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
String _s = "";

_s = "";
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
// The result has the same length and order as the input, with each element turned into a string
// before it is translated.
final anywheresoftware.b4a.BA.IterableList group = _input;
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
_s = BA.ObjectToString(group.Get(index));
_l.Add((Object)(_localize(_s)));
 }
};
return _l;
}
public String  _localizeparams(String _text,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
int _i = 0;
// The text is translated first, so the placeholders are taken from the translated string.
_text = _localize(_text);
// replaces the placeholders {1}, {2}, ... with the parameters
{
final int step = 1;
final int limit = (int) (_params.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
// Placeholders are numbered from 1 while list indexes start at 0: "{1} of {2}" with the params [3,
// 10] becomes "3 of 10". The replacements run in order, so a value that itself contains a later
// placeholder such as "{2}" is replaced as well.
_text = _text.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_params.Get(_i)));
 }
};
return _text;
}
}
