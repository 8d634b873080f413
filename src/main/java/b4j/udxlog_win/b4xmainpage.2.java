package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;
import b4j.example.dateutils;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.stage.Screen;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public Form _form = null;
public Timer _timer1 = null;
public Timer _checkalive = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public LabelWrapper _lbl_khz = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public ComboBoxWrapper _spinner1 = null;
public ComboBoxWrapper _spinner2 = null;
public CheckboxWrapper _view_karte = null;
public CheckboxWrapper _view_profil = null;
public ComboBoxWrapper _spn_qsl_s = null;
public ListViewWrapper _listview_vberg = null;
public ListViewWrapper _listview_zberg = null;
public ListViewWrapper _listview1 = null;
public Map _hidemap = null;
public TextInputControlWrapper.TextFieldWrapper _txtip = null;
public String _myip = "";
public String _myipbase = "";
public SocketWrapper.UDPSocket _udpdiscovery = null;
public int _udp_discovery_port = 0;
public String _rapportoldmode = "";
public CheckboxWrapper _chk_alwaysontop = null;
public boolean _savestatusprofil = false;
public String _setup_smalllayout = "";
public LabelWrapper _start_udxlog_lbl = null;
public PaneWrapper.ConcretePaneWrapper _pane_start = null;
public dateutils _dateutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(b4j.udxlog_win.b4xmainpage parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
b4j.udxlog_win.b4xmainpage parent;
B4XViewWrapper _root1;
String _fold = "";
SQL _sql_l = null;
String _setup_layout_changed = "";
String[] _mode_list = null;
Reflection _r = null;
B4XViewWrapper _v = null;
Reflection _r_v = null;
Reflection _r_z = null;
Reflection _r_c = null;
Map _m = null;
long _timelastcheck = 0L;
dateutils._period _p = null;
long _timetocheck = 0L;
httpjob _getremoteversion = null;
String _tempstring = "";
JSONParser _parser = null;
Map _jroot = null;
String _remoteversion = "";
int _remoteversionnr = 0;
String _pfad_n_version = "";
String _entwversion = "";
int _entwversionnr = 0;
String _entwversionenr = "";
String _pfad_e_version = "";
String _varadd = "";
int _i = 0;
String[] _tmpl_1 = null;
String[] _tmpl = null;
int _locversionnr = 0;
boolean _dl_e_version = false;
boolean _dl_norm_version = false;
byte _loc_e_nr = 0;
String[] _tmps = null;
JFX.ScreenWrapper _fx_screen = null;
int _ret = 0;
int _ret_2 = 0;
String _logdatei = "";
BA.IterableList group130;
int index130;
int groupLen130;
int step190;
int limit190;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
parent._root = _root1;
_fold = "";
_sql_l = new SQL();
parent.__c.LogImpl("0327686","Main Page Create Start",0);
if (true) break;

case 1:
this.state = 4;
if (File.Exists(File.DirData("UDXLog_Win"),"Service")==parent.__c.False) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
File.MakeDir(File.DirData("UDXLog_Win"),"Service");
 if (true) break;

case 4:
this.state = 5;
_fold = File.DirData("UDXLog_Win")+parent._main._systrenner+"Service";
if (true) break;

case 5:
this.state = 10;
if (File.Exists(_fold,"Setup_UDX.db")==parent.__c.False) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.LogImpl("0327695","SetUpFile wird angelegt",0);
_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",parent.__c.True);
_sql_l.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (key TEXT PRIMARY KEY, value TEXT)");
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("0327699","Open Setup File",0);
_sql_l.InitializeSQLite(_fold,"Setup_UDX.db",parent.__c.False);
 if (true) break;

case 10:
this.state = 11;
parent._setup_smalllayout = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout'),'-')");
_setup_layout_changed = _sql_l.ExecQuerySingleResult("SELECT COALESCE((SELECT value FROM Setup WHERE key like 'SetUp3_Layout_Changed'),'nein')");
parent.__c.LogImpl("0327705","R\u00fcckgabe kleines Layout: "+parent.__c.SmartStringFormatter("",(Object)(parent._setup_smalllayout))+"",0);
parent.__c.LogImpl("0327706","R\u00fcckgabe Changed Layout: "+parent.__c.SmartStringFormatter("",(Object)(_setup_layout_changed))+"",0);
// the layout change flag is consumed once per start
_sql_l.ExecNonQuery2("INSERT OR REPLACE INTO Setup VALUES (?, ?)",parent.__c.ArrayToList(new Object[]{(Object)("SetUp3_Layout_Changed"),(Object)("nein")}));
_sql_l.Close();
if (true) break;

case 11:
this.state = 16;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent._root.LoadLayout("Layout1_small",ba);
 if (true) break;

case 15:
this.state = 16;
parent._root.LoadLayout("Layout1",ba);
 if (true) break;

case 16:
this.state = 17;
parent._pane_start.setVisible(parent.__c.True);
parent._pane_start.setTop(parent.__c.DipToCurrent((int) (10)));
parent._pane_start.setLeft(parent.__c.DipToCurrent((int) (10)));
parent._pane_start.SetSize(parent._root.getWidth()-parent.__c.DipToCurrent((int) (15)),parent._root.getHeight()-parent.__c.DipToCurrent((int) (15)));
parent.__c.LogImpl("0327723","PW: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getWidth()))+parent.__c.CRLF+"PH: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getHeight()))+parent.__c.CRLF+"PT: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getTop()))+parent.__c.CRLF+"PL: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getLeft()))+parent.__c.CRLF+"PH: "+parent.__c.SmartStringFormatter("",(Object)(parent._pane_start.getHeight()))+"",0);
parent._start_udxlog_lbl.setText("Starte UDXLog Windows"+parent.__c.CRLF+"bitte einen kleinen Moment Geduld"+parent.__c.CRLF+parent.__c.CRLF+"Version: "+parent.__c.SmartStringFormatter("",(Object)(parent._main._varversion))+"");
// give the start pane a chance to be drawn
parent.__c.Sleep(ba,this,(int) (0));
this.state = 164;
return;

