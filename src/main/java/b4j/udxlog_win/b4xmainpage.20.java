/*
 * Saves one contact entered on the main page into a per-date SQLite log file, then updates several
 * side databases and asks follow-up questions. The work runs as a resumable state machine:
 * resume() is called again by the framework after every WaitFor or Sleep and continues at the
 * stored state, with the dialog or event result in result. Each stage is its own try block whose
 * catchState routes an exception to a handler that logs it, so a failing stage does not stop the
 * later ones. Stages share state through the page fields (_nachspeichern, _contestmode,
 * _varclearaftersafe) and the starter's SQL handles, which are opened and closed here.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import b4j.example.dateutils;
import javafx.scene.image.Image;

/**
 * Page class whose controls and flag fields are read and written by the save state machine below;
 * the methods it calls on this class (_senddata, _btn_clear_click, _rapport, _formatcontestmode)
 * are invoked from the save flow.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zeit = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
	public CheckboxWrapper _chk_contestmode = null;
	public ComboBoxWrapper _spinner1 = null;
	public ComboBoxWrapper _spinner2 = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_bemerkung = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
	public TextInputControlWrapper.TextFieldWrapper _box_name = null;
	public ComboBoxWrapper _spn_qsl_s = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
	public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
	/**
	 * Reset to False at the start of every save, after the target file has been determined.
	 */
	public boolean _varsavecalls = false;
	public SQL _sql_s_tmp = null;
	/**
	 * Reset to 0 at the start of every save, together with _varsavecalls.
	 */
	public byte _varclearround = 0;
	/**
	 * Set to True immediately before _btn_clear_click is called after a save, so the clear routine
	 * can tell it was triggered by saving.
	 */
	public boolean _varclearaftersafe = false;
	/**
	 * Set back to False as the very last step of a save.
	 */
	public boolean _varcallenter = false;
	/**
	 * Tri-state for the contest question: 0 not yet asked, 1 accepted, 2 declined. A save whose
	 * sent report has at most three characters resets it to 0, so the question comes up again.
	 */
	public byte _contestmode = 0;
	/**
	 * Remembers the file choice made when the entered date and the current log file disagree: 1
	 * while the dialog is open, 2 kept the current file, 3 switched to the date file. Values 4 and
	 * 5 mean the same choices made permanent, and cause later saves to skip the dialog.
	 */
	public byte _nachspeichern = 0;
	/**
	 * Parts of the date field after splitting on the configured separator; indexed by the
	 * starter's year, month and day positions.
	 */
	public String[] _datumsplit = null;
	/**
	 * Serializes the outgoing message object into bytes before it is passed to _senddata.
	 */
	public B4XSerializator _ser = null;
	/**
	 * When True, multi-call inserts are also forwarded as "WriteSingle" messages through
	 * _senddata.
	 */
	public boolean _connected = false;
	public dateutils _dateutils = null;
	public main _main = null;
	public servicemodul _servicemodul = null;
	public dbutils _dbutils = null;
	public service_zusatz_info _service_zusatz_info = null;
	public starter _starter = null;

	/**
	 * Resumable body of the save routine. All locals of the routine live as fields here, so their
	 * values survive each return for a dialog, event wait or Sleep.
	 */
	public static class ResumableSub_saveQSO extends BA.ResumableSub {
		b4j.udxlog_win.b4xmainpage parent;
		/**
		 * Folder of the log files; taken from the setup page and replaced by the application
		 * folder fallback if the folder is missing.
		 */
		String _varpfad = "";
		/**
		 * Name of the log file actually written. It starts as the name from gendateiname and is
		 * switched to _vardateinachdatum when the date file is chosen.
		 */
		String _vardatei = "";
		String _datumzumspeichern = "";
		/**
		 * File name derived from the date typed in the date field. It stays empty if that date
		 * cannot be parsed.
		 */
		String _vardateinachdatum = "";
		/**
		 * Result code of the most recent dialog; it is reused by every dialog in this routine.
		 */
		int _r = 0;
		String _varpfadroot = "";
		String _query_save = "";
		StringBuilderWrapper _tempbemerkung = null;
		/**
		 * Sent report captured after the inserts. It drives the contest-mode decisions even if the
		 * clear step empties the field.
		 */
		String _rst_send_old = "";
		/**
		 * Row ID for the log insert, derived from the clock in milliseconds.
		 */
		long _id = 0L;
		String _spinner1_item = "";
		String _spinner2_item = "";
		String _spn_qsl_s_item = "";
		/**
		 * Upper-cased QSL selection split on ";"; only element 0 is used, as the status token.
		 */
		String[] _varqsl_s_sel = null;
		String _varsaveqrg = "";
		String _varqsl_s_date = "";
		/**
		 * Individual calls of a multi-call entry, split from the call field on ";".
		 */
		String[] _calls_split = null;
		int _i = 0;
		main._mymessage _mm_out = null;
		Map _m = null;
		String _querycall = "";
		/**
		 * Current time minus one hour; the Counter in calls.db only grows when LastHeard is older
		 * than this.
		 */
		long _timediff = 0L;
		String _basecall = "";
		/**
		 * First holds the number of matching rows in calls.db, then the counter value read back
		 * after the update.
		 */
		int _callvorhanden = 0;
		int _counter = 0;
		long _lastheard = 0L;
		int _varreturnmsg = 0;
		String _tmplocator = "";
		/**
		 * Loop step and upper bound for the multi-call insert loop; the condition is checked in
		 * state 220.
		 */
		int step140;
		int limit140;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Each pass runs one state. "if (true) break" leaves the switch and loops to the next
        // state, while "return" suspends until the framework calls resume again.
        while (true) {
        try {
            switch (state) {
                case -1:
// State -1 marks the routine as finished; later resume calls do nothing.
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("04063233","SaveQSO",0);
// Closes the shared log connection first, because it is reopened later on whichever file this save
// selects.
parent._starter._sql_t.Close();
_varpfad = parent._main._setuppage._varlogpfad;
// Default target file; it is only replaced if the date check below chooses the date file.
_vardatei = parent._servicemodul._gendateiname();
if (true) break;

case 1:
// Opens a try block. Exceptions in states 3 to 21 go to state 23, and execution then continues at
// state 24 with the default file.
this.state = 24;
this.catchState = 23;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("04063242","Datum: "+parent._lbl_datum.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063243","Trenner: "+parent._starter._vardatumtrenn,0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063244","Positionen: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposy))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposm))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._vardatumposd))+",",0);
// The separator is prefixed with a backslash so that a regex metacharacter such as "." is matched
// literally.
parent._datumsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+parent._starter._vardatumtrenn,parent._lbl_datum.getText());
// Builds yearmonthday for the Datum column whatever the input order. For example, with input in
// the form dd.mm.yyyy, separator "." and positions y=2, m=1, d=0, the result is yyyymmdd.
_datumzumspeichern = parent._datumsplit[parent._starter._vardatumposy]+parent._datumsplit[parent._starter._vardatumposm]+parent._datumsplit[parent._starter._vardatumposd];
// Non-numeric parts or too few parts throw here. That jumps to state 23 and leaves _vardatei
// unchanged.
_vardateinachdatum = parent._servicemodul._gendateiname2(parent._dateutils._setdate((int)(Double.parseDouble(parent._datumsplit[parent._starter._vardatumposy])),(int)(Double.parseDouble(parent._datumsplit[parent._starter._vardatumposm])),(int)(Double.parseDouble(parent._datumsplit[parent._starter._vardatumposd]))));
if (true) break;

case 4:
this.state = 21;
// The file question only matters when the date-derived name differs from the default name.
if (_vardatei.equals(_vardateinachdatum) == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("04063251","Datum und Logdatei passen nicht zueinander",0);
if (true) break;

case 7:
this.state = 20;
// A value of 4 or 5 means an earlier choice was made permanent, so no dialog is shown. With 4 the
// default file stays; with 5 the date file is used.
if (parent._nachspeichern==4) { 
this.state = 9;
}else if(parent._nachspeichern==5) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 9:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("04063253","Datei bleibt, 2",0);
 if (true) break;

case 11:
this.state = 20;
_vardatei = _vardateinachdatum;
 if (true) break;

case 13:
this.state = 14;
// Marks the question as pending. If the dialog is cancelled, the value stays 1 and the default
// file is kept.
parent._nachspeichern = (byte) (1);
// The positive button is labelled with the current file name and the negative button with the date
// file name, so the answer maps directly onto the file to use.
parent._xui.Msgbox2Async(ba,((String)(new StringBuilder().append("Das QSO soll in die Logdatei (1) \"").append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))).append("\" gespeichert werden.\nNach Setup Einstellungen und EINGEGEBENEM Datum sollte es die Logdatei (2) \"").append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardateinachdatum))).append("\" sein.").toString())),"Logdatei",_vardatei,"Cancel",_vardateinachdatum,(Image) anywheresoftware.b4a.keywords.Common.Null);
// Suspends until the msgbox_result event. The framework then resumes at state 219 with the button
// code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 219;
return;
case 219:
this.state = 14;
_r = (Integer) result[0];
if (true) break;

