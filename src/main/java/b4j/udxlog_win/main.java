/*
 * JavaFX entry point for the desktop app: it sets up the shared static state of every module, then
 * runs an app-start routine that reads build info, creates the data folders, builds OS-specific
 * paths, shows the main form and localizes page texts. Startup follows a fixed order: start runs
 * initializeProcessGlobals, then raises the appstart event, which reaches _appstart. AppStart and
 * the resize handler run as resumable state machines that pause with Sleep and carry on later. The
 * form's window events are logged and handed on to the pages delegate.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class main extends Application {

	/**
	 * Message record holding a command, a string, list and map payloads and a success flag;
	 * Initialize sets empty defaults, so the collections are never null after it runs.
	 */
	public static class _mymessage {
		public boolean IsInitialized;
		public String Befehl;
		public String DatenS;
		public anywheresoftware.b4a.objects.collections.List DatenL;
		public anywheresoftware.b4a.objects.collections.Map DatenM;
		public boolean Success;

		public void Initialize() {
			IsInitialized = true;
			Befehl = "";
			DatenS = "";
			DatenL = new anywheresoftware.b4a.objects.collections.List();
			DatenM = new anywheresoftware.b4a.objects.collections.Map();
			Success = false;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static main mostCurrent = new main();
	/**
	 * Runtime context keyed by package and class name; the static initializer and every event
	 * raise and Sleep in this class go through it.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
	public static Common __c = null;
	public static JFX _fx = null;
	public static Form _mainform = null;
	public static b4j.udxlog_win.localizator _loc = null;
	public static setup_page _setuppage = null;
	public static tablogview _page_logview = null;
	public static tablogfilter _page_logfilter = null;
	public static tablogedit _page_logedit = null;
	public static tablogedit_multi _page_logedit_multi = null;
	public static sbw_abrechnung _page_sbw_abrechung = null;
	public static export_page _page_export = null;
	public static import_page _page_import = null;
	public static kartenview_page _page_kartenview = null;
	public static info _page_info = null;
	public static osm_karte _page_osm_karte = null;
	public static streckenprofil _page_streckenprofil = null;
	public static qsl_page _page_qsl = null;
	public static bergdatenview _page_bergdaten = null;
	public static String _varversion = "";
	public static anywheresoftware.b4a.objects.collections.Map _compiledata = null;
	/**
	 * Path separator used to join folder names; it defaults to a backslash until AppStart sets it
	 * from the OS name.
	 */
	public static String _systrenner = "";
	public static String _systyp = "";
	public static String _ftilteserver = "";
	public static b4j.example.cssutils _cssutils = null;
	public static b4j.example.dateutils _dateutils = null;
	public static b4j.udxlog_win.servicemodul _servicemodul = null;
	public static b4j.udxlog_win.dbutils _dbutils = null;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
	public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
	public static b4j.udxlog_win.starter _starter = null;
	public static b4j.udxlog_win.karte _karte = null;
	public static b4j.udxlog_win.comaputilities _comaputilities = null;
	public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
	public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
	public static b4j.udxlog_win.gpx_service _gpx_service = null;
	public static b4j.udxlog_win.loc_service _loc_service = null;
	public static b4j.udxlog_win.logcheck _logcheck = null;
	public static b4j.udxlog_win.merge_service _merge_service = null;
	public static b4j.udxlog_win.setup _setup = null;
	public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
	public static b4j.udxlog_win.b4xpages _b4xpages = null;
	public static b4j.udxlog_win.httputils2service _httputils2service = null;
	public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
	/**
	 * Guards initializeProcessGlobals so that module globals are built only once per process.
	 */
	private static boolean processGlobalsRun;

	static {
		// Loads this class's subs into ba so that events raised by name, such as appstart, can
		// find their handlers.
		ba.loadHtSubs(main.class);
		// SHELL and CREATE are raised only when ba's runtime class name ends with ShellBA.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.main", ba);
		}
	}

	public static Class<?> getObject() {
		return main.class;
	}

public static void main(String[] args) {
            launch(args);
}

    @Override
    public void start(Stage stage) {
		try {
		    // Turns off LCD subpixel text rendering in JavaFX's Prism pipeline.
		    System.setProperty("prism.lcdtext", "false");
			FxBA.application = this;
            // UI scaling follows the primary screen's DPI.
            Common.setDensity(Screen.getPrimary().getDpi());
			Common.LogDebug("Program started.");
            // Must run before the appstart event, because AppStart uses _compiledata, _loc and the
            // page objects that _process_globals creates.
            initializeProcessGlobals();
			Form f = new Form();
            f.initWithStage(ba, stage, 800, 700);
			// The stage, wrapped as an 800x700 form, and the raw command-line arguments go to
			// _appstart through the event.
			ba.raiseEvent(null, "appstart", f, getParameters().getRaw().toArray(new String[0]));
		}
		catch (Throwable e) {
			BA.printException(e, true);
			System.exit(1);
		}
    }
	public static void _appstart(final Form _form1,final String[] _args) throws Exception{
// A null parent still works, because every member reached through parent is static, and Java
// resolves static access through a null reference without an error.
ResumableSub_AppStart rsub = new ResumableSub_AppStart(null,_form1,_args);
rsub.resume(ba, null);
}
public static class ResumableSub_AppStart extends BA.ResumableSub {
public ResumableSub_AppStart(b4j.udxlog_win.main parent,Form _form1,String[] _args) {
this.parent = parent;
this._form1 = _form1;
this._args = _args;
}
b4j.udxlog_win.main parent;
Form _form1;
String[] _args;
String _varprogroot = "";
String _os = "";
b4j.udxlog_win.b4xpagesmanager _pagesmanager = null;

// state machine: each state runs one step; Sleep returns and resumes at the next state
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// If reading compiletime.txt fails in state 3, the assignment never happens, so _compiledata stays
// this empty but initialized map.
parent._compiledata.Initialize();
if (true) break;

case 1:
//try
this.state = 6;
// catchState 5 sends any exception from state 3 to the logging state 5, and both paths continue at
// state 6.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
parent._compiledata = parent.__c.File.ReadMap(parent.__c.File.getDirAssets(),"compiletime.txt");
parent.__c.LogImpl("065543","autoversion: "+parent.__c.SmartStringFormatter("",(Object)(parent._compiledata.Get((Object)("autoversion"))))+"",0);
// The same "time" entry is logged twice, once formatted as a date and once as a time of day.
parent.__c.LogImpl("065544","compilation Date: "+parent.__c.SmartStringFormatter("date",(Object)(parent._compiledata.Get((Object)("time"))))+"",0);
parent.__c.LogImpl("065545","compilation Time: "+parent.__c.SmartStringFormatter("time",(Object)(parent._compiledata.Get((Object)("time"))))+"",0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
// The error is only logged, so a missing or unreadable build-info file does not stop startup.
parent.__c.LogImpl("065547",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 6:
this.state = 7;
this.catchState = 0;
;
// Root of the app's writable data folder, named UDXLog_Win; the SysLog, Service and Karten
// subfolders below are placed inside it.
_varprogroot = parent.__c.File.DirData("UDXLog_Win");
 if (true) break;

case 7:
//if
this.state = 10;
// Each subfolder is created only when it is missing, so running the app again leaves existing
// folders and their contents alone.
if (parent.__c.File.IsDirectory(_varprogroot,"SysLog")==parent.__c.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.__c.File.MakeDir(_varprogroot,"SysLog");
 if (true) break;

case 10:
//if
this.state = 13;
if (parent.__c.File.IsDirectory(_varprogroot,"Service")==parent.__c.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.File.MakeDir(_varprogroot,"Service");
 if (true) break;

case 13:
//if
this.state = 16;
if (parent.__c.File.IsDirectory(_varprogroot,"Karten")==parent.__c.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent.__c.File.MakeDir(_varprogroot,"Karten");
 if (true) break;

case 16:
this.state = 17;
// The OS name is lowercased so that the substring checks below do not depend on case.
_os = parent.__c.GetSystemProperty("os.name","").toLowerCase();
 if (true) break;

case 17:
//if
this.state = 24;
// For example, "windows 11" contains "win" and gets a backslash and "exe"; Mac and every other OS
// get "/" and "Jar".
if (_os.contains("win")) { 
this.state = 19;
}else if(_os.contains("mac")) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 19:
this.state = 24;
parent._systrenner = "\\";
parent._systyp = "exe";
 if (true) break;

case 21:
this.state = 24;
parent._systrenner = "/";
parent._systyp = "Jar";
 if (true) break;

case 23:
this.state = 24;
parent._systrenner = "/";
parent._systyp = "Jar";
 if (true) break;

case 24:
this.state = -1;
;
// With a backslash separator this gives root\SysLog, and likewise for Service and Karten.
parent._starter._pfad_syslog = _varprogroot+parent._systrenner+"SysLog";
parent._starter._pfad_service = _varprogroot+parent._systrenner+"Service";
// The GMA position list path is set to the Service folder itself.
parent._starter._liste_gma_pos = parent._starter._pfad_service;
parent._starter._pfad_karten = _varprogroot+parent._systrenner+"Karten";
parent._mainform = _form1;
parent._mainform.setIcon(parent._fx.LoadImage(parent.__c.File.getDirAssets(),"logo.png").getObject());
parent._mainform.Show();
// The pages manager is initialized with the form only after the form is shown.
_pagesmanager = new b4j.udxlog_win.b4xpagesmanager();
_pagesmanager._initialize(ba,parent._mainform);
// Sleep(0) hands control back to the FX event loop so that queued UI work can run; the routine
// then resumes at state 25, which changes page views.
parent.__c.Sleep(ba,this,0);
this.state = 25;
return;
case 25:
this.state = -1;
;
parent.__c.LogImpl("065588","Lade Localizator",0);
// Loads the string table strings.db from assets; it must be in place before any _localize or
// _localizelist call below.
parent._loc._initialize(ba,parent.__c.File.getDirAssets(),"strings.db");
// Each spinner list starts with an empty entry, followed by the keys to translate.
parent._page_logfilter._spn_bzb_filter._setitems(parent._loc._localizelist(parent.__c.ArrayToList(new String[]{"","txt_BzB_Alle","txt_BzB_Unique"})));
parent._page_logfilter._spn_gma_upload._setitems(parent._loc._localizelist(parent.__c.ArrayToList(new String[]{"","txt_Exp_GMA_w_1","txt_Exp_GMA_w_2","txt_Exp_GMA_w_3"})));
parent._setuppage._lbl_setup3_logv.setText(parent._loc._localize("txt_LogV_btn"));
parent._page_export._txt_err = parent._loc._localize("txt_err_1");
parent._page_export._txt_csv_fin = parent._loc._localize("txt_csv_fin");
parent._page_export._txt_adif_fin = parent._loc._localize("txt_adif_fin");
parent._page_kartenview._btn_cancel.setText(parent._loc._localize("txt_close"));
parent.__c.LogImpl("065605","Gen Listen",0);
// Starts list generation only after localization is done, then shows news on the main page root
// and ties the toast to the same root.
parent._starter._start_genlisten();
parent._servicemodul._shownews(parent._b4xpages._mainpage()._root);
parent._starter._toast._initialize(ba,parent._b4xpages._mainpage()._root);
parent.__c.LogImpl("065618","App Start Ende",0);
 if (true) break;

            }
        } 
       catch (Exception e) {
			// catchState 0 means no try block is active, so the exception is rethrown; otherwise
			// the machine jumps to the catch state and stores the exception for LastException.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);
            }
        }
    }
}
}
/**
 * Stops both timers on the main page and closes the SQL connection before the delegate sees the
 * close.
 */
public static String  _mainform_closed() throws Exception{
__c.LogImpl("095092737","Main Form, Delegates Close",0);
_b4xpages._mainpage()._timer1.setEnabled(__c.False);
_b4xpages._mainpage()._checkalive.setEnabled(__c.False);
_starter._sql_t.Close();
_b4xpages._delegate._mainform_closed();
return "";
}
/**
 * Closes the SQL connection first, then closes the named pages in order.
 */
public static String  _mainform_closerequest(NodeWrapper.ConcreteEventWrapper _eventdata) throws Exception{
__c.LogImpl("095158273","Main Form, Delegates CloseRequest",0);
_starter._sql_t.Close();
try {
_b4xpages._closepage(_b4xpages._getpage("LogFilter"));
_b4xpages._closepage(_b4xpages._getpage("Setup Page"));
_b4xpages._closepage(_b4xpages._getpage("LogEdit Page"));
_b4xpages._closepage(_b4xpages._getpage("SBW Page"));
_b4xpages._closepage(_b4xpages._getpage("Export Page"));
_b4xpages._closepage(_b4xpages._getpage("import Page"));
_b4xpages._closepage(_b4xpages._getpage("KartenView Page"));
_b4xpages._closepage(_b4xpages._getpage("Info Page"));
_b4xpages._closepage(_b4xpages._getpage("Logview Page"));
_b4xpages._closepage(_b4xpages._getpage("OSM_Page"));
_b4xpages._closepage(_b4xpages._getpage("StreckenProfil"));
_b4xpages._closepage(_b4xpages._getpage("LogEditMulti Page"));
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("095158290","bei Close",0);
__c.LogImpl("095158291",BA.ObjectToString(__c.LastException(ba)),0);
 };
_b4xpages._delegate._mainform_closerequest(_eventdata);
return "";
}
public static String  _mainform_disappear() throws Exception{
__c.LogImpl("095289345","Main... Disappear",0);
return "";
}
public static String  _mainform_focuschanged(boolean _hasfocus) throws Exception{
_b4xpages._delegate._mainform_focuschanged(_hasfocus);
return "";
}
public static String  _mainform_iconifiedchanged(boolean _iconified) throws Exception{
_b4xpages._delegate._mainform_iconifiedchanged(_iconified);
return "";
}
/**
 * Runs the resize as a resumable sub so it can pause once with Sleep after sizing.
 */
public static void  _mainform_resize(double _width,double _height) throws Exception{
ResumableSub_MainForm_Resize rsub = new ResumableSub_MainForm_Resize(null,_width,_height);
rsub.resume(ba, null);
}
public static class ResumableSub_MainForm_Resize extends BA.ResumableSub {
public ResumableSub_MainForm_Resize(b4j.udxlog_win.main parent,double _width,double _height) {
this.parent = parent;
this._width = _width;
this._height = _height;
}
b4j.udxlog_win.main parent;
double _width;
double _height;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
;
parent.__c.LogImpl("095027201","Main Form, Resize",0);
parent._b4xpages._delegate._mainform_resize(_width,_height);
// Leaves a 15-pixel margin on each dimension; an 800x700 form gives a start pane of 785x685.
parent._b4xpages._mainpage()._pane_start.SetSize(_width-15,_height-15);
parent.__c.Sleep(ba,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
;
if (true) break;

            }
        }
    } 
}
/**
 * Builds each module's globals in a fixed order, and wraps checked exceptions as RuntimeException
 * so that start's catch ends the app.
 */
