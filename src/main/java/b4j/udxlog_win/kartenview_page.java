/*
 * Shows map and statistics HTML files from the starter's map folder in a web view, picked through
 * a combo box. After _initialize has reset the fields through class_globals, the framework reaches
 * _b4xpage_created through callSub, which loads the layout, title and window icon. _updatefiles
 * rebuilds the combo box from the folder and loads the first entry. The cache button runs a
 * resumable routine that waits on a multi-selection dialog, deletes the chosen files and then
 * calls _updatefiles. The close, disappear and resize handlers all store the window's layout
 * through the starter under this page's id.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

public class kartenview_page extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by all instances: the first one to initialize loads the sub table, and later
	 * instances reuse it.
	 */
	public static HashMap<String, java.lang.reflect.Method> htSubs;
	
   private void innerInitialize(final BA ba) throws Exception {
        // The BA context is only created on the first call, but class_globals runs on every call,
        // so calling _initialize again replaces all view wrappers with new, unbound ones.
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.kartenview_page", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        // Both branches end in _class_globals: in shell mode it is invoked by reflection,
        // otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", kartenview_page.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            // The sender is stored before dispatch so the called sub can read it.
            BA.senderHolder.set(sender);
            // Only B4XPAGE_CREATED is dispatched here; any other name gets the SubNotFound marker
            // back.
            if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
                return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
            return BA.SubDelegator.SubNotFound;
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Names of the map files, without the .htm extension and without the statistics file.
 */
public anywheresoftware.b4a.objects.collections.List _karte_datein = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_datei = null;
public anywheresoftware.b4j.objects.WebViewWrapper _wv = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_z_d = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_z_u = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_kartencachclear = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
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
/**
 * State 0 has no wait, so the routine finishes inside this first resume call and its True result
 * is ready before the wrapper is returned.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.kartenview_page parent) {
this.parent = parent;
}
b4j.udxlog_win.kartenview_page parent;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    // State -1 ends the routine; each case sets the next state before running its step.
    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
// saves the window layout and allows the page to close
this.state = -1;
parent.__c.LogImpl("0120520705","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The layout binds the view fields such as _wv and _spn_datei; until then they are only the empty
// wrappers made in class_globals.
_root.LoadLayout("KartenView",ba);
_b4xpages._settitle(this,"Karten & Statistiken");
_b4xpages._getnativeparent(this);
// The icon is set on the native window, using logo.png from the assets folder.
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0120455169","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("0120586241","=> Resize KartenView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
public void  _btn_kartencachclear_click() throws Exception{
ResumableSub_btn_KartenCachClear_Click rsub = new ResumableSub_btn_KartenCachClear_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_KartenCachClear_Click extends BA.ResumableSub {
public ResumableSub_btn_KartenCachClear_Click(b4j.udxlog_win.kartenview_page parent) {
this.parent = parent;
}
b4j.udxlog_win.kartenview_page parent;
anywheresoftware.b4a.objects.collections.List _l_org = null;
int _c = 0;
anywheresoftware.b4a.objects.collections.List _l_ret = null;
int step;
int limit;

// lets the user pick cached map files and deletes the selected ones
@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
return;}
case 0:
// State 1 is where the routine continues after the dialog result has been read in state 9.
this.state = 1;
parent.__c.LogImpl("0120389633","clearTmpKarten",0);
_l_org = new anywheresoftware.b4a.objects.collections.List();
// The dialog is given every file in the map folder, sorted ascending and case-insensitively.
_l_org.Initialize2(parent.__c.File.ListFiles(parent._starter._pfad_karten));
_l_org.SortCaseInsensitive(parent.__c.True);
// Registers this routine for the "complete" event that the object returned by _multilist raises;
// that event's list arrives here as result[0].
parent.__c.WaitFor("complete", ba, this, (Object)(parent._servicemodul._multilist(_l_org,parent._main._loc._localize("txt_Karten_Kill"),parent._root)));
// State 9 must be set before returning, so the next resume reads the dialog result first.
this.state = 9;
return;
case 9:
// selection dialog closed, result holds the chosen files
this.state = 1;
_l_ret = (anywheresoftware.b4a.objects.collections.List) result[0];
;
if (true) break;

case 1:
this.state = 8;
// With an empty selection the routine goes straight to state 8, so the list is still refreshed and
// the finished message is still shown.
if (_l_ret.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
step = 1;
// The loop runs _c from 0 to size-1: with 3 selected files it deletes the entries at indexes 0, 1
// and 2.
limit = (int) (_l_ret.getSize()-1);
_c = (int) (0) ;
this.state = 10;
if (true) break;

case 10:
this.state = 7;
if ((step > 0 && _c <= limit) || (step < 0 && _c >= limit)) {
this.state = 6;
}if (true) break;

case 6:
this.state = 11;
// Each entry is a file name relative to the map folder.
parent.__c.File.Delete(parent._starter._pfad_karten,BA.ObjectToString(_l_ret.Get(_c)));
 if (true) break;

case 11:
this.state = 10;
_c = 0 + _c + step ;
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
// Rebuilds the combo box so deleted files no longer appear in it.
parent._updatefiles();
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Karten_del"),parent._main._loc._localize("txt_fin"));
if (true) break;

            }
        }
    }
}
public void  _complete(anywheresoftware.b4a.objects.collections.List _l_ret) throws Exception{
}
public String  _btn_z_d_click() throws Exception{
// Each click changes the zoom by 0.1, for example from 1.0 to 0.9; this handler sets no lower
// limit.
_wv.setZoom(_wv.getZoom()-0.1);
return "";
}
public String  _btn_z_u_click() throws Exception{
// Mirrors the zoom-out button, adding 0.1 with no upper limit.
_wv.setZoom(_wv.getZoom()+0.1);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_karte_datein = new anywheresoftware.b4a.objects.collections.List();
_spn_datei = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_wv = new anywheresoftware.b4j.objects.WebViewWrapper();
_btn_z_d = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_z_u = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_kartencachclear = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
return "";
}
public Object  _initialize(BA ba) throws Exception{
        innerInitialize(ba);
return this;
}
public String  _spn_datei_valuechanged(Object _value) throws Exception{
__c.LogImpl("0120127489","Karte_spn_ItemClick",0);
_wv.LoadUrl("file://"+__c.File.Combine(_starter._pfad_karten,BA.ObjectToString(_value)+".htm"));
return "";
}
public String  _updatefiles() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _err = 0;
int _i = 0;
String _btn = "";
String _aw = "";

// Both lists are reset on every call, so repeated refreshes do not pile up entries.
_karte_datein.Initialize();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l.Clear();
// _err: 0 = files listed, 1 = error while listing, 2 = folder missing
try { if (__c.File.IsDirectory(_starter._pfad_karten,"")) {_l.AddAll(__c.File.ListFiles(_starter._pfad_karten));}
else {_err = 2;}
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
_err = 1;
 };
// On error 1 or 2 nothing is collected, and the combo box below ends up empty.
if (_err == 0) {
_aw = "";
{
final int step = 1;
final int limit = (int) (_l.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_btn = BA.ObjectToString(_l.Get(_i));
// Only .htm files are used; any other file in the folder is ignored.
if (_btn.endsWith(".htm")) { 
// the statistics page is added last, after the maps
if (_btn.contains("Auswertung")) { 
// If several names contain "Auswertung", the last one in listing order is kept.
_aw = _btn.replace(".htm","");
 }else {
_karte_datein.Add((Object)(_btn.replace(".htm","")));
 };
 };
 }
};
}
_spn_datei.getItems().Clear();
_spn_datei.getItems().AddAll(_karte_datein);
// The statistics entry is appended only if a matching file was found.
if ((_aw).equals("") == false) { 
_spn_datei.getItems().Add((Object)(_aw));
 };
_spn_datei.setSelectedIndex((int) (0));
// Any exception from reading the selected item or loading its URL is stored with setLastException
// and not rethrown, so the web view keeps its previous page.
try { _wv.LoadUrl("file://"+__c.File.Combine(_starter._pfad_karten,BA.ObjectToString(_spn_datei.getItems().Get(_spn_datei.getSelectedIndex()))+".htm"));
 } 
       catch (Exception e1) {
			ba.setLastException(e1);
 };
return "";
}
}