case 17:
this.state = 40;
if (_setup_layout_changed.equals("ja")) { 
this.state = 19;
}else {
this.state = 27;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 24:
this.state = 25;
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 25:
this.state = 40;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 39;
if (File.Exists(parent._starter._pfad_service,"WindowPos.udx")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 39;
parent.__c.LogImpl("0327777","Lade \"eigene\" Window Pos Datei von: "+parent.__c.SmartStringFormatter("",(Object)(parent._starter._pfad_service))+"",0);
parent._starter._windowposm = File.ReadMap(parent._starter._pfad_service,"WindowPos.udx");
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 38;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
parent.__c.LogImpl("0327782","Lade WindowPos_small Defaut",0);
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 37:
this.state = 38;
parent.__c.LogImpl("0327785","Lade WindowPos Defaut",0);
parent._starter._windowposm = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 45;
if (parent._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
parent._starter._windowposd = File.ReadMap(File.getDirAssets(),"WindowPos_small_default.udx");
 if (true) break;

case 44:
this.state = 45;
parent._starter._windowposd = File.ReadMap(File.getDirAssets(),"WindowPos_default.udx");
 if (true) break;

case 45:
this.state = 46;
parent._b4xpages._addpageandcreate("Setup Page",parent._main._setuppage);
parent._b4xpages._addpageandcreate("LogFilter",parent._main._page_logfilter);
parent._b4xpages._addpageandcreate("LogEdit Page",parent._main._page_logedit);
parent._b4xpages._addpageandcreate("LogEditMulti Page",parent._main._page_logedit_multi);
parent._b4xpages._addpageandcreate("SBW Page",parent._main._page_sbw_abrechung);
parent._b4xpages._addpageandcreate("Export Page",parent._main._page_export);
parent._b4xpages._addpageandcreate("import Page",parent._main._page_import);
parent._b4xpages._addpageandcreate("KartenView Page",parent._main._page_kartenview);
parent._b4xpages._addpageandcreate("Info Page",parent._main._page_info);
parent._b4xpages._addpageandcreate("Logview Page",parent._main._page_logview);
parent._b4xpages._addpageandcreate("StreckenProfil",parent._main._page_streckenprofil);
parent._b4xpages._addpageandcreate("QSL Page",parent._main._page_qsl);
parent._b4xpages._addpageandcreate("Bergdaten Page",parent._main._page_bergdaten);
parent._main._setuppage._kvs._initialize(ba);
parent._main._setuppage._read_setup();
parent._b4xpages._addpageandcreate("OSM_Page",parent._main._page_osm_karte);
_mode_list = Regex.Split(",",BA.ObjectToString(parent._main._setuppage._kvs._setupkey.GetDefault((Object)("Modes"),(Object)("FM,SSB,CW,RTTY,PSK,FT8"))));
parent._main._page_logedit._spinner2_e.getItems().AddAll(parent.__c.ArrayToList(_mode_list));
parent._spinner2.getItems().AddAll(parent.__c.ArrayToList(_mode_list));
parent._view_karte.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View"),(Object)(0))))));
parent._view_profil.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("View_Profil"),(Object)(0))))));
parent._savestatusprofil = parent._view_profil.getChecked();
parent._chk_alwaysontop.setChecked(parent._servicemodul._bintobool((int)(BA.ObjectToNumber(parent._main._setuppage._kvs._osm_key.GetDefault((Object)("OnTop"),(Object)(0))))));
 if (true) break;

