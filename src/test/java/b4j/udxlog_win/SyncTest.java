/*
 * Checks that a log sync between the running program and an in-process peer, which works on its
 * own folder, leaves both folders with the same rows. `db` seeds SQLite log files in both folders,
 * and the tests drive the main page's connect and save buttons while answering each dialog in
 * turn. `rows` reads every .db file of a folder so the two sides can be compared. `peer`,
 * `peerDir` and `logDir` are static and set once in `start`, and the tests run in order: the
 * second relies on the link the first opened and ends by stopping the peer.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import anywheresoftware.b4a.keywords.DateTime;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.Window;
import peerstub.PeerStub;

/** Log sync with the stand-in peer (in-process, on its own folder) through the main page's connect button and dialogs. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SyncTest {
	static PeerStub peer;
	static File peerDir, logDir;

	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
		// the start-up questions (new version, small screen) are answered "Nein" until the page has set up its timers
		AppHarness.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Stage && List.of("kleiner Bildschirm", "Neue Version").contains(((Stage) w).getTitle()))
					for (Node n : w.getScene().getRoot().lookupAll(".button"))
						if ("Nein".equals(((ButtonBase) n).getText())) {
							((ButtonBase) n).fire();
							// Returning false right after a press makes `waitUntil` poll again, so
							// a question that opens after the first one is answered too.
							return false;
						}
			return AppHarness.log().contains("_Loggin_");
		}, 60);
		peerDir = AppHarness.home.resolve("peer").toFile();
		peerDir.mkdirs();
		logDir = new File(AppHarness.fx(() -> main._setuppage._varlogpfad));
		peer = new PeerStub(peerDir);
		peer.start();
	}

	@AfterAll
	static void stop() {
		// The null check skips `stop` when `start` failed before the peer was made.
		if (peer != null)
			peer.stop();
	}

	/** A log file with rows "id|call|comment"; changed lists ids for its ChangedIDs table. */
	static void db(File dir, String file, String changed, String... rows) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(dir, file)); Statement st = c.createStatement()) {
			st.executeUpdate(starter._tablegenquery);
			if (changed != null) {
				st.executeUpdate("CREATE TABLE ChangedIDs (id INTEGER PRIMARY KEY AUTOINCREMENT, ChangedID INTEGER)");
				// `changed` is pasted into the SQL as text, so it must be a single number; "2"
				// stores one row with ChangedID 2.
				st.executeUpdate("INSERT INTO ChangedIDs (ChangedID) VALUES (" + changed + ")");
			}
			for (String r : rows) {
				// The -1 limit keeps trailing empty fields, so "1|DL1AAA|" yields three values
				// with the last one empty; without it `v[2]` would not exist.
				String[] v = r.split("\\|", -1);
				// The three placeholders take id, call and comment, and the other twelve of the 15
				// columns are fixed, matching the 15 columns that `rows` reads back.
				try (PreparedStatement ps = c.prepareStatement("INSERT INTO log VALUES (?,'20260110','10:00',?,'59','57','20m','SSB','','',?,'','','','')")) {
					for (int i = 0; i < 3; i++)
						ps.setString(i + 1, v[i]);
					ps.executeUpdate();
				}
			}
		}
	}

	/** Every .db file of the folder with its rows in id order, and whether a ChangedIDs table is left. */
	static TreeMap<String, String> rows(File dir) {
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (File f : dir.listFiles((d, n) -> n.endsWith(".db")))
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + f); Statement st = c.createStatement();
					ResultSet rs = st.executeQuery("SELECT * FROM log ORDER BY id")) {
				StringBuilder sb = new StringBuilder();
				while (rs.next())
					for (int i = 1; i <= 15; i++)
						sb.append(rs.getString(i)).append(i == 15 ? "\n" : "|");
				// A leftover ChangedIDs table is appended, so equal maps also mean the same tables
				// were cleared on both sides.
				if (c.getMetaData().getTables(null, null, "ChangedIDs", null).next())
					sb.append("ChangedIDs left");
				m.put(f.getName(), sb.toString());
			} catch (Exception e) {
				// A file that cannot be read is stored as its error text, so the comparison still
				// runs and its message shows that text.
				m.put(f.getName(), e.toString());
			}
		return m;
	}

	static b4xmainpage page() {
		try {
			// The checked exception is wrapped so `page()` can be called inside lambdas.
			return b4xpages._mainpage();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void check(String text) throws Exception {
		AppHarness.waitUntil(() -> box(text) != null, 20);
		AppHarness.fxRun(() -> box(text).fire());
	}

	static CheckBox box(String text) {
		for (Window w : Window.getWindows())
			if (w.isShowing())
				for (Node n : w.getScene().getRoot().lookupAll(".check-box"))
					if (text.equals(((CheckBox) n).getText()))
						return (CheckBox) n;
		return null;
	}

	@Test
	@Order(1)
	void syncLeavesBothSidesWithTheSameRows() throws Exception {
		// Row 2 differs between the two sides and is listed in ChangedIDs on both, which makes the
		// conflict that "All remote" settles; the quotes in "Jo's" and "O'Neil" go through the
		// copy.
		db(logDir, "Log_2026-01-10.db", "2", "1|DL1AAA|", "2|DL1BBB|local edit", "3|HB9LOC|Jo's");
		db(logDir, "Log_2026-01-11.db", null, "10|OE2QQ|Peter's QTH");
		db(peerDir, "Log_2026-01-10.db", "2", "1|DL1AAA|", "2|DL1BBB|peer edit", "4|EI1AB|O'Neil");
		db(peerDir, "Log_2026-01-12.db", null, "20|G4DDD|");
		AppHarness.fxRun(() -> {
			b4xpages._mainpage()._txtip.setText("127.0.0.1");
			b4xpages._mainpage()._btnconnect_click();
		});
		// a fresh program takes over the peer's save settings (day files "Log_yyyy-MM-dd.db")
		if (!AppHarness.fx(() -> "1|yyyy-MM-dd|".equals(main._setuppage._kvs._setupkey.GetDefault("SaveMode", "") + "|"
				+ main._setuppage._kvs._setupkey.GetDefault("SaveFormat", "") + "|" + main._setuppage._kvs._setupkey.GetDefault("SaveName", ""))))
			AppHarness.answer("Yes");
		// the row changed on both sides: take the peer's version
		AppHarness.answer("All remote");
		AppHarness.answer("Fertig");
		// the files the peer lacks go over
		check("Alle");
		AppHarness.answer("OK");
		// The status label turning green is the sign that the sync ended.
		AppHarness.waitUntil(() -> Color.GREEN.equals(((Label) page()._lblstatuscol.getObject()).getTextFill()), 30);
		assertEquals(rows(logDir), rows(peerDir));
		assertTrue(rows(peerDir).get("Log_2026-01-10.db").contains("|peer edit|"));
		assertTrue(rows(peerDir).get("Log_2026-01-11.db").contains("|Peter's QTH|"));
		assertFalse(AppHarness.log().contains("WriteBatch_All_Fin, , false"), "every batch the peer got was a list of statements it could run");
	}

	@Test
	@Order(2)
	void savesReachThePeersFileOfTheirDateAndThePeersSaveLandsInTodaysLog() throws Exception {
		String[] day = AppHarness.fx(() -> {
			// `t` is now shifted back by the time-zone offset in hours times 3600000 ms. `day[0]`
			// is the date one day (86400000 ms) earlier, `day[1]` the file name `_gendateiname2`
			// gives for it, and `day[2]` the file name `_gendateiname` returns.
			long t = (long) (DateTime.getNow() - DateTime.getTimeZoneOffset() * 3600000L);
			return new String[] { DateTime.Date(t - 86400000L), servicemodul._gendateiname2(t - 86400000L), servicemodul._gendateiname() };
		});
		AppHarness.fxRun(() -> {
			b4xmainpage p = b4xpages._mainpage();
			p._btn_updatetime.setChecked(false);
			p._lbl_datum.setText(day[0]);
			p._lbl_call.setText("DL3XX;DL4XX");
			p._btn_save_click();
		});
		AppHarness.answer(day[1]);
		AppHarness.answer("OK");
		AppHarness.answer("erneut Fragen");
		// The second call of "DL3XX;DL4XX" has to reach the peer's file named `day[1]`.
		AppHarness.waitUntil(() -> rows(peerDir).getOrDefault(day[1], "").contains("|DL4XX|"), 20);
		peer.sendSingle("DL9PEER", "20m", "CW");
		// A QSO the peer sends on its own must land in the program's file named `day[2]`.
		AppHarness.waitUntil(() -> rows(logDir).getOrDefault(day[2], "").contains("|DL9PEER|"), 20);
		// stopping the peer shows the link lost
		peer.stop();
		AppHarness.waitUntil(() -> page()._lblstatus.getText().equals("Disconnected"), 30);
	}
}
