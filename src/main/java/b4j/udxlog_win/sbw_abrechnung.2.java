package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.scene.image.Image;

public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public JFX _fx = null;
	
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_jahr = null;
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_call = null;
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_name = null;
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_strasse = null;
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_ort = null;
	public LabelWrapper _lbl_sbw_quelle = null;
	public LabelWrapper _lbl_sbw_ziel = null;
	public ButtonWrapper _btn_sbw_start = null;
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_email = null;
	public CheckboxWrapper _chk_sbw_bzb = null;
	public ComboBoxWrapper _spn_sbw_dateijahr = null;
	public CheckboxWrapper _chk_sbw_tp = null;
	public SQL _sql_sbw = null;
	public SQL _sql_tpsx = null;
	public String _sbw_zielpfad = "";
	public String _sbw_call = "";
	public String _sbw_name = "";
	public String _sbw_ort = "";
	public String _sbw_adresse = "";
	public String _sbw_jahr = "";
	public String _sbw_email = "";
	public String _sbw_dok = "";
	public String _sbw_bergliste = "";
	public boolean _sbw_bzb = false;
	public boolean _tpsx_jn = false;
	public ProgressIndicatorWrapper.ProgressBarWrapper _progressbar1 = null;
	public LabelWrapper _lbl_progress = null;
	
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_dok = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;

	public void  _msgbox_result (int _result) throws Exception{
}
public void  _sbw_abrechnung_fin () throws Exception{
}
/**
 * Opens a folder chooser starting at the current target, or at the app data directory when none is
 * set yet. The label is only updated when a non-empty, existing path comes back, so cancelling
 * keeps the old target.
 */
public String  _btn_sbw_ziel_click() throws Exception{
String _p = "";
String _pp = "";
String _sbw_dir = "";
if (!_lbl_sbw_ziel.getText().equals("")) { 
_p = _lbl_sbw_ziel.getText();
}else {
_p = File.DirData("UDXLog_Win");
}
_sbw_dir = servicemodul._browse_dir("Ziel f\u00fcr SBW Abrechnung",_p,b4xpages._getnativeparent(this));
Common.LogImpl("096469000",_sbw_dir,0);
if ((_sbw_dir).equals("") == false && File.Exists(_sbw_dir,"")) { 
_lbl_sbw_ziel.setText(_sbw_dir);
}
return "";
}
public String  _chk_sbw_karte_hlp_click() throws Exception{
// Help text for the map option: mountains are colored by QSO count, and for category 2/70 the
// counts are added and the limits doubled.
B4XViewWrapper.XUI.MsgboxAsync(ba,"Wenn angeklickt werden Karten in Form von HTML Files erstellt.Dabei sind aktivierte/gearbeitet Berge bei:"+Common.CRLF+("0 QSO's blau, ")+Common.CRLF+("1-4 QSO's gelb, ")+Common.CRLF+("5 QSO's rot, ")+Common.CRLF+("6 (& mehr) gr\u00fcn.")+Common.CRLF+("(bei der Kategorie 2/70 werden die Ergebnisse addiert und die Grenzen verdoppelt).")+Common.CRLF+("Diese werden im gleichen Ordner wie die Auswertungsfiles abgelegt und k\u00f6nnen auch per eMail verschickt werden."),"Hilfe");
return "";
}
/**
 * Start button handler written as a resumable state machine. Missing source, target, year
 * selection or a "/" in the call sign block the run; empty personal fields only trigger a question
 * whether to fill them in.
 */
