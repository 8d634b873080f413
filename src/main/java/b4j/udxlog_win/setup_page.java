/*
 * The settings page ("Setup Page"). _kvs (setupservice, Setup_UDX.db) holds the settings; the main
 * page initializes it and calls _read_setup, which fills the page's fields (_varlogpfad,
 * _vardateformat, _varsetup3_*, ...) and views from the Setup table. The main page's Setup button
 * shows the page, calls _updatevalues and waits for UpdateValues_Fin: _updatevalues waits until the
 * page closes, then _savevalues stores the views into the Setup table, reads them back and
 * UpdateValues_Fin is raised on the main page. Every close stores the views.
 * The page also starts the jobs whose results come back to it: the settings backup
 * (setupservice._copykvs_file), the extra-info lists (service_zusatz_info import, export, delete;
 * Z_Info_Service_Import_Fin), the reference data of get_gma_refs (COTA, lighthouse, MILLS updates
 * for a DXCC and the list for a table; GPX_Service_Fin, GetDatenDB_AR_List_Fin) and gpx_service
 * (parse a GPX file, load summits by reference; GPX_Service_Fin).
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

public class setup_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setup_page", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", setup_page.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public b4j.udxlog_win.setupservice _kvs = null;
public String _varlogpfad = "";
public String _vardateformat = "";
public boolean _varchange = false;
public boolean _varchangedateform = false;
public boolean _read_setup_running = false;
public boolean _setup_autosizeswitch = false;
public boolean _setup_autosizeswitch_bd = false;
public boolean _varsetup3_autoclear = false;
public boolean _varsetup3_autofill_namen = false;
public boolean _varsetup3_autofill_qsl = false;
public boolean _varsetup3_callup = false;
public boolean _varsetup3_fillzumberg = false;
public boolean _varsetup3_fillzumberg_tol = false;
public boolean _varsetup3_jumpp = false;
public boolean _varsetup3_save_locator = false;
public boolean _varsetup3_save_namen = false;
public boolean _varsetup3_save_qsl = false;
/** Minutes back in which a call counts as worked before. */
public int _varsetup3_workb4_zeit = 0;
/** True while _updatevalues waits for the page to close; _finoffen counts further callers. */
public boolean _updatewartet = false;
public int _finoffen = 0;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_own_call = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_setup_lat = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_setup_lon = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_logpfad = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_dateformat = null;
public b4j.udxlog_win.b4xcombobox _spinnersavemode = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_saveformat = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_savename = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_modes = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pnl_bands = null;
/** Band name -> its check box (javafx CheckBox) in _pnl_bands. */
public anywheresoftware.b4a.objects.collections.Map _bandchk = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_setup3_logv = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_setup3_logv = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_syslog_begrenzen = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_callliste = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_workb4 = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_autoclear = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_autofill_namen = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_autofill_qsl = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_autofill_locator = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_callup = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_fillzumberg = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_fillzumberg_tol = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_jumpp = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_save_locator = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_save_namen = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_save_qsl = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_infonewversion = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_layout_small = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_setup3_sortlogview = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_autosize = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_autosize_bd = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_zinfo = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_zinfo_call = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_reftyp = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_dxcc = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_ar = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_gpx_ref = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_job = null;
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
/** The bands the main page offers (keys Band_<band>, value 1 = offered). */
public static final String[] _baender = new String[]{"160m","80m","60m","40m","30m","20m","17m","15m","12m","10m","6m","4m","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm"};
/** The values of the SysLog setting the main page checks for (keep them as they are). */
public static final String[] _syslog = new String[]{"Keine","Benachrichtigung","automatisches L\u00f6schen"};
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.setup_page parent) {
this.parent = parent;
}
b4j.udxlog_win.setup_page parent;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
parent.__c.LogImpl("0135020705","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.CheckboxWrapper _chk = null;
int _i = 0;
_root = _root1;
_root.LoadLayout("Setup",ba);
_b4xpages._settitle(this,"Setup");
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_starter._setformfrommap(_starter._windowposm,_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
_spn_dateformat.getItems().AddAll(__c.ArrayToList(new String[]{"dd.MM.yyyy","yyyy-MM-dd","dd/MM/yyyy","MM/dd/yyyy","yyyy.MM.dd"}));
// index + 1 is the SaveMode value: one log file per day, month, year, or one own file
_spinnersavemode._setitems(__c.ArrayToList(new String[]{"One log per day","One log per month","One log per year","One own log file"}));
_spn_setup3_logv.getItems().AddAll(__c.ArrayToList(new String[]{"Only the QSOs of the entry date","All QSOs"}));
_spn_syslog_begrenzen.getItems().AddAll(__c.ArrayToList(_syslog));
_spn_callliste.getItems().AddAll(__c.ArrayToList(new String[]{"Intern","Extern","Auto"}));
_spn_zinfo.getItems().AddAll(__c.ArrayToList(new String[]{"Name","Locator","QSL"}));
_spn_zinfo.setSelectedIndex((int) (0));
_spn_reftyp.getItems().AddAll(__c.ArrayToList(new String[]{"COTA","LH","MILLS"}));
_spn_reftyp.setSelectedIndex((int) (0));
// one check box per band, five in a row
_bandchk.Initialize();
for (_i = 0; _i < _baender.length; _i++) {
_chk = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk.Initialize(ba,"chkBand");
_chk.setText(_baender[_i]);
_chk.setTag((Object)(_baender[_i]));
_pnl_bands.AddNode((javafx.scene.Node)(_chk.getObject()),(_i%5)*74,(_i/5)*24,72,22);
_bandchk.Put((Object)(_baender[_i]),(Object)(_chk.getObject()));
}
_lbl_job.setText("");
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0135085249","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
// resumes _updatevalues when it waits, otherwise Setup_Closed stores the views
__c.CallSubDelayed(ba,this,"Setup_Closed");
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("0135150785","=> Resize Setup: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _setup_closed() throws Exception{
_savevalues();
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_kvs = new b4j.udxlog_win.setupservice();
_varlogpfad = "";
_vardateformat = "";
_varchange = false;
_varchangedateform = false;
_read_setup_running = false;
_setup_autosizeswitch = false;
_setup_autosizeswitch_bd = false;
_varsetup3_autoclear = false;
_varsetup3_autofill_namen = false;
_varsetup3_autofill_qsl = false;
_varsetup3_callup = false;
_varsetup3_fillzumberg = false;
_varsetup3_fillzumberg_tol = false;
_varsetup3_jumpp = false;
_varsetup3_save_locator = false;
_varsetup3_save_namen = false;
_varsetup3_save_qsl = false;
_varsetup3_workb4_zeit = 0;
_updatewartet = false;
_finoffen = 0;
_lbl_own_call = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_setup_lat = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_setup_lon = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_logpfad = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_spn_dateformat = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spinnersavemode = new b4j.udxlog_win.b4xcombobox();
_box_saveformat = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_savename = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_modes = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_pnl_bands = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_bandchk = new anywheresoftware.b4a.objects.collections.Map();
_lbl_setup3_logv = new anywheresoftware.b4j.objects.LabelWrapper();
_spn_setup3_logv = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_syslog_begrenzen = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_callliste = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_rb_listen_intern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_listen_extern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_box_workb4 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_chk_setup3_autoclear = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_autofill_namen = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_autofill_qsl = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_autofill_locator = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_callup = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_fillzumberg = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_fillzumberg_tol = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_jumpp = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_save_locator = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_save_namen = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_save_qsl = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_infonewversion = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_layout_small = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_setup3_sortlogview = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_autosize = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_autosize_bd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_spn_zinfo = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_box_zinfo_call = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_spn_reftyp = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_box_dxcc = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_spn_ar = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_box_gpx_ref = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_job = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
// ---------------------------------------------------------------- reading and storing the settings
/** A Setup value as text, _def when the key is missing. */
public String  _wert(String _key,String _def) throws Exception{
return BA.ObjectToString(_kvs._setupkey.GetDefault((Object)(_key),(Object)(_def)));
}
/** A Setup flag (stored as 1/0; "true"/"false" is read too), _def when the key is missing. */
public boolean  _flag(String _key,boolean _def) throws Exception{
String _v = "";
if (_kvs._setupkey.ContainsKey((Object)(_key))==__c.False) {
return _def;};
_v = _wert(_key,"0").trim();
return (_v).equals("1") || (_v).equalsIgnoreCase("true");
}
public int  _bin(boolean _b) throws Exception{
return _b ? 1 : 0;
}
/** Selects the item with this text, adding it when the combo does not have it. */
public String  _waehle(anywheresoftware.b4j.objects.ComboBoxWrapper _spn,String _text) throws Exception{
if (_spn.getItems().IndexOf((Object)(_text))<0) {
_spn.getItems().Add((Object)(_text));};
_spn.setSelectedIndex(_spn.getItems().IndexOf((Object)(_text)));
return "";
}
/** The selected item's text, _def when nothing is selected. */
public String  _gewaehlt(anywheresoftware.b4j.objects.ComboBoxWrapper _spn,String _def) throws Exception{
if (_spn.getSelectedIndex()<0) {
return _def;};
return BA.ObjectToString(_spn.getItems().Get(_spn.getSelectedIndex()));
}
/** Fills the fields and views from the Setup table. */
public String  _read_setup() throws Exception{
anywheresoftware.b4j.objects.CheckboxWrapper _chk = null;
String _def = "";
int _i = 0;
__c.LogImpl("0135216001","Read Setup",0);
_read_setup_running = __c.True;
// the default is the Logs folder in the program's data folder (the parent of its Service folder)
_def = __c.File.GetFileParent(_starter._pfad_service)+_main._systrenner+"Logs";
_varlogpfad = _wert("Setup_LogPfad","");
if ((_varlogpfad.trim()).equals("")) {
_varlogpfad = _def;};
if ((_varlogpfad).equals(_def) && __c.File.Exists(_varlogpfad,"")==__c.False) {
__c.File.MakeDir(__c.File.GetFileParent(_starter._pfad_service),"Logs");};
_box_logpfad.setText(_varlogpfad);
_vardateformat = _wert("Setup_DateFormat","dd.MM.yyyy");
_waehle(_spn_dateformat,_vardateformat);
_lbl_own_call.setText(_wert("Setup_OwnCall",""));
_box_setup_lat.setText(_wert("Setup_Lat",""));
_box_setup_lon.setText(_wert("Setup_Lon",""));
try {
_i = (int)(BA.ObjectToNumber(_wert("SaveMode","1")))-1;
} catch (Exception e) {
_i = 0;
}
_spinnersavemode._setselectedindex((int)(__c.Max(0,__c.Min(3,_i))));
_box_saveformat.setText(_wert("SaveFormat","yyyy-MM-dd"));
_box_savename.setText(_wert("SaveName",""));
_box_modes.setText(_wert("Modes","FM,SSB,CW,RTTY,PSK,FT8"));
for (_i = 0; _i < _baender.length; _i++) {
_chk = (anywheresoftware.b4j.objects.CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.CheckboxWrapper(), (javafx.scene.control.CheckBox)(_bandchk.Get((Object)(_baender[_i]))));
_chk.setChecked(_flag("Band_"+_baender[_i],(_baender[_i]).equals("2m") || (_baender[_i]).equals("70cm") || (_baender[_i]).equals("23cm") || (_baender[_i]).equals("13cm")));
}
try {
_i = (int)(BA.ObjectToNumber(_wert("SetUp3_LogV","0")));
} catch (Exception e) {
_i = 0;
}
_spn_setup3_logv.setSelectedIndex((int)(__c.Max(0,__c.Min(1,_i))));
_waehle(_spn_syslog_begrenzen,_wert("Setup_SysLog",_syslog[0]));
_waehle(_spn_callliste,_wert("Setup_Pos_CallListe","Intern"));
_rb_listen_extern.setSelected((_wert("Setup_Pos_BergListe","Intern")).equals("Extern"));
_rb_listen_intern.setSelected(_rb_listen_extern.getSelected()==__c.False);
try {
_varsetup3_workb4_zeit = (int)(BA.ObjectToNumber(_wert("SetUp3_WorkB4_Zeit","30")));
} catch (Exception e) {
_varsetup3_workb4_zeit = 30;
}
_box_workb4.setText(BA.NumberToString(_varsetup3_workb4_zeit));
_chk_setup3_autoclear.setChecked(_flag("SetUp3_AutoClear",__c.False));
_chk_setup3_autofill_namen.setChecked(_flag("SetUp3_AutoFill_Namen",__c.False));
_chk_setup3_autofill_qsl.setChecked(_flag("SetUp3_AutoFill_QSL",__c.False));
_chk_setup3_autofill_locator.setChecked(_flag("SetUp3_AutoFill_Locator",__c.False));
_chk_setup3_callup.setChecked(_flag("SetUp3_CallUp",__c.True));
_chk_setup3_fillzumberg.setChecked(_flag("SetUp3_FillZumBerg",__c.False));
_chk_setup3_fillzumberg_tol.setChecked(_flag("SetUp3_FillZumBerg_Tol",__c.False));
_chk_setup3_jumpp.setChecked(_flag("SetUp3_JumpP",__c.False));
_chk_setup3_save_locator.setChecked(_flag("SetUp3_Save_Locator",__c.False));
_chk_setup3_save_namen.setChecked(_flag("SetUp3_Save_Namen",__c.False));
_chk_setup3_save_qsl.setChecked(_flag("SetUp3_Save_QSL",__c.False));
_chk_setup3_infonewversion.setChecked(_flag("SetUp3_InfoNewVersion",__c.False));
_chk_setup3_layout_small.setChecked(_flag("SetUp3_Layout",__c.False));
_chk_setup3_sortlogview.setChecked(_flag("SetUp3_SortLogView",__c.False));
_chk_autosize.setChecked(_flag("Setup_AutosizeSwitch",__c.False));
_chk_autosize_bd.setChecked(_flag("Setup_AutosizeSwitch_BD",__c.False));
_varsetup3_autoclear = _chk_setup3_autoclear.getChecked();
_varsetup3_autofill_namen = _chk_setup3_autofill_namen.getChecked();
_varsetup3_autofill_qsl = _chk_setup3_autofill_qsl.getChecked();
_varsetup3_callup = _chk_setup3_callup.getChecked();
_varsetup3_fillzumberg = _chk_setup3_fillzumberg.getChecked();
_varsetup3_fillzumberg_tol = _chk_setup3_fillzumberg_tol.getChecked();
_varsetup3_jumpp = _chk_setup3_jumpp.getChecked();
_varsetup3_save_locator = _chk_setup3_save_locator.getChecked();
_varsetup3_save_namen = _chk_setup3_save_namen.getChecked();
_varsetup3_save_qsl = _chk_setup3_save_qsl.getChecked();
_setup_autosizeswitch = _chk_autosize.getChecked();
_setup_autosizeswitch_bd = _chk_autosize_bd.getChecked();
_setup._varsetup3_sortlogview = (_chk_setup3_sortlogview.getChecked() ? "CBA" : "");
// the main page's band list follows the settings from the start on
if (_b4xpages._mainpage() != null && _b4xpages._mainpage()._spinner1.IsInitialized()) {
_b4xpages._mainpage()._spinner1_update();};
_read_setup_running = __c.False;
return "";
}
/** The views as Setup values. */
public Map  _setupmap() throws Exception{
Map _m = new Map();
anywheresoftware.b4j.objects.CheckboxWrapper _chk = null;
int _i = 0;
_m.Initialize();
_m.Put((Object)("Setup_LogPfad"),(Object)(_box_logpfad.getText().trim()));
_m.Put((Object)("Setup_DateFormat"),(Object)(_gewaehlt(_spn_dateformat,"dd.MM.yyyy")));
_m.Put((Object)("Setup_OwnCall"),(Object)(_lbl_own_call.getText().trim().toUpperCase()));
_m.Put((Object)("Setup_Lat"),(Object)(_box_setup_lat.getText().trim().replace(",",".")));
_m.Put((Object)("Setup_Lon"),(Object)(_box_setup_lon.getText().trim().replace(",",".")));
_m.Put((Object)("SaveMode"),(Object)((int)(__c.Max(0,_spinnersavemode._getselectedindex())+1)));
_m.Put((Object)("SaveFormat"),(Object)(_box_saveformat.getText().trim()));
_m.Put((Object)("SaveName"),(Object)(_box_savename.getText().trim()));
_m.Put((Object)("Modes"),(Object)(_box_modes.getText().replace(" ","")));
for (_i = 0; _i < _baender.length; _i++) {
_chk = (anywheresoftware.b4j.objects.CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.CheckboxWrapper(), (javafx.scene.control.CheckBox)(_bandchk.Get((Object)(_baender[_i]))));
_m.Put((Object)("Band_"+_baender[_i]),(Object)(_bin(_chk.getChecked())));
}
_m.Put((Object)("SetUp3_LogV"),(Object)((int)(__c.Max(0,_spn_setup3_logv.getSelectedIndex()))));
_m.Put((Object)("Setup_SysLog"),(Object)(_gewaehlt(_spn_syslog_begrenzen,_syslog[0])));
_m.Put((Object)("Setup_Pos_CallListe"),(Object)(_gewaehlt(_spn_callliste,"Intern")));
_m.Put((Object)("Setup_Pos_BergListe"),(Object)(_rb_listen_extern.getSelected() ? "Extern" : "Intern"));
try {
_m.Put((Object)("SetUp3_WorkB4_Zeit"),(Object)((int)(BA.ObjectToNumber(_box_workb4.getText().trim()))));
} catch (Exception e) {
_m.Put((Object)("SetUp3_WorkB4_Zeit"),(Object)(_varsetup3_workb4_zeit));
}
_m.Put((Object)("SetUp3_AutoClear"),(Object)(_bin(_chk_setup3_autoclear.getChecked())));
_m.Put((Object)("SetUp3_AutoFill_Namen"),(Object)(_bin(_chk_setup3_autofill_namen.getChecked())));
_m.Put((Object)("SetUp3_AutoFill_QSL"),(Object)(_bin(_chk_setup3_autofill_qsl.getChecked())));
_m.Put((Object)("SetUp3_AutoFill_Locator"),(Object)(_bin(_chk_setup3_autofill_locator.getChecked())));
_m.Put((Object)("SetUp3_CallUp"),(Object)(_bin(_chk_setup3_callup.getChecked())));
_m.Put((Object)("SetUp3_FillZumBerg"),(Object)(_bin(_chk_setup3_fillzumberg.getChecked())));
_m.Put((Object)("SetUp3_FillZumBerg_Tol"),(Object)(_bin(_chk_setup3_fillzumberg_tol.getChecked())));
_m.Put((Object)("SetUp3_JumpP"),(Object)(_bin(_chk_setup3_jumpp.getChecked())));
_m.Put((Object)("SetUp3_Save_Locator"),(Object)(_bin(_chk_setup3_save_locator.getChecked())));
_m.Put((Object)("SetUp3_Save_Namen"),(Object)(_bin(_chk_setup3_save_namen.getChecked())));
_m.Put((Object)("SetUp3_Save_QSL"),(Object)(_bin(_chk_setup3_save_qsl.getChecked())));
_m.Put((Object)("SetUp3_InfoNewVersion"),(Object)(_bin(_chk_setup3_infonewversion.getChecked())));
_m.Put((Object)("SetUp3_Layout"),(Object)(_bin(_chk_setup3_layout_small.getChecked())));
_m.Put((Object)("SetUp3_SortLogView"),(Object)(_bin(_chk_setup3_sortlogview.getChecked())));
_m.Put((Object)("Setup_AutosizeSwitch"),(Object)(_bin(_chk_autosize.getChecked())));
_m.Put((Object)("Setup_AutosizeSwitch_BD"),(Object)(_bin(_chk_autosize_bd.getChecked())));
return _m;
}
/**
 * Stores the views into the Setup table and reads them back into the fields. Sets _varchange when
 * a value changed, _varchangedateform (and the date service) for a new date format, marks a
 * changed layout size for the next start, and refreshes the main page's band and mode lists.
 */
public String  _savevalues() throws Exception{
Map _m = null;
String _key = "";
boolean _baender_neu = false;
boolean _layout_neu = false;
int _i = 0;
__c.LogImpl("0135281601","Save Setup",0);
_m = _setupmap();
_varchange = __c.False;
// a new layout size is marked for the next start, which loads the default window positions then
_layout_neu = _flag("SetUp3_Layout",__c.False)!=_chk_setup3_layout_small.getChecked();
for (_i = 0; _i < _m.getSize(); _i++) {
_key = BA.ObjectToString(_m.GetKeyAt(_i));
if ((_wert(_key,"\u0000")).equals(BA.ObjectToString(_m.GetValueAt(_i)))==__c.False) {
_varchange = __c.True;
if (_key.startsWith("Band_") || (_key).equals("Modes")) {
_baender_neu = __c.True;};
};
}
if ((_gewaehlt(_spn_dateformat,"dd.MM.yyyy")).equals(_vardateformat)==__c.False) {
_varchangedateform = __c.True;};
if (_layout_neu) {
_m.Put((Object)("SetUp3_Layout_Changed"),(Object)("ja"));};
_kvs._savesetupmap("Setup",_m);
_read_setup();
if (_varchangedateform) {
_servicemodul._datumformatservice();};
if (_baender_neu) {
_modeslisten();};
if (_layout_neu) {
_xui.MsgboxAsync(ba,"The new layout size is used after the next start.","Setup");};
return "";
}
/** Gives the main page and the edit page the bands and modes of the settings. */
public String  _modeslisten() throws Exception{
List _modes = null;
try {
_modes = __c.ArrayToList(__c.Regex.Split(",",_wert("Modes","FM,SSB,CW,RTTY,PSK,FT8")));
_b4xpages._mainpage()._spinner2.getItems().Clear();
_b4xpages._mainpage()._spinner2.getItems().AddAll(_modes);
_b4xpages._mainpage()._spinner2.setSelectedIndex((int) (0));
_main._page_logedit._spinner2_e.getItems().Clear();
_main._page_logedit._spinner2_e.getItems().AddAll(_modes);
_b4xpages._mainpage()._spinner1_update();
// a band that is no longer offered leaves the band list without a choice
if (_b4xpages._mainpage()._spinner1.getSelectedIndex()<0) {
_b4xpages._mainpage()._spinner1.setSelectedIndex((int) (0));};
} catch (Exception e) {
ba.setLastException(e);
__c.LogImpl("0135347201","Modes/Baender: "+BA.ObjectToString(__c.LastException(ba)),0);
}
return "";
}
/**
 * Called by the main page after showing the page; waits until the page closes, stores the views
 * and raises UpdateValues_Fin on the main page (once for every caller that waits).
 */
public void  _updatevalues() throws Exception{
ResumableSub_UpdateValues rsub = new ResumableSub_UpdateValues(this);
rsub.resume(ba, null);
}
public static class ResumableSub_UpdateValues extends BA.ResumableSub {
public ResumableSub_UpdateValues(b4j.udxlog_win.setup_page parent) {
this.parent = parent;
}
b4j.udxlog_win.setup_page parent;
int _i = 0;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
if (parent._updatewartet) {
parent._finoffen = parent._finoffen+1;
return;};
parent._updatewartet = parent.__c.True;
parent.__c.WaitFor("setup_closed", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
parent._updatewartet = parent.__c.False;
parent._savevalues();
for (_i = 0; _i <= parent._finoffen; _i++) {
parent.__c.CallSubDelayed(ba,parent._b4xpages._mainpage(),"UpdateValues_Fin");
}
parent._finoffen = 0;
if (true) break;
        }
    }
}
}
public String  _btn_close_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
public String  _btn_logpfad_click() throws Exception{
String _d = "";
_d = _servicemodul._browse_dir("Log folder",_box_logpfad.getText(),_b4xpages._getnativeparent(this));
if ((_d).equals("") == false) {
_box_logpfad.setText(_d);};
return "";
}
// ---------------------------------------------------------------- settings backup
public String  _btn_kvs_backup_click() throws Exception{
String _d = "";
_d = _servicemodul._browse_dir("Backup folder",_varlogpfad,_b4xpages._getnativeparent(this));
if ((_d).equals("")) {
return "";};
// the backup holds the values shown on the page, as a close would store them
_savevalues();
_kvs._copykvs_file(_d);
if (_setup._kvs_save) {
_xui.MsgboxAsync(ba,"Settings saved to"+__c.CRLF+__c.File.Combine(_d,"Setup_UDX.db"),"Setup");
}else {
_xui.MsgboxAsync(ba,"Settings not saved:"+__c.CRLF+_setup._kvs_save_err,_main._loc._localize("txt_err"));
};
return "";
}
// ---------------------------------------------------------------- extra info (names, locators, QSL info per call)
public void  _btn_zinfo_import_click() throws Exception{
ResumableSub_btn_ZInfo_Import_Click rsub = new ResumableSub_btn_ZInfo_Import_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_ZInfo_Import_Click extends BA.ResumableSub {
public ResumableSub_btn_ZInfo_Import_Click(b4j.udxlog_win.setup_page parent) {
this.parent = parent;
}
b4j.udxlog_win.setup_page parent;
String _pfad = "";

// a property file with one CALL:value per line, for the chosen kind
@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._varlogpfad,"txt",parent.__c.False,parent._b4xpages._getnativeparent(parent)));
return;
case 1:
this.state = -1;
_pfad = (String) result[0];
if ((_pfad).equals("") == false) {
parent._lbl_job.setText("Import "+parent._gewaehlt(parent._spn_zinfo,"Name")+" ...");
parent._service_zusatz_info._import(parent._gewaehlt(parent._spn_zinfo,"Name"),parent.__c.File.GetFileParent(_pfad),parent.__c.File.GetName(_pfad));
};
if (true) break;
        }
    }
}
}
public void  _complete(String _pfad) throws Exception{
}
public String  _z_info_service_import_fin(int _gc,int _bc) throws Exception{
_lbl_job.setText("");
_xui.MsgboxAsync(ba,"Imported: "+BA.NumberToString(_gc)+__c.CRLF+"Not imported: "+BA.NumberToString(_bc),_gewaehlt(_spn_zinfo,"Name"));
return "";
}
public void  _btn_zinfo_export_click() throws Exception{
ResumableSub_btn_ZInfo_Export_Click rsub = new ResumableSub_btn_ZInfo_Export_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_ZInfo_Export_Click extends BA.ResumableSub {
public ResumableSub_btn_ZInfo_Export_Click(b4j.udxlog_win.setup_page parent) {
this.parent = parent;
}
b4j.udxlog_win.setup_page parent;
String _pfad = "";
boolean _ok = false;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._varlogpfad,"txt",parent.__c.True,parent._b4xpages._getnativeparent(parent)));
return;
case 1:
this.state = -1;
_pfad = (String) result[0];
if ((_pfad).equals("") == false) {
_ok = parent._service_zusatz_info._export(parent._gewaehlt(parent._spn_zinfo,"Name"),parent.__c.File.GetFileParent(_pfad),parent.__c.File.GetName(_pfad));
parent._xui.MsgboxAsync(ba,(_ok ? "Exported to"+parent.__c.CRLF+_pfad : parent._main._loc._localize("txt_err")),parent._gewaehlt(parent._spn_zinfo,"Name"));
};
if (true) break;
        }
    }
}
}
public void  _btn_zinfo_delcall_click() throws Exception{
ResumableSub_btn_ZInfo_DelCall_Click rsub = new ResumableSub_btn_ZInfo_DelCall_Click(this, false);
rsub.resume(ba, null);
}
public void  _btn_zinfo_delall_click() throws Exception{
ResumableSub_btn_ZInfo_DelCall_Click rsub = new ResumableSub_btn_ZInfo_DelCall_Click(this, true);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_ZInfo_DelCall_Click extends BA.ResumableSub {
public ResumableSub_btn_ZInfo_DelCall_Click(b4j.udxlog_win.setup_page parent,boolean _alle) {
this.parent = parent;
this._alle = _alle;
}
b4j.udxlog_win.setup_page parent;
boolean _alle;
String _was = "";
String _call = "";
int _r = 0;

// deletes the call in the field, or (_alle) every entry of the chosen kind, after a question
@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_was = parent._gewaehlt(parent._spn_zinfo,"Name");
_call = parent._box_zinfo_call.getText().trim().toUpperCase();
if (_alle==parent.__c.False && (_call).equals("")) {
parent._xui.MsgboxAsync(ba,"Please enter a call.",_was);
this.state = -1;
if (true) break;};
parent._xui.Msgbox2Async(ba,(_alle ? "Delete all "+_was+" entries?" : "Delete the "+_was+" entry of "+_call+"?"),parent._main._loc._localize("txt_Sicher"),parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(javafx.scene.image.Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, null);
return;
case 1:
this.state = -1;
_r = (Integer) result[0];
if (_r==parent._xui.DialogResponse_Positive) {
if (_alle) {
parent._service_zusatz_info._deletedb(_was);
parent._service_zusatz_info._updatenamen(_was);
}else {
parent._service_zusatz_info._deletecall(_was,_call);
};
parent._lbl_job.setText(_was+": deleted");
};
if (true) break;
        }
    }
}
}
public void  _msgbox_result(int _result) throws Exception{
}
// ---------------------------------------------------------------- reference data (BergePos.db)
/** The table of the chosen kind for the list of the web service. */
public String  _reftabelle() throws Exception{
switch (BA.switchObjectToInt(_gewaehlt(_spn_reftyp,"COTA"),"COTA","LH","MILLS")) {
case 1:
return "lh";
case 2:
return "mills";
default:
return "tv_cota";
}
}
public String  _btn_ref_ar_click() throws Exception{
_servicemodul._progdiagalt(_main._loc._localize("txt_Load_from_DB"),_root);
_get_gma_refs._cota_lh_get_ar(_reftabelle());
return "";
}
public String  _getdatendb_ar_list_fin(boolean _success,List _liste) throws Exception{
_servicemodul._progdiagalt_off();
if (_success) {
_spn_ar.getItems().Clear();
_spn_ar.getItems().AddAll(_liste);
_lbl_job.setText(BA.NumberToString(_liste.getSize())+" entries for "+_gewaehlt(_spn_reftyp,"COTA"));
}else {
_xui.MsgboxAsync(ba,"The list could not be loaded.",_main._loc._localize("txt_err"));
};
return "";
}
public String  _spn_ar_valuechanged(Object _value) throws Exception{
if (_value != null) {
_box_dxcc.setText(BA.ObjectToString(_value));};
return "";
}
public String  _btn_ref_update_click() throws Exception{
String _dxcc = "";
_dxcc = _box_dxcc.getText().trim();
if ((_dxcc).equals("")) {
_xui.MsgboxAsync(ba,"Please enter a DXCC (or pick one from the list).","Setup");
return "";};
_lbl_job.setText(_gewaehlt(_spn_reftyp,"COTA")+" "+_dxcc+" ...");
switch (BA.switchObjectToInt(_gewaehlt(_spn_reftyp,"COTA"),"COTA","LH","MILLS")) {
case 1:
_get_gma_refs._lh_update(_dxcc);
break;
case 2:
_get_gma_refs._mills_update(_dxcc);
break;
default:
_get_gma_refs._cota_update(_dxcc);
break;
}
return "";
}
// ---------------------------------------------------------------- GPX (summit waypoints into BergePos.db)
public void  _btn_gpx_parse_click() throws Exception{
ResumableSub_btn_GPX_Parse_Click rsub = new ResumableSub_btn_GPX_Parse_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_GPX_Parse_Click extends BA.ResumableSub {
public ResumableSub_btn_GPX_Parse_Click(b4j.udxlog_win.setup_page parent) {
this.parent = parent;
}
b4j.udxlog_win.setup_page parent;
String _pfad = "";

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._varlogpfad,"gpx",parent.__c.False,parent._b4xpages._getnativeparent(parent)));
return;
case 1:
this.state = -1;
_pfad = (String) result[0];
if ((_pfad).equals("") == false) {
parent._lbl_job.setText("GPX "+parent.__c.File.GetName(_pfad)+" ...");
parent._gpx_service._parsfile_pfad = parent.__c.File.GetFileParent(_pfad);
parent._gpx_service._parsfile_datei = parent.__c.File.GetName(_pfad);
parent._gpx_service._dowhat = "Parse";
parent._gpx_service._service_start();
};
if (true) break;
        }
    }
}
}
public String  _btn_gpx_download_click() throws Exception{
if ((_box_gpx_ref.getText().trim()).equals("")) {
_xui.MsgboxAsync(ba,"Please enter a reference (e.g. DM/NS-001 or DM/NS).","GPX");
return "";};
_lbl_job.setText("Summits "+_box_gpx_ref.getText().trim()+" ...");
_servicemodul._progdiagalt(_main._loc._localize("txt_connect_DB"),_root);
_gpx_service._gpx_target_neu = _box_gpx_ref.getText().trim();
_gpx_service._dowhat = "Download";
_gpx_service._service_start();
return "";
}
/** End of a GPX parse or download and of the COTA / lighthouse / MILLS updates. */
public String  _gpx_service_fin(boolean _success,String _err) throws Exception{
_servicemodul._progdiagalt_off();
_lbl_job.setText("");
if (_success) {
_xui.MsgboxAsync(ba,"The summits are stored in BergePos.db.",_main._loc._localize("txt_fin"));
}else {
_xui.MsgboxAsync(ba,"Failed."+__c.CRLF+_err,_main._loc._localize("txt_err"));
};
return "";
}
}
