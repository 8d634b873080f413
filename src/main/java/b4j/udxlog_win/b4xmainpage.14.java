/*
 * Main page logic for a desktop entry form of text fields, a combo box and three list views, with
 * key-event filters for keyboard navigation and shortcuts. The filters read each JavaFX key event
 * through JavaObject reflection. They move focus between fields and lists, clear fields on ESCAPE
 * and trigger save on Ctrl+S, and the two boolean fields carry key state from one event to the
 * next. Helpers list matching syslog files asynchronously, check dotted IPv4 strings and read the
 * machine's IPv4 address. _initialize must run before any other member so that ba is set.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public B4XViewWrapper _root = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public ButtonWrapper _btn_save = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public TextInputControlWrapper.TextFieldWrapper _box_name = null;
public ComboBoxWrapper _spn_qsl_s = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public ListViewWrapper _listview_vberg = null;
public ListViewWrapper _listview_zberg = null;
public ListViewWrapper _listview1 = null;
/**
 * True after a first ESCAPE, so the next ESCAPE clears the whole form instead of one field;
 * _escapeactive_counter is called when it is set.
 */
public boolean _escapeactive = false;
/**
 * Holds whether CONTROL is down: set on its KEY_PRESSED and cleared on its KEY_RELEASED, letting a
 * later S key be read as Ctrl+S.
 */
public boolean _ctrl_merker = false;
public cssutils _cssutils = null;
public starter _starter = null;

/**
 * Runs the state machine up to its first WaitFor and returns at once; callers must wait on the
 * returned wrapper to get the result Map.
 */
