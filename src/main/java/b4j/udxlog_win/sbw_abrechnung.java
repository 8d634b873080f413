package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import b4j.example.cssutils;
import b4j.example.dateutils;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import javafx.scene.image.Image;

/**
 * Implements BA.SubDelegator so that callSub at the end of the class can dispatch B4XPage_Created
 * and btn_SBW_AktJahr_Click by name. Any other name is answered with SubNotFound.
 */
public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances. The first innerInitialize fills it from the class,
     * and every later instance hands the same table to its own FxBA.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Runs from _initialize. It creates the FxBA only if this instance has none yet, then runs
     * class_globals, through reflection in shell mode or as a raised event otherwise, so every
     * field has its starting value before the page is used.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.sbw_abrechnung", this);
            // Only the first instance scans the class for subs; later ones reuse the static table.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", sbw_abrechnung.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runtime keyword holder; _getberg reaches Regex through it.
     */
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public JFX _fx = null;
    public LabelWrapper _lbl_sbw_call = null;
    public LabelWrapper _lbl_sbw_name = null;
    public LabelWrapper _lbl_sbw_ort = null;
    public LabelWrapper _lbl_sbw_strasse = null;
    public LabelWrapper _lbl_sbw_jahr = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_jahr = null;
    /**
     * The call is put into every output file name (SBW_<call>_<year>_...), which is why Start
     * rejects a call that contains "/".
     */
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_call = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_name = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_strasse = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_ort = null;
    /**
     * Opens the multi-file chooser for source logs; the click handler replaces _sbw_files and the
     * text of _lbl_sbw_quelle.
     */
    public ButtonWrapper _btn_sbw_quelle = null;
    public ButtonWrapper _btn_sbw_ziel = null;
    /**
     * Shows the chosen source files as a comma-separated list. Start checks this label's text, not
     * _sbw_files, to decide whether a source was chosen.
     */
    public LabelWrapper _lbl_sbw_quelle = null;
    /**
     * Holds the target folder. Start copies its text into _sbw_zielpfad and refuses to run while
     * the text is empty.
     */
    public LabelWrapper _lbl_sbw_ziel = null;
    public ButtonWrapper _btn_sbw_start = null;
    public ButtonWrapper _btn_sbw_abbruch = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _lbl_sbw_email = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_email = null;
    public ButtonWrapper _btn_sbw_hlp = null;
    public CheckboxWrapper _chk_sbw_bzb = null;
    /**
     * Year list built from the bergliste_sbw-* files in the service folder. Its selected item
     * picks the mountain-list file for the run, and Start requires a selection.
     */
    public ComboBoxWrapper _spn_sbw_dateijahr = null;
    public LabelWrapper _lbl_sbw_dateijahr = null;
    public CheckboxWrapper _chk_sbw_seperate_kat = null;
    public ButtonWrapper _btn_sbw_seperate_kat_hlp = null;
    public CheckboxWrapper _chk_sbw_karte = null;
    public ButtonWrapper _chk_sbw_karte_hlp = null;
    public ButtonWrapper _btn_sbw_aktjahr = null;
    public CheckboxWrapper _chk_sbw_tp = null;
    /**
     * One text writer reused for every output file. Each use calls Initialize on a new output
     * stream, so the previous file must be closed before the next one is opened.
     */
    public File.TextWriterWrapper _writer = null;
    /**
     * Opened in turn on each source log while reading, then on the temporary BzB database. The
     * Start handler closes it once more after the run.
     */
    public SQL _sql_sbw = null;
    /**
     * Connection to TPSX_Abrechnung.db in the service folder. It is filled while the logs are read
     * and queried by GenTPSX.
     */
    public SQL _sql_tpsx = null;
    /**
     * Source log files. Each value is String[]{folder, file name}. The keys are list positions
     * that may have gaps and are never read; all readers use GetValueAt.
     */
    public Map _sbw_files = null;
    /**
     * Snapshot of the target folder taken by Start; every output file goes here except the HTML
     * summary, which goes to the map folder.
     */
    public String _sbw_zielpfad = "";
    public String _sbw_zieldatei = "";
    public String _sbw_zieldatei_statistik = "";
    public String _sbw_zieldatei_statistik_html = "";
    public String _sbw_zieldatei_bzb = "";
    public String _sbw_zieldatei_bzb_alt = "";
    public String _sbw_zieldatei_err = "";
    /**
     * TP output file names, set by GenTPSX before it writes them.
     */
    public String _tp_zieldatei_akt = "";
    public String _tp_zieldatei_wkd = "";
    public String _tp_zieldatei_log = "";
    public String _sbw_zieldatei_bzb_html = "";
    /**
     * Form values copied by Start. All headers and file names use these fields rather than the
     * views, so edits made during a run have no effect on it.
     */
    public String _sbw_call = "";
    public String _sbw_name = "";
    public String _sbw_ort = "";
    public String _sbw_adresse = "";
    public String _sbw_jahr = "";
    public String _sbw_email = "";
    public String _sbw_dok = "";
    /**
     * File name of the mountain list in the service folder; SBW_Gen_Auswertung loads it with
     * LoadCSV.
     */
    public String _sbw_bergliste = "";
    /**
     * Every produced file as String[]{folder, name}. It is cleared at the start of each evaluation
     * and walked at the end to copy the statistics and map pages into the map folder.
     */
    public List _sbw_zieldateien = null;
    /**
     * BzB evaluation switch, copied from its checkbox by Start.
     */
    public boolean _sbw_bzb = false;
    /**
     * Date strings from servicemodul._datum_ymd. Only the "All" entry is read here, for the
     * "Stand" lines of the HTML outputs and map titles.
     */
    public Map _datemap = null;
    /**
     * QSO entries whose band is not one of the ten evaluated bands. It is reset before scoring and
     * written to the _Error_Band file when not empty.
     */
    public List _listeerr = null;
    /**
     * TPSX evaluation switch, copied from its checkbox by Start. It controls the TP inserts while
     * reading and the GenTPSX call.
     */
    public boolean _tpsx_jn = false;
    /**
     * Takes progress as a fraction from 0 to 1, as all callers in this class pass it.
     */
    public ProgressIndicatorWrapper.ProgressBarWrapper _progressbar1 = null;
    public LabelWrapper _lbl_progress = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_dok = null;
    public String _band_ukw = "";
    public String _band_kw_do = "";
    public String _band_kw_r = "";
    public String _band_all = "";
    public Map _map_ukw_a_t = null;
    public Map _map_kw_do_a_t = null;
    public Map _map_kw_r_a_t = null;
    public Map _map_ukw_a_q = null;
    public Map _map_kw_do_a_q = null;
    public Map _map_kw_r_a_q = null;
    public Map _map_ukw_c_t = null;
    public Map _map_kw_do_c_t = null;
    public Map _map_kw_r_c_t = null;
    public Map _map_ukw_c_q = null;
    public Map _map_kw_do_c_q = null;
    public Map _map_kw_r_c_q = null;
    /**
     * References to the other modules of the program. Settings, paths and helper subs are reached
     * through these fields in some places and through static access in others.
     */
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
     * One log row with a mountain entry, as read by SBW_Gen_Auswertung. _sbwgetdaten scans a list
     * of these for every mountain, and entries with a band it cannot place end up in _listeerr.
     */
    public static class _sbw_liste {
        public boolean IsInitialized;
        public String ID;
        public String Datum;
        public String Zeit;
        public String Call;
        public String Band;
        public String Mode;
        public String vomBerg;
        public String zumBerg;
        public String Kommentar;

        /**
         * All fields start as empty strings, so string tests on a fresh entry do not meet null.
         */
        public void Initialize() {
            IsInitialized = true;
            ID = "";
            Datum = "";
            Zeit = "";
            Call = "";
            Band = "";
            Mode = "";
            vomBerg = "";
            zumBerg = "";
            Kommentar = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One line of the mountain list (columns name;references;WP). berg is the name and may hold
     * alternatives separated by "/". Ref holds one or more references separated by ",". wp is the
     * value points as text, parsed with Double.parseDouble during scoring.
     */
    public static class _sbwberge {
        public boolean IsInitialized;
        public String berg;
        public String Ref;
        public String wp;

        public void Initialize() {
            IsInitialized = true;
            berg = "";
            Ref = "";
            wp = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One row of the temporary Berge table used by the BzB search. Referens is the first
     * reference, Name the mountain name as listed, and Komplett the normalized name plus ";" plus
     * all references, which the pair search tests with contains.
     */
    public static class _bzbbergdaten {
        public boolean IsInitialized;
        public String ID;
        public String Referens;
        public String Name;
        public String Komplett;

        public void Initialize() {
            IsInitialized = true;
            ID = "";
            Referens = "";
            Name = "";
            Komplett = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }


    /**
     * Creates the page's wrappers and collections (the views are bound later by the layout) and sets
     * the TPSX band filters and diploma thresholds, which nothing else assigns.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _fx = new JFX();
        _lbl_sbw_call = new LabelWrapper();
        _lbl_sbw_name = new LabelWrapper();
        _lbl_sbw_ort = new LabelWrapper();
        _lbl_sbw_strasse = new LabelWrapper();
        _lbl_sbw_jahr = new LabelWrapper();
        _box_sbw_jahr = new TextInputControlWrapper.TextFieldWrapper();
        _box_sbw_call = new TextInputControlWrapper.TextFieldWrapper();
        _box_sbw_name = new TextInputControlWrapper.TextFieldWrapper();
        _box_sbw_strasse = new TextInputControlWrapper.TextFieldWrapper();
        _box_sbw_ort = new TextInputControlWrapper.TextFieldWrapper();
        _btn_sbw_quelle = new ButtonWrapper();
        _btn_sbw_ziel = new ButtonWrapper();
        _lbl_sbw_quelle = new LabelWrapper();
        _lbl_sbw_ziel = new LabelWrapper();
        _btn_sbw_start = new ButtonWrapper();
        _btn_sbw_abbruch = new ButtonWrapper();
        _label1 = new LabelWrapper();
        _lbl_sbw_email = new LabelWrapper();
        _box_sbw_email = new TextInputControlWrapper.TextFieldWrapper();
        _btn_sbw_hlp = new ButtonWrapper();
        _chk_sbw_bzb = new CheckboxWrapper();
        _spn_sbw_dateijahr = new ComboBoxWrapper();
        _lbl_sbw_dateijahr = new LabelWrapper();
        _chk_sbw_seperate_kat = new CheckboxWrapper();
        _btn_sbw_seperate_kat_hlp = new ButtonWrapper();
        _chk_sbw_karte = new CheckboxWrapper();
        _chk_sbw_karte_hlp = new ButtonWrapper();
        _btn_sbw_aktjahr = new ButtonWrapper();
        _chk_sbw_tp = new CheckboxWrapper();
        // The writer and both SQL objects only get wrappers here; each one is initialized on the
        // file it needs later.
        _writer = new File.TextWriterWrapper();
        _sql_sbw = new SQL();
        _sql_tpsx = new SQL();
        _sbw_files = new Map();
        _sbw_zielpfad = "";
        _sbw_zieldatei = "";
        _sbw_zieldatei_statistik = "";
        _sbw_zieldatei_statistik_html = "";
        _sbw_zieldatei_bzb = "";
        _sbw_zieldatei_bzb_alt = "";
        _sbw_zieldatei_err = "";
        _tp_zieldatei_akt = "";
        _tp_zieldatei_wkd = "";
        _tp_zieldatei_log = "";
        _sbw_zieldatei_bzb_html = "";
        _sbw_call = "";
        _sbw_name = "";
        _sbw_ort = "";
        _sbw_adresse = "";
        _sbw_jahr = "";
        _sbw_email = "";
        _sbw_dok = "";
        _sbw_bergliste = "";
        _sbw_zieldateien = new List();
        _sbw_bzb = false;
        _datemap = new Map();
        _listeerr = new List();
        _tpsx_jn = false;
        _progressbar1 = new ProgressIndicatorWrapper.ProgressBarWrapper();
        _lbl_progress = new LabelWrapper();
        _box_sbw_dok = new TextInputControlWrapper.TextFieldWrapper();
        // TPSX band groups, used by GenTPSX as the SQL filter in place of --FilterBand-- and joined
        // into _band_all, which needs the form "(Band = 'a' or Band = 'b') " with a space after ")".
        // UKW = the VHF/UHF/microwave bands of the valid-activation query (2m, 70cm, 23cm, 13cm). The
        // short-wave bands of that query are split in two groups: "KW" (_do: the low bands 80m, 60m,
        // 40m) and "KW II" (_r: the rest, 20m to 10m).
        _band_ukw = "(Band = '2m' or Band = '70cm' or Band = '23cm' or Band = '13cm') ";
        _band_kw_do = "(Band = '80m' or Band = '60m' or Band = '40m') ";
        _band_kw_r = "(Band = '20m' or Band = '17m' or Band = '15m' or Band = '12m' or Band = '10m') ";
        // _band_all is assembled from the three groups at the start of GenTPSX; the empty string
        // here is only a start value.
        _band_all = "";
        // Diploma thresholds for _getdiplomstufe: a count >= mind gives "Kupfer", >= Step_1 "Bronze",
        // >= Step_2 "Silber", >= Step_3 "Gold" (mind is read as a byte, so it stays below 128).
        // _a_ = activator, _c_ = chaser; _t = counted in TPs (activator: valid TP activations,
        // chaser: different TPs worked), _q = counted in QSOs (activator: QSOs from TPs, chaser: QSOs
        // with TPs, one per day, call and TP). The same ladder holds for UKW, KW and KW II; the groups
        // differ only in the QSOs a valid activation needs (GenTPSX: 3 on KW, 5 on KW II and UKW).
        _map_ukw_a_t = Common.createMap(new Object[] {(Object) ("mind"), (Object) (5), (Object) ("Step_1"), (Object) (10), (Object) ("Step_2"), (Object) (20), (Object) ("Step_3"), (Object) (30)});
        _map_kw_do_a_t = Common.createMap(new Object[] {(Object) ("mind"), (Object) (5), (Object) ("Step_1"), (Object) (10), (Object) ("Step_2"), (Object) (20), (Object) ("Step_3"), (Object) (30)});
        _map_kw_r_a_t = Common.createMap(new Object[] {(Object) ("mind"), (Object) (5), (Object) ("Step_1"), (Object) (10), (Object) ("Step_2"), (Object) (20), (Object) ("Step_3"), (Object) (30)});
        _map_ukw_a_q = Common.createMap(new Object[] {(Object) ("mind"), (Object) (25), (Object) ("Step_1"), (Object) (50), (Object) ("Step_2"), (Object) (100), (Object) ("Step_3"), (Object) (200)});
        _map_kw_do_a_q = Common.createMap(new Object[] {(Object) ("mind"), (Object) (25), (Object) ("Step_1"), (Object) (50), (Object) ("Step_2"), (Object) (100), (Object) ("Step_3"), (Object) (200)});
        _map_kw_r_a_q = Common.createMap(new Object[] {(Object) ("mind"), (Object) (25), (Object) ("Step_1"), (Object) (50), (Object) ("Step_2"), (Object) (100), (Object) ("Step_3"), (Object) (200)});
        _map_ukw_c_t = Common.createMap(new Object[] {(Object) ("mind"), (Object) (10), (Object) ("Step_1"), (Object) (25), (Object) ("Step_2"), (Object) (50), (Object) ("Step_3"), (Object) (100)});
        _map_kw_do_c_t = Common.createMap(new Object[] {(Object) ("mind"), (Object) (10), (Object) ("Step_1"), (Object) (25), (Object) ("Step_2"), (Object) (50), (Object) ("Step_3"), (Object) (100)});
        _map_kw_r_c_t = Common.createMap(new Object[] {(Object) ("mind"), (Object) (10), (Object) ("Step_1"), (Object) (25), (Object) ("Step_2"), (Object) (50), (Object) ("Step_3"), (Object) (100)});
        _map_ukw_c_q = Common.createMap(new Object[] {(Object) ("mind"), (Object) (20), (Object) ("Step_1"), (Object) (50), (Object) ("Step_2"), (Object) (100), (Object) ("Step_3"), (Object) (200)});
        _map_kw_do_c_q = Common.createMap(new Object[] {(Object) ("mind"), (Object) (20), (Object) ("Step_1"), (Object) (50), (Object) ("Step_2"), (Object) (100), (Object) ("Step_3"), (Object) (200)});
        _map_kw_r_c_q = Common.createMap(new Object[] {(Object) ("mind"), (Object) (20), (Object) ("Step_1"), (Object) (50), (Object) ("Step_2"), (Object) (100), (Object) ("Step_3"), (Object) (200)});
        return "";
    }

    /**
     * A close request is always granted: the sub stores the window position through starter and
     * completes with True.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        sbw_abrechnung parent;

        public ResumableSub_B4XPage_CloseRequest(sbw_abrechnung parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        {
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        }
                    case 0:
                        {
                            state = -1;
                            Common.LogImpl("097124353",
                                    "Page: " + b4xpages._getpageid(parent) + " CloseRequest", 0);
                            // Fensterposition vor dem Schliessen sichern
                            Form form = b4xpages._getnativeparent(parent);
                            starter._formtomap_save(form, b4xpages._getpageid(parent));
                            Common.ReturnFromResumableSub(this, true);
                            return;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Loads one of two layouts, restores the window position stored under "sbw_page", and sets the
     * icon and title of the native form.
     */
    public String _b4xpage_created(B4XViewWrapper root1) throws Exception {
        Common.LogImpl("095485953", "SBW Page Create...", 0);
        _root = root1;
        // The setting is compared as text, so only exactly "1" selects the small layout; any other
        // value loads the normal one.
        if (b4xpages._mainpage()._setup_smalllayout.equals(BA.NumberToString(1))) {
            _root.LoadLayout("SBW_Abrechnung_small", ba);
        } else {
            _root.LoadLayout("SBW_Abrechnung", ba);
        }
        Form form = b4xpages._getnativeparent(this);
        starter._setformfrommap(starter._windowposm, form, "sbw_page");
        form.setIcon(JFX.LoadImage(File.getDirAssets(), "logo.png").getObject());
        b4xpages._settitle(this, "SBW-Abrechnung");
        Common.LogImpl("095485971", "....finish", 0);
        return "";
    }

    /**
     * Stores the window position under this page's id whenever the page is hidden, just as
     * CloseRequest and Resize do.
     */
    public String _b4xpage_disappear() throws Exception {
        Common.LogImpl("097058817", "Page: " + b4xpages._getpageid(this) + " Disappear", 0);
        Form form = b4xpages._getnativeparent(this);
        starter._formtomap_save(form, b4xpages._getpageid(this));
        return "";
    }

    /**
     * Every resize stores the position again, so the last size is kept however the page is closed
     * later.
     */
    public String _b4xpage_resize(int width, int height) throws Exception {
        Common.LogImpl("097189889", "=> Resize SBW_Abrechnung: " + BA.NumberToString(width) + ", " + BA.NumberToString(height),
                0);
        Form form = b4xpages._getnativeparent(this);
        starter._formtomap_save(form, b4xpages._getpageid(this));
        return "";
    }

    public String _btn_sbw_abbruch_click() throws Exception {
        b4xpages._closepage(this);
        return "";
    }

    /**
     * Selects every .db file in the log folder whose name contains "_" plus the current year and
     * shows those names without ".db" in the source label. Files of other years are left out.
     */
    public String _btn_sbw_aktjahr_click() throws Exception {
        Common.LogImpl("096927745", "btn_SBW_AktJahr", 0);
        String logPfad = main._setuppage._varlogpfad;
        Map dateien = new Map();
        StringBuilderWrapper namen = new StringBuilderWrapper();
        // Log-Dateien des aktuellen Jahres enthalten "_<Jahr>" im Namen
        String jahrKennung = "_" + BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
        dateien.Initialize();
        namen.Initialize();
        List fileList = new List();
        fileList.Initialize2(File.ListFiles(logPfad));
        // Sorting makes both the label text and the later reading order alphabetical.
        fileList.SortCaseInsensitive(true);
        _sbw_files.Initialize();
        // With no files, last is -1 and the loop body never runs; the label then becomes empty and
        // Start reports that no source was chosen.
        int last = fileList.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            String fileName = BA.ObjectToString(fileList.Get(index));
            Common.LogImpl("096927765", fileName, 0);
            if (fileName.endsWith(".db") && fileName.contains(jahrKennung)) {
                // The key is the position in the sorted listing, so keys may have gaps where
                // non-matching files sat; readers only take values by position.
                dateien.Put(index, new String[]{logPfad, fileName});
                if (namen.getLength() > 0) {
                    namen.Append(", ");
                }
                namen.Append(fileName.replace(".db", ""));
            }
        }
        _sbw_files.Initialize();
        _sbw_files = dateien;
        _lbl_sbw_quelle.setText(namen.ToString());
        return "";
    }

    public String _btn_sbw_hlp_click() throws Exception {
        B4XViewWrapper.XUI.MsgboxAsync(ba,
                "SBW Abrechnung,\n- nach Auswahl der Quell Datein und des Zielordners kann die Abrechnung erstellt werden\n- es wird empfohlen die restlichen Daten mit zu f\u00fcllen, diese werden mit in das File geschrieben, aber nicht weiter gespeichert\n- die Erkennung der Berge erfolgt (vorranig) \u00fcber die GMA/SOTA Referenz",
                "Hilfe");
        return "";
    }

    /**
     * Lets the user pick several .db files, starting in the log viewer's folder. A returned list
     * replaces _sbw_files with {folder, name} pairs keyed 0..n-1 and lists the names without ".db"
     * in the label.
     */
    public String _btn_sbw_quelle_click() throws Exception {
        Common.LogImpl("096862209", "btn_SBW_Quelle Click", 0);
        new List().Initialize();
        String startPfad = main._page_logview._varlogtoload_pfad;
        List selected = servicemodul._browse_file_multi(startPfad, "db", b4xpages._getnativeparent(this));
        // An uninitialized list yields no new selection, and the previous sources and label stay
        // as they were.
        if (selected.IsInitialized()) {
            StringBuilderWrapper namen = new StringBuilderWrapper();
            namen.Initialize();
            // Clear keeps the same map object in the field instead of creating a new one.
            _sbw_files.Clear();
            int last = selected.getSize() - 1;
            for (int index = 0; index <= last; index++) {
                String dir = File.GetFileParent(BA.ObjectToString(selected.Get(index)));
                String fileName = File.GetName(BA.ObjectToString(selected.Get(index)));
                Common.LogImpl("096862224", dir + "; " + fileName, 0);
                _sbw_files.Put(index, new String[]{dir, fileName});
                // The separator goes before every name except the first, e.g. "a, b, c".
                if (namen.ToString().length() > 0) {
                    namen.Append(", ");
                }
                namen.Append(fileName.replace(".db", ""));
            }
            _lbl_sbw_quelle.setText(namen.ToString());
        }
        return "";
    }

    public String _btn_sbw_seperate_kat_hlp_click() throws Exception {
        B4XViewWrapper.XUI.MsgboxAsync(ba, "Wenn aktiviert wird pro Wertungskategorie eine extra Datei angelegt",
                "Hilfe");
        return "";
    }

    /**
     * Runs the start sequence as a resumable sub; the click handler returns as soon as that sub
     * reaches its first Wait For or Sleep.
     */
    public void _btn_sbw_start_click() throws Exception {
        new ResumableSub_btn_SBW_Start_Click(this).resume(ba, null);
    }

	/**
	 * Empty target of the Wait For calls on "msgbox_result"; the button that was pressed reaches
	 * the waiting sub as the resume result.
	 */
	public void  _msgbox_result (int _result) throws Exception{
}
/**
 * Empty target raised by SBW_Gen_Auswertung through CallSubDelayed when it has finished;
 * ResumableSub_btn_SBW_Start_Click waits on this name.
 */
public void  _sbw_abrechnung_fin () throws Exception{
}
/**
 * Opens a folder chooser that starts at the current target or, without one, at the app data
 * folder. The answer is taken only if it is non-empty and exists; otherwise the old target stays.
 */
public String  _btn_sbw_ziel_click() throws Exception{
String _p = "";
String _pp = "";
String _sbw_dir = "";
if (!_lbl_sbw_ziel.getText().equals("")) { 
_p = _lbl_sbw_ziel.getText();
}else {
_p = File.DirData("UDXLog_Win");
}
_sbw_dir = servicemodul._browse_dir("Ziel f\u00fcr SBW Abrechnung",_p,b4xpages._getnativeparent(this));
Common.LogImpl("096469000",_sbw_dir,0);
// File.Exists with an empty file name tests the folder itself.
if ((_sbw_dir).equals("") == false && File.Exists(_sbw_dir,"")) { 
_lbl_sbw_ziel.setText(_sbw_dir);
}
return "";
}
/**
 * The colour thresholds listed in this help text are the ones _writekartemain applies when it
 * chooses the marker icons.
 */
public String  _chk_sbw_karte_hlp_click() throws Exception{
B4XViewWrapper.XUI.MsgboxAsync(ba,"Wenn angeklickt werden Karten in Form von HTML Files erstellt.Dabei sind aktivierte/gearbeitet Berge bei:"+Common.CRLF+("0 QSO's blau, ")+Common.CRLF+("1-4 QSO's gelb, ")+Common.CRLF+("5 QSO's rot, ")+Common.CRLF+("6 (& mehr) gr\u00fcn.")+Common.CRLF+("(bei der Kategorie 2/70 werden die Ergebnisse addiert und die Grenzen verdoppelt).")+Common.CRLF+("Diese werden im gleichen Ordner wie die Auswertungsfiles abgelegt und k\u00f6nnen auch per eMail verschickt werden."),"Hilfe");
return "";
}
/**
 * Start sequence. It collects all input errors into one message and stops, or it disables Start,
 * copies the form, picks the mountain list, asks about missing personal data, saves the settings,
 * runs the evaluation, waits for SBW_Abrechnung_Fin, and offers to open the target folder or close
 * the page.
 */
public static class ResumableSub_btn_SBW_Start_Click extends BA.ResumableSub {
public ResumableSub_btn_SBW_Start_Click(sbw_abrechnung parent) {
this.parent = parent;
}
sbw_abrechnung parent;
/**
 * _sb first collects blocking errors, then is emptied and reused for the list of missing personal
 * fields.
 */
StringBuilderWrapper _sb = null;
boolean _run_sbw_abrechnung = false;
int _result = 0;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:

return;
case 0:
//C
this.state = 1;
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 1:
//if
this.state = 6;
// An empty source label means no file was chosen; the label, not _sbw_files, is what gets checked.
if ((parent._lbl_sbw_quelle.getText()).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
_sb.Append("Keine Quelldatein gew\u00e4hlt.").Append(Common.CRLF);
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
if ((parent._lbl_sbw_ziel.getText()).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
_sb.Append("Keine Zielpfad gew\u00e4hlt.").Append(Common.CRLF);
if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 18;
// The call becomes part of the output file names, where "/" would act as a folder separator.
if (parent._box_sbw_call.getText().contains("/")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
_sb.Append("Rufzeichen enth\u00e4lt ung\u00fcltige Zeichen!!").Append(Common.CRLF);
if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//if
this.state = 24;
// Without a selected year no mountain-list file can be chosen, so the run is refused.
if (parent._spn_sbw_dateijahr.getSelectedIndex()<0) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_sb.Append("Kein Abrechungsjahr gew\u00e4hlt!!").Append(Common.CRLF);
if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 107;
// Any collected error stops the run with one message listing all of them; the Start button stays
// enabled in that case.
if (_sb.ToString().length()>0) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 107;
B4XViewWrapper.XUI.MsgboxAsync(ba,_sb.ToString(),"Daten Fehlen");
if (true) break;

case 29:
//C
this.state = 30;
Common.LogImpl("096534541","Disable Start Button, 1",0);
// Start stays disabled during the run. It is enabled again when the user chooses to add missing
// data, or after SBW_Abrechnung_Fin has arrived.
parent._btn_sbw_start.setEnabled(Common.False);
if (true) break;

case 30:
//if
this.state = 106;
// Repeats the source and target check; after the error block both are known to be non-empty here.
if ((parent._lbl_sbw_quelle.getText()).equals("") == false && (parent._lbl_sbw_ziel.getText()).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
// Copies the form into the page fields; from here on the evaluation reads only these copies.
parent._sbw_zielpfad = parent._lbl_sbw_ziel.getText();
parent._sbw_call = parent._box_sbw_call.getText();
parent._sbw_name = parent._box_sbw_name.getText();
parent._sbw_ort = parent._box_sbw_ort.getText();
parent._sbw_adresse = parent._box_sbw_strasse.getText();
parent._sbw_jahr = parent._box_sbw_jahr.getText();
parent._sbw_dok = parent._box_sbw_dok.getText();
parent._sbw_email = parent._box_sbw_email.getText();
parent._sbw_bzb = parent._chk_sbw_bzb.getChecked();
parent._tpsx_jn = parent._chk_sbw_tp.getChecked();
if (true) break;

case 33:
//if
this.state = 38;
// Looks for bergliste_sbw-<selected item>.txt in the service folder, e.g. selecting item "X" tests
// for bergliste_sbw-X.txt.
if (File.Exists(starter._pfad_service,"bergliste_sbw-"+BA.ObjectToString(parent._spn_sbw_dateijahr.getItems().Get(parent._spn_sbw_dateijahr.getSelectedIndex()))+".txt")) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
//C
this.state = 38;
parent._sbw_bergliste = "bergliste_sbw-"+BA.ObjectToString(parent._spn_sbw_dateijahr.getItems().Get(parent._spn_sbw_dateijahr.getSelectedIndex()))+".txt";
if (true) break;

case 37:
//C
this.state = 38;
// Without the file for the selected year, the fixed name bergliste_sbw----.txt is used;
// SBW_Gen_Auswertung loads whatever name is set here.
parent._sbw_bergliste = "bergliste_sbw----.txt";
if (true) break;

case 38:
//C
this.state = 39;
Common.LogImpl("096534565","SBW Bergliste: "+parent._sbw_bergliste,0);
// The flag stays false only when the user answers "Ja" and wants to add the missing data first.
_run_sbw_abrechnung = Common.False;
// Initialize empties the builder, so it can now collect the missing personal fields.
_sb.Initialize();
if (true) break;

case 39:
//if
this.state = 44;
// Each missing field adds its label and ", "; the e-mail label is added without a separator
// because it always comes last.
if (parent._sbw_jahr.equals("")) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 44;
_sb.Append("Jahr, ");
if (true) break;

case 44:
//C
this.state = 45;
if (true) break;

case 45:
//if
this.state = 50;
if (parent._sbw_call.equals("")) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 50;
_sb.Append("Call, ");
if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//if
this.state = 56;
if (parent._sbw_name.equals("")) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 56;
_sb.Append("Name, ");
if (true) break;

case 56:
//C
this.state = 57;
if (true) break;

case 57:
//if
this.state = 62;
if (parent._sbw_dok.equals("")) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 62;
_sb.Append("DOK, ");
if (true) break;

case 62:
//C
this.state = 63;
if (true) break;

case 63:
//if
this.state = 68;
if (parent._sbw_ort.equals("")) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 68;
_sb.Append("Ort, ");
if (true) break;

case 68:
//C
this.state = 69;
if (true) break;

case 69:
//if
this.state = 74;
if (parent._sbw_adresse.equals("")) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 74;
_sb.Append("Adresse, ");
if (true) break;

case 74:
//C
this.state = 75;
if (true) break;

case 75:
//if
this.state = 80;
if (parent._sbw_email.equals("")) { 
this.state = 77;
}if (true) break;

case 77:
//C
this.state = 80;
_sb.Append("eMail Adresse");
if (true) break;

case 80:
//C
this.state = 81;
Common.LogImpl("096534577","SB.ToStrin.Length: "+Common.SmartStringFormatter("",(Object)(_sb.ToString().length()))+", "+Common.SmartStringFormatter("",(Object)(_sb.getLength()))+"",0);
if (true) break;

case 81:
//if
this.state = 96;
// With something missing the user is asked whether to fill it in; with nothing missing the
// settings are saved and the run starts directly.
if (_sb.ToString().length()>0) { 
this.state = 83;
}else {
this.state = 95;
}if (true) break;

case 83:
//C
this.state = 84;
if (true) break;

case 84:
//if
this.state = 87;
// Komma am Ende entfernen
if (_sb.ToString().endsWith(", ")) { 
this.state = 86;
}if (true) break;

case 86:
//C
this.state = 87;
// Cuts from the last comma to the end, e.g. "Name, DOK, " becomes "Name, DOK", so the message
// reads "Name, DOK Fehlt,".
_sb.Remove(_sb.ToString().lastIndexOf(","),_sb.getLength());
if (true) break;

case 87:
//C
this.state = 88;
_sb.Append(" Fehlt,").Append(Common.CRLF).Append("nachtragen?");
// Buttons are "Ja" (positive), no cancel text, and "Nein" (negative); the sub suspends until
// msgbox_result delivers the answer through resume.
B4XViewWrapper.XUI.Msgbox2Async(ba,_sb.ToString(),"Fehlende Daten","Ja","","Nein",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 108;
return;
case 108:
//C
this.state = 88;
_result = (Integer) result[0];
if (true) break;

case 88:
//if
this.state = 93;
// -2 = "Nein": nicht nachtragen, Auswertung trotzdem starten
if (_result==-2) { 
this.state = 90;
}else {
this.state = 92;
}if (true) break;

case 90:
//C
this.state = 93;
// The settings are saved before the evaluation starts, so the checkbox states and year text are
// stored whatever the run does afterwards.
parent._save_sbw_settings();
// Yields to the message loop for 100 ms before the evaluation starts; the run resumes in state
// 109.
Common.Sleep(ba,this,100);
this.state = 109;
return;
case 109:
//C
this.state = 93;
_run_sbw_abrechnung = Common.True;
if (true) break;

case 92:
//C
this.state = 93;
Common.LogImpl("096534592","Enable SBW_Button, 1",0);
// Any answer other than -2 ends the run without evaluating; Start is enabled so the user can fill
// in the fields and press it again.
parent._btn_sbw_start.setEnabled(Common.True);
if (true) break;

case 93:
//C
this.state = 96;
if (true) break;

case 95:
//C
this.state = 96;
parent._save_sbw_settings();
Common.Sleep(ba,this,100);
this.state = 110;
return;
case 110:
//C
this.state = 96;
_run_sbw_abrechnung = Common.True;
if (true) break;

case 96:
//if
this.state = 105;
if (_run_sbw_abrechnung) { 
this.state = 98;
}if (true) break;

case 98:
//C
this.state = 99;
// _sbw_gen_auswertung returns at its first Sleep, and this Wait For is registered right after,
// before its delayed call to SBW_Abrechnung_Fin can arrive.
parent._sbw_gen_auswertung();
Common.WaitFor("sbw_abrechnung_fin", ba, this, null);
this.state = 111;
return;
case 111:
//C
this.state = 99;
Common.LogImpl("096534606","Enable SBW_Button, 3",0);
parent._btn_sbw_start.setEnabled(Common.True);
// Zugriffssperre entfernen
parent._sql_sbw.Close();
parent._sql_tpsx.Close();
// Three buttons: "Ja" opens the target folder, "Abrechnung schließen" closes the page, and "Nein"
// only ends the run.
B4XViewWrapper.XUI.Msgbox2Async(ba,"Fertig"+Common.CRLF+"Pfad \u00f6ffnen?","Fertig","Ja","Abrechnung schlie\u00dfen","Nein",(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 112;
return;
case 112:
//C
this.state = 99;
_r = (Integer) result[0];
if (true) break;

case 99:
//select
this.state = 104;
// -1 = "Ja" (Pfad öffnen), -3 = "Abrechnung schließen"
switch (BA.switchObjectToInt(_r,-1,-3)) {
case 0:
this.state = 101;
break;
case 1:
this.state = 103;
break;
}
if (true) break;

case 101:
//C
this.state = 104;
// GetUri of the folder with an empty file name gives the folder's own URI, which
// ShowExternalDocument hands to the system.
parent._fx.ShowExternalDocument(File.GetUri(parent._sbw_zielpfad,""));
 if (true) break;

case 103:
//C
this.state = 104;
b4xpages._closepage(parent);
 if (true) break;

case 104:
//C
this.state = 105;
 if (true) break;

case 105:
//C
this.state = 106;
// Reached after every evaluated run and also when the user chose to add missing data; it hides the
// progress display.
parent._progressbar1.setVisible(Common.False);
parent._lbl_progress.setText("");
 if (true) break;

case 106:
//C
this.state = 107;
 if (true) break;

case 107:
//C
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Starts Gen_Karte_SBW with the per-mountain counts (key: the mountain's first reference, value:
 * String[] of counts per band and direction); it reports through Gen_Karte_SBW_Fin(success).
 */
public void  _gen_karte_sbw(anywheresoftware.b4a.objects.collections.Map _daten) throws Exception{
new ResumableSub_Gen_Karte_SBW(this,_daten).resume(ba, null);
}
/**
 * State machine for the map pages. It rebuilds a temporary SQLite file with one table per band
 * group and direction, batch-inserts the per-mountain counts, joins them with mountain positions
 * from BergePos_sx.db, and writes one HTML page per group and direction that has QSOs.
 */
public static class ResumableSub_Gen_Karte_SBW extends BA.ResumableSub {
public ResumableSub_Gen_Karte_SBW(b4j.udxlog_win.sbw_abrechnung parent,anywheresoftware.b4a.objects.collections.Map _daten) {
this.parent = parent;
this._daten = _daten;
}
b4j.udxlog_win.sbw_abrechnung parent;
/**
 * Value layout: 20 count strings, indexes 0..9 from the mountain and 10..19 to it, each in the
 * band order 2m, 70cm, 23cm, 13cm, 9cm, 6cm, 3cm, 1.2cm, 6mm, 4mm.
 */
anywheresoftware.b4a.objects.collections.Map _daten;
anywheresoftware.b4j.objects.SQL _sql_k_sbw = null;
int _z = 0;
String[] _varvalues1 = null;
int _x = 0;
/**
 * Only used to test that a value parses as a number; its value is never read.
 */
byte _temp = 0;
Object _senderfilter = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _berge_vom_270 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_23 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_13 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_270 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_23 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_13 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_9 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_6 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_3 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_1c2 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_9 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_6 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_3 = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_1c2 = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_6mm = null;
anywheresoftware.b4a.objects.collections.List _berge_vom_4mm = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_6mm = null;
anywheresoftware.b4a.objects.collections.List _berge_zum_4mm = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
String _avglat = "";
String _avglon = "";
int _cnt_270_vom = 0;
int _cnt_270_zum = 0;
int _cnt_23_vom = 0;
int _cnt_23_zum = 0;
int _cnt_13_vom = 0;
int _cnt_13_zum = 0;
int _cnt_9_vom = 0;
int _cnt_9_zum = 0;
int _cnt_6_vom = 0;
int _cnt_6_zum = 0;
int _cnt_3_vom = 0;
int _cnt_3_zum = 0;
int _cnt_1c2_vom = 0;
int _cnt_1c2_zum = 0;
int _cnt_6mm_vom = 0;
int _cnt_6mm_zum = 0;
int _cnt_4mm_vom = 0;
int _cnt_4mm_zum = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_270 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_23 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_13 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_270 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_23 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_13 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_9 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_6 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_3 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_1c2 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_9 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_6 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_3 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_1c2 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_6mm = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_vom_4mm = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_6mm = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txt_out_zum_4mm = null;
int step24;
int limit24;
int step26;
int limit26;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("096337921","Gen_Karte_SBW",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096337922","Dir Temp: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.File.getDirTemp())+"",0);
// the temporary database is rebuilt from scratch on every run
_sql_k_sbw = new anywheresoftware.b4j.objects.SQL();
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"Karten_SBW_DB.db");
// Created with create=true on the name that was just deleted, so none of the tables below exists
// yet.
_sql_k_sbw.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"Karten_SBW_DB.db",anywheresoftware.b4a.keywords.Common.True);
// The 2m/70cm tables keep the two band counts separately (m2, cm70) next to their sum in qsos,
// because the combined page colours each half of a marker icon by its own band.
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable270 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT, m2 TEXT, cm70 TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable270 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT, m2 TEXT, cm70 TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable23 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable23 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable13 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable13 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable9 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable9 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable6 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable6 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable3 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable3 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTable1c2 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTable1c2 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
// The c6 and c4 tables hold the 6mm and 4mm counts; the output files still use the 6mm/4mm names.
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTablec6 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTablec6 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE vomBergTablec4 (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, qsos TEXT)");
_sql_k_sbw.ExecNonQuery("CREATE TABLE zumBergTablec4 (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, qsos TEXT)");
if (true) break;

case 1:
// loop over all entries of daten
this.state = 26;
step24 = 1;
// With an empty map the limit is -1 and the outer loop ends at once without adding any insert.
limit24 = (int) (_daten.getSize()-1);
_z = (int) (0) ;
this.state = 380;
if (true) break;

case 3:
this.state = 4;
// These arrays are the caller's own objects, so the cleanup below changes them in place.
_varvalues1 = (String[])(_daten.GetValueAt(_z));
if (true) break;

case 4:
// loop over the values of one entry
this.state = 25;
step26 = 1;
limit26 = (int) (_varvalues1.length-1);
_x = (int) (0) ;
this.state = 382;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Empty and "-" both count as zero QSOs.
if ((_varvalues1[_x].equals("-")) || ((_varvalues1[_x]).equals(""))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_varvalues1[_x] = BA.NumberToString(0);
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
// "X" in either case is read as 6, a value that _writekartemain shows as green.
if (_varvalues1[_x].toUpperCase().equals("X")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_varvalues1[_x] = BA.NumberToString(6);
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
if (true) break;

case 21:
// checks that the value is numeric; otherwise the catch state resets it to 0
this.state = 24;
this.catchState = 23;
// The +1 and the byte cast have no effect on the stored text; only an exception from parseDouble
// matters here.
_temp = (byte) ((int)(Double.parseDouble(_varvalues1[_x])+1));
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096337955","error bei Prüfen",0);
_varvalues1[_x] = BA.NumberToString(0);
 if (true) break;

case 24:
this.state = 383;
this.catchState = 0;
 if (true) break;

case 25:
this.state = 381;
// qsos holds the 2m plus 70cm sum as a double, e.g. "3" and "4" give 7.0, while m2 and cm70 keep
// the single counts for the two-colour icon.
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable270 (vomBerg,qsos,m2,cm70) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(Double.parseDouble(_varvalues1[(int) (0)])+Double.parseDouble(_varvalues1[(int) (1)])),(Object)(_varvalues1[(int) (0)]),(Object)(_varvalues1[(int) (1)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable270 (zumBerg,qsos,m2,cm70) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(Double.parseDouble(_varvalues1[(int) (10)])+Double.parseDouble(_varvalues1[(int) (11)])),(Object)(_varvalues1[(int) (10)]),(Object)(_varvalues1[(int) (11)])}));
// Every other group stores only the count of its own band, index n for "vom" and n+10 for "zum".
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable23 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (2)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable23 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (12)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable13 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (3)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable13 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (13)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable9 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (4)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable9 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (14)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable6 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (5)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable6 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (15)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable3 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (6)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable3 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (16)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTable1c2 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (7)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTable1c2 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (17)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTablec6 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (8)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTablec6 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (18)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO vomBergTablec4 (vomBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (9)])}));
_sql_k_sbw.AddNonQueryToBatch("INSERT INTO zumBergTablec4 (zumBerg,qsos) VALUES (?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten.GetKeyAt(_z)),(Object)(_varvalues1[(int) (19)])}));
 if (true) break;

case 26:
this.state = 27;
// The batch runs asynchronously. The event prefix "SQL_K_SBW" makes it raise
// sql_k_sbw_nonquerycomplete, and the sender filter ties the Wait For to this batch.
_senderfilter = (Object)(_sql_k_sbw.ExecNonQueryBatch(ba,"SQL_K_SBW"));
anywheresoftware.b4a.keywords.Common.WaitFor("sql_k_sbw_nonquerycomplete", ba, this, _senderfilter);
this.state = 384;
return;

case 27:
this.state = 343;
// On failure the database is closed here; on success it stays open for the joins and is closed
// later in state 385.
if (_success) { 
this.state = 29;
}else {
_sql_k_sbw.Close();
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 35;
this.catchState = 34;
this.state = 32;
if (true) break;

case 32:
this.state = 35;
this.catchState = 34;
// The positions database is copied from the assets on every run. When the copy fails, the catch
// only logs "-" and the ATTACH uses whatever file is already in the service folder.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"BergePos_sx.db",parent._starter._pfad_service,"BergePos_sx.db");
 if (true) break;

case 34:
this.state = 35;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096337991","-",0);
 if (true) break;

case 35:
this.state = 36;
this.catchState = 0;
// Attached as db2 so that each per-band table can LEFT JOIN db2.Berge on the reference; single
// quotes in the path are doubled for the SQL string literal.
_sql_k_sbw.ExecNonQuery("ATTACH DATABASE '"+anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._pfad_service,"BergePos_sx.db").replace("'","''")+"' AS db2");
_berge_vom_270 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_23 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_13 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_270 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_23 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_13 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_9 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_6 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_3 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_1c2 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_9 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_6 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_3 = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_1c2 = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_6mm = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_4mm = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_6mm = new anywheresoftware.b4a.objects.collections.List();
_berge_zum_4mm = new anywheresoftware.b4a.objects.collections.List();
_berge_vom_270.Initialize();
_berge_vom_23.Initialize();
_berge_vom_13.Initialize();
_berge_zum_270.Initialize();
_berge_zum_23.Initialize();
_berge_zum_13.Initialize();
_berge_vom_9.Initialize();
_berge_vom_6.Initialize();
_berge_vom_3.Initialize();
_berge_vom_1c2.Initialize();
_berge_zum_9.Initialize();
_berge_zum_6.Initialize();
_berge_zum_3.Initialize();
_berge_zum_1c2.Initialize();
_berge_vom_6mm.Initialize();
_berge_vom_4mm.Initialize();
_berge_zum_6mm.Initialize();
_berge_zum_4mm.Initialize();
_cur = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// The LEFT JOIN keeps mountains without a position row; their lat and lon then come back empty.
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt, m2, cm70 FROM vomBergTable270 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 36:
this.state = 39;
if (_cur.NextRow()) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 36;
// Row layout for _writekartemain: {reference, lat, lon, qsos, cmt, m2, cm70}. The other groups
// give only the first five fields.
_berge_vom_270.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4)),_cur.GetString2((int) (5)),_cur.GetString2((int) (6))}));
 if (true) break;

case 39:
this.state = 40;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable23 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 40:
this.state = 43;
if (_cur.NextRow()) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 40;
_berge_vom_23.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 43:
this.state = 44;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable13 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 44:
this.state = 47;
if (_cur.NextRow()) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 44;
_berge_vom_13.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 47:
this.state = 48;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable9 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 48:
this.state = 51;
if (_cur.NextRow()) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 48;
_berge_vom_9.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 51:
this.state = 52;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable6 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 52:
this.state = 55;
if (_cur.NextRow()) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 52;
_berge_vom_6.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 55:
this.state = 56;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable3 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 56:
this.state = 59;
if (_cur.NextRow()) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 56;
_berge_vom_3.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 59:
this.state = 60;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTable1c2 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 60:
this.state = 63;
if (_cur.NextRow()) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 60;
_berge_vom_1c2.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 63:
this.state = 64;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTablec6 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 64:
this.state = 67;
if (_cur.NextRow()) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 64;
_berge_vom_6mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 67:
this.state = 68;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT vomBerg, lat, lon, qsos, cmt FROM vomBergTablec4 LEFT JOIN db2.Berge ON vomBerg=Berg");
if (true) break;

case 68:
this.state = 71;
if (_cur.NextRow()) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 68;
_berge_vom_4mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 71:
this.state = 72;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt, m2, cm70 FROM zumBergTable270 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 72:
this.state = 75;
if (_cur.NextRow()) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 72;
_berge_zum_270.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4)),_cur.GetString2((int) (5)),_cur.GetString2((int) (6))}));
 if (true) break;

