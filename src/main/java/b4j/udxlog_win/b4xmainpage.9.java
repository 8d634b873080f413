/*
 * Code for the main page of a B4J app: it applies the always-on-top and contest-mode switches, and
 * it shows a dialog offering values found for a call. The checkbox handlers save or apply a
 * setting and update the send report field from the mode chosen in _spinner2.
 * ResumableSub_CheckZumBerg_Panel is a state machine driven by resume. It fills a dialog panel
 * from a result map, waits for the user's answer, then copies the call, the _lbl_zumberg value and
 * optionally a band into the page's fields. It also clears _checkworked_panel_run when the dialog
 * closes.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public Form _form = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
    public ComboBoxWrapper _spinner1 = null;
    public ComboBoxWrapper _spinner2 = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    /**
     * Set to 1 when contest mode is checked and 2 when it is unchecked, so 0 means neither handler
     * has run yet.
     */
    public byte _contestmode = (byte)0;
    public LabelWrapper _lbl = null;
    public ComboBoxWrapper _spn = null;
    public LabelWrapper _lbl_band = null;
    /**
     * Cleared by the dialog coroutine once the user answers, whatever the answer.
     */
    public boolean _checkworked_panel_run = false;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public b4xpages _b4xpages = null;
public String  _chk_alwaysontop_checkedchange(boolean _checked) throws Exception{
// The setting is saved to the "setup" map under the key OnTop before it is applied, so it persists
// even if applying fails.
main._setuppage._kvs._savesetupmap("setup",Common.createMap(new Object[]{(Object)("OnTop"),(Object)(_checked)}));
_form = new Form();
// Takes the window that hosts this page, so the flag acts on the real stage rather than on the
// empty Form created just above.
_form = b4xpages._getnativeparent(b4xmainpage.this);
_form.setAlwaysOnTop(_checked);
return "";
}
public String  _chk_contestmode_checkedchange(boolean _checked) throws Exception{
String _msend_mode = "";
if (_checked==__c.True) { 
_contestmode = (byte)(1);
_formatcontestmode();
 }else {
_contestmode = (byte)(2);
// Reads the mode currently selected in _spinner2 to choose the report length.
_msend_mode = BA.ObjectToString(_spinner2.getItems().Get(_spinner2.getSelectedIndex()));
// FM and SSB use a two-digit report, all other modes a three-digit one
if ((_msend_mode.equals("FM")) || (_msend_mode.equals("SSB"))) { 
_lbl_send.setText("59");
 }else {
_lbl_send.setText("599");
 };
 };
return "";
}
/**
 * Coroutine that runs the found-values dialog. resume loops over the state numbers; each case sets
 * the next state before acting, and state -1 ends it.
 */
public static class ResumableSub_CheckZumBerg_Panel extends BA.ResumableSub {
public ResumableSub_CheckZumBerg_Panel(b4xmainpage parent,Map rMap) {
this.parent = parent;
this._rmap = rMap;
}
b4xmainpage parent;
/**
 * The map must hold retBands, retZumBerg and retZumBerg_Call; MultiCall is optional and defaults
 * to false.
 */
Map _rmap;
b4xdialog _cld_czb = null;
B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.List _retbands = null;
String _retzumberg = "";
String _retzumberg_call = "";
boolean _multicall = false;
String _spinner1_item = "";
int _i = 0;
int _lbl_height = 0;
int _lbl_band_height = 0;
Common.ResumableSubWrapper _rs = null;
int _r = 0;
String _spn_item = "";
int step33;
int limit33;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
parent.__c.LogImpl("03014659","CheckZumBerg_Panel",0);
_cld_czb = new b4xdialog();
_pnl = new B4XViewWrapper();
_pnl = parent._xui.CreatePanel(ba,"");
_retbands = new anywheresoftware.b4a.objects.collections.List();
// retBands is wrapped as a B4X List so IndexOf can later test which bands were already returned.
_retbands = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_rmap.Get((Object)("retBands"))));
_retzumberg = BA.ObjectToString(_rmap.Get((Object)("retZumBerg")));
_retzumberg_call = BA.ObjectToString(_rmap.Get((Object)("retZumBerg_Call")));
_multicall = BA.ObjectToBoolean(_rmap.GetDefault((Object)("MultiCall"),(Object)(parent.__c.False)));
parent.__c.LogImpl("03014668","--------------",0);
parent.__c.LogImpl("03014669",_retzumberg,0);
parent.__c.LogImpl("03014670",_retzumberg_call,0);
parent.__c.LogImpl("03014671","chk..."+BA.ObjectToString(parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/ ),0);
parent.__c.LogImpl("03014672","Multicall "+BA.ObjectToString(_multicall),0);
parent.__c.LogImpl("03014673","++++++++++++++",0);
_cld_czb._initialize(ba,parent._root);
// The panel gets a 400x400 dip size before LoadLayout so the layout has a size to fit; it is
// resized again in state 12.
_pnl.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (parent.__c.DipToCurrent((int) (400))),(double) (parent.__c.DipToCurrent((int) (400))));
_pnl.LoadLayout("zumBergGefunden",ba);
_cld_czb._bordercornersradius /*int*/  = (int) (5);
_cld_czb._putattop /*boolean*/  = parent.__c.True;
_cld_czb._title /*String*/  = parent._main._loc._localize("txt_chk_SetUp3_FillZumBerg_T");
// The band selected when the dialog opens, used both in the band prompt and to spot an actual
// change later.
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
if (true) break;

