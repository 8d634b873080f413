package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.SQL _sql_i = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatuscol = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.starter _starter = null;
public static class _dupsdata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.Map r_Map;
public String r_str;
public anywheresoftware.b4a.objects.collections.Map l_map;
public String l_str;
public String id;
public String datei;
public void Initialize() {
IsInitialized = true;
r_Map = new anywheresoftware.b4a.objects.collections.Map();
r_str = "";
l_map = new anywheresoftware.b4a.objects.collections.Map();
l_str = "";
id = "";
datei = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _dupsmaps{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.Map r_map;
public anywheresoftware.b4a.objects.collections.Map l_map;
public void Initialize() {
IsInitialized = true;
r_map = new anywheresoftware.b4a.objects.collections.Map();
l_map = new anywheresoftware.b4a.objects.collections.Map();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class ResumableSub_syncDB extends BA.ResumableSub {
public ResumableSub_syncDB(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
b4j.udxlog_win.main._mymessage _mm_out;
b4j.udxlog_win.main._mymessage _mm_in_tmp;
byte _difference = 0;
Object _sf = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _m_remotedatein = null;
anywheresoftware.b4a.objects.collections.Map _m_localedatein = null;
anywheresoftware.b4a.objects.collections.Map _m_tmp = null;
anywheresoftware.b4a.objects.collections.List _dateiliste = null;
b4j.udxlog_win.b4xmainpage._dupsdata _dups = null;
anywheresoftware.b4a.objects.collections.List _l_tmp = null;
anywheresoftware.b4a.objects.collections.Map _dupsseen = null;
int _ckeys = 0;
int _ckeyindex = 0;
String _k = "";
String _json_in = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser_d = null;
anywheresoftware.b4a.objects.collections.List _rootliste = null;
anywheresoftware.b4a.objects.collections.Map _col_d = null;
anywheresoftware.b4a.objects.collections.Map _m_t = null;
String _dupskey = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
b4j.udxlog_win.b4xmainpage._dupsmaps _ret_dm = null;
anywheresoftware.b4a.objects.collections.Map _map_local = null;
anywheresoftware.b4a.objects.collections.Map _map_remote = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l_drop = null;
int _x = 0;
anywheresoftware.b4a.objects.collections.List _dateinliste = null;
int _z = 0;
String _datei = "";
anywheresoftware.b4a.objects.collections.List _l_remotedatein = null;
String _strtmp = "";
anywheresoftware.b4a.objects.collections.List _items = null;
String _v = "";
anywheresoftware.b4a.objects.collections.List _datein = null;
b4j.udxlog_win.main._mymessage _m_out = null;
int _totaluploadfiles = 0;
int _d = 0;
String _aktdatei = "";
anywheresoftware.b4a.objects.collections.List _l_tmp_rs = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_out = null;
int _totalrows = 0;
String[] _val_2 = null;
double _rowprogress = 0;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
anywheresoftware.b4a.BA.IterableList group8;
int index8;
int groupLen8;
anywheresoftware.b4a.BA.IterableList group13;
int index13;
int groupLen13;
anywheresoftware.b4a.BA.IterableList group19;
int index19;
int groupLen19;
anywheresoftware.b4a.BA.IterableList group25;
int index25;
int groupLen25;
anywheresoftware.b4a.BA.IterableList group30;
int index30;
int groupLen30;
int step36;
int limit36;
int step43;
int limit43;
int step49;
int limit49;
anywheresoftware.b4a.BA.IterableList group51;
int index51;
int groupLen51;
int step57;
int limit57;
anywheresoftware.b4a.BA.IterableList group59;
int index59;
int groupLen59;
int step66;
int limit66;
int step71;
int limit71;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
         try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenL.Initialize();
parent._syncui_show();
parent.__c.Sleep(ba,this,500);
this.state = 187;
return;
case 187:
this.state = 1;
if (true) break;

case 1:
this.state = 186;
this.catchState = 185;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 185;
// Phase 1: compare save settings with the remote side
parent._phasestartbyindex((int) (1),"Einstellungen vergleichen");
_mm_out.Befehl = "GetSaveMode";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getsavemode_fin", ba, this, null);
this.state = 188;
return;
case 188:
this.state = 4;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
parent._updatetotal(0.3);
anywheresoftware.b4a.keywords.Common.LogImpl("06488085","Local:"+anywheresoftware.b4a.keywords.Common.CRLF+"SaveMode: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))))+"\nSaveFormat: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveFormat"),(Object)(""))))+"\nSaveName "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveName"),(Object)(""))))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488089","Remote:"+anywheresoftware.b4a.keywords.Common.CRLF+"SaveMode: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveMode"),(Object)(""))))+"\nSaveFormat: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveFormat"),(Object)(""))))+"\nSaveName "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveName"),(Object)(""))))+"",0);
_difference = 0;
if (true) break;

