/*
 * Shows a log database in a B4XPages page and lets the user filter, sort, select, edit, delete and
 * export its records. generate_tbl builds a SELECT from the column aliases, the shared filter
 * string and the chosen sort, loads the rows, and widens each row with one column per ADIF key
 * found in the comment field before filling the TableView. The shared SQL connection, filter
 * strings and column names live in _starter; _alterlogfile, _alterphat and _alterfile switch the
 * page to another database file the user picks. A mouse-press filter and the click handler keep a
 * multi-row selection in _selectedrows, which the Edit, delete and Export actions turn into ID
 * lists. _initialize and b4xpage_created must run before generate_tbl, since they set up the
 * layout views, the selection model and the column visibility map it relies on.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

/**
 * One instance backs the log-view page. B4XPages calls the b4xpage_* subs, LoadLayout binds the
 * named views to the public view fields, and the module fields such as _starter and _main reach
 * state and pages held elsewhere.
 */
public class tablogview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance of this class; it is filled from the first
     * instance and then handed to each later instance's BA.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the FxBA only once per instance, then runs _class_globals so all fields get their
     * defaults before _initialize returns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogview", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // "class_globals" event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", tablogview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4j.objects.Form _form = null;
    public anywheresoftware.b4j.objects.JFX _fx = null;
    /**
     * Folder and file name of the main log. generate_tbl uses them whenever _alterlogfile is
     * false, and the other-file browser starts in _varlogtoload_pfad.
     */
    public java.lang.String _varlogtoload_file = "";
    public java.lang.String _varlogtoload_pfad = "";
    /**
     * ORDER BY column list written by _sort_go, for example "Datum, Call DESC". When it is empty,
     * generate_tbl falls back to the setup sort choice.
     */
    public java.lang.String _varsort = "";
    /**
     * Last SQL text built here. generate_tbl leaves the SELECT in it, and the multi-delete path
     * overwrites it with its DELETE statement.
     */
    public java.lang.String _query = "";
    public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_show_filter = null;
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_export_flv = null;
    public anywheresoftware.b4j.objects.LabelWrapper _lbl_switch_extview = null;
    public anywheresoftware.b4j.objects.LabelWrapper _lbl_switch_filter = null;
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_dups_weiter = null;
    public anywheresoftware.b4j.objects.TableViewWrapper _tbl_log = null;
    /**
     * Map from column index to a visibility Boolean. Indexes missing from the map count as visible
     * in _viewhide_cols.
     */
    public anywheresoftware.b4a.objects.collections.Map _viewhide_l = null;
    public b4j.udxlog_win.b4xswitch _switch_filter = null;
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
    /**
     * True while more than one row is selected. The double-click details dialog is only offered
     * when this is false.
     */
    public boolean _varmultiselect = false;
    public anywheresoftware.b4a.objects.collections.Map _mapedit = null;
    /**
     * When true, generate_tbl opens _alterphat/_alterfile with its own connection instead of the
     * main log and the shared starter connection.
     */
    public boolean _alterlogfile = false;
    /**
     * Folder and file that _sql_open opens and the Export page is given. generate_tbl sets them
     * from either the main log or the other-file fields.
     */
    public java.lang.String _vartoopenfile = "";
    public java.lang.String _vartoopenphat = "";
    /**
     * Either the starter's shared connection (main log) or a connection of its own opened by
     * _sql_open (other log file). _sql_close closes it only in the second case.
     */
    public anywheresoftware.b4j.objects.SQL _sql_lv = null;
    public java.lang.String _alterphat = "";
    public java.lang.String _alterfile = "";
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_logview_otherfile = null;
    public anywheresoftware.b4j.objects.LabelWrapper _lbl_tbl_count = null;
    public b4j.udxlog_win.b4xswitch _switch_extview = null;
    /**
     * Selection model of the TableView, kept so the mouse-press filter can read and change
     * selected indices directly.
     */
    public anywheresoftware.b4j.object.JavaObject _tvselmodel = null;
    /**
     * Row arrays (String[]) of the currently selected rows, rebuilt on each click by
     * _chk_multiselect.
     */
    public anywheresoftware.b4a.objects.collections.List _selectedrows = null;
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_workmulti = null;
    /**
     * WHERE clause such as "WHERE ID IN (3,7)" built from the selected rows' ID column; cleared by
     * _multiselect_disable.
     */
    public java.lang.String _varmultiselect_ids = "";
    /**
     * Set by the multi-export path so the Export page treats the temporary ID filter as active
     * even when the filter switch is off.
     */
    public boolean _varnutzefilter = false;
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_autosize = null;
    public b4j.udxlog_win.b4xswitch _switch_autosize = null;
    public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_1 = null;
    public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_2 = null;
    public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_3 = null;
    public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_4 = null;
    /**
     * Five slots, of which this class reads and writes 1 to 4: three column aliases and the
     * direction text chosen in the sort dialog.
     */
    public java.lang.String[] _sort_array = null;
    public anywheresoftware.b4j.objects.ButtonWrapper _btn_sort = null;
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

/**
 * Width and height of a piece of text, as measured by _measuretext.
 */
public static class _textmetric{
public boolean IsInitialized;
public double Width;
public double Height;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Returns a new array one longer than _base, with _base copied in order and _value in the last
 * slot; _base itself is not changed. An empty _base gives a one-element array holding _value.
 */
public java.lang.String[] _appendtostringarray(java.lang.String[] _base,java.lang.String _value) throws Exception{
java.lang.String[] _r = null;
int _i = 0;
_r = new String[_base.length+1];
java.util.Arrays.fill(_r,"");
{
final int step2 = 1;
final int limit2 = (int) (_base.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_r[_i] = _base[_i];
 }
};
_r[_base.length] = _value;
return _r;
}
/**
 * Sets the width of one column to the widest measured text among its header and all current rows.
 * Every row must have an element at _colindex and a non-null string there, since its length and
 * width are read.
 */
public java.lang.String  _autosizecolumn(byte _colindex) throws Exception{
b4j.udxlog_win.tablogview._textmetric _t = null;
java.lang.String[] _row = null;
double _maxwidth = 0;
int _i = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _z = 0;
java.lang.String _header = "";
double _temp = 0;
_t = new b4j.udxlog_win.tablogview._textmetric();
_maxwidth = 0;
_i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_z = 0;
_header = "";
_header = _tbl_log.GetColumnHeader(_colindex);
// The header width at a 16-point default font is the starting maximum, so a column is never
// narrowed below its header.
_maxwidth = _measuretext(_header,_fx.DefaultFont((double) (16))).Width;
{
final int step10 = 1;
final int limit10 = (int) (_tbl_log.getItems().getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
// The freshly filled 20-slot array is replaced at once by the row object taken from the table
// items.
_row = new String[(int) (20)];
java.util.Arrays.fill(_row,"");
_row = (java.lang.String[])(_tbl_log.getItems().Get(_i));
// For columns 2 and 4 the width is the larger of the real text and a run of "E"s at 17 points; for
// example "DL1ABC" (6 characters) is compared with "EEEEEEE" (7 characters).
if (_colindex==2 || _colindex==4) { 
_sb.Initialize();
// one "E" per character (plus one) as a width estimate for wide glyphs
{
final int step14 = 1;
final int limit14 = (int) (_row[_colindex].length());
_z = (int) (0) ;
for (;(step14 > 0 && _z <= limit14) || (step14 < 0 && _z >= limit14) ;_z = ((int)(0 + _z + step14))  ) {
_sb.Append("E");
 }
};
_temp = 0;
_temp = _measuretext(_sb.ToString(),_fx.DefaultFont((double) (17))).Width;
_t.Width = anywheresoftware.b4a.keywords.Common.Max(_temp,_measuretext(_row[_colindex],_fx.DefaultFont((double) (17))).Width);
 }else {
// Other columns are measured once at 16 points; the result replaces _t, which the 2 and 4 branch
// only updates in place.
_t = _measuretext(_row[_colindex],_fx.DefaultFont((double) (16)));
 };
if (_t.Width>_maxwidth) { 
_maxwidth = _t.Width;
 };
 }
};
// Applied once after all rows are scanned; with no rows the column takes the header width.
_tbl_log.SetColumnWidth(_colindex,_maxwidth);
return "";
}
public java.lang.String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("015269889",("Page: "+_b4xpages._getpageid(this)+" Appear"),0);
return "";
}
/**
 * Runs the close-request steps and returns their wrapper. The steps hold no wait, so the whole
 * body runs within this call.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogview parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogview parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("015138817",("Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest"),0);
// Clearing the other-file state makes the next generate_tbl go back to the main log.
parent._alterfile = "";
parent._alterlogfile = parent.__c.False;
// The form geometry is saved under this page's ID before the page closes. Returning True lets
// B4XPages close the page.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,parent.__c.True);
return;
            }
        }
    }
}
/**
 * Runs once when the page is created: loads the "LogView" layout, sets title and icon, switches
 * the table to multiple selection, hooks the mouse-press filter and prepares the column visibility
 * map.
 */
