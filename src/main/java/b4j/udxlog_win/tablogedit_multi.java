/*
 * Provides a page that edits many log rows at once. SetData stores the selected rows and the text
 * that ends the UPDATE statement. Appear loads the layout and, through CreateMultiEditForm, builds
 * a checkbox and an editor for each shown column of the first row. Editors are found again through
 * maps keyed by a running field index that is also stored in each control's Tag, so event handlers
 * can map a sender back to its column. The comment column is split into ADIF parts that are edited
 * one by one and joined again on save. The save button turns every checked field into one UPDATE
 * on the log table.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.ScrollPaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;

/**
 * Page class driven by B4XPages events; every field below belongs to one page instance, except
 * htSubs, which all instances share.
 */
public class tablogedit_multi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of the class's sub methods, filled on the first initialization and then handed to
     * every later instance's BA, so the reflection lookup runs only once per class.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the FxBA only once per instance, then runs _class_globals so every field gets its
     * starting value.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogedit_multi", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", tablogedit_multi.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public Form _form = null;
public ScrollPaneWrapper _scrollpane1 = null;
public PaneWrapper.ConcretePaneWrapper _pnlmultiedit = null;
/**
 * Set once the form has been built for the current opening of the page. Appear returns early while
 * it is true, and CloseRequest clears it so the next opening rebuilds the form.
 */
public boolean _multiformcreated = false;
/**
 * True while CreateMultiEditForm fills the panel; MultiEditText_TextChanged returns at once while
 * it is set.
 */
public boolean _multiforminitializing = false;
/**
 * Rows passed to SetData, each a String array in the order of _dbfieldnames: element 9 is the
 * comment and element 10 is the row id.
 */
public List _mselectedrows = null;
/**
 * Text appended after the SET list of the UPDATE statement; Save_E_Multi refuses to write while it
 * is empty.
 */
public String _mmultiselectids = "";
/**
 * Column names in row order; the form loop uses one index for the row array, for the log view
 * table's columns and for this array.
 */
public String[] _dbfieldnames = null;
public String _band_weitere = "";
/**
 * Band order used when the band combo box is rebuilt and when missing bands are offered.
 * _addweitereband drops any band that is not in this list.
 */
public String[] _band_liste = null;
/**
 * Next field index; reset to zero on each form build and increased once per field, so each group
 * of controls gets a unique key.
 */
public int _multifieldcounter = 0;
/**
 * The maps from here on are keyed by field index (an Integer) and hold the JavaFX node. The kHz
 * label is the exception: _multilabels stores it under the String key index + "_kHz".
 */
public Map _multicheckboxes = null;
public Map _multiedittexts = null;
public Map _multilabels = null;
public Map _multilistviews = null;
public Map _multispinners = null;
/**
 * Field index to column name, or to the ADIF key or "comment" for comment parts; Save_E_Multi
 * walks this map to visit every field.
 */
public Map _multifieldkeys = null;
/**
 * Field index to True when the field is a part of the comment, and to False when it is a plain
 * column.
 */
public Map _multiadiffields = null;
public LabelWrapper _lblhinweismulti = null;
/**
 * Selected index of the band combo box before the "more" entry was picked; it is restored when the
 * band dialog is cancelled or finds nothing to add.
 */
public int _mweitereoldindex = 0;
/**
 * Bands from _band_liste that are missing from the combo box, collected by ShowWeitereBandAuswahl
 * before it builds its dialog.
 */
public List _mweiteremissingbands = null;
/**
 * True while _addweitereband rewrites the band items, so MultiBandSpinner_SelectedIndexChanged
 * ignores the events this causes.
 */
public boolean _mupdatingbandcombo = false;
public cssutils _cssutils = null;
public dateutils _dateutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public service_zusatz_info _service_zusatz_info = null;
public get_gma_refs _get_gma_refs = null;
public gpx_modul _gpx_modul = null;
public starter _starter = null;
public karte _karte = null;
public comaputilities _comaputilities = null;
public dxcc_modul _dxcc_modul = null;
public eqsl_upload _eqsl_upload = null;
public gpx_service _gpx_service = null;
public loc_service _loc_service = null;
public logcheck _logcheck = null;
public merge_service _merge_service = null;
public setup _setup = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Adds one comment part as checkbox, caption and text field at height _y and returns the next free
 * height. The step is a 25 dip caption row, a 30 dip text field and a 10 dip gap, so _y = 65 gives
 * 130 at a scale of 1. The part's key goes into _multifieldkeys, and its text field is the only
 * editor Save_E_Multi reads for it.
 */
public double  _addmultitextfield(String _dbname,String _caption,String _value,double _y) throws Exception{
int _fieldindex = 0;
CheckboxWrapper _chk = null;
LabelWrapper _lbl = null;
TextInputControlWrapper.TextFieldWrapper _edittxt = null;
// The index is taken before the counter grows, so the first field of a build gets 0.
_fieldindex = _multifieldcounter;
_multifieldcounter = (int) (_multifieldcounter+1);
_multifieldkeys.Put((Object)(_fieldindex),(Object)(_dbname));
// fields added here are parts of the comment and are saved in ADIF form
_multiadiffields.Put((Object)(_fieldindex),(Object)(Common.True));
_chk = new CheckboxWrapper();
_chk.Initialize(ba,"chkMultiField");
// The Tag carries the field index so handlers can find the field again from the sender; the text
// field below gets the same Tag.
_chk.setTag((Object)(_fieldindex));
_chk.setText("");
_pnlmultiedit.AddNode((Node)(_chk.getObject()),10,_y,Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (25)));
_multicheckboxes.Put((Object)(_fieldindex),(Object)(_chk.getObject()));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(_caption);
_lbl.setTextSize(16);
// Caption and text field are the panel width less 75 dip wide, starting at 45, which leaves the
// left column for the checkbox.
_pnlmultiedit.AddNode(_lbl.getObject(),45,_y,_pnlmultiedit.getPrefWidth()-Common.DipToCurrent((int) (75)),Common.DipToCurrent((int) (25)));
_multilabels.Put((Object)(_fieldindex),(Object)(_lbl.getObject()));
_edittxt = new TextInputControlWrapper.TextFieldWrapper();
_edittxt.Initialize(ba,"MultiEditText");
_edittxt.setTag((Object)(_fieldindex));
_edittxt.setText(_value);
_pnlmultiedit.AddNode(_edittxt.getObject(),45,_y+Common.DipToCurrent((int) (25)),_pnlmultiedit.getPrefWidth()-Common.DipToCurrent((int) (75)),Common.DipToCurrent((int) (30)));
_multiedittexts.Put((Object)(_fieldindex),(Object)(_edittxt.getObject()));
return _y+Common.DipToCurrent((int) (65));
}
/**
 * Rebuilds the band combo box with _newband added. It collects the items between "QRG" and the
 * last entry and adds the new band unless it is already there. It then refilters them through
 * _band_liste so they keep its order, and puts "QRG" and the "more" entry back at both ends.
 * Finally it selects the new band and remembers that index. An exception is logged and swallowed;
 * the flag is cleared after the catch, so it is reset either way.
 */
public String  _addweitereband(ComboBoxWrapper _spinner,String _newband) throws Exception{
List _standardbands = null;
int _i = 0;
List _newitemslist = null;
String _band = "";
_standardbands = new List();
_i = 0;
_newitemslist = new List();
try {
// Clearing and refilling the items fires selection events; this flag makes the band handler skip
// them until the end of the method.
_mupdatingbandcombo = Common.True;
_standardbands.Initialize();
// current bands without "QRG" and the "more" entry
{
final int step3 = 1;
// With the items QRG, 2m, 70cm, Weitere... the size is 4, so indices 1 and 2 are read.
final int limit3 = (int) (_spinner.getItems().getSize()-2);
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_standardbands.Add(_spinner.getItems().Get(_i));
 }
};
if (_standardbands.IndexOf(_newband)==-1) { 
_standardbands.Add((Object)(_newband));
};
// keep the order of Band_Liste
_newitemslist.Initialize();
{
// Only bands of _band_liste survive this loop, in its order; adding "6m" to 2m and 70cm gives 2m,
// 70cm, 6m.
final int step13 = 1;
final int limit13 = (int) (_band_liste.length-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13))) {
_band = _band_liste[_i];
if (_standardbands.IndexOf(_band)>=0) { 
_newitemslist.Add((Object)(_band));
 };
 }
};
_spinner.getItems().Clear();
_spinner.getItems().Add((Object)("QRG"));
{
final int step16 = 1;
final int limit16 = (int) (_newitemslist.getSize()-1);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16))) {
_spinner.getItems().Add(_newitemslist.Get(_i));
 }
};
_spinner.getItems().Add((Object)(_band_weitere));
{
// Searches only between "QRG" and the last entry. A band missing from _band_liste is no longer in
// the items, so nothing is selected here.
final int step20 = 1;
final int limit20 = (int) (_spinner.getItems().getSize()-2);
for (_i = (int) (1) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20))) {
if ((_spinner.getItems().Get(_i)).equals((Object)(_newband))) { 
_spinner.setSelectedIndex(_i);
break;
 };
 }
};
// Stored so that a later cancelled dialog returns to the new band rather than to the "more" entry.
_mweitereoldindex = _spinner.getSelectedIndex();
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
Common.LogImpl("098435139",BA.ObjectToString(Common.LastException(ba)),0);
 };
