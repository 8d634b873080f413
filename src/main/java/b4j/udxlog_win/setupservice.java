package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class setupservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setupservice", this);
            // The sub lookup table is built once per JVM and shared by every later instance
            // through the static field.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            else
                ba.htSubs = htSubs;
		
        }
        // In shell (debug) mode class_globals is invoked by reflection. Otherwise it is raised as
        // an event. Either way the field maps are created before any sub runs.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.setupservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.SQL _sql_su = null;
public String _fold = "";
public anywheresoftware.b4a.objects.collections.Map _setupkey = null;
public anywheresoftware.b4a.objects.collections.Map _qrg_key = null;
public anywheresoftware.b4a.objects.collections.Map _sbw_key = null;
public anywheresoftware.b4a.objects.collections.Map _osm_key = null;
public anywheresoftware.b4a.objects.collections.Map _import_ftp = null;
public anywheresoftware.b4a.objects.collections.Map _import_qrg = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 69;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 71;BA.debugLine="Private sql_su As SQL";
_sql_su = new anywheresoftware.b4j.objects.SQL();
 //BA.debugLineNum = 72;BA.debugLine="Private fold As String";
_fold = "";
 //BA.debugLineNum = 73;BA.debugLine="Public setupkey As Map";
_setupkey = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 74;BA.debugLine="Public qrg_key As Map";
_qrg_key = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 75;BA.debugLine="Public sbw_key As Map";
_sbw_key = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 76;BA.debugLine="Public OSM_key As Map              'MAP für Geöffnete Übersichtskarte aufgreifen";
_osm_key = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 77;BA.debugLine="Public import_ftp As Map";
_import_ftp = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 78;BA.debugLine="Public import_qrg As Map";
_import_qrg = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 81;BA.debugLine="End Sub";
return "";
}
/**
 * Returns as soon as the Sleep is reached. The reset finishes later on the message loop, so
 * callers cannot assume the tables are cleared when this call returns.
 */
public void  _cleartabels() throws Exception{
ResumableSub_clearTabels rsub = new ResumableSub_clearTabels(this);
rsub.resume(ba, null);
}
/**
 * State machine for the resumable clearTabels sub. The states run 0 (sleep), then 7 (close), 1
 * (exists check), 3 (delete), 6 (Init), and -1 (done). The whole setup database is discarded and
 * rebuilt with empty tables.
 */
public static class ResumableSub_clearTabels extends BA.ResumableSub {
public ResumableSub_clearTabels(b4j.udxlog_win.setupservice parent) {
this.parent = parent;
}
b4j.udxlog_win.setupservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The 100 ms Sleep yields to the message loop before the connection is closed. State 7 resumes
// here, then control falls into state 1, which checks and deletes the file.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 7;
return;
case 7:
//C
this.state = 1;
// The connection is closed before the delete because the file is still held open by sql_su until
// then.
parent._sql_su.Close();
if (true) break;

case 1:
//if
this.state = 6;
// The database file is deleted only if it exists, so a missing file does not stop the reset from
// reaching Init, which then creates a fresh file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._fold,"Setup_UDX.db")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._fold,"Setup_UDX.db");
if (true) break;

case 6:
//C
this.state = -1;
// Init reopens or recreates Setup_UDX.db and reloads all four maps. Because the file was just
// removed, the QRG map comes back empty, and FillQRGDefault repopulates it.
;
 //BA.debugLineNum = 511;BA.debugLine="Init";
parent._init();
 //BA.debugLineNum = 512;BA.debugLine="End Sub";
if (true) break;
}
}
}
}
/**
 * Copies Setup_UDX.db into destFolder under the same name and reports the outcome through setup's
 * kvs_save and kvs_save_err. kvs_save is false from the start until the copy succeeds, so a
 * failure leaves it false. kvs_save_err is written only on failure, so it keeps any older text
 * after a success.
 */
