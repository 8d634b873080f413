/*
 * Counts the logged contacts that match one or more entries from the page's "vomBerg" or "zumBerg"
 * field, and shows the totals in a message box. The resumable sub splits the field text on ";" and
 * waits for a name lookup from servicemodul. It then classifies each entry and builds a single SQL
 * WHERE clause of LIKE terms in one StringBuilder. That builder is reused, and extended in a fixed
 * order, for the distinct-band, per-band, unique, today and grouped contest queries. Counts
 * collect in maps keyed by band and in one message builder, and the page field _query is
 * overwritten by every query in turn.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import java.util.regex.Matcher;

/**
 * Page object whose fields are the UI controls and module references that the counting routine
 * reads through its parent field.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Date text that is split on the configured separator to build the date used in the today and
 * contest queries.
 */
public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public ComboBoxWrapper _spinner1 = null;
/**
 * Holds the ";"-separated entries that are counted when the requested field is "vomBerg".
 */
public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
/**
 * Holds the ";"-separated entries that are counted when the requested field is "zumBerg".
 */
public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
/**
 * Holds the most recently built SQL statement, reassigned before every query that the counting
 * routine runs.
 */
public String _query = "";
public String[] _datumsplit = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;

/**
 * Runs the count as a state machine: resume starts at the current state and loops until it returns
 * for a WaitFor or Sleep, or until the state reaches -1. Values that survive a suspension are kept
 * in these fields, not in locals.
 */
