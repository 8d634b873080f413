/*
 * Represents a circle on a map canvas. It holds a record with the centre latitude and longitude,
 * radius, colour, fill flag, stroke width and an attached data object. To draw the circle or
 * hit-test a point, it converts the centre to a canvas point through the map object. _initialize
 * must run before any other method, because it sets up the runtime context and then stores the
 * caller's map and shape. callSub routes sub calls that arrive by name to the matching methods.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clmapshapecircle extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub method table is loaded once per class and shared by all instances, so later
     * instances reuse it instead of reflecting again.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the context; a repeated initialisation keeps the existing
        // one.
        if (ba == null) {
            ba = new FxBA ("b4j.udxlog_win", "b4j.udxlog_win.clmapshapecircle", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
            
        }
        // In shell mode the globals sub is invoked by reflection, otherwise it is raised as an
        // event; either path resets the fields to fresh defaults.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.clmapshapecircle.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.udxlog_win.cvmap _fcvmap = null;
/**
 * The record is held by reference, so changes the caller makes to it, or to the object returned by
 * _get_shape, show up in later drawing and hit tests.
 */
public b4j.udxlog_win.clmapshapecircle._tmapshapecircle _fshape = null;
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
public static class _tmapshapecircle{
public boolean IsInitialized;
public b4j.udxlog_win.comaputilities._tmaplatlng fLatLng;
public double fRadius;
public int fColor;
public boolean fFilled;
public double fStrokeWidth;
public Object fData;
/**
 * Defaults are a zero radius, colour and stroke width, unfilled, with a new empty centre.
 */
public void Initialize() {
IsInitialized = true;
fLatLng = new b4j.udxlog_win.comaputilities._tmaplatlng();
fRadius = 0;
fColor = 0;
fFilled = false;
fStrokeWidth = 0;
fData = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * _initialize overwrites both of these fields right after this runs.
 */
public String  _class_globals() throws Exception{
_fcvmap = new b4j.udxlog_win.cvmap();
_fshape = new b4j.udxlog_win.clmapshapecircle._tmapshapecircle();
return "";
}
/**
 * The centre is projected again on every call, so a panned or zoomed map gives a new position,
 * while radius and stroke width go to the canvas unchanged.
 */
public String  _draw() throws Exception{
b4j.udxlog_win.comaputilities._tmappoint _point = null;
anywheresoftware.b4a.keywords.Common.LogImpl("0108593153","Sub Draw the shape",0);
_point = _fcvmap._latlngtopoint(_fshape.fLatLng /*b4j.udxlog_win.comaputilities._tmaplatlng*/ );
_fcvmap._getshapecanvas().DrawCircle((float) (_point.fX),(float) (_point.fY),(float) (_fshape.fRadius /*double*/ ),_fshape.fColor /*int*/ ,_fshape.fFilled /*boolean*/ ,(float) (_fshape.fStrokeWidth /*double*/ ));
return "";
}
public b4j.udxlog_win.clmapshapecircle._tmapshapecircle  _get_shape() throws Exception{
return _fshape;
}
public Object  _getshape_data() throws Exception{
return _fshape.fData;
}
public String  _getshape_type() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0108855297","GetShapeType Cirle",0);
return "circle";
}
/**
 * Order matters here: innerInitialize runs _class_globals, which would wipe the map and shape if
 * it ran after these assignments.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,b4j.udxlog_win.cvmap _cvmap,b4j.udxlog_win.clmapshapecircle._tmapshapecircle _shape) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("0108527617","Init clMapShapeCircle",0);
_fcvmap = _cvmap;
_fshape = _shape;
return "";
}
/**
 * The distance is measured in canvas coordinates, e.g. centre (100,100) with radius 10 and test
 * point (106,108): the distance is 10, so the point counts as inside.
 */
public boolean  _pointinshape(b4j.udxlog_win.comaputilities._tmappoint _teststandpoint) throws Exception{
b4j.udxlog_win.comaputilities._tmappoint _point = null;
_point = _fcvmap._latlngtopoint(_fshape.fLatLng /*b4j.udxlog_win.comaputilities._tmaplatlng*/ );
 // inside when the distance to the centre is at most the radius
return b4j.udxlog_win.comaputilities._distancebetween2points(_point,_teststandpoint)<=_fshape.fRadius /*double*/ ;
}
/**
 * The next draw or hit test uses this record.
 */
public String  _set_shape(b4j.udxlog_win.clmapshapecircle._tmapshapecircle _shape) throws Exception{
_fshape = _shape;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so that the called sub can read it.
BA.senderHolder.set(sender);
 // dispatch sub calls by name
if (BA.fastSubCompare(sub, "DRAW"))
	return _draw();
if (BA.fastSubCompare(sub, "GET_SHAPE"))
	return _get_shape();
if (BA.fastSubCompare(sub, "GETSHAPE_DATA"))
	return _getshape_data();
if (BA.fastSubCompare(sub, "GETSHAPE_TYPE"))
	return _getshape_type();
// args[0] must be a map point, or the cast throws a ClassCastException.
if (BA.fastSubCompare(sub, "POINTINSHAPE"))
	return _pointinshape((b4j.udxlog_win.comaputilities._tmappoint) args[0]);
if (BA.fastSubCompare(sub, "SET_SHAPE"))
	return _set_shape((b4j.udxlog_win.clmapshapecircle._tmapshapecircle) args[0]);
// Unknown names return the SubNotFound marker instead of throwing.
return BA.SubDelegator.SubNotFound;
}
}