public java.lang.String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.agraham.reflection.Reflection _cls = null;
anywheresoftware.b4j.object.JavaObject _cols = null;
anywheresoftware.b4j.object.JavaObject _sm = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _x = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("012845057","=== Create TableLogView ===",0);
_root = _root1;
_root.LoadLayout("LogView",ba);
_b4xpages._settitle(this,"LogView");
_form = _b4xpages._getnativeparent(this);
_form.setIcon((javafx.scene.image.Image)(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
_cols = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tbl_log.getObject());
_sm = new anywheresoftware.b4j.object.JavaObject();
_sm.InitializeStatic("javafx.scene.control.SelectionMode");
// The TableView's selection model is reached through JavaObject because the wrapper does not
// expose its selection mode; MULTIPLE allows several rows to be selected at once.
_tvselmodel = _cols.RunMethodJO("getSelectionModel",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
_tvselmodel.RunMethod("setSelectionMode",new Object[]{_sm.GetField("MULTIPLE")});
_cls = new anywheresoftware.b4j.agraham.reflection.Reflection();
_cls.Target = _tbl_log.getObject();
// The filter is added with the event prefix "tbl_log", so presses are routed to _tbl_log_filter
// before the table handles them itself.
_cls.AddEventFilter(ba,"tbl_log","javafx.scene.input.MouseEvent.MOUSE_PRESSED");
_selectedrows.Initialize();
_btn_workmulti.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A 1x1 panel gives the canvas a parent view to be initialized on.
_p = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(double) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cvs.Initialize(ba,_p);
_viewhide_l.Initialize();
{
// Columns 0 to 8 start visible and 9 to 13 hidden; for example index 10 (ID) is stored as False.
// Columns from 14 on are not stored and so default to visible.
final int step30 = 1;
final int limit30 = (int) (13);
_x = (int) (0) ;
for (;(step30 > 0 && _x <= limit30) || (step30 < 0 && _x >= limit30) ;_x = ((int)(0 + _x + step30))  ) {
if (_x>=9) { 
_viewhide_l.Put((Object)(_x),(Object)(anywheresoftware.b4a.keywords.Common.False));}
else {
_viewhide_l.Put((Object)(_x),(Object)(anywheresoftware.b4a.keywords.Common.True));};
 }
};
_btn_dups_weiter.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("012845099","....finish",0);
return "";
}
public java.lang.String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("015073281",("Page: "+_b4xpages._getpageid(this)+" Disappear"),0);
// Page position and size are saved on every disappear and resize as well as on close.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public java.lang.String  _b4xpage_iconifiedchanged(boolean _iconified1) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("015335425",("Page: "+_b4xpages._getpageid(this)+" Iconified"),0);
return "";
}
public java.lang.String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("015204353","=> Resize TabLogView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Autosizes columns 2, 3, 4, 7, 8 and 9 behind a progress dialog, which is switched off
 * afterwards.
 */
public java.lang.String  _btn_autosize_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("013369345","btn_Autosize click",0);
_servicemodul._progdiagalt("Autosize....",_main._page_logview._root);
_autosizecolumn((byte) (2));
_autosizecolumn((byte) (3));
_autosizecolumn((byte) (4));
_autosizecolumn((byte) (7));
_autosizecolumn((byte) (8));
_autosizecolumn((byte) (9));
_servicemodul._progdiagalt_off();
return "";
}
public java.lang.String  _btn_cancel_click() throws Exception{
// Closes this page and the page registered as "LogFilter".
_b4xpages._closepage(this);
_b4xpages._closepage(_b4xpages._getpage("LogFilter"));
return "";
}
public java.lang.String  _btn_dups_weiter_click() throws Exception{
// Queued with CallSubDelayed2, so logcheck's dups_weiter runs after the current click event
// returns, with True as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_logcheck.getObject(),"dups_weiter",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
public java.lang.String  _btn_export_flv_click() throws Exception{
_main._page_export._lbl_export_phat.setText(_vartoopenphat);
_main._page_export._lbl_export_in_datei.setText(anywheresoftware.b4a.keywords.Common.File.Combine(_vartoopenphat,_vartoopenfile));
// The use-filter box is shown and ticked only when a filter string exists and either the filter
// switch is on or a multi-export set _varnutzefilter.
if ((_starter._varfilter).equals("") == false && (_switch_filter._getvalue() || _varnutzefilter)) { 
_main._page_export._chk_usefilter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_main._page_export._chk_usefilter.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_b4xpages._showpage("Export Page");
return "";
}
public void  _btn_logview_otherfile_click() throws Exception{
// Starts the other-log-file picker; the caller does not wait for it.
ResumableSub_btn_Logview_OtherFile_Click rsub = new ResumableSub_btn_Logview_OtherFile_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Logview_OtherFile_Click extends BA.ResumableSub {
public ResumableSub_btn_Logview_OtherFile_Click(b4j.udxlog_win.tablogview parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogview parent;
java.lang.String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Opens a file browser in the main log's folder for "db" files and suspends until the "complete"
// event supplies the chosen path.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._varlogtoload_pfad,"db",parent.__c.False,parent._b4xpages._getnativeparent(parent)));
this.state = 5;
return;

case 5:
this.state = 1;
_ziel = (String) result[0];
break;

case 1:
this.state = 4;
// An empty path, as from a cancelled browse, skips loading and ends the sub.
if ((_ziel).equals("") == false) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Loads the chosen file into the table first, then refreshes the filter page settings for it.
parent._sel_other_logfile(_ziel);
parent._main._page_logfilter._logfiltereinstellen();
break;

case 4:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Has no body; the "complete" result is read from result[0] by the waiting resumable sub.
 */
public void  _complete(java.lang.String _text) throws Exception{
}
public java.lang.String  _btn_show_filter_click() throws Exception{
_b4xpages._showpage("LogFilter");
// The filter page is shown first and then told to apply its settings.
_main._page_logfilter._logfiltereinstellen();
return "";
}
public void  _btn_sort_click() throws Exception{
// Opens the sort dialog; the caller does not wait for it.
ResumableSub_btn_Sort_Click rsub = new ResumableSub_btn_Sort_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Sort_Click extends BA.ResumableSub {
public ResumableSub_btn_Sort_Click(b4j.udxlog_win.tablogview parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogview parent;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _w = 0;
int _h = 0;
b4j.udxlog_win.b4xdialog _diags = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
// Loading the layout binds the four new pickers to _spn_sort_1 to _spn_sort_4, so each dialog
// starts with empty pickers before the AddAll calls below.
_p.LoadLayout("LogView_Sort",ba);
// The panel is sized from the picker positions plus fixed margins; for example a left of 20 and
// width of 150 give 20 + 150 + 200 = 370 at a scale of 1.
_w = (int) (parent._spn_sort_1.getLeft()+parent._spn_sort_1.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_h = (int) (parent._spn_sort_4.getTop()+parent._spn_sort_4.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),_w,_h);
anywheresoftware.b4a.keywords.Common.LogImpl("014548999","----------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("014549000",BA.NumberToString(_w),0);
anywheresoftware.b4a.keywords.Common.LogImpl("014549001",BA.NumberToString(_h),0);
anywheresoftware.b4a.keywords.Common.LogImpl("014549002","----------------",0);
parent._spn_sort_1.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(parent._starter._colnamealias));
parent._spn_sort_2.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(parent._starter._colnamealias));
parent._spn_sort_3.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(parent._starter._colnamealias));
parent._spn_sort_4.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"","A-Z, 1-9","Z-A, 9-1"}));
// Earlier choices are restored from _sort_array; a value not in the list gives IndexOf -1, which
// leaves the picker with no selection.
parent._spn_sort_1.setSelectedIndex(parent._spn_sort_1.getItems().IndexOf((Object)(parent._sort_array[(int) (1)])));
parent._spn_sort_2.setSelectedIndex(parent._spn_sort_2.getItems().IndexOf((Object)(parent._sort_array[(int) (2)])));
parent._spn_sort_3.setSelectedIndex(parent._spn_sort_3.getItems().IndexOf((Object)(parent._sort_array[(int) (3)])));
parent._spn_sort_4.setSelectedIndex(parent._spn_sort_4.getItems().IndexOf((Object)(parent._sort_array[(int) (4)])));
_diags = new b4j.udxlog_win.b4xdialog();
_diags._initialize(ba,parent._root);
_diags._title = "Sortierung";
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Suspends until the dialog closes and then reads its integer result.
_rs = _diags._showcustom(_p,"","Schließen","Anwenden");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 6;
// -3 is returned by the "Anwenden" button
if (_result==-3) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent._sort_go();
break;

case 6:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Offers Edit, delete ("Löschen") and Export for the selected rows; the chosen index 0, 1 or 2
 * maps to "Edit", "Kill" or "Export", and any other result does nothing.
 */
public java.lang.String  _btn_workmulti_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _datalist = null;
int _ret = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("013762561","btn_WorkMulti_Click",0);
_datalist = new anywheresoftware.b4a.objects.collections.List();
_datalist.Initialize();
_datalist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Edit","Löschen","Export"}));
_ret = _fx.InputList(_b4xpages._getnativeparent(this),_datalist,"","Wie weiter verarbeiten?",(int) (-1));
switch (_ret) {
case 0: {
_multi_work("Edit");
 break; }
case 1: {
_multi_work("Kill");
 break; }
case 2: {
_multi_work("Export");
 break; }
}
;
return "";
}
/**
 * Returns new rows in which slot 14 holds the readable comment and every extra key gets one more
 * slot, in _extrakeys order, so each row has 15 + extra-key-count elements to match
 * _setuptblcolumnsdynamic's headers.
 */
public anywheresoftware.b4a.objects.collections.List  _buildrowswithextras(anywheresoftware.b4a.objects.collections.List _rows,anywheresoftware.b4a.objects.collections.List _extrakeys,int _commentindex) throws Exception{
java.lang.String[] _base = null;
java.lang.String[] _newrow = null;
java.lang.String _comment = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
java.lang.String[] _rowfinal = null;
Object _k = null;
java.lang.String _key = "";
java.lang.String _val = "";
anywheresoftware.b4a.objects.collections.List _result = null;
int _x = 0;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (_rows.getSize()-1);
_x = (int) (0) ;
for (;(step11 > 0 && _x <= limit11) || (step11 < 0 && _x >= limit11) ;_x = ((int)(0 + _x + step11))  ) {
_base = (java.lang.String[])(_rows.Get(_x));
// With the QSL columns absent the base has 11 slots. It is padded to 14 first, so index 14 and the
// extra columns line up with the headers.
while (_base.length<14) _base = _appendtostringarray(_base,"");
// One slot is appended to the padded 14, giving index 14 for the comment text.
_newrow = _appendtostringarray(_base,"");
_comment = "";
if (_base.length>_commentindex) { 
_comment = _base[_commentindex];};
_newrow[_commentindex] = _comment;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Only comments containing "<" are parsed; any other comment leaves _m as an empty map, so every
// extra column stays "" for that row.
if (_comment!= null && _comment.contains("<")) { 
_m = _servicemodul._trennadif(_comment);
 };
// column 14 holds the comment text without the other ADIF fields
if (_m.IsInitialized() && _m.getSize()>0) { 
if (_m.ContainsKey((Object)("comment"))) { 
_newrow[14] = ""+BA.ObjectToString(_m.Get((Object)("comment")));
 }else {
_newrow[14] = "";
 };
 }else {
_newrow[14] = _comment;
 };
_rowfinal = _newrow;
{
final BA.IterableList group18 = _extrakeys;
final int groupLen18 = group18.getSize()
;int index18 = 0;
;
for (; index18 < groupLen18;index18++){
_k = group18.Get(index18);
_key = BA.ObjectToString(_k);
_val = "";
if (_m.IsInitialized() && _m.ContainsKey((Object)(_key))) { 
_val = ""+BA.ObjectToString(_m.Get((Object)(_key)));};
// Rows without a value for a key get "" so all rows keep the same length.
_rowfinal = _appendtostringarray(_rowfinal,_val);
 }
};
_result.Add((Object)(_rowfinal));
 }
};
return _result;
}
/**
 * Rebuilds _selectedrows from the table's selected cells and shows the multi-action button only
 * when more than one entry results.
 */
public java.lang.String  _chk_multiselect() throws Exception{
anywheresoftware.b4j.object.JavaObject _cols = null;
anywheresoftware.b4a.objects.collections.List _row = null;
int _z = 0;
anywheresoftware.b4j.object.JavaObject _jo = null;
_selectedrows.Clear();
_cols = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tbl_log.getObject());
_row = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_cols.RunMethodJO("getSelectionModel",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethodJO("getSelectedCells",(Object[]) anywheresoftware.b4a.keywords.Common.Null).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("015007748","Selected Cells:",0);
{
final int step6 = 1;
final int limit6 = (int) (_row.getSize()-1);
_z = (int) (0) ;
for (;(step6 > 0 && _z <= limit6) || (step6 < 0 && _z >= limit6) ;_z = ((int)(0 + _z + step6))  ) {
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _row.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("015007751","Row: "+BA.ObjectToString(_jo.RunMethod("getRow",(Object[]) anywheresoftware.b4a.keywords.Common.Null)),0);
// Each selected cell's row index picks the row array from the table items, so _selectedrows holds
// the same String[] objects the table shows.
_selectedrows.Add(_tbl_log.getItems().Get((int) (BA.ObjectToNumber(_jo.RunMethod("getRow",(Object[]) anywheresoftware.b4a.keywords.Common.Null)))));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("015007754","Size: "+BA.NumberToString(_selectedrows.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("015007755","----------------",0);
if (_selectedrows.getSize()>1) { 
_varmultiselect = anywheresoftware.b4a.keywords.Common.True;
_btn_workmulti.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_varmultiselect = anywheresoftware.b4a.keywords.Common.False;
_btn_workmulti.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Gives every field its default; innerInitialize runs it before any other sub.
 */
public java.lang.String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_form = new anywheresoftware.b4j.objects.Form();
_fx = new anywheresoftware.b4j.objects.JFX();
_varlogtoload_file = "";
_varlogtoload_pfad = "";
_varsort = "";
_query = "";
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_btn_show_filter = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_export_flv = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_switch_extview = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_switch_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_dups_weiter = new anywheresoftware.b4j.objects.ButtonWrapper();
_tbl_log = new anywheresoftware.b4j.objects.TableViewWrapper();
_viewhide_l = new anywheresoftware.b4a.objects.collections.Map();
_switch_filter = new b4j.udxlog_win.b4xswitch();
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_varmultiselect = false;
_mapedit = new anywheresoftware.b4a.objects.collections.Map();
_alterlogfile = false;
_vartoopenfile = "";
_vartoopenphat = "";
_sql_lv = new anywheresoftware.b4j.objects.SQL();
_alterphat = "";
_alterfile = "";
_btn_logview_otherfile = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_tbl_count = new anywheresoftware.b4j.objects.LabelWrapper();
_switch_extview = new b4j.udxlog_win.b4xswitch();
_tvselmodel = new anywheresoftware.b4j.object.JavaObject();
_selectedrows = new anywheresoftware.b4a.objects.collections.List();
_btn_workmulti = new anywheresoftware.b4j.objects.ButtonWrapper();
_varmultiselect_ids = "";
_varnutzefilter = false;
_btn_autosize = new anywheresoftware.b4j.objects.ButtonWrapper();
_switch_autosize = new b4j.udxlog_win.b4xswitch();
_spn_sort_1 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_sort_2 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_sort_3 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_sort_4 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
// All five sort slots start as "", so the first sort dialog finds no column alias in the first
// three pickers.
_sort_array = new String[(int) (5)];
java.util.Arrays.fill(_sort_array,"");
_btn_sort = new anywheresoftware.b4j.objects.ButtonWrapper();
return "";
}
/**
 * Returns the sorted, duplicate-free list of ADIF keys other than "comment" that occur in any
 * row's comment column.
 */
public anywheresoftware.b4a.objects.collections.List  _collectadifkeysfromrows(anywheresoftware.b4a.objects.collections.List _rows,int _commentindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _keyset = null;
int _x = 0;
java.lang.String[] _r = null;
java.lang.String _c = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
int _j = 0;
java.lang.String _k = "";
anywheresoftware.b4a.objects.collections.List _result = null;
Object _k_obj = null;
_keyset = new anywheresoftware.b4a.objects.collections.Map();
_keyset.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_rows.getSize()-1);
_x = (int) (0) ;
for (;(step2 > 0 && _x <= limit2) || (step2 < 0 && _x >= limit2) ;_x = ((int)(0 + _x + step2))  ) {
_r = (java.lang.String[])(_rows.Get(_x));
if (_r.length>_commentindex) { 
_c = _r[_commentindex];
// Blank comments and comments without "<" are skipped without parsing; rows shorter than
// _commentindex + 1 are skipped as well.
if (_c!= null && _c.trim().equals("") == false && _c.contains("<")) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _servicemodul._trennadif(_c);
{
final int step9 = 1;
final int limit9 = (int) (_m.getSize()-1);
_j = (int) (0) ;
for (;(step9 > 0 && _j <= limit9) || (step9 < 0 && _j >= limit9) ;_j = ((int)(0 + _j + step9))  ) {
_k = BA.ObjectToString(_m.GetKeyAt(_j));
if (_k.equals("comment") == false) { 
// The map serves as a set: putting an existing key again changes nothing.
_keyset.Put((Object)(_k),(Object)(anywheresoftware.b4a.keywords.Common.True));};
 }
};
 };
 };
 }
};
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final BA.IterableList group16 = _keyset.Keys();
final int groupLen16 = group16.getSize()
;int index16 = 0;
;
for (; index16 < groupLen16;index16++){
_k_obj = group16.Get(index16);
_result.Add((Object)(BA.ObjectToString(_k_obj)));
 }
};
// Example: rows with keys {name, gridsquare} and {name, qth} give [gridsquare, name, qth] after
// the ascending sort.
_result.Sort(anywheresoftware.b4a.keywords.Common.True);
return _result;
}
/**
 * Builds an unquoted ID list from slot 10 of each selected row and passes the rows, the WHERE
 * clause and this page to the multi-edit page before showing it.
 */
public java.lang.String  _editmulti() throws Exception{
java.lang.String[] _row = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _str = null;
int _z = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("013893633","Multi Edit: "+BA.NumberToString(_selectedrows.getSize())+" Datensätze",0);
_row = new String[(int) (0)];
java.util.Arrays.fill(_row,"");
_str = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_str.Initialize();
_z = 0;
{
final int step5 = 1;
final int limit5 = (int) (_selectedrows.getSize()-1);
_z = (int) (0) ;
for (;(step5 > 0 && _z <= limit5) || (step5 < 0 && _z >= limit5) ;_z = ((int)(0 + _z + step5))  ) {
_row = (java.lang.String[])(_selectedrows.Get(_z));
if (_str.getLength()>0) { 
_str.Append(",");};
_str.Append(_row[(int) (10)]);
 }
};
// Example: selected IDs 3 and 7 give "WHERE ID IN (3,7)".
_varmultiselect_ids = "WHERE ID IN ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_str.ToString())+")";
anywheresoftware.b4a.keywords.Common.LogImpl("013893654","Multi IDs: "+_varmultiselect_ids,0);
_main._page_logedit_multi._setdata(_selectedrows,_varmultiselect_ids,this);
_b4xpages._showpage("LogEditMulti Page");
return "";
}
/**
 * Switching the filter on with no filter string shows a message and turns the switch back off; the
 * table is regenerated in every case.
 */
public java.lang.String  _filter_on_off(boolean _wert) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("014090241","Switch_Filter_ValueChanged",0);
if ((_starter._varfilter).equals("") && _wert) { 
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,"Kein Filter eingestellt!","Filter");
_switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.False);
 };