public String  _copykvs_file(String _destfolder) throws Exception{
 //BA.debugLineNum = 2391;BA.debugLine="Sub copyKVS_File(destFolder As String)";
 //BA.debugLineNum = 2395;BA.debugLine="Try";
try { //BA.debugLineNum = 2396;BA.debugLine="Log (\"copyKVS_File\")";
// File.Copy reads from fold, so Init must have run first to set it. Otherwise fold is the empty
// string from class_globals.
anywheresoftware.b4a.keywords.Common.LogImpl("0124452866","copyKVS_File",0);
 //BA.debugLineNum = 2397;BA.debugLine="kvs_save = False";
_setup._kvs_save /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 2399;BA.debugLine="File.Copy(fold, \"Setup_UDX.db\", destFolder, \"Setu";
anywheresoftware.b4a.keywords.Common.File.Copy(_fold,"Setup_UDX.db",_destfolder,"Setup_UDX.db");
 //BA.debugLineNum = 2400;BA.debugLine="Log (\"success\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0124452870","success",0);
 //BA.debugLineNum = 2401;BA.debugLine="kvs_save = True";
_setup._kvs_save /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e11) {
			// The exception is stored first so that LastException below returns it, both for the
			// log and for kvs_save_err.
			ba.setLastException(e11); //BA.debugLineNum = 2403;BA.debugLine="Log (\"Error\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0124452873","Error",0);
 //BA.debugLineNum = 2404;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("0124452874",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 //BA.debugLineNum = 2405;BA.debugLine="kvs_save_err = LastException";
_setup._kvs_save_err /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
 };
 //BA.debugLineNum = 2408;BA.debugLine="End Sub";
return "";
}
/**
 * Adds a default for every band and mode key that is missing, then writes the whole map back.
 * Existing entries are never overwritten. Many defaults are empty strings, which still count as
 * present, so later calls will not fill them. All values are stored as strings.
 */
public String  _fillqrgdefault() throws Exception{
 //BA.debugLineNum = 574;BA.debugLine="Sub FillQRGDefault";
 //BA.debugLineNum = 576;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_160m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_160m")))) { 
_qrg_key.Put((Object)("cw_160m"),(Object)("1810"));};
 //BA.debugLineNum = 577;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_160m\")) Then qrg";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_160m")))) { 
_qrg_key.Put((Object)("digi_160m"),(Object)(""));};
 //BA.debugLineNum = 578;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_160m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_160m")))) { 
_qrg_key.Put((Object)("ssb_160m"),(Object)("1843"));};
 //BA.debugLineNum = 579;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_80m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_80m")))) { 
_qrg_key.Put((Object)("cw_80m"),(Object)("3561"));};
 //BA.debugLineNum = 580;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_80m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_80m")))) { 
_qrg_key.Put((Object)("digi_80m"),(Object)(""));};
 //BA.debugLineNum = 581;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_80m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_80m")))) { 
_qrg_key.Put((Object)("ssb_80m"),(Object)("3691"));};
 //BA.debugLineNum = 582;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_40m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_40m")))) { 
_qrg_key.Put((Object)("cw_40m"),(Object)("7034"));};
 //BA.debugLineNum = 583;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_40m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_40m")))) { 
_qrg_key.Put((Object)("digi_40m"),(Object)(""));};
 //BA.debugLineNum = 584;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_40m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_40m")))) { 
_qrg_key.Put((Object)("ssb_40m"),(Object)("7060"));};
 //BA.debugLineNum = 585;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_30m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_30m")))) { 
_qrg_key.Put((Object)("cw_30m"),(Object)("10118"));};
 //BA.debugLineNum = 586;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_30m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_30m")))) { 
_qrg_key.Put((Object)("digi_30m"),(Object)(""));};
 //BA.debugLineNum = 587;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_20m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_20m")))) { 
_qrg_key.Put((Object)("cw_20m"),(Object)("14061"));};
 //BA.debugLineNum = 588;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_20m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_20m")))) { 
_qrg_key.Put((Object)("digi_20m"),(Object)(""));};
 //BA.debugLineNum = 589;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_20m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_20m")))) { 
_qrg_key.Put((Object)("ssb_20m"),(Object)("14280"));};
 //BA.debugLineNum = 591;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_17m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_17m")))) { 
_qrg_key.Put((Object)("cw_17m"),(Object)("18096"));};
 //BA.debugLineNum = 592;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_17m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_17m")))) { 
_qrg_key.Put((Object)("digi_17m"),(Object)(""));};
 //BA.debugLineNum = 593;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_17m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_17m")))) { 
