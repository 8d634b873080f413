/*
 * Stand-in for the slippy-map custom view on layout "OSMKarte", written from this program's calls
 * (osm_karte, clmapshape*, comaputilities); not the maker's code.
 * 256-px Web-Mercator tiles come from main._ftilteserver + z/x/y.png on background threads and are
 * kept in memory and, by the offline mode, in an SQLite tile cache (OSMTileCache.db in the service
 * folder, else the temp folder). Offline modes (menu_neu.json): 0 online only, 1 cache only,
 * 2 cache first then online, 3 online first with the cache as fallback, 4 online and store in the
 * cache; the offline flag (_setofflinemode) means cache only. Fetched tiles are stored in modes 2-4.
 * Layers in the base pane: tiles (own canvas), shapes (the B4XCanvas the shape classes draw on, each
 * shape drawn by calling its "Draw" sub), overlays (own canvas, redrawn at once by the _setshow*
 * setters). Dragging pans the map; a click hits the menu button, compass, scale, centre label,
 * shapes ("PointInShape") or the map, in that order.
 * Events to the callback: <event>_Ready, _MapClicked(latlng), _ShapesClicked(latlng, List),
 * _CenterlatlngClicked(latlng), _CenterlatlngChanged(latlng), _CompassClicked(deg),
 * _CompassDirectionChanged(deg), _MenuClicked, _ScaleClicked(metres per 256 px), _ZoomLevelChanged(z).
 */
package b4j.udxlog_win;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.geometry.Rectangle2D;
import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

public class cvmap extends B4AClass.ImplB4AClass {
	private static final int TILE = 256, MAXZOOM = 19;
	private static final ExecutorService loader = Executors.newFixedThreadPool(4, r -> {
		Thread t = new Thread(r, "map-tiles");
		t.setDaemon(true);
		return t;
	});
	private static HttpClient http;
	private static Connection cacheDb;

	public B4XViewWrapper _mbase = new B4XViewWrapper();
	private Object callback;
	private String eventName = "";
	/** Until _setmap: centre 51/13, zoom 8, centre cross, zoom, scale and menu shown. */
	private comaputilities._tmap map = comaputilities._initmap(comaputilities._initlatlng(51, 13), 8, 0, false,
			true, false, false, false, false, true, true, false, true, null, true, false,
			comaputilities._initgps(comaputilities._initlatlng(0, 0), 0));
	private byte offlineModeMulti = 4;
	private Pane base;
	private Canvas tiles, overlay;
	private B4XCanvas shapeCanvas;
	private final LinkedHashMap<String, Image> memory = new LinkedHashMap<String, Image>(256, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(java.util.Map.Entry<String, Image> e) {
			return size() > 600;
		}
	};
	private final HashSet<String> pending = new HashSet<String>();
	private final HashMap<String, Long> failed = new HashMap<String, Long>();
	private Rectangle2D menuRect, compassRect, scaleRect, centerRect;
	private double pressX, pressY, pressCx, pressCy;
	private boolean dragging;

