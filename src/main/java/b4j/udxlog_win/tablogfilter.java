/*
 * Builds the log filter page. Combobox lists of summit, call, date and mode values are read from
 * the log table through the log view's SQL connection. The user's choices are turned into an SQL
 * condition string stored in Starter.VarFilter, and the apply button switches the log view's
 * filter on. Each spinner refresh runs gen_Filter first, so every list except the date lists
 * offers only values that still match the other current selections. Band choices live in
 * band_map_select and are edited through an asynchronous map dialog. B4XPage_Created must run
 * first, because it initializes the maps that LogFilterEinstellen and gen_Filter later read and
 * write.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub-name to method table. The first instance loads it and every later instance reuses it for its
 * own BA.
 */
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
// The BA context is created only on the first call, so a repeated Initialize keeps the existing
// context but still reruns Class_Globals below.
if (this.ba == null) {
this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
this.ba.htSubs = htSubs;
}
// Class_Globals runs through reflection in shell mode and as a raised event otherwise. Either way
// the fields below get fresh wrapper objects before any page event uses them.
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogfilter.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public b4j.udxlog_win.b4xcombobox _spn_vomberg = null;
public b4j.udxlog_win.b4xcombobox _spn_zumberg = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_band = null;
public b4j.udxlog_win.b4xcombobox _spn_mode = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_von = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_bis = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_today = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_actberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_bzb_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_bzb_filter_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_gma_upload = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_gma_upload_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_qsl_send = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_flt_qsl_rcvd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_anwenden = null;
/**
 * fill_Spinner_Filter checks this map for "ed_<field>" or "m_<field>" keys. Any such key makes the
 * current selection stay in the rebuilt list as an extra entry.
 */
public anywheresoftware.b4a.objects.collections.Map _spn_merker = null;
/**
 * Raw filter values from the last gen_Filter run, keyed by field name. Text spinners store their
 * text here and flag spinners their selected index. The map is reinitialized on every run.
 */
public anywheresoftware.b4a.objects.collections.Map _filtersi = null;
/**
 * Localized placeholder texts for "empty" and "not empty". They stay "" until LogFilterEinstellen
 * loads them, and gen_Filter turns them into ='' and <>'' conditions.
 */
public String _vartxtleer = "";
public String _vartxtnichtleer = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
public b4j.udxlog_win.b4xcombobox _spn_datum = null;
public b4j.udxlog_win.b4xcombobox _spn_bisdatum = null;
public b4j.udxlog_win.b4xcombobox _spn_call = null;
public b4j.udxlog_win.b4xcombobox _spn_bzb_filter = null;
public b4j.udxlog_win.b4xcombobox _spn_gma_upload = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_qsl_send = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Snapshot of every spinner's text, taken by WarnCangeDate and read back by resetSpinner after a
 * date change.
 */
public anywheresoftware.b4a.objects.collections.Map _mapfilter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clearfilter = null;
/**
 * Maps each band name to a Boolean. Wherever it is read with GetDefault(..., True), a band missing
 * from the map counts as selected.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_select = null;
/**
 * Bands found by the last ExecuteBandQuery, each mapped to True. The map is cleared and refilled
 * on every query.
 */
public anywheresoftware.b4a.objects.collections.Map _band_map_all = null;
/**
 * Minimum window height and width chosen in B4XPage_Created. Both are zero until then, so
 * B4XPage_Resize enforces nothing before the page exists.
 */
