/*
 * Drives a map page: it builds the map state, reacts to clicks, scrolling and menu events from the
 * _fcvmap view, and draws a line with pins between two coordinates. _initialize must run first,
 * because it creates the BA context and runs _class_globals, which allocates the fields and the
 * 20-slot zoom table that _b4xpage_created then fills. _b4xpage_created loads the layout, reads
 * the saved display settings into _fmap and registers the scroll handler, and _fcvmap_ready then
 * hands _fmap to the view and draws it. _zeichne_karte_line replaces _fmap with a map holding line
 * and pin shapes and sets _varwaszumloeschen, which _loesche_karte checks before restoring the
 * default map. The window position is saved on close, hide and resize.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Page class whose events arrive through callSub and the BA event table; one instance keeps all
 * map state in its public fields.
 */
public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance: it is filled by reflection for the first instance
     * and reused by later ones, so the class is scanned only once.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Must run once per instance before any other member; until it does, ba stays null and every
     * field below keeps its null default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is invoked by reflection with a null argument, otherwise it
        // is raised as an event; either way it has to finish before the page is created.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", osm_karte.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _fxui = null;
    public anywheresoftware.b4j.objects.JFX _fx = null;
    public anywheresoftware.b4j.objects.Form _form = null;
    public b4j.udxlog_win.cvmap _fcvmap = null;
    public b4j.udxlog_win.comaputilities._tmap _fmap = null;
    public b4j.udxlog_win.b4xdialog _fdlg = null;
    public b4j.udxlog_win.preferencesdialog _fprefdlg = null;
    /**
     * Becomes true after a line was drawn or a double click zoomed in; _loesche_karte only
     * rebuilds the map while it is true and then clears it.
     */
    public boolean _varwaszumloeschen = false;
    /**
     * Current centre, updated by a double click and by _zeichne_karte_line, which sets it to the
     * midpoint of both points.
     */
    public b4j.udxlog_win.comaputilities._tmaplatlng _varcentervalue = null;
    /**
     * Twenty entries indexed by zoom level and filled in _b4xpage_created; the values fall from
     * one level to the next, which _getzoomlevel_dist relies on.
     */
    public double[] _varzoomlevel = null;
    /**
     * Double-click window of 500 ms: initialised on a first click and disabled on tick or on a
     * matching second click.
     */
    public anywheresoftware.b4a.objects.Timer _kartetimerdouble = null;
    /**
     * True only while the double-click window is open.
     */
    public boolean _kartetimerrun = false;
    /**
     * Position of the first click, compared with the second click in _fcvmap_mapclicked.
     */
    public double _kartetemplat = 0;
    public double _kartetemplon = 0;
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
 * Starts the close request as a resumable sub and returns its wrapper so that the caller can wait
 * for the answer.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Single-step state machine: state 0 logs, saves the window position and completes with True;
 * state -1 completes with null.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("021823489","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// remember the window position of this page
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
// Answering True lets the page close.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
}
}
}
};
/**
 * Builds the page once its root view exists: layout, title, icon, scroll handler, zoom table,
 * dialogs, an initial map centred at 51.00/13.00 at zoom 8, and then the display flags from the
 * saved settings. The map is not drawn here; _fcvmap_ready does that.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.collections.List _customcsstags = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _handler1 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("020709377","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
anywheresoftware.b4a.keywords.Common.LogImpl("020709385","Init OSM #2",0);
// The native form is needed for the icon, the title and the scroll handler, and later for the
// window size in _getzoomlevel_dist.
_form = _b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon((javafx.scene.image.Image)(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form.getRootPane().getObject()));
// mouse wheel on the root pane changes the zoom level (see Scroll_Event)
_handler1 = _jo.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",anywheresoftware.b4a.keywords.Common.Null);
// With the event prefix scroll, each wheel event calls _scroll_event with the JavaFX ScrollEvent
// in args[0].
_jo.RunMethod("setOnScroll",new Object[]{_handler1});
anywheresoftware.b4a.keywords.Common.LogImpl("020709401","Init OSM #3",0);
// metres per pixel for the zoom levels 0..19
_varzoomlevel[(int) (0)] = 156412.0;
_varzoomlevel[(int) (1)] = 78206.0;
_varzoomlevel[(int) (2)] = 39103.0;
_varzoomlevel[(int) (3)] = 19551.0;
_varzoomlevel[(int) (4)] = 9776.0;
_varzoomlevel[(int) (5)] = 4888.0;
_varzoomlevel[(int) (6)] = 2444.0;
_varzoomlevel[(int) (7)] = 1222.0;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// A single 500 by 500 dialog is shared by the settings menu and the lat/lng dialog; both clear and
// reload it before showing it.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
_customcsstags = new anywheresoftware.b4a.objects.collections.List();
_customcsstags.Initialize();
_varcentervalue = _comaputilities._initlatlng(51.00,13.00);
// Default view at zoom 8 with an empty list and a GPS fix at 0/0; _loesche_karte later builds the
// same map at zoom 9.
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_customcsstags,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0.00,0.00),(int) (0)));
// The compass stays hidden; every place that rebuilds or redraws _fmap sets this again.
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("020709441","Init OSM #4",0);
// Each flag comes from the saved OSM settings through _bintobool, and a missing key takes the
// default shown, so on a fresh setup only the zoom display defaults to 1. The keys match those
// that the settings menu saves.
_fmap.fShowGrid = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// The offline mode number goes straight to the view, defaulting to 4; the settings menu reads it
// back through _getofflinemode_multi.
_fcvmap._setofflinemode_multi((byte)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
anywheresoftware.b4a.keywords.Common.LogImpl("020709450","fin #4",0);
anywheresoftware.b4a.keywords.Common.LogImpl("020709452","......finisch",0);
return "";
}
/**
 * Saves the window position whenever the page is hidden, just as on resize and close.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("021757953","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves on each resize event, so the stored position follows every size change.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("021889025","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Allocates every field; innerInitialize runs it before _b4xpage_created, which needs
 * _varzoomlevel, _fdlg and _fprefdlg to be non-null.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = false;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
_varzoomlevel = new double[(int) (20)];
;
// The timer object is only created here; its Initialize call happens on the first map click.
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = false;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
/**
 * The event is accepted and ignored, as are the compass direction and zoom level change events
 * below.
 */
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _centerlatlng) throws Exception{
return "";
}
/**
 * Opens a lat/lng dialog prefilled with the clicked centre and moves the map there on OK.
 */