case 46:
this.state = 49;
if (parent._view_karte.getChecked()==parent.__c.False) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
parent._view_profil.setEnabled(parent.__c.False);
 if (true) break;

case 49:
this.state = 50;
parent._listview_vberg.setVisible(parent.__c.False);
parent._listview_zberg.setVisible(parent.__c.False);
parent._lbl_khz.setVisible(parent.__c.False);
parent._lbl_qrg.setVisible(parent.__c.False);
parent._spn_qsl_s.getItems().AddAll(parent.__c.ArrayToList(new String[]{"","Y ; Gesendet","N ; Nein","- ; Nie","P ; Print/Export","C ; CBA","Y_C ; CBA Send"}));
parent._spinner1.setSelectedIndex((int) (0));
parent._spinner2.setSelectedIndex((int) (0));
parent._rapportoldmode = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
parent._spn_qsl_s.setSelectedIndex((int) (0));
parent._lbl_send.setText("59");
parent._lbl_recive.setText("59");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent),"mainpage");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_logview),"logview_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_import),"import_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_kartenview),"kartenview_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_info),"info_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_osm_karte),"osm_page");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_streckenprofil),"streckenprofil");
parent._starter._setformfrommap(parent._starter._windowposm,parent._b4xpages._getnativeparent(parent._main._page_bergdaten),"bergdaten_page");
DateTime.setTimeFormat("HH:mm");
DateTime.setDateFormat(parent._main._setuppage._vardateformat);
parent._hidemap.Initialize();
_r = new Reflection();
if (true) break;

case 50:
// register a key filter on every text field of the layout
this.state = 57;
_v = new B4XViewWrapper();
group130 = parent._root.GetAllViewsRecursive();
index130 = 0;
groupLen130 = group130.getSize();
this.state = 165;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (_v.getObjectOrNull() instanceof TextField) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_r.Target = _v.getObject();
_r.AddEventFilter(ba,"keypressed","javafx.scene.input.KeyEvent.ANY");
 if (true) break;

case 56:
this.state = 166;
 if (true) break;

case 57:
this.state = 58;
_r_v = new Reflection();
_r_z = new Reflection();
_r_c = new Reflection();
_r_c.Target = parent._listview1.getObject();
_r_c.AddEventFilter(ba,"keypressed_C","javafx.scene.input.KeyEvent.ANY");
_r_v.Target = parent._listview_vberg.getObject();
_r_v.AddEventFilter(ba,"keypressed_V","javafx.scene.input.KeyEvent.ANY");
_r_z.Target = parent._listview_zberg.getObject();
_r_z.AddEventFilter(ba,"keypressed_Z","javafx.scene.input.KeyEvent.ANY");
parent._main._page_logview._varlogtoload_file = parent._servicemodul._gendateiname();
parent._main._page_logview._varlogtoload_pfad = parent._main._setuppage._varlogpfad;
parent._updatestate(parent.__c.False);
_m = new Map();
_m.Initialize();
if (true) break;

