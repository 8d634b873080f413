/*
 * Drives the main window through AppHarness to check distance and bearing from locators and summit
 * references, the shapes and mouse handling of the live map, the path profile and the
 * mountain-data table. start runs once and creates BergePos.db in the service folder with three
 * summits, and every test takes its positions from that file through the main page's from, to and
 * locator fields. positions sets those fields on the FX thread. The tests then poll the resulting
 * labels, shapes or table rows with waitUntil, because the app fills them in later rather than
 * inside the same call.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * Locator and distance on the main page, the live map's shapes, the path profile and the mountain
 * data page, each driven from the main window on summits made here in BergePos.db.
 */
class MapLocatorTest {
	/**
	 * JDBC URL of BergePos.db, kept so the edit test can read back the row the page stored.
	 */
	static String db;

	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
		// starter._pfad_service is read only after AppHarness.start, because the service folder is
		// known only once the app has started.
		db = "jdbc:sqlite:" + java.nio.file.Paths.get(starter._pfad_service, "BergePos.db");
		try (Connection c = DriverManager.getConnection(db); Statement s = c.createStatement()) {
			// A plain CREATE TABLE fails if a Berge table already exists, so the service folder
			// must not hold one yet; coordinates and height are stored as text columns.
			s.execute("CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
			// The edit test expects exactly these three rows, and the profile test uses ids 1 and
			// 2 as its two ends.
			s.execute("INSERT INTO Berge VALUES (1,'DM/SX-001','50.4376','12.9542','Fichtelberg','JO60LK','1214'),"
					+ "(2,'DM/SX-010','50.9200','14.0600','Lilienstein','JO60WW','415'),"
					+ "(3,'DL/AM-001','47.4210','10.9850','Zugspitze','JN57LK','2962')");
		}
	}