public static class ResumableSub_CountGearbeitet_new extends BA.ResumableSub {
b4j.udxlog_win.b4xmainpage parent;
String _feld;
String _vartitel;
/**
 * Working copies of the classified entries, filled in the classification loop; a later entry of
 * the same kind overwrites an earlier one.
 */
String _varpfad = "";
String _vardatei = "";
String _varberg = "";
String _varbergorg = "";
String _varbergorg_2 = "";
String _varbergnew = "";
String _varbergnew_2 = "";
String _varbergreferenz = "";
/**
 * Band-keyed totals: _varcount_all counts every LIKE term, and _varcount_ref counts only the
 * reference term.
 */
Map _varcount_all = null;
Map _varcount_ref = null;
Map _varcount_berg2 = null;
int _varcount_temp = 0;
int _varcount_uniqe = 0;
int _varcount_uniqe_all = 0;
int _varcount_call_ref = 0;
String _varbergtitel = "";
String _query_temp = "";
String _reftoname = "";
SQL _sql_c = null;
StringBuilderWrapper _sb_msg = null;
String[] _var_bergref = null;
int _x = 0;
int _z = 0;
StringBuilderWrapper _sb_b = null;
List _bandliste_source = null;
String _spinner1_item = "";
List _listereferenz = null;
List _bandliste = null;
int _i = 0;
String _varband = "";
StringBuilderWrapper _sb_q = null;
String _vartoband = "";
boolean _varcount_diff = false;
String _vardatum = "";
int _varcount_uniqe_td = 0;
SQL.ResultSetWrapper _cur = null;
StringBuilderWrapper _sb = null;
/**
 * Each step/limit pair stores the bounds of one loop, so the loop can continue across the
 * loop-test states.
 */
int step42;
int limit42;
int step62;
int limit62;
int step117;
int limit117;
int step127;
int limit127;
int step180;
int limit180;
int step186;
int limit186;

/**
 * Doubles each single quote so a value can sit inside a SQL string literal, for example O'Brien
 * becomes O''Brien.
 */
private static String sqlText(String s) {
return s.replace("'", "''");
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then breaks or continues into the next pass of this loop;
    // a return leaves the routine until the awaited event calls resume again.
    while (true) {
        switch (state) {
            case -1:
return;

// Resets every accumulator and map because the same object runs the whole count from the start.
case 0:
this.state = 1;
parent.__c.LogImpl("04980737","Count gearbeitet",0);
parent.__c.LogImpl("04980738","Feld: "+_feld,0);
parent.__c.LogImpl("04980739","Vom: "+parent._lbl_vomberg.getText(),0);
parent.__c.LogImpl("04980740","Zum: "+parent._lbl_zumberg.getText(),0);
_varpfad = "";
_vardatei = "";
_varberg = "";
_varbergorg = "";
_varbergorg_2 = "";
_varbergnew = "";
_varbergnew_2 = "";
_varbergreferenz = "";
_varcount_all = new Map();
_varcount_ref = new Map();
_varcount_berg2 = new Map();
_varcount_temp = 0;
_varcount_uniqe = 0;
_varcount_uniqe_all = 0;
_varcount_call_ref = 0;
_varbergtitel = "";
_query_temp = "";
_reftoname = "";
_sql_c = new SQL();
_varcount_all.Initialize();
_varcount_all.Clear();
_varcount_ref.Initialize();
_varcount_ref.Clear();
_varcount_berg2.Initialize();
_varcount_berg2.Clear();
_sb_msg = new StringBuilderWrapper();
_sb_msg.Initialize();
_reftoname = "";
parent.__c.LogImpl("04980770","A",0);
parent.__c.LogImpl("04980771","B: "+parent.__c.SmartStringFormatter("",(Object)(_reftoname.length()))+"",0);
parent.__c.LogImpl("04980772","C: "+parent.__c.SmartStringFormatter("",(Object)(_reftoname))+"",0);
_varberg = "";
if (true) break;

case 1:
this.state = 6;
// Picks the text field that matches _feld: "vomBerg" maps to 0 and "zumBerg" maps to 1, and any
// other value goes straight to state 6.
switch (BA.switchObjectToInt(_feld,"vomBerg","zumBerg")) {
case 0: {
this.state = 3;
if (true) continue;
}
case 1: {
this.state = 5;
if (true) continue;
}
}
if (true) break;

case 3:
this.state = 6;
// Splitting "Brocken; DM/NS-001" gives two entries, the second with a leading space that is
// trimmed later. WaitFor then suspends until _reftoname_3 raises complete, and state 188 stores
// its result.
_var_bergref = parent.__c.Regex.Split(";",parent._lbl_vomberg.getText());
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_vomberg.getText()));
this.state = 188;
return;

case 5:
this.state = 6;
// Same as the vomBerg branch; state 189 stores the looked-up name from result[0].
_var_bergref = parent.__c.Regex.Split(";",parent._lbl_zumberg.getText());
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._reftoname_3(parent._lbl_zumberg.getText()));
this.state = 189;
return;

case 6:
this.state = 7;
parent.__c.LogImpl("04980785","var_BergRef.lengt: "+BA.NumberToString(_var_bergref.length),0);
if (true) break;

case 7:
// Only logs each entry; the loop test and increment are in states 190 and 191.
this.state = 10;
this.step42 = 1;
this.limit42 = (int) (_var_bergref.length-1);
_x = (int) (0) ;
this.state = 190;
if (true) break;

case 9:
this.state = 191;
parent.__c.LogImpl("04980787",""+parent.__c.SmartStringFormatter("",(Object)(_x))+": "+parent.__c.SmartStringFormatter("",(Object)(_var_bergref[_x]))+"",0);
if (true) break;

case 10:
this.state = 182;
// With no entries, control jumps to state 182, where the empty message leads to the "nothing
// found" dialog.
if (_var_bergref.length>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("04980791","A1",0);
// The database file name comes from servicemodul and its folder from the log view page; both must
// be set before the existence check.
_vardatei = parent._servicemodul._gendateiname();
_varpfad = parent._main._page_logview._varlogtoload_pfad;
parent.__c.LogImpl("04980795","A2:\n"+parent.__c.SmartStringFormatter("",(Object)(_varpfad))+"\n"+parent.__c.SmartStringFormatter("",(Object)(_vardatei))+"",0);
if (true) break;

case 13:
this.state = 181;
// A missing file only adds the name and a fixed notice, then skips all queries and falls through
// to the message dialog.
if (!parent.__c.File.Exists(_varpfad,_vardatei)) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 181;
parent.__c.LogImpl("04980799","M1",0);
_sb_msg.Append(_reftoname).Append("\n");
_sb_msg.Append("Keine Eintr\u00e4ge vorhanden");
if (true) break;

case 17:
this.state = 18;
parent.__c.LogImpl("04980804","Count: \""+parent.__c.SmartStringFormatter("",(Object)(_varpfad))+", "+parent.__c.SmartStringFormatter("",(Object)(_vardatei))+"",0);
// The last argument, false, means SQLite does not create the file; the existence check above
// ensures it is there.
_sql_c.InitializeSQLite(_varpfad,_vardatei,false);
_varbergorg = "";
_varbergnew = "";
_varbergorg_2 = "";
_varbergnew_2 = "";
_varbergreferenz = "";
if (true) break;

case 18:
this.state = 35;
this.step62 = 1;
this.limit62 = (int) (_var_bergref.length-1);
_z = (int) (0) ;
this.state = 192;
if (true) break;

case 20:
this.state = 21;
_varberg = _var_bergref[_z].trim();
parent.__c.LogImpl("04980815",""+parent.__c.SmartStringFormatter("",(Object)(_z))+": "+parent.__c.SmartStringFormatter("",(Object)(_varberg))+"",0);
if (true) break;

case 21:
// classify the entry: umlaut spelling, transliterated spelling, reference, WWFF/COTA or plain name
this.state = 34;
// The order of these tests matters. An entry with real umlauts gets a transliterated twin, and one
// that holds "ae", "oe" or "ue" gets an umlaut twin, so "Hoehe" also searches for "Höhe". Text
// with both "/" and "-" is taken as a reference, for example "DM/NS-001". A WWFF or COTA reference
// is ignored only when there are several entries; alone it falls to the plain-name branch.
if (_varberg.contains("\u00f6") || _varberg.contains("\u00e4") || _varberg.contains("\u00fc") || _varberg.contains("\u00df")) { 
this.state = 23;
}else if(_varberg.contains("ae") || _varberg.contains("oe") || _varberg.contains("ue")) { 
this.state = 25;
}else if(_varberg.contains("/") && _varberg.contains("-")) { 
this.state = 27;
}else if(parent._servicemodul._chk_ref(_varberg).equals("WWFF") && _var_bergref.length>1) { 
this.state = 29;
}else if(parent._servicemodul._chk_ref(_varberg).equals("COTA") && _var_bergref.length>1) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 23:
this.state = 34;
parent.__c.LogImpl("04980817","Replace \u00e4\u00f6\u00fc->",0);
_varbergnew = _varberg.replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss");
_varbergorg = _varberg;
if (true) break;

case 25:
this.state = 34;
parent.__c.LogImpl("04980821","Replace ->\u00e4\u00f6\u00fc",0);
_varbergnew_2 = _varberg.replace("ae","\u00e4").replace("oe","\u00f6").replace("ue","\u00fc");
_varbergorg_2 = _varberg;
if (true) break;

case 27:
this.state = 34;
parent.__c.LogImpl("04980825","Ref gefunden",0);
_varbergreferenz = _varberg;
if (true) break;

case 29:
this.state = 34;
parent.__c.LogImpl("04980828","WWFF erkannt, soll nicht gez\u00e4hlt werden, au\u00dfer es ist Solo",0);
if (true) break;

case 31:
this.state = 34;
parent.__c.LogImpl("04980830","COTA erkannt, soll nicht gez\u00e4hlt werden, au\u00dfer es ist Solo",0);
if (true) break;

case 33:
this.state = 34;
parent.__c.LogImpl("04980832","else org",0);
_varbergorg = _varberg;
if (true) break;

case 34:
this.state = 193;
if (true) break;

case 35:
this.state = 40;
// Without a reference entry, the plain name doubles as the reference, so the reference counts and
// today's counts still have a search term.
if (_varbergreferenz.equals("")) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_varbergreferenz = _varbergorg;
if (true) break;

case 40:
this.state = 41;
parent.__c.LogImpl("04980839","\nvarBergOrg: "+parent.__c.SmartStringFormatter("",(Object)(_varbergorg))+"\nvarBergNew: "+parent.__c.SmartStringFormatter("",(Object)(_varbergnew))+"\nvarBergOrg_2: "+parent.__c.SmartStringFormatter("",(Object)(_varbergorg_2))+"\nvarBergNew_2: "+parent.__c.SmartStringFormatter("",(Object)(_varbergnew_2))+"\nvarBergReferenz: "+parent.__c.SmartStringFormatter("",(Object)(_varbergreferenz))+"",0);
if (true) break;

case 41:
this.state = 180;
// An umlaut-only or reference-only entry already leaves _varbergorg or _varbergreferenz set. If
// nothing is usable, all queries are skipped.
if (_varbergorg.equals("") == false || _varbergreferenz.equals("") == false || _varbergnew_2.equals("") == false) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_sb_b = new StringBuilderWrapper();
_sb_b.Initialize();
// The opening parenthesis stays open in the builder so that per-band queries can add ") AND Band =
// ..."; it is closed permanently only in state 155.
_sb_b.Append("SELECT UPPER(Call) FROM log WHERE (");
if (true) break;

case 44:
this.state = 57;
if (_varbergorg.equals("") == false) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_varbergtitel = _varbergorg;
// The first term sets the heading title; later blocks set it only while it is still empty, so the
// title is the first of org, org_2 or reference.
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergorg)).Append("%'");
if (true) break;