_generate_tbl();
return "";
}
/**
 * Rebuilds the whole table from the database. Callers here do not wait on the returned wrapper; it
 * yields True when the table was filled and null when the file was missing or an error was caught.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _generate_tbl() throws Exception{
ResumableSub_generate_tbl rsub = new ResumableSub_generate_tbl(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_generate_tbl extends BA.ResumableSub {
public ResumableSub_generate_tbl(b4j.udxlog_win.tablogview parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogview parent;
java.lang.String _varqsl_q = "";
anywheresoftware.b4a.objects.collections.List _rowsbase = null;
int _commentindex = 0;
anywheresoftware.b4a.objects.collections.List _extrakeys = null;
int _i = 0;
int step88;
int limit88;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("012910593","gen_Tabelle",0);
// An other-logfile connection is closed first because the target database may change below.
// _sql_open only opens when not initialized.
parent._sql_close();
break;

case 1:
this.state = 6;
// The other-file path keeps _sql_lv closed, so _sql_open below opens that file; the main-log path
// reuses the starter's connection object.
if (parent._alterlogfile) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent._vartoopenphat = parent._alterphat;
parent._vartoopenfile = parent._alterfile;
break;

case 5:
this.state = 6;
parent._vartoopenphat = parent._varlogtoload_pfad;
parent._vartoopenfile = parent._varlogtoload_file;
parent._sql_lv = parent._starter._sql_t;
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("012910608","Pfad: "+parent._vartoopenphat,0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910609","Datei: "+parent._vartoopenfile,0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910610","AlterLogFile: "+BA.ObjectToString(parent._alterlogfile),0);
break;

case 7:
this.state = 10;
// A filter saved by the multi-export path is restored here, which drops the temporary ID filter
// once the export has been shown.
if ((parent._starter._varfilterold).equals("") == false) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._starter._varfilter = parent._starter._varfilterold;
parent._starter._varfilterold = "";
break;

case 10:
this.state = 59;
// From here on, an exception goes to the catch state, which logs it and then continues to the
// closing step.
this.catchState = 58;
this.state = 12;
break;

case 12:
this.state = 13;
this.catchState = 58;
break;

case 13:
this.state = 56;
// A missing database file shows a localized message and skips the whole load.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._vartoopenphat,parent._vartoopenfile)) { 
this.state = 15;
}else {
this.state = 55;
}
break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("012910636","SetTitel",0);
parent._sql_open();
break;

case 16:
this.state = 21;
// The GMA upload controls on the filter page are shown only when the log table has a GMA_Upload
// column.
if (parent._dbutils._existcolumnintable(parent._sql_lv,"log","GMA_Upload")) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
parent._main._page_logfilter._lbl_ed_gma_upload.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._main._page_logfilter._spn_gma_upload._mbase.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._main._page_logfilter._btn_gma_upload_hlp.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 20:
this.state = 21;
parent._main._page_logfilter._lbl_ed_gma_upload.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._main._page_logfilter._spn_gma_upload._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._main._page_logfilter._btn_gma_upload_hlp.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

case 21:
this.state = 22;
_varqsl_q = "";
break;

case 22:
this.state = 27;
// With the QSL_SND column present the SELECT gains three columns, so rows come back with 14 values
// instead of 11.
if (parent._dbutils._existcolumnintable(parent._sql_lv,"log","QSL_SND")) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
_varqsl_q = ", QSL_SND, QSL_SND_Date, QSL_RCV";
parent._main._page_logfilter._spn_flt_qsl_send._mbase.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._main._page_logfilter._lbl_ed_qsl_send.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._main._page_logfilter._chk_flt_qsl_rcvd.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 26:
this.state = 27;
parent._main._page_logfilter._spn_flt_qsl_send._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._main._page_logfilter._lbl_ed_qsl_send.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._main._page_logfilter._chk_flt_qsl_rcvd.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("012910668","SetFilter??",0);
break;

case 28:
this.state = 33;
// Filters containing "GROUP" get min() on the two summit columns, since the filter text is
// appended after WHERE and the two query variants differ only there.
if (parent._starter._varfilter.contains("GROUP")) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
// Output order is fixed: the ten aliased columns at indexes 0 to 9, id at 10 and any QSL columns
// at 11 to 13; the other code here reads rows by these indexes.
parent._query = "SELECT Datum As ["+parent._starter._colnamealias[(int) (0)]+"], Zeit As ["+parent._starter._colnamealias[(int) (1)]+"], Call As ["+parent._starter._colnamealias[(int) (2)]+"],Send  As ["+parent._starter._colnamealias[(int) (3)]+"], Recive  As ["+parent._starter._colnamealias[(int) (4)]+"], Band As ["+parent._starter._colnamealias[(int) (5)]+"],Mode  As ["+parent._starter._colnamealias[(int) (6)]+"], min(vomBerg) As ["+parent._starter._colnamealias[(int) (7)]+"], min(zumBerg) As ["+parent._starter._colnamealias[(int) (8)]+"], Kommentar As ["+parent._starter._colnamealias[(int) (9)]+"], id"+_varqsl_q+" FROM Log";
break;

case 32:
this.state = 33;
parent._query = "SELECT Datum As ["+parent._starter._colnamealias[(int) (0)]+"], Zeit As ["+parent._starter._colnamealias[(int) (1)]+"], Call As ["+parent._starter._colnamealias[(int) (2)]+"],Send  As ["+parent._starter._colnamealias[(int) (3)]+"], Recive  As ["+parent._starter._colnamealias[(int) (4)]+"], Band  As ["+parent._starter._colnamealias[(int) (5)]+"],Mode  As ["+parent._starter._colnamealias[(int) (6)]+"], vomBerg  As ["+parent._starter._colnamealias[(int) (7)]+"], zumBerg  As ["+parent._starter._colnamealias[(int) (8)]+"], Kommentar As ["+parent._starter._colnamealias[(int) (9)]+"], id"+_varqsl_q+" FROM Log";
break;

case 33:
this.state = 36;
if ((parent._starter._varfilter).equals("") == false && parent._switch_filter._getvalue()) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
anywheresoftware.b4a.keywords.Common.LogImpl("012910684","Filter: "+parent._starter._varfilter,0);
// Example: filter "Call LIKE 'DL%'" gives "... FROM Log WHERE Call LIKE 'DL%' COLLATE NOCASE".
parent._query = parent._query+" WHERE "+parent._starter._varfilter+" COLLATE NOCASE";
break;

case 36:
this.state = 45;
// An explicit sort from the dialog wins; without it, the setup value "CBA" gives newest-first
// order, and any other value adds no ORDER BY.
if ((parent._varsort).equals("") == false) { 
this.state = 38;
}else {
this.state = 40;
}
break;

case 38:
this.state = 45;
anywheresoftware.b4a.keywords.Common.LogImpl("012910689","Sort: "+parent._varsort,0);
parent._query = parent._query+" ORDER BY "+parent._varsort;
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 44;
if ((parent._setup._varsetup3_sortlogview).equals("CBA")) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
parent._query = parent._query+" ORDER BY Datum DESC, Zeit DESC ";
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.LogImpl("012910697","genTable vor Sleep",0);
// Sleep(0) returns control to the message loop once, so pending UI work is handled before the
// load.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 60;
return;
case 60:
this.state = 46;
anywheresoftware.b4a.keywords.Common.LogImpl("012910699","genTable nach Sleep",0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910701","Query Load Table: "+parent._query,0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910706","Extendet Tab 1",-65281);
_rowsbase = new anywheresoftware.b4a.objects.collections.List();
// The query result is read fully into a list of String[] rows.
_rowsbase = parent._dbutils._executememorytable_datum(parent._sql_lv,parent._query,(java.lang.String[])(anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("012910710","Extendet Tab 2",-65281);
// Index 9 is the Kommentar column of the SELECT, the one parsed for ADIF keys.
_commentindex = (int) (9);
_extrakeys = new anywheresoftware.b4a.objects.collections.List();
_extrakeys = parent._collectadifkeysfromrows(_rowsbase,_commentindex);
anywheresoftware.b4a.keywords.Common.LogImpl("012910714","Extra Keys: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_extrakeys.getObject()))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910715","Extendet Tab 3",-65281);
// Columns are rebuilt before the rows are set, so the header count matches the widened row length.
parent._setuptblcolumnsdynamic(_extrakeys);
anywheresoftware.b4a.keywords.Common.LogImpl("012910718","Extendet Tab 4",-65281);
parent._tbl_log.getItems().Clear();
// The widened rows replace the items; row selection is turned on instead of single-cell selection.
parent._tbl_log.setItems(parent._buildrowswithextras(_rowsbase,_extrakeys,_commentindex));
parent._tbl_log.setSingleCellSelection(anywheresoftware.b4a.keywords.Common.False);
parent._viewhide_cols();
// The table is sized to the form width less 10 dip with a fixed height of 600, and the cancel
// button is aligned to the right edge.
parent._tbl_log.SetSize(parent._form.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(double) (600));
parent._btn_cancel.setLeft(parent._form.getWidth()-parent._btn_cancel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
parent._lbl_tbl_count.setText(BA.NumberToString(parent._tbl_log.getItems().getSize())+" QSO's");
break;

case 46:
this.state = 49;
// When the setup's autosize flag is on, the switch is set on and the autosize runs right after the
// load.
if (parent._main._setuppage._setup_autosizeswitch) { 
this.state = 48;
}
break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("012910739","Setze Switch auf on",0);
parent._switch_autosize._setvalue(anywheresoftware.b4a.keywords.Common.True);
parent._btn_autosize_click();
break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.LogImpl("012910746","========= Daten geladen, sollen angezeigt werden =========",0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910747","Tatsächliche Spalten in der TableView: "+BA.NumberToString(parent._tbl_log.getColumnsCount()),0);
break;

case 50:
this.state = 53;
step88 = 1;
// Logs each column's header and visibility for diagnosis.
limit88 = (int) (parent._tbl_log.getColumnsCount()-1);
_i = (int) (0) ;
this.state = 61;
break;

case 61:
this.state = 53;
if (step88 > 0 && _i <= limit88 || step88 < 0 && _i >= limit88) this.state = 52;
break;

case 62:
this.state = 61;
_i = ((int)(0 + _i + step88));
break;

case 52:
this.state = 62;
anywheresoftware.b4a.keywords.Common.LogImpl("012910749","Spalte "+BA.NumberToString(_i)+": "+parent._tbl_log.GetColumnHeader(_i)+" | Sichtbar: "+BA.ObjectToString(parent._tbl_log.GetColumnVisible(_i)),0);
break;

case 53:
this.state = 56;
// The successful load returns here, so the closing step below runs only after a missing file or a
// caught error.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 55:
this.state = 56;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,parent._main._loc._localize("txt_keinLogFile"),parent._main._loc._localize("txt_err"));
break;

case 56:
this.state = 59;
break;

// Errors inside the guarded block are logged with the last exception and do not reach the caller.
case 58:
this.state = 59;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("012910759","--Generate_tbl Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910760",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("012910761","--------------------",0);
break;

case 59:
this.state = -1;
this.catchState = 0;
// Closes the connection only when it belongs to an other log file, as _sql_close decides.
parent._sql_close();
break;
            }
        }
        catch (Exception e) {
// With no handler active the exception propagates; otherwise the state machine jumps to the
// handler state and records the exception.
if (this.catchState == 0) throw e;
this.state = this.catchState;
ba.setLastException(e);
        }
    }
}
}
/**
 * Must be called before any other sub so the BA and field defaults exist; returns this instance.
 */
