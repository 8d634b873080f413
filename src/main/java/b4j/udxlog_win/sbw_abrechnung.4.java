package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;

public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public SQL _sql_tpsx = null;
	public Map _sbw_files = null;
	public String _sbw_zielpfad = "";
	public String _tp_zieldatei_akt = "";
	public String _tp_zieldatei_wkd = "";
	public String _tp_zieldatei_log = "";
	public String _sbw_call = "";
	public String _sbw_name = "";
	public String _sbw_ort = "";
	public String _sbw_adresse = "";
	public String _sbw_jahr = "";
	public String _sbw_email = "";
	public String _sbw_dok = "";
	public List _sbw_zieldateien = null;
	public ProgressIndicatorWrapper.ProgressBarWrapper _progressbar1 = null;
	public String _band_ukw = "";
	public String _band_kw_do = "";
	public String _band_kw_r = "";
	public String _band_all = "";
	public Map _map_ukw_a_t = null;
	public Map _map_kw_do_a_t = null;
	public Map _map_kw_r_a_t = null;
	public Map _map_ukw_a_q = null;
	public Map _map_kw_do_a_q = null;
	public Map _map_kw_r_a_q = null;
	public Map _map_ukw_c_t = null;
	public Map _map_kw_do_c_t = null;
	public Map _map_kw_r_c_t = null;
	public Map _map_ukw_c_q = null;
	public Map _map_kw_do_c_q = null;
	public Map _map_kw_r_c_q = null;
	public dbutils _dbutils = null;

public static class ResumableSub_GenTPSX extends BA.ResumableSub {
public ResumableSub_GenTPSX(sbw_abrechnung parent) {
this.parent = parent;
}
sbw_abrechnung parent;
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

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Resumable state machine. Each Sleep(0) stores the next state and returns, which lets the UI
    // thread repaint the progress bar. The next call to resume continues at that state. The order
    // of states is 0, then 22 to 33, then the band loops (1, 4, 7), then 38 to 53, then the header
    // loop (8), the file output (11, 12) and 21.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("095682561","Starte TPSX Auswertung",0);
// The run is split into sixteen progress steps. Each finished query moves the bar by one
// sixteenth, and the last visible value set is 15/16.
_countmax = (byte) (16);
parent._progressbar1.setProgress(0.0/_countmax);
_l_tp_chaser_kw_do = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_kw_r = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_ukw = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_kw_r_f = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_ukw_f = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_kw_do_f = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_log = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_log = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_do = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_r = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_ukw = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_do_g = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_r_g = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_ukw_g = new anywheresoftware.b4a.objects.collections.List();
_tp_a_tps = 0;
_tp_a_tptp = 0;
_tp_a_tptp_a = 0;
_tpztp_band = new anywheresoftware.b4a.objects.collections.Map();
// Joins the three band filters into one OR expression. Each filter is expected to be wrapped in
// parentheses and followed by a space where they join. ") " becomes " or ", and the opening "(" of
// the second and third filters is dropped so that only the outer pair remains.
parent._band_all = parent._band_ukw.replace(") "," or ")+parent._band_kw_do.replace("(","").replace(") "," or ")+parent._band_kw_r.replace("(","");
// Chaser query: "--FilterBand--" and "#" (minimum count) are filled in per band
_query_tpsx = "SELECT zTP, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE zTP in ( "+
" Select zTP FROM (  "+
"  Select datum, Zeit, call, band, vTP, zTP  "+
"FROM Log  "+
"  WHERE zTP <>'' AND "+parent._band_all+" "+
"   GROUP by Datum, Call, zTP)  GROUP by zTP  HAVING count(zTP)>#  ) And --FilterBand-- "+
"GROUP by zTP "+
"ORDER by zTP"+
"";
// "#" is the minimum count used in HAVING count(zTP)>#. A value of 0 keeps every TP that was
// worked at least once, and the list size becomes the chaser TP score.
_l_tp_chaser_kw_do.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_do).replace("#",BA.NumberToString(0)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 22;
return;

case 1:
this.state = 4;
step45 = 1;
// Loop bound for the band split. An empty _band_s gives a limit of -1, and the loop body is
// skipped.
limit45 = (int) (_band_s.length-1);
_i = (int) (0) ;
this.state = 34;
if (true) break;

case 3:
this.state = 35;
_varband = _band_s[_i].trim();
// The _varband value keeps its quotes, so it can be used directly as an SQL literal in Band = ….
_varquery = ("Select count (vTP) As T2T FROM (Select vTP, zTP FROM Log WHERE vTP <>'' AND zTP <>'' AND Band ="+_varband+" GROUP by vTP, zTP)");
// The band is stored without quotes as the map key. Duplicate bands in the filter collapse into
// one entry, and the later result overwrites the earlier one.
_tpztp_band.Put((Object)(_varband.replace("'","")),(Object)(parent._sql_tpsx.ExecQuerySingleResult(_varquery)));
if (true) break;

case 4:
this.state = 7;
step50 = 1;
limit50 = (int) (_tpztp_band.getSize()-1);
_i = (int) (0) ;
this.state = 36;
if (true) break;

case 6:
this.state = 37;
// Logs each band with its unique TP-to-TP count for checking.
anywheresoftware.b4a.keywords.Common.LogImpl("095682677",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tpztp_band.GetKeyAt(_i))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tpztp_band.GetValueAt(_i))+"",0);
if (true) break;