case 4:
this.state = 28;
if (_mm_in_tmp.Success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 20;
if (!(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))).equals(_mm_in_tmp.DatenM.GetDefault((Object)("SaveMode"),(Object)("")))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("06488097","Unterschieblich!!!, SaveMode (Tag/Monat/Jahr/Eigene)",0);
_difference = (byte) (1);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 19;
if (4.0 == BA.ObjectToNumber(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))) && !(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveName"),(Object)(""))).equals(_mm_in_tmp.DatenM.GetDefault((Object)("SaveName"),(Object)("")))) { 
this.state = 14;
}else if (!(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveMode"),(Object)(""))).equals("0") && !(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("SaveFormat"),(Object)(""))).equals(_mm_in_tmp.DatenM.GetDefault((Object)("SaveFormat"),(Object)("")))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 14:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("06488102","Unterschieblich!!!, Dateiname",0);
_difference = (byte) (2);
if (true) break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("06488106","Unterschieblich!!!, muss Behandelt werden",0);
_difference = (byte) (3);
if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("06488109","Einstellungen stimmen \u00fcberein",0);
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 27;
if (_difference>0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_sf = parent._xui.Msgbox2Async(ba,"Einstellungen unterschiedlich."+"\n"+"Remote Einstellungen \u00fcbernehmen?","Einstellungen verschieden",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 189;
return;
case 189:
this.state = 23;
_result = (Integer) result[0];
if (true) break;

case 23:
this.state = 26;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
// Take over the remote save settings and reload the setup
parent._main._setuppage._kvs._setupkey.Put((Object)("SaveMode"),(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveMode"),(Object)(""))));
parent._main._setuppage._kvs._setupkey.Put((Object)("SaveFormat"),(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveFormat"),(Object)(""))));
parent._main._setuppage._kvs._setupkey.Put((Object)("SaveName"),(Object)(_mm_in_tmp.DatenM.GetDefault((Object)("SaveName"),(Object)(""))));
parent._starter._sql_t.Close();
parent._main._setuppage._kvs._savesetup();
parent._main._setuppage._read_setup();
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 29;
parent._updatetotal(1.0);
// Phase 2: load the file list
parent._phasestartbyindex((int) (2),"Dateiliste laden");
anywheresoftware.b4a.keywords.Common.LogImpl("06488135","Dateiliste Abfragen",0);
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getdateiname_fin", ba, this, null);
this.state = 190;
return;
case 190:
this.state = 29;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("06488140","Dateiliste erhalten",0);
parent._updatetotal(1.0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488146","===================",0);
_m_remotedatein = new anywheresoftware.b4a.objects.collections.Map();
_m_remotedatein = _mm_in_tmp.DatenM;
_m_localedatein = new anywheresoftware.b4a.objects.collections.Map();
_m_localedatein.Initialize();
parent._syncdateien(_m_remotedatein);
anywheresoftware.b4a.keywords.Common.WaitFor("syncdatein_fin", ba, this, null);
this.state = 191;
return;
case 191:
this.state = 29;
parent._updatefile(0.0,"","");
// Phase 5: conflicts and changes
parent._phasestartbyindex((int) (5),"Konflikte / \u00c4nderungen");
parent._updatetotal(0.0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488163","===================",0);
anywheresoftware.b4a.keywords.Common.LogImpl("06488164","Abfrage der ge\u00e4nderten Datens\u00e4tze",0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetChangedJSON";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getchangedjson_fin", ba, this, null);
this.state = 192;
return;
case 192:
this.state = 29;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
parent._updatetotal(0.1);
_m_tmp = new anywheresoftware.b4a.objects.collections.Map();
_dateiliste = new anywheresoftware.b4a.objects.collections.List();
_dups = new b4j.udxlog_win.b4xmainpage._dupsdata();
_l_tmp = new anywheresoftware.b4a.objects.collections.List();
_dupsseen = new anywheresoftware.b4a.objects.collections.Map();
_dupsseen.Initialize();
_m_tmp.Initialize();
_l_tmp.Initialize();
_dateiliste.Initialize();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_ckeys = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_mm_in_tmp.DatenM.getSize()));
_ckeyindex = (int) (0);
if (true) break;

case 29:
this.state = 44;
group1 = _mm_in_tmp.DatenM.Keys();
index1 = 0;
groupLen1 = group1.getSize();
this.state = 193;
if (true) break;

case 193:
this.state = 44;
if (index1 < groupLen1) {
this.state = 31;
_k = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 194:
this.state = 193;
index1++;
if (true) break;

case 31:
this.state = 32;
_ckeyindex = (int) (_ckeyindex+1);
parent._updatefile((double) _ckeyindex/(double)_ckeys,_k+", ChangedJSON vergleichen...","");
parent._updatetotal(0.1+(0.3*((double) _ckeyindex/(double)_ckeys)));
_dateiliste.Add((Object)(_k));
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k)));
_parser_d = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new anywheresoftware.b4a.objects.collections.List();
_rootliste = _parser_d.NextArray();
if (true) break;

case 32:
this.state = 43;
_col_d = new anywheresoftware.b4a.objects.collections.Map();
group8 = _rootliste;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 195;
if (true) break;

case 195:
this.state = 43;
if (index8 < groupLen8) {
this.state = 34;
_col_d = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group8.Get(index8))));}
if (true) break;

case 196:
this.state = 195;
index8++;
if (true) break;

case 34:
this.state = 35;
// Compare the remote row with the local row of the same id
_m_t = new anywheresoftware.b4a.objects.collections.Map();
_m_t = parent._dbutils._executemap(parent._sql_i,"SELECT * FROM Log WHERE id = ?",new String[]{BA.ObjectToString(_col_d.Get((Object)("id")))});
_dups = new b4j.udxlog_win.b4xmainpage._dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get((Object)("id")));
_dups.r_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("vomBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("zumBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("GMA_Upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND_Date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_RCV")))+"'";
_dups.l_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("vomberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zumberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("gma_upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd_date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_rcv")))+"'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
if (true) break;

case 35:
this.state = 42;
if ((_dups.l_str).equals(_dups.r_str) == false) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_dupskey = _dups.datei+";"+_dups.id;
if (true) break;

case 38:
this.state = 41;
if (_dupsseen.ContainsKey((Object)(_dupskey))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_dupsseen.Put((Object)(_dupskey),(Object)(anywheresoftware.b4a.keywords.Common.True));
_l_tmp.Add((Object)(_dups));
if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 196;
if (true) break;

case 43:
this.state = 194;
if (true) break;

case 44:
this.state = 45;
parent._sql_i.Close();
parent._updatetotal(0.4);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "GetDateiNamenListe";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("getdateiname_fin", ba, this, null);
this.state = 197;
return;
case 197:
this.state = 45;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("06488242","Dateiliste erhalten",0);
parent._updatetotal(0.45);
if (true) break;

case 45:
this.state = 66;
group13 = _mm_in_tmp.DatenM.Keys();
index13 = 0;
groupLen13 = group13.getSize();
this.state = 198;
if (true) break;

case 198:
this.state = 66;
if (index13 < groupLen13) {
this.state = 47;
_k = BA.ObjectToString(group13.Get(index13));}
if (true) break;

case 199:
this.state = 198;
index13++;
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 65;
if (_k.startsWith("Datei_") && anywheresoftware.b4a.keywords.Common.File.Exists(parent._main._setuppage._varlogpfad,BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k))))) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k))),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 51:
this.state = 64;
if (parent._dbutils._dbtableexists(parent._sql_i,"ChangedIDs")) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
// Collect the locally changed ids as a comma separated list
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = parent._sql_i.ExecQuery("SELECT ChangedID FROM ChangedIDs");
if (true) break;

