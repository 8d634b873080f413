/*
 * Lets the user settle duplicate log records by picking, for each one, whether the local or the
 * remote version wins, then turns those picks into SQL UPDATE statements grouped by file.
 * FrageDups is a resumable sub with several steps. It fills the parent's _customlistview1 with one
 * row per _dupsdata and shows a b4xdialog. It waits for the dialog to close, reads each row's
 * radio buttons into a "datei;id" to direction map, and builds one UPDATE per decided record. It
 * then buckets the statements by file name into a _dupsmaps. It shares the parent's _xui, _root,
 * _customlistview1, _createitem and _starter._colname.
 */
package b4j.udxlog_win;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * Holds one list row's controls: the two radio buttons the user picks between and labels that
 * carry the record's id and file. The labels are read back later to rebuild the "datei;id" key.
 */
public static class _itemvalue{
public boolean IsInitialized;
public ButtonWrapper.RadioButtonWrapper rb_remote;
public ButtonWrapper.RadioButtonWrapper rb_local;
public LabelWrapper lbl_id;
public LabelWrapper lbl_datei;
/**
 * Creates fresh wrappers for every control. The real views are assigned elsewhere, since the row's
 * value is later fetched back from the list view and its controls are then used directly.
 */
public void Initialize() {
IsInitialized = true;
rb_remote = new ButtonWrapper.RadioButtonWrapper();
rb_local = new ButtonWrapper.RadioButtonWrapper();
lbl_id = new LabelWrapper();
lbl_datei = new LabelWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One duplicated record as both versions see it. r_Map and l_map hold the field values keyed by
 * column-like names, r_str and l_str are the texts shown on the two radio buttons, and id plus
 * datei identify the record.
 */
public static class _dupsdata{
public boolean IsInitialized;
/**
 * Remote field map, read with capitalised keys such as "Datum" and "QSL_SND". The local map l_map
 * uses all-lowercase keys such as "datum".
 */
public Map r_Map;
public String r_str;
public Map l_map;
public String l_str;
public String id;
public String datei;
public void Initialize() {
IsInitialized = true;
r_Map = new Map();
r_str = "";
l_map = new Map();
l_str = "";
id = "";
datei = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Result of FrageDups: each map goes from a file name to a List of UPDATE strings for that file,
 * split by which version was chosen.
 */
public static class _dupsmaps{
public boolean IsInitialized;
public Map r_map;
public Map l_map;
public void Initialize() {
IsInitialized = true;
r_map = new Map();
l_map = new Map();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Coroutine state for FrageDups. resume is re-entered after the dialog's WaitFor, so every local
 * that must survive the pause lives in a field.
 */
public static class ResumableSub_FrageDups extends BA.ResumableSub {
public ResumableSub_FrageDups(b4xmainpage parent,List _datenlist) {
this.parent = parent;
this._datenlist = _datenlist;
}
b4xmainpage parent;
List _datenlist;
Map _map_local = null;
Map _map_remote = null;
/**
 * Maps "datei;id" to "local" or "remote" for each row where a radio button was selected. Rows with
 * neither selected get no entry.
 */
Map _map_dir = null;
/**
 * Keyed by "datei;id", with the finished UPDATE text as the value, one map per chosen side.
 */
b4xorderedmap _om_local = null;
b4xorderedmap _om_remote = null;
B4XViewWrapper _p = null;
int _z = 0;
_dupsdata _daten = null;
_itemvalue _iv = null;
_itemvalue _iv_set = null;
b4xdialog _diags = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
int _x = 0;
_itemvalue _iv_get = null;
String _direction = "";
StringBuilderWrapper _sb_query = null;
List _l_tmp_l = null;
List _l_tmp_r = null;
String _str_old = "";
Object _k = null;
String[] _str_act = null;
_dupsmaps _retdata = null;
/**
 * Step and limit pairs of the three counted loops. Each loop runs from 0 to size-1 with step 1, so
 * an empty list gives limit -1 and the body is skipped.
 */
int stepDatenA;
int limitDatenA;
int stepItemsA;
int limitItemsA;
int stepDatenB;
int limitDatenB;
/**
 * Key snapshot and cursor for the local grouping loop; group100 and its fields serve the remote
 * loop in the same way.
 */
BA.IterableList group64;
int index64;
int groupLen64;
BA.IterableList group100;
int index100;
int groupLen100;

// Doubles single quotes so a value can sit inside a quoted SQL literal
private static String escapeSql(String value) {
// A null value is returned unchanged. Otherwise 'a'b becomes 'a''b, so the quote stays inside the
// literal.
if (value == null) return value;
return value.replace("'", "''");
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case runs one step, sets the next state and either breaks to loop again or returns to
    // wait. State -1 ends the sub with a null result.
    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_map_local = new Map();
_map_remote = new Map();
_map_dir = new Map();
_map_local.Initialize();
_map_remote.Initialize();
_map_dir.Initialize();
_om_local = new b4xorderedmap();
_om_remote = new b4xorderedmap();
_om_local._initialize(ba);
_om_remote._initialize(ba);
_p = new B4XViewWrapper();
// The panel becomes the dialog's custom content, sized 600 wide and 500 dip high, after loading
// the "xCLV" layout.
_p = parent._xui.CreatePanel(ba,"");
_p.LoadLayout("xCLV",ba);
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),600,parent.__c.DipToCurrent((int) (500)));
break;

case 1:
//for: one list entry per duplicate
this.state = 4;
stepDatenA = 1;
limitDatenA = (int) (_datenlist.getSize()-1);
_z = (int)(0) ;
this.state = 47;
break;

case 3:
this.state = 48;
// One row per duplicate: the new row is added with its _itemvalue and then fetched back as the
// last list item. Its buttons and labels then get the texts of this entry.
_daten = (_dupsdata)(_datenlist.Get(_z));
_iv = new _itemvalue();
_iv.Initialize();
parent._customlistview1._add(parent._createitem(_iv),_iv);
_iv_set = new _itemvalue();
_iv_set = (_itemvalue)(parent._customlistview1._getvalue((int) (parent._customlistview1._getsize()-1)));
_iv_set.rb_local.setText(_daten.l_str);
_iv_set.rb_remote.setText(_daten.r_str);
_iv_set.lbl_id.setText(_daten.id);
_iv_set.lbl_datei.setText(_daten.datei);
break;

case 4:
this.state = 5;
_diags = new b4xdialog();
_diags._initialize(ba,parent._root);
_diags._title = "Dups (oben Remote, unten Local, bitte w\u00e4hlen)";
_rs = new Common.ResumableSubWrapper();
// Shows the panel with only a "Fertig" button. The sub returns here and comes back in state 49
// once the dialog completes.
_rs = _diags._showcustom(_p,"","","Fertig");
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 49;
return;

case 5:
//for: read the chosen direction of every list entry
this.state = 14;
stepItemsA = 1;
// Walks every row in the list view, including any added before this call, and reads which side the
// user picked.
limitItemsA = (int) (parent._customlistview1._getsize()-1);
_x = (int)(0) ;
this.state = 50;
break;

case 7:
this.state = 8;
_iv_get = new _itemvalue();
_iv_get = (_itemvalue)(parent._customlistview1._getvalue(_x));
break;

case 8:
//if
this.state = 13;
// Local is tested first, so if both buttons read as selected the row counts as local.
if (_iv_get.rb_local.getSelected()) { 
this.state = 10;
}else if (_iv_get.rb_remote.getSelected()) { 
this.state = 12;
}
break;

case 10:
this.state = 13;
parent.__c.LogImpl("06684717","Localen datensatz nehmen, ID: "+_iv_get.lbl_id.getText(),0);
// The key is built from the label texts that were set from datei and id above. This lets step 229
// find it with the same "datei;id" form; a repeated pair keeps the later row's choice.
_map_dir.Put((Object)(_iv_get.lbl_datei.getText()+";"+_iv_get.lbl_id.getText()),(Object)("local"));
break;

case 12:
this.state = 13;
parent.__c.LogImpl("06684720","Remote Datensatz nehmen, ID: "+_iv_get.lbl_id.getText(),0);
_map_dir.Put((Object)(_iv_get.lbl_datei.getText()+";"+_iv_get.lbl_id.getText()),(Object)("remote"));
break;

case 13:
this.state = 51;
break;

case 14:
//for: build one UPDATE query per duplicate
this.state = 23;
stepDatenB = 1;
limitDatenB = (int) (_datenlist.getSize()-1);
_z = (int)(0) ;
this.state = 52;
break;

case 16:
this.state = 17;
_daten = (_dupsdata)(_datenlist.Get(_z));
// A missing key gives "", which matches neither branch, so an undecided duplicate yields no query
// and is left out of the result.
_direction = BA.ObjectToString(_map_dir.GetDefault((Object)(_daten.datei+";"+_daten.id),(Object)("")));
_sb_query = new StringBuilderWrapper();
_sb_query.Initialize();
break;

case 17:
//if
this.state = 22;
if ((_direction).equals("local")) { 
this.state = 19;
}else if((_direction).equals("remote")) { 
this.state = 21;
}
break;

case 19:
this.state = 22;
// The SET list pulls values from the local map with lowercase keys and column names from
// _starter._colname indexes 0 to 9 and 11 to 14; index 10 is never written. Each value passes
// through escapeSql before being put in quotes.
_sb_query.Append("UPDATE log SET\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (0)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("datum"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (1)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("zeit"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (2)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("call"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (3)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("send"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (4)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("recive"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (5)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("band"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (6)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("mode"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (7)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("vomberg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (8)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("zumberg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (9)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("kommentar"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (11)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("gma_upload"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (12)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("qsl_snd"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (13)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("qsl_snd_date"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (14)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.l_map.Get((Object)("qsl_rcv"))))).Append("'");
// The record is targeted only by its id. The file name does not appear in the statement, only in
// the storage key below.
_sb_query.Append(" WHERE id = '").Append(escapeSql(_daten.id)).Append("'");
_om_local._put((Object)(_daten.datei+";"+_daten.id),(Object)(_sb_query.ToString()));
break;

case 21:
this.state = 22;
// Same column list as the local branch, but values come from r_Map with capitalised keys. A key
// spelt differently in that map would produce whatever Get returns for a missing key.
_sb_query.Append("UPDATE log SET\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (0)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Datum"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (1)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Zeit"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (2)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Call"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (3)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Send"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (4)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Recive"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (5)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Band"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (6)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Mode"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (7)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("vomBerg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (8)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("zumBerg"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (9)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("Kommentar"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (11)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("GMA_Upload"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (12)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("QSL_SND"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (13)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("QSL_SND_Date"))))).Append("',\n\t\t\t'").Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._colname[(int) (14)]))).Append("' = '").Append(escapeSql(parent.__c.SmartStringFormatter("",_daten.r_Map.Get((Object)("QSL_RCV"))))).Append("'");
_sb_query.Append(" WHERE id = '").Append(escapeSql(_daten.id)).Append("'");
// Stored under "datei;id" so the grouping step can recover the file name from the part before ";".
_om_remote._put((Object)(_daten.datei+";"+_daten.id),(Object)(_sb_query.ToString()));
break;

case 22:
this.state = 53;
// Logged for every duplicate. The text is empty when neither side was chosen, because the builder
// was freshly initialised in state 16.
parent.__c.LogImpl("06684771","Query:"+"\n"+_sb_query.ToString(),0);
break;

case 23:
this.state = 24;
// Keys are sorted case-insensitively ascending before grouping. The grouping below only closes a
// group when the file prefix changes, so keys of one file must be adjacent in the order _getkeys
// returns.
_om_local._getkeys().SortCaseInsensitive(parent.__c.True);
_om_remote._getkeys().SortCaseInsensitive(parent.__c.True);
_l_tmp_l = new List();
_l_tmp_r = new List();
_l_tmp_l.Initialize();
_l_tmp_r.Initialize();
// "" marks "no group open yet". The first key therefore never flushes, and the final group is
// flushed after the loop.
_str_old = "";
parent.__c.LogImpl("06684786","---------------",0);
parent.__c.LogImpl("06684787",BA.NumberToString(_om_local._getsize()),0);
parent.__c.LogImpl("06684788",BA.NumberToString(_om_remote._getsize()),0);
break;

case 24:
//if
this.state = 35;
// With no local queries the grouping is skipped entirely, so _map_local stays empty instead of
// getting an entry under "".
if (_om_local._getsize()>0) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
break;

case 27:
//for: group the local queries by file (key part before ";")
this.state = 34;
group64 = _om_local._getkeys();
index64 = 0;
groupLen64 = group64.getSize();
this.state = 54;
break;

case 29:
this.state = 30;
// The file part is everything before the first ";" of the key.
_str_act = parent.__c.Regex.Split(";",BA.ObjectToString(_k));
break;

case 30:
//if
this.state = 33;
// Example with keys "a;1", "a;2", "b;7": "a;1" and "a;2" collect [q1,q2]. "b;7" then flushes
// a→[q1,q2] and starts a new list with q7. State 34 finally adds b→[q7].
if (!_str_old.equals(_str_act[(int) (0)])&&!_str_old.equals("")) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
// A fresh List is started after the flush, because the Map keeps the old list's object.
_map_local.Put((Object)(_str_old),_l_tmp_l.getObject());
_l_tmp_l = new List();
_l_tmp_l.Initialize();
break;

case 33:
this.state = 55;
_l_tmp_l.Add(_om_local._get(_k));
_str_old = _str_act[(int) (0)];
break;

case 34:
this.state = 35;
// Flushes the last open group. This state is reached only after at least one key, so _str_old is a
// real file name here.
_map_local.Put((Object)(_str_old),_l_tmp_l.getObject());
break;

case 35:
//if
this.state = 46;
if (_om_remote._getsize()>0) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
// Reset because _str_old still holds the last local file name. Without it the first remote key
// could be taken as continuing that group.
_str_old = "";
break;

case 38:
//for: group the remote queries by file (key part before ";")
this.state = 45;
group100 = _om_remote._getkeys();
index100 = 0;
groupLen100 = group100.getSize();
this.state = 56;
break;

case 40:
this.state = 41;
_str_act = parent.__c.Regex.Split(";",BA.ObjectToString(_k));
break;

case 41:
//if
this.state = 44;
// Same flush rule as the local loop. If a file name reappears after another one, Map.Put replaces
// the earlier list for that file.
if (!_str_old.equals(_str_act[(int) (0)])&&!_str_old.equals("")) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
_map_remote.Put((Object)(_str_old),_l_tmp_r.getObject());
_l_tmp_r = new List();
_l_tmp_r.Initialize();
break;

case 44:
this.state = 57;
_l_tmp_r.Add(_om_remote._get(_k));
_str_old = _str_act[(int) (0)];
break;

case 45:
this.state = 46;
_map_remote.Put((Object)(_str_old),_l_tmp_r.getObject());
break;

case 46:
this.state = -1;
// Returns both file-to-queries maps to the waiting caller. A map is empty when no duplicate was
// decided for that side.
_retdata = new _dupsmaps();
_retdata.Initialize();
_retdata.l_map = _map_local;
_retdata.r_map = _map_remote;
parent.__c.ReturnFromResumableSub(this,_retdata);
return;

case 47:
//for
this.state = 4;
// Loop test for the row-building loop. When it fails, control falls to state 4, which opens the
// dialog.
if ((stepDatenA > 0 && _z <= limitDatenA) || (stepDatenA < 0 && _z >= limitDatenA)) this.state = 3;
break;

case 48:
this.state = 47;
_z = ((int)(0 + _z + stepDatenA)) ;
break;

case 49:
this.state = 5;
// The dialog's result code is read from the first resume argument. The selection reading that
// follows runs the same whatever button closed the dialog.
_result = (Integer) result[0];
break;

case 50:
//for
this.state = 14;
if ((stepItemsA > 0 && _x <= limitItemsA) || (stepItemsA < 0 && _x >= limitItemsA)) this.state = 7;
break;

case 51:
this.state = 50;
_x = ((int)(0 + _x + stepItemsA)) ;
break;

case 52:
//for
this.state = 23;
if ((stepDatenB > 0 && _z <= limitDatenB) || (stepDatenB < 0 && _z >= limitDatenB)) this.state = 16;
break;

case 53:
this.state = 52;
_z = ((int)(0 + _z + stepDatenB)) ;
break;

case 54:
//for
this.state = 34;
// Iterates the key snapshot by index. _k is set before entering the body, and state 55 advances
// the index.
if (index64 < groupLen64) {
this.state = 29;
_k = group64.Get(index64);
}
break;

case 55:
this.state = 54;
index64++;
break;

case 56:
//for
this.state = 45;
if (index100 < groupLen100) {
this.state = 40;
_k = group100.Get(index100);
}
break;

case 57:
this.state = 56;
index100++;
break;

default:
break;
}
        }
    }
}
}
