/*
 * Main page of the log application: its button handlers open other pages, set the radio buttons on
 * every list row, colour a checkbox, validate and save a QSO, and collect the settings for a log
 * merge. Save and merge run as resumable state machines. Each resume call works through cases
 * until it reaches a WaitFor, then returns, and it is entered again with the dialog or
 * file-chooser result. The merge flow writes the user's choices into fields of merge_service
 * before it calls _service_start. The save flow checks the date, time and call text fields and
 * then hands off to _saveqso.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.customlistview;

import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public JFX _fx = null;
    /**
     * These are text fields despite the lbl prefix; btn_Save_Click reads their text to validate
     * it.
     */
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
    /**
     * Checkbox whose background is recoloured in _btn_updatetime_checkedchange.
     */
    public CheckboxWrapper _btn_updatetime = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
    /**
     * The set-all handlers cast every item value in this list to _itemvalue, so each row must
     * store one.
     */
    public customlistview _customlistview1 = null;
    public cssutils _cssutils = null;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public merge_service _merge_service = null;
    public b4xpages _b4xpages = null;

    /**
     * Per-row record: two radio buttons that choose remote or local, plus labels for an id and a
     * file name.
     */
    public static class _itemvalue {
        public boolean IsInitialized;
        public ButtonWrapper.RadioButtonWrapper rb_remote;
        public ButtonWrapper.RadioButtonWrapper rb_local;
        public LabelWrapper lbl_id;
        public LabelWrapper lbl_datei;
        /**
         * Creates new wrappers for all four controls and marks the record as initialized.
         */
        public void Initialize() {
            IsInitialized = true;
            rb_remote = new ButtonWrapper.RadioButtonWrapper();
            rb_local = new ButtonWrapper.RadioButtonWrapper();
            lbl_id = new LabelWrapper();
            lbl_datei = new LabelWrapper();
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    // Lets the user pick several log files and merge them into a new or an existing file.
    public static class ResumableSub_btn_Merge_Click extends BA.ResumableSub {
        public ResumableSub_btn_Merge_Click(b4j.udxlog_win.b4xmainpage parent) {
            this.parent = parent;
        }
        b4j.udxlog_win.b4xmainpage parent;
        /**
         * Set on every path that ends without starting the merge; it is read once, in state 36.
         */
        boolean _abbruch = false;
        anywheresoftware.b4a.objects.collections.List _items = null;
        /**
         * Index picked from the two-item list: 0, 1, or a negative value when no item was chosen.
         */
        int _impwie = 0;
        String _varstrerg = "";
        Object _sf = null;
        int _result = 0;
        anywheresoftware.b4a.objects.collections.List _tmp = null;
        String _targetfile = "";

        /**
         * Each call runs the cases in order. A case sets the next state and breaks back into the
         * loop. A WaitFor stores the state to continue in and returns, and the framework later
         * calls resume again with the event values in result.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
_abbruch = false;
_items = new anywheresoftware.b4a.objects.collections.List();
// The two choices offered are writing into a new file or appending to an existing one.
_items = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("in neue Datei"),(Object)("an bestehende Anfügen")});
_impwie = parent._fx.InputList(parent._b4xpages._getnativeparent(parent),_items,"Wie sollen die Datein Zusammengefügt werden?","Merge",-1);
if (true) break;

case 1:
state = 36;
// A negative index means no choice was made, which routes to state 35 and the abort message.
if (_impwie>=0) { 
state = 3;
}else {
state = 35;
}if (true) break;

case 3:
state = 4;
// Maps the index to a mode: 0 gives 1 (new file) and 1 gives 2 (append).
parent._merge_service._merge_appnew = (byte) (_impwie+1);
anywheresoftware.b4a.keywords.Common.LogImpl("03801096","Merge wie: "+BA.NumberToString(parent._merge_service._merge_appnew),0);
_varstrerg = "";
if (true) break;

case 4:
state = 9;
// The hint is added only in new-file mode, because the target file is asked for after the source
// files.
if (parent._merge_service._merge_appnew==1) { 
state = 6;
}if (true) break;

case 6:
state = 9;
_varstrerg = "OHNE die Datei an die angefügt werden soll"+"\n"+"(wird später abgefragt)";
 if (true) break;

case 9:
state = 10;
_sf = parent._xui.Msgbox2Async(ba,"Die zusammenzufügenden Datein wählen \n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstrerg))+"","Merge","","","o.k.",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 42;
return;
case 42:
this.state = 10;
// The pressed button is not checked; any answer continues to the multi-file chooser.
_result = (Integer) result[0];
_tmp = new anywheresoftware.b4a.objects.collections.List();
_tmp.Initialize();
// Returns the chosen db files from the log view's load path. An uninitialized list means the
// chooser gave nothing, which leads to the abort in state 32.
_tmp = parent._servicemodul._browse_file_multi(parent._main._page_logview._varlogtoload_pfad,"db",parent._b4xpages._getnativeparent(parent));
if (true) break;

case 10:
state = 33;
if (_tmp.IsInitialized()) { 
state = 12;
}else {
state = 32;
}if (true) break;

case 12:
state = 13;
parent._merge_service._mergefileliste = _tmp;
if (true) break;

case 13:
state = 30;
// Mode 1 asks for a file to create and mode 2 for an existing file; the third argument of
// browse_file is true or false accordingly.
if (parent._merge_service._merge_appnew==1) { 
state = 15;
}else if (parent._merge_service._merge_appnew==2) { 
state = 23;
}if (true) break;

case 15:
state = 16;
_sf = parent._xui.Msgbox2Async(ba,"Zu erstellende Datei wählen","Merge","","","o.k.",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 43;
return;
case 43:
this.state = 16;
_result = (Integer) result[0];
// Suspends until browse_file raises complete. Its first value is the chosen path, and an empty
// path is treated as an abort in state 16.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",true,parent._b4xpages._getnativeparent(parent)));
this.state = 44;
return;
case 44:
this.state = 16;
_targetfile = (String) result[0];
if (true) break;

case 16:
state = 21;
if (_targetfile.equals("") == false) { 
state = 18;
}else {
state = 20;
}if (true) break;

case 18:
state = 21;
// Splits the target path; for example, C:\logs\all.db gives the folder C:\logs and the name
// all.db.
parent._merge_service._mergephat = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_targetfile);
parent._merge_service._mergefile = anywheresoftware.b4a.keywords.Common.File.GetName(_targetfile);
 if (true) break;

case 20:
state = 21;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
state = 30;
 if (true) break;

case 23:
state = 24;
_sf = parent._xui.Msgbox2Async(ba,"Datei wählen AN die angefügt werden soll","Merge","","","o.k.",(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 45;
return;
case 45:
this.state = 24;
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._page_logview._varlogtoload_pfad,"db",false,parent._b4xpages._getnativeparent(parent)));
this.state = 46;
return;
case 46:
this.state = 24;
_targetfile = (String) result[0];
if (true) break;

case 24:
state = 29;
if (_targetfile.equals("") == false) { 
state = 26;
}else {
state = 28;
}if (true) break;

case 26:
state = 29;
parent._merge_service._mergephat = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_targetfile);
parent._merge_service._mergefile = anywheresoftware.b4a.keywords.Common.File.GetName(_targetfile);
 if (true) break;

case 28:
state = 29;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 29:
state = 30;
 if (true) break;

case 30:
state = 33;
 if (true) break;

case 32:
state = 33;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 33:
state = 36;
 if (true) break;

case 35:
state = 36;
_abbruch = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 36:
state = 41;
// All branches join here. An abort only shows a message; otherwise the mode, file list, folder and
// name written on _merge_service above are in place when _service_start runs.
if (_abbruch) { 
state = 38;
}else {
state = 40;
}if (true) break;

case 38:
state = 41;
parent._xui.MsgboxAsync(ba,"Zusammenfügen abgebrochen","Mergen abgebrochen");
 if (true) break;

case 40:
state = 41;
parent._merge_service._service_start();
 if (true) break;

case 41:
state = -1;
if (true) break;
}
}
}
}
public String  _btn_qsl_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("03670017","btn_QSL_click",0);
// Shows the QSL page first, then triggers that page's send-menu handler.
_b4xpages._showpage("QSL Page");
_main._page_qsl._btn_qsl_snd_mnu_click();
return "";
}
public void  _btn_save_click() throws Exception{
// Starts the state machine at state 0. The call returns as soon as the first WaitFor is reached or
// the flow ends.
ResumableSub_btn_Save_Click rsub = new ResumableSub_btn_Save_Click(this);
rsub.resume(ba, null);
}
// Checks date, time and call sign; on errors asks the user before saving the QSO.
public static class ResumableSub_btn_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Save_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.keywords.StringBuilderWrapper _varabfragetxt = null;
boolean _varerr = false;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("03997697","btn_Save_Click",0);
_varabfragetxt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_varerr = anywheresoftware.b4a.keywords.Common.False;
_varabfragetxt.Initialize();
if (true) break;

case 1:
state = 4;
// Each failing check sets _varerr and adds a localized text. A separator of "; " comes before a
// text only when the builder is already non-empty, so a bad time plus a short call gives text 2,
// "; ", text 3.
if (parent._servicemodul._testdate(parent._lbl_datum.getText())==anywheresoftware.b4a.keywords.Common.False) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_varerr = anywheresoftware.b4a.keywords.Common.True;
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_1"));
 if (true) break;

case 4:
state = 13;
if (parent._servicemodul._testtime(parent._lbl_zeit.getText())==anywheresoftware.b4a.keywords.Common.False) { 
state = 6;
}if (true) break;

case 6:
state = 7;
_varerr = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
state = 12;
if (_varabfragetxt.getLength()>0) { 
state = 9;
}if (true) break;

case 9:
state = 12;
_varabfragetxt.Append("; ");
if (true) break;

case 12:
state = 13;
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_2"));
 if (true) break;

case 13:
state = 22;
// The call needs at least three characters after trimming: "DL" fails and "DL1" passes.
if (parent._lbl_call.getText().trim().length()<3) { 
state = 15;
}if (true) break;

case 15:
state = 16;
_varerr = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 16:
state = 21;
if (_varabfragetxt.getLength()>0) { 
state = 18;
}if (true) break;

case 18:
state = 21;
_varabfragetxt.Append("; ");
if (true) break;

case 21:
state = 22;
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_3"));
 if (true) break;

case 22:
state = 23;
// The closing text is appended in every case, but the builder is shown only when an error was
// found.
_varabfragetxt.Append(parent._main._loc._localize("txt_QSO_Data_F"));
if (true) break;

case 23:
state = 34;
if (_varerr) { 
state = 25;
}else {
state = 33;
}if (true) break;

case 25:
state = 26;
parent._xui.Msgbox2Async(ba,_varabfragetxt.ToString(),parent._main._loc._localize("txt_QSO_Data_T"),"",parent._main._loc._localize("txt_nein"),parent._main._loc._localize("txt_ja"),(Image)(anywheresoftware.b4a.keywords.Common.Null));
// The sender is null, so the next msgbox_result event of this page resumes the flow in state 35.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 35;
return;
case 35:
this.state = 26;
_r = (Integer) result[0];
if (true) break;

case 26:
state = 31;
// -2 is the response of the "txt_ja" button
if (_r==-2) { 
state = 28;
}if (true) break;

case 28:
state = 31;
// Saves despite the errors, because the user confirmed.
parent._saveqso();
 if (true) break;

case 31:
state = 34;
 if (true) break;

case 33:
state = 34;
// No errors were found, so it saves without asking.
parent._saveqso();
 if (true) break;

case 34:
state = -1;
if (true) break;
}
}
}
}
public String  _btn_setall_local_click() throws Exception{
int _i = 0;
b4xmainpage._itemvalue _tmpentry = null;

{
final int step157 = 1;
// The last index is the size minus one; an empty list gives -1 and the loop body never runs.
final int limit157 = (int) (_customlistview1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit157 ;_i = _i + step157 ) {
_tmpentry = new b4xmainpage._itemvalue();
_tmpentry = (b4xmainpage._itemvalue) (_customlistview1._getvalue(_i));
// Selecting local and clearing remote leaves exactly one choice set in each row.
_tmpentry.rb_local.setSelected(anywheresoftware.b4a.keywords.Common.True);
_tmpentry.rb_remote.setSelected(anywheresoftware.b4a.keywords.Common.False);
 }
};
return "";
}
public String  _btn_setall_remote_click() throws Exception{
int _i = 0;
b4xmainpage._itemvalue _tmpentry = null;

{
final int step159 = 1;
final int limit159 = (int) (_customlistview1._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit159 ;_i = _i + step159 ) {
_tmpentry = new b4xmainpage._itemvalue();
_tmpentry = (b4xmainpage._itemvalue) (_customlistview1._getvalue(_i));
// Mirrors the local handler: remote is selected and local cleared in every row.
_tmpentry.rb_local.setSelected(anywheresoftware.b4a.keywords.Common.False);
_tmpentry.rb_remote.setSelected(anywheresoftware.b4a.keywords.Common.True);
 }
};
return "";
}
public String  _btn_test_click() throws Exception{
// Shows the Bergdaten page and then builds its table.
_b4xpages._showpage("Bergdaten Page");
_main._page_bergdaten._generate_tbl();
return "";
}
public String  _btn_updatetime_checkedchange(boolean _checked) throws Exception{
// When checked, the background becomes transparent; when unchecked, an inline CSS property marks
// the checkbox red.
if (_checked) { 
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_btn_updatetime.getObject()))),"-fx-background-color","Transparent");
 }else {
_cssutils._setstyleproperty((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_btn_updatetime.getObject()))),"-fx-background-color","RED");
 };
return "";
}
public void  _btnconnect_click() throws Exception{
// Creates the connect state machine bound to this page and runs it from its first state.
ResumableSub_btnConnect_Click rsub = new ResumableSub_btnConnect_Click(this);
rsub.resume(ba, null);
}
}
