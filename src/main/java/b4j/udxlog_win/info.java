/*
 * The info page ("Info Page"): shows the program's info text and the version of the mountain list.
 * The main page's Info button shows the page and then fills _lbl_info and _lbl_vers_berg. The close
 * button closes it; close, disappear and resize store the window's layout through the starter under
 * this page's id.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

public class info extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by every instance: the first one to initialize loads the sub table by reflection, and
	 * each later instance reuses that same map instead of scanning the class again.
	 */
	public static HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		// The BA is created only once per instance, but the class globals below run on every call,
		// so calling _initialize a second time replaces all view wrappers with fresh, unbound
		// ones.
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.info", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		// Both branches end in _class_globals: shell mode invokes it by reflection, otherwise it
		// is raised as an event by name.
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", info.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is recorded before dispatch so that the called sub can read which object
		// triggered it.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_info = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_vers_berg = null;
/**
 * Unlike the two labels above, this one is filled by the page itself, from main's version text,
 * when the page is created.
 */
public anywheresoftware.b4j.objects.LabelWrapper _lbl_version = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_close = null;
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
 * The state machine runs synchronously inside resume, so the wrapper returned here already carries
 * the result True.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.info parent) {
this.parent = parent;
}
b4j.udxlog_win.info parent;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    // Case 0 sets the state to -1 and returns before looping, so case -1 is reached only if the
    // sub is resumed again, and then it yields null.
    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
// saves the window layout and allows the page to close
this.state = -1;
parent.__c.LogImpl("0130020705","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// The layout is stored under the page id, the same key used by disappear and resize, so whichever
// runs last decides the restored window.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Info",ba);
_b4xpages._settitle(this,"Info");
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// Set once at creation and not refreshed afterwards; a later change to main's version text does
// not show until the page is created again.
_lbl_version.setText("Version: "+_main._varversion);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0130085249","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves on every resize event, so the stored size follows the most recent drag even if the page
 * never closes normally.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("0130150785","=> Resize Info: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _btn_close_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * Each field gets a new empty wrapper; LoadLayout in _b4xpage_created later binds the layout's
 * views to these fields.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_info = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_vers_berg = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_version = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_close = new anywheresoftware.b4j.objects.ButtonWrapper();
return "";
}
/**
 * Returns the instance itself so that the caller can keep the initialized object in one
 * expression.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
}
