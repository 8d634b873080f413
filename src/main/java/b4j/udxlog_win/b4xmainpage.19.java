/*
 * Drives a main page: it fills a locator field from a reference typed into _lbl_zumberg, splits
 * overall progress into weighted phases, sets default signal reports per contest mode, and offers
 * a newer version for download. Routines that must wait for a dialog run as ResumableSub state
 * machines. Each resume call loops over numbered states until WaitFor suspends it, and the next
 * call re-enters at the saved state with the dialog response in result[0]. _phasestartbyindex
 * feeds _phasestart, which stores _totalbase and _totalspan before calling _updatetotal. _rapport
 * keeps _rapportoldmode between calls so the next call knows how many report digits to replace.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_send = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_recive = null;
    public CheckboxWrapper _take_loc = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
    /**
     * Weights of the six successive phases, in order; _phasestartbyindex adds the weights of all
     * earlier phases to get where a phase starts.
     */
    public double _ph_info;
    public double _ph_filelist;
    public double _ph_remote_to_local;
    public double _ph_local_to_remote;
    public double _ph_changed_dups;
    public double _ph_cleanup;
    public B4XViewWrapper _lblphase = null;
    /**
     * Start and width of the current phase within the overall progress; _phasestart sets both
     * before it calls _updatetotal(0).
     */
    public double _totalbase;
    public double _totalspan;
    /**
     * Contest mode from the previous _rapport call. While it is still empty, a long send text
     * loses 3 leading characters.
     */
    public String _rapportoldmode = "";
    public b4j.udxlog_win.main _main = null;
    public b4j.udxlog_win.servicemodul _servicemodul = null;
    public b4j.udxlog_win.dbutils _dbutils = null;
    public b4j.udxlog_win.starter _starter = null;
    public b4j.udxlog_win.b4xpages _b4xpages = null;
/**
 * Works out a locator for the reference in _lbl_zumberg and offers it for _lbl_locator_in; the
 * fields below keep their values while the routine waits for the overwrite dialog.
 */
