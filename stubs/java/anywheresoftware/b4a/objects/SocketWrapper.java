/*
 * Stand-in for the B4J runtime's network objects, written from this program's calls.
 * SocketWrapper: Connect works on another thread and then raises <eventName>_Connected(success)
 * on the JavaFX thread (on failure LastException holds the reason).
 * UDPSocket: receives on a thread and raises <eventName>_PacketArrived(UDPPacket); Send sends on
 * another thread. Broadcast is allowed and the port may be shared (SO_REUSEADDR).
 */
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
	private String event;

	public void Initialize(String eventName) {
		event = eventName.toLowerCase();
		setObject(new Socket());
	}

	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		final Socket s = getObject();
		Thread t = new Thread(() -> {
			Exception err = null;
			try {
				s.connect(new InetSocketAddress(host, port), timeout);
			} catch (Exception e) {
				err = e;
			}
			final Exception error = err;
			BA.post(() -> {
				if (error != null)
					ba.setLastException(error);
				ba.raiseEvent(SocketWrapper.this, event + "_connected", error == null);
			});
		}, "socket-connect");
		t.setDaemon(true);
		t.start();
	}

	public boolean getConnected() {
		Socket s = getObjectOrNull();
		return s != null && s.isConnected() && !s.isClosed();
	}

	public InputStream getInputStream() throws IOException {
		return getObject().getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return getObject().getOutputStream();
	}

	public void Close() throws IOException {
		Socket s = getObjectOrNull();
		if (s != null)
			s.close();
	}

	/** Declared by the program, never initialised. */
	public static class ServerSocketWrapper {
	}

	/**
	 * Unlike the runtime's UDPSocket, this stub has no Close method, so a socket is closed only
	 * when Initialize runs again; the old receive thread then stops, because receive on the closed
	 * socket throws.
	 */
	public static class UDPSocket {
		private DatagramSocket socket;
		private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "udp-send");
			t.setDaemon(true);
			return t;
		});

		public void Initialize(final BA ba, String eventName, int port, final int bufferSize) throws IOException {
			final String ev = eventName.toLowerCase() + "_packetarrived";
			if (socket != null)
				socket.close();
			final DatagramSocket ds = new DatagramSocket(null);
			ds.setReuseAddress(true);
			ds.setBroadcast(true);
			ds.bind(new InetSocketAddress(port));
			socket = ds;
			Thread t = new Thread(() -> {
				while (!ds.isClosed()) {
					DatagramPacket p = new DatagramPacket(new byte[bufferSize], bufferSize);
					try {
						ds.receive(p);
					} catch (IOException e) {
						break;
					}
					final UDPPacket w = new UDPPacket();
					w.setObject(p);
					BA.post(() -> ba.raiseEvent(UDPSocket.this, ev, w));
				}
			}, "udp-receive");
			t.setDaemon(true);
			t.start();
		}

		public void Send(final UDPPacket packet) {
			final DatagramSocket ds = socket;
			sender.execute(() -> {
				try {
					ds.send(packet.getObject());
				} catch (IOException e) {
					BA.printException(e, false);
				}
			});
		}

		public static class UDPPacket extends AbsObjectWrapper<DatagramPacket> {
			public void Initialize(byte[] data, String host, int port) {
				setObject(new DatagramPacket(data, data.length, new InetSocketAddress(host, port)));
			}

			public byte[] getData() {
				return getObject().getData();
			}

			public int getOffset() {
				return getObject().getOffset();
			}

			public int getLength() {
				return getObject().getLength();
			}

			public String getHostAddress() {
				return getObject().getAddress().getHostAddress();
			}
		}
	}
}
