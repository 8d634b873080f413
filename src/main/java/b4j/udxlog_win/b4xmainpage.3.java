/*
 * The main page's button handlers open the other pages (export, import, map view, log view, SBW,
 * setup) and set those pages' fields before or after showing them. Import and setup run as
 * resumable state machines. Each resume call moves a state field through a switch, returns at a
 * WaitFor, and is called again with the awaited event's result. The handlers share state by
 * writing fields on main's page objects and then calling those pages' start or update routines.
 * Every resize saves the form layout through starter, keyed by this page's id.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public boolean _setupactive = false;
	/**
	 * When true, the add-call handler skips _checkzumberg_first.
	 */
	public boolean _checkwb4_running = false;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public void _jobdone(httpjob _job) throws Exception{
}
public void _msgbox_result(int _result) throws Exception{
}
/**
 * Runs on every resize, so each step of a drag writes the native form's state again through
 * starter under this page's id.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
Common.LogImpl("07864321","=> Resize MainPage: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _btn_add_call_click() throws Exception{
Common.LogImpl("04325378","btn_add_Call_Click",0);
// Only acts when the call field holds more than two characters. For example, "ABC" (3) becomes
// "ABC;", while "AB" is left unchanged.
if (_lbl_call.getText().length()>2) { 
_lbl_call.setText(_lbl_call.getText()+";");
_lbl_call.RequestFocus();
// Start and end are both set to the new length, so the caret sits after the separator and the next
// call can be typed straight on.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
// The follow-up check runs only when the setup flag is on and no check is marked as running.
if (_main._setuppage._varsetup3_fillzumberg == anywheresoftware.b4a.keywords.Common.True && _checkwb4_running==anywheresoftware.b4a.keywords.Common.False) { 
_checkzumberg_first();
 };
 };
return "";
}
public String  _btn_call_export_click() throws Exception{
_b4xpages._showpage("Export Page");
return "";
}
public void  _btn_call_import_click() throws Exception{
// The first resume runs straight through to the first WaitFor and then returns. The rest of the
// import runs later from event callbacks.
ResumableSub_btn_Call_import_Click rsub = new ResumableSub_btn_Call_import_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Call_import_Click extends BA.ResumableSub {
public ResumableSub_btn_Call_import_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.List _items = null;
int _impwas = 0;
String _filetype = "";
String _targetfile = "";
int _ret = 0;
String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("03604481","btn_Call_Import_Click",0);
_items = new anywheresoftware.b4a.objects.collections.List();
_items = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("ADIF"),(Object)("SQL")});
// Returns the index of the chosen entry: 0 for ADIF, 1 for SQL. Any negative value skips to state
// 33 and ends the import.
_impwas = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"Zu Importierendes Format wählen","Import",-1);
if (true) break;

case 1:
this.state = 33;
if (_impwas>=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_filetype = "";
if (true) break;

case 4:
this.state = 9;
// Maps the chosen index to the file filter passed to the browser: 0 gives "ADI", 1 gives "db".
switch (_impwas) {
case 0: {
this.state = 6;
 break; }
case 1: {
this.state = 8;
 break; }
}
 if (true) break;

case 6:
this.state = 9;
_filetype = "ADI";
 if (true) break;

case 8:
this.state = 9;
_filetype = "db";
 if (true) break;

case 9:
this.state = 10;
// the selected file arrives in case 34
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,_filetype,parent.__c.False,parent._b4xpages._getnativeparent(parent))));
// The state must be 34 before returning, so that the re-entry on "complete" reads the chosen path
// from result[0].
this.state = 34;
return;
case 34:
this.state = 10;
_targetfile = (String) result[0];
if (true) break;

case 10:
this.state = 32;
// An empty path means no file was chosen. Flow then falls through to state 32 and ends.
if ((_targetfile).equals("") == false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The source folder, file name and format index (as "0" or "1") are stored on the import page
// before the target is chosen.
parent._main._page_import._import_pfad = parent.__c.File.GetFileParent(_targetfile);
parent._main._page_import._import_datei = parent.__c.File.GetName(_targetfile);
parent._main._page_import._import_was = BA.NumberToString(_impwas);
_items = new anywheresoftware.b4a.objects.collections.List();
// Three target options. Index 0 uses the log already loaded in the log view, 1 browses for a db
// with the last flag False, and 2 browses with it True.
_items.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{parent._main._loc._localize("txt_rbtn_aktuell"),parent._main._loc._localize("txt_rbtn_bestehend"),parent._main._loc._localize("txt_rbtn_neu")}));
_ret = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"","Import",-1);
if (true) break;

case 13:
this.state = 31;
// Cancel is tested against DialogResponse.CANCEL here, not with the >=0 check used for the format
// dialog.
if (_ret!=parent._fx.DialogResponse.CANCEL) { 
this.state = 15;
}else {
this.state = 30;
}if (true) break;

case 15:
this.state = 16;
_ziel = "";
if (true) break;

case 16:
this.state = 23;
switch (_ret) {
case 0: {
this.state = 18;
 break; }
case 1: {
this.state = 20;
 break; }
case 2: {
this.state = 22;
 break; }
}
 if (true) break;

case 18:
this.state = 23;
// The target is the log file currently configured for the log view, so no second dialog is shown.
_ziel = parent.__c.File.Combine(parent._main._page_logview._varlogtoload_pfad,parent._main._page_logview._varlogtoload_file);
 if (true) break;

case 20:
this.state = 23;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",parent.__c.False,parent._b4xpages._getnativeparent(parent))));
this.state = 35;
return;
case 35:
this.state = 23;
_ziel = (String) result[0];
 if (true) break;

case 22:
this.state = 23;
// Differs from state 20 only in the True flag passed to _browse_file.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",parent.__c.True,parent._b4xpages._getnativeparent(parent))));
this.state = 36;
return;
case 36:
this.state = 23;
_ziel = (String) result[0];
 if (true) break;

case 23:
this.state = 28;
// An empty target aborts the import, and the import page is never shown.
if ((_ziel).equals("") == false) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
// Order of steps: show the import page, raise its progress dialog, close starter's _sql_t, set the
// target folder and name, then call _import_start last.
parent._b4xpages._showpage("import Page");
parent._servicemodul._progdiagalt("Import",parent._main._page_import._root);
parent._starter._sql_t.Close();
parent._main._page_import._import_z_pfad = parent.__c.File.GetFileParent(_ziel);
parent._main._page_import._import_z_datei = parent.__c.File.GetName(_ziel);
parent._main._page_import._import_start();
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
// State -1 makes any later resume return at once.
this.state = -1;
if (true) break;
}
}
}
}
   public void  _complete(String _result) throws Exception{
}
public String  _btn_call_karten_view_click() throws Exception{
_b4xpages._showpage("KartenView Page");
// The file list is refreshed after the page is shown.
_main._page_kartenview._updatefiles();
return "";
}
public String  _btn_call_logview_click() throws Exception{
Common.LogImpl("03276801","btn_Call_LogView_Click",0);
// The log view opens only if the configured log file exists. Otherwise a localized error box is
// shown asynchronously.
if (__c.File.Exists(_main._page_logview._varlogtoload_pfad,_main._page_logview._varlogtoload_file)) { 
_b4xpages._showpage("Logview Page");
 // hier den Log anzeigen lassen...
_servicemodul._progdiagalt("Lade Log",_main._page_logview._root);
_main._page_logview._settologview();
_main._page_logview._generate_tbl();
// With setup option 0, every filter spinner is cleared to -1. Then only the date matching the date
// field is selected, the filter is built with mode 0 and the filter switch is turned on.
if (_main._setuppage._spn_setup3_logv.getSelectedIndex()==0) { 
_main._page_logfilter._fill_spinner_norm();
_main._page_logfilter._spn_vomberg._setselectedindex(-1);
_main._page_logfilter._spn_zumberg._setselectedindex(-1);
_main._page_logfilter._spn_call._setselectedindex(-1);
_main._page_logfilter._spn_datum._setselectedindex(-1);
_main._page_logfilter._spn_bisdatum._setselectedindex(-1);
_main._page_logfilter._spn_mode._setselectedindex(-1);
_main._page_logfilter._spn_gma_upload._setselectedindex(-1);
_main._page_logfilter._spn_flt_qsl_send._setselectedindex(-1);
_main._page_logfilter._spn_datum._setselectedindex(_main._page_logfilter._spn_datum._indexof(_lbl_datum.getText()));
_main._page_logfilter._gen_filter((byte) (0));
_main._page_logview._switch_filter._setvalue(__c.True);
_main._page_logview._filter_on_off(__c.True);
 };
_servicemodul._progdiagalt_off();
 }else {
_xui.MsgboxAsync(ba,_main._loc._localize("txt_keinLogFile"),_main._loc._localize("txt_err"));
 };
return "";
}
public String  _btn_call_sbw_abrechnung_click() throws Exception{
_b4xpages._showpage("SBW Page");
_main._page_sbw_abrechung._sbw_einstieg();
return "";
}
public void  _btn_call_setup_click() throws Exception{
ResumableSub_btn_Call_Setup_Click rsub = new ResumableSub_btn_Call_Setup_Click(this);
// Same pattern as the import: the first resume runs until the WaitFor, and the rest runs when the
// setup page raises its event.
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Call_Setup_Click extends BA.ResumableSub {
public ResumableSub_btn_Call_Setup_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = -1;
// Marked active before the setup page is shown and refreshed. Nothing in this class clears the
// flag again.
parent._setupactive = parent.__c.True;
parent._b4xpages._showpage("Setup Page");
parent._main._setuppage._updatevalues();
// resumes in case 1 once the setup page raises updatevalues_fin
parent.__c.WaitFor("updatevalues_fin", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// Clears the setup page's change flag only after its values have been loaded.
parent._main._setuppage._varchange = parent.__c.False;
if (true) break;
}
}
}
}
   public void  _updatevalues_fin() throws Exception{
}
}
