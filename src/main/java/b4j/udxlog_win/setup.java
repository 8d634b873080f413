/*
 * Holds global values for setup: a JavaFX helper object, a save flag with its error text, and a
 * sort-order string for the log view. The static block nulls or clears them all, and
 * _process_globals then creates the JFX object and resets the others.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class setup {
public static setup mostCurrent = new setup();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setup", null);
public static Common __c;
public static JFX _fx;
/**
 * Starts false, with its error text empty, in both the static block and _process_globals.
 */
public static boolean _kvs_save;
public static String _kvs_save_err;
/**
 * Empty until set elsewhere; reset to empty on every _process_globals call.
 */
public static String _varsetup3_sortlogview;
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
public static logcheck _logcheck;
public static merge_service _merge_service;
public static b4xcollections _b4xcollections;
public static b4xpages _b4xpages;
public static httputils2service _httputils2service;
public static xuiviewsutils _xuiviewsutils;
static {
		// Registers this class's subs with ba; under a shell BA it also raises the SHELL and
		// CREATE events.
		ba.loadHtSubs(setup.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.setup", ba);
		}
		__c = null;
		_fx = null;
		_kvs_save = false;
		_kvs_save_err = "";
		_varsetup3_sortlogview = "";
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
		_logcheck = null;
		_merge_service = null;
		_b4xcollections = null;
		_b4xpages = null;
		_httputils2service = null;
		_xuiviewsutils = null;
	}
public static Class<?> getObject() {
		return setup.class;
	}

public static String  _process_globals() throws Exception{
// _fx stays null from the static block until this line creates it.
_fx = new JFX();
_kvs_save = Common.False;
_kvs_save_err = "";
_varsetup3_sortlogview = "";
return "";
}
}
