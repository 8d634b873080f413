/*
 * Runs the main page's server search. A resumable routine loads a stored list of candidate
 * addresses, or builds one, and tries each address in turn through the page's connect helper. When
 * a connection succeeds, it sends an info request over prefix-mode AsyncStreams and waits for the
 * reply. The routine shares the page's client socket, stream, serializer, address field and status
 * label, and a flag marks while it runs. At the end it writes the updated list back to the service
 * folder and reports the result with a delayed call to SucheServer_Fin. _syncdateien starts a
 * second resumable routine, for file sync, with a map of files.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;

import java.io.InputStream;

public class b4xmainpage  extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public B4XSerializator _ser = null;
public SocketWrapper _client = null;
public AsyncStreams _astream = null;
public TextInputControlWrapper.TextFieldWrapper _txtip = null;
public LabelWrapper _lblconnect = null;
public String _myipbase = "";
/**
 * True from the start of a server search until the list has been written back in state 24.
 */
public boolean _varsucheserver = false;
public starter _starter = null;
    /**
     * One candidate address; Found and Timestamp record the last successful info exchange and are
     * stored with the list.
     */
    public static class _ip_kvs{
public boolean IsInitialized;
public String IP;
public boolean Found;
public long Timestamp;
        public void Initialize() {
            IsInitialized = true;
            IP = "";
            Found = false;
            Timestamp = 0L;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public static class ResumableSub_SucheServer_via_IP extends BA.ResumableSub {
public ResumableSub_SucheServer_via_IP(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
_ip_kvs _ip_map = null;
List _ip_liste = null;
int _z = 0;
boolean _success = false;
main._mymessage _mm_out = null;
/**
 * One-element array, so _tasktimeout gets the same flag object rather than a copied value.
 */
boolean[] _stoptimeout = null;
main._mymessage _mm_in = null;
int step9;
int limit9;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
parent._varsucheserver = true;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_liste = new List();
_ip_liste.Initialize();
continue;

case 1:
//if the stored list exists, load it, otherwise build one for the whole subnet
this.state = 10;
if (File.Exists(starter._pfad_service, "IP_Remote_Liste.udx")) {
this.state = 3;
continue;
}
this.state = 5;
continue;

case 3:
this.state = 10;
_ip_liste = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
        (java.util.List) parent._ser.ConvertBytesToObject(File.ReadBytes(starter._pfad_service, "IP_Remote_Liste.udx")));
continue;

case 5:
this.state = 6;
continue;

case 6:
//for
this.state = 9;
step9 = 1;
// The range is 1 to 255 inclusive, so an address ending in 0 is never added.
limit9 = 255;
_z = 1;
this.state = 31;
continue;

case 8:
this.state = 32;
_ip_map = new _ip_kvs();
_ip_map.IP = parent._myipbase + BA.NumberToString(_z);
_ip_map.Found = false;
_ip_liste.Add(_ip_map);
continue;

case 9:
this.state = 10;
continue;

case 10:
//entries found before come first
this.state = 11;
_ip_liste.SortTypeCaseInsensitive("Found", false);
continue;

case 11:
//for
this.state = 24;
step17 = 1;
// On an empty list the limit is -1, so the loop never runs, _success stays false and the search
// reports failure.
limit17 = _ip_liste.getSize() - 1;
_z = 0;
this.state = 33;
continue;

case 13:
this.state = 14;
_ip_map = new _ip_kvs();
_ip_map.Initialize();
_ip_map = (_ip_kvs) _ip_liste.Get(_z);
parent._lblconnect.setText("Test IP:");
parent._txtip.setText(_ip_map.IP);
// The field is locked while it shows the address under test.
parent._txtip.setEditable(false);
// Resumes at state 35, which reads the Boolean from the complete event raised for
// _connecttoserver_suche.
Common.WaitFor("complete", ba, this, parent._connecttoserver_suche(_ip_map.IP));
this.state = 35;
return;

case 14:
//if
this.state = 23;
if (_success) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
InputStream inputStream = parent._client.getInputStream();
// Prefix mode frames each message with a length header, so the reply arrives as a whole serialized
// message.
parent._astream.InitializePrefix(ba, inputStream, false, parent._client.getOutputStream(), "astream");
parent._updatestate(true);
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.Befehl = "Info_Request";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
_stoptimeout = new boolean[] {false};
// Started with a 5000 ms limit and the shared flag before waiting; state 36 reads the info_returns
// value as the reply message.
parent._tasktimeout(5000, _stoptimeout);
Common.WaitFor("info_returns", ba, this, null);
this.state = 36;
return;

case 17:
//if
this.state = 22;
if (_mm_in.Success) {
this.state = 19;
continue;
}
this.state = 21;
continue;

case 19:
this.state = 22;
_ip_map.Found = true;
_ip_map.Timestamp = DateTime.getNow();
// Removing and then inserting at the same index keeps the entry in place; state 24 then leaves the
// loop early, so the remaining addresses are not tried.
_ip_liste.RemoveAt(_z);
_ip_liste.InsertAt(_z, _ip_map);
this.state = 24;
continue;

case 21:
this.state = 22;
// Connected, but the reply reported no success, so the state is reset and the next address is
// tried.
parent._updatestate(false);
continue;

case 22:
this.state = 23;
continue;

case 23:
this.state = 34;
continue;

case 24:
this.state = 25;
// The list is written on every exit, so the Found flags and timestamps persist and set the order
// of the next search.
File.WriteBytes(starter._pfad_service, "IP_Remote_Liste.udx",
        parent._ser.ConvertObjectToBytes(_ip_liste.getObject()));
parent._varsucheserver = false;
Common.LogImpl("06946881", "SucheServer Beendet", 0);
continue;

case 25:
//if
this.state = 30;
// _success holds the result of the most recent connection attempt.
if (_success) {
this.state = 27;
continue;
}
this.state = 29;
continue;

case 27:
this.state = 30;
// A delayed call, so SucheServer_Fin runs after this sub has returned and receives the address
// that answered.
Common.CallSubDelayed3(ba, parent, "SucheServer_Fin", true, _ip_map.IP);
continue;

case 29:
this.state = 30;
Common.CallSubDelayed3(ba, parent, "SucheServer_Fin", false, "");
continue;

case 30:
this.state = -1;
continue;

case 31:
this.state = 9;
// Loop test for building the addresses: with step 1 it continues while _z is at most 255.
if (step9 > 0 && _z <= limit9 || step9 < 0 && _z >= limit9) {
this.state = 8;
}
continue;

case 32:
this.state = 31;
_z = 0 + _z + step9;
continue;

case 33:
this.state = 24;
// Loop test over list indexes 0 to size-1; a false result goes to state 24 to save and report.
if (step17 > 0 && _z <= limit17 || step17 < 0 && _z >= limit17) {
this.state = 13;
}
continue;

case 34:
this.state = 33;
_z = 0 + _z + step17;
continue;

case 35:
this.state = 14;
_success = (Boolean) result[0];
Common.LogImpl("06946849", BA.ObjectToString(_success), 0);
continue;

case 36:
this.state = 17;
_mm_in = (main._mymessage) result[0];
continue;

default:
continue;
}
}
}
}
/**
 * Starts the sync routine at once; it runs until its first wait and continues on later resume
 * calls.
 */
