/*
 * Stand-in for the date utilities module, written from this program's calls (not the maker's code).
 * Dates are in the default time zone; a period is added field by field (years first).
 */
package b4j.example;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class dateutils extends Object {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.example.dateutils", null);
	public static anywheresoftware.b4a.keywords.Common __c = null;

	public static class _period {
		public boolean IsInitialized;
		public int Years, Months, Days, Hours, Minutes, Seconds;

		public void Initialize() {
			IsInitialized = true;
			Years = Months = Days = Hours = Minutes = Seconds = 0;
		}
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static long _addperiod(long ticks, _period p) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.YEAR, p.Years);
		c.add(Calendar.MONTH, p.Months);
		c.add(Calendar.DAY_OF_MONTH, p.Days);
		c.add(Calendar.HOUR_OF_DAY, p.Hours);
		c.add(Calendar.MINUTE, p.Minutes);
		c.add(Calendar.SECOND, p.Seconds);
		return c.getTimeInMillis();
	}

	/** Ticks of 00:00 on that day. */
	public static long _setdate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}
}