public java.lang.Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("012779521","=== Init TableLogView ===",0);
return this;
}
/**
 * Copies a list into a String array, converting each element with ObjectToString; an empty list
 * gives an empty array.
 */
public java.lang.String[]  _listtostringarray(anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
java.lang.String[] _a = null;
int _i = 0;
_a = new String[_lst.getSize()];
java.util.Arrays.fill(_a,"");
_i = 0;
{
final int step3 = 1;
final int limit3 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_a[_i] = BA.ObjectToString(_lst.Get(_i));
 }
};
return _a;
}
/**
 * Measures text with a JavaFX Text node that is never shown. Its preferred width for no width
 * limit gives the natural width, and that width is then used to get the height.
 */
public b4j.udxlog_win.tablogview._textmetric  _measuretext(java.lang.String _text,anywheresoftware.b4j.objects.JFX.FontWrapper _font1) throws Exception{
anywheresoftware.b4j.object.JavaObject _n = null;
b4j.udxlog_win.tablogview._textmetric _t = null;
_n = new anywheresoftware.b4j.object.JavaObject();
_t = new b4j.udxlog_win.tablogview._textmetric();
_t.Initialize();
_n.InitializeNewInstance("javafx.scene.text.Text",new Object[]{(Object)(_text)});
_n.RunMethod("setFont",new Object[]{(Object)(_font1.getObject())});
_t.Width = (double)(BA.ObjectToNumber(_n.RunMethod("prefWidth",new Object[]{(Object)(-1.0)})));
_t.Height = (double)(BA.ObjectToNumber(_n.RunMethod("prefHeight",new Object[]{(Object)(_t.Width)})));
return _t;
}
/**
 * Carries out "Edit", "Kill" or "Export" on the rows in _selectedrows; any other value only builds
 * the ID strings.
 */