case 7:
this.state = 8;
parent._progressbar1.setProgress(7.0/_countmax);
// ExecQuerySingleResult returns text, so the count is parsed. A null or non-numeric result would
// throw here and stop the run.
_tp_a_tps = (int)(Double.parseDouble(parent._sql_tpsx.ExecQuerySingleResult("SELECT count(DISTINCT vTP) FROM log WHERE vTP<>'' AND "+parent._band_all+"")));
_query_tpsx = "SELECT Datum, Zeit, call, band, vomBerg, zumBerg, vTP, zTP, ifnull(b.Station,'') as vonStation, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE vTP <> '' AND --FilterBand-- "+
"GROUP by datum, call, vTP, zTP, "+parent._band_ukw+","+parent._band_kw_do+","+parent._band_kw_r+" "+
"ORDER by vTP, datum, Zeit"+
"";
// The activator QSO lists include activations with too few QSOs. Their sizes are written as the
// "nach QSO's" points.
_l_tp_activator_kw_do.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_do),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 38;
return;

case 8:
this.state = 11;
step112 = 1;
limit112 = (int) (parent._sbw_files.getSize()-1);
_dl = (int) (0) ;
this.state = 54;
if (true) break;

case 10:
this.state = 55;
// Every value in _sbw_files must be a String array with at least two elements. Elements 0 and 1
// are written into the header line.
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
_tpsx_header.Add((Object)(_varfiles[(int) (0)]+", "+_varfiles[(int) (1)]));
if (true) break;

case 11:
this.state = 12;
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("============================"));
_tpsx_header.Add((Object)(""));
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Append is False, so an existing result file with the same name is overwritten.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,parent._tp_zieldatei_akt,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(_tpsx_header);
_tw.WriteLine("TP's Aktiviert: ");
_tw.WriteLine(BA.NumberToString(_tp_a_tps));
_tw.WriteLine("Punkte Aktivator nach QSO's (inkl. Aktivierungen mit zu geringer QSO Zahl)");
// Each score line shows the list size and the level that _getdiplomstufe finds for that size in
// the matching threshold map.
_tw.WriteLine("KW   : "+BA.NumberToString(_l_tp_activator_kw_do.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_do.getSize(),parent._map_kw_do_a_q));
_tw.WriteLine("KW II: "+BA.NumberToString(_l_tp_activator_kw_r.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_r.getSize(),parent._map_kw_r_a_q));
_tw.WriteLine("UKW  : "+BA.NumberToString(_l_tp_activator_ukw.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_ukw.getSize(),parent._map_ukw_a_q));
_tw.WriteLine("Punkte Aktivator nach gültigen TP Aktivierungen");
_tw.WriteLine("KW   : "+BA.NumberToString(_l_tp_activator_kw_do_g.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_do_g.getSize(),parent._map_kw_do_a_t));
_tw.WriteLine("KW II: "+BA.NumberToString(_l_tp_activator_kw_r_g.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_r_g.getSize(),parent._map_kw_r_a_t));
_tw.WriteLine("UKW  : "+BA.NumberToString(_l_tp_activator_ukw_g.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_ukw_g.getSize(),parent._map_ukw_a_t));
_tw.WriteLine("TP zu TP Verbindungen, Unique: "+BA.NumberToString(_tp_a_tptp));
_tw.WriteLine("TP zu TP Verbindungen, 'Alle': "+BA.NumberToString(_tp_a_tptp_a));
_tw.WriteLine("TPzTP nach Band");
if (true) break;