_qrg_key.Put((Object)("ssb_17m"),(Object)("18130"));};
 //BA.debugLineNum = 595;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_15m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_15m")))) { 
_qrg_key.Put((Object)("cw_15m"),(Object)("21060"));};
 //BA.debugLineNum = 596;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_15m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_15m")))) { 
_qrg_key.Put((Object)("digi_15m"),(Object)(""));};
 //BA.debugLineNum = 597;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_15m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_15m")))) { 
_qrg_key.Put((Object)("ssb_15m"),(Object)("21285"));};
 //BA.debugLineNum = 598;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_12m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_12m")))) { 
_qrg_key.Put((Object)("cw_12m"),(Object)("24910"));};
 //BA.debugLineNum = 599;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_12m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_12m")))) { 
_qrg_key.Put((Object)("digi_12m"),(Object)(""));};
 //BA.debugLineNum = 600;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_12m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_12m")))) { 
_qrg_key.Put((Object)("ssb_12m"),(Object)("24950"));};
 //BA.debugLineNum = 601;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_10m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_10m")))) { 
_qrg_key.Put((Object)("cw_10m"),(Object)("28060"));};
 //BA.debugLineNum = 602;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_10m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_10m")))) { 
_qrg_key.Put((Object)("digi_10m"),(Object)(""));};
 //BA.debugLineNum = 603;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_10m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_10m")))) { 
_qrg_key.Put((Object)("ssb_10m"),(Object)("28360"));};
 //BA.debugLineNum = 605;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_6m\")) Then qrg_key.";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_6m")))) { 
_qrg_key.Put((Object)("cw_6m"),(Object)(""));};
 //BA.debugLineNum = 606;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_6m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_6m")))) { 
_qrg_key.Put((Object)("digi_6m"),(Object)(""));};
 //BA.debugLineNum = 607;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_6m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_6m")))) { 
_qrg_key.Put((Object)("ssb_6m"),(Object)(""));};
 //BA.debugLineNum = 609;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_2m\")) Then qrg_key.";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_2m")))) { 
_qrg_key.Put((Object)("cw_2m"),(Object)(""));};
 //BA.debugLineNum = 610;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_2m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_2m")))) { 
_qrg_key.Put((Object)("digi_2m"),(Object)(""));};
 //BA.debugLineNum = 611;BA.debugLine="If Not(qrg_key.ContainsKey(\"fm_2m\")) Then qrg_key.";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("fm_2m")))) { 
_qrg_key.Put((Object)("fm_2m"),(Object)("145425"));};
 //BA.debugLineNum = 612;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_2m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_2m")))) { 
_qrg_key.Put((Object)("ssb_2m"),(Object)("144195"));};
 //BA.debugLineNum = 614;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_70cm\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_70cm")))) { 
_qrg_key.Put((Object)("cw_70cm"),(Object)(""));};
 //BA.debugLineNum = 615;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_70cm\")) Then qrg_";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_70cm")))) { 
_qrg_key.Put((Object)("digi_70cm"),(Object)(""));};
 //BA.debugLineNum = 616;BA.debugLine="If Not(qrg_key.ContainsKey(\"fm_70cm\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("fm_70cm")))) { 
_qrg_key.Put((Object)("fm_70cm"),(Object)("430150"));};
 //BA.debugLineNum = 617;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_70cm\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_70cm")))) { 
_qrg_key.Put((Object)("ssb_70cm"),(Object)(""));};
 //BA.debugLineNum = 619;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_23cm\")) Then  qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_23cm")))) { 
_qrg_key.Put((Object)("cw_23cm"),(Object)(""));};
 //BA.debugLineNum = 620;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_23cm\")) Then  qrg";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_23cm")))) { 
_qrg_key.Put((Object)("digi_23cm"),(Object)(""));};
 //BA.debugLineNum = 621;BA.debugLine="If Not(qrg_key.ContainsKey(\"fm_23cm\")) Then  qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("fm_23cm")))) { 
_qrg_key.Put((Object)("fm_23cm"),(Object)("1297500"));};
 //BA.debugLineNum = 622;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_13cm\")) Then  qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_13cm")))) { 
_qrg_key.Put((Object)("ssb_13cm"),(Object)("2320200"));};
 //BA.debugLineNum = 624;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_13cm\")) Then  qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_13cm")))) { 
