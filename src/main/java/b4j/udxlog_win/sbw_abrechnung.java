package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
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
import java.util.HashMap;

/**
 * Page class that collects log database files and target settings for the SBW evaluation; the UI
 * fields are bound by the loaded layout.
 */
public class sbw_abrechnung extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public static HashMap<String, Method> htSubs;

    /**
     * Subroutine lookup is built only once and shared between instances through the static htSubs,
     * then class_globals runs. In shell mode it runs by reflection, otherwise as a raised event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.sbw_abrechnung", this);
            // Loading the subroutine table is done only for the first instance, and later
            // instances reuse the cached table.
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
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_call = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_name = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_strasse = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_ort = null;
    public ButtonWrapper _btn_sbw_quelle = null;
    public ButtonWrapper _btn_sbw_ziel = null;
    public LabelWrapper _lbl_sbw_quelle = null;
    public LabelWrapper _lbl_sbw_ziel = null;
    public ButtonWrapper _btn_sbw_start = null;
    public ButtonWrapper _btn_sbw_abbruch = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _lbl_sbw_email = null;
    public TextInputControlWrapper.TextFieldWrapper _box_sbw_email = null;
    public ButtonWrapper _btn_sbw_hlp = null;
    public CheckboxWrapper _chk_sbw_bzb = null;
    public ComboBoxWrapper _spn_sbw_dateijahr = null;
    public LabelWrapper _lbl_sbw_dateijahr = null;
    public CheckboxWrapper _chk_sbw_seperate_kat = null;
    public ButtonWrapper _btn_sbw_seperate_kat_hlp = null;
    public CheckboxWrapper _chk_sbw_karte = null;
    public ButtonWrapper _chk_sbw_karte_hlp = null;
    public ButtonWrapper _btn_sbw_aktjahr = null;
    public CheckboxWrapper _chk_sbw_tp = null;
    public File.TextWriterWrapper _writer = null;
    public SQL _sql_sbw = null;
    public SQL _sql_tpsx = null;
    public Map _sbw_files = null;
    public String _sbw_zielpfad = "";
    public String _sbw_zieldatei = "";
    public String _sbw_zieldatei_statistik = "";
    public String _sbw_zieldatei_statistik_html = "";
    public String _sbw_zieldatei_bzb = "";
    public String _sbw_zieldatei_bzb_alt = "";
    public String _sbw_zieldatei_err = "";
    public String _tp_zieldatei_akt = "";
    public String _tp_zieldatei_wkd = "";
    public String _tp_zieldatei_log = "";
    public String _sbw_zieldatei_bzb_html = "";
    public String _sbw_call = "";
    public String _sbw_name = "";
    public String _sbw_ort = "";
    public String _sbw_adresse = "";
    public String _sbw_jahr = "";
    public String _sbw_email = "";
    public String _sbw_dok = "";
    public String _sbw_bergliste = "";
    public List _sbw_zieldateien = null;
    public boolean _sbw_bzb = false;
    public Map _datemap = null;
    public List _listeerr = null;
    public boolean _tpsx_jn = false;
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
     * Record for one contact row of the evaluation. Initialize sets every text field to an empty
     * string so no field is null.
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
     * Summit record holding name, reference and a wp value; all fields start empty after
     * Initialize.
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
     * Summit master data record; all fields start empty after Initialize.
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
            // State machine of the resumable sub. State 0 runs once, then sets -1, so a repeated
            // resume only returns null.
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
                            // The window position is saved under the page id before closing; the
                            // page is then allowed to close by returning true.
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

    public String _b4xpage_created(B4XViewWrapper root1) throws Exception {
        Common.LogImpl("095485953", "SBW Page Create...", 0);
        _root = root1;
        // Setting value "1" selects the compact layout; any other value, including an empty one,
        // loads the normal layout.
        if (b4xpages._mainpage()._setup_smalllayout.equals(BA.NumberToString(1))) {
            _root.LoadLayout("SBW_Abrechnung_small", ba);
        } else {
            _root.LoadLayout("SBW_Abrechnung", ba);
        }
        Form form = b4xpages._getnativeparent(this);
        // Restores the stored window placement under the key "sbw_page". This key is fixed, while
        // saving in the other handlers uses the page id, so both only meet if they are equal.
        starter._setformfrommap(starter._windowposm, form, "sbw_page");
        form.setIcon(JFX.LoadImage(File.getDirAssets(), "logo.png").getObject());
        b4xpages._settitle(this, "SBW-Abrechnung");
        Common.LogImpl("095485971", "....finish", 0);
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        Common.LogImpl("097058817", "Page: " + b4xpages._getpageid(this) + " Disappear", 0);
        Form form = b4xpages._getnativeparent(this);
        // Saving on disappear as well as on close keeps the last window placement even when the
        // page is only hidden.
        starter._formtomap_save(form, b4xpages._getpageid(this));
        return "";
    }

    public String _b4xpage_resize(int width, int height) throws Exception {
        Common.LogImpl("097189889", "=> Resize SBW_Abrechnung: " + BA.NumberToString(width) + ", " + BA.NumberToString(height),
                0);
        Form form = b4xpages._getnativeparent(this);
        // The placement is saved on every resize event, so a drag that fires many events writes it
        // many times.
        starter._formtomap_save(form, b4xpages._getpageid(this));
        return "";
    }

    public String _btn_sbw_abbruch_click() throws Exception {
        b4xpages._closepage(this);
        return "";
    }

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
        fileList.SortCaseInsensitive(true);
        // _sbw_files must already exist here, because this call and the one below run on the field
        // before it is replaced.
        _sbw_files.Initialize();
        // Map keys are positions in the sorted full directory listing, not a running count, so
        // they can have gaps, for example 0, 3 and 7 when only those files match.
        int last = fileList.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            String fileName = BA.ObjectToString(fileList.Get(index));
            Common.LogImpl("096927765", fileName, 0);
            // Both tests are plain substring checks. With the year 2024, a file "log_2024_x.db"
            // matches, and so does any other .db file whose name contains "_2024" anywhere.
            if (fileName.endsWith(".db") && fileName.contains(jahrKennung)) {
                dateien.Put(index, new String[]{logPfad, fileName});
                if (namen.getLength() > 0) {
                    namen.Append(", ");
                }
                // Every ".db" occurrence is removed, not just the extension, so "a.db.db" is shown
                // as "a".
                namen.Append(fileName.replace(".db", ""));
            }
        }
        // The map built above replaces the field, so the two Initialize calls on the old map only
        // clear it; the old map object is discarded.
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

    public String _btn_sbw_quelle_click() throws Exception {
        Common.LogImpl("096862209", "btn_SBW_Quelle Click", 0);
        new List().Initialize();
        String startPfad = main._page_logview._varlogtoload_pfad;
        List selected = servicemodul._browse_file_multi(startPfad, "db", b4xpages._getnativeparent(this));
        // An uninitialized result means no selection came back, so the previous source list and
        // label stay as they were.
        if (selected.IsInitialized()) {
            StringBuilderWrapper namen = new StringBuilderWrapper();
            namen.Initialize();
            // Clear, unlike Initialize in the current-year button, needs _sbw_files to be
            // initialized already; otherwise this click fails before any file is taken.
            _sbw_files.Clear();
            int last = selected.getSize() - 1;
            for (int index = 0; index <= last; index++) {
                String dir = File.GetFileParent(BA.ObjectToString(selected.Get(index)));
                String fileName = File.GetName(BA.ObjectToString(selected.Get(index)));
                Common.LogImpl("096862224", dir + "; " + fileName, 0);
                // Keys run from 0 up to the number of selected files minus 1. Each value is a
                // two-element array holding the parent folder and then the file name, the same
                // shape the current-year button stores.
                _sbw_files.Put(index, new String[]{dir, fileName});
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
     * Start work is asynchronous; this returns at once, and the work continues inside the
     * resumable sub.
     */
    public void _btn_sbw_start_click() throws Exception {
        new ResumableSub_btn_SBW_Start_Click(this).resume(ba, null);
    }
}
