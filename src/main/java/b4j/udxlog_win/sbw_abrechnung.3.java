package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class sbw_abrechnung  extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * Resumable state machine for Gen_Karte_SBW. Each case is one step, and `state` holds the next
 * step. `return` suspends the run until `resume` is called again after a Wait For or Sleep.
 * `catchState` names the case that handles an exception thrown in the current Try block; 0 means
 * there is no handler.
 */
public static class ResumableSub_Gen_Karte_SBW extends BA.ResumableSub {
b4j.udxlog_win.sbw_abrechnung parent;
anywheresoftware.b4a.objects.collections.Map _daten;
anywheresoftware.b4j.objects.SQL _sql_k_sbw = null;
int _z = 0;
String[] _varvalues1 = null;
int _x = 0;
byte _temp = 0;
Object _senderfilter = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _berge_vom_270 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_23 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_13 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_270 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_23 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_13 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_9 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_6 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_3 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_1c2 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_9 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_6 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_3 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_1c2 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_6mm = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_4mm = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_6mm = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_4mm = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
String _avglat = "";
String _avglon = "";
int _cnt_270_vom = 0;
int _cnt_270_zum = 0;
int _cnt_23_vom = 0;
int _cnt_23_zum = 0;
int _cnt_13_vom = 0;
int _cnt_13_zum = 0;
int _cnt_9_vom = 0;
int _cnt_9_zum = 0;
int _cnt_6_vom = 0;
int _cnt_6_zum = 0;
int _cnt_3_vom = 0;
int _cnt_3_zum = 0;
int _cnt_1c2_vom = 0;
int _cnt_1c2_zum = 0;
int _cnt_6mm_vom = 0;
int _cnt_6mm_zum = 0;
int _cnt_4mm_vom = 0;
int _cnt_4mm_zum = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_270 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_23 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_13 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_270 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_23 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_13 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_9 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_6 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_3 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_1c2 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_9 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_6 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_3 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_1c2 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_6mm = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_4mm = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_6mm = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_4mm = null;
int step24;
int limit24;
int step26;
int limit26;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("096337921","Gen_Karte_SBW",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096337922","Dir Temp: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.File.getDirTemp())+"",0);
// the temporary database is rebuilt from scratch on every run
_sql_k_sbw = new anywheresoftware.b4j.objects.SQL();
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"Karten_SBW_DB.db");
_sql_k_sbw.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"Karten_SBW_DB.db",anywheresoftware.b4a.keywords.Common.True);
// Only the 270 tables keep the two parts m2 and cm70 next to their sum in qsos. Every other band
// stores one qsos value.
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable270 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT, m2 TEXT, cm70 TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable270 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT, m2 TEXT, cm70 TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable23 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable23 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable13 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable13 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable9 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable9 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable6 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable6 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable3 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable3 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable1c2 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable1c2 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTablec6 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTablec6 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTablec4 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTablec4 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
if (true) break;

case 1:
// loop over all entries of daten
this.state = 26;
step24 = 1;
// With an empty daten the limit is -1, the outer loop never runs, and an empty batch is executed.
limit24 = (int) (_daten.getSize()-1);
_z = (int) (0) ;
this.state = 380;
if (true) break;

case 3:
this.state = 4;
// Each value in daten must be a String[]. The array is cleaned in place, so the caller's arrays
// are changed as well.
_varvalues1 = (String[])(_daten.GetValueAt(_z));
if (true) break;