public static void initializeProcessGlobals() {
	if (!processGlobalsRun) {
		processGlobalsRun = true;
		try {
			cssutils._process_globals();
			dateutils._process_globals();
			main._process_globals();
			servicemodul._process_globals();
			dbutils._process_globals();
			service_zusatz_info._process_globals();
			get_gma_refs._process_globals();
			gpx_modul._process_globals();
			starter._process_globals();
			karte._process_globals();
			comaputilities._process_globals();
			dxcc_modul._process_globals();
			eqsl_upload._process_globals();
			gpx_service._process_globals();
			loc_service._process_globals();
			logcheck._process_globals();
			merge_service._process_globals();
			setup._process_globals();
			b4xcollections._process_globals();
			b4xpages._process_globals();
			httputils2service._process_globals();
			xuiviewsutils._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
/**
 * Creates fresh page and helper instances; the separator and system-type values are Windows
 * defaults that AppStart overwrites from the OS name.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_mainform = new Form();
_loc = new b4j.udxlog_win.localizator();
_setuppage = new setup_page();
_page_logview = new tablogview();
_page_logfilter = new tablogfilter();
_page_logedit = new tablogedit();
_page_logedit_multi = new tablogedit_multi();
_page_sbw_abrechung = new sbw_abrechnung();
_page_export = new export_page();
_page_import = new import_page();
_page_kartenview = new kartenview_page();
_page_info = new info();
_page_osm_karte = new osm_karte();
_page_streckenprofil = new streckenprofil();
_page_qsl = new qsl_page();
_page_bergdaten = new bergdatenview();
_varversion = "3.7.5E4";
_compiledata = new anywheresoftware.b4a.objects.collections.Map();
_systrenner = "\\";
_systyp = "exe";
_ftilteserver = "https://tile.openstreetmap.de/";
return "";
}
}