public void  _fcvmap_centerlatlngclicked(final b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
ResumableSub_fcvMap_CenterlatlngClicked rsub = new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng);
rsub.resume(ba, null);
}
/**
 * States: 0 shows the dialog and returns to wait, 5 stores the button result, 1 checks it, 3 moves
 * the centre and draws, and 4 finishes.
 */
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
// The dialog edits this map, and after OK the new values are read back from _d under the keys lat
// and lng.
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// WaitFor registers for the complete event of the dialog result and returns at once; the sub
// resumes in state 5 with the response code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._fprefdlg._showdialog(_d,"OK","CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Any other response skips to state 4 and leaves the map unchanged.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Both values pass through ObjectToNumber, so the edited text must parse as a number.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng(BA.ObjectToNumber(_d.Get((Object)("lat"))),BA.ObjectToNumber(_d.Get((Object)("lng")))));
anywheresoftware.b4a.keywords.Common.LogImpl("021495816","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Empty target for the complete event name used by WaitFor.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Clicking the compass resets the heading to 0 degrees.
 */
public String  _fcvmap_compassclicked(double _degrees) throws Exception{
_fcvmap._setcompassdirection(0);
return "";
}
public String  _fcvmap_compassdirectionchanged(double _degrees) throws Exception{
return "";
}
/**
 * Detects a double click by hand with the timer. Example: a first click at 51.0/13.0 is stored and
 * opens a 500 ms window; a second click at 51.2/13.1 inside that window differs by 0.2 and 0.1
 * degrees, both below 5, so the zoom goes from 8 to 9, centred on the second point.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("021626881","Map Click..\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_alatlng.fLat))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_alatlng.fLng))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_kartetimerrun))+"\n",0);
// a second click near the first one while the timer runs counts as a double click
if (_kartetimerrun==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("021626894","Timer o.k..... \n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.Abs(_kartetemplat-_alatlng.fLat)))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.Abs(_kartetemplon-_alatlng.fLng)))+"",0);
// Both differences must be under 5 degrees; a farther second click inside the window does nothing
// and does not restart the window.
if ((anywheresoftware.b4a.keywords.Common.Abs(_kartetemplat-_alatlng.fLat)<5 && anywheresoftware.b4a.keywords.Common.Abs(_kartetemplon-_alatlng.fLng)<5)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("021626899","Doppelklick",0);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_varcentervalue = _comaputilities._initlatlng(_alatlng.fLat,_alatlng.fLng);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
// The zoom rises by one but never above 19, the last index of the zoom table.
_fcvmap._setzoomlevel((int) (anywheresoftware.b4a.keywords.Common.Min(_fcvmap._getzoomlevel()+1,(int) (19))));
_fcvmap._setcenterlatlng(_varcentervalue);
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("021626913","Draw #6",0);
_fcvmap._draw();
 };
 }else {
_kartetemplat = _alatlng.fLat;
_kartetemplon = _alatlng.fLng;
// The timer is re-initialised on every first click, so the window always starts at the latest
// click; _kartetimerdouble_tick closes it.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Opens the settings dialog, applies and saves the choices on OK, and can also clear the offline
 * data.
 */
public void  _fcvmap_menuclicked() throws Exception{
ResumableSub_fcvMap_MenuClicked rsub = new ResumableSub_fcvMap_MenuClicked(this);
rsub.resume(ba, null);
}
/**
 * States 25 and 26 walk the Items list, 3 and 4 pick the entry keyed OnlineOffline, and 27 and 28
 * walk its options; 16 shows the dialog and waits, 29 takes the result, and 17 to 23 apply it on
 * OK.
 */
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = (byte)0;
String _tmpofflinemode_string = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = (byte)0;
anywheresoftware.b4a.objects.collections.Map _m = null;
BA.IterableList group7;
int index7;
int groupLen7;
BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The current multi offline mode number selects which option text the dialog shows as chosen.
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
// menu_neu.json must hold a top-level Items list of maps with key and options entries; the same
// file defines the dialog in state 16.
_items.setObject((java.util.List)(_jroot.Get((Object)("Items"))));
if (true) break;

case 1:
// look up the option text that belongs to the current offline mode
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
group7 = _items;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 25;
if (true) break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
if (true) break;

case 4:
this.state = 15;
switch (BA.switchObjectToInt(_key,"OnlineOffline")) {
case 0: {
this.state = 6;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options.setObject((java.util.List)(_colitems.Get((Object)("options"))));
if (true) break;

case 7:
this.state = 14;
group11 = _options;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 27;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// Prefix match on the decimal text of the mode; when several options match, the last one wins
// because later matches overwrite earlier ones, and with no match the text stays empty.
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
this.state = 28;
;
anywheresoftware.b4a.keywords.Common.LogImpl("021299218","ColOptions:"+_coloptions,0);
 if (true) break;

case 28:
this.state = 27;
index11++;
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = 26;
;
 if (true) break;

case 16:
this.state = 17;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
// Prefilled with the current values of the view, the option text found above, ClearOffline set to
// false and the tile server held in main.
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._fprefdlg._showdialog(_d,"OK","CANCEL")));
this.state = 29;
return;
case 29:
this.state = 17;
_result = (Integer) result[0];
;
if (true) break;

case 17:
this.state = 24;
// Only OK reaches states 19 and 20; any other answer goes to 24, so neither the settings nor the
// clearing are applied.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
// The chosen tile server is written back into the field of main it was read from.
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
// Defaults to empty when the key is missing; only the first character is parsed below, so an
// option text starting with 3 yields mode 3.
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// the selected option text starts with the offline mode number
_b = (byte) (Double.parseDouble(_s.substring((int) (0),(int) (1))));
parent._fcvmap._setofflinemode_multi(_b);
anywheresoftware.b4a.keywords.Common.LogImpl("021299251","Show Center: "+BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
// Keeps _fmap in step with the show-centre flag of the view.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
// Saved under OSM with the same keys _b4xpage_created reads, so the choices apply when the page is
// next built.
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
 if (true) break;

case 20:
this.state = 23;
// Clearing runs after the settings are saved, and only on OK.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = -1;
;
if (true) break;
case 25:
this.state = 16;
if (index7 < groupLen7) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group7.Get(index7))));}
if (true) break;
case 26:
this.state = 25;
index7++;
if (true) break;
case 27:
this.state = 14;
if (index11 < groupLen11) {
this.state = 9;
_coloptions = BA.ObjectToString(group11.Get(index11));}
if (true) break;

            }
        }
    }
}
/**
 * Runs when the view is ready: it hands the view the map built in _b4xpage_created, applies the
 * saved show-centre flag and draws for the first time.
 */
