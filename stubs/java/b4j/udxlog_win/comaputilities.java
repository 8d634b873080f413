/*
 * Stand-in for the map utilities module used by the map view, written from this program's calls
 * (osm_karte, clmapshape*, cvmap); not the maker's code. Holds the map types, the Web-Mercator
 * limits and the small helpers that build map settings and shape instances.
 *
 * _initmap's parameters, in order (chosen from osm_karte's three calls, which pass
 * centre, zoom, 0, False,True,False,False,False,False,True,True,False,True, shapes, True,False, gps):
 * centre, zoom, compass direction, show grid, show centre, show centre lat/lng, show compass,
 * show GPS position, lock panning, show zoom, show scale, lock zoom, show menu button, shapes,
 * show shapes, offline mode, GPS position.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class comaputilities {
	public static comaputilities mostCurrent = new comaputilities();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities", null);

	public static Class<?> getObject() {
		return comaputilities.class;
	}

	/** Web-Mercator limits (degrees). */
	public static double _cminlat = -85.05112878;
	public static double _cmaxlat = 85.05112878;
	public static double _cminlng = -180;
	public static double _cmaxlng = 180;

	public static class _tmaplatlng {
		public boolean IsInitialized;
		public double fLat;
		public double fLng;

		public void Initialize() {
			IsInitialized = true;
			fLat = 0;
			fLng = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _tmappoint {
		public boolean IsInitialized;
		public double fX;
		public double fY;

		public void Initialize() {
			IsInitialized = true;
			fX = 0;
			fY = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/** A tile number and the pixel offset (0..255) of a coordinate inside that tile. */
	public static class _tmaptilenumberoffset {
		public boolean IsInitialized;
		public int fTileNumber;
		public int fOffset;

		public void Initialize() {
			IsInitialized = true;
			fTileNumber = 0;
			fOffset = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/** A GPS position with its accuracy in metres. */
	public static class _tmapgps {
		public boolean IsInitialized;
		public _tmaplatlng fLatLng;
		public int fAccuracy;

		public void Initialize() {
			IsInitialized = true;
			fLatLng = new _tmaplatlng();
			fAccuracy = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/** What the map view shows; cvmap reads and writes these fields directly. */
	public static class _tmap {
		public boolean IsInitialized;
		public _tmaplatlng fCenter;
		public int fZoom;
		public int fCompassDirection;
		public boolean fShowGrid;
		public boolean fShowCenter;
		public boolean fShowCenterLatLng;
		public boolean fShowCompass;
		public boolean fShowGps;
		public boolean fLockPan;
		public boolean fShowZoom;
		public boolean fShowScale;
		public boolean fLockZoom;
		public boolean fShowMenu;
		public List fShapes;
		public boolean fShowShapes;
		public boolean fOfflineMode;
		public _tmapgps fGps;

		public void Initialize() {
			IsInitialized = true;
			fCenter = new _tmaplatlng();
			fZoom = 0;
			fCompassDirection = 0;
			fShowGrid = false;
			fShowCenter = false;
			fShowCenterLatLng = false;
			fShowCompass = false;
			fShowGps = false;
			fLockPan = false;
			fShowZoom = false;
			fShowScale = false;
			fLockZoom = false;
			fShowMenu = false;
			fShapes = new List();
			fShapes.Initialize();
			fShowShapes = false;
			fOfflineMode = false;
			fGps = new _tmapgps();
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static _tmaplatlng _initlatlng(double lat, double lng) {
		_tmaplatlng r = new _tmaplatlng();
		r.Initialize();
		r.fLat = lat;
		r.fLng = lng;
		return r;
	}

	public static _tmapgps _initgps(_tmaplatlng latLng, int accuracy) {
		_tmapgps r = new _tmapgps();
		r.Initialize();
		r.fLatLng = latLng;
		r.fAccuracy = accuracy;
		return r;
	}

	public static _tmap _initmap(_tmaplatlng center, int zoom, int compassDirection, boolean showGrid,
			boolean showCenter, boolean showCenterLatLng, boolean showCompass, boolean showGps, boolean lockPan,
			boolean showZoom, boolean showScale, boolean lockZoom, boolean showMenu, List shapes, boolean showShapes,
			boolean offlineMode, _tmapgps gps) {
		_tmap m = new _tmap();
		m.Initialize();
		m.fCenter = center;
		m.fZoom = zoom;
		m.fCompassDirection = compassDirection;
		m.fShowGrid = showGrid;
		m.fShowCenter = showCenter;
		m.fShowCenterLatLng = showCenterLatLng;
		m.fShowCompass = showCompass;
		m.fShowGps = showGps;
		m.fLockPan = lockPan;
		m.fShowZoom = showZoom;
		m.fShowScale = showScale;
		m.fLockZoom = lockZoom;
		m.fShowMenu = showMenu;
		if (shapes != null && shapes.IsInitialized())
			m.fShapes = shapes;
		m.fShowShapes = showShapes;
		m.fOfflineMode = offlineMode;
		m.fGps = gps;
		return m;
	}

	public static clmapshapeline._tmapshapeline _initshapeline(_tmaplatlng latLng1, _tmaplatlng latLng2, int color,
			double strokeWidth, Object data) {
		clmapshapeline._tmapshapeline s = new clmapshapeline._tmapshapeline();
		s.Initialize();
		s.fLatLng1 = latLng1;
		s.fLatLng2 = latLng2;
		s.fColor = color;
		s.fStrokeWidth = strokeWidth;
		s.fData = data;
		return s;
	}

	public static clmapshapeimage._tmapshapeimage _initshapeimage(_tmaplatlng latLng,
			B4XViewWrapper.B4XBitmapWrapper bitmap, double rotation, Object data) {
		clmapshapeimage._tmapshapeimage s = new clmapshapeimage._tmapshapeimage();
		s.Initialize();
		s.fLatLng = latLng;
		s.fBitmap = bitmap;
		s.fRotation = rotation;
		s.fData = data;
		return s;
	}

	public static clmapshapeline _instanceshapeline(cvmap map, clmapshapeline._tmapshapeline shape) throws Exception {
		clmapshapeline l = new clmapshapeline();
		l._initialize(ba, map, shape);
		return l;
	}

	public static clmapshapeimage _instanceshapeimage(cvmap map, clmapshapeimage._tmapshapeimage shape)
			throws Exception {
		clmapshapeimage i = new clmapshapeimage();
		i._initialize(ba, map, shape);
		return i;
	}

	/** Distance of two screen points in pixels. */
	public static double _distancebetween2points(_tmappoint p1, _tmappoint p2) {
		double dx = p1.fX - p2.fX, dy = p1.fY - p2.fY;
		return Math.sqrt(dx * dx + dy * dy);
	}

	public static boolean _pointinrect(_tmappoint p, B4XCanvas.B4XRect r) {
		return p.fX >= r.getLeft() && p.fX <= r.getRight() && p.fY >= r.getTop() && p.fY <= r.getBottom();
	}
}