_mupdatingbandcombo = Common.False;
return "";
}
/**
 * Starts the Appear steps; they run until the form build is awaited and continue when it
 * completes.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * Each case is one step, and state names the next one. A return inside a step suspends the routine
 * until WaitFor resumes it with the awaited result in result[0].
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(tablogedit_multi parent) {
this.parent = parent;
}
tablogedit_multi parent;
boolean _result = false;
double _contentheight = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("098828290","TabLogEdit_Multi Appear",0);
Common.LogImpl("098828291","Appear: Root="+BA.NumberToString(parent._root.getWidth())+" x "+BA.NumberToString(parent._root.getHeight()),0);
Common.LogImpl("098828292","Appear: ScrollPane="+BA.NumberToString(parent._scrollpane1.getWidth())+" x "+BA.NumberToString(parent._scrollpane1.getHeight()),0);
break;

case 1:
this.state = 6;
// An already built form is kept, so showing the page again keeps the user's edits.
if (parent._multiformcreated) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// If SetData has not run, the row list is uninitialized or empty and the page stays blank; SetData
// must therefore be called before the page appears.
if (parent._mselectedrows.IsInitialized()==Common.False) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (parent._mselectedrows.getSize()==0) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
return;

case 18:
this.state = -1;
// The content layout is loaded at the scroll pane's current width and a 1200 dip height; the form
// build sets the real height of the panel later.
parent._scrollpane1.LoadLayout(ba,"LogEdit_Multi_Content",parent._scrollpane1.getWidth(),Common.DipToCurrent((int) (1200)));
// Marked before the wait, so an Appear that arrives during the build returns at the first check
// instead of building twice.
parent._multiformcreated = Common.True;
Common.WaitFor("complete", ba, this, parent._createmultieditform());
this.state = 19;
return;

case 19:
this.state = -1;
_result = (Boolean) result[0];
_contentheight = parent._pnlmultiedit.getPrefHeight();
Common.LogImpl("098828306","Dynamische Content-Höhe: "+BA.NumberToString(_contentheight),0);
// The summit suggestion lists start hidden; typing in a summit field shows them.
parent._hideallmultilistviews();
break;

default:
break;
            }
        }
    }
}
public void  _complete(boolean _success) throws Exception{
}
/**
 * Saves the window position through starter and answers True, which lets the page close.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(tablogedit_multi parent) {
this.parent = parent;
}
tablogedit_multi parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
Common.LogImpl("098959361","Page: "+b4xpages._getpageid(parent)+" CloseRequest",0);
// Cleared so the next Appear builds the form anew for the rows set at that time.
parent._multiformcreated = Common.False;
starter._formtomap_save(b4xpages._getnativeparent(parent),b4xpages._getpageid(parent));
Common.ReturnFromResumableSub(this,Common.True);
return;

default:
break;
            }
        }
    }
}
/**
 * Runs once when the page is created. It loads the outer layout, sets the title and icon, and
 * restores the window position stored under "logeditmulti_page". It also initializes the field
 * maps so handlers can query them before any form exists.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
Common.LogImpl("097386497","Create TabLogEdit Multi",0);
_root = _root1;
_root.LoadLayout("LogEdit_Multi",ba);
b4xpages._settitle(this,"Log EditMulti");
_form = b4xpages._getnativeparent(this);
_form.setIcon(JFX.LoadImage(File.getDirAssets(),"logo.png").getObject());
starter._setformfrommap(starter._windowposm,_form,"logeditmulti_page");
_multicheckboxes.Initialize();
_multiedittexts.Initialize();
_multilabels.Initialize();
_multilistviews.Initialize();
_multispinners.Initialize();
_multifieldkeys.Initialize();
_multiadiffields.Initialize();
return "";
}
/**
 * The window position is saved on disappear, resize and close request alike.
 */
public String  _b4xpage_disappear() throws Exception{
Common.LogImpl("098893825","Page: "+b4xpages._getpageid(this)+" Disappear",0);
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_iconifiedchanged(boolean _iconified) throws Exception{
Common.LogImpl("099090433","Page: "+b4xpages._getpageid(this)+" Iconified",0);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
Common.LogImpl("099024897","=> Resize TabLogView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
/**
 * Joins comment parts back into one comment text. An empty or uninitialized map gives an empty
 * string, and a map holding only "comment" gives that text unchanged. Any other map gives ADIF
 * tags, with the comment first and then the other keys in map order. For example, {comment=hi,
 * ref=ab} gives "<comment:2>hi<ref:2>ab"; lengths count Java string characters.
 */
public String  _buildmultikommentar(Map _kommentarmap) throws Exception{
StringBuilderWrapper _sb = null;
String _comment = "";
String _key = "";
String _value = "";
int _i = 0;
if (_kommentarmap.IsInitialized()==Common.False || _kommentarmap.getSize()==0) { 
return "";
 };
// only the plain comment: no ADIF encoding
if (_kommentarmap.getSize()==1 && _kommentarmap.ContainsKey((Object)("comment"))) { 
return BA.ObjectToString(_kommentarmap.Get((Object)("comment")));
};
// ADIF form: <key:length>value, the comment first
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (_kommentarmap.ContainsKey((Object)("comment"))) { 
_comment = BA.ObjectToString(_kommentarmap.Get((Object)("comment")));
_sb.Append("<comment:"+Common.SmartStringFormatter("",(Object)(_comment.length()))+">"+Common.SmartStringFormatter("",(Object)(_comment))+"");
};
{
final int step12 = 1;
final int limit12 = (int) (_kommentarmap.getSize()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
_key = BA.ObjectToString(_kommentarmap.GetKeyAt(_i));
// The comment was written first above, so the loop skips it to avoid writing it twice.
if ((_key).equals("comment") == false) { 
_value = BA.ObjectToString(_kommentarmap.Get((Object)(_key)));
_sb.Append("<"+Common.SmartStringFormatter("",(Object)(_key))+":"+Common.SmartStringFormatter("",(Object)(_value.length()))+">"+Common.SmartStringFormatter("",(Object)(_value))+"");
 };
 }
};
return _sb.ToString();
}
/**
 * Only logs the click; Save_E_Multi reads the checked state from the checkbox itself.
 */
public String  _chkmultifield_checkedchange(boolean _checked) throws Exception{
CheckboxWrapper _cb = null;
int _fieldindex = 0;
_cb = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox)(Common.Sender(ba)));
_fieldindex = (int)(BA.ObjectToNumber(_cb.getTag()));
Common.LogImpl("097910789","CHECKBOX CLICK: Tag="+Common.SmartStringFormatter("",(Object)(_fieldindex))+", Checked="+Common.SmartStringFormatter("",(Object)(_checked))+"",0);
if (_multifieldkeys.ContainsKey((Object)(_fieldindex))) { 
Common.LogImpl("097910792","CHECKBOX FIELD: "+Common.SmartStringFormatter("",_multifieldkeys.Get((Object)(_fieldindex)))+"",0);
 };
return "";
}
/**
 * Starting values for every field, run from innerInitialize before any other sub.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_form = new Form();
_scrollpane1 = new ScrollPaneWrapper();
_pnlmultiedit = new PaneWrapper.ConcretePaneWrapper();
_multiformcreated = Common.False;
_multiforminitializing = Common.False;
_mselectedrows = new List();
_mmultiselectids = "";
// Index 9 is Kommentar and index 10 is id, which is why rows are read at those indices elsewhere.
_dbfieldnames = new String[]{"Datum","Zeit","Call","Send","Recive","Band","Mode","vomBerg","zumBerg","Kommentar","id","QSL_SND","QSL_SND_Date","QSL_RCV"};
_band_weitere = "Weitere...";
_band_liste = new String[]{"2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6m","4m","10m","12m","15m","17m","20m","30m","40m","60m","80m","160m"};
_multifieldcounter = (int) (0);
_multicheckboxes = new Map();
_multiedittexts = new Map();
_multilabels = new Map();
_multilistviews = new Map();
_multispinners = new Map();
_multifieldkeys = new Map();
_multiadiffields = new Map();
_lblhinweismulti = new LabelWrapper();
_mweitereoldindex = (int) (0);
_mweiteremissingbands = new List();
_mupdatingbandcombo = Common.False;
return "";
}
/**
 * Places Cancel and Save 10 dip below _y, side by side, with localized captions; their events go
 * to MultiAbbruch_Click and MultiSpeichern_Click.
 */
public String  _createbuttons(double _y) throws Exception{
ButtonWrapper _btnmultiabbruch = null;
ButtonWrapper _btnmultispeichern = null;
Common.LogImpl("098500610","CreateButtons: y="+Common.SmartStringFormatter("",(Object)(_y))+"",0);
_btnmultiabbruch = new ButtonWrapper();
_btnmultiabbruch.Initialize(ba,"MultiAbbruch");
_btnmultiabbruch.setText(main._loc._localize("txt_Cancel"));
_pnlmultiedit.AddNode((Node)(_btnmultiabbruch.getObject()),10,_y+Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (150)),Common.DipToCurrent((int) (40)));
_btnmultispeichern = new ButtonWrapper();
_btnmultispeichern.Initialize(ba,"MultiSpeichern");
_btnmultispeichern.setText(main._loc._localize("txt_Save"));
_pnlmultiedit.AddNode((Node)(_btnmultispeichern.getObject()),190,_y+Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (150)),Common.DipToCurrent((int) (40)));
Common.LogImpl("098500624","Buttons: Abbruch Top="+Common.SmartStringFormatter("",(Object)(_btnmultiabbruch.getTop()))+", Speichern Top="+Common.SmartStringFormatter("",(Object)(_btnmultispeichern.getTop()))+"",0);
return "";
}
/**
 * Builds the band editor. A combo box holds "QRG", the non-empty bands of the single-edit page's
 * band combo box and the "more" entry. Beside it sit a kHz text field and label, shown only while
 * "QRG" is selected. The caller has already placed the checkbox and caption. Returns _y plus 65
 * dip.
 */
