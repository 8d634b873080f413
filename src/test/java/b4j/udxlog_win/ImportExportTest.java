/*
 * Drives the running program through AppHarness to check the export page and the main page's
 * import against SQLite logs it builds itself. Logs are written over JDBC with the program's own
 * table query and read back ordered by date, time and call, so rows compare by position. Each step
 * runs on the FX thread, then waits for the program's message dialog by its text and answers it
 * before going on. All tests share one started program and its static pages, so each sets the
 * filter, paths or import settings it relies on before acting.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.stage.Window;

/**
 * The export page (CSV and ADIF into a folder, the log view's filter, summit maps) and the import
 * started from the main page's Import button (ADIF into a new log, a log database into the current
 * log with its duplicates written to a file).
 */
class ImportExportTest {
	/**
	 * Used both for the INSERT with its 13 placeholders and for the SELECT in rows(), so index 9
	 * is always Kommentar in both.
	 */
	static final String[] COLS = { "Datum", "Zeit", "Call", "Send", "Recive", "Band", "Mode", "vomBerg", "zumBerg", "Kommentar",
			"QSL_SND", "QSL_SND_Date", "QSL_RCV" };

	@BeforeAll
	static void start() throws Exception {
		// Starts the program only once per JVM; later calls return at once.
		AppHarness.start();
	}

