/*
 * Reacts to the main page's input fields as the user types. The date and time fields get
 * separators and leading zeros added. The locator field is upper-cased. The vomBerg and zumBerg
 * fields filter their list views against starter._liste_berge. Text edits go through helpers in
 * servicemodul and end with loc_service._setlocstatus, so the locator status follows every edit.
 * Focus changes record each list view's state in _hidemap and, when focus leaves, run _checkworked
 * unless _checkworked_run is set. A click on the sys-file label runs a resumable sub that waits
 * for the filtered sys files, shows a delete/cancel/open-folder dialog and acts on the choice.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4j.objects.JFX;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
/**
 * Passed unchanged to servicemodul._executelistview_1 for both list views.
 */
public boolean _gma_jn_select = false;
/**
 * Holds "LVvb" and "LVzb": 2 while the matching text field has focus, 1 after focus leaves.
 */
public anywheresoftware.b4a.objects.collections.Map _hidemap = null;
/**
 * Caret positions captured before the list views are refreshed, so the caret can be put back
 * afterwards.
 */
public int _poscursorvom = 0;
public int _poscursorzum = 0;
/**
 * While true, losing focus on either field does not call _checkworked again.
 */
public boolean _checkworked_run = false;
/**
 * Re-entry guard: setting the locator text from inside its own change handler would otherwise run
 * the handler again.
 */