public double  _createmultibandfield(String _msvalue,double _y,int _fieldindex) throws Exception{
ComboBoxWrapper _spinband = null;
TextInputControlWrapper.TextFieldWrapper _editband = null;
LabelWrapper _lblkhz = null;
int _i = 0;
String _band = "";
Common.LogImpl("097714178","CreateMultiBandField: FieldIndex="+Common.SmartStringFormatter("",(Object)(_fieldindex))+", Value='"+Common.SmartStringFormatter("",(Object)(_msvalue))+"'",0);
_spinband = new ComboBoxWrapper();
_spinband.Initialize(ba,"MultiBandSpinner");
_spinband.setTag((Object)(_fieldindex));
_spinband.getItems().Add((Object)("QRG"));
{
final int step6 = 1;
final int limit6 = (int) (main._page_logedit._spinner1_e.getItems().getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_band = BA.ObjectToString(main._page_logedit._spinner1_e.getItems().Get(_i));
if ((_band).equals("") == false) { 
_spinband.getItems().Add((Object)(_band));
 };
 }
};
// The "more" entry must stay last, because _addweitereband and ShowWeitereBandAuswahl treat the
// last item as that entry.
_spinband.getItems().Add((Object)(_band_weitere));
_editband = new TextInputControlWrapper.TextFieldWrapper();
_editband.Initialize(ba,"MultiBandEditText");
_editband.setTag((Object)(_fieldindex));
_lblkhz = new LabelWrapper();
_lblkhz.Initialize(ba,"");
_lblkhz.setText("kHz");
_lblkhz.setTextSize(18);
// a band name (e.g. "2m") selects the band, otherwise the value is a frequency in kHz
if ((_msvalue).equals("") == false && _msvalue.toLowerCase().contains("m")) { 
_editband.setVisible(Common.False);
_lblkhz.setVisible(Common.False);
{
final int step33 = 1;
final int limit33 = (int) (_spinband.getItems().getSize()-1);
// A value such as "2m" selects the matching item. A band name that is not in the list leaves the
// combo box with no selection, and Save_E_Multi then writes no band.
for (_i = (int) (1) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))) {
if ((_spinband.getItems().Get(_i)).equals((Object)(_msvalue))) { 
_spinband.setSelectedIndex(_i);
break;
 };
 }
};
 }else {
// An empty value or a frequency such as "144300" selects "QRG" and puts the value into the kHz
// field.
_spinband.setSelectedIndex((int) (0));
_editband.setText(_msvalue);
_editband.setVisible(Common.True);
_lblkhz.setVisible(Common.True);
 };
_pnlmultiedit.AddNode(_spinband.getObject(),45,_y+25,120,30);
_pnlmultiedit.AddNode(_editband.getObject(),175,_y+25,200,30);
_pnlmultiedit.AddNode(_lblkhz.getObject(),380,_y+25,60,30);
_multispinners.Put((Object)(_fieldindex),(Object)(_spinband.getObject()));
_multiedittexts.Put((Object)(_fieldindex),(Object)(_editband.getObject()));
// The String key keeps the kHz label from clashing with a caption stored under the Integer key in
// the same map.
_multilabels.Put((Object)(BA.NumberToString(_fieldindex)+"_kHz"),(Object)(_lblkhz.getObject()));
// The index to restore after a cancelled band dialog starts at "QRG".
_mweitereoldindex = (int) (0);
return _y+Common.DipToCurrent((int) (65));
}
/**
 * Starts the form build and returns its handle; Appear waits on it and gets True when fields were
 * built, or False when no row was set.
 */
