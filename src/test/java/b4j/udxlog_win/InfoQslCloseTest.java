package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import javafx.stage.Stage;

/**
 * The main page's Info, QSL and End buttons: the info page's texts, marking the current log's contacts
 * as QSL sent (only those not sent or never to be sent are listed; a CBA card becomes Y_C), and End
 * saving the moved window of an open page (the start restored the pages' windows from the same map).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InfoQslCloseTest {
	static b4xmainpage p;

	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
		p = AppHarness.fx(() -> b4xpages._mainpage());
		// on a screen below 1500x890 the start ends with a question about the small layout
		AppHarness.waitUntil(() -> SaveContactTest.dialog().contains("kleiner Aufl") || AppHarness.log().contains("_Loggin_"), 60);
		if (AppHarness.fx(() -> SaveContactTest.dialog().contains("kleiner Aufl")))
			SaveContactTest.reply("kleiner Aufl", "Nein");
		AppHarness.waitUntil(() -> AppHarness.log().contains("_Loggin_"), 30);
	}

	@Test
	@Order(1)
	void infoButtonShowsInfoTextAndMountainListVersion() throws Exception {
		AppHarness.fxRun(() -> p._btn_info_click());
		assertTrue(AppHarness.fx(() -> stage(main._page_info).isShowing()));
		assertEquals(AppHarness.fx(() -> main._loc._localize("txt_lbl_info")), AppHarness.fx(() -> main._page_info._lbl_info.getText()));
		assertFalse(starter._vers_bergliste.isEmpty());
		assertEquals(starter._vers_bergliste, AppHarness.fx(() -> main._page_info._lbl_vers_berg.getText()));
		AppHarness.fxRun(() -> main._page_info._btn_close_click());
		AppHarness.waitUntil(() -> !stage(main._page_info).isShowing(), 10);
	}

	@Test
	@Order(2)
	void qslMarksTickedContactsOfTheCurrentLogAsSent() throws Exception {
		save("DL1QSL", "");
		save("DL2CBA", "C ; CBA");
		save("DL3NIE", "- ; Nie");
		AppHarness.fxRun(() -> p._btn_qsl_click());
		assertTrue(AppHarness.fx(() -> stage(main._page_qsl).isShowing()));
		assertEquals(2, (int) AppHarness.fx(() -> main._page_qsl._lv_qsl.getItems().getSize()));
		AppHarness.fxRun(() -> {
			main._page_qsl._btn_qsl_all_click();
			main._page_qsl._btn_qsl_mark_click();
		});
		SaveContactTest.reply("2 QSOs marked", "OK");
		String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		Path log = Paths.get(main._setuppage._varlogpfad, "Log_" + LocalDate.now(ZoneOffset.UTC) + ".db");
		assertEquals("[[DL1QSL, Y, " + today + "], [DL2CBA, Y_C, " + today + "], [DL3NIE, -, ]]",
				rows(log, "SELECT Call, QSL_SND, QSL_SND_Date FROM log ORDER BY Call").toString());
		assertEquals("[[DL1QSL], [DL2CBA]]",
				rows(log, "SELECT Call FROM log WHERE ID IN (SELECT ChangedID FROM ChangedIDs) ORDER BY Call").toString());
		assertEquals(0, (int) AppHarness.fx(() -> main._page_qsl._lv_qsl.getItems().getSize()));
	}

	@Test
	@Order(3)
	void endSavesTheMovedWindowOfAnOpenPage() throws Exception {
		// the start placed the pages' windows from the position map, the multi edit page's too
		Stage multi = AppHarness.fx(() -> stage(main._page_logedit_multi));
		assertEquals(Double.parseDouble(String.valueOf(starter._windowposm.Get("logeditmulti_page_left"))), multi.getX());
		assertEquals(Double.parseDouble(String.valueOf(starter._windowposm.Get("logeditmulti_page_top"))), multi.getY());
		Path pos = Paths.get(starter._pfad_service, "WindowPos.udx");
		Files.deleteIfExists(pos);
		AppHarness.fxRun(() -> {
			stage(main._page_qsl).setX(77);
			stage(main._page_qsl).setY(55);
		});
		// End ends the program (the test JVM's guard refuses the exit itself)
		assertThrows(Exception.class, () -> AppHarness.fxRun(() -> p._btn_end_click()));
		String saved = Files.readString(pos);
		assertTrue(saved.contains("qsl_page_left=77\n") && saved.contains("qsl_page_top=55\n"), saved);
		assertTrue(saved.contains("mainpage_left="));
	}

	static Stage stage(Object page) {
		try {
			return b4xpages._getnativeparent(page).stage;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Saves a contact with this call and QSL-sent choice from the main page. */
	static void save(String call, String qsl) throws Exception {
		AppHarness.fxRun(() -> {
			// live UTC fills date and time
			p._btn_updatetime.setChecked(true);
			p._timer1_tick();
			p._spn_qsl_s.setSelectedIndex(p._spn_qsl_s.getItems().IndexOf(qsl));
			p._lbl_call.setText(call);
			p._btn_save_click();
		});
		SaveContactTest.reply(SaveContactTest.saved(), "OK");
	}

	static List<List<String>> rows(Path db, String sql) throws Exception {
		List<List<String>> r = new ArrayList<>();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.add(rs.getString(i));
				r.add(row);
			}
		}
		return r;
	}
}