public Common.ResumableSubWrapper  _getfilteredsysfiles() throws Exception{
ResumableSub_GetFilteredSysFiles rsub = new ResumableSub_GetFilteredSysFiles(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

    // Lists the syslog folder asynchronously and collects the "UDXLog_Loggin_20..." files with their total size
    public static class ResumableSub_GetFilteredSysFiles extends BA.ResumableSub {
        public ResumableSub_GetFilteredSysFiles(b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;
        long _filesize = 0L;
        List _filesfilter = null;
        boolean _success = false;
        List _files = null;
        int _i = 0;
        String _filename = "";
        Map _res = null;
        int step6;
        int limit6;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_filesize = 0L;
_filesfilter = new List();
_filesfilter.Initialize();
// Suspends here, and resumption enters state 18 with result[0] as the success flag and result[1]
// as the name list.
parent.__c.WaitFor("complete", ba, this, File.ListFilesAsync(ba, starter._pfad_syslog));
this.state = 18;
return;
case 18:
this.state = 1;
_success = (Boolean) result[0];
_files = (List) result[1];
if (true) break;

case 1:
this.state = 17;
if (_success) { 
this.state = 3;
}else {
this.state = 16;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
step6 = 1;
// With an empty list limit6 is -1, so state 19 skips the loop at once and goes to state 11.
limit6 = (int) (_files.getSize()-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 19:
this.state = 11;
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 6;
if (true) break;

case 20:
this.state = 19;
_i = (int) (0 + _i + step6) ;
if (true) break;

case 6:
this.state = 7;
_filename = BA.ObjectToString(_files.Get(_i));
if (true) break;

case 7:
this.state = 10;
if (_filename.startsWith("UDXLog_Loggin_20")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_filesfilter.Add((Object)(_filename));
// Sizes add up as a long, so two matches of 100 and 250 bytes give Size 350.
_filesize = (long) (_filesize+File.Size(starter._pfad_syslog,_filename));
 if (true) break;

case 10:
this.state = 20;
 if (true) break;

case 11:
this.state = 14;
// Sorting runs only when something matched; an empty list goes straight to the result.
if (_filesfilter.getSize()>0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_filesfilter.SortCaseInsensitive(parent.__c.True);
 if (true) break;

case 14:
this.state = 17;
 if (true) break;

case 16:
this.state = 17;
parent.__c.LogImpl("0589843","Fehler beim Listen der SysFile Dateien",0);
 if (true) break;

case 17:
this.state = -1;
_res = new Map();
// This map always holds all three keys, whichever branch ran, so callers can read them without
// checking.
_res = parent.__c.createMap(new Object[] {(Object)("Files"),(Object)(_filesfilter.getObject()),(Object)("Size"),(Object)(_filesize),(Object)("Success"),(Object)(_success)});
parent.__c.ReturnFromResumableSub(this, _res);
return;

default:
if (true) break;
            }
        }
        }
    }

/**
 * Returns an empty string instead of throwing when the reflective call fails; the exception is
 * logged.
 */
public String _getip() throws Exception{
JavaObject _jo = null;
String _ipinfo = "";
__c.LogImpl("07405569","GetIP",0);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_ipinfo = "";
try {
// getFirstIPv4 is looked up by reflection on this page object itself and not on a library class.
_ipinfo = BA.ObjectToString(_jo.RunMethod("getFirstIPv4",(Object[])(__c.Null)));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
__c.LogImpl("07405577","Fehler beim Ermitteln der IP",0);
__c.LogImpl("07405578",BA.ObjectToString(__c.LastException(ba)),0);
 };
__c.LogImpl("07405581","Eigene IPv4: "+_ipinfo,0);
return _ipinfo;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _install_processcompleted(boolean _success,int _exitcode,String _output,String _errors) throws Exception{
__c.LogImpl("0983041","Install Completed, Exit Code: "+__c.SmartStringFormatter("",(Object)(_exitcode))+"",0);
__c.LogImpl("0983042",BA.ObjectToString(_success),0);
__c.ExitApplication();
return "";
}
/**
 * Returns false for any text that is not exactly four dot-separated digit groups, so "1.2.3" and
 * "1.2.3.4.5" fail.
 */
public boolean  _isvalidip(String _ip) throws Exception{
Regex.MatcherWrapper _m = null;
int _i = 0;
_m = new Regex.MatcherWrapper();
_m = __c.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_ip);
if (_m.Find()) { 
{
final int step5 = 1;
final int limit5 = (int) (4);
_i = (int) (1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
// every octet must be within 0..255
if (Double.parseDouble(_m.Group(_i))>255 || Double.parseDouble(_m.Group(_i))<0) { 
return __c.False;
 };
 }
}
;
return __c.True;
 }else {
return __c.False;
 }
}
/**
 * ENTER in this list applies its selection through _listview1_click and moves focus on to the
 * lbl_zumberg field; consuming the event stops its default handling.
 */
public String  _keypressed_c_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01114116","Code: "+__c.SmartStringFormatter("",(Object)(_code))+", Type: "+__c.SmartStringFormatter("",(Object)(_eventtype))+"",0);
if ((_eventtype).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview1_click();
_event.Consume();
_lbl_zumberg.RequestFocus();
 };
return "";
}
/**
 * Only direct children of _root take part in TAB navigation; a source not found among them gets no
 * new focus, but the event is still consumed.
 */
public String  _keypressed_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
B4XViewWrapper _src = null;
int _i = 0;
boolean _isshift = false;
B4XViewWrapper _eventsrc = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
if ((_eventtype).equals("KEY_PRESSED")) { 
if ((_code).equals("TAB")) { 
_src = new B4XViewWrapper();
_src = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(__c.Null)));
_isshift = BA.ObjectToBoolean(_jo.RunMethod("isShiftDown",(Object[])(__c.Null)));
// move the focus to the previous or next view of Root, wrapping around
{
final int step10 = 1;
final int limit10 = (int) (_root.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
if (_root.GetView(_i).equals((Object)(_src))) { 
if (_isshift) { 
if (_i==0) { 
// Shift+TAB from the first view wraps to view 10 modulo the view count, so with 12 views it goes
// to index 10 and with 8 views to index 2.
_root.GetView(((int)((10)%_root.getNumberOfViews()))).RequestFocus();
 }else {
_root.GetView(((int)((_i-1)%_root.getNumberOfViews()))).RequestFocus();
 };
 }else if ((_root.GetView(_i).getTag()).equals((Object)("lbl_vomBerg"))) { 
_root.GetView(((int)((0)%_root.getNumberOfViews()))).RequestFocus();
 }else {
_root.GetView(((int)((_i+1)%_root.getNumberOfViews()))).RequestFocus();
 };
// Stops after the first match so that focus moves only once per key press.
if (true) break;
 };
 }
}
;
_event.Consume();
 }else if((_code).equals("ESCAPE")) { 
// a second ESCAPE clears the whole entry, the first one only the focused field
if (_escapeactive) { 
_lbl_zumberg.setText(BA.ObjectToString(""));
_lbl_bemerkung.setText(BA.ObjectToString(""));
_lbl_locator_in.setText(BA.ObjectToString(""));
_box_name.setText(BA.ObjectToString(""));
_spn_qsl_s.setSelectedIndex((int) (0));
_lbl_call.setText(BA.ObjectToString(""));
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_call.getObject()),"-fx-text-fill","black");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) _lbl_call.getObject()),"-fx-font-weight","normal");
// The two report fields reset to "59" and not to empty, the same value a single ESCAPE puts in
// them.
_lbl_send.setText(BA.ObjectToString("59"));
_lbl_recive.setText(BA.ObjectToString("59"));
 }else {
_eventsrc = new B4XViewWrapper();
_eventsrc = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(__c.Null)));
// Only the tagged entry fields are cleared on a first ESCAPE; any other source keeps its text but
// still arms _escapeactive.
if ((_eventsrc.getTag()).equals((Object)("lbl_vomBerg")) || (_eventsrc.getTag()).equals((Object)("lbl_zumBerg")) || (_eventsrc.getTag()).equals((Object)("lbl_Call")) || (_eventsrc.getTag()).equals((Object)("box_Name")) || (_eventsrc.getTag()).equals((Object)("lbl_Bemerkung")) || (_eventsrc.getTag()).equals((Object)("lbl_Locator_in"))) { 
_eventsrc.setText(BA.ObjectToString(""));
 }else if((_eventsrc.getTag()).equals((Object)("lbl_send")) || (_eventsrc.getTag()).equals((Object)("lbl_Recive"))) { 
_eventsrc.setText(BA.ObjectToString("59"));
 };