_qrg_key.Put((Object)("cw_13cm"),(Object)("2320200"));};
 //BA.debugLineNum = 625;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_13cm\")) Then  qrg";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_13cm")))) { 
_qrg_key.Put((Object)("digi_13cm"),(Object)(""));};
 //BA.debugLineNum = 626;BA.debugLine="If Not(qrg_key.ContainsKey(\"fm_13cm\")) Then  qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("fm_13cm")))) { 
_qrg_key.Put((Object)("fm_13cm"),(Object)("2321475"));};
 //BA.debugLineNum = 627;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_13cm\")) Then  qrg_";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_13cm")))) { 
// ssb_13cm was already set two checks earlier, so this Put runs only if that key was somehow
// absent then. In practice the "2320200" value stays.
_qrg_key.Put((Object)("ssb_13cm"),(Object)(""));};
 //BA.debugLineNum = 629;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_4m\")) Then qrg_key.";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_4m")))) { 
_qrg_key.Put((Object)("cw_4m"),(Object)(""));};
 //BA.debugLineNum = 630;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_4m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_4m")))) { 
_qrg_key.Put((Object)("digi_4m"),(Object)(""));};
 //BA.debugLineNum = 631;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_4m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_4m")))) { 
_qrg_key.Put((Object)("ssb_4m"),(Object)(""));};
 //BA.debugLineNum = 633;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_60m\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_60m")))) { 
_qrg_key.Put((Object)("cw_60m"),(Object)(""));};
 //BA.debugLineNum = 634;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_60m\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_60m")))) { 
_qrg_key.Put((Object)("digi_60m"),(Object)(""));};
 //BA.debugLineNum = 635;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_60m\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_60m")))) { 
_qrg_key.Put((Object)("ssb_60m"),(Object)(""));};
 //BA.debugLineNum = 637;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_3cm\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_3cm")))) { 
_qrg_key.Put((Object)("ssb_3cm"),(Object)("10368100"));};
 //BA.debugLineNum = 638;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_3cm\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_3cm")))) { 
_qrg_key.Put((Object)("cw_3cm"),(Object)(""));};
 //BA.debugLineNum = 639;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_3cm\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_3cm")))) { 
_qrg_key.Put((Object)("digi_3cm"),(Object)(""));};
 //BA.debugLineNum = 640;BA.debugLine="If Not(qrg_key.ContainsKey(\"fm_3cm\")) Then qrg_key";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("fm_3cm")))) { 
_qrg_key.Put((Object)("fm_3cm"),(Object)(""));};
 //BA.debugLineNum = 641;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_3cm\")) Then qrg_ke";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_3cm")))) { 
// ssb_3cm was set at the start of this group, so this check finds the key present and "10368100"
// stays.
_qrg_key.Put((Object)("ssb_3cm"),(Object)(""));};
 //BA.debugLineNum = 643;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_1,2cm\")) Then qrg_";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_1,2cm")))) { 
_qrg_key.Put((Object)("ssb_1,2cm"),(Object)(""));};
 //BA.debugLineNum = 644;BA.debugLine="If Not(qrg_key.ContainsKey(\"cw_1,2cm\")) Then qrg_";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("cw_1,2cm")))) { 
_qrg_key.Put((Object)("cw_1,2cm"),(Object)(""));};
 //BA.debugLineNum = 645;BA.debugLine="If Not(qrg_key.ContainsKey(\"digi_1,2cm\")) Then qr";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("digi_1,2cm")))) { 
_qrg_key.Put((Object)("digi_1,2cm"),(Object)(""));};
 //BA.debugLineNum = 646;BA.debugLine="If Not(qrg_key.ContainsKey(\"fm_1,2cm\")) Then qrg_k";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("fm_1,2cm")))) { 
_qrg_key.Put((Object)("fm_1,2cm"),(Object)(""));};
 //BA.debugLineNum = 647;BA.debugLine="If Not(qrg_key.ContainsKey(\"ssb_1,2cm\")) Then qrg_";
if (anywheresoftware.b4a.keywords.Common.Not(_qrg_key.ContainsKey((Object)("ssb_1,2cm")))) { 
// Same key as the first check of this group, which is already filled at this point.
_qrg_key.Put((Object)("ssb_1,2cm"),(Object)(""));};
 //BA.debugLineNum = 649;BA.debugLine="SaveSetupMap(\"QRG\", qrg_key)";
