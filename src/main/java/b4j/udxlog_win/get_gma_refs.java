/*
 * Keeps the SQLite table Berge in BergePos.db filled with reference points downloaded as JSON over
 * HTTP, and answers lookups against it. Each asynchronous routine creates a ResumableSub, runs it
 * at once until its first Wait For or Sleep, and returns a wrapper that callers can wait on for
 * complete. The routines share static state: one SQL connection, the query string and the progress
 * counters. Bulk updates join each record's codes into one ' ;'-separated Berg value, upsert it
 * row by row while advancing a spinner, then notify the setup page. Single lookups chain:
 * RefInfo_Abfragen awaits SingleRefToDB, which awaits GetSingleRef.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

/**
 * Module of static routines. The nested ResumableSub classes keep each asynchronous routine's
 * locals as fields so they survive between resume calls, and they read and write this class's
 * static fields directly.
 */
public class get_gma_refs {
    /**
     * Shared instance kept alongside the static members; the factory methods below pass null, not
     * this object, as each ResumableSub's parent.
     */
    public static get_gma_refs mostCurrent = new get_gma_refs();
    /**
     * Runtime handle for this module, created with the package and class name. The factory methods
     * hand it to each ResumableSub's first resume call.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);
    public static Common __c;
    /**
     * Rows inserted so far in the current bulk run; divided by the record total to get the spinner
     * percentage.
     */
    public static long _gpx_count;
    /**
     * Rows inserted since the spinner last moved; the percentage is recomputed only once this
     * reaches 20.
     */
    public static long _gpx_count_tmp;
    /**
     * Last percentage sent to the spinner, from 0 to 100, which fits in a byte; a new value is
     * shown only when it is larger than this one.
     */
    public static byte _gpx_procount;
    /**
     * One connection shared by the routines here. _process_globals creates the object, each
     * routine opens or creates BergePos.db on it when it is not initialized, and successful runs
     * close it again.
     */
    public static SQL _sql_g_in;
    /**
     * Scratch holder for SQL text. Each use assigns it right before executing, so between calls it
     * only holds the last statement run.
     */
    public static String _query_gpx;
    /**
     * Caption for the progress dialog, rebuilt from the localized txt_GPX_Save template with a
     * count and a label; successful bulk runs set it to "-" at the end.
     */
    public static String _gpx_prog_txt;
    /**
     * References to the program's other modules; the static initializer sets each of them to null.
     */
    public static cssutils _cssutils;
    public static dateutils _dateutils;
    public static main _main;
    public static servicemodul _servicemodul;
    public static dbutils _dbutils;
    public static service_zusatz_info _service_zusatz_info;
    public static gpx_modul _gpx_modul;
    public static starter _starter;
    public static karte _karte;
    public static comaputilities _comaputilities;
    public static dxcc_modul _dxcc_modul;
    public static eqsl_upload _eqsl_upload;
    public static gpx_service _gpx_service;
    public static loc_service _loc_service;
    public static logcheck _logcheck;
    public static merge_service _merge_service;
    public static setup _setup;
    public static b4xcollections _b4xcollections;
    public static b4xpages _b4xpages;
    public static httputils2service _httputils2service;
    public static xuiviewsutils _xuiviewsutils;