case 54:
this.state = 63;
if (_rs.NextRow()) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 62;
if (_sb.getLength()>0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 62;
_sb.Append(",");
if (true) break;

case 62:
this.state = 54;
_sb.Append(_rs.GetString2((int) (0)));
if (true) break;

case 63:
this.state = 64;
_mm_out.DatenM.Put(_mm_in_tmp.DatenM.Get((Object)(_k)),(Object)("SELECT * FROM Log WHERE id IN ("+_sb.ToString()+")"));
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 199;
if (true) break;

case 66:
this.state = 67;
parent._updatetotal(0.55);
if (true) break;

case 67:
this.state = 92;
if (_mm_out.DatenM.getSize()>0) { 
this.state = 69;
}else {
this.state = 91;
}if (true) break;

case 69:
this.state = 70;
anywheresoftware.b4a.keywords.Common.LogImpl("06488267","Daten da.... LogView_Request_JSONBatch",0);
_mm_out.Befehl = "LogView_Request_JSONBatch";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
this.state = 200;
return;
case 200:
this.state = 70;
_mm_in_tmp = (b4j.udxlog_win.main._mymessage) result[0];
if (true) break;

case 70:
this.state = 89;
group19 = _mm_in_tmp.DatenM.Keys();
index19 = 0;
groupLen19 = group19.getSize();
this.state = 201;
if (true) break;

case 201:
this.state = 89;
if (index19 < groupLen19) {
this.state = 72;
_k = BA.ObjectToString(group19.Get(index19));}
if (true) break;

case 202:
this.state = 201;
index19++;
if (true) break;

case 72:
this.state = 73;
if (true) break;

case 73:
this.state = 88;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._main._setuppage._varlogpfad,_k)) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_dateiliste.Add((Object)(_k));
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_json_in = BA.ObjectToString(_mm_in_tmp.DatenM.Get((Object)(_k)));
_parser_d = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser_d.Initialize(_json_in);
_rootliste = new anywheresoftware.b4a.objects.collections.List();
_rootliste = _parser_d.NextArray();
if (true) break;

