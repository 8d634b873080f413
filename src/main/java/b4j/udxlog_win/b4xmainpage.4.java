/*
 * Handles the main page's buttons for a contact log form. The clear button buffers the current
 * contact in a local SQLite file and then empties the input fields in stages. The end button
 * stores each open page's window position and then exits. The other buttons open the info page,
 * start the log check, load a chosen log file into the log view or start a merge. All handlers
 * read and reset the same control fields. _varclearround carries the clearing stage from one clear
 * click to the next, and _varclearaftersafe lets a single click skip the buffering.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;

import javafx.scene.Node;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	public SQL _sql_s_tmp = null;
	/**
	 * Clearing stage, cycling 0 → 1 → 2 → 3 → 0, or 2 → 0 when the QRG field is hidden; each clear
	 * click handles the group for the current stage.
	 */
	public byte _varclearround = 0;
	/**
	 * When true, the next clear click skips the temporary save; the click then sets it back to
	 * false.
	 */
	public boolean _varclearaftersafe = false;
	public boolean _varspinnerband = false;
	public boolean _change_user_qsl = false;
	public boolean _change_auto = false;
	public LabelWrapper _lbl_dist = null;
	public cssutils _cssutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public logcheck _logcheck = null;
	public b4xpages _b4xpages = null;
	public String _btn_clear_click() throws Exception{
String _band = "";
String _mode = "";
String _sql_insert_tmp = "";
long _timer_sql = 0L;
long _timer = 0L;
Common.LogImpl("03932161","btn_Clear_Click",0);
try {
_lbl_dist.setText("");
// A selected index of -1 makes Get throw. The catch block below only logs it, so _mode may still
// be empty when it is passed to _rapport.
_band = BA.ObjectToString(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
_mode = BA.ObjectToString(_spinner2.getItems().Get(_spinner2.getSelectedIndex()));
String _qsl_snd = BA.ObjectToString(_spn_qsl_s.getItems().Get(_spn_qsl_s.getSelectedIndex()));
// Only call signs of three or more characters are buffered, so a partly typed call is discarded
// without a database write.
if (_lbl_call.getText().equals("") == false && _lbl_call.getText().length()>2) { 
if (_varclearaftersafe==Common.False) { 
Common.LogImpl("03932171","in die Datenbank Zwischenspeichern, folgende Daten:",0);
_timer = DateTime.getNow();
// Temporary database that keeps the QSOs of the last minutes
_sql_s_tmp.InitializeSQLite(File.getDirApp(),"Tmp_QSO_Save.db",Common.True);
// Both tables are created on every save, so a new or deleted Tmp_QSO_Save.db works without setup.
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Replaces an existing entry with the same call sign
_sql_insert_tmp = ("INSERT OR REPLACE INTO log_tmp (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n"+"\t\t\t\t\t\t\t\t\tVALUES ((SELECT id FROM log_tmp WHERE UPPER(Call)=?), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
// The first parameter is the uppercased call for the id lookup. If no row matches, id is NULL and
// SQLite assigns a new one. If a row matches, that row is replaced, so each call keeps only its
// latest entry.
_sql_s_tmp.ExecNonQuery2(_sql_insert_tmp,Common.ArrayToList(new Object[]{(Object)(_lbl_call.getText().toUpperCase()),(Object)(_timer),(Object)(_lbl_datum.getText()),(Object)(_lbl_zeit.getText()),(Object)(_lbl_call.getText()),(Object)(_lbl_send.getText()),(Object)(_lbl_recive.getText()),(Object)(_band),(Object)(_lbl_qrg.getText()),(Object)(_mode),(Object)(_lbl_vomberg.getText()),(Object)(_lbl_zumberg.getText()),(Object)(_lbl_bemerkung.getText()),(Object)(_qsl_snd),(Object)(_lbl_locator_in.getText()),(Object)(_box_name.getText())}));
_timer = DateTime.getNow();
// Entries older than 20 minutes are removed
_timer = DateTime.getNow()-(60000L*20L);
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+Common.SmartStringFormatter("",(Object)(_timer))+"");
_sql_s_tmp.ExecNonQuery("DELETE FROM log_MultiOP WHERE Timer < "+Common.SmartStringFormatter("",(Object)(_timer))+"");
_sql_s_tmp.Close();
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("03932201",BA.ObjectToString(Common.LastException(ba)),0);
 };
// Re-arms buffering for the next click, whatever path this click took.
_varclearaftersafe = Common.False;
_lbl_zumberg.setText("");
_lbl_bemerkung.setText("");
// _rapport receives the mode read above, or an empty string if reading the combo box failed.
_rapport(_mode);
_lbl_call.setText("");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-text-fill","black");
cssutils._setstyleproperty((NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node)(_lbl_call.getObject())),"-fx-font-weight","normal");
_lbl_locator_in.setText("");
_spn_qsl_s.setSelectedIndex((int) (0));
_box_name.setText("");
_change_user_qsl = Common.False;
_change_auto = Common.False;
// Each further click clears one more group of fields
switch (BA.switchObjectToInt(_varclearround,(byte) (0),(byte) (1),(byte) (2),(byte) (3))) {
case 0:
_varclearround = (byte) (1);
 break;
case 1:
// When _varspinnerband is set, the band list is rebuilt before index 0 is selected, so the colour
// is taken from the fresh first item.
if (_varspinnerband==Common.True) { 
_spinner1.getItems().Clear();
_spinner1_update();
 };
_spinner1.setSelectedIndex((int) (0));
_spinner1_setcol(_spinner1.getItems().Get(_spinner1.getSelectedIndex()));
_spinner2.setSelectedIndex((int) (0));
_spn_qsl_s.setSelectedIndex((int) (0));
_varclearround = (byte) (2);
 break;
case 2:
_lbl_vomberg.setText("");
// With the QRG field hidden there is nothing to clear in stage 3, so the cycle restarts at 0 here.
if (_lbl_qrg.getVisible()==Common.False) { 
_varclearround = (byte) (0);
// The send report goes back to "59" at the end of either full cycle.
_lbl_send.setText("59");
 }else {
_varclearround = (byte) (3);
 };
 break;
case 3:
_lbl_qrg.setText("");
_lbl_send.setText("59");
_varclearround = (byte) (0);
 break;
}
;
Common.LogImpl("03932254","btn_Clear_Click Finish",0);
return "";
}
public String _btn_end_click() throws Exception{
Object _mdata = null;
int _mnr_key = 0;
String _key_w = "";
Common.LogImpl("03342337","btn_End_Click",0);
// Page ids on the B4XPages manager's stack; each id is used below to look up the page and as the
// key for its saved position.
b4xset _form_stack = b4xpages._getmanager()._mstackofpageids;
Common.LogImpl("03342340","Speichere Window Positionen",0);
{
final int step6 = 1;
// The limit is size − 1, so an empty stack runs the loop zero times and goes straight to exit.
final int limit6 = (int) (_form_stack._aslist().getSize()-1);
_mnr_key = (int) (0) ;
for (;_mnr_key <= limit6 ;_mnr_key = _mnr_key + step6 ) {
Common.LogImpl("03342342",""+Common.SmartStringFormatter("",(Object)(_mnr_key))+": "+Common.SmartStringFormatter("",_form_stack._aslist().Get(_mnr_key))+"",0);
_key_w = BA.ObjectToString(_form_stack._aslist().Get(_mnr_key));
// Saves the window position of each open page
starter._formtomap_save(b4xpages._getnativeparent(b4xpages._getpage(_key_w)),_key_w);
 }
};
// Exits with status 0 only after every position has been saved.
Common.ExitApplication2(0);
return "";
}
public String _btn_info_click() throws Exception{
// The page is shown first, and then its labels are filled through main._page_info.
b4xpages._showpage("Info Page");
main._page_info._lbl_vers_berg.setText(starter._vers_bergliste);
main._page_info._lbl_info.setText(main._loc._localize("txt_lbl_info"));
return "";
}
public String _btn_logcheck_click() throws Exception{
// Only delegates to logcheck._logcheck_start; this page is not changed here.
logcheck._logcheck_start();
return "";
}
public void _btn_logview_selfile_click() throws Exception{
// Creates the state machine and runs it until its first wait; the rest runs when the file dialog
// completes.
ResumableSub_btn_LogView_SelFile_Click rsub = new ResumableSub_btn_LogView_SelFile_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_LogView_SelFile_Click extends BA.ResumableSub {
public ResumableSub_btn_LogView_SelFile_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
Common.LogImpl("03735553","btn_LogView_SelFile Click",0);
// Browsing starts in the log view's current path and filters on "db". The dialog is parented to
// this page's native window.
Common.WaitFor("complete", ba, this, servicemodul._browse_file(main._page_logview._varlogtoload_pfad,"db",Common.False,b4xpages._getnativeparent(parent)));
this.state = 5;
return;
case 5:
this.state = 1;
_ziel = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
// An empty path skips state 3, so nothing is loaded and the log view is not shown.
if ((_ziel).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
b4xpages._showpage("Logview Page");
// The progress dialog wraps _settologview and _sel_other_logfile and is closed right after them.
servicemodul._progdiagalt("Lade Log",main._page_logview._root);
main._page_logview._settologview();
main._page_logview._sel_other_logfile(_ziel);
servicemodul._progdiagalt_off();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

default:
if (true) break;

            }
        }
    }
}
public void _btn_merge_click() throws Exception{
// Starts the merge state machine with no initial result; it runs until its first wait.
ResumableSub_btn_Merge_Click rsub = new ResumableSub_btn_Merge_Click(this);
rsub.resume(ba, null);
}
}