case 58:
this.state = 61;
if (File.Exists(parent._starter._pfad_service,"IP_Remote.udx")) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
File.ReadMap2(parent._starter._pfad_service,"IP_Remote.udx",_m);
 if (true) break;

case 61:
this.state = 62;
parent._myip = parent._getip();
if (true) break;

case 62:
this.state = 67;
if ((parent._myip.equals("") == false) && (parent._myip.contains("."))) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 67;
parent._myipbase = parent._myip.substring((int) (0),parent._myip.lastIndexOf("."))+".";
 if (true) break;

case 66:
this.state = 67;
parent._myipbase = "";
 if (true) break;

case 67:
this.state = 68;
parent.__c.LogImpl("0327924","IPs: "+parent.__c.SmartStringFormatter("",(Object)(parent._myip))+", "+parent.__c.SmartStringFormatter("",(Object)(parent._myipbase))+"",0);
parent._txtip.setText(BA.ObjectToString(_m.GetDefault((Object)("IP_Rem"),(Object)(parent._myipbase))));
_timelastcheck = 0L;
if (true) break;

case 68:
this.state = 71;
if (File.Exists(parent._starter._pfad_service,"LastVersionCheck.udx")) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_timelastcheck = (long)(Double.parseDouble(File.ReadString(parent._starter._pfad_service,"LastVersionCheck.udx")));
 if (true) break;

case 71:
this.state = 72;
_p = new dateutils._period();
_p.Initialize();
_p.Days = (int) (1);
// the version check is due once a day
_timetocheck = parent._dateutils._addperiod(_timelastcheck,_p);
parent.__c.LogImpl("0327940","=== Check Version",0);
_getremoteversion = new httpjob();
_getremoteversion._initialize(ba,"",parent);
_getremoteversion._download("http://update-server.example/UDXLog_Win/getVersion_J.php");
parent.__c.WaitFor("jobdone",ba,this,_getremoteversion);
this.state = 167;
return;

case 72:
this.state = 149;
if (_getremoteversion._success) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_tempstring = _getremoteversion._getstring();
parent.__c.LogImpl("0327949","Remote Version R\u00fcckmeldung: "+parent.__c.SmartStringFormatter("",(Object)(_tempstring))+"",0);
_getremoteversion._release();
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new Map();
_jroot = _parser.NextObject();
_remoteversion = "";
_remoteversionnr = 0;
_pfad_n_version = "";
_entwversion = "";
_entwversionnr = 0;
_entwversionenr = "";
_pfad_e_version = "";
_varadd = "";
if (true) break;

case 75:
this.state = 80;
if ((parent._main._systyp).equals("Jar")) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 80;
_varadd = "Jar_";
 if (true) break;

case 80:
this.state = 81;
if (true) break;

case 81:
this.state = 100;
this.step190 = 1;
this.limit190 = (int) (_jroot.getSize()-1);
_i = (int) (0) ;
this.state = 168;
if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = 99;
switch (BA.switchObjectToInt(_jroot.GetKeyAt(_i),_varadd+"NormVersion",_varadd+"NormVersionNr",_varadd+"EntwVersion",_varadd+"EntwVersionNr",_varadd+"EntwVersionENr",_varadd+"Pfad_N_Version",_varadd+"Pfad_E_Version")) {
case 0: {
this.state = 86;
break; }
case 1: {
this.state = 88;
break; }
case 2: {
this.state = 90;
break; }
case 3: {
this.state = 92;
break; }
case 4: {
this.state = 94;
break; }
case 5: {
this.state = 96;
break; }
case 6: {
this.state = 98;
break; }
}
;
 if (true) break;

case 86:
this.state = 99;
_remoteversion = BA.ObjectToString(_jroot.Get((Object)(_varadd+"NormVersion")));
 if (true) break;

case 88:
this.state = 99;
_remoteversionnr = (int)(BA.ObjectToNumber(_jroot.Get((Object)(_varadd+"NormVersionNr"))));
 if (true) break;