public Common.ResumableSubWrapper  _createmultieditform() throws Exception{
ResumableSub_CreateMultiEditForm rsub = new ResumableSub_CreateMultiEditForm(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Builds the whole form from the first selected row. For each column index it skips columns the
 * row lacks, columns the log view table lacks or shows at most 5 wide, and the id column. For each
 * other column it adds a checkbox and then the editor that fits the column, moving _y down. The
 * loop counters are fields, so the loop survives suspension. After the buttons it sets the panel
 * height to the final _y, yields once and clears the initializing flag.
 */
public static class ResumableSub_CreateMultiEditForm extends BA.ResumableSub {
public ResumableSub_CreateMultiEditForm(tablogedit_multi parent) {
this.parent = parent;
}
tablogedit_multi parent;
String[] _val = null;
double _y = 0;
int _i = 0;
String _dbname = "";
String _header = "";
int _fieldindex = 0;
CheckboxWrapper _chk = null;
LabelWrapper _lbl = null;
String _value = "";
double _contentheight = 0;
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
// suppresses the TextChanged events while the form is built
parent._multiforminitializing = Common.True;
// All maps and the panel are emptied, so a rebuild starts again at field index 0 with no controls
// left from an earlier build.
parent._multifieldcounter = (int) (0);
parent._multicheckboxes.Initialize();
parent._multiedittexts.Initialize();
parent._multilabels.Initialize();
parent._multilistviews.Initialize();
parent._multispinners.Initialize();
parent._multifieldkeys.Initialize();
parent._multiadiffields.Initialize();
parent._pnlmultiedit.RemoveAllNodes();
parent._lblhinweismulti.Initialize(ba,"");
parent._lblhinweismulti.setText("Hinweis: Nur ausgewählte Felder werden für alle markierten Datensätze geändert.");
parent._lblhinweismulti.setTextSize(20);
parent._pnlmultiedit.AddNode(parent._lblhinweismulti.getObject(),10,10,parent._pnlmultiedit.getPrefWidth()-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (45)));
break;

case 1:
this.state = 4;
if (parent._mselectedrows.getSize()==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("097517598","CreateMultiEditForm: Keine Zeile ausgewählt",0);
Common.ReturnFromResumableSub(this,Common.False);
return;

case 4:
this.state = 5;
// the first selected row supplies the initial values
_val = (String[])(parent._mselectedrows.Get((int) (0)));
Common.LogImpl("097517604","Multi Edit erste ROW ID: "+_val[(int) (10)],0);
// Fields start 65 dip down, below the note label placed at 10 with a 45 dip height.
_y = Common.DipToCurrent((int) (65));
break;

case 5:
this.state = 41;
step22 = 1;
limit22 = (int) (parent._dbfieldnames.length-1);
_i = (int) (0) ;
this.state = 42;
break;

case 7:
this.state = 8;
Common.LogImpl("097517612","Multi Field i="+Common.SmartStringFormatter("",(Object)(_i))+", val.Length="+Common.SmartStringFormatter("",(Object)(_val.length))+", DBName="+Common.SmartStringFormatter("",(Object)(parent._dbfieldnames[_i]))+"",0);
break;

case 8:
this.state = 11;
if (_i>=_val.length) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
Common.LogImpl("097517615","Multi Field übersprungen: i="+Common.SmartStringFormatter("",(Object)(_i))+"",0);
this.state = 43;
break;

case 11:
this.state = 14;
// Index i also addresses a column of the log view's table; columns past its count are skipped.
if (_i>=main._page_logview._tbl_log.getColumnsCount()) { 
this.state = 13;
}
break;

case 13:
this.state = 43;
break;

case 14:
this.state = 17;
// hidden columns are skipped
if (main._page_logview._tbl_log.GetColumnWidth(_i)<=5) { 
this.state = 16;
}
break;

case 16:
this.state = 43;
break;

case 17:
this.state = 18;
_dbname = parent._dbfieldnames[_i];
break;

case 18:
this.state = 23;
// The id is never edited; Save_E_Multi uses it only to record the changed rows.
if ((_dbname).equals("id")) { 
this.state = 20;
}
break;

case 20:
this.state = 43;
break;

case 23:
this.state = 24;
_header = _dbname;
_fieldindex = parent._multifieldcounter;
parent._multifieldcounter = (int) (parent._multifieldcounter+1);
parent._multifieldkeys.Put((Object)(_fieldindex),(Object)(_dbname));
// Plain columns are marked False; comment parts get True in _addmultitextfield.
parent._multiadiffields.Put((Object)(_fieldindex),(Object)(Common.False));
_chk = new CheckboxWrapper();
_chk.Initialize(ba,"chkMultiField");
_chk.setTag((Object)(_fieldindex));
_chk.setText("");
parent._pnlmultiedit.AddNode((Node)(_chk.getObject()),10,_y,Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (25)));
parent._multicheckboxes.Put((Object)(_fieldindex),(Object)(_chk.getObject()));
break;

case 24:
this.state = 27;
// The Kommentar column gets no caption here, because its parts carry their own captions.
if ((_dbname).equals("Kommentar") == false) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(_header);
_lbl.setTextSize(16);
parent._pnlmultiedit.AddNode(_lbl.getObject(),45,_y,Common.DipToCurrent((int) (150)),Common.DipToCurrent((int) (25)));
parent._multilabels.Put((Object)(_fieldindex),(Object)(_lbl.getObject()));
break;

case 27:
this.state = 28;
_value = "";
break;

case 28:
this.state = 31;
if (_i<_val.length) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_value = _val[_i];
break;

case 31:
this.state = 40;
if ((_dbname).equals("Kommentar")) {
this.state = 33;
}
else if ((_dbname).equals("Band")) {
this.state = 35;
}
else if ((_dbname).equals("Mode")) {
this.state = 37;
}
else {
this.state = 39;
}
break;

case 33:
this.state = 40;
// The Kommentar checkbox itself gets no editor; each comment part added here gets its own
// checkbox, field index and text field.
_y = parent._createmultikommentarfields(_y);
break;

case 35:
this.state = 40;
_y = parent._createmultibandfield(_value,_y,_fieldindex);
break;

case 37:
this.state = 40;
_y = parent._createmultimodefield(_value,_y,_fieldindex);
break;

case 39:
this.state = 40;
_y = parent._createmultiedittextfield(_value,_y,_fieldindex);
break;

case 40:
this.state = 43;
break;

case 41:
this.state = -1;
parent._createbuttons(_y);
_contentheight = _y;
parent._pnlmultiedit.setPrefHeight(_contentheight);
// Yields once to the message loop before the initializing flag is cleared.
Common.Sleep(ba,this,(int) (0));
this.state = 44;
return;

case 42:
this.state = 41;
if (step22 > 0 && _i <= limit22 || step22 < 0 && _i >= limit22) this.state = 7;
break;

case 43:
this.state = 42;
_i = ((int)(0 + _i + step22));
break;

case 44:
this.state = -1;
parent._multiforminitializing = Common.False;
Common.ReturnFromResumableSub(this,Common.True);
return;

default:
break;
            }
        }
    }
}
/**
 * Adds a text field for a plain column under its caption and returns _y plus 65 dip. The checkbox
 * the caller made is moved to _y again. Date, time and the two report columns get a fixed width;
 * the others span the panel less 75 dip.
 */
public double  _createmultiedittextfield(String _msvalue,double _y,int _fieldindex) throws Exception{
String _dbname = "";
CheckboxWrapper _chk = null;
int _width = 0;
TextInputControlWrapper.TextFieldWrapper _edittxt = null;
ListViewWrapper _lvwberg = null;
_dbname = BA.ObjectToString(_multifieldkeys.Get((Object)(_fieldindex)));
_chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox)(_multicheckboxes.Get((Object)(_fieldindex))));
_chk.setLeft(10);
_chk.setTop(_y);
_chk.setPrefWidth(Common.DipToCurrent((int) (25)));
_chk.setPrefHeight(Common.DipToCurrent((int) (25)));
_edittxt = new TextInputControlWrapper.TextFieldWrapper();
_edittxt.Initialize(ba,"MultiEditText");
_edittxt.setTag((Object)(_fieldindex));
_edittxt.setText(_msvalue);
_width = 0;
switch (BA.switchObjectToInt(_dbname,"Datum","Zeit","Send","Recive")) {
case 0: case 1: case 2: case 3:
// short values: fixed width
_width = Common.DipToCurrent((int) (150));
 break;
default:
_width = (int) (_pnlmultiedit.getPrefWidth()-Common.DipToCurrent((int) (75)));
 break;
}
;
_pnlmultiedit.AddNode(_edittxt.getObject(),45,_y+Common.DipToCurrent((int) (25)),_width,Common.DipToCurrent((int) (30)));
_multiedittexts.Put((Object)(_fieldindex),(Object)(_edittxt.getObject()));
// summit fields get a hidden suggestion list
if ((_dbname).equals("vomBerg") || (_dbname).equals("zumBerg")) { 
_lvwberg = new ListViewWrapper();
_lvwberg.Initialize(ba,"MultiBergListView");
_lvwberg.setTag((Object)(_fieldindex));
_lvwberg.setVisible(Common.False);
// The list starts 2 dip below the field, at its width; _showmultiberglist moves it above the field
// when it has entries.
_pnlmultiedit.AddNode(_lvwberg.getObject(),_edittxt.getLeft(),_edittxt.getTop()+_edittxt.getPrefHeight()+Common.DipToCurrent((int) (2)),_edittxt.getPrefWidth(),Common.DipToCurrent((int) (100)));
_multilistviews.Put((Object)(_fieldindex),(Object)(_lvwberg.getObject()));
};
return _y+Common.DipToCurrent((int) (65));
}
/**
 * Turns the comment column of all selected rows into editable parts. If no row holds an ADIF
 * comment, one "comment" field is added, filled with the first non-empty plain comment. Otherwise
 * one field is added per ADIF key found in any row, and plain comments are not shown. Returns the
 * height after the last field, or _y unchanged when the ADIF data yields no keys.
 */
public double  _createmultikommentarfields(double _y) throws Exception{
boolean _hasadif = false;
Map _result = null;
String _mergedcomment = "";
String[] _selectedrow = null;
String _comment = "";
int _i = 0;
Map _adifkv = null;
int _j = 0;
String _key = "";
String _value = "";
Common.LogImpl("097779714","CreateMultiKommentarFields",0);
_hasadif = Common.False;
_result = new Map();
_result.Initialize();
_mergedcomment = "";
{
final int step9 = 1;
final int limit9 = (int) (_mselectedrows.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_selectedrow = (String[])(_mselectedrows.Get(_i));
_comment = "";
// A row with 9 or fewer elements has no comment column and counts as empty.
if (_selectedrow.length>9) { 
_comment = _selectedrow[(int) (9)];
};
if ((_comment).equals("") == false) { 
if (servicemodul._chkcommentcontadif(_comment)) { 
_hasadif = Common.True;
// collect the ADIF fields of all rows, the first value of a key wins
_adifkv = servicemodul._trennadif(_comment);
{
final int step17 = 1;
final int limit17 = (int) (_adifkv.getSize()-1);
for (_j = (int) (0) ; (step17 > 0 && _j <= limit17) || (step17 < 0 && _j >= limit17); _j = ((int)(0 + _j + step17))) {
_key = BA.ObjectToString(_adifkv.GetKeyAt(_j));
_value = BA.ObjectToString(_adifkv.Get((Object)(_key)));
if (_result.ContainsKey((Object)(_key))==Common.False) { 
_result.Put((Object)(_key),(Object)(_value));
 };
 }
};
 }else {
// Only the first non-empty plain comment is kept; rows with "a", "" and "b" prefill "a".
if ((_mergedcomment).equals("")) { 
_mergedcomment = _comment;
};
 };
 };
 }
};
if (_hasadif==Common.False) { 
_y = _addmultitextfield("comment","Kommentar",_mergedcomment,_y);
 }else {
{
final int step33 = 1;
final int limit33 = (int) (_result.getSize()-1);
for (_i = (int) (0) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))) {
_key = BA.ObjectToString(_result.GetKeyAt(_i));
_value = BA.ObjectToString(_result.Get((Object)(_key)));
_y = _addmultitextfield(_key,_key,_value,_y);
 }
};
 };
