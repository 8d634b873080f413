package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

/*
 * SBW billing screen. The resumable sub SBW_Einstieg prepares it: it reads the
 * log folder, lets the user pick the current or last year, copies the summit
 * lists and fills the year list and the saved settings.
 */
public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_jahr = null;
	public TextInputControlWrapper.TextFieldWrapper _box_sbw_call = null;
	public LabelWrapper _lbl_sbw_quelle = null;
	public LabelWrapper _lbl_sbw_ziel = null;
	public CheckboxWrapper _chk_sbw_bzb = null;
	public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sbw_dateijahr = null;
	public CheckboxWrapper _chk_sbw_seperate_kat = null;
	public CheckboxWrapper _chk_sbw_karte = null;
	public CheckboxWrapper _chk_sbw_tp = null;
	public Map _sbw_files = null;
	public String _sbw_jahr = "";
	public main _main = null;
	public servicemodul _servicemodul = null;
	public starter _starter = null;
	public Map _datemap = null;
	
	public static class ResumableSub_SBW_Einstieg extends BA.ResumableSub {
		public ResumableSub_SBW_Einstieg(b4j.udxlog_win.sbw_abrechnung parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.sbw_abrechnung parent;
		String _varpfad = "";
		String _suchjahr = "";
		String _suchletztesjahr = "";
		Map _listselectakt = null;
		Map _listselectlast = null;
		StringBuilderWrapper _sb_akt = null;
		StringBuilderWrapper _sb_last = null;
		List _fileliste = null;
		int _i = 0;
		String _tmpdatei = "";
		List _liste = null;
		String _akt = "";
		String _last = "";
		String _ergebnis = "";
		List _l = null;
		Map _m = null;
		String _vartmpfilename = "";
		int _z = 0;
		String _ts = "";
		String[] _sts = null;
		int step20;
		int limit20;
		int step78;
		int limit78;
		int step90;
		int limit90;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
		while (true) {
		try {
		while (true) {
		switch (this.state) {
case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// The own call sign is copied only when one is set, so an empty setup value does not overwrite the
// call box.
if ((parent._main._setuppage._lbl_own_call.getText().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
parent._box_sbw_call.setText(parent._main._setuppage._lbl_own_call.getText());
 if (true) break;

case 6:
//C
this.state = 7;
parent._lbl_sbw_quelle.setText("");
parent._lbl_sbw_ziel.setText("");
parent._sbw_files.Initialize();
// Clear after Initialize empties the map even when it already held files from an earlier visit.
parent._sbw_files.Clear();
_varpfad = parent._main._setuppage._varlogpfad /*String*/ ;
// log files carry the year in their name, e.g. "_2024"
_suchjahr = "_"+BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow()))/*String*/;
_suchletztesjahr = "_"+BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-1)/*String*/;
if (true) break;

case 7:
//if
this.state = 58;
// Only in January is the user asked whether to bill the last or the current year. In every other
// month btn_SBW_AktJahr_Click is called instead.
if (parent.__c.DateTime.GetMonth(parent.__c.DateTime.getNow())==1) { 
this.state = 9;
}else {
this.state = 57;
}if (true) break;

case 9:
//C
this.state = 10;
_listselectakt = new Map();
_listselectlast = new Map();
_sb_akt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_last = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_listselectakt.Initialize();
_listselectlast.Initialize();
_sb_akt.Initialize();
_sb_last.Initialize();
_fileliste = new anywheresoftware.b4a.objects.collections.List();
_fileliste.Initialize2(parent.__c.File.ListFiles(_varpfad));
// The list is sorted so that the names joined into _sb_akt and _sb_last appear alphabetically.
_fileliste.SortCaseInsensitive(parent.__c.True);
if (true) break;

case 10:
//for
this.state = 35;
step20 = 1;
limit20 = (int) (_fileliste.getSize()-1);
_i = (int) (0) ;
this.state = 93;
if (true) break;

case 12:
//C
this.state = 13;
_tmpdatei = BA.ObjectToString(_fileliste.Get(_i));
parent.__c.LogImpl("095551522",_tmpdatei,(int) (0));
if (true) break;

case 13:
//if
this.state = 34;
// Only database files count. A name that contains both year tags goes to the current year, because
// that test comes first.
if (_tmpdatei.endsWith(".db")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
if (true) break;

case 16:
//if
this.state = 33;
if (_tmpdatei.contains(_suchjahr)) { 
this.state = 18;
}else if(_tmpdatei.contains(_suchletztesjahr)) { 
this.state = 26;
}if (true) break;

case 18:
//C
this.state = 19;
// The key is the file's index in the sorted listing. The value holds the folder and the file name,
// so each entry can be opened later without the search path.
_listselectakt.Put((Object)(_i),(Object)(new String[]{_varpfad,_tmpdatei}));
if (true) break;

case 19:
//if
this.state = 24;
if (_sb_akt.getLength()>0) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_sb_akt.Append(", ");
if (true) break;

case 24:
//C
this.state = 33;
_sb_akt.Append(_tmpdatei.replace(".db",""));
 if (true) break;

case 26:
//C
this.state = 27;
_listselectlast.Put((Object)(_i),(Object)(new String[]{_varpfad,_tmpdatei}));
if (true) break;

case 27:
//if
this.state = 32;
if (_sb_last.getLength()>0) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 32;
_sb_last.Append(", ");
 if (true) break;

case 32:
//C
this.state = 33;
_sb_last.Append(_tmpdatei.replace(".db",""));
if (true) break;

case 33:
//C
this.state = 34;
 if (true) break;

case 34:
//C
this.state = 94;
 if (true) break;

case 35:
//C
this.state = 36;
_liste = new anywheresoftware.b4a.objects.collections.List();
// For example, a year of 2024 and the files a_2024.db and b_2024.db give "2024 (a_2024, b_2024)".
// With no matching files the parentheses stay empty.
_akt = ""+parent.__c.SmartStringFormatter("",(Object)(_suchjahr.substring((int) (1))))+" ("+parent.__c.SmartStringFormatter("",(Object)(_sb_akt.ToString()))+")";
_last = ""+parent.__c.SmartStringFormatter("",(Object)(_suchletztesjahr.substring((int) (1))))+" ("+parent.__c.SmartStringFormatter("",(Object)(_sb_last.ToString()))+")";
if (true) break;

case 36:
//if
this.state = 55;
// The dialog appears only when current-year files exist. If only last-year files exist, they are
// used after a notice. If neither exists, _sbw_files stays empty.
if (_listselectakt.getSize()>0) { 
this.state = 38;
}else {
this.state = 50;
}if (true) break;

case 38:
//C
this.state = 39;
_liste.Initialize2(parent.__c.ArrayToList((Object[])(new Object[]{(Object)(_last),(Object)(_akt)})));
// The sub pauses here until the radio dialog raises "complete" and resumes in state 95. result[0]
// then holds the chosen entry's text.
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._showradiodialog("Abrechungsjahr","Abrechnung f\u00fcr das letzte oder das aktuelle Jahr?",_liste,parent._root));
this.state = 95;
return;
case 95:
//C
this.state = 39;
_ergebnis = (String) result[0];
 if (true) break;

case 39:
//if
this.state = 48;
// An empty answer leaves _sbw_files as the empty map set up before, and the source label stays
// blank.
if ((_ergebnis.equals("") == false)) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
parent.__c.LogImpl("095551547","Der User hat gew\u00e4hlt: "+_ergebnis,(int) (0));
parent._sbw_files.Initialize();
if (true) break;

case 42:
//select
this.state = 47;
// The answer is matched against the exact strings offered, _akt first (case 0) and then _last
// (case 1). Any change to how _akt or _last is built must keep both sides identical.
switch (BA.switchObjectToInt(_ergebnis,_akt,_last)) {
case 0: {
this.state = 44;
if (true) break;
}
case 1: {
this.state = 46;
if (true) break;
}
}
if (true) break;

case 44:
//C
this.state = 47;
parent._sbw_files = _listselectakt;
parent._lbl_sbw_quelle.setText(_sb_akt.ToString());
 if (true) break;

case 46:
//C
this.state = 47;
parent._sbw_files = _listselectlast;
parent._lbl_sbw_quelle.setText(_sb_last.ToString());
 if (true) break;

case 47:
//C
this.state = 48;
 if (true) break;

case 48:
//C
this.state = 55;
 if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//if
this.state = 54;
if (_listselectlast.getSize()>0) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
parent._xui.MsgboxAsync(ba,"Abrechung erfolgt f\u00fcr das letzte Jahr ("+parent.__c.SmartStringFormatter("",(Object)(_suchletztesjahr.substring((int) (1))))+")!","Hinweis");
parent._sbw_files = _listselectlast;
parent._lbl_sbw_quelle.setText(_sb_last.ToString());
 if (true) break;

case 54:
//C
this.state = 55;
 if (true) break;

case 55:
//C
this.state = 58;
if (true) break;

case 57:
//C
this.state = 58;
parent.__c.CallSubNew(ba,(Object)(parent),"btn_SBW_AktJahr_Click");
 if (true) break;

case 58:
//if
this.state = 63;
// Passing "" as the file name checks the log folder itself. The target label shows the folder only
// if it exists.
if (parent.__c.File.Exists(parent._main._setuppage._varlogpfad, "")) { 
this.state = 60;
}else {
this.state = 62;
}if (true) break;

case 60:
//C
this.state = 63;
parent._lbl_sbw_ziel.setText(parent._main._setuppage._varlogpfad /*String*/ );
 if (true) break;

case 62:
//C
this.state = 63;
parent._lbl_sbw_ziel.setText("");
 if (true) break;

case 63:
//C
this.state = 64;
parent._sbw_jahr = "";
if (true) break;

case 64:
//if
this.state = 69;
if (parent.__c.DateTime.GetMonth(parent.__c.DateTime.getNow())==1) { 
this.state = 66;
}else {
this.state = 68;
}if (true) break;

case 66:
//C
this.state = 69;
// In January the default billing year is the previous one. For example, January 2025 gives "2024".
parent._sbw_jahr = BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-1);
 if (true) break;

case 68:
//C
this.state = 69;
parent._sbw_jahr = BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow()));
 if (true) break;

case 69:
//C
this.state = 70;
_l = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_vartmpfilename = "";
parent.__c.LogImpl("095551588",BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-2000),(int) (0));
if (true) break;

case 70:
//for
// copy the summit lists from 2019 up to the current year
this.state = 79;
step78 = 1;
// The limit is the two-digit current year. For example, in 2025 _z runs from 19 to 25, covering
// the lists from 2019 to 2025.
limit78 = (int) (parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-2000);
_z = (int) (19) ;
this.state = 96;
if (true) break;

case 72:
//C
this.state = 73;
// NumberFormat pads to at least two digits, so _z = 19 yields "bergliste_sbw-2019.txt".
_vartmpfilename = "bergliste_sbw-20"+parent.__c.NumberFormat(_z,(int) (2),(int) (0))+".txt";
if (true) break;

case 73:
//try
this.state = 78;
// A failed copy jumps to state 77. There it is only logged and the loop moves on to the next year,
// so a missing asset does not stop the screen setup.
this.catchState = 77;
this.state = 75;
if (true) break;

case 75:
//C
this.state = 78;
this.catchState = 77;
parent.__c.File.Copy(parent.__c.File.getDirAssets(),_vartmpfilename,parent._starter._pfad_service /*String*/ ,_vartmpfilename);
 if (true) break;

case 77:
//C
this.state = 78;
this.catchState = 0;
parent.__c.LogImpl("095551596",_vartmpfilename+" existiert nicht",(int) (0));
 if (true) break;

case 78:
//C
this.state = 97;
// The catch target is reset after each attempt, so later exceptions are rethrown instead of being
// handled as copy failures.
this.catchState = 0;
 if (true) break;

case 79:
//C
this.state = 80;
// The year list is built from the service folder, so it also shows lists already present there,
// not just those copied in this run.
_l.Initialize2(parent.__c.File.ListFiles(parent._starter._pfad_service /*String*/ ));
_l.SortCaseInsensitive(parent.__c.True);
_m.Initialize();
parent._spn_sbw_dateijahr.getItems().Clear();
if (true) break;

case 80:
//for
this.state = 87;
step90 = 1;
limit90 = (int) (_l.getSize()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 82:
//C
this.state = 83;
_ts = BA.ObjectToString(_l.Get(_i));
 if (true) break;

case 83:
//if
this.state = 86;
if (_ts.startsWith("bergliste_sbw-")) { 
this.state = 85;
}if (true) break;

case 85:
//C
this.state = 86;
parent.__c.LogImpl("095551608",_ts,(int) (0));
// the year is the part after the "-" without ".txt"
_sts = parent.__c.Regex.Split2("-",(int) (2),_ts);
parent._spn_sbw_dateijahr.getItems().Add(_sts[_sts.length-1].replace(".txt",""));
 if (true) break;

case 86:
//C
this.state = 99;
 if (true) break;

case 87:
//if
this.state = 92;
if (parent._spn_sbw_dateijahr.getItems().getSize() == 0) { 
this.state = 89;
}else {
this.state = 91;
}if (true) break;

case 89:
//C
this.state = 92;
// "---" is added so the year box is never empty when no summit list is found.
parent._spn_sbw_dateijahr.getItems().Add((Object)("---"));
if (true) break;

case 91:
//C
this.state = 92;
// The entry equal to _sbw_jahr is selected. IndexOf returns -1 when that year has no list.
parent._spn_sbw_dateijahr.setSelectedIndex(parent._spn_sbw_dateijahr.getItems().IndexOf((Object)(parent._sbw_jahr)));
 if (true) break;

case 92:
//C
this.state = -1;
parent._box_sbw_jahr.setText(BA.ObjectToString(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_Jahr"),(Object)(""))));
// Each stored flag defaults to 0 when the key is missing, before being turned into a checkbox
// state.
parent._chk_sbw_bzb.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_BzB"),(Object)(0))))));
parent._chk_sbw_tp.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_TP"),(Object)(0))))));
parent._chk_sbw_seperate_kat.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_SepKat"),(Object)(0))))));
parent._chk_sbw_karte.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_Karten"),(Object)(0))))));
parent._datemap.Initialize();
parent._datemap = parent._servicemodul._datum_ymd(", ");
 if (true) break;

case 93:
//for
this.state = 35;
// The loop runs while _i is at most the size minus one, so an empty log folder gives a limit of -1
// and skips the loop entirely.
if ((step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20)) this.state = 12;
if (true) break;

case 94:
//C
this.state = 93;
_i = ((int)(0 + _i + step20)) ;
if (true) break;

case 96:
//for
this.state = 79;
if ((step78 > 0 && _z <= limit78) || (step78 < 0 && _z >= limit78)) this.state = 72;
if (true) break;

case 97:
//C
this.state = 96;
_z = ((int)(0 + _z + step78)) ;
if (true) break;

case 98:
//for
this.state = 87;
if ((step90 > 0 && _i <= limit90) || (step90 < 0 && _i >= limit90)) this.state = 82;
if (true) break;

case 99:
//C
this.state = 98;
_i = ((int)(0 + _i + step90)) ;
if (true) break;

			}
		}
		} 
	    catch (Exception e) {
            // A catchState of 0 means no try block is active, so the exception leaves the
            // resumable sub.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
		}
		}
		}
	}
}
