package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.SQL;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

public Common __c = null;
public SQL _sql_i = null;
public String _query = "";
public B4XSerializator _ser = null;
public main _main = null;
public dbutils _dbutils = null;
public starter _starter = null;

public static class ResumableSub_SyncDateien extends BA.ResumableSub {
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _dateien;
main._mymessage _mm_out = null;
anywheresoftware.b4a.objects.collections.Map _m_tmp = null;
anywheresoftware.b4a.objects.collections.Map _newold = null;
int _totalremotefiles = 0;
String _kk = "";
int _prepindex = 0;
String _k = "";
String _dateiname = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
main._mymessage _mm_in_batch = null;
anywheresoftware.b4a.objects.collections.List _files4 = null;
String _fk = "";
int _totalfiles4 = 0;
int _fileindex4 = 0;
String _json_in = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _rootlist = null;
int _n = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _col = null;
double _filep = 0;
main._mymessage _mm_in_idbatch = null;
anywheresoftware.b4a.objects.collections.Map _m_tobatch = null;
anywheresoftware.b4a.objects.collections.List _files5 = null;
int _totalfiles5 = 0;
int _fileindex5 = 0;
anywheresoftware.b4a.objects.collections.List _l_in_ids = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_rs = null;
anywheresoftware.b4a.objects.collections.List _l_tmp_out = null;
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

@Override
    public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
        switch (state) {
            case -1:
        return;

case 0:
state = 1;
_mm_out = new main._mymessage();
_mm_out.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenL.Initialize();
_m_tmp = new anywheresoftware.b4a.objects.collections.Map();
_newold = new anywheresoftware.b4a.objects.collections.Map();
_newold.Initialize();
_m_tmp.Initialize();
parent._phasestartbyindex((int) (3),"Remote → Local (vorbereiten)");
parent._updatetotal(0);
_totalremotefiles = (int) (0);
if (true) break;

case 1:
//for: count the remote files
state = 10;
group12 = _dateien.Keys();
index12 = 0;
groupLen12 = group12.getSize();
this.state = 85;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
if (_kk.startsWith("Datei_")) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 9;
_totalremotefiles = (int) (_totalremotefiles+1);
 if (true) break;

case 9:
this.state = 86;
;
 if (true) break;

case 10:
this.state = 11;
;
_prepindex = (int) (0);
if (true) break;

case 11:
//for: prepare a query per remote file
this.state = 33;
group16 = _dateien.Keys();
index16 = 0;
groupLen16 = group16.getSize();
this.state = 87;
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
//if
this.state = 32;
if (_k.startsWith("Datei_")) { 
this.state = 16;
;}
if (true) break;

case 16:
this.state = 17;
_prepindex = (int) (_prepindex+1);
_dateiname = BA.ObjectToString(_dateien.Get(_k));
parent._updatefile(_prepindex/(double)Common.Max(1,_totalremotefiles),_dateiname,"Vorbereiten...");
parent._updatetotal(_prepindex/(double)Common.Max(1,_totalremotefiles));
 if (true) break;

case 17:
//if
this.state = 31;
if (Common.File.Exists(parent._main._setuppage._varlogpfad,_dateiname)) { 
this.state = 19;
}else {
this.state = 30;
}if (true) break;

case 19:
this.state = 20;
_newold.Put((Object)(_dateiname),(Object)("Old"));
parent._sql_i.Close();
parent._starter._sql_t.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_dateiname,anywheresoftware.b4a.keywords.Common.False);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_rs = parent._sql_i.ExecQuery("SELECT ID FROM Log");
if (true) break;

case 20:
//do while: collect the local IDs
this.state = 23;
if (_rs.NextRow()) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 20;
_sb.Append("'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_rs.GetString2((int) (0)))).replace("'","''")+"',");
 if (true) break;

case 23:
//if
this.state = 28;
if (_sb.ToString().length()>3) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
_m_tmp.Put((Object)(_dateiname),(Object)("SELECT * FROM Log WHERE ID NOT IN ("+_sb.ToString().substring((int) (0),(int) (_sb.ToString().length()-1))+")"));
 if (true) break;

case 27:
this.state = 28;
_m_tmp.Put((Object)(_dateiname),(Object)("SELECT * FROM Log"));
 if (true) break;

case 28:
this.state = 31;
;
 if (true) break;

case 30:
this.state = 31;
_newold.Put((Object)(_dateiname),(Object)("New"));
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_dateiname,anywheresoftware.b4a.keywords.Common.True);
parent._sql_i.ExecNonQuery(parent._starter._tablegenquery);
_m_tmp.Put((Object)(_dateiname),(Object)("SELECT * FROM Log"));
 if (true) break;

case 31:
this.state = 32;
parent._sql_i.Close();
 if (true) break;

case 32:
this.state = 88;
;
 if (true) break;

case 33:
this.state = 34;
;
_mm_out.Befehl = "LogView_Request_JSONBatch";
_mm_out.DatenM = _m_tmp;
_mm_out.DatenS = "Clear_IDs_Changed";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
anywheresoftware.b4a.keywords.Common.WaitFor("logview_request_jsonbatch_fin", ba, this, null);
this.state = 89;
return;
case 89:
this.state = 34;
_mm_in_batch = (main._mymessage) result[0];
;
parent._phasestartbyindex((int) (3),"Remote → Local (schreiben)");
parent._updatetotal(0);
_files4 = new anywheresoftware.b4a.objects.collections.List();
_files4.Initialize();
if (true) break;

case 34:
//for
this.state = 37;
group56 = _mm_in_batch.DatenM.Keys();
index56 = 0;
groupLen56 = group56.getSize();
this.state = 90;
if (true) break;

case 36:
this.state = 91;
_files4.Add((Object)(_fk));
 if (true) break;

case 37:
this.state = 38;
;
_files4.Sort(anywheresoftware.b4a.keywords.Common.True);
_totalfiles4 = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_files4.getSize()));
if (true) break;