case 4:
// loop over the values of one entry
this.state = 25;
step26 = 1;
limit26 = (int) (_varvalues1.length-1);
_x = (int) (0) ;
this.state = 382;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// An empty field or a "-" counts as zero QSOs.
if ((_varvalues1[_x].equals("-")) || ((_varvalues1[_x]).equals(""))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_varvalues1[_x] = BA.NumberToString(0);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
// An "X" or "x" in a field is counted as 6.
if (_varvalues1[_x].toUpperCase().equals("X")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_varvalues1[_x] = BA.NumberToString(6);
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
if (true) break;

case 21:
// checks that the value is numeric; otherwise the catch state resets it to 0
this.state = 24;
this.catchState = 23;
// The parsed result is thrown away. The parse only serves to throw on text that is not a number,
// so that case 23 replaces the field with 0. Without this, the Double.parseDouble calls in case 25
// would throw outside any Try block and end the whole sub.
_temp = (byte) ((int)(Double.parseDouble(_varvalues1[_x])+1));
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096337955","error bei Prüfen",0);
_varvalues1[_x] = BA.NumberToString(0);
 if (true) break;

case 24:
this.state = 383;
this.catchState = 0;
 if (true) break;

case 25:
this.state = 381;
// The value array needs at least 20 fields. Indices 0 to 9 are the "vom" bands and 10 to 19 the
// "zum" bands, in the order 270, 23, 13, 9, 6, 3, 1c2, c6, c4. A shorter array throws outside any
// Try and aborts the sub. Example: fields 0="4" and 1="2" give qsos 6.0 for vomBergTable270.
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable270 (vomBerg,qsos,m2,cm70) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(Double.parseDouble(_varvalues1[(int) (0)])+Double.parseDouble(_varvalues1[(int) (1)])),(Object)(_varvalues1[(int) (0)]),(Object)(_varvalues1[(int) (1)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable270 (zumBerg,qsos,m2,cm70) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(Double.parseDouble(_varvalues1[(int) (10)])+Double.parseDouble(_varvalues1[(int) (11)])),(Object)(_varvalues1[(int) (10)]),(Object)(_varvalues1[(int) (11)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable23 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (2)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable23 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (12)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable13 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (3)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable13 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (13)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable9 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (4)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable9 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (14)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable6 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (5)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable6 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (15)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable3 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (6)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable3 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (16)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable1c2 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (7)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable1c2 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (17)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTablec6 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (8)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTablec6 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (18)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTablec4 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (9)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTablec4 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (19)])}));
 if (true) break;

case 26:
this.state = 27;
// All inserts run as one asynchronous batch. The sub suspends here and resumes in case 384 with
// the success flag from the sql_k_sbw_nonquerycomplete event.
_senderfilter = (Object)(_sql_k_sbw.ExecNonQueryBatch(ba,"SQL_K_SBW"));
anywheresoftware.b4a.keywords.Common.WaitFor("sql_k_sbw_nonquerycomplete", ba, this, _senderfilter);
this.state = 384;
return;

case 27:
this.state = 343;
// If the batch failed, the sub jumps straight to the 6mm and 4mm part. There every count is still
// 0, so no file is written and Gen_Karte_SBW_Fin receives False.
if (_success) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 35;
this.catchState = 34;
this.state = 32;
if (true) break;

case 32:
this.state = 35;
this.catchState = 34;
// Failure to copy is only logged. The ATTACH below then uses whatever BergePos_sx.db already
// exists in the service path.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"BergePos_sx.db",parent._starter._pfad_service,"BergePos_sx.db");
 if (true) break;

case 34:
this.state = 35;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096337991","-",0);
 if (true) break;

case 35:
this.state = 36;
this.catchState = 0;
// Single quotes in the path are doubled so that the path stays one valid SQL string literal.
_sql_k_sbw.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._pfad_service,"BergePos_sx.db").replace("'","''")+"' AS db2");
_berge_vom_270 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_23 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_13 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_270 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_23 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_13 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_9 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_6 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_3 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_1c2 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_9 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_6 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_3 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_1c2 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_6mm = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_4mm = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_6mm = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_4mm = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_270.Initialize();
_berge_vom_23.Initialize();
_berge_vom_13.Initialize();
_berge_zum_270.Initialize();
_berge_zum_23.Initialize();
_berge_zum_13.Initialize();
_berge_vom_9.Initialize();
_berge_vom_6.Initialize();
_berge_vom_3.Initialize();
_berge_vom_1c2.Initialize();
_berge_zum_9.Initialize();
_berge_zum_6.Initialize();
_berge_zum_3.Initialize();
_berge_zum_1c2.Initialize();
_berge_vom_6mm.Initialize();
_berge_vom_4mm.Initialize();
_berge_zum_6mm.Initialize();
_berge_zum_4mm.Initialize();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// LEFT JOIN keeps mountains that have no entry in db2.Berge. Their lat, lon and cmt come back as
// null. Every row is stored as a String[] whose field order follows the SELECT column order.
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt, m2, cm70 FROM vomBergTable270 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 36:
this.state = 39;
if (_cur.NextRow()) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 36;
_berge_vom_270.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4)),_cur.GetString2((int) (5)),_cur.GetString2((int) (6))}));
 if (true) break;

