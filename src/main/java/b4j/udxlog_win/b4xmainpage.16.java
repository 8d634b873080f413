/*
 * Handles typing in a call-sign text field and checks a date field on focus change. Each text
 * change either switches into save handling when a line feed is typed, or reshapes the text: it
 * works on the last ';'-separated call, expands '#', '.' and space shortcuts into suffixes, and
 * can upper-case the call. It then fills a suggestion list from starter data through servicemodul,
 * and fills name, locator and QSL choices from starter maps keyed by the upper-cased call. Fields
 * such as _varsavecalls, _poscursorcall and _varoffset carry state from one change event to the
 * next.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public Common __c = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public CheckboxWrapper _take_loc = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public TextInputControlWrapper.TextFieldWrapper _box_name = null;
public ComboBoxWrapper _spn_qsl_s = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public LabelWrapper _barname = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public ListViewWrapper _listview_vberg = null;
public ListViewWrapper _listview_zberg = null;
public ListViewWrapper _listview1 = null;
/**
 * Character position just after the first '/' of the current call, or 0; the suggestion search
 * skips this many characters.
 */
public byte _varoffset = 0;
public boolean _gma_jn_select = false;
/**
 * Set by the first typed line feed; while set, every change event goes straight to
 * _btn_save_click.
 */
public boolean _varsavecalls = false;
public boolean _varcallenter = false;
public boolean _change_user_qsl = false;
/**
 * True only while the QSL combo box selection is being set from stored data.
 */
public boolean _change_auto = false;
public Map _hidemap = null;
/**
 * Last caret position seen with a non-zero selection end; it is put back after the text is
 * rewritten.
 */
public int _poscursorcall = 0;
public boolean _checkworked_run = false;
public cssutils _cssutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public starter _starter = null;

/**
 * Returns "" on every path; the three lookup blocks run in separate try blocks, so a failing name
 * lookup still lets the locator and QSL steps run.
 */
public String  _lbl_call_textchanged(String _old,String _new) throws Exception{
Regex.MatcherWrapper _mat_ri = null;
String _txt_new = "";
List _tmpl = null;
String _debug_text = "";
String _name = "";
String _c2s = "";
String _ca = "";
String _s_ = "";
String _listwert = "";
String _qsl_s = "";
String _qsl_p = "";
String _newloc = "";
_txt_new = "";
_tmpl = new List();
_debug_text = "";
anywheresoftware.b4a.keywords.Common.LogImpl("02490369","--------------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490370","lbl_Call TextCange -"+_old+"-"+_new+"-"+BA.NumberToString(_new.length()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490371","Position: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call.getSelectionStart()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call.getSelectionEnd()))+"",0);
// A caret at position 0 is not stored, so the previous position is kept.
if (_lbl_call.getSelectionEnd()>0) { 
_poscursorcall = _lbl_call.getSelectionEnd();
 };
 // a typed line feed, or calls waiting to be saved, go to the save handling