	/**
	 * b4xpages._mainpage declares Exception, so it is wrapped here to be usable inside lambdas
	 * that cannot throw checked exceptions.
	 */
	static b4xmainpage mp() {
		try {
			return b4xpages._mainpage();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Sets from, to and locator field as typed (each change runs the locator status). */
	static void positions(String vom, String zum, String loc) throws Exception {
		// The locator is cleared first and set last, so the last status run sees the new from and
		// to values together with the new locator.
		AppHarness.fxRun(() -> {
			mp()._lbl_locator_in.setText("");
			mp()._lbl_zumberg.setText(zum);
			mp()._lbl_vomberg.setText(vom);
			mp()._lbl_locator_in.setText(loc);
		});
	}

	static void distanceIs(String s) throws Exception {
		// An empty expected string means the page shows no distance at all, as with a
		// four-character locator.
		AppHarness.waitUntil(() -> mp()._lbl_dist.getText().equals(s), 20);
	}

	@Test
	void distanceFromTwoLocatorsAndFromAListedSummit() throws Exception {
		// Map view off, so this test depends only on the distance label.
		AppHarness.fxRun(() -> mp()._view_karte.setChecked(false));
		positions("JO61UA", "", "JO60AX");
		distanceIs("116.8km, 268°");
		// an 8-character locator is the same square's position
		positions("JO61UA", "", "JO60AX12");
		distanceIs("116.8km, 268°");
		// A four-character locator is expected to clear the distance.
		positions("JO61UA", "", "JO60");
		distanceIs("");
		// a to-summit not in BergePos.db (and not at the web service) is found in the GMA list: JO60HK
		positions("JO61UA", "DM/SX-002", "");
		distanceIs("100.2km, 230°");
	}

	@Test
	void mapDrawsLineAndPinsBetweenTwoPositionsAndAnswersClicks() throws Exception {
		// The setup's home position becomes the line's start point, which is why fLatLng1.fLat is
		// later checked against 51.05.
		AppHarness.fxRun(() -> {
			main._setuppage._box_setup_lat.setText("51.05");
			main._setuppage._box_setup_lon.setText("13.74");
			mp()._view_karte.setChecked(true);
		});
		positions("", "", "JO60AX");
		osm_karte k = main._page_osm_karte;
		// Four shapes are expected: the line first, then three images, in the order the string
		// below asserts.
		AppHarness.waitUntil(() -> k._fmap.fShapes.getSize() == 4, 20);
		// Builds "line:" or "image:" plus each shape's getShape_Data for every shape; only
		// instances of clmapshapeline count as a line.
		String shapes = AppHarness.fx(() -> {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 4; i++)
				sb.append(clmapshapeline.class.isInstance(k._fmap.fShapes.Get(i)) ? "line:" : "image:")
						.append(anywheresoftware.b4a.keywords.Common.CallSubNew(k.ba, k._fmap.fShapes.Get(i), "getShape_Data")).append('|');
			return sb.toString();
		});
		assertEquals("line:Home nach , 119.2km|image:PointX|image:Ich|image:|", shapes);
		clmapshapeline line = (clmapshapeline) k._fmap.fShapes.Get(0);
		assertEquals(51.05, line._fshape.fLatLng1.fLat, 1e-9);
		// The end point is the centre of the Maidenhead square JO60AX: J and 6 give 0 + 12 degrees
		// east, A adds 0 and half of a 5-minute subsquare adds 2.5/60, so 12.041667.
		assertEquals(12.041667, line._fshape.fLatLng2.fLng, 1e-6);
		assertEquals(9, (int) AppHarness.fx(() -> k._fcvmap._getzoomlevel()));
		// Latitude of JO60AX's centre is 50 + 23 × 2.5/60 + 1.25/60 = 50.979167; the map centre is
		// the mean of that and 51.05.
		assertEquals((51.05 + 50.979167) / 2, k._fmap.fCenter.fLat, 1e-6);
		// a click on the middle of the line shows its data; a double click elsewhere zooms in
		comaputilities._tmappoint p1 = AppHarness.fx(() -> k._fcvmap._latlngtopoint(line._fshape.fLatLng1));
		comaputilities._tmappoint p2 = AppHarness.fx(() -> k._fcvmap._latlngtopoint(line._fshape.fLatLng2));
		click(k, (p1.fX + p2.fX) / 2, (p1.fY + p2.fY) / 2);
		// The dialog opened by the click must show before it can be answered.
		AppHarness.waitUntil(() -> AppHarness.findButton("OK") != null, 10);
		assertTrue(AppHarness.dialogText().contains("Home nach , 119.2km"));
		AppHarness.answer("OK");
		// Two clicks a few pixels apart and away from the line act as a double click, and the zoom
		// level is expected to go from 9 to 10.
		click(k, 100, 100);
		click(k, 102, 101);
		AppHarness.waitUntil(() -> k._fcvmap._getzoomlevel() == 10, 10);
	}

	/**
	 * Fires one pressed and one released primary-button event on the map's base node; each event
	 * carries a click count of 1.
	 */
	static void click(osm_karte k, double x, double y) throws Exception {
		AppHarness.fxRun(() -> {
			Node base = (Node) k._fcvmap._mbase.getObject();
			// x and y are local to the map's base node, while MouseEvent takes scene coordinates,
			// hence the conversion.
			javafx.geometry.Point2D s = base.localToScene(x, y);
			for (javafx.event.EventType<MouseEvent> t : java.util.List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED))
				Event.fireEvent(base, new MouseEvent(t, s.getX(), s.getY(), 0, 0, MouseButton.PRIMARY, 1, false, false,
						false, false, true, false, false, false, false, true, null));
		});
	}

