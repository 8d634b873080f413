package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import java.util.Arrays;

/**
 * Builds the SBW evaluation: reads the configured log databases, scores each mountain from the
 * mountain list per band, and writes the text, statistics, HTML and optional mountain-to-mountain
 * files into the target path.
 */
public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public B4XViewWrapper.XUI _xui = null;
    public Common __c = null;
    public CheckboxWrapper _chk_sbw_seperate_kat = null;
    public CheckboxWrapper _chk_sbw_karte = null;
    public File.TextWriterWrapper _writer = null;
    public anywheresoftware.b4j.objects.SQL _sql_sbw = null;
    public anywheresoftware.b4j.objects.SQL _sql_tpsx = null;
    public anywheresoftware.b4a.objects.collections.Map _sbw_files = null;
    public String _sbw_zielpfad = "";
    public String _sbw_zieldatei = "";
    public String _sbw_zieldatei_statistik = "";
    public String _sbw_zieldatei_statistik_html = "";
    public String _sbw_zieldatei_bzb = "";
    public String _sbw_zieldatei_bzb_alt = "";
    public String _sbw_zieldatei_err = "";
    public String _sbw_zieldatei_bzb_html = "";
    public String _sbw_call = "";
    public String _sbw_name = "";
    public String _sbw_ort = "";
    public String _sbw_adresse = "";
    public String _sbw_jahr = "";
    public String _sbw_email = "";
    public String _sbw_dok = "";
    public String _sbw_bergliste = "";
    public anywheresoftware.b4a.objects.collections.List _sbw_zieldateien = null;
    public boolean _sbw_bzb = false;
    public anywheresoftware.b4a.objects.collections.Map _datemap = null;
    public anywheresoftware.b4a.objects.collections.List _listeerr = null;
    public boolean _tpsx_jn = false;
    public ProgressIndicatorWrapper.ProgressBarWrapper _progressbar1 = null;
    public LabelWrapper _lbl_progress = null;
    public b4j.udxlog_win.main _main = null;
    public b4j.udxlog_win.servicemodul _servicemodul = null;
    public b4j.udxlog_win.dbutils _dbutils = null;
    public b4j.udxlog_win.starter _starter = null;

/**
 * Resumable body of SBW_Gen_Auswertung. Each Sleep or WaitFor stores the next state and returns,
 * and resume() continues from there, so locals must live in fields to survive the pauses.
 */
