/*
 * Handles clicks on three list views that fill text fields, and colours the locator field to show
 * whether it fits the chosen destination. Clicks on the two berg lists run as resumable state
 * machines. A "-> weitere … von GMA?" entry refills its list through servicemodul, and a "----"
 * entry does nothing. Any other entry is copied into the matching text field, and after Sleep(0)
 * the list is hidden, its hidemap key is set and _checkworked runs unless already running. Focus
 * handlers share _timer1, and the _checkworked_run and _checkwb4_running flags keep follow-up
 * checks from starting while those checks are running.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

/**
 * Page object that owns the input fields, the three pop-up lists and the flags shared by all event
 * handlers below.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public JFX _fx = null;
/**
 * Disabled by each list's focus handler while that list is focused and enabled again when focus
 * leaves.
 */
public Timer _timer1 = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public ListViewWrapper _listview_vberg = null;
public ListViewWrapper _listview_zberg = null;
public ListViewWrapper _listview1 = null;
/**
 * Set to true when a "-> weitere … von GMA?" entry is picked in either berg list before that list
 * is refilled.
 */
public boolean _gma_jn_select = false;
/**
 * Set to true only when a listview1 pick replaces the whole call part rather than completing one
 * after a "/".
 */
public boolean _varcallenter = false;
/**
 * Records per list key that the list was hidden: "LVvb" gets 2, "LVzb" gets 0.
 */
public Map _hidemap = null;
/**
 * Holds the call field's text length after a listview1 pick, matching the caret placed at the end.
 */
public int _poscursorcall = 0;
/**
 * While true, listview1 clicks skip _checkzumberg_first.
 */
public boolean _checkwb4_running = false;
/**
 * While true, click handlers skip _checkworked.
 */
public boolean _checkworked_run = false;
public cssutils _cssutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public starter _starter = null;

/**
 * The call returns to the caller as soon as the state machine suspends at Sleep(0); the remaining
 * steps run when it resumes.
 */
public void  _listview_vberg_click() throws Exception{
new ResumableSub_ListView_vBerg_Click(this).resume(ba, null);
}
/**
 * States: 0 reads the item, 1 picks a branch, 3 refills, 5 does nothing, 7 copies the text and
 * suspends, 15 hides the list, 8 and 10 run _checkworked, 14 sets -1 to finish.
 */
public static class ResumableSub_ListView_vBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_vBerg_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("02031617","ListView_vBerg_Click",0);
// Read once into a field of the state machine so the value survives the suspension.
_selectedvalue = BA.ObjectToString(parent._listview_vberg.getSelectedItem());
if (true) break;

case 1:
this.state = 14;
// The refill test is checked first; for example "-> weitere 12 von GMA?" goes to state 3 and "----
// x" to state 5.
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
// Both the refill and the "----" branch jump straight to 14, so neither hides the list nor calls
// _checkworked.
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02031622","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_vBerg_Click",0);
// Refills the same list from the starter's berg list using the field's current text; the list
// stays visible so the user can pick again.
parent._servicemodul._executelistview_1(parent._lbl_vomberg.getText(),parent._starter._liste_berge,parent._listview_vberg,parent.__c.True,parent.__c.False);
// Size is recomputed after the refill because the number of entries may have changed.
parent._servicemodul._setsize_listview(parent._listview_vberg);
 if (true) break;

case 5:
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_vomberg.setText(_selectedvalue);
// resumes at state 15 after Sleep(0)
parent.__c.Sleep(ba,this,0);
// The state must be set before returning so that the later resume lands on the hiding step instead
// of repeating the copy.
this.state = 15;
return;
case 15:
this.state = 8;
parent._listview_vberg.setVisible(parent.__c.False);
// The zBerg handler stores 0 under its own key, so the two lists leave different markers.
parent._hidemap.Put((Object)("LVvb"),(Object)(2));
if (true) break;

case 8:
this.state = 13;
// Skipped while a _checkworked run is already flagged.
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_vBerg_Click");
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
 if (true) break;
}
}
}
}
/**
 * Losing focus always enables the timer, even if it was disabled before the list got focus.
 */
public String  _listview_vberg_focuschanged(boolean _hasfocus) throws Exception{
// the timer is paused while the list has the focus
if (_hasfocus==__c.True) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_vberg_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
__c.LogImpl("01966081","ListView_vBerg_ItemClick",0);
// Consuming stops the mouse event from being dispatched further before the click logic runs.
_eventdata.Consume();
_listview_vberg_click();
return "";
}
/**
 * Same flow as the vBerg click, but it targets the destination field and list.
 */