case 75:
this.state = 76;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable23 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 76:
this.state = 79;
if (_cur.NextRow()) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 76;
_berge_zum_23.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 79:
this.state = 80;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable13 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 80:
this.state = 83;
if (_cur.NextRow()) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 80;
_berge_zum_13.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 83:
this.state = 84;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable9 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 84:
this.state = 87;
if (_cur.NextRow()) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 84;
_berge_zum_9.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 87:
this.state = 88;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable6 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 88:
this.state = 91;
if (_cur.NextRow()) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 88;
_berge_zum_6.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 91:
this.state = 92;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable3 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 92:
this.state = 95;
if (_cur.NextRow()) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 92;
_berge_zum_3.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 95:
this.state = 96;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTable1c2 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 96:
this.state = 99;
if (_cur.NextRow()) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 96;
_berge_zum_1c2.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 99:
this.state = 100;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTablec6 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 100:
this.state = 103;
if (_cur.NextRow()) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 100;
_berge_zum_6mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 103:
this.state = 104;
_cur.Close();
_cur = _sql_k_sbw.ExecQuery("SELECT zumBerg, lat, lon, qsos, cmt FROM zumBergTablec4 LEFT JOIN db2.Berge ON zumBerg=Berg");
if (true) break;

case 104:
this.state = 107;
if (_cur.NextRow()) { 
this.state = 106;
}if (true) break;

case 106:
this.state = 104;
_berge_zum_4mm.Add((Object)(new String[]{_cur.GetString2((int) (0)),_cur.GetString2((int) (1)),_cur.GetString2((int) (2)),_cur.GetString2((int) (3)),_cur.GetString2((int) (4))}));
 if (true) break;

case 107:
this.state = 108;
_cur.Close();
// Every key of daten has a row in each table whatever its counts, so this averages the positions
// of all listed mountains that have one, and the same centre is used for every page.
_avglat = _sql_k_sbw.ExecQuerySingleResult("SELECT avg(lat) FROM vomBergTable270 LEFT JOIN db2.Berge ON vomBerg=Berg");
_avglon = _sql_k_sbw.ExecQuerySingleResult("SELECT avg(lon) FROM vomBergTable270 LEFT JOIN db2.Berge ON vomBerg=Berg");
// SUM over the TEXT column lets SQLite add the stored numbers. The result decides below whether a
// page is built and written at all.
_cnt_270_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable270")));
_cnt_270_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable270")));
_cnt_23_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable23")));
_cnt_23_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable23")));
_cnt_13_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable13")));
_cnt_13_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable13")));
_cnt_9_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable9")));
_cnt_9_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable9")));
_cnt_6_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable6")));
_cnt_6_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable6")));
_cnt_3_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable3")));
_cnt_3_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable3")));
_cnt_1c2_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTable1c2")));
_cnt_1c2_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTable1c2")));
_cnt_6mm_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTablec6")));
_cnt_6mm_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTablec6")));
_cnt_4mm_vom = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM vomBergTablec4")));
_cnt_4mm_zum = (int)(Double.parseDouble(_sql_k_sbw.ExecQuerySingleResult("SELECT SUM(qsos) FROM zumBergTablec4")));
// After a successful batch the database is closed in case 385, after this pause, once all queries
// and cursors are finished.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 385;
return;

case 108:
this.state = 113;
// A page is built only for groups with at least one QSO in that direction; groups without QSOs
// produce no file.
if (_cnt_270_vom>0) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 113;
// _writekartemain returns the marker script plus the closing template parts; the builder already
// holds the page head added in state 385.
_txt_out_vom_270.Append(parent._writekartemain(_berge_vom_270,_avglon,_avglat,"270"));
 if (true) break;

case 113:
this.state = 114;
if (true) break;

case 114:
this.state = 119;
if (_cnt_23_vom>0) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 119;
_txt_out_vom_23.Append(parent._writekartemain(_berge_vom_23,_avglon,_avglat,"23"));
 if (true) break;

case 119:
this.state = 120;
if (true) break;

case 120:
this.state = 125;
if (_cnt_13_vom>0) { 
this.state = 122;
}if (true) break;

case 122:
this.state = 125;
_txt_out_vom_13.Append(parent._writekartemain(_berge_vom_13,_avglon,_avglat,"13"));
 if (true) break;

case 125:
this.state = 126;
if (true) break;

case 126:
this.state = 131;
if (_cnt_270_zum>0) { 
this.state = 128;
}if (true) break;

case 128:
this.state = 131;
_txt_out_zum_270.Append(parent._writekartemain(_berge_zum_270,_avglon,_avglat,"270"));
 if (true) break;

case 131:
this.state = 132;
if (true) break;

case 132:
this.state = 137;
if (_cnt_23_zum>0) { 
this.state = 134;
}if (true) break;

case 134:
this.state = 137;
_txt_out_zum_23.Append(parent._writekartemain(_berge_zum_23,_avglon,_avglat,"23"));
 if (true) break;

case 137:
this.state = 138;
if (true) break;

case 138:
this.state = 143;
if (_cnt_13_zum>0) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 143;
_txt_out_zum_13.Append(parent._writekartemain(_berge_zum_13,_avglon,_avglat,"13"));
 if (true) break;

case 143:
this.state = 144;
if (true) break;

case 144:
this.state = 149;
if (_cnt_9_vom>0) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 149;
_txt_out_vom_9.Append(parent._writekartemain(_berge_vom_9,_avglon,_avglat,"9"));
 if (true) break;

case 149:
this.state = 150;
if (true) break;

case 150:
this.state = 155;
if (_cnt_6_vom>0) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 155;
_txt_out_vom_6.Append(parent._writekartemain(_berge_vom_6,_avglon,_avglat,"6"));
 if (true) break;

case 155:
this.state = 156;
if (true) break;

case 156:
this.state = 161;
if (_cnt_3_vom>0) { 
this.state = 158;
}if (true) break;

case 158:
this.state = 161;
_txt_out_vom_3.Append(parent._writekartemain(_berge_vom_3,_avglon,_avglat,"3"));
 if (true) break;

case 161:
this.state = 162;
if (true) break;

case 162:
this.state = 167;
if (_cnt_1c2_vom>0) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 167;
_txt_out_vom_1c2.Append(parent._writekartemain(_berge_vom_1c2,_avglon,_avglat,"1c2"));
 if (true) break;

case 167:
this.state = 168;
if (true) break;

case 168:
this.state = 173;
if (_cnt_6mm_vom>0) { 
this.state = 170;
}if (true) break;

case 170:
this.state = 173;
// The 6mm and 4mm pages pass "6" and "4" as the mode; only "270" selects two-band icons, so any
// other value gives the single-band colours.
_txt_out_vom_6mm.Append(parent._writekartemain(_berge_vom_6mm,_avglon,_avglat,"6"));
 if (true) break;

case 173:
this.state = 174;
if (true) break;

case 174:
this.state = 179;
if (_cnt_4mm_vom>0) { 
this.state = 176;
}if (true) break;

case 176:
this.state = 179;
_txt_out_vom_4mm.Append(parent._writekartemain(_berge_vom_4mm,_avglon,_avglat,"4"));
 if (true) break;

case 179:
this.state = 180;
if (true) break;

case 180:
this.state = 185;
if (_cnt_9_zum>0) { 
this.state = 182;
}if (true) break;

case 182:
this.state = 185;
_txt_out_zum_9.Append(parent._writekartemain(_berge_zum_9,_avglon,_avglat,"9"));
 if (true) break;

case 185:
this.state = 186;
if (true) break;

case 186:
this.state = 191;
if (_cnt_6_zum>0) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 191;
_txt_out_zum_6.Append(parent._writekartemain(_berge_zum_6,_avglon,_avglat,"6"));
 if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
this.state = 197;
if (_cnt_3_zum>0) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 197;
_txt_out_zum_3.Append(parent._writekartemain(_berge_zum_3,_avglon,_avglat,"3"));
 if (true) break;

case 197:
this.state = 198;
if (true) break;

case 198:
this.state = 203;
if (_cnt_1c2_zum>0) { 
this.state = 200;
}if (true) break;

case 200:
this.state = 203;
_txt_out_zum_1c2.Append(parent._writekartemain(_berge_zum_1c2,_avglon,_avglat,"1c2"));
 if (true) break;

case 203:
this.state = 204;
if (true) break;

case 204:
this.state = 209;
if (_cnt_6mm_zum>0) { 
this.state = 206;
}if (true) break;

case 206:
this.state = 209;
_txt_out_zum_6mm.Append(parent._writekartemain(_berge_zum_6mm,_avglon,_avglat,"6"));
 if (true) break;

case 209:
this.state = 210;
if (true) break;

case 210:
this.state = 215;
if (_cnt_4mm_zum>0) { 
this.state = 212;
}if (true) break;

case 212:
this.state = 215;
_txt_out_zum_4mm.Append(parent._writekartemain(_berge_zum_4mm,_avglon,_avglat,"4"));
 if (true) break;

case 215:
this.state = 216;
if (true) break;

case 216:
this.state = 225;
if (_cnt_270_vom>0) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
if (true) break;

case 219:
this.state = 224;
this.catchState = 223;
this.state = 221;
if (true) break;