public static class ResumableSub_Loc_Set extends BA.ResumableSub {
public ResumableSub_Loc_Set(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _tmp_loc = "";
String _varbergref = "";
SQL _sql_cl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _counter = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state; "break" loops back with the newly set state, and "return" leaves
    // either at the end (-1) or while waiting for a dialog.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("05242881","Loc_Set",0);
_tmp_loc = "";
if (true) break;

case 1:
this.state = 21;
// Only text containing both "/" and "-" is looked up; any other text goes straight to state 21
// with _tmp_loc still empty.
if (parent._lbl_zumberg.getText().contains("/") && parent._lbl_zumberg.getText().contains("-")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("05242885","Potenziell Referenz",0);
_varbergref = parent._servicemodul._ext_gma_ref(parent._lbl_zumberg.getText());
parent.__c.LogImpl("05242887","varBergRef: "+parent.__c.SmartStringFormatter("",(Object)(_varbergref))+"",0);
 if (true) break;

case 4:
this.state = 17;
// The database is queried only if the file exists; otherwise the lookup goes straight to the
// _liste_gma check in state 17.
if (parent.__c.File.Exists(parent._starter._pfad_service,"BergePos.db")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
 if (true) break;

case 7:
// errors from here on are handled in state 15
this.state = 16;
this.catchState = 15;
this.state = 9;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 15;
_sql_cl = new SQL();
_sql_cl.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",parent.__c.False);
_m = new anywheresoftware.b4a.objects.collections.Map();
// The reference is wrapped in "%" wildcards, so any Berg value containing it matches.
_m = parent._dbutils._executemap(_sql_cl,"SELECT Loc FROM Berge WHERE Berg LIKE ?",new String[]{"%"+_varbergref+"%"});
// The count comes back as text and is parsed as a double, then truncated to int.
_counter = (int)(Double.parseDouble(_sql_cl.ExecQuerySingleResult2("SELECT count(Loc) FROM Berge WHERE Berg LIKE ?",parent.__c.ArrayToList(new String[]{"%"+_varbergref+"%"}))));
parent.__c.LogImpl("05242896","Counter: "+parent.__c.SmartStringFormatter("",(Object)(Integer.valueOf(_counter)))+"",0);
 if (true) break;

case 10:
this.state = 13;
// A database locator is taken only when exactly one row matches; zero or several matches leave
// _tmp_loc empty.
if (_counter==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmp_loc = BA.ObjectToString(_m.GetDefault((Object)("loc"),(Object)("")));
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.LogImpl("05242901","Fehler bei Loc_Set...",0);
parent.__c.LogImpl("05242902",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
// State 16 follows both the normal path and the error handler, so the connection is closed either
// way.
_sql_cl.Close();
 if (true) break;

case 17:
this.state = 20;
// An entry in _liste_gma replaces any locator found in the database.
if (parent._starter._liste_gma.ContainsKey((Object)(_varbergref))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_tmp_loc = BA.ObjectToString(parent._starter._liste_gma.Get((Object)(_varbergref)));
 if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = 30;
// An empty field is filled without asking, but only if either autofill checkbox is set; a
// different existing value needs confirmation first; a value equal to _tmp_loc is left alone.
if (parent._lbl_locator_in.getText().equals("")){ 
if (parent._take_loc.getChecked()==parent.__c.True || parent._main._setuppage._chk_setup3_autofill_locator.getChecked()==parent.__c.True) { 
this.state = 23;
}}else if(parent._lbl_locator_in.getText().equals(_tmp_loc) == false){ 
if (parent._take_loc.getChecked()==parent.__c.True || parent._main._setuppage._chk_setup3_autofill_locator.getChecked()==parent.__c.True) { 
this.state = 25;
}}if (true) break;

case 23:
this.state = 30;
parent._lbl_locator_in.setText(_tmp_loc);
 if (true) break;

case 25:
this.state = 26;
parent._xui.Msgbox2Async(ba,parent._main._loc._localizeparams("txt_Loc_Overwrite",parent.__c.ArrayToList(new String[]{_tmp_loc})),parent._main._loc._localize("txt_overwrite")+"?",parent._main._loc._localize("txt_ja"),parent._main._loc._localize("txt_nein"),"",(Image)(parent.__c.Null));
// WaitFor returns control to the caller; when the dialog closes, resume runs again in state 31
// with the pressed button in result[0].
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 26;
_r = (Integer) result[0];
;
 if (true) break;

case 26:
this.state = 29;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._lbl_locator_in.setText(_tmp_loc);
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates; otherwise it
            // is recorded for LastException and the loop continues in the handler state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public String  _mergen_fin() throws Exception{
_xui.MsgboxAsync(ba,"Zusammenfügen Fertig","Mergen fertig");
return "";
}
public String  _phasestart(double _base,double _span,String _titel) throws Exception{
_totalbase = _base;
_totalspan = _span;
_lblphase.setText(_titel);
_updatetotal(0);
return "";
}
/**
 * Example: with _ph_info 5, _ph_filelist 10 and _ph_remote_to_local 40, index 3 gives base 15 and
 * span 40. Any other index keeps base 0 and leaves _totalspan unchanged.
 */
public String  _phasestartbyindex(int _idx,String _titel) throws Exception{
double _b = 0;
_b = 0;
// Indices 1 to 6 map to cases 0 to 5 in the order of the list; any other value matches no case.
switch (BA.switchObjectToInt(_idx,(int)(1),(int)(2),(int)(3),(int)(4),(int)(5),(int)(6))) {
case 0: {
_b = 0;
_totalspan = _ph_info;
 break; }
case 1: {
_b = _ph_info;
_totalspan = _ph_filelist;
 break; }
case 2: {
_b = _ph_info+_ph_filelist;
_totalspan = _ph_remote_to_local;
 break; }
case 3: {
_b = _ph_info+_ph_filelist+_ph_remote_to_local;
_totalspan = _ph_local_to_remote;
 break; }
case 4: {
_b = _ph_info+_ph_filelist+_ph_remote_to_local+_ph_local_to_remote;
_totalspan = _ph_changed_dups;
 break; }
case 5: {
_b = _ph_info+_ph_filelist+_ph_remote_to_local+_ph_local_to_remote+_ph_changed_dups;
_totalspan = _ph_cleanup;
 break; }
}
;
_phasestart(_b,_totalspan,_titel);
return "";
}
/**
 * Starts a new state machine for each call and runs it at once, until it stops at the first
 * dialog.
 */
public void  _q_downloadnew(final String _remoteversion,final String _remotepfad) throws Exception{
ResumableSub_Q_DownloadNew rsub = new ResumableSub_Q_DownloadNew(this,_remoteversion,_remotepfad);
rsub.resume(ba, null);
}
public static class ResumableSub_Q_DownloadNew extends BA.ResumableSub {
public ResumableSub_Q_DownloadNew(b4j.udxlog_win.b4xmainpage parent,String _remoteversion,String _remotepfad) {
this.parent = parent;
this._remoteversion = _remoteversion;
this._remotepfad = _remotepfad;
}
b4j.udxlog_win.b4xmainpage parent;
String _remoteversion;
String _remotepfad;
int _ret = 0;
String _phat = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The positive button is "Download" and the negative one "Nein"; the cancel button has empty text.
parent._xui.Msgbox2Async(ba,"Neue Version "+parent.__c.SmartStringFormatter("",(Object)(_remoteversion))+" ist verfügbar, Download?\n(bei Download bitte als nächstes einen Downloadordner wählen)","Neue Version","Download","","Nein",(Image)(parent.__c.Null));
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_ret = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 10;
if (_ret==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The folder chooser starts in the user's home directory plus _systrenner plus "Downloads".
_phat = parent._servicemodul._browse_dir("Zielordner",parent.__c.GetSystemProperty("user.home","")+parent._main._systrenner+"Downloads",parent._b4xpages._getnativeparent(parent));
 if (true) break;

case 4:
this.state = 9;
// An empty path means no folder was chosen, so nothing is downloaded and a notice is shown
// instead.
if (_phat.equals("") == false) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._download_new_version(_phat,_remotepfad);
 if (true) break;

case 8:
this.state = 9;
parent._xui.MsgboxAsync(ba,"Kein Pfad gewählt, Download wird NICHT durchgeführt","kein Ordner");
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Sets the send and receive reports to 59 for FM or SSB and to 599 for any other mode, and keeps
 * any text after the old report digits.
 */
public String  _rapport(String _contestfile) throws Exception{
String _rapport = "";
String _rapportold = "";
String _zahl = "";
__c.LogImpl("02424833","Rapport",0);
_rapport = "";
_rapportold = "";
_zahl = "";
if ((_contestfile.equals("FM") || _contestfile.equals("SSB"))) { 
_zahl = "59";
 }else {
_zahl = "599";
 };
// Text of at most 3 characters is taken as a bare report and replaced whole. Example: "599001"
// sent in CW, then a switch to FM, gives "59" + "001" = "59001".
if (_lbl_send.getText().length()<=3) { 
_lbl_send.setText(_zahl);
 }else {
_rapportold = _lbl_send.getText();
// replace the old report prefix (2 digits for FM/SSB, otherwise 3) with the new one
if (_rapportoldmode.toUpperCase().equals("FM") || _rapportoldmode.toUpperCase().equals("SSB")) { 
_lbl_send.setText(_zahl+_rapportold.substring((int) (2)));
 }else {
_lbl_send.setText(_zahl+_rapportold.substring((int) (3)));
 };
 };
// The received report is always reset to the plain default, with no suffix.
_lbl_recive.setText(_zahl);
// Remembers the mode so that the next call strips the right number of digits.
_rapportoldmode = _contestfile;
return "";
}
/**
 * Runs a fresh _saveqso state machine at once, with no prior result.
 */
public void  _saveqso() throws Exception{
ResumableSub_saveQSO rsub = new ResumableSub_saveQSO(this);
rsub.resume(ba, null);
}
public static class ResumableSub_saveQSO extends BA.ResumableSub {
public ResumableSub_saveQSO(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
String _varpfad = "";
String _vardatei = "";
String _datumzumspeichern = "";
String _vardateinachdatum = "";
int _r = 0;
String _varpfadroot = "";
String _query_save = "";
StringBuilderWrapper _tempbemerkung = null;
String _rst_send_old = "";
long _id = 0L;
String _spinner1_item = "";
String _spinner2_item = "";
String _spn_qsl_s_item = "";
String[] _varqsl_s_sel = null;
String _varsaveqrg = "";
String _varqsl_s_date = "";
String[] _calls_split = null;
int _i = 0;
b4j.udxlog_win.main._mymessage _mm_out = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _querycall = "";
long _timediff = 0L;
String _basecall = "";
int _callvorhanden = 0;
int _counter = 0;
long _lastheard = 0L;
int _varreturnmsg = 0;
String _tmplocator = "";
int step140;
int limit140;
}
}