case 39:
this.state = 40;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable23 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 40:
this.state = 43;
if (_cur.NextRow()) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 40;
_berge_vom_23.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 43:
this.state = 44;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable13 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 44:
this.state = 47;
if (_cur.NextRow()) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 44;
_berge_vom_13.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 47:
this.state = 48;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable9 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 48:
this.state = 51;
if (_cur.NextRow()) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 48;
_berge_vom_9.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 51:
this.state = 52;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable6 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 52:
this.state = 55;
if (_cur.NextRow()) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 52;
_berge_vom_6.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 55:
this.state = 56;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable3 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 56:
this.state = 59;
if (_cur.NextRow()) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 56;
_berge_vom_3.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 59:
this.state = 60;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable1c2 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 60:
this.state = 63;
if (_cur.NextRow()) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 60;
_berge_vom_1c2.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 63:
this.state = 64;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTablec6 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 64:
this.state = 67;
if (_cur.NextRow()) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 64;
_berge_vom_6mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 67:
this.state = 68;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTablec4 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 68:
this.state = 71;
if (_cur.NextRow()) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 68;
_berge_vom_4mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 71:
this.state = 72;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt, m2, cm70 FROM zumBergTable270 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 72:
this.state = 75;
if (_cur.NextRow()) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 72;
_berge_zum_270.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4)),_cur.GetString2((int) (5)),_cur.GetString2((int) (6))}));
 if (true) break;

case 75:
this.state = 76;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable23 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 76:
this.state = 79;
if (_cur.NextRow()) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 76;
_berge_zum_23.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 79:
this.state = 80;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable13 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 80:
this.state = 83;
if (_cur.NextRow()) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 80;
_berge_zum_13.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 83:
this.state = 84;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable9 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 84:
this.state = 87;
if (_cur.NextRow()) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 84;
_berge_zum_9.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 87:
this.state = 88;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable6 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 88:
this.state = 91;
if (_cur.NextRow()) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 88;
_berge_zum_6.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 91:
this.state = 92;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable3 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 92:
this.state = 95;
if (_cur.NextRow()) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 92;
_berge_zum_3.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 95:
this.state = 96;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable1c2 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 96:
this.state = 99;
if (_cur.NextRow()) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 96;
_berge_zum_1c2.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 99:
this.state = 100;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTablec6 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 100:
this.state = 103;
if (_cur.NextRow()) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 100;
_berge_zum_6mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 103:
this.state = 104;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTablec4 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 104:
this.state = 107;
if (_cur.NextRow()) { 
this.state = 106;
}if (true) break;

case 106:
this.state = 104;
_berge_zum_4mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 107:
this.state = 108;
_cur.Close();
// The average position of the 270 "vom" mountains is used as the map centre for every band and
// direction.
_avglat = _sql_k_sbw.ExecQuerySingleResult("SELECT avg(lat) FROM vomBergTable270 LEFT JOIN db2.Berge ON vomBerg=Berg");
_avglon = _sql_k_sbw.ExecQuerySingleResult("SELECT avg(lon) FROM vomBergTable270 LEFT JOIN db2.Berge ON vomBerg=Berg");
// SUM over the TEXT column relies on SQLite converting the text to numbers, and the result is
// truncated to int. A table with no rows gives NULL here, which Double.parseDouble cannot parse.
_cnt_270_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable270")));
_cnt_270_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable270")));
_cnt_23_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable23")));
_cnt_23_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable23")));
_cnt_13_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable13")));
_cnt_13_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable13")));
_cnt_9_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable9")));
_cnt_9_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable9")));
_cnt_6_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable6")));
_cnt_6_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable6")));
_cnt_3_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable3")));
_cnt_3_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable3")));
_cnt_1c2_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable1c2")));
_cnt_1c2_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable1c2")));
_cnt_6mm_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTablec6")));
_cnt_6mm_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTablec6")));
_cnt_4mm_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTablec4")));
_cnt_4mm_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTablec4")));
// The database is closed only in case 385, after this pause, once all queries and cursors are
// finished.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 385;
return;

