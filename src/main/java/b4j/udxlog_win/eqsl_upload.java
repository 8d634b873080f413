/*
 * Uploads two lists of ADIF record lines, tagged "Home" and "Port", to the eQSL ADIF import form
 * in batches. It then counts added and duplicate records from the HTML replies and hands a summary
 * to the QSL page. eQSL_Service_Start resets the shared counters and passes each list to
 * Upload_Liste. Upload_Liste writes the header plus records into one temp file and calls
 * UploadFile per batch; UploadFile posts that file and reads the reply through ParseHTML. Each
 * step reports back by a delayed call to an empty *_Fin sub, which resumes the matching WaitFor.
 * Lists, header and credentials are read from static fields, so they must be filled before the
 * start.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

public class eqsl_upload {
public static eqsl_upload mostCurrent = new eqsl_upload();
public static BA ba;
static {
		// One BA per module; loadHtSubs registers this class's subs so they can be reached by
		// name, as the CallSubDelayed calls below do.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.eqsl_upload", null);
		ba.loadHtSubs(eqsl_upload.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.eqsl_upload", ba);
		}
		
}
public static Class<?> getObject() {
		return eqsl_upload.class;
	}

public static Common __c = null;
public static JFX _fx = null;
/**
 * Credential set 1 is used for the Home list, set 2 for the Port list; set 2 falls back to set 1
 * when empty.
 */
public static String _eqsl_pw_1 = "";
public static String _eqsl_user_1 = "";
public static String _eqsl_pw_2 = "";
public static String _eqsl_user_2 = "";
/**
 * Counters shared by all three resumable subs: ParseHTML adds to success and dup, Upload_Liste
 * advances countqsos (records in the current batch file) and countuploaded (records written across
 * both lists).
 */
public static int _successcounter = 0;
public static int _dupcounter = 0;
public static int _countqsos = 0;
public static int _countmengeupload = 0;
public static int _countuploaded = 0;
/**
 * Written at the top of every batch file before any record.
 */
public static anywheresoftware.b4a.objects.collections.List _adif_header = null;
public static anywheresoftware.b4a.objects.collections.List _liste_home = null;
public static anywheresoftware.b4a.objects.collections.List _liste_port = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Entry point; the resumable sub runs synchronously until its first WaitFor and then returns.
 */
public static void  _eqsl_service_start() throws Exception{
new ResumableSub_eQSL_Service_Start(null).resume(ba, null);
}
public static class ResumableSub_eQSL_Service_Start extends BA.ResumableSub {
public ResumableSub_eQSL_Service_Start(b4j.udxlog_win.eqsl_upload parent) {
this.parent = parent;
}
b4j.udxlog_win.eqsl_upload parent;
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txtret = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("0119013377","Start Sevice eQSL",0);
_successcounter = (int) (0);
_dupcounter = (int) (0);
_countqsos = (int) (0);
_countuploaded = (int) (0);
// Total of both lists, used as the denominator in the progress text, e.g. 300 Home plus 150 Port
// gives 450.
_countmengeupload = (int) (_liste_home.getSize()+_liste_port.getSize());
if (true) break;

case 1:
this.state = 6;
// An empty second user name is replaced by the first, so the Port upload reuses the Home account.
if ((_eqsl_user_2).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_eqsl_user_2 = _eqsl_user_1;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if ((_eqsl_pw_2).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_eqsl_pw_2 = _eqsl_pw_1;
if (true) break;

case 12:
this.state = 13;
// Upload_Liste is queued rather than called, so the WaitFor on the next line is registered before
// it can post upload_liste_fin; result[0] is the boolean it passes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",(Object)(_liste_home),(Object)("Home"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 13;
_erfolg = (Boolean) result[0];
Common.LogImpl("0119013398"," Upload Home erfolgt: "+BA.ObjectToString(_erfolg),0);
if (true) break;

case 13:
this.state = 16;
// The Port list is only uploaded when the Home upload reported success.
if (_erfolg) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",(Object)(_liste_port),(Object)("Port"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 16;
_erfolg = (Boolean) result[0];
Common.LogImpl("0119013402"," Upload Port erfolgt: "+BA.ObjectToString(_erfolg),0);
if (true) break;

case 16:
this.state = 17;
_txtret = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txtret.Initialize();
// The summary uses <BR> for a web view; processed is dups plus added, e.g. 180 added and 20 dups
// out of 250 give "Verarbeitet: 200 von 250".
_txtret.Append("\n<BR>Add Success: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_successcounter))+"\n<BR>Dups: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dupcounter))+"\n<BR>Verarbeitet: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dupcounter+_successcounter))+" von "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_liste_home.getSize()+_liste_port.getSize()))+"\t\n");
if (true) break;

case 17:
this.state = 20;
// _erfolg is false after a failed HTTP request as well as after a rejected login, and both cases
// append the same user/password message.
if (anywheresoftware.b4a.keywords.Common.Not(_erfolg)) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_txtret.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("<BR>");
_txtret.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("<BR>");
_txtret.Append(_main._loc._localize("txt_UserPass_err"));
if (true) break;

case 20:
this.state = -1;
// After the summary is handed to the QSL page, the progress dialog is switched off.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_main._page_qsl,"UploadToeQSL_Fin",(Object)(_txtret.ToString()));
Common.LogImpl("0119013419","eQSL Upload Beendet",0);
_servicemodul._progdiagalt_off();
if (true) break;
}
}
}
}
/**
 * Empty target of the delayed Upload_liste_Fin call; the WaitFor in eQSL_Service_Start receives
 * its argument.
 */