    static {
        // Registers this class's methods with the runtime so they can be looked up by name, which
        // CallSub and event delivery rely on.
        ba.loadHtSubs(get_gma_refs.class);
        // The SHELL and CREATE events are raised only when the runtime object's class name ends
        // with ShellBA; otherwise nothing extra happens at load time.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);
        }
        // Field defaults. _sql_g_in stays null until _process_globals creates the SQL object, so
        // any routine that touches the database before that call fails.
        __c = null;
        _gpx_count = 0L;
        _gpx_count_tmp = 0L;
        _gpx_procount = 0;
        _sql_g_in = null;
        _query_gpx = "";
        _gpx_prog_txt = "";
        _cssutils = null;
        _dateutils = null;
        _main = null;
        _servicemodul = null;
        _dbutils = null;
        _service_zusatz_info = null;
        _gpx_modul = null;
        _starter = null;
        _karte = null;
        _comaputilities = null;
        _dxcc_modul = null;
        _eqsl_upload = null;
        _gpx_service = null;
        _loc_service = null;
        _logcheck = null;
        _merge_service = null;
        _setup = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
    }

    /**
     * Returns the class itself. It is passed to each httpjob's initialize as the event target, so
     * a job's completion event comes back to this module and is matched by Wait For.
     */
    public static Class<?> getObject() {
        return get_gma_refs.class;
    }

    /**
     * Opens or creates BergePos.db, logs each reference ID that begins more than one Berg value,
     * then closes the connection. It only reads; no row is changed, and it always returns an empty
     * string.
     */
    public static String _cleandb() throws Exception {
        Common.LogImpl("030605313", "Clean DB", 0);
        // Missing file: InitializeSQLite with create set to true makes the file, and the Berge
        // table is created on it. The same create-or-open block appears in each routine that
        // touches the database.
        if (!File.Exists(starter._pfad_service, "BergePos.db")) {
            Common.LogImpl("030605316", "Datei wird angelegt (BergePos.db)", 0);
            _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
            _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
            _sql_g_in.ExecNonQuery(_query_gpx);
        } else {
            Common.LogImpl("030605321", "Datei wird ge\u00f6ffnet", 0);
            // An existing file is opened only when the shared connection is not already open, so a
            // connection left open by an earlier run is reused instead of initialized again.
            if (!_sql_g_in.IsInitialized()) {
                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
            }
        }
        // Reference IDs (text before the first ';') that occur in more than one row
        SQL.ResultSetWrapper rsq = _sql_g_in.ExecQuery("Select\n    TRIM(SUBSTR(Berg, 1, INSTR(Berg, ';') - 1)) AS Berg_ID,\n    COUNT(*) As Anzahl\nFROM \n    Berge\nWHERE \n    Berg LIKE '%;%'\nGROUP BY \n    Berg_ID\nHAVING \n    COUNT(*) > 1;");
        // Collects the duplicated IDs in query order; the list feeds only the log loop below.
        List defList = new List();
        defList.Initialize();
        while (rsq.NextRow()) {
            defList.Add(rsq.GetString("Berg_ID"));
        }
        // Index of the last element; with no duplicates this is -1 and the loop body never runs.
        int last = defList.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            Common.LogImpl("030605345",
                    "" + Common.SmartStringFormatter("", Integer.valueOf(i)) + ": "
                    + Common.SmartStringFormatter("", defList.Get(i)) + "", 0);
        }
        // The connection is closed before returning, so the next routine's IsInitialized check
        // opens the file again.
        _sql_g_in.Close();
        return "";
    }

    /**
     * Starts the table-list download: the ResumableSub runs synchronously up to its Wait For on
     * the HTTP job, then this returns. Awaiting callers receive null; the list itself goes to the
     * setup page's GetDatenDB_AR_List_Fin together with a success flag.
     */
    public static Common.ResumableSubWrapper _cota_lh_get_ar(String tabelle) throws Exception {
        ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null, tabelle);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the table-list download. Each case does one step and sets the next state;
     * a return suspends it until the runtime calls resume again with the awaited values in result.
     */
    public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
        get_gma_refs parent;
        String _tabelle;

        public ResumableSub_COTA_LH_Get_AR(get_gma_refs parent, String tabelle) {
            this.parent = parent;
            _tabelle = tabelle;
        }

        List _ar_list = null;
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        String[] _tmparry = null;
        int _i = 0;
        /**
         * Step and last index of the For loop over the split response, kept as fields so the loop
         * survives between resume calls.
         */
        int step17;
        int limit17;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Runs cases back to back through continue; only the Wait For or reaching state -1
            // leaves the method.
            while (true) {
                switch (state) {
                    case -1:
                        // Reached at the end of every branch; completes the wrapper with null so
                        // awaiting callers continue.
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("030277633", "COTA_LH_Get_AR", 0);
                        // Created empty up front; on a failed download this empty list is what the
                        // setup page receives.
                        _ar_list = new List();
                        _ar_list.Initialize();
                        servicemodul._progdiagalt_change(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                        _getrefsinfo = new httpjob();
                        // Empty job name and this class as target, so completion arrives as the
                        // jobdone event for this job.
                        _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                        // The table name is placed as the Tabelle query parameter;
                        // SmartStringFormatter with an empty format inserts its plain text.
                        _getrefsinfo._download("https://refs.example/api/Get_COTA_LH_AR.php?Tabelle="
                                + Common.SmartStringFormatter("", _tabelle) + "");
                        // Registers the wait for this job's jobdone, sets the resume point to 17
                        // and returns. Case 17 takes the finished job from result[0] and moves on
                        // to the success check in case 1.
                        Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                        state = 17;
                        return;
                    case 1:
                        state = 16;
                        // Success goes on to reading the body in 3; failure goes to 15. Both paths
                        // then reach 16 and end at -1.
                        if (_getrefsinfo._success) {
                            state = 3;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 3:
                        state = 4;
                        _tempstring = _getrefsinfo._getstring();
                        Common.LogImpl("030277651",
                                "R\u00fcckmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                        Common.LogImpl("030277652", BA.NumberToString(_tempstring.length()), 0);
                        // The list is rebuilt here, so only entries from this response are sent to
                        // the page.
                        _ar_list = new List();
                        _ar_list.Initialize();
                        // The body is split at each literal <br> marker; Regex.Split treats the
                        // pattern as a regular expression, and none of these characters has a
                        // special meaning in one.
                        _tmparry = Regex.Split("<br>", _tempstring);
                        Common.LogImpl("030277657", BA.NumberToString(_tmparry.length), 0);
                        continue;
                    case 4:
                        state = 13;
                        step17 = 1;
                        // For-loop setup over the split parts: 18 tests the bound, 6, 7, 9 and 12
                        // form the body, and 19 adds the step. With 3 parts, limit17 is 2 and _i
                        // takes 0, 1 and 2.
                        limit17 = _tmparry.length - 1;
                        _i = 0;
                        state = 18;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        // Parts that are blank after trimming, such as whitespace between two
                        // markers, are skipped; kept parts are stored trimmed.
                        if (!_tmparry[_i].trim().equals("")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        _ar_list.Add(_tmparry[_i].trim());
                        continue;
                    case 12:
                        state = 19;
                        continue;
                    case 13:
                        state = 16;
                        // The job is released before notifying; the setup page gets true together
                        // with the collected entries.
                        _getrefsinfo._release();
                        Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GetDatenDB_AR_List_Fin", true,
                                _ar_list);
                        continue;
                    case 15:
                        state = 16;
                        _getrefsinfo._release();
                        // Failure notice: false plus the list, which is still the empty one from
                        // case 0.
                        Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GetDatenDB_AR_List_Fin", false,
                                _ar_list);
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 1;
                        // result[0] is the httpjob that raised jobdone; its success flag is
                        // checked next.
                        _getrefsinfo = (httpjob) result[0];
                        continue;
                    case 18:
                        state = 13;
                        // Generic bound test that also covers a negative step; the step here is
                        // always 1, so it reduces to _i <= limit17.
                        if (step17 > 0 && _i <= limit17 || step17 < 0 && _i >= limit17) {
                            state = 6;
                        }
                        continue;
                    case 19:
                        state = 18;
                        _i = 0 + _i + step17;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static void _jobdone(httpjob job) throws Exception {}

    /**
     * Starts the COTA update for one DXCC value: download, parse, upsert each record into Berge
     * under a spinner, then call GPX_Service_Fin on the setup page. Awaiting callers receive null;
     * the outcome is reported only through that call.
     */
    public static Common.ResumableSubWrapper _cota_update(String dxcc) throws Exception {
        ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null, dxcc);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the COTA update. Besides the plain states, catchState names the handler
     * case of the try region in force; 0 means no handler, so an exception leaves resume.
     */
    public static class ResumableSub_COTA_Update extends BA.ResumableSub {
        get_gma_refs parent;
        String _dxcc;

        public ResumableSub_COTA_Update(get_gma_refs parent, String dxcc) {
            this.parent = parent;
            _dxcc = dxcc;
        }

        String _tmperr = "";
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _ref = "";
        String _latitude = "";
        String _ref_name = "";
        String _locator = "";
        String _cota2 = "";
        String _longitude = "";
        String _cota1 = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        /**
         * Iterator state for the For Each over the JSON array: the list, the current index and the
         * length taken once before the loop.
         */
        BA.IterableList group35;
        int index35;
        int groupLen35;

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
                                Common.LogImpl("030474241", "GetDatenDB_COTA", 0);
                                _tmperr = "";
                                // Shows the progress dialog with the localized loading text before
                                // any database work.
                                servicemodul._progdiagalt(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                state = 12;
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                    continue;
                                }
                                state = 5;
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("030474249", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("030474254", "Datei wird ge\u00f6ffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                // The counters and the spinner's high-water mark restart for every run.
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                Common.LogImpl("030474261",
                                        "Sub COTA, Rufe php auf:\nhttps://refs.example/api/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "", 0);
                                // A fresh job for each run; the DXCC value goes into the query,
                                // with the table parameter fixed to tv_cota.
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                _getrefsinfo._download("https://refs.example/api/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "");
                                // Suspends until this job's jobdone; case 89 stores the job from
                                // result[0] and continues at the success check in 13.
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 89;
                                return;
                            case 13:
                                state = 88;
                                // A failed download ends in 87, which releases the job and reports
                                // false.
                                if (_getrefsinfo._success) {
                                    state = 15;
                                    continue;
                                }
                                state = 87;
                                continue;
                            case 15:
                                state = 16;
                                _tempstring = _getrefsinfo._getstring();
                                Common.LogImpl("030474273",
                                        "R\u00fcckmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 16:
                                state = 85;
                                // Plausibility check before parsing: the body must be longer than
                                // 20 characters and must not contain 'failed'. An empty JSON array
                                // '[]' has 2 characters and so takes the failure branch 84, as
                                // does any text containing that word.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 18;
                                    continue;
                                }
                                state = 84;
                                continue;
                            case 18:
                                {
                                    state = 19;
                                    Common.LogImpl("030474276", "Query: sugcess 3", 0);
                                    _parser = new JSONParser();
                                    // NextArray expects the top level to be a JSON array of
                                    // objects. catchState is 0 here, so a parse error propagates
                                    // out of resume instead of reaching GPX_Service_Fin.
                                    _parser.Initialize(_tempstring);
                                    _jroot = new List();
                                    _jroot = _parser.NextArray();
                                    // Record count, the denominator of the percentage. The loop
                                    // runs only when it is above zero, so the division never sees
                                    // zero.
                                    _varcountresult = _jroot.getSize();
                                    Common.LogImpl("030474284", "StarteSpinner", 0);
                                    String[] params = new String[2];
                                    params[0] = BA.NumberToString(_varcountresult);
                                    params[1] = main._loc._localize("txt_GPX_Save_COTA");
                                    // Caption from the txt_GPX_Save template filled with the
                                    // record count and the localized COTA label.
                                    _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(params));
                                    // Switches the dialog to a spinner starting at 0 percent.
                                    servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                    Common.LogImpl("030474287", "gestartet 3", 0);
                                    Common.LogImpl("030474288", _gpx_prog_txt, 0);
                                    // Sleep(0) yields once so the spinner can appear before the
                                    // loop; the run resumes in case 90, which continues at 19.
                                    Common.Sleep(ba, this, 0);
                                    state = 90;
                                    return;
                                }
                            case 19:
                                state = 76;
                                _coljroot = new Map();
                                group35 = _jroot;
                                index35 = 0;
                                // The array length is read once; the loop runs for that many
                                // elements.
                                groupLen35 = group35.getSize();
                                state = 91;
                                continue;
                            case 21:
                                state = 22;
                                // Fields are read as text. A JSON null or a missing key converts
                                // to the text 'null', which the checks below reject together with
                                // the empty string.
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _cota2 = BA.ObjectToString(_coljroot.Get("cota2"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                _cota1 = BA.ObjectToString(_coljroot.Get("cota1"));
                                // A new, empty builder for each record; the ref, cota1 and cota2
                                // codes are appended to it in that order.
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 22:
                                state = 37;
                                // Opens the try region for the ref block; an exception there jumps
                                // to 36, which logs it and continues with cota1.
                                catchState = 36;
                                state = 24;
                                continue;
                            case 24:
                                state = 25;
                                catchState = 36;
                                continue;
                            case 25:
                                state = 34;
                                // A code is added only if it is non-empty, not 'null' in any
                                // letter case and not already a substring of the builder. The
                                // substring test also skips a code contained inside an earlier
                                // one, for example 'A-1' after 'AA-10'.
                                if (!_ref.equals("") && !_ref.toLowerCase().equals("null")
                                        && !_sb.ToString().contains(_ref)) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 28;
                                continue;
                            case 28:
                                state = 33;
                                // The ' ;' separator goes only between codes, never before the
                                // first. Example: ref 'AA-01', cota1 empty, cota2 'BB-02' yields
                                // 'AA-01 ;BB-02'.
                                if (_sb.getLength() > 0) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 33;
                                _sb.Append(" ;");
                                continue;
                            case 33:
                                state = 34;
                                _sb.Append(_ref);
                                continue;
                            case 34:
                                state = 37;
                                continue;
                            case 36:
                                state = 37;
                                // Handler for the ref block: clears catchState, logs the builder
                                // so far with the exception message, and carries on with the next
                                // block.
                                catchState = 0;
                                Common.LogImpl("030474311",
                                        "Error bei ref, " + _sb.ToString() + ", "
                                        + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 37:
                                state = 52;
                                catchState = 0;
                                // catchState is set to 0 and then to 51: the ref region is closed
                                // before the cota1 region opens.
                                catchState = 51;
                                state = 39;
                                continue;
                            case 39:
                                state = 40;
                                catchState = 51;
                                continue;
                            case 40:
                                state = 49;
                                // Same rule as for ref, applied to cota1.
                                if (!_cota1.equals("") && !_cota1.toLowerCase().equals("null")
                                        && !_sb.ToString().contains(_cota1)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 48:
                                state = 49;
                                _sb.Append(_cota1);
                                continue;
                            case 49:
                                state = 52;
                                continue;
                            case 51:
                                state = 52;
                                catchState = 0;
                                Common.LogImpl("030474320",
                                        "Error bei cota1, " + _sb.ToString() + ", "
                                        + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 52:
                                state = 67;
                                catchState = 0;
                                catchState = 66;
                                state = 54;
                                continue;
                            case 54:
                                state = 55;
                                catchState = 66;
                                continue;
                            case 55:
                                state = 64;
                                // Same rule for cota2, in its own try region, so a failing code
                                // does not stop the record.
                                if (!_cota2.equals("") && !_cota2.toLowerCase().equals("null")
                                        && !_sb.ToString().contains(_cota2)) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                state = 58;
                                continue;
                            case 58:
                                state = 63;
                                if (_sb.getLength() > 0) {
                                    state = 60;
                                }
                                continue;
                            case 60:
                                state = 63;
                                _sb.Append(" ;");
                                continue;
                            case 63:
                                state = 64;
                                _sb.Append(_cota2);
                                continue;
                            case 64:
                                state = 67;
                                continue;
                            case 66:
                                state = 67;
                                catchState = 0;
                                Common.LogImpl("030474329",
                                        "Error bei cota2, " + _sb.ToString() + ", "
                                        + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 67:
                                state = 68;
                                catchState = 0;
                                // The joined codes become both the Berg value and, upper-cased,
                                // the key for finding an existing row.
                                _name = _sb.ToString();
                                // Upsert: the scalar subquery returns the id of a row whose
                                // upper-cased Berg equals the key, or NULL if there is none. In
                                // SQLite a NULL INTEGER PRIMARY KEY gets a new rowid, so no match
                                // inserts a row and a match replaces that row. Cmt receives the
                                // name field and Ele an empty string.
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                                _sql_g_in.ExecNonQuery2(_query_gpx,
                                        Common.ArrayToList(new Object[]{_name.toUpperCase(), _name, _latitude, _longitude,
                                        _ref_name, _locator, ""}));
                                // Sleep(0) after each insert lets queued UI events run; the run
                                // resumes in 93, which counts the row and moves to the progress
                                // check in 68.
                                Common.Sleep(ba, this, 0);
                                state = 93;
                                return;
                            case 68:
                                state = 75;
                                // The percentage is recomputed only once 20 rows have been written
                                // since the last spinner update.
                                if (_gpx_count_tmp >= 20L) {
                                    state = 70;
                                }
                                continue;
                            case 70:
                                state = 71;
                                // Percentage of records written, rounded to a whole number: with
                                // 250 records and 40 written, 40*100/250 gives 16.
                                _varbyte = (byte) (int) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 71:
                                state = 74;
                                // The spinner only moves forward within a run.
                                if (_varbyte > _gpx_procount) {
                                    state = 73;
                                }
                                continue;
                            case 73:
                                state = 74;
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                // The 20-row counter is reset only when the spinner moves, so if
                                // the rounded percentage has not grown yet, the check repeats on
                                // each following row.
                                _gpx_count_tmp = 0L;
                                // Yields after the update; resume in 94 goes on to 74 and the next
                                // element.
                                Common.Sleep(ba, this, 0);
                                state = 94;
                                return;
                            case 74:
                                state = 75;
                                continue;
                            case 75:
                                state = 92;
                                continue;
                            case 76:
                                {
                                    state = 77;
                                    String[] params = new String[2];
                                    // The closing caption uses the number of rows actually written
                                    // rather than the record total.
                                    params[0] = BA.NumberToString(_gpx_count);
                                    params[1] = main._loc._localize("txt_GPX_Save_COTA");
                                    _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(params));
                                    servicemodul._progdiagalt_change(_gpx_prog_txt, main._setuppage._root);
                                    continue;
                                }
                            case 77:
                                state = 82;
                                catchState = 81;
                                state = 79;
                                continue;
                            case 79:
                                state = 82;
                                catchState = 81;
                                // Writes starter's _liste_gma map to gma_locator.txt in starter's
                                // _liste_gma_pos folder; nothing in this routine changes that map.
                                // A failure is only logged in 81, and the run still ends as a
                                // success.
                                File.WriteMap(starter._liste_gma_pos, "gma_locator.txt", starter._liste_gma);
                                continue;
                            case 81:
                                state = 82;
                                catchState = 0;
                                Common.LogImpl("030474365", "Save GMA_Locator.txt fehlgeschlagen", 0);
                                continue;
                            case 82:
                                state = 85;
                                catchState = 0;
                                // Waits 100 ms before finishing; resume in 95 closes the
                                // connection, resets the caption to '-', releases the job and
                                // reports true.
                                Common.Sleep(ba, this, 100);
                                state = 95;
                                return;
                            case 84:
                                state = 85;
                                // Rejected response: the job is released and false is reported.
                                // The connection opened earlier stays open on this path, and the
                                // next routine's IsInitialized check picks it up.
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 85:
                                state = 88;
                                continue;
                            case 87:
                                state = 88;
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 88:
                                state = -1;
                                continue;
                            case 89:
                                state = 13;
                                _getrefsinfo = (httpjob) result[0];
                                continue;
                            case 90:
                                state = 19;
                                continue;
                            case 91:
                                state = 76;
                                // Loop test; each element is wrapped as a Map, so an element that
                                // is not a JSON object fails the cast. catchState is 0 at this
                                // point, so that exception leaves resume.
                                if (index35 < groupLen35) {
                                    state = 21;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (Map.MyMap) group35.Get(index35));
                                }
                                continue;
                            case 92:
                                state = 91;
                                index35++;
                                continue;
                            case 93:
                                state = 68;
                                // The counters rise only after the insert and the yield, so
                                // _gpx_count is the number of rows actually written.
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 94:
                                state = 74;
                                continue;
                            case 95:
                                state = 85;
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Exception routing for the try regions: with no handler registered the
                    // exception propagates to the runtime; otherwise the handler case runs next,
                    // and Common.LastException can read the stored exception.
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
     * Starts the summits update for one reference: the reference is sent as the Ref parameter,
     * each returned record is upserted with its elevation, and GPX_Service_Fin on the setup page
     * gets the outcome. Awaiting callers receive null.
     */
    public static Common.ResumableSubWrapper _getdatendb(String referenz) throws Exception {
        ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null, referenz);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the summits update. Unlike the COTA variant it seeds the builder with the
     * ref, compares with 'null' case-sensitively, has no try regions around the appends and
     * matches existing rows with LIKE.
     */
    public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
        get_gma_refs parent;
        String _referenz;

        public ResumableSub_GetDatenDB(get_gma_refs parent, String referenz) {
            this.parent = parent;
            _referenz = referenz;
        }

        String _tmperr = "";
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _gca = "";
        String _ref = "";
        String _wca = "";
        String _wlota = "";
        String _height = "";
        String _longitude = "";
        String _iota = "";
        String _ref_name = "";
        String _locator = "";
        String _latitude = "";
        String _gna = "";
        String _wff = "";
        String _cota = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        BA.IterableList group40;
        int index40;
        int groupLen40;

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
                                Common.LogImpl("030343169",
                                        "GetDatenDB: " + Common.SmartStringFormatter("", _referenz) + "", 0);
                                _tmperr = "";
                                // Changes the text of the existing progress dialog; the COTA, LH
                                // and MILLS updates call _progdiagalt at this point instead.
                                servicemodul._progdiagalt_change(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                state = 12;
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                    continue;
                                }
                                state = 5;
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("030343179", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("030343184", "Datei wird ge\u00f6ffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                Common.LogImpl("030343192",
                                        "Sub GetDatenDB, Rufe Get_Sumits.php auf:\nhttps://refs.example/api/Get_Sumits.php?Ref="
                                        + Common.SmartStringFormatter("", _referenz) + "", 0);
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                _getrefsinfo._download("https://refs.example/api/Get_Sumits.php?Ref="
                                        + Common.SmartStringFormatter("", _referenz) + "");
                                Common.LogImpl("030343202", "Wait....", 0);
                                // Suspends for the job; case 107 stores it, logs, and goes on to
                                // 13.
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 107;
                                return;
                            case 13:
                                state = 106;
                                if (_getrefsinfo._success) {
                                    state = 15;
                                    continue;
                                }
                                state = 105;
                                continue;
                            case 15:
                                state = 16;
                                Common.LogImpl("030343206", "und success", 0);
                                _tempstring = _getrefsinfo._getstring();
                                Common.LogImpl("030343208",
                                        "R\u00fcckmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 16:
                                state = 103;
                                // Same 20-character and 'failed' checks as the other downloads; a
                                // rejected body goes to 102.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 18;
                                    continue;
                                }
                                state = 102;
                                continue;
                            case 18:
                                state = 19;
                                Common.LogImpl("030343211", "Query: sugcess 3", 0);
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _jroot = new List();
                                // The top level must be a JSON array; no try region is active, so
                                // a parse error propagates out of resume.
                                _jroot = _parser.NextArray();
                                _varcountresult = _jroot.getSize();
                                // Turns the loading dialog off before the spinner is shown in case
                                // 108.
                                servicemodul._progdiagalt_off();
                                // First yield after parsing; resume in 108 starts the spinner and
                                // yields again, and 109 then starts the loop at 19.
                                Common.Sleep(ba, this, 0);
                                state = 108;
                                return;
                            case 19:
                                state = 94;
                                _coljroot = new Map();
                                group40 = _jroot;
                                index40 = 0;
                                groupLen40 = group40.getSize();
                                state = 110;
                                continue;
                            case 21:
                                state = 22;
                                _gca = BA.ObjectToString(_coljroot.Get("gca"));
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _wca = BA.ObjectToString(_coljroot.Get("wca"));
                                _wlota = BA.ObjectToString(_coljroot.Get("wlota"));
                                _height = BA.ObjectToString(_coljroot.Get("height"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                _iota = BA.ObjectToString(_coljroot.Get("iota"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                _gna = BA.ObjectToString(_coljroot.Get("gna"));
                                _wff = BA.ObjectToString(_coljroot.Get("wff"));
                                _cota = BA.ObjectToString(_coljroot.Get("cota"));
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                // The builder starts with the ref, so each later code gets a ' ;'
                                // prefix; the empty-builder checks below matter only when the ref
                                // itself is empty.
                                _sb.Append(_ref);
                                continue;
                            case 22:
                                state = 31;
                                // Codes are added in the order wff, gna, cota, wca, gca, wlota,
                                // iota, each only if non-empty, not exactly 'null' and not already
                                // a substring. Example: ref 'AB-001', wff 'XY-0001' and all others
                                // empty give 'AB-001 ;XY-0001'.
                                if (!_wff.equals("") && !_wff.equals("null") && !_sb.ToString().contains(_wff)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 30:
                                state = 31;
                                _sb.Append(_wff);
                                continue;
                            case 31:
                                state = 40;
                                if (!_gna.equals("") && !_gna.equals("null") && !_sb.ToString().contains(_gna)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 39:
                                state = 40;
                                _sb.Append(_gna);
                                continue;
                            case 40:
                                state = 49;
                                if (!_cota.equals("") && !_cota.equals("null") && !_sb.ToString().contains(_cota)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 48:
                                state = 49;
                                _sb.Append(_cota);
                                continue;
                            case 49:
                                state = 58;
                                if (!_wca.equals("") && !_wca.equals("null") && !_sb.ToString().contains(_wca)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 57:
                                state = 58;
                                _sb.Append(_wca);
                                continue;
                            case 58:
                                state = 67;
                                if (!_gca.equals("") && !_gca.equals("null") && !_sb.ToString().contains(_gca)) {
                                    state = 60;
                                }
                                continue;
                            case 60:
                                state = 61;
                                continue;
                            case 61:
                                state = 66;
                                if (_sb.getLength() > 0) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 66;
                                _sb.Append(" ;");
                                continue;
                            case 66:
                                state = 67;
                                _sb.Append(_gca);
                                continue;
                            case 67:
                                state = 76;
                                if (!_wlota.equals("") && !_wlota.equals("null") && !_sb.ToString().contains(_wlota)) {
                                    state = 69;
                                }
                                continue;
                            case 69:
                                state = 70;
                                continue;
                            case 70:
                                state = 75;
                                if (_sb.getLength() > 0) {
                                    state = 72;
                                }
                                continue;
                            case 72:
                                state = 75;
                                _sb.Append(" ;");
                                continue;
                            case 75:
                                state = 76;
                                _sb.Append(_wlota);
                                continue;
                            case 76:
                                state = 85;
                                if (!_iota.equals("") && !_iota.equals("null") && !_sb.ToString().contains(_iota)) {
                                    state = 78;
                                }
                                continue;
                            case 78:
                                state = 79;
                                continue;
                            case 79:
                                state = 84;
                                if (_sb.getLength() > 0) {
                                    state = 81;
                                }
                                continue;
                            case 81:
                                state = 84;
                                _sb.Append(" ;");
                                continue;
                            case 84:
                                state = 85;
                                _sb.Append(_iota);
                                continue;
                            case 85:
                                state = 86;
                                // The builder's text becomes the new Berg value.
                                _name = _sb.ToString();
                                // Matching uses LIKE with the upper-cased ref wrapped in %, so a
                                // row whose Berg contains the ref is replaced; for example
                                // '%AB-001%' matches 'AB-001 ;XY-0001'. If several rows match, the
                                // scalar subquery yields only one id, and '_' or '%' inside a ref
                                // act as wildcards.
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg) LIKE ?),?,?,?,?,?,?)";
                                // The logged text is the statement with its placeholders, not the
                                // bound values.
                                Common.LogImpl("030343341", "GetDatenDB Query: " + _query_gpx, 0);
                                // Unlike the COTA, LH and MILLS upserts, Ele receives the record's
                                // height.
                                _sql_g_in.ExecNonQuery2(_query_gpx,
                                        Common.ArrayToList(new Object[]{"%" + _ref.toUpperCase() + "%", _name, _latitude,
                                        _longitude, _ref_name, _locator, _height}));
                                // Yields once per row; resume in 112 counts it and goes to the
                                // progress check in 86.
                                Common.Sleep(ba, this, 0);
                                state = 112;
                                return;
                            case 86:
                                state = 93;
                                if (_gpx_count_tmp >= 20L) {
                                    state = 88;
                                }
                                continue;
                            case 88:
                                state = 89;
                                // Same rounding as the other bulk routines: 20 written out of 80
                                // records gives 25.
                                _varbyte = (byte) (int) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 89:
                                state = 92;
                                if (_varbyte > _gpx_procount) {
                                    state = 91;
                                }
                                continue;
                            case 91:
                                state = 92;
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                _gpx_count_tmp = 0L;
                                Common.Sleep(ba, this, 0);
                                state = 113;
                                return;
                            case 92:
                                state = 93;
                                continue;
                            case 93:
                                state = 111;
                                continue;
                            case 94:
                                {
                                    state = 95;
                                    String[] params = new String[2];
                                    params[0] = BA.NumberToString(_gpx_count);
                                    // The closing caption shows the rows written with the summits
                                    // label.
                                    params[1] = main._loc._localize("txt_GPX_Save_Summits");
                                    _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(params));
                                    servicemodul._progdiagalt_change(_gpx_prog_txt, main._setuppage._root);
                                    continue;
                                }
                            case 95:
                                state = 100;
                                catchState = 99;
                                state = 97;
                                continue;
                            case 97:
                                state = 100;
                                catchState = 99;
                                // Same map file write as in the COTA and LH runs; a failure is
                                // logged in 99 and does not change the reported result.
                                File.WriteMap(starter._liste_gma_pos, "gma_locator.txt", starter._liste_gma);
                                continue;
                            case 99:
                                state = 100;
                                catchState = 0;
                                Common.LogImpl("030343371", "Save GMA_Locator.txt fehlgeschlagen", 0);
                                continue;
                            case 100:
                                state = 103;
                                catchState = 0;
                                // Pauses 100 ms; resume in 114 closes the connection, clears the
                                // caption, releases the job and reports true.
                                Common.Sleep(ba, this, 100);
                                state = 114;
                                return;
                            case 102:
                                state = 103;
                                // The job is released on these failure paths before the page is
                                // notified.
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 103:
                                state = 106;
                                continue;
                            case 105:
                                state = 106;
                                // Download failed: logs, releases the job and reports false; the
                                // database connection opened above stays open.
                                Common.LogImpl("030343386", "mist, Fehler", 0);
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 106:
                                state = -1;
                                continue;
                            case 107:
                                state = 13;
                                // Stores the finished job and continues at the success check in
                                // 13.
                                _getrefsinfo = (httpjob) result[0];
                                Common.LogImpl("030343204", "Fin...", 0);
                                continue;
                            case 108:
                                {
                                    state = 19;
                                    Common.LogImpl("030343221", "StarteSpinner", 0);
                                    String[] params = new String[2];
                                    params[0] = BA.NumberToString(_varcountresult);
                                    params[1] = main._loc._localize("txt_GPX_Save_Summits");
                                    _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(params));
                                    // The spinner starts at 0, with the record count in its
                                    // caption.
                                    servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                    Common.LogImpl("030343224", "gestartet 3", 0);
                                    Common.LogImpl("030343225", _gpx_prog_txt, 0);
                                    Common.Sleep(ba, this, 0);
                                    state = 109;
                                    return;
                                }
                            case 109:
                                state = 19;
                                continue;
                            case 110:
                                state = 94;
                                // Loop test over the array; each element must be a JSON object to
                                // pass the Map cast.
                                if (index40 < groupLen40) {
                                    state = 21;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (Map.MyMap) group40.Get(index40));
                                }
                                continue;
                            case 111:
                                state = 110;
                                index40++;
                                continue;
                            case 112:
                                state = 86;
                                // Counted only after the insert has run.
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 113:
                                state = 92;
                                continue;
                            case 114:
                                state = 103;
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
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

    /**
     * Fetches one reference from the remote service and hands callers awaiting complete a Map. On
     * success it holds Referenzen, lat, lon, Ref_Name, locator, ele and Success set to true; on
     * failure it is empty. The database is not touched.
     */
    public static Common.ResumableSubWrapper _getsingleref(String reference) throws Exception {
        ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null, reference);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the single lookup; all branches meet in case 48, which releases the job
     * and returns the map.
     */
    public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
        get_gma_refs parent;
        String _reference;

        public ResumableSub_GetSingleRef(get_gma_refs parent, String reference) {
            this.parent = parent;
            _reference = reference;
        }

        Map _retmap = null;
        httpjob _getrefinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        Map _coljroot = null;
        String _lat = "";
        String _lon = "";
        String _ele = "";
        String _ref = "";
        String _wca = "";
        String _wff = "";
        String _wlota = "";
        String _iota = "";
        String _cota = "";
        String _ref_name = "";
        String _locator = "";
        StringBuilderWrapper _sb = null;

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
                                Common.LogImpl("030081025", "GetSingleRef f\u00fcr " + _reference, 0);
                                // Initialized empty, so failure branches still return a usable
                                // Map, which SingleRefToDB reads with GetDefault.
                                _retmap = new Map();
                                _retmap.Initialize();
                                _getrefinfo = new httpjob();
                                _getrefinfo._initialize(ba, "", get_gma_refs.getObject());
                                // The reference goes into the ref parameter, with Limit fixed at
                                // 3.
                                _getrefinfo._download("https://www.gma.rocks/all_read.php?ref="
                                        + Common.SmartStringFormatter("", _reference) + "&Limit=3");
                                Common.WaitFor("jobdone", ba, this, _getrefinfo);
                                state = 49;
                                return;
                            case 1:
                                state = 48;
                                // A failed download skips straight to 48 and returns the empty
                                // map.
                                if (_getrefinfo._success) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                _tempstring = _getrefinfo._getstring();
                                Common.LogImpl("030081039",
                                        "R\u00fcckmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 4:
                                state = 47;
                                // A body that is too short or contains 'failed' goes to 47 and on
                                // to 48 with the empty map.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 46;
                                // Try region over parsing and extraction; an exception is logged
                                // in 45 and the map is returned without the Success key.
                                catchState = 45;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 45;
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _coljroot = new Map();
                                // Here the top level must be a JSON object; an array or malformed
                                // text throws and is handled in 45.
                                _coljroot = _parser.NextObject();
                                continue;
                            case 10:
                                state = 43;
                                // An object with no keys leaves the map empty, so the caller sees
                                // no Success.
                                if (_coljroot.IsInitialized() && _coljroot.getSize() > 0) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                _lat = BA.ObjectToString(_coljroot.Get("latitude"));
                                _lon = BA.ObjectToString(_coljroot.Get("longitude"));
                                _ele = BA.ObjectToString(_coljroot.Get("height"));
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _wca = BA.ObjectToString(_coljroot.Get("wca"));
                                _wff = BA.ObjectToString(_coljroot.Get("wff"));
                                _wlota = BA.ObjectToString(_coljroot.Get("wlota"));
                                _iota = BA.ObjectToString(_coljroot.Get("iota"));
                                _cota = BA.ObjectToString(_coljroot.Get("cota"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                // The ref leads; each other code is appended with a ' ;' prefix in
                                // the order wff, cota, wca, wlota, iota. Empty or 'null' codes are
                                // skipped, and there is no duplicate check. Example: ref 'AB-001',
                                // cota 'CC-3' and the rest empty give 'AB-001 ;CC-3'.
                                _sb.Append(_ref);
                                continue;
                            case 13:
                                state = 18;
                                if (!_wff.equals("") && !_wff.equals("null")) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                state = 18;
                                _sb.Append(" ;").Append(_wff);
                                continue;
                            case 18:
                                state = 19;
                                continue;
                            case 19:
                                state = 24;
                                if (!_cota.equals("") && !_cota.equals("null")) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 24;
                                _sb.Append(" ;").Append(_cota);
                                continue;
                            case 24:
                                state = 25;
                                continue;
                            case 25:
                                state = 30;
                                if (!_wca.equals("") && !_wca.equals("null")) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 30;
                                _sb.Append(" ;").Append(_wca);
                                continue;
                            case 30:
                                state = 31;
                                continue;
                            case 31:
                                state = 36;
                                if (!_wlota.equals("") && !_wlota.equals("null")) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 36;
                                _sb.Append(" ;").Append(_wlota);
                                continue;
                            case 36:
                                state = 37;
                                continue;
                            case 37:
                                state = 42;
                                if (!_iota.equals("") && !_iota.equals("null")) {
                                    state = 39;
                                }
                                continue;
                            case 39:
                                state = 42;
                                _sb.Append(" ;").Append(_iota);
                                continue;
                            case 42:
                                state = 43;
                                // Keys read by SingleRefToDB: the joined codes, coordinates, name,
                                // locator and elevation, plus the Success flag it checks first.
                                _retmap.Put("Referenzen", _sb.ToString());
                                _retmap.Put("lat", _lat);
                                _retmap.Put("lon", _lon);
                                _retmap.Put("Ref_Name", _ref_name);
                                _retmap.Put("locator", _locator);
                                _retmap.Put("ele", _ele);
                                _retmap.Put("Success", true);
                                continue;
                            case 43:
                                state = 46;
                                continue;
                            case 45:
                                state = 46;
                                catchState = 0;
                                Common.LogImpl("030081082", "Fehler bei GetSingleRef (Parsing)", 0);
                                Common.LogImpl("030081083", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 46:
                                state = 47;
                                catchState = 0;
                                continue;
                            case 47:
                                state = 48;
                                continue;
                            case 48:
                                state = -1;
                                // All branches reach this case, so the job is released once
                                // whatever the outcome.
                                _getrefinfo._release();
                                Common.LogImpl("030081090",
                                        "Return Map aus GetSingleRef: "
                                        + Common.SmartStringFormatter("", _retmap.getObject()) + "", 0);
                                // Completes the wrapper with the map; callers waiting for complete
                                // get it as their result.
                                Common.ReturnFromResumableSub(this, _retmap);
                                return;
                            case 49:
                                state = 1;
                                _getrefinfo = (httpjob) result[0];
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

    /**
     * Starts the LH update for one DXCC value, with the table parameter fixed to lh; the flow
     * matches the COTA update, and GPX_Service_Fin on the setup page receives the outcome.
     * Awaiting callers receive null.
     */
    public static Common.ResumableSubWrapper _lh_update(String dxcc) throws Exception {
        ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null, dxcc);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the LH update. No ref is read here: the builder starts empty and only the
     * wlota, arlhs and illw codes form the Berg value, with no try regions around the appends.
     */
    public static class ResumableSub_LH_Update extends BA.ResumableSub {
        get_gma_refs parent;
        String _dxcc;

        public ResumableSub_LH_Update(get_gma_refs parent, String dxcc) {
            this.parent = parent;
            _dxcc = dxcc;
        }

        String _tmperr = "";
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _latitude = "";
        String _longitude = "";
        String _wlota = "";
        String _ref_name = "";
        String _arlhs = "";
        String _locator = "";
        String _illw = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        BA.IterableList group35;
        int index35;
        int groupLen35;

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
                                Common.LogImpl("030408705", "GetDatenDB LH", 0);
                                _tmperr = "";
                                // Shows the progress dialog with the localized loading text.
                                servicemodul._progdiagalt(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                state = 12;
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                    continue;
                                }
                                state = 5;
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("030408713", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("030408718", "Datei wird ge\u00f6ffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                Common.LogImpl("030408726",
                                        "Sub LH_Update, Rufe php auf:\nhttps://refs.example/api/Get_COTA_LH.php?Tabelle=lh&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "", 0);
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                _getrefsinfo._download("https://refs.example/api/Get_COTA_LH.php?Tabelle=lh&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "");
                                // Waits for the job; case 71 stores it and continues at 13.
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 71;
                                return;
                            case 13:
                                state = 70;
                                if (_getrefsinfo._success) {
                                    state = 15;
                                    continue;
                                }
                                state = 69;
                                continue;
                            case 15:
                                state = 16;
                                _tempstring = _getrefsinfo._getstring();
                                Common.LogImpl("030408738",
                                        "R\u00fcckmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 16:
                                state = 67;
                                // Rejected bodies, of 20 characters or fewer or containing
                                // 'failed', go to 66 and report false.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 18;
                                    continue;
                                }
                                state = 66;
                                continue;
                            case 18:
                                {
                                    state = 19;
                                    Common.LogImpl("030408741", "Query: sugcess 3", 0);
                                    _parser = new JSONParser();
                                    _parser.Initialize(_tempstring);
                                    _jroot = new List();
                                    // No try region is active, so a parse error leaves resume.
                                    _jroot = _parser.NextArray();
                                    _varcountresult = _jroot.getSize();
                                    Common.LogImpl("030408749", "StarteSpinner", 0);
                                    String[] params = new String[2];
                                    params[0] = BA.NumberToString(_varcountresult);
                                    params[1] = main._loc._localize("txt_GPX_Save_LH");
                                    _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(params));
                                    servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                    Common.LogImpl("030408752", "gestartet 3", 0);
                                    Common.LogImpl("030408753", _gpx_prog_txt, 0);
                                    // Yields so the spinner shows; resume in 72 goes to the loop
                                    // setup in 19.
                                    Common.Sleep(ba, this, 0);
                                    state = 72;
                                    return;
                                }
                            case 19:
                                state = 58;
                                _coljroot = new Map();
                                group35 = _jroot;
                                index35 = 0;
                                groupLen35 = group35.getSize();
                                state = 73;
                                continue;
                            case 21:
                                state = 22;
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                _wlota = BA.ObjectToString(_coljroot.Get("wlota"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _arlhs = BA.ObjectToString(_coljroot.Get("arlhs"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _illw = BA.ObjectToString(_coljroot.Get("illw"));
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 22:
                                state = 31;
                                // Codes are added in the order wlota, arlhs, illw, each only when
                                // non-empty, not exactly 'null' and not already contained.
                                // Example: wlota empty, arlhs 'AAA-001', illw 'AA0001' give
                                // 'AAA-001 ;AA0001', the first code getting no separator.
                                if (!_wlota.equals("") && !_wlota.equals("null") && !_sb.ToString().contains(_wlota)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 30:
                                state = 31;
                                _sb.Append(_wlota);
                                continue;
                            case 31:
                                state = 40;
                                if (!_arlhs.equals("") && !_arlhs.equals("null") && !_sb.ToString().contains(_arlhs)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 39:
                                state = 40;
                                _sb.Append(_arlhs);
                                continue;
                            case 40:
                                state = 49;
                                if (!_illw.equals("") && !_illw.equals("null") && !_sb.ToString().contains(_illw)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 48:
                                state = 49;
                                _sb.Append(_illw);
                                continue;
                            case 49:
                                state = 50;
                                _name = _sb.ToString();
                                // Same exact-match upsert as the COTA update: no row with an equal
                                // upper-cased Berg means a new row, otherwise that row is
                                // replaced; Ele is left empty.
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                                _sql_g_in.ExecNonQuery2(_query_gpx,
                                        Common.ArrayToList(new Object[]{_name.toUpperCase(), _name, _latitude, _longitude,
                                        _ref_name, _locator, ""}));
                                Common.Sleep(ba, this, 0);
                                state = 75;
                                return;
                            case 50:
                                state = 57;
                                if (_gpx_count_tmp >= 20L) {
                                    state = 52;
                                }
                                continue;
                            case 52:
                                state = 53;
                                // Percentage rounded to a whole number: 37 written out of 120
                                // records gives 30.83, rounded to 31.
                                _varbyte = (byte) (int) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 53:
                                state = 56;
                                if (_varbyte > _gpx_procount) {
                                    state = 55;
                                }
                                continue;
                            case 55:
                                state = 56;
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                _gpx_count_tmp = 0L;
                                Common.Sleep(ba, this, 0);
                                state = 76;
                                return;
                            case 56:
                                state = 57;
                                continue;
                            case 57:
                                state = 74;
                                continue;
                            case 58:
                                {
                                    state = 59;
                                    String[] params = new String[2];
                                    params[0] = BA.NumberToString(_gpx_count);
                                    params[1] = main._loc._localize("txt_GPX_Save_LH");
                                    _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(params));
                                    servicemodul._progdiagalt_change(_gpx_prog_txt, main._setuppage._root);
                                    continue;
                                }
                            case 59:
                                state = 64;
                                catchState = 63;
                                state = 61;
                                continue;
                            case 61:
                                state = 64;
                                catchState = 63;
                                // Map file write as in the COTA run; a failure is only logged in
                                // 63.
                                File.WriteMap(starter._liste_gma_pos, "gma_locator.txt", starter._liste_gma);
                                continue;
                            case 63:
                                state = 64;
                                catchState = 0;
                                Common.LogImpl("030408818", "Save GMA_Locator.txt fehlgeschlagen", 0);
                                continue;
                            case 64:
                                state = 67;
                                catchState = 0;
                                // After 100 ms, case 77 closes the connection, resets the caption,
                                // releases the job and reports true.
                                Common.Sleep(ba, this, 100);
                                state = 77;
                                return;
                            case 66:
                                state = 67;
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 67:
                                state = 70;
                                continue;
                            case 69:
                                state = 70;
                                // Failed download: the job is released and false reported; the
                                // connection stays open.
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 70:
                                state = -1;
                                continue;
                            case 71:
                                state = 13;
                                _getrefsinfo = (httpjob) result[0];
                                continue;
                            case 72:
                                state = 19;
                                continue;
                            case 73:
                                state = 58;
                                if (index35 < groupLen35) {
                                    state = 21;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (Map.MyMap) group35.Get(index35));
                                }
                                continue;
                            case 74:
                                state = 73;
                                index35++;
                                continue;
                            case 75:
                                state = 50;
                                // The counters advance only after the insert.
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 76:
                                state = 56;
                                continue;
                            case 77:
                                state = 67;
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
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

    /**
     * Starts the MILLS update for one DXCC value, which may carry a region part, and reports to
     * GPX_Service_Fin on the setup page. Awaiting callers receive null.
     */
    public static Common.ResumableSubWrapper _mills_update(String dxcc) throws Exception {
        ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null, dxcc);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the MILLS update: the ref, wff and iota codes form the Berg value, each
     * append runs in its own try region, and 'null' is rejected in any letter case.
     */
    public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
        get_gma_refs parent;
        String _dxcc;

        public ResumableSub_MILLS_Update(get_gma_refs parent, String dxcc) {
            this.parent = parent;
            _dxcc = dxcc;
        }

        String _tmperr = "";
        String[] _tmpstr = null;
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _iota = "";
        String _latitude = "";
        String _ref = "";
        String _wff = "";
        String _ref_name = "";
        String _locator = "";
        String _longitude = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        BA.IterableList group41;
        int index41;
        int groupLen41;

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
                                Common.LogImpl("030539777", "GetDatenDB_MILLS", 0);
                                _tmperr = "";
                                servicemodul._progdiagalt(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                state = 12;
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                    continue;
                                }
                                state = 5;
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("030539785", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("030539790", "Datei wird ge\u00f6ffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                // The DXCC value may carry a region part after the separator
                                _tmpstr = Regex.Split(starter._liste_gma_ar_trenner, _dxcc);
                                Common.LogImpl("030539800", BA.NumberToString(_tmpstr.length), 0);
                                // The job is created before the URL is chosen; case 15 or 17
                                // starts the download and both paths then wait in 18.
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                Common.LogImpl("030539805", "Sub MILLS Update, Rufe php auf", 0);
                                continue;
                            case 13:
                                state = 18;
                                // Two or more parts send the first as dxcc and the second as
                                // regio, ignoring any further parts; a single part sends the whole
                                // value as dxcc.
                                if (_tmpstr.length > 1) {
                                    state = 15;
                                    continue;
                                }
                                state = 17;
                                continue;
                            case 15:
                                state = 18;
                                _getrefsinfo._download("https://refs.example/api/Get_MILLS.php?dxcc="
                                        + Common.SmartStringFormatter("", _tmpstr[0]) + "&regio="
                                        + Common.SmartStringFormatter("", _tmpstr[1]) + "");
                                continue;
                            case 17:
                                state = 18;
                                _getrefsinfo._download("https://refs.example/api/Get_MILLS.php?dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "");
                                continue;
                            case 18:
                                state = 19;
                                // Waits for the job; case 89 stores it and goes to the success
                                // check in 19.
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 89;
                                return;
                            case 19:
                                state = 88;
                                if (_getrefsinfo._success) {
                                    state = 21;
                                    continue;
                                }
                                state = 87;
                                continue;
                            case 21:
                                state = 22;
                                _tempstring = _getrefsinfo._getstring();
                                Common.LogImpl("030539818",
                                        "R\u00fcckmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 22:
                                state = 85;
                                // Same length and 'failed' checks as the other downloads.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 24;
                                    continue;
                                }
                                state = 84;
                                continue;
                            case 24:
                                {
                                    state = 25;
                                    Common.LogImpl("030539821", "Query: sugcess 3", 0);
                                    _parser = new JSONParser();
                                    _parser.Initialize(_tempstring);
                                    _jroot = new List();
                                    _jroot = _parser.NextArray();
                                    _varcountresult = _jroot.getSize();
                                    Common.LogImpl("030539828", "StarteSpinner", 0);
                                    String[] params = new String[2];
                                    params[0] = BA.NumberToString(_varcountresult);
                                    params[1] = main._loc._localize("txt_GPX_Save_MILLS");
                                    _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(params));
                                    servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                    Common.LogImpl("030539831", "gestartet 3", 0);
                                    Common.LogImpl("030539832", _gpx_prog_txt, 0);
                                    // Yields once so the spinner appears; resume in 90 continues
                                    // at 25.
                                    Common.Sleep(ba, this, 0);
                                    state = 90;
                                    return;
                                }
                            case 25:
                                state = 82;
                                _coljroot = new Map();
                                group41 = _jroot;
                                index41 = 0;
                                groupLen41 = group41.getSize();
                                state = 91;
                                continue;
                            case 27:
                                state = 28;
                                _iota = BA.ObjectToString(_coljroot.Get("iota"));
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _wff = BA.ObjectToString(_coljroot.Get("wff"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 28:
                                state = 43;
                                // Try region for the ref code; an exception is logged in 42 and
                                // the wff block still runs.
                                catchState = 42;
                                state = 30;
                                continue;
                            case 30:
                                state = 31;
                                catchState = 42;
                                continue;
                            case 31:
                                state = 40;
                                // Non-empty, not 'null' in any letter case and not already
                                // contained; the first code added gets no separator. Example: ref
                                // 'AB-01', wff 'XY-0001', iota empty give 'AB-01 ;XY-0001'.
                                if (!_ref.equals("") && !_ref.toLowerCase().equals("null")
                                        && !_sb.ToString().contains(_ref)) {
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
                                _sb.Append(" ;");
                                continue;
                            case 39:
                                state = 40;
                                _sb.Append(_ref);
                                continue;
                            case 40:
                                state = 43;
                                continue;
                            case 42:
                                state = 43;
                                catchState = 0;
                                Common.LogImpl("030539871",
                                        "Error bei ref, " + _sb.ToString() + ", "
                                        + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 43:
                                state = 58;
                                catchState = 0;
                                catchState = 57;
                                state = 45;
                                continue;
                            case 45:
                                state = 46;
                                catchState = 57;
                                continue;
                            case 46:
                                state = 55;
                                // Same rule for wff, inside its own try region with handler 57.
                                if (!_wff.equals("") && !_wff.toLowerCase().equals("null")
                                        && !_sb.ToString().contains(_wff)) {
                                    state = 48;
                                }
                                continue;
                            case 48:
                                state = 49;
                                continue;
                            case 49:
                                state = 54;
                                if (_sb.getLength() > 0) {
                                    state = 51;
                                }
                                continue;
                            case 51:
                                state = 54;
                                _sb.Append(" ;");
                                continue;
                            case 54:
                                state = 55;
                                _sb.Append(_wff);
                                continue;
                            case 55:
                                state = 58;
                                continue;
                            case 57:
                                state = 58;
                                catchState = 0;
                                Common.LogImpl("030539881",
                                        "Error bei wff, " + _sb.ToString() + ", "
                                        + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 58:
                                state = 73;
                                catchState = 0;
                                catchState = 72;
                                state = 60;
                                continue;
                            case 60:
                                state = 61;
                                catchState = 72;
                                continue;
                            case 61:
                                state = 70;
                                // Same rule for iota, with handler 72.
                                if (!_iota.equals("") && !_iota.toLowerCase().equals("null")
                                        && !_sb.ToString().contains(_iota)) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 64;
                                continue;
                            case 64:
                                state = 69;
                                if (_sb.getLength() > 0) {
                                    state = 66;
                                }
                                continue;
                            case 66:
                                state = 69;
                                _sb.Append(" ;");
                                continue;
                            case 69:
                                state = 70;
                                _sb.Append(_iota);
                                continue;
                            case 70:
                                state = 73;
                                continue;
                            case 72:
                                state = 73;
                                catchState = 0;
                                Common.LogImpl("030539890",
                                        "Error bei iota, " + _sb.ToString() + ", "
                                        + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 73:
                                state = 74;
                                catchState = 0;
                                _name = _sb.ToString();
                                // Exact-match upsert on the upper-cased joined codes: no match
                                // inserts, a match replaces that row, and Ele is left empty.
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                                _sql_g_in.ExecNonQuery2(_query_gpx,
                                        Common.ArrayToList(new Object[]{_name.toUpperCase(), _name, _latitude, _longitude,
                                        _ref_name, _locator, ""}));
                                // Yields once per row; resume in 93 counts it and checks progress
                                // in 74.
                                Common.Sleep(ba, this, 0);
                                state = 93;
                                return;
                            case 74:
                                state = 81;
                                if (_gpx_count_tmp >= 20L) {
                                    state = 76;
                                }
                                continue;
                            case 76:
                                state = 77;
                                // Same percentage rule: 60 written out of 300 records gives 20.
                                _varbyte = (byte) (int) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 77:
                                state = 80;
                                if (_varbyte > _gpx_procount) {
                                    state = 79;
                                }
                                continue;
                            case 79:
                                state = 80;
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                _gpx_count_tmp = 0L;
                                Common.Sleep(ba, this, 0);
                                state = 94;
                                return;
                            case 80:
                                state = 81;
                                continue;
                            case 81:
                                state = 92;
                                continue;
                            case 82:
                                state = 85;
                                // After the loop this run goes straight to a 100 ms pause: unlike
                                // the COTA, LH and summits runs it writes no gma_locator.txt and
                                // sets no closing caption. Resume in 95 closes the connection and
                                // reports true.
                                Common.Sleep(ba, this, 100);
                                state = 95;
                                return;
                            case 84:
                                state = 85;
                                // Rejected body: the job is released and false reported; the
                                // connection stays open.
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 85:
                                state = 88;
                                continue;
                            case 87:
                                state = 88;
                                // On a failed download the job is released before the page is
                                // notified.
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false,
                                        _tmperr);
                                continue;
                            case 88:
                                state = -1;
                                continue;
                            case 89:
                                state = 19;
                                _getrefsinfo = (httpjob) result[0];
                                continue;
                            case 90:
                                state = 25;
                                continue;
                            case 91:
                                state = 82;
                                // Loop test over the array; each element must be a JSON object for
                                // the Map cast.
                                if (index41 < groupLen41) {
                                    state = 27;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (Map.MyMap) group41.Get(index41));
                                }
                                continue;
                            case 92:
                                state = 91;
                                index41++;
                                continue;
                            case 93:
                                state = 74;
                                // Counted only after the insert.
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 94:
                                state = 80;
                                continue;
                            case 95:
                                state = 85;
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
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

    /**
     * Creates the shared SQL object and resets the counters.
     */
    public static String _process_globals() throws Exception {
        _gpx_count = 0L;
        _gpx_count_tmp = 0L;
        _gpx_procount = 0;
        // Only the object is created; the routines open BergePos.db on it with InitializeSQLite
        // when they need it.
        _sql_g_in = new SQL();
        _query_gpx = "";
        _gpx_prog_txt = "";
        return "";
    }

    /**
     * Looks up one reference in Berge, fetching and storing it remotely first when it is absent,
     * and hands callers awaiting complete the map that dbutils._executemap builds from the
     * matching rows. The connection is closed before returning.
     */
    public static Common.ResumableSubWrapper _refinfo_abfragen(String referenzen) throws Exception {
        ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null, referenzen);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the lookup; its only suspension is the wait on SingleRefToDB in case 27.
     */
    public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
        get_gma_refs parent;
        String _referenzen;

        public ResumableSub_RefInfo_Abfragen(get_gma_refs parent, String referenzen) {
            this.parent = parent;
            _referenzen = referenzen;
        }

        Map _mapreturn = null;
        String _tmpref = "";
        String _id = "";
        boolean _vorhanden = false;
        boolean _r = false;
        String _ele = "";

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
                                Common.LogImpl("030212097", "RefInfo Abfragen", 0);
                                _mapreturn = new Map();
                                continue;
                            case 1:
                                state = 12;
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                    continue;
                                }
                                state = 5;
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("030212101", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("030212106", "Datei wird ge\u00f6ffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                // The reference is first reduced by servicemodul._ext_gma_ref;
                                // this reduced value is what each of the three queries matches
                                // with LIKE '%value%'.
                                _tmpref = servicemodul._ext_gma_ref(_referenzen);
                                // ExecQuerySingleResult2 yields null when no row matches; the
                                // check in case 16 treats null and empty alike.
                                _id = _sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",
                                        Common.ArrayToList(new Object[]{"%" + _tmpref + "%"}));
                                Common.LogImpl("030212112", "ID: " + Common.SmartStringFormatter("", _id) + "", 0);
                                _vorhanden = false;
                                continue;
                            case 13:
                                state = 24;
                                // Try region around the presence check; an exception is logged in
                                // 23 and _vorhanden stays false, which leads to a remote fetch.
                                catchState = 23;
                                state = 15;
                                continue;
                            case 15:
                                state = 16;
                                catchState = 23;
                                continue;
                            case 16:
                                state = 21;
                                if (_id != null && !_id.equals("")) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 21;
                                _vorhanden = true;
                                continue;
                            case 21:
                                state = 24;
                                continue;
                            case 23:
                                state = 24;
                                catchState = 0;
                                Common.LogImpl("030212119", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 24:
                                state = 25;
                                catchState = 0;
                                Common.LogImpl("030212122",
                                        "vorhanden??" + BA.ObjectToString(Boolean.valueOf(_vorhanden)), 0);
                                continue;
                            case 25:
                                state = 30;
                                // Absent rows are fetched and stored through SingleRefToDB in 27;
                                // for present rows only the ele value is read and logged in 29.
                                // Both go on to 30.
                                if (Common.Not(_vorhanden)) {
                                    state = 27;
                                    continue;
                                }
                                state = 29;
                                continue;
                            case 27:
                                state = 30;
                                // Waits for SingleRefToDB; resume in 31 receives its Boolean
                                // result.
                                Common.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_tmpref));
                                state = 31;
                                return;
                            case 29:
                                state = 30;
                                // Reads ele only for the log line.
                                _ele = _sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE ?",
                                        Common.ArrayToList(new Object[]{"%" + _tmpref + "%"}));
                                Common.LogImpl("030212129", "Ele: " + Common.SmartStringFormatter("", _ele) + "", 0);
                                continue;
                            case 30:
                                state = -1;
                                // The result map comes from the same LIKE match; the shared
                                // connection is closed afterwards, so the next routine opens it
                                // again.
                                _mapreturn = dbutils._executemap(_sql_g_in,
                                        "SELECT * FROM Berge WHERE Berg  LIKE ?",
                                        new String[]{"%" + _tmpref + "%"});
                                _sql_g_in.Close();
                                Common.ReturnFromResumableSub(this, _mapreturn);
                                return;
                            case 31:
                                state = 30;
                                // result[0] is the Boolean that SingleRefToDB completed with.
                                _r = (Boolean) result[0];
                                _vorhanden = _r;
                                // SingleRefToDB closes the shared connection when it returns true.
                                if (_r) {
                                    _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                }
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

    public static void _complete(boolean result) throws Exception {}

    /**
     * Sends all given references in one request, upserts each returned record, then reports
     * through a delayed call to RefListe_2_db_Fin on target with a success flag. Awaiting callers
     * receive null.
     */
    public static Common.ResumableSubWrapper _refliste_2_db(Object target, List referenzen) throws Exception {
        ResumableSub_RefListe_2_db rsub = new ResumableSub_RefListe_2_db(null, target, referenzen);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the list import. A single try region covers opening the database, parsing
     * and the whole record loop.
     */
    public static class ResumableSub_RefListe_2_db extends BA.ResumableSub {
        get_gma_refs parent;
        Object _target;
        List _referenzen;

        public ResumableSub_RefListe_2_db(get_gma_refs parent, Object target, List referenzen) {
            this.parent = parent;
            _target = target;
            _referenzen = referenzen;
        }

        Map _retmap = null;
        boolean _erfolg = false;
        StringBuilderWrapper _sb = null;
        int _i = 0;
        httpjob _getrefinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        Map _coljroot = null;
        String _lat = "";
        String _lon = "";
        String _ele = "";
        String _ref = "";
        String _wca = "";
        String _wwff = "";
        String _wlota = "";
        String _iota = "";
        String _cota = "";
        String _ref_name = "";
        String _locator = "";
        StringBuilderWrapper _sb_1 = null;
        int step7;
        int limit7;
        BA.IterableList group32;
        int index32;
        int groupLen32;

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
                                Common.LogImpl("030015489", "RefListe_2_db", 0);
                                _retmap = new Map();
                                _retmap.Initialize();
                                _erfolg = false;
                                // Collects the references as one comma-separated string for the
                                // request.
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 1:
                                state = 10;
                                step7 = 1;
                                // Last index of the list; an empty list gives -1, the loop is
                                // skipped and the request goes out with an empty Ref value.
                                limit7 = _referenzen.getSize() - 1;
                                _i = 0;
                                state = 71;
                                continue;
                            case 3:
                                state = 4;
                                continue;
                            case 4:
                                state = 9;
                                // A comma precedes each reference except the first: ['A','B','C']
                                // becomes 'A,B,C'.
                                if (_i > 0) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 9;
                                _sb.Append(",");
                                continue;
                            case 9:
                                state = 72;
                                _sb.Append(BA.ObjectToString(_referenzen.Get(_i)));
                                continue;
                            case 10:
                                state = 11;
                                _getrefinfo = new httpjob();
                                _getrefinfo._initialize(ba, "", get_gma_refs.getObject());
                                _getrefinfo._download("http://refs.example/api/Get_Sumits_List.php?Ref="
                                        + Common.SmartStringFormatter("", _sb.ToString()) + "");
                                // Waits for the job; case 73 stores it and continues at 11.
                                Common.WaitFor("jobdone", ba, this, _getrefinfo);
                                state = 73;
                                return;
                            case 11:
                                state = 70;
                                // On a failed download the flow jumps to 70: the job is released
                                // and the target gets false. The database is not opened on this
                                // path.
                                if (_getrefinfo._success) {
                                    state = 13;
                                }
                                continue;
                            case 13:
                                state = 14;
                                _tempstring = _getrefinfo._getstring();
                                Common.LogImpl("030015512",
                                        "R\u00fcckmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 14:
                                state = 69;
                                // Same 20-character and 'failed' checks; a rejected body also ends
                                // in 70 with false.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 16;
                                }
                                continue;
                            case 16:
                                state = 17;
                                continue;
                            case 17:
                                state = 68;
                                // Try region over all that follows: an exception at any record
                                // stops the remaining records, is logged in 67, and the run still
                                // closes the connection in 68 and reports false.
                                catchState = 67;
                                state = 19;
                                continue;
                            case 19:
                                state = 20;
                                catchState = 67;
                                continue;
                            case 20:
                                state = 31;
                                // The database is opened only after a usable response has arrived.
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 22;
                                    continue;
                                }
                                state = 24;
                                continue;
                            case 22:
                                state = 31;
                                Common.LogImpl("030015518", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 24:
                                state = 25;
                                Common.LogImpl("030015523", "Datei wird ge\u00f6ffnet", 0);
                                continue;
                            case 25:
                                state = 30;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 30;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 30:
                                state = 31;
                                continue;
                            case 31:
                                state = 32;
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _jroot = new List();
                                // The top level must be a JSON array; a parse error is caught by
                                // the region above.
                                _jroot = _parser.NextArray();
                                continue;
                            case 32:
                                state = 65;
                                _coljroot = new Map();
                                group32 = _jroot;
                                index32 = 0;
                                groupLen32 = group32.getSize();
                                state = 74;
                                continue;
                            case 34:
                                state = 35;
                                _lat = BA.ObjectToString(_coljroot.Get("latitude"));
                                _lon = BA.ObjectToString(_coljroot.Get("longitude"));
                                _ele = BA.ObjectToString(_coljroot.Get("height"));
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _wca = BA.ObjectToString(_coljroot.Get("wca"));
                                // This response uses the key wwff, where the summits and MILLS
                                // data use wff.
                                _wwff = BA.ObjectToString(_coljroot.Get("wwff"));
                                _wlota = BA.ObjectToString(_coljroot.Get("wlota"));
                                _iota = BA.ObjectToString(_coljroot.Get("iota"));
                                _cota = BA.ObjectToString(_coljroot.Get("cota"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _sb_1 = new StringBuilderWrapper();
                                _sb_1.Initialize();
                                // The builder starts with the ref; each other code is appended
                                // with a ' ;' prefix in the order wwff, cota, wca, wlota, iota.
                                _sb_1.Append(_ref);
                                continue;
                            case 35:
                                state = 40;
                                // Only an empty string is skipped here; there is no 'null'
                                // comparison and no duplicate check. Example: ref 'AB-001', cota
                                // 'CC-3' and the others empty give 'AB-001 ;CC-3'.
                                if (!_wwff.equals("")) {
                                    state = 37;
                                }
                                continue;
                            case 37:
                                state = 40;
                                _sb_1.Append(" ;").Append(_wwff);
                                continue;
                            case 40:
                                state = 41;
                                continue;
                            case 41:
                                state = 46;
                                if (!_cota.equals("")) {
                                    state = 43;
                                }
                                continue;
                            case 43:
                                state = 46;
                                _sb_1.Append(" ;").Append(_cota);
                                continue;
                            case 46:
                                state = 47;
                                continue;
                            case 47:
                                state = 52;
                                if (!_wca.equals("")) {
                                    state = 49;
                                }
                                continue;
                            case 49:
                                state = 52;
                                _sb_1.Append(" ;").Append(_wca);
                                continue;
                            case 52:
                                state = 53;
                                continue;
                            case 53:
                                state = 58;
                                if (!_wlota.equals("")) {
                                    state = 55;
                                }
                                continue;
                            case 55:
                                state = 58;
                                _sb_1.Append(" ;").Append(_wlota);
                                continue;
                            case 58:
                                state = 59;
                                continue;
                            case 59:
                                state = 64;
                                if (!_iota.equals("")) {
                                    state = 61;
                                }
                                continue;
                            case 61:
                                state = 64;
                                _sb_1.Append(" ;").Append(_iota);
                                continue;
                            case 64:
                                state = 75;
                                // LIKE upsert on the upper-cased ref as in the summits update: a
                                // row whose Berg contains the ref is replaced, otherwise a new row
                                // is added; Ele gets the height.
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg) LIKE ?),?,?,?,?,?,?)";
                                _sql_g_in.ExecNonQuery2(_query_gpx,
                                        Common.ArrayToList(new Object[]{"%" + _ref.toUpperCase() + "%", _sb_1.ToString(),
                                        _lat, _lon, _ref_name, _locator, _ele}));
                                // Pauses 100 ms per record, so 50 records take at least 5 seconds;
                                // resume in 76 moves on to the next element.
                                Common.Sleep(ba, this, 100);
                                state = 76;
                                return;
                            case 65:
                                state = 68;
                                // Reached only when the loop ran to its end without an exception.
                                _erfolg = true;
                                continue;
                            case 67:
                                state = 68;
                                catchState = 0;
                                Common.LogImpl("030015579", "Feler bei RefListe_2_db", 0);
                                Common.LogImpl("030015580", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 68:
                                state = 69;
                                catchState = 0;
                                // Both the success path and the handler pass through here, so the
                                // connection is closed when the try region ends either way.
                                _sql_g_in.Close();
                                continue;
                            case 69:
                                state = 70;
                                continue;
                            case 70:
                                state = -1;
                                _getrefinfo._release();
                                // CallSubDelayed2 queues the call rather than running it at once;
                                // the flag is true only if every record was processed. State is
                                // already -1, so the machine then completes with null.
                                Common.CallSubDelayed2(ba, _target, "RefListe_2_db_Fin", _erfolg);
                                continue;
                            case 71:
                                state = 10;
                                if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) {
                                    state = 3;
                                }
                                continue;
                            case 72:
                                state = 71;
                                _i = 0 + _i + step7;
                                continue;
                            case 73:
                                state = 11;
                                _getrefinfo = (httpjob) result[0];
                                continue;
                            case 74:
                                state = 65;
                                // Loop test; each element must be a JSON object for the Map cast,
                                // and a failure there is caught by the region.
                                if (index32 < groupLen32) {
                                    state = 34;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (Map.MyMap) group32.Get(index32));
                                }
                                continue;
                            case 75:
                                state = 74;
                                index32++;
                                continue;
                            case 76:
                                state = 75;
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

    /**
     * Only logs that the service was created and returns an empty string.
     */
    public static String _service_create() throws Exception {
        Common.LogImpl("029949953", "create Service Get_GMA_Refs", 0);
        return "";
    }

    /**
     * Fetches one reference through GetSingleRef and stores it in Berge. Callers waiting for
     * complete get true after a successful insert, which also closes the shared connection, or
     * false when the lookup failed, in which case the database is not touched.
     */
    public static Common.ResumableSubWrapper _singlereftodb(String reference) throws Exception {
        ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null, reference);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine with two suspensions: the wait on GetSingleRef and a 100 ms sleep after the
     * insert.
     */
    public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
        get_gma_refs parent;
        String _reference;

        public ResumableSub_SingleRefToDB(get_gma_refs parent, String reference) {
            this.parent = parent;
            _reference = reference;
        }

        Map _retm = null;
        String _varsuchref = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("030146561", "SingleRefToDB f\u00fcr: " + _reference, 0);
                        // Waits for GetSingleRef; case 19 takes the returned map from result[0]
                        // and goes to 1.
                        Common.WaitFor("complete", ba, this, get_gma_refs._getsingleref(_reference));
                        state = 19;
                        return;
                    case 1:
                        state = 18;
                        // A map without the Success key, as returned on each failure, counts as
                        // false through GetDefault.
                        if (BA.ObjectToBoolean(_retm.GetDefault("Success", false))) {
                            state = 3;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 15;
                        if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 15;
                        Common.LogImpl("030146570", "Datei wird angelegt (BergePos.db)", 0);
                        _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                        _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                        _sql_g_in.ExecNonQuery(_query_gpx);
                        continue;
                    case 8:
                        state = 9;
                        Common.LogImpl("030146575", "Datei wird ge\u00f6ffnet", 0);
                        continue;
                    case 9:
                        state = 14;
                        if (!_sql_g_in.IsInitialized()) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 14;
                        _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 18;
                        // The joined codes from GetSingleRef become both the new Berg value and,
                        // upper-cased, the match key.
                        _varsuchref = BA.ObjectToString(_retm.Get("Referenzen"));
                        // Exact-match upsert: 'AB-001 ;CC-3' replaces only a row whose upper-cased
                        // Berg is exactly 'AB-001 ;CC-3'. A stored 'AB-001 ;XY-9' does not match,
                        // so a second row beginning with AB-001 is added; _cleandb lists such IDs.
                        _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                        _sql_g_in.ExecNonQuery2(_query_gpx,
                                Common.ArrayToList(new Object[]{_varsuchref.toUpperCase(), _retm.Get("Referenzen"),
                                _retm.Get("lat"), _retm.Get("lon"), _retm.Get("Ref_Name"), _retm.Get("locator"),
                                _retm.Get("ele")}));
                        // Pauses 100 ms after the insert; resume in 20 closes the connection and
                        // completes with true.
                        Common.Sleep(ba, this, 100);
                        state = 20;
                        return;
                    case 17:
                        state = 18;
                        // Failed lookup: completes with false at once, leaving the connection as
                        // it was.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 1;
                        // result[0] is the map GetSingleRef completed with.
                        _retm = (Map) result[0];
                        continue;
                    case 20:
                        state = 18;
                        _sql_g_in.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }
}
