/*
 * Stand-in for the B4J runtime's File object, written from this program's calls.
 * getDirAssets() is the marker "AssetsDir": a file there is read from /Files/<name> on the class
 * path. DirData(name) is <user.home>/<name>, getDirApp() is user.dir, getDirTemp() java.io.tmpdir.
 * Every member is static (the code calls them on the class and through Common.File).
 * Text is UTF-8. ReadMap/WriteMap use java.util.Properties' key=value format, in map order.
 */
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.Callable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirApp() {
		return System.getProperty("user.dir");
	}

	public static String getDirTemp() {
		return System.getProperty("java.io.tmpdir");
	}

	/** A folder under the user's home, created when missing. */
	public static String DirData(String name) {
		// This stub always uses a folder under user.home, while B4J's DirData gives a folder under
		// the roaming application-data folder on Windows.
		java.io.File f = new java.io.File(System.getProperty("user.home"), name);
		f.mkdirs();
		return f.getPath();
	}

	private static java.io.File file(String dir, String name) {
		if (dir == null || dir.length() == 0)
			return new java.io.File(name);
		if (name == null || name.length() == 0)
			return new java.io.File(dir);
		return new java.io.File(dir, name);
	}

	private static String asset(String name) {
		return "/Files/" + name;
	}

	// ---------------------------------------------------------------- names and folders

	public static String Combine(String dir, String name) {
		return file(dir, name).getPath();
	}

	public static String GetName(String path) {
		return new java.io.File(path).getName();
	}

	public static String GetFileParent(String path) {
		String p = new java.io.File(path).getParent();
		return p == null ? "" : p;
	}

	public static String GetUri(String dir, String name) {
		return file(dir, name).toURI().toString();
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS.equals(dir))
			return File.class.getResource(asset(name)) != null;
		return file(dir, name).exists();
	}

	public static boolean IsDirectory(String dir, String name) {
		return file(dir, name).isDirectory();
	}

	public static boolean Delete(String dir, String name) {
		return file(dir, name).delete();
	}

	public static void MakeDir(String parent, String dir) {
		file(parent, dir).mkdirs();
	}

	public static long Size(String dir, String name) {
		return file(dir, name).length();
	}

	/** The names of the files and folders in dir, sorted (empty when dir is no folder). */
	public static List ListFiles(String dir) {
		List l = new List();
		l.Initialize();
		String[] names = new java.io.File(dir).list();
		if (names != null) {
			Arrays.sort(names);
			for (String n : names)
				l.Add(n);
		}
		return l;
	}

	/** Lists on another thread; the waiter of "complete" gets (success, List). */
	public static Object ListFilesAsync(BA ba, final String dir) {
		return async(() -> new Object[] { new java.io.File(dir).isDirectory(), ListFiles(dir) });
	}

	// ---------------------------------------------------------------- streams

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, name));
		return w;
	}

	private static InputStream open(String dir, String name) throws IOException {
		if (ASSETS.equals(dir)) {
			InputStream in = File.class.getResourceAsStream(asset(name));
			if (in == null)
				throw new FileNotFoundException(asset(name));
			return in;
		}
		return new FileInputStream(file(dir, name));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(file(dir, name), append));
		return w;
	}

	/** Copies in to out and closes both. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			in.transferTo(out);
		} finally {
			// Closing out as well goes beyond the runtime's Copy2, which closes only the input
			// stream, so a caller that keeps using out afterwards is left with a closed stream
			// here.
			in.close();
			out.close();
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		Copy2(open(dirSource, fileSource), new FileOutputStream(file(dirTarget, fileTarget)));
	}

	/** Copies on another thread; the waiter of "complete" gets (success). */
	public static Object CopyAsync(BA ba, final String dirSource, final String fileSource, final String dirTarget,
			final String fileTarget) {
		return async(() -> {
			Copy(dirSource, fileSource, dirTarget, fileTarget);
			return new Object[] { true };
		});
	}

	/**
	 * Runs work on another thread and then, on the FX thread, resumes whoever waits for "complete"
	 * with the returned sender; a failure gives (false).
	 */
	private static Object async(final Callable<Object[]> work) {
		final BA.ResumableSub sender = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		Thread t = new Thread(() -> {
			Object[] r;
			try {
				r = work.call();
			} catch (Exception e) {
				BA.printException(e, false);
				r = new Object[] { false, null };
			}
			final Object[] result = r;
			BA.post(() -> {
				sender.completed = true;
				if (!BA.resumeWaiter(null, "complete", sender, result))
					sender.pendingComplete = result;
			});
		});
		t.setDaemon(true);
		t.start();
		return sender;
	}

	// ---------------------------------------------------------------- whole files

	public static byte[] ReadBytes(String dir, String name) throws IOException {
		try (InputStream in = open(dir, name)) {
			return in.readAllBytes();
		}
	}

	public static void WriteBytes(String dir, String name, byte[] data) throws IOException {
		try (OutputStream out = new FileOutputStream(file(dir, name))) {
			out.write(data);
		}
	}

	public static String ReadString(String dir, String name) throws IOException {
		return new String(ReadBytes(dir, name), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		WriteBytes(dir, name, text.getBytes(StandardCharsets.UTF_8));
	}

	/** The lines of a text file. */
	public static List ReadList(String dir, String name) throws IOException {
		List l = new List();
		l.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null)
				l.Add(line);
		}
		return l;
	}

	public static void WriteList(String dir, String name, List list) throws IOException {
		TextWriterWrapper w = new TextWriterWrapper();
		w.Initialize(new FileOutputStream(file(dir, name)));
		w.WriteList(list);
		w.Close();
	}

	public static Map ReadMap(String dir, String name) throws IOException {
		Map m = new Map();
		m.Initialize();
		return ReadMap2(dir, name, m);
	}

	/** Adds the file's entries (values as strings) to map, in file order, and returns it. */
	@SuppressWarnings("serial")
	public static Map ReadMap2(String dir, String name, final Map map) throws IOException {
		Properties p = new Properties() {
			@Override
			public synchronized Object put(Object key, Object value) {
				// Each entry is copied into map as Properties.load parses it, so the file's order
				// is kept, which the runtime's ReadMap does not promise; a key repeated in the
				// file ends with its last value but keeps the place of its first appearance.
				map.Put(key, value);
				return super.put(key, value);
			}
		};
		try (InputStream in = open(dir, name)) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return map;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		StringBuilder sb = new StringBuilder();
		Map.MyMap m = map.getObject();
		for (java.util.Map.Entry<Object, Object> e : m.entrySet()) {
			Properties one = new Properties();
			one.setProperty(BA.ObjectToString(e.getKey()), BA.ObjectToString(e.getValue()));
			StringWriter sw = new StringWriter();
			one.store(sw, null);
			for (String line : sw.toString().split("\r?\n"))
				if (!line.startsWith("#") && line.length() > 0)
					sb.append(line).append('\n');
		}
		WriteString(dir, name, sb.toString());
	}

	// ---------------------------------------------------------------- stream wrappers

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	/**
	 * Only Close is offered here, unlike the runtime's OutputStream, which also has WriteBytes and
	 * Flush.
	 */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			Initialize2(in, "UTF-8");
		}

		public void Initialize2(InputStream in, String encoding) {
			setObject(new BufferedReader(new InputStreamReader(in, Charset.forName(encoding))));
		}

		/** The next line, or null at the end. */
		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public String ReadAll() throws IOException {
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[8192];
			int n;
			while ((n = getObject().read(buf)) > 0)
				sb.append(buf, 0, n);
			Close();
			return sb.toString();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
		public void Initialize(OutputStream out) {
			setObject(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		}

		public void Write(String text) throws IOException {
			getObject().write(text);
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		/** One line per item. */
		public void WriteList(List list) throws IOException {
			for (int i = 0; i < list.getSize(); i++)
				WriteLine(BA.ObjectToString(list.Get(i)));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
