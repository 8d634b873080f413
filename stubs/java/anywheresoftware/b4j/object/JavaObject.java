/*
 * Stand-in for the B4J runtime's JavaObject, written from this program's calls: reflection on any
 * object. A method or constructor is picked by name and argument count; among those, the one whose
 * parameter types fit the arguments (boxed primitives and numbers are converted) wins.
 * After InitializeStatic the object is the Class, and its static members are used.
 * CreateEventFromUI returns a proxy of an interface whose calls raise
 * <eventName>_Event(methodName, args) on ba at once, on the calling (JavaFX) thread.
 */
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		args = unwrap(args);
		Class<?> c = Class.forName(className);
		Constructor<?> best = null;
		for (Constructor<?> k : c.getConstructors())
			if (best == null && fits(k, args))
				best = k;
		if (best == null)
			throw new NoSuchMethodException(className + " constructor with " + args.length + " arguments");
		setObject(best.newInstance(convert(best.getParameterTypes(), args)));
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		args = unwrap(args);
		Object target = getObject();
		Method m = find(target, name, args);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, convert(m.getParameterTypes(), args));
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		Object target = getObject();
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		try {
			Field f = c.getField(name);
			return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
		} catch (NoSuchFieldException e) {
			// not public: look at the declared fields
		}
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(c.getName() + "." + name);
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(GetField(name));
		return jo;
	}

	/** A proxy of interfaceName whose methods raise eventName_Event(methodName, args) on ba. */
	public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue)
			throws ClassNotFoundException {
		final String event = eventName + "_Event";
		Class<?> itf = Class.forName(interfaceName);
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] { itf }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				switch (method.getName()) {
				case "equals": return proxy == args[0];
				case "hashCode": return System.identityHashCode(proxy);
				default: return "proxy of " + interfaceName;
				}
			}
			Object r = ba.raiseEvent(proxy, event, method.getName(), args == null ? new Object[0] : args);
			if (method.getReturnType() == void.class)
				return null;
			return r != null ? r : returnValue;
		});
	}

	// ---------------------------------------------------------------- matching

	@SuppressWarnings("rawtypes")
	private static Object[] unwrap(Object[] args) {
		if (args == null)
			return new Object[0];
		Object[] a = args.clone();
		for (int i = 0; i < a.length; i++)
			if (a[i] instanceof ObjectWrapper)
				a[i] = ((ObjectWrapper) a[i]).getObject();
		return a;
	}

	private static Method find(Object target, String name, Object[] args) throws NoSuchMethodException {
		Class<?> c = target.getClass();
		Method best = null;
		if (target instanceof Class) // static members of the class first
			for (Method m : ((Class<?>) target).getMethods())
				if (best == null && m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) && fits(m, args))
					best = m;
		if (best == null)
			for (Method m : c.getMethods())
				if (best == null && m.getName().equals(name) && fits(m, args))
					best = m;
		if (best == null)
			throw new NoSuchMethodException(c.getName() + "." + name + " with " + args.length + " arguments");
		return accessible(best);
	}

	/** The same method declared in a public class or interface of an exported package (others can't be called). */
	private static Method accessible(Method m) {
		if (open(m.getDeclaringClass()))
			return m;
		ArrayDeque<Class<?>> todo = new ArrayDeque<Class<?>>();
		todo.add(m.getDeclaringClass());
		while (!todo.isEmpty()) {
			Class<?> k = todo.poll();
			if (open(k)) {
				try {
					return k.getMethod(m.getName(), m.getParameterTypes());
				} catch (NoSuchMethodException e) {
					// keep looking
				}
			}
			if (k.getSuperclass() != null)
				todo.add(k.getSuperclass());
			for (Class<?> i : k.getInterfaces())
				todo.add(i);
		}
		m.setAccessible(true);
		return m;
	}

	private static boolean open(Class<?> k) {
		return Modifier.isPublic(k.getModifiers()) && k.getModule().isExported(k.getPackageName());
	}

	/** True when e takes args.length arguments and each argument fits its parameter. */
	private static boolean fits(Executable e, Object[] args) {
		Class<?>[] p = e.getParameterTypes();
		if (p.length != args.length)
			return false;
		for (int i = 0; i < p.length; i++)
			if (!fit(p[i], args[i]))
				return false;
		return true;
	}

	private static boolean fit(Class<?> t, Object v) {
		if (v == null)
			return !t.isPrimitive();
		if (t.isInstance(v))
			return true;
		if (t == boolean.class)
			return v instanceof Boolean;
		if (t == char.class)
			return v instanceof Character;
		return t.isPrimitive() && v instanceof Number;
	}

	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] a = new Object[args.length];
		for (int i = 0; i < a.length; i++) {
			Object v = args[i];
			Class<?> t = types[i];
			if (t.isPrimitive() && v instanceof Number) {
				Number n = (Number) v;
				if (t == int.class) v = n.intValue();
				else if (t == long.class) v = n.longValue();
				else if (t == double.class) v = n.doubleValue();
				else if (t == float.class) v = n.floatValue();
				else if (t == short.class) v = n.shortValue();
				else if (t == byte.class) v = n.byteValue();
			}
			a[i] = v;
		}
		return a;
	}
}