case 47:
this.state = 56;
if (_varbergnew.equals("") == false) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 55;
if (_varbergorg.equals("") == false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
// " OR " is added only if an earlier term was written, so the clause never starts with OR.
_sb_b.Append(" OR ");
if (true) break;

case 55:
this.state = 56;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergnew)).Append("%'");
if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 82;
if (_varbergorg_2.equals("") == false) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 65;
if (_varbergtitel.equals("")) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 65;
_varbergtitel = _varbergorg_2;
if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 71;
if (_varbergorg.equals("") == false) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 71;
_sb_b.Append(" OR ");
if (true) break;

case 71:
this.state = 72;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergorg_2)).Append("%'");
if (true) break;

case 72:
this.state = 81;
if (_varbergnew_2.equals("") == false) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 80;
// _varbergorg_2 is tested because its term may already be in the clause; _varbergnew is not tested
// because it only comes with _varbergorg.
if (_varbergorg.equals("") == false || _varbergorg_2.equals("") == false) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 80;
_sb_b.Append(" OR ");
if (true) break;

case 80:
this.state = 81;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergnew_2)).Append("%'");
if (true) break;

case 81:
this.state = 82;
if (true) break;

case 82:
this.state = 97;
if (_varbergreferenz.equals("") == false) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 90;
if (_varbergtitel.equals("")) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 90;
_varbergtitel = _varbergreferenz;
if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
this.state = 96;
// For "Brocken; DM/NS-001" and field vomBerg, the clause becomes (vomBerg LIKE '%Brocken%' OR
// vomBerg LIKE '%DM/NS-001%' ).
if (_varbergorg.equals("") == false || _varbergnew_2.equals("") == false) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 96;
_sb_b.Append(" OR ");
if (true) break;

