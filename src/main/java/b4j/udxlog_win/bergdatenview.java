/*
 * Shows the rows of the SQLite table Berge (mountain name, latitude, longitude, comment, locator,
 * elevation) in a multi-select table page and lets the user filter, sort, autosize, edit, delete
 * and export them. _generate_tbl is the hub: it builds _query from the column captions in _alias,
 * the WHERE text _varfilterbd made by the filter dialog and the ORDER BY text _varsort made by
 * _sort_go_bd, then reloads the rows. Every editing path calls it again afterwards. The selection
 * lives in _selectedrows, which a mouse-press filter toggles and _chk_multiselect rebuilds on each
 * click. Dialogs run as resumable state machines that return at each wait and continue in a later
 * state.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TableViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import javafx.scene.image.Image;

/**
 * Page class whose instances each carry their own FxBA and view fields. _initialize must run
 * before anything else, because it creates the BA and resets every field through _class_globals.
 * After that, _b4xpage_created loads the layout into those fields.
 */
public class bergdatenview extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Name-to-method table shared by all instances. The first instance to initialize loads it, and
     * every later instance's BA receives the same map, so the class is scanned once.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Creates the FxBA only while this.ba is still null, so a repeated call reuses the existing
     * one. It then runs _class_globals in both cases: directly by reflection in shell mode,
     * otherwise through raiseEvent2 on the name class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.bergdatenview", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", bergdatenview.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public Form _form = null;
    public JFX _fx = null;
    /**
     * ORDER BY body written by _sort_go_bd, for example "Berg, Lat ASC". While it is empty,
     * _generate_tbl falls back to the sort order from the setup module.
     */
    public String _varsort = "";
    /**
     * SQL text of the latest action. _generate_tbl, the multi-row delete and the edit path each
     * overwrite it before use, so it carries nothing from one action to the next.
     */
    public String _query = "";
    public B4XCanvas _cvs = null;
    public LabelWrapper _lbl_switch_filter = null;
    public TableViewWrapper _tbl_log_bd = null;
    public b4xswitch _switch_filter = null;
    public ButtonWrapper _btn_cancel = null;
    /**
     * True while _chk_multiselect has seen more than one selected row. While it is set, a double
     * click does not open the single-record dialog.
     */
    public boolean _varmultiselect = false;
    public SQL _sql_bd = null;
    public LabelWrapper _lbl_tbl_count = null;
    public JavaObject _tvselmodel = null;
    /**
     * Row items (String[] arrays from the table) that are currently selected. The list is
     * initialized in _b4xpage_created, rebuilt from the JavaFX selection model by
     * _chk_multiselect, and edited directly by the mouse-press filter.
     */
    public List _selectedrows = null;
    public ButtonWrapper _btn_workmulti = null;
    /**
     * WHERE clause over the selected IDs, built by the multi-work routine, for example "WHERE ID
     * IN ('9','5')". _multiselect_disable clears it.
     */
    public String _varmultiselect_ids = "";
    public ButtonWrapper _btn_autosize = null;
    public b4xswitch _switch_autosize = null;
    public ComboBoxWrapper _spn_sort_1 = null;
    public ComboBoxWrapper _spn_sort_2 = null;
    public ComboBoxWrapper _spn_sort_3 = null;
    public ComboBoxWrapper _spn_sort_4 = null;
    /**
     * Sort choices by spinner. Slots 1 to 3 hold column captions and slot 4 holds the direction
     * text; slot 0 is never written here. When the sort dialog reopens, these values preselect the
     * spinners.
     */
    public String[] _sort_array = null;
    public ButtonWrapper _btn_sort = null;
    /**
     * Six column captions in the fixed order Berg, Lat, Lon, Cmt, Loc, Ele, set by _generate_tbl.
     * They serve as SQL aliases, table headers, sort spinner items and dialog labels. _sort_go_bd
     * maps a caption back to its column by its position here.
     */
    public String[] _alias = null;
    public LabelWrapper _lbl_gpx_a_1 = null;
    public LabelWrapper _lbl_gpx_a_2 = null;
    public LabelWrapper _lbl_gpx_a_3 = null;
    public LabelWrapper _lbl_gpx_a_4 = null;
    public LabelWrapper _lbl_gpx_a_5 = null;
    public LabelWrapper _lbl_gpx_a_6 = null;
    public TextInputControlWrapper.TextFieldWrapper _box_gpx_1 = null;
    public TextInputControlWrapper.TextFieldWrapper _box_gpx_2 = null;
    public TextInputControlWrapper.TextFieldWrapper _box_gpx_3 = null;
    public TextInputControlWrapper.TextFieldWrapper _box_gpx_4 = null;
    public TextInputControlWrapper.TextFieldWrapper _box_gpx_5 = null;
    public TextInputControlWrapper.TextFieldWrapper _box_gpx_6 = null;
    /**
     * Either empty or " WHERE ..." text that _generate_tbl appends right after FROM Berge. The
     * filter dialog writes it, and it is cleared when the filter switch is turned off.
     */
    public String _varfilterbd = "";
    /**
     * Filter box texts from the last confirmed filter dialog, in slots 0 to 5. They are written
     * back into the boxes each time the dialog opens again.
     */
    public String[] _varfiltervalues = null;
    public ButtonWrapper _btn_change_filter = null;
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
     * Sets column _icol to the width of its widest content. The header is measured at 16pt. Each
     * cell is measured at 17pt, both as its real text and as a run of "E" one character longer,
     * and the wider of the two counts. Example: cell "Zug" is compared with "EEEE". With no rows,
     * only the header width is used. Every item must be a String[] with an entry at _icol.
     */
    public String _autosizecolumn(byte _icol) throws Exception {
        String[] _strlen = null;
        StringBuilderWrapper _sb = null;
        double _breite = 0;
        tablogview._textmetric _h = _measuretext(_tbl_log_bd.GetColumnHeader(_icol), JFX.DefaultFont(16.0));
        // The running maximum starts at the header width, so the column never becomes narrower
        // than its caption.
        double _maxw = _h.Width;
        final int limit = _tbl_log_bd.getItems().getSize() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _strlen = new String[10];
            Arrays.fill(_strlen, "");
            _strlen = (String[]) _tbl_log_bd.getItems().Get(_i);
            _sb = new StringBuilderWrapper();
            _sb.Initialize();
            // placeholder string of wide characters, one more than the cell text length
            final int strl = _strlen[_icol].length();
            for (int _j = 0; _j <= strl; _j++) {
                _sb.Append("E");
            }
            _breite = _measuretext(_sb.ToString(), JFX.DefaultFont(17.0)).Width;
            // _h is reused as scratch here. Its Width now holds this row's width, while _maxw
            // keeps the largest width seen so far.
            _h.Width = Common.Max(_breite, _measuretext(_strlen[_icol], JFX.DefaultFont(17.0)).Width);
            if (_h.Width > _maxw) {
                _maxw = _h.Width;
            }
        }
        _tbl_log_bd.SetColumnWidth(_icol, _maxw);
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        Common.LogImpl("0107675649", "Page: " + b4xpages._getpageid(this) + " Appear", 0);
        return "";
    }

    /**
     * B4XPages calls this when the page is asked to close. The state machine finishes within this
     * single resume call and yields true, which allows the close.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        bergdatenview parent;

        public ResumableSub_B4XPage_CloseRequest(bergdatenview parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = -1;
                        Common.LogImpl("0107544577", "Page: " + b4xpages._getpageid(parent) + " CloseRequest", 0);
                        // Hands the native form and page id to starter._formtomap_save before the
                        // close is allowed. The disappear and resize handlers make the same call.
                        starter._formtomap_save(b4xpages._getnativeparent(parent), b4xpages._getpageid(parent));
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs when B4XPages creates the page. It loads BergDaten_View into _root, which binds the
     * layout's views to this class's fields, then sets the title and icon. It switches the table
     * to multiple selection and installs the mouse-press filter that toggles rows. Last, it
     * prepares the selection list, the hidden multi-action button and the canvas.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        Common.LogImpl("0106233857", "=== Create BergDatenView ===", 0);
        _root = _root1;
        _root.LoadLayout("BergDaten_View", ba);
        b4xpages._settitle(this, "BergDatenView");
        _form = b4xpages._getnativeparent(this);
        _form.setIcon(JFX.LoadImage(File.getDirAssets(), "logo.png").getObject());
        // The table is wrapped as a JavaObject to reach its JavaFX selection model. The model is
        // kept in _tvselmodel so the mouse filter can select and clear indices directly.
        JavaObject _columns = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tbl_log_bd.getObject());
        JavaObject _mdoes = new JavaObject();
        // SelectionMode is loaded as a static class so that GetField can read its MULTIPLE enum
        // constant for setSelectionMode.
        _mdoes.InitializeStatic("javafx.scene.control.SelectionMode");
        _tvselmodel = _columns.RunMethodJO("getSelectionModel", (Object[]) Common.Null);
        _tvselmodel.RunMethod("setSelectionMode", new Object[]{_mdoes.GetField("MULTIPLE")});
        Reflection _r = new Reflection();
        _r.Target = _tbl_log_bd.getObject();
        // An event filter on MOUSE_PRESSED runs before the table's own press handling. This lets
        // _tbl_log_bd_filter consume the press and apply its toggle selection instead of the
        // default one.
        _r.AddEventFilter(ba, "TableView1", "javafx.scene.input.MouseEvent.MOUSE_PRESSED");
        // The list must be initialized here, before any click reaches _chk_multiselect or the
        // mouse filter, because both of them read and change it.
        _selectedrows.Initialize();
        // The multi-row action button stays hidden until _chk_multiselect finds more than one
        // selected row.
        _btn_workmulti.setVisible(false);
        // 1x1 panel used only as the canvas target
        B4XViewWrapper _tp = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _tp.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(1), Common.DipToCurrent(1));
        _cvs.Initialize(ba, _tp);
        Common.LogImpl("0106233889", "....finish", 0);
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        Common.LogImpl("0107479041", "Page: " + b4xpages._getpageid(this) + " Disappear", 0);
        // Same save as in the close request, so the stored entry is also updated when the page is
        // only hidden.
        starter._formtomap_save(b4xpages._getnativeparent(this), b4xpages._getpageid(this));
        return "";
    }

    public String _b4xpage_iconifiedchanged(boolean _iconified) throws Exception {
        Common.LogImpl("0107741185", "Page: " + b4xpages._getpageid(this) + " Iconified", 0);
        return "";
    }

    public String _b4xpage_resize(int _width, int _height) throws Exception {
        Common.LogImpl("0107610113", "=> Resize BergDatenView: " + BA.NumberToString(_width) + ", " + BA.NumberToString(_height), 0);
        // Each resize call saves again, together with logging the new width and height.
        starter._formtomap_save(b4xpages._getnativeparent(this), b4xpages._getpageid(this));
        return "";
    }

    /**
     * Sizes the six data columns 1 to 6 while a progress dialog is shown. Column 0 (ID) keeps the
     * width 0 that _generate_tbl gives it. The progress dialog is attached to main._page_logview's
     * root rather than this page's root.
     */
    public String _btn_autosize_click() throws Exception {
        Common.LogImpl("0106430465", "btn_Autosize click", 0);
        servicemodul._progdiagalt("Autosize....", main._page_logview._root);
        _autosizecolumn((byte) 1);
        _autosizecolumn((byte) 2);
        _autosizecolumn((byte) 3);
        _autosizecolumn((byte) 4);
        _autosizecolumn((byte) 5);
        _autosizecolumn((byte) 6);
        servicemodul._progdiagalt_off();
        return "";
    }

    public String _btn_cancel_click() throws Exception {
        b4xpages._closepage(this);
        return "";
    }

    public String _btn_change_filter_click() throws Exception {
        _setfilter();
        return "";
    }

    /**
     * Shows the sort dialog. Control returns to the caller at the WaitFor, and the rest runs once
     * the dialog completes.
     */
    public void _btn_sort_click() throws Exception {
        new ResumableSub_btn_Sort_Click(this).resume(ba, null);
    }

    public static class ResumableSub_btn_Sort_Click extends BA.ResumableSub {
        bergdatenview parent;

        public ResumableSub_btn_Sort_Click(bergdatenview parent) {
            this.parent = parent;
        }

        B4XViewWrapper _p = null;
        int _w = 0;
        int _h = 0;
        b4xdialog _diags = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // A new panel is created on each click. Loading LogView_Sort binds the
                        // four sort combo boxes to _spn_sort_1 to _spn_sort_4, and their positions
                        // then decide the panel size.
                        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _p.LoadLayout("LogView_Sort", ba);
                        // Panel width is the right edge of spinner 1 plus 200 dip, and height is
                        // the bottom of spinner 4 plus 50 dip. Example: left 100 and width 150
                        // give 450 when the dip scale is 1.
                        _w = (int) (parent._spn_sort_1.getLeft() + parent._spn_sort_1.getWidth() + Common.DipToCurrent(200));
                        _h = (int) (parent._spn_sort_4.getTop() + parent._spn_sort_4.getHeight() + Common.DipToCurrent(50));
                        _p.SetLayoutAnimated(0, 0.0, 0.0, _w, _h);
                        Common.LogImpl("0107151367", "----------------", 0);
                        Common.LogImpl("0107151368", BA.NumberToString(_w), 0);
                        Common.LogImpl("0107151369", BA.NumberToString(_h), 0);
                        Common.LogImpl("0107151370", "----------------", 0);
                        // Spinners 1 to 3 list the six captions held in _alias, and spinner 4
                        // lists the direction choices. The empty first direction entry adds no ASC
                        // or DESC.
                        parent._spn_sort_1.getItems().AddAll(Common.ArrayToList(parent._alias));
                        parent._spn_sort_2.getItems().AddAll(Common.ArrayToList(parent._alias));
                        parent._spn_sort_3.getItems().AddAll(Common.ArrayToList(parent._alias));
                        parent._spn_sort_4.getItems().AddAll(Common.ArrayToList(new String[]{"", "A-Z, 1-9", "Z-A, 9-1"}));
                        // Reselects the previous choice stored in _sort_array. A caption that is
                        // not in the list gives IndexOf -1, which leaves that spinner with no
                        // selection.
                        parent._spn_sort_1.setSelectedIndex(parent._spn_sort_1.getItems().IndexOf(parent._sort_array[1]));
                        parent._spn_sort_2.setSelectedIndex(parent._spn_sort_2.getItems().IndexOf(parent._sort_array[2]));
                        parent._spn_sort_3.setSelectedIndex(parent._spn_sort_3.getItems().IndexOf(parent._sort_array[3]));
                        parent._spn_sort_4.setSelectedIndex(parent._spn_sort_4.getItems().IndexOf(parent._sort_array[4]));
                        _diags = new b4xdialog();
                        _diags._initialize(ba, parent._root);
                        _diags._title = "Sortierung";
                        // The positive button text is empty, so the dialog offers Schließen and
                        // Anwenden. WaitFor suspends here until the dialog's complete event
                        // delivers the result code.
                        _rs = _diags._showcustom(_p, "", "Schlie\u00dfen", "Anwenden");
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    case 1:
                        state = 6;
                        // -3 is the dialog's cancel button, labelled "Anwenden" here
                        if (_result == -3) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        // Only Anwenden reaches this step. Schließen leaves _sort_array and
                        // _varsort as they were, even if the spinners were changed.
                        parent._sort_go_bd();
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public void _complete(int _result) throws Exception {
    }

    /**
     * Offers delete or export for the rows in _selectedrows. InputList returns the chosen index
     * with nothing preselected (-1): 0 deletes, 1 exports, and any other value does nothing.
     */
    public String _btn_workmulti_click() throws Exception {
        Common.LogImpl("0106692609", "btn_WorkMulti_Click", 0);
        List _dialog = new List();
        _dialog.Initialize();
        _dialog.AddAll(Common.ArrayToList(new String[]{"L\u00f6schen", "Export"}));
        int _wie_weiter = JFX.InputList(b4xpages._getnativeparent(this), _dialog, "", "Wie weiter verarbeiten?", -1);
        switch (_wie_weiter) {
            case 0:
                _multi_work("Kill");
                break;
            case 1:
                _multi_work("Export");
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Rebuilds _selectedrows from the JavaFX selection model: for each position in
     * getSelectedCells, the table item at its row index is added. More than one entry switches to
     * multi mode and shows the multi-action button; one entry or none switches both back.
     */
    public String _chk_multiselect() throws Exception {
        _selectedrows.Clear();
        JavaObject _tblview = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tbl_log_bd.getObject());
        JavaObject _selmodel = _tblview.RunMethodJO("getSelectionModel", (Object[]) Common.Null);
        List _ls = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                (java.util.List) _selmodel.RunMethodJO("getSelectedCells", (Object[]) Common.Null).getObject());
        Common.LogImpl("0107413508", "Selected Cells:", 0);
        final int limit = _ls.getSize() - 1;
        for (int _c = 0; _c <= limit; _c++) {
            JavaObject _t = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ls.Get(_c));
            Common.LogImpl("0107413511", "Row: " + BA.ObjectToString(_t.RunMethod("getRow", (Object[]) Common.Null)), 0);
            // getRow comes back as a plain Object, so it is passed through ObjectToNumber before
            // being used as an item index.
            _selectedrows.Add(_tbl_log_bd.getItems().Get((int) BA.ObjectToNumber(_t.RunMethod("getRow", (Object[]) Common.Null))));
        }
        Common.LogImpl("0107413514", "Size: " + BA.NumberToString(_selectedrows.getSize()), 0);
        if (_selectedrows.getSize() > 1) {
            _varmultiselect = true;
            _btn_workmulti.setVisible(true);
        } else {
            _varmultiselect = false;
            _btn_workmulti.setVisible(false);
        }
        return "";
    }

    /**
     * Resets every field to a new wrapper or empty value. The arrays get fixed sizes (_sort_array
     * 5, _alias 6, _varfiltervalues 7) and are filled with "", so reading any index gives text
     * rather than null. It runs from innerInitialize, before any layout is loaded.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _form = new Form();
        _fx = new JFX();
        _varsort = "";
        _query = "";
        _cvs = new B4XCanvas();
        _lbl_switch_filter = new LabelWrapper();
        _tbl_log_bd = new TableViewWrapper();
        _switch_filter = new b4xswitch();
        _btn_cancel = new ButtonWrapper();
        _varmultiselect = false;
        _sql_bd = new SQL();
        _lbl_tbl_count = new LabelWrapper();
        _tvselmodel = new JavaObject();
        _selectedrows = new List();
        _btn_workmulti = new ButtonWrapper();
        _varmultiselect_ids = "";
        _btn_autosize = new ButtonWrapper();
        _switch_autosize = new b4xswitch();
        _spn_sort_1 = new ComboBoxWrapper();
        _spn_sort_2 = new ComboBoxWrapper();
        _spn_sort_3 = new ComboBoxWrapper();
        _spn_sort_4 = new ComboBoxWrapper();
        _sort_array = new String[5];
        Arrays.fill(_sort_array, "");
        _btn_sort = new ButtonWrapper();
        _alias = new String[6];
        Arrays.fill(_alias, "");
        _lbl_gpx_a_1 = new LabelWrapper();
        _lbl_gpx_a_2 = new LabelWrapper();
        _lbl_gpx_a_3 = new LabelWrapper();
        _lbl_gpx_a_4 = new LabelWrapper();
        _lbl_gpx_a_5 = new LabelWrapper();
        _lbl_gpx_a_6 = new LabelWrapper();
        _box_gpx_1 = new TextInputControlWrapper.TextFieldWrapper();
        _box_gpx_2 = new TextInputControlWrapper.TextFieldWrapper();
        _box_gpx_3 = new TextInputControlWrapper.TextFieldWrapper();
        _box_gpx_4 = new TextInputControlWrapper.TextFieldWrapper();
        _box_gpx_5 = new TextInputControlWrapper.TextFieldWrapper();
        _box_gpx_6 = new TextInputControlWrapper.TextFieldWrapper();
        _varfilterbd = "";
        _varfiltervalues = new String[7];
        Arrays.fill(_varfiltervalues, "");
        _btn_change_filter = new ButtonWrapper();
        return "";
    }

    /**
     * Reloads the table. The returned wrapper lets a caller wait for the result: true on success,
     * null after the error path. The calls shown in this class do not wait, so they go on while
     * the reload is still pending.
     */
    public Common.ResumableSubWrapper _generate_tbl() throws Exception {
        ResumableSub_generate_tbl rsub = new ResumableSub_generate_tbl(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_generate_tbl extends BA.ResumableSub {
        bergdatenview parent;

        public ResumableSub_generate_tbl(bergdatenview parent) {
            this.parent = parent;
        }

        int _c = 0;
        int step31;
        int limit31;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("0106299393", "gen_Tabelle", 0);
                                // Captions are set on every run. Two of them come from main._loc
                                // and follow the interface language. The sort mapping in
                                // _sort_go_bd depends on this order.
                                parent._alias[0] = "Referenz";
                                parent._alias[1] = "Latitude";
                                parent._alias[2] = "Longitude";
                                parent._alias[3] = main._loc._localize("txt_comment");
                                parent._alias[4] = "Locator";
                                parent._alias[5] = main._loc._localize("txt_hoehe");
                                // The connection is closed before the reload, and state 6 calls
                                // _sql_open before the query is built.
                                parent._sql_bd.Close();
                                continue;
                            case 1:
                                state = 4;
                                // A value waiting in starter._varfilterold is moved into
                                // starter._varfilter once and then cleared, so a later reload no
                                // longer finds it.
                                if (!starter._varfilterold.equals("")) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                starter._varfilter = starter._varfilterold;
                                starter._varfilterold = "";
                                continue;
                            case 4:
                                state = 27;
                                // From here on, catchState 26 sends any exception to the logging
                                // step. The outer catch sets state to catchState and keeps
                                // looping.
                                catchState = 26;
                                state = 6;
                                continue;
                            case 6:
                                state = 7;
                                catchState = 26;
                                Common.LogImpl("0106299411", "SetTitel", 0);
                                parent._sql_open();
                                Common.LogImpl("0106299415", "SetFilter??", 0);
                                // Brackets quote each caption as an SQLite identifier, so
                                // localized captions with spaces still work. Example without
                                // filter: "SELECT ID as ID, Berg As [Referenz], ... FROM Berge ".
                                // A filter adds " WHERE Berg LIKE 'Zug%'" after the table name.
                                parent._query = "SELECT ID as ID, Berg As [" + parent._alias[0] + "], Lat As ["
                                        + parent._alias[1] + "], Lon  As [" + parent._alias[2] + "],Cmt As ["
                                        + parent._alias[3] + "], Loc As [" + parent._alias[4] + "], Ele As ["
                                        + parent._alias[5] + "] FROM Berge " + parent._varfilterbd;
                                continue;
                            case 7:
                                state = 16;
                                // A sort chosen in the sort dialog takes priority. The setup sort
                                // setting is consulted only when _varsort is empty.
                                if (!parent._varsort.equals("")) {
                                    state = 9;
                                } else {
                                    state = 11;
                                }
                                continue;
                            case 9:
                                state = 16;
                                Common.LogImpl("0106299427", "Sort: " + parent._varsort, 0);
                                parent._query = parent._query + " ORDER BY " + parent._varsort;
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 15;
                                // The setup value CBA selects descending ID order. Any other value
                                // adds no ORDER BY, leaving SQLite's own row order.
                                if (setup._varsetup3_sortlogview.equals("CBA")) {
                                    state = 14;
                                }
                                continue;
                            case 14:
                                state = 15;
                                // newest first; table Berge has no Datum/Zeit columns, its ID grows with each row
                                parent._query = parent._query + " ORDER BY ID DESC ";
                                continue;
                            case 15:
                                state = 16;
                                continue;
                            case 16:
                                state = 17;
                                Common.LogImpl("0106299435", "genTable vor Sleep", 0);
                                // Sleep(0) hands control back to the message loop once. The
                                // columns and rows are rebuilt when the machine resumes in state
                                // 28.
                                Common.Sleep(ba, this, 0);
                                state = 28;
                                return;
                            case 28:
                                state = 17;
                                Common.LogImpl("0106299437", "genTable nach Sleep", 0);
                                Common.LogImpl("0106299439", "Query Load Table: " + parent._query, 0);
                                // Seven columns: ID plus the six captions. Because SetColumns
                                // replaces the previous columns, sortability and widths are set
                                // again in the next steps.
                                parent._tbl_log_bd.SetColumns(Common.ArrayToList(new String[]{"ID",
                                        parent._alias[0], parent._alias[1], parent._alias[2], parent._alias[3],
                                        parent._alias[4], parent._alias[5]}));
                                continue;
                            case 17:
                                state = 20;
                                step31 = 1;
                                limit31 = 6;
                                _c = 0;
                                state = 29;
                                continue;
                            case 29:
                                state = 20;
                                // Loop test for _c from 0 to 6 in steps of 1, which makes all
                                // seven columns sortable.
                                if (step31 > 0 && _c <= limit31 || step31 < 0 && _c >= limit31) {
                                    state = 19;
                                }
                                continue;
                            case 19:
                                state = 30;
                                parent._tbl_log_bd.SetColumnSortable(_c, true);
                                continue;
                            case 30:
                                state = 29;
                                _c = 0 + _c + step31;
                                continue;
                            case 20:
                                state = 21;
                                // Width 0 hides the ID column while keeping the ID at index 0 of
                                // each row. The edit, delete and export paths read it from there.
                                parent._tbl_log_bd.SetColumnWidth(0, 0.0);  // ID
                                parent._tbl_log_bd.SetColumnWidth(1, 60.0); // Berg
                                parent._tbl_log_bd.SetColumnWidth(2, 90.0); // Latitude
                                parent._tbl_log_bd.SetColumnWidth(3, 50.0); // Longitude
                                parent._tbl_log_bd.SetColumnWidth(4, 60.0); // Comment
                                parent._tbl_log_bd.SetColumnWidth(5, 50.0); // Locator
                                parent._tbl_log_bd.SetColumnWidth(6, 50.0); // Hoehe
                                // Row selection rather than single-cell selection, to go with the
                                // MULTIPLE mode set in _b4xpage_created.
                                parent._tbl_log_bd.setSingleCellSelection(false);
                                parent._tbl_log_bd.getItems().Clear();
                                // Rows come from dbutils._executememorytable_datum. The rest of
                                // this class treats each row as a String[] of seven entries in
                                // column order: ID, Berg, Lat, Lon, Cmt, Loc, Ele.
                                parent._tbl_log_bd.setItems(dbutils._executememorytable_datum(parent._sql_bd, parent._query,
                                        (String[]) Common.Null, (byte) 0, 0));
                                // The table spans the form width minus 10 dip at a fixed height of
                                // 600. The cancel button is placed 10 dip from the form's right
                                // edge. The count label shows, for example, "42 Datensätze".
                                parent._tbl_log_bd.SetSize(parent._form.getWidth() - Common.DipToCurrent(10), 600.0);
                                parent._btn_cancel.setLeft(parent._form.getWidth() - parent._btn_cancel.getWidth() - Common.DipToCurrent(10));
                                parent._lbl_tbl_count.setText(BA.NumberToString(parent._tbl_log_bd.getItems().getSize()) + " Datens\u00e4tze");
                                continue;
                            case 21:
                                state = 24;
                                // When the stored setup flag is on, each reload sets the autosize
                                // switch to on and measures the columns right away.
                                if (main._setuppage._setup_autosizeswitch_bd) {
                                    state = 23;
                                }
                                continue;
                            case 23:
                                state = 24;
                                Common.LogImpl("0106299472", "Setze Switch auf on", 0);
                                parent._switch_autosize._setvalue(true);
                                parent._btn_autosize_click();
                                continue;
                            case 24:
                                state = 27;
                                Common.LogImpl("0106299479", "========= Daten geladen, sollen angezeigt werden =========", 0);
                                // The success path returns true here and ends without passing
                                // through state 27.
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 26:
                                state = 27;
                                catchState = 0;
                                // Error path: logs the exception, then moves on to state 27, which
                                // closes the connection, and ends at state -1 returning null.
                                Common.LogImpl("0106299487", "--Generate_tbl Error", 0);
                                Common.LogImpl("0106299488", BA.ObjectToString(Common.LastException(ba)), 0);
                                Common.LogImpl("0106299489", "--------------------", 0);
                                continue;
                            case 27:
                                state = -1;
                                catchState = 0;
                                parent._sql_bd.Close();
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no try block is active, so the exception goes up to the
                    // caller. Otherwise the machine continues at the catch state, with the
                    // exception stored for LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Entry point after construction. It must run before any other method, because it creates the
     * BA and the field wrappers; it returns this instance.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        Common.LogImpl("0106168321", "=== Init BergDatenView ===", 0);
        return this;
    }

    /**
     * Measures text with a JavaFX Text node that is not attached to any scene. prefWidth(-1) gives
     * the natural one-line width, and prefHeight for that width gives the height. Each call
     * returns a new _textmetric, so callers may change it freely.
     */
    public tablogview._textmetric _measuretext(String _text, JFX.FontWrapper _font) throws Exception {
        tablogview._textmetric _tm = new tablogview._textmetric();
        _tm.Initialize();
        JavaObject _textnode = new JavaObject();
        _textnode.InitializeNewInstance("javafx.scene.text.Text", new Object[]{_text});
        _textnode.RunMethod("setFont", new Object[]{_font.getObject()});
        _tm.Width = BA.ObjectToNumber(_textnode.RunMethod("prefWidth", new Object[]{-1.0}));
        _tm.Height = BA.ObjectToNumber(_textnode.RunMethod("prefHeight", new Object[]{_tm.Width}));
        return _tm;
    }

    /**
     * Builds an ID list and a readable summary from _selectedrows. With "Kill" it deletes those
     * rows after a confirmation; with "Export" it passes them to gpx_modul. Any other value builds
     * the lists and stops.
     */
    public void _multi_work(String _was) throws Exception {
        new ResumableSub_Multi_Work(this, _was).resume(ba, null);
    }

    public static class ResumableSub_Multi_Work extends BA.ResumableSub {
        bergdatenview parent;
        String _was;

        public ResumableSub_Multi_Work(bergdatenview parent, String _was) {
            this.parent = parent;
            this._was = _was;
        }

        StringBuilderWrapper _sb_tok = null;
        StringBuilderWrapper _vartokillstring = null;
        int _z = 0;
        String[] _str = null;
        StringBuilderWrapper _sb = null;
        int _t = 0;
        int _r = 0;
        List _listeexport = null;
        String[] _strexp = null;
        int _c = 0;
        int step6;
        int limit6;
        int step10;
        int limit10;
        int step42;
        int limit42;
        int step45;
        int limit45;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("0106758145", "Multi_Mode: " + _was, 0);
                                _sb_tok = new StringBuilderWrapper();
                                _vartokillstring = new StringBuilderWrapper();
                                _sb_tok.Initialize();
                                _vartokillstring.Initialize();
                                continue;
                            case 1:
                                state = 20;
                                step6 = -1;
                                limit6 = 0;
                                // Rows are walked from the last index to 0, so the IDs and summary
                                // lines come out in reverse list order.
                                _z = parent._selectedrows.getSize() - 1;
                                state = 45;
                                continue;
                            case 45:
                                state = 20;
                                if (step6 > 0 && _z <= limit6 || step6 < 0 && _z >= limit6) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                _str = (String[]) parent._selectedrows.Get(_z);
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 4:
                                state = 13;
                                step10 = 1;
                                // Columns 1 up to at most 6 are joined with "| ", leaving out the
                                // ID. Example: row {"9","Zug","47.4"} gives "Zug| 47.4".
                                limit10 = (int) Common.Min(_str.length - 1, 6);
                                _t = 1;
                                state = 47;
                                continue;
                            case 47:
                                state = 13;
                                if (step10 > 0 && _t <= limit10 || step10 < 0 && _t >= limit10) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 12;
                                if (_t > 1) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 12;
                                _sb.Append("| ");
                                continue;
                            case 12:
                                state = 48;
                                _sb.Append(_str[_t]);
                                continue;
                            case 48:
                                state = 47;
                                _t = 0 + _t + step10;
                                continue;
                            case 13:
                                state = 14;
                                // Each row's summary line is followed by an empty line in the
                                // confirmation text.
                                _vartokillstring.Append(_sb.ToString()).Append("\n").Append("\n");
                                continue;
                            case 14:
                                state = 19;
                                // A comma is added only when the ID list already holds text. The
                                // first entry "'9'" is 3 characters long, so the next ID follows a
                                // comma: "'9','5'".
                                if (_sb_tok.getLength() > 1) {
                                    state = 16;
                                }
                                continue;
                            case 16:
                                state = 19;
                                _sb_tok.Append(",");
                                continue;
                            case 19:
                                state = 46;
                                _sb_tok.Append("'" + Common.SmartStringFormatter("", _str[0]) + "'");
                                continue;
                            case 46:
                                state = 45;
                                _z = 0 + _z + step6;
                                continue;
                            case 20:
                                state = 21;
                                // Example: selected IDs 9 and 5, walked backwards, give "WHERE ID
                                // IN ('9','5')".
                                parent._varmultiselect_ids = "WHERE ID IN (" + Common.SmartStringFormatter("", _sb_tok.ToString()) + ")";
                                continue;
                            case 21:
                                state = 44;
                                switch (BA.switchObjectToInt(_was, "Kill", "Export")) {
                                    case 0:
                                        state = 23;
                                        continue;
                                    case 1:
                                        state = 35;
                                        continue;
                                    default:
                                        continue;
                                }
                            case 23:
                                state = 24;
                                // The confirmation shows every summary line. It offers yes as the
                                // positive button and no as the negative button, with an empty
                                // cancel text.
                                B4XViewWrapper.XUI.Msgbox2Async(ba,
                                        "Folgende Eintr\u00e4ge wirklich l\u00f6schen??" + "\n" + "\n" + _vartokillstring.ToString(),
                                        main._loc._localize("txt_loeschen") + "??",
                                        main._loc._localize("txt_ja"), "", main._loc._localize("txt_nein"),
                                        (Image) Common.Null);
                                Common.WaitFor("msgbox_result", ba, this, null);
                                state = 49;
                                return;
                            case 49:
                                state = 24;
                                _r = (Integer) result[0];
                                Common.LogImpl("0106758185", BA.NumberToString(_r), 0);
                                continue;
                            case 24:
                                state = 33;
                                // -1 = positive answer
                                if (_r == -1) {
                                    state = 26;
                                }
                                continue;
                            case 26:
                                state = 27;
                                Common.LogImpl("0106758187", "soll wirklich gel\u00f6scht werden", 0);
                                // Example: "DELETE FROM Berge WHERE ID IN ('9','5')".
                                parent._query = "DELETE FROM Berge " + Common.SmartStringFormatter("", parent._varmultiselect_ids) + "";
                                Common.LogImpl("0106758189", parent._query, 0);
                                continue;
                            case 27:
                                state = 32;
                                // A failing delete is only logged in state 31. The table is
                                // reloaded in state 32 either way.
                                catchState = 31;
                                state = 29;
                                continue;
                            case 29:
                                state = 32;
                                catchState = 31;
                                parent._sql_open();
                                parent._sql_bd.ExecNonQuery(parent._query);
                                continue;
                            case 31:
                                state = 32;
                                catchState = 0;
                                Common.LogImpl("0106758194", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 32:
                                state = 33;
                                catchState = 0;
                                parent._generate_tbl();
                                continue;
                            case 33:
                                state = 44;
                                // Multi mode is cleared after the delete question whatever the
                                // answer. _selectedrows and the button visibility stay as they are
                                // until the next click rebuilds them.
                                parent._multiselect_disable();
                                continue;
                            case 35:
                                state = 36;
                                // gpx_modul gets both the native form, wrapped as _root, and this
                                // page's root as _root_1 before the export runs.
                                gpx_modul._root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                        b4xpages._getnativeparent(parent));
                                gpx_modul._root_1 = parent._root;
                                _listeexport = new List();
                                _listeexport.Initialize();
                                continue;
                            case 36:
                                state = 43;
                                step42 = -1;
                                limit42 = 0;
                                _z = parent._selectedrows.getSize() - 1;
                                state = 50;
                                continue;
                            case 50:
                                state = 43;
                                if (step42 > 0 && _z <= limit42 || step42 < 0 && _z >= limit42) {
                                    state = 38;
                                }
                                continue;
                            case 38:
                                state = 39;
                                _str = (String[]) parent._selectedrows.Get(_z);
                                // Each exported entry holds the six data fields without the ID,
                                // copied from row indices 1 to 6, with " ;" inside a value turned
                                // into ",". Every selected row therefore needs at least seven
                                // entries.
                                _strexp = new String[6];
                                Arrays.fill(_strexp, "");
                                continue;
                            case 39:
                                state = 42;
                                step45 = 1;
                                limit45 = 5;
                                _c = 0;
                                state = 52;
                                continue;
                            case 52:
                                state = 42;
                                if (step45 > 0 && _c <= limit45 || step45 < 0 && _c >= limit45) {
                                    state = 41;
                                }
                                continue;
                            case 41:
                                state = 53;
                                _strexp[_c] = _str[_c + 1].replace(" ;", ",");
                                continue;
                            case 53:
                                state = 52;
                                _c = 0 + _c + step45;
                                continue;
                            case 42:
                                state = 51;
                                _listeexport.Add(_strexp);
                                continue;
                            case 51:
                                state = 50;
                                _z = 0 + _z + step42;
                                continue;
                            case 43:
                                state = 44;
                                // The export list is handed over in the reversed order produced by
                                // the loop above.
                                gpx_modul._gpx_db_export(_listeexport);
                                continue;
                            case 44:
                                state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    public void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Resets only the multi-mode flag and the ID clause. _selectedrows and the multi button are
     * left unchanged.
     */
    public String _multiselect_disable() throws Exception {
        Common.LogImpl("0106823681", "MultiSelect_Disable", 0);
        _varmultiselect = false;
        _varmultiselect_ids = "";
        return "";
    }

    /**
     * Opens the filter dialog with six boxes. OK turns the non-empty boxes into _varfilterbd and
     * stores their texts; cancel switches the filter off. Both paths end by reloading the table.
     */
    public void _setfilter() throws Exception {
        new ResumableSub_SetFilter(this).resume(ba, null);
    }

    public static class ResumableSub_SetFilter extends BA.ResumableSub {
        bergdatenview parent;

        public ResumableSub_SetFilter(bergdatenview parent) {
            this.parent = parent;
        }

        b4xdialog _dialog = null;
        B4XViewWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;
        StringBuilderWrapper _sb = null;

        // text for a quoted SQL LIKE pattern: '*' becomes '%', quotes are escaped
        private static String likeValue(String text) {
            return text.replace("*", "%").replace("'", "''");
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent._root);
                        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        continue;
                    case 1:
                        state = 6;
                        // Both layout choices size the panel to 580 by 270 dip and load GPX_Multi.
                        // Its labels and text fields bind to the _lbl_gpx_a_* and _box_gpx_*
                        // fields that are filled after the dialog is shown.
                        if (b4xpages._mainpage()._setup_smalllayout.equals(BA.NumberToString(1))) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        _p.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(580), Common.DipToCurrent(270));
                        _p.LoadLayout("GPX_Multi", ba);
                        continue;
                    case 5:
                        state = 6;
                        _p.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(580), Common.DipToCurrent(270));
                        _p.LoadLayout("GPX_Multi", ba);
                        continue;
                    case 6:
                        state = 7;
                        _p.setColor(-3355444);
                        // OK is the positive button and CANCEL the cancel button. The labels
                        // receive the column captions, and the boxes receive the last confirmed
                        // filter texts.
                        _rs = _dialog._showcustom(_p, "OK", "", "CANCEL");
                        parent._lbl_gpx_a_1.setText(parent._alias[0]);
                        parent._lbl_gpx_a_2.setText(parent._alias[1]);
                        parent._lbl_gpx_a_3.setText(parent._alias[2]);
                        parent._lbl_gpx_a_4.setText(parent._alias[3]);
                        parent._lbl_gpx_a_5.setText(parent._alias[4]);
                        parent._lbl_gpx_a_6.setText(parent._alias[5]);
                        parent._box_gpx_1.setText(parent._varfiltervalues[0]);
                        parent._box_gpx_2.setText(parent._varfiltervalues[1]);
                        parent._box_gpx_3.setText(parent._varfiltervalues[2]);
                        parent._box_gpx_4.setText(parent._varfiltervalues[3]);
                        parent._box_gpx_5.setText(parent._varfiltervalues[4]);
                        parent._box_gpx_6.setText(parent._varfiltervalues[5]);
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 67;
                        return;
                    case 67:
                        state = 7;
                        _result = (Integer) result[0];
                        continue;
                    case 7:
                        state = 66;
                        // -1 = positive answer
                        if (_result == -1) {
                            state = 9;
                        } else {
                            state = 65;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _sb = new StringBuilderWrapper();
                        _sb.Initialize();
                        continue;
                    case 10:
                        state = 13;
                        // Each non-empty box adds one LIKE condition on its column. " AND " is
                        // placed in front only when a condition already exists, so the clause
                        // never starts with AND.
                        if (!parent._box_gpx_1.getText().equals("")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        // The box text goes through likeValue first: "Zug*" becomes 'Zug%', and a
                        // single quote inside the text is doubled so it stays within the quoted
                        // pattern.
                        _sb.Append("Berg LIKE '" + Common.SmartStringFormatter("", likeValue(parent._box_gpx_1.getText())) + "'");
                        continue;
                    case 13:
                        state = 22;
                        if (!parent._box_gpx_2.getText().equals("")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 21;
                        if (_sb.getLength() > 0) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        _sb.Append(" AND ");
                        continue;
                    case 21:
                        state = 22;
                        _sb.Append("Lat LIKE '" + Common.SmartStringFormatter("", likeValue(parent._box_gpx_2.getText())) + "'");
                        continue;
                    case 22:
                        state = 31;
                        if (!parent._box_gpx_3.getText().equals("")) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 30;
                        if (_sb.getLength() > 0) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 30;
                        _sb.Append(" AND ");
                        continue;
                    case 30:
                        state = 31;
                        _sb.Append("Lon LIKE '" + Common.SmartStringFormatter("", likeValue(parent._box_gpx_3.getText())) + "'");
                        continue;
                    case 31:
                        state = 40;
                        if (!parent._box_gpx_4.getText().equals("")) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 39;
                        if (_sb.getLength() > 0) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 39;
                        _sb.Append(" AND ");
                        continue;
                    case 39:
                        state = 40;
                        _sb.Append("Cmt LIKE '" + Common.SmartStringFormatter("", likeValue(parent._box_gpx_4.getText())) + "'");
                        continue;
                    case 40:
                        state = 49;
                        if (!parent._box_gpx_5.getText().equals("")) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 43;
                        continue;
                    case 43:
                        state = 48;
                        if (_sb.getLength() > 0) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        state = 48;
                        _sb.Append(" AND ");
                        continue;
                    case 48:
                        state = 49;
                        _sb.Append("Loc LIKE '" + Common.SmartStringFormatter("", likeValue(parent._box_gpx_5.getText())) + "'");
                        continue;
                    case 49:
                        state = 58;
                        if (!parent._box_gpx_6.getText().equals("")) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        state = 52;
                        continue;
                    case 52:
                        state = 57;
                        if (_sb.getLength() > 0) {
                            state = 54;
                        }
                        continue;
                    case 54:
                        state = 57;
                        _sb.Append(" AND ");
                        continue;
                    case 57:
                        state = 58;
                        _sb.Append("Ele LIKE '" + Common.SmartStringFormatter("", likeValue(parent._box_gpx_6.getText())) + "'");
                        continue;
                    case 58:
                        state = 63;
                        // Example: box 1 "Zug*" and box 5 "JN*" give " WHERE Berg LIKE 'Zug%' AND
                        // Loc LIKE 'JN%'". If every box is empty, _varfilterbd stays empty.
                        parent._varfilterbd = "";
                        if (_sb.getLength() > 0) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        state = 63;
                        parent._varfilterbd = " WHERE " + _sb.ToString();
                        continue;
                    case 63:
                        state = 66;
                        // Texts are stored even when empty, so the next dialog shows exactly what
                        // was confirmed.
                        parent._varfiltervalues[0] = parent._box_gpx_1.getText();
                        parent._varfiltervalues[1] = parent._box_gpx_2.getText();
                        parent._varfiltervalues[2] = parent._box_gpx_3.getText();
                        parent._varfiltervalues[3] = parent._box_gpx_4.getText();
                        parent._varfiltervalues[4] = parent._box_gpx_5.getText();
                        parent._varfiltervalues[5] = parent._box_gpx_6.getText();
                        continue;
                    case 65:
                        state = 66;
                        // Cancel turns the filter switch off and hides the change button. This
                        // path does not itself change _varfilterbd before the reload that follows.
                        parent._switch_filter._setvalue(false);
                        parent._btn_change_filter.setVisible(false);
                        continue;
                    case 66:
                        state = -1;
                        Common.LogImpl("0107020360", "-----------------------------\n"
                                + Common.SmartStringFormatter("", parent._varfilterbd)
                                + "\n-----------------------------", 0);
                        parent._generate_tbl();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reads the four sort spinners into _sort_array and turns spinners 1 to 3 into a comma list of
     * SQL columns. It appends the direction from spinner 4, stores the result in _varsort and
     * reloads through CallSubNew. Example: Referenz, then the height caption, then "Z-A, 9-1"
     * gives "Berg, CAST(Ele as Integer) DESC".
     */
    public String _sort_go_bd() throws Exception {
        StringBuilderWrapper _sb_sort = new StringBuilderWrapper();
        _sb_sort.Initialize();
        _varsort = "";
        Common.LogImpl("0107216903", "1: " + Common.SmartStringFormatter("", Integer.valueOf(_spn_sort_1.getSelectedIndex())) + "", 0);
        Common.LogImpl("0107216904", "2: " + Common.SmartStringFormatter("", Integer.valueOf(_spn_sort_2.getSelectedIndex())) + "", 0);
        Common.LogImpl("0107216905", "3: " + Common.SmartStringFormatter("", Integer.valueOf(_spn_sort_3.getSelectedIndex())) + "", 0);
        Common.LogImpl("0107216906", "4: " + Common.SmartStringFormatter("", Integer.valueOf(_spn_sort_4.getSelectedIndex())) + "", 0);
        // No selection (index -1) stores "", and the column loop below skips that slot.
        if (_spn_sort_1.getSelectedIndex() >= 0) {
            _sort_array[1] = BA.ObjectToString(_spn_sort_1.getItems().Get(_spn_sort_1.getSelectedIndex()));
        } else {
            _sort_array[1] = "";
        }
        if (_spn_sort_2.getSelectedIndex() >= 0) {
            _sort_array[2] = BA.ObjectToString(_spn_sort_2.getItems().Get(_spn_sort_2.getSelectedIndex()));
        } else {
            _sort_array[2] = "";
        }
        if (_spn_sort_3.getSelectedIndex() >= 0) {
            _sort_array[3] = BA.ObjectToString(_spn_sort_3.getItems().Get(_spn_sort_3.getSelectedIndex()));
        } else {
            _sort_array[3] = "";
        }
        if (_spn_sort_4.getSelectedIndex() >= 0) {
            _sort_array[4] = BA.ObjectToString(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()));
        } else {
            _sort_array[4] = "";
        }
        for (int _d = 1; _d <= 3; _d++) {
            if (!_sort_array[_d].equals("")) {
                String _s = "";
                // Each caption is matched to its column by its position in _alias. A caption that
                // no longer appears in _alias matches no case, leaves _s empty and is skipped.
                switch (BA.switchObjectToInt(_sort_array[_d], _alias[0], _alias[1], _alias[2], _alias[3], _alias[4], _alias[5])) {
                    case 0: // Berg
                        _s = "Berg";
                        break;
                    case 1: // Latitude
                        _s = "Lat";
                        break;
                    case 2: // Longitude
                        _s = "Lon";
                        break;
                    case 3: // Comment
                        _s = "Cmt";
                        break;
                    case 4: // Locator
                        _s = "Loc";
                        break;
                    case 5: // Hoehe
                        // Elevation is cast to integer so it sorts numerically, for example 900
                        // before 1200, even when the value is stored as text.
                        _s = "CAST(Ele as Integer)";
                        break;
                    default:
                        break;
                }
                if (!_s.equals("")) {
                    // A separator goes in only after the first column name. Every name is at least
                    // three characters long, so a length above 1 means a name is already present.
                    if (_sb_sort.getLength() > 1) {
                        _sb_sort.Append(", ");
                    }
                    _sb_sort.Append(_s);
                }
            }
        }
        // The direction is read only when at least one column was added; with no columns, _varsort
        // stays empty. The single ASC or DESC follows the whole list, so in SQL it applies to the
        // last key, and the earlier keys use the default ascending order.
        switch (_sb_sort.getLength() == 0 ? -1 : BA.switchObjectToInt(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()), "A-Z, 1-9", "Z-A, 9-1")) {
            case 0:
                _sb_sort.Append(" ASC");
                break;
            case 1:
                _sb_sort.Append(" DESC");
                break;
            default:
                break;
        }
        _varsort = _sb_sort.ToString();
        // CallSubNew runs generate_tbl by name through the BA, and the reload reads the new
        // _varsort from the field.
        Common.CallSubNew(ba, this, "generate_tbl");
        return "";
    }

    /**
     * Opens BergePos.db in starter._pfad_service only when the connection is not initialized. The
     * last argument, false, means the file is not created when it is missing.
     */
    public String _sql_open() throws Exception {
        if (!_sql_bd.IsInitialized()) {
            Common.LogImpl("0107282435", "\u00d6ffne SQL File", 0);
            _sql_bd.InitializeSQLite(starter._pfad_service, "BergePos.db", false);
        }
        return "";
    }

    /**
     * Turning the switch on sizes the columns right away. Either value is stored under
     * Setup_AutosizeSwitch_BD through the setup page's key-value store.
     */
    public String _switch_autosize_valuechanged(boolean _value) throws Exception {
        if (_value) {
            _btn_autosize_click();
        }
        Map _setupmap = new Map();
        _setupmap.Initialize();
        _setupmap.Put("Setup_AutosizeSwitch_BD", _value);
        main._setuppage._kvs._savesetupmap("Setup", _setupmap);
        return "";
    }

    /**
     * Turning the switch on opens the filter dialog, which reloads the table when it closes.
     * Turning it off clears the WHERE text and reloads at once; _varfiltervalues is kept, so the
     * boxes are refilled next time.
     */
    public String _switch_filter_valuechanged(boolean _value) throws Exception {
        if (_value) {
            _btn_change_filter.setVisible(true);
            _setfilter();
        } else {
            _varfilterbd = "";
            _btn_change_filter.setVisible(false);
            _generate_tbl();
        }
        return "";
    }

    /**
     * Mouse-press filter that replaces the table's own selection with toggle selection. Pressing a
     * cell of a row already in _selectedrows deselects that row; pressing any other row adds it
     * and keeps the rows already selected. The press is consumed on cells and on bare row areas,
     * so the table's default press handling does not run.
     */
    public String _tbl_log_bd_filter(NodeWrapper.ConcreteEventWrapper _eventdata) throws Exception {
        JavaObject _mouseevent = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _eventdata.getObject());
        String _targettype = Common.GetType(_mouseevent.RunMethod("getTarget", (Object[]) Common.Null));
        // A target of class TableColumn$1$1 marks a press on a table cell here, and its
        // getTableRow gives the row index that the toggle needs.
        if (_targettype.equals("javafx.scene.control.TableColumn$1$1")) {
            JavaObject _gettarget = _mouseevent.RunMethodJO("getTarget", (Object[]) Common.Null);
            JavaObject _sourcerow = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                    _gettarget.RunMethod("getTableRow", (Object[]) Common.Null));
            int _sourcerowindex = (int) BA.ObjectToNumber(_sourcerow.RunMethod("getIndex", (Object[]) Common.Null));
            // An index outside the items, such as -1 for an empty row below the data, gives -1 and
            // takes the add branch.
            int _indexof = (_sourcerowindex >= 0 && _sourcerowindex < _tbl_log_bd.getItems().getSize())
                    ? _selectedrows.IndexOf(_tbl_log_bd.getItems().Get(_sourcerowindex)) : -1;
            if (_indexof > -1) {
                _selectedrows.RemoveAt(_indexof);
                // Example: rows 2 and 5 are selected and the press hits row 5. The matching entry
                // is removed from the list, and index 5 is cleared in the selection model.
                _tvselmodel.RunMethod("clearSelection", new Object[]{_sourcerowindex});
            } else {
                // selectIndices takes the first index apart from the rest, so the clicked row goes
                // first and the rows already selected follow.
                int[] _indices = new int[_selectedrows.getSize()];
                final int limit = _indices.length - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    _indices[_i] = _tbl_log_bd.getItems().IndexOf(_selectedrows.Get(_i));
                }
                // Example: rows 2 and 5 are selected and the press hits row 7. selectIndices(7,
                // [2, 5]) leaves 2, 5 and 7 selected. The list itself is rebuilt by
                // _chk_multiselect when the click event follows.
                _tvselmodel.RunMethod("selectIndices", new Object[]{_sourcerowindex, _indices});
            }
            _eventdata.Consume();
        } else if (_targettype.equals("javafx.scene.control.TableRow")) {
            _eventdata.Consume();
        }
        Common.LogImpl("0107347992", "Selected Rows Size:" + BA.NumberToString(_selectedrows.getSize()), 0);
        return "";
    }

    /**
     * Every click first rebuilds the selection. A double click on a single selected row then opens
     * a record dialog that offers edit, abort and delete.
     */
    public void _tbl_log_bd_mouseclicked(NodeWrapper.MouseEventWrapper _eventdata) throws Exception {
        new ResumableSub_Tbl_Log_BD_MouseClicked(this, _eventdata).resume(ba, null);
    }

    public static class ResumableSub_Tbl_Log_BD_MouseClicked extends BA.ResumableSub {
        bergdatenview parent;
        NodeWrapper.MouseEventWrapper _eventdata;

        public ResumableSub_Tbl_Log_BD_MouseClicked(bergdatenview parent, NodeWrapper.MouseEventWrapper _eventdata) {
            this.parent = parent;
            this._eventdata = _eventdata;
        }

        Object[] _row = null;
        StringBuilderWrapper _message = null;
        String[] _val = null;
        int _z = 0;
        int _r = 0;
        b4xdialog _dialog = null;
        B4XViewWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;
        int _r_1 = 0;
        Map _mp = null;
        int step14;
        int limit14;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("0106627073", "Tbl_Log_BD_MouseClick", 0);
                                parent._chk_multiselect();
                                continue;
                            case 1:
                                state = 43;
                                // double click
                                if (_eventdata.getClickCount() == 2) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                // Values of the selected row, or null when nothing is selected;
                                // null skips the record dialog.
                                _row = parent._tbl_log_bd.getSelectedRowValues();
                                Common.LogImpl("0106627078", "TableLog_CellClick", 0);
                                continue;
                            case 4:
                                state = 9;
                                catchState = 8;
                                state = 6;
                                continue;
                            case 6:
                                state = 9;
                                catchState = 8;
                                Common.LogImpl("0106627081", BA.ObjectToString(_row != null), 0);
                                continue;
                            case 8:
                                state = 9;
                                catchState = 0;
                                Common.LogImpl("0106627083", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 9:
                                state = 42;
                                catchState = 0;
                                // The record dialog opens only in single mode: multi flag off, at
                                // most one selected row, and a row value present.
                                if (!parent._varmultiselect && parent._selectedrows.getSize() <= 1 && _row != null) {
                                    state = 11;
                                }
                                continue;
                            case 11:
                                state = 12;
                                _message = new StringBuilderWrapper();
                                // _val has seven slots, for the ID plus six fields. Values that
                                // are null or the text "null" become "", so the message and the
                                // edit boxes show blanks instead.
                                _val = new String[7];
                                Arrays.fill(_val, "");
                                continue;
                            case 12:
                                state = 21;
                                step14 = 1;
                                limit14 = _row.length - 1;
                                _z = 0;
                                state = 44;
                                continue;
                            case 44:
                                state = 21;
                                if (step14 > 0 && _z <= limit14 || step14 < 0 && _z >= limit14) {
                                    state = 14;
                                }
                                continue;
                            case 14:
                                state = 15;
                                continue;
                            case 15:
                                state = 20;
                                if (_row[_z] != null && !_row[_z].equals("null")) {
                                    state = 17;
                                } else {
                                    state = 19;
                                }
                                continue;
                            case 17:
                                state = 20;
                                _val[_z] = BA.ObjectToString(_row[_z]);
                                continue;
                            case 19:
                                state = 20;
                                _val[_z] = "";
                                continue;
                            case 20:
                                state = 45;
                                continue;
                            case 45:
                                state = 44;
                                _z = 0 + _z + step14;
                                continue;
                            case 21:
                                state = 22;
                                _message.Initialize();
                                // The message shows fields 1 to 6 under their captions. The ID in
                                // _val[0] is kept back as the SQL key. The delete confirmation
                                // reuses this same text.
                                _message.Append(parent._alias[0]).Append(": ").Append("\t\t").Append(_val[1]).Append("\n");
                                _message.Append(parent._alias[1]).Append(": ").Append("\t\t").Append(_val[2]).Append("\n");
                                _message.Append(parent._alias[2]).Append(": ").Append("\t").Append(_val[3]).Append("\n");
                                _message.Append(parent._alias[3]).Append(": ").Append("\t").Append(_val[4]).Append("\n");
                                _message.Append(parent._alias[4]).Append(": ").Append("\t\t").Append(_val[5]).Append("\n");
                                _message.Append(parent._alias[5]).Append(": ").Append("\t\t").Append(_val[6]).Append("\n");
                                // Buttons: edit is positive, abort is cancel and delete is
                                // negative.
                                B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToString(_message),
                                        main._loc._localize("txt_datensatz"), main._loc._localize("txt_edit"),
                                        main._loc._localize("txt_abort"), main._loc._localize("txt_loeschen"),
                                        (Image) Common.Null);
                                Common.WaitFor("msgbox_result", ba, this, null);
                                state = 46;
                                return;
                            case 46:
                                state = 22;
                                _r = (Integer) result[0];
                                continue;
                            case 22:
                                state = 41;
                                // -1 = positive (edit), -2 = negative (delete)
                                switch (BA.switchObjectToInt(_r, -1, -2)) {
                                    case 0:
                                        state = 24;
                                        continue;
                                    case 1:
                                        state = 36;
                                        continue;
                                    default:
                                        continue;
                                }
                            case 24:
                                state = 25;
                                Common.LogImpl("0106627113", "Positive = Edit", 0);
                                _dialog = new b4xdialog();
                                _dialog._initialize(ba, parent._root);
                                _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                                continue;
                            case 25:
                                state = 30;
                                if (b4xpages._mainpage()._setup_smalllayout.equals(BA.NumberToString(1))) {
                                    state = 27;
                                } else {
                                    state = 29;
                                }
                                continue;
                            case 27:
                                state = 30;
                                _p.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(580), Common.DipToCurrent(270));
                                _p.LoadLayout("GPX_Multi", ba);
                                continue;
                            case 29:
                                state = 30;
                                _p.SetLayoutAnimated(0, 0.0, 0.0, Common.DipToCurrent(580), Common.DipToCurrent(270));
                                _p.LoadLayout("GPX_Multi", ba);
                                continue;
                            case 30:
                                state = 31;
                                _p.setColor(-3355444);
                                _rs = _dialog._showcustom(_p, "OK", "", "CANCEL");
                                parent._lbl_gpx_a_1.setText(parent._alias[0]);
                                parent._lbl_gpx_a_2.setText(parent._alias[1]);
                                parent._lbl_gpx_a_3.setText(parent._alias[2]);
                                parent._lbl_gpx_a_4.setText(parent._alias[3]);
                                parent._lbl_gpx_a_5.setText(parent._alias[4]);
                                parent._lbl_gpx_a_6.setText(parent._alias[5]);
                                // The edit boxes start out holding the row's current values.
                                parent._box_gpx_1.setText(_val[1]);
                                parent._box_gpx_2.setText(_val[2]);
                                parent._box_gpx_3.setText(_val[3]);
                                parent._box_gpx_4.setText(_val[4]);
                                parent._box_gpx_5.setText(_val[5]);
                                parent._box_gpx_6.setText(_val[6]);
                                Common.WaitFor("complete", ba, this, _rs);
                                state = 47;
                                return;
                            case 47:
                                state = 31;
                                _result = (Integer) result[0];
                                continue;
                            case 31:
                                state = 34;
                                // -1 = positive answer
                                if (_result == -1) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 34;
                                parent._sql_open();
                                // Placeholders bind the six box texts and then the ID for the
                                // WHERE clause, so the input goes to SQLite as parameters instead
                                // of being pasted into the SQL text.
                                parent._query = "UPDATE Berge SET \n\tBerg = ?,\n\tLat= ?,\n\tLon= ?,\n\tCmt= ?,\n\tLoc= ?,\n\tEle= ?\nWHERE\n\tID= ?";
                                Common.LogImpl("0106627157", parent._query, 0);
                                parent._sql_bd.ExecNonQuery2(parent._query, Common.ArrayToList(new Object[]{
                                        parent._box_gpx_1.getText(), parent._box_gpx_2.getText(),
                                        parent._box_gpx_3.getText(), parent._box_gpx_4.getText(),
                                        parent._box_gpx_5.getText(), parent._box_gpx_6.getText(), _val[0]}));
                                parent._generate_tbl();
                                continue;
                            case 34:
                                state = 41;
                                continue;
                            case 36:
                                state = 37;
                                Common.LogImpl("0106627162", "Cancel = L\u00f6schen", 0);
                                // Second question before deleting. It repeats the record text
                                // built above and offers yes as the positive button and no as the
                                // cancel button.
                                B4XViewWrapper.XUI.Msgbox2Async(ba,
                                        "Folgender Datensatz soll gel\u00f6scht werden:" + "\n" + "\n" + _message.ToString()
                                                + "\n" + main._loc._localize("txt_SindSieSicher"),
                                        main._loc._localize("txt_Sicher"), main._loc._localize("txt_ja"),
                                        main._loc._localize("txt_nein"), "", (Image) Common.Null);
                                Common.WaitFor("msgbox_result", ba, this, null);
                                state = 48;
                                return;
                            case 48:
                                state = 37;
                                _r_1 = (Integer) result[0];
                                continue;
                            case 37:
                                state = 40;
                                // -1 = positive answer
                                if (_r_1 == -1) {
                                    state = 39;
                                }
                                continue;
                            case 39:
                                state = 40;
                                // The map holds all seven column values of the row, keyed by
                                // column name, and is passed with the table name to
                                // dbutils._deleterecord.
                                _mp = new Map();
                                _mp.Initialize();
                                _mp.Put("Berg", _val[1]);
                                _mp.Put("Lat", _val[2]);
                                _mp.Put("Lon", _val[3]);
                                _mp.Put("Cmt", _val[4]);
                                _mp.Put("Loc", _val[5]);
                                _mp.Put("Ele", _val[6]);
                                _mp.Put("ID", _val[0]);
                                parent._sql_open();
                                dbutils._deleterecord(parent._sql_bd, "Berge", _mp);
                                parent._generate_tbl();
                                continue;
                            case 40:
                                state = 41;
                                continue;
                            case 41:
                                state = 42;
                                continue;
                            case 42:
                                state = 43;
                                continue;
                            case 43:
                                state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender for the sub about to run, then calls _b4xpage_created directly for
        // B4XPAGE_CREATED. Any other name returns BA.SubDelegator.SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
