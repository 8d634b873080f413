/*
 * Stand-in for the B4J runtime's Shell, written from this program's calls: Run starts the process
 * (a failure to start throws) and, when it ends, raises
 * <eventName>_ProcessCompleted(success, exitCode, stdOut, stdErr) on the JavaFX thread.
 * A timeout above 0 kills the process after that many milliseconds (success is then false).
 */
package anywheresoftware.b4j.objects;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Shell {
	private String event;
	private final ArrayList<String> command = new ArrayList<String>();

	public void Initialize(String eventName, String executable, List args) {
		event = eventName + "_ProcessCompleted";
		command.clear();
		command.add(executable);
		if (args != null && args.IsInitialized())
			for (int i = 0; i < args.getSize(); i++)
				command.add(BA.ObjectToString(args.Get(i)));
	}

	public void Run(final BA ba, final long timeout) throws IOException {
		final Process p = new ProcessBuilder(command).start();
		final CompletableFuture<String> out = collect(p.getInputStream());
		final CompletableFuture<String> err = collect(p.getErrorStream());
		Thread t = new Thread(() -> {
			boolean success;
			int code = -1;
			try {
				if (timeout > 0 && !p.waitFor(timeout, TimeUnit.MILLISECONDS)) {
					p.destroyForcibly();
					success = false;
				} else {
					code = p.waitFor();
					success = true;
				}
			} catch (InterruptedException e) {
				success = false;
			}
			final boolean ok = success;
			final int exit = code;
			BA.post(() -> ba.raiseEvent(Shell.this, event, ok, exit, out.join(), err.join()));
		}, "shell-wait");
		t.setDaemon(true);
		t.start();
	}

	private static CompletableFuture<String> collect(final InputStream in) {
		return CompletableFuture.supplyAsync(() -> {
			try {
				return new String(in.readAllBytes(), Charset.defaultCharset());
			} catch (IOException e) {
				return "";
			}
		});
	}
}
