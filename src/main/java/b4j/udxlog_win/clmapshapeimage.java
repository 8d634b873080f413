/*
 * Represents one bitmap marker on a cvmap. _draw projects the record's lat/lng anchor to a screen
 * point and paints the bitmap onto the map's shape canvas, passing fRotation as the rotation.
 * _pointinshape rebuilds the same anchor rectangle to test a screen point against it. _initialize
 * stores the map and shape record that both methods read, and _set_shape swaps the record later.
 * Callers that go by name reach these methods through callSub, and _getshape_type tags the shape
 * as "image".
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

public class clmapshapeimage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by all instances of the class; the first instance fills it from its FxBA
     * and hands it to each later one.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds this instance's FxBA only on first use, then runs the class_globals defaults, by
	 * reflection in shell mode and through raiseEvent2 otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.clmapshapeimage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", b4j.udxlog_win.clmapshapeimage.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
        }

	/**
	 * Name-based entry point: it records the sender, matches sub against each known name and
	 * forwards args[0], cast to the expected type, for POINTINSHAPE and SET_SHAPE; any other name
	 * yields SubNotFound.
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
			return _set_shape((b4j.udxlog_win.clmapshapeimage._tmapshapeimage) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Plain record for one image marker: anchor position, bitmap, rotation value and a caller payload
 * returned by _getshape_data; Initialize fills it with empty objects and zero rotation.
 */
public static class _tmapshapeimage{
public boolean IsInitialized;
public b4j.udxlog_win.comaputilities._tmaplatlng fLatLng;
public B4XViewWrapper.B4XBitmapWrapper fBitmap;
public double fRotation;
public Object fData;
public void Initialize() {
IsInitialized = true;
fLatLng = new b4j.udxlog_win.comaputilities._tmaplatlng();
fBitmap = new B4XViewWrapper.B4XBitmapWrapper();
fRotation = 0;
fData = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.udxlog_win.cvmap _fcvmap = null;
public b4j.udxlog_win.clmapshapeimage._tmapshapeimage _fshape = null;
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
 * Defaults that stand until _initialize replaces them: an unconnected cvmap and a shape record
 * whose Initialize has not been called.
 */
public String  _class_globals() throws Exception{
_fcvmap = new b4j.udxlog_win.cvmap();
_fshape = new b4j.udxlog_win.clmapshapeimage._tmapshapeimage();
return "";
}
public String  _draw() throws Exception{
b4j.udxlog_win.comaputilities._tmappoint _p = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
// The anchor is projected on every call, so the drawing follows the map's current view.
_p = _fcvmap._latlngtopoint(_fshape.fLatLng);
// Example: anchor at screen (100,200) and a 20x30 bitmap give left 90, top 170, right 110, bottom
// 200.
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// bitmap is centred horizontally on the point and sits above it
_r.Initialize((float) (_p.fX-_fshape.fBitmap.getWidth()/(double)2),(float) (_p.fY-_fshape.fBitmap.getHeight()),(float) (_p.fX-_fshape.fBitmap.getWidth()/(double)2+_fshape.fBitmap.getWidth()),(float) (_p.fY));
// Draws on the canvas the map hands out, not on a canvas of its own.
_fcvmap._getshapecanvas().DrawBitmapRotated(_fshape.fBitmap.getObject(),_r,(float) (_fshape.fRotation));
return "";
}
public b4j.udxlog_win.clmapshapeimage._tmapshapeimage  _get_shape() throws Exception{
return _fshape;
}
/**
 * Returns whatever payload the caller stored in the record.
 */
public Object  _getshape_data() throws Exception{
return _fshape.fData;
}
public String  _getshape_type() throws Exception{
return "image";
}
/**
 * Stores the map and shape only after innerInitialize, because its class_globals step would
 * otherwise replace both fields with fresh defaults.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,b4j.udxlog_win.cvmap _mymap,b4j.udxlog_win.clmapshapeimage._tmapshapeimage _shape) throws Exception{
innerInitialize(_ba);
_fcvmap = _mymap;
_fshape = _shape;
return "";
}
/**
 * Hit test for a screen point: it uses the same anchor rectangle as _draw, without fRotation, and
 * leaves the inside decision to comaputilities._pointinrect.
 */
public boolean  _pointinshape(b4j.udxlog_win.comaputilities._tmappoint _screenpoint) throws Exception{
b4j.udxlog_win.comaputilities._tmappoint _p = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
_p = _fcvmap._latlngtopoint(_fshape.fLatLng);
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r.Initialize((float) (_p.fX-_fshape.fBitmap.getWidth()/(double)2),(float) (_p.fY-_fshape.fBitmap.getHeight()),(float) (_p.fX-_fshape.fBitmap.getWidth()/(double)2+_fshape.fBitmap.getWidth()),(float) (_p.fY));
return b4j.udxlog_win.comaputilities._pointinrect(_screenpoint,_r);
}
/**
 * Keeps a reference to the given record, so later changes by the caller show up in the next _draw
 * and hit test.
 */
public String  _set_shape(b4j.udxlog_win.clmapshapeimage._tmapshapeimage _shape) throws Exception{
_fshape = _shape;
return "";
}
}