case 90:
this.state = 99;
_entwversion = BA.ObjectToString(_jroot.Get((Object)(_varadd+"EntwVersion")));
 if (true) break;

case 92:
this.state = 99;
_entwversionnr = (int)(BA.ObjectToNumber(_jroot.Get((Object)(_varadd+"EntwVersionNr"))));
 if (true) break;

case 94:
this.state = 99;
_entwversionenr = BA.ObjectToString(_jroot.Get((Object)(_varadd+"EntwVersionENr")));
 if (true) break;

case 96:
this.state = 99;
_pfad_n_version = BA.ObjectToString(_jroot.Get((Object)(_varadd+"Pfad_N_Version")));
 if (true) break;

case 98:
this.state = 99;
_pfad_e_version = BA.ObjectToString(_jroot.Get((Object)(_varadd+"Pfad_E_Version")));
 if (true) break;

case 99:
this.state = 169;
 if (true) break;

case 100:
this.state = 101;
_tmpl_1 = Regex.Split("E",parent._main._varversion);
_tmpl = Regex.Split("\\.",_tmpl_1[(int) (0)]);
// "a.b.c" becomes 100*a + 10*b + c
_locversionnr = (int) (100*Double.parseDouble(_tmpl[(int) (0)])+10*Double.parseDouble(_tmpl[(int) (1)])+Double.parseDouble(_tmpl[(int) (2)]));
parent.__c.LogImpl("0327996","Remote Version--"+_remoteversion+"--"+BA.NumberToString(_remoteversionnr)+"--",0);
parent.__c.LogImpl("0327997","Locale Version--"+parent._main._varversion+"--"+BA.NumberToString(_locversionnr)+"---",0);
if (true) break;

case 101:
this.state = 148;
if (_timetocheck<DateTime.getNow()) { 
this.state = 103;
}else {
this.state = 147;
}if (true) break;

case 103:
this.state = 104;
parent.__c.LogImpl("0328001","Check Remote vs. Loc Version",0);
_dl_e_version = parent.__c.False;
_dl_norm_version = parent.__c.False;
if (true) break;

case 104:
this.state = 139;
if (parent._main._varversion.contains("E") || parent._main._setuppage._chk_setup3_infonewversion.getChecked()==parent.__c.True) { 
this.state = 106;
}else {
this.state = 134;
}if (true) break;

case 106:
this.state = 107;
parent.__c.LogImpl("0328007","E-Version Verwenden",0);
if (true) break;

case 107:
this.state = 132;
if (_entwversionnr>0) { 
this.state = 109;
}else {
this.state = 125;
}if (true) break;

case 109:
this.state = 110;
parent.__c.LogImpl("0328009","Es gibt eine E Version auf dem Server",0);
if (true) break;

case 110:
this.state = 123;
if (_entwversionnr>_locversionnr) { 
this.state = 112;
}else if (_entwversionnr==_locversionnr) { 
this.state = 114;
}if (true) break;

case 112:
this.state = 123;
parent.__c.LogImpl("0328012","Remote E Version ist neuer als Locale Version",0);
parent.__c.LogImpl("0328013","=> DL neue E Version",0);
_dl_e_version = parent.__c.True;
 if (true) break;

case 114:
this.state = 115;
parent.__c.LogImpl("0328016","Remote E Version und Locale Version gleich, neue E Version verf\u00fcgbar?",0);
_loc_e_nr = (byte) (0);
if (true) break;

case 115:
this.state = 118;
if (parent._main._varversion.contains("E")) { 
this.state = 117;
}if (true) break;

case 117:
this.state = 118;
_tmps = Regex.Split("E",parent._main._varversion);
_loc_e_nr = (byte) (int) (Double.parseDouble(_tmps[_tmps.length-1]));
 if (true) break;

case 118:
this.state = 119;
parent.__c.LogImpl("0328023","Locale E Nummer: "+BA.NumberToString(_loc_e_nr),0);
if (true) break;