case 108:
this.state = 113;
// A band's count must be above zero both for its map text to be built here and for its file to be
// written later.
if (_cnt_270_vom>0) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 113;
_txt_out_vom_270.Append(parent._writekartemain(_berge_vom_270,_avglon,_avglat,"270"));
 if (true) break;

case 113:
this.state = 114;
if (true) break;

case 114:
this.state = 119;
if (_cnt_23_vom>0) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 119;
_txt_out_vom_23.Append(parent._writekartemain(_berge_vom_23,_avglon,_avglat,"23"));
 if (true) break;

case 119:
this.state = 120;
if (true) break;

case 120:
this.state = 125;
if (_cnt_13_vom>0) { 
this.state = 122;
}if (true) break;

case 122:
this.state = 125;
_txt_out_vom_13.Append(parent._writekartemain(_berge_vom_13,_avglon,_avglat,"13"));
 if (true) break;

case 125:
this.state = 126;
if (true) break;

case 126:
this.state = 131;
if (_cnt_270_zum>0) { 
this.state = 128;
}if (true) break;

case 128:
this.state = 131;
_txt_out_zum_270.Append(parent._writekartemain(_berge_zum_270,_avglon,_avglat,"270"));
 if (true) break;

case 131:
this.state = 132;
if (true) break;

case 132:
this.state = 137;
if (_cnt_23_zum>0) { 
this.state = 134;
}if (true) break;

case 134:
this.state = 137;
_txt_out_zum_23.Append(parent._writekartemain(_berge_zum_23,_avglon,_avglat,"23"));
 if (true) break;

case 137:
this.state = 138;
if (true) break;

case 138:
this.state = 143;
if (_cnt_13_zum>0) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 143;
_txt_out_zum_13.Append(parent._writekartemain(_berge_zum_13,_avglon,_avglat,"13"));
 if (true) break;

case 143:
this.state = 144;
if (true) break;

case 144:
this.state = 149;
if (_cnt_9_vom>0) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 149;
_txt_out_vom_9.Append(parent._writekartemain(_berge_vom_9,_avglon,_avglat,"9"));
 if (true) break;

case 149:
this.state = 150;
if (true) break;

case 150:
this.state = 155;
if (_cnt_6_vom>0) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 155;
_txt_out_vom_6.Append(parent._writekartemain(_berge_vom_6,_avglon,_avglat,"6"));
 if (true) break;

case 155:
this.state = 156;
if (true) break;

case 156:
this.state = 161;
if (_cnt_3_vom>0) { 
this.state = 158;
}if (true) break;

case 158:
this.state = 161;
_txt_out_vom_3.Append(parent._writekartemain(_berge_vom_3,_avglon,_avglat,"3"));
 if (true) break;

case 161:
this.state = 162;
if (true) break;

case 162:
this.state = 167;
if (_cnt_1c2_vom>0) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 167;
_txt_out_vom_1c2.Append(parent._writekartemain(_berge_vom_1c2,_avglon,_avglat,"1c2"));
 if (true) break;

case 167:
this.state = 168;
if (true) break;

case 168:
this.state = 173;
if (_cnt_6mm_vom>0) { 
this.state = 170;
}if (true) break;

case 170:
this.state = 173;
_txt_out_vom_6mm.Append(parent._writekartemain(_berge_vom_6mm,_avglon,_avglat,"6"));
 if (true) break;

case 173:
this.state = 174;
if (true) break;

case 174:
this.state = 179;
if (_cnt_4mm_vom>0) { 
this.state = 176;
}if (true) break;