case 1:
//if
state = 12;
// With the setup option on or a multi-call result, the text names the found call; otherwise state
// 11 names the call typed in _lbl_call.
if (parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/  || _multicall==parent.__c.True) { 
state = 3;
}else {
state = 11;
}if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
//if
state = 9;
// An empty retZumBerg selects the text variant that carries only the call.
if (_retzumberg.equals("") == false) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 9;
parent._lbl.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_B",parent.__c.ArrayToList(new String[]{_retzumberg_call,_retzumberg})));
 if (true) break;

case 8:
state = 9;
parent._lbl.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_C",parent.__c.ArrayToList(new String[]{_retzumberg_call})));
 if (true) break;

case 9:
state = 12;
;
 if (true) break;

case 11:
state = 12;
parent._lbl.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillZumBerg_A",parent.__c.ArrayToList(new String[]{parent._lbl_call.getText(),_retzumberg})));
 if (true) break;

case 12:
state = 13;
;
_pnl.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (400),(double) (parent._spn.getTop()+40));
parent._lbl_band.setText(parent._main._loc._localizeparams("txt_chk_SetUp3_FillzumBerg_BG",parent.__c.ArrayToList(new String[]{_spinner1_item})));
// The blank first entry means index 0 is "no band", so real bands start at index 1.
parent._spn.getItems().Add((Object)(""));
if (true) break;

case 13:
//for
state = 22;
step33 = 1;
// The loop runs i from 0 to size-1 through states 56, 15, 16, 18, 21 and 57; an empty _spinner1
// gives a limit of -1 and skips it.
limit33 = (int) (parent._spinner1.getItems().getSize()-1);
_i = (int) (0) ;
state = 56;
if (true) break;

case 15:
state = 16;
if (true) break;

case 16:
//if
state = 21;
// offer only the bands not yet returned
if (_retbands.IndexOf(parent._spinner1.getItems().Get(_i))<0) { 
state = 18;
}if (true) break;

case 18:
state = 21;
parent._spn.getItems().Add(parent._spinner1.getItems().Get(_i));
 if (true) break;

case 21:
state = 57;
;
 if (true) break;

case 22:
//if
state = 27;
// Two or more items means at least one real band, so the first real one is preselected. Example:
// _spinner1 holds A, B, C and retBands holds B, so _spn becomes "", A, C with A selected.
if (parent._spn.getItems().getSize()>=2) { 
state = 24;
}if (true) break;

case 24:
state = 27;
parent._spn.setSelectedIndex((int) (1));
 if (true) break;

case 27:
state = 28;
// Both heights are measured at the 400 dip panel width. The band label is then placed 10 dip below
// the message, and the selector 10 dip below the band label.
_lbl_height = (int) (parent._servicemodul._measuremultilinetextheight(parent._lbl.getFont(),parent.__c.DipToCurrent((int) (400)),parent._lbl.getText()));
_lbl_band_height = (int) (parent._servicemodul._measuremultilinetextheight(parent._lbl_band.getFont(),parent.__c.DipToCurrent((int) (400)),parent._lbl_band.getText()));
parent._lbl_band.SetLayoutAnimated((int) (0),(double) (5),(double) (_lbl_height+parent.__c.DipToCurrent((int) (10))),(double) (parent.__c.DipToCurrent((int) (400))),(double) (_lbl_band_height));
parent._spn.SetLayoutAnimated((int) (0),(double) (5),(double) (parent._lbl_band.getTop()+_lbl_band_height+parent.__c.DipToCurrent((int) (10))),(double) (parent.__c.DipToCurrent((int) (100))),(double) (parent.__c.DipToCurrent((int) (40))));
parent.__c.LogImpl("03014714","Spinner Size: "+BA.NumberToString(parent._spn.getItems().getSize()),0);
if (true) break;

