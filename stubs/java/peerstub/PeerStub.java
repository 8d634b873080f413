/*
 * Stand-in for the phone-side peer that the main page syncs its logs with, written from the main
 * page's calls (b4xmainpage: SucheServer, UDPDiscovery_PacketArrived, ConnectToServer,
 * CheckAlive_Tick, astream_NewData, syncDB, SyncDateien, FrageDups, WriteSingle). Not the peer's
 * own code. It keeps its log databases (*.db, table log as the program makes it, ChangedIDs as the
 * edit pages make it) in one folder and answers from them:
 * - UDP 45678: "<name>_B4J_DISCOVER_V1" is answered with "<name>_B4A_HERE_V1", to the sender and
 *   to its /24 broadcast address (on one machine both share the port, and a reply to the sender
 *   only reaches the socket that bound last).
 * - TCP 51042, one client at a time, messages main._mymessage serialized with B4XSerializator in
 *   4-byte little-endian length frames (AsyncStreams prefix mode). Command -> reply:
 *   Info_Request -> Info_Return; GetSaveMode -> GetSaveMode_Fin {SaveMode, SaveFormat, SaveName};
 *   GetDateiNamenListe -> GetDateiNameListe_Fin {Datei_n: file}; LogView_Request_JSONBatch
 *   {file: SELECT} -> LogView_Request_JSONBatch_Fin {file: JSON array of rows, keys = column
 *   names, NULL as "" as the program's own row lists give it, "[]" when the query fails; DatenS
 *   "Clear_IDs_Changed" needs nothing here}; GetID_Batch_All {file: any} -> GetID_Batch_Fin {file: list
 *   of ids}; GetChangedJSON -> GetChangedJSON_Fin {file: JSON rows listed in its ChangedIDs};
 *   WriteBatch_All {file: list of statements} -> WriteBatch_All_Stat (DatenS = file) per file,
 *   then WriteBatch_All_Fin; WriteSingle (DatenS statement, DatenM Datei) -> WriteSingle_Fin.
 *   A missing file is made with table log. Each statement runs on its own; failures are logged
 *   and make Success false.
 * - sendSingle / the console line "single CALL [BAND] [MODE]" saves a contact in its file of
 *   today (UTC) and sends it to the program as WriteSingle.
 * Settings for GetSaveMode and the name of today's file: peer.properties in the folder (keys
 * SaveMode, SaveFormat, SaveName; defaults 1, yyyy-MM-dd, empty).
 * Start: PeerStub <folder> (see the README).
 */
package peerstub;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import b4j.udxlog_win.main;

public class PeerStub {
	public static final int TCP_PORT = 51042, UDP_PORT = 45678;
	static final String DISCOVER = "_B4J_DISCOVER_V1", HERE = "_B4A_HERE_V1";
	static final String TABLE = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";

	private final File dir;
	private final Properties setup = new Properties();
	private final B4XSerializator ser = new B4XSerializator();
	private ServerSocket server;
	private DatagramSocket udp;
	private volatile Socket client;
	private volatile boolean running;

	public PeerStub(File dir) throws Exception {
		this.dir = dir;
		dir.mkdirs();
		File p = new File(dir, "peer.properties");
		if (p.exists())
			try (FileInputStream in = new FileInputStream(p)) {
				setup.load(in);
			}
	}

	static void log(String s) {
		System.out.println("Peer: " + s);
	}