return _y;
}
/**
 * Adds the mode combo box, filled from the single-edit page's mode list, and selects the item
 * equal to _value. An empty or unknown value leaves it unselected, and Save_E_Multi then writes no
 * mode. Returns _y plus 65 dip.
 */
public double  _createmultimodefield(String _value,double _y,int _fieldindex) throws Exception{
ComboBoxWrapper _spinmode = null;
int _i = 0;
_spinmode = new ComboBoxWrapper();
_spinmode.Initialize(ba,"MultiModeSpinner");
_spinmode.setTag((Object)(_fieldindex));
{
final int step4 = 1;
final int limit4 = (int) (main._page_logedit._spinner2_e.getItems().getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_spinmode.getItems().Add(main._page_logedit._spinner2_e.getItems().Get(_i));
 }
};
if (_value.length()!=0) { 
{
final int step8 = 1;
final int limit8 = (int) (_spinmode.getItems().getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
if ((_spinmode.getItems().Get(_i)).equals((Object)(_value))) { 
_spinmode.setSelectedIndex(_i);
break;
 };
 }
};
 };
_pnlmultiedit.AddNode(_spinmode.getObject(),45,_y+25,150,30);
_multispinners.Put((Object)(_fieldindex),(Object)(_spinmode.getObject()));
return _y+Common.DipToCurrent((int) (65));
}
/**
 * Hides every summit list; Appear runs this after the form build.
 */
public String  _hideallmultilistviews() throws Exception{
int _i = 0;
int _fieldindex = 0;
ListViewWrapper _lv = null;
Common.LogImpl("098238465","HideAllMultiListViews",0);
{
final int step2 = 1;
final int limit2 = (int) (_multilistviews.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_fieldindex = (int)(BA.ObjectToNumber(_multilistviews.GetKeyAt(_i)));
_lv = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListView)(_multilistviews.Get((Object)(_fieldindex))));
_lv.setVisible(Common.False);
 }
};
return "";
}
/**
 * Sets the class up and turns on B4XPages event logging for the whole manager.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
b4xpages._getmanager()._logevents = Common.True;
return "";
}
/**
 * Closes the page without saving; the close request handler then stores the window position and
 * marks the form for a rebuild.
 */
public String  _multiabbruch_click() throws Exception{
Common.LogImpl("098631682","Multi Edit: Abbruch",0);
b4xpages._closepage(this);
return "";
}
/**
 * Reacts to a new band choice. It is ignored while the items are being rewritten, and it only acts
 * for band fields that have both a kHz field and a kHz label. The "more" entry opens the band
 * dialog without touching the index to restore. Any other choice becomes that index; "QRG" shows
 * the kHz field and gives it focus, while a band hides it.
 */
public String  _multibandspinner_selectedindexchanged(int _index,Object _value) throws Exception{
ComboBoxWrapper _bandspinner = null;
int _fieldindex = 0;
TextInputControlWrapper.TextFieldWrapper _edittext = null;
LabelWrapper _lblkhz = null;
if (_mupdatingbandcombo==Common.True) { 
Common.LogImpl("098304003","MultiBandSpinner: Event während ComboBox-Update ignoriert",0);
return "";
 };
_bandspinner = (ComboBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new ComboBoxWrapper(), (ComboBox)(Common.Sender(ba)));
_fieldindex = (int)(BA.ObjectToNumber(_bandspinner.getTag()));
Common.LogImpl("098304010","MultiBandSpinner: FieldIndex="+Common.SmartStringFormatter("",(Object)(_fieldindex))+", Index="+Common.SmartStringFormatter("",(Object)(_index))+", Value="+Common.SmartStringFormatter("",_value)+"",0);
if (_multiedittexts.ContainsKey((Object)(_fieldindex))==Common.False) { 
return "";
 };
if (_multilabels.ContainsKey((Object)(BA.NumberToString(_fieldindex)+"_kHz"))==Common.False) { 
return "";
 };
_edittext = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(_multiedittexts.Get((Object)(_fieldindex))));
_lblkhz = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (Label)(_multilabels.Get((Object)(BA.NumberToString(_fieldindex)+"_kHz"))));
// A null value, which a cleared selection can produce, changes nothing.
if (_value== null) { 
Common.LogImpl("098304023","MultiBandSpinner: Value ist Null -> ignoriert",0);
return "";
 };
if ((_value).equals((Object)(_band_weitere))) { 
_showweiterebandauswahl(_fieldindex);
return "";
 };
_mweitereoldindex = _bandspinner.getSelectedIndex();
// index 0 is "QRG": enter a frequency instead of a band
if (_index==0) { 
_edittext.setVisible(Common.True);
_lblkhz.setVisible(Common.True);
_edittext.RequestFocus();
 }else {
_edittext.setVisible(Common.False);
_lblkhz.setVisible(Common.False);
 };
return "";
}
/**
 * Copies the picked summit into the field named by the list's Tag and hides the list. A negative
 * index, separator rows starting with "----" and the GMA entry do not fill the field.
 */
public String  _multiberglistview_selectedindexchanged(int _index) throws Exception{
ListViewWrapper _lst = null;
int _fieldindex = 0;
String _selecteditem = "";
TextInputControlWrapper.TextFieldWrapper _edittext = null;
Common.LogImpl("098172929","MultiBergListView_SelectedIndexChanged",0);
if (_index<0) { 
return "";
 };
_lst = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListView)(Common.Sender(ba)));
_fieldindex = (int)(BA.ObjectToNumber(_lst.getTag()));
_selecteditem = BA.ObjectToString(_lst.getItems().Get(_index));
// the "more from GMA" entry reloads the list with GMA summits
if (_selecteditem.startsWith("-> weitere ") && _selecteditem.endsWith(" von GMA?")) { 
// The main page's GMA flag is switched on for this reload and switched off again after a real
// pick.
b4xpages._mainpage()._gma_jn_select = Common.True;
_edittext = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(_multiedittexts.Get((Object)(_fieldindex))));
servicemodul._executelistview_1(_edittext.getText(),starter._liste_berge,_lst,b4xpages._mainpage()._gma_jn_select,Common.False);
return "";
 };
if (_selecteditem.startsWith("----")) { 
return "";
 };
_edittext = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(_multiedittexts.Get((Object)(_fieldindex))));
_edittext.setText(_selecteditem);
_lst.setVisible(Common.False);
b4xpages._mainpage()._gma_jn_select = Common.False;
return "";
}
/**
 * Only summit fields react; when one loses focus, its suggestion list is hidden.
 */
public String  _multiedittext_focuschanged(boolean _hasfocus) throws Exception{
TextInputControlWrapper.TextFieldWrapper _edittext = null;
int _fieldindex = 0;
String _dbname = "";
ListViewWrapper _lvw = null;
_edittext = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(Common.Sender(ba)));
_fieldindex = (int)(BA.ObjectToNumber(_edittext.getTag()));
if (_multifieldkeys.ContainsKey((Object)(_fieldindex))==Common.False) { 
return "";
 };
_dbname = BA.ObjectToString(_multifieldkeys.Get((Object)(_fieldindex)));
if ((_dbname).equals("vomBerg") == false && (_dbname).equals("zumBerg") == false) { 
return "";
 };
Common.LogImpl("098041866","MultiEdit Focus: "+Common.SmartStringFormatter("",(Object)(_dbname))+", HasFocus="+Common.SmartStringFormatter("",(Object)(_hasfocus))+"",0);
// hide the suggestion list when the field loses the focus
if (_hasfocus==Common.False && _multilistviews.ContainsKey((Object)(_fieldindex))) { 
_lvw = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListView)(_multilistviews.Get((Object)(_fieldindex))));
_lvw.setVisible(Common.False);
 };
return "";
}
/**
 * Refreshes the summit suggestions as the user types in a summit field; for other fields it only
 * logs the column name.
 */
public String  _multiedittext_textchanged(String _oldtext,String _newtext) throws Exception{
TextInputControlWrapper.TextFieldWrapper _edittext = null;
int _fieldindex = 0;
String _dbname = "";
if (_multiforminitializing==Common.True) { 
return "";};
_edittext = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(Common.Sender(ba)));
_fieldindex = (int)(BA.ObjectToNumber(_edittext.getTag()));
if (_multifieldkeys.ContainsKey((Object)(_fieldindex))==Common.False) { 
return "";
 };
_dbname = BA.ObjectToString(_multifieldkeys.Get((Object)(_fieldindex)));
Common.LogImpl("097976331","DBName in MultiEditTextChanged: "+Common.SmartStringFormatter("",(Object)(_dbname))+"",0);
if ((_dbname).equals("vomBerg") || (_dbname).equals("zumBerg")) { 
_showmultiberglist(_fieldindex,_edittext);
 };
