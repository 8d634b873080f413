package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

/**
 * Code module kept for the DXCC data. Nothing of it is called but its process globals, which
 * main.initializeProcessGlobals runs with all the other modules.
 */
public class dxcc_modul {
public static dxcc_modul mostCurrent = new dxcc_modul();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dxcc_modul", null);
static {
		ba.loadHtSubs(dxcc_modul.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.dxcc_modul", ba);
		}
	}
public static Class<?> getObject() {
		return dxcc_modul.class;
	}
public static Common __c = null;
public static JFX _fx = null;
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
return "";
}
}