case 12:
this.state = 21;
step135 = 1;
limit135 = (int) (_tpztp_band.getSize()-1);
_i = (int) (0) ;
this.state = 56;
if (true) break;

case 14:
this.state = 15;
// The stored per-band count is text from ExecQuerySingleResult and is converted to a number for
// the comparison that follows.
_points = (int) (BA.ObjectToNumber(_tpztp_band.GetValueAt(_i)));
_ausgabe = "";
if (true) break;

case 15:
this.state = 20;
// A band with no TP-to-TP contacts is printed as "---" instead of 0.
if (_points>0) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_ausgabe = BA.NumberToString(_points);
if (true) break;

case 19:
this.state = 20;
_ausgabe = "---";
if (true) break;

case 20:
this.state = 57;
// Writes each band key and its count in the order in which the bands were inserted into the map.
_tw.WriteLine(BA.ObjectToString(_tpztp_band.GetKeyAt(_i))+" :"+_ausgabe);
if (true) break;

case 21:
this.state = -1;
_tw.Close();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,parent._tp_zieldatei_wkd,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(_tpsx_header);
_tw.WriteLine("Punkte Chaser nach QSO's");
_tw.WriteLine("Punkte KW   : "+BA.NumberToString(_l_tp_chaser_kw_do_f.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_do_f.getSize(),parent._map_kw_do_c_q));
_tw.WriteLine("Punkte KW II: "+BA.NumberToString(_l_tp_chaser_kw_r_f.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_r_f.getSize(),parent._map_kw_r_c_q));
_tw.WriteLine("Punkte UKW  : "+BA.NumberToString(_l_tp_chaser_ukw_f.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_ukw_f.getSize(),parent._map_ukw_c_q));
_tw.WriteLine("Punkte Chaser nach TP's");
_tw.WriteLine("Punkte KW   : "+BA.NumberToString(_l_tp_chaser_kw_do.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_do.getSize(),parent._map_kw_do_c_t));
_tw.WriteLine("Punkte KW II: "+BA.NumberToString(_l_tp_chaser_kw_r.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_r.getSize(),parent._map_kw_r_c_t));
_tw.WriteLine("Punkte UKW  : "+BA.NumberToString(_l_tp_chaser_ukw.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_ukw.getSize(),parent._map_ukw_c_t));
_tw.Close();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,parent._tp_zieldatei_log,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(_tpsx_header);
_tw.WriteLine("Logdaten");
_tw.WriteLine("--------");
_tw.WriteLine("Activator");
_tw.WriteLine("---------------");
_tw.WriteList(_l_tp_activator_log);
_tw.Write(anywheresoftware.b4a.keywords.Common.CRLF);
_tw.WriteLine("Jäger");
_tw.WriteLine("---------------");
_tw.WriteList(_l_tp_chaser_log);
_tw.Close();
// The output files are registered only after all three writers are closed.
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,parent._tp_zieldatei_akt}));
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,parent._tp_zieldatei_wkd}));
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,parent._tp_zieldatei_log}));
anywheresoftware.b4a.keywords.Common.LogImpl("095682869","TPSX Abrechnung Fertig",0);
// Notifies the owner that the evaluation is finished. This runs only after every file has been
// written.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent,"GenTPSX_Fin");
if (true) break;