public void  _listview_zberg_click() throws Exception{
new ResumableSub_ListView_zBerg_Click(this).resume(ba, null);
}
public static class ResumableSub_ListView_zBerg_Click extends BA.ResumableSub {
public ResumableSub_ListView_zBerg_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _selectedvalue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("02293761","ListView_zBerg_Click",0);
_selectedvalue = BA.ObjectToString(parent._listview_zberg.getSelectedItem());
if (true) break;

case 1:
this.state = 14;
if (_selectedvalue.startsWith("-> weitere ") && _selectedvalue.endsWith(" von GMA?")) { 
this.state = 3;
}else if(_selectedvalue.startsWith("----")) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
this.state = 14;
parent._gma_jn_select = parent.__c.True;
parent.__c.LogImpl("02293765","GMA JN: "+parent.__c.SmartStringFormatter("",(Object)(parent._gma_jn_select))+" in ListView_zBerg_Click",0);
// Passes the flag that was just set true, so it matches the literal true used by the vBerg
// handler.
parent._servicemodul._executelistview_1(parent._lbl_zumberg.getText(),parent._starter._liste_berge,parent._listview_zberg,parent._gma_jn_select,parent.__c.False);
parent._servicemodul._setsize_listview(parent._listview_zberg);
 if (true) break;

case 5:
this.state = 14;
 if (true) break;

case 7:
this.state = 8;
parent._lbl_zumberg.setText(_selectedvalue);
// resumes at state 15 after Sleep(0)
parent.__c.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = 8;
parent._listview_zberg.setVisible(parent.__c.False);
// Stores 0 here, where the vBerg handler stores 2.
parent._hidemap.Put((Object)("LVzb"),(Object)(0));
if (true) break;

case 8:
this.state = 13;
if (parent._checkworked_run==parent.__c.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._checkworked("ListView_zBerg_Click");
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
 if (true) break;
}
}
}
}
public String  _listview_zberg_focuschanged(boolean _hasfocus) throws Exception{
// the timer is paused while the list has the focus
if (_hasfocus==__c.True) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview_zberg_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
__c.LogImpl("02228225","ListView_zBerg_ItemClick",0);
_eventdata.Consume();
_listview_zberg_click();
return "";
}
/**
 * Completes the last ";"-separated part of the call field with the selected listview1 entry, then
 * hides the list and moves the caret to the end.
 */
public String  _listview1_click() throws Exception{
String _call_base = "";
String _prefix_call = "";
__c.LogImpl("02752513","listview1 Clicked, "+BA.ObjectToString(_listview1.getSelectedItem()),0);
// only the part after the last ";" is completed, the part before it is kept as prefix
if (_lbl_call.getText().contains(";")==__c.False) { 
_call_base = _lbl_call.getText();
_prefix_call = "";
 }else {
// Example: for "DL1ABC;OE/DL", the base becomes "OE/DL" and the prefix "DL1ABC;"; for "A;", the
// base is "" and the prefix "A;".
_call_base = _lbl_call.getText().substring((int) (_lbl_call.getText().lastIndexOf(";")+1),_lbl_call.getText().length());
_prefix_call = _lbl_call.getText().substring((int) (0),_lbl_call.getText().lastIndexOf(";"))+";";
 };
__c.LogImpl("02752525","++++",0);
__c.LogImpl("02752526",_call_base,0);
__c.LogImpl("02752527",_prefix_call,0);
__c.LogImpl("02752528","+++++",0);
// With a base longer than 2 containing "/", text up to and including the first "/" is kept; for
// example "OE/DL" with pick "DL2XYZ" gives "OE/DL2XYZ".
if (_call_base.length()>2 && _call_base.contains("/")) { 
_lbl_call.setText(_prefix_call+_call_base.substring((int) (0),_call_base.indexOf("/")+1)+BA.ObjectToString(_listview1.getSelectedItem()));
 }else {
// Otherwise the whole base is replaced; for example base "DL" with pick "DL2XYZ" gives prefix plus
// "DL2XYZ".
_lbl_call.setText(_prefix_call+BA.ObjectToString(_listview1.getSelectedItem()));
_varcallenter = __c.True;
_listview1.setVisible(__c.False);
__c.LogImpl("02752536","Visible 6: "+BA.ObjectToString(_listview1.getVisible()),0);
// The follow-up checks run only when the field holds a single call with no ";" at all.
if (_lbl_call.getText().contains(";")==__c.False) { 
__c.LogImpl("02752538","aufruf aus ListView1_ItemClick",0);
if (_lbl_call.getText().contains(";")==__c.False) { 
// The destination check runs only when the setup page's fill flag is on and no such check is
// already running.
if (_main._setuppage._varsetup3_fillzumberg==__c.True) { 
if (_checkwb4_running==__c.False) { 
_checkzumberg_first();};
 };
if (_checkworked_run==__c.False) { 
_checkworked("ListView1_Click");};
 };
 };
 };
// Hides the list in both branches, not only after a full replacement.
_listview1.setVisible(__c.False);
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
_poscursorcall = _lbl_call.getText().length();
return "";
}
public String  _listview1_focuschanged(boolean _hasfocus) throws Exception{
// the timer is paused while the list has the focus
if (_hasfocus==__c.True) { 
_timer1.setEnabled(__c.False);
 }else {
_timer1.setEnabled(__c.True);
 };
return "";
}
public String  _listview1_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_eventdata.Consume();
_listview1_click();
return "";
}
/**
 * Colours the locator field white for a match or an empty field, red for a mismatch and yellow
 * when the match is ambiguous.
 */