case 221:
this.state = 224;
this.catchState = 223;
// Each page goes into the target folder as SBW_<direction>_<group>__<year>.htm and is recorded in
// _sbw_zieldateien, from where the SBW_VomBerg_/SBW_ZumBerg_ pages are later copied into the map
// folder.
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_2_70__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_270.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_2_70__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 223:
this.state = 224;
this.catchState = 0;
// A write error is only logged; the remaining pages are still written.
anywheresoftware.b4a.keywords.Common.LogImpl("096338250","Error bei SBW_VomBerg_2_70 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338251",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 224:
this.state = 225;
this.catchState = 0;
 if (true) break;

case 225:
this.state = 234;
if (_cnt_270_zum>0) { 
this.state = 227;
}if (true) break;

case 227:
this.state = 228;
if (true) break;

case 228:
this.state = 233;
this.catchState = 232;
this.state = 230;
if (true) break;

case 230:
this.state = 233;
this.catchState = 232;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_2_70__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_270.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_2_70__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 232:
this.state = 233;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338261","Error bei SBW_ZumBerg_2_70 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338262",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 233:
this.state = 234;
this.catchState = 0;
 if (true) break;

case 234:
this.state = 243;
if (_cnt_23_vom>0) { 
this.state = 236;
}if (true) break;

case 236:
this.state = 237;
if (true) break;

case 237:
this.state = 242;
this.catchState = 241;
this.state = 239;
if (true) break;

case 239:
this.state = 242;
this.catchState = 241;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_23__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_23.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_23__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 241:
this.state = 242;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338273","Error bei SBW_VomBerg_23 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338274",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 242:
this.state = 243;
this.catchState = 0;
 if (true) break;

case 243:
this.state = 252;
if (_cnt_23_zum>0) { 
this.state = 245;
}if (true) break;

case 245:
this.state = 246;
if (true) break;

case 246:
this.state = 251;
this.catchState = 250;
this.state = 248;
if (true) break;

case 248:
this.state = 251;
this.catchState = 250;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_23__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_23.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_23__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 250:
this.state = 251;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338284","Error bei SBW_zumBerg_23 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338285",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 251:
this.state = 252;
this.catchState = 0;
 if (true) break;

case 252:
this.state = 261;
if (_cnt_13_vom>0) { 
this.state = 254;
}if (true) break;

case 254:
this.state = 255;
if (true) break;

case 255:
this.state = 260;
this.catchState = 259;
this.state = 257;
if (true) break;

case 257:
this.state = 260;
this.catchState = 259;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_13__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_13.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_13__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 259:
this.state = 260;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338296","Error bei SBW_VomBerg_13 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338297",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 260:
this.state = 261;
this.catchState = 0;
 if (true) break;

case 261:
this.state = 270;
if (_cnt_13_zum>0) { 
this.state = 263;
}if (true) break;

case 263:
this.state = 264;
if (true) break;

case 264:
this.state = 269;
this.catchState = 268;
this.state = 266;
if (true) break;

case 266:
this.state = 269;
this.catchState = 268;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_13__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_13.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_13__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 268:
this.state = 269;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338307","Error bei SBW_zumBerg_13 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338308",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 269:
this.state = 270;
this.catchState = 0;
 if (true) break;

case 270:
this.state = 279;
if (_cnt_9_vom>0) { 
this.state = 272;
}if (true) break;

case 272:
this.state = 273;
if (true) break;

case 273:
this.state = 278;
this.catchState = 277;
this.state = 275;
if (true) break;

case 275:
this.state = 278;
this.catchState = 277;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_9__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_9.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_9__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 277:
this.state = 278;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338320","Error bei SBW_VomBerg_9 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338321",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 278:
this.state = 279;
this.catchState = 0;
 if (true) break;

case 279:
this.state = 288;
if (_cnt_9_zum>0) { 
this.state = 281;
}if (true) break;

case 281:
this.state = 282;
if (true) break;

case 282:
this.state = 287;
this.catchState = 286;
this.state = 284;
if (true) break;

case 284:
this.state = 287;
this.catchState = 286;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_9__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_9.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_9__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 286:
this.state = 287;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338331","Error bei SBW_zumBerg_9 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338332",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 287:
this.state = 288;
this.catchState = 0;
 if (true) break;

case 288:
this.state = 297;
if (_cnt_6_vom>0) { 
this.state = 290;
}if (true) break;

case 290:
this.state = 291;
if (true) break;

case 291:
this.state = 296;
this.catchState = 295;
this.state = 293;
if (true) break;

case 293:
this.state = 296;
this.catchState = 295;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_6__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_6.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_6__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 295:
this.state = 296;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338342","Error bei SBW_VomBerg_6 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338343",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 296:
this.state = 297;
this.catchState = 0;
 if (true) break;

case 297:
this.state = 306;
if (_cnt_6_zum>0) { 
this.state = 299;
}if (true) break;

case 299:
this.state = 300;
if (true) break;

case 300:
this.state = 305;
this.catchState = 304;
this.state = 302;
if (true) break;

case 302:
this.state = 305;
this.catchState = 304;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_6__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_6.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_6__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 304:
this.state = 305;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338353","Error bei SBW_zumBerg_6 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338354",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 305:
this.state = 306;
this.catchState = 0;
 if (true) break;

case 306:
this.state = 315;
if (_cnt_3_vom>0) { 
this.state = 308;
}if (true) break;

case 308:
this.state = 309;
if (true) break;

case 309:
this.state = 314;
this.catchState = 313;
this.state = 311;
if (true) break;

case 311:
this.state = 314;
this.catchState = 313;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_3__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_3.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_3__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 313:
this.state = 314;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338364","Error bei SBW_VomBerg_3 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338365",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 314:
this.state = 315;
this.catchState = 0;
 if (true) break;

case 315:
this.state = 324;
if (_cnt_3_zum>0) { 
this.state = 317;
}if (true) break;

case 317:
this.state = 318;
if (true) break;

case 318:
this.state = 323;
this.catchState = 322;
this.state = 320;
if (true) break;

case 320:
this.state = 323;
this.catchState = 322;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_3__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_3.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_3__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 322:
this.state = 323;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338375","Error bei SBW_zumBerg_3 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338376",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 323:
this.state = 324;
this.catchState = 0;
 if (true) break;

case 324:
this.state = 333;
if (_cnt_1c2_vom>0) { 
this.state = 326;
}if (true) break;

case 326:
this.state = 327;
if (true) break;

case 327:
this.state = 332;
this.catchState = 331;
this.state = 329;
if (true) break;

case 329:
this.state = 332;
this.catchState = 331;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_1c2__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_1c2.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_1c2__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 331:
this.state = 332;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338386","Error bei SBW_VomBerg_1c2 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338387",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 332:
this.state = 333;
this.catchState = 0;
 if (true) break;

case 333:
this.state = 342;
if (_cnt_1c2_zum>0) { 
this.state = 335;
}if (true) break;

case 335:
this.state = 336;
if (true) break;

case 336:
this.state = 341;
this.catchState = 340;
this.state = 338;
if (true) break;

case 338:
this.state = 341;
this.catchState = 340;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_1c2__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_1c2.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_1c2__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 340:
this.state = 341;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338397","Error bei SBW_zumBerg_1c2 schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338398",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 341:
this.state = 342;
this.catchState = 0;
 if (true) break;

case 342:
this.state = 343;
if (true) break;

case 343:
this.state = 352;
if (_cnt_6mm_vom>0) { 
this.state = 345;
}if (true) break;

case 345:
this.state = 346;
if (true) break;

case 346:
this.state = 351;
this.catchState = 350;
this.state = 348;
if (true) break;

case 348:
this.state = 351;
this.catchState = 350;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_6mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_6mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_6mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 350:
this.state = 351;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338412","Error bei SBW_VomBerg_6mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338413",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 351:
this.state = 352;
this.catchState = 0;
 if (true) break;

case 352:
this.state = 361;
if (_cnt_6mm_zum>0) { 
this.state = 354;
}if (true) break;

case 354:
this.state = 355;
if (true) break;

case 355:
this.state = 360;
this.catchState = 359;
this.state = 357;
if (true) break;

case 357:
this.state = 360;
this.catchState = 359;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_6mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_6mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_6mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 359:
this.state = 360;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338423","Error bei SBW_zumBerg_6mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338424",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 360:
this.state = 361;
this.catchState = 0;
 if (true) break;

case 361:
this.state = 370;
if (_cnt_4mm_vom>0) { 
this.state = 363;
}if (true) break;

case 363:
this.state = 364;
if (true) break;

case 364:
this.state = 369;
this.catchState = 368;
this.state = 366;
if (true) break;

case 366:
this.state = 369;
this.catchState = 368;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_VomBerg_4mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_vom_4mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_VomBerg_4mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 368:
this.state = 369;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338434","Error bei SBW_VomBerg_4mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338435",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 369:
this.state = 370;
this.catchState = 0;
 if (true) break;

case 370:
this.state = 379;
if (_cnt_4mm_zum>0) { 
this.state = 372;
}if (true) break;

case 372:
this.state = 373;
if (true) break;

case 373:
this.state = 378;
this.catchState = 377;
this.state = 375;
if (true) break;

case 375:
this.state = 378;
this.catchState = 377;
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,"SBW_ZumBerg_4mm__"+parent._sbw_jahr+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_txt_out_zum_4mm.ToString());
parent._writer.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,"SBW_ZumBerg_4mm__"+parent._sbw_jahr+".htm"}));
 if (true) break;

case 377:
this.state = 378;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("096338445","Error bei SBW_zumBerg_4mm schreiben",0);
anywheresoftware.b4a.keywords.Common.LogImpl("096338446",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 378:
this.state = 379;
this.catchState = 0;
 if (true) break;

case 379:
this.state = -1;
// Reports the batch result, not whether the pages were written; SBW_Gen_Auswertung shows an error
// box when it receives False.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"Gen_Karte_SBW_Fin",(Object)(_success));
if (true) break;

case 380:
// condition of the outer loop over daten
this.state = 26;
if ((step24 > 0 && _z <= limit24) || (step24 < 0 && _z >= limit24)) this.state = 3;
if (true) break;

case 381:
this.state = 380;
_z = 0 + _z + step24 ;
if (true) break;

case 382:
// condition of the inner loop over the values
this.state = 25;
if ((step26 > 0 && _x <= limit26) || (step26 < 0 && _x >= limit26)) this.state = 6;
if (true) break;

case 383:
this.state = 382;
_x = 0 + _x + step26 ;
if (true) break;

case 384:
// resumed after the batch insert has completed
this.state = 27;
// True when the batch of inserts completed.
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("096337985","NonQuery: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
if (true) break;

case 385:
// resumed after Sleep(100)
this.state = 108;
// Closing here also detaches db2; all counts and rows have already been read into fields.
_sql_k_sbw.Close();
_txt_out_vom_270 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_23 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_13 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_270 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_23 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_13 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_9 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_6 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_3 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_1c2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_9 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_6 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_3 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_1c2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_6mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_4mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_6mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_zum_4mm = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txt_out_vom_270.Initialize();
_txt_out_vom_23.Initialize();
_txt_out_vom_13.Initialize();
_txt_out_zum_270.Initialize();
_txt_out_zum_23.Initialize();
_txt_out_zum_13.Initialize();
_txt_out_vom_9.Initialize();
_txt_out_vom_6.Initialize();
_txt_out_vom_3.Initialize();
_txt_out_vom_1c2.Initialize();
_txt_out_zum_9.Initialize();
_txt_out_zum_6.Initialize();
_txt_out_zum_3.Initialize();
_txt_out_zum_1c2.Initialize();
_txt_out_vom_6mm.Initialize();
_txt_out_vom_4mm.Initialize();
_txt_out_zum_6mm.Initialize();
_txt_out_zum_4mm.Initialize();
// Each page starts from the shared template, with the title extended by the localized "Stand" text
// and the "All" date from _datemap.
_txt_out_vom_270.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_23.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_13.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_270.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_23.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_13.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_9.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_6.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_3.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_vom_1c2.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_9.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_6.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_3.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_1c2.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_6mm.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
_txt_out_zum_4mm.Append(parent._starter._karte_html_grund.replace("<title>Erstellt mit UDXLog</title>","<title>Erstellt mit UDXLog, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get((Object)("All"))))+" </title>"));
 if (true) break;
}
} catch (Exception e) {
// errors outside a Try block are rethrown, otherwise the catch state continues
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}

// Event target of the Wait For in Gen_Karte_SBW; the result arrives through resume.
public void _sql_k_sbw_nonquerycomplete(boolean _success) throws Exception{
}

/**
 * Starts the TP evaluation on _sql_tpsx; it reports its end through GenTPSX_Fin.
 */
public void _gentpsx() throws Exception{
new ResumableSub_GenTPSX(this).resume(ba, null);
}

/**
 * State machine that runs the TP queries one after another, with Sleep(0) between them so the
 * progress bar can update, then writes three text files: TP_<call>_<year>_Aktiviert, _Gearbeitet
 * and _Log. The size of each result list is the score it stands for.
 */
public static class ResumableSub_GenTPSX extends BA.ResumableSub {
public ResumableSub_GenTPSX(sbw_abrechnung parent) {
this.parent = parent;
}
sbw_abrechnung parent;
/**
 * Number of progress steps; each step sets the bar to step/16.
 */
byte _countmax = 0;
/**
 * _l_tp_chaser_* hold TPs worked per group and _*_f the QSOs with TPs. _l_tp_activator_* hold QSOs
 * from TPs and _*_g the valid activations. The two _log lists hold "|"-joined rows for the log
 * file.
 */
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_do = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_r = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_ukw = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_r_f = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_ukw_f = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_kw_do_f = null;
anywheresoftware.b4a.objects.collections.List _l_tp_chaser_log = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_log = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_do = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_r = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_ukw = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_do_g = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_kw_r_g = null;
anywheresoftware.b4a.objects.collections.List _l_tp_activator_ukw_g = null;
/**
 * _tp_a_tps counts distinct TPs activated, _tp_a_tptp distinct TP-to-TP pairs, and _tp_a_tptp_a
 * the same pairs counted once per call.
 */
int _tp_a_tps = 0;
int _tp_a_tptp = 0;
int _tp_a_tptp_a = 0;
/**
 * Per band, the number of distinct TP-to-TP pairs; the key is the band name without quotes.
 */
anywheresoftware.b4a.objects.collections.Map _tpztp_band = null;
String _query_tpsx = "";
String _query_tpsx_qsos = "";
String[] _band_s = null;
int _i = 0;
String _varband = "";
String _varquery = "";
anywheresoftware.b4a.objects.collections.List _tpsx_header = null;
int _dl = 0;
String[] _varfiles = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
int _points = 0;
String _ausgabe = "";
int step45;
int limit45;
int step50;
int limit50;
int step112;
int limit112;
int step135;
int limit135;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("095682561","Starte TPSX Auswertung",0);
_countmax = (byte) (16);
parent._progressbar1.setProgress(0.0/_countmax);
_l_tp_chaser_kw_do = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_kw_r = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_ukw = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_kw_r_f = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_ukw_f = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_kw_do_f = new anywheresoftware.b4a.objects.collections.List();
_l_tp_chaser_log = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_log = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_do = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_r = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_ukw = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_do_g = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_kw_r_g = new anywheresoftware.b4a.objects.collections.List();
_l_tp_activator_ukw_g = new anywheresoftware.b4a.objects.collections.List();
_tp_a_tps = 0;
_tp_a_tptp = 0;
_tp_a_tptp_a = 0;
_tpztp_band = new anywheresoftware.b4a.objects.collections.Map();
// Joins the three groups into one filter. The first ") " of each group becomes " or " and the
// later opening "(" are dropped, giving "(Band = '2m' or ... Band = '13cm' or Band = '80m' or ...
// Band = '40m' or Band = '20m' or ... Band = '10m') ".
parent._band_all = parent._band_ukw.replace(") "," or ")+parent._band_kw_do.replace("(","").replace(") "," or ")+parent._band_kw_r.replace("(","");
// Chaser query: "--FilterBand--" and "#" (minimum count) are filled in per band
_query_tpsx = "SELECT zTP, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE zTP in ( "+
" Select zTP FROM (  "+
"  Select datum, Zeit, call, band, vTP, zTP  "+
"FROM Log  "+
"  WHERE zTP <>'' AND "+parent._band_all+" "+
"   GROUP by Datum, Call, zTP)  GROUP by zTP  HAVING count(zTP)>#  ) And --FilterBand-- "+
"GROUP by zTP "+
"ORDER by zTP"+
"";
// TPs worked on the low short-wave bands. With "#" = 0 every zTP that has any grouped QSO
// qualifies, and the outer GROUP BY gives one row per TP, so the list size is the number of TPs
// worked.
_l_tp_chaser_kw_do.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_do).replace("#",BA.NumberToString(0)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
// Sleep(0) returns here and resumes in state 22, so the UI can redraw between the queries.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 22;
return;

case 1:
this.state = 4;
step45 = 1;
// Loops over the twelve band values split from _band_all.
limit45 = (int) (_band_s.length-1);
_i = (int) (0) ;
this.state = 34;
if (true) break;

case 3:
this.state = 35;
_varband = _band_s[_i].trim();
// The value keeps its quotes, e.g. Band ='2m', so it can go straight into the SQL; the map key
// drops them.
_varquery = ("Select count (vTP) As T2T FROM (Select vTP, zTP FROM Log WHERE vTP <>'' AND zTP <>'' AND Band ="+_varband+" GROUP by vTP, zTP)");
_tpztp_band.Put((Object)(_varband.replace("'","")),(Object)(parent._sql_tpsx.ExecQuerySingleResult(_varquery)));
if (true) break;

case 4:
this.state = 7;
step50 = 1;
limit50 = (int) (_tpztp_band.getSize()-1);
_i = (int) (0) ;
this.state = 36;
if (true) break;

case 6:
this.state = 37;
anywheresoftware.b4a.keywords.Common.LogImpl("095682677",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tpztp_band.GetKeyAt(_i))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_tpztp_band.GetValueAt(_i))+"",0);
if (true) break;

case 7:
this.state = 8;
parent._progressbar1.setProgress(7.0/_countmax);
// Counts the distinct TPs activated on any of the twelve bands.
_tp_a_tps = (int)(Double.parseDouble(parent._sql_tpsx.ExecQuerySingleResult("SELECT count(DISTINCT vTP) FROM log WHERE vTP<>'' AND "+parent._band_all+"")));
// Activator QSOs: one row per day, call, vTP and zTP, with the three group expressions also in the
// GROUP BY. The list size is the QSO count used for the activator QSO score.
_query_tpsx = "SELECT Datum, Zeit, call, band, vomBerg, zumBerg, vTP, zTP, ifnull(b.Station,'') as vonStation, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE vTP <> '' AND --FilterBand-- "+
"GROUP by datum, call, vTP, zTP, "+parent._band_ukw+","+parent._band_kw_do+","+parent._band_kw_r+" "+
"ORDER by vTP, datum, Zeit"+
"";
// Executed first for the low bands, then for KW II and UKW in states 39 and 41.
_l_tp_activator_kw_do.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_do),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 38;
return;

case 8:
this.state = 11;
step112 = 1;
limit112 = (int) (parent._sbw_files.getSize()-1);
_dl = (int) (0) ;
this.state = 54;
if (true) break;

case 10:
this.state = 55;
// Lists every source file as "folder, name" in the header.
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
_tpsx_header.Add((Object)(_varfiles[(int) (0)]+", "+_varfiles[(int) (1)]));
if (true) break;

case 11:
this.state = 12;
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("============================"));
_tpsx_header.Add((Object)(""));
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The Aktiviert file gets the header, the TP count, the QSO counts and valid activations per group
// with their diploma level, and then the TP-to-TP numbers per band.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,parent._tp_zieldatei_akt,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(_tpsx_header);
_tw.WriteLine("TP's Aktiviert: ");
_tw.WriteLine(BA.NumberToString(_tp_a_tps));
_tw.WriteLine("Punkte Aktivator nach QSO's (inkl. Aktivierungen mit zu geringer QSO Zahl)");
// Each score line reads "group: count, level", e.g. 60 low-band QSOs with the activator QSO ladder
// (25/50/100/200) give "KW   : 60, Bronze".
_tw.WriteLine("KW   : "+BA.NumberToString(_l_tp_activator_kw_do.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_do.getSize(),parent._map_kw_do_a_q));
_tw.WriteLine("KW II: "+BA.NumberToString(_l_tp_activator_kw_r.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_r.getSize(),parent._map_kw_r_a_q));
_tw.WriteLine("UKW  : "+BA.NumberToString(_l_tp_activator_ukw.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_ukw.getSize(),parent._map_ukw_a_q));
_tw.WriteLine("Punkte Aktivator nach gültigen TP Aktivierungen");
_tw.WriteLine("KW   : "+BA.NumberToString(_l_tp_activator_kw_do_g.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_do_g.getSize(),parent._map_kw_do_a_t));
_tw.WriteLine("KW II: "+BA.NumberToString(_l_tp_activator_kw_r_g.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_kw_r_g.getSize(),parent._map_kw_r_a_t));
_tw.WriteLine("UKW  : "+BA.NumberToString(_l_tp_activator_ukw_g.getSize())+", "+parent._getdiplomstufe(_l_tp_activator_ukw_g.getSize(),parent._map_ukw_a_t));
_tw.WriteLine("TP zu TP Verbindungen, Unique: "+BA.NumberToString(_tp_a_tptp));
_tw.WriteLine("TP zu TP Verbindungen, 'Alle': "+BA.NumberToString(_tp_a_tptp_a));
_tw.WriteLine("TPzTP nach Band");
if (true) break;

case 12:
this.state = 21;
step135 = 1;
limit135 = (int) (_tpztp_band.getSize()-1);
_i = (int) (0) ;
this.state = 56;
if (true) break;

case 14:
this.state = 15;
// A band without any TP-to-TP pair prints "---" instead of 0.
_points = (int) (BA.ObjectToNumber(_tpztp_band.GetValueAt(_i)));
_ausgabe = "";
if (true) break;

case 15:
this.state = 20;
if (_points>0) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_ausgabe = BA.NumberToString(_points);
if (true) break;

case 19:
this.state = 20;
_ausgabe = "---";
if (true) break;

case 20:
this.state = 57;
_tw.WriteLine(BA.ObjectToString(_tpztp_band.GetKeyAt(_i))+" :"+_ausgabe);
if (true) break;

case 21:
this.state = -1;
// The _Gearbeitet file gets the chaser scores and the _Log file the raw activator and chaser rows.
_tw.Close();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,parent._tp_zieldatei_wkd,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(_tpsx_header);
_tw.WriteLine("Punkte Chaser nach QSO's");
_tw.WriteLine("Punkte KW   : "+BA.NumberToString(_l_tp_chaser_kw_do_f.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_do_f.getSize(),parent._map_kw_do_c_q));
_tw.WriteLine("Punkte KW II: "+BA.NumberToString(_l_tp_chaser_kw_r_f.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_r_f.getSize(),parent._map_kw_r_c_q));
_tw.WriteLine("Punkte UKW  : "+BA.NumberToString(_l_tp_chaser_ukw_f.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_ukw_f.getSize(),parent._map_ukw_c_q));
_tw.WriteLine("Punkte Chaser nach TP's");
_tw.WriteLine("Punkte KW   : "+BA.NumberToString(_l_tp_chaser_kw_do.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_do.getSize(),parent._map_kw_do_c_t));
_tw.WriteLine("Punkte KW II: "+BA.NumberToString(_l_tp_chaser_kw_r.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_kw_r.getSize(),parent._map_kw_r_c_t));
_tw.WriteLine("Punkte UKW  : "+BA.NumberToString(_l_tp_chaser_ukw.getSize())+", "+parent._getdiplomstufe(_l_tp_chaser_ukw.getSize(),parent._map_ukw_c_t));
_tw.Close();
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._sbw_zielpfad,parent._tp_zieldatei_log,anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(_tpsx_header);
_tw.WriteLine("Logdaten");
_tw.WriteLine("--------");
_tw.WriteLine("Activator");
_tw.WriteLine("---------------");
_tw.WriteList(_l_tp_activator_log);
_tw.Write(anywheresoftware.b4a.keywords.Common.CRLF);
_tw.WriteLine("Jäger");
_tw.WriteLine("---------------");
_tw.WriteList(_l_tp_chaser_log);
_tw.Close();
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,parent._tp_zieldatei_akt}));
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,parent._tp_zieldatei_wkd}));
parent._sbw_zieldateien.Add((Object)(new String[]{parent._sbw_zielpfad,parent._tp_zieldatei_log}));
anywheresoftware.b4a.keywords.Common.LogImpl("095682869","TPSX Abrechnung Fertig",0);
// CallSubNew calls at once. The caller's Wait For on gentpsx_fin is already in place, because this
// sub had returned to the caller at its first Sleep.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent,"GenTPSX_Fin");
if (true) break;

case 22:
this.state = 1;
parent._progressbar1.setProgress(1.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 23;
return;

case 23:
this.state = 1;
_l_tp_chaser_kw_r.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_r).replace("#",BA.NumberToString(0)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 24;
return;

case 24:
this.state = 1;
parent._progressbar1.setProgress(2.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 25;
return;

case 25:
this.state = 1;
_l_tp_chaser_ukw.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_ukw).replace("#",BA.NumberToString(0)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 26;
return;

case 26:
this.state = 1;
parent._progressbar1.setProgress(3.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 27;
return;

case 27:
this.state = 1;
// Derived from the chaser query still held in _query_tpsx. String.replace changes every
// occurrence, so both "GROUP by zTP" places (the HAVING subquery and the outer grouping) become
// "GROUP by Datum, Call, zTP, <band filter>", and rows are one per day, call and TP.
_query_tpsx_qsos = _query_tpsx.replace("SELECT zTP","SELECT Datum, Zeit, call, band, zTP").replace("ORDER by zTP","ORDER by zTP, datum, Zeit").replace("GROUP by zTP","GROUP by Datum, Call, zTP, --FilterBand--");
anywheresoftware.b4a.keywords.Common.LogImpl("095682627","Abfrage der QSO's",0);
// With "#" = "0" every TP counts, and the rows are the QSOs with TPs that form the chaser QSO
// score.
_l_tp_chaser_kw_do_f.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx_qsos.replace("--FilterBand--",parent._band_kw_do).replace("#","0"),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 28;
return;

case 28:
this.state = 1;
parent._progressbar1.setProgress(4.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 29;
return;

case 29:
this.state = 1;
_l_tp_chaser_kw_r_f.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx_qsos.replace("--FilterBand--",parent._band_kw_r).replace("#","0"),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 30;
return;

case 30:
this.state = 1;
parent._progressbar1.setProgress(5.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 31;
return;

case 31:
this.state = 1;
_l_tp_chaser_ukw_f.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx_qsos.replace("--FilterBand--",parent._band_ukw).replace("#","0"),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 32;
return;

case 32:
this.state = 1;
parent._progressbar1.setProgress(6.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 33;
return;

case 33:
this.state = 1;
// Counts distinct vTP/zTP pairs on all bands; _band_all ends with a space, which keeps it apart
// from the following "GROUP by".
_tp_a_tptp = (int)(Double.parseDouble(parent._sql_tpsx.ExecQuerySingleResult("Select count (vTP) As T2T FROM "+"(Select vTP, zTP FROM Log WHERE vTP <>'' AND zTP <>'' AND "+parent._band_all+"GROUP by vTP, zTP)")));
_tp_a_tptp_a = (int)(Double.parseDouble(parent._sql_tpsx.ExecQuerySingleResult("Select count (vTP) As T2T FROM "+"(Select vTP, zTP FROM Log WHERE vTP <>'' AND zTP <>'' AND "+parent._band_all+"GROUP by vTP, zTP, Call)")));
_tpztp_band.Initialize();
// split the band filter into the single band values
_band_s = anywheresoftware.b4a.keywords.Common.Regex.Split("or",parent._band_all.toLowerCase().replace("(","").replace(")","").replace("band","").replace("=",""));
if (true) break;

case 34:
this.state = 4;
if ((step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45)) this.state = 3;
if (true) break;

case 35:
this.state = 34;
_i = ((int)(0 + _i + step45)) ;
if (true) break;

case 36:
this.state = 7;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 6;
if (true) break;

case 37:
this.state = 36;
_i = ((int)(0 + _i + step50)) ;
if (true) break;

case 38:
this.state = 8;
parent._progressbar1.setProgress(8.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 39;
return;

case 39:
this.state = 8;
_l_tp_activator_kw_r.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_r),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 40;
return;

case 40:
this.state = 8;
parent._progressbar1.setProgress(9.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 41;
return;

case 41:
this.state = 8;
_l_tp_activator_ukw.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_ukw),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 42;
return;

case 42:
this.state = 8;
parent._progressbar1.setProgress(10.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 43;
return;

case 43:
this.state = 8;
// valid activations: TPs with more than "#" QSOs
_query_tpsx = "Select vTP, ifnull(b.Station,'') as vonStation FROM ("+
"     Select datum, Zeit, call, band, vTP, zTP  "+
"FROM Log     "+
"WHERE vTP <>'' AND  (Band = '2m' or Band = '70cm' or Band = '23cm' or Band = '13cm' or  "+
"Band = '10m' or Band = '15m' or Band = '80m' or  Band = '60m' or "+
"Band = '40m' or Band = '20m' or Band = '12m' or Band = '17m')     "+
"GROUP by Datum, Call, vTP) a LEFT JOIN Ref_St b ON a.vTP = b.Ref WHERE --FilterBand-- GROUP by vTP"+
"  HAVING count(vTP)>#";
// The inner rows are distinct day-and-call pairs per TP over all twelve bands; the outer band
// filter and HAVING then keep the TPs of this group with enough such rows.
_l_tp_activator_kw_do_g.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_do).replace("#",BA.NumberToString(2)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 44;
return;

case 44:
this.state = 8;
parent._progressbar1.setProgress(11.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 45;
return;

case 45:
this.state = 8;
// The same query with "#" = 4 for KW II and UKW alike.
_l_tp_activator_kw_r_g.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_kw_r).replace("#",BA.NumberToString(4)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 46;
return;

case 46:
this.state = 8;
parent._progressbar1.setProgress(12.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 47;
return;

case 47:
this.state = 8;
_l_tp_activator_ukw_g.Initialize2(parent._dbutils._executememorytable(parent._sql_tpsx,_query_tpsx.replace("--FilterBand--",parent._band_ukw).replace("#",BA.NumberToString(4)),(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0)));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 48;
return;

case 48:
this.state = 8;
parent._progressbar1.setProgress(13.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 49;
return;

case 49:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("095682737","-----------------",0);
_query_tpsx = "SELECT Datum, Zeit, call, band, vomBerg, zumBerg, vTP, zTP, ifnull(b.Station,'') as vonStation, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE zTP <> '' AND "+parent._band_all+" "+
"ORDER by datum, Zeit"+
"";
// Chaser log: every QSO with a zTP on the twelve bands, as "|"-joined text rows in date and time
// order.
_l_tp_chaser_log.Initialize2(parent._dbutils._executememorytable_csv(parent._sql_tpsx,_query_tpsx,(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0),"|"));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 50;
return;

case 50:
this.state = 8;
parent._progressbar1.setProgress(14.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 51;
return;

case 51:
this.state = 8;
_query_tpsx = "SELECT Datum, Zeit, call, band, vomBerg, zumBerg, vTP, zTP, ifnull(b.Station,'') as vonStation, ifnull(c.Station,'') as zumStation FROM log a "+
"LEFT JOIN Ref_St b ON a.vTP = b.Ref LEFT JOIN Ref_St c ON a.zTP = c.Ref "+
"WHERE vTP <> '' AND "+parent._band_all+" "+
"ORDER by datum, Zeit"+
"";
// Activator log: every QSO with a vTP on the twelve bands, in the same row format.
_l_tp_activator_log.Initialize2(parent._dbutils._executememorytable_csv(parent._sql_tpsx,_query_tpsx,(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0),"|"));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 52;
return;

case 52:
this.state = 8;
parent._progressbar1.setProgress(15.0/_countmax);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 53;
return;

case 53:
this.state = 8;
// The call and year from the form are placed in the three file names.
parent._tp_zieldatei_akt = "TP_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_call))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_jahr))+"_Aktiviert.txt";
parent._tp_zieldatei_wkd = "TP_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_call))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_jahr))+"_Gearbeitet.txt";
parent._tp_zieldatei_log = "TP_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_call))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._sbw_jahr))+"_Log.txt";
// Header shared by all three files; the list of source files is appended in state 10.
_tpsx_header = new anywheresoftware.b4a.objects.collections.List();
_tpsx_header.Initialize();
_tpsx_header.Add((Object)("TP Abrechnung Jahr: "+parent._sbw_jahr));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("Call: "+parent._sbw_call));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("DOK: "+parent._sbw_dok));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("eMail Adresse: "+parent._sbw_email));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("Name    : "+parent._sbw_name));
_tpsx_header.Add((Object)("Straße  : "+parent._sbw_adresse));
_tpsx_header.Add((Object)("PLZ/Ort : "+parent._sbw_ort));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("============================"));
_tpsx_header.Add((Object)(""));
_tpsx_header.Add((Object)("Zur Erstellung verwendete Dateien:"));
if (true) break;

case 54:
this.state = 11;
if ((step112 > 0 && _dl <= limit112) || (step112 < 0 && _dl >= limit112)) this.state = 10;
if (true) break;

case 55:
this.state = 54;
_dl = ((int)(0 + _dl + step112)) ;
if (true) break;

case 56:
this.state = 21;
if ((step135 > 0 && _i <= limit135) || (step135 < 0 && _i >= limit135)) this.state = 14;
if (true) break;

case 57:
this.state = 56;
_i = ((int)(0 + _i + step135)) ;
if (true) break;

default:
if (true) break;
}
}
}
}

// Helpers that pick a summit reference from a list, pick a diploma level, save the SBW settings,
// add list entries, and start the SBW entry flow.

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
// IsMatch has to match the whole trimmed entry: "dm/sx-012" matches after upper-casing, "DM/SX-012
// Nord" does not.
if (__c.Regex.IsMatch("D(M|A)/SX-\\d{3}",_word[_tt].toUpperCase().trim())) { 
_tag = _word[_tt].toUpperCase().trim();
// The break leaves the for loop, so the first matching entry wins.
if (true) break;
 };
 }
};
 };