if ((_new.length()>_old.length()) && anywheresoftware.b4a.keywords.Common.Asc(_lbl_call.getText().charAt((int)(_lbl_call.getText().length()-1)))==10 || _varsavecalls) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490385","Enter Press",0);
if (_varsavecalls) { 
_btn_save_click();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02490389","es wurde Enter gedrückt",0);
_varsavecalls = anywheresoftware.b4a.keywords.Common.True;
// Drops the trailing line feed; with the flag now set, the next change event saves instead of
// editing.
_lbl_call.setText(_lbl_call.getText().substring((int) (0),(int) (_lbl_call.getText().length()-1)));
 };
 }else {
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("02490397","GMA JN: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_gma_jn_select))+" in lblCall_Texthanged",0);
_debug_text = "";
_debug_text = "S/M, lbl_call: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lbl_call.getText()))+"";
anywheresoftware.b4a.keywords.Common.LogImpl("02490402",_debug_text,0);
_txt_new = _new;
 // with several calls separated by ';' only the last one is worked on
if (_lbl_call.getText().contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490404","Mehrere Calls",0);
// Example: "DL1ABC;DK2XY" splits into two items and txt_new becomes "DK2XY"; earlier calls are
// only carried along.
_tmpl = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_new));
_txt_new = BA.ObjectToString(_tmpl.Get((int) (_tmpl.getSize()-1)));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02490408","Ein Calls",0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("02490412","txt_new: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_txt_new))+"",0);
if ((_new.length()>_old.length()) && _new.length()>=1) { 
// The typed '#' or '.' is discarded and replaced by "/p". Example: old "DL1ABC" plus "#" gives
// "DL1ABC/p". A lone character is left alone.
if ((_txt_new.endsWith("#") || _txt_new.endsWith(".")) && _txt_new.length()>=2) { 
_lbl_call.setText(_old+"/p");
_lbl_call_cursortoend();
 }else if(_txt_new.endsWith(" ")) { 
// A typed space turns into '/', and the text before it is upper-cased: "dl1abc " becomes
// "DL1ABC/".
_lbl_call.setText(_old.toUpperCase()+"/");
_lbl_call_cursortoend();
 };
 // turn the call into upper case, keeping a /p, /m, /mm or /a suffix
if (_main._setuppage._varsetup3_callup) { 
_mat_ri = new Regex.MatcherWrapper();
_c2s = "";
_ca = "";
_s_ = "";
_s_ = "";
// Splits at the last '/'. Only "/p", "/m", "/mm" or "/a" count as a suffix. "dl1abc/p" gives s_ =
// "dl1abc", while "dl1abc/qrp" keeps the whole text.
if (_txt_new.contains("/")) { 
_c2s = _txt_new.substring((int) (0),_txt_new.lastIndexOf("/"));
_ca = _txt_new.substring(_txt_new.lastIndexOf("/"));
if ((_ca.equals("/p") || _ca.equals("/m") || _ca.equals("/mm") || _ca.equals("/a"))) { 
_s_ = _c2s;
 }else {
_s_ = _txt_new;
 };
 }else {
_s_ = _txt_new;
 };
_listwert = "";
if (_old.contains(";")) { 
// Keeps the earlier calls up to and including the last ';'. Example: old "DL1ABC;dk" gives
// "DL1ABC;".
_listwert = _old.substring((int) (0),_old.lastIndexOf(";")+1);
 };
// The text is rewritten only when a lowercase letter is present, so an already upper-case call is
// not set again.
_mat_ri = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\p{javaLowerCase}",_s_);
if (_mat_ri.Find()) { 
if ((_ca.equals("/p") || _ca.equals("/m") || _ca.equals("/mm") || _ca.equals("/a"))) { 
// The suffix is kept lowercase. Example: "DL1ABC;" + "DK2XY" + "/p".
_lbl_call.setText(_listwert+_c2s.toUpperCase()+_ca);
 }else {
_lbl_call.setText(_listwert+_txt_new.toUpperCase());
 };
_lbl_call_cursortoend();
 };
if (_new.length()>_old.length()) { 
// setText moves the caret to the end, so on insertion it is put back to the stored position.
_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
 };
 };
// The check is skipped while _checkworked_run is set.
if (_checkworked_run==anywheresoftware.b4a.keywords.Common.False) { 
_checkworked("lbl_Call_TextChecked");};
 };
_varoffset = (byte) (0);
if (_lbl_call.getText().length()>1) { 
if (_txt_new.indexOf("/")>0) { 
// Example: "EA/DL1ABC" gives offset 3, and the search uses "DL1ABC". A '/' at index 0 leaves the
// offset at 0.
_varoffset = (byte) (_txt_new.indexOf("/")+1);};
 }else {
_varoffset = (byte) (0);
 };
