package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public boolean _changesetup = false;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public String _view_profil_checkedchange(boolean _b) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("07536641","view_Profil_CheckedChange: " +BA.ObjectToString(_b),0);
if (_changesetup==anywheresoftware.b4a.keywords.Common.True) { 
_main._setuppage._kvs._savesetupmap("OSM",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("View_Profil"),(Object)(_b)}));
 };
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
 // open the profile page, then bring the main page back to the front
_b4xpages._showpage("StreckenProfil");
_b4xpages._showpage(_b4xpages._getpageid(_b4xpages._mainpage()));
_loc_service._setlocstatus();
 }else {
_b4xpages._closepage(_main._page_streckenprofil /*String*/ );
 };
return "";
}
public String  _writesingle(b4j.udxlog_win.main._mymessage _mymsg) throws Exception{
b4j.udxlog_win.main._mymessage _retmsg = null;
String _dateiname = "";
_retmsg = new b4j.udxlog_win.main._mymessage();
_retmsg.Initialize();
_retmsg.DatenM.Initialize();
_retmsg.DatenL.Initialize();
_retmsg.Befehl = "WriteSingle_Fin";
try { _dateiname = _servicemodul._gendateiname();
 // only write when the message targets the current log file
if (_dateiname.equals(BA.ObjectToString(_mymsg.DatenM.GetDefault((Object)("Datei"),(Object)("")))) == anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("06619149","Datei: "+_dateiname,0);
if (_starter._sql_t.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_starter._sql_t.InitializeSQLite(_main._setuppage._varlogpfad /*String*/ ,_dateiname,anywheresoftware.b4a.keywords.Common.True);
_starter._sql_t_datei = _dateiname;
if (_dbutils._dbtableexists(_starter._sql_t,"log")==anywheresoftware.b4a.keywords.Common.False) { 
_starter._sql_t.ExecNonQuery(_starter._tablegenquery);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("06619159","Query: "+_mymsg.DatenS,0);
_starter._sql_t.ExecNonQuery(_mymsg.DatenS);
_retmsg.Success = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
_retmsg.Success = anywheresoftware.b4a.keywords.Common.False;
_retmsg.DatenS = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
anywheresoftware.b4a.keywords.Common.LogImpl("06619166",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("06619168",BA.ObjectToString(_retmsg.Success),0);
_senddata(_ser.ConvertObjectToBytes((Object)(_retmsg)));
return "";
}
@Override
public Object  callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "MERGEN_FIN")) {
return _mergen_fin();
}
return BA.SubDelegator.SubNotFound;
}
public static String getFirstIPv4() throws Exception { java.util.Enumeration<java.net.NetworkInterface> nics = java.net.NetworkInterface.getNetworkInterfaces(); while (nics.hasMoreElements()) { java.net.NetworkInterface nic = nics.nextElement(); if (nic.isUp() && !nic.isLoopback() && !nic.isVirtual()) { java.util.Enumeration<java.net.InetAddress> addresses = nic.getInetAddresses(); while (addresses.hasMoreElements()) { java.net.InetAddress addr = addresses.nextElement(); if (addr instanceof java.net.Inet4Address && !addr.isLoopbackAddress()) { return addr.getHostAddress(); } } } } return ""; }
}
