package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ListView;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

/**
 * The log view and its pages on a log made with the program's own table: showing it from the main
 * window, filtering it on the filter page, editing and deleting one row from its double-click
 * dialog, working on several rows on the multi-edit page; the filter text gen_Filter builds, the
 * multi-edit UPDATE, and the view on a log without the QSL columns.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LogViewTest {
	static b4xmainpage p;
	static tablogview lv;
	static tablogfilter lf;
	static tablogedit_multi lm;
	static Path log;
	static String today;
	static final String COLS = "Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_SND_Date, QSL_RCV";

	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
		p = AppHarness.fx(() -> b4xpages._mainpage());
		lv = main._page_logview;
		lf = main._page_logfilter;
		lm = main._page_logedit_multi;
		AppHarness.waitUntil(() -> SaveContactTest.dialog().contains("kleiner Aufl") || AppHarness.log().contains("_Loggin_"), 60);
		if (AppHarness.fx(() -> SaveContactTest.dialog().contains("kleiner Aufl")))
			SaveContactTest.reply("kleiner Aufl", "Nein");
		AppHarness.waitUntil(() -> AppHarness.log().contains("_Loggin_"), 30);
		// the log the main window's Log view button opens, with two contacts of the main page's date
		AppHarness.fxRun(() -> {
			p._btn_updatetime.setChecked(true);
			p._timer1_tick();
		});
		String[] d = AppHarness.fx(() -> p._lbl_datum.getText()).split(Pattern.quote(starter._vardatumtrenn));
		today = d[starter._vardatumposy] + d[starter._vardatumposm] + d[starter._vardatumposd];
		log = Paths.get(lv._varlogtoload_pfad, lv._varlogtoload_file);
		make(log, starter._tablegenquery, COLS, new String[][] {
				{ today, "08:00", "DL1AAA", "59", "59", "2m", "FM", "DM/SX-001", "DM/SX-010", "<comment:4>eins<rig:5>IC705", "X", "Y", today, "" },
				{ today, "09:00", "DL2BBB", "59", "59", "70cm", "SSB", "DM/SX-002", "", "", "", "", "", "" },
				{ "20240101", "10:00", "OK1CCC", "599", "599", "2m", "CW", "DM/SX-001", "", "", "Y_E", "Y_C", "20240102", "20240105" },
				{ "20240102", "11:00", "SP9DDD", "59", "59", "23cm", "FM", "DM/SX-003", "DM/BM-001", "drei", "", "N", "", "" } });
	}

	@Test
	@Order(1)
	void showFilterEditAndDeleteFromTheMainWindow() throws Exception {
		AppHarness.fxRun(() -> p._btn_call_logview_click());
		// the view opens filtered to the main page's date, with a column for the ADIF field rig
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA, DL2BBB]"), 20);
		assertEquals("rig", AppHarness.fx(() -> lv._tbl_log.GetColumnHeader(15)));
		assertEquals("IC705", AppHarness.fx(() -> ((String[]) lv._tbl_log.getItems().Get(0))[15]));
		filterSwitch(false);
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA, DL2BBB, OK1CCC, SP9DDD]"), 20);

		// filter page (its date preset to the main page's date): a summit picked in its list, Apply
		AppHarness.fxRun(() -> lv._btn_show_filter_click());
		pick(lf._spn_vomberg, "DM/SX-001");
		AppHarness.fxRun(() -> lf._btn_anwenden_click());
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA]"), 20);
		assertEquals("vomBerg LIKE 'DM/SX-001%'  AND Datum='" + today + "' ", starter._varfilter);
		// cleared and applied again: no filter is left and the view shows every row
		AppHarness.fxRun(() -> {
			lf._btn_clearfilter_click();
			lf._btn_anwenden_click();
		});
		SaveContactTest.reply("Kein Filter eingestellt!", "OK");
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA, DL2BBB, OK1CCC, SP9DDD]"), 20);
		assertFalse(AppHarness.fx(() -> lv._switch_filter._getvalue()));

		// double click: Edit, changed on the edit page, saved
		editCall("OK1CCC", "OK1CCD");
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA, DL2BBB, OK1CCD, SP9DDD]"), 20);
		assertEquals("[[OK1CCD, 20240101, Y_C, 599]]", SaveContactTest.rows(log, "SELECT Call, Datum, QSL_SND, Send FROM log WHERE Zeit = '10:00'").toString());

		// double click: Delete, confirmed
		doubleClick("SP9DDD");
		SaveContactTest.reply("SP9DDD", SaveContactTest.text("txt_loeschen"));
		SaveContactTest.reply(SaveContactTest.text("txt_SindSieSicher"), SaveContactTest.text("txt_ja"));
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA, DL2BBB, OK1CCD]"), 20);
		assertEquals("[[DL1AAA], [DL2BBB], [OK1CCD]]", SaveContactTest.rows(log, "SELECT Call FROM log ORDER BY Call").toString());
	}

	@Test
	@Order(2)
	void genFilterBuildsTheWhereTextOfTheChoices() throws Exception {
		AppHarness.fxRun(() -> {
			lf._btn_clearfilter_click();
			lf._logfiltereinstellen();
		});
		assertEquals("vomBerg LIKE 'DM/SX-001%' ", filter(() -> select(lf._spn_vomberg, "DM/SX-001")));
		// "*" inside a value is a wildcard; the list's empty / not-empty entries compare with ''
		assertEquals("Call LIKE 'DL%A%' ", filter(() -> {
			lf._spn_call._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] { "", "DL*A" }));
			select(lf._spn_call, "DL*A");
		}));
		assertEquals("zumBerg ='' ", filter(() -> select(lf._spn_zumberg, main._loc._localize("txt_leer"))));
		assertEquals("zumBerg <>'' ", filter(() -> select(lf._spn_zumberg, main._loc._localize("txt_nicht_leer"))));
		// mode exactly, dates as yyyyMMdd with the chosen comparison
		String from = AppHarness.fx(() -> lf._spn_datum._getitem(lf._spn_datum._getsize() - 1));
		assertEquals("Mode='CW'  AND Datum>='20240101'  AND Datum<='" + today + "' ", filter(() -> {
			select(lf._spn_mode, "CW");
			select(lf._spn_datum, from);
			select(lf._spn_flt_von, ">=");
			select(lf._spn_bisdatum, lf._spn_bisdatum._getitem(1));
			select(lf._spn_flt_bis, "<=");
		}));
		// bands: the ticked ones of the band choice; gen_Filter(2) leaves them out
		AppHarness.fxRun(() -> {
			lf._band_map_select.Put("2m", true);
			lf._band_map_select.Put("70cm", false);
			lf._band_map_select.Put("23cm", true);
		});
		assertEquals("Band IN ('2m', '23cm')", filter(() -> {
		}));
		assertEquals("", AppHarness.fx(() -> {
			lf._gen_filter((byte) 2);
			return starter._varfilter;
		}));
		// refilling the lists (which asks for the bands without the band choice) keeps the band clause
		AppHarness.fxRun(() -> lf._fill_spinner_norm());
		assertEquals("Band IN ('2m', '23cm')", starter._varfilter);
		// summit-to-summit: all (both summits set, the summit lists not used) or unique pairs
		assertEquals("vomberg <>'' AND zumBerg <>''  AND Band IN ('2m', '23cm')", filter(() -> {
			select(lf._spn_vomberg, "DM/SX-001");
			lf._spn_bzb_filter._setselectedindex(1);
		}));
		assertTrue(filter(() -> lf._spn_bzb_filter._setselectedindex(2)).endsWith(" GROUP by vomBerg,zumBerg "));
		// GMA upload, QSL sent (the part before ";") and QSL received
		AppHarness.fxRun(() -> lf._band_map_select.Clear());
		assertEquals(" GMA_Upload LIKE '%_E' AND  QSL_SND LIKE '%Y_C%' AND QSL_RCV <>''", filter(() -> {
			lf._spn_gma_upload._setselectedindex(3);
			select(lf._spn_flt_qsl_send, "Y_C ; CBA Send");
			lf._chk_flt_qsl_rcvd.setChecked(true);
		}));
		assertEquals("QSL_RCV <>''", filter(() -> lf._chk_flt_qsl_rcvd.setChecked(true)));
		assertEquals(" GMA_Upload <> ''", filter(() -> {
			lf._spn_gma_upload._setselectedindex(2);
			lf._spn_flt_qsl_send._setselectedindex(0);
			lf._chk_flt_qsl_rcvd.setChecked(false);
		}));
		// a quote in a value stays inside the SQL text
		assertEquals("Call LIKE 'O''NEIL%' ", filter(() -> {
			lf._spn_call._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] { "", "O'NEIL" }));
			select(lf._spn_call, "O'NEIL");
		}));
		AppHarness.fxRun(() -> lf._btn_clearfilter_click());
	}

	@Test
	@Order(3)
	void multiEditUpdatesTheCheckedFieldsOfTheSelectedRows() throws Exception {
		selectRows("DL2BBB", "OK1CCD");
		workMulti(0);
		waitForMultiEdit("DL2BBB");
		// date in display form, mode, and the plain comment of rows without ADIF comments
		AppHarness.fxRun(() -> {
			check("Datum", "05.06.2024");
			check("Mode", "CW");
			check("comment", "neu");
			lm._multispeichern_click();
		});
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA, DL2BBB, OK1CCD]") && !stageShowing(lm), 20);
		assertEquals("[[DL1AAA, " + today + ", FM, <comment:4>eins<rig:5>IC705], [DL2BBB, 20240605, CW, neu], [OK1CCD, 20240605, CW, neu]]",
				SaveContactTest.rows(log, "SELECT Call, Datum, Mode, Kommentar FROM log ORDER BY Call").toString());
		assertTrue(SaveContactTest.rows(log, "SELECT Call FROM log WHERE ID IN (SELECT ChangedID FROM ChangedIDs) ORDER BY Call").toString()
				.endsWith("[DL2BBB], [OK1CCD]]"));

		// an invalid date: "Nein" keeps the rows and the page open
		selectRows("DL1AAA", "DL2BBB");
		workMulti(0);
		waitForMultiEdit("DL1AAA");
		AppHarness.fxRun(() -> {
			check("Datum", "99.99.2024");
			check("Call", "DL0NEIN");
			lm._multispeichern_click();
		});
		SaveContactTest.reply("Trotzdem speichern?", "Nein");
		Thread.sleep(500);
		assertTrue(AppHarness.fx(() -> stageShowing(lm)));
		assertEquals("[[DL1AAA], [DL2BBB], [OK1CCD]]", SaveContactTest.rows(log, "SELECT Call FROM log ORDER BY Call").toString());
		AppHarness.fxRun(() -> lm._multiabbruch_click());

		// export: the export page opens with the rows' ids as the filter; delete after the question
		selectRows("DL2BBB", "OK1CCD");
		String ids = SaveContactTest.rows(log, "SELECT group_concat('''' || id || '''') FROM (SELECT id FROM log WHERE Call IN ('DL2BBB','OK1CCD') ORDER BY id DESC)").get(0).get(0);
		workMulti(2);
		AppHarness.waitUntil(() -> stageShowing(main._page_export), 20);
		assertEquals(" ID IN (" + ids + ")", starter._varfilter);
		assertTrue(AppHarness.fx(() -> main._page_export._chk_usefilter.getChecked()));
		AppHarness.fxRun(() -> b4xpages._closepage(main._page_export));
		workMulti(1);
		SaveContactTest.reply("wirklich löschen", SaveContactTest.text("txt_ja"));
		AppHarness.waitUntil(() -> calls().equals("[DL1AAA]"), 20);
		assertEquals("[[DL1AAA]]", SaveContactTest.rows(log, "SELECT Call FROM log").toString());
	}

	@Test
	@Order(4)
	void logWithoutQslColumnsPressOnCellsAndSortByOneColumn() throws Exception {
		Path old = log.resolveSibling("Log_old.db");
		make(old, "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT)",
				"Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar", new String[][] {
						{ "20240501", "08:00", "DL7OLD", "59", "59", "2m", "FM", "DM/SX-001", "", "alt" },
						{ "20240502", "09:00", "DL8OLD", "59", "59", "70cm", "SSB", "DM/SX-002", "", "<comment:4>zwei<rig:3>FT8" },
						{ "20240503", "10:00", "DL6OLD", "59", "59", "2m", "FM", "DM/SX-002", "", "" } });
		// the step after the file chooser of "Open log"
		AppHarness.fxRun(() -> lv._sel_other_logfile(old.toString()));
		AppHarness.waitUntil(() -> calls().equals("[DL7OLD, DL8OLD, DL6OLD]"), 20);
		// the extra ADIF column still lines up with its header
		assertEquals("rig", AppHarness.fx(() -> lv._tbl_log.GetColumnHeader(15)));
		assertEquals("FT8", AppHarness.fx(() -> ((String[]) lv._tbl_log.getItems().Get(1))[15]));

		// a press on a cell adds its row to the selection, a second press takes it out again
		AppHarness.fxRun(() -> table().getSelectionModel().clearAndSelect(0));
		press(2);
		assertEquals("[0, 2]", AppHarness.fx(() -> table().getSelectionModel().getSelectedIndices().toString()));
		press(0);
		assertEquals("[2]", AppHarness.fx(() -> table().getSelectionModel().getSelectedIndices().toString()));
		assertFalse(AppHarness.log().contains("IllegalAccessException"));

		// sort by one column only (the other column pickers left empty)
		AppHarness.fxRun(() -> lv._btn_sort_click());
		AppHarness.waitUntil(() -> AppHarness.findButton("Anwenden") != null, 10);
		AppHarness.fxRun(() -> {
			lv._spn_sort_1.setSelectedIndex(lv._spn_sort_1.getItems().IndexOf(starter._colnamealias[2]));
			lv._spn_sort_4.setSelectedIndex(1);
		});
		AppHarness.answer("Anwenden");
		AppHarness.waitUntil(() -> calls().equals("[DL6OLD, DL7OLD, DL8OLD]"), 20);
		assertEquals("Call ASC", lv._varsort);

		// the edit page saves a row of this log too
		editCall("DL8OLD", "DL8NEW");
		AppHarness.waitUntil(() -> calls().equals("[DL6OLD, DL7OLD, DL8NEW]"), 20);
		assertEquals("[[DL8NEW, SSB]]", SaveContactTest.rows(old, "SELECT Call, Mode FROM log WHERE Zeit = '09:00'").toString());
	}

	/** Double click on a row, "Edit", the call changed on the edit page, saved. */
	static void editCall(String from, String to) throws Exception {
		doubleClick(from);
		SaveContactTest.reply(from, SaveContactTest.text("txt_edit"));
		AppHarness.fxRun(() -> {
			// autosizing the columns meanwhile leaves the edit page's fields alone
			lv._btn_autosize_click();
			main._page_logedit._lbl_call_e.setText(to);
			main._page_logedit._btn_save_e_click();
		});
	}

	/** A log database with this table and rows, made with the program's SQL object. */
	static void make(Path db, String create, String cols, String[][] rows) throws Exception {
		AppHarness.fxRun(() -> {
			anywheresoftware.b4j.objects.SQL s = new anywheresoftware.b4j.objects.SQL();
			s.InitializeSQLite(db.getParent().toString(), db.getFileName().toString(), true);
			s.ExecNonQuery(create);
			for (String[] r : rows)
				s.ExecNonQuery2("INSERT INTO log (" + cols + ") VALUES (" + "?, ".repeat(r.length - 1) + "?)",
						anywheresoftware.b4a.keywords.Common.ArrayToList(r));
			s.Close();
		});
	}

	static TableView<?> table() {
		return (TableView<?>) lv._tbl_log.getObject();
	}

	/** The calls of the table's rows. */
	static String calls() {
		StringBuilder sb = new StringBuilder("[");
		for (Object r : table().getItems())
			sb.append(sb.length() > 1 ? ", " : "").append(((String[]) r)[2]);
		return sb.append("]").toString();
	}

	static int rowOf(String call) {
		for (int i = 0; i < table().getItems().size(); i++)
			if (((String[]) table().getItems().get(i))[2].equals(call))
				return i;
		throw new AssertionError(call + " not in " + calls());
	}

	static void mouse(Node n, EventType<MouseEvent> type, int clicks) {
		Event.fireEvent(n, new MouseEvent(type, 1, 1, 1, 1, MouseButton.PRIMARY, clicks, false, false, false, false, true, false, false, true, false,
				false, null));
	}

	/** The row selected alone, then a double click on the table (the edit / delete dialog). */
	static void doubleClick(String call) throws Exception {
		AppHarness.fxRun(() -> {
			table().getSelectionModel().clearAndSelect(rowOf(call));
			mouse(table(), MouseEvent.MOUSE_CLICKED, 2);
		});
	}

	/** These rows selected, then a click on the table (which updates the multi-selection). */
	static void selectRows(String... calls) throws Exception {
		AppHarness.fxRun(() -> {
			table().getSelectionModel().clearSelection();
			for (String c : calls)
				table().getSelectionModel().select(rowOf(c));
			mouse(table(), MouseEvent.MOUSE_CLICKED, 1);
		});
	}

	/** A press on the call cell of this row, and the click that follows. */
	static void press(int row) throws Exception {
		AppHarness.fxRun(() -> {
			table().applyCss();
			table().layout();
			for (Node n : table().lookupAll(".table-cell")) {
				TableCell<?, ?> c = (TableCell<?, ?>) n;
				if (c.getIndex() == row && c.getTableColumn() == table().getColumns().get(2)) {
					mouse(c, MouseEvent.MOUSE_PRESSED, 1);
					mouse(c, MouseEvent.MOUSE_CLICKED, 1);
					return;
				}
			}
			throw new AssertionError("no cell in row " + row);
		});
	}

	/** The multi-row button, and this entry of its list (0 Edit, 1 Delete, 2 Export). */
	static void workMulti(int choice) throws Exception {
		assertTrue(AppHarness.fx(() -> lv._btn_workmulti.getVisible()));
		Platform.runLater(() -> {
			try {
				lv._btn_workmulti_click();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		AppHarness.waitUntil(() -> listDialog() != null, 10);
		AppHarness.fxRun(() -> {
			DialogPane d = listDialog();
			((ListView<?>) d.getContent()).getSelectionModel().select(choice);
			((Button) d.lookupButton(ButtonType.OK)).fire();
		});
	}

	static DialogPane listDialog() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane && ((DialogPane) w.getScene().getRoot()).getContent() instanceof ListView)
				return (DialogPane) w.getScene().getRoot();
		return null;
	}

	static boolean stageShowing(Object page) {
		return InfoQslCloseTest.stage(page).isShowing();
	}

	/** Ticks the multi-edit field of this column and gives it a value. */
	@SuppressWarnings("unchecked")
	static void check(String field, String value) {
		for (int i = 0; i < lm._multifieldkeys.getSize(); i++) {
			Object k = lm._multifieldkeys.GetKeyAt(i);
			if (field.equals(lm._multifieldkeys.Get(k))) {
				((CheckBox) lm._multicheckboxes.Get(k)).setSelected(true);
				if (lm._multiedittexts.ContainsKey(k))
					((TextField) lm._multiedittexts.Get(k)).setText(value);
				else
					((ComboBox<Object>) lm._multispinners.Get(k)).getSelectionModel().select(value);
				return;
			}
		}
		throw new AssertionError("no field " + field);
	}

	/** As the user picks an entry (raises SelectedIndexChanged). */
	static void pick(b4xcombobox b, String item) throws Exception {
		AppHarness.fxRun(() -> inner(b).getSelectionModel().select(item));
		// the page refills its lists (and builds the filter) from the event
		AppHarness.waitUntil(() -> starter._varfilter.contains(item), 10);
	}

	@SuppressWarnings("unchecked")
	static ComboBox<String> inner(b4xcombobox b) {
		return (ComboBox<String>) ((javafx.scene.layout.Pane) b._mbase.getObject()).getChildren().get(0);
	}

	static void select(b4xcombobox b, String item) {
		int i = b._indexof(item);
		if (i < 0)
			throw new AssertionError(item + " not in " + inner(b).getItems());
		b._setselectedindex(i);
	}

	/** The filter text gen_Filter(0) builds after these choices. */
	static String filter(AppHarness.ThrowingRunnable choices) throws Exception {
		return AppHarness.fx(() -> {
			lf._btn_clearfilter_click();
			choices.run();
			lf._gen_filter((byte) 0);
			return starter._varfilter;
		});
	}

	/** As the user flips the view's filter switch to this value. */
	static void filterSwitch(boolean on) throws Exception {
		AppHarness.fxRun(() -> {
			ToggleButton t = (ToggleButton) ((javafx.scene.layout.Pane) lv._switch_filter._mbase.getObject()).getChildren().get(0);
			if (t.isSelected() != on)
				t.fire();
		});
	}

	/** The multi-edit page built for rows of which the first has this call. */
	static void waitForMultiEdit(String firstCall) throws Exception {
		AppHarness.waitUntil(() -> {
			if (lm._multiforminitializing || !stageShowing(lm))
				return false;
			for (int i = 0; i < lm._multifieldkeys.getSize(); i++) {
				Object k = lm._multifieldkeys.GetKeyAt(i);
				if ("Call".equals(lm._multifieldkeys.Get(k)))
					return firstCall.equals(((TextField) lm._multiedittexts.Get(k)).getText());
			}
			return false;
		}, 20);
	}
}