if ((_tag).equals("")) { 
// Fallback: the first entry as it is, neither trimmed nor upper-cased.
_tag = _word[(int) (0)];};
return _tag;
}
/**
 * Maps a count onto the level ladder of the given map. With the chaser TP ladder (10/25/50/100), 9
 * gives "---", 10 "Kupfer", 49 "Bronze", 60 "Silber" and 100 "Gold".
 */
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
/**
 * Initializes the instance and returns it.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Stores the persistent options under the keys SBW_Einstieg reads back (SBW_Jahr, SBW_BzB, SBW_TP,
 * SBW_SepKat, SBW_Karten) and saves them as setup section "SBW". Name, address, DOK and e-mail are
 * not stored.
 */
public String  _save_sbw_settings() throws Exception{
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
// Example: daten {line, "7"} with tkm 2 gives strecke 1 because 7 >= 6, wert 1+1+2 = 4, the line
// "...;1;1;2;4", and the return value 1.
if ((double)(Double.parseDouble(_daten[(int) (1)]))>=6) { 
_strecke = (byte) (1);};
_wert = (int) (1+_strecke+_tkm);
_clist.Add(BA.ObjectToString(""+__c.SmartStringFormatter("",_daten[(int) (0)])+";1;"+__c.SmartStringFormatter("",_strecke)+";"+__c.SmartStringFormatter("",_tkm)+";"+__c.SmartStringFormatter("",_wert)+""));
return _strecke;
}
// Adds "name;1;distance;total" to the list and returns the distance point (1 if the value is at least 6).
public int  _sbw_add_liste_zum(anywheresoftware.b4a.objects.collections.List _clist,String[] _daten) throws Exception{
byte _strecke = 0;
// Example: a count of "3" gives strecke 0, the line "...;1;0;1", and the return value 0.
if ((double)(Double.parseDouble(_daten[(int) (1)]))>=6) { 
_strecke = (byte) (1);};
_clist.Add(BA.ObjectToString(""+__c.SmartStringFormatter("",_daten[(int) (0)])+";"+BA.NumberToString(1)+";"+__c.SmartStringFormatter("",_strecke)+";"+__c.SmartStringFormatter("",(int) (1+_strecke))+""));
return _strecke;
}
/**
 * Prepares the page each time it is entered. It runs as a resumable sub because in January the
 * user is asked which year to evaluate.
 */
public void  _sbw_einstieg() throws Exception{
new ResumableSub_SBW_Einstieg(this).resume(ba, null);
}

/*
 * SBW billing screen. The resumable sub SBW_Einstieg prepares it: it reads the
 * log folder, lets the user pick the current or last year, copies the summit
 * lists and fills the year list and the saved settings.
 */
	
	public static class ResumableSub_SBW_Einstieg extends BA.ResumableSub {
		public ResumableSub_SBW_Einstieg(b4j.udxlog_win.sbw_abrechnung parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.sbw_abrechnung parent;
		String _varpfad = "";
		String _suchjahr = "";
		String _suchletztesjahr = "";
		Map _listselectakt = null;
		Map _listselectlast = null;
		StringBuilderWrapper _sb_akt = null;
		StringBuilderWrapper _sb_last = null;
		List _fileliste = null;
		int _i = 0;
		String _tmpdatei = "";
		List _liste = null;
		String _akt = "";
		String _last = "";
		String _ergebnis = "";
		List _l = null;
		Map _m = null;
		String _vartmpfilename = "";
		int _z = 0;
		String _ts = "";
		String[] _sts = null;
		int step20;
		int limit20;
		int step78;
		int limit78;
		int step90;
		int limit90;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
		while (true) {
		try {
		while (true) {
		switch (this.state) {
case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// Prefills the call from the setup page when one is set; otherwise the box keeps its text.
if ((parent._main._setuppage._lbl_own_call.getText().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
parent._box_sbw_call.setText(parent._main._setuppage._lbl_own_call.getText());
 if (true) break;

case 6:
//C
this.state = 7;
// Clears the previous source and target choice; both are rebuilt below.
parent._lbl_sbw_quelle.setText("");
parent._lbl_sbw_ziel.setText("");
parent._sbw_files.Initialize();
parent._sbw_files.Clear();
_varpfad = parent._main._setuppage._varlogpfad /*String*/ ;
// log files carry the year in their name, e.g. "_2024"
_suchjahr = "_"+BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow()))/*String*/;
_suchletztesjahr = "_"+BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-1)/*String*/;
if (true) break;

case 7:
//if
this.state = 58;
// Only in January are files of the previous year offered; in every other month
// btn_SBW_AktJahr_Click picks the current year's files.
if (parent.__c.DateTime.GetMonth(parent.__c.DateTime.getNow())==1) { 
this.state = 9;
}else {
this.state = 57;
}if (true) break;

case 9:
//C
this.state = 10;
_listselectakt = new Map();
_listselectlast = new Map();
_sb_akt = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_last = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_listselectakt.Initialize();
_listselectlast.Initialize();
_sb_akt.Initialize();
_sb_last.Initialize();
_fileliste = new anywheresoftware.b4a.objects.collections.List();
_fileliste.Initialize2(parent.__c.File.ListFiles(_varpfad));
_fileliste.SortCaseInsensitive(parent.__c.True);
if (true) break;

case 10:
//for
this.state = 35;
step20 = 1;
limit20 = (int) (_fileliste.getSize()-1);
_i = (int) (0) ;
this.state = 93;
if (true) break;

case 12:
//C
this.state = 13;
_tmpdatei = BA.ObjectToString(_fileliste.Get(_i));
parent.__c.LogImpl("095551522",_tmpdatei,(int) (0));
if (true) break;

case 13:
//if
this.state = 34;
if (_tmpdatei.endsWith(".db")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
if (true) break;

case 16:
//if
this.state = 33;
// A name with this year's tag goes to the current list, and only otherwise is the previous-year
// tag tested.
if (_tmpdatei.contains(_suchjahr)) { 
this.state = 18;
}else if(_tmpdatei.contains(_suchletztesjahr)) { 
this.state = 26;
}if (true) break;

case 18:
//C
this.state = 19;
// Same key/value shape as _sbw_files: position in the sorted listing to {folder, name}.
_listselectakt.Put((Object)(_i),(Object)(new String[]{_varpfad,_tmpdatei}));
if (true) break;

case 19:
//if
this.state = 24;
if (_sb_akt.getLength()>0) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_sb_akt.Append(", ");
if (true) break;

case 24:
//C
this.state = 33;
_sb_akt.Append(_tmpdatei.replace(".db",""));
 if (true) break;

case 26:
//C
this.state = 27;
_listselectlast.Put((Object)(_i),(Object)(new String[]{_varpfad,_tmpdatei}));
if (true) break;

case 27:
//if
this.state = 32;
if (_sb_last.getLength()>0) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 32;
_sb_last.Append(", ");
 if (true) break;

case 32:
//C
this.state = 33;
_sb_last.Append(_tmpdatei.replace(".db",""));
if (true) break;

case 33:
//C
this.state = 34;
 if (true) break;

case 34:
//C
this.state = 94;
 if (true) break;

case 35:
//C
this.state = 36;
_liste = new anywheresoftware.b4a.objects.collections.List();
_akt = ""+parent.__c.SmartStringFormatter("",(Object)(_suchjahr.substring((int) (1))))+" ("+parent.__c.SmartStringFormatter("",(Object)(_sb_akt.ToString()))+")";
_last = ""+parent.__c.SmartStringFormatter("",(Object)(_suchletztesjahr.substring((int) (1))))+" ("+parent.__c.SmartStringFormatter("",(Object)(_sb_last.ToString()))+")";
if (true) break;

case 36:
//if
this.state = 55;
// With current-year files the user chooses; with only previous-year files those are taken after a
// notice; with neither, the source stays empty.
if (_listselectakt.getSize()>0) { 
this.state = 38;
}else {
this.state = 50;
}if (true) break;

case 38:
//C
this.state = 39;
_liste.Initialize2(parent.__c.ArrayToList((Object[])(new Object[]{(Object)(_last),(Object)(_akt)})));
// Waits for the radio dialog's complete event; an empty answer leaves the source empty.
parent.__c.WaitFor("complete", ba, this, parent._servicemodul._showradiodialog("Abrechungsjahr","Abrechnung f\u00fcr das letzte oder das aktuelle Jahr?",_liste,parent._root));
this.state = 95;
return;
case 95:
//C
this.state = 39;
_ergebnis = (String) result[0];
 if (true) break;

case 39:
//if
this.state = 48;
if ((_ergebnis.equals("") == false)) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
parent.__c.LogImpl("095551547","Der User hat gew\u00e4hlt: "+_ergebnis,(int) (0));
parent._sbw_files.Initialize();
if (true) break;

case 42:
//select
this.state = 47;
switch (BA.switchObjectToInt(_ergebnis,_akt,_last)) {
case 0: {
this.state = 44;
if (true) break;
}
case 1: {
this.state = 46;
if (true) break;
}
}
if (true) break;

case 44:
//C
this.state = 47;
// The map built above becomes the field itself.
parent._sbw_files = _listselectakt;
parent._lbl_sbw_quelle.setText(_sb_akt.ToString());
 if (true) break;

case 46:
//C
this.state = 47;
parent._sbw_files = _listselectlast;
parent._lbl_sbw_quelle.setText(_sb_last.ToString());
 if (true) break;

case 47:
//C
this.state = 48;
 if (true) break;

case 48:
//C
this.state = 55;
 if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//if
this.state = 54;
if (_listselectlast.getSize()>0) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
parent._xui.MsgboxAsync(ba,"Abrechung erfolgt f\u00fcr das letzte Jahr ("+parent.__c.SmartStringFormatter("",(Object)(_suchletztesjahr.substring((int) (1))))+")!","Hinweis");
parent._sbw_files = _listselectlast;
parent._lbl_sbw_quelle.setText(_sb_last.ToString());
 if (true) break;

case 54:
//C
this.state = 55;
 if (true) break;

case 55:
//C
this.state = 58;
if (true) break;

case 57:
//C
this.state = 58;
// CallSubNew runs the click handler through callSub, which dispatches this name directly.
parent.__c.CallSubNew(ba,(Object)(parent),"btn_SBW_AktJahr_Click");
 if (true) break;

case 58:
//if
this.state = 63;
// The log folder is proposed as target when it exists; otherwise the target starts empty.
if (parent.__c.File.Exists(parent._main._setuppage._varlogpfad, "")) { 
this.state = 60;
}else {
this.state = 62;
}if (true) break;

case 60:
//C
this.state = 63;
parent._lbl_sbw_ziel.setText(parent._main._setuppage._varlogpfad /*String*/ );
 if (true) break;

case 62:
//C
this.state = 63;
parent._lbl_sbw_ziel.setText("");
 if (true) break;

case 63:
//C
this.state = 64;
parent._sbw_jahr = "";
if (true) break;

case 64:
//if
this.state = 69;
// _sbw_jahr here only preselects the mountain-list year below; Start later replaces it with the
// text of the year box.
if (parent.__c.DateTime.GetMonth(parent.__c.DateTime.getNow())==1) { 
this.state = 66;
}else {
this.state = 68;
}if (true) break;

case 66:
//C
this.state = 69;
parent._sbw_jahr = BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-1);
 if (true) break;

case 68:
//C
this.state = 69;
parent._sbw_jahr = BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow()));
 if (true) break;

case 69:
//C
this.state = 70;
_l = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_vartmpfilename = "";
parent.__c.LogImpl("095551588",BA.NumberToString(parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-2000),(int) (0));
if (true) break;

case 70:
//for
// copy the summit lists from 2019 up to the current year
this.state = 79;
step78 = 1;
limit78 = (int) (parent.__c.DateTime.GetYear(parent.__c.DateTime.getNow())-2000);
_z = (int) (19) ;
this.state = 96;
if (true) break;

case 72:
//C
this.state = 73;
// NumberFormat pads z to two digits, giving bergliste_sbw-20<z>.txt. A year that is missing from
// the assets only logs a message.
_vartmpfilename = "bergliste_sbw-20"+parent.__c.NumberFormat(_z,(int) (2),(int) (0))+".txt";
if (true) break;

case 73:
//try
this.state = 78;
this.catchState = 77;
this.state = 75;
if (true) break;

case 75:
//C
this.state = 78;
this.catchState = 77;
parent.__c.File.Copy(parent.__c.File.getDirAssets(),_vartmpfilename,parent._starter._pfad_service /*String*/ ,_vartmpfilename);
 if (true) break;

case 77:
//C
this.state = 78;
this.catchState = 0;
parent.__c.LogImpl("095551596",_vartmpfilename+" existiert nicht",(int) (0));
 if (true) break;

case 78:
//C
this.state = 97;
this.catchState = 0;
 if (true) break;

case 79:
//C
this.state = 80;
_l.Initialize2(parent.__c.File.ListFiles(parent._starter._pfad_service /*String*/ ));
_l.SortCaseInsensitive(parent.__c.True);
_m.Initialize();
parent._spn_sbw_dateijahr.getItems().Clear();
if (true) break;

case 80:
//for
this.state = 87;
step90 = 1;
limit90 = (int) (_l.getSize()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 82:
//C
this.state = 83;
_ts = BA.ObjectToString(_l.Get(_i));
 if (true) break;

case 83:
//if
this.state = 86;
// Every bergliste_sbw- file in the service folder becomes an item, including files not copied on
// this run.
if (_ts.startsWith("bergliste_sbw-")) { 
this.state = 85;
}if (true) break;

case 85:
//C
this.state = 86;
parent.__c.LogImpl("095551608",_ts,(int) (0));
// the year is the part after the "-" without ".txt"
_sts = parent.__c.Regex.Split2("-",java.util.regex.Pattern.CASE_INSENSITIVE,_ts);
parent._spn_sbw_dateijahr.getItems().Add(_sts[_sts.length-1].replace(".txt",""));
 if (true) break;

case 86:
//C
this.state = 99;
 if (true) break;

case 87:
//if
this.state = 92;
// An empty list gets the placeholder "---", so the combo box is never empty; Start still requires
// a selection.
if (parent._spn_sbw_dateijahr.getItems().getSize() == 0) { 
this.state = 89;
}else {
this.state = 91;
}if (true) break;

case 89:
//C
this.state = 92;
parent._spn_sbw_dateijahr.getItems().Add((Object)("---"));
if (true) break;

case 91:
//C
this.state = 92;
// IndexOf gives -1 when there is no file for _sbw_jahr, which leaves no item selected, so Start
// reports a missing year.
parent._spn_sbw_dateijahr.setSelectedIndex(parent._spn_sbw_dateijahr.getItems().IndexOf((Object)(parent._sbw_jahr)));
 if (true) break;

case 92:
//C
this.state = -1;
// Restores the stored options; missing keys fall back to "" and 0, which means unchecked.
parent._box_sbw_jahr.setText(BA.ObjectToString(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_Jahr"),(Object)(""))));
parent._chk_sbw_bzb.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_BzB"),(Object)(0))))));
parent._chk_sbw_tp.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_TP"),(Object)(0))))));
parent._chk_sbw_seperate_kat.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_SepKat"),(Object)(0))))));
parent._chk_sbw_karte.setChecked(parent._servicemodul._bintobool((int) (BA.ObjectToNumber(parent._main._setuppage._kvs._sbw_key.GetDefault((Object)("SBW_Karten"),(Object)(0))))));
parent._datemap.Initialize();
// _datemap supplies the "Stand" date used in the HTML outputs and map titles.
parent._datemap = parent._servicemodul._datum_ymd(", ");
 if (true) break;

case 93:
//for
this.state = 35;
if ((step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20)) this.state = 12;
if (true) break;

case 94:
//C
this.state = 93;
_i = ((int)(0 + _i + step20)) ;
if (true) break;

case 96:
//for
this.state = 79;
if ((step78 > 0 && _z <= limit78) || (step78 < 0 && _z >= limit78)) this.state = 72;
if (true) break;

case 97:
//C
this.state = 96;
_z = ((int)(0 + _z + step78)) ;
if (true) break;

case 98:
//for
this.state = 87;
if ((step90 > 0 && _i <= limit90) || (step90 < 0 && _i >= limit90)) this.state = 82;
if (true) break;

case 99:
//C
this.state = 98;
_i = ((int)(0 + _i + step90)) ;
if (true) break;

			}
		}
		} 
	    catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
		}
		}
		}
	}


/**
 * Starts the SBW evaluation; it reports through SBW_Abrechnung_Fin when done.
 */
public void  _sbw_gen_auswertung() throws Exception{
new ResumableSub_SBW_Gen_Auswertung(this).resume(ba, null);
}
/**
 * State machine for the whole evaluation. Order: load and sort the mountain list, prepare the TPSX
 * database, read every source log into memory, score each mountain per band, then the optional BzB
 * and TPSX parts, result files, statistics, HTML summary, map pages, and the copy into the map
 * folder.
 */
public static class ResumableSub_SBW_Gen_Auswertung extends BA.ResumableSub {
public ResumableSub_SBW_Gen_Auswertung(b4j.udxlog_win.sbw_abrechnung parent) {
this.parent = parent;
}
b4j.udxlog_win.sbw_abrechnung parent;
anywheresoftware.b4a.objects.collections.List _bergliste_sort = null;
StringUtils _su = null;
/**
 * Per-band counters, index 0..9 = 2m, 70cm, 23cm, 13cm, 9cm, 6cm, 3cm, 1.2cm, 6mm, 4mm. _ct_bp
 * counts mountains activated (vom), _ct_qp_b those with at least 6 calls, and _ct_wp sums their
 * WP; _ct_tp and _ct_qp_t count the same for worked mountains (zum).
 */
int[] _ct_tp = null;
int[] _ct_qp_t = null;
int[] _ct_bp = null;
int[] _ct_qp_b = null;
int[] _ct_wp = null;
/**
 * _ct_berge_v/_z count mountains per band from 23cm on. For 2m and 70cm the maps
 * _ct_berge_vom/_zum are used instead, keyed by first reference, so a mountain on both bands
 * counts once.
 */
int[] _ct_berge_v = null;
int[] _ct_berge_z = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_vom = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_zum = null;
/**
 * Per-mountain results: _stat_m (by name) and _stat_m_db (by reference) hold the 10-slot status
 * arrays, _karte_m (by first reference) the 20 map counts, and _calls_m (by name) the worked calls
 * per band.
 */
anywheresoftware.b4a.objects.collections.Map _ct_berge_stat_m = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_stat_m_db = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_karte_m = null;
anywheresoftware.b4a.objects.collections.Map _ct_berge_calls_m = null;
anywheresoftware.b4a.objects.collections.List _db_alias = null;
anywheresoftware.b4a.objects.collections.List _db_alias_1 = null;
/**
 * Result lines per band and direction (_v from the mountain, _z to it), filled by
 * _sbw_add_liste_von and _sbw_add_liste_zum.
 */
anywheresoftware.b4a.objects.collections.List _l_2_v = null;
anywheresoftware.b4a.objects.collections.List _l_70_v = null;
anywheresoftware.b4a.objects.collections.List _l_23_v = null;
anywheresoftware.b4a.objects.collections.List _l_13_v = null;
anywheresoftware.b4a.objects.collections.List _l_9_v = null;
anywheresoftware.b4a.objects.collections.List _l_6_v = null;
anywheresoftware.b4a.objects.collections.List _l_3_v = null;
anywheresoftware.b4a.objects.collections.List _l_1c2_v = null;
anywheresoftware.b4a.objects.collections.List _l_2_z = null;
anywheresoftware.b4a.objects.collections.List _l_70_z = null;
anywheresoftware.b4a.objects.collections.List _l_23_z = null;
anywheresoftware.b4a.objects.collections.List _l_13_z = null;
anywheresoftware.b4a.objects.collections.List _l_9_z = null;
anywheresoftware.b4a.objects.collections.List _l_6_z = null;
anywheresoftware.b4a.objects.collections.List _l_3_z = null;
anywheresoftware.b4a.objects.collections.List _l_1c2_z = null;
anywheresoftware.b4a.objects.collections.List _l_6mm_v = null;
anywheresoftware.b4a.objects.collections.List _l_4mm_v = null;
anywheresoftware.b4a.objects.collections.List _l_6mm_z = null;
anywheresoftware.b4a.objects.collections.List _l_4mm_z = null;
/**
 * All QSO rows read from the source files as _sbw_liste entries; _sbwgetdaten scans this list once
 * per mountain.
 */
anywheresoftware.b4a.objects.collections.List _listemaster = null;
/**
 * Rows with two different mountains, as String[9] in the column order of the log query; they feed
 * the BzB database.
 */
anywheresoftware.b4a.objects.collections.List _listebzb = null;
anywheresoftware.b4a.objects.collections.List _listebzb_out = null;
anywheresoftware.b4a.objects.collections.List _listebzb_out_alt = null;
anywheresoftware.b4a.objects.collections.List _bergliste_in = null;
int _z = 0;
b4j.udxlog_win.sbw_abrechnung._sbwberge _berge = null;
String[] _tmpmovedaten = null;
int _countdatensatz = 0;
String _pattern = "";
int _uicounter = 0;
int _dl = 0;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
String[] _varfiles = null;
String _cid = "";
String _cdatum = "";
String _czeit = "";
String _ccall = "";
String _cband = "";
String _cmode = "";
String _cvomberg = "";
String _czumberg = "";
String _ckommentar = "";
b4j.udxlog_win.sbw_abrechnung._sbw_liste _insert = null;
String _var_vtp = "";
String _var_ztp = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
String _varband = "";
int _bl = 0;
b4j.udxlog_win.sbw_abrechnung._sbwberge _rawdaten = null;
String[] _split = null;
int _punkte = 0;
String[] _ct_berge_stat = null;
String[] _ct_berge_karte = null;
String[] _ct_berge_calls = null;
String[] _returndaten = null;
anywheresoftware.b4a.objects.collections.Map _calls_tmp = null;
int _b = 0;
String[] _von = null;
String[] _zum = null;
String[] _statcalls = null;
anywheresoftware.b4a.objects.collections.List _l_bzb_vom = null;
anywheresoftware.b4a.objects.collections.List _l_bzb_zum = null;
anywheresoftware.b4a.objects.collections.Map _m_bzb_vom = null;
anywheresoftware.b4a.objects.collections.Map _m_bzb_zum = null;
anywheresoftware.b4a.objects.collections.Map _m_bzb_html = null;
int _i = 0;
String[] _tmpqsodaten = null;
String _tmpdatumformat = "";
String _vonbergsaeuber = "";
String _zumbergsaeuber = "";
String _vonbergclean = "";
String _zumbergclean = "";
String _orgstringformat = "";
Object _senderfilter = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _allebergeliste = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _curberge = null;
b4j.udxlog_win.sbw_abrechnung._bzbbergdaten _bd = null;
anywheresoftware.b4a.objects.collections.Map _mapbzb = null;
anywheresoftware.b4a.objects.collections.Map _mapbzb_alt = null;
int _row = 0;
String _suchvom = "";
String _suchzum = "";
int step65;
int limit65;
int _v = 0;
anywheresoftware.b4a.BA.IterableList group420;
int index420;
int groupLen420;
b4j.udxlog_win.sbw_abrechnung._bzbbergdaten _gefundenvom = null;
b4j.udxlog_win.sbw_abrechnung._bzbbergdaten _gefundenzum = null;
String _vonref = "";
String _vonname = "";
String _zumref = "";
String _zumname = "";
int _t = 0;
anywheresoftware.b4a.objects.collections.List _l_header = null;
anywheresoftware.b4a.objects.collections.List _l_2_70 = null;
anywheresoftware.b4a.objects.collections.List _l_23 = null;
anywheresoftware.b4a.objects.collections.List _l_13 = null;
anywheresoftware.b4a.objects.collections.List _l_h13 = null;
anywheresoftware.b4a.objects.collections.List _l_html = null;
int _ct_tmp = 0;
int _tmp_summe = 0;
int _mp = 0;
int _tmp_bp = 0;
int _tmp_qp_b = 0;
int _tmp_wp = 0;
int _tmp_tp = 0;
int _tmp_qp_t = 0;
int _x = 0;
String _tmptxt = "";
int _d = 0;
String _bzb_d_temp = "";
String[] _bzb_d_s = null;
boolean _erfolg = false;
String[] _datei = null;
String _jahr = "";
String _targetdir = "";
int step84;
int limit84;
int step164;
int limit164;
int step180;
int limit180;
int step360;
int limit360;
int step375;
int limit375;
int step446;
int limit446;
int step450;
int limit450;
int step492;
int limit492;
int step568;
int limit568;
int step820;
int limit820;
int step866;
int limit866;
int step881;
int limit881;
int step884;
int limit884;
int step893;
int limit893;
int step898;
int limit898;
int step902;
int limit902;
int step934;
int limit934;
int step952;
int limit952;
int step956;
int limit956;
int step962;
int limit962;
int step968;
int limit968;
int step974;
int limit974;
int step1000;
int limit1000;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: each Sleep/WaitFor returns and continues at the stored state.
    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("095617025","SBW_Gen_Auswertung",0);
parent._progressbar1.setVisible(true);
_bergliste_sort = new List();
_su = new StringUtils();
_ct_tp = new int[10];
_ct_qp_t = new int[10];
_ct_bp = new int[10];
_ct_qp_b = new int[10];
_ct_wp = new int[10];
_ct_berge_v = new int[10];
_ct_berge_z = new int[10];
_ct_berge_vom = new Map();
_ct_berge_zum = new Map();
_ct_berge_stat_m = new Map();
_ct_berge_stat_m_db = new Map();
_ct_berge_karte_m = new Map();
_ct_berge_calls_m = new Map();
_ct_berge_vom.Initialize();
_ct_berge_zum.Initialize();
_ct_berge_stat_m.Initialize();
_ct_berge_stat_m_db.Initialize();
_ct_berge_karte_m.Initialize();
_ct_berge_calls_m.Initialize();
_db_alias = new List();
_db_alias_1 = new List();
_db_alias.Initialize();
_db_alias.Add("log");
_db_alias_1.Initialize();
_db_alias_1.Add("log");
_l_2_v = new List();
_l_70_v = new List();
_l_23_v = new List();
_l_13_v = new List();
_l_9_v = new List();
_l_6_v = new List();
_l_3_v = new List();
_l_1c2_v = new List();
_l_2_z = new List();
_l_70_z = new List();
_l_23_z = new List();
_l_13_z = new List();
_l_9_z = new List();
_l_6_z = new List();
_l_3_z = new List();
_l_1c2_z = new List();
_l_6mm_v = new List();
_l_4mm_v = new List();
_l_6mm_z = new List();
_l_4mm_z = new List();
_listemaster = new List();
_listebzb = new List();
_listebzb_out = new List();
_listebzb_out_alt = new List();
_l_2_v.Initialize();
_l_70_v.Initialize();
_l_23_v.Initialize();
_l_13_v.Initialize();
_l_9_v.Initialize();
_l_6_v.Initialize();
_l_3_v.Initialize();
_l_1c2_v.Initialize();
_l_6mm_v.Initialize();
_l_4mm_v.Initialize();
_l_2_z.Initialize();
_l_70_z.Initialize();
_l_23_z.Initialize();
_l_13_z.Initialize();
_l_9_z.Initialize();
_l_6_z.Initialize();
_l_3_z.Initialize();
_l_1c2_z.Initialize();
_l_6mm_z.Initialize();
_l_4mm_z.Initialize();
_listemaster.Initialize();
_listebzb.Initialize();
_listebzb_out.Initialize();
_listebzb_out_alt.Initialize();
// Cleared here, so that only files from this run are copied at the end.
parent._sbw_zieldateien.Initialize();
_bergliste_in = new List();
// Mountain-list columns are separated by ";": name, references, WP.
_bergliste_in = _su.LoadCSV(starter._pfad_service,parent._sbw_bergliste,BA.ObjectToChar(";"));
_bergliste_sort.Initialize();
break;

case 1:
this.state = 4;
step65 = 1;
limit65 = _bergliste_in.getSize()-1;
_z = 0;
this.state = 586;
break;

case 3:
this.state = 587;
_berge = new b4j.udxlog_win.sbw_abrechnung._sbwberge();
_berge.Initialize();
_tmpmovedaten = (String[])(_bergliste_in.Get(_z));
// Name and references are trimmed; WP is kept as read and parsed during scoring.
_berge.berg = _tmpmovedaten[0].trim();
_berge.Ref = _tmpmovedaten[1].trim();
_berge.wp = _tmpmovedaten[2];
_bergliste_sort.Add(_berge);
break;

case 4:
this.state = 5;
// Sorted by name, so every output lists the mountains alphabetically.
_bergliste_sort.SortTypeCaseInsensitive("berg",true);
// The TPSX database is rebuilt from the assets template on every run. The Ref_St table joined in
// GenTPSX is not created here, so it comes from that template.
File.Delete(starter._pfad_service,"TPSX_Abrechnung.db");
File.Copy(File.getDirAssets(),"tpsx.db",starter._pfad_service,"TPSX_Abrechnung.db");
parent._sql_tpsx.InitializeSQLite(starter._pfad_service,"TPSX_Abrechnung.db",true);
dbutils._droptable(parent._sql_tpsx,"log");
parent._sql_tpsx.ExecNonQuery("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, vTP TEXT, zTP TEXT)");
_countdatensatz = 0;
// TP reference pattern: "TP", two letters, "-", three digits, e.g. "TPAB-123".
_pattern = "TP[A-Za-z]{2}-\\d{3}";
break;

case 5:
this.state = 10;
// All TPSX inserts of the reading pass run inside one transaction.
if (parent._tpsx_jn) {
this.state = 7;
}
break;

case 7:
this.state = 10;
parent._sql_tpsx.BeginTransaction();
break;

case 10:
this.state = 11;
_uicounter = 0;
break;

case 11:
this.state = 53;
step84 = 1;
// With no source file this loop is skipped, and scoring runs on an empty list.
limit84 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 588;
break;

case 13:
this.state = 14;
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\tLade Datein "+Common.SmartStringFormatter("",_dl+1)+" von "+Common.SmartStringFormatter("",parent._sbw_files.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)_dl/parent._sbw_files.getSize()*100.0))+"%\n\t"+Common.SmartStringFormatter("",_countdatensatz)+" Datens\u00e4tze eingelesen");
parent._progressbar1.setProgress((double)_dl/parent._sbw_files.getSize());
// Sleep(0) lets the label redraw; the file itself is opened on resume in state 590.
Common.Sleep(ba,this,0);
this.state = 590;
return;

case 14:
this.state = 52;
if (_cur.NextRow()) {
this.state = 16;
}
break;

case 16:
this.state = 17;
_cid = _cur.GetString2(0);
_cdatum = _cur.GetString2(1);
_czeit = _cur.GetString2(2);
// Calls are upper-cased, so that de-duplication and output use one spelling.
_ccall = _cur.GetString2(3).toUpperCase();
_cband = _cur.GetString2(4);
_cmode = _cur.GetString2(5);
_cvomberg = _cur.GetString2(6);
_czumberg = _cur.GetString2(7);
_ckommentar = _cur.GetString2(8);
_insert = new b4j.udxlog_win.sbw_abrechnung._sbw_liste();
_insert.Initialize();
_insert.ID = _cid;
_insert.Datum = _cdatum;
_insert.Zeit = _czeit;
_insert.Call = _ccall;
_insert.Band = _cband;
_insert.Mode = _cmode;
_insert.vomBerg = _cvomberg;
_insert.zumBerg = _czumberg;
_insert.Kommentar = _ckommentar;
_listemaster.Add(_insert);
break;

case 17:
this.state = 20;
// Collected only with BzB on, and only when both mountain fields are set and differ.
if (!_cvomberg.equals("") && !_czumberg.equals("") && !_cvomberg.equals(_czumberg) && parent._sbw_bzb) {
this.state = 19;
}
break;

case 19:
this.state = 20;
_listebzb.Add(new String[]{_cid,_cdatum,_czeit,_ccall,_cband,_cmode,_cvomberg,_czumberg,_ckommentar});
break;

case 20:
this.state = 47;
if (parent._tpsx_jn) {
this.state = 22;
}
break;

case 22:
this.state = 23;
_var_vtp = "";
_var_ztp = "";
_matcher1 = new Regex.MatcherWrapper();
break;

case 23:
this.state = 30;
if (!_cvomberg.equals("")) {
this.state = 25;
}
break;

case 25:
this.state = 26;
// Matched in upper case; the Find loop below keeps the last TP reference found in the text.
_matcher1 = Regex.Matcher(_pattern,_cvomberg.toUpperCase());
break;

case 26:
this.state = 29;
if (_matcher1.Find()) {
this.state = 28;
}
break;

case 28:
this.state = 26;
_var_vtp = _matcher1.getMatch();
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 37;
if (!_czumberg.equals("")) {
this.state = 32;
}
break;

case 32:
this.state = 33;
_matcher1 = Regex.Matcher(_pattern,_czumberg.toUpperCase());
break;

case 33:
this.state = 36;
if (_matcher1.Find()) {
this.state = 35;
}
break;

case 35:
this.state = 33;
_var_ztp = _matcher1.getMatch();
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 38;
_varband = "";
break;

case 38:
// Band text containing "m" (e.g. "2m", "70cm") is kept; anything else is treated as a frequency
// and converted by servicemodul._qrg_band.
if (_cband.toLowerCase().contains("m")) {
this.state = 40;
} else {
this.state = 42;
}
break;

case 40:
this.state = 43;
_varband = _cband;
break;

case 42:
this.state = 43;
_varband = servicemodul._qrg_band(_cband);
break;

case 43:
this.state = 46;
// Only rows with a TP reference on at least one side go into the TPSX log.
if (!_var_vtp.equals("") || !_var_ztp.equals("")) {
this.state = 45;
}
break;

case 45:
this.state = 46;
// Inserted one by one inside the open transaction.
parent._sql_tpsx.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, vTP, zTP) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_cdatum,_czeit,_ccall,_varband,_cmode,_cvomberg,_czumberg,_var_vtp,_var_ztp}));
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 48;
_countdatensatz++;
_uicounter++;
break;