public String  _fcvmap_ready() throws Exception{
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
anywheresoftware.b4a.keywords.Common.LogImpl("021037066","Draw #3",0);
_fcvmap._draw();
return "";
}
/**
 * Logs half of the reported metres, labelled as the length of 128 px.
 */
public String  _fcvmap_scaleclicked(double _meters) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("021430273","128px = \t"+BA.NumberToString((_meters/(double)2))+" meters",0);
return "";
}
/**
 * Shows information about the clicked shapes. The type strings are joined without a separator, so
 * the switch matches only when exactly one shape of type line or image was hit; two shapes give
 * lineimage and nothing but the log appears.
 */
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng,anywheresoftware.b4a.objects.collections.List _shapes) throws Exception{
String _shx = "";
String _x = "";
int _i = 0;
_shx = "";
_x = "";
// collect the data and the types of all clicked shapes
{
final int step6 = 1;
// For an empty list the limit is -1, the loop body never runs and both strings stay empty.
final int limit6 = (int) (_shapes.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_shx = _shx+""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_shapes.Get(_i),"getShape_Data"))+""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)("\n"))+"";
_x = _x+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_shapes.Get(_i),"getShape_Type"));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("021561355","-+-+-+-+-+-+-+-+-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("021561356",_shx,0);
anywheresoftware.b4a.keywords.Common.LogImpl("021561357",_x,0);
anywheresoftware.b4a.keywords.Common.LogImpl("021561358","-+-+-+-+-+-+-+-+-",0);
// A line opens a box titled Info and an image one titled Berg; both show the collected shape data.
switch (BA.switchObjectToInt(_x,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_shx,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_shx,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _zoomlevel) throws Exception{
return "";
}
/**
 * Picks the highest zoom level at which the distance, in km, still fits into the window both
 * vertically and horizontally.
 */
public byte  _getzoomlevel_dist(double _distanz,int _winkel) throws Exception{
double _zhoch = 0;
double _zbreit = 0;
byte _borderzoomlevel = 0;
byte _backborderzoomlevel = 0;
byte _borderzoomlevel_ret = 0;
int _i = 0;
_borderzoomlevel_ret = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("020971521","getZoomLevel",_fxui.Color_Blue);
// metres per pixel needed to show the distance vertically and horizontally
_zhoch = _distanz*1000/(double)_form.getHeight();
_zbreit = _distanz*1000/(double)_form.getWidth();
{
final int step5 = 1;
final int limit5 = (int) (19);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Because the table falls with each level, the last matching index is the highest level whose
// metres per pixel still exceed the needed value; if no level matches, the result stays 0.
if ((_zhoch<_varzoomlevel[_i])) { 
_borderzoomlevel = (byte) (_i);
 };
if ((_zbreit<_varzoomlevel[_i])) { 
_backborderzoomlevel = (byte) (_i);
 };
 }
};
// Example: 100 km in a 600 by 800 window needs 166.7 m/px vertically and 125 horizontally; level 9
// (305.492) is the last above 166.7 and level 10 (152.746) the last above 125, so the minimum, 9,
// is returned.
_borderzoomlevel_ret = (byte) (anywheresoftware.b4a.keywords.Common.Min(_borderzoomlevel,_backborderzoomlevel));
return _borderzoomlevel_ret;
}
/**
 * Public entry point that must be called before the page is used.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("020643841","Init OSM #1",0);
return this;
}
/**
 * Closes the double-click window 500 ms after a first click.
 */
public String  _kartetimerdouble_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("021692417","KarteTimerDouble_Tick",0);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Restores the default map (centre 51.00/13.00, zoom 9, no shapes) only after a line drawing or a
 * double-click zoom, then resets the flag so that repeated calls do nothing.
 */
public String  _loesche_karte() throws Exception{
anywheresoftware.b4a.objects.collections.List _customcsstags = null;
if (_varwaszumloeschen==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("020905986","Lösche Karte",0);
_customcsstags = new anywheresoftware.b4a.objects.collections.List();
_customcsstags.Initialize();
_fmap.Initialize();
_fmap = _comaputilities._initmap(_comaputilities._initlatlng(51.00,13.00),(int) (9),0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_customcsstags,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0.00,0.00),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("020906001","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public Object  _scroll_event(String _eventname,Object[] _args) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// args[0] is the JavaFX ScrollEvent, read through JavaObject reflection.
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[(int) (0)]));
anywheresoftware.b4a.keywords.Common.LogImpl("020774914","Scroll Event: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_jo.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))+"",0);
// A negative deltaY lowers the zoom by one; any other value, including 0, raises it. Either way
// the map is redrawn.
if (BA.ObjectToNumber(_jo.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))<0) { 
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()-1));
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()+1));
_fcvmap._draw();
 };
