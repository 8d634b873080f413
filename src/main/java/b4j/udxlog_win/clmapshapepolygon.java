/*
 * Represents a closed polygon on a cvmap, given as a list of lat/lng vertices. _draw projects each
 * vertex to a screen point, builds a path that returns to the first vertex and paints it on the
 * map's shape canvas, filled or outlined by fFilled. _pointinshape first rejects points outside
 * the screen bounding box from _boundingbox, then runs an even-odd crossing test over the
 * projected edges. Every method re-projects vertices through the map, so results follow its
 * current view. _initialize supplies the map and record, _set_shape swaps the record, and callSub
 * routes calls by name.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class clmapshapepolygon extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by all instances, filled once from the first instance's FxBA.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the FxBA on first use, then runs the class_globals defaults by reflection in shell
	 * mode or through raiseEvent2.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.clmapshapepolygon", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", b4j.udxlog_win.clmapshapepolygon.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
        }

	/**
	 * Records the sender and dispatches by sub name; POINTINSHAPE and SET_SHAPE cast args[0],
	 * other names return SubNotFound.
	 */
	@Override
	public Object callSub(String sub, final Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "DRAW"))
			return _draw();
		if (BA.fastSubCompare(sub, "GET_SHAPE"))
			return _get_shape();
		if (BA.fastSubCompare(sub, "GETSHAPE_DATA"))
			return _getshape_data();
		if (BA.fastSubCompare(sub, "GETSHAPE_TYPE"))
			return _getshape_type();
		if (BA.fastSubCompare(sub, "POINTINSHAPE"))
			return _pointinshape((b4j.udxlog_win.comaputilities._tmappoint) args[0]);
		if (BA.fastSubCompare(sub, "SET_SHAPE"))
			return _set_shape((b4j.udxlog_win.clmapshapepolygon._tmapshapepolygon) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Record for one polygon: fLatLng holds _tmaplatlng vertices in drawing order, fFilled picks fill
 * or outline, plus colour, stroke width and a caller payload.
 */
public static class _tmapshapepolygon{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.List fLatLng;
public int fColor;
public boolean fFilled;
public double fStrokeWidth;
public Object fData;
public void Initialize() {
IsInitialized = true;
fLatLng = new anywheresoftware.b4a.objects.collections.List();
fColor = 0;
fFilled = false;
fStrokeWidth = 0;
fData = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.udxlog_win.cvmap _fcvmap = null;
public b4j.udxlog_win.clmapshapepolygon._tmapshapepolygon _fshape = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns the smallest screen rectangle holding every projected vertex of the given shape; for
 * vertices at (10,20), (50,5) and (30,40) it yields left 10, top 5, right 50, bottom 40.
 */
public anywheresoftware.b4a.objects.B4XCanvas.B4XRect  _boundingbox(b4j.udxlog_win.clmapshapepolygon._tmapshapepolygon _ashape) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _result = null;
b4j.udxlog_win.comaputilities._tmappoint _tmin = null;
b4j.udxlog_win.comaputilities._tmappoint _tmax = null;
b4j.udxlog_win.comaputilities._tmaplatlng _l = null;
b4j.udxlog_win.comaputilities._tmappoint _p = null;
int _i = 0;
_result = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// The world corner limits are projected through the map, so the starting box is in current screen
// coordinates.
_tmin = _fcvmap._latlngtopoint(b4j.udxlog_win.comaputilities._initlatlng(b4j.udxlog_win.comaputilities._cminlat,b4j.udxlog_win.comaputilities._cminlng));
_tmax = _fcvmap._latlngtopoint(b4j.udxlog_win.comaputilities._initlatlng(b4j.udxlog_win.comaputilities._cmaxlat,b4j.udxlog_win.comaputilities._cmaxlng));
// start from the inverted world extent so every vertex widens the box
_result.Initialize((float) (_tmax.fX),(float) (_tmin.fY),(float) (_tmin.fX),(float) (_tmax.fY));
final int limit13 = _ashape.fLatLng.getSize();
// Each vertex can lower left and top or raise right and bottom; the four checks are independent,
// so one vertex may move several sides.
for (_i = 0; _i < limit13; _i++) {
_l = (b4j.udxlog_win.comaputilities._tmaplatlng)(_ashape.fLatLng.Get(_i));
_p = _fcvmap._latlngtopoint(_l);
if (_p.fX<_result.getLeft()) { 
_result.setLeft((float) (_p.fX));};
if (_p.fY<_result.getTop()) { 
_result.setTop((float) (_p.fY));};
if (_p.fX>_result.getRight()) { 
_result.setRight((float) (_p.fX));};
if (_p.fY>_result.getBottom()) { 
_result.setBottom((float) (_p.fY));};
 }
return _result;
}
public String  _class_globals() throws Exception{
_fcvmap = new b4j.udxlog_win.cvmap();
_fshape = new b4j.udxlog_win.clmapshapepolygon._tmapshapepolygon();
return "";
}
/**
 * Builds the outline path from fLatLng; Get(0) means the list needs at least one vertex.
 */
public String  _draw() throws Exception{
b4j.udxlog_win.comaputilities._tmappoint _op = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p = null;
int _i = 0;
b4j.udxlog_win.comaputilities._tmappoint _pp = null;
_p = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_op = _fcvmap._latlngtopoint((b4j.udxlog_win.comaputilities._tmaplatlng)(_fshape.fLatLng.Get((int) (0))));
_p.Initialize((float) (_op.fX),(float) (_op.fY));
// The loop starts at index 1 because vertex 0 already opened the path.
final int limit9 = (int) (_fshape.fLatLng.getSize()-1);
for (_i = 1; _i <= limit9; _i++) {
_pp = _fcvmap._latlngtopoint((b4j.udxlog_win.comaputilities._tmaplatlng)(_fshape.fLatLng.Get(_i)));
_p.LineTo((float) (_pp.fX),(float) (_pp.fY));
 }
// close the path back to the first vertex
_pp = _fcvmap._latlngtopoint((b4j.udxlog_win.comaputilities._tmaplatlng)(_fshape.fLatLng.Get((int) (0))));
_p.LineTo((float) (_pp.fX),(float) (_pp.fY));
// fFilled decides between a filled area and a stroked outline of width fStrokeWidth.
_fcvmap._getshapecanvas().DrawPath(_p,_fshape.fColor,_fshape.fFilled,(float) (_fshape.fStrokeWidth));
return "";
}
public b4j.udxlog_win.clmapshapepolygon._tmapshapepolygon  _get_shape() throws Exception{
return _fshape;
}
public Object  _getshape_data() throws Exception{
return _fshape.fData;
}
public String  _getshape_type() throws Exception{
// Writes a log line on every call before returning the type tag.
Common.LogImpl("0110428161","GetShapeType Polygone",0);
return "polygon";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,b4j.udxlog_win.cvmap _mymap,b4j.udxlog_win.clmapshapepolygon._tmapshapepolygon _shape) throws Exception{
innerInitialize(_ba);
// Logs each initialization, then stores the map and shape after innerInitialize so the
// class_globals defaults do not replace them.
Common.LogImpl("0110100481","Init clMapShapePolygone",0);
_fcvmap = _mymap;
_fshape = _shape;
return "";
}
/**
 * Returns true when the screen point is inside the polygon under the even-odd rule.
 */
public boolean  _pointinshape(b4j.udxlog_win.comaputilities._tmappoint _screenpoint) throws Exception{
boolean _result = false;
int _i = 0;
int _j = 0;
b4j.udxlog_win.comaputilities._tmappoint _pi = null;
b4j.udxlog_win.comaputilities._tmappoint _pj = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
// The bounding box is a cheap early reject: a point outside it cannot be inside the polygon.
_r = _boundingbox(_fshape);
if (_screenpoint.fX<_r.getLeft()) { 
return false;};
if (_screenpoint.fX>_r.getRight()) { 
return false;};
if (_screenpoint.fY<_r.getTop()) { 
return false;};
if (_screenpoint.fY>_r.getBottom()) { 
return false;};
// j starts at the last vertex, so the first edge examined joins the last vertex to the first and
// closes the ring.
_j = (int) (_fshape.fLatLng.getSize()-1);
// ray casting: toggle on every edge crossed by a horizontal ray from the point
final int limit14 = (int) (_fshape.fLatLng.getSize()-1);
for (_i = 0; _i <= limit14; _i++) {
_pi = _fcvmap._latlngtopoint((b4j.udxlog_win.comaputilities._tmaplatlng)(_fshape.fLatLng.Get(_i)));
_pj = _fcvmap._latlngtopoint((b4j.udxlog_win.comaputilities._tmaplatlng)(_fshape.fLatLng.Get(_j)));
// The first part holds only when the edge straddles the point's y, so the two y values differ and
// the division never divides by zero; the second part checks that the crossing lies right of the
// point. Example: square (0,0),(10,0),(10,10),(0,10) and point (5,5): only the edge at x = 10
// qualifies, giving one toggle and true.
if ((_pi.fY>_screenpoint.fY) != (_pj.fY>_screenpoint.fY) && _screenpoint.fX<(_pj.fX-_pi.fX)*(_screenpoint.fY-_pi.fY)/(_pj.fY-_pi.fY)+_pi.fX) { 
_result = Common.Not(_result);};
// j trails i, so each pass tests the edge between consecutive vertices.
_j = _i;
 }
return _result;
}
/**
 * Keeps the given record by reference for later draws and hit tests.
 */
public String  _set_shape(b4j.udxlog_win.clmapshapepolygon._tmapshapepolygon _shape) throws Exception{
_fshape = _shape;
return "";
}
}