case 96:
this.state = 97;
_sb_b.Append(_feld).Append(" LIKE '%").Append(sqlText(_varbergreferenz)).Append("%' ");
if (true) break;

case 97:
this.state = 98;
// Changes only the string and not the builder. It turns the select list into DISTINCT Band,
// removes any space before a percent sign and closes the parenthesis, which yields the bands that
// have matches.
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)"," DISTINCT Band")+")";
parent.__c.LogImpl("04980878","Query: "+parent._query,0);
_bandliste_source = new List();
_bandliste_source.Initialize2(parent._dbutils._executememorytable_1(_sql_c,parent._query,(String[])(parent.__c.Null),(int)(0)));
if (true) break;

case 98:
this.state = 105;
this.step117 = 1;
// Adds every band from the main page spinner that is missing from the list, so all spinner bands
// are counted even when they have no matches.
this.limit117 = (int) (parent._b4xpages._mainpage()._spinner1.getItems().getSize()-1);
_z = (int) (0) ;
this.state = 194;
if (true) break;

case 100:
this.state = 101;
_spinner1_item = BA.ObjectToString(parent._b4xpages._mainpage()._spinner1.getItems().Get(_z));
if (true) break;

case 101:
this.state = 104;
if (_bandliste_source.IndexOf((Object)(_spinner1_item))==-1) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_bandliste_source.Add((Object)(_spinner1_item));
if (true) break;