	/** A log file in the log folder with rows of the columns COLS. */
	static Path log(String name, String[]... rows) throws Exception {
		Path p = Paths.get(main._setuppage._varlogpfad, name);
		Files.createDirectories(p.getParent());
		// Any earlier file of that name is removed, so the log holds exactly these rows.
		Files.deleteIfExists(p);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + p)) {
			// The program's own create query, so the schema matches what the pages expect.
			c.createStatement().execute(starter._tablegenquery);
			PreparedStatement st = c.prepareStatement("INSERT INTO log (" + String.join(",", COLS) + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
			for (String[] r : rows) {
				for (int i = 0; i < COLS.length; i++)
					st.setString(i + 1, r[i]);
				st.execute();
			}
		}
		return p;
	}

	/** The rows of a log (columns COLS, NULL as ""), ordered by date, time and call. */
	static List<List<String>> rows(Path db) throws Exception {
		List<List<String>> l = new ArrayList<List<String>>();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
				ResultSet rs = c.createStatement().executeQuery("SELECT " + String.join(",", COLS) + " FROM log ORDER BY Datum, Zeit, Call")) {
			while (rs.next()) {
				List<String> r = new ArrayList<String>();
				for (int i = 1; i <= COLS.length; i++)
					r.add(rs.getString(i) == null ? "" : rs.getString(i));
				l.add(r);
			}
		}
		return l;
	}

	/** The export page opened from the main page on the log file db, as the log view fills it. */
	static export_page exportPage(Path db) throws Exception {
		// Fires the main page's export button as a user would, then points the page's folder and
		// file fields at db.
		AppHarness.fxRun(() -> b4xpages._mainpage()._btn_call_export.getObject().fire());
		export_page page = main._page_export;
		AppHarness.fxRun(() -> {
			page._lbl_export_phat.setText(db.getParent().toString());
			page._lbl_export_in_datei.setText(db.toString());
		});
		return page;
	}

	/** The main page's import from the step after its file and target choosers. */
	static void startImport(Path source, String was, Path target) throws Exception {
		AppHarness.fxRun(() -> {
			import_page ip = main._page_import;
			ip._import_pfad = source.getParent().toString();
			ip._import_datei = source.getFileName().toString();
			ip._import_was = was;
			// Enters the main page's import routine at a later state with the target set, skipping
			// the choosers. resume returns when the routine first waits, and the test follows its
			// dialogs from there.
			b4xmainpage.ResumableSub_btn_Call_import_Click rs = new b4xmainpage.ResumableSub_btn_Call_import_Click(b4xpages._mainpage());
			rs._ziel = target.toString();
			rs.state = 23;
			rs.resume(b4xpages._mainpage().ba, null);
		});
	}

	static void awaitDialog(String text) throws Exception {
		// Polls the text of every open dialog for up to 30 s. A failing lookup counts as not yet
		// there.
		AppHarness.waitUntil(() -> {
			try {
				return AppHarness.dialogText().contains(text);
			} catch (Exception e) {
				return false;
			}
		}, 30);
	}

	@Test
	void exportWritesCsvAdifAndSummitMaps() throws Exception {
		// The rows cover a comment with ADIF tags, plain text with a non-ASCII letter and a
		// name-only tag. "144.300" is a frequency in the band column.
		Path db = log("ExportTest.db",
				new String[] { "20261201", "10:00", "DL1ABC", "59", "57", "2m", "FM", "DM/SX-001", "DM/SX-004", "<comment:8>nice qso<gridsquare:6>JO60AA", "", "", "" },
				new String[] { "20261201", "10:05", "OK1AB", "59", "59", "70cm", "FM", "DM/SX-001", "OK/US-001", "tnx; J\u00f6rg", "", "", "" },
				new String[] { "20261201", "10:10", "DL2XYZ/P", "59", "59", "144.300", "FM", "DM/SX-001", "", "<name:4>Hans", "", "", "" });
		Path out = Files.createTempDirectory(AppHarness.home, "export");
		export_page page = exportPage(db);
		// the log view's filter, ticked
		AppHarness.fxRun(() -> {
			// Only DL1ABC and DL2XYZ/P match the filter, so the CSV has the header plus two lines,
			// 3 in all.
			starter._varfilter = "Call LIKE 'DL%'";
			page._chk_usefilter.setVisible(true);
			page._chk_usefilter.setChecked(true);
			page._csvexport(out.toString());
		});
		awaitDialog("2 QSOs");
		AppHarness.answer("OK");
		List<String> csv = Files.readAllLines(out.resolve("ExportTest.csv"), StandardCharsets.UTF_8);
		assertEquals(3, csv.size());
		assertTrue(csv.get(0).startsWith("id;Datum;Zeit;Call;"));
		assertTrue(csv.get(1).contains(";DL1ABC;59;57;2m;FM;DM/SX-001;DM/SX-004;<comment:8>nice qso<gridsquare:6>JO60AA;"));
		AppHarness.fxRun(() -> {
			starter._varfilter = "";
			page._chk_usefilter.setChecked(false);
			// With the filter cleared and unticked, the ADIF file holds all three records.
			page._adifexport(out.toString());
		});
		awaitDialog("3 QSOs");
		AppHarness.answer("OK");
		// Read as ISO-8859-1, so "<comment:9>tnx; Jörg" matches only when the letter ö is written
		// as one byte.
		String adif = new String(Files.readAllBytes(out.resolve("ExportTest.adi")), StandardCharsets.ISO_8859_1);
		assertTrue(adif.contains("<qso_date:8>20261201<time_on:4>1000<call:6>DL1ABC<band:2>2m<mode:2>FM<rst_sent:2>59<rst_rcvd:2>57"
				+ "<my_qth:9>DM/SX-001<my_sota_ref:9>DM/SX-001<qth:9>DM/SX-004<sota_ref:9>DM/SX-004<comment:8>nice qso<gridsquare:6>JO60AA<eor>"));
		assertTrue(adif.contains("<freq:7>144.300"));
		assertTrue(adif.contains("<comment:9>tnx; J\u00f6rg<eor>"));
		// The -1 limit keeps the trailing empty piece, so the pieces minus one count every <eor>,
		// one per QSO.
		assertEquals(3, adif.split("<eor>", -1).length - 1);

		AppHarness.fxRun(() -> page._btn_exp_karte_click());
		// One summit was activated (DM/SX-001); two were worked, DM/SX-004 and OK/US-001, and the
		// empty zumBerg is not counted.
		awaitDialog("Summits activated: 1, worked: 2");
		AppHarness.answer("OK");
		String akt = Files.readString(Paths.get(starter._pfad_karten, "Summits_Activated_ExportTest.htm"));
		String wrk = Files.readString(Paths.get(starter._pfad_karten, "Summits_Worked_ExportTest.htm"));
		assertFalse(akt.contains("const bandData = {};"));
		assertTrue(akt.contains("\"BergName\": \"DM/SX-001\"") && akt.contains("50.4289") && akt.contains("\"144.300\""));
		assertTrue(wrk.contains("\"BergName\": \"DM/SX-004\"") && wrk.contains("50.5811") && wrk.contains("\"BergName\": \"OK/US-001\""));
		AppHarness.fxRun(() -> page._btn_close_click());
	}

	@Test
	void adifExportImportsBackIntoNewLog() throws Exception {
		Path db = log("RoundTrip.db",
				new String[] { "20261202", "09:00", "DL1ABC", "59", "57", "2m", "FM", "DM/SX-001", "DM/SX-004", "<comment:8>nice qso<gridsquare:6>JO60AA<name:4>Hans", "Y", "20261203", "20261210" },
				new String[] { "20261202", "09:05", "DL2XYZ/P", "59", "59", "144.300", "SSB", "DM/SX-001 Fichtelberg", "", "J\u00f6rg<gridsquare:6>JO61AA", "", "", null },
				new String[] { "20261202", "09:10", "OK1AB", "55", "59", "70cm", "FM", "DM/SX-001", "OK/US-001; DM/SX-004", "tnx", "", "", null });
		Path out = Files.createTempDirectory(AppHarness.home, "roundtrip");
		export_page page = exportPage(db);
		AppHarness.fxRun(() -> page._adifexport(out.toString()));
		awaitDialog("3 QSOs");
		AppHarness.answer("OK");
		AppHarness.fxRun(() -> page._btn_close_click());
		// a record as other programs write it: upper-case tags, time with seconds, frequency, SIG_INFO
		Path adi = out.resolve("RoundTrip.adi");
		// Expected in the new log as time "09:15", band "144.300" and zumBerg "DLFF-0001", per the
		// assertion below.
		Files.write(adi, "<QSO_DATE:8>20261202<TIME_ON:6>091530<CALL:5>DL9XX<FREQ:5>144.3<MODE:2>FM<SIG:4>WWFF<SIG_INFO:9>DLFF-0001<EOR>\r\n"
				.getBytes(StandardCharsets.ISO_8859_1), java.nio.file.StandardOpenOption.APPEND);

		Path neu = out.resolve("Neu.db");
		// "0" is passed here with the ADIF file and "1" further down with a log database.
		startImport(adi, "0", neu);
		// keep all other ADIF fields (name) in the comment
		AppHarness.waitUntil(() -> checkBox("Alle") != null, 30);
		AppHarness.fxRun(() -> checkBox("Alle").fire());
		AppHarness.answer("OK");
		awaitDialog("Es werden 4 Datens\u00e4tze importiert.");
		AppHarness.answer("OK");
		// Four rows to import: the three exported plus the appended record.
		assertEquals("4", AppHarness.fx(() -> main._page_import._lbl_imp_count.getText()));
		AppHarness.fxRun(() -> main._page_import._btn_in_weiter.getObject().fire());
		// The import window closing marks the end of the import.
		AppHarness.waitUntil(() -> !main._page_import._btn_in_weiter.getObject().getScene().getWindow().isShowing(), 30);

		List<List<String>> vorher = rows(db), nachher = rows(neu);
		assertEquals(4, nachher.size());
		// Index 3 is the appended record, since 09:15 sorts after the exported 09:10.
		assertEquals(List.of("20261202", "09:15", "DL9XX", "", "", "144.300", "FM", "", "DLFF-0001", "", "", "", ""), nachher.get(3));
		nachher.remove(3);
		// comments without a comment tag come back as they were; a comment tag becomes plain text
		assertEquals(vorher.get(1).get(9), nachher.get(1).get(9));
		// The comment tag's value becomes plain text while the other tags stay as tags.
		assertEquals("nice qso<gridsquare:6>JO60AA<name:4>Hans", nachher.get(0).get(9));
		for (int r = 0; r < 3; r++) {
			List<String> a = vorher.get(r), b = nachher.get(r);
			// Comments are compared as parsed field maps so that tag order does not matter, and
			// the other 12 columns are compared as lists.
			assertEquals(servicemodul._trennadif(a.get(9)).getObject(), servicemodul._trennadif(b.get(9)).getObject(), "Kommentar " + r);
			a.remove(9);
			b.remove(9);
			assertEquals(a, b, "row " + r);
		}
		// a second import in the same session, into the log the file came from: the exported rows are its own
		startImport(adi, "0", db);
		AppHarness.waitUntil(() -> checkBox("Alle") != null, 30);
		AppHarness.answer("OK");
		awaitDialog("3 Datens\u00e4tze werden nicht importiert");
		AppHarness.answer("Nein");
		assertEquals("1", AppHarness.fx(() -> main._page_import._lbl_imp_count.getText()));
		AppHarness.fxRun(() -> main._page_import._btn_in_cancel.getObject().fire());
		AppHarness.waitUntil(() -> !main._page_import._btn_in_cancel.getObject().getScene().getWindow().isShowing(), 30);
		assertEquals(3, rows(db).size());
	}

	@Test
	void logImportIntoCurrentLogSkipsAndWritesDuplicates() throws Exception {
		Path cur = Paths.get(main._page_logview._varlogtoload_pfad, main._page_logview._varlogtoload_file);
		String[] a = { "20261204", "08:00", "DL1AAA", "59", "59", "2m", "FM", "DM/SX-001", "", "", "", "", "" };
		// The log view's current log is rewritten with two rows, and the source shares row a with
		// it, so exactly one duplicate is found.
		log(cur.getFileName().toString(), a, new String[] { "20261204", "08:10", "DL1BBB", "59", "59", "2m", "FM", "DM/SX-001", "", "", "", "", "" });
		Path src = log("Quelle.db", a, new String[] { "20261204", "08:20", "DL1CCC", "59", "59", "2m", "FM", "DM/SX-001", "", "<comment:2>hi", "", "", "" });
		startImport(src, "1", cur);
		awaitDialog("1 Datens\u00e4tze werden nicht importiert");
		// After Ja the one new row counts, and the duplicate goes to the _NichtImportiert file
		// checked below.
		AppHarness.answer("Ja");
		assertEquals("1", AppHarness.fx(() -> main._page_import._lbl_imp_count.getText()));
		AppHarness.fxRun(() -> main._page_import._btn_in_weiter.getObject().fire());
		AppHarness.waitUntil(() -> !main._page_import._btn_in_weiter.getObject().getScene().getWindow().isShowing(), 30);
		List<List<String>> r = rows(cur);
		// Two existing rows plus DL1CCC make 3. Sorted by time, DL1CCC at 08:20 is last, with its
		// comment stored unchanged.
		assertEquals(3, r.size());
		assertEquals("<comment:2>hi", r.get(2).get(9));
		// The duplicates file holds a "|"-separated header line plus one line for the duplicate
		// DL1AAA row.
		List<String> err = Files.readAllLines(cur.resolveSibling(cur.getFileName().toString().replace(".db", "_NichtImportiert.csv")));
		assertEquals(2, err.size());
		assertTrue(err.get(0).startsWith("id|Datum|Zeit|Call|"));
		assertTrue(err.get(1).contains("|20261204|08:00|DL1AAA|59|59|2m|FM|DM/SX-001|"));
	}

	/** A showing check box with this text. */
	static CheckBox checkBox(String text) {
		// Returns the first showing check box with that text, or null, which waitUntil keeps
		// polling until the dialog appears.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene() != null)
				for (Node n : w.getScene().getRoot().lookupAll(".check-box"))
					if (n instanceof CheckBox && text.equals(((CheckBox) n).getText()))
						return (CheckBox) n;
		return null;
	}
}