case 176:
this.state = 179;
_txt_out_vom_4mm.Append(parent._writekartemain(_berge_vom_4mm,_avglon,_avglat,"4"));
 if (true) break;

case 179:
this.state = 180;
if (true) break;

case 180:
this.state = 185;
if (_cnt_9_zum>0) { 
this.state = 182;
}if (true) break;

case 182:
this.state = 185;
_txt_out_zum_9.Append(parent._writekartemain(_berge_zum_9,_avglon,_avglat,"9"));
 if (true) break;

case 185:
this.state = 186;
if (true) break;

case 186:
this.state = 191;
if (_cnt_6_zum>0) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 191;
_txt_out_zum_6.Append(parent._writekartemain(_berge_zum_6,_avglon,_avglat,"6"));
 if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
this.state = 197;
if (_cnt_3_zum>0) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 197;
_txt_out_zum_3.Append(parent._writekartemain(_berge_zum_3,_avglon,_avglat,"3"));
 if (true) break;

case 197:
this.state = 198;
if (true) break;

case 198:
this.state = 203;
if (_cnt_1c2_zum>0) { 
this.state = 200;
}if (true) break;

case 200:
this.state = 203;
_txt_out_zum_1c2.Append(parent._writekartemain(_berge_zum_1c2,_avglon,_avglat,"1c2"));
 if (true) break;

case 203:
this.state = 204;
if (true) break;

case 204:
this.state = 209;
if (_cnt_6mm_zum>0) { 
this.state = 206;
}if (true) break;

case 206:
this.state = 209;
_txt_out_zum_6mm.Append(parent._writekartemain(_berge_zum_6mm,_avglon,_avglat,"6"));
 if (true) break;

case 209:
this.state = 210;
if (true) break;

case 210:
this.state = 215;
if (_cnt_4mm_zum>0) { 
this.state = 212;
}if (true) break;

case 212:
this.state = 215;
_txt_out_zum_4mm.Append(parent._writekartemain(_berge_zum_4mm,_avglon,_avglat,"4"));
 if (true) break;

case 215:
this.state = 216;
if (true) break;

case 216:
this.state = 225;
if (_cnt_270_vom>0) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
if (true) break;

case 219:
this.state = 224;
this.catchState = 223;
this.state = 221;
if (true) break;