case 104:
this.state = 195;
if (true) break;

case 105:
this.state = 106;
_listereferenz = new List();
// Fixed band order; _sortlistbyref arranges the collected bands in this order before counting.
_listereferenz.Initialize2(parent.__c.ArrayToList(new String[]{"2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"}));
_bandliste = new List();
_bandliste.Initialize2(parent._servicemodul._sortlistbyref(_bandliste_source,_listereferenz));
if (true) break;

case 106:
this.state = 131;
this.step127 = 1;
this.limit127 = (int) (_bandliste.getSize()-1);
_i = (int) (0) ;
this.state = 196;
if (true) break;

case 108:
this.state = 109;
_varband = BA.ObjectToString(_bandliste.Get(_i));
parent.__c.LogImpl("04980901","------",0);
parent.__c.LogImpl("04980902","Band: "+_varband,0);
_sb_q = new StringBuilderWrapper();
_sb_q.Initialize();
// The per-band query copies the still-open builder, for example "...LIKE '%Brocken%') AND Band =
// '2m'", and leaves _sb_b unchanged.
_sb_q.Append(_sb_b.ToString());
_sb_q.Append(") AND Band = '"+sqlText(_varband)+"'");
parent._query = _sb_q.ToString().replace(" %","%");
parent.__c.LogImpl("04980911","Query: "+parent._query,0);
_vartoband = "";
if (true) break;

case 109:
this.state = 114;
// Values that contain "m", such as "2m" or "70cm", are used as map keys directly; all others are
// mapped through _qrg_band first.
if (_varband.toLowerCase().contains("m")) { 
this.state = 111;
}else {
this.state = 113;
}if (true) break;

case 111:
this.state = 114;
_vartoband = _varband;
if (true) break;

case 113:
this.state = 114;
_vartoband = parent._servicemodul._qrg_band(_varband);
if (true) break;

case 114:
this.state = 115;
parent.__c.LogImpl("04980919","varToBand: "+_vartoband,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
parent.__c.LogImpl("04980923","2 - varCount_temp: "+BA.NumberToString(_varcount_temp),0);
if (true) break;

case 115:
this.state = 120;
// Several source values can map to the same band key, so counts are added to an existing entry
// rather than replacing it.
if (_varcount_all.ContainsKey((Object)(_vartoband))) { 
this.state = 117;
}else {
this.state = 119;
}if (true) break;

case 117:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_all.Get((Object)(_vartoband)))+_varcount_temp));
if (true) break;

case 119:
this.state = 120;
_varcount_all.Put((Object)(_vartoband),(Object)(_varcount_temp));
if (true) break;

case 120:
this.state = 121;
parent.__c.LogImpl("04980929","3 - Count All: "+BA.ObjectToString(_varcount_all.Get((Object)(_vartoband))),0);
if (true) break;

case 121:
this.state = 130;
// With a reference, the same band is counted again using only the reference term, which gives a
// second band-keyed total.
if (_varbergreferenz.equals("") == false) { 
this.state = 123;
}if (true) break;

case 123:
this.state = 124;
_query_temp = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%' AND Band = '"+sqlText(_varband)+"'";
parent._query = _query_temp.replace(" %","%");
parent.__c.LogImpl("04980936","Query Referenz: "+parent._query,0);
_varcount_temp = parent._countcalls(_sql_c,parent._query);
if (true) break;

