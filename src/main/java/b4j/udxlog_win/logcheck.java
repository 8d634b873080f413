/*
 * Checks one or more SQLite log files for suspicious rows and walks through each hit in the log
 * view page. LogCheck_start asks which files to check and starts runLogCheck. For each file,
 * runLogCheck sets _mypfad and _myfile, starts CheckLog and waits for its CheckLog_Fin code.
 * CheckLog fills four finding lists, then for each entry sets starter._varfilter, builds the log
 * view table and waits for a dups_weiter event before moving on. Static fields carry state between
 * the three: loop positions, the open database and the outcome lists that LogCheck_start turns
 * into a final summary.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

/**
 * Module state lives in static fields, and the resumable subs below reach it through a parent
 * reference.
 */
public class logcheck {
	public static logcheck mostCurrent = new logcheck();
	public static BA ba;
	public static Common __c;
	public static JFX _fx;
	public static B4XViewWrapper.XUI _xui;
	/**
	 * Connection to the log file being checked. CheckLog opens it on _mypfad and _myfile and
	 * closes it at its end, and LogCheck_start closes it once before a run starts.
	 */
	public static SQL _sql_check;
	/**
	 * Folder and file of the database CheckLog works on. runLogCheck sets both from the selection
	 * map before each CheckLog call, and CheckLog hands them to the log view page.
	 */
	public static String _mypfad;
	public static String _myfile;
	/**
	 * Outcome lists of "folder; file" strings, filled by runLogCheck and read by LogCheck_start
	 * for the summary. _l_0 holds files with code 0, _l_err those with code 1, and _l_suc those
	 * with codes 2 and 4.
	 */
	public static List _l_0;
	public static List _l_err;
	public static List _l_suc;
	/**
	 * True while a run started by LogCheck_start is active; runLogCheck skips a file's check while
	 * it is false.
	 */
	public static boolean _varchecklogrun;
	/**
	 * Index of the list entry CheckLog is reviewing. Each review loop starts from it and writes
	 * its current index back. It is reset to 0 before each later phase and by runLogCheck after
	 * every file.
	 */
	public static int _poslogcheck;
	/**
	 * Selection from LogCheck_start whose values are {folder, file} arrays; runLogCheck reads them
	 * by position, so the keys do not matter.
	 */
	public static Map _listelogcheck;
	/**
	 * Index in the selection at which runLogCheck starts; it is set to 0 by LogCheck_start and
	 * _process_globals.
	 */
	public static int _poslogcheckfile;
	/**
	 * References to other modules; this module calls those modules statically, and these fields
	 * are set to null below and not assigned here.
	 */
	public static cssutils _cssutils;
	public static dateutils _dateutils;
	public static main _main;
	public static servicemodul _servicemodul;
	public static dbutils _dbutils;
	public static service_zusatz_info _service_zusatz_info;
	public static get_gma_refs _get_gma_refs;
	public static gpx_modul _gpx_modul;
	public static starter _starter;
	public static karte _karte;
	public static comaputilities _comaputilities;
	public static dxcc_modul _dxcc_modul;
	public static eqsl_upload _eqsl_upload;
	public static gpx_service _gpx_service;
	public static loc_service _loc_service;
	public static merge_service _merge_service;
	public static setup _setup;
	public static b4xcollections _b4xcollections;
	public static b4xpages _b4xpages;
	public static httputils2service _httputils2service;
	public static xuiviewsutils _xuiviewsutils;