_savesetupmap("QRG",_qrg_key);
 //BA.debugLineNum = 651;BA.debugLine="End Sub";
return "";
}
/**
 * Creates the Service folder if needed and opens Setup_UDX.db, creating it when absent. It then
 * ensures the QRG, SBW and OSM tables exist and loads all four maps. No Setup table is created on
 * an existing file, so readMap("setup") then fails and returns an empty map.
 */
public String  _init() throws Exception{
 //BA.debugLineNum = 90;BA.debugLine="Sub Init";
 //BA.debugLineNum = 91;BA.debugLine="Log(\"Init SetupService\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0123994113","Init SetupService",0);
 //BA.debugLineNum = 95;BA.debugLine="If File.Exists(File.DirData(\"UDXLog_Win\"),\"Service";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service")==anywheresoftware.b4a.keywords.Common.False) { 
// File.DirData resolves the per-user application data folder for "UDXLog_Win". The Service folder
// must exist before SQLite can create the file inside it.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service");};
 //BA.debugLineNum = 96;BA.debugLine="fold = File.DirData(\"UDXLog_Win\") & systrenner & \"";
_fold = anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win")+_main._systrenner /*String*/ +"Service";
 //BA.debugLineNum = 98;BA.debugLine="If File.Exists(fold, \"Setup_UDX.db\") = False Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fold,"Setup_UDX.db")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 99;BA.debugLine="Log(\"SetUpFile wird angelegt\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0123994121","SetUpFile wird angelegt",0);
 //BA.debugLineNum = 100;BA.debugLine="sql_su.InitializeSQLite(fold,\"Setup_UDX.db\",True)";
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 101;BA.debugLine="sql_su.ExecNonQuery(\"CREATE TABLE IF NOT EXISTS Se";
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (key TEXT PRIMARY KEY, value TEXT)");
 //BA.debugLineNum = 102;BA.debugLine="sql_su.ExecNonQuery(\"CREATE TABLE IF NOT EXISTS QR";
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS QRG (key TEXT PRIMARY KEY, value TEXT)");
 } 
       else {
 //BA.debugLineNum = 104;BA.debugLine="Log(\"Open Setup File\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0123994126","Open Setup File",0);
 //BA.debugLineNum = 105;BA.debugLine="sql_su.InitializeSQLite(fold,\"Setup_UDX.db\",False";
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 108;BA.debugLine="sql_su.ExecNonQuery(\"CREATE TABLE IF NOT EXISTS QR";
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS QRG (key TEXT PRIMARY KEY, value TEXT)");
 //BA.debugLineNum = 109;BA.debugLine="sql_su.ExecNonQuery(\"CREATE TABLE IF NOT EXISTS SB";
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS SBW (key TEXT PRIMARY KEY, value TEXT)");
 //BA.debugLineNum = 110;BA.debugLine="sql_su.ExecNonQuery(\"CREATE TABLE IF NOT EXISTS OS";
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS OSM (key TEXT PRIMARY KEY, value TEXT)");
 //BA.debugLineNum = 112;BA.debugLine="setupkey = readMap(\"setup\")";
_setupkey = _readmap("setup");
 //BA.debugLineNum = 113;BA.debugLine="qrg_key = readMap(\"QRG\")";
_qrg_key = _readmap("QRG");
 //BA.debugLineNum = 114;BA.debugLine="sbw_key = readMap(\"SBW\")";
_sbw_key = _readmap("SBW");
 //BA.debugLineNum = 115;BA.debugLine="OSM_key = readMap(\"OSM\")";
_osm_key = _readmap("OSM");
 //BA.debugLineNum = 117;BA.debugLine="If qrg_key.size <= 60 Then";
if (_qrg_key.getSize()<=60) { 
 //BA.debugLineNum = 118;BA.debugLine="FillQRGDefault";
_fillqrgdefault();
 };
 //BA.debugLineNum = 121;BA.debugLine="End Sub";
return "";
}
/**
 * innerInitialize must run first: it creates ba and the field maps that Init and readMap rely on.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 86;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 87;BA.debugLine="Log(\"===Init SetUpService===\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0123928577","===Init SetUpService===",0);
 //BA.debugLineNum = 88;BA.debugLine="Init";
_init();
 //BA.debugLineNum = 84;BA.debugLine="End Sub";
return "";
}
/**
 * Returns a new map of key to value strings for Table. If the query fails, for example because the
 * table is missing, the error is logged and an empty or partial map is returned instead of
 * throwing. Table is inserted into the SQL text unescaped.
 */