public boolean _ignore_loc_change = false;

	// While typing a date, inserts the separator of the system date format and a leading zero
	// where a day or month digit cannot start a two-digit value.
	public String _lbl_datum_textchanged(String _old,String _new) throws Exception{
String _datform = "";
String _datsym = "";
byte _sym_pos = 0;
// Only growing text is handled, so deleting a separator or zero never adds it back.
if (_new.length()>_old.length()) { 
_datform = DateTime.getDateFormat();
// the length of the first part of the format (2 = day/month first, 4 = year first)
{
final int step2 = 1;
final int limit2 = (int) (5);
// Only the first five characters are searched; if none is "." or "/", _sym_pos stays 0, no case
// matches and the text is left as typed.
for (int i = (int) (1) ;(step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2) ;i = ((int)(0 + i + step2))  ) {
_datsym = _datform.substring((int) (i-1),i);
if ((_datsym.equals(".") || _datsym.equals("/"))) { 
// Splits the format at the separator and takes the first piece's length, e.g. "dd.MM.yyyy" gives 2
// and "yyyy/MM/dd" gives 4.
_sym_pos = (byte) (Regex.Split("\\"+_datsym,DateTime.getDateFormat())[0].length());
if (true) break;
 };
 }
};
switch (_sym_pos) {
case 2: {
// The letters at index 0 and 3 tell whether day or month comes first and second.
String _fst = DateTime.getDateFormat().substring((int) (0),(int) (1));
String _snd = DateTime.getDateFormat().substring((int) (3),(int) (4));
// Lengths 1, 2, 4 and 5 map to cases 0 to 3; other lengths change nothing.
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5))) {
case 0: {
// A single first digit that cannot start a valid month (over 1) or day (over 3) gets a zero in
// front, e.g. "5" in a day-first format becomes "05."; the typed text must be numeric for
// parseDouble.
if (_fst.toLowerCase().equals("m") && Double.parseDouble(_new)>1) { 
_lbl_datum.setText("0"+_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_fst.toLowerCase().equals("d") && Double.parseDouble(_new)>3) { 
_lbl_datum.setText("0"+_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
case 1: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
case 2: {
// Checks the first digit of the second part, e.g. "12.3" with month second becomes "12.03", whose
// length 5 then reaches case 3 and gets the separator: "12.03.".
if (_snd.toLowerCase().equals("m") && Double.parseDouble(_new.substring((int) (3)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_snd.toLowerCase().equals("d") && Double.parseDouble(_new.substring((int) (3)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (3))+"0"+_new.substring((int) (3)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
case 3: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
}
;
 break; }
case 4: {
// With the year first, the second and third parts start at index 5 and 8, after "yyyy" and one
// separator.
String _snd = DateTime.getDateFormat().substring((int) (5),(int) (6));
String _trd = DateTime.getDateFormat().substring((int) (8),(int) (9));
// Lengths 4 and 7 end a part and get the separator; lengths 6 and 9 are the first digit of month
// or day and may get a leading zero.
switch (BA.switchObjectToInt(_new.length(),(int) (4),(int) (6),(int) (7),(int) (9))) {
case 0: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
case 1: {
if (_snd.toLowerCase().equals("m") && Double.parseDouble(_new.substring((int) (5)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_snd.toLowerCase().equals("d") && Double.parseDouble(_new.substring((int) (5)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (5))+"0"+_new.substring((int) (5)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
case 2: {
_lbl_datum.setText(_new+_datsym);
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 break; }
case 3: {
if (_trd.toLowerCase().equals("m") && Double.parseDouble(_new.substring((int) (8)))>1) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
if (_trd.toLowerCase().equals("d") && Double.parseDouble(_new.substring((int) (8)))>3) { 
_lbl_datum.setText(_new.substring((int) (0),(int) (8))+"0"+_new.substring((int) (8)));
_lbl_datum.SetSelection(_lbl_datum.getText().length(),_lbl_datum.getText().length());
 };
 break; }
}
;
 break; }
}
;
 };
return "";
}
public String  _lbl_locator_in_textchanged(String _old,String _new) throws Exception{
if (_ignore_loc_change==__c.True) { 
return "";};
if (_new.length()>_old.length()) { 
// setting the text fires this event again, so it is ignored meanwhile
_ignore_loc_change = __c.True;
_lbl_locator_in.setText(_new.toUpperCase());
_lbl_locator_in.SetSelection(_lbl_locator_in.getText().length(),_lbl_locator_in.getText().length());
_ignore_loc_change = __c.False;
 };
// Runs on every change, deletions included, so the locator check and status always follow the
// current text.
_loc_check();
_loc_service._setlocstatus();
return "";
}
public String  _lbl_log_vom_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
// Passes a fixed key and the localized label text to the shared counting routine; the zumBerg
// label does the same with its own key.
_countgearbeitet_new("vomBerg",_main._loc._localize("txt_lbl_log_vom"));
return "";
}
public String  _lbl_log_zum_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
_countgearbeitet_new("zumBerg",_main._loc._localize("txt_lbl_log_zum"));
return "";
}
public void  _lbl_sysdatein_mouseclicked(final anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
// Runs until the first wait and returns; the rest continues when the awaited event resumes the
// sub.
ResumableSub_lbl_SysDatein_MouseClicked rsub = new ResumableSub_lbl_SysDatein_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
// Lists the sys files to delete (all but the newest five) and asks whether to delete them,
// cancel or open their folder.
public static class ResumableSub_lbl_SysDatein_MouseClicked extends BA.ResumableSub {
public ResumableSub_lbl_SysDatein_MouseClicked(b4j.udxlog_win.b4xmainpage parent,anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
/**
 * Loop counters and limits are fields, not locals, because resume returns at each wait and must
 * continue from the same values.
 */
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata;
anywheresoftware.b4a.objects.collections.Map _result = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _filesfilter = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
boolean _exit_for = false;
int _i = 0;
int _z = 0;
int _ret = 0;
int _c = 0;
int step10;
int limit10;
int step20;
int limit20;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the step stored in state; a return hands control back until the awaited event
    // calls resume with its result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Resumes in state 34, which reads the result map and then goes on to state 1.
Common.WaitFor("complete", ba, this, parent._getfilteredsysfiles());
this.state = 34;
return;

case 1:
this.state = 33;
// Without success the sub jumps to state 33 and ends without a dialog.
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_filesfilter = new anywheresoftware.b4a.objects.collections.List();
_filesfilter = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_result.Get((Object)("Files"))));
if (true) break;

case 4:
this.state = 32;
// Five or fewer files lead to no dialog at all.
if (_filesfilter.getSize()>5) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_exit_for = false;
_sb.Append("zu l\u00f6schende Files:").Append(parent.__c.CRLF);
if (true) break;

case 7:
this.state = 19;
step10 = 1;
// Lists indices 0 to size-6 for deletion, e.g. with 8 files indices 0 to 2; the keep loop then
// lists 3 to 7.
limit10 = (int) (_filesfilter.getSize()-6);
_i = (int) (0) ;
this.state = 35;
if (true) break;

case 9:
this.state = 10;
_sb.Append(""+parent.__c.SmartStringFormatter("",(Object)(_i+1))+": "+parent.__c.SmartStringFormatter("",_filesfilter.Get(_i))+"").Append(parent.__c.CRLF);
if (true) break;

case 10:
this.state = 13;
// Shortens the list: after the entry at index 9, if more deletions follow, "......" is added and
// the loop stops, so at most ten entries are shown.
if (_i>8 && _i<_filesfilter.getSize()-6) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_sb.Append("......").Append(parent.__c.CRLF);
_exit_for = parent.__c.True;
if (true) break;

case 13:
this.state = 18;
if (_exit_for) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
this.state = 19;
if (true) break;

case 18:
this.state = 36;
if (true) break;

case 19:
this.state = 20;
_sb.Append(parent.__c.CRLF);
_sb.Append("behalten werden:").Append(parent.__c.CRLF);
if (true) break;

case 20:
this.state = 23;
step20 = 1;
limit20 = (int) (_filesfilter.getSize()-1);
// Always the last five entries of the list.
_z = (int) (_filesfilter.getSize()-5) ;
this.state = 37;
if (true) break;

case 22:
this.state = 38;
_sb.Append(""+parent.__c.SmartStringFormatter("",(Object)(_z+1))+": "+parent.__c.SmartStringFormatter("",_filesfilter.Get(_z))+"").Append(parent.__c.CRLF);
if (true) break;

case 23:
this.state = 24;
// Löschen is the positive button, Abbrechen cancel and Pfad öffnen negative; the sub waits for
// msgbox_result, read in state 39.
parent._xui.Msgbox2Async(ba, _sb.ToString(), "SysLog Files", "L\u00f6schen", "Abbrechen", "Pfad \u00f6ffnen", (Image)(parent.__c.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 39;
return;

case 24:
this.state = 31;
// dialog results: -1 positive, -3 cancel, -2 negative
switch (BA.switchObjectToInt(_ret,-1,-3,-2)) {
case 0: {
this.state = 26;
 break; }
case 1: {
this.state = 28;
 break; }
case 2: {
this.state = 30;
 break; }
}
if (true) break;

case 26:
this.state = 31;
parent.__c.LogImpl("0524323","Positiv = L\u00f6schen",0);
// _del_sysdatein returns the number of deleted files, which the toast shows.
_c = parent._del_sysdatein(_filesfilter);
parent._starter._toast._show(""+parent.__c.SmartStringFormatter("",(Object)(_c))+" SysFiles gel\u00f6scht");
// Runs the sys-file check again after deleting.
parent._check_sys_files();
if (true) break;

case 28:
this.state = 31;
parent.__c.LogImpl("0524328","Cancel = abbrechen",0);
if (true) break;

case 30:
this.state = 31;
parent.__c.LogImpl("0524330","Negativ = Pfad",0);
// Opens the sys-log folder with the system's default handler.
parent._fx.ShowExternalDocument(parent.__c.File.GetUri(parent._starter._pfad_syslog,""));
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = -1;
if (true) break;

case 34:
this.state = 1;
_result = (anywheresoftware.b4a.objects.collections.Map) result[0];
_success = BA.ObjectToBoolean(_result.Get((Object)("Success")));
if (true) break;

case 35:
this.state = 19;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 9;
if (true) break;

case 36:
this.state = 35;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 37:
this.state = 23;
if ((step20 > 0 && _z <= limit20) || (step20 < 0 && _z >= limit20)) this.state = 22;
if (true) break;

case 38:
this.state = 37;
_z = ((int)(0 + _z + step20)) ;
if (true) break;

case 39:
this.state = 24;
_ret = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public String  _lbl_vomberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==__c.True) { 
_hidemap.Put((Object)("LVvb"),(Object)(2));
__c.LogImpl("01900548","vom Berg, Focus",0);
 }else {
_hidemap.Put((Object)("LVvb"),(Object)(1));
__c.LogImpl("01900551","vom Berg, NO Focus",0);
if (_checkworked_run==__c.False) { 
_checkworked("lbl_vomBerg_FocusChanged");};
 };
return "";
}
public String  _lbl_vomberg_textchanged(String _old,String _new) throws Exception{
__c.LogImpl("01835009","lbl_vomBerg Cange",0);
// Captured before chk_refs and the list update can change the text, so it can be restored below.
_poscursorvom = _lbl_vomberg.getSelectionStart();
// only when exactly one character was added
if (_new.length()>_old.length() && _new.length()-_old.length()<=1) {
// Single-character additions only; pasted text or larger changes skip chk_refs.
_servicemodul._chk_refs(_new,_old,_lbl_vomberg);
 };
_servicemodul._executelistview_1(_lbl_vomberg.getText(),_starter._liste_berge,_listview_vberg,_gma_jn_select,__c.False);
if (_new.length()>_old.length()) { 
_lbl_vomberg.SetSelection(_poscursorvom,_poscursorvom);
 };
_loc_service._setlocstatus();
// A non-empty field sizes the list view; an empty field hides it.
if (_lbl_vomberg.getText().length()>0) { 
_servicemodul._setsize_listview(_listview_vberg);
}else {
if (_lbl_vomberg.getText().length()==0) { 
_listview_vberg.setVisible(__c.False);
 };
 };
return "";
}
public String  _lbl_zeit_focuschanged(boolean _hasfocus) throws Exception{
__c.LogImpl("01572865","lbl_Zeit_FocusChanged",0);
// Losing or gaining focus checks the time and uses red, while typing uses a lighter red.
_test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.Red));
return "";
}
// While typing a time, inserts the colon after the hours and checks the time from the fourth character on.
public String  _lbl_zeit_textchanged(String _old,String _new) throws Exception{
if (_new.length()>_old.length()) { 
switch (BA.switchObjectToInt(_new.length(),(int) (1),(int) (2),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
case 0: {
// An hour digit over 2 cannot start a two-digit hour, so "7" becomes "07:".
if (Double.parseDouble(_new)>2) { 
_lbl_zeit.setText("0"+_new+":");};
 break; }
case 1: {
// Adds the colon only if index 1 of the current text is not already ":", e.g. "14" becomes "14:".
if (_lbl_zeit.getText().substring((int) (1)).equals(":")==__c.False) { 
_lbl_zeit.setText(_new+":");};
 break; }
case 2:
case 3:
case 4:
case 5:
case 6:
case 7: {
// From the fourth character on every added character triggers the time check with a light red.
_test_zeit((JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _fx.Colors.RGB((int) (255),(int) (102),(int) (102))));
 break; }
}
;
// Puts the caret at the end after any inserted zero or colon.
_lbl_zeit.SetSelection(_lbl_zeit.getText().length(),_lbl_zeit.getText().length());
 };
return "";
}
public String  _lbl_zumberg_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==__c.True) { 
// Same focus bookkeeping as for vomBerg, under the key "LVzb".
_hidemap.Put((Object)("LVzb"),(Object)(2));
 }else {
_hidemap.Put((Object)("LVzb"),(Object)(1));
if (_checkworked_run==__c.False) { 
_checkworked("lbl_zumBerg_FocusChanged");};
 };
return "";
}
public String  _lbl_zumberg_textchanged(String _old,String _new) throws Exception{
__c.LogImpl("02097153","lbl_zumBerg Cange",0);
_poscursorzum = _lbl_zumberg.getSelectionStart();
// only when exactly one character was added
if (_new.length()>_old.length() && _new.length()-_old.length()<=1) {
_servicemodul._chk_refs(_new,_old,_lbl_zumberg);
 };
_servicemodul._executelistview_1(_lbl_zumberg.getText(),_starter._liste_berge,_listview_zberg,_gma_jn_select,__c.False);
if (_lbl_zumberg.getText().length()>0) { 
if (_lbl_zumberg.getText().length()>0) { 
_servicemodul._setsize_listview(_listview_zberg);
}else {
if (_lbl_zumberg.getText().length()==0) { 
_listview_zberg.setVisible(__c.False);
 };
 };
 };
// a text of six or more characters with "/" in it is taken over as locator while typing
if (_lbl_zumberg.getText().length()>5) { 
if (_lbl_zumberg.getText().contains("/")==__c.True) { 
// Only when text grew, so deleting characters from such a text does not set the locator again.
if (_new.length()>_old.length()) { 
_loc_set();
 };
 };
 };
_loc_service._setlocstatus();
// Restores the caret captured before the list update, only when text was added.
if (_new.length()>_old.length()) {
_lbl_zumberg.SetSelection(_poscursorzum,_poscursorzum);
 };
return "";
}
}
