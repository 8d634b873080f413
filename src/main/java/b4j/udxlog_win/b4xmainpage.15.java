/*
 * Event handlers for a QSO entry page, which is a form for logging radio contacts. A double click
 * on the call label offers the newest rows of a temporary SQLite table, where contacts are kept
 * for 20 minutes, and copies the chosen row back into the input fields. A double click on the band
 * label switches between a band spinner and a free QRG text field, or picks a band. Focus changes
 * on the call field trigger follow-up checks or reset the helper list views. The handlers share
 * the widget fields and a few flags, such as _varclearround, _varspinnerband and _gma_jn_select.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_khz = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_band_col = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner2 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_name = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_qsl_s = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_vberg = null;
public anywheresoftware.b4j.objects.ListViewWrapper _listview_zberg = null;
public boolean _gma_jn_select = false;
/**
 * Opened and closed within _label4_mouseclicked on every double click, so it is not open between
 * clicks.
 */
public anywheresoftware.b4j.objects.SQL _sql_s_tmp = null;
/**
 * Reset to 0 whenever the page switches to band input while it holds 3. No other value is handled
 * here.
 */
public byte _varclearround = 0;
public boolean _varspinnerband = false;
/**
 * Losing focus on the call field stores the key "LV2" with value 1 here.
 */
public anywheresoftware.b4a.objects.collections.Map _hidemap = null;
/**
 * Read as a guard: while it is true, _checkzumberg_first is not started again from the focus
 * handler.
 */
public boolean _checkwb4_running = false;
/**
 * Read as a guard: while it is true, _checkworked is not started again from the focus handler.
 */
public boolean _checkworked_run = false;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;

public String  _label4_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.List _datalist = null;
long _todel = 0L;
int _countmax = 0;
int _i = 0;
String[] _data = null;
String _qrg = "";
int _select = 0;
// Double click: list the recently saved QSOs and load the chosen one into the input fields
if (_eventdata.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04390914","Label4 (Call) Click",0);
_eventdata.Consume();
// The last argument creates Tmp_QSO_Save.db in the application directory if it does not exist yet.
_sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
_sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Entries older than 20 minutes are removed
_todel = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(20*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute));
anywheresoftware.b4a.keywords.Common.LogImpl("04390924","Now  :  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04390925","ToDel:  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_todel))+"  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(_todel)))+"",0);
// Expiry is checked only when the list is opened, so old rows stay in the table until the next
// double click.
_sql_s_tmp.ExecNonQuery("DELETE FROM log_tmp WHERE Timer < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_todel))+"");
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_datalist = new anywheresoftware.b4a.objects.collections.List();
// SELECT * returns the columns in CREATE TABLE order, so index 2 is Datum, 4 is Call, 7 is Band, 8
// is QRG, 9 is Mode and 11 is zumBerg, as used below.
_datalist.Initialize2(_dbutils._executememorytable(_sql_s_tmp,"SELECT * FROM log_tmp ORDER BY Timer DESC LIMIT 7",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
// At most six entries are listed
_countmax = (int) (anywheresoftware.b4a.keywords.Common.Min(_datalist.getSize()-1,5));
{
final int step = 1;
final int limit = _countmax;
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_data = (String[])(_datalist.Get(_i));
_qrg = "";
// The QRG column takes precedence over the band column
if (anywheresoftware.b4a.keywords.Common.Not(_data[(int) (7)].equals(""))) { 
_qrg = _data[(int) (7)];}
if (anywheresoftware.b4a.keywords.Common.Not(_data[(int) (8)].equals(""))) { 
_qrg = _data[(int) (8)];}
// Each entry reads "Call, QRG-or-band,Mode, zumBerg". For example, a row with Band "2m" and an
// empty QRG shows "2m" in the second place.
_list.Add(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_data[(int) (4)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_qrg))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_data[(int) (9)]))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_data[(int) (11)]))+"");
 }
};
if (_datalist.getSize()>0) { 
// The list is built in the same order as _datalist, so the returned index addresses the same row
// in _datalist.
_select = _fx.InputList(_b4xpages._getnativeparent(this),_list,"","Calls in der Schattenliste",-1);
if (_select>=0) { 
_data = (String[])(_datalist.Get(_select));
_lbl_datum.setText(_data[(int) (2)]);
_lbl_zeit.setText(_data[(int) (3)]);
_lbl_call.setText(_data[(int) (4)]);
_lbl_send.setText(_data[(int) (5)]);
_lbl_recive.setText(_data[(int) (6)]);
// When the stored band is not among the spinner items, IndexOf gives -1.
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_data[(int) (7)]));
_lbl_qrg.setText(_data[(int) (8)]);
_spinner2.setSelectedIndex(_spinner2.getItems().IndexOf(_data[(int) (9)]));
_lbl_vomberg.setText(_data[(int) (10)]);
_lbl_zumberg.setText(_data[(int) (11)]);
_lbl_bemerkung.setText(_data[(int) (12)]);
_spn_qsl_s.setSelectedIndex(_spn_qsl_s.getItems().IndexOf(_data[(int) (13)]));
_lbl_locator_in.setText(_data[(int) (14)]);
_box_name.setText(_data[(int) (15)]);
 };
 };