public static void  _upload_liste_fin(boolean _suc) throws Exception{
}
/**
 * Reads one eQSL reply, adding to the shared dup and success counters, and returns false only when
 * the reply contains the user/password mismatch text.
 */
public static boolean  _parsehtml(String _t1) throws Exception{
String[] _body = null;
String[] _suc = null;
String[] _suc1 = null;
boolean _erfolg = false;
int _z = 0;
double _countadd = 0;
Common.LogImpl("0119209985","ParseHTML",0);
Common.LogImpl("0119209986",_t1,0);
_erfolg = anywheresoftware.b4a.keywords.Common.True;
try {
// The splits ignore case, so "<BR>" and "<br>" both separate lines; with no body tag _body has one
// element and _body[1] throws, which is caught below.
_body = anywheresoftware.b4a.keywords.Common.Regex.Split2("BODY>",java.util.regex.Pattern.CASE_INSENSITIVE,_t1);
_suc = anywheresoftware.b4a.keywords.Common.Regex.Split2("br>",java.util.regex.Pattern.CASE_INSENSITIVE,_body[1]);
{
final int step20 = 1;
final int limit20 = (int) (_suc.length-1);
for (_z = (int) (0); (step20 > 0 && _z <= limit20) || (step20 < 0 && _z >= limit20); _z = _z + step20) {
// Each separate duplicate line counts once, so a reply listing three duplicates adds 3.
if (_suc[_z].toLowerCase().contains("bad record: duplicate")) { 
_dupcounter = (int) (_dupcounter+1);
 };
if (_suc[_z].toLowerCase().contains("records add")) { 
// The part before "out of" holds the count, e.g. "Result: 5 out of 7 records added" becomes
// "result: 5 ", then "5" once the prefix is removed and trimmed, so 5 is added.
_suc1 = anywheresoftware.b4a.keywords.Common.Regex.Split2("out of",java.util.regex.Pattern.CASE_INSENSITIVE,_suc[_z]);
_countadd = (double)(Double.parseDouble(_suc1[(int) (0)].toLowerCase().replace("result:","").trim()));
_successcounter = (int) (_successcounter+_countadd);
 };
if (_suc[_z].toLowerCase().contains("no match on eqsl_user/eqsl_pswd")) { 
_erfolg = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
Common.LogImpl("0119210005","Fehler bei ParseHTML",0);
Common.LogImpl("0119210006",BA.ObjectToString(Common.LastException(ba)),0);
 };
Common.LogImpl("0119210009",BA.ObjectToString(_erfolg),0);
return _erfolg;
}
/**
 * Resets credentials and counters to defaults and creates fresh list wrappers.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_eqsl_pw_1 = "";
_eqsl_user_1 = "";
_eqsl_pw_2 = "";
_eqsl_user_2 = "";
_successcounter = 0;
_dupcounter = 0;
_countqsos = 0;
_countmengeupload = 0;
_countuploaded = 0;
_adif_header = new anywheresoftware.b4a.objects.collections.List();
_liste_home = new anywheresoftware.b4a.objects.collections.List();
_liste_port = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Returns a wrapper, but callers here queue it by name and wait for Upload_liste_Fin instead.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _upload_liste(anywheresoftware.b4a.objects.collections.List _adif_liste, String _homeport) throws Exception{
ResumableSub_Upload_Liste rsub = new ResumableSub_Upload_Liste(null,_adif_liste,_homeport);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upload_Liste extends BA.ResumableSub {
public ResumableSub_Upload_Liste(b4j.udxlog_win.eqsl_upload parent,anywheresoftware.b4a.objects.collections.List _adif_liste,String _homeport) {
this.parent = parent;
this._adif_liste_ul = _adif_liste;
this._homeport = _homeport;
}
b4j.udxlog_win.eqsl_upload parent;
anywheresoftware.b4a.objects.collections.List _adif_liste_ul;
String _homeport;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
byte _sucb = 0;
int _maxqsos = 0;
int _z = 0;
String _txt_v = "";
String _txt = "";
boolean _suc = false;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("0119078913","Upload_Liste: "+_homeport+", "+BA.NumberToString(_adif_liste_ul.getSize()),0);
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Set to 1 when a full batch fails; this ends the loop and suppresses the final partial upload.
_sucb = (byte) (0);
// the file is uploaded in batches of 200 QSOs
_maxqsos = (int) (199);
if (true) break;

case 1:
this.state = 34;
// An empty list skips all file work and reports success.
if (_adif_liste_ul.getSize()>0) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

case 3:
this.state = 4;
// The old file is deleted and reopened with append false, so each list starts a fresh file.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi");
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
if (true) break;

case 4:
this.state = 21;
step9 = 1;
limit9 = (int) (_adif_liste_ul.getSize()-1);
_z = (int) (0) ;
this.state = 35;
if (true) break;

case 6:
this.state = 7;
_tw.WriteLine(BA.ObjectToString(_adif_liste_ul.Get(_z)));
// countqsos is not reset at the start of a list, so the Port list's first batch closes early when
// records are left over from the Home list's last batch. For example, 50 left over means Port's
// first upload comes after 150 lines.
parent._countqsos = (int) (parent._countqsos+1);
parent._countuploaded = (int) (parent._countuploaded+1);
if (true) break;

case 7:
this.state = 20;
// More than 199 means 200 records; with 450 records and a zero start, uploads happen after records
// 200 and 400, and the last 50 follow the loop.
if (parent._countqsos>_maxqsos) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_tw.Close();
// Index of the first record in this batch, e.g. 400 - 200 = 200 gives "QSO 200 - 400/450".
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+anywheresoftware.b4a.keywords.Common.CRLF+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._servicemodul.getObject(),"ProgDiagAlt_Change",(Object)(_txt));
if (true) break;

case 10:
this.state = 15;
// Any tag other than "Home" uses the second credential set.
if ((_homeport).equals("Home")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("0119078941","4-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("0119078944","5-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 15:
this.state = 16;
// UploadFile returns at its own WaitFor, and its UploadFile_Fin call is delayed, so this wait is
// always registered in time.
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 16;
_suc = (Boolean) result[0];
if (true) break;

case 16:
this.state = 19;
// A failed batch sets state 18, which jumps straight to closing the file; the remaining records
// are not written.
if (_suc==parent.__c.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_sucb = (byte) (1);
this.state = 21;
if (true) break;

case 19:
this.state = 20;
// Truncates the file and rewrites the header so the next batch starts empty, and resets the batch
// count.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
parent._countqsos = (int) (0);
if (true) break;

case 20:
this.state = 36;
if (true) break;

case 21:
this.state = 22;
_tw.Close();
 if (true) break;

case 22:
this.state = 31;
// _sucb is 0 whenever the loop ran to the end, so the remainder is sent. If the list size is a
// multiple of 200, the file then holds only the header and is still posted.
if (_suc || _sucb==0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+anywheresoftware.b4a.keywords.Common.CRLF+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._servicemodul.getObject(),"ProgDiagAlt_Change",(Object)(_txt));
if (true) break;

case 25:
this.state = 30;
if ((_homeport).equals("Home")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("0119078969","6-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("0119078972","7-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 31;
_suc = (Boolean) result[0];
 if (true) break;

case 31:
this.state = 34;
if (true) break;

case 33:
this.state = 34;
// With nothing to send, the list counts as uploaded.
_suc = parent.__c.True;
 if (true) break;

case 34:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("0119078981","Upload Liste Suc: "+BA.ObjectToString(_suc),0);
// Resumes the WaitFor in eQSL_Service_Start with this list's result.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent.getObject(),"Upload_liste_Fin",(Object)(_suc));
if (true) break;

case 35:
this.state = 21;
if ((step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9)) this.state = 6;
if (true) break;

case 36:
this.state = 35;
_z = ((int)(0 + _z + step9)) ;
if (true) break;
}
}
}
}
/**
 * Empty target of the delayed UploadFile_Fin call that resumes the waits in Upload_Liste.
 */
public static void  _uploadfile_fin(boolean _suc) throws Exception{
}
/**
 * Posts the current temp file with the given account and reports the result through
 * UploadFile_Fin.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadfile(String _user,String _pw) throws Exception{
ResumableSub_UploadFile rsub = new ResumableSub_UploadFile(null,_user,_pw);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UploadFile extends BA.ResumableSub {
public ResumableSub_UploadFile(b4j.udxlog_win.eqsl_upload parent,String _user,String _pw) {
this.parent = parent;
this._user = _user;
this._pw = _pw;
}
b4j.udxlog_win.eqsl_upload parent;
String _user;
String _pw;
b4j.udxlog_win.httpjob _h_eqsl = null;
b4j.udxlog_win.httpjob._multipartfiledata _fd = null;
boolean _sucret = false;
anywheresoftware.b4a.objects.collections.Map _nv = null;
String _sresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("0119144449","Upload eQSL File",0);
_h_eqsl = new b4j.udxlog_win.httpjob();
_fd = new b4j.udxlog_win.httpjob._multipartfiledata();
_sucret = anywheresoftware.b4a.keywords.Common.False;
_fd.Initialize();
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirTemp();
_fd.FileName = "UDXLog_eQSL_Upload_tmp.adi";
// The file goes in the multipart part named "Filename"; account, file name and submit value go as
// plain form fields.
_fd.KeyName = "Filename";
_fd.ContentType = "application/octet-stream";
_nv = new anywheresoftware.b4a.objects.collections.Map();
_nv.Initialize();
_nv.Put((Object)("EQSL_USER"),(Object)(_user));
_nv.Put((Object)("EQSL_PSWD"),(Object)(_pw));
_nv.Put((Object)("FILE"),(Object)("UDXLog_eQSL_Upload_tmp.adi"));
_nv.Put((Object)("SUBMIT"),(Object)("Upload It"));
_h_eqsl._initialize(ba,"",eqsl_upload.getObject());
_h_eqsl._postmultipart("https://www.eQSL.cc/qslcard/ImportADIF.cfm",_nv,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fd)}));
// 120000 ms allows two minutes for the server to process a batch.
_h_eqsl._getrequest().setTimeout(120000);
// Passing the job as sender filter means only this job's completion resumes this sub.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_eqsl);
this.state = 7;
return;
case 7:
this.state = 1;
_h_eqsl = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
// A successful HTTP exchange can still yield false when ParseHTML finds the login mismatch.
if (_h_eqsl._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_sresult = _h_eqsl._getstring();
_sucret = parent._parsehtml(_sresult);
 if (true) break;

case 5:
this.state = 6;
_sucret = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("0119144478",_h_eqsl._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("0119144481","Upload File Fin: "+BA.ObjectToString(_sucret),0);
// The job is released before the result is signalled; only the boolean leaves this sub.
_h_eqsl._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent.getObject(),"UploadFile_Fin",(Object)(_sucret));
if (true) break;
}
}
}
}
/**
 * Empty target for the HTTP job's completion event, so WaitFor("jobdone") can receive the job.
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _j) throws Exception{
}
}
