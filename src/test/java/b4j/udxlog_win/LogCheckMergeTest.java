package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Log check (main page LogCheck button: each finding shown once in the log view, LogCheck table,
 * summary) and merge of log files (main page Merge button into a new file, Mergen_Fin message).
 */
class LogCheckMergeTest {
	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
	}

	/** A log file (table log) with rows Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg. */
	static Path log(String name, String[]... rows) throws Exception {
		Path p = Paths.get(main._setuppage._varlogpfad, name);
		Files.createDirectories(p.getParent());
		Files.deleteIfExists(p);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + p)) {
			c.createStatement().execute(starter._tablegenquery);
			PreparedStatement st = c.prepareStatement("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) VALUES (?, ?, ?, '59', '59', ?, ?, ?, ?, '')");
			for (String[] r : rows) {
				for (int i = 0; i < 7; i++)
					st.setString(i + 1, r[i]);
				st.execute();
			}
		}
		return p;
	}

	static int count(Path db, String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); ResultSet rs = c.createStatement().executeQuery(sql)) {
			return rs.getInt(1);
		}
	}

	/** Presses "Next duplicate" for every finding the log view shows until the summary is up. */
	static String clickThrough(int logFrom) throws Exception {
		int pressed = 0;
		long end = System.currentTimeMillis() + 60000;
		while (!AppHarness.dialogText().contains("Files ") && System.currentTimeMillis() < end) {
			int shown = AppHarness.log().substring(logFrom).split("GenTable Sucess: true", -1).length - 1;
			if (shown > pressed) {
				pressed++;
				AppHarness.fxRun(() -> main._page_logview._btn_dups_weiter.getObject().fire());
			}
			Thread.sleep(100);
		}
		return AppHarness.dialogText();
	}

	/** Presses a button of the open dialog that shows this text. */
	static void press(String text, String button) throws Exception {
		AppHarness.fxRun(() -> {
			for (javafx.stage.Window w : javafx.stage.Window.getWindows())
				if (w.isShowing() && w.getScene().getRoot() instanceof javafx.scene.control.DialogPane
						&& ((javafx.scene.control.DialogPane) w.getScene().getRoot()).getContentText().contains(text))
					for (javafx.scene.Node n : w.getScene().getRoot().lookupAll(".button"))
						if (n instanceof javafx.scene.control.ButtonBase && button.equals(((javafx.scene.control.ButtonBase) n).getText())) {
							((javafx.scene.control.ButtonBase) n).fire();
							return;
						}
		});
	}

	@Test
	void checkCurrentLogShowsEachFindingOnceAndWritesLogCheck() throws Exception {
		Path p = log(servicemodul._gendateiname(),
				new String[] { "2024-05-03", "10:00", "DL1ABC", "20m", "SSB", "DM/NS-001", "" },
				new String[] { "2024-05-03", "10:01", "DL1ABC", "20m", "SSB", "DM/NS-001", "" },
				new String[] { "2024-05-03", "10:10", "G4AAA", "20m", "", "DM/NS-001", "" },
				new String[] { "2024-05-03", "10:11", "", "20m", "SSB", "DM/NS-001", "" },
				new String[] { "2024-05-03", "10:20", "F5BBB", "20m", "SSB", "DM/NS-002", "dm/ns-002" },
				new String[] { "2024-05-03", "10:30", "DL2XYZ/", "20m", "SSB", "DM/NS-003", "" },
				new String[] { "2024-05-03", "10:31", "/DL3QQ", "20m", "SSB", "DM/NS-003", "" });
		// as after an export of selected rows, the log view's user filter is parked for its next load;
		// the check's own filter wins: the duplicate is shown first
		AppHarness.fxRun(() -> starter._varfilterold = "Call LIKE 'F5BBB'");
		int from = AppHarness.log().length();
		AppHarness.fxRun(() -> b4xpages._mainpage()._btn_logcheck_click());
		AppHarness.answer("Current log");
		AppHarness.waitUntil(() -> AppHarness.log().indexOf("GenTable Sucess: true", from) > 0, 20);
		assertEquals("DL1ABC", AppHarness.fx(() -> ((String[]) main._page_logview._tbl_log.getItems().Get(0))[2]));
		String sum = clickThrough(from);
		String run = AppHarness.log().substring(from);
		// duplicate, the two rows missing mode/call, same from/to, the two odd calls, duplicate by
		// reference: each once, in order
		java.util.List<String> shown = new java.util.ArrayList<String>();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("Runde [abc]: \\d+").matcher(run);
		while (m.find())
			shown.add(m.group());
		assertEquals(java.util.List.of("Runde a: 0", "Runde b: 0", "Runde b: 1", "Runde c: 0", "Runde c: 1", "Runde c: 2", "Runde a: 0"), shown);
		assertTrue(run.contains("Zeit = '10:10'") && run.contains("Call LIKE 'F5BBB'"), run);
		assertTrue(sum.contains("Files with duplicates:\n" + p.getParent() + "; " + p.getFileName()), sum);
		assertEquals(7, count(p, "SELECT count(*) FROM LogCheck"));
		assertEquals(1, count(p, "SELECT count(*) FROM LogCheck WHERE Call = 'F5BBB' AND V_GMA = 'DM/NS-002' AND Z_GMA = 'DM/NS-002'"));
		press("Files with", "OK");
		AppHarness.waitUntil(() -> AppHarness.log().substring(from).contains("Beende Dup Check"), 10);
	}

	@Test
	void chosenFilesEachEndUpInTheRightGroupOfTheSummary() throws Exception {
		// a database without table log, a file that is no database, one with only the same
		// references written two ways, and one without findings
		Path bad = Paths.get(main._setuppage._varlogpfad, "Berge.db");
		Files.createDirectories(bad.getParent());
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + bad)) {
			c.createStatement().execute("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT)");
		}
		Path text = Files.writeString(bad.resolveSibling("notes.db"), "no database");
		Path refs = log("Log_refs.db",
				new String[] { "2024-08-01", "10:40", "ON4CCC", "20m", "SSB", "Brocken DM/NS-001", "" },
				new String[] { "2024-08-01", "10:41", "ON4CCC", "20m", "SSB", "DM/NS-001 Brocken", "" });
		Path clean = log("Log_clean.db",
				new String[] { "2024-06-01", "09:00", "DL1ABC", "20m", "SSB", "DM/BM-001", "" });
		int from = AppHarness.log().length();
		AppHarness.fxRun(() -> {
			// the step after the file chooser of "Choose files"
			logcheck.ResumableSub_LogCheck_start rs = new logcheck.ResumableSub_LogCheck_start(null);
			rs._listselect = new Map();
			rs._listselect.Initialize();
			rs._filelist = new List();
			rs._filelist.Initialize();
			for (Path f : new Path[] { bad, text, refs, clean })
				rs._filelist.Add(f.toString());
			rs.state = 12;
			rs.resume(logcheck.ba, null);
		});
		String sum = clickThrough(from);
		String dir = bad.getParent().toString();
		assertTrue(sum.contains("Files without duplicates:\n" + dir + "; Log_clean.db\n"), sum);
		assertTrue(sum.contains("Files with duplicates:\n" + dir + "; Log_refs.db\n"), sum);
		assertTrue(sum.contains("Files that could not be checked:\n" + dir + "; Berge.db, notes.db"), sum);
		press("Files with", "OK");
	}

	@Test
	void mergeIntoNewFileTakesEveryContactOnce() throws Exception {
		Path a = log("Log_A.db",
				new String[] { "2024-07-01", "08:00", "DL1ABC", "20m", "SSB", "DM/NS-001", "" },
				new String[] { "2024-07-01", "08:05", "OE5XYZ", "40m", "CW", "DM/NS-001", "OE/OO-001" });
		Path b = log("Log_B.db",
				new String[] { "2024-07-01", "08:05", "OE5XYZ", "40m", "CW", "DM/NS-001", "OE/OO-001" },
				new String[] { "2024-07-02", "12:00", "F5BBB", "20m", "SSB", "DM/NS-002", "" });
		Path target = a.resolveSibling("Merged.db");
		Files.deleteIfExists(target);
		AppHarness.fxRun(() -> {
			// "in neue Datei" chosen, the source files and then the new file come from the choosers
			merge_service._merge_appnew = (byte) 1;
			merge_service._mergefileliste = Common.ArrayToList(new Object[] { a.toString(), b.toString() });
			b4xmainpage.ResumableSub_btn_Merge_Click rs = new b4xmainpage.ResumableSub_btn_Merge_Click(b4xpages._mainpage());
			rs.state = 44;
			rs.resume(b4xpages._mainpage().ba, new Object[] { target.toString() });
		});
		for (int i = 0; i < 200 && !AppHarness.dialogText().contains("Zusammenfügen Fertig"); i++)
			Thread.sleep(100);
		assertTrue(AppHarness.dialogText().contains("Zusammenfügen Fertig"));
		assertEquals(3, count(target, "SELECT count(*) FROM log"));
		assertEquals(1, count(target, "SELECT count(*) FROM log WHERE Call = 'OE5XYZ' AND zumBerg = 'OE/OO-001'"));
		assertEquals(2, count(a, "SELECT count(*) FROM log"));
	}
}
