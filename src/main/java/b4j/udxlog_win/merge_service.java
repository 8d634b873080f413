package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

/**
 * Merges log databases (table log) into one target file. The main page's Merge button sets
 * _merge_appnew (1 = into a new file, 2 = append to an existing file), _mergefileliste (full paths
 * of the source files), _mergephat and _mergefile (folder and name of the target) and then calls
 * _service_start. When done, Mergen_Fin is called on the main page.
 */
public class merge_service {
public static merge_service mostCurrent = new merge_service();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.merge_service", null);
static {
		ba.loadHtSubs(merge_service.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.merge_service", ba);
		}
	}
public static Class<?> getObject() {
		return merge_service.class;
	}
public static Common __c = null;
public static JFX _fx = null;
/** 1 = merge into a new file, 2 = append to an existing file. */
public static byte _merge_appnew = (byte)0;
/** Full paths of the files to merge. */
public static List _mergefileliste = null;
/** Folder of the target file. */
public static String _mergephat = "";
/** Name of the target file. */
public static String _mergefile = "";
/** Rows taken over and rows skipped as already present, for the log of the last run. */
public static int _count_neu = 0;
public static int _count_dup = 0;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_merge_appnew = (byte) (0);
_mergefileliste = new anywheresoftware.b4a.objects.collections.List();
_mergephat = "";
_mergefile = "";
_count_neu = 0;
_count_dup = 0;
return "";
}
/** The columns of table log, in the order of starter._tablegenquery. */
private static String[] _spalten() throws Exception{
return new String[]{"id","Datum","Zeit","Call","Send","Recive","Band","Mode","vomBerg","zumBerg","Kommentar","GMA_Upload","QSL_SND","QSL_SND_Date","QSL_RCV"};
}
/** Names of the columns of table log in this database (lower case), empty when there is no table log. */
private static java.util.ArrayList<String> _vorhandenespalten(SQL _sql) throws Exception{
java.util.ArrayList<String> _r = new java.util.ArrayList<String>();
SQL.ResultSetWrapper _rs = null;
_rs = _sql.ExecQuery("PRAGMA table_info(log)");
while (_rs.NextRow()) {
_r.add(_rs.GetString("name").toLowerCase());
}
;
_rs.Close();
return _r;
}
/** The main page's root view (owner of the progress window), null while there is no main page. */
private static anywheresoftware.b4a.objects.B4XViewWrapper _mainroot() {
try {
return _b4xpages._mainpage()._root;
} catch (Exception e) {
return null;
}
}
/**
 * Runs the merge as a resumable sub: one source file per step, with Sleep(0) between the files so
 * the progress window is redrawn.
 */
public static void  _service_start() throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null);
rsub.resume(ba, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(b4j.udxlog_win.merge_service parent) {
this.parent = parent;
}
b4j.udxlog_win.merge_service parent;
SQL _sql_z = null;
SQL _sql_q = null;
String _ziel = "";
java.util.ArrayList<String> _zielspalten = null;
int _i = 0;
int limit5;
String _quelle = "";
boolean _abgebrochen = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("0165001","Merge Service Start, Modus "+BA.NumberToString(_merge_appnew)+", Ziel "+_mergephat+" / "+_mergefile,0);
_count_neu = 0;
_count_dup = 0;
if (true) break;

case 1:
// nothing to do without sources or target
this.state = 2;
if (_mergefileliste == null || !_mergefileliste.IsInitialized() || _mergefileliste.getSize()==0 || _mergefile.equals("") || _mergephat.equals("")) {
Common.LogImpl("0165002","Merge: keine Dateien oder kein Ziel",0);
this.state = 20;
}
if (true) break;

case 2:
this.state = 3;
_ziel = Common.File.Combine(_mergephat,_mergefile);
_servicemodul._progdiagalt("Merge: "+_mergefile,_mainroot());
_sql_z = new SQL();
// a new file is created, an existing one is appended to
_sql_z.InitializeSQLite(_mergephat,_mergefile,Common.True);
_zielspalten = _vorhandenespalten(_sql_z);
if (_zielspalten.size()==0) {
_sql_z.ExecNonQuery(_starter._tablegenquery);
_zielspalten = _vorhandenespalten(_sql_z);
};
// older log files lack the later columns; they are added so nothing is lost
for (String _sp : _spalten()) {
if (!_zielspalten.contains(_sp.toLowerCase())) {
_sql_z.ExecNonQuery("ALTER TABLE log ADD COLUMN "+_sp+" TEXT");
_zielspalten.add(_sp.toLowerCase());
};
}
_i = 0;
limit5 = _mergefileliste.getSize()-1;
if (true) break;

case 3:
// loop over the source files
this.state = 19;
if (_i <= limit5) {
this.state = 4;
}
if (true) break;

case 4:
this.state = 5;
_quelle = BA.ObjectToString(_mergefileliste.Get(_i));
_i = _i+1;
if (true) break;

case 5:
this.state = 3;
_servicemodul._progdiagalt_change("Merge: "+Common.File.GetName(_quelle)+" ("+BA.NumberToString(_i)+"/"+BA.NumberToString(limit5+1)+")",_mainroot());
try {
_mergedatei(_quelle);
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("0165003","Merge Fehler bei "+_quelle+": "+BA.ObjectToString(Common.LastException(ba)),0);
};
// lets the progress window show the next file
Common.Sleep(ba,this,0);
return;

case 19:
this.state = 20;
_sql_z.Close();
Common.LogImpl("0165004","Merge fertig: "+BA.NumberToString(_count_neu)+" neu, "+BA.NumberToString(_count_dup)+" schon vorhanden",0);
if (true) break;

case 20:
this.state = -1;
_servicemodul._progdiagalt_off();
Common.CallSubDelayed(ba,_b4xpages._mainpage(),"Mergen_Fin");
if (true) break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0) {
                if (_abgebrochen) throw e;
                // a failed merge still closes the progress window and reports to the page
                _abgebrochen = true;
                ba.setLastException(e);
                Common.LogImpl("0165005","Merge abgebrochen: "+BA.ObjectToString(Common.LastException(ba)),0);
                try { if (_sql_z != null && _sql_z.IsInitialized()) _sql_z.Close(); } catch (Exception e2) { }
                this.state = 20;
                continue;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}

