package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import anywheresoftware.b4a.BA;
import webstub.WebStub;

/**
 * The settings page: settings saved through it reach the main page; the extra-info lists (import,
 * export, delete) and the summit data of BergePos.db (GPX file, summits by reference, COTA /
 * lighthouse / MILLS updates from the web stand-in started here). Where the page opens a file
 * chooser, the test resumes the page's handler after it with the path the chooser would return.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsTest {
	static WebStub web;
	static setup_page p;

	@BeforeAll
	static void start() throws Exception {
		web = WebStub.start(Paths.get("stubs/web"), Paths.get("target/webstub"));
		AppHarness.start();
		p = main._setuppage;
	}

	@AfterAll
	static void stop() {
		web.stop();
	}

	@Test
	@Order(1)
	void settingsSavedOnClosingThePageReachTheMainPage() throws Exception {
		Path logs = Files.createDirectories(AppHarness.home.resolve("MyLogs"));
		AppHarness.fxRun(() -> {
			b4xpages._mainpage()._btn_call_setup_click();
			p._lbl_own_call.setText("dl1tst");
			p._box_logpfad.setText(logs.toString());
			p._spn_dateformat.setSelectedIndex(p._spn_dateformat.getItems().IndexOf("yyyy-MM-dd"));
			p._box_modes.setText("SSB, CW,FT8");
			band("6m").setSelected(true);
			band("2m").setSelected(false);
			p._chk_setup3_autofill_namen.setChecked(true);
			p._btn_close_click();
		});
		AppHarness.waitUntil(() -> is(() -> b4xpages._mainpage()._spinner2.getItems().getSize() == 3), 10);
		String[] want = { "Setup_OwnCall", "DL1TST", "Setup_LogPfad", logs.toString(), "Setup_DateFormat", "yyyy-MM-dd", "Modes",
				"SSB,CW,FT8", "Band_6m", "1", "Band_2m", "0", "SetUp3_AutoFill_Namen", "1" };
		for (int i = 0; i < want.length; i += 2)
			assertEquals(want[i + 1], query(Paths.get(p._kvs._fold, "Setup_UDX.db"), "SELECT value FROM Setup WHERE key = '" + want[i] + "'"), want[i]);
		assertEquals(logs.toString(), p._varlogpfad);
		assertEquals(0, starter._vardatumposy);
		// 2m, the band chosen so far, is gone: the list offers 6m and has a choice again
		assertTrue(AppHarness.fx(() -> b4xpages._mainpage()._spinner1.getItems().IndexOf("6m") >= 0
				&& b4xpages._mainpage()._spinner1.getItems().IndexOf("2m") < 0 && b4xpages._mainpage()._spinner1.getSelectedIndex() >= 0));
		assertTrue(p._varsetup3_autofill_namen);
	}

	@Test
	@Order(2)
	void extraInfoImportExportAndDelete() throws Exception {
		Path names = AppHarness.home.resolve("names.txt");
		Files.writeString(names, "#Call:Name\nDL1ABC:Hans\nEA8/DL2XYZ/P:Eva\n");
		Path qsl = AppHarness.home.resolve("qsl.txt");
		Files.writeString(qsl, "DL2XYZ:C\n");
		importAs("Name", names);
		AppHarness.waitUntil(() -> dialog().contains("Imported: 2"), 10);
		AppHarness.answer("OK");
		importAs("QSL", qsl);
		AppHarness.waitUntil(() -> dialog().contains("Imported: 1"), 10);
		AppHarness.answer("OK");
		Path db = Paths.get(starter._pfad_service, "CallName.db");
		assertEquals("DL1ABC=Hans,DL2XYZ=Eva", query(db, "SELECT group_concat(key || '=' || value) FROM (SELECT * FROM Infos ORDER BY key)"));
		assertEquals("C", starter._callqsl.Get("DL2XYZ"));
		// a look-up holds no connection while it pauses before replying, where a second call would reopen it
		assertFalse(AppHarness.fx(() -> {
			service_zusatz_info._get_z_info("Name", "dl2xyz");
			return service_zusatz_info._sql_n.IsInitialized();
		}));
		// the main page fills in the stored name (autofill is on since the first test)
		AppHarness.fxRun(() -> b4xpages._mainpage()._lbl_call.setText("dl2xyz/p"));
		AppHarness.waitUntil(() -> is(() -> "Eva".equals(b4xpages._mainpage()._box_name.getText())), 10);
		// export
		Path out = AppHarness.home.resolve("export.txt");
		AppHarness.fxRun(() -> {
			p._spn_zinfo.setSelectedIndex(0);
			afterChooser(new setup_page.ResumableSub_btn_ZInfo_Export_Click(p), out);
		});
		AppHarness.answer("OK");
		assertTrue(Files.readString(out).contains("DL1ABC:Hans\nDL2XYZ:Eva"), Files.readString(out));
		// delete one call, then all QSL entries: the names stay
		AppHarness.fxRun(() -> {
			p._box_zinfo_call.setText("dl1abc");
			p._btn_zinfo_delcall_click();
		});
		AppHarness.answer(main._loc._localize("txt_ja"));
		AppHarness.waitUntil(() -> !starter._callname.ContainsKey("DL1ABC"), 10);
		assertEquals("DL2XYZ=Eva", query(db, "SELECT group_concat(key || '=' || value) FROM Infos"));
		AppHarness.fxRun(() -> {
			p._spn_zinfo.setSelectedIndex(2);
			p._btn_zinfo_delall_click();
		});
		AppHarness.answer(main._loc._localize("txt_ja"));
		AppHarness.waitUntil(() -> starter._callqsl.getSize() == 0, 10);
		assertEquals("0", query(Paths.get(starter._pfad_service, "QSL_Info.db"), "SELECT count(*) FROM Infos"));
		assertEquals("Eva", starter._callname.Get("DL2XYZ"));
	}

	@Test
	@Order(3)
	void gpxFileAndSummitsByReferenceLandInBergePos() throws Exception {
		Path gpx = AppHarness.home.resolve("summits.gpx");
		Files.writeString(gpx, "<?xml version=\"1.0\"?>\n<gpx version=\"1.1\" creator=\"test\">\n"
				+ "<wpt lat=\"50.6594\" lon=\"10.7433\"><ele>982</ele><name>DM/TH-901</name><cmt>Gipfel JO50IP</cmt></wpt>\n"
				+ "<wpt lat=\"51.05\" lon=\"13.74\"><ele>0</ele><name>DM/SX-902</name><cmt>Elbhang</cmt></wpt>\n</gpx>\n");
		AppHarness.fxRun(() -> afterChooser(new setup_page.ResumableSub_btn_GPX_Parse_Click(p), gpx));
		AppHarness.waitUntil(() -> dialog().contains("stored in BergePos.db"), 20);
		AppHarness.answer("OK");
		Path db = Paths.get(starter._pfad_service, "BergePos.db");
		assertEquals("DM/TH-901|Gipfel |JO50IP|982", berg(db, "DM/TH-901"));
		assertEquals("DM/SX-902|Elbhang|JO61UB|", berg(db, "DM/SX-902"));
		// summits by reference from the web service
		AppHarness.fxRun(() -> {
			p._box_gpx_ref.setText("DM/TH-00");
			p._btn_gpx_download_click();
		});
		AppHarness.waitUntil(() -> dialog().contains("stored in BergePos.db"), 20);
		AppHarness.answer("OK");
		assertEquals("DM/TH-001 ;DLFF-0083|Großer Beerberg|JO50IP|982", berg(db, "DM/TH-001%"));
	}

	@Test
	@Order(4)
	void referenceUpdatesForADxccAndARegion() throws Exception {
		Path db = Paths.get(starter._pfad_service, "BergePos.db");
		AppHarness.fxRun(() -> {
			p._spn_reftyp.setSelectedIndex(0);
			p._btn_ref_ar_click();
		});
		AppHarness.waitUntil(() -> p._spn_ar.getItems().IndexOf("DL") >= 0, 20);
		AppHarness.fxRun(() -> {
			p._spn_ar.setSelectedIndex(p._spn_ar.getItems().IndexOf("DL"));
			p._btn_ref_update_click();
		});
		AppHarness.waitUntil(() -> dialog().contains("stored in BergePos.db"), 20);
		AppHarness.answer("OK");
		assertEquals("DCB-0102 ;DL-00102 ;WCA-DL-0102|Veste Coburg|JO50LG|", berg(db, "DCB-0102%"));
		// MILLS of one region: the DXCC and the region are sent apart
		AppHarness.fxRun(() -> {
			p._spn_reftyp.setSelectedIndex(2);
			p._box_dxcc.setText("DL/SN");
			p._btn_ref_update_click();
		});
		AppHarness.waitUntil(() -> dialog().contains("stored in BergePos.db"), 20);
		AppHarness.answer("OK");
		assertNotNull(berg(db, "DML-0002%"));
		assertNull(berg(db, "DML-0003%"));
	}

	private static javafx.scene.control.CheckBox band(String b) {
		return (javafx.scene.control.CheckBox) p._bandchk.Get(b);
	}

	private static void importAs(String kind, Path file) throws Exception {
		AppHarness.fxRun(() -> {
			p._spn_zinfo.setSelectedIndex(p._spn_zinfo.getItems().IndexOf(kind));
			afterChooser(new setup_page.ResumableSub_btn_ZInfo_Import_Click(p), file);
		});
	}

	/** Resumes a page handler after its file chooser, as the chooser's "complete" with this path would. */
	private static void afterChooser(BA.ResumableSub rs, Path path) throws Exception {
		rs.state = 1;
		rs.resume(p.ba, new Object[] { path.toString() });
	}

	private static boolean is(java.util.concurrent.Callable<Boolean> c) {
		try {
			return c.call();
		} catch (Exception e) {
			return false;
		}
	}

	/** The text of the open dialogs (called on the FX thread, as waitUntil's condition runs there). */
	private static String dialog() {
		StringBuilder sb = new StringBuilder();
		for (javafx.stage.Window w : javafx.stage.Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof javafx.scene.control.DialogPane)
				sb.append(((javafx.scene.control.DialogPane) w.getScene().getRoot()).getContentText()).append('\n');
		return sb.toString();
	}

	/** Berg|Cmt|Loc|Ele of the row whose Berg is like the pattern, null when none. */
	private static String berg(Path db, String like) throws Exception {
		return query(db, "SELECT Berg || '|' || Cmt || '|' || Loc || '|' || Ele FROM Berge WHERE Berg LIKE '" + like + "'");
	}

	private static String query(Path db, String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); ResultSet rs = c.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
