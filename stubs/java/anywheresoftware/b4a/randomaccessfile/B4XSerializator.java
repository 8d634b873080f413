/*
 * Stand-in for the B4J runtime's B4XSerializator, written from this program's calls. Its own
 * compact format (both ends of the sync use this class): a tag byte per value, then the value.
 * Handles null, String, Boolean, Character, Byte, Short, Integer, Long, Float, Double, byte[],
 * other arrays, java.util.List (back as ArrayList), java.util.Map (back as Map.MyMap, in order),
 * the List/Map wrappers (unwrapped) and B4X Type objects: class name plus public instance fields
 * by name, recreated with the no-argument constructor (wrapper fields get a wrapper again).
 */
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The bytes differ from those of the runtime's B4XSerializator, whose format is shared across B4X
 * platforms, so data written here can be read back only by this class.
 */
public class B4XSerializator {
	private static final int NULL = 0, STRING = 1, BOOL = 2, INT = 3, LONG = 4, DOUBLE = 5, FLOAT = 6, SHORT = 7,
			BYTE = 8, BYTES = 9, ARRAY = 10, LIST = 11, MAP = 12, TYPE = 13, CHAR = 14;

	public byte[] ConvertObjectToBytes(Object o) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		write(out, o);
		out.flush();
		return b.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] data) throws Exception {
		return read(new DataInputStream(new ByteArrayInputStream(data)));
	}

	// ---------------------------------------------------------------- writing

	private static void writeString(DataOutputStream out, String s) throws IOException {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(b.length);
		out.write(b);
	}

	@SuppressWarnings("rawtypes")
	private void write(DataOutputStream out, Object o) throws IOException {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper) o).getObjectOrNull();
		else if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper) o).getObject();
		if (o == null) {
			out.writeByte(NULL);
		} else if (o instanceof String) {
			out.writeByte(STRING);
			writeString(out, (String) o);
		} else if (o instanceof Boolean) {
			out.writeByte(BOOL);
			out.writeBoolean((Boolean) o);
		} else if (o instanceof Integer) {
			out.writeByte(INT);
			out.writeInt((Integer) o);
		} else if (o instanceof Long) {
			out.writeByte(LONG);
			out.writeLong((Long) o);
		} else if (o instanceof Double) {
			out.writeByte(DOUBLE);
			out.writeDouble((Double) o);
		} else if (o instanceof Float) {
			out.writeByte(FLOAT);
			out.writeFloat((Float) o);
		} else if (o instanceof Short) {
			out.writeByte(SHORT);
			out.writeShort((Short) o);
		} else if (o instanceof Byte) {
			out.writeByte(BYTE);
			out.writeByte((Byte) o);
		} else if (o instanceof Character) {
			out.writeByte(CHAR);
			out.writeChar((Character) o);
		} else if (o instanceof byte[]) {
			out.writeByte(BYTES);
			out.writeInt(((byte[]) o).length);
			out.write((byte[]) o);
		} else if (o.getClass().isArray()) {
			out.writeByte(ARRAY);
			writeString(out, o.getClass().getComponentType().getName());
			int n = Array.getLength(o);
			out.writeInt(n);
			for (int i = 0; i < n; i++)
				write(out, Array.get(o, i));
		} else if (o instanceof java.util.List) {
			out.writeByte(LIST);
			out.writeInt(((java.util.List) o).size());
			for (Object x : (java.util.List) o)
				write(out, x);
		} else if (o instanceof java.util.Map) {
			out.writeByte(MAP);
			out.writeInt(((java.util.Map) o).size());
			for (Object e : ((java.util.Map) o).entrySet()) {
				write(out, ((java.util.Map.Entry) e).getKey());
				write(out, ((java.util.Map.Entry) e).getValue());
			}
		} else {
			// Any object not matched above lands here and is written from its public instance
			// fields, whereas the runtime's serializator accepts only B4X Type objects beyond the
			// kinds handled above.
			out.writeByte(TYPE);
			writeString(out, o.getClass().getName());
			ArrayList<Field> fields = typeFields(o.getClass());
			out.writeInt(fields.size());
			for (Field f : fields) {
				writeString(out, f.getName());
				try {
					write(out, f.get(o));
				} catch (IllegalAccessException e) {
					throw new IOException(e);
				}
			}
		}
	}

	private static ArrayList<Field> typeFields(Class<?> c) {
		ArrayList<Field> l = new ArrayList<Field>();
		for (Field f : c.getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				l.add(f);
		return l;
	}

	// ---------------------------------------------------------------- reading

	private static String readString(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	private static Class<?> classFor(String name) throws ClassNotFoundException {
		switch (name) {
		case "int": return int.class;
		case "long": return long.class;
		case "double": return double.class;
		case "float": return float.class;
		case "short": return short.class;
		case "byte": return byte.class;
		case "boolean": return boolean.class;
		case "char": return char.class;
		}
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return Class.forName(name, true, cl != null ? cl : B4XSerializator.class.getClassLoader());
	}

	private Object read(DataInputStream in) throws Exception {
		int tag = in.readByte();
		switch (tag) {
		case NULL: return null;
		case STRING: return readString(in);
		case BOOL: return in.readBoolean();
		case INT: return in.readInt();
		case LONG: return in.readLong();
		case DOUBLE: return in.readDouble();
		case FLOAT: return in.readFloat();
		case SHORT: return in.readShort();
		case BYTE: return in.readByte();
		case CHAR: return in.readChar();
		case BYTES: {
			byte[] b = new byte[in.readInt()];
			in.readFully(b);
			return b;
		}
		case ARRAY: {
			Class<?> c = classFor(readString(in));
			int n = in.readInt();
			Object a = Array.newInstance(c, n);
			for (int i = 0; i < n; i++)
				Array.set(a, i, fit(c, read(in)));
			return a;
		}
		case LIST: {
			int n = in.readInt();
			ArrayList<Object> l = new ArrayList<Object>(n);
			for (int i = 0; i < n; i++)
				l.add(read(in));
			return l;
		}
		case MAP: {
			int n = in.readInt();
			Map.MyMap m = new Map.MyMap();
			for (int i = 0; i < n; i++)
				m.put(read(in), read(in));
			return m;
		}
		case TYPE: {
			Class<?> c = classFor(readString(in));
			Object o = c.getDeclaredConstructor().newInstance();
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				String name = readString(in);
				Object v = read(in);
				Field f;
				try {
					f = c.getField(name);
				} catch (NoSuchFieldException e) {
					continue;
				}
				f.set(o, fit(f.getType(), v));
			}
			return o;
		}
		default:
			throw new IOException("Unknown serialized tag: " + tag);
		}
	}

	/** Fits a read value to a field or array element type: wrappers, primitives and numbers. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Object fit(Class<?> t, Object v) throws Exception {
		if (ObjectWrapper.class.isAssignableFrom(t)) {
			ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
			if (v != null)
				w.setObject(v);
			return w;
		}
		if (t.isPrimitive()) {
			if (t == boolean.class)
				return v != null && BA.ObjectToBoolean(v);
			if (t == char.class)
				return v == null ? (char) 0 : BA.ObjectToChar(v);
			double d = v == null ? 0 : BA.ObjectToNumber(v);
			if (t == int.class) return (int) d;
			if (t == long.class) return v instanceof Long ? (Long) v : (long) d;
			if (t == double.class) return d;
			if (t == float.class) return (float) d;
			if (t == short.class) return (short) d;
			if (t == byte.class) return (byte) d;
		}
		return v;
	}
}