case 221:
this.state = 224;
this.catchState = 223;
// OpenOutput with False overwrites any earlier file of the same name. The shared writer of the
// parent is initialised anew for each file.
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_2_70__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_270.ToString());
parent._writer.Close();
// A file is added to sbw_zieldateien only after it has been written and closed without an
// exception.
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_2_70__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 223:
this.state = 224;
this.catchState = 0;
// A failed write is only logged, and the remaining files are still attempted.
anywheresoftware.b4a.keywords.Common.LogImpl("096338250","Error bei SBW_VomBerg_2_70 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338251",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 224:
this.state = 225;
this.catchState = 0;
 if (true) break;

case 225:
this.state = 234;
if (_cnt_270_zum>0) { 
this.state = 227;
}if (true) break;

case 227:
this.state = 228;
if (true) break;

case 228:
this.state = 233;
this.catchState = 232;
this.state = 230;
if (true) break;

case 230:
this.state = 233;
this.catchState = 232;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_2_70__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_270.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_2_70__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 232:
this.state = 233;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338261","Error bei SBW_ZumBerg_2_70 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338262",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 233:
this.state = 234;
this.catchState = 0;
 if (true) break;

case 234:
this.state = 243;
if (_cnt_23_vom>0) { 
this.state = 236;
}if (true) break;

case 236:
this.state = 237;
if (true) break;

case 237:
this.state = 242;
this.catchState = 241;
this.state = 239;
if (true) break;

case 239:
this.state = 242;
this.catchState = 241;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_23__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_23.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_23__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 241:
this.state = 242;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338273","Error bei SBW_VomBerg_23 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338274",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 242:
this.state = 243;
this.catchState = 0;
 if (true) break;

case 243:
this.state = 252;
if (_cnt_23_zum>0) { 
this.state = 245;
}if (true) break;

case 245:
this.state = 246;
if (true) break;

case 246:
this.state = 251;
this.catchState = 250;
this.state = 248;
if (true) break;

case 248:
this.state = 251;
this.catchState = 250;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_23__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_23.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_23__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 250:
this.state = 251;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338284","Error bei SBW_zumBerg_23 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338285",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 251:
this.state = 252;
this.catchState = 0;
 if (true) break;

case 252:
this.state = 261;
if (_cnt_13_vom>0) { 
this.state = 254;
}if (true) break;

case 254:
this.state = 255;
if (true) break;

case 255:
this.state = 260;
this.catchState = 259;
this.state = 257;
if (true) break;

case 257:
this.state = 260;
this.catchState = 259;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_13__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_13.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_13__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 259:
this.state = 260;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338296","Error bei SBW_VomBerg_13 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338297",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 260:
this.state = 261;
this.catchState = 0;
 if (true) break;

case 261:
this.state = 270;
if (_cnt_13_zum>0) { 
this.state = 263;
}if (true) break;

case 263:
this.state = 264;
if (true) break;

case 264:
this.state = 269;
this.catchState = 268;
this.state = 266;
if (true) break;

case 266:
this.state = 269;
this.catchState = 268;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_13__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_13.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_13__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 268:
this.state = 269;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338307","Error bei SBW_zumBerg_13 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338308",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 269:
this.state = 270;
this.catchState = 0;
 if (true) break;

case 270:
this.state = 279;
if (_cnt_9_vom>0) { 
this.state = 272;
}if (true) break;

case 272:
this.state = 273;
if (true) break;

case 273:
this.state = 278;
this.catchState = 277;
this.state = 275;
if (true) break;

case 275:
this.state = 278;
this.catchState = 277;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_9__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_9.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_9__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 277:
this.state = 278;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338320","Error bei SBW_VomBerg_9 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338321",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 278:
this.state = 279;
this.catchState = 0;
 if (true) break;

case 279:
this.state = 288;
if (_cnt_9_zum>0) { 
this.state = 281;
}if (true) break;

case 281:
this.state = 282;
if (true) break;

case 282:
this.state = 287;
this.catchState = 286;
this.state = 284;
if (true) break;

case 284:
this.state = 287;
this.catchState = 286;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_9__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_9.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_9__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 286:
this.state = 287;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338331","Error bei SBW_zumBerg_9 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338332",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 287:
this.state = 288;
this.catchState = 0;
 if (true) break;

case 288:
this.state = 297;
if (_cnt_6_vom>0) { 
this.state = 290;
}if (true) break;

case 290:
this.state = 291;
if (true) break;

case 291:
this.state = 296;
this.catchState = 295;
this.state = 293;
if (true) break;

case 293:
this.state = 296;
this.catchState = 295;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_6__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_6.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_6__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 295:
this.state = 296;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338342","Error bei SBW_VomBerg_6 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338343",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 296:
this.state = 297;
this.catchState = 0;
 if (true) break;

case 297:
this.state = 306;
if (_cnt_6_zum>0) { 
this.state = 299;
}if (true) break;

case 299:
this.state = 300;
if (true) break;

case 300:
this.state = 305;
this.catchState = 304;
this.state = 302;
if (true) break;

case 302:
this.state = 305;
this.catchState = 304;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_6__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_6.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_6__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 304:
this.state = 305;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338353","Error bei SBW_zumBerg_6 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338354",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 305:
this.state = 306;
this.catchState = 0;
 if (true) break;

case 306:
this.state = 315;
if (_cnt_3_vom>0) { 
this.state = 308;
}if (true) break;

case 308:
this.state = 309;
if (true) break;

case 309:
this.state = 314;
this.catchState = 313;
this.state = 311;
if (true) break;

case 311:
this.state = 314;
this.catchState = 313;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_3__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_3.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_3__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 313:
this.state = 314;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338364","Error bei SBW_VomBerg_3 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338365",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 314:
this.state = 315;
this.catchState = 0;
 if (true) break;

case 315:
this.state = 324;
if (_cnt_3_zum>0) { 
this.state = 317;
}if (true) break;

case 317:
this.state = 318;
if (true) break;

case 318:
this.state = 323;
this.catchState = 322;
this.state = 320;
if (true) break;

case 320:
this.state = 323;
this.catchState = 322;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_3__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_3.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_3__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 322:
this.state = 323;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338375","Error bei SBW_zumBerg_3 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338376",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 323:
this.state = 324;
this.catchState = 0;
 if (true) break;

case 324:
this.state = 333;
if (_cnt_1c2_vom>0) { 
this.state = 326;
}if (true) break;

case 326:
this.state = 327;
if (true) break;

case 327:
this.state = 332;
this.catchState = 331;
this.state = 329;
if (true) break;

case 329:
this.state = 332;
this.catchState = 331;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_1c2__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_1c2.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_1c2__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 331:
this.state = 332;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338386","Error bei SBW_VomBerg_1c2 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338387",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 332:
this.state = 333;
this.catchState = 0;
 if (true) break;

case 333:
this.state = 342;
if (_cnt_1c2_zum>0) { 
this.state = 335;
}if (true) break;

case 335:
this.state = 336;
if (true) break;

case 336:
this.state = 341;
this.catchState = 340;
this.state = 338;
if (true) break;

case 338:
this.state = 341;
this.catchState = 340;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_1c2__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_1c2.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_1c2__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 340:
this.state = 341;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338397","Error bei SBW_zumBerg_1c2 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338398",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 341:
this.state = 342;
this.catchState = 0;
 if (true) break;

case 342:
this.state = 343;
if (true) break;

case 343:
this.state = 352;
if (_cnt_6mm_vom>0) { 
this.state = 345;
}if (true) break;

case 345:
this.state = 346;
if (true) break;

case 346:
this.state = 351;
this.catchState = 350;
this.state = 348;
if (true) break;

case 348:
this.state = 351;
this.catchState = 350;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_6mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_6mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_6mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 350:
this.state = 351;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338412","Error bei SBW_VomBerg_6mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338413",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 351:
this.state = 352;
this.catchState = 0;
 if (true) break;

case 352:
this.state = 361;
if (_cnt_6mm_zum>0) { 
this.state = 354;
}if (true) break;

case 354:
this.state = 355;
if (true) break;

case 355:
this.state = 360;
this.catchState = 359;
this.state = 357;
if (true) break;

case 357:
this.state = 360;
this.catchState = 359;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_6mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_6mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_6mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 359:
this.state = 360;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338423","Error bei SBW_zumBerg_6mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338424",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 360:
this.state = 361;
this.catchState = 0;
 if (true) break;

case 361:
this.state = 370;
if (_cnt_4mm_vom>0) { 
this.state = 363;
}if (true) break;

case 363:
this.state = 364;
if (true) break;

case 364:
this.state = 369;
this.catchState = 368;
this.state = 366;
if (true) break;

case 366:
this.state = 369;
this.catchState = 368;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_4mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_4mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_4mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 368:
this.state = 369;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338434","Error bei SBW_VomBerg_4mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338435",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 369:
this.state = 370;
this.catchState = 0;
 if (true) break;

case 370:
this.state = 379;
if (_cnt_4mm_zum>0) { 
this.state = 372;
}if (true) break;

case 372:
this.state = 373;
if (true) break;

case 373:
this.state = 378;
this.catchState = 377;
this.state = 375;
if (true) break;

case 375:
this.state = 378;
this.catchState = 377;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_4mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_4mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_4mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 377:
this.state = 378;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338445","Error bei SBW_zumBerg_4mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338446",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 378:
this.state = 379;
this.catchState = 0;
 if (true) break;

case 379:
this.state = -1;
// The overall batch result is reported to the parent through Gen_Karte_SBW_Fin, whether or not any
// file was written.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"Gen_Karte_SBW_Fin",(Object)(_success));
if (true) break;

case 380:
// condition of the outer loop over daten
this.state = 26;
// This condition serves any sign of step. Here the step is always 1, so the loop runs z from 0 to
// size-1.
if ((step24 > 0 && _z <= limit24) || (step24 < 0 && _z >= limit24)) this.state = 3;
if (true) break;

case 381:
this.state = 380;
// Advances to the next entry of daten, then returns to the condition in case 380.
_z = 0 + _z + step24 ;
if (true) break;

case 382:
// condition of the inner loop over the values
this.state = 25;
// Runs x over every field of the current value array, from 0 to length-1.
if ((step26 > 0 && _x <= limit26) || (step26 < 0 && _x >= limit26)) this.state = 6;
if (true) break;

case 383:
this.state = 382;
_x = 0 + _x + step26 ;
if (true) break;

case 384:
// resumed after the batch insert has completed
this.state = 27;
// result[0] carries the success flag of the batch completion event.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("096337985","NonQuery: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
if (true) break;

case 385:
// resumed after Sleep(100)
this.state = 108;
_sql_k_sbw.Close();
// The output builders are created only here. The map steps from case 108 onward must therefore
// come after this case.
_txt_out_vom_270 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_23 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_13 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_270 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_23 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_13 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_9 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_6 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_3 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_1c2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_9 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_6 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_3 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_1c2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_6mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_4mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_6mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_4mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_270.Initialize();
_txt_out_vom_23.Initialize();
_txt_out_vom_13.Initialize();
_txt_out_zum_270.Initialize();
_txt_out_zum_23.Initialize();
_txt_out_zum_13.Initialize();
_txt_out_vom_9.Initialize();
_txt_out_vom_6.Initialize();
_txt_out_vom_3.Initialize();
_txt_out_vom_1c2.Initialize();
_txt_out_zum_9.Initialize();
_txt_out_zum_6.Initialize();
_txt_out_zum_3.Initialize();
_txt_out_zum_1c2.Initialize();
_txt_out_vom_6mm.Initialize();
_txt_out_vom_4mm.Initialize();
_txt_out_zum_6mm.Initialize();
_txt_out_zum_4mm.Initialize();
// The page title gets the localised "Stand" text and the "All" date only if the template contains
// exactly this title string. Otherwise the template is used unchanged.
_txt_out_vom_270.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_23.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_13.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_270.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_23.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_13.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_9.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_6.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_3.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_1c2.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_9.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_6.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_3.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_1c2.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_6mm.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_4mm.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
 if (true) break;
}
} catch (Exception e) {
// errors outside a Try block are rethrown, otherwise the catch state continues
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}