// The handler returns null as its result.
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Draws a line from LatVon/LonVon to LatZum/LonZum with pins at both ends and fits the zoom and
 * centre to both points. NameZum (default Ziel), NameVon (Home), NameLine and Band (2m) are
 * optional.
 */
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _incrap_sqlmap) throws Exception{
anywheresoftware.b4a.objects.collections.Map _incrap_sqlmap_statistik = null;
double _v_lat = 0;
double _v_lon = 0;
double _z_lat = 0;
double _z_lon = 0;
double _rad = 0;
double _r = 0;
double _d = 0;
double _brng1 = 0;
double _b = 0;
double _w = 0;
String _pinimage = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _text_sb = null;
String _pintext = "";
anywheresoftware.b4j.objects.SQL _db0 = null;
String _query = "";
anywheresoftware.b4a.objects.collections.Map _incrap_sqlmap_timestamp1 = null;
anywheresoftware.b4a.objects.collections.Map _incrap_sqlmap_timestamp2 = null;
int _init = 0;
int _end = 0;
int _bandnr = 0;
String _band = "";
anywheresoftware.b4a.objects.collections.List _list = null;
byte _ziel_zoom_level = 0;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vy = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vx = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zy = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zx = null;
anywheresoftware.b4a.keywords.Common.LogImpl("020840449","Zeichne_Karte_Linie",0);
anywheresoftware.b4a.keywords.Common.LogImpl("020840450",BA.ObjectToString(_incrap_sqlmap),0);
_v_lat = BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatVon")));
_z_lat = BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatZum")));
_v_lon = BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonVon")));
_z_lon = BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonZum")));
// earth radius in km
_r = 6378.137;
// central angle between both points (radians) and the distance in km
_rad = anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.SinD(_v_lat)*anywheresoftware.b4a.keywords.Common.SinD(_z_lat)+anywheresoftware.b4a.keywords.Common.CosD(_v_lat)*anywheresoftware.b4a.keywords.Common.CosD(_z_lat)*anywheresoftware.b4a.keywords.Common.CosD(_v_lon-_z_lon));
// Example: from 51/13 to 51/14 the central angle is about 0.011 rad, so d is about 70 km.
_d = _r*_rad;
// bearing from the start point to the target (radians)
if (anywheresoftware.b4a.keywords.Common.Sin(_z_lon-_v_lon)>=0) { 
_b = anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(_z_lat)-anywheresoftware.b4a.keywords.Common.SinD(_v_lat)*anywheresoftware.b4a.keywords.Common.Cos(_rad))/(anywheresoftware.b4a.keywords.Common.Sin(_rad)*anywheresoftware.b4a.keywords.Common.CosD(_v_lat)));
 }else {
_b = 2*anywheresoftware.b4a.keywords.Common.PI-anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(_z_lat)-anywheresoftware.b4a.keywords.Common.SinD(_v_lat)*anywheresoftware.b4a.keywords.Common.Cos(_rad))/(anywheresoftware.b4a.keywords.Common.Sin(_rad)*anywheresoftware.b4a.keywords.Common.CosD(_v_lat)));
 };