case 38:
//for: write the received records file by file
this.state = 54;
step61 = 1;
limit61 = _files4.getSize()-1;
_fileindex4 = (int) (0) ;
this.state = 92;
if (true) break;

case 40:
this.state = 41;
_k = BA.ObjectToString(_files4.Get(_fileindex4));
_json_in = BA.ObjectToString(_mm_in_batch.DatenM.Get((Object)(_k)));
parent._starter._sql_t.Close();
parent._sql_i.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_json_in);
_rootlist = new anywheresoftware.b4a.objects.collections.List();
_rootlist = _parser.NextArray();
_n = _rootlist.getSize();
parent._updatefile(0,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", 0/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+" Datensätze","");
parent._sql_i.BeginTransaction();
if (true) break;

case 41:
//for
this.state = 53;
step73 = 1;
limit73 = _n-1;
_i = (int) (0) ;
this.state = 94;
if (true) break;

case 43:
this.state = 44;
_col = new anywheresoftware.b4a.objects.collections.Map();
_col = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _rootlist.Get(_i));
// the values are bound as parameters, so quotes inside them cannot break the statement
parent._query = "INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
if (true) break;

case 44:
//try
this.state = 49;
this.catchState = 48;
this.state = 46;
if (true) break;

case 46:
this.state = 49;
this.catchState = 48;
parent._sql_i.ExecNonQuery2(parent._query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("id"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Datum"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Zeit"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Call"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Send"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Recive"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Band"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Mode"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("vomBerg"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("zumBerg"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("Kommentar"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("GMA_Upload"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("QSL_SND"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("QSL_SND_Date"))),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_col.Get((Object)("QSL_RCV")))}));
 if (true) break;

case 48:
this.state = 49;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("06553704",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 49:
//if: report progress every 50 records
this.state = 52;
this.catchState = 0;
if (_i%50==0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
_filep = (_i+1)/(double)anywheresoftware.b4a.keywords.Common.Max(1,_n);
parent._updatefile(_filep,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i+1))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+" Datensätze","");
parent._updatetotal((_fileindex4+_filep)/(double)_totalfiles4);
 if (true) break;

case 52:
this.state = 95;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1);
this.state = 96;
return;
case 96:
this.state = 95;
;
 if (true) break;

case 53:
this.state = 93;
;
parent._sql_i.TransactionSuccessful();
parent._updatefile(1,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_n))+" Datensätze","");
parent._updatetotal((_fileindex4+1)/(double)_totalfiles4);
 if (true) break;

