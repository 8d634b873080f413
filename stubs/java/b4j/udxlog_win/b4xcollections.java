/*
 * Stand-in for the B4X collections module, written from this program's calls (not the maker's code).
 * The program only runs its process globals.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class b4xcollections extends Object {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xcollections", null);
	public static anywheresoftware.b4a.keywords.Common __c = null;

	public static String _process_globals() throws Exception {
		return "";
	}
}