_escapeactive = __c.True;
_escapeactive_counter();
 };
_event.Consume();
 }else if((_code).equals("DOWN")) { 
_src = new B4XViewWrapper();
_src = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _jo.RunMethod("getSource",(Object[])(__c.Null)));
__c.LogImpl("01310798","DOWN->"+BA.ObjectToString(_src.getTag()),0);
// DOWN in an entry field moves focus to the list that goes with it; other sources get no new
// focus, but the key is consumed.
switch (BA.switchObjectToInt(_src.getTag(),(Object)("lbl_vomBerg"),(Object)("lbl_zumBerg"),(Object)("lbl_Call"))) {
case 0:
_listview_vberg.RequestFocus();
 break;
case 1:
_listview_zberg.RequestFocus();
 break;
case 2:
_listview1.RequestFocus();
 break;
}
;
_event.Consume();
 }else if((_code).equals("CONTROL")) { 
_ctrl_merker = __c.True;
 }else {
// Ctrl+S saves the entry
if (_ctrl_merker && (_code).equals("S")) { 
// Clearing the flag first means holding Ctrl and pressing S twice saves only once until Ctrl is
// pressed again.
_ctrl_merker = __c.False;
_btn_save_click();
 };
 };
 };
if ((_eventtype).equals("KEY_RELEASED")) { 
if ((_code).equals("CONTROL")) { 
_ctrl_merker = __c.False;
 };
 };
return "";
}
/**
 * ENTER in this list applies its selection through _listview_vberg_click and moves focus on to the
 * call field.
 */
public String  _keypressed_v_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01179652","Code: "+__c.SmartStringFormatter("",(Object)(_code))+", Type: "+__c.SmartStringFormatter("",(Object)(_eventtype))+"",0);
if ((_eventtype).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview_vberg_click();
_event.Consume();
_lbl_call.RequestFocus();
 };
return "";
}
/**
 * ENTER in this list applies its selection through _listview_zberg_click and moves focus to the
 * save button, so Enter can confirm next.
 */
public String  _keypressed_z_filter(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
JavaObject _jo = null;
String _eventtype = "";
String _code = "";
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _event.getObject());
_eventtype = BA.ObjectToString(_jo.RunMethod("getEventType",(Object[])(__c.Null)));
_code = BA.ObjectToString(_jo.RunMethod("getCode",(Object[])(__c.Null)));
__c.LogImpl("01245188","Code: "+__c.SmartStringFormatter("",(Object)(_code))+", Type: "+__c.SmartStringFormatter("",(Object)(_eventtype))+"",0);
if ((_eventtype).equals("KEY_PRESSED") && (_code).equals("ENTER")) { 
_listview_zberg_click();
_event.Consume();
_btn_save.RequestFocus();
 };
return "";
}
}