case 28:
//if
state = 33;
// Only the blank entry means there is no other band to offer, so the selector is hidden and the
// dialog gets a single positive button.
if (parent._spn.getItems().getSize()<=1) { 
state = 30;
}else {
state = 32;
}if (true) break;

case 30:
state = 33;
parent._spn.setVisible(parent.__c.False);
parent._lbl_band.setVisible(parent.__c.False);
_rs = new Common.ResumableSubWrapper();
_rs = _cld_czb._showcustom(_pnl,"Ja","","Nein");
 if (true) break;

case 32:
state = 33;
parent._spn.setVisible(parent.__c.True);
parent._lbl_band.setVisible(parent.__c.True);
_rs = new Common.ResumableSubWrapper();
_rs = _cld_czb._showcustom(_pnl,"Band, Call, QTH","Call/QTH","Nein");
// The -2 button is moved beside the -1 button at left 5, so the two 150-wide buttons sit side by
// side.
_cld_czb._getbutton((int) (-2)).setLeft((double) (155));
_cld_czb._getbutton((int) (-2)).setWidth((double) (150));
 if (true) break;

case 33:
state = 34;
;
_cld_czb._getbutton((int) (-1)).setLeft((double) (5));
_cld_czb._getbutton((int) (-1)).setWidth((double) (150));
// Suspends here; the dialog result resumes the coroutine in state 58.
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 58;
return;

case 34:
//if
state = 39;
// Index -1, meaning nothing is selected, gives an empty band, so no band change follows.
if (parent._spn.getSelectedIndex()>=0) { 
state = 36;
}else {
state = 38;
}if (true) break;

case 36:
state = 39;
_spn_item = BA.ObjectToString(parent._spn.getItems().Get(parent._spn.getSelectedIndex()));
 if (true) break;

case 38:
state = 39;
_spn_item = "";
 if (true) break;

case 39:
state = 55;
// -2: take call and QTH only, -1: also take the chosen band
switch (BA.switchObjectToInt(_r,-2,-1)) {
case 0: {
state = 41;
if (true) break;
}
case 1: {
state = 47;
if (true) break;
}
}
if (true) break;

case 41:
state = 42;
if (true) break;

case 42:
//if
state = 45;
// The found call replaces the typed call only under the same condition that chose the message
// text; the value is always copied.
if (parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/  || _multicall==parent.__c.True) { 
state = 44;
}if (true) break;

case 44:
state = 45;
parent._lbl_call.setText(_retzumberg_call);
 if (true) break;

case 45:
state = 55;
parent._lbl_zumberg.setText(_retzumberg);
if (true) break;

case 47:
state = 48;
if (true) break;

case 48:
//if
state = 51;
if (parent._main._setuppage._varsetup3_fillzumberg_tol /*boolean*/  || _multicall==parent.__c.True) { 
state = 50;
}if (true) break;

case 50:
state = 51;
parent._lbl_call.setText(_retzumberg_call);
 if (true) break;

case 51:
//if
state = 54;
// _spinner1 is switched only to a non-empty band that differs from the one at dialog start. The
// item came from _spinner1, so IndexOf finds it.
if (_spn_item.equals("") == false && _spn_item.equals(_spinner1_item) == false) { 
state = 53;
}if (true) break;

case 53:
state = 54;
parent._spinner1.setSelectedIndex(parent._spinner1.getItems().IndexOf((Object)(_spn_item)));
 if (true) break;

case 54:
state = 55;
parent._lbl_zumberg.setText(_retzumberg);
 if (true) break;

case 55:
state = -1;
;
if (true) break;

case 56:
//for
state = 22;
if ((step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33)) { 
state = 15;
}if (true) break;

case 57:
state = 56;
_i = ((int)(0 + _i + step33)) ;
if (true) break;

case 58:
// dialog closed, its result arrives in result[0]
state = 34;
_r = (Integer) result[0];
parent.__c.LogImpl("03014741","R: "+BA.NumberToString(_r),0);
parent.__c.LogImpl("03014744","Set CheckWorked_Panel_run auf False",0);
// Cleared before the answer is evaluated, so the flag drops even when the dialog is cancelled.
parent._checkworked_panel_run = parent.__c.False;
_spn_item = "";
if (true) break;
}
    }
}
}
}