case 76:
this.state = 87;
_col_d = new anywheresoftware.b4a.objects.collections.Map();
group25 = _rootliste;
index25 = 0;
groupLen25 = group25.getSize();
this.state = 203;
if (true) break;

case 203:
this.state = 87;
if (index25 < groupLen25) {
this.state = 78;
_col_d = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group25.Get(index25))));}
if (true) break;

case 204:
this.state = 203;
index25++;
if (true) break;

case 78:
this.state = 79;
_m_t = new anywheresoftware.b4a.objects.collections.Map();
_m_t = parent._dbutils._executemap(parent._sql_i,"SELECT * FROM Log WHERE id = ?",new String[]{BA.ObjectToString(_col_d.Get((Object)("id")))});
_dups = new b4j.udxlog_win.b4xmainpage._dupsdata();
_dups.Initialize();
_dups.datei = _k;
_dups.id = BA.ObjectToString(_col_d.Get((Object)("id")));
_dups.r_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("vomBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("zumBerg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("Kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("GMA_Upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_SND_Date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col_d.Get((Object)("QSL_RCV")))+"'";
_dups.l_str = "'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("datum")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zeit")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("call")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("send")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("recive")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("band")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("mode")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("vomberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("zumberg")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("kommentar")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("gma_upload")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_snd_date")))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m_t.Get((Object)("qsl_rcv")))+"'";
_dups.r_Map = _col_d;
_dups.l_map = _m_t;
if (true) break;

case 79:
this.state = 86;
if ((_dups.l_str).equals(_dups.r_str) == false) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 82;
_dupskey = _dups.datei+";"+_dups.id;
if (true) break;