case 48:
this.state = 51;
// Every 20 rows the progress text is refreshed and the sub yields once, resetting the counter in
// state 591.
if (_uicounter >= 20) {
this.state = 50;
}
break;

case 50:
this.state = 51;
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\tLade Datein "+Common.SmartStringFormatter("",_dl+1)+" von "+Common.SmartStringFormatter("",parent._sbw_files.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)_dl/parent._sbw_files.getSize()*100.0))+"%\n\t"+Common.SmartStringFormatter("",_countdatensatz)+" Datens\u00e4tze eingelesen");
Common.Sleep(ba,this,0);
this.state = 591;
return;

case 51:
this.state = 14;
break;

case 52:
// After the last row the cursor is closed, and after a short pause the source database is closed
// in state 592, before the next file is opened on the same _sql_sbw.
this.state = 589;
_cur.Close();
Common.Sleep(ba,this,100);
this.state = 592;
return;

case 53:
this.state = 56;
if (parent._tpsx_jn) {
this.state = 55;
}
break;

case 55:
this.state = 56;
// Ends the transaction started before the reading loop.
parent._sql_tpsx.TransactionSuccessful();
break;

case 56:
this.state = 57;
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\tVerarbeite / Schreibe Daten");
// Like the other calls, this one passes a fraction from 0 to 1.
parent._progressbar1.setProgress(0.99);
Common.Sleep(ba,this,0);
this.state = 593;
return;

case 57:
this.state = 223;
step164 = 1;
// Scoring loop over the sorted mountain list.
limit164 = _bergliste_sort.getSize()-1;
_bl = 0;
this.state = 594;
break;

case 59:
this.state = 60;
_rawdaten = (b4j.udxlog_win.sbw_abrechnung._sbwberge)(_bergliste_sort.Get(_bl));
_split = new String[2];
Arrays.fill(_split,"");
_punkte = 0;
break;

case 60:
// References such as "A,B" are split; only the first part is used as the key for the map data and
// for the 2m/70cm mountain count.
if (_rawdaten.Ref.contains(",")) {
this.state = 62;
} else {
this.state = 64;
}
break;

case 62:
this.state = 65;
_split = Regex.Split(",",_rawdaten.Ref.trim());
break;

case 64:
this.state = 65;
_split[0] = _rawdaten.Ref.trim();
_split[1] = "";
break;

case 65:
this.state = 66;
_ct_berge_stat = new String[10];
Arrays.fill(_ct_berge_stat,"");
_ct_berge_karte = new String[20];
Arrays.fill(_ct_berge_karte,"");
_ct_berge_calls = new String[10];
Arrays.fill(_ct_berge_calls,"");
// _sbwgetdaten returns 40 strings holding the line texts and call counts of every band and
// direction; its _cpos table gives the layout.
_returndaten = parent._sbwgetdaten(_listemaster,_rawdaten.berg.trim(),_rawdaten.Ref.trim());
_calls_tmp = new Map();
_calls_tmp.Initialize();
break;

case 66:
this.state = 222;
step180 = 1;
// Band index 0..9, in the order of _sbwgetdaten's band list.
limit180 = 9;
_b = 0;
this.state = 596;
break;

case 68:
this.state = 69;
_von = new String[2];
Arrays.fill(_von,"");
_zum = new String[2];
Arrays.fill(_zum,"");
break;

case 69:
// Bands 0..3 sit in four blocks of four (text from, text to, count from, count to); bands 4..9 sit
// in one block of four per band, read by the switch below.
if (_b < 4) {
this.state = 71;
} else {
this.state = 73;
}
break;

case 71:
this.state = 88;
// Example: b = 1 (70cm) reads the texts at 1 and 5 and the counts at 9 and 13.
_von[0] = _returndaten[0+_b];
_von[1] = _returndaten[8+_b];
_zum[0] = _returndaten[4+_b];
_zum[1] = _returndaten[12+_b];
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 87;
switch (_b) {
case 4: this.state = 76; break;
case 5: this.state = 78; break;
case 6: this.state = 80; break;
case 7: this.state = 82; break;
case 8: this.state = 84; break;
case 9: this.state = 86; break;
}
break;

case 76:
this.state = 87;
// 9cm: from-text 18, to-text 19, from-count 16, to-count 17, matching the 9cm entry of _cpos.
_von[0] = _returndaten[18];
_von[1] = _returndaten[16];
_zum[0] = _returndaten[19];
_zum[1] = _returndaten[17];
break;

case 78:
this.state = 87;
_von[0] = _returndaten[22];
_von[1] = _returndaten[20];
_zum[0] = _returndaten[23];
_zum[1] = _returndaten[21];
break;

case 80:
this.state = 87;
_von[0] = _returndaten[26];
_von[1] = _returndaten[24];
_zum[0] = _returndaten[27];
_zum[1] = _returndaten[25];
break;

case 82:
this.state = 87;
_von[0] = _returndaten[30];
_von[1] = _returndaten[28];
_zum[0] = _returndaten[31];
_zum[1] = _returndaten[29];
break;

case 84:
this.state = 87;
_von[0] = _returndaten[34];
_von[1] = _returndaten[32];
_zum[0] = _returndaten[35];
_zum[1] = _returndaten[33];
break;

case 86:
this.state = 87;
_von[0] = _returndaten[38];
_von[1] = _returndaten[36];
_zum[0] = _returndaten[39];
_zum[1] = _returndaten[37];
break;

case 87:
this.state = 88;
break;

case 88:
this.state = 89;
// _punkte is set only when a line is added; resetting it keeps the previous band's value out of
// the status test below.
_punkte = 0;
break;

case 89:
this.state = 120;
// An empty text means no QSO from this mountain on this band.
if (!_von[0].equals("")) {
this.state = 91;
}
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 113;
switch (_b) {
case 0: this.state = 94; break;
case 1: this.state = 96; break;
case 2: this.state = 98; break;
case 3: this.state = 100; break;
case 4: this.state = 102; break;
case 5: this.state = 104; break;
case 6: this.state = 106; break;
case 7: this.state = 108; break;
case 8: this.state = 110; break;
case 9: this.state = 112; break;
}
break;

case 94:
this.state = 113;
// WP is parsed from the list text and narrowed to byte for the line.
_punkte = parent._sbw_add_liste_von(_l_2_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 96:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_70_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 98:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_23_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 100:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_13_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 102:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_9_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 104:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_6_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 106:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_3_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 108:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_1c2_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 110:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_6mm_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 112:
this.state = 113;
_punkte = parent._sbw_add_liste_von(_l_4mm_v,_von,(byte) (int) Double.parseDouble(_rawdaten.wp));
break;

case 113:
this.state = 114;
// Each mountain with a "vom" line adds one BP, its distance point as QP, and its WP.
_ct_bp[_b] = _ct_bp[_b]+1;
_ct_qp_b[_b] = _ct_qp_b[_b]+_punkte;
_ct_wp[_b] = (int) (_ct_wp[_b]+Double.parseDouble(_rawdaten.wp));
break;

case 114:
// 2m and 70cm record mountains in a shared map by first reference, so a mountain active on both
// bands counts once for the combined category.
if (_b==0 || _b==1) {
this.state = 116;
} else {
this.state = 118;
}
break;

case 116:
this.state = 119;
_ct_berge_vom.Put(_split[0].trim(),1);
break;

case 118:
this.state = 119;
_ct_berge_v[_b] = _ct_berge_v[_b]+1;
break;

case 119:
this.state = 120;
break;

case 120:
// Status per band: "-" for no QSO, "X" for at least 6 calls, otherwise the number of calls still
// missing to 6, e.g. 4 calls give "2". The map array keeps the plain count, "0" for none.
if (_von[1].equals(BA.NumberToString(0))) {
this.state = 122;
} else {
this.state = 130;
}
break;

case 122:
this.state = 123;
break;

case 123:
this.state = 128;
// Only the four statistic bands (2m to 13cm) get a status; the map array gets all ten bands.
if (_b < 4) {
this.state = 125;
}
break;

case 125:
this.state = 128;
_ct_berge_stat[_b] = "-";
break;

case 128:
this.state = 149;
_ct_berge_karte[_b] = BA.NumberToString(0);
break;

case 130:
this.state = 131;
break;

case 131:
if (_punkte==1) {
this.state = 133;
} else {
this.state = 141;
}
break;

case 133:
this.state = 134;
break;

case 134:
this.state = 139;
if (_b < 4) {
this.state = 136;
}
break;

case 136:
this.state = 139;
_ct_berge_stat[_b] = "X";
break;

case 139:
this.state = 148;
_ct_berge_karte[_b] = _von[1];
break;

case 141:
this.state = 142;
break;

case 142:
this.state = 147;
if (_b < 4) {
this.state = 144;
}
break;

case 144:
this.state = 147;
// NumberToString(6 - count), e.g. 6 - 4 gives "2".
_ct_berge_stat[_b] = BA.NumberToString(6.0-Double.parseDouble(_von[1]));
break;

case 147:
this.state = 148;
_ct_berge_karte[_b] = _von[1];
break;

case 148:
this.state = 149;
break;

case 149:
this.state = 150;
_punkte = 0;
break;

case 150:
this.state = 181;
if (!_zum[0].equals("")) {
this.state = 152;
}
break;

case 152:
this.state = 153;
break;

case 153:
this.state = 174;
switch (_b) {
case 0: this.state = 155; break;
case 1: this.state = 157; break;
case 2: this.state = 159; break;
case 3: this.state = 161; break;
case 4: this.state = 163; break;
case 5: this.state = 165; break;
case 6: this.state = 167; break;
case 7: this.state = 169; break;
case 8: this.state = 171; break;
case 9: this.state = 173; break;
}
break;

case 155:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_2_z,_zum);
break;

case 157:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_70_z,_zum);
break;

case 159:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_23_z,_zum);
break;

case 161:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_13_z,_zum);
break;

case 163:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_9_z,_zum);
break;

case 165:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_6_z,_zum);
break;

case 167:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_3_z,_zum);
break;

case 169:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_1c2_z,_zum);
break;

case 171:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_6mm_z,_zum);
break;

case 173:
this.state = 174;
_punkte = parent._sbw_add_liste_zum(_l_4mm_z,_zum);
break;

case 174:
this.state = 175;
// _ct_tp counts mountains worked, _ct_qp_t those among them with at least 6 calls.
_ct_tp[_b] = _ct_tp[_b]+1;
_ct_qp_t[_b] = _ct_qp_t[_b]+_punkte;
break;

case 175:
if (_b==0 || _b==1) {
this.state = 177;
} else {
this.state = 179;
}
break;

case 177:
this.state = 180;
_ct_berge_zum.Put(_split[0].trim(),1);
break;

case 179:
this.state = 180;
_ct_berge_z[_b] = _ct_berge_z[_b]+1;
break;

case 180:
this.state = 181;
break;

case 181:
if (_zum[1].equals(BA.NumberToString(0))) {
this.state = 183;
} else {
this.state = 191;
}
break;

case 183:
this.state = 184;
break;

case 184:
this.state = 189;
if (_b < 4) {
this.state = 186;
}
break;

case 186:
this.state = 189;
// "zum" statuses go to slots 5..8 and map counts to slots 10..19.
_ct_berge_stat[5+_b] = "-";
break;

case 189:
this.state = 210;
_ct_berge_karte[10+_b] = BA.NumberToString(0);
break;

case 191:
this.state = 192;
break;

case 192:
if (_punkte==1) {
this.state = 194;
} else {
this.state = 202;
}
break;

case 194:
this.state = 195;
break;

case 195:
this.state = 200;
if (_b < 4) {
this.state = 197;
}
break;

case 197:
this.state = 200;
_ct_berge_stat[5+_b] = "X";
break;

case 200:
this.state = 209;
_ct_berge_karte[10+_b] = _zum[1];
break;

case 202:
this.state = 203;
break;

case 203:
this.state = 208;
if (_b < 4) {
this.state = 205;
}
break;

case 205:
this.state = 208;
_ct_berge_stat[5+_b] = BA.NumberToString(6.0-Double.parseDouble(_zum[1]));
break;

case 208:
this.state = 209;
_ct_berge_karte[10+_b] = _zum[1];
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 221;
// Calls are kept only for bands 0..4; for b = 4 this writes slot 9.
switch (_b) {
case 0: this.state = 212; break;
case 1: this.state = 214; break;
case 2: this.state = 216; break;
case 3: this.state = 218; break;
case 4: this.state = 220; break;
}
break;

case 212:
this.state = 221;
// The text reads "Zum Berg;band;name;date;time;call1,call2,...", so the last ";" part is the call
// list.
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 214:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 216:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 218:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 220:
this.state = 221;
_statcalls = Regex.Split(";",_zum[0]);
_ct_berge_calls[5+_b] = _statcalls[_statcalls.length-1].replace(",,","");
break;

case 221:
this.state = 597;
// Sleep(0) after each band keeps the UI responsive; on resume the band loop continues.
Common.Sleep(ba,this,0);
this.state = 598;
return;

case 222:
this.state = 595;
// Keyed by name and by reference; two mountains with the same name or reference would share one
// entry.
_ct_berge_calls_m.Put(_rawdaten.berg,_ct_berge_calls);
_ct_berge_stat_m.Put(_rawdaten.berg,_ct_berge_stat);
_ct_berge_stat_m_db.Put(_rawdaten.Ref,_ct_berge_stat);
_ct_berge_karte_m.Put(_split[0],_ct_berge_karte);
parent._lbl_progress.setText("Erstelle SBW Auswertung,\n\t\tBerg "+Common.SmartStringFormatter("",_bl)+" von "+Common.SmartStringFormatter("",_bergliste_sort.getSize())+" "+Common.SmartStringFormatter("",Common.Round((double)_bl/_bergliste_sort.getSize()*100.0))+"%");
parent._progressbar1.setProgress((double)_bl/_bergliste_sort.getSize());
Common.Sleep(ba,this,0);
this.state = 599;
return;

case 223:
this.state = 226;
// The band errors collected by _sbwgetdaten are written out once, after all mountains are scored.
if (parent._listeerr.getSize() > 0) {
this.state = 225;
}
break;

case 225:
this.state = 226;
parent._sbw_zieldatei_err = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Error_Band.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_err,false).getObject());
parent._writer.WriteLine("Bei folgenden Datens\u00e4tzen konnte das Band nicht ermittelt werden. Sie wurden nicht mit in die Berechnung einbezogen");
parent._writer.WriteList(parent._listeerr);
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_err});
break;

case 226:
this.state = 227;
Common.LogImpl("095617493","BzB Auswertung?",0);
break;

case 227:
this.state = 294;
if (parent._sbw_bzb) {
this.state = 229;
}
break;

case 229:
this.state = 230;
_l_bzb_vom = new List();
_l_bzb_zum = new List();
_m_bzb_vom = new Map();
_m_bzb_zum = new Map();
_m_bzb_html = new Map();
_l_bzb_vom.Initialize();
_l_bzb_zum.Initialize();
_m_bzb_html.Initialize();
_m_bzb_vom.Initialize();
_m_bzb_zum.Initialize();
Common.LogImpl("095617506","gestartet BzB",0);
break;

case 230:
this.state = 235;
// The BzB database starts from an empty temporary file on every run.
if (File.Exists(File.getDirTemp(),"SBW_BzB_Temp.db")) {
this.state = 232;
}
break;

case 232:
this.state = 235;
File.Delete(File.getDirTemp(),"SBW_BzB_Temp.db");
break;

case 235:
this.state = 236;
parent._sql_sbw.InitializeSQLite(File.getDirTemp(),"SBW_BzB_Temp.db",true);
// log holds the pairs as read; Berge holds the mountain list in searchable form.
parent._sql_sbw.ExecNonQuery("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, vomBerg TEXT, zumBerg TEXT, OrgString TEXT)");
parent._sql_sbw.ExecNonQuery("CREATE TABLE Berge (id INTEGER PRIMARY KEY AUTOINCREMENT, Referens TEXT, Komplett TEXT, Name TEXT)");
break;

case 236:
this.state = 243;
step360 = 1;
limit360 = _listebzb.getSize()-1;
_i = 0;
this.state = 600;
break;

case 238:
this.state = 239;
break;

case 239:
this.state = 242;
// Every 250 entries the progress is updated and the sub yields.
if (_i%250==0) {
this.state = 241;
}
break;

case 241:
this.state = 242;
parent._lbl_progress.setText("Erstelle SBW BzB Auswertung, Step 1 (von 3) "+Common.SmartStringFormatter("",_i+1)+" von "+Common.SmartStringFormatter("",_listebzb.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)(_i+1)/_listebzb.getSize()*100.0))+"%");
parent._progressbar1.setProgress((double)(_i+1)/_listebzb.getSize());
Common.Sleep(ba,this,0);
this.state = 602;
return;

case 242:
this.state = 601;
_tmpqsodaten = (String[])(_listebzb.Get(_i));
// Datum is read as yyyymmdd and written as dd.mm.yyyy into OrgString.
_tmpdatumformat = Common.SmartStringFormatter("",_tmpqsodaten[1].substring(6))+"."+Common.SmartStringFormatter("",_tmpqsodaten[1].substring(4,6))+"."+Common.SmartStringFormatter("",_tmpqsodaten[1].substring(0,4));
// Lower case with umlauts and ß spelled out, the same normalization as the Komplett names the
// search compares against.
_vonbergsaeuber = _tmpqsodaten[6].toLowerCase().replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss");
_zumbergsaeuber = _tmpqsodaten[7].toLowerCase().replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss");
// A ";" inside mountain texts becomes "|", so OrgString stays a clean ";"-separated record.
_vonbergclean = _tmpqsodaten[6].replace(";","|");
_zumbergclean = _tmpqsodaten[7].replace(";","|");
_orgstringformat = Common.SmartStringFormatter("",_tmpdatumformat)+";"+Common.SmartStringFormatter("",_tmpqsodaten[2])+";"+Common.SmartStringFormatter("",_tmpqsodaten[3])+";"+Common.SmartStringFormatter("",_tmpqsodaten[4])+";"+Common.SmartStringFormatter("",_tmpqsodaten[5])+";"+Common.SmartStringFormatter("",_vonbergclean)+";"+Common.SmartStringFormatter("",_zumbergclean)+";"+Common.SmartStringFormatter("",_tmpqsodaten[8]);
// Batch insert; it runs together with the Berge rows added below.
parent._sql_sbw.AddNonQueryToBatch("INSERT INTO log VALUES (null, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{_tmpqsodaten[1],_tmpqsodaten[2],_tmpqsodaten[3],_vonbergsaeuber,_zumbergsaeuber,_orgstringformat}));
break;

case 243:
this.state = 252;
step375 = 1;
limit375 = _bergliste_sort.getSize()-1;
_i = 0;
this.state = 603;
break;

case 245:
this.state = 246;
parent._lbl_progress.setText("Erstelle SBW BzB Auswertung, \nStep 2 (von 3), "+Common.SmartStringFormatter("",_i+1)+" von "+Common.SmartStringFormatter("",_bergliste_sort.getSize())+", "+Common.SmartStringFormatter("",Common.Round((double)(_i+1)/_bergliste_sort.getSize()*100.0))+"%");
parent._progressbar1.setProgress((double)(_i+1)/_bergliste_sort.getSize());
Common.Sleep(ba,this,0);
this.state = 605;
return;

case 246:
// The same reference split as in scoring.
if (_rawdaten.Ref.contains(",")) {
this.state = 248;
} else {
this.state = 250;
}
break;

case 248:
this.state = 251;
_split = Regex.Split(",",_rawdaten.Ref.trim());
break;

case 250:
this.state = 251;
_split[0] = _rawdaten.Ref.trim();
_split[1] = "";
break;

case 251:
this.state = 604;
// Komplett = normalized name + ";" + all references, e.g. "name;REF1,REF2", which the pair search
// tests with contains.
parent._sql_sbw.AddNonQueryToBatch("INSERT INTO Berge VALUES (null, ?, ?, ?)",Common.ArrayToList(new Object[]{_split[0],_rawdaten.berg.toLowerCase().replace("\u00e4","ae").replace("\u00f6","oe").replace("\u00fc","ue").replace("\u00df","ss").trim()+";"+_rawdaten.Ref.trim(),_rawdaten.berg.trim()}));
break;

case 252:
this.state = 253;
// One asynchronous batch for both tables; the sender filter binds the Wait For to this batch.
_senderfilter = parent._sql_sbw.ExecNonQueryBatch(ba,"SQL_SBW");
Common.WaitFor("sql_sbw_nonquerycomplete", ba, this, _senderfilter);
this.state = 606;
return;

case 253:
this.state = 256;
if (_curberge.NextRow()) {
this.state = 255;
}
break;

case 255:
this.state = 253;
_bd = new b4j.udxlog_win.sbw_abrechnung._bzbbergdaten();
_bd.Initialize();
_bd.ID = _curberge.GetString2(0);
_bd.Referens = _curberge.GetString2(1);
_bd.Name = _curberge.GetString2(2);
_bd.Komplett = _curberge.GetString2(3);
_allebergeliste.Add(_bd);
break;

case 256:
this.state = 257;
_curberge.Close();
_cur = new SQL.ResultSetWrapper();
_mapbzb = new Map();
_mapbzb_alt = new Map();
_mapbzb.Initialize();
_mapbzb_alt.Initialize();
_row = 0;
// DISTINCT with GROUP BY vomBerg, zumBerg gives one row per pair of mountain texts; SQLite fills
// the other columns from one of the group's rows.
_cur = parent._sql_sbw.ExecQuery("SELECT DISTINCT ID, Datum, Zeit, Call, vomBerg, zumBerg, OrgString FROM log WHERE vomBerg <>'' AND zumBerg <>'' GROUP by vomBerg, zumBerg ORDER BY Datum ASC, Zeit ASC");
break;

case 257:
this.state = 285;
if (_cur.NextRow()) {
this.state = 259;
}
break;

case 259:
this.state = 260;
_row++;
// Updates the step 3 counter once per pair and yields.
parent._lbl_progress.setText("Erstelle SBW BzB Auswertung, Step 3 (von 3), "+Common.SmartStringFormatter("",_row+1));
Common.Sleep(ba,this,0);
this.state = 607;
return;

case 260:
this.state = 275;
group420 = _allebergeliste;
index420 = 0;
groupLen420 = group420.getSize();
this.state = 608;
break;

case 262:
this.state = 263;
break;

case 263:
this.state = 266;
// The first mountain whose Komplett contains the search text is taken for each side; the loop
// stops once both sides are found.
if (_gefundenvom == null && _bd.Komplett.contains(_suchvom)) {
this.state = 265;
}
break;

case 265:
this.state = 266;
_gefundenvom = _bd;
break;

case 266:
this.state = 269;
if (_gefundenzum == null && _bd.Komplett.contains(_suchzum)) {
this.state = 268;
}
break;

case 268:
this.state = 269;
_gefundenzum = _bd;
break;

case 269:
this.state = 274;
if (_gefundenvom != null && _gefundenzum != null) {
this.state = 271;
}
break;

case 271:
this.state = 275;
break;

case 274:
this.state = 609;
break;

case 275:
this.state = 284;
if (_gefundenvom != null && _gefundenzum != null) {
this.state = 277;
}
break;

case 277:
this.state = 278;
_vonref = _gefundenvom.Referens;
_vonname = _gefundenvom.Name;
_zumref = _gefundenzum.Referens;
_zumname = _gefundenzum.Name;
break;

case 278:
// The same reference or the same name on both sides counts as an alternative site, listed
// separately and not counted in the main result.
if (_vonref.equals(_zumref) || _vonname.equals(_zumname)) {
this.state = 282;
} else {
this.state = 280;
}
break;

case 280:
this.state = 283;
// Key "vonRef/zumRef": a pair in the other direction is a separate entry, and a repeat of the same
// direction replaces the earlier value.
_mapbzb.Put(_vonref+"/"+_zumref,Common.SmartStringFormatter("",_vonname)+" -> "+Common.SmartStringFormatter("",_zumname)+"; "+Common.SmartStringFormatter("",_cur.GetString2(6)));
// Names collected for the HTML matrix rows (vom) and columns (zum).
_m_bzb_vom.Put(_vonname,"-");
_m_bzb_zum.Put(_zumname,"-");
// Cell content for the matrix, looked up later as "von -> zum".
_m_bzb_html.Put(Common.SmartStringFormatter("",_vonname)+" -> "+Common.SmartStringFormatter("",_zumname),_cur.GetString2(6));
break;

case 282:
this.state = 283;
Common.LogImpl("095617736","Alternativestandorte, nicht geloggt",0);
_mapbzb_alt.Put(_vonref+"/"+_zumref,Common.SmartStringFormatter("",_vonname)+" -> "+Common.SmartStringFormatter("",_zumname)+"; "+Common.SmartStringFormatter("",_cur.GetString2(6)));
break;

case 283:
this.state = 284;
break;

case 284:
this.state = 257;
break;

case 285:
this.state = 286;
_cur.Close();
break;

case 286:
this.state = 289;
step446 = 1;
limit446 = _mapbzb.getSize()-1;
_t = 0;
this.state = 610;
break;

case 288:
this.state = 611;
_listebzb_out.Add(_mapbzb.GetValueAt(_t));
break;

case 289:
this.state = 290;
_listebzb_out.SortCaseInsensitive(true);
break;

case 290:
this.state = 293;
step450 = 1;
limit450 = _mapbzb_alt.getSize()-1;
_t = 0;
this.state = 612;
break;

case 292:
this.state = 613;
_listebzb_out_alt.Add(_mapbzb_alt.GetValueAt(_t));
break;

case 293:
this.state = 294;
_listebzb_out_alt.SortCaseInsensitive(true);
break;

case 294:
this.state = 295;
// After a short pause the BzB database is closed in state 614; this also runs when BzB is off.
Common.Sleep(ba,this,100);
this.state = 614;
return;

case 295:
this.state = 298;
if (parent._tpsx_jn) {
this.state = 297;
}
break;

case 297:
this.state = 298;
parent._lbl_progress.setText("Erstelle TPSX Auswertung");
// GenTPSX works on _sql_tpsx, and after GenTPSX_Fin the database is closed in state 615.
parent._gentpsx();
Common.WaitFor("gentpsx_fin", ba, this, null);
this.state = 615;
return;

case 298:
this.state = 299;
_l_header = new List();
_l_2_70 = new List();
_l_23 = new List();
_l_13 = new List();
_l_h13 = new List();
_l_html = new List();
_l_header.Initialize();
_l_2_70.Initialize();
_l_23.Initialize();
_l_13.Initialize();
_l_h13.Initialize();
_l_html.Initialize();
// Header shared by the text result files; the source files are listed in the loop that follows.
_l_header.Add("SBW Abrechnung Jahr: "+parent._sbw_jahr);
_l_header.Add("");
_l_header.Add("Call: "+parent._sbw_call);
_l_header.Add("");
_l_header.Add("DOK: "+parent._sbw_dok);
_l_header.Add("");
_l_header.Add("eMail Adresse: "+parent._sbw_email);
_l_header.Add("");
_l_header.Add("Name    : "+parent._sbw_name);
_l_header.Add("Stra\u00dfe  : "+parent._sbw_adresse);
_l_header.Add("PLZ/Ort : "+parent._sbw_ort);
_l_header.Add("");
_l_header.Add("============================");
_l_header.Add("");
// Names the mountain-list file used for this run.
_l_header.Add("zur Erstellung verwendete Bergliste: "+parent._sbw_bergliste);
_l_header.Add("");
_l_header.Add("Zur Erstellung verwendete Dateien:");
break;

case 299:
this.state = 302;
step492 = 1;
limit492 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 616;
break;

case 301:
this.state = 617;
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
_l_header.Add(_varfiles[0]+", "+_varfiles[1]);
break;

case 302:
this.state = 303;
_l_header.Add("");
_l_header.Add("============================");
_l_header.Add("");
break;

case 303:
this.state = 306;
// The 2m/70cm summary appears only with activity on those bands, e.g. BP 3+2, QP 1+0 and WP 4+3
// give a mountain sum of 13.
if (_ct_tp[0]>0 || _ct_tp[1]>0 || _ct_bp[0]>0 || _ct_bp[1]>0) {
this.state = 305;
}
break;

case 305:
this.state = 306;
_l_2_70.Add("Ergebnis Kategorie 2m/70cm");
// "von <n> Bergen" uses the shared map, i.e. the distinct mountains across both bands.
_l_2_70.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[0]+_ct_qp_b[1])+", WP: "+Common.SmartStringFormatter("",_ct_wp[0]+_ct_wp[1])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1]+_ct_qp_b[0]+_ct_qp_b[1]+_ct_wp[0]+_ct_wp[1])+", von "+Common.SmartStringFormatter("",_ct_berge_vom.getSize())+" Bergen");
_l_2_70.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_tp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[0]+_ct_qp_t[1])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_tp[1]+_ct_qp_t[0]+_ct_qp_t[1])+", zu "+Common.SmartStringFormatter("",_ct_berge_zum.getSize())+" Bergen");
_l_2_70.Add("Summe: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1]+_ct_qp_b[0]+_ct_qp_b[1]+_ct_wp[0]+_ct_wp[1]+_ct_tp[0]+_ct_tp[1]+_ct_qp_t[0]+_ct_qp_t[1]));
_l_2_70.Add("");
break;

case 306:
this.state = 309;
if (_ct_tp[2]>0 || _ct_bp[2]>0) {
this.state = 308;
}
break;

case 308:
this.state = 309;
_l_23.Add("Ergebnis Kategorie 23cm");
_l_23.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[2])+", WP: "+Common.SmartStringFormatter("",_ct_wp[2])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2])+", von "+Common.SmartStringFormatter("",_ct_berge_v[2])+" Bergen");
_l_23.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[2])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[2]+_ct_qp_t[2])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[2])+" Bergen");
_l_23.Add("Summe: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2]+_ct_tp[2]+_ct_qp_t[2]));
_l_23.Add("");
break;

case 309:
this.state = 312;
if (_ct_tp[3]>0 || _ct_bp[3]>0) {
this.state = 311;
}
break;

case 311:
this.state = 312;
_l_13.Add("Ergebnis Kategorie 13cm");
_l_13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[3])+", WP: "+Common.SmartStringFormatter("",_ct_wp[3])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3])+", von "+Common.SmartStringFormatter("",_ct_berge_v[3])+" Bergen");
_l_13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[3])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[3]+_ct_qp_t[3])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[3])+" Bergen");
_l_13.Add("Summe: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3]+_ct_tp[3]+_ct_qp_t[3]));
_l_13.Add("");
break;

case 312:
this.state = 313;
// Bands 4..9 are summed for this check, so activity on any of them produces the "higher than
// 13cm" section.
_ct_tmp = _ct_tp[4]+_ct_tp[5]+_ct_tp[6]+_ct_tp[7]+_ct_tp[8]+_ct_tp[9]+_ct_bp[4]+_ct_bp[5]+_ct_bp[6]+_ct_bp[7]+_ct_bp[8]+_ct_bp[9];
Common.LogImpl("095617849","Check h\u00f6her 13, "+Common.SmartStringFormatter("",_ct_tmp),0);
break;

case 313:
this.state = 344;
if (_ct_tmp > 0) {
this.state = 315;
}
break;

case 315:
this.state = 316;
_l_h13.Add("Ergebnis Kategorie H\u00f6her 13cm");
_tmp_summe = 0;
_mp = 0;
break;

case 316:
this.state = 319;
// 9cm counts with multiplier 1, so its numbers appear as they are.
if (_ct_tp[4]+_ct_bp[4] > 0) {
this.state = 318;
}
break;

case 318:
this.state = 319;
_l_h13.Add("Band: 9cm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[4])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[4])+", WP: "+Common.SmartStringFormatter("",_ct_wp[4])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[4]+_ct_qp_b[4]+_ct_wp[4])+", von "+Common.SmartStringFormatter("",_ct_berge_v[4])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[4])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[4])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[4]+_ct_qp_t[4])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[4])+" Bergen");
_tmp_summe = _ct_bp[4]+_ct_qp_b[4]+_ct_wp[4]+_ct_tp[4]+_ct_qp_t[4];
break;

case 319:
this.state = 320;
// _mp rises by one per band: 6cm 2, 3cm 3, 1.2cm 4, 6mm 5, 4mm 6. Only BP and TP are multiplied,
// never QP or WP.
_mp = 2;
break;

case 320:
this.state = 323;
if (_ct_tp[5]+_ct_bp[5] > 0) {
this.state = 322;
}
break;

case 322:
this.state = 323;
_l_h13.Add("Band: 6cm");
// Example: 3 activations on 6cm show as BP 6.
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[5]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[5])+", WP: "+Common.SmartStringFormatter("",_ct_wp[5])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[5]*_mp+_ct_qp_b[5]+_ct_wp[5])+", von "+Common.SmartStringFormatter("",_ct_berge_v[5])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[5]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[5])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[5]*_mp+_ct_qp_t[5])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[5])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[5]+_ct_qp_b[5]+_ct_wp[5]+_ct_tp[5]+_ct_qp_t[5];
break;