case 54:
this.state = 55;
;
parent._phasestartbyindex((int) (4),"Local → Remote");
parent._updatetotal(0);
_mm_out.Initialize();
_mm_out.DatenL.Initialize();
_mm_out.DatenM.Initialize();
_mm_out.DatenM = _mm_in_batch.DatenM;
_mm_out.Befehl = "GetID_Batch_All";
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
anywheresoftware.b4a.keywords.Common.WaitFor("getid_batch_fin", ba, this, null);
this.state = 97;
return;
case 97:
this.state = 55;
_mm_in_idbatch = (main._mymessage) result[0];
;
_m_tobatch = new anywheresoftware.b4a.objects.collections.Map();
_m_tobatch.Initialize();
_files5 = new anywheresoftware.b4a.objects.collections.List();
_files5.Initialize();
if (true) break;

case 55:
//for
this.state = 58;
group105 = _mm_in_idbatch.DatenM.Keys();
index105 = 0;
groupLen105 = group105.getSize();
this.state = 98;
if (true) break;

case 57:
this.state = 99;
_files5.Add((Object)(_fk));
 if (true) break;

case 58:
this.state = 59;
;
_files5.Sort(anywheresoftware.b4a.keywords.Common.True);
_totalfiles5 = (int) (anywheresoftware.b4a.keywords.Common.Max(1,_files5.getSize()));
if (true) break;

case 59:
//for: collect the local records missing on the remote side
this.state = 84;
step110 = 1;
limit110 = _files5.getSize()-1;
_fileindex5 = (int) (0) ;
this.state = 100;
if (true) break;

case 61:
this.state = 62;
_k = BA.ObjectToString(_files5.Get(_fileindex5));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_l_in_ids = new anywheresoftware.b4a.objects.collections.List();
_l_in_ids = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mm_in_idbatch.DatenM.Get((Object)(_k)));
if (true) break;

case 62:
//for
this.state = 69;
step115 = 1;
limit115 = _l_in_ids.getSize()-1;
_i = (int) (0) ;
this.state = 102;
if (true) break;

case 64:
this.state = 65;
_sb.Append("'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_l_in_ids.Get(_i)).replace("'","''")+"',");
 if (true) break;

case 65:
//if: report progress every 500 IDs
this.state = 68;
if (_i%500==0) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
parent._updatefile((int) (0),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l_in_ids.getSize()))+" IDs gelesen...","");
parent._updatetotal((_fileindex5+0.05)/(double)_totalfiles5);
 if (true) break;

case 68:
this.state = 103;
;
 if (true) break;

case 69:
this.state = 70;
;
parent._sql_i.Close();
parent._starter._sql_t.Close();
parent._sql_i.InitializeSQLite(parent._main._setuppage._varlogpfad,_k,anywheresoftware.b4a.keywords.Common.False);
_l_tmp_rs = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 70:
//if
this.state = 75;
if (_sb.ToString().length()>3) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
_l_tmp_rs.Initialize2(parent._dbutils._executememorytable_datum(parent._sql_i,"SELECT * FROM Log WHERE ID NOT IN ("+_sb.ToString().substring((int) (0),(int) (_sb.ToString().length()-1))+")",(String[])(anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
 if (true) break;

case 74:
this.state = 75;
_l_tmp_rs.Initialize2(parent._dbutils._executememorytable_datum(parent._sql_i,"SELECT * FROM Log",(String[])(anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
 if (true) break;

case 75:
this.state = 76;
;
_l_tmp_out = new anywheresoftware.b4a.objects.collections.List();
_l_tmp_out.Initialize();
_nins = _l_tmp_rs.getSize();
if (true) break;

case 76:
//for: build the insert statements for the remote side
this.state = 83;
step134 = 1;
limit134 = _nins-1;
_z = (int) (0) ;
this.state = 104;
if (true) break;

case 78:
this.state = 79;
_val_2 = (String[]) (_l_tmp_rs.Get(_z));
_l_tmp_out.Add((Object)("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV ) VALUES ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (0)]))+",'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (1)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (2)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (3)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (4)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (5)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (6)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (7)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (8)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (9)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (10)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (11)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (12)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (13)]))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val_2[(int) (14)]))+"')"));
if (true) break;

case 79:
//if: report progress every 200 records
this.state = 82;
if (_z%200==0) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 82;
_filep = (_z+1)/(double)anywheresoftware.b4a.keywords.Common.Max(1,_nins);
parent._updatefile(_filep,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z+1))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nins))+" Datensätze vorbereitet...","");
parent._updatetotal((_fileindex5+_filep)/(double)_totalfiles5);
 if (true) break;

case 82:
this.state = 105;
;
 if (true) break;

case 83:
this.state = 101;
;
parent._updatefile(1,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_k))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nins))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nins))+" Datensätze vorbereitet","");
parent._updatetotal((_fileindex5+1)/(double)_totalfiles5);
_m_tobatch.Put((Object)(_k),(Object)(_l_tmp_out.getObject()));
 if (true) break;

