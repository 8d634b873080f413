/*
 * Tests saving contacts from the main page in a fixed order, with later tests reading the same log
 * files that earlier ones fill. start waits until the log shows "_Loggin_", declining the
 * small-layout question if it appears first; freshEntry then turns live time on and empties the
 * entry fields before every test. Each test types into the fields on the FX thread, saves by
 * button or by Enter, answers the dialogs with reply, and checks the SQLite files with rows.
 * Dialog texts are looked up through the app's localization (text), so the checks follow the app's
 * current language.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Logging contacts on the main page: the entry typed into the fields is saved by the Save button's
 * handler into the date-named log in the log folder; the checks, the file chosen by the entered
 * date, the ";" multi-call and the worked-before colouring (also in contest mode) it rests on.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SaveContactTest {
	/**
	 * The main page, fetched once on the FX thread and shared by all tests and helpers.
	 */
	static b4xmainpage p;
	/**
	 * Log folder from setup; each date's file Log_<date>.db is resolved in it.
	 */
	static Path logs;

	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
		p = AppHarness.fx(() -> b4xpages._mainpage());
		logs = java.nio.file.Paths.get(AppHarness.fx(() -> main._setuppage._varlogpfad));
		// on a screen below 1500x890 the start ends with a question about the small layout
		AppHarness.waitUntil(() -> dialog().contains("kleiner Aufl") || AppHarness.log().contains("_Loggin_"), 60);
		// The first wait ends on either condition; only the layout question needs an answer, and
		// the second wait still requires the start to finish.
		if (AppHarness.fx(() -> dialog().contains("kleiner Aufl")))
			reply("kleiner Aufl", "Nein");
		AppHarness.waitUntil(() -> AppHarness.log().contains("_Loggin_"), 30);
	}

	/** Live UTC on (date and time of now), an empty entry. */
	@BeforeEach
	void freshEntry() throws Exception {
		AppHarness.fxRun(() -> {
			// Live time on plus one timer tick writes the current date and time, undoing the
			// hand-typed values that tests 2 and 4 leave behind.
			p._btn_updatetime.setChecked(true);
			p._timer1_tick();
			p._lbl_call.setText("");
			p._lbl_vomberg.setText("");
			p._lbl_zumberg.setText("");
			p._lbl_bemerkung.setText("");
			p._lbl_locator_in.setText("");
			p._box_name.setText("");
		});
	}

	@Test
	@Order(1)
	void savesTheEntryIntoTheDateNamedLogAndCallsDb() throws Exception {
		// Taken before the save, so LastHeard in calls.db at or after it shows that this save
		// stamped the call.
		long t0 = System.currentTimeMillis();
		AppHarness.fxRun(() -> {
			p._lbl_vomberg.setText("DM/SX-003");
			p._lbl_call.setText("dl1abc");
			p._lbl_zumberg.setText("DM/SX-005");
			p._lbl_locator_in.setText("JO61AB");
			p._box_name.setText("Hans");
			p._lbl_bemerkung.setText("test qso");
			p._btn_save_click();
		});
		reply(saved(), "OK");
		// The file name uses the UTC date in ISO form with dashes, and the Datum column holds the
		// same date without them.
		LocalDate today = LocalDate.now(ZoneOffset.UTC);
		Path log = logs.resolve("Log_" + today + ".db");
		// The call typed in lower case is stored upper case.
		AppHarness.waitUntil(() -> rows(log, "SELECT Call FROM log WHERE Call = 'DL1ABC'").size() == 1, 10);
		// Fields not typed keep their defaults (59, 59, 2m, FM); comment, locator and name go into
		// Kommentar as tags carrying their length, e.g. comment:8 for "test qso" and name:4 for
		// "Hans".
		assertEquals("[" + today.toString().replace("-", "") + ", DL1ABC, 59, 59, 2m, FM, DM/SX-003, DM/SX-005, "
				+ "<comment:8>test qso<gridsquare:6>JO61AB<name:4>Hans]",
				rows(log, "SELECT Datum, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM log").get(0).toString());
		long heard = Long.parseLong(rows(java.nio.file.Paths.get(starter._pfad_service, "calls.db"),
				"SELECT LastHeard FROM Calls WHERE Call = 'DL1ABC'").get(0).get(0));
		assertTrue(heard >= t0);
	}

	@Test
	@Order(2)
	void badDateTimeOrShortCallIsAskedAbout() throws Exception {
		Path log = logs.resolve("Log_" + LocalDate.now(ZoneOffset.UTC) + ".db");
		// Row count before the test, 0 when today's file does not exist yet.
		int before = Files.exists(log) ? rows(log, "SELECT ID FROM log").size() : 0;
		// Counts the .db files, so a refused save can be shown to have created no new file.
		long files = Files.list(logs).filter(f -> f.toString().endsWith(".db")).count();
		AppHarness.fxRun(() -> {
			p._btn_updatetime.setChecked(false);
			// A day that does not exist and a two-letter call; both are expected in one question.
			p._lbl_datum.setText("31.02.2026");
			p._lbl_call.setText("DL");
			p._btn_save_click();
		});
		// The question texts are looked up by key, so they match whatever language the app uses.
		String date = text("txt_QSO_Data_1"), time = text("txt_QSO_Data_2"), call = text("txt_QSO_Data_3");
		AppHarness.waitUntil(() -> dialog().contains(call), 10);
		assertTrue(AppHarness.dialogText().contains(date));
		AppHarness.answer(text("txt_nein"));
		// A wait for a change cannot prove that nothing happened, so a fixed pause gives the app
		// time before the file count is compared.
		Thread.sleep(500);
		assertEquals(files, Files.list(logs).filter(f -> f.toString().endsWith(".db")).count());
		// a valid date, a bad time: saved when the user says yes
		AppHarness.fxRun(() -> {
			// One tick with live time on writes a valid date; live time is then turned off so the
			// typed time stays.
			p._btn_updatetime.setChecked(true);
			p._timer1_tick();
			p._btn_updatetime.setChecked(false);
			p._lbl_zeit.setText("25:99");
			p._lbl_call.setText("DL2ABC");
			p._btn_save_click();
		});
		AppHarness.waitUntil(() -> dialog().contains(time), 10);
		// The date is valid now, so the question names only the time.
		assertFalse(AppHarness.dialogText().contains(date));
		AppHarness.answer(text("txt_ja"));
		reply(saved(), "OK");
		AppHarness.waitUntil(() -> rows(log, "SELECT ID FROM log").size() == before + 1, 10);
		// After the user says yes the time is stored exactly as typed.
		assertEquals("[25:99, DL2ABC]", rows(log, "SELECT Zeit, Call FROM log WHERE Call = 'DL2ABC'").get(0).toString());
	}

	@Test
	@Order(3)
	void multiCallByEnterGivesOneRowPerCall() throws Exception {
		AppHarness.fxRun(() -> {
			// Two calls joined by ";" are expected to become two rows with the same to-summit and
			// different ids.
			p._lbl_call.setText("DO1TST;DG3SAX");
			p._lbl_zumberg.setText("DM/SX-007");
			// Enter in the call field saves
			p._lbl_call.getObject().fireEvent(new javafx.scene.input.KeyEvent(javafx.scene.input.KeyEvent.KEY_PRESSED, "", "",
					javafx.scene.input.KeyCode.ENTER, false, false, false, false));
		});
		// Answering "Clear" empties the call field, which the last assertion checks.
		reply(saved(), "Clear");
		Path log = logs.resolve("Log_" + LocalDate.now(ZoneOffset.UTC) + ".db");
		AppHarness.waitUntil(() -> rows(log, "SELECT ID FROM log WHERE zumBerg = 'DM/SX-007'").size() == 2, 10);
		List<List<String>> r = rows(log, "SELECT ID, Call FROM log WHERE zumBerg = 'DM/SX-007' ORDER BY ID");
		assertEquals("DO1TST", r.get(0).get(1));
		assertEquals("DG3SAX", r.get(1).get(1));
		assertNotEquals(r.get(0).get(0), r.get(1).get(0));
		// The combined entry is kept once, as typed, in Tmp_QSO_Save.db's log_MultiOP table.
		assertEquals(1, rows(AppHarness.home.resolve("app/Tmp_QSO_Save.db"),
				"SELECT id FROM log_MultiOP WHERE Call = 'DO1TST;DG3SAX'").size());
		assertEquals("", AppHarness.fx(() -> p._lbl_call.getText()));
	}

	/** A date other than today's goes into that date's file once the user chooses it; "keep" makes it permanent. */
	@Test
	@Order(4)
	void enteredDateChoosesTheLogFile() throws Exception {
		AppHarness.fxRun(() -> {
			p._btn_updatetime.setChecked(false);
			p._lbl_datum.setText("24.12.2025");
			p._lbl_zeit.setText("10:15");
			p._lbl_call.setText("DK5MTN");
			p._btn_save_click();
		});
		// The dialog offers the date's log file; the button named after that file chooses it.
		reply("Log_2025-12-24.db", "Log_2025-12-24.db");
		reply(saved(), "OK");
		// Keeping the choice means the next save with another date goes straight to that date's
		// file, with only the saved dialog to answer.
		reply("beibehalten", "Beibehalten");
		Path log = logs.resolve("Log_2025-12-24.db");
		AppHarness.waitUntil(() -> rows(log, "SELECT ID FROM log").size() == 1, 10);
		assertEquals("[20251224, 10:15, DK5MTN]", rows(log, "SELECT Datum, Zeit, Call FROM log").get(0).toString());
		AppHarness.fxRun(() -> {
			p._lbl_datum.setText("23.12.2025");
			p._btn_save_click();
		});
		reply(saved(), "OK");
		AppHarness.waitUntil(() -> rows(logs.resolve("Log_2025-12-23.db"), "SELECT ID FROM log").size() == 1, 10);
	}

	@Test
	@Order(5)
	void workedBeforeColoursTheCallAlsoInContestMode() throws Exception {
		AppHarness.fxRun(() -> {
			// The same call is expected RED on the band it was saved on and GREEN once another
			// band is chosen.
			p._spinner1.setSelectedIndex(0);
			p._lbl_call.setText("OE3XYZ");
			p._btn_save_click();
		});
		reply(saved(), "OK");
		Path log = logs.resolve("Log_" + LocalDate.now(ZoneOffset.UTC) + ".db");
		AppHarness.waitUntil(() -> rows(log, "SELECT ID FROM log WHERE Call = 'OE3XYZ'").size() == 1, 10);
		assertEquals("RED", callColour("OE3XYZ"));
		AppHarness.fxRun(() -> p._spinner1.setSelectedIndex(1));
		assertEquals("GREEN", callColour("OE3XYZ"));
		// A call never logged stays black.
		assertEquals("black", callColour("SP6TST"));
		// contest mode: serial numbers per band, and the worked check counts only contest QSOs
		AppHarness.fxRun(() -> {
			p._spinner1.setSelectedIndex(0);
			p._chk_contestmode.setChecked(true);
		});
		// In contest mode the sent report becomes 59 followed by a three-digit serial, starting at
		// 001.
		AppHarness.waitUntil(() -> "59001".equals(p._lbl_send.getText()), 10);
		// The earlier non-contest contact does not count as worked in contest mode.
		assertEquals("black", callColour("OE3XYZ"));
		AppHarness.fxRun(() -> {
			p._lbl_call.setText("DL7QRP");
			p._btn_save_click();
		});
		reply(saved(), "OK");
		AppHarness.waitUntil(() -> "59002".equals(p._lbl_send.getText()), 10);
		assertEquals("RED", callColour("DL7QRP"));
		// CW uses the 599 form and keeps the serial, so 59002 becomes 599002.
		AppHarness.fxRun(() -> p._spinner2.setSelectedIndex(p._spinner2.getItems().IndexOf("CW")));
		AppHarness.waitUntil(() -> "599002".equals(p._lbl_send.getText()), 10);
		// after the mode change, "Clear" keeps the CW form and the next serial; back to FM the 59 form
		AppHarness.fxRun(() -> {
			p._lbl_call.setText("DL8CW");
			p._btn_save_click();
		});
		reply(saved(), "Clear");
		AppHarness.waitUntil(() -> "599003".equals(p._lbl_send.getText()), 10);
		// Log length before the mode change, so "newRST:" is searched only in what is logged after
		// it.
		int from = AppHarness.log().length();
		AppHarness.fxRun(() -> p._spinner2.setSelectedIndex(p._spinner2.getItems().IndexOf("FM")));
		AppHarness.waitUntil(() -> AppHarness.log().indexOf("newRST:", from) > 0 && "59003".equals(p._lbl_send.getText()), 10);
		AppHarness.fxRun(() -> p._spinner1.setSelectedIndex(1));
		// The other band keeps its own serial, so it shows 001 again.
		AppHarness.waitUntil(() -> "59001".equals(p._lbl_send.getText()), 10);
		AppHarness.fxRun(() -> p._chk_contestmode.setChecked(false));
		// With contest mode off the report returns to plain 59.
		assertEquals("59", AppHarness.fx(() -> p._lbl_send.getText()));
	}

	/** The call typed anew; the text colour the worked check gives it. */
	static String callColour(String call) throws Exception {
		return AppHarness.fx(() -> {
			// Clearing first makes the next setText a real change even when the call is the same
			// as before.
			p._lbl_call.setText("");
			p._lbl_call.setText(call);
			String style = p._lbl_call.getObject().getStyle();
			int i = style.indexOf("-fx-text-fill: ");
			// 15 is the length of "-fx-text-fill: "; the value runs to the next ";", and "" means
			// no text fill is set.
			return i < 0 ? "" : style.substring(i + 15, style.indexOf(';', i));
		});
	}

	/** Waits for the dialog whose text holds this, then presses its button. */
	static void reply(String dialogText, String button) throws Exception {
		// Polls the open dialogs until one holds the text, then presses the named button.
		AppHarness.waitUntil(() -> dialog().contains(dialogText), 10);
		AppHarness.answer(button);
	}

	static String saved() throws Exception {
		return text("txt_saved_line");
	}

	/**
	 * Localized text for a key, read on the FX thread.
	 */
	static String text(String key) throws Exception {
		return AppHarness.fx(() -> main._loc._localize(key));
	}

	/** The text of the open dialogs (on the FX thread). */
	static String dialog() {
		// Joins the content text of every showing DialogPane window, one per line; it reads
		// windows, so it must run on the FX thread.
		StringBuilder sb = new StringBuilder();
		for (javafx.stage.Window w : javafx.stage.Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof javafx.scene.control.DialogPane)
				sb.append(((javafx.scene.control.DialogPane) w.getScene().getRoot()).getContentText()).append('\n');
		return sb.toString();
	}

	/**
	 * Returns every column as a string, one list per row; a missing file or a failing query (e.g.
	 * no log table yet) gives an empty list, so waitUntil keeps polling instead of failing.
	 */
	static List<List<String>> rows(Path db, String sql) {
		List<List<String>> out = new ArrayList<List<String>>();
		if (!Files.exists(db))
			return out;
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); ResultSet r = c.createStatement().executeQuery(sql)) {
			int n = r.getMetaData().getColumnCount();
			while (r.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= n; i++)
					row.add(r.getString(i));
				out.add(row);
			}
		} catch (Exception e) {
			return out;
		}
		return out;
	}
}