case 323:
this.state = 324;
_mp = 3;
break;

case 324:
this.state = 327;
if (_ct_tp[6]+_ct_bp[6] > 0) {
this.state = 326;
}
break;

case 326:
this.state = 327;
_l_h13.Add("Band: 3cm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[6]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[6])+", WP: "+Common.SmartStringFormatter("",_ct_wp[6])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[6]*_mp+_ct_qp_b[6]+_ct_wp[6])+", von "+Common.SmartStringFormatter("",_ct_berge_v[6])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[6]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[6])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[6]*_mp+_ct_qp_t[6])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[6])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[6]+_ct_qp_b[6]+_ct_wp[6]+_ct_tp[6]+_ct_qp_t[6];
break;

case 327:
this.state = 328;
_mp = 4;
break;

case 328:
this.state = 331;
if (_ct_tp[7]+_ct_bp[7] > 0) {
this.state = 330;
}
break;

case 330:
this.state = 331;
_l_h13.Add("Band: 1.2cm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[7]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[7])+", WP: "+Common.SmartStringFormatter("",_ct_wp[7])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[7]*_mp+_ct_qp_b[7]+_ct_wp[7])+", von "+Common.SmartStringFormatter("",_ct_berge_v[7])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[7]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[7])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[7]*_mp+_ct_qp_t[7])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[7])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[7]+_ct_qp_b[7]+_ct_wp[7]+_ct_tp[7]+_ct_qp_t[7];
break;

case 331:
this.state = 332;
_mp = 5;
break;

case 332:
this.state = 335;
if (_ct_tp[8]+_ct_bp[8] > 0) {
this.state = 334;
}
break;

case 334:
this.state = 335;
_l_h13.Add("Band: 6mm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[8]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[8])+", WP: "+Common.SmartStringFormatter("",_ct_wp[8])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[8]*_mp+_ct_qp_b[8]+_ct_wp[8])+", von "+Common.SmartStringFormatter("",_ct_berge_v[8])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[8]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[8])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[8]*_mp+_ct_qp_t[8])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[8])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[8]+_ct_qp_b[8]+_ct_wp[8]+_ct_tp[8]+_ct_qp_t[8];
break;

case 335:
this.state = 336;
_mp = 6;
break;

case 336:
this.state = 339;
if (_ct_tp[9]+_ct_bp[9] > 0) {
this.state = 338;
}
break;

case 338:
this.state = 339;
_l_h13.Add("Band: 4mm");
_l_h13.Add("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[9]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[9])+", WP: "+Common.SmartStringFormatter("",_ct_wp[9])+", Summe: "+Common.SmartStringFormatter("",_ct_bp[9]*_mp+_ct_qp_b[9]+_ct_wp[9])+", von "+Common.SmartStringFormatter("",_ct_berge_v[9])+" Bergen");
_l_h13.Add("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[9]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[9])+", Summe: "+Common.SmartStringFormatter("",_ct_tp[9]*_mp+_ct_qp_t[9])+", zu "+Common.SmartStringFormatter("",_ct_berge_z[9])+" Bergen");
_tmp_summe = _tmp_summe+_ct_bp[9]+_ct_qp_b[9]+_ct_wp[9]+_ct_tp[9]+_ct_qp_t[9];
break;

case 339:
this.state = 340;
_tmp_bp = 0;
_tmp_qp_b = 0;
_tmp_wp = 0;
_tmp_tp = 0;
_tmp_qp_t = 0;
break;

case 340:
this.state = 343;
step568 = 1;
limit568 = 9;
_x = 4;
this.state = 618;
break;

case 342:
this.state = 619;
// band multiplier is index - 3 (9cm = 1 ... 4mm = 6)
_tmp_bp += _ct_bp[_x]*(_x-3);
_tmp_qp_b += _ct_qp_b[_x];
_tmp_wp += _ct_wp[_x];
_tmp_tp += _ct_tp[_x]*(_x-3);
_tmp_qp_t += _ct_qp_t[_x];
break;

case 343:
this.state = 344;
// Example: 2 BP on 3cm (x3) plus 1 QP gives a total of 7.
_l_h13.Add("Summe: "+Common.SmartStringFormatter("",_tmp_bp+_tmp_qp_b+_tmp_wp+_tmp_tp+_tmp_qp_t));
break;

case 344:
this.state = 345;
Common.LogImpl("095617934","schreibe Auswertungsdatein",0);
break;

case 345:
// Separate files: each category opens its own file further on. One file: it is opened now with the
// header and all summaries, and the detail sections follow.
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 347;
} else {
this.state = 349;
}
break;

case 347:
this.state = 350;
// Name only; the 2m/70cm file is opened when that category has data.
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_2_70_Auswertung.txt";
break;

case 349:
this.state = 350;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_2_70);
parent._writer.WriteList(_l_23);
parent._writer.WriteList(_l_13);
parent._writer.WriteList(_l_h13);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 350:
this.state = 376;
// Detail sections for 2m/70cm, written when either band has activity.
if (_ct_tp[0]+_ct_tp[1]+_ct_bp[0]+_ct_bp[1] > 0) {
this.state = 352;
}
break;

case 352:
this.state = 353;
break;

case 353:
this.state = 356;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 355;
}
break;

case 355:
this.state = 356;
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_2_70);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 356:
this.state = 357;
parent._writer.WriteLine("Abrechnung 2m/70cm");
parent._writer.WriteLine("");
break;

case 357:
this.state = 360;
if (_ct_bp[0] > 0) {
this.state = 359;
}
break;

case 359:
this.state = 360;
parent._writer.WriteLine("2m vom Berg");
// Column header for the lines from _sbw_add_liste_von; the calls column holds all calls joined
// with ",", however many there are.
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_2_v);
// GP = BP + QP + WP for this band.
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[0])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[0])+",WP: "+Common.SmartStringFormatter("",_ct_wp[0])+",GP: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_qp_b[0]+_ct_wp[0]));
parent._writer.WriteLine("");
break;

case 360:
this.state = 363;
if (_ct_bp[1] > 0) {
this.state = 362;
}
break;

case 362:
this.state = 363;
parent._writer.WriteLine("70cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_70_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[1])+",WP: "+Common.SmartStringFormatter("",_ct_wp[1])+",GP: "+Common.SmartStringFormatter("",_ct_bp[1]+_ct_qp_b[1]+_ct_wp[1]));
parent._writer.WriteLine("");
break;

case 363:
this.state = 366;
if (_ct_tp[0] > 0) {
this.state = 365;
}
break;

case 365:
this.state = 366;
parent._writer.WriteLine("2m zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_2_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[0])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[0])+",GP: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_qp_t[0]));
parent._writer.WriteLine("");
break;

case 366:
this.state = 369;
if (_ct_tp[1] > 0) {
this.state = 368;
}
break;

case 368:
this.state = 369;
parent._writer.WriteLine("70cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_70_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[1])+",GP: "+Common.SmartStringFormatter("",_ct_tp[1]+_ct_qp_t[1]));
parent._writer.WriteLine("");
break;

case 369:
this.state = 370;
parent._writer.WriteLine("Ergebnis Kategorie 2m/70cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[0]+_ct_qp_b[1])+", WP: "+Common.SmartStringFormatter("",_ct_wp[0]+_ct_wp[1]));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[0]+_ct_tp[1])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[0]+_ct_qp_t[1]));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_ct_bp[0]+_ct_bp[1]+_ct_qp_b[0]+_ct_qp_b[1]+_ct_wp[0]+_ct_wp[1]+_ct_tp[0]+_ct_tp[1]+_ct_qp_t[0]+_ct_qp_t[1]));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 370:
this.state = 375;
// In separate mode each category file is closed after its section; in single-file mode the writer
// stays open until state 471.
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 372;
}
break;

case 372:
this.state = 375;
parent._writer.Close();
break;

case 375:
this.state = 376;
break;

case 376:
this.state = 396;
if (_ct_bp[2]>0 || _ct_tp[2]>0) {
this.state = 378;
}
break;

case 378:
this.state = 379;
break;

case 379:
this.state = 382;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 381;
}
break;

case 381:
this.state = 382;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_23_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_23);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 382:
this.state = 383;
parent._writer.WriteLine("Abrechnung 23cm");
parent._writer.WriteLine("");
break;

case 383:
this.state = 386;
if (_ct_bp[2] > 0) {
this.state = 385;
}
break;

case 385:
this.state = 386;
parent._writer.WriteLine("23cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_23_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[2])+",WP: "+Common.SmartStringFormatter("",_ct_wp[2])+",GP: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2]));
parent._writer.WriteLine("");
break;

case 386:
this.state = 389;
if (_ct_tp[2] > 0) {
this.state = 388;
}
break;

case 388:
this.state = 389;
parent._writer.WriteLine("23cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_23_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[2])+",GP: "+Common.SmartStringFormatter("",_ct_tp[2]+_ct_qp_t[2]));
parent._writer.WriteLine("");
break;

case 389:
this.state = 390;
parent._writer.WriteLine("Ergebnis Kategorie 23cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[2])+", WP: "+Common.SmartStringFormatter("",_ct_wp[2]));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[2])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[2]));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_ct_bp[2]+_ct_qp_b[2]+_ct_wp[2]+_ct_tp[2]+_ct_qp_t[2]));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 390:
this.state = 395;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 392;
}
break;

case 392:
this.state = 395;
parent._writer.Close();
break;

case 395:
this.state = 396;
break;

case 396:
this.state = 416;
if (_ct_tp[3]>0 || _ct_bp[3]>0) {
this.state = 398;
}
break;

case 398:
this.state = 399;
break;

case 399:
this.state = 402;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 401;
}
break;

case 401:
this.state = 402;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_13_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_13);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 402:
this.state = 403;
parent._writer.WriteLine("Abrechnung 13cm");
parent._writer.WriteLine("");
break;

case 403:
this.state = 406;
if (_ct_bp[3] > 0) {
this.state = 405;
}
break;

case 405:
this.state = 406;
parent._writer.WriteLine("13cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_13_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[3])+",WP: "+Common.SmartStringFormatter("",_ct_wp[3])+",GP: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3]));
parent._writer.WriteLine("");
break;

case 406:
this.state = 409;
if (_ct_tp[3] > 0) {
this.state = 408;
}
break;

case 408:
this.state = 409;
parent._writer.WriteLine("13cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_13_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[3])+",GP: "+Common.SmartStringFormatter("",_ct_tp[3]+_ct_qp_t[3]));
parent._writer.WriteLine("");
break;

case 409:
this.state = 410;
parent._writer.WriteLine("Ergebnis Kategorie 13cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_ct_bp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[3])+", WP: "+Common.SmartStringFormatter("",_ct_wp[3]));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_ct_tp[3])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[3]));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_ct_bp[3]+_ct_qp_b[3]+_ct_wp[3]+_ct_tp[3]+_ct_qp_t[3]));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 410:
this.state = 415;
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 412;
}
break;

case 412:
this.state = 415;
parent._writer.Close();
break;

case 415:
this.state = 416;
break;

case 416:
this.state = 471;
if (_ct_tmp > 0) {
this.state = 418;
}
break;

case 418:
this.state = 419;
break;

case 419:
if (parent._chk_sbw_seperate_kat.getChecked()) {
this.state = 421;
} else {
this.state = 423;
}
break;

case 421:
this.state = 423;
parent._sbw_zieldatei = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Hoeher_13_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_header);
parent._writer.WriteList(_l_h13);
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei});
break;

case 423:
this.state = 424;
parent._writer.WriteLine("Abrechnung H\u00f6her 13cm");
parent._writer.WriteLine("");
// The 9cm block starts with _v = 4 and _mp = 1, and each following block raises both by one.
parent._writer.WriteLine("==>> in den einzelnen Zeilen werden die Multiplikatoren NICHT ber\u00fccksichtigt, dies erfolgt erst bei den Ergebnis-Zeilen");
parent._writer.WriteLine("");
_v = 4;
_mp = 1;
break;

case 424:
this.state = 427;
if (_ct_bp[_v] > 0) {
this.state = 426;
}
break;

case 426:
this.state = 427;
parent._writer.WriteLine("9cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_9_v);
// 9cm has multiplier 1, so its total line is the same with or without it.
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v])+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 427:
this.state = 430;
if (_ct_tp[_v] > 0) {
this.state = 429;
}
break;

case 429:
this.state = 430;
parent._writer.WriteLine("9cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_9_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v])+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]+_ct_qp_t[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 430:
this.state = 431;
_v = 5;
_mp = 2;
break;

case 431:
this.state = 434;
if (_ct_bp[_v] > 0) {
this.state = 433;
}
break;

case 433:
this.state = 434;
parent._writer.WriteLine("6cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_6_v);
// From 6cm on, BP and TP in the total lines are multiplied by _mp, while the listed lines above
// are not.
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 434:
this.state = 437;
if (_ct_tp[_v] > 0) {
this.state = 436;
}
break;

case 436:
this.state = 437;
parent._writer.WriteLine("6cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_6_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikator x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 437:
this.state = 438;
_v = 6;
_mp = 3;
break;

case 438:
this.state = 441;
if (_ct_bp[_v] > 0) {
this.state = 440;
}
break;

case 440:
this.state = 441;
parent._writer.WriteLine("3cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_3_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 441:
this.state = 444;
if (_ct_tp[_v] > 0) {
this.state = 443;
}
break;

case 443:
this.state = 444;
parent._writer.WriteLine("3cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_3_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 444:
this.state = 445;
_v = 7;
_mp = 4;
break;

case 445:
this.state = 448;
if (_ct_bp[_v] > 0) {
this.state = 447;
}
break;

case 447:
this.state = 448;
parent._writer.WriteLine("1.2cm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_1c2_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 448:
this.state = 451;
if (_ct_tp[_v] > 0) {
this.state = 450;
}
break;

case 450:
this.state = 451;
parent._writer.WriteLine("1.2cm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_1c2_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 451:
this.state = 452;
_v = 8;
_mp = 5;
break;

case 452:
this.state = 455;
if (_ct_bp[_v] > 0) {
this.state = 454;
}
break;

case 454:
this.state = 455;
parent._writer.WriteLine("6mm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_6mm_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 455:
this.state = 458;
if (_ct_tp[_v] > 0) {
this.state = 457;
}
break;

case 457:
this.state = 458;
parent._writer.WriteLine("6mm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_6mm_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 458:
this.state = 459;
_v = 9;
_mp = 6;
break;

case 459:
this.state = 462;
if (_ct_bp[_v] > 0) {
this.state = 461;
}
break;

case 461:
this.state = 462;
parent._writer.WriteLine("4mm vom Berg");
parent._writer.WriteLine("vom Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;BP;QP;WP;GP");
parent._writer.WriteList(_l_4mm_v);
parent._writer.WriteLine("BP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_b[_v])+",WP: "+Common.SmartStringFormatter("",_ct_wp[_v])+",GP: "+Common.SmartStringFormatter("",_ct_bp[_v]*_mp+_ct_qp_b[_v]+_ct_wp[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 462:
this.state = 465;
if (_ct_tp[_v] > 0) {
this.state = 464;
}
break;

case 464:
this.state = 465;
parent._writer.WriteLine("4mm zum Berg");
parent._writer.WriteLine("zum Berg;Band;Berg;Datum;Uhrzeit;Call1,Call2,Call3,Call4,Call5,Call6;TP;QP;GP");
parent._writer.WriteList(_l_4mm_z);
parent._writer.WriteLine("TP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp)+", QP: "+Common.SmartStringFormatter("",_ct_qp_t[_v])+",GP: "+Common.SmartStringFormatter("",_ct_tp[_v]*_mp+_ct_qp_t[_v])+" (Multiplikatoren x"+Common.SmartStringFormatter("",_mp)+" ber\u00fccksichtigt)");
parent._writer.WriteLine("");
break;

case 465:
this.state = 466;
_tmp_bp = 0;
_tmp_qp_b = 0;
_tmp_wp = 0;
_tmp_tp = 0;
_tmp_qp_t = 0;
break;

case 466:
this.state = 469;
step820 = 1;
limit820 = 9;
_x = 4;
this.state = 620;
break;

case 468:
this.state = 621;
_tmp_bp += _ct_bp[_x]*(_x-3);
_tmp_qp_b += _ct_qp_b[_x];
_tmp_wp += _ct_wp[_x];
_tmp_tp += _ct_tp[_x]*(_x-3);
_tmp_qp_t += _ct_qp_t[_x];
break;

case 469:
this.state = 470;
parent._writer.WriteLine("Ergebnis Kategorie H\u00f6her 13cm");
parent._writer.WriteLine("Berg: BP: "+Common.SmartStringFormatter("",_tmp_bp)+", QP: "+Common.SmartStringFormatter("",_tmp_qp_b)+", WP: "+Common.SmartStringFormatter("",_tmp_wp));
parent._writer.WriteLine("Tal : TP: "+Common.SmartStringFormatter("",_tmp_tp)+", QP: "+Common.SmartStringFormatter("",_tmp_qp_t));
parent._writer.WriteLine("Summe: "+Common.SmartStringFormatter("",_tmp_bp+_tmp_qp_b+_tmp_wp+_tmp_tp+_tmp_qp_t));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.WriteLine("");
break;

case 470:
this.state = 471;
break;

case 471:
this.state = 472;
// Closes the open category file or the combined file.
parent._writer.Close();
parent._sbw_zieldatei_statistik = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Statistik.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_statistik,false).getObject());
// The text statistics are built from the status arrays keyed by name.
parent._writer.Write(parent._sbw_statistik(_ct_berge_stat_m));
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_statistik});
parent._sbw_zieldatei_statistik_html = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_Statistik.htm";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_statistik_html,false).getObject());
// The HTML statistics start with the "Stand" date line before the document.
parent._writer.WriteLine(main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get("All")));
parent._writer.Write(parent._sbw_statistik_neu(_ct_berge_stat_m,_ct_berge_calls_m));
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_statistik_html});
// Refreshes Statistik.db in the map folder with the "zum" statuses and calls.
parent._sbw_statistik_db(_ct_berge_stat_m_db,_ct_berge_calls_m);
// Reset so that no BzB file name from an earlier run remains when BzB is off or finds no pairs.
parent._sbw_zieldatei_bzb = "";
break;

case 472:
this.state = 521;
if (parent._sbw_bzb) {
this.state = 474;
}
break;

case 474:
this.state = 475;
break;

case 475:
this.state = 513;
// The BzB files are written only when at least one pair was found.
if (_listebzb_out.getSize() > 0) {
this.state = 477;
}
break;

case 477:
this.state = 478;
parent._sbw_zieldatei_bzb = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_BzB_Auswertung.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_bzb,false).getObject());
parent._writer.WriteLine(main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get("All")));
parent._writer.WriteLine("SBW Berg zu Berg Abrechnung Jahr: "+parent._sbw_jahr);
parent._writer.WriteLine("");
parent._writer.WriteLine("Call: "+parent._sbw_call);
parent._writer.WriteLine("");
parent._writer.WriteLine("DOK: "+parent._sbw_dok);
parent._writer.WriteLine("");
parent._writer.WriteLine("eMail Adresse: "+parent._sbw_email);
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
parent._writer.WriteLine("Zur Erstellung verwendete Dateien:");
break;

case 478:
this.state = 481;
step866 = 1;
limit866 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 622;
break;

case 480:
this.state = 623;
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
parent._writer.WriteLine(_varfiles[0]+", "+_varfiles[1]);
break;

case 481:
this.state = 482;
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
// Column header for the OrgString records listed below.
parent._writer.WriteLine("Von -> Nach Berg; Datum;Uhrzeit;Call;Band;Mode;vom Berg;zum Berg");
parent._writer.WriteList(_listebzb_out);
parent._writer.WriteLine("");
parent._writer.WriteLine("Berg zu Berg Verbindungen: "+BA.NumberToString(_listebzb_out.getSize()));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_bzb});
break;

case 482:
this.state = 485;
step881 = 1;
limit881 = _m_bzb_vom.getSize()-1;
_i = 0;
this.state = 624;
break;

case 484:
this.state = 625;
_l_bzb_vom.Add(_m_bzb_vom.GetKeyAt(_i));
break;

case 485:
this.state = 488;
step884 = 1;
limit884 = _m_bzb_zum.getSize()-1;
_i = 0;
this.state = 626;
break;

case 487:
this.state = 627;
_l_bzb_zum.Add(_m_bzb_zum.GetKeyAt(_i));
break;

case 488:
this.state = 489;
_l_bzb_vom.SortCaseInsensitive(true);
_l_bzb_zum.SortCaseInsensitive(true);
// HTML matrix: rows are "vom" mountains, columns "zum" mountains, both sorted.
parent._sbw_zieldatei_bzb_html = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_BzB_Auswertung.HTML";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_bzb_html,false).getObject());
parent._writer.WriteLine(main._loc._localize("txt_Stand")+BA.ObjectToString(parent._datemap.Get("All")));
parent._writer.WriteLine("\n<style type=\"text/css\">\n.tg  {border-collapse:collapse;border-spacing:0;}\n.tg td{font-family:Arial, sans-serif;font-size:14px;padding:10px 5px;border-style:solid;border-width:1px;overflow:hidden;word-break:normal;}\n.tg th{font-family:Arial, sans-serif;font-size:14px;font-weight:normal;padding:10px 5px;border-style:solid;border-width:1px;overflow:hidden;word-break:normal;}\n.tg .tg-031e{text-align:left}\n</style>\n\n<h1><div style=\"font size:150%\"><strong>BzB Abrechnung</strong> "+Common.SmartStringFormatter("",parent._sbw_jahr)+"</div></h1>\n<p><strong>Call:</strong> "+Common.SmartStringFormatter("",parent._sbw_call)+"\n<p><strong>eMail Adresse:</strong> "+Common.SmartStringFormatter("",parent._sbw_email)+"\n<p><strong>Berg zu Berg Verbindungen:</strong> "+Common.SmartStringFormatter("",_listebzb_out.getSize())+"</br>\n<br></br>\n<table class=\"tg\">\n  <tr>\n    <th class=\"tg-031e\"></th>\n");
break;

case 489:
this.state = 492;
step893 = 1;
limit893 = _l_bzb_zum.getSize()-1;
_z = 0;
this.state = 628;
break;

case 491:
this.state = 629;
_tmptxt = BA.ObjectToString(_l_bzb_zum.Get(_z));
// Each "/" is followed by <br>, so alternative names stack in the header cell.
parent._writer.WriteLine("<th class=\"tg-031e\">"+Common.SmartStringFormatter("",_tmptxt.replace("/","/<br>"))+"</th>");
break;

case 492:
this.state = 493;
parent._writer.WriteLine("  </tr>");
break;