case 14:
this.state = 19;
// A cancel result matches neither branch, so neither the file nor _nachspeichern changes.
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 16;
}else if(_r==parent._xui.DialogResponse_Negative) { 
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("04063263","Datei bleibt",0);
// A value of 2 records that the current file was kept on purpose; the follow-up question at the
// end of the save offers to make this permanent.
parent._nachspeichern = (byte) (2);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("04063267","Datei neu",0);
_vardatei = _vardateinachdatum;
// A value of 3 records the switch to the date file; the follow-up question can turn it into 5.
parent._nachspeichern = (byte) (3);
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("04063272","Datei neu nach Abfrage: "+_vardatei,0);
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
// Clears the handler so that later exceptions are not routed back into this block.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063275","Fehler bei der Vergleichsermittlung",0);
 if (true) break;

case 24:
this.state = 45;
this.catchState = 0;
// Starts the folder-check try block, whose handler is state 44.
this.catchState = 44;
this.state = 26;
if (true) break;

case 26:
this.state = 27;
this.catchState = 44;
if (true) break;

case 27:
this.state = 42;
// File.Exists with an empty file name tests only the folder itself.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("04063283","Ordner nicht vorhanden",0);
if (true) break;

case 30:
this.state = 41;
// For a path ending in the separator plus "Logs", the missing Logs folder is recreated under its
// parent if that parent exists. Any other path falls back to a Logs folder in the application
// folder.
if (_varpfad.endsWith(parent._main._systrenner+"Logs")) { 
this.state = 32;
}else {
this.state = 40;
}if (true) break;

case 32:
this.state = 33;
// Cuts the path at the last separator. For example, a path ending in "x" + separator + "Logs"
// becomes the path ending in "x".
_varpfadroot = _varpfad.substring((int) (0),_varpfad.lastIndexOf(parent._main._systrenner));
anywheresoftware.b4a.keywords.Common.LogImpl("04063286","varPfadRoot: "+_varpfadroot,0);
if (true) break;

case 33:
this.state = 38;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfadroot,"")) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfadroot,"Logs");
 if (true) break;

