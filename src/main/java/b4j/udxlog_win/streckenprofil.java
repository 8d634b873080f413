/*
 * The path profile page ("StreckenProfil"). loc_service fills _vlatd/_vlond (start), _zlatd/_zlond
 * (target), _strecke (distance in km) and _winkel (bearing), shows the page and calls
 * _zeichneprofil. The heights of both ends come from BergePos.db (table Berge, column Ele): the row
 * nearest to the position, else the row of the main page's from/to summit text. The page draws the
 * earth's bulge between the two points (effective radius 4/3 of the earth's, as for radio paths),
 * both stations and the line of sight between them, and tells whether the bulge blocks it.
 * While the profile is being made, _lbl_chart shows "Lade Daten...." (loc_service does not start a
 * second one then). _loescheprofil clears it.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

public class streckenprofil extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.streckenprofil", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", streckenprofil.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_chart = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_profil = null;
public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
public double _vlatd = 0;
public double _vlond = 0;
public double _zlatd = 0;
public double _zlond = 0;
public double _strecke = 0;
public int _winkel = 0;
/** Heights in m of start and target; -1 = not found in BergePos.db (drawn as 0). */
public double _hoehe_v = 0;
public double _hoehe_z = 0;
/** True while a profile is shown, so a resize draws it again. */
public boolean _gezeichnet = false;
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
/** Effective earth radius in km for radio paths (4/3 of 6371 km). */
public static final double _erdradius_eff = 6371.0*4/3;
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = -1;
parent.__c.LogImpl("0131020705","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("StreckenProfil",ba);
_b4xpages._settitle(this,"Path profile");
_b4xpages._getnativeparent(this).setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// the canvas covers the profile pane and follows its size on resize
_cvs.Initialize(ba,_pnl_profil);
_lbl_chart.setText("");
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("0131085249","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("0131150785","=> Resize StreckenProfil: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
if (_gezeichnet) {
_drawprofil();
}else {
_cvs.Resize(_pnl_profil.getWidth(),_pnl_profil.getHeight());
};
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_chart = new anywheresoftware.b4j.objects.LabelWrapper();
_pnl_profil = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_vlatd = 0;
_vlond = 0;
_zlatd = 0;
_zlond = 0;
_strecke = 0;
_winkel = 0;
_hoehe_v = 0;
_hoehe_z = 0;
_gezeichnet = false;
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/** Earth bulge in m at _x km of a path of _d km (height of the curved earth above the chord). */
public double  _bulge(double _x,double _d) throws Exception{
return _x*(_d-_x)/(2*_erdradius_eff)*1000;
}
/**
 * Height in m of the summit at this position (nearest row of Berge within about 500 m), else of
 * the summit whose reference is in _text; -1 when neither is found or the file is missing.
 */
public double  _gethoehe(double _lat,double _lon,String _text) throws Exception{
anywheresoftware.b4j.objects.SQL _sql_b = null;
String _ele = null;
String _ref = "";
double _h = -1;
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")==__c.False) {
return -1;};
_sql_b = new anywheresoftware.b4j.objects.SQL();
try {
_sql_b.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
_ele = _sql_b.ExecQuerySingleResult2("SELECT Ele FROM Berge WHERE Ele <> '' AND ABS(CAST(Lat AS REAL) - ?) < 0.005 AND ABS(CAST(Lon AS REAL) - ?) < 0.005 ORDER BY ABS(CAST(Lat AS REAL) - ?) + ABS(CAST(Lon AS REAL) - ?) LIMIT 1",__c.ArrayToList(new Object[]{(Object)(_lat),(Object)(_lon),(Object)(_lat),(Object)(_lon)}));
if (_ele == null && _text != null && _text.trim().length()>0) {
_ref = _servicemodul._ext_gma_ref(_text.trim());
if (_ref.equals("")) {
_ref = _text.trim();};
_ele = _sql_b.ExecQuerySingleResult2("SELECT Ele FROM Berge WHERE Ele <> '' AND Berg LIKE ? COLLATE NOCASE LIMIT 1",__c.ArrayToList(new Object[]{(Object)("%"+_ref+"%")}));
};
if (_ele != null) {
_h = Double.parseDouble(_ele.trim().replace(",","."));};
} catch (Exception e) {
ba.setLastException(e);
__c.LogImpl("0131216001","Hoehe nicht lesbar: "+BA.ObjectToString(__c.LastException(ba)),0);
_h = -1;
}
_sql_b.Close();
return _h;
}
public void  _zeichneprofil() throws Exception{
ResumableSub_ZeichneProfil rsub = new ResumableSub_ZeichneProfil(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ZeichneProfil extends BA.ResumableSub {
public ResumableSub_ZeichneProfil(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;
String _vtext = "";
String _ztext = "";

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.__c.LogImpl("0131281665","ZeichneProfil: "+BA.NumberToString(parent._strecke)+" km, "+BA.NumberToString(parent._winkel)+" Grad",0);
parent._lbl_chart.setText("Lade Daten....");
// lets the freshly shown page lay out before its size is read
parent.__c.Sleep(ba,this,0);
return;
case 1:
this.state = -1;
_vtext = "";
_ztext = "";
try {
_vtext = parent._b4xpages._mainpage()._lbl_vomberg.getText();
_ztext = parent._b4xpages._mainpage()._lbl_zumberg.getText();
} catch (Exception e) {
ba.setLastException(e);
}
parent._hoehe_v = parent._gethoehe(parent._vlatd,parent._vlond,_vtext);
parent._hoehe_z = parent._gethoehe(parent._zlatd,parent._zlond,_ztext);
parent._gezeichnet = parent.__c.True;
parent._drawprofil();
return;
        }
    }
}
}
/** Draws the profile from the fields (distance, heights) into the canvas and sets _lbl_chart. */
public String  _drawprofil() throws Exception{
double _w = 0;
double _h = 0;
double _d = 0;
double _h1 = 0;
double _h2 = 0;
double _maxb = 0;
double _ymax = 0;
double _frei = 0;
double _x = 0;
double _sicht = 0;
int _i = 0;
int _n = 60;
float _l = 62;
float _r = 20;
float _t = 20;
float _b = 35;
B4XCanvas.B4XPath _p = null;
Object _font = _fx.DefaultFont(12).getObject();
_w = __c.Max(50,_pnl_profil.getWidth());
_h = __c.Max(50,_pnl_profil.getHeight());
_cvs.Resize(_w,_h);
_cvs.ClearRect(_cvs.getTargetRect());
_d = __c.Max(0.001,_strecke);
_h1 = __c.Max(0,_hoehe_v);
_h2 = __c.Max(0,_hoehe_z);
_maxb = _bulge(_d/2,_d);
_ymax = __c.Max(__c.Max(_h1,_h2),_maxb)*1.15+10;
// smallest clearance of the line of sight above the bulge between the two ends
_frei = Double.MAX_VALUE;
for (_i = 1; _i < _n; _i++) {
_x = _d*_i/_n;
_sicht = _h1+(_h2-_h1)*_x/_d;
_frei = __c.Min(_frei,_sicht-_bulge(_x,_d));
}
// axes
_cvs.DrawLine(_l,(float)(_h-_b),(float)(_w-_r),(float)(_h-_b),_xui.Color_Black,1);
_cvs.DrawLine(_l,_t,_l,(float)(_h-_b),_xui.Color_Black,1);
_cvs.DrawText("0 km",_l,(float)(_h-_b+16),_font,_xui.Color_Black,"LEFT");
_cvs.DrawText(__c.NumberFormat(_d,1,1)+" km",(float)(_w-_r),(float)(_h-_b+16),_font,_xui.Color_Black,"RIGHT");
_cvs.DrawText(__c.NumberFormat(_ymax,1,0)+" m",_l-4,_t+10,_font,_xui.Color_Black,"RIGHT");
_cvs.DrawText("0 m",_l-4,(float)(_h-_b),_font,_xui.Color_Black,"RIGHT");
// the earth's bulge as a filled area over the chord
_p = new B4XCanvas.B4XPath();
_p.Initialize(_l,(float)(_h-_b));
for (_i = 0; _i <= _n; _i++) {
_x = _d*_i/_n;
_p.LineTo(_px(_x,_d,_w,_l,_r),_py(_bulge(_x,_d),_ymax,_h,_t,_b));
}
_p.LineTo((float)(_w-_r),(float)(_h-_b));
_cvs.DrawPath(_p,_xui.Color_RGB(150,120,80),__c.True,1);
// the two stations and the line of sight between their tops
_cvs.DrawLine(_l,(float)(_h-_b),_l,_py(_h1,_ymax,_h,_t,_b),_xui.Color_DarkGray,3);
_cvs.DrawLine((float)(_w-_r),(float)(_h-_b),(float)(_w-_r),_py(_h2,_ymax,_h,_t,_b),_xui.Color_DarkGray,3);
_cvs.DrawLine(_l,_py(_h1,_ymax,_h,_t,_b),(float)(_w-_r),_py(_h2,_ymax,_h,_t,_b),(_frei>=0 ? _xui.Color_Blue : _xui.Color_Red),2);
_cvs.DrawText((_hoehe_v<0 ? "? m" : __c.NumberFormat(_h1,1,0)+" m"),_l+6,_py(_h1,_ymax,_h,_t,_b)-4,_font,_xui.Color_Black,"LEFT");
_cvs.DrawText((_hoehe_z<0 ? "? m" : __c.NumberFormat(_h2,1,0)+" m"),(float)(_w-_r-6),_py(_h2,_ymax,_h,_t,_b)-4,_font,_xui.Color_Black,"RIGHT");
_lbl_chart.setText("Distance "+__c.NumberFormat(_d,1,1)+" km, bearing "+BA.NumberToString(_winkel)+"°, earth bulge "+__c.NumberFormat(_maxb,1,0)+" m (k=4/3); "+(_frei>=0 ? "line of sight clear, min. clearance "+__c.NumberFormat(_frei,1,0)+" m" : "line of sight blocked by the earth's curvature ("+__c.NumberFormat(-_frei,1,0)+" m)")+((_hoehe_v<0 || _hoehe_z<0) ? ", height unknown taken as 0 m" : ""));
return "";
}
public float  _px(double _x,double _d,double _w,float _l,float _r) throws Exception{
return (float)(_l+(_w-_l-_r)*_x/_d);
}
public float  _py(double _y,double _ymax,double _h,float _t,float _b) throws Exception{
return (float)(_h-_b-(_h-_t-_b)*_y/_ymax);
}
public String  _loescheprofil() throws Exception{
_gezeichnet = __c.False;
_cvs.ClearRect(_cvs.getTargetRect());
_lbl_chart.setText("");
return "";
}
}