case 493:
this.state = 512;
step898 = 1;
limit898 = _l_bzb_vom.getSize()-1;
_z = 0;
this.state = 630;
break;

case 495:
this.state = 496;
parent._writer.WriteLine("  <tr>");
_tmptxt = BA.ObjectToString(_l_bzb_vom.Get(_z));
parent._writer.WriteLine("<th class=\"tg-031e\">"+Common.SmartStringFormatter("",_tmptxt.replace("/","/<br>"))+"</th>");
break;

case 496:
this.state = 511;
step902 = 1;
limit902 = _l_bzb_zum.getSize()-1;
_d = 0;
this.state = 632;
break;

case 498:
this.state = 499;
break;

case 499:
// The same name for row and column: the cell is filled with "XXXXXX".
if (_l_bzb_vom.Get(_z).equals(_l_bzb_zum.Get(_d))) {
this.state = 509;
} else {
this.state = 501;
}
break;

case 501:
this.state = 502;
// Looks up "von -> zum"; the first three OrgString fields (date, time, call) fill the cell, one
// per line.
_bzb_d_temp = BA.ObjectToString(_m_bzb_html.GetDefault(Common.SmartStringFormatter("",_l_bzb_vom.Get(_z))+" -> "+Common.SmartStringFormatter("",_l_bzb_zum.Get(_d)),""));
break;

case 502:
if (_bzb_d_temp.equals("")) {
this.state = 506;
} else {
this.state = 504;
}
break;

case 504:
this.state = 507;
_bzb_d_s = Regex.Split(";",_bzb_d_temp);
parent._writer.WriteLine("<td class=\"tg-031e\">"+Common.SmartStringFormatter("",_bzb_d_s[0])+" <br>"+Common.SmartStringFormatter("",_bzb_d_s[1])+" <br>"+Common.SmartStringFormatter("",_bzb_d_s[2])+"</td>");
break;

case 506:
this.state = 507;
// No contact for this pair: the cell stays empty.
parent._writer.WriteLine("    <td class=\"tg-031e\"></td>");
break;

case 507:
this.state = 510;
break;

case 509:
this.state = 510;
parent._writer.WriteLine("    <td class=\"tg-031e\">XXXXXX</td>");
break;

case 510:
this.state = 633;
break;

case 511:
this.state = 631;
parent._writer.WriteLine("  </tr>");
break;

case 512:
this.state = 513;
parent._writer.WriteLine("</table>");
parent._writer.Close();
break;

case 513:
this.state = 520;
if (_listebzb_out_alt.getSize() > 0) {
this.state = 515;
}
break;

case 515:
this.state = 516;
parent._sbw_zieldatei_bzb_alt = "SBW_"+Common.SmartStringFormatter("",parent._sbw_call)+"_"+Common.SmartStringFormatter("",parent._sbw_jahr)+"_BzB_Auswertung_Alternativ.txt";
parent._writer.Initialize(File.OpenOutput(parent._sbw_zielpfad,parent._sbw_zieldatei_bzb_alt,false).getObject());
parent._writer.WriteLine("SBW Berg zu Berg Abrechnung Jahr: "+parent._sbw_jahr);
parent._writer.WriteLine("");
parent._writer.WriteLine("Call: "+parent._sbw_call);
parent._writer.WriteLine("");
parent._writer.WriteLine("DOK: "+parent._sbw_dok);
parent._writer.WriteLine("");
parent._writer.WriteLine("eMail Adresse: "+parent._sbw_email);
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
parent._writer.WriteLine("Zur Erstellung verwendete Dateien:");
break;

case 516:
this.state = 519;
step934 = 1;
limit934 = parent._sbw_files.getSize()-1;
_dl = 0;
this.state = 634;
break;

case 518:
this.state = 635;
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
parent._writer.WriteLine(_varfiles[0]+", "+_varfiles[1]);
break;

case 519:
this.state = 520;
parent._writer.WriteLine("");
parent._writer.WriteLine("============================");
parent._writer.WriteLine("");
parent._writer.WriteLine("Von -> Nach Berg; Datum;Uhrzeit;Call;Band;Mode;vom Berg;zum Berg");
parent._writer.WriteList(_listebzb_out_alt);
parent._writer.WriteLine("");
parent._writer.WriteLine("Berg zu Berg Verbindungen: "+BA.NumberToString(_listebzb_out_alt.getSize()));
parent._writer.WriteLine("");
parent._writer.WriteLine("-------------------------------");
parent._writer.Close();
parent._sbw_zieldateien.Add(new String[]{parent._sbw_zielpfad,parent._sbw_zieldatei_bzb_alt});
break;

case 520:
this.state = 521;
break;

case 521:
this.state = 522;
// Short HTML summary: the start of the header plus the category results.
_l_html.Add("<html>\n<head>\n  <meta content=\"text/html; charset=ISO-8859-1\"\n  http-equiv=\"content-type\">\n  <title></title>\n</head>\n<body>\n");
break;

case 522:
this.state = 525;
step952 = 1;
// Only the first four header lines (year, blank, call, blank) go into the HTML summary.
limit952 = 3;
_i = 0;
this.state = 636;
break;

case 524:
this.state = 637;
_l_html.Add(Common.SmartStringFormatter("",_l_header.Get(_i))+"<br>");
break;

case 525:
this.state = 532;
if (_l_2_70.getSize() > 0) {
this.state = 527;
}
break;

case 527:
this.state = 528;
break;

case 528:
this.state = 531;
step956 = 1;
limit956 = _l_2_70.getSize()-1;
_i = 0;
this.state = 638;
break;

case 530:
this.state = 639;
_l_html.Add(Common.SmartStringFormatter("",_l_2_70.Get(_i))+"<br>");
break;

case 531:
this.state = 532;
break;

case 532:
this.state = 539;
if (_l_23.getSize() > 0) {
this.state = 534;
}
break;

case 534:
this.state = 535;
_l_html.Add("<br>");
break;

case 535:
this.state = 538;
step962 = 1;
limit962 = _l_23.getSize()-1;
_i = 0;
this.state = 640;
break;

case 537:
this.state = 641;
_l_html.Add(Common.SmartStringFormatter("",_l_23.Get(_i))+"<br>");
break;

case 538:
this.state = 539;
break;

case 539:
this.state = 546;
if (_l_13.getSize() > 0) {
this.state = 541;
}
break;

case 541:
this.state = 542;
_l_html.Add("<br>");
break;

case 542:
this.state = 545;
step968 = 1;
limit968 = _l_13.getSize()-1;
_i = 0;
this.state = 642;
break;

case 544:
this.state = 643;
_l_html.Add(Common.SmartStringFormatter("",_l_13.Get(_i))+"<br>");
break;

case 545:
this.state = 546;
break;

case 546:
this.state = 553;
if (_l_h13.getSize() > 0) {
this.state = 548;
}
break;

case 548:
this.state = 549;
_l_html.Add("<br>");
break;

case 549:
this.state = 552;
step974 = 1;
limit974 = _l_h13.getSize()-1;
_i = 0;
this.state = 644;
break;

case 551:
this.state = 645;
_l_html.Add(Common.SmartStringFormatter("",_l_h13.Get(_i))+"<br>");
break;

case 552:
this.state = 553;
break;

case 553:
this.state = 556;
if (parent._sbw_bzb) {
this.state = 555;
}
break;

case 555:
this.state = 556;
_l_html.Add("<br>");
_l_html.Add("<br>");
// The BzB count is added only when BzB was evaluated.
_l_html.Add("<br>Berg zu Berg Verbindungen: "+BA.NumberToString(_listebzb_out.getSize()));
break;

case 556:
this.state = 557;
_l_html.Add("</body>\n</html>");
parent._sbw_zieldatei = "SBW_Auswertung_"+Common.SmartStringFormatter("",parent._sbw_jahr)+".htm";
// Written to the map folder rather than the target folder, and not recorded in _sbw_zieldateien.
parent._writer.Initialize(File.OpenOutput(starter._pfad_karten,parent._sbw_zieldatei,false).getObject());
parent._writer.WriteList(_l_html);
parent._writer.Close();
break;

case 557:
this.state = 570;
// Errors while building the maps are caught and logged, so the copy step still runs.
this.catchState = 569;
this.state = 559;
break;

case 559:
this.state = 560;
this.catchState = 569;
break;

case 560:
this.state = 567;
if (parent._chk_sbw_karte.getChecked()) {
this.state = 562;
}
break;

case 562:
this.state = 563;
// Gen_Karte_SBW returns at its first Wait For, so this Wait For is registered before its delayed
// Gen_Karte_SBW_Fin arrives.
parent._gen_karte_sbw(_ct_berge_karte_m);
Common.WaitFor("gen_karte_sbw_fin", ba, this, null);
this.state = 646;
return;

case 563:
this.state = 566;
// False means the map batch did not succeed.
if (!_erfolg) {
this.state = 565;
}
break;

case 565:
this.state = 566;
parent._xui.MsgboxAsync(ba,"Keine Daten gefunden/Fehler beim erstellen","Fehler");
break;

case 566:
this.state = 567;
break;

case 567:
this.state = 570;
break;

case 569:
this.state = 570;
this.catchState = 0;
Common.LogImpl("095618449","Error bei GenKarteSBW",0);
Common.LogImpl("095618450",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 570:
this.state = 585;
this.catchState = 0;
step1000 = 1;
// Copies selected result files into the map folder.
limit1000 = parent._sbw_zieldateien.getSize()-1;
_z = 0;
this.state = 647;
break;

case 572:
this.state = 573;
_datei = (String[])(parent._sbw_zieldateien.Get(_z));
Common.LogImpl("095618457",Common.SmartStringFormatter("",_z)+":"+Common.SmartStringFormatter("",_datei[1]),0);
_jahr = "";
break;

case 573:
this.state = 576;
if (!parent._sbw_jahr.equals("")) {
this.state = 575;
}
break;

case 575:
this.state = 576;
// Year suffix for the statistics copy, e.g. "SBW_Statistik_<year>.htm"; without a year the name is
// "SBW_Statistik.htm".
_jahr = "_"+parent._sbw_jahr;
break;

case 576:
this.state = 577;
_targetdir = starter._pfad_karten;
Common.LogImpl("095618466","Copy Files?, Ziel: "+starter._pfad_karten,0);
break;

case 577:
this.state = 584;
// Both statistics files (.txt and .htm) contain "_Statistik" and go to the same target name; the
// .htm, recorded after the .txt, is copied last.
if (_datei[1].contains("_Statistik")) {
this.state = 579;
} else if (_datei[1].contains("SBW_ZumBerg_") && _datei[1].contains(".htm")) {
this.state = 581;
} else if (_datei[1].contains("SBW_VomBerg_") && _datei[1].contains(".htm")) {
this.state = 583;
}
break;

case 579:
this.state = 584;
// The copies run one after another; each Wait For receives the CopyAsync result.
Common.WaitFor("complete", ba, this, File.CopyAsync(ba,_datei[0],_datei[1],_targetdir,"SBW_Statistik"+Common.SmartStringFormatter("",_jahr)+".htm"));
this.state = 649;
return;

case 581:
this.state = 584;
Common.WaitFor("complete", ba, this, File.CopyAsync(ba,_datei[0],_datei[1],_targetdir,_datei[1]));
this.state = 650;
return;

case 583:
this.state = 584;
Common.WaitFor("complete", ba, this, File.CopyAsync(ba,_datei[0],_datei[1],_targetdir,_datei[1]));
this.state = 651;
return;

case 584:
this.state = 648;
break;

case 585:
this.state = -1;
Common.LogImpl("095618488","SBW Abrechnung fertig",0);
// A delayed call, so the Start handler's Wait For on sbw_abrechnung_fin receives it after this sub
// has returned.
Common.CallSubDelayed(ba,parent,"SBW_Abrechnung_Fin");
break;

case 586:
this.state = 4;
if ((step65 > 0 && _z <= limit65) || (step65 < 0 && _z >= limit65)) this.state = 3;
break;

case 587:
this.state = 586;
_z = 0 + _z + step65;
break;

case 588:
this.state = 53;
if ((step84 > 0 && _dl <= limit84) || (step84 < 0 && _dl >= limit84)) this.state = 13;
break;

case 589:
this.state = 588;
_dl = 0 + _dl + step84;
break;

case 590:
this.state = 14;
_cur = new SQL.ResultSetWrapper();
_varfiles = (String[])(parent._sbw_files.GetValueAt(_dl));
// create = false, so no new file is made for a missing source.
parent._sql_sbw.InitializeSQLite(_varfiles[0],_varfiles[1],false);
// Only rows with a mountain on either side are read, oldest first.
_cur = parent._sql_sbw.ExecQuery("SELECT ID, Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, Kommentar FROM log WHERE vomBerg <>'' OR zumBerg <>'' ORDER BY Datum ASC, Zeit ASC");
break;

case 591:
this.state = 51;
_uicounter = 0;
break;

case 592:
this.state = 589;
parent._sql_sbw.Close();
break;

case 593:
this.state = 57;
Common.LogImpl("095617265",BA.NumberToString(_listemaster.getSize()),0);
// Rows from several files are merged here by sorting on the Datum text, so the first matching
// entry in _sbwgetdaten gives each line the earliest date.
_listemaster.SortTypeCaseInsensitive("Datum",true);
// Emptied before scoring; _sbwgetdaten fills it for every mountain it scans.
parent._listeerr.Initialize();
break;

case 594:
this.state = 223;
if ((step164 > 0 && _bl <= limit164) || (step164 < 0 && _bl >= limit164)) this.state = 59;
break;

case 595:
this.state = 594;
_bl = 0 + _bl + step164;
break;

case 596:
this.state = 222;
if ((step180 > 0 && _b <= limit180) || (step180 < 0 && _b >= limit180)) this.state = 68;
break;

case 597:
this.state = 596;
_b = 0 + _b + step180;
break;

case 598:
this.state = 597;
break;

case 599:
this.state = 595;
break;

case 600:
this.state = 243;
if ((step360 > 0 && _i <= limit360) || (step360 < 0 && _i >= limit360)) this.state = 238;
break;

case 601:
this.state = 600;
_i = 0 + _i + step360;
break;

case 602:
this.state = 242;
break;

case 603:
this.state = 252;
if ((step375 > 0 && _i <= limit375) || (step375 < 0 && _i >= limit375)) this.state = 245;
break;

case 604:
this.state = 603;
_i = 0 + _i + step375;
break;

case 605:
this.state = 246;
_rawdaten = (b4j.udxlog_win.sbw_abrechnung._sbwberge)(_bergliste_sort.Get(_i));
_split = new String[2];
Arrays.fill(_split,"");
break;

case 606:
this.state = 253;
_success = (Boolean) result[0];
Common.LogImpl("095617599","SBW BzB Insert NonQuery success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
_allebergeliste = new List();
_allebergeliste.Initialize();
_curberge = new SQL.ResultSetWrapper();
_curberge = parent._sql_sbw.ExecQuery("SELECT ID, Referens, Name, Komplett FROM Berge");
break;

case 607:
this.state = 260;
// Search texts: the DM/SX reference when the field holds one, otherwise the field's first ";"
// entry.
_suchvom = parent._getberg(_cur.GetString2(4)).trim();
_suchzum = parent._getberg(_cur.GetString2(5)).trim();
// Cleared before each pair's search, so the found tests start from null.
_gefundenvom = (b4j.udxlog_win.sbw_abrechnung._bzbbergdaten)(Common.Null);
_gefundenzum = (b4j.udxlog_win.sbw_abrechnung._bzbbergdaten)(Common.Null);
break;

case 608:
this.state = 275;
if (index420 < groupLen420) {
this.state = 262;
_bd = (b4j.udxlog_win.sbw_abrechnung._bzbbergdaten)(group420.Get(index420));
}
break;

case 609:
this.state = 608;
index420++;
break;

case 610:
this.state = 289;
if ((step446 > 0 && _t <= limit446) || (step446 < 0 && _t >= limit446)) this.state = 288;
break;

case 611:
this.state = 610;
_t = 0 + _t + step446;
break;

case 612:
this.state = 293;
if ((step450 > 0 && _t <= limit450) || (step450 < 0 && _t >= limit450)) this.state = 292;
break;

case 613:
this.state = 612;
_t = 0 + _t + step450;
break;

case 614:
this.state = 295;
parent._sql_sbw.Close();
break;

case 615:
this.state = 298;
parent._sql_tpsx.Close();
break;

case 616:
this.state = 302;
if ((step492 > 0 && _dl <= limit492) || (step492 < 0 && _dl >= limit492)) this.state = 301;
break;

case 617:
this.state = 616;
_dl = 0 + _dl + step492;
break;

case 618:
this.state = 343;
if ((step568 > 0 && _x <= limit568) || (step568 < 0 && _x >= limit568)) this.state = 342;
break;

case 619:
this.state = 618;
_x = 0 + _x + step568;
break;

case 620:
this.state = 469;
if ((step820 > 0 && _x <= limit820) || (step820 < 0 && _x >= limit820)) this.state = 468;
break;

case 621:
this.state = 620;
_x = 0 + _x + step820;
break;

case 622:
this.state = 481;
if ((step866 > 0 && _dl <= limit866) || (step866 < 0 && _dl >= limit866)) this.state = 480;
break;

case 623:
this.state = 622;
_dl = 0 + _dl + step866;
break;

case 624:
this.state = 485;
if ((step881 > 0 && _i <= limit881) || (step881 < 0 && _i >= limit881)) this.state = 484;
break;

case 625:
this.state = 624;
_i = 0 + _i + step881;
break;

case 626:
this.state = 488;
if ((step884 > 0 && _i <= limit884) || (step884 < 0 && _i >= limit884)) this.state = 487;
break;

case 627:
this.state = 626;
_i = 0 + _i + step884;
break;

case 628:
this.state = 492;
if ((step893 > 0 && _z <= limit893) || (step893 < 0 && _z >= limit893)) this.state = 491;
break;

case 629:
this.state = 628;
_z = 0 + _z + step893;
break;

case 630:
this.state = 512;
if ((step898 > 0 && _z <= limit898) || (step898 < 0 && _z >= limit898)) this.state = 495;
break;

case 631:
this.state = 630;
_z = 0 + _z + step898;
break;

case 632:
this.state = 511;
if ((step902 > 0 && _d <= limit902) || (step902 < 0 && _d >= limit902)) this.state = 498;
break;

case 633:
this.state = 632;
_d = 0 + _d + step902;
break;

case 634:
this.state = 519;
if ((step934 > 0 && _dl <= limit934) || (step934 < 0 && _dl >= limit934)) this.state = 518;
break;

case 635:
this.state = 634;
_dl = 0 + _dl + step934;
break;

case 636:
this.state = 525;
if ((step952 > 0 && _i <= limit952) || (step952 < 0 && _i >= limit952)) this.state = 524;
break;

case 637:
this.state = 636;
_i = 0 + _i + step952;
break;

case 638:
this.state = 531;
if ((step956 > 0 && _i <= limit956) || (step956 < 0 && _i >= limit956)) this.state = 530;
break;

case 639:
this.state = 638;
_i = 0 + _i + step956;
break;

case 640:
this.state = 538;
if ((step962 > 0 && _i <= limit962) || (step962 < 0 && _i >= limit962)) this.state = 537;
break;

case 641:
this.state = 640;
_i = 0 + _i + step962;
break;

case 642:
this.state = 545;
if ((step968 > 0 && _i <= limit968) || (step968 < 0 && _i >= limit968)) this.state = 544;
break;

case 643:
this.state = 642;
_i = 0 + _i + step968;
break;

case 644:
this.state = 552;
if ((step974 > 0 && _i <= limit974) || (step974 < 0 && _i >= limit974)) this.state = 551;
break;

case 645:
this.state = 644;
_i = 0 + _i + step974;
break;

case 646:
this.state = 563;
_erfolg = (Boolean) result[0];
break;

case 647:
this.state = 585;
if ((step1000 > 0 && _z <= limit1000) || (step1000 < 0 && _z >= limit1000)) this.state = 572;
break;

case 648:
this.state = 647;
_z = 0 + _z + step1000;
break;

case 649:
this.state = 584;
_success = (Boolean) result[0];
Common.LogImpl("095618472","Copy Statistik Akt Success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
break;

case 650:
this.state = 584;
_success = (Boolean) result[0];
Common.LogImpl("095618475","Copy Karten Zum Success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
break;

case 651:
this.state = 584;
_success = (Boolean) result[0];
Common.LogImpl("095618478","Copy Karten Vom Success: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
break;

default:
break;
}
}
} catch (Exception e) {
// Errors inside a Try block continue at its catch state; all others leave the sub.
if (this.catchState != 0) {
this.state = this.catchState;
ba.setLastException(e);
continue;
}
throw e;
}
}
}
}

    /**
     * Event targets for the Wait For calls on the BzB batch, the end of GenTPSX and the end of
     * Gen_Karte_SBW; the values arrive through resume.
     */
    public void _sql_sbw_nonquerycomplete(boolean _success) throws Exception { }

    public void _gentpsx_fin() throws Exception { }

    public void _gen_karte_sbw_fin(boolean _success) throws Exception { }

    /**
     * Builds the SBW statistics as a text table with three column groups of mountains.
     */
    public String _sbw_statistik(anywheresoftware.b4a.objects.collections.Map _daten) throws Exception {
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sbb = null;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sbb3 = null;
        int[] _si = null;
        int _j = 0;
        String _k = "";
        int _s = 0;
        String[] _t1 = null;
        int _i = 0;
        String _k1 = "";
        String _k2 = "";
        String _k3 = "";
        String[] _t2 = null;

        anywheresoftware.b4a.keywords.Common.LogImpl("096010241", "SBW_Statistik", 0);
        _si = new int[3];
        // _j rows per column: ceil(n / 3) + 1, e.g. 10 mountains give 5 rows.
        _j = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_daten.getSize() / (double) 3) + 1);
        // column widths of the three key columns
        {
            final int step117 = 1;
            final int limit117 = (int) (_j - 1);
            for (_s = (int) (0) ; (step117 > 0 && _s <= limit117) || (step117 < 0 && _s >= limit117); _s = ((int)(0 + _s + step117)) ) {
                _k = BA.ObjectToString(_daten.GetKeyAt(_s));
                // _si holds the widest name per column, used to cut the padded names and header
                // parts.
                _si[0] = (int) (anywheresoftware.b4a.keywords.Common.Max(_si[0], _k.length()));
                _k = BA.ObjectToString(_daten.GetKeyAt(_s + _j));
                _si[1] = (int) (anywheresoftware.b4a.keywords.Common.Max(_si[1], _k.length()));
                if ((_s + (_j * 2)) < _daten.getSize()) {
                    _k = BA.ObjectToString(_daten.GetKeyAt(_s + (_j * 2)));
                    _si[2] = (int) (anywheresoftware.b4a.keywords.Common.Max(_si[2], _k.length()));
                };
            };
        };
        _sbb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _sbb3 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _sbb.Initialize();
        _sbb3.Initialize();
        _t1 = new String[0];
        Arrays.fill(_t1, "");
        _t1 = new String[]{"|                                                                                                       ","|Berg                                                                                                   ",
                "+-----+-----+-----+-----","|2m   |70cm |23cm |13cm ","|B |T |B |T |B |T |B |T ","+--+--+--+--+--+--+--+--",
                "+--------------------------------------------------------------------------------------------------------"};
        // Header rows: for each column, a name part cut from a long template to the column width +
        // 1, followed by the four band pairs; border rows use "+" and "-".
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[0]+1))).Append(_t1[2]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[1]+1))).Append(_t1[2]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[2]+1))).Append(_t1[2]).Append("+").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        _sbb3.Append(_t1[0].substring((int) (0), (int) (_si[0]+1))).Append(_t1[3]);
        _sbb3.Append(_t1[0].substring((int) (0), (int) (_si[1]+1))).Append(_t1[3]);
        _sbb3.Append(_t1[0].substring((int) (0), (int) (_si[2]+1))).Append(_t1[3]).Append("|").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        _sbb3.Append(_t1[1].substring((int) (0), (int) (_si[0]+1))).Append(_t1[4]);
        _sbb3.Append(_t1[1].substring((int) (0), (int) (_si[1]+1))).Append(_t1[4]);
        _sbb3.Append(_t1[1].substring((int) (0), (int) (_si[2]+1))).Append(_t1[4]).Append("|").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[0]+1))).Append(_t1[5]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[1]+1))).Append(_t1[5]);
        _sbb3.Append(_t1[6].substring((int) (0), (int) (_si[2]+1))).Append(_t1[5]).Append("+").Append(anywheresoftware.b4a.keywords.Common.CRLF);
        {
            final int step139 = 1;
            final int limit139 = (int) (_j - 1);
            for (_i = (int) (0) ; (step139 > 0 && _i <= limit139) || (step139 < 0 && _i >= limit139); _i = ((int)(0 + _i + step139)) ) {
                _sbb.Initialize();
                _k1 = BA.ObjectToString(_daten.GetKeyAt(_i)) + "                                                               ";
                _t2 = (String[])(_daten.GetValueAt(_i));
                // Names are padded with spaces, then cut to the column width.
                _sbb.Append("|").Append(_k1.substring((int) (0), (int) (anywheresoftware.b4a.keywords.Common.Min(_si[0],_k1.length())))).Append("|");
                // Cells in the order 2m B, 2m T, 70cm B, 70cm T, and so on: slot b (from the
                // mountain), then slot 5 + b (to it).
                _sbb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[0]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[5]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[1]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[6]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[2]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[7]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[3]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[8]))+" ");
                _k2 = BA.ObjectToString(_daten.GetKeyAt(_i + _j)) + "                                                      ";
                _t2 = (String[])(_daten.GetValueAt(_i + _j));
                _sbb.Append("|").Append(_k2.substring((int) (0), (int) (anywheresoftware.b4a.keywords.Common.Min(_si[1],_k2.length())))).Append("|");
                _sbb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[0]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[5]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[1]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[6]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[2]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[7]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[3]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[8]))+" ");
                // The third column may run out of mountains, and then the row ends with "|".
                if ((_i + (_j * 2)) < _daten.getSize()) {
                    _k3 = BA.ObjectToString(_daten.GetKeyAt(_i + (_j * 2))) + "                                                           ";
                    _t2 = (String[])(_daten.GetValueAt(_i + (_j * 2)));
                    _sbb.Append("|").Append(_k3.substring((int) (0), (int) (anywheresoftware.b4a.keywords.Common.Min(_si[2],_k3.length())))).Append("|");
                    _sbb.Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[0]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[5]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[1]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[6]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[2]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[7]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[3]))+" |").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_t2[8]))+" |");
                }else {
                    _sbb.Append("|");
                };
                _sbb3.Append(_sbb.ToString()).Append(anywheresoftware.b4a.keywords.Common.CRLF);
            };
        };
        return _sbb3.ToString();
    }

    /**
     * Writes the statistics into the Statistik database, recreating its tables.
     */
    public String _sbw_statistik_db(anywheresoftware.b4a.objects.collections.Map _daten, anywheresoftware.b4a.objects.collections.Map _spezial) throws Exception {
        SQL _db = null;
        int _i = 0;
        String[] _t = null;
        int _s1 = 0;
        String[] _value = null;
        String[] _valuespezi = null;

        anywheresoftware.b4a.keywords.Common.LogImpl("096075777", "SBW_Statistik_DB", 0);
        anywheresoftware.b4a.keywords.Common.LogImpl("096075778", starter._pfad_karten, 0);
        try {
            _db = new SQL();
            // create = true makes the file on first use; the three tables are dropped and rebuilt
            // on every run.
            _db.InitializeSQLite(starter._pfad_karten,"Statistik.db",(boolean) (true));
            dbutils._droptable(_db, "TimeStamp");
            dbutils._droptable(_db, "StatistikZum");
            dbutils._droptable(_db, "StatistikVom");
            _db.ExecNonQuery("CREATE TABLE TimeStamp (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT)");
            // Row 1 holds the creation date and time, row 2 the evaluation year.
            _db.ExecNonQuery2("INSERT INTO TimeStamp (id, Datum, Zeit) VALUES (?,?,?)",
                    anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1),
                    (Object)(DateTime.Date(DateTime.getNow())),
                    (Object)(DateTime.Time(DateTime.getNow()))}));
            _db.ExecNonQuery2("INSERT INTO TimeStamp (id, Datum, Zeit) VALUES (?,?,?)",
                    anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(2),
                    (Object)(_sbw_jahr),(Object)(DateTime.Time(1L))}));
            // One row per mountain: the status converted back to a count for each of the four
            // statistic bands, plus the calls.
            _db.ExecNonQuery("CREATE TABLE StatistikZum (Berg TEXT PRIMARY KEY, m2 TEXT, cm70 TEXT, cm23 TEXT, cm13 TEXT,m2_Calls TEXT, cm70_Calls TEXT, cm23_Calls TEXT, cm13_Calls TEXT)");
            _db.ExecNonQuery("CREATE TABLE StatistikVom (Berg TEXT PRIMARY KEY, m2 TEXT, cm70 TEXT, cm23 TEXT, cm13 TEXT,m2_Calls TEXT, cm70_Calls TEXT, cm23_Calls TEXT, cm13_Calls TEXT)");
        } catch (Exception e13) {
            ba.setLastException(e13);
            anywheresoftware.b4a.keywords.Common.LogImpl("096075802", "Fehler bei Statistik DB", 0);
            anywheresoftware.b4a.keywords.Common.LogImpl("096075803", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
        }
        {
            final int step26 = 1;
            final int limit26 = _daten.getSize() - 1;
            for (_s1 = (int) (0) ; (step26 > 0 && _s1 <= limit26) || (step26 < 0 && _s1 >= limit26); _s1 = ((int)(0 + _s1 + step26)) ) {
                try {
                    _t = new String[9];
                    Arrays.fill(_t, "");
                    {
                        final int step29 = 1;
                        final int limit29 = (int) (8);
                        // Only the four "zum" slots 5..8 are stored.
                        for (_i = (int) (5) ; (step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29); _i = ((int)(0 + _i + step29)) ) {
                            _value = (String[])(_daten.GetValueAt(_s1));
                            // Entry _s1 of both maps has to belong to the same mountain; both maps
                            // were filled in one loop, one put per mountain.
                            _valuespezi = (String[])(_spezial.GetValueAt(_s1));
                            // "-" and "X" are kept, numbers are stored as 6 minus the value
                            switch (BA.switchObjectToInt(_value[_i].toUpperCase(),"-","X")) {
                                case 0: {
                                    _t[_i] = "-";
                                    break;
                                }
                                case 1: {
                                    _t[_i] = "X";
                                    break;
                                }
                                default: {
                                    _t[_i] = BA.NumberToString(6-(double)(Double.parseDouble(_value[_i])));
                                    break;
                                }
                            }
                            ;
                        };
                    };
                } catch (Exception e26) {
                    ba.setLastException(e26);
                    anywheresoftware.b4a.keywords.Common.LogImpl("096075825", "Fehler bei Statistik DB", 0);
                    anywheresoftware.b4a.keywords.Common.LogImpl("096075826", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
                }
                // A failed conversion is only logged, and the row is still inserted with whatever
                // was converted.
                _db.ExecNonQuery2("INSERT INTO StatistikZum VALUES (?,?,?,?,?,?,?,?,?)",
                        anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_daten.GetKeyAt(_s1),
                        (Object)(_t[5]),(Object)(_t[6]),(Object)(_t[7]),(Object)(_t[8]),(Object)(_valuespezi[5]),(Object)(_valuespezi[6]),
                        (Object)(_valuespezi[7]),(Object)(_valuespezi[8])}));
            };
        };
        // Closing makes the refreshed file available to the map view.
        _db.Close();
        return "";
    }