case 82:
this.state = 85;
if (_dupsseen.ContainsKey((Object)(_dupskey))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_dupsseen.Put((Object)(_dupskey),(Object)(anywheresoftware.b4a.keywords.Common.True));
_l_tmp.Add((Object)(_dups));
if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
this.state = 204;
if (true) break;

case 87:
this.state = 88;
if (true) break;

case 88:
this.state = 202;
if (true) break;

case 89:
this.state = 92;
if (true) break;

case 91:
this.state = 92;
anywheresoftware.b4a.keywords.Common.LogImpl("06488307","No Changed Data",0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
if (true) break;

case 92:
this.state = 93;
parent._updatetotal(0.7);
if (true) break;

case 93:
this.state = 120;
if (_l_tmp.getSize()>0) { 
this.state = 95;
}if (true) break;

case 95:
this.state = 96;
anywheresoftware.b4a.keywords.Common.LogImpl("06488316","Starte Abfrage Dups",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fragedups(_l_tmp));
this.state = 205;
return;
case 205:
this.state = 96;
_ret_dm = (b4j.udxlog_win.b4xmainpage._dupsmaps) result[0];
_map_local = new anywheresoftware.b4a.objects.collections.Map();
_map_remote = new anywheresoftware.b4a.objects.collections.Map();
_map_local = _ret_dm.l_map;
_map_remote = _ret_dm.r_map;
if (true) break;

case 96:
this.state = 101;
if (_map_local.getSize()>0) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 101;
_mm_out.DatenM = _map_local;
if (true) break;

case 101:
this.state = 102;
if (true) break;

case 102:
this.state = 119;
if (_map_remote.getSize()>0) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
if (true) break;

case 105:
this.state = 118;
group30 = _map_remote.Keys();
index30 = 0;
groupLen30 = group30.getSize();
this.state = 206;
if (true) break;

case 206:
this.state = 118;
if (index30 < groupLen30) {
this.state = 107;
_k = BA.ObjectToString(group30.Get(index30));}
if (true) break;

case 207:
this.state = 206;
index30++;
if (true) break;

case 107:
this.state = 108;
if (true) break;

case 108:
this.state = 117;
this.catchState = 116;
this.state = 110;
if (true) break;

case 110:
this.state = 111;
this.catchState = 116;
// Apply the statements for this file locally in one transaction
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize2((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (_map_remote.Get((Object)(_k)))));
parent._sql_i.BeginTransaction();
if (true) break;

case 111:
this.state = 114;
step36 = 1;
limit36 = (int) (_l1.getSize()-1);
_i = (int) (0) ;
this.state = 208;
if (true) break;

case 208:
this.state = 114;
if ((step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36)) this.state = 113;
if (true) break;

case 209:
this.state = 208;
_i = ((int)(0 + _i + step36)) ;
if (true) break;

case 113:
this.state = 209;
parent._sql_i.ExecNonQuery(BA.ObjectToString(_l1.Get(_i)));
if (true) break;

case 114:
this.state = 117;
parent._sql_i.TransactionSuccessful();
if (true) break;

case 116:
this.state = 117;
this.catchState = 185;
parent._sql_i.Rollback();
anywheresoftware.b4a.keywords.Common.LogImpl("06488339",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 117:
this.state = 207;
this.catchState = 185;
if (true) break;

case 118:
this.state = 119;
if (true) break;

case 119:
this.state = 120;
_mm_out.Befehl = "WriteBatch_All";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 210;
return;
case 210:
this.state = 120;
if (true) break;

case 120:
this.state = 121;
parent._updatetotal(1.0);
// Phase 6: clean up the ChangedIDs tables
parent._phasestartbyindex((int) (6),"Aufr\u00e4umen");
parent._updatetotal(0.0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "WriteBatch_All";
_l_drop = new anywheresoftware.b4a.objects.collections.List();
_l_drop.Initialize();
_l_drop.Add((Object)("DROP TABLE IF EXISTS ChangedIDs"));
if (true) break;

case 121:
this.state = 124;
step43 = 1;
limit43 = (int) (_dateiliste.getSize()-1);
_x = (int) (0) ;
this.state = 211;
if (true) break;

case 211:
this.state = 124;
if ((step43 > 0 && _x <= limit43) || (step43 < 0 && _x >= limit43)) this.state = 123;
if (true) break;

case 212:
this.state = 211;
_x = ((int)(0 + _x + step43)) ;
if (true) break;

case 123:
this.state = 212;
_mm_out.DatenM.Put(_dateiliste.Get(_x),(Object)(_l_drop.getObject()));
if (true) break;

case 124:
this.state = 129;
if (_mm_out.DatenM.getSize()>0) { 
this.state = 126;
}else {
this.state = 128;
}if (true) break;

case 126:
this.state = 129;
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_mm_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 213;
return;
case 213:
this.state = 129;
if (true) break;

case 128:
this.state = 129;
anywheresoftware.b4a.keywords.Common.LogImpl("06488375","Cleanup: keine Dateien f\u00fcr DROP ChangedIDs (Remote).",0);
if (true) break;

case 129:
this.state = 130;
parent._updatetotal(0.4);
if (true) break;

case 130:
this.state = 143;
this.catchState = 142;
this.state = 132;
if (true) break;

case 132:
this.state = 133;
this.catchState = 142;
_dateinliste = new anywheresoftware.b4a.objects.collections.List();
_dateinliste = anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._main._setuppage._varlogpfad);
if (true) break;

case 133:
this.state = 140;
step49 = 1;
limit49 = (int) (_dateinliste.getSize()-1);
_z = (int) (0) ;
this.state = 214;
if (true) break;

case 214:
this.state = 140;
if ((step49 > 0 && _z <= limit49) || (step49 < 0 && _z >= limit49)) this.state = 135;
if (true) break;

case 215:
this.state = 214;
_z = ((int)(0 + _z + step49)) ;
if (true) break;

case 135:
this.state = 136;
_datei = BA.ObjectToString(_dateinliste.Get(_z));
if (true) break;

case 136:
this.state = 139;
if (_datei.toLowerCase().endsWith(".db")) { 
this.state = 138;
}if (true) break;

case 138:
this.state = 139;
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_datei,anywheresoftware.b4a.keywords.Common.False);
parent._sql_i.ExecNonQuery("DROP TABLE IF EXISTS ChangedIDs");
if (true) break;

case 139:
this.state = 215;
if (true) break;

case 140:
this.state = 143;
if (true) break;

case 142:
this.state = 143;
this.catchState = 185;
anywheresoftware.b4a.keywords.Common.LogImpl("06488393",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 143:
this.state = 144;
this.catchState = 185;
parent._updatetotal(0.7);
_l_remotedatein = new anywheresoftware.b4a.objects.collections.List();
_l_remotedatein.Initialize();
if (true) break;

case 144:
this.state = 153;
group51 = _m_remotedatein.Keys();
index51 = 0;
groupLen51 = group51.getSize();
this.state = 216;
if (true) break;

case 216:
this.state = 153;
if (index51 < groupLen51) {
this.state = 146;
_k = BA.ObjectToString(group51.Get(index51));}
if (true) break;

case 217:
this.state = 216;
index51++;
if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
this.state = 152;
if (_k.startsWith("Datei_")) { 
this.state = 149;
}if (true) break;

case 149:
this.state = 152;
_l_remotedatein.Add(_m_remotedatein.Get((Object)(_k)));
if (true) break;

case 152:
this.state = 217;
if (true) break;

case 153:
this.state = 154;
// Local database files that the remote side does not have
_dateinliste = new anywheresoftware.b4a.objects.collections.List();
_dateinliste.Initialize2(anywheresoftware.b4a.keywords.Common.File.ListFiles(parent._main._setuppage._varlogpfad));
if (true) break;

case 154:
this.state = 161;
step57 = 1;
limit57 = (int) (_dateinliste.getSize()-1);
_z = (int) (0) ;
this.state = 218;
if (true) break;

case 218:
this.state = 161;
if ((step57 > 0 && _z <= limit57) || (step57 < 0 && _z >= limit57)) this.state = 156;
if (true) break;

case 219:
this.state = 218;
_z = ((int)(0 + _z + step57)) ;
if (true) break;

case 156:
this.state = 157;
_strtmp = BA.ObjectToString(_dateinliste.Get(_z));
if (true) break;

case 157:
this.state = 160;
if (_strtmp.toLowerCase().endsWith(".db") && _l_remotedatein.IndexOf((Object)(_strtmp))<0) { 
this.state = 159;
}if (true) break;

case 159:
this.state = 160;
_m_localedatein.Put((Object)("Datei_"+BA.NumberToString(_z)),(Object)(_strtmp));
if (true) break;

case 160:
this.state = 219;
if (true) break;

case 161:
this.state = 183;
if (_m_localedatein.getSize()>0) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
if (true) break;

case 164:
this.state = 167;
group59 = _m_localedatein.Values();
index59 = 0;
groupLen59 = group59.getSize();
this.state = 220;
if (true) break;

case 220:
this.state = 167;
if (index59 < groupLen59) {
this.state = 166;
_v = BA.ObjectToString(group59.Get(index59));}
if (true) break;

case 221:
this.state = 220;
index59++;
if (true) break;

case 166:
this.state = 221;
_items.Add((Object)(_v));
if (true) break;

case 167:
this.state = 168;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._multilist(_items,"Welche Datein zu Remote \u00fcbermitteln?",parent._root));
this.state = 222;
return;
case 222:
this.state = 168;
_datein = (anywheresoftware.b4a.objects.collections.List) result[0];
_m_out = new b4j.udxlog_win.main._mymessage();
_m_out.Initialize();
_m_out.DatenM.Initialize();
_m_out.DatenL.Initialize();
if (true) break;

case 168:
this.state = 182;
if (_datein.getSize()>0) { 
this.state = 170;
}if (true) break;

case 170:
this.state = 171;
parent._syncui_show();
parent.__c.Sleep(ba,this,500);
this.state = 223;
return;
case 223:
this.state = 171;
_totaluploadfiles = _datein.getSize();
if (true) break;

case 171:
this.state = 181;
step66 = 1;
limit66 = (int) (_datein.getSize()-1);
_d = (int) (0) ;
this.state = 224;
if (true) break;

case 224:
this.state = 181;
if ((step66 > 0 && _d <= limit66) || (step66 < 0 && _d >= limit66)) this.state = 173;
if (true) break;

case 225:
this.state = 224;
_d = ((int)(0 + _d + step66)) ;
if (true) break;

case 173:
this.state = 174;
_aktdatei = BA.ObjectToString(_datein.Get(_d));
parent._updatefile(0.0,_aktdatei,"Lese lokale Daten...");
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,BA.ObjectToString(_datein.Get(_d)),anywheresoftware.b4a.keywords.Common.False);
_l_tmp_rs = new anywheresoftware.b4a.objects.collections.List();
_l_tmp_rs.Initialize2(parent._dbutils._executememorytable_datum(parent._sql_i,"SELECT * FROM Log",(String[]) (anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
_l_tmp_out = new anywheresoftware.b4a.objects.collections.List();
_l_tmp_out.Initialize();
_totalrows = _l_tmp_rs.getSize();
if (true) break;

case 174:
this.state = 177;
step71 = 1;
limit71 = (int) (_l_tmp_rs.getSize()-1);
_z = (int) (0) ;
this.state = 226;
if (true) break;

case 226:
this.state = 177;
if ((step71 > 0 && _z <= limit71) || (step71 < 0 && _z >= limit71)) this.state = 176;
if (true) break;

case 227:
this.state = 226;
_z = ((int)(0 + _z + step71)) ;
if (true) break;

case 176:
this.state = 227;
// Turn each local row into an INSERT statement for the remote side
_val_2 = (String[])(_l_tmp_rs.Get(_z));
_l_tmp_out.Add((Object)("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (0)]))+",'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (1)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (2)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (3)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (4)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (5)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (6)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (7)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (8)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (9)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (10)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (11)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (12)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (13)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (14)]))+"')"));
if (true) break;

case 177:
this.state = 180;
if (_z%100==0) { 
this.state = 179;
}if (true) break;

case 179:
this.state = 180;
_rowprogress = (_z+1)/(double)anywheresoftware.b4a.keywords.Common.Max(1,_totalrows);
parent._updatefile(_rowprogress,_aktdatei,"Vorbereiten: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z+1))+" / "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_totalrows))+"");
parent._updatetotal(0.7+(0.3*((_d+_rowprogress)/(double)_totaluploadfiles)));
if (true) break;

case 180:
this.state = 225;
_m_out.DatenM.Put(_datein.Get(_d),(Object)(_l_tmp_out.getObject()));
parent.__c.Sleep(ba,this,1);
this.state = 228;
return;
case 228:
this.state = 225;
if (true) break;

case 181:
this.state = 182;
parent._updatefile(1.0,"Bitte warten, Sende Daten...","");
if (true) break;

case 182:
this.state = 183;
parent._sql_i.Close();
_m_out.Befehl = "WriteBatch_All";
parent._senddata(parent._ser.ConvertObjectToBytes((Object)(_m_out)));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 229;
return;
case 229:
this.state = 183;
if (true) break;

case 183:
this.state = 186;
parent._updatetotal(1.0);
parent._lblstatuscol.setTextColor(parent._fx.Colors.Green);
if (true) break;

case 185:
this.state = 186;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("06488475","syncDB Fehler: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;

case 186:
this.state = -1;
this.catchState = 0;
parent._syncui_hide();
if (true) break;
            }
         } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
         }
        }
}
}
}