	@Test
	void profileBetweenTwoSummitsWithTheirHeights() throws Exception {
		AppHarness.fxRun(() -> {
			mp()._view_karte.setChecked(true);
			mp()._view_profil.setChecked(true);
		});
		// From id 2 (height 415) to id 1 (height 1214), which is why _hoehe_v and _hoehe_z are
		// checked against those values.
		positions("DM/SX-010", "DM/SX-001", "");
		streckenprofil p = main._page_streckenprofil;
		AppHarness.waitUntil(() -> p._lbl_chart.getText().startsWith("Distance 94.7 km, bearing 236°"), 20);
		assertEquals(415, p._hoehe_v);
		assertEquals(1214, p._hoehe_z);
		assertTrue(p._lbl_chart.getText().contains("line of sight clear"));
		// The profile page must also be showing, since view_profil was ticked.
		assertTrue(AppHarness.fx(() -> b4xpages._getnativeparent(p).getShowing()));
	}

	@Test
	void mountainRowEditedFromTheTestButton() throws Exception {
		// with "newest first" ticked in setup the list loads too, newest row first
		AppHarness.fxRun(() -> {
			// The sort setting is saved before the test button, so the list loads newest first and
			// row 0 holds id 3.
			main._setuppage._chk_setup3_sortlogview.setChecked(true);
			main._setuppage._savevalues();
			mp()._btn_test_click();
		});
		bergdatenview b = main._page_bergdaten;
		TableView<?> tv = (TableView<?>) b._tbl_log_bd.getObject();
		AppHarness.waitUntil(() -> tv.getItems().size() == 3, 20);
		assertEquals("3", ((Object[]) tv.getItems().get(0))[0]);
		AppHarness.fxRun(() -> {
			// The setting is turned off again once the first load has been checked.
			main._setuppage._chk_setup3_sortlogview.setChecked(false);
			main._setuppage._savevalues();
		});
		// double click on the second row: Edit, change the comment, OK
		AppHarness.fxRun(() -> {
			// Row 1 is id 2 in either sort order, because id 2 sits in the middle of the three
			// rows.
			tv.getSelectionModel().clearAndSelect(1);
			// Click count 2 makes this a double click; it opens the choice that is answered with
			// Edit below.
			Event.fireEvent(tv, new MouseEvent(MouseEvent.MOUSE_CLICKED, 50, 50, 0, 0, MouseButton.PRIMARY, 2, false,
					false, false, false, true, false, false, false, false, true, null));
		});
		AppHarness.answer("Edit");
		// The edit box may not exist until the dialog has built it, so IsInitialized is checked
		// before its text is read.
		AppHarness.waitUntil(() -> b._box_gpx_4.IsInitialized() && b._box_gpx_4.getText().equals("Lilienstein"), 10);
		AppHarness.fxRun(() -> b._box_gpx_4.setText("Lilienstein (Elbe)"));
		AppHarness.answer("OK");
		// Column 4 of a table row holds the comment.
		AppHarness.waitUntil(() -> ((Object[]) tv.getItems().get(1))[4].equals("Lilienstein (Elbe)"), 10);
		try (Connection c = DriverManager.getConnection(db);
				ResultSet r = c.createStatement().executeQuery("SELECT Berg, Cmt, Ele FROM Berge WHERE id = 2")) {
			// Only Cmt changes; Berg and Ele keep their values.
			assertEquals("DM/SX-010|Lilienstein (Elbe)|415", r.getString(1) + "|" + r.getString(2) + "|" + r.getString(3));
		}
		// sort dialog: a direction without a column keeps every row
		int loads = AppHarness.log().split("Query Load Table", -1).length;
		AppHarness.fxRun(() -> b._btn_sort_click());
		// The direction spinner must have its three entries before index 2 can be chosen.
		AppHarness.waitUntil(() -> b._spn_sort_4.getItems().getSize() == 3, 10);
		AppHarness.fxRun(() -> b._spn_sort_4.setSelectedIndex(2));
		AppHarness.answer("Anwenden");
		AppHarness.waitUntil(() -> AppHarness.log().split("Query Load Table", -1).length > loads, 10);
		AppHarness.waitUntil(() -> tv.getItems().size() == 3, 5);
	}
}