/**
 * Builds the HTML statistics with three groups of mountains side by side, each with B (from) and T
 * (to) cells for 2m to 13cm. The cell classes follow the status text (tg--, tg-X, tg-1 to tg-5),
 * and T cells other than "-" link to a popup with the worked calls from _statistik_qsl_etc.
 */
public String  _sbw_statistik_neu(anywheresoftware.b4a.objects.collections.Map _statistik,anywheresoftware.b4a.objects.collections.Map _statistik_qsl_etc) throws Exception{
int _spaltenbreite = 0;
StringBuilderWrapper _html_output = null;
String[] _aktuelle_zeile = null;
String[] _y0aktuelle_zeile = null;
String[] _cqdx_liste = null;
String[] _popuptext_zeile = null;
String[] _y0popuptext_zeile = null;
String[] _cqdx_popuptext = null;
String[] _cqdx_werte = null;
int _zaehlerb1 = 0;
String[] _spalten = null;
String[] _y0spalten = null;
String[] _popup_1_alt = null;
String[] _popup_2_alt = null;
String[] _spalten_cqdx = null;
String[] _cqdx_popup = null;
int _a = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("095944705","SBW_Statistik_Neu",0);
// the mountains are spread over three table columns
_spaltenbreite = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_statistik.getSize()/(double)3));
_html_output = new StringBuilderWrapper();
_html_output.Initialize();
_html_output.Append("\n"+"                <!DOCTYPE html>\n"+"                <html>\n"+"                <head>\n"+"                <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">\n"+"\n"+"                <style Type=\"text/css\">\n"+"                /* --- Standards setzen --- */\n"+"                body {font-family:Arial, sans-serif; font-size:14px; background-color:#ffffff; color:#000000}\n"+"                \n"+"                /* --- Linkfarben --- */\n"+"                a {color: #000000}\n"+"                \n"+"                /* Linfarbe für X überschreiben */\n"+"                a.a-x {color: #ffffff}\n"+"                \n"+"                /* --- Tabellenkopfbreite --- */\n"+"                th {width: 30px}\n"+"                \n"+"                /* Tabellenkopf Text mittig */\n"+"                .tg .tg-031e{text-align:center}\n"+"                \n"+"                .tg {border-collapse:collapse; border-spacing:0}\n"+"                .tg td{padding:5px 5px; border-style:solid; border-width:1px; overflow:hidden; word-break:normal; white-space:nowrap}\n"+"                .tg th{font-weight: normal; padding:5px 5px; border-style:solid; border-width:1px; overflow:hidden; word-break:normal; white-space:nowrap}\n"+"                \n"+"                .tg .tg-hy62 {background-color:#c0c0c0}\n"+"                .tg .tg--    {text-align:center}\n"+"                .tg .tg-X    {text-align:center; background-color:#000000}\n"+"                .tg .tg-1    {text-align:center; background-color:#fe0000}\n"+"                .tg .tg-2    {text-align:center; background-color:#9aff99}\n"+"                .tg .tg-3    {text-align:center; background-color:#9aff99}\n"+"                .tg .tg-4    {text-align:center; background-color:#9aff99}\n"+"                .tg .tg-5    {text-align:center; background-color:#9aff99}\n"+"                </style>\n"+"                \n"+"\n"+"                <script language=\"JavaScript\">\n"+"                function popup(sitedata) {\n"+"                w=200;\n"+"                h=100;\n"+"                x=screen.availWidth/2-w/2;\n"+"                y=screen.availHeight/2-h/2;\n"+"                var popupWindow=window.open('','','width='+w+',height='+h+',left='+x+',top='+y+',screenX='+x+',screenY='+y);\n"+"                popupWindow.document.write('<html><head></head><body><b>Gearbeitete Rufzeichen:</b></br>'+sitedata+'</br></br><button onclick=\"javascript:self.close()\">Close</button></br>(Button funktioniert leider nur im Browser, nicht im UDXLog WebView)</body></html>');\n"+"                }\n"+"                </script>\n"+"                \n"+"                </head>\n"+"                \n"+"                <body>\n"+"\n"+"                <table class=\"tg\">\n"+"                <tr>\n"+"                <th class=\"tg-031e\" rowspan=\"2\">Berg</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">2m</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">70cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">23cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">13cm</th>\n"+"                <th class=\"tg-031e\" rowspan=\"2\">Berg</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">2m</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">70cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">23cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">13cm</th>\n"+"                <th class=\"tg-031e\" rowspan=\"2\">Berg</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">2m</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">70cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">23cm</th>\n"+"                <th class=\"tg-031e\" colspan=\"2\">13cm</th>\n"+"                </tr>\n"+"                <tr>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                <td class=\"tg-031e\">B</td>\n"+"                <td class=\"tg-031e\">T</td>\n"+"                </tr>");
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step86 = 1;
final int limit86 = (int) (_spaltenbreite-1);
_a = (int) (0) ;
for (;_a <= limit86 ;_a = _a + step86 ) {
_aktuelle_zeile = (String[])(_statistik.GetValueAt(_a));
// Example: 10 mountains give _spaltenbreite 4, and each row shows entries a, a+4 and a+8, so the
// third group is filled only in the first two rows.
_y0aktuelle_zeile = (String[])(_statistik.GetValueAt((int) (_a+_spaltenbreite)));
_popuptext_zeile = (String[])(_statistik_qsl_etc.GetValueAt(_a));
_y0popuptext_zeile = (String[])(_statistik_qsl_etc.GetValueAt((int) (_a+_spaltenbreite)));
// the third column may have fewer entries; empty cells are written then
_cqdx_liste = new String[11];
Arrays.fill(_cqdx_liste, "");
try {
if ((_a+_spaltenbreite*2)<_statistik.getSize()) { 
// Slot 10 carries the name, slots 0..9 the status values.
_cqdx_liste[(int) (10)] = BA.ObjectToString(_statistik.GetKeyAt((int) (_a+_spaltenbreite*2)));
_cqdx_werte = (String[])(_statistik.GetValueAt((int) (_a+_spaltenbreite*2)));
{
final int step91 = 1;
final int limit91 = (int) (_cqdx_werte.length-1);
_zaehlerb1 = (int) (0) ;
for (;_zaehlerb1 <= limit91 ;_zaehlerb1 = _zaehlerb1 + step91 ) {
_cqdx_liste[(int) (_zaehlerb1)] = _cqdx_werte[_zaehlerb1];
 }
};
_cqdx_popuptext = (String[])(_statistik_qsl_etc.GetValueAt((int) (_a+_spaltenbreite*2)));
 };
} 
       catch (Exception e50) {
			ba.setLastException(e50);
anywheresoftware.b4a.keywords.Common.LogImpl("095944854","Error aufgetreten",0);
anywheresoftware.b4a.keywords.Common.LogImpl("095944855",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_spalten = _aktuelle_zeile;
_y0spalten = _y0aktuelle_zeile;
_popup_1_alt = _popuptext_zeile;
_popup_2_alt = _y0popuptext_zeile;
_spalten_cqdx = _cqdx_liste;
_cqdx_popup = _cqdx_popuptext;
// first column
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"  <tr>"+"\n"+"    <td class=\"tg-hy62\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.GetKeyAt(_a))+"</td>"+"\n"+"                <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (0)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (0)])+"</td>");
// T cells with a value link to the popup with the worked calls; "-" cells are plain.
if ((_spalten[(int) (5)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (5)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (5)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (1)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (1)])+"</td>");
if ((_spalten[(int) (6)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (6)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (6)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (2)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (2)])+"</td>");
if ((_spalten[(int) (7)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (7)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (7)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (3)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (3)])+"</td>");
if ((_spalten[(int) (8)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_1_alt[(int) (8)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten[(int) (8)])+"</td>");
 };
// second column
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-hy62\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.GetKeyAt((int) (_a+_spaltenbreite)))+"</td>"+"\n"+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (0)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (0)])+"</td>");
if ((_y0spalten[(int) (5)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (5)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (5)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                               <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (1)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (1)])+"</td>");
if ((_y0spalten[(int) (6)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (6)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (6)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (2)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (2)])+"</td>");
if ((_y0spalten[(int) (7)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (7)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (7)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (3)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (3)])+"</td>");
if ((_y0spalten[(int) (8)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_popup_2_alt[(int) (8)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_y0spalten[(int) (8)])+"</td>");
 };
// third column
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"    <td class=\"tg-hy62\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (10)])+"</td>"+"\n"+"    <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (0)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (0)])+"</td>");
if ((_spalten_cqdx[(int) (5)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (5)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (5)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                                               <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (1)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (1)])+"</td>");
if ((_spalten_cqdx[(int) (6)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (6)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (6)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                                   <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (2)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (2)])+"</td>");
if ((_spalten_cqdx[(int) (7)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (7)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (7)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"                                   <td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (3)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (3)])+"</td>");
if ((_spalten_cqdx[(int) (8)]).equals("-") == false) { 
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"\"><a href=\"javascript:popup('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_cqdx_popup[(int) (8)])+"')\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"</a></td>");
 }else {
_html_output.Append("<td class=\"tg-"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"\">"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_spalten_cqdx[(int) (8)])+"</td>");
 };
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF+"  </tr>");
_html_output.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }
};
// Closes the table and the document.
_html_output.Append("  </table>\n"+"</body>\n"+"</html>");
return _html_output.ToString();
}

    /**
     * Scans every QSO entry for one mountain and returns 40 strings: for each of ten bands a "vom"
     * and a "zum" line text and the number of distinct calls each way. A text matches by reference
     * when servicemodul._ext_gma_ref finds one in it, otherwise by name.
     */
    public String[] _sbwgetdaten(List _liste, String _bergname, String _bergref) throws Exception {
        String _sband = "";
        String _mtxt1 = "";
        String _mtxt2 = "";

        // The ten evaluated bands; a QSO on any other band goes to _listeerr.
        BA.IterableList _listebands = Common.ArrayToList(new String[] {"2m", "70cm", "23cm", "13cm", "9cm", "6cm", "3cm", "1,2cm", "6mm", "4mm"});

        anywheresoftware.b4a.objects.collections.Map _txt_vomberg = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.Map _txt_zumberg = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.Map _ref_vomberg = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.Map _ref_zumberg = new anywheresoftware.b4a.objects.collections.Map();

        _txt_vomberg.Initialize();
        _txt_zumberg.Initialize();
        _ref_vomberg.Initialize();
        _ref_zumberg.Initialize();

        for (int _bandnr = 0; _bandnr < _listebands.getSize(); _bandnr++) {

            _sband = BA.ObjectToString(_listebands.Get(_bandnr));

            // Vom Berg
            StringBuilderWrapper _txtvom = new StringBuilderWrapper();
            _txtvom.Initialize();
            // Builders and call maps per band are stored as raw objects and re-wrapped on each
            // use, so every append reaches the same object.
            _txt_vomberg.Put(_sband, _txtvom.getObject());

            // Zum Berg
            StringBuilderWrapper _txtzum = new StringBuilderWrapper();
            _txtzum.Initialize();
            _txt_zumberg.Put(_sband, _txtzum.getObject());

            // Vom Berg
            anywheresoftware.b4a.objects.collections.Map _refvom = new anywheresoftware.b4a.objects.collections.Map();
            _refvom.Initialize();
            _ref_vomberg.Put(_sband, _refvom.getObject());

            // Zum Berg
            anywheresoftware.b4a.objects.collections.Map _refzum = new anywheresoftware.b4a.objects.collections.Map();
            _refzum.Initialize();
            _ref_zumberg.Put(_sband, _refzum.getObject());

        }

        // All 40 slots start as "", so a band without data returns empty texts.
        String[] array = new String[40];
        Arrays.fill(array, "");

        //Zerlegen
        String[] _zerlege1_array = new String[3];
        Arrays.fill(_zerlege1_array, "");

        //Zerlegen
        String[] _zerlege2_array = new String[3];
        Arrays.fill(_zerlege2_array, "");

        //Bergname
        if (_bergname.contains("/")) {

            // Up to two names ("A/B") are compared; only the first two parts of a split are used.
            _zerlege1_array = Regex.Split("/", _bergname);

        } else {

            _zerlege1_array[0] = _bergname;
            _zerlege1_array[1] = "";

        }

        //Bergreferenz
        if (_bergref.contains(",")) {

            // The references are split the same way, "R1,R2".
            _zerlege2_array = Regex.Split(",", _bergref);

        } else {

            _zerlege2_array[0] = _bergref;
            _zerlege2_array[1] = "";

        }

        String _gref1 = _zerlege1_array[0].toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");
        String _gref2 = _zerlege1_array[1].toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");

        String _zref1 = _zerlege2_array[0].toLowerCase();
        String _zref2 = _zerlege2_array[1].toLowerCase();

        //Leer ersetzen, sonst trifft contains("") immer zu
        if (_gref1.equals("")) _gref1 = "/#\\";

        if (_gref2.equals("")) _gref2 = "/#\\";

        if (_zref1.equals("")) _zref1 = "/#\\";

        if (_zref2.equals("")) _zref2 = "/#\\";

        //"Spezialbergauswahl"
        boolean _chklein = _gref1.contains("kleiner");
        boolean _chkcottaer = _gref1.contains("cottaer");
        boolean _chkhoher = _gref1.contains("hoher");

        for (int _lstcount = 0; _lstcount <= _liste.getSize() - 1; _lstcount++) {

            _sbw_liste _eintrag = (_sbw_liste) _liste.Get(_lstcount);

            String _vomtmp = _eintrag.vomBerg.toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");
            String _zumtmp = _eintrag.zumBerg.toLowerCase().replace("ä","ae").replace("ö","oe").replace("ü","ue").replace("ß","ss");

            _sband = _eintrag.Band;

            // An empty band becomes "0", which has no "m" and is converted by
            // servicemodul._qrg_band like any frequency.
            if (_sband.equals("")) _sband = "0";

            if (Common.Not(_sband.contains("m"))) {

                _sband = servicemodul._qrg_band(_sband);

            }

            //Diese Spezialeinträge sollten umgemappt werden
            if (_sband.equals("1.25cm") || _sband.equals("1.2cm") || _sband.equals("1,25cm")) {

                _sband = "1,2cm";

            }

            _sband = _sband.trim();

            // Entries on bands outside the ten keys are not counted. Each such entry is added to
            // _listeerr only once, although every mountain's scan meets it again.
            if (_txt_vomberg.ContainsKey(_sband) == false) {

                //Nicht im Report, einfach nur in die Fehlerliste einfügen
                if (_listeerr.IndexOf(_eintrag) == -1) _listeerr.Add(_eintrag);

            }

            else {

                //Vom Berg
                if (_vomtmp.equals("") == false) {

                    boolean _chkfound = false;

                    //GMA-Referenz: über die Referenz vergleichen
                    if (servicemodul._ext_gma_ref(_vomtmp).equals("") == false) {

                        // Example: the reference "dm/sx-012" matches a logged text "gipfel
                        // dm/sx-012".
                        if (_vomtmp.contains(_zref1) || _vomtmp.contains(_zref2)) {

                            _chkfound = true;

                        }

                    }

                    //Sonst über die Bergbezeichnung vergleichen
                    else if (_vomtmp.contains(_gref1) || _vomtmp.contains(_gref2)) {

                        //Kleiner Berg nur, wenn er gesucht ist
                        if (_vomtmp.contains("kleiner") && Common.Not(_chklein)) {

                            _chkfound = false;

                        }

                        else if (_vomtmp.contains("cottaer") && Common.Not(_chkcottaer)) {

                            _chkfound = false;

                        }

                        //Hoher Berg nur, wenn er gesucht ist
                        else if (_vomtmp.contains("hoher")) {

                            if (_chkhoher) _chkfound = true;

                        }

                        else {

                            //Alle anderen Bergen
                            _chkfound = true;

                        }

                    }

                    if (_chkfound) {

                        // The first matching QSO writes the line head "vom
                        // Berg;band;name;date;time;"; later matches only add calls.
                        StringBuilderWrapper _gtxt1 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_vomberg.Get(_sband));

                        if (_gtxt1.getLength() == 0) {

                            _mtxt1 = "vom Berg;" + Common.SmartStringFormatter("", _sband) + ";" + Common.SmartStringFormatter("", _bergname) + ";" + Common.SmartStringFormatter("", servicemodul._datumformatieren_sbw(_eintrag.Datum)) + ";" + Common.SmartStringFormatter("", _eintrag.Zeit) + ";";

                            _gtxt1.Append(_mtxt1);

                        }

                        // The key is the base call from servicemodul._getcall and the value the
                        // logged call, so calls with the same base count once and the last logged
                        // form is shown.
                        anywheresoftware.b4a.objects.collections.Map _gliste1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_vomberg.Get(_sband));

                        //Über Dupe checken
                        _gliste1.Put(servicemodul._getcall(_eintrag.Call), _eintrag.Call);

                    }

                }

                //Zum Berg
                if (_zumtmp.equals("") == false) {

                    boolean _chkfound = false;

                    //GMA-Referenz: über die Referenz vergleichen
                    if (servicemodul._ext_gma_ref(_zumtmp).equals("") == false) {

                        if (_zumtmp.contains(_zref1) || _zumtmp.contains(_zref2)) {

                            _chkfound = true;

                        }

                    }

                    //Sonst über die Bergbezeichnung vergleichen
                    else if (_zumtmp.contains(_gref1) || _zumtmp.contains(_gref2)) {

                        //Kleiner Berg nur, wenn er gesucht ist
                        if (_zumtmp.contains("kleiner") && Common.Not(_chklein)) {

                            _chkfound = false;

                        }

                        else if (_zumtmp.contains("cottaer") && Common.Not(_chkcottaer)) {

                            _chkfound = false;

                        }

                        //Hoher Berg nur, wenn er gesucht ist
                        else if (_zumtmp.contains("hoher")) {

                            if (_chkhoher) _chkfound = true;

                        }

                        else {

                            //Alle anderen Bergen
                            _chkfound = true;

                        }

                    }

                    if (_chkfound) {

                        StringBuilderWrapper _gtxt2 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_zumberg.Get(_sband));

                        if (_gtxt2.getLength() == 0) {

                            _mtxt2 = "Zum Berg;" + Common.SmartStringFormatter("", _sband) + ";" + Common.SmartStringFormatter("", _bergname) + ";" + Common.SmartStringFormatter("", servicemodul._datumformatieren_sbw(_eintrag.Datum)) + ";" + Common.SmartStringFormatter("", _eintrag.Zeit) + ";";

                            _gtxt2.Append(_mtxt2);

                        }

                        anywheresoftware.b4a.objects.collections.Map _gliste2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_zumberg.Get(_sband));

                        //Über Dupe checken
                        _gliste2.Put(servicemodul._getcall(_eintrag.Call), _eintrag.Call);

                    }

                }

            }

        }

        Map _cpos = new Map();
        _cpos.Initialize();

        //Positionen im Ergebnis: Text vom Berg, Text zum Berg, Anzahl vom Berg, Anzahl zum Berg
        int[] _tmpa = new int[] {0, 4, 8, 12};

        _cpos.Put("2m", _tmpa);

        _tmpa = new int[] {1, 5, 9, 13};

        _cpos.Put("70cm", _tmpa);

        _tmpa = new int[] {2, 6, 10, 14};

        _cpos.Put("23cm", _tmpa);

        _tmpa = new int[] {3, 7, 11, 15};

        _cpos.Put("13cm", _tmpa);

        // From 9cm on each band uses one block of four with the counts first: count vom, count
        // zum, text vom, text zum, e.g. 16..19 for 9cm.
        _tmpa = new int[] {18, 19, 16, 17};
        _cpos.Put("9cm", _tmpa);

        _tmpa = new int[] {22, 23, 20, 21};
        _cpos.Put("6cm", _tmpa);

        _tmpa = new int[] {26, 27, 24, 25};
        _cpos.Put("3cm", _tmpa);

        _tmpa = new int[] {30, 31, 28, 29};
        _cpos.Put("1,2cm", _tmpa);

        _tmpa = new int[] {34, 35, 32, 33};
        _cpos.Put("6mm", _tmpa);

        _tmpa = new int[] {38, 39, 36, 37};
        _cpos.Put("4mm", _tmpa);

        for (int _bandnr = 0; _bandnr < _listebands.getSize(); _bandnr++) {

            _sband = BA.ObjectToString(_listebands.Get(_bandnr));

            int[] _cposx = (int[]) (_cpos.Get(_sband));

            anywheresoftware.b4a.objects.collections.Map _gitemvom = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_vomberg.Get(_sband));
            anywheresoftware.b4a.objects.collections.Map _gitemzum = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ref_zumberg.Get(_sband));

            StringBuilderWrapper _gtxt1 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_vomberg.Get(_sband));

            StringBuilderWrapper _gtxt2 = (StringBuilderWrapper) AbsObjectWrapper.ConvertToWrapper(new StringBuilderWrapper(), (StringBuilder) _txt_zumberg.Get(_sband));

            // Counts are the distinct base calls, e.g. three calls with two distinct bases give
            // "2".
            array[_cposx[2]] = BA.NumberToString(_gitemvom.getSize());

            array[_cposx[3]] = BA.NumberToString(_gitemzum.getSize());

            // Line text = head + calls; without any match both parts are empty, giving "".
            _gtxt1.Append(_format_string(_gitemvom));

            _gtxt2.Append(_format_string(_gitemzum));

            array[_cposx[0]] = _gtxt1.ToString();
            array[_cposx[1]] = _gtxt2.ToString();

        }

        return array;
    }

    /**
     * Call column of a result line ("...;Call1,Call2,...;BP;..."): the calls (the map's values, as
     * logged; the keys are the base calls used to drop repeats) joined with ",". An empty map gives "".
     */
    public String _format_string(Map _calls) throws Exception {
        StringBuilderWrapper _sb = new StringBuilderWrapper();
        _sb.Initialize();
        for (int _i = 0; _i < _calls.getSize(); _i++) {
            // The separator goes before every call but the first.
            if (_i > 0) _sb.Append(",");
            _sb.Append(BA.ObjectToString(_calls.GetValueAt(_i)));
        }
        return _sb.ToString();
    }

    /**
     * Turns the rows of one table into marker script lines, then appends the two closing template
     * parts with AvgLat/AvgLon replaced by the centre. In mode "270" the icon name has two halves,
     * one per band; every other mode uses one colour twice.
     */
    public String _writekartemain(List _liste, String _dxclon, String _dxclat, String _vpmode270) throws Exception {
        String _qso = "";

        String _icon_m = "";

        String _callsign = "";

        StringBuilderWrapper _marker = new StringBuilderWrapper();

        String _icon1 = "";
        String _icon2 = "";

        Common.LogImpl("096403457","WriteKarteMain",0);

        _marker.Initialize();

        for (int _i = 0; _i <= _liste.getSize() - 1; _i++) {

            String[] _darray = (String[]) _liste.Get(_i);

            if (_vpmode270.equals("270")) {

                // qsos below 1: the whole icon is blue ("b_b").
                if (Double.parseDouble( _darray[3]) < 1) {

                    _icon1 = "b_";
                    _icon2 = "b";

                }

                else if (Double.parseDouble( _darray[3]) > 0) {

                    // m2 chooses the first half: 0 blue, 1 to 4 yellow, exactly 5 red, above 5
                    // green, e.g. m2 3 and cm70 6 give "y_g".
                    if (Double.parseDouble( _darray[5]) < 1) {

                        _icon1 = "b_";
                    }

                    else if (Double.parseDouble( _darray[5]) > 0 && Double.parseDouble( _darray[5]) < 5) {

                        _icon1 = "y_";

                    }

                    else if (_darray[5].equals(BA.NumberToString(5))) {

                        _icon1 = "r_";

                    }

                    else if (Double.parseDouble( _darray[5]) > 5) {

                        _icon1 = "g_";

                    }

                    else {

                        _icon1 = "multi";

                    }

                    // cm70 chooses the second half with the same thresholds.
                    if (Double.parseDouble( _darray[6]) < 1) {

                        _icon2 = "b";
                    }

                    else if (Double.parseDouble( _darray[6]) > 0 && Double.parseDouble(_darray[6]) < 5) {

                        _icon2 = "y";

                    }

                    else if (_darray[6].equals(BA.NumberToString(5))) {

                        _icon2 = "r";

                    }

                    else if (Double.parseDouble( _darray[6]) > 5) {

                        _icon2 = "g";

                    }

                    else {

                        _icon2 = "multi";

                    }

                }

                if (_icon1.equals("multi") || _icon2.equals("multi")) {

                    _icon_m = "multi";

                }

                else
                    _icon_m = _icon1 + _icon2;

            }

            else {

                // Single band: the qsos count picks the colour, e.g. 5 gives "r_r" and 7 gives
                // "g_g".
                if (Double.parseDouble( _darray[3]) < 1) {

                    _icon_m = "b_b";

                }

                else if (Double.parseDouble( _darray[3]) > 0 && Double.parseDouble( _darray[3]) < 5) {

                    _icon_m = "y_y";

                }

                else if (Double.parseDouble( _darray[3]) > 4 && Double.parseDouble( _darray[3]) < 6) {

                    _icon_m = "r_r";

                }

                else if (Double.parseDouble( _darray[3]) > 5) {

                    _icon_m = "g_g";

                }

                else {

                    _icon_m = "multi";

                }

            }

            //Anzeigename: Eintrag 4, sonst das Rufzeichen; Sonderzeichen für HTML und JavaScript maskieren
            String _callsign1 = "";

            if (_darray.length > 4 && _darray[4] != null) _callsign1 = _maskiere_popuptext(_darray[4]);

            if (_callsign1.trim().equals("")) _callsign1 = _maskiere_popuptext(_darray[0]);

            if (_vpmode270.equals("270")) {

                // Popup text: reference and counts, e.g. "REF, 3/6 QSOs" for 2m/70cm or "REF, 4
                // QSOs" otherwise.
                _callsign = Common.SmartStringFormatter("", _darray[0]) + ", " + Common.SmartStringFormatter("", _darray[5]) + "/" + Common.SmartStringFormatter("", _darray[6]) + " QSOs";

            }

            else
                _callsign = Common.SmartStringFormatter("", _darray[0]) + ", " + Common.SmartStringFormatter("", _darray[3]) + " QSOs";

            _callsign = _maskiere_popuptext(_callsign);

            // One line per mountain: L.marker at lat/lon with the chosen icon variable and the
            // popup, added to markersLayer; the icon names have to exist in the page template.
            _qso = "    L.marker([" + Common.SmartStringFormatter("", _darray[1]) + ", " + Common.SmartStringFormatter("", _darray[2]) + "], {icon: " + Common.SmartStringFormatter("", _icon_m) + "})" + ".bindPopup(\"<br><strong>" + Common.SmartStringFormatter("", _callsign1) + "</strong><br>" + Common.SmartStringFormatter("", _callsign) + "\")" + ".addTo(markersLayer);" + "\n";

            _marker.Append(_qso);

        }
        _marker.Append(starter._karte_html_ende_1);

        // Only the closing part carries the AvgLat/AvgLon placeholders for the map centre.
        _qso = starter._karte_html_ende_2.replace("AvgLat",_dxclat).replace("AvgLon",_dxclon);
        _marker.Append(_qso);

        return _marker.ToString();
    }

    /**
     * Escapes text for an HTML fragment inside a double-quoted JavaScript literal. For example,
     * "a<b\"" becomes "a&lt;b&quot;".
     */
    private static String _maskiere_popuptext(String _text) {
        StringBuilder _sb = new StringBuilder(_text.length());
        // Each character is handled once, so an input "&" becomes "&amp;" and is not escaped a
        // second time.
        for (int _k = 0; _k < _text.length(); _k++) {
            char _c = _text.charAt(_k);
            switch (_c) {
                case '&': _sb.append("&amp;"); break;
                case '<': _sb.append("&lt;"); break;
                case '>': _sb.append("&gt;"); break;
                case '"': _sb.append("&quot;"); break;
                case '\'': _sb.append("&#39;"); break;
                case '\\': _sb.append("&#92;"); break;
                default:
                    // Control characters and U+2028/U+2029 would end or break the JavaScript
                    // string, so they become numeric entities, e.g. a tab becomes "&#9;".
                    if (_c < 0x20 || (int) _c == 0x2028 || (int) _c == 0x2029) {
                        _sb.append("&#").append((int) _c).append(';');
                    } else {
                        _sb.append(_c);
                    }
            }
        }
        return _sb.toString();
    }

    /**
     * Dispatch by name for raised events and CallSubNew; only B4XPage_Created and
     * btn_SBW_AktJahr_Click are handled here.
     */
    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // Stores the caller's object as the current sender before the sub runs.
        BA.senderHolder.set(_sender);
        if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) _args[0]);
        }
        if (BA.fastSubCompare(_sub, "BTN_SBW_AKTJAHR_CLICK")) {
            return _btn_sbw_aktjahr_click();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