public anywheresoftware.b4a.objects.collections.Map  _readmap(String _table) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
 //BA.debugLineNum = 288;BA.debugLine="Sub readMap(Table As String) As Map";
 //BA.debugLineNum = 289;BA.debugLine="Log(\"readMap, Table: \" & Table)";
anywheresoftware.b4a.keywords.Common.LogImpl("0124059649","readMap, Table: "+_table,0);
 //BA.debugLineNum = 290;BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 291;BA.debugLine="m.Initialize";
_m.Initialize();
 //BA.debugLineNum = 292;BA.debugLine="m.Clear";
_m.Clear();
 //BA.debugLineNum = 293;BA.debugLine="Try";
try { //BA.debugLineNum = 294;BA.debugLine="Dim rs As ResultSet = sql_su.ExecQuery(\"SELECT ke";
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// The wrapper takes the raw JDBC ResultSet so rows can be read by column index: 0 is key and 1 is
// value.
_rs.setObject((java.sql.ResultSet)(_sql_su.ExecQuery("SELECT key, value FROM "+_table).getObject()));
 //BA.debugLineNum = 295;BA.debugLine="Do While rs.NextRow";
while (_rs.NextRow()) {
 //BA.debugLineNum = 296;BA.debugLine="m.Put(rs.GetString2(0), rs.GetString2(1))";
_m.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 }
// If an exception is thrown mid-loop, rs.Close below is skipped, and m keeps the rows read so far.
;
 //BA.debugLineNum = 298;BA.debugLine="rs.Close";
_rs.Close();
 } 
       catch (Exception e12) {
			ba.setLastException(e12); //BA.debugLineNum = 300;BA.debugLine="Log(\"readMap Error: \" & LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("0124059662","readMap Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 302;BA.debugLine="Return m";
if (true) return _m;
 //BA.debugLineNum = 303;BA.debugLine="End Sub";
return null;
}
/**
 * Deletes each key of m from Table. Only the keys are used; the values are ignored. It opens the
 * connection only if sql_su is not already initialized, and then reloads all four maps.
 */
public String  _removemap(String _table,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
int _i = 0;
String _key = "";
 //BA.debugLineNum = 322;BA.debugLine="Public Sub RemoveMap(Table As String, m As Map)";
 //BA.debugLineNum = 323;BA.debugLine="Log (\"RemoveMap\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0124256257","RemoveMap",0);
 //BA.debugLineNum = 324;BA.debugLine="If sql_su.IsInitialized=False Then";
if (_sql_su.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 325;BA.debugLine="sql_su.InitializeSQLite(fold, \"Setup_UDX.db\", Fal";
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 328;BA.debugLine="Dim keys As List = m.Keys";
final anywheresoftware.b4a.BA.IterableList _keys = _m.Keys();
 //BA.debugLineNum = 329;BA.debugLine="For i = 0 To keys.size - 1";
{
final int step5 = 1;
final int limit5 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
 //BA.debugLineNum = 330;BA.debugLine="Dim key As String  = keys.Get(i)";
_key = BA.ObjectToString(_keys.Get(_i));
 //BA.debugLineNum = 331;BA.debugLine="sql_su.ExecNonQuery2(\"DELETE FROM \" & Table & \"";
_sql_su.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key)}));
 }
};
 //BA.debugLineNum = 343;BA.debugLine="setupkey = readMap(\"setup\")";
_setupkey = _readmap("setup");
 //BA.debugLineNum = 344;BA.debugLine="qrg_key = readMap(\"QRG\")";
_qrg_key = _readmap("QRG");
 //BA.debugLineNum = 345;BA.debugLine="sbw_key = readMap(\"SBW\")";
_sbw_key = _readmap("SBW");
 //BA.debugLineNum = 346;BA.debugLine="OSM_key = readMap(\"OSM\")";