return "";
}
/**
 * Runs the save and closes the page only if the save reported True.
 */
public void  _multispeichern_click() throws Exception{
ResumableSub_MultiSpeichern_Click rsub = new ResumableSub_MultiSpeichern_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_MultiSpeichern_Click extends BA.ResumableSub {
public ResumableSub_MultiSpeichern_Click(tablogedit_multi parent) {
this.parent = parent;
}
tablogedit_multi parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("098566146","Multi Edit: Speichern",0);
Common.WaitFor("complete", ba, this, parent._save_e_multi());
this.state = 5;
return;

case 5:
this.state = 1;
// result[0] is the Boolean that Save_E_Multi returned.
_success = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (_success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
b4xpages._closepage(parent);
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Starts the save and returns a handle whose completion carries True when the page may close, or
 * False when it should stay open.
 */
public Common.ResumableSubWrapper  _save_e_multi() throws Exception{
ResumableSub_Save_E_Multi rsub = new ResumableSub_Save_E_Multi(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Turns the checked fields into one UPDATE on the log table. Plain columns go into _changes under
 * their column name, while comment parts go into _kommentarmap and are joined into one Kommentar
 * value. Before writing, it asks the user when no field was checked or when date or time look
 * invalid. After a successful update it records each selected row's id in ChangedIDs and rebuilds
 * the log view table. Every local is a field so it survives the dialog waits.
 */
public static class ResumableSub_Save_E_Multi extends BA.ResumableSub {
public ResumableSub_Save_E_Multi(tablogedit_multi parent) {
this.parent = parent;
}
tablogedit_multi parent;
boolean _testdater = false;
boolean _testtimer = false;
Map _changes = null;
Map _kommentarmap = null;
boolean _kommentarchanged = false;
int _selectedfieldcount = 0;
int _i = 0;
int _fieldindex = 0;
String _dbname = "";
CheckboxWrapper _chk = null;
boolean _isadif = false;
Object _adifvalue = null;
String _value = "";
TextInputControlWrapper.TextFieldWrapper _edt = null;
ComboBoxWrapper _spband = null;
String _bandvalue = "";
TextInputControlWrapper.TextFieldWrapper _edtband = null;
ComboBoxWrapper _sp = null;
int _r = 0;
String _kommentar = "";
boolean _save_jn = false;
StringBuilderWrapper _sb_query = null;
List _queryargs = null;
String _key = "";
int _z = 0;
String[] _selectedrow = null;
String _changedid = "";
int step19;
int limit19;
int step100;
int limit100;
int step121;
int limit121;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
Common.LogImpl("098697218","Save_E_Multi",0);
// Both checks count as passed unless Datum or Zeit is checked and its test fails.
_testdater = Common.True;
_testtimer = Common.True;
break;

case 1:
this.state = 4;
if (parent._mselectedrows.getSize()==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("098697224","Save_E_Multi: keine Zeilen ausgewählt",0);
Common.ReturnFromResumableSub(this,Common.False);
return;

case 4:
this.state = 7;
// Without the statement tail from SetData, no update is written.
if (parent._mmultiselectids.equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.LogImpl("098697229","Save_E_Multi: keine IDs ausgewählt",0);
Common.ReturnFromResumableSub(this,Common.False);
return;

case 7:
this.state = 8;
Common.LogImpl("098697233","Save_E_Multi: "+parent._mmultiselectids,0);
_changes = new Map();
_kommentarmap = new Map();
_changes.Initialize();
_kommentarmap.Initialize();
_kommentarchanged = Common.False;
_selectedfieldcount = (int) (0);
break;

case 8:
this.state = 75;
step19 = 1;
limit19 = (int) (parent._multifieldkeys.getSize()-1);
_i = (int) (0) ;
this.state = 128;
break;

case 10:
this.state = 11;
// Field indices are read through GetKeyAt, so fields are visited in the order they were added.
_fieldindex = (int)(BA.ObjectToNumber(parent._multifieldkeys.GetKeyAt(_i)));
_dbname = BA.ObjectToString(parent._multifieldkeys.Get((Object)(_fieldindex)));
break;

case 11:
this.state = 16;
if (parent._multicheckboxes.ContainsKey((Object)(_fieldindex))==Common.False) { 
this.state = 13;
}
break;

case 13:
this.state = 129;
break;

case 16:
this.state = 17;
_chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox)(parent._multicheckboxes.Get((Object)(_fieldindex))));
break;

case 17:
this.state = 22;
if (_chk.IsInitialized()==Common.False) { 
this.state = 19;
}
break;

case 19:
this.state = 129;
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 28;
// only checked fields are changed
if (_chk.getChecked()==Common.False) { 
this.state = 25;
}
break;

case 25:
this.state = 129;
break;

case 28:
this.state = 29;
// Counted even when the field has no editor to read, as with the Kommentar checkbox itself, whose
// parts are separate fields.
_selectedfieldcount = (int) (_selectedfieldcount+1);
_isadif = Common.False;
break;

case 29:
this.state = 36;
if (parent._multiadiffields.ContainsKey((Object)(_fieldindex))) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
_adifvalue = parent._multiadiffields.Get((Object)(_fieldindex));
break;

case 32:
this.state = 35;
if (_adifvalue!= null) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
_isadif = BA.ObjectToBoolean(_adifvalue);
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 74;
if (_isadif) { 
this.state = 38;
}
else {
this.state = 44;
}
break;

case 38:
this.state = 39;
_value = "";
break;

case 39:
this.state = 42;
if (parent._multiedittexts.ContainsKey((Object)(_fieldindex))) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
_edt = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(parent._multiedittexts.Get((Object)(_fieldindex))));
_value = _edt.getText();
break;

case 42:
this.state = 74;
// comment parts are collected and combined into one comment later
_kommentarmap.Put((Object)(_dbname),(Object)(_value));
// Only checked parts reach the map, so the joined comment holds only those parts; checking just
// "comment" stores its plain text as the whole Kommentar value.
_kommentarchanged = Common.True;
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 73;
// Band is tested first because its field index has both a combo box and a text field.
if ((_dbname).equals("Band")) {
this.state = 47;
}
else if (parent._multiedittexts.ContainsKey((Object)(_fieldindex))) {
this.state = 63;
}
else if (parent._multispinners.ContainsKey((Object)(_fieldindex))) {
this.state = 72;
}
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 61;
if (parent._multispinners.ContainsKey((Object)(_fieldindex))) { 
this.state = 50;
}
break;

case 50:
this.state = 51;
_spband = (ComboBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new ComboBoxWrapper(), (ComboBox)(parent._multispinners.Get((Object)(_fieldindex))));
_bandvalue = "";
break;

case 51:
this.state = 60;
// "QRG" selected: the frequency from the text field is saved
if (_spband.getSelectedIndex()==0) { 
this.state = 53;
}else {
this.state = 59;
}
break;

case 53:
this.state = 54;
break;

case 54:
this.state = 57;
if (parent._multiedittexts.ContainsKey((Object)(_fieldindex))) { 
this.state = 56;
}
break;

case 56:
this.state = 57;
_edtband = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(parent._multiedittexts.Get((Object)(_fieldindex))));
_bandvalue = _edtband.getText();
break;

case 57:
this.state = 60;
break;

case 59:
this.state = 60;
if (_spband.getSelectedIndex()<0) { 
this.state = 61;
break;
}
// A band choice stores the item text, such as "70cm".
_bandvalue = BA.ObjectToString(_spband.getItems().Get(_spband.getSelectedIndex()));
break;

case 60:
this.state = 61;
_changes.Put((Object)("Band"),(Object)(_bandvalue));
break;

case 61:
this.state = 73;
break;

case 63:
this.state = 64;
_edt = (TextInputControlWrapper.TextFieldWrapper) AbsObjectWrapper.ConvertToWrapper(new TextInputControlWrapper.TextFieldWrapper(), (TextField)(parent._multiedittexts.Get((Object)(_fieldindex))));
// The raw text is stored first; for Datum the step below replaces it with the converted date.
_changes.Put((Object)(_dbname),(Object)(_edt.getText()));
break;

case 64:
this.state = 67;
if ((_dbname).equals("Datum")) { 
this.state = 66;
}
break;

case 66:
this.state = 67;
_testdater = servicemodul._testdate(_edt.getText());
// the field shows the date in display form, the log stores it as yyyyMMdd
_changes.Put((Object)(_dbname),(Object)(main._page_logedit._datumzumspeichern(_edt.getText())));
break;

case 67:
this.state = 70;
if ((_dbname).equals("Zeit")) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
// Time text is stored as typed; only the result of its check is kept.
_testtimer = servicemodul._testtime(_edt.getText());
break;

case 70:
this.state = 73;
break;

case 72:
this.state = 73;
// Fields that have only a combo box, such as Mode, store the selected item; with no selection
// nothing is written.
_sp = (ComboBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new ComboBoxWrapper(), (ComboBox)(parent._multispinners.Get((Object)(_fieldindex))));
if (_sp.getSelectedIndex()>=0) { 
_changes.Put((Object)(_dbname),_sp.getItems().Get(_sp.getSelectedIndex()));
}
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 129;
break;

case 75:
this.state = 84;
// When no field is checked, Yes ends the multi edit by returning True, so the caller closes the
// page; No returns False and keeps the page open.
if (_selectedfieldcount==0) { 
this.state = 77;
}
break;

case 77:
this.state = 78;
B4XViewWrapper.XUI.Msgbox2Async(ba,"Es wurde kein Feld zum Ändern ausgewählt."+"\n"+"Möchtest du den Multi-Edit beenden?","Multi Edit","Ja","Nein","",(Image)(Common.Null));
// The answer arrives in state 130, which copies result[0] into _r.
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 130;
return;

case 78:
this.state = 83;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 80;
}else {
this.state = 82;
}
break;

case 80:
this.state = 83;
Common.ReturnFromResumableSub(this,Common.True);
return;

case 82:
this.state = 83;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 83:
this.state = 84;
break;

case 84:
this.state = 87;
// The Kommentar column is replaced as a whole by the joined parts.
if (_kommentarchanged) { 
this.state = 86;
}
break;

case 86:
this.state = 87;
_kommentar = parent._buildmultikommentar(_kommentarmap);
_changes.Put((Object)("Kommentar"),(Object)(_kommentar));
break;

case 87:
this.state = 92;
// If the checked fields yield nothing, as when only the Kommentar box is checked, _changes stays
// empty and nothing is written.
if (_changes.getSize()==0) { 
this.state = 89;
}
break;

case 89:
this.state = 92;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 92:
this.state = 93;
_save_jn = Common.True;
break;

case 93:
this.state = 100;
if (_testdater==Common.False || _testtimer==Common.False) { 
this.state = 95;
}
break;

case 95:
this.state = 96;
B4XViewWrapper.XUI.Msgbox2Async(ba,"Datum oder Zeit scheint ungültig zu sein."+"\n"+"Trotzdem speichern?","Achtung","Ja","Nein","",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 131;
return;

case 96:
this.state = 99;
// "Nein" is the dialog's cancel button
if (_r==parent._xui.DialogResponse_Cancel) { 
this.state = 98;
}
break;

case 98:
this.state = 99;
_save_jn = Common.False;
break;

case 99:
this.state = 100;
break;

case 100:
this.state = 105;
if (_save_jn==Common.False) { 
this.state = 102;
}
break;

case 102:
this.state = 105;
Common.ReturnFromResumableSub(this,Common.False);
return;

case 105:
this.state = 106;
_sb_query = new StringBuilderWrapper();
_sb_query.Initialize();
// Builds "UPDATE log SET k1 = ?, k2 = ? " followed by _mmultiselectids. For example, {Band=2m,
// Mode=FM} gives "UPDATE log SET Band = ?, Mode = ? " plus that text, with the arguments 2m and FM
// in the same order.
_sb_query.Append("UPDATE log SET ");
_queryargs = new List();
_queryargs.Initialize();
break;

case 106:
this.state = 113;
step100 = 1;
limit100 = (int) (_changes.getSize()-1);
_i = (int) (0) ;
this.state = 132;
break;

case 108:
this.state = 109;
_key = BA.ObjectToString(_changes.GetKeyAt(_i));
_value = BA.ObjectToString(_changes.Get((Object)(_key)));
_sb_query.Append(""+Common.SmartStringFormatter("",(Object)(_key))+" = ?");
_queryargs.Add((Object)(_value));
break;

case 109:
this.state = 112;
// A comma follows every assignment except the last.
if (_i<_changes.getSize()-1) { 
this.state = 111;
}
break;

case 111:
this.state = 112;
_sb_query.Append(", ");
break;

case 112:
this.state = 133;
break;

case 113:
this.state = 114;
_sb_query.Append(" ");
// The stored text completes the statement; no further clause is added here.
_sb_query.Append(parent._mmultiselectids);
Common.LogImpl("098697416","Multi Update SQL:",0);
Common.LogImpl("098697417",_sb_query.ToString(),0);
break;

case 114:
this.state = 119;
// With catchState 118, an exception from the update lands in the failure step, which logs it and
// returns False before any ChangedIDs row is written.
this.catchState = 118;
this.state = 116;
break;

case 116:
this.state = 119;
this.catchState = 118;
main._page_logview._sql_lv.ExecNonQuery2(_sb_query.ToString(),_queryargs);
break;

case 118:
this.state = 119;
this.catchState = 0;
Common.LogImpl("098697425","Fehler bei Save_E_Multi",0);
Common.LogImpl("098697426",BA.ObjectToString(Common.LastException(ba)),0);
Common.ReturnFromResumableSub(this,Common.False);
return;

case 119:
this.state = 120;
this.catchState = 0;
// remember the changed rows
main._page_logview._sql_lv.ExecNonQuery("CREATE TABLE IF NOT EXISTS ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
break;

case 120:
this.state = 127;
step121 = 1;
limit121 = (int) (parent._mselectedrows.getSize()-1);
_z = (int) (0) ;
this.state = 134;
break;

case 122:
this.state = 123;
_selectedrow = (String[])(parent._mselectedrows.Get(_z));
break;

case 123:
this.state = 126;
// Rows without element 10 have no id and are not recorded.
if (_selectedrow.length>10) { 
this.state = 125;
}
break;

case 125:
this.state = 126;
_changedid = _selectedrow[(int) (10)];
// Each id gets its own row; saving the same rows again adds their ids again, because ChangedID
// carries no unique constraint.
main._page_logview._sql_lv.ExecNonQuery2("INSERT INTO ChangedIDs (ChangedID) VALUES (?)",Common.ArrayToList(new Object[]{_changedid}));
break;

case 126:
this.state = 135;
break;

case 127:
this.state = -1;
// Rebuilds the log view's table so the changed rows show their new values.
main._page_logview._generate_tbl();
Common.ReturnFromResumableSub(this,Common.True);
return;

case 128:
this.state = 75;
if (step19 > 0 && _i <= limit19 || step19 < 0 && _i >= limit19) this.state = 10;
break;

case 129:
this.state = 128;
_i = ((int)(0 + _i + step19));
break;

case 130:
this.state = 78;
_r = (Integer) result[0];
break;

case 131:
this.state = 96;
_r = (Integer) result[0];
break;

case 132:
this.state = 113;
if (step100 > 0 && _i <= limit100 || step100 < 0 && _i >= limit100) this.state = 108;
break;

case 133:
this.state = 132;
_i = ((int)(0 + _i + step100));
break;

case 134:
this.state = 127;
if (step121 > 0 && _z <= limit121 || step121 < 0 && _z >= limit121) this.state = 122;
break;

case 135:
this.state = 134;
_z = ((int)(0 + _z + step121));
break;

default:
break;
            }
        }
        } 
        catch (Exception e) {
            // Exceptions outside the guarded step are rethrown; inside it, the routine resumes at
            // catchState with the exception stored for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Must be called before the page appears. It copies the rows into a freshly initialized list,
 * replacing earlier rows, and stores the text that ends the UPDATE statement. An empty row list is
 * only logged; Appear and Save_E_Multi then do nothing.
 */
public String  _setdata(List _rows,String _comma_idlist,Object _sender) throws Exception{
_mselectedrows.Initialize();
{
final BA.IterableList group2 = _rows;
final int groupLen2 = group2.getSize();
for (int index2 = 0;index2 < groupLen2;index2++){
_mselectedrows.Add(group2.Get(index2));
 }
};
_mmultiselectids = _comma_idlist;
if (_mselectedrows.getSize()==0) { 
Common.LogImpl("097452044","SetData: Keine Zeile ausgewählt",0);
return "";
 };
return "";
}
/**
 * Fills the list of field _fieldindex with summits matching the typed text, shows it above the
 * field, and hides it when nothing matches.
 */
public String  _showmultiberglist(int _fieldindex,TextInputControlWrapper.TextFieldWrapper _edittext) throws Exception{
ListViewWrapper _lvw = null;
int _itemcount = 0;
Common.LogImpl("098107393","ShowMultiBergList",0);
if (_multilistviews.ContainsKey((Object)(_fieldindex))==Common.False) { 
return "";
 };
_lvw = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListView)(_multilistviews.Get((Object)(_fieldindex))));
// The GMA flag is reset, so typing always starts from the local summit list.
b4xpages._mainpage()._gma_jn_select = Common.False;
servicemodul._executelistview_1(_edittext.getText(),starter._liste_berge,_lvw,b4xpages._mainpage()._gma_jn_select,Common.False);
if (_lvw.getItems().getSize()==0) { 
_lvw.setVisible(Common.False);
return "";
 };
// at most five rows, shown above the text field
_itemcount = (int) (Common.Min(5,_lvw.getItems().getSize()));
// With a 30 high field and 8 matches, the count is 5 and the height is 5 × 35 = 175, so the list's
// top sits 177 above the field's top.
_lvw.setPrefHeight((_edittext.getPrefHeight()+5)*_itemcount);
_lvw.setLeft(_edittext.getLeft());
_lvw.setPrefWidth(_edittext.getPrefWidth());
_lvw.setTop(_edittext.getTop()-_lvw.getPrefHeight()-2);
_lvw.setVisible(Common.True);
return "";
}
/**
 * Opens the dialog that offers bands not yet present in the combo box of field _fieldindex.
 */
public void  _showweiterebandauswahl(int _fieldindex) throws Exception{
ResumableSub_ShowWeitereBandAuswahl rsub = new ResumableSub_ShowWeitereBandAuswahl(this,_fieldindex);
rsub.resume(ba, null);
}
/**
 * Compares each band of _band_liste with the items between "QRG" and the last entry and collects
 * the missing ones. If none are missing, it restores the previous selection and shows a message.
 * Otherwise a b4xdialog on the multi-edit panel offers them in a combo box with the first one
 * preselected. OK adds the chosen band through _addweitereband; any other answer restores the
 * previous selection.
 */
public static class ResumableSub_ShowWeitereBandAuswahl extends BA.ResumableSub {
public ResumableSub_ShowWeitereBandAuswahl(tablogedit_multi parent,int _fieldindex) {
this.parent = parent;
this._fieldindex = _fieldindex;
}
tablogedit_multi parent;
int _fieldindex;
ComboBoxWrapper _cb = null;
int _i = 0;
String _band = "";
boolean _exists = false;
int _z = 0;
b4xdialog _dlg = null;
ComboBoxWrapper _cmb = null;
B4XViewWrapper _pnl = null;
LabelWrapper _lbl = null;
Common.ResumableSubWrapper _rs = null;
JavaObject _joanchor = null;
JavaObject _anchorpos = null;
double _anchory = 0;
double _anchorx = 0;
B4XViewWrapper _dialogbase = null;
JavaObject _joparent = null;
JavaObject _parentscreenpos = null;
double _parentscreenx = 0;
double _parentscreeny = 0;
double _dialoglocalx = 0;
double _dialoglocaly = 0;
int _result = 0;
String _neuerband = "";
int step4;
int limit4;
int step7;
int limit7;
int step27;
int limit27;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (parent._multispinners.ContainsKey((Object)(_fieldindex))==Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_cb = (ComboBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new ComboBoxWrapper(), (ComboBox)(parent._multispinners.Get((Object)(_fieldindex))));
// Initialize empties any list left from an earlier call.
parent._mweiteremissingbands.Initialize();
break;

case 7:
this.state = 21;
step4 = 1;
limit4 = (int) (parent._band_liste.length-1);
_i = (int) (0) ;
this.state = 36;
break;

case 9:
this.state = 10;
_band = parent._band_liste[_i];
_exists = Common.False;
break;

case 10:
this.state = 17;
// compare only with the bands between "QRG" and the "more" entry
step7 = 1;
limit7 = (int) (_cb.getItems().getSize()-2);
_z = (int) (1) ;
this.state = 38;
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
if ((_cb.getItems().Get(_z)).equals((Object)(_band))) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_exists = Common.True;
this.state = 17;
break;

case 16:
this.state = 39;
break;

case 17:
this.state = 20;
if (_exists==Common.False) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
parent._mweiteremissingbands.Add((Object)(_band));
break;

case 20:
this.state = 37;
break;

case 21:
this.state = 24;
if (parent._mweiteremissingbands.getSize()==0) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
// The combo box is moved off the "more" entry before the message is shown.
_cb.setSelectedIndex(parent._mweitereoldindex);
B4XViewWrapper.XUI.MsgboxAsync(ba,"Es sind bereits alle Bänder vorhanden.","Weitere");
return;

case 24:
this.state = 25;
Common.LogImpl("098369572","Baue Dialog",0);
_dlg = new b4xdialog();
_dlg._initialize(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._pnlmultiedit.getObject()));
_cmb = new ComboBoxWrapper();
_cmb.Initialize(ba,"WeitereBandCombo");
break;

case 25:
this.state = 28;
step27 = 1;
limit27 = (int) (parent._mweiteremissingbands.getSize()-1);
_i = (int) (0) ;
this.state = 40;
break;

case 27:
this.state = 41;
_cmb.getItems().Add(parent._mweiteremissingbands.Get(_i));
break;

case 28:
this.state = 31;
if (_cmb.getItems().getSize()>0) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_cmb.setSelectedIndex((int) (0));
break;

case 31:
this.state = 32;
_pnl = new B4XViewWrapper();
_pnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(" Band auswählen");
_lbl.setTextSize(18);
_lbl.setTextColor(JFX.Colors.White);
_pnl.SetLayoutAnimated((int) (0),0,0,Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (70)));
_pnl.AddView(_lbl.getObject(),0,0,Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (30)));
_pnl.AddView(_cmb.getObject(),0,Common.DipToCurrent((int) (35)),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (40)));
_rs = new Common.ResumableSubWrapper();
// The dialog has OK and Abbrechen buttons and no middle one; the returned handle is awaited after
// the dialog is positioned.
_rs = _dlg._showcustom(_pnl,"OK","","Abbrechen");
// Yields once before the dialog is moved; the wait on _rs follows.
Common.Sleep(ba,this,(int) (0));
this.state = 42;
return;