	public void start() throws Exception {
		running = true;
		udp = new DatagramSocket(null);
		udp.setReuseAddress(true);
		udp.setBroadcast(true);
		udp.bind(new InetSocketAddress(UDP_PORT));
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(TCP_PORT));
		daemon("peer-udp", this::discovery);
		daemon("peer-accept", this::accept);
		log("listening on TCP " + TCP_PORT + " and UDP " + UDP_PORT + ", logs in " + dir);
	}

	public void stop() {
		running = false;
		try {
			udp.close();
			server.close();
			if (client != null)
				client.close();
		} catch (Exception e) {
			// closing anyway
		}
		log("stopped");
	}

	private static void daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	private void discovery() {
		while (running) {
			try {
				DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
				udp.receive(p);
				String msg = new String(p.getData(), p.getOffset(), p.getLength(), StandardCharsets.UTF_8).trim();
				if (!msg.endsWith(DISCOVER))
					continue;
				log("discovery from " + p.getAddress().getHostAddress());
				byte[] here = (msg.substring(0, msg.length() - DISCOVER.length()) + HERE).getBytes(StandardCharsets.UTF_8);
				udp.send(new DatagramPacket(here, here.length, p.getSocketAddress()));
				byte[] a = p.getAddress().getAddress();
				a[3] = (byte) 255;
				udp.send(new DatagramPacket(here, here.length, new InetSocketAddress(InetAddress.getByAddress(a), UDP_PORT)));
			} catch (Exception e) {
				if (running)
					log("UDP: " + e);
			}
		}
	}

	private void accept() {
		while (running) {
			try {
				Socket s = server.accept();
				if (client != null)
					client.close();
				client = s;
				log("connected: " + s.getRemoteSocketAddress());
				daemon("peer-read", () -> read(s));
			} catch (Exception e) {
				if (running)
					log("accept: " + e);
			}
		}
	}

	private void read(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] head = new byte[4];
			while (true) {
				in.readFully(head);
				byte[] data = new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt()];
				in.readFully(data);
				handle((main._mymessage) ser.ConvertBytesToObject(data));
			}
		} catch (Exception e) {
			log("connection ended: " + e);
		}
	}

	private synchronized void send(main._mymessage m) throws Exception {
		Socket s = client;
		if (s == null || s.isClosed())
			throw new IllegalStateException("not connected");
		byte[] data = ser.ConvertObjectToBytes(m);
		OutputStream out = s.getOutputStream();
		out.write(ByteBuffer.allocate(4 + data.length).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).put(data).array());
		out.flush();
	}

	private static main._mymessage msg(String befehl) {
		main._mymessage m = new main._mymessage();
		m.Initialize();
		m.DatenL.Initialize();
		m.DatenM.Initialize();
		m.Befehl = befehl;
		m.Success = true;
		return m;
	}

	private Connection open(String file) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(dir, file).getPath());
		try (ResultSet rs = c.getMetaData().getTables(null, null, "log", null)) {
			if (!rs.next())
				try (Statement st = c.createStatement()) {
					st.executeUpdate(TABLE);
				}
		}
		return c;
	}

	private ArrayList<String> files() {
		String[] names = dir.list((d, n) -> n.toLowerCase().endsWith(".db"));
		Arrays.sort(names);
		return new ArrayList<String>(Arrays.asList(names));
	}

	private static String json(Connection c, String sql) throws Exception {
		JSONArray a = new JSONArray();
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				JSONObject o = new JSONObject();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					Object v = rs.getObject(i);
					o.put(md.getColumnLabel(i), v == null ? "" : v);
				}
				a.put(o);
			}
		}
		return a.toString();
	}

	private synchronized void handle(main._mymessage in) throws Exception {
		log("<- " + in.Befehl + (in.DatenS == null || in.DatenS.isEmpty() ? "" : ": " + in.DatenS));
		java.util.Map<Object, Object> m = in.DatenM != null && in.DatenM.IsInitialized() ? in.DatenM.getObject() : new java.util.HashMap<Object, Object>();
		main._mymessage out;
		switch (in.Befehl) {
		case "Info_Request":
			out = msg("Info_Return");
			break;
		case "GetSaveMode":
			out = msg("GetSaveMode_Fin");
			out.DatenM.Put("SaveMode", setup.getProperty("SaveMode", "1"));
			out.DatenM.Put("SaveFormat", setup.getProperty("SaveFormat", "yyyy-MM-dd"));
			out.DatenM.Put("SaveName", setup.getProperty("SaveName", ""));
			break;
		case "GetDateiNamenListe":
			out = msg("GetDateiNameListe_Fin");
			ArrayList<String> f = files();
			for (int i = 0; i < f.size(); i++)
				out.DatenM.Put("Datei_" + i, f.get(i));
			break;
		case "LogView_Request_JSONBatch":
			out = msg("LogView_Request_JSONBatch_Fin");
			for (java.util.Map.Entry<Object, Object> e : m.entrySet()) {
				String file = String.valueOf(e.getKey()), rows = "[]";
				try (Connection c = open(file)) {
					rows = json(c, String.valueOf(e.getValue()));
				} catch (Exception x) {
					log(file + ": " + x.getMessage());
				}
				out.DatenM.Put(file, rows);
			}
			break;
		case "GetID_Batch_All":
			out = msg("GetID_Batch_Fin");
			for (Object file : m.keySet()) {
				ArrayList<Object> ids = new ArrayList<Object>();
				try (Connection c = open(String.valueOf(file)); Statement st = c.createStatement();
						ResultSet rs = st.executeQuery("SELECT id FROM log")) {
					while (rs.next())
						ids.add(rs.getObject(1));
				}
				out.DatenM.Put(file, ids);
			}
			break;
		case "GetChangedJSON":
			out = msg("GetChangedJSON_Fin");
			for (String file : files())
				try (Connection c = open(file); ResultSet t = c.getMetaData().getTables(null, null, "ChangedIDs", null)) {
					if (!t.next())
						continue;
					String rows = json(c, "SELECT * FROM log WHERE id IN (SELECT ChangedID FROM ChangedIDs)");
					if (!rows.equals("[]"))
						out.DatenM.Put(file, rows);
				}
			break;
		case "WriteBatch_All":
			out = msg("WriteBatch_All_Fin");
			for (java.util.Map.Entry<Object, Object> e : m.entrySet()) {
				String file = String.valueOf(e.getKey());
				if (!(e.getValue() instanceof java.util.List)) {
					log(file + ": not a list of statements: " + e.getValue());
					out.Success = false;
					continue;
				}
				int ok = 0, n = ((java.util.List<?>) e.getValue()).size();
				try (Connection c = open(file)) {
					for (Object sql : (java.util.List<?>) e.getValue())
						ok += exec(c, String.valueOf(sql)) ? 1 : 0;
				}
				log(file + ": " + ok + " of " + n + " statements done");
				out.Success &= ok == n;
				main._mymessage stat = msg("WriteBatch_All_Stat");
				stat.DatenS = file;
				send(stat);
			}
			break;
		case "WriteSingle":
			out = msg("WriteSingle_Fin");
			try (Connection c = open(String.valueOf(m.get("Datei")))) {
				out.Success = exec(c, in.DatenS);
			}
			break;
		case "WriteSingle_Fin":
			return;
		default:
			log("unknown command " + in.Befehl);
			return;
		}
		send(out);
		log("-> " + out.Befehl + " " + out.DatenM.getSize() + " entries, Success " + out.Success);
	}

	private static boolean exec(Connection c, String sql) {
		try (Statement st = c.createStatement()) {
			st.execute(sql);
			return true;
		} catch (Exception e) {
			log(e.getMessage() + ": " + sql);
			return false;
		}
	}

	/** Today's (UTC) file name under the settings: 1 (or unset) day, 2 month, 3 year, 4 SaveName. */
	public String todaysFile() {
		String mode = setup.getProperty("SaveMode", "1").trim(), pattern = setup.getProperty("SaveFormat", "").trim();
		String name = setup.getProperty("SaveName", "").trim();
		if (mode.equals("4"))
			return (name.isEmpty() ? "Log" : name).replaceAll("(?i)\\.db$", "") + ".db";
		if (!pattern.contains("y"))
			pattern = "yyyy-MM-dd";
		pattern = mode.equals("3") ? "yyyy" : mode.equals("2") ? "yyyy-MM" : pattern;
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return "Log_" + f.format(new Date()) + ".db";
	}

	/** Saves a contact in today's file and sends it to the program as WriteSingle. */
	public synchronized void sendSingle(String call, String band, String mode) throws Exception {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		String datum = String.format("%tY%<tm%<td", cal), zeit = String.format("%tH:%<tM", cal);
		cal.add(Calendar.YEAR, -30);
		long id = cal.getTimeInMillis();
		String file = todaysFile();
		Object[] v = { id, datum, zeit, call, "59", "59", band, mode, "", "", "" };
		try (Connection c = open(file); PreparedStatement ps = c.prepareStatement(
				"INSERT INTO log (id, Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) VALUES (?,?,?,?,?,?,?,?,?,?,?)")) {
			for (int i = 0; i < v.length; i++)
				ps.setObject(i + 1, v[i]);
			ps.executeUpdate();
		}
		// the message carries the statement as text, as the program's own WriteSingle does
		StringBuilder sb = new StringBuilder("INSERT INTO log (ID , Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) VALUES (" + id);
		for (int i = 1; i < v.length; i++)
			sb.append(",'").append(String.valueOf(v[i]).replace("'", "''")).append("'");
		main._mymessage m = msg("WriteSingle");
		m.DatenS = sb.append(")").toString();
		m.DatenM.Put("Datei", file);
		send(m);
		log("-> WriteSingle " + call + " into " + file);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: PeerStub <folder of log databases>");
			System.exit(2);
		}
		PeerStub p = new PeerStub(new File(args[0]));
		p.start();
		log("commands: single CALL [BAND] [MODE] | quit");
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = r.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			try {
				if (w[0].equals("quit"))
					break;
				if (w[0].equals("single") && w.length > 1)
					p.sendSingle(w[1], w.length > 2 ? w[2] : "20m", w.length > 3 ? w[3] : "SSB");
				else if (!w[0].isEmpty())
					log("unknown: " + line);
			} catch (Exception e) {
				log(e.toString());
			}
		}
		if (line == null)
			Thread.currentThread().join();
		p.stop();
	}
}