public void  _multi_work(java.lang.String _was) throws Exception{
ResumableSub_Multi_Work rsub = new ResumableSub_Multi_Work(this,_was);
rsub.resume(ba, null);
}
public static class ResumableSub_Multi_Work extends BA.ResumableSub {
public ResumableSub_Multi_Work(b4j.udxlog_win.tablogview parent,java.lang.String _was) {
this.parent = parent;
this._was = _was;
}
b4j.udxlog_win.tablogview parent;
java.lang.String _was;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_tok = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _vartokillstring = null;
int _z = 0;
java.lang.String[] _str = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _t = 0;
int _r = 0;
int step6;
int limit6;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("013828097","Multi_Mode: "+_was,0);
_sb_tok = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_vartokillstring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_tok.Initialize();
_vartokillstring.Initialize();
break;

case 1:
this.state = 20;
// Rows are visited from last to first, so IDs and descriptions appear in reverse selection order.
step6 = -1;
limit6 = (int) (0);
_z = (int) (parent._selectedrows.getSize()-1) ;
this.state = 39;
break;

case 39:
this.state = 20;
if (step6 > 0 && _z <= limit6 || step6 < 0 && _z >= limit6) this.state = 3;
break;

case 40:
this.state = 39;
_z = ((int)(0 + _z + step6));
break;

case 3:
this.state = 4;
_str = (java.lang.String[])(parent._selectedrows.Get(_z));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
break;

case 4:
this.state = 13;
step10 = 1;
// Up to the first 10 values of a row (indexes 0 to 9) are joined with "| " for the confirmation
// text; shorter rows use all their values.
limit10 = (int) (anywheresoftware.b4a.keywords.Common.Min(_str.length-1,9));
_t = (int) (0) ;
this.state = 41;
break;

case 41:
this.state = 13;
if (step10 > 0 && _t <= limit10 || step10 < 0 && _t >= limit10) this.state = 6;
break;

case 42:
this.state = 41;
_t = ((int)(0 + _t + step10));
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
if (_t>0) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
_sb.Append("| ");
break;

case 12:
this.state = 42;
_sb.Append(_str[_t]);
break;

case 13:
this.state = 14;
// Each row's description is followed by two line breaks in the text shown before deleting.
_vartokillstring.Append(_sb.ToString()).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
break;

case 14:
this.state = 19;
// The first quoted ID is at least two characters long, so every later ID gets a comma in front.
if (_sb_tok.getLength()>1) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
_sb_tok.Append(",");
break;

case 19:
this.state = 40;
// Example: rows with IDs 5 then 9 are visited in reverse and give "'9','5'".
_sb_tok.Append("'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (10)]))+"'");
break;

case 20:
this.state = 21;
// With that example the clause is "WHERE ID IN ('9','5')".
parent._varmultiselect_ids = "WHERE ID IN ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sb_tok.ToString()))+")";
break;

case 21:
this.state = 38;
switch (BA.switchObjectToInt(_was,"Kill","Edit","Export")) {
case 0: {
this.state = 23;
break; }
case 1: {
this.state = 35;
break; }
case 2: {
this.state = 37;
break; }
}
break;

case 23:
this.state = 24;
// Asks for confirmation with the list of rows to delete and suspends until the dialog returns its
// result.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Msgbox2Async(ba,"Folgende QSO's wirklich löschen??"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_vartokillstring.ToString(),parent._main._loc._localize("txt_loeschen")+"??",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 43;
return;
case 43:
this.state = 24;
_r = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("013828136",BA.NumberToString(_r),0);
break;

case 24:
this.state = 33;
// -1: positive answer
if (_r==-1) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("013828138","soll wirklich gelöscht werden",0);
// The DELETE uses the quoted ID list, for example "DELETE FROM log WHERE ID IN ('9','5')".
parent._query = "DELETE FROM log "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._varmultiselect_ids))+"";
anywheresoftware.b4a.keywords.Common.LogImpl("013828140",parent._query,0);
break;

case 27:
this.state = 32;
this.catchState = 31;
this.state = 29;
break;

case 29:
// The connection is opened if needed before executing; a failure is logged and the table is still
// regenerated.
this.state = 32;
this.catchState = 31;
parent._sql_open();
parent._sql_lv.ExecNonQuery(parent._query);
break;

case 31:
this.state = 32;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("013828145",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 32:
this.state = 33;
this.catchState = 0;
parent._generate_tbl();
break;

case 33:
this.state = 38;
// Multi-select state is reset after a delete attempt and also after a declined confirmation.
parent._multiselect_disable();
break;

case 35:
this.state = 38;
// _editmulti builds its own unquoted ID clause, replacing the one built here.
parent._editmulti();
break;

case 37:
this.state = 38;
// The current filter is saved in _varfilterold so generate_tbl can restore it; the ID filter takes
// its place until then.
parent._starter._varfilterold = parent._starter._varfilter;
parent._starter._varfilter = " ID IN ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sb_tok.ToString()))+")";
parent._varnutzefilter = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("013828239",parent._starter._varfilter,0);
// The export click is queued rather than called, so it runs after this sub returns; callSub
// dispatches it by name.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"btn_Export_flv_Click");
break;

case 38:
this.state = -1;
break;
        }
        }
        catch (Exception e) {
if (this.catchState == 0) throw e;
this.state = this.catchState;
ba.setLastException(e);
        }
    }
}
}
/**
 * Has no body; message box results are read from result[0] by the waiting resumable subs.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Turns off multi-select state, clears the ID clause and re-enables the single-record fields on
 * the edit page.
 */
public java.lang.String  _multiselect_disable() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("013959169","MultiSelect_Disable",0);
_varnutzefilter = anywheresoftware.b4a.keywords.Common.False;
_main._page_logedit._lbl_datum.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_main._page_logedit._lbl_zeit.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_main._page_logedit._lbl_call_e.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_main._page_logedit._box_name.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_main._page_logedit._lbl_locator_in.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_main._page_logedit._lbl_bemerkung.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_varmultiselect = anywheresoftware.b4a.keywords.Common.False;
_varmultiselect_ids = "";
return "";
}
/**
 * Splits the chosen path into folder and name, switches to other-file mode and regenerates the
 * table from that file.
 */
public java.lang.String  _sel_other_logfile(java.lang.String _file) throws Exception{
_alterphat = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_file);
_alterfile = anywheresoftware.b4a.keywords.Common.File.GetName(_file);
_alterlogfile = anywheresoftware.b4a.keywords.Common.True;
// The current connection is closed first so that _sql_open will open the new file.
_sql_lv.Close();
_generate_tbl();
return "";
}
/**
 * Duplicate-check mode: hides the filter, other-file, export and extended-view controls and shows
 * only the continue button; _settologview reverses each of these eight changes.
 */