if (_new.length()<_old.length()) { 
// Deleting characters clears the entered-call flag.
_varcallenter = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("02490482","Starte Liste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490483","varOffset: "+BA.NumberToString(_varoffset),0);
// An offset of 0 searches the whole current call.
if (_varoffset>1) { 
_servicemodul._executelistview_1(_txt_new.substring((int) (_varoffset)),_starter._liste2,_listview1,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 }else {
_servicemodul._executelistview_1(_txt_new,_starter._liste2,_listview1,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 };
if (_txt_new.length()>0) { 
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_hidemap.Put((Object)("LV2"),(Object)(2));
 }else {
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
switch (BA.switchObjectToInt(_listview1.getItems().getSize(),(int) (0))) {
case 0: {
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
default: {
// Each item gets 33 pixels, up to 300 in all. For example, 4 items give 132, and 12 items give
// 396, which is capped to 300.
_listview1.setPrefHeight(anywheresoftware.b4a.keywords.Common.Min(300,_listview1.getItems().getSize()*33));
 break; }
}
;
if (_varcallenter==anywheresoftware.b4a.keywords.Common.True) { 
// Once a call is marked as entered, a single call hides the suggestions; a ';' list keeps them.
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);};
 };
// Reset here, so if the name lookup fails, the later lookups use the key "".
_ca = "";
_qsl_s = "";
_qsl_p = "";
_newloc = "";
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490526","->Name",0);
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490528","Ohne ;",0);
// The value _getcall returns, upper-cased, is the key for the name, locator and QSL maps.
_ca = _servicemodul._getcall(_txt_new);
if (_starter._callname.ContainsKey((Object)(_ca.toUpperCase()))) { 
_name = BA.ObjectToString(_starter._callname.Get((Object)(_ca.toUpperCase())));
 }else {
_name = "";
 };
// The name label is written only when it differs. The name box is filled only when the
// autofill-names setting is on.
if ((_barname.getText()).equals(_name) == false) { 
_barname.setText(_name.trim());
if (_main._setuppage._varsetup3_autofill_namen) { 
_box_name.setText(_name.trim());
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("02490542","mit ;",0);
// With several calls, no single name applies, so both name fields are cleared.
_barname.setText("");
_box_name.setText("");
 };
 } 
       catch (Exception e51) {
			ba.setLastException(e51);
anywheresoftware.b4a.keywords.Common.LogImpl("02490547","Chk Call<-> Name Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490548",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try { 
// Runs only when taking the locator is checked and the locator field is still empty.
if (_take_loc.getChecked()==anywheresoftware.b4a.keywords.Common.True && (_lbl_locator_in.getText()).equals("")) { 
if (anywheresoftware.b4a.keywords.Common.Not(_lbl_call.getText().contains("/"))) { 
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
// The stored locator is used only for one call without '/'. Every other case, and a missing entry,
// goes to _loc_set.
if ((_starter._callloc.ContainsKey((Object)(_ca.toUpperCase())))) { 
_newloc = BA.ObjectToString(_starter._callloc.Get((Object)(_ca.toUpperCase())));
 }else {
_newloc = "";
 };
_lbl_locator_in.setText(_newloc);
if ((_newloc).equals("")) { 
_loc_set();};
 }else {
_loc_set();
 };
 }else {
_loc_set();
 };
 };
 } 
       catch (Exception e73) {
			ba.setLastException(e73);
anywheresoftware.b4a.keywords.Common.LogImpl("02490567","Chk Call<-> Loc Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490568",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try { 
if (_main._setuppage._varsetup3_autofill_qsl) { 
// A QSL choice the user made is not overwritten.
if (_change_user_qsl==anywheresoftware.b4a.keywords.Common.False) { 
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_qsl_s = "";
if ((_starter._callqsl.ContainsKey((Object)(_ca.toUpperCase())))) { 
_qsl_s = BA.ObjectToString(_starter._callqsl.Get((Object)(_ca.toUpperCase())));
 }else {
_qsl_s = "";
 };
_change_auto = anywheresoftware.b4a.keywords.Common.True;
// "-" selects the localized "never" entry and "C" selects the entry localized from "C ; CBA"; any
// other value leaves the selection as it is.
switch (BA.switchObjectToInt(_qsl_s,"-","C")) {
case 0: {
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("txt_QSL_Never"))));
 break; }
case 1: {
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf((Object)(_main._loc._localize("C ; CBA"))));
 break; }
}
;
_change_auto = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 } 
       catch (Exception e97) {
			ba.setLastException(e97);
anywheresoftware.b4a.keywords.Common.LogImpl("02490590","Chk Call<-> Loc Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02490591",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
if (_txt_new.length()>3) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490598","txt_new länge >3",0);
// The empty branch lets calls not ending in "/p" (in any case) fall through to refocusing the call
// field.
if (_txt_new.substring((int) (_txt_new.length()-2)).toLowerCase().equals("/p")==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
// With the jump setting on, an empty target field, and a character just added, focus moves to
// _lbl_zumberg. The method then returns early and the caret is not restored.
if (_main._setuppage._varsetup3_jumpp==anywheresoftware.b4a.keywords.Common.True) { 
if ((_lbl_zumberg.getText()).equals("")) { 
if (_new.length()>_old.length()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02490600","Request Focus",0);
_lbl_zumberg.RequestFocus();
if (true) return "";
 };
 };
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("02490603","Request Focus & SetSelection",0);
// Focus stays in the call field after text longer than three characters, and the caret is put back
// on insertion.
_lbl_call.RequestFocus();
if (_new.length()>_old.length()) { 
_lbl_call.SetSelection(_poscursorcall,_poscursorcall);
 };
 };
 };
return "";
}
/**
 * Runs on both gaining and losing focus. A date that _testdate rejects turns the background red;
 * an accepted date turns it transparent again.
 */
public String  _lbl_datum_focuschanged(boolean _hasfocus) throws Exception{
if (_servicemodul._testdate(_lbl_datum.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_datum.getObject()))),"-fx-background-color","RED");
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_datum.getObject()))),"-fx-background-color","Transparent");
 };
return "";
}
}