	public String _initialize(BA callerBa, Object callback, String eventName) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.cvmap", this);
		this.callback = callback;
		this.eventName = eventName == null ? "" : eventName;
		return "";
	}

	public void _designercreateview(Object basePane, LabelWrapper lbl, Map props) throws Exception {
		base = (Pane) basePane;
		_mbase.setObject(base);
		base.setStyle("-fx-background-color: #e8e8e8;");
		Rectangle clip = new Rectangle();
		clip.widthProperty().bind(base.widthProperty());
		clip.heightProperty().bind(base.heightProperty());
		base.setClip(clip);
		tiles = new Canvas(1, 1);
		tiles.setMouseTransparent(true);
		base.getChildren().add(tiles);
		shapeCanvas = new B4XCanvas();
		shapeCanvas.Initialize(ba, _mbase);
		overlay = new Canvas(1, 1);
		overlay.setMouseTransparent(true);
		base.getChildren().add(overlay);
		base.widthProperty().addListener((o, a, b) -> resized());
		base.heightProperty().addListener((o, a, b) -> resized());
		base.addEventHandler(MouseEvent.MOUSE_PRESSED, this::pressed);
		base.addEventHandler(MouseEvent.MOUSE_DRAGGED, this::dragged);
		base.addEventHandler(MouseEvent.MOUSE_RELEASED, this::released);
		resized();
		raise("Ready");
	}

	private void resized() {
		double w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
		tiles.setWidth(w);
		tiles.setHeight(h);
		overlay.setWidth(w);
		overlay.setHeight(h);
		shapeCanvas.Resize(w, h);
		try {
			_draw();
		} catch (Exception e) {
			BA.printException(e, false);
		}
	}

	private void raise(String event, Object... args) {
		String sub = eventName + "_" + event;
		if (args.length == 0)
			Common.CallSubDelayed(ba, callback, sub);
		else if (args.length == 1)
			Common.CallSubDelayed2(ba, callback, sub, args[0]);
		else
			Common.CallSubDelayed3(ba, callback, sub, args[0], args[1]);
	}

	// ---------------------------------------------------------------- projection

	private static double worldSize(int zoom) {
		return TILE * Math.pow(2, zoom);
	}

	private static double lngToX(double lng, int zoom) {
		return (lng + 180) / 360 * worldSize(zoom);
	}

	private static double latToY(double lat, int zoom) {
		lat = Math.max(comaputilities._cminlat, Math.min(comaputilities._cmaxlat, lat));
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * worldSize(zoom);
	}

	private static double xToLng(double x, int zoom) {
		return x / worldSize(zoom) * 360 - 180;
	}

	private static double yToLat(double y, int zoom) {
		double n = Math.PI - 2 * Math.PI * y / worldSize(zoom);
		return Math.toDegrees(Math.atan(Math.sinh(n)));
	}

	private double width() {
		return base == null ? 0 : base.getWidth();
	}

	private double height() {
		return base == null ? 0 : base.getHeight();
	}

	private double centerX() {
		return lngToX(map.fCenter.fLng, map.fZoom);
	}

	private double centerY() {
		return latToY(map.fCenter.fLat, map.fZoom);
	}

	private comaputilities._tmaplatlng screenToLatLng(double sx, double sy) {
		double x = centerX() + sx - width() / 2, y = centerY() + sy - height() / 2;
		return comaputilities._initlatlng(yToLat(y, map.fZoom), xToLng(x, map.fZoom));
	}

	public comaputilities._tmappoint _latlngtopoint(comaputilities._tmaplatlng latLng) {
		comaputilities._tmappoint p = new comaputilities._tmappoint();
		p.Initialize();
		p.fX = lngToX(latLng.fLng, map.fZoom) - centerX() + width() / 2;
		p.fY = latToY(latLng.fLat, map.fZoom) - centerY() + height() / 2;
		return p;
	}

	private static comaputilities._tmaptilenumberoffset tileOf(double px) {
		comaputilities._tmaptilenumberoffset t = new comaputilities._tmaptilenumberoffset();
		t.Initialize();
		t.fTileNumber = (int) Math.floor(px / TILE);
		t.fOffset = (int) Math.floor(px - t.fTileNumber * (double) TILE);
		return t;
	}

	public comaputilities._tmaptilenumberoffset _lattotiley(double lat, byte zoom) {
		return tileOf(latToY(lat, zoom));
	}

	public comaputilities._tmaptilenumberoffset _lngtotilex(double lng, byte zoom) {
		return tileOf(lngToX(lng, zoom));
	}

	/** Metres per pixel at the centre latitude. */
	private double metresPerPixel() {
		return 156543.03392 * Math.cos(Math.toRadians(map.fCenter.fLat)) / Math.pow(2, map.fZoom);
	}

	// ---------------------------------------------------------------- settings

	public String _setmap(comaputilities._tmap m) {
		map = m;
		map.fZoom = Math.max(0, Math.min(MAXZOOM, map.fZoom));
		return "";
	}

	public int _getzoomlevel() {
		return map.fZoom;
	}

	public String _setzoomlevel(int zoom) {
		zoom = Math.max(0, Math.min(MAXZOOM, zoom));
		if (map.fLockZoom || zoom == map.fZoom)
			return "";
		map.fZoom = zoom;
		raise("ZoomLevelChanged", zoom);
		return "";
	}

	public String _setcenterlatlng(comaputilities._tmaplatlng latLng) {
		double lng = ((latLng.fLng + 180) % 360 + 360) % 360 - 180;
		double lat = Math.max(comaputilities._cminlat, Math.min(comaputilities._cmaxlat, latLng.fLat));
		map.fCenter = comaputilities._initlatlng(lat, lng);
		raise("CenterlatlngChanged", map.fCenter);
		return "";
	}

	public String _setcompassdirection(int degrees) {
		map.fCompassDirection = degrees;
		raise("CompassDirectionChanged", (double) degrees);
		return "";
	}

	public boolean _getofflinemode() {
		return map.fOfflineMode;
	}

	public String _setofflinemode(boolean b) {
		map.fOfflineMode = b;
		return "";
	}

	public byte _getofflinemode_multi() {
		return offlineModeMulti;
	}

	public String _setofflinemode_multi(byte mode) {
		offlineModeMulti = (byte) Math.max(0, Math.min(4, mode));
		return "";
	}

	public boolean _getshowgrid() {
		return map.fShowGrid;
	}

	public String _setshowgrid(boolean b) {
		map.fShowGrid = b;
		if (base != null)
			drawOverlays();
		return "";
	}

	public boolean _getshowcenter() {
		return map.fShowCenter;
	}

	public String _setshowcenter(boolean b) {
		map.fShowCenter = b;
		if (base != null)
			drawOverlays();
		return "";
	}

	public boolean _getshowcenterlatlng() {
		return map.fShowCenterLatLng;
	}

	public String _setshowcenterlatlng(boolean b) {
		map.fShowCenterLatLng = b;
		if (base != null)
			drawOverlays();
		return "";
	}

	public boolean _getshowzoom() {
		return map.fShowZoom;
	}

	public String _setshowzoom(boolean b) {
		map.fShowZoom = b;
		if (base != null)
			drawOverlays();
		return "";
	}

	public boolean _getshowscale() {
		return map.fShowScale;
	}

	public String _setshowscale(boolean b) {
		map.fShowScale = b;
		if (base != null)
			drawOverlays();
		return "";
	}

	public B4XCanvas _getshapecanvas() {
		return shapeCanvas;
	}

	// ---------------------------------------------------------------- drawing

	public String _draw() throws Exception {
		if (base == null)
			return "";
		drawTiles();
		shapeCanvas.ClearRect(shapeCanvas.getTargetRect());
		if (map.fShowShapes && map.fShapes != null && map.fShapes.IsInitialized())
			for (int i = 0; i < map.fShapes.getSize(); i++)
				Common.CallSubNew(ba, map.fShapes.Get(i), "Draw");
		drawOverlays();
		return "";
	}

	private void drawTiles() {
		GraphicsContext g = tiles.getGraphicsContext2D();
		double w = width(), h = height();
		g.setFill(Color.rgb(232, 232, 232));
		g.fillRect(0, 0, tiles.getWidth(), tiles.getHeight());
		int z = map.fZoom, n = 1 << z;
		double left = centerX() - w / 2, top = centerY() - h / 2;
		int x0 = (int) Math.floor(left / TILE), x1 = (int) Math.floor((left + w) / TILE);
		int y0 = Math.max(0, (int) Math.floor(top / TILE)), y1 = Math.min(n - 1, (int) Math.floor((top + h) / TILE));
		for (int ty = y0; ty <= y1; ty++)
			for (int tx = x0; tx <= x1; tx++) {
				int wx = ((tx % n) + n) % n;
				String key = z + "/" + wx + "/" + ty;
				Image img = memory.get(key);
				double sx = tx * (double) TILE - left, sy = ty * (double) TILE - top;
				if (img != null)
					g.drawImage(img, sx, sy, TILE, TILE);
				else
					request(key, z, wx, ty);
			}
	}

	private void drawOverlays() {
		GraphicsContext g = overlay.getGraphicsContext2D();
		double w = width(), h = height();
		g.clearRect(0, 0, overlay.getWidth(), overlay.getHeight());
		g.setFont(Font.font(12));
		g.setTextBaseline(VPos.BASELINE);
		menuRect = compassRect = scaleRect = centerRect = null;
		if (map.fShowGrid) {
			g.setStroke(Color.rgb(0, 0, 0, 0.35));
			g.setLineWidth(1);
			double left = centerX() - w / 2, top = centerY() - h / 2;
			for (double x = Math.ceil(left / TILE) * TILE - left; x < w; x += TILE)
				g.strokeLine(x, 0, x, h);
			for (double y = Math.ceil(top / TILE) * TILE - top; y < h; y += TILE)
				g.strokeLine(0, y, w, y);
		}
		if (map.fShowGps && map.fGps != null && map.fGps.fLatLng != null) {
			comaputilities._tmappoint p = _latlngtopoint(map.fGps.fLatLng);
			double r = Math.max(5, map.fGps.fAccuracy / metresPerPixel());
			g.setFill(Color.rgb(0, 90, 255, 0.2));
			g.fillOval(p.fX - r, p.fY - r, 2 * r, 2 * r);
			g.setFill(Color.rgb(0, 90, 255));
			g.fillOval(p.fX - 5, p.fY - 5, 10, 10);
		}
		if (map.fShowCenter) {
			g.setStroke(Color.RED);
			g.setLineWidth(1.5);
			g.strokeLine(w / 2 - 10, h / 2, w / 2 + 10, h / 2);
			g.strokeLine(w / 2, h / 2 - 10, w / 2, h / 2 + 10);
		}
		if (map.fShowZoom)
			label(g, "Zoom " + map.fZoom, 8, 8);
		if (map.fShowCenterLatLng)
			centerRect = label(g, String.format(java.util.Locale.ROOT, "%.5f, %.5f", map.fCenter.fLat,
					map.fCenter.fLng), w / 2 - 70, h - 30);
		if (map.fShowScale) {
			double metres = metresPerPixel() * 128;
			g.setStroke(Color.BLACK);
			g.setLineWidth(2);
			g.strokeLine(10, h - 12, 138, h - 12);
			g.strokeLine(10, h - 17, 10, h - 7);
			g.strokeLine(138, h - 17, 138, h - 7);
			g.setFill(Color.BLACK);
			g.setTextAlign(TextAlignment.LEFT);
			g.fillText(metres >= 1000 ? String.format(java.util.Locale.ROOT, "%.1f km", metres / 1000)
					: Math.round(metres) + " m", 12, h - 20);
			scaleRect = new Rectangle2D(5, h - 35, 140, 30);
		}
		if (map.fShowMenu) {
			menuRect = new Rectangle2D(w - 40, 8, 32, 32);
			g.setFill(Color.rgb(255, 255, 255, 0.85));
			g.fillRoundRect(w - 40, 8, 32, 32, 6, 6);
			g.setStroke(Color.rgb(60, 60, 60));
			g.setLineWidth(2);
			for (int i = 0; i < 3; i++)
				g.strokeLine(w - 33, 16 + i * 8, w - 15, 16 + i * 8);
		}
		if (map.fShowCompass) {
			double cx = w - 24, cy = 70;
			compassRect = new Rectangle2D(cx - 20, cy - 20, 40, 40);
			g.setFill(Color.rgb(255, 255, 255, 0.85));
			g.fillOval(cx - 18, cy - 18, 36, 36);
			double a = Math.toRadians(map.fCompassDirection);
			g.setStroke(Color.RED);
			g.setLineWidth(3);
			g.strokeLine(cx, cy, cx + 14 * Math.sin(a), cy - 14 * Math.cos(a));
			g.setStroke(Color.GRAY);
			g.strokeLine(cx, cy, cx - 14 * Math.sin(a), cy + 14 * Math.cos(a));
		}
		g.setFill(Color.rgb(60, 60, 60));
		g.setTextAlign(TextAlignment.RIGHT);
		g.setFont(Font.font(10));
		g.fillText("\u00a9 OpenStreetMap contributors", w - 4, h - 4);
	}

	private static Rectangle2D label(GraphicsContext g, String text, double x, double y) {
		double tw = text.length() * 7 + 10;
		g.setFill(Color.rgb(255, 255, 255, 0.85));
		g.fillRoundRect(x, y, tw, 20, 6, 6);
		g.setFill(Color.BLACK);
		g.setTextAlign(TextAlignment.LEFT);
		g.fillText(text, x + 5, y + 15);
		return new Rectangle2D(x, y, tw, 20);
	}

	// ---------------------------------------------------------------- mouse

	private void pressed(MouseEvent e) {
		pressX = e.getX();
		pressY = e.getY();
		pressCx = centerX();
		pressCy = centerY();
		dragging = false;
	}

	private void dragged(MouseEvent e) {
		if (map.fLockPan)
			return;
		double dx = e.getX() - pressX, dy = e.getY() - pressY;
		if (!dragging && Math.abs(dx) + Math.abs(dy) < 4)
			return;
		dragging = true;
		map.fCenter = comaputilities._initlatlng(yToLat(pressCy - dy, map.fZoom),
				xToLng(((pressCx - dx) % worldSize(map.fZoom) + worldSize(map.fZoom)) % worldSize(map.fZoom), map.fZoom));
		try {
			_draw();
		} catch (Exception ex) {
			BA.printException(ex, false);
		}
	}

	private void released(MouseEvent e) {
		if (dragging) {
			dragging = false;
			raise("CenterlatlngChanged", map.fCenter);
			return;
		}
		double x = e.getX(), y = e.getY();
		if (menuRect != null && menuRect.contains(x, y))
			raise("MenuClicked");
		else if (compassRect != null && compassRect.contains(x, y))
			raise("CompassClicked", (double) map.fCompassDirection);
		else if (scaleRect != null && scaleRect.contains(x, y))
			raise("ScaleClicked", metresPerPixel() * TILE);
		else if (centerRect != null && centerRect.contains(x, y))
			raise("CenterlatlngClicked", map.fCenter);
		else {
			comaputilities._tmaplatlng ll = screenToLatLng(x, y);
			comaputilities._tmappoint p = new comaputilities._tmappoint();
			p.Initialize();
			p.fX = x;
			p.fY = y;
			List hits = new List();
			hits.Initialize();
			if (map.fShowShapes && map.fShapes != null && map.fShapes.IsInitialized())
				for (int i = 0; i < map.fShapes.getSize(); i++) {
					Object shape = map.fShapes.Get(i);
					try {
						if (BA.ObjectToBoolean(Common.CallSubNew2(ba, shape, "PointInShape", p)))
							hits.Add(shape);
					} catch (Exception ex) {
						BA.printException(ex, false);
					}
				}
			if (hits.getSize() > 0)
				raise("ShapesClicked", ll, hits);
			else
				raise("MapClicked", ll);
		}
	}

	// ---------------------------------------------------------------- tiles

	private void request(final String key, final int z, final int x, final int y) {
		Long f = failed.get(key);
		if (pending.contains(key) || f != null && System.currentTimeMillis() - f < 30000)
			return;
		pending.add(key);
		final int mode = map.fOfflineMode ? 1 : offlineModeMulti;
		final String server = main._ftilteserver == null ? "" : main._ftilteserver;
		loader.execute(() -> {
			byte[] data = null;
			if (mode == 1 || mode == 2)
				data = cacheGet(z, x, y);
			if (data == null && mode != 1) {
				data = download(server, z, x, y);
				if (data != null && mode >= 2)
					cachePut(z, x, y, data);
			}
			if (data == null && mode == 3)
				data = cacheGet(z, x, y);
			Image img = data == null ? null : new Image(new ByteArrayInputStream(data));
			final Image done = img == null || img.isError() ? null : img;
			BA.post(() -> {
				pending.remove(key);
				if (done == null) {
					failed.put(key, System.currentTimeMillis());
					return;
				}
				failed.remove(key);
				memory.put(key, done);
				if (base != null && map.fZoom == z)
					drawTiles();
			});
		});
	}

	private static synchronized HttpClient client() {
		if (http == null)
			http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL)
					.connectTimeout(Duration.ofSeconds(15)).build();
		return http;
	}

	private static byte[] download(String server, int z, int x, int y) {
		if (server.length() == 0)
			return null;
		try {
			String url = server + (server.endsWith("/") ? "" : "/") + z + "/" + x + "/" + y + ".png";
			HttpRequest req = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30))
					.header("User-Agent", "desktop-logbook-map/1.0 (Java HttpClient)").GET().build();
			HttpResponse<byte[]> r = client().send(req, HttpResponse.BodyHandlers.ofByteArray());
			return r.statusCode() / 100 == 2 ? r.body() : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static synchronized Connection cache() throws Exception {
		if (cacheDb == null) {
			String dir = starter._pfad_service;
			if (dir == null || dir.length() == 0 || !new java.io.File(dir).isDirectory())
				dir = File.getDirTemp();
			cacheDb = DriverManager.getConnection("jdbc:sqlite:" + new java.io.File(dir, "OSMTileCache.db").getPath());
			try (Statement st = cacheDb.createStatement()) {
				st.execute("CREATE TABLE IF NOT EXISTS tiles (z INTEGER, x INTEGER, y INTEGER, data BLOB, "
						+ "PRIMARY KEY (z, x, y))");
			}
		}
		return cacheDb;
	}

	private static synchronized byte[] cacheGet(int z, int x, int y) {
		try (PreparedStatement st = cache().prepareStatement("SELECT data FROM tiles WHERE z = ? AND x = ? AND y = ?")) {
			st.setInt(1, z);
			st.setInt(2, x);
			st.setInt(3, y);
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getBytes(1) : null;
			}
		} catch (Exception e) {
			BA.printException(e, false);
			return null;
		}
	}

	private static synchronized void cachePut(int z, int x, int y, byte[] data) {
		try (PreparedStatement st = cache()
				.prepareStatement("INSERT OR REPLACE INTO tiles (z, x, y, data) VALUES (?, ?, ?, ?)")) {
			st.setInt(1, z);
			st.setInt(2, x);
			st.setInt(3, y);
			st.setBytes(4, data);
			st.execute();
		} catch (Exception e) {
			BA.printException(e, false);
		}
	}

	/** Empties the tile cache database (and the tiles held in memory). */
	public String _emptydb() {
		synchronized (cvmap.class) {
			try (Statement st = cache().createStatement()) {
				st.execute("DELETE FROM tiles");
				st.execute("VACUUM");
			} catch (Exception e) {
				BA.printException(e, false);
			}
		}
		memory.clear();
		failed.clear();
		return "";
	}
}