public java.lang.String  _settodups() throws Exception{
_btn_show_filter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_switch_filter._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_logview_otherfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_export_flv.setVisible(anywheresoftware.b4a.keywords.Common.False);
_switch_extview._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_switch_extview.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_switch_filter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_dups_weiter.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public java.lang.String  _settologview() throws Exception{
_btn_show_filter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_switch_filter._mbase.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_logview_otherfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_export_flv.setVisible(anywheresoftware.b4a.keywords.Common.True);
_switch_extview._mbase.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_switch_extview.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_switch_filter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_dups_weiter.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Replaces all table columns with the 15 fixed headers followed by one header per extra ADIF key,
 * every column sortable.
 */
public java.lang.String  _setuptblcolumnsdynamic(anywheresoftware.b4a.objects.collections.List _extrakeys) throws Exception{
java.lang.String[] _base = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
java.lang.String[] _arr = null;
java.lang.String _h = "";
java.lang.Object _k = null;
int _x = 0;
// The 15 headers line up with the row slots: 0 to 9 query columns, 10 ID, 11 to 13 QSL, 14
// readable comment.
_base = new String[]{"Datum","UTC","Call","Send","Receive","Band","Mode","vom Berg","zum Berg","Bemerkungen RAW","ID","QSL Send","QSL S Date","QSL_Rcvd","Bemerkungen"};
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
{
final String[] group2 = _base;
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_h = group2[index2];
_lst.Add((Object)(_h));
}
};
{
final BA.IterableList group4 = _extrakeys;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_k = group4.Get(index4);
_lst.Add((Object)(BA.ObjectToString(_k)));
}
};
_arr = _listtostringarray(_lst);
_tbl_log.SetColumns(anywheresoftware.b4a.keywords.Common.ArrayToList(_arr));
{
final int step9 = 1;
final int limit9 = (int) (_lst.getSize()-1);
_x = (int) (0) ;
for (;(step9 > 0 && _x <= limit9) || (step9 < 0 && _x >= limit9) ;_x = ((int)(0 + _x + step9))  ) {
_tbl_log.SetColumnSortable(_x,anywheresoftware.b4a.keywords.Common.True);
// Fixed columns get 90 and extra columns 110; with two extra keys, columns 15 and 16 are set to
// 110.
if (_x<14) { 
_tbl_log.SetColumnWidth(_x,(double) (90));
 }else {
_tbl_log.SetColumnWidth(_x,(double) (110));
 };
 }
};
// These two widths are set after the loop, so they override its 90 for column 9 and column 14.
_tbl_log.SetColumnWidth((int) (9),(double) (15));
_tbl_log.SetColumnWidth((int) (14),(double) (150));
return "";
}
/**
 * Turns the sort dialog's choices into _varsort and reloads the table with it.
 */
public java.lang.String  _sort_go() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _u = 0;
java.lang.String _colname = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_u = 0;
_colname = "";
_varsort = "";
// A column picker with nothing selected (index -1) counts as empty.
_sort_array[(int) (1)] = BA.ObjectToString(_spn_sort_1.getSelectedIndex()<0 ? "" : _spn_sort_1.getItems().Get(_spn_sort_1.getSelectedIndex()));
_sort_array[(int) (2)] = BA.ObjectToString(_spn_sort_2.getSelectedIndex()<0 ? "" : _spn_sort_2.getItems().Get(_spn_sort_2.getSelectedIndex()));
_sort_array[(int) (3)] = BA.ObjectToString(_spn_sort_3.getSelectedIndex()<0 ? "" : _spn_sort_3.getItems().Get(_spn_sort_3.getSelectedIndex()));
_sort_array[(int) (4)] = BA.ObjectToString(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()));
{
final int step11 = 1;
final int limit11 = (int) (3);
_u = (int) (1) ;
for (;(step11 > 0 && _u <= limit11) || (step11 < 0 && _u >= limit11) ;_u = ((int)(0 + _u + step11))  ) {
if ((_sort_array[_u]).equals("") == false) { 
_colname = "";
// Aliases are mapped back to database column names; a value that matches no alias returns -1 and
// leaves _colname empty, so it is skipped.
switch (BA.switchObjectToInt(_sort_array[_u],_starter._colnamealias[(int) (0)],_starter._colnamealias[(int) (1)],_starter._colnamealias[(int) (2)],_starter._colnamealias[(int) (3)],_starter._colnamealias[(int) (4)],_starter._colnamealias[(int) (5)],_starter._colnamealias[(int) (6)],_starter._colnamealias[(int) (7)],_starter._colnamealias[(int) (8)],_starter._colnamealias[(int) (9)])) {
case 0: {
_colname = "Datum";
 break; }
case 1: {
_colname = "Zeit";
 break; }
case 2: {
_colname = "Call";
 break; }
case 3: {
_colname = "Send";
 break; }
case 4: {
_colname = "Recive";
 break; }
case 5: {
_colname = "Band";
 break; }
case 6: {
_colname = "Mode";
 break; }
case 7: {
_colname = "vomBerg";
 break; }
case 8: {
_colname = "zumBerg";
 break; }
case 9: {
_colname = "Kommentar";
 break; }
}
;
if ((_colname).equals("") == false) { 
// Example: first picker on the Datum alias, second empty, third on the Call alias and direction
// "Z-A, 9-1" give "Datum, Call DESC".
if (_sb.getLength()>1) { 
_sb.Append(", ");};
_sb.Append(_colname);
 };
 };
 }
};
// A direction is appended only when at least one column was chosen; the empty direction entry adds
// nothing.
switch (_sb.getLength()==0 ? -1 : BA.switchObjectToInt(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()),"A-Z, 1-9","Z-A, 9-1")) {
case 0: {
_sb.Append(" ASC");
 break; }
case 1: {
_sb.Append(" DESC");
 break; }
}
;
_varsort = _sb.ToString();
// generate_tbl is called through CallSubNew, and the new _varsort is picked up when it builds its
// query.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this,"generate_tbl");
return "";
}
/**
 * Only an other-file connection is closed; the main-log connection is the starter's shared object
 * and stays open.
 */
public java.lang.String  _sql_close() throws Exception{
if (_alterlogfile) { 
_sql_lv.Close();
 };
return "";
}
/**
 * Opens the SQLite file in _vartoopenphat/_vartoopenfile only when no connection is initialized;
 * the False argument means a missing file is not created.
 */