case 37:
this.state = 38;
// Writes the fallback back to the setup page, so later saves start from it as well.
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 38:
this.state = 41;
 if (true) break;

case 40:
this.state = 41;
// Same fallback as the branch above, used when the configured path does not end in Logs.
parent._main._setuppage._varlogpfad = anywheresoftware.b4a.keywords.Common.File.getDirApp()+parent._main._systrenner+"Logs";
_varpfad = parent._main._setuppage._varlogpfad;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_varpfad,"Logs");
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 45;
// Per-save working values are reset here. This runs only when the folder check does not throw.
_query_save = "";
_tempbemerkung = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_tempbemerkung.Initialize();
_rst_send_old = "";
parent._varclearround = (byte) (0);
parent._varsavecalls = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 44:
this.state = 45;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063311","Fehler bei Dateiermittlung",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063312",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 45:
this.state = 46;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063316","in Save QSO",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063317","Pfad: "+_varpfad,0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063318","Datei: "+_vardatei,0);
if (true) break;

// Opens the log database in its own try block; any failure is logged in state 60 and the save goes
// on to the insert stage.
case 46:
this.state = 61;
this.catchState = 60;
this.state = 48;
if (true) break;

case 48:
this.state = 49;
this.catchState = 60;
if (true) break;

case 49:
this.state = 58;
// A file that does not exist yet is created and gets the log table. An existing file is opened and
// brought up to the current column set.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_varpfad,_vardatei)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}else {
this.state = 57;
}if (true) break;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("04063329","Datei wird angelegt",0);
if (true) break;

