/*
 * Stand-in for the B4J runtime's keywords (class Common), written from this program's calls.
 * Every member is static: the generated code calls them through the always-null field __c.
 * Sleep, WaitFor, CallSub* and ReturnFromResumableSub carry the resumable-sub semantics
 * described in BA: everything runs on the JavaFX thread, posted work runs in the order posted.
 */
package anywheresoftware.b4a.keywords;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

/**
 * The keywords route resumable-sub and call work through BA: Sleep, WaitFor and
 * ReturnFromResumableSub park or resume a sub via BA's waiter list and post queue, while the
 * CallSub variants resolve the target's BA and dispatch to it, either at once or posted, with a
 * missing target or null result coming back as "".
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	public static final double PI = Math.PI;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	private static float density = 1;

	/** The handle of a resumable sub, given to the caller that may Wait For its "complete" event. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	// ---------------------------------------------------------------- resumable subs and events

	/** Resumes rs on the FX thread after ms milliseconds; Sleep(0) runs after what is queued already. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		final Runnable r = new Runnable() {
			public void run() {
				BA.resumeNow(rs, ba, null);
			}
		};
		if (ms <= 0) {
			BA.post(r);
			return;
		}
		if (javafx.application.Platform.isFxApplicationThread()) {
			new Timeline(new KeyFrame(Duration.millis(ms), e -> r.run())).play();
		} else {
			new Thread(() -> {
				try {
					Thread.sleep(ms);
				} catch (InterruptedException ie) {
					return;
				}
				BA.post(r);
			}).start();
		}
	}

	/** Parks rs until event is raised on ba (from sender, where given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.addWaiter(event, ba, rs, senderFilter);
	}

	/** Ends rs and raises "complete" with value for whoever waits on its ResumableSubWrapper. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, Object value) {
		rs.completed = true;
		final Object[] r = new Object[] { value };
		BA.post(new Runnable() {
			public void run() {
				if (!BA.resumeWaiter(null, "complete", rs, r))
					rs.pendingComplete = r;
			}
		});
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	private static Object callNow(BA ba, Object target, String sub, Object... args) throws Exception {
		BA t = BA.targetBA(target);
		if (t == null)
			return "";
		Object r = t.dispatch(ba == null ? null : ba.senderObject(), sub, args);
		return r == null ? "" : r;
	}

	private static void callLater(final BA ba, final Object target, final String sub, final Object... args) {
		BA.post(new Runnable() {
			public void run() {
				try {
					callNow(ba, target, sub, args);
				} catch (Exception e) {
					BA.printException(e, true);
				}
			}
		});
	}

	public static Object CallSubNew(BA ba, Object target, String sub) throws Exception {
		return callNow(ba, target, sub);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) throws Exception {
		return callNow(ba, target, sub, arg1);
	}

	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) throws Exception {
		return callNow(ba, target, sub, arg1, arg2);
	}

	public static void CallSubDelayed(BA ba, Object target, String sub) {
		callLater(ba, target, sub);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
		callLater(ba, target, sub, arg1);
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		callLater(ba, target, sub, arg1, arg2);
	}

	public static Exception LastException(BA ba) {
		return ba == null ? null : ba.lastException;
	}

	// ---------------------------------------------------------------- logging and program control

	public static void LogImpl(String id, String message, int color) {
		System.out.println(message);
	}

	public static void LogDebug(String message) {
		System.out.println(message);
	}

	public static void ExitApplication() {
		ExitApplication2(0);
	}

	public static void ExitApplication2(int code) {
		try {
			javafx.application.Platform.exit();
		} finally {
			System.exit(code);
		}
	}

	public static String GetSystemProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	public static String GetType(Object o) {
		if (o instanceof anywheresoftware.b4a.ObjectWrapper)
			o = ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject();
		return o == null ? "null" : o.getClass().getName();
	}

	public static void setDensity(double dpi) {
		density = 1;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * density);
	}

	// ---------------------------------------------------------------- collections and text

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static List ArrayToList(int[] array) {
		List l = new List();
		l.Initialize();
		for (int o : array)
			l.Add(o);
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static String Chr(int code) {
		return String.valueOf((char) code);
	}

	public static int Asc(char c) {
		return c;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charsetName(charset));
	}

	static String charsetName(String cs) {
		return cs.equalsIgnoreCase("UTF8") ? "UTF-8" : cs;
	}

	/** Formats values in strings built with $"..."$: "" plain, "date"/"time"/"datetime" from ticks. */
	public static String SmartStringFormatter(String format, Object value) {
		if (format.length() == 0) {
			if (value instanceof Number)
				return BA.NumberToString((Number) value);
			return BA.ObjectToString(value);
		}
		long ticks = BA.ObjectToLongNumber(value);
		if (format.equalsIgnoreCase("date"))
			return anywheresoftware.b4a.keywords.DateTime.Date(ticks);
		if (format.equalsIgnoreCase("time"))
			return anywheresoftware.b4a.keywords.DateTime.Time(ticks);
		if (format.equalsIgnoreCase("datetime"))
			return anywheresoftware.b4a.keywords.DateTime.Date(ticks) + " " + anywheresoftware.b4a.keywords.DateTime.Time(ticks);
		return BA.ObjectToString(value);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.getDefault()));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setRoundingMode(java.math.RoundingMode.HALF_UP);
		return f.format(number);
	}

	// ---------------------------------------------------------------- math

	public static double Abs(double v) {
		return Math.abs(v);
	}

	public static double ACos(double v) {
		return Math.acos(v);
	}

	public static double ATan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static double Ceil(double v) {
		return Math.ceil(v);
	}

	public static double Floor(double v) {
		return Math.floor(v);
	}

	public static double Cos(double v) {
		return Math.cos(v);
	}

	public static double CosD(double v) {
		return Math.cos(Math.toRadians(v));
	}

	public static double Sin(double v) {
		return Math.sin(v);
	}

	public static double SinD(double v) {
		return Math.sin(Math.toRadians(v));
	}

	public static double Sqrt(double v) {
		return Math.sqrt(v);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static long Round(double v) {
		return Math.round(v);
	}

	public static double Round2(double v, int digits) {
		return new java.math.BigDecimal(Double.toString(v)).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
	}
}