public String  _loc_check() throws Exception{
String _locator = "";
int _count = 0;
Map _res_map = null;
SQL _sql = null;
__c.LogImpl("05308417","Loc_Check",0);
if (_lbl_locator_in.getText().equals("")==__c.False) { 
// Runs only when the destination text contains both "/" and "-"; otherwise the colour is left
// unchanged.
if (_lbl_zumberg.getText().contains("/")==__c.True && _lbl_zumberg.getText().contains("-")==__c.True) { 
__c.LogImpl("05308421","Potenzielle Referenz",0);
_locator = _servicemodul._ext_gma_ref(_lbl_zumberg.getText());
// -1: no count read from the database
_count = -1;
// Uses the database when BergePos.db exists in the service path; otherwise it uses the in-memory
// _liste_gma map.
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
__c.LogImpl("05308425","1",0);
try { 
_sql = new SQL();
_sql.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
_res_map = new Map();
// The LIKE pattern wraps the reference in "%", so any Berg containing it matches and several rows
// can match.
_res_map = _dbutils._executemap(_sql,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_locator+"%"});
// The count comes back as text, so it is parsed as a double and cast to int.
_count = (int)(Double.parseDouble(_sql.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",__c.ArrayToList(new Object[]{"%"+_locator+"%"}))));
// Only an exact single match is compared; a count of 0 or more than 1 leaves the colour unchanged.
if (_count==1) { 
__c.LogImpl("05308432","C: "+BA.NumberToString(_count),0);
if (_lbl_locator_in.getText().equals(BA.ObjectToString(_res_map.GetDefault((Object)("loc"),(Object)(""))))) { 
__c.LogImpl("05308434","1a",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else {
__c.LogImpl("05308437","1b",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("05308442",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Close runs after the try block, so it runs whether the query succeeded or failed.
_sql.Close();
 }else {
// In this branch _count is still -1, because the database was not used.
if (_lbl_locator_in.getText().equals(BA.ObjectToString(_starter._liste_gma.Get((Object)(_locator))))) { 
__c.LogImpl("05308446","2",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 }else {
// A reference missing from the map is marked red.
if (_starter._liste_gma.ContainsKey((Object)(_locator))==__c.False) { 
__c.LogImpl("05308449","3",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 }else {
// With _count at -1, both tests hold (-1 <= 1 and -1 != 0), so a known reference with a different
// locator turns yellow.
if (_count<=1 && _count!=0) { 
__c.LogImpl("05308455","5",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Yellow))));
 }else {
__c.LogImpl("05308452","4",0);
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.Red))));
 };
 };
 };
 };
 };
 }else {
// An empty locator resets the field to white whatever the destination holds.
_cssutils._setbackgroundcolor((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_lbl_locator_in.getObject()))),(anywheresoftware.b4j.objects.JFX.PaintWrapper)(anywheresoftware.b4j.objects.JFX.PaintWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (java.lang.Object)(_fx.Colors.White))));
 };
return "";
}
/**
 * Runs Loc_Set as a resumable sub; control comes back here at its first suspension.
 */
public void  _loc_set() throws Exception{
new ResumableSub_Loc_Set(this).resume(ba, null);
}
}