case 52:
this.state = 55;
if (parent._starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
// Puts the new database file into write-ahead logging mode.
parent._starter._sql_t.ExecNonQuery("PRAGMA journal_mode = wal");
// Records which file the shared connection currently points to.
parent._starter._sql_t_datei = _vardatei;
 if (true) break;

case 55:
this.state = 58;
// The table-creation SQL comes from the starter and runs only for newly created files.
parent._starter._sql_t.ExecNonQuery(parent._starter._tablegenquery);
 if (true) break;

case 57:
this.state = 58;
anywheresoftware.b4a.keywords.Common.LogImpl("04063338","Datei wird ge\u00f6ffnet",0);
parent._starter._sql_t.InitializeSQLite(_varpfad,_vardatei,anywheresoftware.b4a.keywords.Common.True);
parent._starter._sql_t_datei = _vardatei;
// Adds the upload and QSL columns to older files that lack them, so the INSERT with QSL_SND and
// QSL_SND_Date works on every file.
parent._dbutils._addcolumnstotable(parent._starter._sql_t,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
 if (true) break;

case 58:
this.state = 61;
 if (true) break;

case 60:
this.state = 61;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063353","Fehler bei DB open...",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063354",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 61:
this.state = 115;
this.catchState = 0;
this.catchState = 114;
this.state = 63;
if (true) break;

case 63:
// Preparation stage with handler state 114. A failure here skips the remaining preparation but
// still continues with the insert stage.
this.state = 64;
this.catchState = 114;
// DateTime.Add(ticks, years, months, days) shifts the current time back by 30 years; the result
// serves as the row ID.
_id = DateTime.Add(DateTime.getNow(),-30,(int) (0),(int) (0));
// With nothing selected the index is -1, so Get throws and control jumps to state 114.
_spinner1_item = BA.ObjectToString(parent._spinner1.getItems().Get(parent._spinner1.getSelectedIndex()));
_spinner2_item = BA.ObjectToString(parent._spinner2.getItems().Get(parent._spinner2.getSelectedIndex()));
_spn_qsl_s_item = BA.ObjectToString(parent._spn_qsl_s.getItems().Get(parent._spn_qsl_s.getSelectedIndex()));
if (true) break;

case 64:
this.state = 67;
if ((parent._lbl_bemerkung.getText()).equals("") == false) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
// Writes the remark as a length-prefixed tag in the ADIF style. For example, the remark "abc"
// becomes "<comment:3>abc".
_tempbemerkung.Append("<comment:"+BA.NumberToString(parent._lbl_bemerkung.getText().length())+">"+parent._lbl_bemerkung.getText());
 if (true) break;

case 67:
this.state = 74;
if ((parent._lbl_locator_in.getText()).equals("") == false) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
if (true) break;

case 70:
this.state = 73;
// The locator is stored per call only when the setup allows it and the call has no "/".
if (parent._main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 73:
this.state = 74;
 if (true) break;

case 74:
this.state = 81;
// Name tags and name storage are skipped for multi-call entries, since one name cannot belong to
// several calls.
if ((parent._box_name.getText()).equals("") == false && parent._lbl_call.getText().contains(";")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
_tempbemerkung.Append("<name:"+BA.NumberToString(parent._box_name.getText().length())+">"+parent._box_name.getText());
if (true) break;

case 77:
this.state = 80;
if (parent._main._setuppage._varsetup3_save_namen) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
anywheresoftware.b4a.keywords.Common.LogImpl("04063382","Save Name in DB",0);
parent._service_zusatz_info._save_z_info("Name",parent._lbl_call.getText(),parent._box_name.getText());
parent._service_zusatz_info._updatenamen("Name");
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 94;
// The QSL preset is stored only when an entry is selected and the setup option is on.
if (parent._spn_qsl_s.getSelectedIndex()>=0 && parent._main._setuppage._varsetup3_save_qsl) { 
this.state = 83;
}if (true) break;

case 83:
this.state = 84;
// The item text is upper-cased and split on ";"; element 0 is the status token.
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
if (true) break;

case 84:
this.state = 89;
if (_varqsl_s_sel.length<0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 89;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 89:
this.state = 90;
 if (true) break;

case 90:
this.state = 93;
// Only the tokens "-" and "C" are stored as per-call QSL info.
if ((_varqsl_s_sel[(int) (0)].trim()).equals("-") || (_varqsl_s_sel[(int) (0)].trim()).equals("C")) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
parent._service_zusatz_info._save_z_info("QSL",parent._lbl_call.getText(),_varqsl_s_sel[(int) (0)].trim());
parent._service_zusatz_info._updatenamen("QSL");
 if (true) break;

case 93:
this.state = 94;
 if (true) break;

case 94:
this.state = 95;
_varsaveqrg = "";
if (true) break;

case 95:
this.state = 100;
// A visible frequency field takes priority, with commas turned into dots; for example "144,300"
// becomes "144.300". Otherwise the band item is written to the Band column.
if (parent._lbl_qrg.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 97;
}else {
this.state = 99;
}if (true) break;

case 97:
this.state = 100;
_varsaveqrg = parent._lbl_qrg.getText().replace(",",".");
 if (true) break;

case 99:
this.state = 100;
_varsaveqrg = _spinner1_item;
 if (true) break;

case 100:
this.state = 101;
_varqsl_s_date = "";
// Split again here because the earlier split only runs inside the QSL option branch.
_varqsl_s_sel = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_qsl_s_item.toUpperCase());
if (true) break;

case 101:
this.state = 106;
if (_varqsl_s_sel.length<0) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 106;
_varqsl_s_sel[(int) (0)] = "";
 if (true) break;

case 106:
this.state = 107;
 if (true) break;

case 107:
this.state = 112;
// For tokens "Y" and "Y_C" the send date is today's date as yyyymmdd. Any other token leaves
// QSL_SND_Date empty.
if ((_varqsl_s_sel[(int) (0)].trim()).equals("Y") || (_varqsl_s_sel[(int) (0)].trim()).equals("Y_C")) { 
this.state = 109;
}else {
this.state = 111;
}if (true) break;

case 109:
this.state = 112;
// NumberFormat2 with a minimum of two integer digits pads month and day, so month 5 becomes "05".
_varqsl_s_date = BA.NumberToString(DateTime.GetYear(DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetMonth(DateTime.getNow()),2,0,0,anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(DateTime.GetDayOfMonth(DateTime.getNow()),2,0,0,anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 111:
this.state = 112;
_varqsl_s_date = "";
 if (true) break;

case 112:
this.state = 115;
 if (true) break;

case 114:
this.state = 115;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063418","Fehler beim vorbereiten",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063419",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 115:
this.state = 134;
this.catchState = 0;
this.catchState = 133;
this.state = 117;
if (true) break;

// Insert stage with handler state 133, which shows the failure dialog.
case 117:
this.state = 118;
this.catchState = 133;
if (true) break;

case 118:
this.state = 131;
// A ";" in the call field marks a multi-call entry; each part gets its own row.
if (parent._lbl_call.getText().contains(";")) { 
this.state = 120;
}else {
this.state = 130;
}if (true) break;

case 120:
this.state = 121;
_calls_split = anywheresoftware.b4a.keywords.Common.Regex.Split(";",parent._lbl_call.getText());
if (true) break;

case 121:
// one log entry per call of a multi-call entry
this.state = 128;
// The loop runs _i from 0 to length-1 in steps of 1; the condition itself is evaluated in state
// 220.
this.step140 = 1;
this.limit140 = (int) (_calls_split.length-1);
_i = 0;
this.state = 220;
if (true) break;

case 123:
this.state = 124;
// A fresh clock-based ID is taken for every call of the loop.
_id = DateTime.Add(DateTime.getNow(),-30,(int) (0),(int) (0));
// single quotes are doubled so the values stay inside their SQL string literals
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+_calls_split[_i].trim().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("04063433","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063434",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
// The 200 ms pause means the next iteration reads a later clock value, so the IDs of successive
// rows differ.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 222;
return;
case 222:
this.state = 124;
if (true) break;

case 124:
this.state = 127;
// Only the multi-call path forwards the statement to the connected side; the single-call insert
// below is never sent.
if (parent._connected==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 126;
}if (true) break;

case 126:
this.state = 127;
_mm_out = new b4j.udxlog_win.main._mymessage();
_mm_out.Befehl = "WriteSingle";
_mm_out.DatenS = _query_save;
_m = new anywheresoftware.b4a.objects.collections.Map();
// The message carries the file name shown in the log view page, not _vardatei.
_m = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Datei"),(Object)(parent._main._page_logview._varlogtoload_file)});
_mm_out.DatenM = _m;
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
 if (true) break;

case 127:
this.state = 221;
 if (true) break;

case 128:
this.state = 131;
 if (true) break;

case 130:
this.state = 131;
// The single-call row uses the ID taken during preparation and the untrimmed text of the call
// field.
_query_save = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, QSL_SND_Date) VALUES ("+BA.NumberToString(_id)+",'"+_datumzumspeichern.replace("'","''")+"','"+parent._lbl_zeit.getText().replace("'","''")+"','"+parent._lbl_call.getText().replace("'","''")+"','"+parent._lbl_send.getText().replace("'","''")+"','"+parent._lbl_recive.getText().replace("'","''")+"','"+_varsaveqrg.replace("'","''")+"','"+_spinner2_item.replace("'","''")+"','"+parent._lbl_vomberg.getText().replace("'","''")+"','"+parent._lbl_zumberg.getText().replace("'","''")+"','"+_tempbemerkung.ToString().replace("'","''")+"','"+_varqsl_s_sel[(int) (0)].trim().replace("'","''")+"','"+_varqsl_s_date+"')";
anywheresoftware.b4a.keywords.Common.LogImpl("04063455","----",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063456",_query_save,0);
parent._starter._sql_t.ExecNonQuery(_query_save);
 if (true) break;

case 131:
this.state = 134;
// The connection is closed only after this short pause, and only when the insert stage succeeds;
// on failure it stays open until the next save closes it at the start.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 223;
return;
case 223:
this.state = 134;
parent._starter._sql_t.Close();
 if (true) break;

case 133:
this.state = 134;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063466","Fehler beim Save",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063467",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// The error dialog is shown without waiting, and the routine continues with the later stages.
parent._xui.MsgboxAsync(ba,"Fehler beim Speichern des QSO's!\nQSO wurde (wahrschienlich) NICHT gespeichert!!","Fehler");
 if (true) break;

case 134:
this.state = 143;
this.catchState = 0;
this.catchState = 142;
this.state = 136;
if (true) break;

case 136:
this.state = 137;
this.catchState = 142;
anywheresoftware.b4a.keywords.Common.LogImpl("04063477","Löschen eines Calls aus der Schattenliste",0);
// The temp database in the application folder is created if missing. The table is ensured before
// deleting so the DELETE never fails on a fresh file.
parent._sql_s_tmp.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirApp(),"Tmp_QSO_Save.db",anywheresoftware.b4a.keywords.Common.True);
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_tmp (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
// Removes pending entries whose Call matches the full field text exactly; for multi-call entries
// this means the whole ";"-joined text.
parent._sql_s_tmp.ExecNonQuery2("DELETE FROM log_tmp WHERE  Call = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(parent._lbl_call.getText())}));
if (true) break;

case 137:
this.state = 140;
// Multi-call entries are also archived unchanged into log_MultiOP. Their values are bound as
// parameters, so no quote escaping is needed.
if (parent._lbl_call.getText().contains(";")) { 
this.state = 139;
}if (true) break;

case 139:
this.state = 140;
parent._sql_s_tmp.ExecNonQuery("CREATE TABLE IF NOT EXISTS log_MultiOP (id INTEGER PRIMARY KEY, Timer INTEGER, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, QRG TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT, QSL_SND TEXT, Locator TEXT, Name TEXT)");
parent._sql_s_tmp.ExecNonQuery2("INSERT INTO log_MultiOP (id, Timer , Datum, Zeit, Call, Send, Recive, Band, QRG, Mode, vomBerg, zumBerg, Kommentar, QSL_SND, Locator, Name)\n"+"\t\t\t\t\t\t\t\t\t\tVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {(Object)(_id),(Object)(DateTime.getNow()),(Object)(_datumzumspeichern),(Object)(parent._lbl_zeit.getText()),(Object)(parent._lbl_call.getText()),(Object)(parent._lbl_send.getText()),(Object)(parent._lbl_recive.getText()),(Object)(_spinner1_item),(Object)(parent._lbl_qrg.getText()),(Object)(_spinner2_item),(Object)(parent._lbl_vomberg.getText()),(Object)(parent._lbl_zumberg.getText()),(Object)(parent._lbl_bemerkung.getText()),(Object)(_spn_qsl_s_item),(Object)(parent._lbl_locator_in.getText()),(Object)(parent._box_name.getText())}));
 if (true) break;

case 140:
this.state = 143;
parent._sql_s_tmp.Close();
 if (true) break;

case 142:
this.state = 143;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063502","Fehler beim Löschen aus der Schattenliste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063503",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 143:
this.state = 158;
this.catchState = 0;
this.catchState = 157;
this.state = 145;
if (true) break;

case 145:
this.state = 146;
this.catchState = 157;
anywheresoftware.b4a.keywords.Common.LogImpl("04063511","=C== bei Save",0);
// With create-if-necessary set to False, a missing calls.db makes this open fail and control jumps
// to state 157.
parent._starter._sql_calls.InitializeSQLite(parent._starter._pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.False);
_querycall = "";
// 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
_timediff = DateTime.getNow()-60*60*1000;
_basecall = parent._servicemodul._getcall(parent._lbl_call.getText());
if (true) break;

case 146:
this.state = 155;
// An empty base call skips the whole calls.db update.
if ((_basecall).equals("") == false) { 
this.state = 148;
}if (true) break;

case 148:
this.state = 149;
// LIKE '%base%' matches any stored call that contains the base call, so longer calls count as
// well.
_callvorhanden = (int)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT COUNT (*) FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
 if (true) break;

case 149:
this.state = 154;
if (_callvorhanden>0) { 
this.state = 151;
}else {
this.state = 153;
}if (true) break;

case 151:
this.state = 154;
// Counter and LastHeard are read only for logging; ExecQuerySingleResult returns the first
// matching row.
_counter = (int)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
_lastheard = (long)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT LastHeard FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("04063523","Counter vorher: "+BA.NumberToString(_counter),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063524","---"+anywheresoftware.b4a.keywords.Common.CRLF+"Aktuell: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(DateTime.getNow()))+"\nLastHeard: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_lastheard))+"\nTimeDiff: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("datetime",(Object)(_timediff))+"\n---",0);
// the counter only grows when the call was last heard more than an hour ago
_querycall = "UPDATE Calls SET \n"+"LastHeard = "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+", \n"+"Counter = CASE \n\tWHEN LastHeard < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_timediff))+" THEN \n\t\tCounter + 1\n"+"\tELSE \n\t\tCounter \n"+"\tEND\n"+"WHERE Call LIKE '%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall.replace("'","''")))+"%'";
 if (true) break;

case 153:
this.state = 154;
// A new call starts with Counter 1 and LastHeard set to now.
_querycall = "INSERT INTO Calls (Call ,LastHeard, Counter) VALUES ('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall.replace("'","''")))+"', "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+", 1)";
 if (true) break;

case 154:
this.state = 155;
anywheresoftware.b4a.keywords.Common.LogImpl("04063543","Calls bei Save +++++++++++++++++++++++++++++++\n"+"\t\t\t\tlbl Call: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._lbl_call.getText()))+"\n"+"\t\t\t\tBaseCall: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_basecall))+"\n"+"\t\t\t\tCounter: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_callvorhanden))+"\n"+"\t\t\t\tLastHeard: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()))+"\n"+"\t\t\t\tTimeDiff: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_timediff))+"\n"+"\t\t\t\tDiff? : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()>_timediff))+"\n"+"\t\t\t\tquery: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_querycall))+"\n"+"\t\t\t\t+++++++++++++++++++++++++++++++",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063553","Schreibe in Calls.db",0);
parent._starter._sql_calls.ExecNonQuery(_querycall);
// Reads the counter back after the update, for the log only, and reuses _callvorhanden to hold it.
_callvorhanden = (int)(Double.parseDouble(parent._starter._sql_calls.ExecQuerySingleResult("SELECT Counter FROM Calls WHERE Call LIKE '%"+_basecall.replace("'","''")+"%'")));
anywheresoftware.b4a.keywords.Common.LogImpl("04063558","Counter nachher: "+BA.NumberToString(_callvorhanden),0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063562","=C== Fertig",0);
// Lets the starter refresh its call list after calls.db has changed.
parent._starter._callliste();
 if (true) break;

case 155:
this.state = 158;
 if (true) break;

case 157:
this.state = 158;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("04063567","=C== Fehler beim Speichern der Call Liste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("04063568",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 158:
this.state = 159;
this.catchState = 0;
// State 158 is reached after both success and failure, so calls.db is always closed here.
parent._starter._sql_calls.Close();
// The sent report is captured before any clear step can empty the field.
_rst_send_old = parent._lbl_send.getText();
if (true) break;

case 159:
this.state = 170;
// With auto-clear, a plain confirmation is shown and the form is cleared after it is dismissed.
if (parent._main._setuppage._varsetup3_autoclear==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 161;
}else {
this.state = 163;
}if (true) break;

case 161:
this.state = 170;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 224;
return;
case 224:
this.state = 170;
_r = (Integer) result[0];
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 163:
this.state = 164;
// Here the cancel button says "OK" and the negative button says "Clear", so only "Clear" empties
// the form.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_saved_line"),parent._main._loc._localize("txt_saved"),"","OK","Clear",(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 225;
return;
case 225:
this.state = 164;
_r = (Integer) result[0];
 if (true) break;

case 164:
this.state = 169;
if (_r==parent._xui.DialogResponse_Negative) { 
this.state = 166;
}else {
this.state = 168;
}if (true) break;

case 166:
this.state = 169;
parent._varclearaftersafe = anywheresoftware.b4a.keywords.Common.True;
parent._btn_clear_click();
 if (true) break;

case 168:
this.state = 169;
// Keeps the data and selects the call text for the next entry.
parent._lbl_call.SelectAll();
 if (true) break;

case 169:
this.state = 170;
 if (true) break;

case 170:
this.state = 186;
// A sent report longer than four characters, such as "59001", triggers the contest-mode logic.
if (_rst_send_old.length()>4) { 
this.state = 172;
}if (true) break;

case 172:
this.state = 173;
anywheresoftware.b4a.keywords.Common.LogImpl("04063598","RST_Send_Old >4",0);
if (true) break;

case 173:
this.state = 182;
// The question is only asked while undecided (0); an earlier yes or no is kept.
if (parent._contestmode==0) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
_varreturnmsg = 0;
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_ContestMode_1"),"ContestMode?",parent._main._loc._localize("txt_nein"),"",parent._main._loc._localize("txt_ja"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 226;
return;
case 226:
this.state = 176;
_varreturnmsg = (Integer) result[0];
if (true) break;

case 176:
// the negative button is the "yes" answer here
this.state = 181;
if (_varreturnmsg==parent._xui.DialogResponse_Negative) { 
this.state = 178;
}else {
this.state = 180;
}if (true) break;

case 178:
this.state = 181;
anywheresoftware.b4a.keywords.Common.LogImpl("04063604","Starte Contest Mode",0);
parent._contestmode = (byte) (1);
parent._chk_contestmode.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 180:
this.state = 181;
anywheresoftware.b4a.keywords.Common.LogImpl("04063608","Contest Mode wird NICHT aktiviert",0);
parent._contestmode = (byte) (2);
// On a no, the report is reset through _rapport with the current mode item.
parent._rapport(_spinner2_item);
 if (true) break;

case 181:
this.state = 182;
 if (true) break;

case 182:
this.state = 185;
// While contest mode is on, _formatcontestmode runs after every save.
if (parent._contestmode==1) { 
this.state = 184;
}if (true) break;

case 184:
this.state = 185;
parent._formatcontestmode();
 if (true) break;

case 185:
this.state = 186;
 if (true) break;

case 186:
this.state = 191;
// A report of three or fewer characters resets the decision. A report of exactly four characters
// changes nothing.
if (_rst_send_old.length()<=3) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 191;
parent._contestmode = (byte) (0);
 if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
this.state = 209;
if ((parent._lbl_locator_in.getText()).equals("") == false) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
// The appended tag is not used after this point, because all inserts are already done.
_tempbemerkung.Append("<gridsquare:"+BA.NumberToString(parent._lbl_locator_in.getText().length())+">"+parent._lbl_locator_in.getText());
if (true) break;

case 195:
this.state = 208;
if (parent._main._setuppage._varsetup3_save_locator && parent._lbl_call.getText().contains("/")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 197;
}if (true) break;

case 197:
this.state = 198;
// The stored locator arrives asynchronously; the routine waits for the get_z_info_fin event and
// takes the locator from its first value.
parent._service_zusatz_info._get_z_info("Locator",parent._lbl_call.getText());
anywheresoftware.b4a.keywords.Common.WaitFor("get_z_info_fin", ba, this, null);
this.state = 227;
return;
case 227:
this.state = 198;
_tmplocator = (String) result[0];
if (true) break;

case 198:
this.state = 207;
// The user is asked only if a locator of at least two characters is stored and it differs from the
// entered one, ignoring case; otherwise the entered locator is saved directly.
if (_tmplocator.length()>1 && parent._lbl_locator_in.getText().toUpperCase().equals(_tmplocator.toUpperCase())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 200;
}else {
this.state = 206;
}if (true) break;

case 200:
this.state = 201;
// The positive button is "yes" and leads to overwriting the stored locator.
parent._xui.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Overwrite_Loc",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {parent._servicemodul._getcall(parent._lbl_call.getText()),_tmplocator,parent._lbl_locator_in.getText()})),(parent._main._loc._localize("txt_overwrite"))+"?",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 228;
return;
case 228:
this.state = 201;
_r = (Integer) result[0];
if (true) break;

case 201:
this.state = 204;
if (_r==parent._fx.DialogResponse.POSITIVE) { 
this.state = 203;
}if (true) break;

case 203:
this.state = 204;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 204:
this.state = 207;
 if (true) break;

case 206:
this.state = 207;
parent._service_zusatz_info._save_z_info("Locator",parent._lbl_call.getText(),parent._lbl_locator_in.getText());
parent._service_zusatz_info._updatenamen("Locator");
 if (true) break;

case 207:
this.state = 208;
 if (true) break;

case 208:
this.state = 209;
 if (true) break;

case 209:
this.state = 218;
// After a choice made through the dialog (2 or 3), the user may make it permanent.
if (parent._nachspeichern==2 || parent._nachspeichern==3) { 
this.state = 211;
}if (true) break;

case 211:
this.state = 212;
parent._xui.Msgbox2Async(ba,((String)("Speichern in "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vardatei))+" beibehalten oder erneut fragen?\n"+"Beibehalten:\n"+"- gilt für denn Fall das aktuelle Logdatei \n"+"  und Datum nicht zueinander passen\n"+"- aktuelles Datum wird in aktuelle Datei \n"+"  geseichert, ansonsten nach gewählter \n"+"  Option\n"+"- wird sich bis zum neustart gemerkt")),"Nachfrage","Beibehalten","","erneut Fragen",(Image) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 229;
return;
case 229:
this.state = 212;
_r = (Integer) result[0];
if (true) break;

case 212:
this.state = 217;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 214;
}if (true) break;

case 214:
this.state = 217;
// Adding 2 turns 2 into 4 and 3 into 5, the values that let the file check skip the dialog.
parent._nachspeichern = (byte) (parent._nachspeichern+2);
 if (true) break;

case 217:
this.state = 218;
 if (true) break;

case 218:
this.state = -1;
// Final state: the call-entry flag is cleared and focus returns to the call field with its text
// selected.
parent._varcallenter = anywheresoftware.b4a.keywords.Common.False;
parent._lbl_call.RequestFocus();
parent._lbl_call.SelectAll();
 if (true) break;

case 220:
this.state = 128;
// The generic loop test handles either step sign; with step 1 it runs while _i is at most
// limit140.
if (step140 > 0 && _i <= limit140 || step140 < 0 && _i >= limit140) {
this.state = 123;
}if (true) break;

case 221:
this.state = 220;
// Advances the loop and returns to the test in state 220.
_i = ((int)(0 + _i + step140));
if (true) break;

            }
        } catch (Exception e) {
            // With no handler active the exception propagates to the caller; otherwise execution
            // resumes at the handler state, and LastException reports it there.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
	}
}