// Closed only inside the double-click branch, which is also the only branch that opened it.
_sql_s_tmp.Close();
 };
return "";
}
public String  _label8_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
String[] _listbands = null;
int _varselect = 0;
// Double click: switch between band and QRG input or pick a band
if (_eventdata.getClickCount()>=2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("04259843","Label8_LongClick",0);
_eventdata.Consume();
// Replaced in either branch below before it is read.
_listbands = new String[(int) (0)];
java.util.Arrays.fill(_listbands,"");
// The first entry names the input mode that the selection switches to
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
// The text field is visible, so the page is in QRG mode and entry 0 offers the switch to band
// mode. The other entries are the same in both lists.
_listbands = new String[]{"Band","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 }else {
_listbands = new String[]{"QRG","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
 };
_varselect = _fx.InputList(_b4xpages._getnativeparent(this),anywheresoftware.b4a.keywords.Common.ArrayToList(_listbands),main._loc._localize("txt_btn_Baender"),"",-1);
if (_varselect>=0) { 
// Index 0 only toggles the input mode. It sets no band.
if (_varselect==0) { 
if (_lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
 }else {
// Switching to QRG mode shows the kHz label with the text field and hides the band spinner and its
// colour label.
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spinner1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.False);
_label8.setText("QRG");
 };
 }else {
// Choosing any band forces band mode, whatever mode was active before.
_lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_khz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spinner1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_band_col.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label8.setText("Band");
if (_varclearround==3) { 
_varclearround = (byte) (0);
 };
// A band missing from the spinner is added before it is selected
if ((_listbands[_varselect]).equals("") == false && _spinner1.getItems().IndexOf(_listbands[_varselect])==-1) { 
_spinner1.getItems().Add(_listbands[_varselect]);
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_listbands[_varselect]));
 }else {
_spinner1.setSelectedIndex(_spinner1.getItems().IndexOf(_listbands[_varselect]));
 };
// Called with the chosen band string after the spinner selection is set.
_spinner1_setcol((Object)(_listbands[_varselect]));
 };
 };
// Set for every double click, even when the dialog returns a negative index and nothing was
// chosen.
_varspinnerband = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public String  _lbl_call_cursortoend() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02555905","lbl_Call_CourorToEnd",0);
try { 
// Both ends of the selection are set to the text length, which leaves an empty selection with the
// caret after the last character.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
 } 
       catch (Exception e) {
			// Any exception is stored on ba and logged. It is not passed on to the caller.
			ba.setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogImpl("02555909",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _lbl_call_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02621441","lbl_Call_FocusChanged",0);
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("02621444","has NO Focus",0);
// Stored on every focus loss, before the length and ';' checks, so it is set even for short calls.
_hidemap.Put((Object)("LV2"),(Object)(1));
// Checks only run for calls of at least three characters without ';'
if (_lbl_call.getText().length()>=3) { 
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
// Filling zumBerg depends on a flag from the setup page in addition to the running guard.
if (_main._setuppage._varsetup3_fillzumberg) { 
if (_checkwb4_running==anywheresoftware.b4a.keywords.Common.False) { 
_checkzumberg_first();
 };
 };
if (_checkworked_run==anywheresoftware.b4a.keywords.Common.False) { 
// The caller name is passed as the argument, which identifies where the check was started.
_checkworked("lbl_Call_FocusChanged");
 };
 };
 };
 }else {
// Gaining focus hides both list views and clears the GMA selection flag.
_listview_vberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listview_zberg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_gma_jn_select = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("02621460","GMA JN: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_gma_jn_select))+" in lbl_Call_FocusChanged",0);
anywheresoftware.b4a.keywords.Common.LogImpl("02621462","SetSelection bei Call_FocusChanged",0);
// SelectAll on the next line overrides this caret position when the text has no ';'. Text
// containing ';' keeps the caret at the end, so more can be appended.
_lbl_call.SetSelection(_lbl_call.getText().length(),_lbl_call.getText().length());
if (_lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
_lbl_call.SelectAll();};
// Focus is requested again even though this branch runs when the field already has focus.
_lbl_call.RequestFocus();
anywheresoftware.b4a.keywords.Common.LogImpl("02621466","Focus",0);
 };
return "";
}
}
