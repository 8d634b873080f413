/*
 * Represents a straight segment between two lat/lng positions on a cvmap. _draw projects both ends
 * to screen points and strokes the segment on the map's shape canvas in fColor with fStrokeWidth.
 * _pointinshape decides whether a screen point lies on the segment by comparing screen distances.
 * The map and shape record come from _initialize and can be swapped with _set_shape; callSub
 * routes calls by name, and _getshape_type reports "line".
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class clmapshapeline extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by all instances, loaded once from the first instance's FxBA.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the FxBA on first use and then runs the class_globals defaults, by reflection in
	 * shell mode or through raiseEvent2.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.clmapshapeline", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", b4j.udxlog_win.clmapshapeline.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
        }

	/**
	 * Records the sender and dispatches on the sub name; POINTINSHAPE and SET_SHAPE cast args[0],
	 * and unknown names return SubNotFound.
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
			return _set_shape((b4j.udxlog_win.clmapshapeline._tmapshapeline) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Record for one segment: two end positions, an int colour, a stroke width and a caller payload;
 * Initialize zeroes colour and width.
 */
public static class _tmapshapeline{
public boolean IsInitialized;
public b4j.udxlog_win.comaputilities._tmaplatlng fLatLng1;
public b4j.udxlog_win.comaputilities._tmaplatlng fLatLng2;
public int fColor;
public double fStrokeWidth;
public Object fData;
public void Initialize() {
IsInitialized = true;
fLatLng1 = new b4j.udxlog_win.comaputilities._tmaplatlng();
fLatLng2 = new b4j.udxlog_win.comaputilities._tmaplatlng();
fColor = 0;
fStrokeWidth = 0;
fData = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.udxlog_win.cvmap _fcvmap = null;
public b4j.udxlog_win.clmapshapeline._tmapshapeline _fshape = null;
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
 * Placeholder map and an uninitialized record, replaced by _initialize.
 */
public String  _class_globals() throws Exception{
_fcvmap = new b4j.udxlog_win.cvmap();
_fshape = new b4j.udxlog_win.clmapshapeline._tmapshapeline();
return "";
}
public String  _draw() throws Exception{
b4j.udxlog_win.comaputilities._tmappoint _p1 = null;
b4j.udxlog_win.comaputilities._tmappoint _p2 = null;
// Both ends are projected on every call, so the segment tracks the map's current view.
_p1 = _fcvmap._latlngtopoint(_fshape.fLatLng1);
_p2 = _fcvmap._latlngtopoint(_fshape.fLatLng2);
// The segment is drawn on the canvas supplied by the map.
_fcvmap._getshapecanvas().DrawLine((float) (_p1.fX),(float) (_p1.fY),(float) (_p2.fX),(float) (_p2.fY),_fshape.fColor,(float) (_fshape.fStrokeWidth));
return "";
}
public b4j.udxlog_win.clmapshapeline._tmapshapeline  _get_shape() throws Exception{
return _fshape;
}
public Object  _getshape_data() throws Exception{
return _fshape.fData;
}
public String  _getshape_type() throws Exception{
return "line";
}
/**
 * Assigns the map and shape after innerInitialize, whose class_globals step would otherwise reset
 * them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,b4j.udxlog_win.cvmap _mymap,b4j.udxlog_win.clmapshapeline._tmapshapeline _shape) throws Exception{
innerInitialize(_ba);
_fcvmap = _mymap;
_fshape = _shape;
return "";
}
/**
 * Tests a screen point using three screen distances: from each end to the point and the segment
 * length.
 */
public boolean  _pointinshape(b4j.udxlog_win.comaputilities._tmappoint _screenpoint) throws Exception{
b4j.udxlog_win.comaputilities._tmappoint _p1 = null;
b4j.udxlog_win.comaputilities._tmappoint _p2 = null;
double _d1 = 0;
double _d2 = 0;
double _d3 = 0;
_p1 = _fcvmap._latlngtopoint(_fshape.fLatLng1);
_p2 = _fcvmap._latlngtopoint(_fshape.fLatLng2);
_d1 = b4j.udxlog_win.comaputilities._distancebetween2points(_p1,_screenpoint);
_d2 = b4j.udxlog_win.comaputilities._distancebetween2points(_p2,_screenpoint);
_d3 = b4j.udxlog_win.comaputilities._distancebetween2points(_p1,_p2);
// the point lies on the segment when both partial distances add up to its length
return (Common.Round2(_d1+_d2,0)==Common.Round2(_d3,0));
}
/**
 * Keeps the given record by reference for the next draw and hit test.
 */
public String  _set_shape(b4j.udxlog_win.clmapshapeline._tmapshapeline _shape) throws Exception{
_fshape = _shape;
return "";
}
}