case 119:
this.state = 122;
if ((double)(Double.parseDouble(_entwversionenr))>_loc_e_nr) { 
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
parent.__c.LogImpl("0328026","E Nummer Remote ist neuer",0);
parent.__c.LogImpl("0328027","=> DL neue E Version",0);
_dl_e_version = parent.__c.True;
 if (true) break;

case 122:
this.state = 123;
 if (true) break;

case 123:
this.state = 132;
 if (true) break;

case 125:
this.state = 126;
parent.__c.LogImpl("0328032","Remote keine E Version vorhanden",0);
if (true) break;

case 126:
this.state = 131;
if (_remoteversionnr>_locversionnr) { 
this.state = 128;
}else if (_remoteversionnr==_locversionnr && parent._main._varversion.contains("E")) { 
this.state = 130;
}if (true) break;

case 128:
this.state = 131;
parent.__c.LogImpl("0328034","Remote Norm Version ist neuer",0);
parent.__c.LogImpl("0328035","=> DL neue Norm Version",0);
_dl_norm_version = parent.__c.True;
 if (true) break;

case 130:
this.state = 131;
parent.__c.LogImpl("0328038","Local und Remote Version sind gleich, da Local aber eine E Version eingesetzt wird ist die Remote neuer",0);
parent.__c.LogImpl("0328039","=> DL neue Norm Version",0);
_dl_norm_version = parent.__c.True;
 if (true) break;

case 131:
this.state = 132;
 if (true) break;

case 132:
this.state = 139;
 if (true) break;

case 134:
this.state = 135;
parent.__c.LogImpl("0328044","nur Norm Version verwenden",0);
if (true) break;

case 135:
this.state = 138;
if (_remoteversionnr>_locversionnr) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
parent.__c.LogImpl("0328046","Neue Norm Version vorhanden",0);
parent.__c.LogImpl("0328047","=> DL neue Norm Version",0);
_dl_norm_version = parent.__c.True;
 if (true) break;

case 138:
this.state = 139;
if (true) break;

case 139:
this.state = 140;
File.WriteString(parent._starter._pfad_service,"LastVersionCheck.udx",BA.NumberToString(DateTime.getNow()));
if (true) break;

case 140:
this.state = 145;
if (_dl_e_version) { 
this.state = 142;
}else if (_dl_norm_version) { 
this.state = 144;
}if (true) break;

case 142:
this.state = 145;
parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent.__c.SmartStringFormatter("",(Object)(parent._main._varversion))+", Update auf Vers. "+parent.__c.SmartStringFormatter("",(Object)(_entwversion))+" ist verf\u00fcgbar");
parent._q_downloadnew(_entwversion,_pfad_e_version);
 if (true) break;

case 144:
this.state = 145;
parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent.__c.SmartStringFormatter("",(Object)(parent._main._varversion))+", Update auf Vers. "+parent.__c.SmartStringFormatter("",(Object)(_remoteversion))+" ist verf\u00fcgbar");
parent._q_downloadnew(_remoteversion,_pfad_n_version);
 if (true) break;

case 145:
this.state = 148;
 if (true) break;

case 147:
this.state = 148;
parent.__c.LogImpl("0328062","Time, kein Check neue Version",0);
 if (true) break;

case 148:
this.state = 149;
 if (true) break;

case 149:
this.state = 150;
parent.__c.LogImpl("0328066","== Check Version Ende",0);
_fx_screen = new JFX.ScreenWrapper();
_fx_screen = (JFX.ScreenWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.ScreenWrapper(), (Screen)(parent._fx.getScreens().Get((int) (0))));
if (true) break;

case 150:
this.state = 163;
if (_fx_screen.getMaxX()<1500 || _fx_screen.getMaxY()<890) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
if (true) break;