case 42:
this.state = 32;
// place the dialog at the band combo box
_joanchor = new JavaObject();
_joanchor = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cb.getObject());
_anchorpos = new JavaObject();
_anchorpos = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _joanchor.RunMethod("localToScreen",new Object[]{0.0,0.0}));
_anchory = BA.ObjectToNumber(_anchorpos.RunMethod("getY",new Object[0]));
_anchorx = BA.ObjectToNumber(_anchorpos.RunMethod("getX",new Object[0]));
_dialogbase = new B4XViewWrapper();
_dialogbase = _dlg._base;
_joparent = new JavaObject();
_joparent = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent._pnlmultiedit.getObject());
_parentscreenpos = new JavaObject();
_parentscreenpos = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _joparent.RunMethod("localToScreen",new Object[]{0.0,0.0}));
_parentscreenx = BA.ObjectToNumber(_parentscreenpos.RunMethod("getX",new Object[0]));
_parentscreeny = BA.ObjectToNumber(_parentscreenpos.RunMethod("getY",new Object[0]));
// Subtracting the panel's screen position from the combo box's gives the combo box's position in
// panel coordinates; a combo box at (500, 300) and a panel at (200, 100) put the dialog at (300,
// 200).
_dialoglocalx = _anchorx-_parentscreenx;
_dialoglocaly = _anchory-_parentscreeny;
_dialogbase.setLeft(_dialoglocalx);
_dialogbase.setTop(_dialoglocaly);
Common.WaitFor("complete", ba, this, _rs);
this.state = 43;
return;