case 22:
this.state = 1;
parent._progressbar1.setProgress(1.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 23;
return;

case 23:
this.state = 1;
_l_tp_chaser_kw_r.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_r).replace("#",BA.NumberToString(0)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 24;
return;

case 24:
this.state = 1;
parent._progressbar1.setProgress(2.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 25;
return;

case 25:
this.state = 1;
_l_tp_chaser_ukw.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_ukw).replace("#",BA.NumberToString(0)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 26;
return;

case 26:
this.state = 1;
parent._progressbar1.setProgress(3.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 27;
return;

case 27:
this.state = 1;
// Derives the chaser per-QSO query from the chaser TP query by text replacement, so it has to run
// while _query_tpsx still holds the chaser query. State 7 overwrites _query_tpsx later. The
// replacement depends on the exact case-sensitive substrings "SELECT zTP", "ORDER by zTP" and
// "GROUP by zTP". String.replace changes every occurrence, so "--FilterBand--" can end up in more
// than one place, and all of them are filled by the band filter below.
_query_tpsx_qsos = _query_tpsx.replace("SELECT zTP","SELECT Datum, Zeit, call, band, zTP").replace("ORDER by zTP","ORDER by zTP, datum, Zeit").replace("GROUP by zTP","GROUP by Datum, Call, zTP, --FilterBand--");
anywheresoftware.b4a.keywords.Common.LogImpl("095682627","Abfrage der QSO's",0);
_l_tp_chaser_kw_do_f.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx_qsos.replace("--FilterBand--",parent._band_kw_do).replace("#","0"),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 28;
return;

case 28:
this.state = 1;
parent._progressbar1.setProgress(4.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 29;
return;

case 29:
this.state = 1;
_l_tp_chaser_kw_r_f.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx_qsos.replace("--FilterBand--",parent._band_kw_r).replace("#","0"),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 30;
return;

case 30:
this.state = 1;
parent._progressbar1.setProgress(5.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 31;
return;

case 31:
this.state = 1;
_l_tp_chaser_ukw_f.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx_qsos.replace("--FilterBand--",parent._band_ukw).replace("#","0"),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 32;
return;

case 32:
this.state = 1;
parent._progressbar1.setProgress(6.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 33;
return;

case 33:
this.state = 1;
// The "Unique" count takes each vTP/zTP pair once. The "Alle" count below also groups by Call, so
// the same pair counts again for each different station call.
_tp_a_tptp = (int)(Double.parseDouble(parent._sql_tpsx.ExecQuerySingleResult("Select count (vTP) As T2T FROM "+"(Select vTP, zTP FROM Log WHERE vTP <>'' AND zTP <>'' AND "+parent._band_all+"GROUP by vTP, zTP)")));
_tp_a_tptp_a = (int)(Double.parseDouble(parent._sql_tpsx.ExecQuerySingleResult("Select count (vTP) As T2T FROM "+"(Select vTP, zTP FROM Log WHERE vTP <>'' AND zTP <>'' AND "+parent._band_all+"GROUP by vTP, zTP, Call)")));
_tpztp_band.Initialize();
// split the band filter into the single band values
_band_s = anywheresoftware.b4a.keywords.Common.Regex.Split("or",parent._band_all.toLowerCase().replace("(","").replace(")","").replace("band","").replace("=",""));
if (true) break;

case 34:
this.state = 4;
if ((step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45)) this.state = 3;
if (true) break;

case 35:
this.state = 34;
_i = ((int)(0 + _i + step45)) ;
if (true) break;

case 36:
this.state = 7;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 6;
if (true) break;

case 37:
this.state = 36;
_i = ((int)(0 + _i + step50)) ;
if (true) break;

case 38:
this.state = 8;
parent._progressbar1.setProgress(8.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 39;
return;

case 39:
this.state = 8;
_l_tp_activator_kw_r.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_r),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 40;
return;

case 40:
this.state = 8;
parent._progressbar1.setProgress(9.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 41;
return;

case 41:
this.state = 8;
_l_tp_activator_ukw.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_ukw),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 42;
return;

case 42:
this.state = 8;
parent._progressbar1.setProgress(10.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 43;
return;

case 43:
this.state = 8;
// valid activations: TPs with more than "#" QSOs
_query_tpsx = "Select vTP, ifnull(b.Station,'') as vonStation FROM ("+
"     Select datum, Zeit, call, band, vTP, zTP  "+
"FROM Log     "+
"WHERE vTP <>'' AND  (Band = '2m' or Band = '70cm' or Band = '23cm' or Band = '13cm' or  "+
"Band = '10m' or Band = '15m' or Band = '80m' or  Band = '60m' or "+
"Band = '40cm' or Band = '20m' or Band = '12m' or Band = '17m')     "+
"GROUP by Datum, Call, vTP) a LEFT JOIN Ref_St b ON a.vTP = b.Ref WHERE --FilterBand-- GROUP by vTP"+
"  HAVING count(vTP)>#";
// The threshold counts distinct Datum/Call contacts per TP. ">2" on KW requires at least 3 QSOs
// for a valid activation, and ">4" below requires at least 5 on KW II and UKW.
_l_tp_activator_kw_do_g.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_do).replace("#",BA.NumberToString(2)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 44;
return;

case 44:
this.state = 8;
parent._progressbar1.setProgress(11.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 45;
return;

case 45:
this.state = 8;
_l_tp_activator_kw_r_g.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_r).replace("#",BA.NumberToString(4)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 46;
return;

case 46:
this.state = 8;
parent._progressbar1.setProgress(12.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 47;
return;

case 47:
this.state = 8;
_l_tp_activator_ukw_g.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_ukw).replace("#",BA.NumberToString(4)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 48;
return;

case 48:
this.state = 8;
parent._progressbar1.setProgress(13.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 49;
return;

case 49:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("095682737","-----------------",0);
_query_tpsx = "SELECT Datum, Zeit, call, band, vomBerg, zumBerg, vTP, zTP, ifnull(b.Station,'') as vonStation, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE zTP <> '' AND "+parent._band_all+" "+
"ORDER by datum, Zeit"+
"";
// The log lists are built as rows joined with "|" and are written unchanged into the log file.
_l_tp_chaser_log.Initialize2(parent._dbutils._executememorytable_csv(parent._sql_tpsx,_query_tpsx,(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0),"|"));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 50;
return;

case 50:
this.state = 8;
parent._progressbar1.setProgress(14.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 51;
return;

case 51:
this.state = 8;
_query_tpsx = "SELECT Datum, Zeit, call, band, vomBerg, zumBerg, vTP, zTP, ifnull(b.Station,'') as vonStation, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE vTP <> '' AND "+parent._band_all+" "+
"ORDER by datum, Zeit"+
"";
_l_tp_activator_log.Initialize2(parent._dbutils._executememorytable_csv(parent._sql_tpsx,_query_tpsx,(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0),"|"));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 52;
return;

case 52:
this.state = 8;
parent._progressbar1.setProgress(15.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 53;
return;

case 53:
this.state = 8;
// The file names follow the pattern TP_<call>_<jahr>_Aktiviert.txt, _Gearbeitet.txt and _Log.txt,
// all inside _sbw_zielpfad.
parent._tp_zieldatei_akt = "TP_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_call))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_jahr))+"_Aktiviert.txt";
parent._tp_zieldatei_wkd = "TP_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_call))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_jahr))+"_Gearbeitet.txt";
parent._tp_zieldatei_log = "TP_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_call))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_jahr))+"_Log.txt";
// The same header starts all three output files. The list of source files and a separator are
// added in states 10 and 11.
_tpsx_header = new anywheresoftware.b4a.objects.collections.List();
_tpsx_header.Initialize();
_tpsx_header.Add((Object)("TP Abrechnung Jahr: "+parent._sbw_jahr));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("Call: "+parent._sbw_call));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("DOK: "+parent._sbw_dok));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("eMail Adresse: "+parent._sbw_email));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("Name    : "+parent._sbw_name));
_tpsx_header.Add((Object)("Straße  : "+parent._sbw_adresse));
_tpsx_header.Add((Object)("PLZ/Ort : "+parent._sbw_ort));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("============================"));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("Zur Erstellung verwendete Dateien:"));
if (true) break;

case 54:
this.state = 11;
if ((step112 > 0 && _dl <= limit112) || (step112 < 0 && _dl >= limit112)) this.state = 10;
if (true) break;

case 55:
this.state = 54;
_dl = ((int)(0 + _dl + step112)) ;
if (true) break;

case 56:
this.state = 21;
if ((step135 > 0 && _i <= limit135) || (step135 < 0 && _i >= limit135)) this.state = 14;
if (true) break;

case 57:
this.state = 56;
_i = ((int)(0 + _i + step135)) ;
if (true) break;

default:
if (true) break;
}
}
}
}
}