public static class ResumableSub_SBW_Gen_Auswertung extends BA.ResumableSub {
public ResumableSub_SBW_Gen_Auswertung(b4j.udxlog_win.sbw_abrechnung parent) {
this.parent = parent;
}
b4j.udxlog_win.sbw_abrechnung parent;
anywheresoftware.b4a.objects.collections.List _bergliste_sort = null;
StringUtils _su = null;
int[] _ct_tp = null;
int[] _ct_qp_t = null;
int[] _ct_bp = null;
int[] _ct_qp_b = null;
int[] _ct_wp = null;
int[] _ct_berge_v = null;
int[] _ct_berge_z = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_vom = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_zum = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_stat_m = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_stat_m_db = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_karte_m = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_calls_m = null;
anywheresoftware.b4a.objects.collections.List _db_alias = null;
anywheresoftware.b4a.objects.collections.List _db_alias_1 = null;
anywheresoftware.b4a.objects.collections.List _l_2_v = null;
anywheresoftware.b4a.objects.collections.List _l_70_v = null;
anywheresoftware.b4a.objects.collections.List _l_23_v = null;
anywheresoftware.b4a.objects.collections.List _l_13_v = null;
anywheresoftware.b4a.objects.collections.List _l_9_v = null;
anywheresoftware.b4a.objects.collections.List _l_6_v = null;
anywheresoftware.b4a.objects.collections.List _l_3_v = null;
anywheresoftware.b4a.objects.collections.List _l_1c2_v = null;
anywheresoftware.b4a.objects.collections.List _l_2_z = null;
anywheresoftware.b4a.objects.collections.List _l_70_z = null;
anywheresoftware.b4a.objects.collections.List _l_23_z = null;
anywheresoftware.b4a.objects.collections.List _l_13_z = null;
anywheresoftware.b4a.objects.collections.List _l_9_z = null;
anywheresoftware.b4a.objects.collections.List _l_6_z = null;
anywheresoftware.b4a.objects.collections.List _l_3_z = null;
anywheresoftware.b4a.objects.collections.List _l_1c2_z = null;
anywheresoftware.b4a.objects.collections.List _l_6mm_v = null;
anywheresoftware.b4a.objects.collections.List _l_4mm_v = null;
anywheresoftware.b4a.objects.collections.List _l_6mm_z = null;
anywheresoftware.b4a.objects.collections.List _l_4mm_z = null;
anywheresoftware.b4a.objects.collections.List _listemaster = null;
anywheresoftware.b4a.objects.collections.List _listebzb = null;
anywheresoftware.b4a.objects.collections.List _listebzb_out = null;
anywheresoftware.b4a.objects.collections.List _listebzb_out_alt = null;
anywheresoftware.b4a.objects.collections.List _bergliste_in = null;
int _z = 0;
b4j.udxlog_win._sbwberge _berge = null;
String[] _tmpmovedaten = null;
int _countdatensatz = 0;
String _pattern = "";
int _uicounter = 0;
int _dl = 0;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
String[] _varfiles = null;
String _cid = "";
String _cdatum = "";
String _czeit = "";
String _ccall = "";
String _cband = "";
String _cmode = "";
String _cvomberg = "";
String _czumberg = "";
String _ckommentar = "";
b4j.udxlog_win._sbw_liste _insert = null;
String _var_vtp = "";
String _var_ztp = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
String _varband = "";
int _bl = 0;
b4j.udxlog_win._sbwberge _rawdaten = null;
String[] _split = null;
int _punkte = 0;
String[] _ct_berge_stat = null;
String[] _ct_berge_karte = null;
String[] _ct_berge_calls = null;
String[] _returndaten = null;
anywheresoftware.b4a.objects.collections.Map _calls_tmp = null;
int _b = 0;
String[] _von = null;
String[] _zum = null;
String[] _statcalls = null;
anywheresoftware.b4a.objects.collections.List _l_bzb_vom = null;
anywheresoftware.b4a.objects.collections.List _l_bzb_zum = null;
anywheresoftware.b4a.objects.collections.Map _m_bzb_vom = null;
anywheresoftware.b4a.objects.collections.Map _m_bzb_zum = null;
anywheresoftware.b4a.objects.collections.Map _m_bzb_html = null;
int _i = 0;
String[] _tmpqsodaten = null;
String _tmpdatumformat = "";
String _vonbergsaeuber = "";
String _zumbergsaeuber = "";
String _vonbergclean = "";
String _zumbergclean = "";
String _orgstringformat = "";
Object _senderfilter = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _allebergeliste = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _curberge = null;
b4j.udxlog_win._bzbbergdaten _bd = null;
anywheresoftware.b4a.objects.collections.Map _mapbzb = null;
anywheresoftware.b4a.objects.collections.Map _mapbzb_alt = null;
int _row = 0;
String _suchvom = "";
String _suchzum = "";
int step65;

/**
 * Runs the states until a pause returns or state -1 is reached. Exceptions jump to catchState when
 * one is set and are rethrown otherwise.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: each Sleep/WaitFor returns and continues at the stored state.
    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Setup. Ten slots per counter array, one per band index 0..9, in the same order as the _l_*_v and
// _l_*_z lists.
Common.LogImpl("095617025","SBW_Gen_Auswertung",0);
parent._progressbar1.setVisible(true);
_bergliste_sort = new List();
_su = new StringUtils();
_ct_tp = new int[10];
_ct_qp_t = new int[10];
_ct_bp = new int[10];
_ct_qp_b = new int[10];
_ct_wp = new int[10];
_ct_berge_v = new int[10];
_ct_berge_z = new int[10];
_ct_berge_vom = new Map();
_ct_berge_zum = new Map();
_ct_berge_stat_m = new Map();
_ct_berge_stat_m_db = new Map();
_ct_berge_karte_m = new Map();
_ct_berge_calls_m = new Map();
_ct_berge_vom.Initialize();
_ct_berge_zum.Initialize();
_ct_berge_stat_m.Initialize();
_ct_berge_stat_m_db.Initialize();
_ct_berge_karte_m.Initialize();
_ct_berge_calls_m.Initialize();
_db_alias = new List();
_db_alias_1 = new List();
_db_alias.Initialize();
_db_alias.Add("log");
_db_alias_1.Initialize();
_db_alias_1.Add("log");
_l_2_v = new List();
_l_70_v = new List();
_l_23_v = new List();
_l_13_v = new List();
_l_9_v = new List();
_l_6_v = new List();
_l_3_v = new List();
_l_1c2_v = new List();
_l_2_z = new List();
_l_70_z = new List();
_l_23_z = new List();
_l_13_z = new List();
_l_9_z = new List();
_l_6_z = new List();
_l_3_z = new List();
_l_1c2_z = new List();
_l_6mm_v = new List();
_l_4mm_v = new List();
_l_6mm_z = new List();
_l_4mm_z = new List();
_listemaster = new List();
_listebzb = new List();
_listebzb_out = new List();
_listebzb_out_alt = new List();
_l_2_v.Initialize();
_l_70_v.Initialize();
_l_23_v.Initialize();
_l_13_v.Initialize();
_l_9_v.Initialize();
_l_6_v.Initialize();
_l_3_v.Initialize();
_l_1c2_v.Initialize();
_l_6mm_v.Initialize();
_l_4mm_v.Initialize();
_l_2_z.Initialize();
_l_70_z.Initialize();
_l_23_z.Initialize();
_l_13_z.Initialize();
_l_9_z.Initialize();
_l_6_z.Initialize();
_l_3_z.Initialize();
_l_1c2_z.Initialize();
_l_6mm_z.Initialize();
_l_4mm_z.Initialize();
_listemaster.Initialize();
_listebzb.Initialize();
_listebzb_out.Initialize();
_listebzb_out_alt.Initialize();
parent._sbw_zieldateien.Initialize();
_bergliste_in = new List();
// The mountain list is split on ';'. Every row needs at least three columns (name, reference,
// points), otherwise reading it below throws.
_bergliste_in = _su.LoadCSV(File.getDirAssets(),parent._sbw_bergliste,BA.ObjectToChar(";"));
_bergliste_sort.Initialize();
break;

case 1:
this.state = 4;
step65 = 1;
// With an empty mountain list the limit is -1, so the loop is skipped.
limit65 = _bergliste_in.getSize()-1;
_z = 0;
this.state = 586;
break;

case 3:
this.state = 587;
_berge = new b4j.udxlog_win._sbwberge();
_berge.Initialize();
_tmpmovedaten = (String[])(_bergliste_in.Get(_z));
// Name and reference are trimmed here because later lookups compare them as map keys.
_berge.berg = _tmpmovedaten[0].trim();
_berge.Ref = _tmpmovedaten[1].trim();
// The points column stays a string. It is parsed as a number for every band, so a non-numeric
// value fails there.
_berge.wp = _tmpmovedaten[2];
_bergliste_sort.Add(_berge);
break;

case 4:
this.state = 5;
// Sorts by mountain name, ignoring case. This order drives the scoring loop, the Berge table and
// the progress counter.
_bergliste_sort.SortTypeCaseInsensitive("berg",true);
// The old working copy is deleted first so each run starts from the unmodified template database.
File.Delete(starter._pfad_service,"TPSX_Abrechnung.db");
File.Copy(File.getDirAssets(),"tpsx.db",starter._pfad_service,"TPSX_Abrechnung.db");
parent._sql_tpsx.InitializeSQLite(starter._pfad_service,"TPSX_Abrechnung.db",true);
dbutils._droptable(parent._sql_tpsx,"log");
parent._sql_tpsx.ExecNonQuery("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, vTP TEXT, zTP TEXT)");
_countdatensatz = 0;
// Matches "TP", two letters, a dash and three digits, for example "TPAB-123".
_pattern = "TP[A-Za-z]{2}-\\d{3}";
break;

case 5:
this.state = 10;
// Only when the TPSX export is enabled are the inserts below wrapped in one transaction. The
// commit follows in state 55.
if (parent._tpsx_jn) {
this.state = 7;
}
break;

case 7:
this.state = 10;
parent._sql_tpsx.BeginTransaction();
break;

case 10:
this.state = 11;
_uicounter = 0;
break;

case 11:
this.state = 53;
step84 = 1;
limit84 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 588;
break;

case 13:
this.state = 14;
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\tLade Datein "+Common.SmartStringFormatter("",_dl+1)+" von "+Common.SmartStringFormatter("",parent._sbw_files.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)_dl/parent._sbw_files.getSize()*100.0))+"%\n\t"+Common.SmartStringFormatter("",_countdatensatz)+" Datens\u00e4tze eingelesen");
parent._progressbar1.setProgress((double)_dl/parent._sbw_files.getSize());
// Yields so the label repaints before the next file is opened in state 590.
Common.Sleep(ba,this,0);
this.state = 590;
return;

case 14:
this.state = 52;
if (_cur.NextRow()) {
this.state = 16;
}
break;

case 16:
this.state = 17;
_cid = _cur.GetString2(0);
_cdatum = _cur.GetString2(1);
_czeit = _cur.GetString2(2);
// The call is uppercased so later comparisons of calls don't depend on how they were logged.
_ccall = _cur.GetString2(3).toUpperCase();
_cband = _cur.GetString2(4);
_cmode = _cur.GetString2(5);
_cvomberg = _cur.GetString2(6);
_czumberg = _cur.GetString2(7);
_ckommentar = _cur.GetString2(8);
_insert = new b4j.udxlog_win._sbw_liste();
_insert.Initialize();
_insert.ID = _cid;
_insert.Datum = _cdatum;
_insert.Zeit = _czeit;
_insert.Call = _ccall;
_insert.Band = _cband;
_insert.Mode = _cmode;
_insert.vomBerg = _cvomberg;
_insert.zumBerg = _czumberg;
_insert.Kommentar = _ckommentar;
_listemaster.Add(_insert);
break;

case 17:
this.state = 20;
// A row counts as mountain-to-mountain only when both mountains are set and differ, and only when
// that evaluation is enabled.
if (!_cvomberg.equals("") && !_czumberg.equals("") && !_cvomberg.equals(_czumberg) && parent._sbw_bzb) {
this.state = 19;
}
break;

case 19:
this.state = 20;
// Column order here (id, date, time, call, band, mode, from, to, comment) is what state 242
// indexes into.
_listebzb.Add(new String[]{_cid,_cdatum,_czeit,_ccall,_cband,_cmode,_cvomberg,_czumberg,_ckommentar});
break;

case 20:
this.state = 47;
if (parent._tpsx_jn) {
this.state = 22;
}
break;

case 22:
this.state = 23;
_var_vtp = "";
_var_ztp = "";
_matcher1 = new Regex.MatcherWrapper();
break;

case 23:
this.state = 30;
if (!_cvomberg.equals("")) {
this.state = 25;
}
break;

case 25:
this.state = 26;
// The text is uppercased so the pattern's "TP" also matches lowercase input.
_matcher1 = Regex.Matcher(_pattern,_cvomberg.toUpperCase());
break;

case 26:
this.state = 29;
if (_matcher1.Find()) {
this.state = 28;
}
break;

case 28:
this.state = 26;
// The Find loop keeps overwriting, so with several references in the text the last one wins.
_var_vtp = _matcher1.getMatch();
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 37;
if (!_czumberg.equals("")) {
this.state = 32;
}
break;

case 32:
this.state = 33;
_matcher1 = Regex.Matcher(_pattern,_czumberg.toUpperCase());
break;

case 33:
this.state = 36;
if (_matcher1.Find()) {
this.state = 35;
}
break;

case 35:
this.state = 33;
_var_ztp = _matcher1.getMatch();
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 38;
_varband = "";
break;

case 38:
// A band text containing "m" (such as "2m" or "70cm") is taken as is. Anything else is converted
// by _qrg_band.
if (_cband.toLowerCase().contains("m")) {
this.state = 40;
} else {
this.state = 42;
}
break;

case 40:
this.state = 43;
_varband = _cband;
break;

case 42:
this.state = 43;
_varband = servicemodul._qrg_band(_cband);
break;

case 43:
this.state = 46;
// A row reaches the TPSX table only if at least one of the two references was found.
if (!_var_vtp.equals("") || !_var_ztp.equals("")) {
this.state = 45;
}
break;

case 45:
this.state = 46;
parent._sql_tpsx.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, vTP, zTP) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_cdatum,_czeit,_ccall,_varband,_cmode,_cvomberg,_czumberg,_var_vtp,_var_ztp}));
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 48;
_countdatensatz++;
_uicounter++;
break;

case 48:
this.state = 51;
// Yields every 20 rows to keep the UI responsive. The counter is reset in state 591.
if (_uicounter >= 20) {
this.state = 50;
}
break;

case 50:
this.state = 51;
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\tLade Datein "+Common.SmartStringFormatter("",_dl+1)+" von "+Common.SmartStringFormatter("",parent._sbw_files.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)_dl/parent._sbw_files.getSize()*100.0))+"%\n\t"+Common.SmartStringFormatter("",_countdatensatz)+" Datens\u00e4tze eingelesen");
Common.Sleep(ba,this,0);
this.state = 591;
return;

case 51:
this.state = 14;
break;

case 52:
this.state = 589;
_cur.Close();
// After each file the cursor is closed, then the database is closed in state 592 after a short
// pause.
Common.Sleep(ba,this,100);
this.state = 592;
return;

case 53:
this.state = 56;
if (parent._tpsx_jn) {
this.state = 55;
}
break;

case 55:
this.state = 56;
parent._sql_tpsx.TransactionSuccessful();
break;

case 56:
this.state = 57;
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\tVerarbeite / Schreibe Daten");
// Unlike the other calls, which pass fractions from 0 to 1, this one passes 99.0.
parent._progressbar1.setProgress(99.0);
Common.Sleep(ba,this,0);
this.state = 593;
return;

case 57:
this.state = 223;
step164 = 1;
limit164 = _bergliste_sort.getSize()-1;
_bl = 0;
this.state = 594;
break;

case 59:
this.state = 60;
_rawdaten = (b4j.udxlog_win._sbwberge)(_bergliste_sort.Get(_bl));
_split = new String[2];
Arrays.fill(_split,"");
_punkte = 0;
break;

case 60:
// A reference may hold two comma-separated values. Only the first one is used as the key for the
// maps.
if (_rawdaten.Ref.contains(",")) {
this.state = 62;
} else {
this.state = 64;
}
break;

case 62:
this.state = 65;
_split = Regex.Split(",",_rawdaten.Ref.trim());
break;

case 64:
this.state = 65;
_split[0] = _rawdaten.Ref.trim();
_split[1] = "";
break;

case 65:
this.state = 66;
_ct_berge_stat = new String[10];
Arrays.fill(_ct_berge_stat,"");
_ct_berge_karte = new String[20];
Arrays.fill(_ct_berge_karte,"");
_ct_berge_calls = new String[10];
Arrays.fill(_ct_berge_calls,"");
// Layout of the returned array for bands 0..3: 0..3 from-names, 4..7 to-names, 8..11 from-values,
// 12..15 to-values. Bands 4..9 use four slots each from 16 on, for example band 4 uses
// 18/16/19/17. The array therefore needs 40 entries.
_returndaten = parent._sbwgetdaten(_listemaster,_rawdaten.berg.trim(),_rawdaten.Ref.trim());
_calls_tmp = new Map();
_calls_tmp.Initialize();
break;

case 66:
this.state = 222;
step180 = 1;
// One pass per band index 0..9.
limit180 = 9;
_b = 0;
this.state = 596;
break;

case 68:
this.state = 69;
_von = new String[2];
Arrays.fill(_von,"");
_zum = new String[2];
Arrays.fill(_zum,"");
break;

case 69:
// Bands 0..3 read from the packed block at the front. Bands 4..9 are picked by the explicit switch
// below.
if (_b < 4) {
this.state = 71;
} else {
this.state = 73;
}
break;

case 71:
this.state = 88;
_von[0] = _returndaten[0+_b];
_von[1] = _returndaten[8+_b];
_zum[0] = _returndaten[4+_b];
_zum[1] = _returndaten[12+_b];
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 87;
switch (_b) {
case 4: this.state = 76; break;
case 5: this.state = 78; break;
case 6: this.state = 80; break;
case 7: this.state = 82; break;
case 8: this.state = 84; break;
case 9: this.state = 86; break;
}
break;

case 76:
this.state = 87;
_von[0] = _returndaten[18];
_von[1] = _returndaten[16];
_zum[0] = _returndaten[19];
_zum[1] = _returndaten[17];
break;

case 78:
this.state = 87;
_von[0] = _returndaten[22];
_von[1] = _returndaten[20];
_zum[0] = _returndaten[23];
_zum[1] = _returndaten[21];
break;

case 80:
this.state = 87;
_von[0] = _returndaten[26];
_von[1] = _returndaten[24];
_zum[0] = _returndaten[27];
_zum[1] = _returndaten[25];
break;

case 82:
this.state = 87;
_von[0] = _returndaten[30];
_von[1] = _returndaten[28];
_zum[0] = _returndaten[31];
_zum[1] = _returndaten[29];
break;

case 84:
this.state = 87;
_von[0] = _returndaten[34];
_von[1] = _returndaten[32];
_zum[0] = _returndaten[35];
_zum[1] = _returndaten[33];
break;

case 86:
this.state = 87;
_von[0] = _returndaten[38];
_von[1] = _returndaten[36];
_zum[0] = _returndaten[39];
_zum[1] = _returndaten[37];
break;

case 87:
this.state = 88;
break;

case 88:
this.state = 89;
// Reset so a band with no "from" entry adds 0 to the QP sums.
_punkte = 0;
break;

case 89:
this.state = 120;
if (!_von[0].equals("")) {
this.state = 91;
}
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 113;
switch (_b) {
case 0: this.state = 94; break;
case 1: this.state = 96; break;
case 2: this.state = 98; break;
case 3: this.state = 100; break;
case 4: this.state = 102; break;
case 5: this.state = 104; break;
case 6: this.state = 106; break;
case 7: this.state = 108; break;
case 8: this.state = 110; break;
case 9: this.state = 112; break;
}
break;

case 94:
this.state = 113;
// The mountain points go through double and then byte. A non-numeric value throws, and values
// above 127 wrap around.
_punkte = parent._sbw_add_liste_von(_l_2_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 96:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_70_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 98:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_23_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 100:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_13_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 102:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_9_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 104:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_6_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 106:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_3_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 108:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_1c2_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 110:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_6mm_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 112:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_4mm_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 113:
this.state = 114;
_ct_bp[_b] = _ct_bp[_b]+1;
_ct_qp_b[_b] = _ct_qp_b[_b]+_punkte;
// WP sums the mountain's points once per band in which the mountain was activated.
_ct_wp[_b] = (int) (_ct_wp[_b]+Double.parseDouble(_rawdaten.wp));
break;

case 114:
// For 2m and 70cm the mountains are counted in a map keyed by reference, so a mountain worked on
// both bands counts once. Other bands count one per band.
if (_b==0 || _b==1) {
this.state = 116;
} else {
this.state = 118;
}
break;

case 116:
this.state = 119;
_ct_berge_vom.Put(_split[0].trim(),1);
break;

case 118:
this.state = 119;
_ct_berge_v[_b] = _ct_berge_v[_b]+1;
break;

case 119:
this.state = 120;
break;

case 120:
// A value of "0" marks the mountain as not reached on this band.
if (_von[1].equals(BA.NumberToString(0))) {
this.state = 122;
} else {
this.state = 130;
}
break;

case 122:
this.state = 123;
break;

case 123:
this.state = 128;
if (_b < 4) {
this.state = 125;
}
break;

case 125:
this.state = 128;
// The statistics array has 10 slots: 0..3 for "from" and 5..8 for "to", bands 0..3 only. The map
// array has 20 slots: 0..9 for "from" and 10..19 for "to".
_ct_berge_stat[_b] = "-";
break;

case 128:
this.state = 149;
_ct_berge_karte[_b] = BA.NumberToString(0);
break;

case 130:
this.state = 131;
break;

case 131:
// A result of 1 is shown as "X". Other values are turned into 6 minus the value.
if (_punkte==1) {
this.state = 133;
} else {
this.state = 141;
}
break;

case 133:
this.state = 134;
break;

case 134:
this.state = 139;
if (_b < 4) {
this.state = 136;
}
break;

case 136:
this.state = 139;
_ct_berge_stat[_b] = "X";
break;

case 139:
this.state = 148;
_ct_berge_karte[_b] = _von[1];
break;

case 141:
this.state = 142;
break;

case 142:
this.state = 147;
if (_b < 4) {
this.state = 144;
}
break;

case 144:
this.state = 147;
// For example "2" becomes "4".
_ct_berge_stat[_b] = BA.NumberToString(6.0-Double.parseDouble(_von[1]));
break;

case 147:
this.state = 148;
_ct_berge_karte[_b] = _von[1];
break;

case 148:
this.state = 149;
break;

case 149:
this.state = 150;
_punkte = 0;
break;

case 150:
this.state = 181;
if (!_zum[0].equals("")) {
this.state = 152;
}
break;

case 152:
this.state = 153;
break;

case 153:
this.state = 174;
switch (_b) {
case 0: this.state = 155; break;
case 1: this.state = 157; break;
case 2: this.state = 159; break;
case 3: this.state = 161; break;
case 4: this.state = 163; break;
case 5: this.state = 165; break;
case 6: this.state = 167; break;
case 7: this.state = 169; break;
case 8: this.state = 171; break;
case 9: this.state = 173; break;
}
break;

case 155:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_2_z,_zum);
break;

case 157:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_70_z,_zum);
break;

case 159:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_23_z,_zum);
break;

case 161:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_13_z,_zum);
break;

case 163:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_9_z,_zum);
break;

case 165:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_6_z,_zum);
break;

case 167:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_3_z,_zum);
break;

case 169:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_1c2_z,_zum);
break;

case 171:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_6mm_z,_zum);
break;

case 173:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_4mm_z,_zum);
break;

case 174:
this.state = 175;
// TP is counted here even when the "to" name is empty, because this state is reached for every
// band.
_ct_tp[_b] = _ct_tp[_b]+1;
_ct_qp_t[_b] = _ct_qp_t[_b]+_punkte;
break;

case 175:
if (_b==0 || _b==1) {
this.state = 177;
} else {
this.state = 179;
}
break;

case 177:
this.state = 180;
_ct_berge_zum.Put(_split[0].trim(),1);
break;

case 179:
this.state = 180;
_ct_berge_z[_b] = _ct_berge_z[_b]+1;
break;

case 180:
this.state = 181;
break;

case 181:
if (_zum[1].equals(BA.NumberToString(0))) {
this.state = 183;
} else {
this.state = 191;
}
break;

case 183:
this.state = 184;
break;

case 184:
this.state = 189;
if (_b < 4) {
this.state = 186;
}
break;

case 186:
this.state = 189;
// "To" statistics use offset 5, so band 0 writes slot 5 and band 3 writes slot 8.
_ct_berge_stat[5+_b] = "-";
break;

case 189:
this.state = 210;
_ct_berge_karte[10+_b] = BA.NumberToString(0);
break;

case 191:
this.state = 192;
break;

case 192:
if (_punkte==1) {
this.state = 194;
} else {
this.state = 202;
}
break;

case 194:
this.state = 195;
break;

case 195:
this.state = 200;
if (_b < 4) {
this.state = 197;
}
break;

case 197:
this.state = 200;
_ct_berge_stat[5+_b] = "X";
break;

case 200:
this.state = 209;
_ct_berge_karte[10+_b] = _zum[1];
break;

case 202:
this.state = 203;
break;

case 203:
this.state = 208;
if (_b < 4) {
this.state = 205;
}
break;

case 205:
this.state = 208;
_ct_berge_stat[5+_b] = BA.NumberToString(6.0-Double.parseDouble(_zum[1]));
break;

case 208:
this.state = 209;
_ct_berge_karte[10+_b] = _zum[1];
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 221;
// Calls are taken only for bands 0..4, which fill call slots 5..9.
switch (_b) {
case 0: this.state = 212; break;
case 1: this.state = 214; break;
case 2: this.state = 216; break;
case 3: this.state = 218; break;
case 4: this.state = 220; break;
}
break;

case 212:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
// Keeps the last ';' segment of the "to" text and strips ",,". An empty "to" text gives an empty
// string.
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 214:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 216:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 218:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 220:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 221:
// Yields after every band of every mountain.
this.state = 597;
Common.Sleep(ba,this,0);
this.state = 598;
return;

case 222:
this.state = 595;
_ct_berge_calls_m.Put(_rawdaten.berg,_ct_berge_calls);
_ct_berge_stat_m.Put(_rawdaten.berg,_ct_berge_stat);
// The same statistics array is stored twice: by name for the text and HTML output, and by
// reference for the database output.
_ct_berge_stat_m_db.Put(_rawdaten.Ref,_ct_berge_stat);
// The map data is keyed by the first reference only. Two entries sharing it overwrite each other.
_ct_berge_karte_m.Put(_split[0],_ct_berge_karte);
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\t\tBerg "+Common.SmartStringFormatter("",_bl)+" von "+Common.SmartStringFormatter("",_bergliste_sort.getSize())+" "+Common.SmartStringFormatter("",Common.Round((double)_bl/_bergliste_sort.getSize()*100.0))+"%");
parent._progressbar1.setProgress((double)_bl/_bergliste_sort.getSize());
Common.Sleep(ba,this,0);
this.state = 599;
return;

case 223:
this.state = 226;
if (parent._listeerr.getSize() > 0) {
this.state = 225;
}
break;

case 225:
this.state = 226;
// The error file is written only when _listeerr, re-initialised in state 593, has entries.
parent._sbw_zieldatei_err = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Error_Band.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_err,false).getObject());
parent._writer.WriteLine("Bei folgenden Datens\u00e4tzen konnte das Band nicht ermittelt werden. Sie wurden nicht mit in die Berechnung einbezogen");
parent._writer.WriteList(parent._listeerr);
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_err});
break;

case 226:
this.state = 227;
Common.LogImpl("095617493","BzB Auswertung?",0);
break;

case 227:
this.state = 294;
if (parent._sbw_bzb) {
this.state = 229;
}
break;

case 229:
this.state = 230;
_l_bzb_vom = new List();
_l_bzb_zum = new List();
_m_bzb_vom = new Map();
_m_bzb_zum = new Map();
_m_bzb_html = new Map();
_l_bzb_vom.Initialize();
_l_bzb_zum.Initialize();
_m_bzb_html.Initialize();
_m_bzb_vom.Initialize();
_m_bzb_zum.Initialize();
Common.LogImpl("095617506","gestartet BzB",0);
break;

case 230:
this.state = 235;
// The temporary database is removed so the tables below can be created fresh.
if (File.Exists(File.getDirTemp(),"SBW_BzB_Temp.db")) {
this.state = 232;
}
break;

case 232:
this.state = 235;
File.Delete(File.getDirTemp(),"SBW_BzB_Temp.db");
break;

case 235:
this.state = 236;
parent._sql_sbw.InitializeSQLite(File.getDirTemp(),"SBW_BzB_Temp.db",true);
parent._sql_sbw.ExecNonQuery("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, vomBerg TEXT, zumBerg TEXT, OrgString TEXT)");
parent._sql_sbw.ExecNonQuery("CREATE TABLE Berge (id INTEGER PRIMARY KEY AUTOINCREMENT, Referens TEXT, Komplett TEXT, Name TEXT)");
break;

case 236:
this.state = 243;
step360 = 1;
limit360 = _listebzb.getSize()-1;
_i = 0;
this.state = 600;
break;

case 238:
this.state = 239;
break;

case 239:
this.state = 242;
// Updates the progress label every 250 rows.
if (_i%250==0) {
this.state = 241;
}
break;

case 241:
this.state = 242;
parent._lbl_progress.setText("Erstelle SBW BzB Auswertung, Step 1 (von 3) "+Common.SmartStringFormatter("",_i+1)+" von "+Common.SmartStringFormatter("",_listebzb.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)(_i+1)/_listebzb.getSize()*100.0))+"%");
parent._progressbar1.setProgress((double)(_i+1)/_listebzb.getSize());
Common.Sleep(ba,this,0);
this.state = 602;
return;

case 242:
this.state = 601;
_tmpqsodaten = (String[])(_listebzb.Get(_i));
// Expects the date as yyyyMMdd, for example "20230415" becomes "15.04.2023". A shorter string
// throws.
_tmpdatumformat = Common.SmartStringFormatter("",_tmpqsodaten[1].substring(6))+"."+Common.SmartStringFormatter("",_tmpqsodaten[1].substring(4,6))+"."+Common.SmartStringFormatter("",_tmpqsodaten[1].substring(0,4));
// Lowercases and folds umlauts and ß the same way as the Komplett column built in state 251, so
// the contains() checks later compare like with like.
_vonbergsaeuber = _tmpqsodaten[6].toLowerCase().replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss");
_zumbergsaeuber = _tmpqsodaten[7].toLowerCase().replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss");
// ';' is replaced with '|' because OrgString is ';'-separated and is split again when the HTML is
// built.
_vonbergclean = _tmpqsodaten[6].replace(";","|");
_zumbergclean = _tmpqsodaten[7].replace(";","|");
_orgstringformat = Common.SmartStringFormatter("",_tmpdatumformat)+";"+Common.SmartStringFormatter("",_tmpqsodaten[2])+";"+Common.SmartStringFormatter("",_tmpqsodaten[3])+";"+Common.SmartStringFormatter("",_tmpqsodaten[4])+";"+Common.SmartStringFormatter("",_tmpqsodaten[5])+";"+Common.SmartStringFormatter("",_vonbergclean)+";"+Common.SmartStringFormatter("",_zumbergclean)+";"+Common.SmartStringFormatter("",_tmpqsodaten[8]);
// Only queued here. The whole batch, together with the Berge rows, runs in state 252.
parent._sql_sbw.AddNonQueryToBatch("INSERT INTO log VALUES (null, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_tmpqsodaten[1],_tmpqsodaten[2],_tmpqsodaten[3],_vonbergsaeuber,_zumbergsaeuber,_orgstringformat}));
break;

case 243:
this.state = 252;
step375 = 1;
limit375 = _bergliste_sort.getSize()-1;
_i = 0;
this.state = 603;
break;

case 245:
this.state = 246;
parent._lbl_progress.setText("Erstelle SBW BzB Auswertung, \nStep 2 (von 3), "+Common.SmartStringFormatter("",_i+1)+" von "+Common.SmartStringFormatter("",_bergliste_sort.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)(_i+1)/_bergliste_sort.getSize()*100.0))+"%");
parent._progressbar1.setProgress((double)(_i+1)/_bergliste_sort.getSize());
Common.Sleep(ba,this,0);
this.state = 605;
return;

case 246:
if (_rawdaten.Ref.contains(",")) {
this.state = 248;
} else {
this.state = 250;
}
break;

case 248:
this.state = 251;
_split = Regex.Split(",",_rawdaten.Ref.trim());
break;

case 250:
this.state = 251;
_split[0] = _rawdaten.Ref.trim();
_split[1] = "";
break;

case 251:
this.state = 604;
// Komplett is the folded name followed by ";" and the reference. The lookup matches the extracted
// mountain text as a substring of it.
parent._sql_sbw.AddNonQueryToBatch("INSERT INTO Berge VALUES (null, ?, ?, ?)",Common.ArrayToList(new Object[]{_split[0],_rawdaten.berg.toLowerCase().replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss").trim()+";"+_rawdaten.Ref.trim(),_rawdaten.berg.trim()}));
break;

case 252:
this.state = 253;
// Waits until the queued inserts finish. result[0] holds the success flag that state 606 reads.
_senderfilter = parent._sql_sbw.ExecNonQueryBatch(ba,"SQL_SBW");
Common.WaitFor("sql_sbw_nonquerycomplete", ba, this, _senderfilter);
this.state = 606;
return;

case 253:
this.state = 256;
if (_curberge.NextRow()) {
this.state = 255;
}
break;

case 255:
this.state = 253;
_bd = new b4j.udxlog_win._bzbbergdaten();
_bd.Initialize();
_bd.ID = _curberge.GetString2(0);
_bd.Referens = _curberge.GetString2(1);
_bd.Name = _curberge.GetString2(2);
_bd.Komplett = _curberge.GetString2(3);
_allebergeliste.Add(_bd);
break;

case 256:
this.state = 257;
_curberge.Close();
_cur = new SQL.ResultSetWrapper();
_mapbzb = new Map();
_mapbzb_alt = new Map();
_mapbzb.Initialize();
_mapbzb_alt.Initialize();
_row = 0;
// Grouping by the from/to pair leaves one row per mountain pair. Empty endpoints are excluded.
_cur = parent._sql_sbw.ExecQuery("SELECT DISTINCT ID, Datum, Zeit, Call, vomBerg, zumBerg, OrgString FROM log WHERE vomBerg <>'' AND zumBerg <>'' GROUP by vomBerg, zumBerg ORDER BY Datum ASC, Zeit ASC");
break;

case 257:
this.state = 285;
if (_cur.NextRow()) {
this.state = 259;
}
break;

case 259:
this.state = 260;
_row++;
// Yields once per pair row. The lookup of the two endpoints happens after resuming, in state 607.
parent._lbl_progress.setText("Erstelle SBW BzB Auswertung, Step 3 (von 3), "+Common.SmartStringFormatter("",_row+1));
Common.Sleep(ba,this,0);
this.state = 607;
return;

case 260:
this.state = 275;
group420 = _allebergeliste;
index420 = 0;
groupLen420 = group420.getSize();
this.state = 608;
break;

case 262:
this.state = 263;
break;

case 263:
this.state = 266;
// The first mountain whose Komplett contains the text wins. Later matches are ignored.
if (_gefundenvom == null && _bd.Komplett.contains(_suchvom)) {
this.state = 265;
}
break;

case 265:
this.state = 266;
_gefundenvom = _bd;
break;

case 266:
this.state = 269;
if (_gefundenzum == null && _bd.Komplett.contains(_suchzum)) {
this.state = 268;
}
break;

case 268:
this.state = 269;
_gefundenzum = _bd;
break;

case 269:
this.state = 274;
// Leaves the search loop early once both endpoints are found.
if (_gefundenvom != null && _gefundenzum != null) {
this.state = 271;
}
break;

case 271:
this.state = 275;
break;

case 274:
this.state = 609;
break;

case 275:
this.state = 284;
if (_gefundenvom != null && _gefundenzum != null) {
this.state = 277;
}
break;

case 277:
this.state = 278;
_vonref = _gefundenvom.Referens;
_vonname = _gefundenvom.Name;
_zumref = _gefundenzum.Referens;
_zumname = _gefundenzum.Name;
break;

case 278:
// The same reference or the same name on both ends counts as an alternative site, not a real
// mountain-to-mountain contact.
if (_vonref.equals(_zumref) || _vonname.equals(_zumname)) {
this.state = 282;
} else {
this.state = 280;
}
break;

case 280:
this.state = 283;
// Keyed by the reference pair, so one contact per pair survives.
_mapbzb.Put(_vonref+"/"+_zumref,Common.SmartStringFormatter("",_vonname)+" -> "+Common.SmartStringFormatter("",_zumname)+"; "+Common.SmartStringFormatter("",_cur.GetString2(6)));
_m_bzb_vom.Put(_vonname,"-");
_m_bzb_zum.Put(_zumname,"-");
// Keyed by the "from -> to" label the HTML grid looks up. The value is OrgString, which the grid
// splits on ';' and which needs at least three parts.
_m_bzb_html.Put(Common.SmartStringFormatter("",_vonname)+" -> "+Common.SmartStringFormatter("",_zumname),_cur.GetString2(6));
break;

case 282:
this.state = 283;
Common.LogImpl("095617736","Alternativestandorte, nicht geloggt",0);
_mapbzb_alt.Put(_vonref+"/"+_zumref,Common.SmartStringFormatter("",_vonname)+" -> "+Common.SmartStringFormatter("",_zumname)+"; "+Common.SmartStringFormatter("",_cur.GetString2(6)));
break;

case 283:
this.state = 284;
break;

case 284:
this.state = 257;
break;

case 285:
this.state = 286;
_cur.Close();
break;

case 286:
this.state = 289;
step446 = 1;
limit446 = _mapbzb.getSize()-1;
_t = 0;
this.state = 610;
break;

case 288:
this.state = 611;
_listebzb_out.Add(_mapbzb.GetValueAt(_t));
break;

case 289:
this.state = 290;
_listebzb_out.SortCaseInsensitive(true);
break;

case 290:
this.state = 293;
step450 = 1;
limit450 = _mapbzb_alt.getSize()-1;
_t = 0;
this.state = 612;
break;

case 292:
this.state = 613;
_listebzb_out_alt.Add(_mapbzb_alt.GetValueAt(_t));
break;

case 293:
this.state = 294;
_listebzb_out_alt.SortCaseInsensitive(true);
break;

case 294:
this.state = 295;
Common.Sleep(ba,this,100);
this.state = 614;
return;

case 295:
this.state = 298;
if (parent._tpsx_jn) {
this.state = 297;
}
break;

case 297:
this.state = 298;
parent._lbl_progress.setText("Erstelle TPSX Auswertung");
parent._gentpsx();
// Waits for gentpsx_fin before closing the TPSX database in state 615.
Common.WaitFor("gentpsx_fin", ba, this, null);
this.state = 615;
return;

case 298:
this.state = 299;
_l_header = new List();
_l_2_70 = new List();
_l_23 = new List();
_l_13 = new List();
_l_h13 = new List();
_l_html = new List();
_l_header.Initialize();
_l_2_70.Initialize();
_l_23.Initialize();
_l_13.Initialize();
_l_h13.Initialize();
_l_html.Initialize();
_l_header.Add("SBW Abrechnung Jahr: "+parent._sbw_jahr);
_l_header.Add("");
_l_header.Add("Call: "+parent._sbw_call);
_l_header.Add("");
_l_header.Add("DOK: "+parent._sbw_dok);
_l_header.Add("");
_l_header.Add("eMail Adresse: "+parent._sbw_email);
_l_header.Add("");
_l_header.Add("Name    : "+parent._sbw_name);
_l_header.Add("Stra\u00dfe  : "+parent._sbw_adresse);
_l_header.Add("PLZ/Ort : "+parent._sbw_ort);
_l_header.Add("");
_l_header.Add("============================");
_l_header.Add("");
_l_header.Add("zur Erstellung verwendete Bergliste: "+parent._sbw_bergliste);
_l_header.Add("");
_l_header.Add("Zur Erstellung verwendete Dateien:");
break;

case 299:
this.state = 302;
step492 = 1;
limit492 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 616;
break;

case 301:
this.state = 617;
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
_l_header.Add(_varfiles[0]+", "+_varfiles[1]);
break;

case 302:
this.state = 303;
_l_header.Add("");
_l_header.Add("============================");
_l_header.Add("");
break;

case 303:
this.state = 306;
// The 2m/70cm summary appears only when either band has activity. An empty section leaves its list
// empty, which the HTML part checks.
if (_ct_tp[0]>0 || _ct_tp[1]>0 || _ct_bp[0]>0 || _ct_bp[1]>0) {
this.state = 305;
}
break;

case 305:
this.state = 306;
_l_2_70.Add("Ergebnis Kategorie 2m/70cm");
_l_2_70.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[0]+_ct_qp_b[1])+", WP: "+Common.SmartStringFormatter("",_ct_wp[0]+_ct_wp[1])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1]+_ct_qp_b[0]+_ct_qp_b[1]+_ct_wp[0]+_ct_wp[1])+", von "+Common.SmartStringFormatter("",_ct_berge_vom.getSize())+" Bergen");
_l_2_70.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_tp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[0]+_ct_qp_t[1])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_tp[1]+_ct_qp_t[0]+_ct_qp_t[1])+", zu "+Common.SmartStringFormatter("",_ct_berge_zum.getSize())+" Bergen");
_l_2_70.Add("Summe: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1]+_ct_qp_b[0]+_ct_qp_b[1]+_ct_wp[0]+_ct_wp[1]+_ct_tp[0]+_ct_tp[1]+_ct_qp_t[0]+_ct_qp_t[1]));
_l_2_70.Add("");
break;

case 306:
this.state = 309;
if (_ct_tp[2]>0 || _ct_bp[2]>0) {
this.state = 308;
}
break;

case 308:
this.state = 309;
_l_23.Add("Ergebnis Kategorie 23cm");
_l_23.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[2])+", WP: "+Common.SmartStringFormatter("",_ct_wp[2])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2])+", von "+Common.SmartStringFormatter("",_ct_berge_v[2])+" Bergen");
_l_23.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[2])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[2]+_ct_qp_t[2])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[2])+" Bergen");
_l_23.Add("Summe: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2]+_ct_tp[2]+_ct_qp_t[2]));
_l_23.Add("");
break;

case 309:
this.state = 312;
if (_ct_tp[3]>0 || _ct_bp[3]>0) {
this.state = 311;
}
break;

case 311:
this.state = 312;
_l_13.Add("Ergebnis Kategorie 13cm");
_l_13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[3])+", WP: "+Common.SmartStringFormatter("",_ct_wp[3])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3])+", von "+Common.SmartStringFormatter("",_ct_berge_v[3])+" Bergen");
_l_13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[3])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[3]+_ct_qp_t[3])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[3])+" Bergen");
_l_13.Add("Summe: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3]+_ct_tp[3]+_ct_qp_t[3]));
_l_13.Add("");
break;

case 312:
this.state = 313;
// Only bands 4..7 are summed for this check, so activity on bands 8 and 9 alone does not produce
// the "higher than 13cm" section.
_ct_tmp = _ct_tp[4]+_ct_tp[5]+_ct_tp[6]+_ct_tp[7]+_ct_bp[4]+_ct_bp[5]+_ct_bp[6]+_ct_bp[7];
Common.LogImpl("095617849","Check h\u00f6her 13, "+Common.SmartStringFormatter("",_ct_tmp),0);
break;

case 313:
this.state = 344;
if (_ct_tmp > 0) {
this.state = 315;
}
break;

case 315:
this.state = 316;
_l_h13.Add("Ergebnis Kategorie H\u00f6her 13cm");
// _tmp_summe adds the values without multipliers. The printed total comes from the loop at 342.
_tmp_summe = 0;
_mp = 0;
break;

case 316:
this.state = 319;
if (_ct_tp[4]+_ct_bp[4] > 0) {
this.state = 318;
}
break;

case 318:
this.state = 319;
_l_h13.Add("Band: 9cm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[4])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[4])+", WP: "+Common.SmartStringFormatter("",_ct_wp[4])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[4]+_ct_qp_b[4]+_ct_wp[4])+", von "+Common.SmartStringFormatter("",_ct_berge_v[4])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[4])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[4])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[4]+_ct_qp_t[4])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[4])+" Bergen");
_tmp_summe = _ct_bp[4]+_ct_qp_b[4]+_ct_wp[4]+_ct_tp[4]+_ct_qp_t[4];
break;

case 319:
this.state = 320;
// The multiplier for band index i is i-3, so 6cm uses 2 and 4mm uses 6.
_mp = 2;
break;

case 320:
this.state = 323;
if (_ct_tp[5]+_ct_bp[5] > 0) {
this.state = 322;
}
break;

case 322:
this.state = 323;
_l_h13.Add("Band: 6cm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[5]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[5])+", WP: "+Common.SmartStringFormatter("",_ct_wp[5])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[5]*_mp+_ct_qp_b[5]+_ct_wp[5])+", von "+Common.SmartStringFormatter("",_ct_berge_v[5])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[5]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[5])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[5]*_mp+_ct_qp_t[5])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[5])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[5]+_ct_qp_b[5]+_ct_wp[5]+_ct_tp[5]+_ct_qp_t[5];
break;

case 323:
this.state = 324;
_mp = 3;
break;

case 324:
this.state = 327;
if (_ct_tp[6]+_ct_bp[6] > 0) {
this.state = 326;
}
break;

case 326:
this.state = 327;
_l_h13.Add("Band: 3cm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[6]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[6])+", WP: "+Common.SmartStringFormatter("",_ct_wp[6])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[6]*_mp+_ct_qp_b[6]+_ct_wp[6])+", von "+Common.SmartStringFormatter("",_ct_berge_v[6])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[6]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[6])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[6]*_mp+_ct_qp_t[6])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[6])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[6]+_ct_qp_b[6]+_ct_wp[6]+_ct_tp[6]+_ct_qp_t[6];
break;

case 327:
this.state = 328;
_mp = 4;
break;

case 328:
this.state = 331;
if (_ct_tp[7]+_ct_bp[7] > 0) {
this.state = 330;
}
break;

case 330:
this.state = 331;
_l_h13.Add("Band: 1.2cm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[7]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[7])+", WP: "+Common.SmartStringFormatter("",_ct_wp[7])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[7]*_mp+_ct_qp_b[7]+_ct_wp[7])+", von "+Common.SmartStringFormatter("",_ct_berge_v[7])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[7]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[7])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[7]*_mp+_ct_qp_t[7])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[7])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[7]+_ct_qp_b[7]+_ct_wp[7]+_ct_tp[7]+_ct_qp_t[7];
break;

case 331:
this.state = 332;
_mp = 5;
break;

case 332:
this.state = 335;
if (_ct_tp[8]+_ct_bp[8] > 0) {
this.state = 334;
}
break;

case 334:
this.state = 335;
_l_h13.Add("Band: 6mm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[8]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[8])+", WP: "+Common.SmartStringFormatter("",_ct_wp[8])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[8]*_mp+_ct_qp_b[8]+_ct_wp[8])+", von "+Common.SmartStringFormatter("",_ct_berge_v[8])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[8]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[8])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[8]*_mp+_ct_qp_t[8])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[8])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[8]+_ct_qp_b[8]+_ct_wp[8]+_ct_tp[8]+_ct_qp_t[8];
break;

case 335:
this.state = 336;
_mp = 6;
break;

case 336:
this.state = 339;
if (_ct_tp[9]+_ct_bp[9] > 0) {
this.state = 338;
}
break;

case 338:
this.state = 339;
_l_h13.Add("Band: 4mm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[9]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[9])+", WP: "+Common.SmartStringFormatter("",_ct_wp[9])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[9]*_mp+_ct_qp_b[9]+_ct_wp[9])+", von "+Common.SmartStringFormatter("",_ct_berge_v[9])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[9]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[9])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[9]*_mp+_ct_qp_t[9])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[9])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[9]+_ct_qp_b[9]+_ct_wp[9]+_ct_tp[9]+_ct_qp_t[9];
break;

case 339:
this.state = 340;
_tmp_bp = 0;
_tmp_qp_b = 0;
_tmp_wp = 0;
_tmp_tp = 0;
_tmp_qp_t = 0;
break;

case 340:
this.state = 343;
step568 = 1;
limit568 = 9;
_x = 4;
this.state = 618;
break;

case 342:
this.state = 619;
// band multiplier is index - 3 (9cm = 1 ... 4mm = 6)
_tmp_bp += _ct_bp[_x]*(_x-3);
_tmp_qp_b += _ct_qp_b[_x];
_tmp_wp += _ct_wp[_x];
_tmp_tp += _ct_tp[_x]*(_x-3);
_tmp_qp_t += _ct_qp_t[_x];
break;

case 343:
this.state = 344;
_l_h13.Add("Summe: "+Common.SmartStringFormatter("",_tmp_bp+_tmp_qp_b+_tmp_wp+_tmp_tp+_tmp_qp_t));
break;

case 344:
this.state = 345;
Common.LogImpl("095617934","schreibe Auswertungsdatein",0);
break;

case 345:
// Separate mode writes one file per category. Otherwise everything goes into one file whose writer
// stays open through all sections.
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 347;
} else {
this.state = 349;
}
break;

case 347:
this.state = 350;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_2_70_Auswertung.txt";
break;

case 349:
this.state = 350;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Auswertung.txt";
// This writer is not closed until state 471.
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_2_70);
parent._writer.WriteList(_l_23);
parent._writer.WriteList(_l_13);
parent._writer.WriteList(_l_h13);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 350:
this.state = 376;
if (_ct_tp[0]+_ct_tp[1]+_ct_bp[0]+_ct_bp[1] > 0) {
this.state = 352;
}
break;

case 352:
this.state = 353;
break;

case 353:
this.state = 356;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 355;
}
break;

case 355:
this.state = 356;
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_2_70);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
// Only files recorded in _sbw_zieldateien are considered for copying at the end.
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 356:
this.state = 357;
parent._writer.WriteLine("Abrechnung 2m/70cm");
parent._writer.WriteLine("");
break;

case 357:
this.state = 360;
// Both the "from" and "to" blocks check the TP count.
if (_ct_tp[0] > 0) {
this.state = 359;
}
break;

case 359:
this.state = 360;
parent._writer.WriteLine("2m vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_2_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[0])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[0])+",WP: "+Common.SmartStringFormatter("",_ct_wp[0])+",GP: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_qp_b[0]+_ct_wp[0]));
parent._writer.WriteLine("");
break;

case 360:
this.state = 363;
if (_ct_tp[1] > 0) {
this.state = 362;
}
break;

case 362:
this.state = 363;
parent._writer.WriteLine("70cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_70_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[1])+",WP: "+Common.SmartStringFormatter("",_ct_wp[1])+",GP: "+Common.SmartStringFormatter("",_ct_bp[1]+_ct_qp_b[1]+_ct_wp[1]));
parent._writer.WriteLine("");
break;

case 363:
this.state = 366;
if (_ct_tp[0] > 0) {
this.state = 365;
}
break;

case 365:
this.state = 366;
parent._writer.WriteLine("2m zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_2_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[0])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[0])+",GP: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_qp_t[0]));
parent._writer.WriteLine("");
break;

case 366:
this.state = 369;
if (_ct_tp[1] > 0) {
this.state = 368;
}
break;

case 368:
this.state = 369;
parent._writer.WriteLine("70cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_70_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[1])+",GP: "+Common.SmartStringFormatter("",_ct_tp[1]+_ct_qp_t[1]));
parent._writer.WriteLine("");
break;

case 369:
this.state = 370;
parent._writer.WriteLine("Ergebnis Kategorie 2m/70cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[0]+_ct_qp_b[1])+", WP: "+Common.SmartStringFormatter("",_ct_wp[0]+_ct_wp[1]));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_tp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[0]+_ct_qp_t[1]));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1]+_ct_qp_b[0]+_ct_qp_b[1]+_ct_wp[0]+_ct_wp[1]+_ct_tp[0]+_ct_tp[1]+_ct_qp_t[0]+_ct_qp_t[1]));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 370:
this.state = 375;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 372;
}
break;

case 372:
this.state = 375;
// In separate mode each category file is closed here.
parent._writer.Close();
break;

case 375:
this.state = 376;
break;

case 376:
this.state = 396;
if (_ct_bp[2]>0 || _ct_tp[2]>0) {
this.state = 378;
}
break;

case 378:
this.state = 379;
break;

case 379:
this.state = 382;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 381;
}
break;

case 381:
this.state = 382;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_23_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_23);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 382:
this.state = 383;
parent._writer.WriteLine("Abrechnung 23cm");
parent._writer.WriteLine("");
break;

case 383:
this.state = 386;
if (_ct_tp[2] > 0) {
this.state = 385;
}
break;

case 385:
this.state = 386;
parent._writer.WriteLine("23cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_23_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[2])+",WP: "+Common.SmartStringFormatter("",_ct_wp[2])+",GP: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2]));
parent._writer.WriteLine("");
break;

case 386:
this.state = 389;
if (_ct_tp[2] > 0) {
this.state = 388;
}
break;

case 388:
this.state = 389;
parent._writer.WriteLine("23cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_23_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[2])+",GP: "+Common.SmartStringFormatter("",_ct_tp[2]+_ct_qp_t[2]));
parent._writer.WriteLine("");
break;

case 389:
this.state = 390;
parent._writer.WriteLine("Ergebnis Kategorie 23cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[2])+", WP: "+Common.SmartStringFormatter("",_ct_wp[2]));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[2]));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2]+_ct_tp[2]+_ct_qp_t[2]));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 390:
this.state = 395;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 392;
}
break;

case 392:
this.state = 395;
parent._writer.Close();
break;

case 395:
this.state = 396;
break;

case 396:
this.state = 416;
if (_ct_tp[3]>0 || _ct_bp[3]>0) {
this.state = 398;
}
break;

case 398:
this.state = 399;
break;

case 399:
this.state = 402;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 401;
}
break;

case 401:
this.state = 402;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_13_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_13);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 402:
this.state = 403;
parent._writer.WriteLine("Abrechnung 13cm");
parent._writer.WriteLine("");
break;

case 403:
this.state = 406;
if (_ct_tp[3] > 0) {
this.state = 405;
}
break;

case 405:
this.state = 406;
parent._writer.WriteLine("13cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_13_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[3])+",WP: "+Common.SmartStringFormatter("",_ct_wp[3])+",GP: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3]));
parent._writer.WriteLine("");
break;

case 406:
this.state = 409;
if (_ct_tp[3] > 0) {
this.state = 408;
}
break;

case 408:
this.state = 409;
parent._writer.WriteLine("13cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_13_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[3])+",GP: "+Common.SmartStringFormatter("",_ct_tp[3]+_ct_qp_t[3]));
parent._writer.WriteLine("");
break;

case 409:
this.state = 410;
parent._writer.WriteLine("Ergebnis Kategorie 13cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[3])+", WP: "+Common.SmartStringFormatter("",_ct_wp[3]));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[3]));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3]+_ct_tp[3]+_ct_qp_t[3]));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 410:
this.state = 415;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 412;
}
break;

case 412:
this.state = 415;
parent._writer.Close();
break;

case 415:
this.state = 416;
break;

case 416:
this.state = 471;
if (_ct_tmp > 0) {
this.state = 418;
}
break;

case 418:
this.state = 419;
break;

case 419:
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 421;
} else {
this.state = 423;
}
break;

case 421:
this.state = 470;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Hoeher_13_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_h13);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 423:
this.state = 424;
parent._writer.WriteLine("Abrechnung H\u00f6her 13cm");
parent._writer.WriteLine("");
// The listed lines hold raw values. The multiplier is applied only in the totals.
parent._writer.WriteLine("==>> in den einzelnen Zeilen werden die Multiplikatoren NICHT ber\u00fccksichtigt, dies erfolgt erst bei den Ergebnis-Zeilen");
parent._writer.WriteLine("");
// _v is the band index and _mp its multiplier, stepping from 4/1 up to 9/6.
_v = 4;
_mp = 1;
break;

case 424:
this.state = 427;
if (_ct_bp[_v] > 0) {
this.state = 426;
}
break;

case 426:
this.state = 427;
parent._writer.WriteLine("9cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_9_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 427:
this.state = 430;
if (_ct_tp[_v] > 0) {
this.state = 429;
}
break;

case 429:
this.state = 430;
parent._writer.WriteLine("9cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_9_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]+_ct_qp_t[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 430:
this.state = 431;
_v = 5;
_mp = 2;
break;

case 431:
this.state = 434;
if (_ct_bp[_v] > 0) {
this.state = 433;
}
break;

case 433:
this.state = 434;
parent._writer.WriteLine("6cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_6_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 434:
this.state = 437;
if (_ct_tp[_v] > 0) {
this.state = 436;
}
break;

case 436:
this.state = 437;
parent._writer.WriteLine("6cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_6_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 437:
this.state = 438;
_v = 6;
_mp = 3;
break;

case 438:
this.state = 441;
if (_ct_bp[_v] > 0) {
this.state = 440;
}
break;

case 440:
this.state = 441;
parent._writer.WriteLine("3cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_3_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 441:
this.state = 444;
if (_ct_tp[_v] > 0) {
this.state = 443;
}
break;

case 443:
this.state = 444;
parent._writer.WriteLine("3cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_3_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 444:
this.state = 445;
_v = 7;
_mp = 4;
break;

case 445:
this.state = 448;
if (_ct_bp[_v] > 0) {
this.state = 447;
}
break;

case 447:
this.state = 448;
parent._writer.WriteLine("1.2cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_1c2_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 448:
this.state = 451;
if (_ct_tp[_v] > 0) {
this.state = 450;
}
break;

case 450:
this.state = 451;
parent._writer.WriteLine("1.2cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_1c2_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 451:
this.state = 452;
_v = 8;
_mp = 5;
break;

case 452:
this.state = 455;
if (_ct_bp[_v] > 0) {
this.state = 454;
}
break;

case 454:
this.state = 455;
parent._writer.WriteLine("6mm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_6mm_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 455:
this.state = 458;
if (_ct_tp[_v] > 0) {
this.state = 457;
}
break;

case 457:
this.state = 458;
parent._writer.WriteLine("6mm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_6mm_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 458:
this.state = 459;
_v = 9;
_mp = 6;
break;

case 459:
this.state = 462;
if (_ct_bp[_v] > 0) {
this.state = 461;
}
break;

case 461:
this.state = 462;
parent._writer.WriteLine("4mm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_4mm_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 462:
this.state = 465;
if (_ct_tp[_v] > 0) {
this.state = 464;
}
break;

case 464:
this.state = 465;
parent._writer.WriteLine("4mm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_4mm_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 465:
this.state = 466;
_tmp_bp = 0;
_tmp_qp_b = 0;
_tmp_wp = 0;
_tmp_tp = 0;
_tmp_qp_t = 0;
break;

case 466:
this.state = 469;
step820 = 1;
limit820 = 9;
_x = 4;
this.state = 620;
break;

case 468:
this.state = 621;
// Same weighting as state 342: BP and TP are multiplied by index-3, QP and WP are not.
_tmp_bp += _ct_bp[_x]*(_x-3);
_tmp_qp_b += _ct_qp_b[_x];
_tmp_wp += _ct_wp[_x];
_tmp_tp += _ct_tp[_x]*(_x-3);
_tmp_qp_t += _ct_qp_t[_x];
break;

case 469:
this.state = 470;
parent._writer.WriteLine("Ergebnis Kategorie H\u00f6her 13cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_tmp_bp)+", QP: "+Common.SmartStringFormatter("",_tmp_qp_b)+", WP: "+Common.SmartStringFormatter("",_tmp_wp));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_tmp_tp)+", QP: "+Common.SmartStringFormatter("",_tmp_qp_t));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_tmp_bp+_tmp_qp_b+_tmp_wp+_tmp_tp+_tmp_qp_t));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 470:
this.state = 471;
break;

case 471:
this.state = 472;
parent._writer.Close();
// Statistics files are always written, whatever categories had activity.
parent._sbw_zieldatei_statistik = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Statistik.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_statistik,false).getObject());
parent._writer.Write(parent._sbw_statistik(_ct_berge_stat_m));
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_statistik});
parent._sbw_zieldatei_statistik_html = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Statistik.htm";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_statistik_html,false).getObject());
parent._writer.WriteLine(main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get("All")));
parent._writer.Write(parent._sbw_statistik_neu(_ct_berge_stat_m,_ct_berge_calls_m));
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_statistik_html});
// Database statistics are keyed by reference, not by name.
parent._sbw_statistik_db(_ct_berge_stat_m_db,_ct_berge_calls_m);
// Cleared so the name of an earlier run doesn't carry over when no mountain-to-mountain file is
// written.
parent._sbw_zieldatei_bzb = "";
break;

case 472:
this.state = 521;
if (parent._sbw_bzb) {
this.state = 474;
}
break;

case 474:
this.state = 475;
break;

case 475:
this.state = 513;
if (_listebzb_out.getSize() > 0) {
this.state = 477;
}
break;

case 477:
this.state = 478;
parent._sbw_zieldatei_bzb = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_BzB_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_bzb,false).getObject());
parent._writer.WriteLine(main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get("All")));
parent._writer.WriteLine("SBW Berg zu Berg Abrechnung Jahr: "+parent._sbw_jahr);
parent._writer.WriteLine("");
parent._writer.WriteLine("Call: "+parent._sbw_call);
parent._writer.WriteLine("");
parent._writer.WriteLine("DOK: "+parent._sbw_dok);
parent._writer.WriteLine("");
parent._writer.WriteLine("eMail Adresse: "+parent._sbw_email);
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
parent._writer.WriteLine("Zur Erstellung verwendete Dateien:");
break;

case 478:
this.state = 481;
step866 = 1;
limit866 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 622;
break;

case 480:
this.state = 623;
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
parent._writer.WriteLine(_varfiles[0]+", "+_varfiles[1]);
break;

case 481:
this.state = 482;
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
parent._writer.WriteLine("Von -> Nach Berg; Datum;Uhrzeit;Call;Band;Mode;vom Berg;zum Berg");
parent._writer.WriteList(_listebzb_out);
parent._writer.WriteLine("");
parent._writer.WriteLine("Berg zu Berg Verbindungen: "+BA.NumberToString(_listebzb_out.getSize()));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_bzb});
break;

case 482:
this.state = 485;
step881 = 1;
limit881 = _m_bzb_vom.getSize()-1;
_i = 0;
this.state = 624;
break;

case 484:
this.state = 625;
_l_bzb_vom.Add(_m_bzb_vom.GetKeyAt(_i));
break;

case 485:
this.state = 488;
step884 = 1;
limit884 = _m_bzb_zum.getSize()-1;
_i = 0;
this.state = 626;
break;

case 487:
this.state = 627;
_l_bzb_zum.Add(_m_bzb_zum.GetKeyAt(_i));
break;

case 488:
this.state = 489;
// Row and column labels are sorted, ignoring case, so the grid is stable across runs.
_l_bzb_vom.SortCaseInsensitive(true);
_l_bzb_zum.SortCaseInsensitive(true);
parent._sbw_zieldatei_bzb_html = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_BzB_Auswertung.HTML";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_bzb_html,false).getObject());
parent._writer.WriteLine(main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get("All")));
parent._writer.WriteLine("\n<style type=\"text/css\">\n.tg  {border-collapse:collapse;border-spacing:0;}\n.tg td{font-family:Arial, sans-serif;font-size:14px;padding:10px 5px;border-style:solid;border-width:1px;overflow:hidden;word-break:normal;}\n.tg th{font-family:Arial, sans-serif;font-size:14px;font-weight:normal;padding:10px 5px;border-style:solid;border-width:1px;overflow:hidden;word-break:normal;}\n.tg .tg-031e{text-align:left}\n</style>\n\n<h1><div style=\"font size:150%\"><strong>BzB Abrechnung</strong> "+Common.SmartStringFormatter("",parent._sbw_jahr)+"</div></h1>\n<p><strong>Call:</strong> "+Common.SmartStringFormatter("",parent._sbw_call)+"\n<p><strong>eMail Adresse:</strong> "+Common.SmartStringFormatter("",parent._sbw_email)+"\n<p><strong>Berg zu Berg Verbindungen:</strong> "+Common.SmartStringFormatter("",_listebzb_out.getSize())+"</br>\n<br></br>\n<table class=\"tg\">\n  <tr>\n    <th class=\"tg-031e\"></th>\n");
break;

case 489:
this.state = 492;
step893 = 1;
limit893 = _l_bzb_zum.getSize()-1;
_z = 0;
this.state = 628;
break;

case 491:
this.state = 629;
_tmptxt = BA.ObjectToString(_l_bzb_zum.Get(_z));
parent._writer.WriteLine("<th class=\"tg-031e\">"+Common.SmartStringFormatter("",_tmptxt.replace("/","/<br>"))+"</th>");
break;

case 492:
this.state = 493;
parent._writer.WriteLine("  </tr>");
break;

case 493:
this.state = 512;
step898 = 1;
limit898 = _l_bzb_vom.getSize()-1;
_z = 0;
this.state = 630;
break;

case 495:
this.state = 496;
parent._writer.WriteLine("  <tr>");
_tmptxt = BA.ObjectToString(_l_bzb_vom.Get(_z));
parent._writer.WriteLine("<th class=\"tg-031e\">"+Common.SmartStringFormatter("",_tmptxt.replace("/","/<br>"))+"</th>");
break;

case 496:
this.state = 511;
step902 = 1;
limit902 = _l_bzb_zum.getSize()-1;
_d = 0;
this.state = 632;
break;

case 498:
this.state = 499;
break;

case 499:
// Cells where a row and column name the same mountain are filled with XXXXXX.
if (_l_bzb_vom.Get(_z).equals(_l_bzb_zum.Get(_d))) {
this.state = 509;
} else {
this.state = 501;
}
break;

case 501:
this.state = 502;
_bzb_d_temp = BA.ObjectToString(_m_bzb_html.GetDefault(Common.SmartStringFormatter("",_l_bzb_vom.Get(_z))+" -> "+Common.SmartStringFormatter("",_l_bzb_zum.Get(_d)),""));
break;

case 502:
if (_bzb_d_temp.equals("")) {
this.state = 506;
} else {
this.state = 504;
}
break;

case 504:
this.state = 507;
_bzb_d_s = Regex.Split(";",_bzb_d_temp);
// Shows the first three fields of OrgString: date, time and call.
parent._writer.WriteLine("<td class=\"tg-031e\">"+Common.SmartStringFormatter("",_bzb_d_s[0])+" <br>"+Common.SmartStringFormatter("",_bzb_d_s[1])+" <br>"+Common.SmartStringFormatter("",_bzb_d_s[2])+"</td>");
break;

case 506:
this.state = 507;
parent._writer.WriteLine("    <td class=\"tg-031e\"></td>");
break;

case 507:
this.state = 510;
break;

case 509:
this.state = 510;
parent._writer.WriteLine("    <td class=\"tg-031e\">XXXXXX</td>");
break;

case 510:
this.state = 633;
break;

case 511:
this.state = 631;
parent._writer.WriteLine("  </tr>");
break;

case 512:
this.state = 513;
parent._writer.WriteLine("</table>");
parent._writer.Close();
break;

case 513:
this.state = 520;
if (_listebzb_out_alt.getSize() > 0) {
this.state = 515;
}
break;

case 515:
this.state = 516;
parent._sbw_zieldatei_bzb_alt = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_BzB_Auswertung_Alternativ.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_bzb_alt,false).getObject());
parent._writer.WriteLine("SBW Berg zu Berg Abrechnung Jahr: "+parent._sbw_jahr);
parent._writer.WriteLine("");
parent._writer.WriteLine("Call: "+parent._sbw_call);
parent._writer.WriteLine("");
parent._writer.WriteLine("DOK: "+parent._sbw_dok);
parent._writer.WriteLine("");
parent._writer.WriteLine("eMail Adresse: "+parent._sbw_email);
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
parent._writer.WriteLine("Zur Erstellung verwendete Dateien:");
break;

case 516:
this.state = 519;
step934 = 1;
limit934 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 634;
break;

case 518:
this.state = 635;
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
parent._writer.WriteLine(_varfiles[0]+", "+_varfiles[1]);
break;

case 519:
this.state = 520;
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
parent._writer.WriteLine("Von -> Nach Berg; Datum;Uhrzeit;Call;Band;Mode;vom Berg;zum Berg");
parent._writer.WriteList(_listebzb_out_alt);
parent._writer.WriteLine("");
parent._writer.WriteLine("Berg zu Berg Verbindungen: "+BA.NumberToString(_listebzb_out_alt.getSize()));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_bzb_alt});
break;

case 520:
this.state = 521;
break;

case 521:
this.state = 522;
_l_html.Add("<html>\n<head>\n  <meta content=\"text/html; charset=ISO-8859-1\"\n  http-equiv=\"content-type\">\n  <title></title>\n</head>\n<body>\n");
break;

case 522:
this.state = 525;
step952 = 1;
// Only the first four header lines go into the HTML.
limit952 = 3;
_i = 0;
this.state = 636;
break;

case 524:
this.state = 637;
_l_html.Add(Common.SmartStringFormatter("",_l_header.Get(_i))+"<br>");
break;

case 525:
this.state = 532;
if (_l_2_70.getSize() > 0) {
this.state = 527;
}
break;

case 527:
this.state = 528;
break;

case 528:
this.state = 531;
step956 = 1;
limit956 = _l_2_70.getSize()-1;
_i = 0;
this.state = 638;
break;

case 530:
this.state = 639;
_l_html.Add(Common.SmartStringFormatter("",_l_2_70.Get(_i))+"<br>");
break;

case 531:
this.state = 532;
break;

case 532:
this.state = 539;
if (_l_23.getSize() > 0) {
this.state = 534;
}
break;

case 534:
this.state = 535;
_l_html.Add("<br>");
break;

case 535:
this.state = 538;
step962 = 1;
limit962 = _l_23.getSize()-1;
_i = 0;
this.state = 640;
break;

case 537:
this.state = 641;
_l_html.Add(Common.SmartStringFormatter("",_l_23.Get(_i))+"<br>");
break;

case 538:
this.state = 539;
break;

case 539:
this.state = 546;
if (_l_13.getSize() > 0) {
this.state = 541;
}
break;

case 541:
this.state = 542;
_l_html.Add("<br>");
break;

case 542:
this.state = 545;
step968 = 1;
limit968 = _l_13.getSize()-1;
_i = 0;
this.state = 642;
break;

case 544:
this.state = 643;
_l_html.Add(Common.SmartStringFormatter("",_l_13.Get(_i))+"<br>");
break;

case 545:
this.state = 546;
break;

case 546:
this.state = 553;
if (_l_h13.getSize() > 0) {
this.state = 548;
}
break;

case 548:
this.state = 549;
_l_html.Add("<br>");
break;

case 549:
this.state = 552;
step974 = 1;
limit974 = _l_h13.getSize()-1;
_i = 0;
this.state = 644;
break;

case 551:
this.state = 645;
_l_html.Add(Common.SmartStringFormatter("",_l_h13.Get(_i))+"<br>");
break;

case 552:
this.state = 553;
break;

case 553:
this.state = 556;
if (parent._sbw_bzb) {
this.state = 555;
}
break;

case 555:
this.state = 556;
_l_html.Add("<br>");
_l_html.Add("<br>");
_l_html.Add("<br>Berg zu Berg Verbindungen: "+BA.NumberToString(_listebzb_out.getSize()));
break;

case 556:
this.state = 557;
_l_html.Add("</body>\n</html>");
parent._sbw_zieldatei = "SBW_Auswertung_"+Common.SmartStringFormatter("",parent._sbw_jahr)+".htm";
// The HTML overview goes to the map folder, not to the target path.
parent._writer.Initialize(File.OpenOutput(starter._pfad_karten,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_html);
parent._writer.Close();
break;

case 557:
this.state = 570;
// Errors while building the map are only logged in state 569, so the file copying still runs.
this.catchState = 569;
this.state = 559;
break;

case 559:
this.state = 560;
this.catchState = 569;
break;

case 560:
this.state = 567;
if (parent._chk_sbw_karte.getChecked()) {
this.state = 562;
}
break;

case 562:
this.state = 563;
parent._gen_karte_sbw(_ct_berge_karte_m);
Common.WaitFor("gen_karte_sbw_fin", ba, this, null);
this.state = 646;
return;

case 563:
this.state = 566;
// _erfolg comes from gen_karte_sbw_fin in state 646.
if (!_erfolg) {
this.state = 565;
}
break;

case 565:
this.state = 566;
parent._xui.MsgboxAsync(ba,"Keine Daten gefunden/Fehler beim erstellen","Fehler");
break;

case 566:
this.state = 567;
break;

case 567:
this.state = 570;
break;

case 569:
this.state = 570;
this.catchState = 0;
Common.LogImpl("095618449","Error bei GenKarteSBW",0);
Common.LogImpl("095618450",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 570:
this.state = 585;
this.catchState = 0;
step1000 = 1;
limit1000 = parent._sbw_zieldateien.getSize()-1;
_z = 0;
this.state = 647;
break;

case 572:
this.state = 573;
_datei = (String[])(parent._sbw_zieldateien.Get(_z));
Common.LogImpl("095618457",Common.SmartStringFormatter("",_z)+":"+Common.SmartStringFormatter("",_datei[1]),0);
_jahr = "";
break;

case 573:
this.state = 576;
if (!parent._sbw_jahr.equals("")) {
this.state = 575;
}
break;

case 575:
this.state = 576;
// The year suffix is added only when a year is set, for example "_2023".
_jahr = "_"+parent._sbw_jahr;
break;

case 576:
this.state = 577;
_targetdir = starter._pfad_karten;
Common.LogImpl("095618466","Copy Files?, Ziel: "+starter._pfad_karten,0);
break;

case 577:
this.state = 584;
// Statistics files are copied under a fixed name with the year. Map HTML files keep their names.
// Anything else is not copied.
if (_datei[1].contains("_Statistik")) {
this.state = 579;
} else if (_datei[1].contains("SBW_ZumBerg_") && _datei[1].contains(".htm")) {
this.state = 581;
} else if (_datei[1].contains("SBW_VomBerg_") && _datei[1].contains(".htm")) {
this.state = 583;
}
break;

case 579:
this.state = 584;
Common.WaitFor("complete", ba, this, File.CopyAsync(ba,_datei[0],_datei[1],_targetdir,"SBW_Statistik"+Common.SmartStringFormatter("",_jahr)+".htm"));
this.state = 649;
return;

case 581:
this.state = 584;
Common.WaitFor("complete", ba, this, File.CopyAsync(ba,_datei[0],_datei[1],_targetdir,_datei[1]));
this.state = 650;
return;

case 583:
this.state = 584;
Common.WaitFor("complete", ba, this, File.CopyAsync(ba,_datei[0],_datei[1],_targetdir,_datei[1]));
this.state = 651;
return;

case 584:
this.state = 648;
break;

case 585:
this.state = -1;
Common.LogImpl("095618488","SBW Abrechnung fertig",0);
// Notifies the caller only after all copies have finished.
Common.CallSubDelayed(ba,parent,"SBW_Abrechnung_Fin");
break;

case 586:
this.state = 4;
// The loop test used by every loop here: the body runs while the index stays within the inclusive
// limit.
if ((step65 > 0 && _z <= limit65) || (step65 < 0 && _z >= limit65)) this.state = 3;
break;

case 587:
this.state = 586;
_z = 0 + _z + step65;
break;

case 588:
this.state = 53;
if ((step84 > 0 && _dl <= limit84) || (step84 < 0 && _dl >= limit84)) this.state = 13;
break;

case 589:
this.state = 588;
_dl = 0 + _dl + step84;
break;

case 590:
this.state = 14;
_cur = new SQL.ResultSetWrapper();
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
// Opens each source database read-only, without creating it. Each entry in _sbw_files is a path
// and a file name.
parent._sql_sbw.InitializeSQLite(_varfiles[0],_varfiles[1],false);
_cur = parent._sql_sbw.ExecQuery("SELECT ID, Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, Kommentar FROM log WHERE vomBerg <>'' OR zumBerg <>'' ORDER BY Datum ASC, Zeit ASC");
break;

case 591:
this.state = 51;
_uicounter = 0;
break;

case 592:
this.state = 589;
parent._sql_sbw.Close();
break;

case 593:
this.state = 57;
Common.LogImpl("095617265",BA.NumberToString(_listemaster.getSize()),0);
// Sorts all rows by date before scoring, so per-band lists come out in date order.
_listemaster.SortTypeCaseInsensitive("Datum",true);
parent._listeerr.Initialize();
break;

case 594:
this.state = 223;
if ((step164 > 0 && _bl <= limit164) || (step164 < 0 && _bl >= limit164)) this.state = 59;
break;

case 595:
this.state = 594;
_bl = 0 + _bl + step164;
break;

case 596:
this.state = 222;
if ((step180 > 0 && _b <= limit180) || (step180 < 0 && _b >= limit180)) this.state = 68;
break;

case 597:
this.state = 596;
_b = 0 + _b + step180;
break;

case 598:
this.state = 597;
break;

case 599:
this.state = 595;
break;

case 600:
this.state = 243;
if ((step360 > 0 && _i <= limit360) || (step360 < 0 && _i >= limit360)) this.state = 238;
break;

case 601:
this.state = 600;
_i = 0 + _i + step360;
break;

case 602:
this.state = 242;
break;

case 603:
this.state = 252;
if ((step375 > 0 && _i <= limit375) || (step375 < 0 && _i >= limit375)) this.state = 245;
break;

case 604:
this.state = 603;
_i = 0 + _i + step375;
break;

case 605:
this.state = 246;
_rawdaten = (b4j.udxlog_win._sbwberge)(_bergliste_sort.Get(_i));
_split = new String[2];
Arrays.fill(_split,"");
break;

case 606:
this.state = 253;
// result[0] is the Boolean from the NonQueryComplete event.
_success = (Boolean) result[0];
Common.LogImpl("095617599","SBW BzB Insert NonQuery success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
_allebergeliste = new List();
_allebergeliste.Initialize();
_curberge = new SQL.ResultSetWrapper();
_curberge = parent._sql_sbw.ExecQuery("SELECT ID, Referens, Name, Komplett FROM Berge");
break;

case 607:
this.state = 260;
_suchvom = parent._getberg(_cur.GetString2(4)).trim();
_suchzum = parent._getberg(_cur.GetString2(5)).trim();
_gefundenvom = (b4j.udxlog_win._bzbbergdaten)(Common.Null);
_gefundenzum = (b4j.udxlog_win._bzbbergdaten)(Common.Null);
break;

case 608:
this.state = 275;
if (index420 < groupLen420) {
this.state = 262;
_bd = (b4j.udxlog_win._bzbbergdaten)(group420.Get(index420));
}
break;

case 609:
this.state = 608;
index420++;
break;

case 610:
this.state = 289;
if ((step446 > 0 && _t <= limit446) || (step446 < 0 && _t >= limit446)) this.state = 288;
break;

case 611:
this.state = 610;
_t = 0 + _t + step446;
break;

case 612:
this.state = 293;
if ((step450 > 0 && _t <= limit450) || (step450 < 0 && _t >= limit450)) this.state = 292;
break;

case 613:
this.state = 612;
_t = 0 + _t + step450;
break;

case 614:
this.state = 295;
parent._sql_sbw.Close();
break;

case 615:
this.state = 298;
parent._sql_tpsx.Close();
break;

case 616:
this.state = 302;
if ((step492 > 0 && _dl <= limit492) || (step492 < 0 && _dl >= limit492)) this.state = 301;
break;

case 617:
this.state = 616;
_dl = 0 + _dl + step492;
break;

case 618:
this.state = 343;
if ((step568 > 0 && _x <= limit568) || (step568 < 0 && _x >= limit568)) this.state = 342;
break;

case 619:
this.state = 618;
_x = 0 + _x + step568;
break;

case 620:
this.state = 469;
if ((step820 > 0 && _x <= limit820) || (step820 < 0 && _x >= limit820)) this.state = 468;
break;

case 621:
this.state = 620;
_x = 0 + _x + step820;
break;

case 622:
this.state = 481;
if ((step866 > 0 && _dl <= limit866) || (step866 < 0 && _dl >= limit866)) this.state = 480;
break;

case 623:
this.state = 622;
_dl = 0 + _dl + step866;
break;

case 624:
this.state = 485;
if ((step881 > 0 && _i <= limit881) || (step881 < 0 && _i >= limit881)) this.state = 484;
break;

case 625:
this.state = 624;
_i = 0 + _i + step881;
break;

case 626:
this.state = 488;
if ((step884 > 0 && _i <= limit884) || (step884 < 0 && _i >= limit884)) this.state = 487;
break;

case 627:
this.state = 626;
_i = 0 + _i + step884;
break;

case 628:
this.state = 492;
if ((step893 > 0 && _z <= limit893) || (step893 < 0 && _z >= limit893)) this.state = 491;
break;

case 629:
this.state = 628;
_z = 0 + _z + step893;
break;

case 630:
this.state = 512;
if ((step898 > 0 && _z <= limit898) || (step898 < 0 && _z >= limit898)) this.state = 495;
break;

case 631:
this.state = 630;
_z = 0 + _z + step898;
break;

case 632:
this.state = 511;
if ((step902 > 0 && _d <= limit902) || (step902 < 0 && _d >= limit902)) this.state = 498;
break;

case 633:
this.state = 632;
_d = 0 + _d + step902;
break;

case 634:
this.state = 519;
if ((step934 > 0 && _dl <= limit934) || (step934 < 0 && _dl >= limit934)) this.state = 518;
break;

case 635:
this.state = 634;
_dl = 0 + _dl + step934;
break;

case 636:
this.state = 525;
if ((step952 > 0 && _i <= limit952) || (step952 < 0 && _i >= limit952)) this.state = 524;
break;

case 637:
this.state = 636;
_i = 0 + _i + step952;
break;

case 638:
this.state = 531;
if ((step956 > 0 && _i <= limit956) || (step956 < 0 && _i >= limit956)) this.state = 530;
break;

case 639:
this.state = 638;
_i = 0 + _i + step956;
break;

case 640:
this.state = 538;
if ((step962 > 0 && _i <= limit962) || (step962 < 0 && _i >= limit962)) this.state = 537;
break;

case 641:
this.state = 640;
_i = 0 + _i + step962;
break;

case 642:
this.state = 545;
if ((step968 > 0 && _i <= limit968) || (step968 < 0 && _i >= limit968)) this.state = 544;
break;

case 643:
this.state = 642;
_i = 0 + _i + step968;
break;

case 644:
this.state = 552;
if ((step974 > 0 && _i <= limit974) || (step974 < 0 && _i >= limit974)) this.state = 551;
break;

case 645:
this.state = 644;
_i = 0 + _i + step974;
break;

case 646:
this.state = 563;
_erfolg = (Boolean) result[0];
break;

case 647:
this.state = 585;
if ((step1000 > 0 && _z <= limit1000) || (step1000 < 0 && _z >= limit1000)) this.state = 572;
break;

case 648:
this.state = 647;
_z = 0 + _z + step1000;
break;

case 649:
this.state = 584;
_success = (Boolean) result[0];
Common.LogImpl("095618472","Copy Statistik Akt Success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
break;

case 650:
this.state = 584;
_success = (Boolean) result[0];
Common.LogImpl("095618475","Copy Karten Zum Success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
break;

case 651:
this.state = 584;
_success = (Boolean) result[0];
Common.LogImpl("095618478","Copy Karten Vom Success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
break;

default:
break;
}
}
} catch (Exception e) {
// Inside a try block, the exception is stored for LastException and execution continues at
// catchState.
if (this.catchState != 0) {
this.state = this.catchState;
ba.setLastException(e);
continue;
}
throw e;
}
}
}
}
}
