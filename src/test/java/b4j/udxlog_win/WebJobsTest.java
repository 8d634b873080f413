package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.ConcurrentSkipListSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ProgressBar;
import javafx.stage.Window;
import webstub.WebStub;

/**
 * The jobs that go online, against the web stand-in started here (the build made its key, trust
 * store and hosts file; pom.xml points the test JVM at them): version check and update download,
 * eQSL upload from the QSL page, look-up of an unknown to-reference.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WebJobsTest {
	static WebStub web;

	@BeforeAll
	static void start() throws Exception {
		web = WebStub.start(Paths.get("stubs/web"), Paths.get("target/webstub"));
		AppHarness.start();
	}

	@AfterAll
	static void stop() {
		web.stop();
	}

	@Test
	@Order(1)
	void startOffersNewerVersionAndDownloadsItWithProgress() throws Exception {
		// the start's check found the E version 3.7.6E1 of the download folder newer than its own
		AppHarness.waitUntil(() -> AppHarness.log().contains("getVersion_J.php -> 200"), 30);
		AppHarness.waitUntil(() -> dialog().contains("3.7.6E1"), 20);
		assertTrue(Files.exists(Paths.get(starter._pfad_service, "LastVersionCheck.udx")));
		press("3.7.6E1", "Nein");
		// on a screen below 1500x890 the start also asks about the small layout
		if (AppHarness.fx(() -> button("kleine", "Nein") != null))
			press("kleine", "Nein");
		// "Download" opens the folder chooser; the download starts with the folder it returns
		Path dir = Files.createTempDirectory(AppHarness.home, "dl");
		ConcurrentSkipListSet<Double> seen = new ConcurrentSkipListSet<Double>();
		AppHarness.fxRun(() -> b4xpages._mainpage()._download_new_version(dir.toString(), "Setup_3.7.6E1.jar"));
		AppHarness.waitUntil(() -> {
			for (Window w : Window.getWindows())
				for (Node n : w.getScene().getRoot().lookupAll(".progress-bar"))
					// only a bar in a window sized to show it counts
					if (n.isVisible() && w.getScene().getHeight() >= w.getScene().getRoot().prefHeight(-1))
						seen.add(((ProgressBar) n).getProgress());
			return dialog().contains("installieren?");
		}, 30);
		press("installieren?", main._loc._localize("txt_nein"));
		assertTrue(seen.stream().anyMatch(p -> p > 0 && p < 1), "progress shown: " + seen);
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/web/downloads/Setup_3.7.6E1.jar")),
				Files.readAllBytes(dir.resolve("Setup_3.7.6E1.jar")));
	}

	@Test
	@Order(2)
	void eqslUploadFromQslPageShowsCountsAndDuplicates() throws Exception {
		Path log = Paths.get(main._setuppage._varlogpfad, servicemodul._gendateiname());
		Files.createDirectories(log.getParent());
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + log)) {
			c.createStatement().execute(starter._tablegenquery);
			PreparedStatement st = c.prepareStatement("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) VALUES (?, ?, ?, '59', '59', '20m', 'SSB', ?, '', '')");
			String[][] rows = { { "DL1AAA", "" }, { "DL2BBB", "" }, { "DL3CCC", "DM/SX-001" } };
			for (int i = 0; i < rows.length; i++) {
				st.setString(1, "20240512");
				st.setString(2, "10:0" + i);
				st.setString(3, rows[i][0]);
				st.setString(4, rows[i][1]);
				st.executeUpdate();
			}
		}
		AppHarness.fxRun(() -> {
			b4xpages._mainpage()._btn_qsl_click();
			main._page_qsl._btn_qsl_all_click();
			main._page_qsl._box_eqsl_user_1.setText("DL1TST");
			main._page_qsl._box_eqsl_pw_1.setText("geheim");
			main._page_qsl._btn_qsl_eqsl_click();
		});
		AppHarness.waitUntil(() -> dialog().contains("Add Success"), 30);
		assertTrue(AppHarness.dialogText().contains("Add Success: 3\nDups: 0\nVerarbeitet: 3 von 3"), AppHarness.dialogText());
		press("Add Success", "OK");
		// the same QSOs again are duplicates; a wrong password is refused
		AppHarness.fxRun(() -> main._page_qsl._btn_qsl_eqsl_click());
		AppHarness.waitUntil(() -> dialog().contains("Add Success"), 30);
		assertTrue(AppHarness.dialogText().contains("Add Success: 0\nDups: 3\nVerarbeitet: 3 von 3"), AppHarness.dialogText());
		press("Add Success", "OK");
		AppHarness.fxRun(() -> {
			main._page_qsl._box_eqsl_pw_1.setText("falsch");
			main._page_qsl._btn_qsl_eqsl_click();
		});
		AppHarness.waitUntil(() -> dialog().contains("Add Success"), 30);
		assertTrue(AppHarness.dialogText().contains(main._loc._localize("txt_UserPass_err")), AppHarness.dialogText());
		press("Add Success", "OK");
		assertTrue(AppHarness.log().contains("ImportADIF.cfm -> 200, ") && AppHarness.log().contains("refused"));
	}

	@Test
	@Order(3)
	void unknownToReferenceIsFetchedAndStored() throws Exception {
		AppHarness.fxRun(() -> b4xpages._mainpage()._lbl_zumberg.setText("DM/TH-004"));
		AppHarness.waitUntil(() -> AppHarness.log().contains("Locator gefunden: JO50FU"), 30);
		assertEquals("DM/TH-004 ;DLFF-0083 ;DL-02871|JO50FU|916", berg("%DM/TH-004%"));
		// a reference the service does not know stores nothing
		AppHarness.fxRun(() -> b4xpages._mainpage()._lbl_zumberg.setText("DM/XX-999"));
		AppHarness.waitUntil(() -> AppHarness.log().contains("ref=DM/XX-999&Limit=3 -> 200"), 30);
		assertNull(berg("%DM/XX-999%"));
	}

	/** Presses the button of the open dialog whose text holds text (several dialogs may be open). */
	private static void press(String text, String button) throws Exception {
		AppHarness.waitUntil(() -> button(text, button) != null, 20);
		AppHarness.fxRun(() -> button(text, button).fire());
	}

	private static ButtonBase button(String text, String button) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane
					&& ((DialogPane) w.getScene().getRoot()).getContentText().contains(text))
				for (Node n : w.getScene().getRoot().lookupAll(".button"))
					if (n instanceof ButtonBase && button.equals(((ButtonBase) n).getText()))
						return (ButtonBase) n;
		return null;
	}

	/** The text of the open dialogs; on the FX thread (in waitUntil's conditions). */
	private static String dialog() {
		StringBuilder sb = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane)
				sb.append(((DialogPane) w.getScene().getRoot()).getContentText()).append('\n');
		return sb.toString();
	}

	/** Berg|Loc|Ele of the BergePos.db row like the pattern, null when none. */
	private static String berg(String like) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Paths.get(starter._pfad_service, "BergePos.db"));
				PreparedStatement st = c.prepareStatement("SELECT Berg, Loc, Ele FROM Berge WHERE Berg LIKE ?")) {
			st.setString(1, like);
			ResultSet rs = st.executeQuery();
			return rs.next() ? rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3) : null;
		}
	}
}