// Converts the bearing to degrees, e.g. PI/2 gives 90.
_brng1 = _b*(180/anywheresoftware.b4a.keywords.Common.PI)*10/(double)10;
// angle within the quadrant
if (_brng1<=90) { 
anywheresoftware.b4a.keywords.Common.LogImpl("020840474","<=90",0);
_w = _brng1;
 }else if(_brng1<=180) { 
// E.g. a bearing of 135 gives 45, and 300 gives 30 in the last branch.
_w = _brng1-90;
 }else if(_brng1<=270) { 
_w = _brng1-180;
 }else {
_w = _brng1-270;
 };
_ziel_zoom_level = 0;
// The angle is formatted to whole degrees and the grouping commas are removed before parsing; the
// zoom level itself comes from the distance in km.
_ziel_zoom_level = _getzoomlevel_dist(_d,(int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_w,(int) (1),(int) (0)).replace(",",""))));
anywheresoftware.b4a.keywords.Common.LogImpl("020840491","xxxxx",0);
// Fallback pin used when Statistik.db is missing, the target keeps the name Ziel, the band is not
// one of the four, or a step below fails.
_pinimage = "pin_multi.png";
_text_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_text_sb.Initialize();
// The default pin text is the target name, or Ziel.
_pintext = BA.ObjectToString(_incrap_sqlmap.GetDefault((Object)("NameZum"),(Object)("Ziel")));
anywheresoftware.b4a.keywords.Common.LogImpl("020840507",BA.ObjectToString(_incrap_sqlmap.GetDefault((Object)("Band"),(Object)("2m"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("020840509","XXXXXX",0);
// read the statistics of the target and pick a matching pin image
try {
// The statistics lookup is skipped when the file is missing or the target carries the default name
// Ziel.
if ((anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_karten,"Statistik.db")==anywheresoftware.b4a.keywords.Common.True)) { 
if (((_incrap_sqlmap.GetDefault((Object)("NameZum"),(Object)("Ziel"))).equals((Object)("Ziel")) == false)) { 
_db0 = new anywheresoftware.b4j.objects.SQL();
_db0.InitializeSQLite(_starter._pfad_karten,"Statistik.db",anywheresoftware.b4a.keywords.Common.False);
_query = "SELECT * FROM TimeStamp WHERE ID = 1";
_incrap_sqlmap_timestamp1 = new anywheresoftware.b4a.objects.collections.Map();
_incrap_sqlmap_timestamp1 = _dbutils._executemap(_db0,_query,(String[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("020840522",BA.ObjectToString(_incrap_sqlmap_timestamp1),0);
_query = "SELECT * FROM TimeStamp WHERE ID = 2";
_incrap_sqlmap_timestamp2 = new anywheresoftware.b4a.objects.collections.Map();
_incrap_sqlmap_timestamp2 = _dbutils._executemap(_db0,_query,(String[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("020840525",BA.ObjectToString(_incrap_sqlmap_timestamp2),0);
_query = "SELECT * FROM StatistikZum WHERE Berg LIKE ?";
_incrap_sqlmap_statistik = new anywheresoftware.b4a.objects.collections.Map();
// The target name may appear anywhere in Berg because of the % on both sides of the LIKE pattern;
// the _executemap result is used as a single row.
_incrap_sqlmap_statistik = _dbutils._executemap(_db0,_query,new String[]{"%"+BA.ObjectToString(_incrap_sqlmap.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
anywheresoftware.b4a.keywords.Common.LogImpl("020840528",BA.ObjectToString(_incrap_sqlmap_statistik),0);
_pintext = ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("berg")))+", Statistikwerte von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_timestamp1.Get((Object)("datum")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_timestamp1.Get((Object)("zeit")))+"\n"+"2m  : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("m2")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("m2_calls")))+"  "+"\n"+"70cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("cm70")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("cm70_calls")))+"\n"+"23cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("cm23")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("cm23_calls")))+"\n"+"13cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("cm13")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_incrap_sqlmap_statistik.Get((Object)("cm13_calls")))+"";
// The image name is pin_ plus one letter for each band of the pair, joined with _, plus .png.
_text_sb.Append("pin_");
_init = 0;
_end = 0;
// 2m and 70cm use the columns m2 and cm70 (numbers 1 and 2), 23cm and 13cm use cm23 and cm13 (3
// and 4); any other band leaves _init at 0, so the pin stays pin_multi.png although the text has
// already been replaced.
switch (BA.switchObjectToInt(_incrap_sqlmap.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("020840540","2/70",0);
_init = (int) (1);
_end = (int) (2);
 break; }
case 2: 
case 3: {
anywheresoftware.b4a.keywords.Common.LogImpl("020840543","23/13",0);
_init = (int) (3);
_end = (int) (4);
 break; }
}
;
if ((_init>0)) { 
{
final int step110 = 1;
final int limit110 = _end;
_bandnr = _init ;
for (;_bandnr <= limit110 ;_bandnr = _bandnr + step110 ) {
_band = "";
switch (_bandnr) {
case 1: {
_band = BA.ObjectToString(_incrap_sqlmap_statistik.Get((Object)("m2")));
 break; }
case 2: {
_text_sb.Append("_");
_band = BA.ObjectToString(_incrap_sqlmap_statistik.Get((Object)("cm70")));
 break; }
case 3: {
_band = BA.ObjectToString(_incrap_sqlmap_statistik.Get((Object)("cm23")));
 break; }
case 4: {
_text_sb.Append("_");
_band = BA.ObjectToString(_incrap_sqlmap_statistik.Get((Object)("cm13")));
 break; }
default: {
 break; }
}
;
// one colour letter per band
switch (BA.switchObjectToInt(_band,"-","X","5")) {
case 0: {
_text_sb.Append("b");
 break; }
case 1: {
_text_sb.Append("g");
 break; }
case 2: {
_text_sb.Append("r");
 break; }
default: {
_text_sb.Append("y");
 break; }
}
;
 }
};
_text_sb.Append(".png");
_pinimage = _text_sb.ToString();
 };
 };
 };
 } 
       catch (Exception e169) {
			ba.setLastException(e169);
anywheresoftware.b4a.keywords.Common.LogImpl("020840581",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 }
       finally {
// The database is closed on every path once it was opened.
if (_db0 != null && _db0.IsInitialized()) { 
_db0.Close();
 };
 };
// Four shapes: a red 2 dip line carrying NameLine, an orange pin at the start labelled PointX, a
// pink pin at the start with NameVon, and the target pin with the chosen image and text, each pin
// 30 by 40 dip.
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_list.Add((Object)(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatVon"))),BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatZum"))),BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonZum")))),_fxui.Color_Red,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_incrap_sqlmap.GetDefault((Object)("NameLine"),(Object)(""))))));
_list.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatVon"))),BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pin-orange-dot.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),"PointX"))));
_list.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatVon"))),BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pin-pink-dot.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),_incrap_sqlmap.GetDefault((Object)("NameVon"),(Object)("Home"))))));
_list.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatZum"))),BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pinimage,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),_pintext))));
_fmap.Initialize();
// Tile positions at the chosen level, used only for the edge check and the log.
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatVon"))),_ziel_zoom_level);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonVon"))),_ziel_zoom_level);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatZum"))),_ziel_zoom_level);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonZum"))),_ziel_zoom_level);
anywheresoftware.b4a.keywords.Common.LogImpl("020840601","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vy)+anywheresoftware.b4a.keywords.Common.CRLF+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vx)+anywheresoftware.b4a.keywords.Common.CRLF+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zy)+anywheresoftware.b4a.keywords.Common.CRLF+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zx)+"",0);
// a point too close to the tile edge: zoom out one level
if (_vy.fOffset<50 || _zy.fOffset<50) { 
anywheresoftware.b4a.keywords.Common.LogImpl("020840607","--->> Zoom -1 wegen Offset",0);
// Only one step back is taken; the x values are recomputed just for the log.
_ziel_zoom_level = (byte) (_ziel_zoom_level-1);
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatVon"))),_ziel_zoom_level);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonVon"))),_ziel_zoom_level);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatZum"))),_ziel_zoom_level);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonZum"))),_ziel_zoom_level);
anywheresoftware.b4a.keywords.Common.LogImpl("020840614","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vy)+anywheresoftware.b4a.keywords.Common.CRLF+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vx)+anywheresoftware.b4a.keywords.Common.CRLF+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zy)+anywheresoftware.b4a.keywords.Common.CRLF+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zx)+"",0);
 };
// centre the map between both points
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatVon")))+BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonVon")))+BA.ObjectToNumber(_incrap_sqlmap.Get((Object)("LonZum"))))/(double)2);
// The new map uses that midpoint (e.g. 51/13 and 52/15 give 51.5/14) and the chosen level, with
// the shape list in the argument slot that receives an empty list elsewhere.
_fmap = _comaputilities._initmap(_varcentervalue,_ziel_zoom_level,0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_list,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0.00,0.00),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
// Marks the map as changed so that _loesche_karte will reset it.
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("020840637","Draw #1",0);
_fcvmap._draw();
return "";
}
/**
 * Fast dispatch covers only B4XPage_Created; every other name returns SubNotFound here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that the called sub can query it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