/**
 * Copies the rows of one source file into the open target. A row already present with the same
 * Datum, Zeit, Call, Band, Mode, vomBerg and zumBerg is skipped. The source ID is kept when the
 * target does not use it yet, so a later sync still recognizes the row.
 */
private void _mergedatei(String _pfad) throws Exception{
java.io.File _f = new java.io.File(_pfad);
if (!_f.isFile()) {
Common.LogImpl("0165006","Merge: Datei fehlt: "+_pfad,0);
return;
};
// the target itself is never merged into itself
if (_f.getCanonicalPath().equals(new java.io.File(_ziel).getCanonicalPath())) {
Common.LogImpl("0165007","Merge: Zieldatei wird übersprungen",0);
return;
};
_sql_q = new SQL();
_sql_q.InitializeSQLite(_f.getParent(),_f.getName(),Common.False);
try {
java.util.ArrayList<String> _qs = _vorhandenespalten(_sql_q);
if (_qs.size()==0) {
Common.LogImpl("0165008","Merge: keine Tabelle log in "+_pfad,0);
return;
};
java.util.ArrayList<String> _cols = new java.util.ArrayList<String>();
for (String _sp : _spalten()) {
if (_qs.contains(_sp.toLowerCase())) {
_cols.add(_sp);};
}
StringBuilder _sel = new StringBuilder("SELECT ");
for (int _c = 0; _c < _cols.size(); _c++) {
if (_c>0) {
_sel.append(", ");};
_sel.append(_cols.get(_c));
}
_sel.append(" FROM log");
String _dupquery = "SELECT count(*) FROM log WHERE IFNULL(Datum,'') = ? AND IFNULL(Zeit,'') = ? AND IFNULL(Call,'') = ? AND IFNULL(Band,'') = ? AND IFNULL(Mode,'') = ? AND IFNULL(vomBerg,'') = ? AND IFNULL(zumBerg,'') = ?";
String[] _keys = new String[]{"Datum","Zeit","Call","Band","Mode","vomBerg","zumBerg"};
SQL.ResultSetWrapper _rs = _sql_q.ExecQuery(_sel.toString());
_sql_z.BeginTransaction();
try {
while (_rs.NextRow()) {
java.util.HashMap<String,String> _w = new java.util.HashMap<String,String>();
for (int _c = 0; _c < _cols.size(); _c++) {
String _v = _rs.GetString2(_c);
_w.put(_cols.get(_c),_v);
}
Object[] _dupargs = new Object[_keys.length];
for (int _k = 0; _k < _keys.length; _k++) {
String _v = _w.get(_keys[_k]);
_dupargs[_k] = _v == null ? "" : _v;
}
if (Double.parseDouble(_sql_z.ExecQuerySingleResult2(_dupquery,Common.ArrayToList(_dupargs)))>0) {
_count_dup = _count_dup+1;
continue;
};
java.util.ArrayList<String> _inscols = new java.util.ArrayList<String>();
java.util.ArrayList<Object> _insargs = new java.util.ArrayList<Object>();
for (String _c : _cols) {
String _v = _w.get(_c);
if (_c.equals("id")) {
// a free ID is kept, a used or missing one is given anew by the target
if (_v == null || _v.equals("") || Double.parseDouble(_sql_z.ExecQuerySingleResult2("SELECT count(*) FROM log WHERE id = ?",Common.ArrayToList(new Object[]{_v})))>0) {
continue;};
};
_inscols.add(_c);
_insargs.add(_v);
}
StringBuilder _ins = new StringBuilder("INSERT INTO log (");
StringBuilder _par = new StringBuilder(") VALUES (");
for (int _c = 0; _c < _inscols.size(); _c++) {
if (_c>0) {
_ins.append(", ");
_par.append(", ");
};
_ins.append(_inscols.get(_c));
_par.append("?");
}
_sql_z.ExecNonQuery2(_ins.toString()+_par.toString()+")",Common.ArrayToList(_insargs.toArray()));
_count_neu = _count_neu+1;
}
;
_sql_z.TransactionSuccessful();
} catch (Exception e) {
_sql_z.Rollback();
throw e;
} finally {
_rs.Close();
}
} finally {
_sql_q.Close();
}
}
}
}