_osm_key = _readmap("OSM");
 //BA.debugLineNum = 348;BA.debugLine="End Sub";
return "";
}
/**
 * The body does nothing and always returns the empty string. The backup_topic and folder arguments
 * are not used.
 */
public String  _save_backup_dateset(String _backup_topic,String _folder) throws Exception{
 //BA.debugLineNum = 2410;BA.debugLine="Public Sub save_backup_dateset (backup_topic As St";
 //BA.debugLineNum = 2416;BA.debugLine="End Sub";
return "";
}
/**
 * Writes only setupkey into the setup table through SaveSetupMap, and then all maps are reloaded.
 */
public String  _savesetup() throws Exception{
 //BA.debugLineNum = 262;BA.debugLine="Sub SaveSetup()";
 //BA.debugLineNum = 263;BA.debugLine="Log(\"SaveSetup\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0124190721","SaveSetup",0);
 //BA.debugLineNum = 278;BA.debugLine="SaveSetupMap(\"setup\", setupkey)";
_savesetupmap("setup",_setupkey);
 //BA.debugLineNum = 280;BA.debugLine="End Sub";
return "";
}
/**
 * Writes each entry of m into Table as one delete plus one insert per key. Keys present in the
 * table but not in m are kept. The connection is opened only if it is not already initialized,
 * with no file creation. Table is concatenated into the SQL text, so it must be a known table name. Values bind
 * as parameters. An empty map writes nothing but still triggers the reload.
 */
public String  _savesetupmap(String _table,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
int _i = 0;
String _key = "";
 //BA.debugLineNum = 151;BA.debugLine="public Sub SaveSetupMap(Table As String, m As Map)";
 //BA.debugLineNum = 152;BA.debugLine="Log (\"SaveSetupMap\")";
anywheresoftware.b4a.keywords.Common.LogImpl("0124321793","SaveSetupMap",0);
 //BA.debugLineNum = 153;BA.debugLine="Log (\"Folder: \" & fold)";
anywheresoftware.b4a.keywords.Common.LogImpl("0124321794","Folder: "+_fold,0);
 //BA.debugLineNum = 154;BA.debugLine="Log (\"Map: \" & Table)";
anywheresoftware.b4a.keywords.Common.LogImpl("0124321795","Map: "+_table,0);
 //BA.debugLineNum = 155;BA.debugLine="sql_su.InitializeSQLite(fold, \"Setup_UDX.db\", Fal";
if (_sql_su.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 158;BA.debugLine="Dim keys As List = m.Keys";
final anywheresoftware.b4a.BA.IterableList _keys = _m.Keys();
 //BA.debugLineNum = 159;BA.debugLine="For i = 0 To keys.size - 1";
{
final int step8 = 1;
// When the map is empty the limit is -1, so the loop body never runs.
final int limit8 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
 //BA.debugLineNum = 160;BA.debugLine="Dim key As String  = keys.Get(i)";
_key = BA.ObjectToString(_keys.Get(_i));
 //BA.debugLineNum = 161;BA.debugLine="sql_su.ExecNonQuery2(\"DELETE FROM \" & Table & \" W";
_sql_su.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key)}));
 //BA.debugLineNum = 162;BA.debugLine="sql_su.ExecNonQuery2(\"INSERT INTO \" & Table & \"";
_sql_su.ExecNonQuery2("INSERT INTO "+_table+" VALUES(?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_key),_m.Get((Object)(_key))}));
 }
};
 //BA.debugLineNum = 192;BA.debugLine="setupkey = readMap(\"setup\")";
_setupkey = _readmap("setup");
 //BA.debugLineNum = 193;BA.debugLine="qrg_key = readMap(\"QRG\")";
_qrg_key = _readmap("QRG");
 //BA.debugLineNum = 194;BA.debugLine="sbw_key = readMap(\"SBW\")";
_sbw_key = _readmap("SBW");
 //BA.debugLineNum = 195;BA.debugLine="OSM_key = readMap(\"OSM\")";
_osm_key = _readmap("OSM");
 //BA.debugLineNum = 197;BA.debugLine="End Sub";
return "";
}
/**
 * No subs are dispatched by name here. The sender is recorded, and SubNotFound lets the framework
 * fall back to reflection through htSubs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