case 43:
this.state = 32;
_result = (Integer) result[0];
break;

case 32:
this.state = 35;
// Any answer other than OK, such as Abbrechen, restores the earlier selection and ends the
// routine.
if (_result!=parent._xui.DialogResponse_Positive) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
_cb.setSelectedIndex(parent._mweitereoldindex);
return;

case 35:
this.state = -1;
_neuerband = BA.ObjectToString(_cmb.getValue());
Common.LogImpl("098369663","Ausgewähltes weiteres Band: "+_neuerband,0);
parent._addweitereband(_cb,_neuerband);
break;

case 36:
this.state = 21;
if (step4 > 0 && _i <= limit4 || step4 < 0 && _i >= limit4) this.state = 9;
break;

case 37:
this.state = 36;
_i = ((int)(0 + _i + step4));
break;

case 38:
this.state = 17;
if (step7 > 0 && _z <= limit7 || step7 < 0 && _z >= limit7) this.state = 12;
break;

case 39:
this.state = 38;
_z = ((int)(0 + _z + step7));
break;

case 40:
this.state = 28;
if (step27 > 0 && _i <= limit27 || step27 < 0 && _i >= limit27) this.state = 27;
break;

case 41:
this.state = 40;
_i = ((int)(0 + _i + step27));
break;

default:
break;
            }
        }
    }
}
/**
 * Dispatches B4XPage_Created directly; for any other name it returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
