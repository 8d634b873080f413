package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The program starts as its users start it, its main page is bound and closing keeps the window positions. */
class StartTest {
	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	void startsWithMainPageBoundAndSavesPositionsOnClose() throws Exception {
		assertTrue(AppHarness.fx(() -> b4xpages._mainpage()._lbl_call.getObject().getScene().getWindow().isShowing()));
		assertEquals("Band", AppHarness.fx(() -> b4xpages._mainpage()._label8.getText()));
		assertNotNull(AppHarness.fx(() -> b4xpages._getpage("Setup Page")));
		assertTrue(AppHarness.log().contains("Gen Listen"));
		Path pos = java.nio.file.Paths.get(starter._pfad_service, "WindowPos.udx");
		Files.deleteIfExists(pos);
		AppHarness.fxRun(() -> {
			javafx.stage.Window w = b4xpages._mainpage()._lbl_call.getObject().getScene().getWindow();
			w.fireEvent(new javafx.stage.WindowEvent(w, javafx.stage.WindowEvent.WINDOW_CLOSE_REQUEST));
		});
		// written while the close request is handled; the program then ends the FX thread, so the
		// file is read here without waiting on it
		assertTrue(Files.readString(pos).contains("mainpage_width"));
	}
}