	static {
		// Creates the runtime context for this module and registers its subs, so events raised by
		// name, such as CheckLog_Fin, can reach them.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);
		ba.loadHtSubs(logcheck.class);
		// Only under a shell context are the SHELL and CREATE events raised here.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
		}
		// Every global starts as null, empty or zero here; _process_globals later replaces the SQL
		// object, lists and map with real instances.
		__c = null;
		_fx = null;
		_xui = null;
		_sql_check = null;
		_mypfad = "";
		_myfile = "";
		_l_0 = null;
		_l_err = null;
		_l_suc = null;
		_varchecklogrun = false;
		_poslogcheck = 0;
		_listelogcheck = null;
		_poslogcheckfile = 0;
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_get_gma_refs = null;
		_gpx_modul = null;
		_starter = null;
		_karte = null;
		_comaputilities = null;
		_dxcc_modul = null;
		_eqsl_upload = null;
		_gpx_service = null;
		_loc_service = null;
		_merge_service = null;
		_setup = null;
		_b4xcollections = null;
		_b4xpages = null;
		_httputils2service = null;
		_xuiviewsutils = null;
	}

	/**
	 * Class used as the target of CallSubDelayed2, so the delayed CheckLog_Fin and RunLogCheck_fin
	 * events reach this module, where the matching Wait For calls are registered.
	 */
	public static Class<?> getObject() {
		return logcheck.class;
	}

	/**
	 * Starts a check of the file named by _mypfad and _myfile. The resumable sub runs until its
	 * first pause and the wrapper is returned at once. The outcome arrives later as CheckLog_Fin:
	 * 0 means nothing found, 1 an error, 3 a stopped review and 4 that entries were reviewed.
	 */
	public static Common.ResumableSubWrapper _checklog() throws Exception {
		ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Each case is one step and state names the next one. A return hands control back until Sleep
	 * or Wait For resumes the sub with result holding the event values.
	 */
	public static class ResumableSub_CheckLog extends BA.ResumableSub {
		/**
		 * parent is passed as null; the parent._x reads below are static fields, which Java
		 * resolves by type, so no instance is dereferenced.
		 */
		public ResumableSub_CheckLog(logcheck parent) {
			this.parent = parent;
		}

		logcheck parent;
		/**
		 * The finding lists. _listedups holds duplicate groups, and _listefehlt rows missing Mode,
		 * Band or Call. _listetief holds rows whose from and to match or whose call has a slash at
		 * an edge. _listegt holds rows that repeat once references are parsed. _listetmp is only
		 * initialized.
		 */
		List _listedups = null;
		List _listefehlt = null;
		List _listetief = null;
		List _listegt = null;
		List _listetmp = null;
		/**
		 * Set by a failed open, query or review. It decides whether the duplicate review and the
		 * reference review run. The missing-field and depth phases reset it before their loops,
		 * and if it is still set at the end the run reports code 1.
		 */
		boolean _varerr = false;
		boolean _tiefepruefung = false;
		List _listevon = null;
		/**
		 * _i drives the outer loops, _pos is the review index mirrored in _poslogcheck, and _col
		 * scans columns in the reference phase.
		 */
		int _i = 0;
		String[] _row = null;
		Map _vonmap = null;
		Map _zummap = null;
		String _vongma = "";
		String _zumgma = "";
		int _pos = 0;
		String[] _varstr = null;
		boolean _tbl_res = false;
		boolean _success = false;
		String _vberg = "";
		String _zberg = "";
		int _col = 0;
		/**
		 * Step and limit of each counted loop; every loop steps by +1 and is tested against its
		 * limit in its own test state.
		 */
		int step55;
		int limit55;
		int step98;
		int limit98;
		int step134;
		int limit134;
		int step138;
		int limit138;
		int step174;
		int limit174;
		int step178;
		int limit178;
		int step210;
		int limit210;
		int step215;
		int limit215;
		int step221;
		int limit221;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				// Any exception from a step lands in the catch below, which either jumps to the
				// active catch state or rethrows.
				try {
					while (true) {
						switch (state) {
							case -1:
								// Completes the wrapper returned by _checklog; the result code
								// itself goes out separately as CheckLog_Fin.
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								Common.LogImpl("0122028033", "CheckLog: " + parent._mypfad + "; " + parent._myfile, 0);
								_listedups = new List();
								_listefehlt = new List();
								_listetief = new List();
								_listegt = new List();
								_listetmp = new List();
								_varerr = false;
								continue;
							case 1:
								// Opening the database is guarded: catchState 5 receives any
								// exception, and step 6 follows either way.
								state = 6;
								catchState = 5;
								state = 3;
								continue;
							case 3:
								state = 6;
								catchState = 5;
								Common.LogImpl("0122028045", "Init...", 0);
								// Opens the SQLite file at _mypfad and _myfile; the false flag
								// asks the library not to create a missing file.
								parent._sql_check.InitializeSQLite(parent._mypfad, parent._myfile, false);
								Common.LogImpl("0122028047", "...erfolgt", 0);
								continue;
							case 5:
								state = 6;
								catchState = 0;
								// The open failed, so the error is logged and _varerr makes step 7
								// route past every query straight to the counts at 61.
								Common.LogImpl("0122028049", BA.ObjectToString(Common.LastException(ba)), 0);
								_varerr = true;
								continue;
							case 6:
								state = 7;
								catchState = 0;
								// The lists are initialized after the open attempt, so even when
								// it failed they exist and are empty, and the counts at 61 read 0.
								_listefehlt.Initialize();
								_listedups.Initialize();
								_listetief.Initialize();
								_listegt.Initialize();
								_listetmp.Initialize();
								continue;
							case 7:
								state = 61;
								if (!_varerr) {
									state = 9;
								}
								continue;
							case 9:
								state = 10;
								continue;
							case 10:
								state = 15;
								catchState = 14;
								state = 12;
								continue;
							case 12:
								state = 15;
								catchState = 14;
								Common.LogImpl("0122028061", "Fülle Liste Dups", 0);
								// Groups rows by date, call, band, mode and both references and
								// keeps groups with more than one row. Each group returns one row
								// with columns in SELECT order: 0 Datum, 1 Zeit, 2 Call, and so on
								// up to 7 vomBerg and 8 zumBerg. The review filters index into
								// these columns.
								_listedups.Initialize2(dbutils._executememorytable(parent._sql_check, "Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1", (String[]) (Common.Null), 0));
								continue;
							case 14:
								state = 15;
								catchState = 0;
								// A failing duplicate query sets _varerr, so the duplicate review
								// is skipped and, unless a later phase resets the flag, the run
								// ends with code 1.
								Common.LogImpl("0122028064", BA.ObjectToString(Common.LastException(ba)), 0);
								_varerr = true;
								continue;
							case 15:
								state = 20;
								catchState = 0;
								catchState = 19;
								state = 17;
								continue;
							case 17:
								state = 20;
								catchState = 19;
								Common.LogImpl("0122028069", "Fülle Liste Fehlt", 0);
								// Rows in which Mode, Band or Call is an empty string. A failure
								// here is only logged and leaves the list empty from step 6.
								_listefehlt.Initialize2(dbutils._executememorytable(parent._sql_check, "Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''", (String[]) (Common.Null), 0));
								continue;
							case 19:
								state = 20;
								catchState = 0;
								Common.LogImpl("0122028072", BA.ObjectToString(Common.LastException(ba)), 0);
								continue;
							case 20:
								state = 25;
								catchState = 0;
								catchState = 24;
								state = 22;
								continue;
							case 22:
								state = 25;
								catchState = 24;
								Common.LogImpl("0122028076", "Fülle Liste Tiefenprüfung ", 0);
								// Rows whose from and to references are equal when compared in
								// lower case.
								_listetief.Initialize2(dbutils._executememorytable(parent._sql_check, "Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg)", (String[]) (Common.Null), 0));
								continue;
							case 24:
								state = 25;
								catchState = 0;
								Common.LogImpl("0122028079", BA.ObjectToString(Common.LastException(ba)), 0);
								continue;
							case 25:
								state = 30;
								catchState = 0;
								catchState = 29;
								state = 27;
								continue;
							case 27:
								state = 30;
								catchState = 29;
								Common.LogImpl("0122028083", "Ergänze Liste Tiefenprüfung ", 0);
								// Adds rows whose Call starts or ends with '/' to the same list
								// rather than replacing it.
								dbutils._executememorytable_add(parent._sql_check, "Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'", (String[]) (Common.Null), 0, _listetief);
								continue;
							case 29:
								state = 30;
								catchState = 0;
								Common.LogImpl("0122028089", BA.ObjectToString(Common.LastException(ba)), 0);
								continue;
							case 30:
								state = 31;
								catchState = 0;
								// The flag is set true right before it is tested, so the LogCheck
								// pass below runs whenever this point is reached.
								_tiefepruefung = true;
								continue;
							case 31:
								state = 60;
								if (_tiefepruefung) {
									state = 33;
								}
								continue;
							case 33:
								state = 34;
								continue;
							case 34:
								state = 59;
								catchState = 58;
								state = 36;
								continue;
							case 36:
								state = 37;
								catchState = 58;
								_listevon = new List();
								// Reads every row that has a from or to reference. Column 0 is
								// trimmed vomBerg, 1 trimmed zumBerg, 2 ID, 3 Datum, 4 Call, 5
								// Band and 6 Mode, matching the _row indexes used in steps 39 and
								// 54.
								_listevon.Initialize2(dbutils._executememorytable(parent._sql_check, "SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''", (String[]) (Common.Null), 0));
								// LogCheck is a scratch table inside the checked file. It is
								// dropped here, recreated in step 226 after the pause, then
								// refilled, so rows from a previous check cannot mix in.
								parent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
								// After the 100 ms pause the machine resumes at 226, which creates
								// the table and then enters the row loop at 37.
								Common.Sleep(ba, this, 100);
								state = 226;
								return;
							case 37:
								state = 56;
								step55 = 1;
								// The bound is size - 1, so an empty result gives limit -1 and the
								// loop body never runs.
								limit55 = _listevon.getSize() - 1;
								_i = 0;
								state = 227;
								continue;
							case 39:
								state = 40;
								_row = (String[]) (_listevon.Get(_i));
								_vonmap = new Map();
								// _ext_ref_map turns each reference text into a map keyed by
								// reference kind, such as IOTA, WWFF, SOTA or GMA. Rows where both
								// maps are empty add nothing to LogCheck.
								_vonmap = servicemodul._ext_ref_map(_row[0]);
								_zummap = new Map();
								_zummap = servicemodul._ext_ref_map(_row[1]);
								continue;
							case 40:
								state = 55;
								if (_vonmap.getSize() > 0 || _zummap.getSize() > 0) {
									state = 42;
								}
								continue;
							case 42:
								state = 43;
								_vongma = "";
								continue;
							case 43:
								state = 48;
								// V_GMA takes the SOTA value when present, otherwise GMA,
								// otherwise an empty string. For example, a map holding both keys
								// keeps only the SOTA value.
								if (_vonmap.ContainsKey("SOTA")) {
									state = 45;
								} else {
									state = 47;
								}
								continue;
							case 45:
								state = 48;
								_vongma = BA.ObjectToString(_vonmap.Get("SOTA"));
								continue;
							case 47:
								state = 48;
								_vongma = BA.ObjectToString(_vonmap.GetDefault("GMA", ""));
								continue;
							case 48:
								state = 49;
								_zumgma = "";
								continue;
							case 49:
								state = 54;
								if (_zummap.ContainsKey("SOTA")) {
									state = 51;
								} else {
									state = 53;
								}
								continue;
							case 51:
								state = 54;
								_zumgma = BA.ObjectToString(_zummap.Get("SOTA"));
								continue;
							case 53:
								state = 54;
								_zumgma = BA.ObjectToString(_zummap.GetDefault("GMA", ""));
								continue;
							case 54:
								state = 55;
								// Stores one row per log entry with each reference kind in its own
								// column, so the grouping in step 59 compares parsed values
								// instead of the raw text.
								parent._sql_check.ExecNonQuery2("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n"
										+ "	VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
										Common.ArrayToList(new Object[] {
												Common.SmartStringFormatter("", _row[2]),
												Common.SmartStringFormatter("", _row[3]),
												Common.SmartStringFormatter("", _row[4]),
												Common.SmartStringFormatter("", _row[5]),
												Common.SmartStringFormatter("", _row[6]),
												Common.SmartStringFormatter("", _vonmap.GetDefault("IOTA", "")),
												Common.SmartStringFormatter("", _vonmap.GetDefault("WCA", "")),
												Common.SmartStringFormatter("", _vonmap.GetDefault("WLOTA", "")),
												Common.SmartStringFormatter("", _vonmap.GetDefault("ILLW", "")),
												Common.SmartStringFormatter("", _vonmap.GetDefault("WWFF", "")),
												Common.SmartStringFormatter("", _vonmap.GetDefault("COTA", "")),
												Common.SmartStringFormatter("", _vonmap.GetDefault("ARLHS", "")),
												Common.SmartStringFormatter("", _vonmap.GetDefault("STPW", "")),
												Common.SmartStringFormatter("", _vongma),
												Common.SmartStringFormatter("", _zummap.GetDefault("IOTA", "")),
												Common.SmartStringFormatter("", _zummap.GetDefault("WCA", "")),
												Common.SmartStringFormatter("", _zummap.GetDefault("WLOTA", "")),
												Common.SmartStringFormatter("", _zummap.GetDefault("ILLW", "")),
												Common.SmartStringFormatter("", _zummap.GetDefault("WWFF", "")),
												Common.SmartStringFormatter("", _zummap.GetDefault("COTA", "")),
												Common.SmartStringFormatter("", _zummap.GetDefault("ARLHS", "")),
												Common.SmartStringFormatter("", _zummap.GetDefault("STPW", "")),
												Common.SmartStringFormatter("", _zumgma) }));
								continue;
							case 55:
								state = 228;
								continue;
							case 56:
								state = 59;
								continue;
							case 58:
								state = 60;
								catchState = 0;
								// A failure while building LogCheck is logged and jumps past the
								// grouping query to 60, leaving _listegt empty without touching
								// _varerr.
								Common.LogImpl("0122028139", BA.ObjectToString(Common.LastException(ba)), 0);
								continue;
							case 59:
								state = 60;
								catchState = 0;
								// Groups LogCheck by date, call, band, mode and all 18 reference
								// columns and keeps groups with more than one row. The returned
								// indexes are 0 Datum, 1 Call, 2 Band, 3 Mode, 4 to 12 the V_
								// columns and 13 to 21 the Z_ columns. Steps 182 and 189 rely on
								// this layout.
								_listegt.Initialize2(dbutils._executememorytable(parent._sql_check, "Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1", (String[]) (Common.Null), 0));
								continue;
							case 60:
								state = 61;
								Common.LogImpl("0122028146", "+-+-++-+-+-++-+-+-+-+", 0);
								continue;
							case 61:
								state = 62;
								Common.LogImpl("0122028162", "Anzahl Dups: " + BA.NumberToString(_listedups.getSize()), 0);
								Common.LogImpl("0122028163", "Anzahl Fehlt Liste: " + BA.NumberToString(_listefehlt.getSize()), 0);
								Common.LogImpl("0122028164", "Anzahl Tiefenprüfung: " + BA.NumberToString(_listetief.getSize()), 0);
								continue;
							case 62:
								state = 65;
								// With all four lists empty, the log view page and every review
								// are skipped and control goes to the result at 216. There the run
								// gives code 0, or 1 if _varerr is set.
								if (_listedups.getSize() + _listefehlt.getSize() + _listetief.getSize() + _listegt.getSize() == 0) {
									state = 64;
								}
								continue;
							case 64:
								state = 216;
								continue;
							case 65:
								state = 66;
								// Shows the log view page and hands it this file's folder and name
								// plus a switched-on filter before any entry is reviewed.
								b4xpages._showpage("Logview Page");
								main._page_logview._settodups();
								main._page_logview._alterlogfile = true;
								main._page_logview._alterphat = parent._mypfad;
								main._page_logview._alterfile = parent._myfile;
								main._page_logview._switch_filter._setvalue(true);
								// the check sets its own filters: one parked by an export of selected rows is dropped
								starter._varfilterold = "";
								continue;
							case 66:
								state = 101;
								if (_listedups.getSize() > 0) {
									state = 68;
								}
								continue;
							case 68:
								state = 69;
								continue;
							case 69:
								state = 96;
								if (!_varerr) {
									state = 71;
								}
								continue;
							case 71:
								state = 72;
								continue;
							case 72:
								state = 95;
								catchState = 94;
								state = 74;
								continue;
							case 74:
								state = 75;
								catchState = 94;
								continue;
							case 75:
								// resumes at the last processed entry
								state = 92;
								step98 = 1;
								// If _poslogcheck is already beyond size - 1, the loop body never
								// runs.
								limit98 = _listedups.getSize() - 1;
								_pos = parent._poslogcheck;
								state = 229;
								continue;
							case 77:
								state = 78;
								// The index is written back before any pause, so the shared
								// position always names the entry on screen.
								parent._poslogcheck = _pos;
								Common.LogImpl("0122028191", "Runde a: " + BA.NumberToString(_pos), 0);
								_varstr = (String[]) (_listedups.Get(_pos));
								// The duplicate filter leaves out Zeit because rows in one group
								// differ in time. Values pass through _sqltext, so a call a'b
								// becomes 'a''b' in the literal, and LIKE without % compares the
								// whole value.
								starter._varfilter = "Datum = '" + _sqltext(_varstr[0])
										+ "' AND Call LIKE '" + _sqltext(_varstr[2])
										+ "' AND vomBerg  LIKE '" + _sqltext(_varstr[7])
										+ "' AND ZumBerg LIKE '" + _sqltext(_varstr[8]) + "'";
								main._page_logview._varsort = "Datum, Zeit";
								continue;
							case 78:
								state = 91;
								// The table is built and the review awaited only when the filter
								// matches at least one row. A count of 0, or a failed count, moves
								// straight to the next entry.
								if (_count_cl() > 0) {
									state = 80;
								}
								continue;
							case 80:
								state = 81;
								// Waits for the log view's _generate_tbl sub; its Boolean result
								// arrives in step 231, which also turns off the progress dialog.
								Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
								state = 231;
								return;
							case 81:
								state = 90;
								if (_tbl_res) {
									state = 83;
								} else {
									state = 89;
								}
								continue;
							case 83:
								state = 84;
								Common.LogImpl("0122028202", "GenTable Sucess: " + BA.ObjectToString(_tbl_res), 0);
								// Waits, with no sender, for a dups_weiter event raised elsewhere;
								// its Boolean arrives in step 232. True continues with the next
								// entry, and false stops the review with code 3.
								Common.WaitFor("dups_weiter", ba, this, null);
								state = 232;
								return;
							case 84:
								state = 87;
								if (!_success) {
									state = 86;
								}
								continue;
							case 86:
								state = 87;
								// Queues code 3 and jumps to 92, which skips the rest of the
								// duplicate loop.
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 3);
								state = 92;
								continue;
							case 87:
								state = 90;
								continue;
							case 89:
								state = 90;
								// The table build failed, so code 1 is queued and the loop moves
								// on to the next entry.
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 1);
								continue;
							case 90:
								state = 91;
								continue;
							case 91:
								state = 230;
								continue;
							case 92:
								state = 95;
								continue;
							case 94:
								state = 95;
								catchState = 0;
								// An exception during the duplicate review is logged and sets
								// _varerr, which step 97 turns into a queued code 1.
								Common.LogImpl("0122028217", BA.ObjectToString(Common.LastException(ba)), 0);
								_varerr = true;
								continue;
							case 95:
								state = 96;
								catchState = 0;
								continue;
							case 96:
								state = 97;
								Common.LogImpl("0122028221", "Ende Dups, Error aufgetreten?: " + BA.ObjectToString(_varerr), 0);
								continue;
							case 97:
								state = 100;
								if (_varerr) {
									state = 99;
								}
								continue;
							case 99:
								state = 100;
								// CallSubDelayed2 delivers the code only after this sub pauses or
								// ends; the missing-field phase below still runs.
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 1);
								continue;
							case 100:
								state = 101;
								continue;
							case 101:
								state = 102;
								Common.LogImpl("0122028229", "Fehlt...", 0);
								continue;
							case 102:
								state = 137;
								if (_listefehlt.getSize() > 0) {
									state = 104;
								}
								continue;
							case 104:
								state = 105;
								Common.LogImpl("0122028231", "...ja 1", 0);
								// Resets the error flag and the shared index so this phase starts
								// at its first entry.
								_varerr = false;
								parent._poslogcheck = 0;
								continue;
							case 105:
								state = 136;
								step134 = 1;
								// The outer loop only logs a row; the inner loop at 114 reviews
								// the whole list, and step 131 sets _i to the limit, ending the
								// outer loop after one pass. For example, with 3 rows, row 0 is
								// logged and rows 0 to 2 are reviewed. _i then becomes 2, and step
								// 234 moves it to 3, which ends the loop.
								limit134 = _listefehlt.getSize() - 1;
								_i = 0;
								state = 233;
								continue;
							case 107:
								state = 108;
								Common.LogImpl("0122028234", BA.ObjectToString(_listefehlt.Get(_i)), 0);
								continue;
							case 108:
								state = 135;
								if (!_varerr) {
									state = 110;
								}
								continue;
							case 110:
								state = 111;
								continue;
							case 111:
								state = 134;
								catchState = 133;
								state = 113;
								continue;
							case 113:
								state = 114;
								catchState = 133;
								continue;
							case 114:
								state = 131;
								step138 = 1;
								limit138 = _listefehlt.getSize() - 1;
								_pos = parent._poslogcheck;
								state = 235;
								continue;
							case 116:
								state = 117;
								parent._poslogcheck = _pos;
								Common.LogImpl("0122028240", "Runde b: " + BA.NumberToString(_pos), 0);
								_varstr = (String[]) (_listefehlt.Get(_pos));
								// Unlike the duplicate filter, this one includes Zeit because the
								// entry names one exact row.
								starter._varfilter = "Datum = '" + _sqltext(_varstr[0])
										+ "' AND Zeit = '" + _sqltext(_varstr[1])
										+ "' AND Call LIKE '" + _sqltext(_varstr[2])
										+ "' AND vomBerg  LIKE '" + _sqltext(_varstr[7])
										+ "' AND ZumBerg LIKE '" + _sqltext(_varstr[8]) + "'";
								main._page_logview._varsort = "Datum, Zeit";
								Common.LogImpl("0122028246", "aa", 0);
								continue;
							case 117:
								state = 130;
								if (_count_cl() > 0) {
									state = 119;
								}
								continue;
							case 119:
								state = 120;
								Common.LogImpl("0122028248", "bb", 0);
								Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
								state = 237;
								return;
							case 120:
								state = 129;
								if (_tbl_res) {
									state = 122;
								} else {
									state = 128;
								}
								continue;
							case 122:
								state = 123;
								Common.LogImpl("0122028254", "GenTable Sucess: " + BA.ObjectToString(_tbl_res), 0);
								Common.WaitFor("dups_weiter", ba, this, null);
								state = 238;
								return;
							case 123:
								state = 126;
								if (!_success) {
									state = 125;
								}
								continue;
							case 125:
								state = 126;
								// Queues code 3; state 131 then ends both loops of this phase.
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 3);
								state = 131;
								continue;
							case 126:
								state = 129;
								continue;
							case 128:
								state = 129;
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 1);
								continue;
							case 129:
								state = 130;
								continue;
							case 130:
								state = 236;
								continue;
							case 131:
								state = 134;
								_i = limit134;
								continue;
							case 133:
								state = 134;
								catchState = 0;
								Common.LogImpl("0122028269", BA.ObjectToString(Common.LastException(ba)), 0);
								// An exception skips step 131, so the outer loop continues but
								// only logs the remaining rows, because step 108 now sees _varerr
								// set.
								_varerr = true;
								continue;
							case 134:
								state = 135;
								catchState = 0;
								continue;
							case 135:
								state = 234;
								continue;
							case 136:
								state = 137;
								Common.LogImpl("0122028274", "Fin Fehlt", 0);
								continue;
							case 137:
								state = 138;
								Common.LogImpl("0122028279", "Tiefenprüfung...", 0);
								continue;
							case 138:
								state = 173;
								if (_listetief.getSize() > 0) {
									state = 140;
								}
								continue;
							case 140:
								state = 141;
								Common.LogImpl("0122028281", "...ja 2", 0);
								_varerr = false;
								parent._poslogcheck = 0;
								continue;
							case 141:
								state = 172;
								step174 = 1;
								// Same shape as the missing-field phase: the inner loop from 150
								// reviews all entries, and step 167 ends the outer loop.
								limit174 = _listetief.getSize() - 1;
								_i = 0;
								state = 239;
								continue;
							case 143:
								state = 144;
								Common.LogImpl("0122028284", BA.ObjectToString(_listetief.Get(_i)), 0);
								continue;
							case 144:
								state = 171;
								if (!_varerr) {
									state = 146;
								}
								continue;
							case 146:
								state = 147;
								continue;
							case 147:
								state = 170;
								catchState = 169;
								state = 149;
								continue;
							case 149:
								state = 150;
								catchState = 169;
								continue;
							case 150:
								state = 167;
								step178 = 1;
								limit178 = _listetief.getSize() - 1;
								_pos = parent._poslogcheck;
								state = 241;
								continue;
							case 152:
								state = 153;
								parent._poslogcheck = _pos;
								Common.LogImpl("0122028290", "Runde c: " + BA.NumberToString(_pos), 0);
								_varstr = (String[]) (_listetief.Get(_pos));
								// Built from the same columns as the missing-field filter, since
								// _listetief rows come from the same column list.
								starter._varfilter = "Datum = '" + _sqltext(_varstr[0])
										+ "' AND Zeit = '" + _sqltext(_varstr[1])
										+ "' AND Call LIKE '" + _sqltext(_varstr[2])
										+ "' AND vomBerg  LIKE '" + _sqltext(_varstr[7])
										+ "' AND ZumBerg LIKE '" + _sqltext(_varstr[8]) + "'";
								main._page_logview._varsort = "Datum, Zeit";
								continue;
							case 153:
								state = 166;
								if (_count_cl() > 0) {
									state = 155;
								}
								continue;
							case 155:
								state = 156;
								Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
								state = 243;
								return;
							case 156:
								state = 165;
								if (_tbl_res) {
									state = 158;
								} else {
									state = 164;
								}
								continue;
							case 158:
								state = 159;
								Common.LogImpl("0122028302", "GenTable Sucess: " + BA.ObjectToString(_tbl_res), 0);
								Common.WaitFor("dups_weiter", ba, this, null);
								state = 244;
								return;
							case 159:
								state = 162;
								if (!_success) {
									state = 161;
								}
								continue;
							case 161:
								state = 162;
								// Queues code 3; state 167 then ends both loops of this phase.
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 3);
								state = 167;
								continue;
							case 162:
								state = 165;
								continue;
							case 164:
								state = 165;
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 1);
								continue;
							case 165:
								state = 166;
								continue;
							case 166:
								state = 242;
								continue;
							case 167:
								state = 170;
								_i = limit174;
								continue;
							case 169:
								state = 170;
								catchState = 0;
								Common.LogImpl("0122028317", BA.ObjectToString(Common.LastException(ba)), 0);
								_varerr = true;
								continue;
							case 170:
								state = 171;
								catchState = 0;
								continue;
							case 171:
								state = 240;
								continue;
							case 172:
								state = 173;
								Common.LogImpl("0122028322", "Fin Tiefenprüfung", 0);
								continue;
							case 173:
								state = 215;
								// The reference review runs only when _listegt has rows and no
								// error is pending. For example, a failed depth review leaves
								// _varerr set and skips it.
								if (!_varerr && _listegt.getSize() > 0) {
									state = 175;
								}
								continue;
							case 175:
								state = 176;
								parent._poslogcheck = 0;
								continue;
							case 176:
								state = 214;
								catchState = 213;
								state = 178;
								continue;
							case 178:
								state = 179;
								catchState = 213;
								continue;
							case 179:
								state = 211;
								step210 = 1;
								limit210 = _listegt.getSize() - 1;
								_pos = parent._poslogcheck;
								state = 245;
								continue;
							case 181:
								state = 182;
								parent._poslogcheck = _pos;
								Common.LogImpl("0122028331", "Runde a: " + BA.NumberToString(_pos), 0);
								_varstr = (String[]) (_listegt.Get(_pos));
								_vberg = "";
								_zberg = "";
								continue;
							case 182:
								// first non-empty "from" reference (columns V_IOTA .. V_GMA)
								state = 189;
								step215 = 1;
								limit215 = 12;
								// The scan covers indexes 4 to 12, and the first non-empty value
								// wins as step 187 jumps out. For example, with V_IOTA empty and
								// V_WCA set, _vberg takes index 5.
								_col = 4;
								state = 247;
								continue;
							case 184:
								state = 185;
								continue;
							case 185:
								state = 188;
								if (!_varstr[_col].equals("")) {
									state = 187;
								}
								continue;
							case 187:
								state = 188;
								_vberg = _varstr[_col];
								state = 189;
								continue;
							case 188:
								state = 248;
								continue;
							case 189:
								// first non-empty "to" reference (columns Z_IOTA .. Z_GMA)
								state = 196;
								step221 = 1;
								limit221 = 21;
								// The scan covers indexes 13 to 21; step 194 leaves at the first
								// non-empty value. When all are empty, _zberg stays "".
								_col = 13;
								state = 249;
								continue;
							case 191:
								state = 192;
								continue;
							case 192:
								state = 195;
								if (!_varstr[_col].equals("")) {
									state = 194;
								}
								continue;
							case 194:
								state = 195;
								_zberg = _varstr[_col];
								state = 196;
								continue;
							case 195:
								state = 250;
								continue;
							case 196:
								state = 197;
								// Call is index 1 here because the LogCheck query has no Zeit
								// column. The % wildcards let the single parsed value match inside
								// the stored reference text. An empty _vberg gives LIKE '%%',
								// which matches any non-null value.
								starter._varfilter = "Datum = '" + _sqltext(_varstr[0])
										+ "' AND Call LIKE '" + _sqltext(_varstr[1])
										+ "' AND vomBerg  LIKE '%" + _sqltext(_vberg)
										+ "%' AND zumBerg LIKE '%" + _sqltext(_zberg) + "%'";
								main._page_logview._varsort = "Datum, Zeit";
								continue;
							case 197:
								state = 210;
								if (_count_cl() > 0) {
									state = 199;
								}
								continue;
							case 199:
								state = 200;
								Common.WaitFor("complete", ba, this, main._page_logview._generate_tbl());
								state = 251;
								return;
							case 200:
								state = 209;
								if (_tbl_res) {
									state = 202;
								} else {
									state = 208;
								}
								continue;
							case 202:
								state = 203;
								Common.LogImpl("0122028354", "GenTable Sucess: " + BA.ObjectToString(_tbl_res), 0);
								Common.WaitFor("dups_weiter", ba, this, null);
								state = 252;
								return;
							case 203:
								state = 206;
								if (!_success) {
									state = 205;
								}
								continue;
							case 205:
								state = 206;
								// Queues code 3; state 211 then leaves the reference loop.
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 3);
								state = 211;
								continue;
							case 206:
								state = 209;
								continue;
							case 208:
								state = 209;
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 1);
								continue;
							case 209:
								state = 210;
								continue;
							case 210:
								state = 246;
								continue;
							case 211:
								state = 214;
								continue;
							case 213:
								state = 214;
								catchState = 0;
								Common.LogImpl("0122028369", BA.ObjectToString(Common.LastException(ba)), 0);
								_varerr = true;
								continue;
							case 214:
								state = 215;
								catchState = 0;
								continue;
							case 215:
								state = 216;
								Common.LogImpl("0122028373", "Ende Dups, Error aufgetreten?: " + BA.ObjectToString(_varerr), 0);
								continue;
							case 216:
								state = 219;
								// Final outcome: with _varerr set, code 1 is queued and the
								// database closed at once. Otherwise, after a 100 ms pause and
								// closing, code 4 is sent if any list had entries and 0 if none
								// did.
								if (_varerr) {
									state = 218;
								}
								continue;
							case 218:
								state = -1;
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 1);
								parent._sql_check.Close();
								continue;
							case 219:
								state = 220;
								Common.Sleep(ba, this, 100);
								state = 253;
								return;
							case 220:
								state = 225;
								// For example, 2 duplicate groups and nothing else give code 4,
								// while four empty lists give code 0.
								if (_listetief.getSize() + _listedups.getSize() + _listefehlt.getSize() + _listegt.getSize() > 0) {
									state = 222;
								} else {
									state = 224;
								}
								continue;
							case 222:
								state = 225;
								Common.LogImpl("0122028384", "Call CheckLogFin 4", 0);
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 4);
								continue;
							case 224:
								state = 225;
								Common.LogImpl("0122028387", "Call CheckLogFin 0", 0);
								Common.CallSubDelayed2(ba, logcheck.getObject(), "CheckLog_Fin", 0);
								continue;
							case 225:
								state = -1;
								continue;
							case 226:
								state = 37;
								// Recreates LogCheck with ID as primary key after the pause
								// started in step 36, then continues with the row loop at 37.
								dbutils._createtable(parent._sql_check, "LogCheck", Common.createMap(new Object[] {
										"ID", dbutils._db_integer,
										"Datum", dbutils._db_text,
										"Call", dbutils._db_text,
										"Band", dbutils._db_text,
										"Mode", dbutils._db_text,
										"V_IOTA", dbutils._db_text,
										"V_WCA", dbutils._db_text,
										"V_WLOTA", dbutils._db_text,
										"V_ILLW", dbutils._db_text,
										"V_WWFF", dbutils._db_text,
										"V_COTA", dbutils._db_text,
										"V_ARLHS", dbutils._db_text,
										"V_STPW", dbutils._db_text,
										"V_GMA", dbutils._db_text,
										"Z_IOTA", dbutils._db_text,
										"Z_WCA", dbutils._db_text,
										"Z_WLOTA", dbutils._db_text,
										"Z_ILLW", dbutils._db_text,
										"Z_WWFF", dbutils._db_text,
										"Z_COTA", dbutils._db_text,
										"Z_ARLHS", dbutils._db_text,
										"Z_STPW", dbutils._db_text,
										"Z_GMA", dbutils._db_text }), "ID");
								continue;
							case 227:
								state = 56;
								// Counted-loop test: with step 1 the body runs while the index is
								// at most the limit, otherwise the loop exits to its end state.
								if (step55 > 0 && _i <= limit55 || step55 < 0 && _i >= limit55) {
									state = 39;
								}
								continue;
							case 228:
								state = 227;
								_i = 0 + _i + step55;
								continue;
							case 229:
								state = 92;
								if (step98 > 0 && _pos <= limit98 || step98 < 0 && _pos >= limit98) {
									state = 77;
								}
								continue;
							case 230:
								state = 229;
								_pos = 0 + _pos + step98;
								continue;
							case 231:
								state = 81;
								// Stores _generate_tbl's Boolean result; the progress dialog is
								// turned off whether or not the build succeeded.
								_tbl_res = (Boolean) result[0];
								servicemodul._progdiagalt_off();
								continue;
							case 232:
								state = 84;
								_success = (Boolean) result[0];
								Common.LogImpl("0122028205", "Dups Sucess: " + BA.ObjectToString(_success), 0);
								continue;
							case 233:
								state = 136;
								if (step134 > 0 && _i <= limit134 || step134 < 0 && _i >= limit134) {
									state = 107;
								}
								continue;
							case 234:
								state = 233;
								_i = 0 + _i + step134;
								continue;
							case 235:
								state = 131;
								if (step138 > 0 && _pos <= limit138 || step138 < 0 && _pos >= limit138) {
									state = 116;
								}
								continue;
							case 236:
								state = 235;
								_pos = 0 + _pos + step138;
								continue;
							case 237:
								state = 120;
								_tbl_res = (Boolean) result[0];
								servicemodul._progdiagalt_off();
								continue;
							case 238:
								state = 123;
								_success = (Boolean) result[0];
								Common.LogImpl("0122028257", "Fehlt Sucess: " + BA.ObjectToString(_success), 0);
								continue;
							case 239:
								state = 172;
								if (step174 > 0 && _i <= limit174 || step174 < 0 && _i >= limit174) {
									state = 143;
								}
								continue;
							case 240:
								state = 239;
								_i = 0 + _i + step174;
								continue;
							case 241:
								state = 167;
								if (step178 > 0 && _pos <= limit178 || step178 < 0 && _pos >= limit178) {
									state = 152;
								}
								continue;
							case 242:
								state = 241;
								_pos = 0 + _pos + step178;
								continue;
							case 243:
								state = 156;
								_tbl_res = (Boolean) result[0];
								servicemodul._progdiagalt_off();
								continue;
							case 244:
								state = 159;
								_success = (Boolean) result[0];
								Common.LogImpl("0122028305", "Fehlt Sucess: " + BA.ObjectToString(_success), 0);
								continue;
							case 245:
								state = 211;
								if (step210 > 0 && _pos <= limit210 || step210 < 0 && _pos >= limit210) {
									state = 181;
								}
								continue;
							case 246:
								state = 245;
								_pos = 0 + _pos + step210;
								continue;
							case 247:
								state = 189;
								if (step215 > 0 && _col <= limit215 || step215 < 0 && _col >= limit215) {
									state = 184;
								}
								continue;
							case 248:
								state = 247;
								_col = 0 + _col + step215;
								continue;
							case 249:
								state = 196;
								if (step221 > 0 && _col <= limit221 || step221 < 0 && _col >= limit221) {
									state = 191;
								}
								continue;
							case 250:
								state = 249;
								_col = 0 + _col + step221;
								continue;
							case 251:
								state = 200;
								_tbl_res = (Boolean) result[0];
								servicemodul._progdiagalt_off();
								continue;
							case 252:
								state = 203;
								_success = (Boolean) result[0];
								Common.LogImpl("0122028357", "Dups Sucess: " + BA.ObjectToString(_success), 0);
								continue;
							case 253:
								state = 220;
								parent._sql_check.Close();
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no guarded block is active, so the exception leaves
					// resume. Otherwise it is stored for LastException and its catch step runs
					// next.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	// Event target for Wait For
	public static void _complete(boolean _success) throws Exception {
	}

	// Event target for Wait For
	public static void _dups_weiter(boolean _success) throws Exception {
	}

	/**
	 * Turns any value into text and doubles every single quote so it fits inside a quoted SQL
	 * literal; for example, a'b becomes a''b.
	 */
	private static String _sqltext(Object _value) {
		return Common.SmartStringFormatter("", _value).replace("'", "''");
	}

	/**
	 * Counts rows of table log matching starter._varfilter, which the caller must set first. Any
	 * failure, such as a bad filter, a closed database or a non-numeric result, is logged and
	 * yields 0, which the review loops treat as nothing to show.
	 */
	public static int _count_cl() throws Exception {
		int _n = 0;
		try {
			_n = (int) (Double.parseDouble(_sql_check.ExecQuerySingleResult("SELECT COUNT (*) FROM log WHERE " + starter._varfilter)));
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("0122093574", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return _n;
	}

	/**
	 * Entry point for a whole check: runs the selection dialog until its first pause and returns
	 * immediately.
	 */
	public static void _logcheck_start() throws Exception {
		new ResumableSub_LogCheck_start(null).resume(ba, null);
	}

	/**
	 * Same stepped design as CheckLog, without guarded blocks; an exception leaves resume
	 * directly.
	 */
	public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
		public ResumableSub_LogCheck_start(logcheck parent) {
			this.parent = parent;
		}

		logcheck parent;
		/**
		 * Holds whether files were selected; after runLogCheck ends, step 111 replaces it with
		 * runLogCheck's abort flag.
		 */
		boolean _success = false;
		int _result = 0;
		Map _listselect = null;
		String _vardatei = "";
		List _filelist = null;
		String _tmppfad = "";
		String _tmpdatei = "";
		StringBuilderWrapper _sb = null;
		int _i = 0;
		String[] _tmpdaten = null;
		int _r = 0;
		int step23;
		int limit23;
		int step50;
		int limit50;
		int step66;
		int limit66;
		int step82;
		int limit82;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_success = false;
						// Three-button dialog with an empty cancel text; the Integer answer
						// arrives at step 107.
						B4XViewWrapper.XUI.Msgbox2Async(ba, main._loc._localize("txt_LogCheck_F"), main._loc._localize("txt_LogCheck_T"),
								main._loc._localize("txt_LogCheck_C"), "", main._loc._localize("txt_LogCheck_A"), (Image) (Common.Null));
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 107;
						return;
					case 1:
						state = 22;
						// -1: positive dialog response
						if (_result == -1) {
							state = 3;
						} else {
							state = 11;
						}
						continue;
					case 3:
						state = 4;
						// A positive answer checks the file named by _gendateiname in the
						// configured log folder, and selects it only if it exists.
						_vardatei = servicemodul._gendateiname();
						continue;
					case 4:
						state = 9;
						if (File.Exists(main._setuppage._varlogpfad, _vardatei)) {
							state = 6;
						} else {
							state = 8;
						}
						continue;
					case 6:
						state = 9;
						_success = true;
						// Key 1 is used here, but runLogCheck reads values by position, so this
						// single entry is still the first one checked.
						_listselect.Put(1, new String[] {main._setuppage._varlogpfad, _vardatei});
						continue;
					case 8:
						state = 9;
						_success = false;
						continue;
					case 9:
						state = 22;
						continue;
					case 11:
						state = 12;
						_filelist = new List();
						// Any other answer opens a multi-file chooser for db files in the log
						// folder. An uninitialized result counts as no selection.
						_filelist = servicemodul._browse_file_multi(main._setuppage._varlogpfad, "db", main._mainform);
						continue;
					case 12:
						state = 21;
						if (_filelist.IsInitialized()) {
							state = 14;
						} else {
							state = 20;
						}
						continue;
					case 14:
						state = 15;
						_tmppfad = "";
						_tmpdatei = "";
						_sb = new StringBuilderWrapper();
						_sb.Initialize();
						continue;
					case 15:
						state = 18;
						step23 = 1;
						limit23 = _filelist.getSize() - 1;
						_i = 0;
						state = 109;
						continue;
					case 17:
						state = 110;
						// Each chosen path is split into folder and name and stored under its
						// index.
						_tmppfad = File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
						_tmpdatei = File.GetName(BA.ObjectToString(_filelist.Get(_i)));
						Common.LogImpl("0121896997", _tmppfad + "; " + _tmpdatei, 0);
						_listselect.Put(_i, new String[] {_tmppfad, _tmpdatei});
						continue;
					case 18:
						state = 21;
						// An initialized list counts as a selection even when it is empty;
						// runLogCheck then checks no file.
						_success = true;
						continue;
					case 20:
						state = 21;
						_success = false;
						continue;
					case 21:
						state = 22;
						continue;
					case 22:
						state = 106;
						if (_success) {
							state = 24;
						} else {
							state = 105;
						}
						continue;
					case 24:
						state = 25;
						// Resets run state: the outcome lists are cleared, the selection is stored
						// and both position counters are set to 0, so the run starts at the first
						// file and first entry.
						parent._varchecklogrun = true;
						parent._l_0.Initialize();
						parent._l_err.Initialize();
						parent._l_suc.Initialize();
						parent._listelogcheck = _listselect;
						parent._poslogcheck = 0;
						parent._poslogcheckfile = 0;
						// runLogCheck starts before the Wait For is registered. This works because
						// it raises RunLogCheck_fin through CallSubDelayed2, which is delivered
						// only after this sub has paused.
						_runlogcheck(parent._listelogcheck);
						Common.WaitFor("runlogcheck_fin", ba, this, null);
						state = 111;
						return;
					case 25:
						state = 44;
						if (parent._l_0.getSize() > 0) {
							state = 27;
						}
						continue;
					case 27:
						state = 28;
						_sb.Append(main._loc._localize("txt_dups_noErr")).Append("\n");
						_tmppfad = "";
						// Sorting makes files of one folder adjacent. Each folder's first entry is
						// written in full, and only the names of the following files are appended.
						// For example, "p; a.db", "p; b.db" and "q; c.db" give the line "p; a.db,
						// b.db" and then "q; c.db".
						parent._l_0.Sort(true);
						continue;
					case 28:
						state = 43;
						step50 = 1;
						limit50 = parent._l_0.getSize() - 1;
						_i = 0;
						state = 112;
						continue;
					case 30:
						state = 31;
						// Splitting on "; " yields folder and file; the last element is taken as
						// the file name.
						_tmpdaten = Regex.Split("; ", BA.ObjectToString(parent._l_0.Get(_i)));
						continue;
					case 31:
						state = 42;
						if (!_tmppfad.equals(_tmpdaten[0])) {
							state = 33;
						} else {
							state = 41;
						}
						continue;
					case 33:
						state = 34;
						continue;
					case 34:
						state = 39;
						// A newline separates folder groups but is not written before the first
						// entry of a section.
						if (_sb.getLength() > 0 && _i > 0) {
							state = 36;
						}
						continue;
					case 36:
						state = 39;
						_sb.Append("\n");
						continue;
					case 39:
						state = 42;
						_sb.Append(BA.ObjectToString(parent._l_0.Get(_i)));
						continue;
					case 41:
						// same folder: only append the file name
						state = 42;
						_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length - 1]);
						continue;
					case 42:
						state = 113;
						_tmppfad = _tmpdaten[0];
						continue;
					case 43:
						state = 44;
						continue;
					case 44:
						state = 69;
						if (parent._l_suc.getSize() > 0) {
							state = 46;
						}
						continue;
					case 46:
						state = 47;
						continue;
					case 47:
						state = 52;
						// Sections after the first are separated by a blank line; the length test
						// is true once an earlier section has written its heading.
						if (_sb.getLength() > 1) {
							state = 49;
						}
						continue;
					case 49:
						state = 52;
						_sb.Append("\n").Append("\n");
						continue;
					case 52:
						state = 53;
						_sb.Append(main._loc._localize("txt_dups_Suc")).Append("\n");
						_tmppfad = "";
						parent._l_suc.Sort(true);
						continue;
					case 53:
						state = 68;
						step66 = 1;
						limit66 = parent._l_suc.getSize() - 1;
						_i = 0;
						state = 114;
						continue;
					case 55:
						state = 56;
						_tmpdaten = Regex.Split("; ", BA.ObjectToString(parent._l_suc.Get(_i)));
						continue;
					case 56:
						state = 67;
						if (!_tmppfad.equals(_tmpdaten[0])) {
							state = 58;
						} else {
							state = 66;
						}
						continue;
					case 58:
						state = 59;
						continue;
					case 59:
						state = 64;
						if (_sb.getLength() > 0 && _i > 0) {
							state = 61;
						}
						continue;
					case 61:
						state = 64;
						_sb.Append("\n");
						continue;
					case 64:
						state = 67;
						_sb.Append(BA.ObjectToString(parent._l_suc.Get(_i)));
						continue;
					case 66:
						state = 67;
						_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length - 1]);
						continue;
					case 67:
						state = 115;
						_tmppfad = _tmpdaten[0];
						continue;
					case 68:
						state = 69;
						continue;
					case 69:
						state = 94;
						if (parent._l_err.getSize() > 0) {
							state = 71;
						}
						continue;
					case 71:
						state = 72;
						continue;
					case 72:
						state = 77;
						if (_sb.getLength() > 1) {
							state = 74;
						}
						continue;
					case 74:
						state = 77;
						_sb.Append("\n").Append("\n");
						continue;
					case 77:
						state = 78;
						_sb.Append(main._loc._localize("txt_dups_err")).Append("\n");
						_tmppfad = "";
						parent._l_err.Sort(true);
						continue;
					case 78:
						state = 93;
						step82 = 1;
						limit82 = parent._l_err.getSize() - 1;
						_i = 0;
						state = 116;
						continue;
					case 80:
						state = 81;
						_tmpdaten = Regex.Split("; ", BA.ObjectToString(parent._l_err.Get(_i)));
						continue;
					case 81:
						state = 92;
						if (!_tmppfad.equals(_tmpdaten[0])) {
							state = 83;
						} else {
							state = 91;
						}
						continue;
					case 83:
						state = 84;
						continue;
					case 84:
						state = 89;
						if (_sb.getLength() > 0 && _i > 0) {
							state = 86;
						}
						continue;
					case 86:
						state = 89;
						_sb.Append("\n");
						continue;
					case 89:
						state = 92;
						_sb.Append(BA.ObjectToString(parent._l_err.Get(_i)));
						continue;
					case 91:
						state = 92;
						_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length - 1]);
						continue;
					case 92:
						state = 117;
						_tmppfad = _tmpdaten[0];
						continue;
					case 93:
						state = 94;
						continue;
					case 94:
						state = 103;
						// _success now holds runLogCheck's abort flag. A review stopped with code
						// 3 therefore adds the stopped-run notice after the lists.
						if (_success) {
							state = 96;
						}
						continue;
					case 96:
						state = 97;
						continue;
					case 97:
						state = 102;
						if (_sb.getLength() > 0) {
							state = 99;
						}
						continue;
					case 99:
						state = 102;
						_sb.Append("\n").Append("\n");
						continue;
					case 102:
						state = 103;
						_sb.Append(main._loc._localize("txt_dups_abb"));
						continue;
					case 103:
						state = 106;
						// The progress dialog from step 107 is closed before the summary appears,
						// and dismissing the summary is awaited before the page is closed.
						servicemodul._progdiagalt_off();
						B4XViewWrapper.XUI.MsgboxAsync(ba, _sb.ToString(), main._loc._localize("txt_dups_end"));
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 118;
						return;
					case 105:
						state = 106;
						servicemodul._progdiagalt_off();
						B4XViewWrapper.XUI.MsgboxAsync(ba, main._loc._localize("txt_dups_noSel"), main._loc._localize("txt_noselect_file"));
						Common.WaitFor("msgbox_result", ba, this, null);
						state = 119;
						return;
					case 106:
						// Every path ends here, including when nothing was selected: the running
						// flag is cleared and the log view page closed.
						state = -1;
						Common.LogImpl("0121897090", "Beende Dup Check", 0);
						parent._varchecklogrun = false;
						b4xpages._closepage(main._page_logview);
						continue;
					case 107:
						state = 1;
						_result = (Integer) result[0];
						// Shows a progress dialog; Sleep(0) yields once so it can be drawn before
						// step 108 continues.
						servicemodul._progdiagalt("Lade Daten, suche Fehler", b4xpages._mainpage()._root);
						Common.Sleep(ba, this, 0);
						state = 108;
						return;
					case 108:
						state = 1;
						// Closes any connection left from an earlier check, then creates a fresh
						// selection map before the answer is evaluated at step 1.
						parent._sql_check.Close();
						_listselect = new Map();
						_listselect.Initialize();
						continue;
					case 109:
						state = 18;
						if (step23 > 0 && _i <= limit23 || step23 < 0 && _i >= limit23) {
							state = 17;
						}
						continue;
					case 110:
						state = 109;
						_i = 0 + _i + step23;
						continue;
					case 111:
						state = 25;
						// RunLogCheck_fin carries the abort flag, which replaces the selection
						// flag in _success from here on. A new string builder is created at the
						// same time.
						_success = (Boolean) result[0];
						_sb = new StringBuilderWrapper();
						_sb.Initialize();
						continue;
					case 112:
						state = 43;
						if (step50 > 0 && _i <= limit50 || step50 < 0 && _i >= limit50) {
							state = 30;
						}
						continue;
					case 113:
						state = 112;
						_i = 0 + _i + step50;
						continue;
					case 114:
						state = 68;
						if (step66 > 0 && _i <= limit66 || step66 < 0 && _i >= limit66) {
							state = 55;
						}
						continue;
					case 115:
						state = 114;
						_i = 0 + _i + step66;
						continue;
					case 116:
						state = 93;
						if (step82 > 0 && _i <= limit82 || step82 < 0 && _i >= limit82) {
							state = 80;
						}
						continue;
					case 117:
						state = 116;
						_i = 0 + _i + step82;
						continue;
					case 118:
						state = 106;
						_r = (Integer) result[0];
						continue;
					case 119:
						state = 106;
						_r = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	// Event target for Wait For
	public static void _msgbox_result(int _result) throws Exception {
	}

	// Event target for Wait For
	public static void _runlogcheck_fin(boolean _abbruch) throws Exception {
	}

	/**
	 * Creates the SQL object, lists and map used by every other sub. Until this runs they are null
	 * from the static block, and LogCheck_start would fail at its first Close or Initialize.
	 */
	public static String _process_globals() throws Exception {
		_fx = new JFX();
		_xui = new B4XViewWrapper.XUI();
		_sql_check = new SQL();
		_mypfad = "";
		_myfile = "";
		_l_0 = new List();
		_l_err = new List();
		_l_suc = new List();
		_varchecklogrun = false;
		_poslogcheck = 0;
		_listelogcheck = new Map();
		_poslogcheck = 0;
		_poslogcheckfile = 0;
		return "";
	}

	/**
	 * Checks the files of _listselect one after another from _poslogcheckfile, waiting for each
	 * CheckLog code. It raises RunLogCheck_fin with the abort flag when the list ends or a review
	 * is stopped.
	 */
	public static Common.ResumableSubWrapper _runlogcheck(Map _listselect) throws Exception {
		ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null, _listselect);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public static class ResumableSub_runLogCheck extends BA.ResumableSub {
		public ResumableSub_runLogCheck(logcheck parent, Map _listselect) {
			this.parent = parent;
			this._listselect = _listselect;
		}

		logcheck parent;
		Map _listselect;
		boolean _varabbruch = false;
		int _pos = 0;
		String[] _varstr = null;
		int _result = 0;
		int step2;
		int limit2;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						_varabbruch = false;
						continue;
					case 1:
						state = 25;
						step2 = 1;
						// The limit is size - 1, so an empty selection ends at once and
						// RunLogCheck_fin reports false.
						limit2 = _listselect.getSize() - 1;
						_pos = parent._poslogcheckfile;
						state = 26;
						continue;
					case 3:
						state = 4;
						// The position is stored before the check, so the counter names the file
						// being worked on.
						parent._poslogcheckfile = _pos;
						continue;
					case 4:
						state = 19;
						// While _varchecklogrun is false, the file is skipped and the loop moves
						// on.
						if (parent._varchecklogrun) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						// GetValueAt reads by position, so the map keys, 1 from the quick choice
						// or 0 upward from the chooser, do not matter.
						_varstr = (String[]) (_listselect.GetValueAt(_pos));
						parent._mypfad = _varstr[0];
						parent._myfile = _varstr[1];
						// CheckLog reads _mypfad and _myfile, set just above. Its code comes as a
						// delayed CheckLog_Fin, so the Wait For below is registered before it
						// arrives.
						_checklog();
						Common.WaitFor("checklog_fin", ba, this, null);
						state = 28;
						return;
					case 7:
						state = 18;
						// Maps the CheckLog code to an outcome. Code 0 goes to _l_0, 1 to _l_err,
						// and 2 and 4 to _l_suc. Code 3 sets the abort flag without recording the
						// file, and any other code records nothing.
						switch (_result) {
							case 0:
								state = 9;
								break;
							case 1:
								state = 11;
								break;
							case 2:
								state = 13;
								break;
							case 3:
								state = 15;
								break;
							case 4:
								state = 17;
								break;
							default:
								break;
						}
						continue;
					case 9:
						state = 18;
						Common.LogImpl("0121962513", "nix gefunden in : " + parent._mypfad + "; " + parent._myfile, 0);
						parent._l_0.Add(parent._mypfad + "; " + parent._myfile);
						continue;
					case 11:
						state = 18;
						Common.LogImpl("0121962517", "Fehler gefunden bei verarbeiten: " + parent._mypfad + "; " + parent._myfile, 0);
						parent._l_err.Add(parent._mypfad + "; " + parent._myfile);
						continue;
					case 13:
						state = 18;
						Common.LogImpl("0121962521", "(ohne Fehler beendet), nächste Datei", 0);
						parent._l_suc.Add(parent._mypfad + "; " + parent._myfile);
						continue;
					case 15:
						state = 18;
						Common.LogImpl("0121962525", "Abbruch gedrückt", 0);
						_varabbruch = true;
						state = 18;
						continue;
					case 17:
						state = 18;
						Common.LogImpl("0121962530", "ohne Fehler beendet bzw. korrigiert", 0);
						parent._l_suc.Add(parent._mypfad + "; " + parent._myfile);
						continue;
					case 18:
						state = 19;
						continue;
					case 19:
						state = 24;
						// After an abort, step 21 jumps to 25, so the remaining files are not
						// checked.
						if (_varabbruch) {
							state = 21;
						}
						continue;
					case 21:
						state = 24;
						state = 25;
						continue;
					case 24:
						state = 27;
						// Resets the entry index so the next file's review starts at its first
						// entry.
						parent._poslogcheck = 0;
						continue;
					case 25:
						state = -1;
						// Raised delayed with the abort flag, which LogCheck_start stores in
						// _success to decide on the stopped-run notice.
						Common.CallSubDelayed2(ba, logcheck.getObject(), "RunLogCheck_fin", _varabbruch);
						continue;
					case 26:
						state = 25;
						if (step2 > 0 && _pos <= limit2 || step2 < 0 && _pos >= limit2) {
							state = 3;
						}
						continue;
					case 27:
						state = 26;
						_pos = 0 + _pos + step2;
						continue;
					case 28:
						state = 7;
						// The Integer code carried by CheckLog_Fin.
						_result = (Integer) result[0];
						Common.LogImpl("0121962509", "result: " + BA.NumberToString(_result), 0);
						continue;
					default:
						continue;
				}
			}
		}
	}

	// Event target for Wait For
	public static void _checklog_fin(int _result) throws Exception {
	}
}