public static class ResumableSub_btn_SBW_Start_Click extends BA.ResumableSub {
public ResumableSub_btn_SBW_Start_Click(sbw_abrechnung parent) {
this.parent = parent;
}
sbw_abrechnung parent;
StringBuilderWrapper _sb = null;
boolean _run_sbw_abrechnung = false;
int _result = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:

return;
case 0:
//C
this.state = 1;
_sb = new StringBuilderWrapper();
// Slices from the last comma to the end, so the trailing ", " goes before " Fehlt," is appended; a
// list ending in "eMail Adresse" has no trailing comma and is left as is.
_sb.Initialize();
if (true) break;

case 1:
//if
this.state = 6;
if ((parent._lbl_sbw_quelle.getText()).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
_sb.Append("Keine Quelldatein gew\u00e4hlt.").Append(Common.CRLF);
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if ((parent._lbl_sbw_ziel.getText()).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
_sb.Append("Keine Zielpfad gew\u00e4hlt.").Append(Common.CRLF);
if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 18;
// A "/" in the call sign is rejected; the call is later used in output, so portable suffixes are
// not accepted here.
if (parent._box_sbw_call.getText().contains("/")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
_sb.Append("Rufzeichen enth\u00e4lt ung\u00fcltige Zeichen!!").Append(Common.CRLF);
if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//if
this.state = 24;
if (parent._spn_sbw_dateijahr.getSelectedIndex()<0) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_sb.Append("Kein Abrechungsjahr gew\u00e4hlt!!").Append(Common.CRLF);
if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 107;
// Any text in the buffer means a hard precondition failed; the message box is shown and the click
// ends with the start button still enabled.
if (_sb.ToString().length()>0) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 107;
B4XViewWrapper.XUI.MsgboxAsync(ba,_sb.ToString(),"Daten Fehlen");
if (true) break;

case 29:
//C
this.state = 30;
Common.LogImpl("096534541","Disable Start Button, 1",0);
// Disabled here so a second click cannot start a run in parallel; every later path that does not
// run the evaluation re-enables it, except the run path, which re-enables after the finish event.
parent._btn_sbw_start.setEnabled(Common.False);
if (true) break;

case 30:
//if
this.state = 106;
if ((parent._lbl_sbw_quelle.getText()).equals("") == false && (parent._lbl_sbw_ziel.getText()).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
// Form values are copied into fields so the evaluation works on one consistent snapshot even if
// the form changes while it runs.
parent._sbw_zielpfad = parent._lbl_sbw_ziel.getText();
parent._sbw_call = parent._box_sbw_call.getText();
parent._sbw_name = parent._box_sbw_name.getText();
parent._sbw_ort = parent._box_sbw_ort.getText();
parent._sbw_adresse = parent._box_sbw_strasse.getText();
parent._sbw_jahr = parent._box_sbw_jahr.getText();
parent._sbw_dok = parent._box_sbw_dok.getText();
parent._sbw_email = parent._box_sbw_email.getText();
parent._sbw_bzb = parent._chk_sbw_bzb.getChecked();
parent._tpsx_jn = parent._chk_sbw_tp.getChecked();
if (true) break;

case 33:
//if
this.state = 38;
// Picks the mountain list for the selected file year if present, otherwise falls back to the
// generic "bergliste_sbw----.txt". The selected index is known to be at least 0 from the check
// above.
if (File.Exists(starter._pfad_service,"bergliste_sbw-"+BA.ObjectToString(parent._spn_sbw_dateijahr.getItems().Get(parent._spn_sbw_dateijahr.getSelectedIndex()))+".txt")) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
//C
this.state = 38;
parent._sbw_bergliste = "bergliste_sbw-"+BA.ObjectToString(parent._spn_sbw_dateijahr.getItems().Get(parent._spn_sbw_dateijahr.getSelectedIndex()))+".txt";
if (true) break;

case 37:
//C
this.state = 38;
parent._sbw_bergliste = "bergliste_sbw----.txt";
if (true) break;

case 38:
//C
this.state = 39;
Common.LogImpl("096534565","SBW Bergliste: "+parent._sbw_bergliste,0);
_run_sbw_abrechnung = Common.False;
// The buffer is reused to collect names of empty optional fields; each entry ends in ", " except
// the last, which is why the trim below checks the ending.
_sb.Initialize();
if (true) break;

case 39:
//if
this.state = 44;
if (parent._sbw_jahr.equals("")) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 44;
_sb.Append("Jahr, ");
if (true) break;

case 44:
//C
this.state = 45;
if (true) break;

case 45:
//if
this.state = 50;
if (parent._sbw_call.equals("")) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 50;
_sb.Append("Call, ");
if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//if
this.state = 56;
if (parent._sbw_name.equals("")) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 56;
_sb.Append("Name, ");
if (true) break;

case 56:
//C
this.state = 57;
if (true) break;

case 57:
//if
this.state = 62;
if (parent._sbw_dok.equals("")) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 62;
_sb.Append("DOK, ");
if (true) break;

case 62:
//C
this.state = 63;
if (true) break;

case 63:
//if
this.state = 68;
if (parent._sbw_ort.equals("")) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 68;
_sb.Append("Ort, ");
if (true) break;

case 68:
//C
this.state = 69;
if (true) break;

case 69:
//if
this.state = 74;
if (parent._sbw_adresse.equals("")) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 74;
_sb.Append("Adresse, ");
if (true) break;

case 74:
//C
this.state = 75;
if (true) break;

case 75:
//if
this.state = 80;
if (parent._sbw_email.equals("")) { 
this.state = 77;
}if (true) break;

case 77:
//C
this.state = 80;
_sb.Append("eMail Adresse");
if (true) break;

case 80:
//C
this.state = 81;
Common.LogImpl("096534577","SB.ToStrin.Length: "+Common.SmartStringFormatter("",(Object)(_sb.ToString().length()))+", "+Common.SmartStringFormatter("",(Object)(_sb.getLength()))+"",0);
if (true) break;

case 81:
//if
this.state = 96;
if (_sb.ToString().length()>0) { 
this.state = 83;
}else {
this.state = 95;
}if (true) break;

case 83:
//C
this.state = 84;
if (true) break;

case 84:
//if
this.state = 87;
// Komma am Ende entfernen
if (_sb.ToString().endsWith(", ")) { 
this.state = 86;
}if (true) break;

case 86:
//C
this.state = 87;
_sb.Remove(_sb.ToString().lastIndexOf(","),_sb.getLength());
if (true) break;

case 87:
//C
this.state = 88;
_sb.Append(" Fehlt,").Append(Common.CRLF).Append("nachtragen?");
B4XViewWrapper.XUI.Msgbox2Async(ba,_sb.ToString(),"Fehlende Daten","Ja","","Nein",(Image)(Common.Null));
// Suspends until the message box raises msgbox_result; result[0] carries the button code.
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 108;
return;
case 108:
//C
this.state = 88;
_result = (Integer) result[0];
if (true) break;

case 88:
//if
this.state = 93;
// -2 = "Nein": nicht nachtragen, Auswertung trotzdem starten
if (_result==-2) { 
this.state = 90;
}else {
this.state = 92;
}if (true) break;

case 90:
//C
this.state = 93;
parent._save_sbw_settings();
// The short sleep lets the saved settings and UI settle before the evaluation starts.
Common.Sleep(ba,this,100);
this.state = 109;
return;
case 109:
//C
this.state = 93;
_run_sbw_abrechnung = Common.True;
if (true) break;

case 92:
//C
this.state = 93;
Common.LogImpl("096534592","Enable SBW_Button, 1",0);
parent._btn_sbw_start.setEnabled(Common.True);
if (true) break;

case 93:
//C
this.state = 96;
if (true) break;

case 95:
//C
this.state = 96;
parent._save_sbw_settings();
Common.Sleep(ba,this,100);
this.state = 110;
return;
case 110:
//C
this.state = 96;
_run_sbw_abrechnung = Common.True;
if (true) break;

case 96:
//if
this.state = 105;
if (_run_sbw_abrechnung) { 
this.state = 98;
}if (true) break;

case 98:
//C
this.state = 99;
// The evaluation reports completion through the sbw_abrechnung_fin event; the wait below resumes
// only after that event, so the button and database handles are dealt with only after the work
// ends.
parent._sbw_gen_auswertung();
Common.WaitFor("sbw_abrechnung_fin", ba, this, null);
this.state = 111;
return;
case 111:
//C
this.state = 99;
Common.LogImpl("096534606","Enable SBW_Button, 3",0);
parent._btn_sbw_start.setEnabled(Common.True);
// Zugriffssperre entfernen
parent._sql_sbw.Close();
parent._sql_tpsx.Close();
// The middle button closes the page; the other two buttons map to opening the target folder or
// doing nothing.
B4XViewWrapper.XUI.Msgbox2Async(ba,"Fertig"+Common.CRLF+"Pfad \u00f6ffnen?","Fertig","Ja","Abrechnung schlie\u00dfen","Nein",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 112;
return;
case 112:
//C
this.state = 99;
_r = (Integer) result[0];
if (true) break;

case 99:
//select
this.state = 104;
// -1 = "Ja" (Pfad öffnen), -3 = "Abrechnung schließen"
switch (BA.switchObjectToInt(_r,-1,-3)) {
case 0:
this.state = 101;
break;
case 1:
this.state = 103;
break;
}
if (true) break;

case 101:
//C
this.state = 104;
parent._fx.ShowExternalDocument(File.GetUri(parent._sbw_zielpfad,""));
 if (true) break;

case 103:
//C
this.state = 104;
b4xpages._closepage(parent);
 if (true) break;

case 104:
//C
this.state = 105;
 if (true) break;

case 105:
//C
this.state = 106;
// Progress display is cleared on every path that got past validation, whether or not the
// evaluation ran.
parent._progressbar1.setVisible(Common.False);
parent._lbl_progress.setText("");
 if (true) break;

case 106:
//C
this.state = 107;
 if (true) break;

case 107:
//C
this.state = -1;
if (true) break;
}
}
}
}
}