public java.lang.String  _sql_open() throws Exception{
if (_sql_lv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("014680067","Öffne SQL File",0);
_sql_lv.InitializeSQLite(_vartoopenphat,_vartoopenfile,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Turning the switch on autosizes at once; the new value is always saved to the setup store under
 * "Setup_AutosizeSwitch".
 */
public java.lang.String  _switch_autosize_valuechanged(boolean _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _setupmap = null;
if (_value==anywheresoftware.b4a.keywords.Common.True) { 
_btn_autosize_click();};
_setupmap = new anywheresoftware.b4a.objects.collections.Map();
_setupmap.Initialize();
_setupmap.Put((Object)("Setup_AutosizeSwitch"),(Object)(_value));
_main._setuppage._kvs._savesetupmap("Setup",_setupmap);
return "";
}
/**
 * Shows or hides the three QSL columns, indexes 11 to 13, then applies the whole visibility map to
 * the table.
 */
public java.lang.String  _switch_extview_valuechanged(boolean _on) throws Exception{
boolean _on1 = false;
int _i = 0;
_on1 = false;
if (_on==anywheresoftware.b4a.keywords.Common.True) { 
_on1 = anywheresoftware.b4a.keywords.Common.True;}
else {
_on1 = anywheresoftware.b4a.keywords.Common.False;};
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (13);
_i = (int) (11) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_viewhide_l.Put((Object)(_i),(Object)(_on1));
}
};
_viewhide_cols();
return "";
}
/**
 * Delegates to _filter_on_off, which checks for a filter string and reloads the table.
 */
public java.lang.String  _switch_filter_valuechanged(boolean _value) throws Exception{
_filter_on_off(_value);
return "";
}
/**
 * Mouse-press filter on the table. A press on a cell toggles that row in the table's selection and
 * keeps the rest, so clicks add to the selection without a modifier key. Presses on empty row
 * areas are swallowed.
 */
public java.lang.String  _tbl_log_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _target = null;
anywheresoftware.b4j.object.JavaObject _trow = null;
java.lang.String _targettype = "";
int _rowidx = 0;
int _pos = 0;
int[] _arr = null;
int _z = 0;
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _e.getObject());
// The class name of the press target decides the case: a cell class toggles the row, a bare
// TableRow only swallows the press.
_targettype = anywheresoftware.b4a.keywords.Common.GetType(_jo.RunMethod("getTarget",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
if (_targettype.equals("javafx.scene.control.TableColumn$1$1")) { 
_target = _jo.RunMethodJO("getTarget",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
_trow = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _target.RunMethod("getTableRow",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
// The row index comes from the cell's TableRow, not from the cell's column position.
_rowidx = (int) (BA.ObjectToNumber(_trow.RunMethod("getIndex",(Object[]) anywheresoftware.b4a.keywords.Common.Null)));
// The row index is looked up in the table's selected indices. _selectedrows holds row arrays and
// is rebuilt from the selection by _chk_multiselect on the click that follows.
_pos = (int) (BA.ObjectToNumber(_tvselmodel.RunMethodJO("getSelectedIndices",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethod("indexOf",new Object[]{(Object)(_rowidx)})));
if (_pos>-1) { 
// clearSelection with an index deselects just that row; selectIndices with an empty extra array
// adds only this one row.
_tvselmodel.RunMethod("clearSelection",new Object[]{(Object)(_rowidx)});
 }else {
_tvselmodel.RunMethod("selectIndices",new Object[]{(Object)(_rowidx),(Object)(new int[0])});
 };
// Consuming the press keeps the table from replacing the selection with the pressed row alone.
_e.Consume();
 }else if(_targettype.equals("javafx.scene.control.TableRow")) { 
_e.Consume();
 };
// The size logged here is from before this press, since _selectedrows is rebuilt only on the
// following click.
anywheresoftware.b4a.keywords.Common.LogImpl("014942232","Selected Rows Size:"+BA.NumberToString(_selectedrows.getSize()),0);
return "";
}
/**
 * Refreshes the selection state on every click; a double click on a single row opens the record
 * dialog.
 */
public void  _tbl_log_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_Tbl_Log_MouseClicked rsub = new ResumableSub_Tbl_Log_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
public static class ResumableSub_Tbl_Log_MouseClicked extends BA.ResumableSub {
public ResumableSub_Tbl_Log_MouseClicked(b4j.udxlog_win.tablogview parent,anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4j.udxlog_win.tablogview parent;
anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata;
Object[] _row = null;
java.lang.String _vardatum = "";
java.lang.String _varkommentar = "";
java.lang.String _varlocator = "";
java.lang.String _varname = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _message = null;
java.lang.String[] _val = null;
int _z = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
java.lang.String _tmpstrk = "";
java.lang.String _tmpstrv = "";
int _r = 0;
java.lang.String _tmp = "";
int _r_1 = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int step19;
int limit19;
int step33;
int limit33;
int step91;
int limit91;
int step108;
int limit108;
int step116;
int limit116;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("013697025","Tbl_Log_MouseClick",0);
parent._chk_multiselect();
break;

case 1:
this.state = 133;
if (_eventdata.getClickCount()==2) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The selected row's values are read as objects; with nothing selected the null is handled by the
// check below.
_row = parent._tbl_log.getSelectedRowValues();
anywheresoftware.b4a.keywords.Common.LogImpl("013697030","TableLog_CellClick",0);
break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("013697033",BA.ObjectToString((_row != null)),0);
break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("013697035",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 9:
this.state = 132;
this.catchState = 0;
// The record dialog is skipped while several rows are selected, so double-clicking during
// multi-select only updates the selection.
if (parent._varmultiselect==anywheresoftware.b4a.keywords.Common.False && parent._selectedrows.getSize()<=1 && _row!= null) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_vardatum = "";
_varkommentar = "";
_varlocator = "";
_varname = "";
_message = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_varkommentar = "";
_varlocator = "";
_varname = "";
// _val has at least 20 slots, so reading indexes up to 13 works even for rows without QSL columns.
_val = new String[(int) Math.max(20, _row.length)];
java.util.Arrays.fill(_val,"");
break;

case 12:
this.state = 21;
step19 = 1;
limit19 = (int) (_row.length-1);
_z = (int) (0) ;
this.state = 134;
break;

case 134:
this.state = 21;
if (step19 > 0 && _z <= limit19 || step19 < 0 && _z >= limit19) this.state = 14;
break;

case 135:
this.state = 134;
_z = ((int)(0 + _z + step19));
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 20;
// Null cells and the literal text "null" both become "".
if (_row[_z]!= null && (_row[_z]).equals("null") == false) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
_val[_z] = BA.ObjectToString(_row[_z]);
break;

case 19:
this.state = 20;
_val[_z] = "";
break;

case 20:
this.state = 135;
break;

case 21:
this.state = 28;
// Only an 8-character date is reformatted by _datumformatieren; any other length is shown
// unchanged.
if (_val[(int) (0)].length()==8) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 28;
_vardatum = parent._servicemodul._datumformatieren(_val[(int) (0)]);
break;

case 25:
this.state = 28;
_vardatum = _val[(int) (0)];
break;

case 28:
this.state = 29;
parent._mapedit.Initialize();
break;

case 29:
this.state = 57;
if ((_val[(int) (9)]).equals("") == false) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 56;
// Comments detected as ADIF are split; any other non-empty comment is shown as it is.
if (parent._servicemodul._chkcommentcontadif(_val[(int) (9)])) { 
this.state = 34;
}else {
this.state = 55;
}
break;

case 34:
this.state = 35;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
parent._mapedit = parent._servicemodul._trennadif(_val[(int) (9)]);
break;

case 35:
this.state = 48;
step33 = 1;
limit33 = (int) (parent._mapedit.getSize()-1);
_i = (int) (0) ;
this.state = 136;
break;

case 136:
this.state = 48;
if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) this.state = 37;
break;

case 137:
this.state = 136;
_i = ((int)(0 + _i + step33));
break;

case 37:
this.state = 38;
_tmpstrk = BA.ObjectToString(parent._mapedit.GetKeyAt(_i));
_tmpstrv = BA.ObjectToString(parent._mapedit.GetValueAt(_i));
break;

case 38:
this.state = 47;
// Example: comment "tnx", gridsquare "JO62" and name "Hans" fill the three variables; any other
// key is rebuilt as "<key:len>value", for example qth "Berlin" as "<qth:6>Berlin".
switch (BA.switchObjectToInt(_tmpstrk,"comment","gridsquare","name")) {
case 0: {
this.state = 40;
break; }
case 1: {
this.state = 42;
break; }
case 2: {
this.state = 44;
break; }
default: {
this.state = 46;
break; }
}
break;

case 40:
this.state = 47;
_varkommentar = _tmpstrv;
break;

case 42:
this.state = 47;
_varlocator = _tmpstrv;
break;

case 44:
this.state = 47;
_varname = _tmpstrv;
break;

case 46:
this.state = 47;
_sb.Append("<"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpstrk))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpstrv.length()))+">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpstrv))+"");
break;

case 47:
this.state = 137;
break;

case 48:
this.state = 53;
// When any other key was rebuilt, _varkommentar becomes that rebuilt text instead of the comment
// value.
if (_sb.ToString().length()>0) { 
this.state = 50;
}
break;

case 50:
this.state = 53;
_varkommentar = _sb.ToString();
break;

case 53:
this.state = 56;
break;

case 55:
this.state = 56;
_varkommentar = _val[(int) (9)];
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 58;
anywheresoftware.b4a.keywords.Common.LogImpl("013697092","Kommentar: "+_varkommentar,0);
_message.Initialize();
// Each line is an alias, a colon, tabs and a value; the tab counts differ per line to line up the
// values.
_message.Append(parent._starter._colnamealias[(int) (0)]).Append(": ").Append("\t\t").Append(_vardatum).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (1)]).Append(": ").Append("\t\t").Append(_val[(int) (1)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (2)]).Append(": ").Append("\t\t\t").Append(_val[(int) (2)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (3)]).Append(": ").Append("\t\t").Append(_val[(int) (3)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (4)]).Append(": ").Append("\t\t").Append(_val[(int) (4)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (5)]).Append(": ").Append("\t\t").Append(_val[(int) (5)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (6)]).Append(": ").Append("\t\t").Append(_val[(int) (6)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (7)]).Append(": ").Append(anywheresoftware.b4a.keywords.Common.TAB).Append(_val[(int) (7)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (8)]).Append(": ").Append(anywheresoftware.b4a.keywords.Common.TAB).Append(_val[(int) (8)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._starter._colnamealias[(int) (9)]).Append(": ").Append(anywheresoftware.b4a.keywords.Common.TAB).Append(_varkommentar);
break;

case 58:
this.state = 61;
if ((_varlocator).equals("") == false) { 
this.state = 60;
}
break;

case 60:
this.state = 61;
_message.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Locator: ").Append(anywheresoftware.b4a.keywords.Common.TAB).Append(_varlocator);
break;

case 61:
this.state = 64;
if ((_varname).equals("") == false) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
_message.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Name: ").Append(anywheresoftware.b4a.keywords.Common.TAB).Append(_varname);
break;

case 64:
this.state = 79;
if (_val.length>=13) { 
this.state = 66;
}
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 72;
if ((_val[(int) (11)]).equals("") == false) { 
this.state = 69;
}
break;

case 69:
this.state = 72;
_message.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.TAB).Append("QSL Send: ").Append(anywheresoftware.b4a.keywords.Common.TAB).Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val[(int) (11)]))).Append(" (").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_val[(int) (12)]))).Append(")");
break;

case 72:
this.state = 73;
break;

case 73:
this.state = 78;
if ((_val[(int) (13)]).equals("") == false) { 
this.state = 75;
}
break;

case 75:
this.state = 78;
_message.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("QSL Recive: ").Append(anywheresoftware.b4a.keywords.Common.TAB).Append(_val[(int) (13)]);
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 80;
// Buttons map to results -1 (edit), -3 (abort) and -2 (delete); abort matches neither case and
// ends the sub.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToString(_message),parent._main._loc._localize("txt_datensatz"),parent._main._loc._localize("txt_edit"),parent._main._loc._localize("txt_abort"),parent._main._loc._localize("txt_loeschen"),(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 138;
return;
case 138:
this.state = 80;
_r = (Integer) result[0];
break;

case 80:
this.state = 131;
// -1: edit, -2: delete
switch (BA.switchObjectToInt(_r,-1,-2)) {
case 0: {
this.state = 82;
break; }
case 1: {
this.state = 126;
break; }
}
break;

case 82:
this.state = 83;
anywheresoftware.b4a.keywords.Common.LogImpl("013697122","Positive",0);
parent._main._page_logedit._lbl_datum.setText(_vardatum);
parent._main._page_logedit._lbl_zeit.setText(_val[(int) (1)]);
parent._main._page_logedit._lbl_call_e.setText(_val[(int) (2)]);
parent._main._page_logedit._lbl_send.setText(_val[(int) (3)]);
parent._main._page_logedit._lbl_recive.setText(_val[(int) (4)]);
parent._main._page_logedit._lbl_vomberg.setText(_val[(int) (7)]);
parent._main._page_logedit._lbl_zumberg.setText(_val[(int) (8)]);
parent._main._page_logedit._lbl_bemerkung.setText(_varkommentar);
parent._main._page_logedit._lbl_locator_in.setText(_varlocator);
parent._main._page_logedit._box_name.setText(_varname);
break;

