package b4j.udxlog_win;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/**
 * Starts the program once per test JVM as its users start it (main.main, under a display) with its
 * data folder and working folder in a fresh temp folder, and drives it on the FX thread.
 */
public final class AppHarness {
	public static Path home;
	private static final StringBuffer log = new StringBuffer();

	private AppHarness() {
	}

	public static synchronized void start() throws Exception {
		if (home != null)
			return;
		home = Files.createTempDirectory("logbook-test");
		Files.createDirectories(home.resolve("app"));
		System.setProperty("user.home", home.toString());
		System.setProperty("user.dir", home.resolve("app").toString());
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new ByteArrayOutputStream() {
			@Override
			public synchronized void write(byte[] b, int off, int len) {
				log.append(new String(b, off, len));
				out.write(b, off, len);
			}
		}, true));
		// closing the main window ends the program with System.exit; the test JVM must live on
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				if (Platform.isFxApplicationThread())
					throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			// HttpClient checks its URL permissions with a saved context
			@Override
			public void checkPermission(java.security.Permission perm, Object context) {
			}
		});
		Thread t = new Thread(() -> main.main(new String[0]), "launcher");
		t.setDaemon(true);
		t.start();
		waitUntil(() -> log.indexOf("App Start Ende") >= 0, 60);
	}

	public static String log() {
		return log.toString();
	}

	/** Runs c on the FX thread and returns its result. */
	public static <T> T fx(Callable<T> c) throws Exception {
		if (Platform.isFxApplicationThread())
			return c.call();
		CompletableFuture<T> f = new CompletableFuture<T>();
		Platform.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		return f.get(30, TimeUnit.SECONDS);
	}

	public static void fxRun(ThrowingRunnable r) throws Exception {
		fx(() -> {
			r.run();
			return null;
		});
	}

	public interface ThrowingRunnable {
		void run() throws Exception;
	}

	/** Waits until cond holds (checked on the FX thread), at most seconds. */
	public static void waitUntil(BooleanSupplier cond, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (Platform.isFxApplicationThread() ? cond.getAsBoolean() : fxCheck(cond))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	private static boolean fxCheck(BooleanSupplier cond) {
		try {
			return fx(() -> cond.getAsBoolean());
		} catch (Exception e) {
			return false;
		}
	}

	/** Presses the button with this text in an open dialog window, waiting for it to appear. */
	public static void answer(String buttonText) throws Exception {
		waitUntil(() -> findButton(buttonText) != null, 20);
		fxRun(() -> findButton(buttonText).fire());
	}

	/** A showing button with this text, dialogs first. */
	static ButtonBase findButton(String text) {
		ButtonBase other = null;
		for (Window w : Window.getWindows()) {
			if (!w.isShowing() || w.getScene() == null)
				continue;
			for (Node n : w.getScene().getRoot().lookupAll(".button")) {
				if (n instanceof ButtonBase && text.equals(((ButtonBase) n).getText()) && n.isVisible()) {
					if (w.getScene().getRoot() instanceof DialogPane)
						return (ButtonBase) n;
					other = (ButtonBase) n;
				}
			}
		}
		return other;
	}

	/** The text of the open dialog windows. */
	public static String dialogText() throws Exception {
		return fx(() -> {
			StringBuilder sb = new StringBuilder();
			for (Window w : Window.getWindows())
				if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane)
					sb.append(((DialogPane) w.getScene().getRoot()).getContentText()).append('\n');
			return sb.toString();
		});
	}
}
