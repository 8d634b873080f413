/*
 * Runs the SBW award evaluation end to end and checks the saved-maps viewer. The first test writes
 * its own summit list and log database and sets the page's fields as the file and folder choosers
 * would. It then starts the evaluation and reads the text files written into a fresh temporary
 * folder. The second test puts three files into the maps folder and drives the viewer's list, its
 * zoom and the delete dialog. The expected rows end in the points per summit, e.g. BP;QP;WP;sum.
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
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.web.WebView;
import javafx.stage.Window;

/**
 * The award evaluation from the main page's SBW button on a log and a summit list made here, and
 * the saved-maps viewer.
 */
class SbwTest {
	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	void evaluationWritesSummitsAndPointsFromOwnList() throws Exception {
		// a summit list of its own in the service folder (no such list among the assets)
		Files.writeString(Paths.get(starter._pfad_service, "bergliste_sbw-2017.txt"),
				"Fichtelberg;DM/SX-001;5\nAuersberg;DM/SX-002;4\nGeisingberg;DM/SX-005;2\n"
						+ "Lilienstein;DM/SX-011;1\nP\u00f6hlberg;DM/SX-004;2\nLausche;DM/SX-007;3\n",
				StandardCharsets.UTF_8);
		Path logDir = Paths.get(main._setuppage._varlogpfad);
		Files.createDirectories(logDir);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + logDir.resolve("SbwTest.db"))) {
			// Uses the app's own table-creation query, so the columns match what the evaluation
			// reads.
			c.createStatement().execute(starter._tablegenquery);
			// All rows share one date and FM; the parameters are Zeit, Call, Band, vomBerg,
			// zumBerg in that order.
			PreparedStatement p = c.prepareStatement("INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg) VALUES ('20170510',?,?,?,'FM',?,?)");
			// For the 2m/70cm category: Fichtelberg has six distinct calls, so 1 + 1 + 5 = 7;
			// Auersberg has two, so 1 + 0 + 4 = 5; with TP 2 the sum is 2 + 1 + 9 + 2 = 14.
			String[][] rows = { { "1000", "DL1AAA", "2m", "DM/SX-001", "" }, { "1001", "DL1BBB", "2m", "DM/SX-001", "" },
					{ "1002", "DL1CCC/P", "2m", "DM/SX-001", "DM/SX-004" }, { "1003", "DL1DDD", "2m", "DM/SX-001", "" },
					{ "1004", "DL1EEE", "2m", "DM/SX-001", "" }, { "1005", "DL1FFF", "2m", "DM/SX-001", "" },
					{ "1006", "DL1AAA", "2m", "DM/SX-001", "" }, // repeat call: 6 calls give the QSO point
					{ "1100", "DL2AAA", "70cm", "DM/SX-002", "" }, { "1101", "DL2BBB", "70cm", "DM/SX-002", "" },
					{ "1200", "DL3AAA/P", "2m", "", "DM/SX-011" }, { "1300", "DL3BBB", "XYZ", "DM/SX-011", "" },
					{ "1400", "DL6AAA", "3cm", "DM/SX-005", "" }, { "1401", "DL6BBB", "3cm", "DM/SX-005", "" },
					{ "1500", "DL7AAA", "40m", "TPSX-003", "" }, { "1501", "DL7BBB", "40m", "TPSX-003", "" },
					{ "1502", "DL7CCC", "40m", "TPSX-003", "" } };
			for (String[] r : rows) {
				for (int i = 0; i < 5; i++)
					p.setString(i + 1, r[i]);
				p.executeUpdate();
			}
		}
		AppHarness.fxRun(() -> b4xpages._mainpage()._btn_call_sbw_abrechnung.getObject().fire());
		sbw_abrechnung page = main._page_sbw_abrechung;
		// The evaluation can only be set to 2017 once that year is among the spinner's items.
		AppHarness.waitUntil(() -> page._spn_sbw_dateijahr.getItems().IndexOf("2017") >= 0, 20);
		Path out = Files.createTempDirectory(AppHarness.home, "sbw");
		AppHarness.fxRun(() -> {
			// what the file and folder choosers would set
			page._sbw_files.Put(0, new String[] { logDir.toString(), "SbwTest.db" });
			page._lbl_sbw_quelle.setText("SbwTest");
			page._lbl_sbw_ziel.setText(out.toString());
			page._spn_sbw_dateijahr.setSelectedIndex(page._spn_sbw_dateijahr.getItems().IndexOf("2017"));
			page._box_sbw_jahr.setText("2017");
			page._box_sbw_call.setText("DL0XYZ");
			// Each address field gets a placeholder value.
			for (anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper f : List.of(page._box_sbw_name,
					page._box_sbw_strasse, page._box_sbw_ort, page._box_sbw_email, page._box_sbw_dok))
				f.setText("x");
			page._chk_sbw_seperate_kat.setChecked(true);
			page._chk_sbw_tp.setChecked(true);
			page._btn_sbw_start.getObject().fire();
		});
		// The start button is enabled again once the run ends; the "Nein" answers the question the
		// page asks then.
		AppHarness.waitUntil(() -> page._btn_sbw_start.getEnabled(), 120);
		AppHarness.answer("Nein");

		// Result files are named SBW_<call>_<year>_<category>_Auswertung.txt in the chosen folder.
		String k270 = read(out, "SBW_DL0XYZ_2017_2_70_Auswertung.txt");
		// points: BP 1, QP 1 for 6 different calls, WP from the own list; activations count even without a chase
		assertTrue(k270.contains("vom Berg;2m;Fichtelberg;10.05.2017;1000;DL1AAA,DL1BBB,DL1CCC/P,DL1DDD,DL1EEE,DL1FFF;1;1;5;7\n"), k270);
		assertTrue(k270.contains("vom Berg;70cm;Auersberg;10.05.2017;1100;DL2AAA,DL2BBB;1;0;4;5\n"), k270);
		assertTrue(k270.contains("Zum Berg;2m;Lilienstein;10.05.2017;1200;DL3AAA/P;1;0;1\n"), k270);
		assertTrue(k270.contains("Berg: BP: 2, QP: 1, WP: 9\nTal : TP: 2, QP: 0\nSumme: 14\n"), k270);
		// the category file of the bands above 13cm holds its summits too (3cm: BP x3)
		String h13 = read(out, "SBW_DL0XYZ_2017_Hoeher_13_Auswertung.txt");
		assertTrue(h13.contains("vom Berg;3cm;Geisingberg;10.05.2017;1400;DL6AAA,DL6BBB;1;0;2;3\n"), h13);
		// BP 3 from the single 3cm activation, plus WP 2 for Geisingberg, gives a sum of 5.
		assertTrue(h13.contains("Berg: BP: 3, QP: 0, WP: 2\nTal : TP: 0, QP: 0\nSumme: 5\n"), h13);
		// a contact on an unknown band is listed once, not once per summit
		assertEquals(1, read(out, "SBW_DL0XYZ_2017_Error_Band.txt").split("Band=XYZ", -1).length - 1);
		// three 40m contacts from a trig point are a valid short-wave activation
		assertTrue(read(out, "TP_DL0XYZ_2017_Aktiviert.txt").contains("nach g\u00fcltigen TP Aktivierungen\nKW   : 1, "));
		assertTrue(Files.exists(Paths.get(starter._pfad_karten, "SBW_Statistik_2017.htm")));
	}

	@Test
	void mapsViewerListsShowsZoomsAndDeletes() throws Exception {
		Path karten = Paths.get(starter._pfad_karten);
		Files.createDirectories(karten);
		Files.writeString(karten.resolve("A_Karte.htm"), "<html><body>A</body></html>");
		Files.writeString(karten.resolve("Z_Auswertung.htm"), "<html><body>Z</body></html>");
		Files.writeString(karten.resolve("notiz.txt"), "x");
		AppHarness.fxRun(() -> b4xpages._mainpage()._btn_call_karten_view.getObject().fire());
		kartenview_page kv = main._page_kartenview;
		// The items are copied on the FX thread so the list can be read afterwards off that
		// thread.
		List<?> items = AppHarness.fx(() -> List.copyOf(kv._spn_datei.getItems().getObject()));
		// Entries appear without their .htm ending, and the .txt file is not listed.
		assertTrue(items.contains("A_Karte") && !items.contains("notiz"), items.toString());
		assertTrue(items.get(items.size() - 1).toString().contains("Auswertung"), items.toString());
		AppHarness.fxRun(() -> kv._spn_datei.setSelectedIndex(kv._spn_datei.getItems().IndexOf("A_Karte")));
		AppHarness.waitUntil(() -> String.valueOf(((WebView) kv._wv.getObject()).getEngine().getLocation()).endsWith("/A_Karte.htm"), 10);
		AppHarness.fxRun(() -> kv._btn_z_u.getObject().fire());
		// One press of the zoom button is expected to give 1.1.
		assertEquals(1.1, AppHarness.fx(() -> ((WebView) kv._wv.getObject()).getZoom()), 1e-9);

		AppHarness.fxRun(() -> kv._btn_kartencachclear.getObject().fire());
		// The clear dialog lists the files as check boxes; once A_Karte.htm is ticked, the two OKs
		// confirm, and only that file and its list entry are expected to go.
		AppHarness.waitUntil(() -> tick("A_Karte.htm"), 10);
		AppHarness.answer("OK");
		AppHarness.answer("OK");
		assertFalse(Files.exists(karten.resolve("A_Karte.htm")));
		assertTrue(Files.exists(karten.resolve("Z_Auswertung.htm")));
		assertEquals(-1, (int) AppHarness.fx(() -> kv._spn_datei.getItems().IndexOf("A_Karte")));
	}

	static String read(Path dir, String name) throws Exception {
		return Files.readString(dir.resolve(name), StandardCharsets.UTF_8);
	}

	/** Ticks the check box with this text in an open window (on the FX thread). */
	static boolean tick(String text) {
		// Returns false until the box exists, so waitUntil keeps retrying; only the first box with
		// that text is ticked.
		for (Window w : Window.getWindows())
			if (w.isShowing())
				for (Node n : w.getScene().getRoot().lookupAll(".check-box"))
					if (text.equals(((CheckBox) n).getText())) {
						((CheckBox) n).setSelected(true);
						return true;
					}
		return false;
	}
}