case 124:
this.state = 129;
if (_varcount_ref.ContainsKey((Object)(_vartoband))) { 
this.state = 126;
}else {
this.state = 128;
}if (true) break;

case 126:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(BA.ObjectToNumber(_varcount_ref.Get((Object)(_vartoband)))+_varcount_temp));
if (true) break;

case 128:
this.state = 129;
_varcount_ref.Put((Object)(_vartoband),(Object)(_varcount_temp));
if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 197;
if (true) break;

case 131:
this.state = 132;
parent.__c.LogImpl("04980947","------",0);
// The result of _comp_map decides whether the reference-only table is listed in the message.
_varcount_diff = parent._servicemodul._comp_map(_varcount_all,_varcount_ref);
parent.__c.LogImpl("04980951","Count diff: "+BA.ObjectToString(_varcount_diff),0);
parent.__c.LogImpl("04980954","erstelle Ausgabe_GMA",0);
if (true) break;

case 132:
this.state = 137;
// The heading uses the looked-up name when one arrived, and otherwise the title of the first
// search term.
if (_reftoname.length()>0) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
this.state = 137;
_sb_msg.Append(_reftoname+BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 136:
this.state = 137;
_sb_msg.Append(_varbergtitel+BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 137:
this.state = 138;
parent.__c.LogImpl("04980964","2: "+_sb_msg.ToString(),0);
_sb_msg.Append(BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 138:
this.state = 141;
if (_varbergreferenz.equals("") == false) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
_sb_msg.Append(parent._main._loc._localize("txt_Count_alle"));
_sb_msg.Append(BA.ObjectToString(parent.__c.Chr((int) (10))));
if (true) break;

case 141:
this.state = 142;
parent.__c.LogImpl("04980971","3: "+_sb_msg.ToString(),0);
if (true) break;

case 142:
this.state = 145;
this.step180 = 1;
this.limit180 = (int) (_varcount_all.getSize()-1);
_x = (int) (0) ;
this.state = 198;
if (true) break;

case 144:
this.state = 199;
_sb_msg.Append(BA.ObjectToString(_varcount_all.GetKeyAt(_x))+": "+parent.__c.NumberFormat(BA.ObjectToNumber(_varcount_all.GetValueAt(_x)),(int) (1),(int) (0))+"\n");
if (true) break;

case 145:
this.state = 152;
// The reference-only table appears only when _comp_map returned true and there is at least one
// reference count.
if (_varcount_diff && _varcount_ref.getSize()>0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_sb_msg.Append("\n"+_varbergreferenz+"\n");
_sb_msg.Append(parent._main._loc._localize("txt_Count_only_ref")).Append("\n");
if (true) break;

case 148:
this.state = 151;
this.step186 = 1;
this.limit186 = (int) (_varcount_ref.getSize()-1);
_x = (int) (0) ;
this.state = 200;
if (true) break;

case 150:
this.state = 201;
_sb_msg.Append(BA.ObjectToString(_varcount_ref.GetKeyAt(_x))+": "+BA.ObjectToString(_varcount_ref.GetValueAt(_x))+"\n");
if (true) break;

case 151:
this.state = 152;
if (true) break;

case 152:
this.state = 155;
if (_varbergreferenz.equals("") == false) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%'";
parent.__c.LogImpl("04980989","Query Unique: "+parent._query,0);
// Counts calls that match only the reference; state 155 then closes the builder for good and
// counts across all terms.
_varcount_uniqe = parent._countcalls(_sql_c,parent._query);
if (true) break;

case 155:
this.state = 156;
_sb_b.Append(")");
parent._query = _sb_b.ToString().replace(" %","%");
parent.__c.LogImpl("04980995","Query Unique All: "+parent._query,0);
_varcount_uniqe_all = parent._countcalls(_sql_c,parent._query);
_sb_msg.Append("\n");
if (true) break;

case 156:
this.state = 161;
// If the reference alone finds 5 and all terms find 7, both lines appear; when they are equal or
// the reference finds none, only the all-terms total is shown.
if (_varcount_uniqe!=_varcount_uniqe_all && _varcount_uniqe>0) { 
this.state = 158;
}else {
this.state = 160;
}if (true) break;

case 158:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_All")+" "+BA.NumberToString(_varcount_uniqe_all)).Append("\n");
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique")+" "+BA.NumberToString(_varcount_uniqe));
if (true) break;

case 160:
this.state = 161;
_sb_msg.Append(parent._main._loc._localize("txt_Count_Unique_E")+" "+BA.NumberToString(_varcount_uniqe_all));
if (true) break;

case 161:
this.state = 171;
// Today's figures and the contest breakdown are built only when the save-mode spinner is not at
// index 3.
if (parent._main._setuppage._spinnersavemode._getselectedindex()!=3) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
// The separator is escaped so that Regex.Split treats it literally. The date parts are then joined
// in year, month, day order using the configured positions.
parent._datumsplit = parent.__c.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
_vardatum = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
parent._query = "SELECT UPPER(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%' AND DATUM = '"+sqlText(_vardatum)+"'";
parent.__c.LogImpl("04981011","Query Unique Ref Today: "+parent._query,0);
_varcount_uniqe_td = parent._countcalls(_sql_c,parent._query);
parent._query = "SELECT COUNT(Call) FROM log WHERE "+_feld+" LIKE '%"+sqlText(_varbergreferenz)+"%' AND DATUM = '"+sqlText(_vardatum)+"'";
parent.__c.LogImpl("04981015","Query Ref all QSOs Today: "+parent._query,0);
// ExecQuerySingleResult returns text, so the COUNT is parsed as a double and cast to int.
_varcount_call_ref = (int)(Double.parseDouble(_sql_c.ExecQuerySingleResult(parent._query)));
if (true) break;

case 164:
this.state = 167;
if (_varcount_uniqe_td!=_varcount_uniqe && _varcount_uniqe_td>0) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_sb_msg.Append("\n");
_sb_msg.Append(""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Unique")))+" "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+parent.__c.SmartStringFormatter("",(Object)(_varcount_uniqe_td))+"");
if (true) break;

case 167:
this.state = 170;
if (_varcount_call_ref>0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_sb_msg.Append("\n");
_sb_msg.Append(""+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Count_Alle_from_ref")))+" "+parent.__c.SmartStringFormatter("",(Object)(parent._main._loc._localize("txt_Heute")))+": "+parent.__c.SmartStringFormatter("",(Object)(_varcount_call_ref))+"");
if (true) break;

case 170:
this.state = 171;
if (true) break;

case 171:
this.state = 172;
_sb_b.Append(" GROUP by Band");
// Builder now holds "...) GROUP by Band". The select list becomes "Band, count(*)", and only the
// first WHERE gets the send-length and date filters. quoteReplacement stops "$" or "\" in the date
// from being read as group references by replaceFirst.
parent._query = _sb_b.ToString().replace(" %","%").replace("UPPER(Call)","Band, count(*)").replaceFirst("WHERE",Matcher.quoteReplacement("WHERE length(Send) > 3 AND DATUM = '"+sqlText(_vardatum)+"' AND"));
parent.__c.LogImpl("04981033",parent._query,0);
_cur = new SQL.ResultSetWrapper();
_cur = _sql_c.ExecQuery(parent._query);
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 172:
this.state = 175;
// Each row adds "band: count" to _sb, and the loop ends when NextRow returns false.
if (_cur.NextRow()) { 
this.state = 174;
}if (true) break;

case 174:
this.state = 172;
_sb.Append(_cur.GetString2((int) (0))).Append(": ").Append(_cur.GetString2((int) (1))).Append("\n");
if (true) break;

case 175:
this.state = 176;
_cur.Close();
parent.__c.LogImpl("04981042",_sb.ToString(),0);
if (true) break;

case 176:
this.state = 179;
// The contest section is added only when the grouped query returned rows.
if (_sb.getLength()>0) { 
this.state = 178;
}if (true) break;

case 178:
this.state = 179;
_sb_msg.Append("\n").Append("\n");
_sb_msg.Append("Contest QSO's:").Append("\n");
_sb_msg.Append(_sb.ToString());
if (true) break;

case 179:
this.state = 180;
// After this pause, state 202 closes the database and waits again before control goes on to the
// dialog.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 202;
return;

case 180:
this.state = 181;
if (true) break;

case 181:
this.state = 182;
if (true) break;

case 182:
this.state = 187;
// Any message longer than one character is shown; otherwise a localized "nothing counted" dialog
// is shown instead.
if (_sb_msg.getLength()>1) { 
this.state = 184;
}else {
this.state = 186;
}if (true) break;

case 184:
this.state = 187;
parent.__c.LogImpl("04981057","M2",0);
// The dialog is not awaited, so the routine ends right after starting it.
parent._xui.MsgboxAsync(ba,_sb_msg.ToString(),_vartitel);
if (true) break;

case 186:
this.state = 187;
parent.__c.LogImpl("04981060","M3",0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Count_nix"),parent._main._loc._localize("txt_Count_nix_T"));
if (true) break;

case 187:
this.state = -1;
if (true) break;

case 188:
this.state = 6;
_reftoname = (String) result[0];
parent.__c.LogImpl("04980779",_reftoname,0);
if (true) break;

case 189:
this.state = 6;
_reftoname = (String) result[0];
if (true) break;

// Loop test: stay in the body state while the index is within the limit, given the step's sign;
// the next state adds the step and returns here.
case 190:
this.state = 10;
if ((step42 > 0 && _x <= limit42) || (step42 < 0 && _x >= limit42)) this.state = 9;
if (true) break;

case 191:
this.state = 190;
_x = ((int)(0 + _x + step42)) ;
if (true) break;

// Entry-classification loop over _var_bergref; when it ends, the state moves on to the reference
// fallback.
case 192:
this.state = 35;
if ((step62 > 0 && _z <= limit62) || (step62 < 0 && _z >= limit62)) this.state = 20;
if (true) break;

case 193:
this.state = 192;
_z = ((int)(0 + _z + step62)) ;
if (true) break;

// Spinner-merge loop; it reuses _z, which is safe here because the classification loop has already
// finished.
case 194:
this.state = 105;
if ((step117 > 0 && _z <= limit117) || (step117 < 0 && _z >= limit117)) this.state = 100;
if (true) break;

case 195:
this.state = 194;
_z = ((int)(0 + _z + step117)) ;
if (true) break;

// Per-band counting loop over the sorted band list; when it ends, the maps are compared.
case 196:
this.state = 131;
if ((step127 > 0 && _i <= limit127) || (step127 < 0 && _i >= limit127)) this.state = 108;
if (true) break;

case 197:
this.state = 196;
_i = ((int)(0 + _i + step127)) ;
if (true) break;

// Prints every band total from _varcount_all in the map's insertion order.
case 198:
this.state = 145;
if ((step180 > 0 && _x <= limit180) || (step180 < 0 && _x >= limit180)) this.state = 144;
if (true) break;

case 199:
this.state = 198;
_x = ((int)(0 + _x + step180)) ;
if (true) break;

// Prints the reference-only totals, which use the same band keys.
case 200:
this.state = 151;
if ((step186 > 0 && _x <= limit186) || (step186 < 0 && _x >= limit186)) this.state = 150;
if (true) break;

case 201:
this.state = 200;
_x = ((int)(0 + _x + step186)) ;
if (true) break;

case 202:
// Closing here happens before the 300 ms pause and before the dialog, so the dialog never reads
// the database.
this.state = 180;
_sql_c.Close();
parent.__c.Sleep(ba,this,(int) (300));
this.state = 203;
return;

case 203:
this.state = 180;
if (true) break;

default:
if (true) break;

            }
        }
    }
}
}