public int _h = 0;
public int _w = 0;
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
public String  _addspinnerdefault(b4j.udxlog_win.b4xcombobox _spinner) throws Exception{
anywheresoftware.b4a.objects.collections.List _temp = null;
int _i = 0;
String _sel = "";
__c.LogImpl("099483649","addSpinnerDefault",0);
// The current items are copied into a new list, any missing placeholders are appended, and the
// whole list is set back in one SetItems call.
_temp = new anywheresoftware.b4a.objects.collections.List();
_temp.Initialize();
_sel = "";
// The selected text is remembered before the items are replaced, so it can be reselected by value
// afterwards. With no items or no selection, sel stays "".
if (_spinner._getsize()>0 && _spinner._getselectedindex()>=0) { 
_sel = _spinner._getselecteditem();
 };
{
final int step6 = 1;
final int limit6 = (int) (_spinner._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_temp.Add(_spinner._getitem(_i));
 }
};
// Append the wildcard and the "empty"/"not empty" entries if missing
if ((_temp.IndexOf((Object)("*"))<0)) { 
// The IndexOf checks stop repeated calls from adding an entry twice. For example, a list that
// already ends in "*", empty and not empty is set back unchanged.
_temp.Add((Object)("*"));};
if ((_temp.IndexOf((Object)(_vartxtleer))<0)) { 
_temp.Add((Object)(_vartxtleer));};
if ((_temp.IndexOf((Object)(_vartxtnichtleer))<0)) { 
_temp.Add((Object)(_vartxtnichtleer));};
_spinner._setitems(_temp);
// The old selection is reselected by its text. A failure is only logged, and the method still
// returns "".
try {
_spinner._setselectedindex(_spinner._indexof(_sel));
 } 
       catch (Exception e60) {
			ba.setLastException(e60);
__c.LogImpl("099483677",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
private static String escapeSqlLiteral(String s) {
// Doubles every single quote so a value can sit inside a '...' SQL literal. For example, a'b
// becomes a''b, and null becomes "".
return s == null ? "" : s.replace("'", "''");
}
public String  _b4xpage_appear() throws Exception{
__c.LogImpl("0101449729","Page: "+_b4xpages._getpageid(this)+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
__c.LogImpl("0101580801","Page: "+_b4xpages._getpageid(this)+" Background",0);
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
// The resumable sub finishes in its first resume here, so the wrapper returned to B4XPages already
// holds its result.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = -1;
parent.__c.LogImpl("0101711873","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// Save the window position before closing
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
// Returning True lets B4XPages go on and close the page after the placement was saved.
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
if (true) break;

            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _frm = null;
boolean _windowsize_change = false;
__c.LogImpl("099287041","=== TabLogFilter Created ===",0);
_root = _root1;
_b4xpages._getnativeparent(this);
_frm = _b4xpages._getnativeparent(this);
_frm.setIcon((javafx.scene.image.Image)(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject()));
// The small layout is used when the main page's setup value is the string "1". It sets a minimum
// of 520 x 590 instead of 550 x 670.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
// The saved placement under "logfilter" is applied before the minimum check, so a saved size that
// is too small is enlarged just below.
_starter._setformfrommap(_starter._windowposm,_frm,"logfilter");
__c.LogImpl("099287061","Setze auf.... "+__c.SmartStringFormatter("",(Object)(_w))+", "+__c.SmartStringFormatter("",(Object)(_h))+"",0);
// Enforce the minimum window size
if (_frm.getWindowWidth()<_w) { 
_frm.setWindowWidth(_w);
_windowsize_change = __c.True;};
if (_frm.getWindowHeight()<_h) { 
_frm.setWindowHeight(_h);
_windowsize_change = __c.True;};
// Only when the form had to be enlarged are the resize logic run and the root set to the new
// window size.
if (_windowsize_change) { 
_b4xpage_resize((int) (_frm.getWindowWidth()),(int) (_frm.getWindowHeight()));
_root.setWidth(_frm.getWindowWidth());
_root.setHeight(_frm.getWindowHeight());
 };
// Class_Globals creates these maps as uninitialized wrappers, so they are initialized here before
// gen_Filter and the band code write to them.
_spn_merker.Initialize();
_filtersi.Initialize();
// Comparison operators for the from date and the to date. Index 0 is "=" in both lists, which
// LogFilterEinstellen and ClearFilter use as the from-side default.
_spn_flt_von._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=","<="}));
_band_map_all.Initialize();
_band_map_select.Initialize();
__c.LogImpl("099287090","=== TabLogFilter Created finish ===",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0101646337","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
// The placement is saved whenever the page disappears, the same way CloseRequest saves it when the
// page closes.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
__c.LogImpl("0101515265","Page: "+_b4xpages._getpageid(this)+" Foreground",0);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4j.objects.Form _frm = null;
__c.LogImpl("0101777409","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_frm = _b4xpages._getnativeparent(this);
// Any size below the minimums from B4XPage_Created is pushed back up. For example, a height of 500
// with the small layout becomes 590.
if (_height<_h) { 
_frm.setWindowHeight(_h);};
if (_width<_w) { 
_frm.setWindowWidth(_w);};
return "";
}
public String  _btn_anwenden_click() throws Exception{
// The filter is rebuilt from the current selections with bands included, and then the log view's
// switch and filter are turned on.
_gen_filter((byte)(0));
_main._page_logview._switch_filter._setvalue(__c.True);
_main._page_logview._filter_on_off(__c.True);
return "";
}
public void  _btn_band_click() throws Exception{
ResumableSub_btn_Band_Click rsub = new ResumableSub_btn_Band_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the band button. States 1, 9, 10 and 3 form the loop over Map_All, state 11
 * resumes after the dialog, and state 8 always ends by regenerating the filter.
 */
public static class ResumableSub_btn_Band_Click extends BA.ResumableSub {
public ResumableSub_btn_Band_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.Map _map_all;
anywheresoftware.b4a.objects.collections.Map _m;
int _i;
String _bandkey;
anywheresoftware.b4a.objects.collections.Map _band_return;
String _sortedbandsonly;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("099876865","btn_Band_Click",0);
_map_all = new anywheresoftware.b4a.objects.collections.Map();
// Lists every band allowed by the other filters, with the band clause left out, so the dialog
// offers exactly the bands those selections keep.
_map_all = parent._fill_map_return(parent._main._page_logview._sql_lv,"Band",parent.__c.False);
parent.__c.LogImpl("099876869","Map_All: "+parent.__c.SmartStringFormatter("",(Object)(_map_all.getObject()))+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (true) break;

case 1:
this.state = 4;
// State 9 tests the loop bound and state 10 steps the index. When i passes Map_All's last index,
// control moves on to state 4.
step3 = 1;
limit3 = (int) (_map_all.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 9:
this.state = 4;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 3:
// Bands not yet known default to selected
this.state = 10;
_bandkey = BA.ObjectToString(_map_all.GetKeyAt(_i));
// Only keys of Map_All are copied, so a band that no longer occurs under the current filter drops
// out of the selection map.
_m.Put((Object)(_bandkey),parent._band_map_select.GetDefault((Object)(_bandkey),(Object)(parent.__c.True)));
if (true) break;

case 4:
this.state = 5;
// The old map is emptied, and then the field points at the rebuilt map, which is the one the
// dialog below receives.
parent._band_map_select.Clear();
parent._band_map_select = _m;
// Execution leaves here and continues at state 11 when the dialog raises complete. result[0] then
// holds the returned map.
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._inputmapasync(parent._band_map_select,"Bänder",parent._root,parent.__c.False));
this.state = 11;
return;
case 11:
this.state = 5;
_band_return = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent.__c.LogImpl("099876884","Bänder gewählt",0);
if (true) break;

case 5:
this.state = 8;
// When the returned map is not initialized, the band text is left unchanged, but state 8 still
// regenerates the filter.
if (_band_return.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// sortBands turns the returned map into a band string for FilterSI. UpdateBandButtonText then
// recomputes the caption from band_map_select.
_sortedbandsonly = parent._servicemodul._sortbands(_band_return,parent.__c.False);
parent._filtersi.Put((Object)("Band"),(Object)(_sortedbandsonly));
parent._updatebandbuttontext();
 if (true) break;

case 8:
this.state = -1;
parent._gen_filter((byte)(0));
parent.__c.LogImpl("099876898","ende btn_Band_Click",0);
 if (true) break;

            }
        }
    }
}
public void  _complete(anywheresoftware.b4a.objects.collections.Map _band_return) throws Exception{
}
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _liste;
int _complete;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
// Each help row is built as a pair of a localized text and "-".
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
// Waits for the message box's complete event. The integer it returns is only stored.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root));
this.state = 1;
return;
case 1:
this.state = -1;
_complete = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
public String  _btn_clearfilter_click() throws Exception{
// Clears the value spinners and both dates, sets the from operator to "=" and the to operator to
// no selection (which gen_Filter also reads as "="), and then rebuilds Starter.VarFilter. The
// lists themselves are not refilled here.
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
_spn_flt_von._setselectedindex((int) (0));
_gen_filter((byte)(0));
return "";
}
public String  _btn_ed_actberg_click() throws Exception{
// Selects the entry whose text equals the summit label shown on the main page.
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
public String  _btn_ed_today_click() throws Exception{
// Selects the entry whose text equals the date label shown on the main page.
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
public String  _btn_gma_upload_hlp_click() throws Exception{
// Shows four localized help lines, each ending in a newline, with the localized txt_menue_4 text
// as the title.
_xui.MsgboxAsync(ba,""+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_1")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_2")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_3")))+"\n",_main._loc._localize("txt_menue_4"));
return "";
}
public boolean  _checkspinnererror(b4j.udxlog_win.b4xcombobox _scb,String _txt) throws Exception{
String _s = "";
// Reading the selected item fails if the combobox is in an invalid state
try {
_s = _scb._getselecteditem();
if (true) return __c.False;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("0100007941","Fehler, "+_txt,0);
// When reading the selection fails, the combobox is reset to no selection and True is returned.
// gen_Filter ignores the result and relies on the reset alone.
_scb._setselectedindex((int) (-1));
if (true) return __c.True;
 };
return false;
}
public String  _class_globals() throws Exception{
// Creates a fresh wrapper for every field, and the placeholder texts go back to "". The maps still
// need Initialize in B4XPage_Created before use.
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new JFX();
_spn_vomberg = new b4j.udxlog_win.b4xcombobox();
_spn_zumberg = new b4j.udxlog_win.b4xcombobox();
_btn_band = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_mode = new b4j.udxlog_win.b4xcombobox();
_spn_flt_von = new b4j.udxlog_win.b4xcombobox();
_spn_flt_bis = new b4j.udxlog_win.b4xcombobox();
_btn_ed_today = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_ed_actberg = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_bzb_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_bzb_filter_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_gma_upload = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_gma_upload_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_qsl_send = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_flt_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_anwenden = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_merker = new anywheresoftware.b4a.objects.collections.Map();
_filtersi = new anywheresoftware.b4a.objects.collections.Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_datum = new b4j.udxlog_win.b4xcombobox();
_spn_bisdatum = new b4j.udxlog_win.b4xcombobox();
_spn_call = new b4j.udxlog_win.b4xcombobox();
_spn_bzb_filter = new b4j.udxlog_win.b4xcombobox();
_spn_gma_upload = new b4j.udxlog_win.b4xcombobox();
_spn_flt_qsl_send = new b4j.udxlog_win.b4xcombobox();
_rb_sortdate_1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_mapfilter = new anywheresoftware.b4a.objects.collections.Map();
_btn_clearfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_band_map_select = new anywheresoftware.b4a.objects.collections.Map();
_band_map_all = new anywheresoftware.b4a.objects.collections.Map();
_h = 0;
_w = 0;
return "";
}
public String  _executebandquery(anywheresoftware.b4j.objects.SQL _lv,String _spn,boolean _us) throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _res = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
String _strval = "";
__c.LogImpl("099811329","ExecuteBandQuery",0);
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_query.Initialize();
// With us set, the distinct values are upper-cased in SQL, so "abc" and "ABC" yield one entry.
if (_us) { 
_query.Append("SELECT DISTINCT UPPER("+_spn+") FROM log");
 }else {
_query.Append("SELECT DISTINCT "+_spn+" FROM log");
 };
// The current filter restricts the values for every column except Datum, which always lists every
// date.
if ((_starter._varfilter).equals("") == false && (_spn).equals("Datum") == false) { 
_query.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_query.Append(" ORDER By UPPER("+_spn+")");
// Non-date columns sort ascending. For example, Band gives SELECT DISTINCT Band FROM log WHERE
// <filter> COLLATE NOCASE ORDER By UPPER(Band) asc.
if ((_spn.contains("Datum")==__c.False)) { 
_query.Append(" asc");
 }else if(_rb_sortdate_1.getSelected()) { 
_query.Append(") asc");
 }else {
_query.Append(") desc");
 };
__c.LogImpl("099811356","Query: "+_query.ToString(),0);
_res = _lv.ExecQuery(_query.ToString());
// The shared map is cleared first, so it holds only this query's bands. Empty strings and a single
// space are skipped.
_band_map_all.Clear();
while (_res.NextRow()) {
_strval = _res.GetString2((int) (0));
if ((_strval).equals("") == false && (_strval).equals(" ") == false) { 
_band_map_all.Put((Object)(_strval),(Object)(__c.True));
 };
 }
;
_res.Close();
return "";
}
public String  _fill_map(anywheresoftware.b4j.objects.SQL _lv,String _spn,boolean _us) throws Exception{
__c.LogImpl("099680257","fill_Map",0);
// Regenerates the filter with bands included and lists the matching bands into band_map_all. It
// then refreshes the band button, which queries again without the band clause.
_gen_filter((byte)(0));
_executebandquery(_lv,_spn,_us);
_updatebandbuttontext();
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _fill_map_return(anywheresoftware.b4j.objects.SQL _lv,String _spn,boolean _us) throws Exception{
__c.LogImpl("099745793","fill_Map_Return",0);
// Mode 2 leaves the Band clause out, so the query lists every band that the other filters allow.
_gen_filter((byte)(2));
_executebandquery(_lv,_spn,_us);
// VarFilter is built again with the band clause, which gen_Filter(2) left out for the query above.
_gen_filter((byte)(0));
// Returns the band_map_all field itself, so the next band query clears and refills the map the
// caller holds.
if (true) return _band_map_all;
return null;
}
public String  _fill_spinner_filter(anywheresoftware.b4j.objects.SQL _lv,b4j.udxlog_win.b4xcombobox _spn,String _qry,String _fil,boolean _us) throws Exception{
String _selitem = "";
boolean _merken = false;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _res = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
anywheresoftware.b4a.objects.collections.List _items = null;
__c.LogImpl("099549185","------------------------",0);
__c.LogImpl("099549186","fill_Spinner_Filter",0);
__c.LogImpl("099549187","Spinner (Feld): "+_qry,0);
__c.LogImpl("099549188","Selected Index: "+BA.NumberToString(_spn._getselectedindex()),0);
_selitem ="";
_merken = __c.False;
// The current selection is remembered so it can be reselected by value after the list is rebuilt
// from the query.
if ((_spn._getsize()>0) && (_spn._getselectedindex()>=0)) { 
_selitem = _spn._getselecteditem();
// Wildcard and placeholder selections are not part of the query result, keep them
if (_spn._getselecteditem().contains("%") || _spn._getselecteditem().contains("*") || (_spn._getselecteditem()).equals(_vartxtleer) || (_spn._getselecteditem()).equals(_vartxtnichtleer)) { 
_merken = __c.True;
 };
 };
__c.LogImpl("099549200","selItem: "+_selitem,0);
// Field-specific markers in spn_merker also force the selection to be kept. For example, an
// "ed_Call" or "m_Call" key does this for the Call spinner.
switch (BA.switchObjectToInt(_qry,"vomBerg","zumBerg","Call","Band")) {
case 0: {
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_merken = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_merken = __c.True;};
 break; }
case 1: {
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_merken = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_merken = __c.True;};
 break; }
case 2: {
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_merken = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_merken = __c.True;};
 break; }
case 3: {
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_merken = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_merken = __c.True;};
 break; }
}
;
_query = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_query.Initialize();
// gen_Filter runs before the query, so Starter.VarFilter reflects every current selection,
// including this spinner's own. For example, with AB selected in Call, the Call list only shows
// calls starting with AB.
_gen_filter((byte)(0));
if (_us) { 
_query.Append("SELECT DISTINCT UPPER("+_qry+") FROM log");
 }else {
_query.Append("SELECT DISTINCT "+_qry+" FROM log");
 };
// As in ExecuteBandQuery, the Datum lists ignore the filter.
if ((_starter._varfilter).equals("") == false && (_qry).equals("Datum") == false) { 
_query.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_query.Append(" ORDER By UPPER("+_qry);
// Dates follow the sort radio button: ascending when rb_SortDate_1 is selected and descending
// otherwise. All other fields sort ascending.
if ((_qry).equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_query.Append(") asc");
 }else {
_query.Append(") desc");
 };
 }else {
_query.Append(") asc");
 };
__c.LogImpl("099549245","fill_Spinner query: "+_query.ToString(),0);
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
// Index 0 is always the empty entry, so the field can be cleared. This is also why
// LogFilterEinstellen restores only indexes above 0.
_items.Add((Object)(""));
_res = _lv.ExecQuery(_query.ToString());
while (_res.NextRow()) {
if ((_res.GetString2((int) (0))).equals("") == false && (_res.GetString2((int) (0))).equals(" ") == false) { 
// Eight-character date values pass through DatumFormatieren before display. gen_Filter later
// splits the displayed dates back into their parts.
if ((_res.GetString2((int) (0)).length()==8) && (_qry).equals("Datum")) { 
_items.Add((Object)(_servicemodul._datumformatieren(_res.GetString2((int) (0)))));
 }else {
_items.Add((Object)(_res.GetString2((int) (0))));
 };
 };
 }
;
_res.Close();
// A kept selection is added once at the end, after the query rows, so IndexOf below can find it.
if ((_merken==__c.True)) { 
_items.Add((Object)(_selitem));};
_spn._setitems(_items);
try {
_spn._setselectedindex(_spn._indexof(_selitem));
 } 
       catch (Exception e78) {
			ba.setLastException(e78);
__c.LogImpl("099549272",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _fill_spinner_norm() throws Exception{
__c.LogImpl("099418113","Fill_Spinner_Norm",0);
// The log database is opened first when it is not yet open and both its path and its file name are
// set.
if (__c.Not(_main._page_logview._sql_lv.IsInitialized()) && (_main._page_logview._vartoopenphat.equals("") == false) && (_main._page_logview._vartoopenfile.equals("") == false)) { 
_main._page_logview._sql_open();
 };
// The spinners are filled one after another, and each fill reruns gen_Filter. A selection restored
// in one list therefore already narrows the next list.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_zumberg);
// Call values are upper-cased. Call gets no "*", empty or not-empty defaults, unlike vomBerg,
// zumBerg and Mode.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,__c.True);
// Both date spinners list the same Datum column, so they hold the same dates.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_mode);
// Bands are refreshed last, so the band button reflects all the other selections.
_fill_map(_main._page_logview._sql_lv,"Band",__c.False);
return "";
}
// Builds Starter.VarFilter from the spinner selections; mode 0 includes the band selection, mode 2 does not
public String  _gen_filter(byte _mode) throws Exception{
String _feld = "";
int _i = 0;
String _datum = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _where = null;
boolean _up = false;
String _q = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _bandse = null;
String _s = "";
String _se = "";
String[] _a = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _bandquery = null;
__c.LogImpl("099942401","gen_Filter "+BA.NumberToString(_mode),0);
_feld = "";
_datum = "";
_where = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_up = __c.False;
// FilterSI and Starter.VarFilter start empty on every run, so nothing from an earlier filter
// carries over.
_filtersi.Initialize();
_where.Initialize();
_starter._varfilter = "";
// Any combobox whose selected item cannot be read is reset to no selection before its value is
// collected below.
_checkspinnererror(_spn_vomberg,"vomBerg");
_checkspinnererror(_spn_zumberg,"zumBerg");
_checkspinnererror(_spn_datum,"Datum");
_checkspinnererror(_spn_bisdatum,"bisDatum");
_checkspinnererror(_spn_mode,"Mode");
_checkspinnererror(_spn_flt_von,"flt_von");
_checkspinnererror(_spn_flt_bis,"flt_bis");
_checkspinnererror(_spn_bzb_filter,"spn_BzB_Filter");
_checkspinnererror(_spn_gma_upload,"spn_GMA_Upload");
_checkspinnererror(_spn_flt_qsl_send,"spn_flt_QSL_Send");
// BzB defaults to -1, so the later BzB tests see no filter unless the spinner supplies an index.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// The switch maps mode 0 to index 0 and mode 2 to index 1. Both read the spinners, and the inner
// test decides whether bands are included.
switch (BA.switchObjectToInt(_mode,(byte) (0),(byte) (2),(byte) (1))) {
case 0: 
case 1: {
// Text spinners store their selected item. The BzB, GMA and QSL spinners further down store their
// selected index instead, with -1 as the fallback.
_safeputtomap(_filtersi,"vomBerg",_spn_vomberg._getselecteditem(),(Object)(""),"vomBerg");
_safeputtomap(_filtersi,"zumBerg",_spn_zumberg._getselecteditem(),(Object)(""),"zumBerg");
_safeputtomap(_filtersi,"Call",_spn_call._getselecteditem(),(Object)(""),"Call");
_safeputtomap(_filtersi,"Datum",_spn_datum._getselecteditem(),(Object)(""),"Datum");
_safeputtomap(_filtersi,"BisDatum",_spn_bisdatum._getselecteditem(),(Object)(""),"BisDatum");
_safeputtomap(_filtersi,"Mode",_spn_mode._getselecteditem(),(Object)(""),"Mode");
if (_mode==0) { 
try {
_bandse = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_bandse.Initialize();
__c.LogImpl("099942445","BandMapSelect: "+__c.SmartStringFormatter("",(Object)(_band_map_select.getObject()))+"",0);
{
final int step68 = 1;
// Bands whose value is True are joined with ";". For example, 20m True, 40m False and 80m True
// give "20m;80m".
final int limit68 = (int) (_band_map_select.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit68 ;_i = _i + step68 ) {
if ((BA.ObjectToBoolean(_band_map_select.GetValueAt(_i)))) { 
if ((_bandse.getLength()>0)) { 
_bandse.Append(";");};
_bandse.Append(BA.ObjectToString(_band_map_select.GetKeyAt(_i)));
 };
 }
};
_filtersi.Put((Object)("Band"),(Object)(_bandse.ToString()));
 } 
       catch (Exception e141) {
			// If building the band list fails, Band is stored empty, so no band clause is written.
			ba.setLastException(e141);
__c.LogImpl("099942456","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
_up = __c.True;
 };
 }else {
_filtersi.Put((Object)("Band"),(Object)(""));
 };
// No selection counts as "=", so a date without an operator matches exactly.
if ((_spn_flt_von._getselectedindex()<0)) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if ((_spn_flt_bis._getselectedindex()<0)) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
_safeputtomap(_filtersi,"BzB",_spn_bzb_filter._getselectedindex(),(Object)(-1),"spn_BzB_Filter");
_safeputtomap(_filtersi,"GMA_UP",_spn_gma_upload._getselectedindex(),(Object)(-1),"spn_GMA_Upload");
_safeputtomap(_filtersi,"QSL_Send",_spn_flt_qsl_send._getselectedindex(),(Object)(-1),"spn_flt_QSL_Send");
 break; }
default: {
 break; }
}
;
__c.LogImpl("099942490","FilterSI....",0);
__c.LogImpl("099942491",BA.ObjectToString(_filtersi),0);
{
final int step100 = 1;
final int limit100 = (int) (3);
// Walks i = 1..3 over vomBerg, zumBerg and Call.
_i = (int) (1) ;
for (;_i <= limit100 ;_i = _i + step100 ) {
// With a BzB filter only the Call field is evaluated
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
// Setting i to 3 skips the summit fields. The both-summits-present clause replaces them, and Call
// is the only field appended after it.
_where.Append("vomberg <>'' AND zumBerg <>'' ");
_i = (int) (3);};
switch (_i) {
case 1: {
_feld = "vomBerg";
 break; }
case 2: {
_feld = "zumBerg";
 break; }
case 3: {
_feld = "Call";
 break; }
}
;
if (_filtersi.Get((Object)(_feld)).equals("") == false) { 
// "*" matches any value, the empty placeholder requires '', and the not-empty placeholder requires
// <>''. Any other text is a pattern or a prefix match.
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_feld)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_q = _feld+" LIKE '%' ";
 break; }
case 1: {
_q = _feld+" ='' ";
 break; }
case 2: {
_q = _feld+" <>'' ";
 break; }
default: {
_s = BA.ObjectToString(_filtersi.Get((Object)(_feld)));
if (_s.contains("*")) { 
// Stars become SQL %, a trailing % is added, and a doubled %% is collapsed. For example, "AB*"
// gives "Call LIKE 'AB%' " and "*AB" gives "Call LIKE '%AB%' ".
_q = (_feld+" LIKE '"+escapeSqlLiteral(_s).replace("*","%")+"%' ").replace("%%","%");
 }else {
// Without a star the value is a prefix, so "AB" gives "Call LIKE 'AB%' ".
_q = _feld+" LIKE '"+escapeSqlLiteral(BA.ObjectToString(_filtersi.Get((Object)(_feld))))+"%' ";
 };
 break; }
}
;
// A condition is preceded by " AND " only when the string already holds text, so the first
// condition has no leading AND.
if ((_q).equals("") == false) { 
if ((_where.getLength()>0)) { 
_where.Append(" AND ");};
_where.Append(_q);
 };
 };
 }
};
if (_filtersi.Get((Object)("Mode")).equals("") == false) { 
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: {
_q = "Mode LIKE '%' ";
 break; }
case 1: {
_q = "Mode ='' ";
 break; }
case 2: {
_q = "Mode <>'' ";
 break; }
default: {
// Unlike the text fields, Mode matches exactly, giving "Mode='X' ".
_q = "Mode='"+escapeSqlLiteral(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))+"' ";
 break; }
}
;
if ((_q).equals("") == false) { 
if ((_where.getLength()>0)) { 
_where.Append(" AND ");};
_where.Append(_q);
 };
 };
if (_filtersi.Get((Object)("Band")).equals("") == false) { 
_se = BA.ObjectToString(_filtersi.Get((Object)("Band")));
// Several bands become an IN list, so "20m;80m" gives Band IN ('20m', '80m'). A single value of
// all in any letter case, or *, matches every band, and any other single value x gives Band IN
// ('x').
if (_se.contains(";")) { 
_a = __c.Regex.Split(";",_se);
_bandquery = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_bandquery.Initialize();
_bandquery.Append("Band IN (");
{
final int step166 = 1;
final int limit166 = (int) (_a.length-1);
_i = (int) (0) ;
for (;_i <= limit166 ;_i = _i + step166 ) {
if (_i>0) { 
_bandquery.Append(", ");};
_bandquery.Append("'"+escapeSqlLiteral(__c.SmartStringFormatter("",(Object)(_a[_i])))+"'");
 }
};
_bandquery.Append(")");
_se = _bandquery.ToString();
 }else {
if (((_se.toLowerCase().trim()).equals("all")) || ((_se.trim()).equals("*"))) { 
_se = "Band LIKE '%' ";
 }else {
_se = "Band IN ('"+escapeSqlLiteral(__c.SmartStringFormatter("",(Object)(_se)))+"')";
 };
 };
if ((_se).equals("") == false) { 
if ((_where.getLength()>0)) { 
_where.Append(" AND ");};
_where.Append(_se);
 };
 };
// _a is reset to an empty array before it is reused for the date parts.
_a = new String[(int) (0)];
Arrays.fill(_a,"");
// Dates are stored as YYYYMMDD, reorder the displayed parts
if (_filtersi.Get((Object)("Datum")).equals("") == false) { 
// The separator is escaped with a backslash because Regex.Split takes a pattern. The parts are
// then joined as year, month and day using the Starter positions. For example, separator "." with
// day 0, month 1 and year 2 turns DD.MM.YYYY into YYYYMMDD.
_a = __c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
_datum = _a[_starter._vardatumposy]+_a[_starter._vardatumposm]+_a[_starter._vardatumposd];
if ((_where.getLength()>0)) { 
_where.Append(" AND ");};
// The operator comes from flt_von, so ">=" gives Datum>='YYYYMMDD' .
_where.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+escapeSqlLiteral(_datum)+"' ");
 };
if (_filtersi.Get((Object)("BisDatum")).equals("") == false) { 
_a = __c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
_datum = _a[_starter._vardatumposy]+_a[_starter._vardatumposm]+_a[_starter._vardatumposd];
if ((_where.getLength()>0)) { 
_where.Append(" AND ");};
// The to date uses flt_bis, so ">=" on the from side and "<=" here form an inclusive range.
_where.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+escapeSqlLiteral(_datum)+"' ");
 };
try {
// GMA_UP holds the selected index. Index 1 requires an empty GMA_Upload, 2 a non-empty one, and 3
// a value whose last two characters are any character followed by E, because _ is a
// single-character wildcard. Index 0 or -1 adds nothing.
if (_filtersi.Get((Object)("GMA_UP")).equals("") == false) { 
if ((_where.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0)) { 
_where.Append(" AND ");};
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),(int) (1),(int) (2),(int) (3))) {
case 0: {
_where.Append(" GMA_Upload = ''");
 break; }
case 1: {
_where.Append(" GMA_Upload <> ''");
 break; }
case 2: {
_where.Append(" GMA_Upload LIKE '%_E'");
 break; }
}
;
 };
 } 
       catch (Exception e239) {
			ba.setLastException(e239);
__c.LogImpl("099942611","Fehler bei FilterSI.GET, GMA_UP",0);
__c.LogImpl("099942612",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
// The joiner is added only when a QSL_Send index above 0 is set and a condition already exists.
if ((_where.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0)) { 
_where.Append(" AND ");};
// Only the text before the first ";" of the selected item is used, upper-cased and trimmed, as a
// substring match. For example, "x;y" gives QSL_SND LIKE '%X%'. A failure is logged and the filter
// is still finished.
_a = __c.Regex.Split(";",_spn_flt_qsl_send._getselecteditem().toUpperCase());
if (_a.length<0) { 
_a[(int) (0)] = "";};
if ((_a[(int) (0)].trim().length()>0)) { 
_where.Append(" QSL_SND LIKE '%"+escapeSqlLiteral(_a[(int) (0)].trim())+"%'");
 };
 } 
       catch (Exception e256) {
			ba.setLastException(e256);
__c.LogImpl("099942624","Fehler bei FilterSI.GET, QSL SEND",0);
__c.LogImpl("099942625",BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
// The received-QSL condition is joined with " AND " only when another condition already exists.
if ((_chk_flt_qsl_rcvd.getChecked())) { 
_where.Append((_where.getLength()>0 ? " AND " : "")+"QSL_RCV <>''");};
 } 
       catch (Exception e266) {
			ba.setLastException(e266);
__c.LogImpl("099942634","Fehler bei FilterSI.GET, QSL RCVD",0);
__c.LogImpl("099942635",BA.ObjectToString(__c.LastException(ba)),0);
 };
// BzB index 2 appends a GROUP by vomBerg,zumBerg clause to the condition string itself.
if ((2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB"))))) { 
_where.Append(" GROUP by vomBerg,zumBerg ");
 };
// The result is published through Starter.VarFilter, which the spinner and band queries in this
// class read.
_starter._varfilter = _where.ToString();
__c.LogImpl("099942644","Filter:",0);
__c.LogImpl("099942645",_starter._varfilter.toString(),0);
return "";
}
public Object  _initialize(BA _ba) throws Exception{
// Sets up the BA context and runs Class_Globals, then returns this instance.
innerInitialize(_ba);
return this;}
public String  _killspinner() throws Exception{
// Clears every value and flag spinner, leaving the two date spinners and both operators untouched.
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
public String  _logfiltereinstellen() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_last = null;
int _i = 0;
__c.LogImpl("099352577","LogFilterEinstellen",0);
// The placeholders are loaded before the lists are filled, because addSpinnerDefault and
// gen_Filter compare against them.
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
// Filling runs gen_Filter, so the FilterSI values read below are the ones built during this fill.
_fill_spinner_norm();
// Restore the previous selections; index 0 is the empty entry
if ((_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if ((_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if ((_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex((int) (-1));
 };
if ((_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex((int) (-1));
 };
if ((_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if ((_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex((int) (-1));
 };
// For flt_von only ">=" at index 1 passes the >0 test. "=" or a missing value falls back to index
// 0, which is "=" as well.
if ((_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
_spn_flt_von._setselectedindex((int) (0));
 };
// For flt_bis, "=" at index 0 fails the test and leaves no selection, which gen_Filter again
// treats as "=".
if ((_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
__c.LogImpl("099352597","Setze btn_Band: "+__c.SmartStringFormatter("",(Object)(_starter._varfilter))+"",0);
_map_last = new anywheresoftware.b4a.objects.collections.Map();
_map_last.Initialize();
{
final int step65 = 1;
final int limit65 = (int) (_band_map_all.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit65 ;_i = _i + step65 ) {
if (BA.ObjectToBoolean(_band_map_select.GetDefault(_band_map_all.GetKeyAt(_i),(Object)(__c.True)))) { 
_map_last.Put(_band_map_all.GetKeyAt(_i),(Object)(__c.True));
 };
 }
};
// The band caption is refreshed after the selections are restored, so it is based on the restored
// filter.
_updatebandbuttontext();
return "";
}
public String  _rb_sortdate_1_selectedchange(boolean _selected) throws Exception{
__c.LogImpl("0100859905","rb Sort Date 1 Change",0);
// Refilling reorders both date lists in the newly selected sort direction.
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _selected) throws Exception{
__c.LogImpl("0100925441","rb Sort Date 2 Change",0);
_fill_spinner_norm();
return "";
}
public String  _resetspinner() throws Exception{
// Reselects each value spinner by its text from the mapFilter snapshot. The date and operator
// entries of the snapshot are not applied here.
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
public boolean  _safeputtomap(anywheresoftware.b4a.objects.collections.Map _map,String _feld,Object _wert,Object _fehlerwert,String _txt) throws Exception{
try {
// Returns False when the value was stored. On failure the fallback value is stored instead, the
// error is logged and True is returned.
_map.Put((Object)(_feld),_wert);
if (true) return __c.False;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("0100073477","Fehler Put "+_txt,0);
_map.Put((Object)(_feld),_fehlerwert);
if (true) return __c.True;
 };
return false;
}
public void  _spn_bisdatum_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("0100597761","spn_bisDatum_Change",0);
// Waits for WarnCangeDate, which shows its notice without waiting and completes with True. All
// lists are then refilled.
parent.__c.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
// The refill runs only for a True result.
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _spn_call_selectedindexchanged(int _position) throws Exception{
__c.LogImpl("0100532225","spn_Call_Change",0);
_fill_spinner_norm();
return "";
}
public void  _spn_datum_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("0100663297","spn_Datum Change",0);
parent.__c.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The selections are cleared so the refill queries with only the new date. They are then restored
// by value from the snapshot WarnCangeDate took, and the snapshot is emptied.
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _spn_flt_bis_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("0100728833","flt_bis Change",0);
parent.__c.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _spn_flt_von_selectedindexchanged(int _position) throws Exception{
__c.LogImpl("0100794369","flt_von Change",0);
// Choosing ">=" on the from side switches the to side to "<=", which turns the two dates into a
// range.
if ((_spn_flt_von._getselecteditem()).equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));};
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _position) throws Exception{
__c.LogImpl("0100335617","spn_Mode_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _position) throws Exception{
// Any summit, call or mode change refills all lists, so the other lists narrow to match.
__c.LogImpl("0100466689","spn_vomBerg_Change",0);
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _position) throws Exception{
__c.LogImpl("0100401153","spn_zumBerg_Change",0);
_fill_spinner_norm();
return "";
}
public String  _updatebandbuttontext() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_all = null;
anywheresoftware.b4a.objects.collections.Map _mapselectonly = null;
anywheresoftware.b4a.objects.collections.Map _mapleer = null;
int _i = 0;
String _key = "";
String _sall = "";
String _sout = "";
__c.LogImpl("099614721","UpdateBandButtonText",0);
// Bands are listed without the band clause, so deselected bands still appear and can be shown in
// parentheses.
_map_all = _fill_map_return(_main._page_logview._sql_lv,"Band",__c.False);
__c.LogImpl("099614725","MapAll: "+__c.SmartStringFormatter("",(Object)(_map_all.getObject()))+"",0);
_mapselectonly = new anywheresoftware.b4a.objects.collections.Map();
_mapselectonly.Initialize();
_mapleer = new anywheresoftware.b4a.objects.collections.Map();
_mapleer.Initialize();
// Split the available bands into selected and deselected ones
{
final int step8 = 1;
final int limit8 = (int) (_map_all.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_key = BA.ObjectToString(_map_all.GetKeyAt(_i));
// A band missing from band_map_select counts as selected because of the True default.
if (BA.ObjectToBoolean(_band_map_select.GetDefault((Object)(_key),(Object)(__c.True)))) { 
_mapselectonly.Put((Object)(_key),(Object)(__c.True));
 }else {
_mapleer.Put((Object)(_key),(Object)(__c.True));
 };
 }
};
__c.LogImpl("099614743","mapSelectedOnly: "+__c.SmartStringFormatter("",(Object)(_mapselectonly.getObject()))+"",0);
_sall = _servicemodul._sortbands(_mapselectonly,__c.False);
_sout = _servicemodul._sortbands(_mapleer,__c.False);
_btn_band.setText(""+__c.SmartStringFormatter("",(Object)(_sall))+" ("+__c.SmartStringFormatter("",(Object)(_sout))+")");
// The parentheses are kept only when the deselected string is longer than one character. Otherwise
// the caption is the selected string followed by a space.
if (_sout.length()>1) { 
_btn_band.setText(""+__c.SmartStringFormatter("",(Object)(_sall))+" ("+__c.SmartStringFormatter("",(Object)(_sout))+")");
 }else {
_btn_band.setText(""+__c.SmartStringFormatter("",(Object)(_sall))+" ");
 };
return "";
}
/**
 * Returns a resumable wrapper, so callers wait on it with Wait For complete.
 */
public Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Warn only if any other filter is active
this.state = 4;
// Summit, call and mode spinners count as active from index 1, since index 0 is their empty entry.
// The BzB, GMA and QSL spinners count from index 0.
if ((parent._spn_call._getselectedindex()>0) || (parent._spn_vomberg._getselectedindex()>0) || (parent._spn_zumberg._getselectedindex()>0) || (parent._spn_mode._getselectedindex()>0) || (parent._spn_bzb_filter._getselectedindex()>=0) || (parent._spn_gma_upload._getselectedindex()>=0) || (parent._spn_flt_qsl_send._getselectedindex()>=0)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The notice is shown without waiting, so the snapshot below is taken at once.
parent._xui.MsgboxAsync(ba,"Filter werden zurück gesetzt","");
 if (true) break;

case 4:
this.state = -1;
// Every spinner's current text is recorded, including the dates and operators, and True is
// returned on every path.
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
if (true) break;

            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only B4XPage_Created is dispatched directly here. Every other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