// Event target of the Wait For in Gen_Karte_SBW; the result arrives through resume.
public void _sql_k_sbw_nonquerycomplete(boolean _success) throws Exception{
}

/**
 * Starts GenTPSX as a resumable sub. The call returns to the caller at the sub's first Wait For or
 * Sleep.
 */
public void _gentpsx() throws Exception{
new ResumableSub_GenTPSX(this).resume(ba, null);
}

/**
 * State and locals of the resumable sub GenTPSX. They are kept as fields so that they survive
 * between resume calls.
 */
public static class ResumableSub_GenTPSX extends BA.ResumableSub {
public ResumableSub_GenTPSX(b4j.udxlog_win.sbw_abrechnung parent) {
this.parent = parent;
}
b4j.udxlog_win.sbw_abrechnung parent;
byte _countmax = 0;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_do = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_r = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_ukw = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_r_f = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_ukw_f = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_do_f = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_log = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_log = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_do = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_r = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_ukw = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_do_g = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_r_g = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_ukw_g = null;
int _tp_a_tps = 0;
int _tp_a_tptp = 0;
int _tp_a_tptp_a = 0;
anywheresoftware.b4a.objects.collections.Map _tpztp_band = null;
String _query_tpsx = "";
String _query_tpsx_qsos = "";
String[] _band_s = null;
int _i = 0;
String _varband = "";
String _varquery = "";
anywheresoftware.b4a.objects.collections.List _tpsx_header = null;
int _dl = 0;
String[] _varfiles = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
int _points = 0;
String _ausgabe = "";
int step45;
int limit45;
int step50;
int limit50;
int step112;
int limit112;
int step135;
int limit135;
}
}