public void _syncdateien(Map _dateien) throws Exception{
ResumableSub_SyncDateien rsub = new ResumableSub_SyncDateien(this,_dateien);
rsub.resume(ba, null);
}
/**
 * Keeps the sync routine's locals and loop counters as fields, so their values survive between
 * resume calls.
 */
public static class ResumableSub_SyncDateien extends BA.ResumableSub {
public ResumableSub_SyncDateien(b4xmainpage parent,Map _dateien) {
this.parent = parent;
this._dateien = _dateien;
}
b4xmainpage parent;
Map _dateien;
main._mymessage _mm_out = null;
Map _m_tmp = null;
Map _newold = null;
int _totalremotefiles = 0;
String _kk = "";
int _prepindex = 0;
String _k = "";
String _dateiname = "";
SQL.ResultSetWrapper _rs = null;
StringBuilderWrapper _sb = null;
main._mymessage _mm_in_batch = null;
List _files4 = null;
String _fk = "";
int _totalfiles4 = 0;
int _fileindex4 = 0;
String _json_in = "";
JSONParser _parser = null;
List _rootlist = null;
int _n = 0;
int _i = 0;
Map _col = null;
double _filep = 0.0;
main._mymessage _mm_in_idbatch = null;
Map _m_tobatch = null;
List _files5 = null;
int _totalfiles5 = 0;
int _fileindex5 = 0;
List _l_in_ids = null;
List _l_tmp_rs = null;
List _l_tmp_out = null;
int _nins = 0;
int _z = 0;
String[] _val_2 = null;
BA.IterableList group12;
int index12;
int groupLen12;
BA.IterableList group16;
int index16;
int groupLen16;
BA.IterableList group56;
int index56;
int groupLen56;
int step61;
int limit61;
int step73;
int limit73;
BA.IterableList group105;
int index105;
int groupLen105;
int step110;
int limit110;
int step115;
int limit115;
int step134;
int limit134;
}
}