case 84:
this.state = -1;
;
parent._sql_i.Close();
_mm_out.Befehl = "WriteBatch_All";
_mm_out.DatenM = _m_tobatch;
parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
anywheresoftware.b4a.keywords.Common.WaitFor("writebatch_all_fin", ba, this, null);
this.state = 106;
return;
case 106:
this.state = -1;
;
parent._updatefile(0,"","");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(parent),"SyncDatein_Fin");
if (true) break;

case 85:
//for each of dateien.Keys
this.state = 10;
if (index12 < groupLen12) {
this.state = 3;
_kk = BA.ObjectToString(group12.Get(index12));
}if (true) break;

case 86:
this.state = 85;
index12++;
if (true) break;

case 87:
//for each of dateien.Keys
this.state = 33;
if (index16 < groupLen16) {
this.state = 13;
_k = BA.ObjectToString(group16.Get(index16));
}if (true) break;

case 88:
this.state = 87;
index16++;
if (true) break;

case 90:
//for each of mm_in_batch.DatenM.Keys
this.state = 37;
if (index56 < groupLen56) {
this.state = 36;
_fk = BA.ObjectToString(group56.Get(index56));
}if (true) break;

case 91:
this.state = 90;
index56++;
if (true) break;

case 92:
this.state = 54;
if (step61 > 0 && _fileindex4 <= limit61 || step61 < 0 && _fileindex4 >= limit61) {
this.state = 40;
}if (true) break;

case 93:
this.state = 92;
_fileindex4 = 0 + _fileindex4 + step61;
if (true) break;

case 94:
this.state = 53;
if (step73 > 0 && _i <= limit73 || step73 < 0 && _i >= limit73) {
this.state = 43;
}if (true) break;

case 95:
this.state = 94;
_i = 0 + _i + step73;
if (true) break;

case 98:
//for each of mm_in_idbatch.DatenM.Keys
this.state = 58;
if (index105 < groupLen105) {
this.state = 57;
_fk = BA.ObjectToString(group105.Get(index105));
}if (true) break;

case 99:
this.state = 98;
index105++;
if (true) break;

case 100:
this.state = 84;
if (step110 > 0 && _fileindex5 <= limit110 || step110 < 0 && _fileindex5 >= limit110) {
this.state = 61;
}if (true) break;

case 101:
this.state = 100;
_fileindex5 = 0 + _fileindex5 + step110;
if (true) break;

case 102:
this.state = 69;
if (step115 > 0 && _i <= limit115 || step115 < 0 && _i >= limit115) {
this.state = 64;
}if (true) break;

case 103:
this.state = 102;
_i = 0 + _i + step115;
if (true) break;

case 104:
this.state = 83;
if (step134 > 0 && _z <= limit134 || step134 < 0 && _z >= limit134) {
this.state = 78;
}if (true) break;

case 105:
this.state = 104;
_z = 0 + _z + step134;
if (true) break;

            }
}
catch (Exception e) {
if (catchState == 0) {
throw e;
}
state = catchState;
ba.setLastException(e);
}
        }
    }
}
}
