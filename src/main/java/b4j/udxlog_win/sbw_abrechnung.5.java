package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

// Helpers that pick a summit reference from a list, pick a diploma level, save the SBW settings,
// add list entries, and start the SBW entry flow.
public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public TextInputControlWrapper.TextFieldWrapper _box_sbw_jahr = null;
public CheckboxWrapper _chk_sbw_bzb = null;
public CheckboxWrapper _chk_sbw_seperate_kat = null;
public CheckboxWrapper _chk_sbw_karte = null;
public CheckboxWrapper _chk_sbw_tp = null;
public main _main = null;

// Returns the first entry of the semicolon list that looks like a DM/SX-nnn or DA/SX-nnn
// reference, otherwise the first entry.
public String _getberg(String _csv) throws Exception{
String[] _word = null;
String _tag = "";
if ((_csv).equals("") == false) { 
_word = __c.Regex.Split(";",_csv);
{
final int step3 = 1;
final int limit3 = (int) (_word.length-1);
for (int _tt = (int) (0) ; (step3 > 0 && _tt <= limit3) || (step3 < 0 && _tt >= limit3); _tt = ((int)(0 + _tt + step3))) {
// Matches only when the whole trimmed, upper-cased entry fits the pattern, so " dm/sx-012 "
// matches and is returned as "DM/SX-012".
if (__c.Regex.IsMatch("D(M|A)/SX-\\d{3}",_word[_tt].toUpperCase().trim())) { 
_tag = _word[_tt].toUpperCase().trim();
if (true) break;
 };
 }
};
 };
// The fallback returns the first entry unchanged, without trimming or upper-casing.
if ((_tag).equals("")) { 
_tag = _word[(int) (0)];};
return _tag;
}
public String  _getdiplomstufe(int _sbw_zahl,Map _sbwmap) throws Exception{
byte _mind = 0;
int _stepone = 0;
int _steptwo = 0;
int _stepthree = 0;
String _stufe = "";
_mind = (byte)(int)(BA.ObjectToNumber(_sbwmap.Get((Object)("mind"))));
_stepone = (int)(BA.ObjectToNumber(_sbwmap.Get((Object)("Step_1"))));
_steptwo = (int)(BA.ObjectToNumber(_sbwmap.Get((Object)("Step_2"))));
_stepthree = (int)(BA.ObjectToNumber(_sbwmap.Get((Object)("Step_3"))));
_stufe = "---";
// The thresholds are meant to ascend: mind, then Step_1, Step_2, Step_3. A count below mind keeps
// "---". For example, with mind 10 and Step_1 20, a count of 15 gives "Kupfer".
if (_sbw_zahl>=_mind && _sbw_zahl<_stepone) { 
_stufe = "Kupfer";
 }else if(_sbw_zahl>=_stepone && _sbw_zahl<_steptwo) { 
_stufe = "Bronze";
 }else if(_sbw_zahl>=_steptwo && _sbw_zahl<_stepthree) { 
_stufe = "Silber";
 }else if(_sbw_zahl>=_stepthree) { 
_stufe = "Gold";
 };
return _stufe;
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _save_sbw_settings() throws Exception{
// All values go into the shared SBW map first, because the map is written out as a whole by the
// save call below.
_main._setuppage._kvs._sbw_key.Put((Object)("SBW_Jahr"),(Object)(_box_sbw_jahr.getText()));
_main._setuppage._kvs._sbw_key.Put((Object)("SBW_BzB"),(Object)(_chk_sbw_bzb.getChecked()));
_main._setuppage._kvs._sbw_key.Put((Object)("SBW_TP"),(Object)(_chk_sbw_tp.getChecked()));
_main._setuppage._kvs._sbw_key.Put((Object)("SBW_SepKat"),(Object)(_chk_sbw_seperate_kat.getChecked()));
_main._setuppage._kvs._sbw_key.Put((Object)("SBW_Karten"),(Object)(_chk_sbw_karte.getChecked()));
_main._setuppage._kvs._savesetupmap("SBW",_main._setuppage._kvs._sbw_key);
return "";
}
// Adds "name;1;distance;tkm;total" to the list and returns the distance point (1 if the value is at least 6).
public int  _sbw_add_liste_von(anywheresoftware.b4a.objects.collections.List _clist,String[] _daten,byte _tkm) throws Exception{
byte _strecke = 0;
int _wert = 0;
// The value must be a plain number with a decimal point, or parseDouble throws. For example, "7.5"
// earns the distance point, and "5.9" does not.
if ((double)(Double.parseDouble(_daten[(int) (1)]))>=6) { 
_strecke = (byte) (1);};
// For example, a distance of 7.5 with tkm 1 gives 1+1+1=3, and the line "name;1;1;1;3".
_wert = (int) (1+_strecke+_tkm);
_clist.Add(BA.ObjectToString(""+__c.SmartStringFormatter("",_daten[(int) (0)])+";1;"+__c.SmartStringFormatter("",_strecke)+";"+__c.SmartStringFormatter("",_tkm)+";"+__c.SmartStringFormatter("",_wert)+""));
return _strecke;
}
// Adds "name;1;distance;total" to the list and returns the distance point (1 if the value is at least 6).
public int  _sbw_add_liste_zum(anywheresoftware.b4a.objects.collections.List _clist,String[] _daten) throws Exception{
byte _strecke = 0;
if ((double)(Double.parseDouble(_daten[(int) (1)]))>=6) { 
_strecke = (byte) (1);};
// For example, a distance of 6 gives the line "name;1;1;2".
_clist.Add(BA.ObjectToString(""+__c.SmartStringFormatter("",_daten[(int) (0)])+";"+BA.NumberToString(1)+";"+__c.SmartStringFormatter("",_strecke)+";"+__c.SmartStringFormatter("",(int) (1+_strecke))+""));
return _strecke;
}
public void  _sbw_einstieg() throws Exception{
// The flow runs until its first wait, then this call returns while the rest continues later.
new ResumableSub_SBW_Einstieg(this).resume(ba, null);
}
}
