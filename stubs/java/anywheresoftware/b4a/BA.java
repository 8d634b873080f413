/*
 * Stand-in for the B4J runtime class BA, written from this program's calls (not the maker's code).
 * A BA belongs to one module (static subs) or one class instance (its eventsTarget). It finds subs
 * by lower-case name, raises events to them, and resumes resumable subs parked by Common.WaitFor.
 * Everything runs on the JavaFX application thread; posted work goes through Platform.runLater.
 */
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javafx.application.Platform;

public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public final String packageName;
	public final String className;
	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	public Exception lastException;

	public BA(String packageName, String className, Object eventsTarget) {
		this.packageName = packageName;
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	/** Implemented by generated classes: a by-name dispatch table for the subs reflection does not reach. */
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A generated resumable sub: a state machine that resume() drives from state to state. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		/** The value of ReturnFromResumableSub while nobody waited for it yet. */
		public Object[] pendingComplete;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** Read-only list view used by generated For Each loops. */
	public interface IterableList {
		Object Get(int index);
		int getSize();
		void SortCaseInsensitive(boolean ascending);
	}

	// ---------------------------------------------------------------- sub table and dispatch

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			String n = m.getName();
			if (n.startsWith("_") && m.getDeclaringClass() == cls)
				htSubs.put(n.toLowerCase(Locale.ROOT), m);
		}
	}

	private Class<?> targetClass() {
		if (eventsTarget != null)
			return eventsTarget.getClass();
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private Method findSub(String sub) {
		if (htSubs == null) {
			Class<?> c = targetClass();
			if (c == null)
				return null;
			loadHtSubs(c);
		}
		return htSubs.get("_" + sub.toLowerCase(Locale.ROOT));
	}

	public boolean subExists(String sub) {
		return findSub(sub) != null;
	}

	/** Calls the sub now, or resumes the resumable sub that waits for this event. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		try {
			return dispatch(sender, event, params);
		} catch (Exception e) {
			printException(e, true);
			if (throwErrorIfMissingSub)
				throw new RuntimeException(e);
			return null;
		}
	}

	/** Same as raiseEvent, but exceptions reach the caller. */
	public Object dispatch(Object sender, String event, Object[] params) throws Exception {
		if (params == null)
			params = new Object[0];
		String name = event.toLowerCase(Locale.ROOT);
		if (resumeWaiter(this, name, sender, params))
			return null;
		Method m = findSub(name);
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			if (m == null) {
				if (eventsTarget instanceof SubDelegator) {
					Object r = ((SubDelegator) eventsTarget).callSub(name, sender, params);
					return r == SubDelegator.SubNotFound ? null : r;
				}
				return null;
			}
			Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
			if (target == null && !Modifier.isStatic(m.getModifiers()))
				return null;
			return m.invoke(target, fitArgs(m, params));
		} catch (InvocationTargetException ite) {
			Throwable t = ite.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw new RuntimeException(t);
		} finally {
			senderHolder.set(prev);
		}
	}

	/** Posts the event to the FX thread (the way UI and other threads deliver events). */
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	private static Object[] fitArgs(Method m, Object[] params) {
		Class<?>[] types = m.getParameterTypes();
		Object[] a = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object v = i < params.length ? params[i] : null;
			a[i] = coerce(types[i], v);
		}
		return a;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Object coerce(Class<?> t, Object v) {
		if (t.isPrimitive()) {
			if (t == boolean.class)
				return v == null ? false : ObjectToBoolean(v);
			double d = v == null ? 0 : ObjectToNumber(v);
			if (t == int.class) return (int) d;
			if (t == long.class) return (long) d;
			if (t == double.class) return d;
			if (t == float.class) return (float) d;
			if (t == short.class) return (short) d;
			if (t == byte.class) return (byte) d;
			if (t == char.class) return v == null ? (char) 0 : String.valueOf(v).charAt(0);
		}
		if (v == null || t.isInstance(v))
			return v;
		if (t == String.class)
			return ObjectToString(v);
		if (ObjectWrapper.class.isAssignableFrom(t)) {
			try {
				ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
				w.setObject(v instanceof ObjectWrapper ? ((ObjectWrapper) v).getObject() : v);
				return w;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		if (v instanceof ObjectWrapper)
			return ((ObjectWrapper) v).getObject();
		return v;
	}

	/** The BA of a CallSub target: a module class, a class instance, or a BA. */
	public static BA targetBA(Object target) {
		if (target instanceof BA)
			return (BA) target;
		if (target instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) target).ba;
		if (target instanceof Class) {
			try {
				return (BA) ((Class<?>) target).getField("ba").get(null);
			} catch (Exception e) {
				return null;
			}
		}
		if (target != null) {
			try {
				Object b = target.getClass().getField("ba").get(target);
				if (b instanceof BA)
					return (BA) b;
			} catch (Exception e) {
				// not a program class
			}
		}
		return null;
	}

	/** The object that a sub called from this BA is sent from. */
	public Object senderObject() {
		return eventsTarget;
	}

	// ---------------------------------------------------------------- Wait For

	private static final class Waiter {
		final String event;
		final BA ba;
		final ResumableSub rs;
		final Object filter;

		Waiter(String event, BA ba, ResumableSub rs, Object filter) {
			this.event = event;
			this.ba = ba;
			this.rs = rs;
			this.filter = filter;
		}
	}

	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	public static void addWaiter(String event, BA ba, ResumableSub rs, Object filter) {
		Object f = filter instanceof ObjectWrapper ? ((ObjectWrapper) filter).getObject() : filter;
		synchronized (waiters) {
			// a resumable sub waits for one thing at a time
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();)
				if (it.next().rs == rs)
					it.remove();
			waiters.add(new Waiter(event.toLowerCase(Locale.ROOT), ba, rs, f));
		}
		if (f instanceof ResumableSub && "complete".equalsIgnoreCase(event)) {
			final ResumableSub done = (ResumableSub) f;
			if (done.pendingComplete != null) {
				final Object[] r = done.pendingComplete;
				done.pendingComplete = null;
				post(new Runnable() {
					public void run() {
						if (!resumeWaiter(null, "complete", done, r))
							done.pendingComplete = r;
					}
				});
			}
		}
	}

	private static boolean matches(Object filter, Object sender) {
		if (filter == sender)
			return true;
		Object s = sender instanceof ObjectWrapper ? ((ObjectWrapper) sender).getObject() : sender;
		return filter == s;
	}

	/**
	 * Resumes the first resumable sub that waits for this event on this BA (any BA where target is
	 * null) and whose sender filter, if any, is the sender; one whose filter names the sender comes
	 * before those without a filter.
	 */
	public static boolean resumeWaiter(BA target, String event, Object sender, Object[] params) {
		Waiter found = null;
		synchronized (waiters) {
			for (Waiter w : waiters) {
				if (!w.event.equals(event))
					continue;
				// a waiter for this very sender first, else the one that began waiting last
				if (w.filter == null ? w.ba == target : matches(w.filter, sender) && (target == null || w.ba == target))
					found = w;
				if (found != null && found.filter != null)
					break;
			}
			waiters.remove(found);
		}
		if (found == null)
			return false;
		resumeNow(found.rs, found.ba, params);
		return true;
	}

	/** Runs one step of a resumable sub; its errors are printed, as the runtime logs uncaught errors. */
	public static void resumeNow(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			printException(e, true);
		}
	}

	/** Runs r later on the FX thread, in the order posted; without a started toolkit it runs now. */
	public static void post(Runnable r) {
		try {
			Platform.runLater(r);
		} catch (IllegalStateException e) {
			r.run();
		}
	}

	// ---------------------------------------------------------------- runtime helpers used by generated code

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static void printException(Throwable e, boolean fullStackTrace) {
		e.printStackTrace();
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		String s = Double.toString(value);
		if (s.contains("E")) {
			s = new java.math.BigDecimal(value).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
		}
		return s;
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(Number value) {
		if (value instanceof Double || value instanceof Float)
			return NumberToString(value.doubleValue());
		return Long.toString(value.longValue());
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		if (o instanceof ObjectWrapper && !(o instanceof anywheresoftware.b4a.keywords.StringBuilderWrapper))
			return String.valueOf(((ObjectWrapper) o).getObject());
		return String.valueOf(o);
	}

	public static String ObjectToString(boolean b) {
		return b ? "true" : "false";
	}

	public static String ObjectToString(String s) {
		return s == null ? "null" : s;
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		if (o instanceof Number)
			return ((Number) o).doubleValue() != 0;
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		String s = String.valueOf(o);
		return s.length() == 0 ? (char) 0 : s.charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return ((Boolean) o) ? 1 : 0;
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof ObjectWrapper)
			return ObjectToNumber(((ObjectWrapper) o).getObject());
		String s = String.valueOf(o).trim();
		if (s.equalsIgnoreCase("true"))
			return 1;
		if (s.equalsIgnoreCase("false"))
			return 0;
		return Double.parseDouble(s);
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	/** The index of the first value equal to o (Select Case). */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (o instanceof Number && v instanceof String || o instanceof String && v instanceof Number) {
				if (ObjectToString(o).equals(ObjectToString(v)))
					return i;
			} else if (o == null ? v == null : o.equals(v))
				return i;
		}
		return -1;
	}

	/** toString of a B4X Type: its public fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		boolean first = true;
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (!first)
				sb.append(", ");
			first = false;
			try {
				Object v = f.get(o);
				sb.append(f.getName()).append("=").append(v == o ? "(self)" : ObjectToString(v));
			} catch (IllegalAccessException e) {
				sb.append(f.getName());
			}
		}
		return sb.append("]").toString();
	}
}