case 153:
this.state = 162;
if (File.Exists(parent._starter._pfad_service,"Small_Layout.udx")==parent.__c.False) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
parent._xui.Msgbox2Async(ba,"Es wurde ein Bildschirm mit kleiner Aufl\u00f6sung gefunden.\nSoll das \"kleine Layout\" eingestellt werden? (kann im Setup ein/ausgeschaltet werden","kleiner Bildschirm","Ja","Nein","",(Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result",ba,this,null);
this.state = 170;
return;

case 156:
this.state = 161;
// -1 is the positive dialog response
if (_ret==-1) { 
this.state = 158;
}else {
this.state = 160;
}if (true) break;

case 158:
this.state = 161;
parent.__c.LogImpl("0328078","Setze auf Small",0);
parent._main._setuppage._chk_setup3_layout_small.setChecked(parent.__c.True);
_m.Put((Object)("SetUp3_Layout"),(Object)(parent._main._setuppage._chk_setup3_layout_small.getChecked()));
_m.Put((Object)("SetUp3_Layout_Changed"),(Object)("ja"));
parent._main._setuppage._kvs._savesetupmap("Setup",_m);
File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(DateTime.getNow()));
parent._xui.MsgboxAsync(ba,"Das kleine Layout wurde eingestellt, UDXLog wird beendet, bitte neu starten","Neustart");
parent.__c.WaitFor("msgbox_result",ba,this,null);
this.state = 171;
return;

case 160:
this.state = 161;
parent.__c.LogImpl("0328090","Nein, Schreibe Small_Layout",0);
File.WriteString(parent._starter._pfad_service,"Small_Layout.udx",BA.NumberToString(DateTime.getNow()));
 if (true) break;

case 161:
this.state = 162;
 if (true) break;

case 162:
this.state = 163;
 if (true) break;

case 163:
this.state = -1;
parent._timer1.Initialize(ba,"Timer1",(long) (1000));
parent._checkalive.Initialize(ba,"CheckAlive",(long) (20000));
parent._timer1.setEnabled(parent.__c.True);
parent._check_sys_files();
parent._main._setuppage._read_setup_running = parent.__c.False;
parent.__c.LogImpl("0328108","=========================",-16776961);
_logdatei = "";
_logdatei = "UDXLog_Loggin_"+parent.__c.SmartStringFormatter("",(Object)(parent._servicemodul._get_year_weeknumber(DateTime.getNow())))+".txt";
parent.__c.LogImpl("0328115",parent._starter._pfad_syslog+", "+_logdatei,0);
parent._udpdiscovery.Initialize(ba,"UDPDiscovery",parent._udp_discovery_port,(int) (1024));
if (true) break;

case 164:
this.state = 17;
parent._form = parent._b4xpages._getnativeparent(parent);
parent._b4xpages._settitle(parent,"UDXLog Win, Vers. "+parent._main._varversion);
parent.__c.LogImpl("0327745","++++++",0);
parent.__c.LogImpl("0327746",parent._b4xpages._getpageid(parent),0);
parent.__c.LogImpl("0327747","Call ReadSetup",0);
parent._main._setuppage._initialize(ba);
parent._main._page_logview._initialize(ba);
parent._main._page_logfilter._initialize(ba);
parent._main._page_logedit._initialize(ba);
parent._main._page_logedit_multi._initialize(ba);
parent._main._page_sbw_abrechung._initialize(ba);
parent._main._page_export._initialize(ba);
parent._main._page_import._initialize(ba);
parent._main._page_kartenview._initialize(ba);
parent._main._page_info._initialize(ba);
parent._main._page_osm_karte._initialize(ba);
parent._main._page_streckenprofil._initialize(ba);
parent._main._page_qsl._initialize(ba);
parent._main._page_bergdaten._initialize(ba);
parent._starter._windowposm.Initialize();
parent._starter._windowposd.Initialize();
if (true) break;

case 165:
this.state = 57;
if (index130 < groupLen130) {
this.state = 52;
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group130.Get(index130));
}if (true) break;

case 166:
this.state = 165;
index130++;
if (true) break;

case 167:
this.state = 72;
_getremoteversion = (httpjob) result[0];
if (true) break;

case 168:
this.state = 100;
if ((step190 > 0 && _i <= limit190) || (step190 < 0 && _i >= limit190)) this.state = 83;
if (true) break;

case 169:
this.state = 168;
_i = ((int)(0 + _i + step190)) ;
if (true) break;

case 170:
this.state = 156;
_ret = (Integer) result[0];
if (true) break;

case 171:
this.state = 161;
_ret_2 = (Integer) result[0];
parent.__c.ExitApplication2(0);
 if (true) break;

default:
if (true) break;
            }
        }
    }
}
}
