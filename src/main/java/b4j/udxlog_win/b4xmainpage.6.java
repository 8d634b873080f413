/*
 * Runs the main page's connect and disconnect flow, a periodic alive check against the server,
 * housekeeping of SysLog files, and the count of contest QSOs per band read from the day's SQLite
 * log. Each long-running task is a ResumableSub: a numbered state loop that returns whenever it
 * waits for a dialog, a timer or an event, and resumes with the event's values in result. The page
 * fields are shared state between these tasks: _connected and _txtip steer connecting, _ser
 * encodes outgoing messages, and _contestmode_we carries the user's counting choice from one
 * contest check to the next. Results go back through events, such as CheckContestNummer_Fin
 * receiving the per-band counts.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import javafx.scene.image.Image;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Reference to the Common keyword helpers; the code below calls Common statically, so this
     * field is not needed for those calls.
     */
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
    /**
     * Holds the last per-day SQL text built by the contest check; it is a page field, so it is
     * overwritten on every run.
     */
    public String _query = "";
    /**
     * Pieces of the date field split at starter._vardatumtrenn; starter's position indexes pick
     * year, month and day out of this array.
     */
    public String[] _datumsplit = null;
    /**
     * Serializer that turns main._mymessage objects into bytes for _senddata; it must be
     * initialized before CheckAlive_Tick runs.
     */
    public B4XSerializator _ser = null;
    /**
     * Chooses the branch of btnConnect_Click: true leads to _disconnect, false to a connect
     * attempt.
     */
    public boolean _connected = false;
    public boolean _varcheckconnection = false;
    public TextInputControlWrapper.TextFieldWrapper _txtip = null;
    /**
     * Copy of the IP text taken when Connect is clicked, so that a failed server search can put
     * the previous text back.
     */
    public String _txtip_old = "";
    public LabelWrapper _lblconnect = null;
    public LabelWrapper _lbl_sysdatein = null;
    // 1 = only today's QSOs, 2 = start a new count today, 3 = continue the weekend count
    public byte _contestmode_we = 0;
    public main _main = null;
    public servicemodul _servicemodul = null;
    public starter _starter = null;

    /**
     * Connect button handler: it disconnects when connected, otherwise connects to a valid IP or
     * offers a server search. Each case is one step, and state holds the next one. A return after
     * WaitFor suspends the loop, and the matching result case (23 or 24) stores the answer before
     * jumping back in. Every path ends in state 22.
     */
    public static class ResumableSub_btnConnect_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_btnConnect_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        /**
         * Locals that survive the suspensions: the dialog answer, and the search outcome with the
         * found address.
         */
        int _r = 0;
        boolean _success = false;
        String _ip = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The loop runs until state -1 is reached, or until a WaitFor step returns to hand
            // control back to the event loop.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("05963777", "btnConnect_Click", 0);
                        // Saved before any branch, because case 14 restores it when the search
                        // finds nothing.
                        parent._txtip_old = parent._txtip.getText();
                        continue;
                    case 1:
                        state = 22;
                        if (!parent._connected) {
                            state = 3;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 19;
                        // An empty field skips the validity check and goes straight to the dialog;
                        // only a non-empty text that _isvalidip accepts connects without asking.
                        if (parent._txtip.getText().length() != 0 && parent._isvalidip(parent._txtip.getText())) {
                            state = 18;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        B4XViewWrapper.XUI.Msgbox2Async(ba,
                                "IP nicht korrekt, soll nach dem Ger\u00e4t gesucht werden?", "Falsche IP", "Ja",
                                "", "Nein", (Image) Common.Null);
                        // Suspends until the dialog answers; state 23 is then entered with the
                        // button code in result[0].
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 23;
                        return;
                    case 7:
                        state = 16;
                        // -1 is the positive dialog response ("Ja")
                        if (_r == -1) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The search is started first, and the task then waits for the
                        // sucheserver_fin event, whose values arrive as result[0] (success) and
                        // result[1] (ip) in state 24.
                        parent._sucheserver();
                        Common.WaitFor("sucheserver_fin", ba, this, null);
                        state = 24;
                        return;
                    case 10:
                        state = 15;
                        if (_success) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        // The field shows the found address before connecting, so the user sees
                        // which address is used.
                        parent._txtip.setText(_ip);
                        parent._connecttoserver(_ip);
                        continue;
                    case 14:
                        state = 15;
                        // A failed search puts back the text saved in case 0, discarding whatever
                        // invalid input was typed.
                        parent._txtip.setText(parent._txtip_old);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 19;
                        continue;
                    case 18:
                        state = 19;
                        parent._connecttoserver(parent._txtip.getText());
                        continue;
                    case 19:
                        state = 22;
                        continue;
                    case 21:
                        state = 22;
                        parent._disconnect();
                        continue;
                    // Runs after every branch, including connect and disconnect, so the label text
                    // is reset and the field is made editable again in all cases.
                    case 22:
                        state = -1;
                        parent._lblconnect.setText("Connect to IP:");
                        parent._txtip.setEditable(true);
                        continue;
                    case 23:
                        state = 7;
                        // The dialog delivers an Integer; unboxing fails if result[0] is null.
                        _r = (Integer) result[0];
                        continue;
                    case 24:
                        state = 10;
                        // Result order matches the event signature below: the Boolean first, then
                        // the address string.
                        _success = (Boolean) result[0];
                        _ip = (String) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Its signature (success, ip) gives the shape of the values that the connect handler's wait
     * for sucheserver_fin reads from result.
     */
    public void _sucheserver_fin(boolean success, String ip) throws Exception {}

    public void _check_sys_files() throws Exception {
        // Starts the check; the first resume runs synchronously up to the first wait, and the rest
        // runs when the file listing completes.
        new ResumableSub_check_Sys_Files(this).resume(ba, null);
    }

    /**
     * Checks the SysLog files only when the setup spinner chooses notification or automatic
     * deletion. It waits for _getfilteredsysfiles to finish, then either shows the file count and
     * size or passes the list to _del_sysdatein. Both actions happen only when more than five
     * files are found.
     */
    public static class ResumableSub_check_Sys_Files extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_check_Sys_Files(b4xmainpage parent) {
            this.parent = parent;
        }

        String _auswahl = "";
        Map _result = null;
        boolean _success = false;
        List _filesfilter = null;
        long _filesize = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _auswahl = "";
                        continue;
                    case 1:
                        state = 4;
                        // With no selection (index -1), _auswahl stays empty and the task ends
                        // without checking files.
                        if (main._setuppage._spn_syslog_begrenzen.getSelectedIndex() >= 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            List items = main._setuppage._spn_syslog_begrenzen.getItems();
                            _auswahl = BA.ObjectToString(items.Get(main._setuppage._spn_syslog_begrenzen.getSelectedIndex()));
                            continue;
                        }
                    case 4:
                        state = 23;
                        // Any other choice in the spinner jumps straight to the end state 23, so
                        // no file listing is requested.
                        if (!_auswahl.equals("Benachrichtigung") && !_auswahl.equals("automatisches L\u00f6schen")) {
                            continue;
                        }
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        // Waits for the complete event of the sub returned by
                        // _getfilteredsysfiles; state 24 then reads the result map's Success
                        // entry.
                        Common.WaitFor("complete", ba, this, parent._getfilteredsysfiles());
                        state = 24;
                        return;
                    case 7:
                        state = 22;
                        // On failure nothing else runs, so the label keeps whatever visibility and
                        // text it had before.
                        if (_success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _filesfilter = new List();
                        // The map's Files entry is a plain java.util.List, and it is wrapped so
                        // that getSize and the later delete call can use it.
                        _filesfilter = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _result.Get("Files"));
                        // Size is the total in bytes and is turned into kB only for display.
                        _filesize = BA.ObjectToLongNumber(_result.Get("Size"));
                        continue;
                    case 10:
                        state = 21;
                        // Five files or fewer count as normal: the label is hidden, and nothing is
                        // deleted in either mode.
                        if (_filesfilter.getSize() > 5) {
                            state = 12;
                            continue;
                        }
                        state = 20;
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        if (_auswahl.equals("Benachrichtigung")) {
                            state = 15;
                            continue;
                        }
                        if (_auswahl.equals("automatisches L\u00f6schen")) {
                            state = 17;
                        }
                        continue;
                    case 15:
                        {
                            state = 18;
                            parent._lbl_sysdatein.setVisible(true);
                            StringBuilder builder = new StringBuilder().append(" ");
                            StringBuilder countText = builder.append(Common.SmartStringFormatter("",
                                    Integer.valueOf(_filesfilter.getSize())))
                                    .append(" SysLog Files vorhanden. Diese belegen ");
                            // Bytes are divided by 1024 and formatted with no decimals, and
                            // grouping commas are removed. Example: 12 files totalling 3145728
                            // bytes give " 12 SysLog Files vorhanden. Diese belegen 3072 kB".
                            parent._lbl_sysdatein.setText(countText.append(Common.SmartStringFormatter("",
                                    Common.NumberFormat(_filesize / 1024.0, 0, 0).replace(",", ""))).append(" kB")
                                    .toString());
                            continue;
                        }
                    case 17:
                        state = 18;
                        // In delete mode the whole filtered list is handed over, and the label is
                        // not changed.
                        parent._del_sysdatein(_filesfilter);
                        continue;
                    case 18:
                        state = 21;
                        continue;
                    case 20:
                        state = 21;
                        parent._lbl_sysdatein.setVisible(false);
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = -1;
                        continue;
                    case 24:
                        state = 7;
                        _result = (Map) result[0];
                        // Success decides whether the Files and Size entries are read at all.
                        _success = BA.ObjectToBoolean(_result.Get("Success"));
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Timer handler; each tick starts a new independent check, so overlapping ticks each send
     * their own request and start their own timeout.
     */
    public void _checkalive_tick() throws Exception {
        new ResumableSub_CheckAlive_Tick(this).resume(ba, null);
    }

    /**
     * Checks that the server is still alive. It sends an Info_Request message, starts a 5000 ms
     * timeout and waits for the info_returns event. The timeout is expected to raise the same
     * event when no answer comes in time, since both outcomes go through the Success flag of the
     * returned message. A failed answer marks the connection as lost through _updatestate(false).
     */
    public static class ResumableSub_CheckAlive_Tick extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_CheckAlive_Tick(b4xmainpage parent) {
            this.parent = parent;
        }

        main._mymessage _mm_out = null;
        boolean[] _stoptimeout = null;
        main._mymessage _mm_in = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Set on every tick; it is not cleared anywhere in this task.
                        parent._varcheckconnection = true;
                        Common.LogImpl("07208962", "CheckAlive_Tick", 0);
                        _mm_out = new main._mymessage();
                        _mm_out.Initialize();
                        _mm_out.DatenL.Initialize();
                        _mm_out.DatenM.Initialize();
                        _mm_out.Befehl = "Info_Request";
                        // Both lists in the message are initialized before serializing, so the
                        // receiver gets empty collections rather than uninitialized ones.
                        parent._senddata(parent._ser.ConvertObjectToBytes(_mm_out));
                        Common.LogImpl("07208970", "Starte Timeout", 0);
                        // shared flag so the timeout task can be stopped once an answer arrives
                        _stoptimeout = new boolean[] {false};
                        // The one-element array is shared by reference with _tasktimeout, so
                        // setting element 0 to true later is visible to the running timeout.
                        parent._tasktimeout(5000, _stoptimeout);
                        Common.LogImpl("07208974", "warte auf R\u00fcckmeldung", 0);
                        // Suspends until info_returns fires; state 7 stores the delivered message
                        // before it is tested in state 1.
                        Common.WaitFor("info_returns", ba, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_mm_in.Success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("07208977", "Verbindung besteht", 0);
                        continue;
                    case 5:
                        state = 6;
                        Common.LogImpl("07208979", "Verbindung Unterbrochen!!!", 0);
                        // Only the failure branch changes the page state; a successful answer just
                        // logs.
                        parent._updatestate(false);
                        continue;
                    case 6:
                        state = -1;
                        // Runs on both branches, so the timeout is told to stop whether the answer
                        // succeeded or failed.
                        _stoptimeout[0] = true;
                        continue;
                    case 7:
                        state = 1;
                        _mm_in = (main._mymessage) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Its parameter shows that the alive check expects a single main._mymessage as result[0] when
     * it waits for info_returns.
     */
    public void _info_returns(main._mymessage message) throws Exception {}

    public void _checkcontestnummer(boolean silent) throws Exception {
        // silent suppresses only the missing-log dialog; the result event is raised in either
        // case.
        new ResumableSub_CheckContestNummer(this, silent).resume(ba, null);
    }

    /**
     * Counts contest QSOs per band for the date in the date field, reading the log database named
     * by servicemodul._gendateiname. When _getrelevantdates returns two dates, it also counts from
     * the first of them onward and asks whether to continue that count. The chosen map is sent
     * through CheckContestNummer_Fin, and _contestmode_we keeps the choice between calls.
     */
    public static class ResumableSub_CheckContestNummer extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * Holds the silent flag from the constructor.
         */
        boolean _silince;

        public ResumableSub_CheckContestNummer(b4xmainpage parent, boolean silent) {
            this.parent = parent;
            _silince = silent;
        }

        boolean _foundwe = false;
        String _varpfad = "";
        String _vardatei = "";
        SQL _sql_c = null;
        Map _m = null;
        Map _m_we = null;
        String _vardatum = "";
        SQL.ResultSetWrapper _cur = null;
        List _dates = null;
        String _samstagstring = "";
        String _querywe = "";
        SQL.ResultSetWrapper _curwe = null;
        int _ret = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("07733249", "Check Contest Nummer", 0);
                        _foundwe = false;
                        _varpfad = "";
                        _vardatei = "";
                        _sql_c = new SQL();
                        _m = new Map();
                        _m_we = new Map();
                        _m.Initialize();
                        _m_we.Initialize();
                        // File name and folder come from other modules, and the log view's path
                        // decides which folder is checked.
                        _vardatei = servicemodul._gendateiname();
                        _varpfad = main._page_logview._varlogtoload_pfad;
                        continue;
                    case 1:
                        state = 26;
                        // A missing file skips both queries, so _m and _m_we stay empty, and the
                        // event later sends an empty map.
                        if (!File.Exists(_varpfad, _vardatei)) {
                            state = 3;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        // When silent, a missing log raises no dialog, and the run goes straight
                        // on to the final steps.
                        if (!_silince) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 9;
                            String message = main._loc._localize("txt_noEntr");
                            B4XViewWrapper.XUI.MsgboxAsync(ba, message, main._loc._localize("txt_noEntr_T"));
                            continue;
                        }
                    case 9:
                        state = 26;
                        continue;
                    case 11:
                        {
                            state = 12;
                            // The database must already exist; the false argument asks
                            // InitializeSQLite not to create it.
                            _sql_c.InitializeSQLite(_varpfad, _vardatei, false);
                            StringBuilder builder = new StringBuilder().append("\\");
                            // A backslash is put before the separator so Regex.Split takes it
                            // literally; without it a separator such as "." would match every
                            // character. Example: with separator ".", text split into day, month
                            // and year parts, and positions y=2, m=1, d=0, the parts are joined as
                            // year, month, day.
                            parent._datumsplit = Regex.Split(builder.append(starter._vardatumtrenn).toString(),
                                    parent._lbl_datum.getText());
                            // date as stored in the log: year, month, day
                            _vardatum = new StringBuilder()
                                    .append(parent._datumsplit[starter._vardatumposy])
                                    .append(parent._datumsplit[starter._vardatumposm])
                                    .append(parent._datumsplit[starter._vardatumposd]).toString();
                            // Only rows whose Send value is longer than three characters count as
                            // contest QSOs; the result is one row per band with its count.
                            parent._query = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM = ? GROUP by Band";
                            _cur = new SQL.ResultSetWrapper();
                            // The date is bound as a parameter rather than joined into the SQL
                            // text.
                            _cur = _sql_c.ExecQuery2(parent._query, Common.ArrayToList(new Object[] {_vardatum}));
                            continue;
                        }
                    case 12:
                        state = 15;
                        if (_cur.NextRow()) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 12;
                        // Band and count are both read as strings, so the map sent to
                        // CheckContestNummer_Fin holds string counts keyed by band name.
                        _m.Put(_cur.GetString2(0), _cur.GetString2(1));
                        continue;
                    case 15:
                        {
                            state = 16;
                            _cur.Close();
                            StringBuilder builder = new StringBuilder().append("Daten m: ");
                            Common.LogImpl("07733280",
                                    builder.append(Common.SmartStringFormatter("", _m.getObject())).append("")
                                    .toString(), 0);
                            _dates = new List();
                            // Exactly two returned dates trigger the weekend query; any other size
                            // means only the day's own counts are used.
                            _dates = servicemodul._getrelevantdates(_vardatum);
                            continue;
                        }
                    case 16:
                        state = 25;
                        // The weekend query runs only while the mode is 0 or 1. Any other case,
                        // including an earlier choice of 2 or 3, goes to state 24, which sets the
                        // mode to 1.
                        if (_dates.getSize() == 2 && parent._contestmode_we < 2) {
                            state = 18;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 18:
                        {
                            state = 19;
                            _samstagstring = BA.ObjectToString(_dates.Get(0));
                            // DATUM >= ? covers every entry from the first returned date onward,
                            // so _m_we holds combined counts for all those days, not only the
                            // earlier one.
                            _querywe = "SELECT Band, count(*) FROM log WHERE length(Send) > 3 AND DATUM >= ? GROUP by Band";
                            StringBuilder builder = new StringBuilder().append("Query WE: ");
                            Common.LogImpl("07733292",
                                    builder.append(Common.SmartStringFormatter("", _querywe)).append("").toString(), 0);
                            _curwe = new SQL.ResultSetWrapper();
                            _curwe = _sql_c.ExecQuery2(_querywe, Common.ArrayToList(new Object[] {_samstagstring}));
                            continue;
                        }
                    case 19:
                        state = 22;
                        if (_curwe.NextRow()) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 19;
                        // _foundwe turns true only when at least one row exists, and only then is
                        // the dialog offered.
                        _m_we.Put(_curwe.GetString2(0), _curwe.GetString2(1));
                        _foundwe = true;
                        continue;
                    case 22:
                        {
                            state = 25;
                            _curwe.Close();
                            Common.LogImpl("07733301", "Ergebnis WE:", 0);
                            StringBuilder builder = new StringBuilder().append("FoundWE: ");
                            Common.LogImpl("07733302",
                                    builder.append(Common.SmartStringFormatter("", Boolean.valueOf(_foundwe)))
                                    .append("").toString(), 0);
                            StringBuilder builder1 = new StringBuilder().append("m_we: ");
                            Common.LogImpl("07733303",
                                    builder1.append(Common.SmartStringFormatter("", _m_we.getObject())).append("")
                                    .toString(), 0);
                            continue;
                        }
                    case 24:
                        state = 25;
                        // This path runs when there are no two relevant dates or a choice was
                        // already made, and it forces the today-only count.
                        parent._contestmode_we = 1;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 27;
                        // Both the missing-file path and the query paths meet here. After a 100 ms
                        // pause, state 42 closes the database and pauses again before the dialog
                        // step.
                        Common.Sleep(ba, this, 100);
                        state = 42;
                        return;
                    case 27:
                        state = 36;
                        // The dialog appears only for a first decision (mode below 2) and only if
                        // earlier contest rows were found.
                        if (_foundwe && parent._contestmode_we < 2) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        // Only two buttons are shown, "weiter Zählen" and "Heute neu"; state 44
                        // stores the answer in _ret.
                        B4XViewWrapper.XUI.Msgbox2Async(ba,
                                "Es wurden bereits gestern Contest QSO's gefunden. Diese Z\u00e4hlung fortsetzen oder f\u00fcr heute eine neue Z\u00e4hlung beginnen??",
                                "QSO Nummern", "weiter Z\u00e4hlen", "Heute neu", "", (Image) Common.Null);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 44;
                        return;
                    case 30:
                        state = 35;
                        // -1 is the positive dialog response ("weiter Zählen")
                        if (_ret == -1) {
                            state = 32;
                            continue;
                        }
                        state = 34;
                        continue;
                    case 32:
                        state = 35;
                        // Continue counting: the event will carry the combined counts in _m_we.
                        parent._contestmode_we = 3;
                        continue;
                    case 34:
                        state = 35;
                        // Start fresh: any answer other than -1 lands here, and the day's counts
                        // in _m are used.
                        parent._contestmode_we = 2;
                        continue;
                    case 35:
                        {
                            state = 36;
                            StringBuilder builder = new StringBuilder().append("ContestMode_WE: ");
                            Common.LogImpl("07733324",
                                    builder.append(Common.SmartStringFormatter("",
                                    Byte.valueOf(parent._contestmode_we))).append("").toString(), 0);
                            continue;
                        }
                    case 36:
                        state = 41;
                        // Only mode 3 sends _m_we; modes 1 and 2 both send the day-only map.
                        if (parent._contestmode_we == 3) {
                            state = 38;
                            continue;
                        }
                        state = 40;
                        continue;
                    case 38:
                        state = 41;
                        Common.LogImpl("07733328", "verwende Daten von gestern mit", 0);
                        // CallSubDelayed2 raises the event on the page after this step returns,
                        // not at once.
                        Common.CallSubDelayed2(ba, parent, "CheckContestNummer_Fin", _m_we);
                        continue;
                    case 40:
                        state = 41;
                        Common.LogImpl("07733331", "Verwende nur heute", 0);
                        Common.CallSubDelayed2(ba, parent, "CheckContestNummer_Fin", _m);
                        continue;
                    case 41:
                        state = -1;
                        continue;
                    case 42:
                        state = 27;
                        // Also runs when the log file did not exist and InitializeSQLite was never
                        // called.
                        _sql_c.Close();
                        Common.Sleep(ba, this, 100);
                        state = 43;
                        return;
                    case 43:
                        state = 27;
                        continue;
                    case 44:
                        state = 30;
                        // Stored before state 30 compares the answer with -1.
                        _ret = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
