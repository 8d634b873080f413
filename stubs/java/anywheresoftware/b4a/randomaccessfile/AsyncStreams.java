/*
 * Stand-in for the B4J runtime's AsyncStreams, written from this program's calls (prefix mode only).
 * Each message travels as a 4-byte length (little-endian unless bigEndian) followed by the bytes.
 * A reader thread raises <eventName>_NewData(byte[]) on the JavaFX thread; the end of the stream
 * raises _Terminated, a failure _Error (LastException holds it). Writes go out on a writer thread.
 * After Close no more events are raised.
 */
package anywheresoftware.b4a.randomaccessfile;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private BA ba;
	private String event;
	private InputStream in;
	private OutputStream out;
	private ByteOrder order;
	private ExecutorService writer;
	private volatile Object session;

	public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String eventName) {
		Close();
		this.ba = ba;
		this.event = eventName.toLowerCase();
		this.in = in;
		this.out = out;
		this.order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
		final Object mine = new Object();
		session = mine;
		writer = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "astreams-write");
			t.setDaemon(true);
			return t;
		});
		if (in != null) {
			Thread t = new Thread(() -> read(mine), "astreams-read");
			t.setDaemon(true);
			t.start();
		}
	}

	private void read(Object mine) {
		DataInputStream din = new DataInputStream(in);
		byte[] head = new byte[4];
		try {
			while (true) {
				din.readFully(head);
				int len = ByteBuffer.wrap(head).order(order).getInt();
				if (len < 0)
					throw new java.io.IOException("Bad message length: " + len);
				byte[] data = new byte[len];
				din.readFully(data);
				raise(mine, "_newdata", null, data);
			}
		} catch (EOFException e) {
			raise(mine, "_terminated", null);
		} catch (Exception e) {
			raise(mine, "_error", e);
		}
	}

	private void raise(final Object mine, final String suffix, final Exception error, final Object... args) {
		BA.post(() -> {
			if (session != mine)
				return;
			if (error != null)
				ba.setLastException(error);
			if (!suffix.equals("_newdata"))
				session = null;
			ba.raiseEvent(AsyncStreams.this, event + suffix, args);
		});
	}

	public boolean IsInitialized() {
		return session != null;
	}

	/** Queues one framed message. */
	public boolean Write(byte[] data) {
		final Object mine = session;
		if (mine == null)
			return false;
		final byte[] msg = ByteBuffer.allocate(4 + data.length).order(order).putInt(data.length).put(data).array();
		final OutputStream o = out;
		writer.execute(() -> {
			try {
				o.write(msg);
				o.flush();
			} catch (Exception e) {
				raise(mine, "_error", e);
			}
		});
		return true;
	}

	public void Close() {
		session = null;
		if (writer != null)
			writer.shutdown();
		try {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		} catch (Exception e) {
			// already closed
		}
		in = null;
		out = null;
	}
}