case 83:
this.state = 96;
// A band value containing "m", such as "20m", selects the matching band entry in lowercase;
// anything else is shown as a frequency in the QRG label instead of the picker.
if (_val[(int) (5)].toLowerCase().contains("m")) { 
this.state = 85;
}else {
this.state = 95;
}
break;

case 85:
this.state = 86;
anywheresoftware.b4a.keywords.Common.LogImpl("013697136","cointains m",0);
break;

case 86:
this.state = 93;
step91 = 1;
limit91 = (int) (parent._main._page_logedit._spinner1_e.getItems().getSize()-1);
_i = (int) (0) ;
this.state = 139;
break;

case 139:
this.state = 93;
if (step91 > 0 && _i <= limit91 || step91 < 0 && _i >= limit91) this.state = 88;
break;

case 140:
this.state = 139;
_i = ((int)(0 + _i + step91));
break;

case 88:
this.state = 89;
anywheresoftware.b4a.keywords.Common.LogImpl("013697138","A: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._page_logedit._spinner1_e.getItems().Get(_i))+"",0);
break;

case 89:
this.state = 92;
// The picker entry is compared with the lowercased band text; with no match the picker keeps its
// previous selection.
if ((parent._main._page_logedit._spinner1_e.getItems().Get(_i)).equals(_val[(int) (5)].toLowerCase())) { 
this.state = 91;
}
break;

case 91:
this.state = 92;
anywheresoftware.b4a.keywords.Common.LogImpl("013697140","B: Set index auf "+BA.NumberToString(_i),0);
parent._main._page_logedit._spinner1_e.setSelectedIndex(_i);
break;

case 92:
this.state = 140;
break;

case 93:
this.state = 96;
parent._main._page_logedit._spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._main._page_logedit._lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._main._page_logedit._label8.setText("Band");
break;

case 95:
this.state = 96;
anywheresoftware.b4a.keywords.Common.LogImpl("013697149","QRG",0);
parent._main._page_logedit._lbl_qrg.setText(_val[(int) (5)]);
parent._main._page_logedit._lbl_qrg.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._main._page_logedit._spinner1_e.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._main._page_logedit._label8.setText("QRG");
break;

case 96:
this.state = 105;
step108 = 1;
limit108 = (int) (parent._main._page_logedit._spinner2_e.getItems().getSize()-1);
_i = (int) (0) ;
this.state = 141;
break;

case 141:
this.state = 105;
if (step108 > 0 && _i <= limit108 || step108 < 0 && _i >= limit108) this.state = 98;
break;

case 142:
this.state = 141;
_i = ((int)(0 + _i + step108));
break;

case 98:
this.state = 99;
break;

case 99:
this.state = 104;
// The mode entry must equal the stored mode text exactly, case included.
if ((parent._main._page_logedit._spinner2_e.getItems().Get(_i)).equals(_val[(int) (6)])) { 
this.state = 101;
}
break;

case 101:
this.state = 104;
parent._main._page_logedit._spinner2_e.setSelectedIndex(_i);
break;

case 104:
this.state = 142;
break;

case 105:
this.state = 106;
// QSL controls are reset first so values from the previous record do not remain.
parent._main._page_logedit._spn_qsl_s.setSelectedIndex((int) (0));
parent._main._page_logedit._chk_qsl_rcvd.setChecked(anywheresoftware.b4a.keywords.Common.False);
parent._main._page_logedit._box_qsl_r.setText("");
break;

case 106:
this.state = 124;
if (_val.length>=13) { 
this.state = 108;
}
break;

case 108:
this.state = 109;
break;

case 109:
this.state = 120;
if ((_val[(int) (11)]).equals("") == false) { 
this.state = 111;
}
break;

case 111:
this.state = 112;
break;

case 112:
this.state = 119;
step116 = 1;
limit116 = (int) (parent._main._page_logedit._spn_qsl_s.getItems().getSize()-1);
_z = (int) (0) ;
this.state = 143;
break;

case 143:
this.state = 119;
if (step116 > 0 && _z <= limit116 || step116 < 0 && _z >= limit116) this.state = 114;
break;

case 144:
this.state = 143;
_z = ((int)(0 + _z + step116));
break;

case 114:
this.state = 115;
_tmp = BA.ObjectToString(parent._main._page_logedit._spn_qsl_s.getItems().Get(_z));
break;

case 115:
this.state = 118;
// The first letters of the stored sent status are matched against each entry in upper case; for
// example a stored "Y" matches an entry "Yes", since "YES" starts with "Y". A later match
// overrides an earlier one.
if (_tmp.toUpperCase().startsWith(_val[(int) (11)])) { 
this.state = 117;
}
break;

case 117:
this.state = 118;
parent._main._page_logedit._spn_qsl_s.setSelectedIndex(_z);
break;

case 118:
this.state = 144;
break;

case 119:
this.state = 120;
break;

case 120:
this.state = 123;
if ((_val[(int) (13)]).equals("") == false) { 
this.state = 122;
}
break;

case 122:
this.state = 123;
parent._main._page_logedit._box_qsl_r.setText(_val[(int) (13)]);
parent._main._page_logedit._chk_qsl_rcvd.setChecked(anywheresoftware.b4a.keywords.Common.True);
break;

case 123:
this.state = 124;
break;

case 124:
this.state = 131;
// The record ID from slot 10 tells the edit page which row to update.
parent._main._page_logedit._varid2edit = BA.ObjectToString(_row[(int) (10)]);
parent._b4xpages._showpage("LogEdit Page");
break;

case 126:
this.state = 127;
anywheresoftware.b4a.keywords.Common.LogImpl("013697184","Cancel",0);
// A second confirmation is asked before deleting; only the positive answer (-1) deletes.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Msgbox2Async(ba,parent._main._loc._localize("txt_SindSieSicher"),parent._main._loc._localize("txt_Sicher"),parent._main._loc._localize("txt_ja"),parent._main._loc._localize("txt_nein"),"",(javafx.scene.image.Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 145;
return;
case 145:
this.state = 127;
_r_1 = (Integer) result[0];
break;

case 127:
this.state = 130;
if (_r_1==-1) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// The map holds the values of columns 1, 2, 3, 5, 6, 7 and 8 plus the id, and _deleterecord
// receives it together with the "log" table name; date and column 4 are not included.
_mp.Put((Object)(parent._starter._colname[(int) (1)]),(Object)(_val[(int) (1)]));
_mp.Put((Object)(parent._starter._colname[(int) (2)]),(Object)(_val[(int) (2)]));
_mp.Put((Object)(parent._starter._colname[(int) (3)]),(Object)(_val[(int) (3)]));
_mp.Put((Object)(parent._starter._colname[(int) (5)]),(Object)(_val[(int) (5)]));
_mp.Put((Object)(parent._starter._colname[(int) (6)]),(Object)(_val[(int) (6)]));
_mp.Put((Object)(parent._starter._colname[(int) (7)]),(Object)(_val[(int) (7)]));
_mp.Put((Object)(parent._starter._colname[(int) (8)]),(Object)(_val[(int) (8)]));
_mp.Put((Object)("id"),(Object)(_val[(int) (10)]));
parent._sql_open();
parent._dbutils._deleterecord(parent._sql_lv,"log",_mp);
parent._generate_tbl();
break;

case 130:
this.state = 131;
break;

case 131:
this.state = 132;
break;

case 132:
this.state = 133;
break;

case 133:
this.state = -1;
// Logs the widths of columns 2, 3 and 4 at the end of every click, whether or not a dialog was
// shown.
anywheresoftware.b4a.keywords.Common.LogImpl("013697218","Spaltenweite: "+anywheresoftware.b4a.keywords.Common.CRLF+"2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._tbl_log.GetColumnWidth((byte) (2))))+anywheresoftware.b4a.keywords.Common.CRLF+"3: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._tbl_log.GetColumnWidth((byte) (3))))+anywheresoftware.b4a.keywords.Common.CRLF+"4: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._tbl_log.GetColumnWidth((byte) (4))))+"",0);
break;
        }
        }
        catch (Exception e) {
if (this.catchState == 0) throw e;
this.state = this.catchState;
ba.setLastException(e);
        }
    }
}
}
/**
 * Sets each table column's visibility from _viewhide_l, treating a missing index as visible; for
 * example after b4xpage_created column 10 is hidden and an extra column 15 is shown.
 */
public java.lang.String  _viewhide_cols() throws Exception{
int _c = 0;
{
final int step2 = 1;
final int limit2 = (int) (_tbl_log.getColumnsCount()-1);
_c = (int) (0) ;
for (;(step2 > 0 && _c <= limit2) || (step2 < 0 && _c >= limit2) ;_c = ((int)(0 + _c + step2))  ) {
anywheresoftware.b4a.keywords.Common.LogImpl("013631490","ViewHide Spalte: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_c))+", Wert: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_viewhide_l.GetDefault((Object)(_c),(Object)(anywheresoftware.b4a.keywords.Common.True))))+"",0);
_tbl_log.SetColumnVisible(_c,BA.ObjectToBoolean(_viewhide_l.GetDefault((Object)(_c),(Object)(anywheresoftware.b4a.keywords.Common.True))));
 }
};
return "";
}
/**
 * Fast dispatch for two subs by name; the sender is stored first so the called sub can read it.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "BTN_EXPORT_FLV_CLICK"))
	return _btn_export_flv_click();
// Any other sub name is left to the runtime's own lookup through the loaded sub table.
return BA.SubDelegator.SubNotFound;
}
}
